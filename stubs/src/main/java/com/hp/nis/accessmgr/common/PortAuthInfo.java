/*
 * Stand-in for the host's record of one port's authentication state for one method
 * (authType 1 802.1X, 2 MAC-auth, 3 web-auth), with its sessions.
 */
package com.hp.nis.accessmgr.common;

public class PortAuthInfo {
    private static final String[] DOT1X_STATES = { "initialize", "disconnected", "connecting",
            "authenticating", "authenticated", "aborting", "held", "force-authorized", "force-unauthorized" };
    private static final String[] USER_AUTH_STATES = { "authenticated", "authenticating",
            "rejected-no-vlan", "rejected-unauth-vlan", "timed-out-no-vlan", "timed-out-unauth-vlan" };

    private String m_portName;
    private int m_portIndex = -1;
    private int m_authType;
    private int m_authStatus;
    private int m_vlanId;
    private int m_authVlanId;
    private int m_unauthVlanId;
    private int m_authClient;
    private int m_unauthClient;
    private int m_qos;
    private int m_bandwidthLimit;
    private boolean m_hasAcl;
    private String m_aclString;
    private SessionInfo[] m_sessionInfoList;

    /**
     * Text of a session state number: for authType 1 the 802.1X PAE states (1 initialize ...
     * 5 authenticated ... 9 force-unauthorized), for MAC-auth and web-auth the user states
     * (1 authenticated, 2 authenticating, 3-6 rejected or timed out).
     */
    public static String getStatusStringFrom(int status, int authType) {
        String[] names = authType == 1 ? DOT1X_STATES : USER_AUTH_STATES;
        return status >= 1 && status <= names.length ? names[status - 1] : "unknown(" + status + ")";
    }

    private static int intOf(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    public String getPortName() { return m_portName; }

    public void setPortName(String portName) { m_portName = portName; }

    public int getPortIndex() { return m_portIndex; }

    public void setPortIndex(int portIndex) { m_portIndex = portIndex; }

    public void setPortIndex(Integer portIndex) { m_portIndex = portIndex == null ? -1 : portIndex.intValue(); }

    public int getAuthType() { return m_authType; }

    public void setAuthType(int authType) { m_authType = authType; }

    public int getAuthStatus() { return m_authStatus; }

    public void setAuthStatus(int status) { m_authStatus = status; }

    public int getVlanId() { return m_vlanId; }

    public void setVlanId(int vlanId) { m_vlanId = vlanId; }

    public void setVlanId(Integer vlanId) { m_vlanId = intOf(vlanId); }

    public int getAuthVlanId() { return m_authVlanId; }

    public void setAuthVlanId(int vlanId) { m_authVlanId = vlanId; }

    public void setAuthVlanId(Integer vlanId) { m_authVlanId = intOf(vlanId); }

    public int getUnauthVlanId() { return m_unauthVlanId; }

    public void setUnauthVlanId(int vlanId) { m_unauthVlanId = vlanId; }

    public void setUnauthVlanId(Integer vlanId) { m_unauthVlanId = intOf(vlanId); }

    public int getAuthClient() { return m_authClient; }

    public void setAuthClient(int count) { m_authClient = count; }

    public void setAuthClient(Integer count) { m_authClient = intOf(count); }

    public int getUnauthClient() { return m_unauthClient; }

    public void setUnauthClient(int count) { m_unauthClient = count; }

    public void setUnauthClient(Integer count) { m_unauthClient = intOf(count); }

    public int getQos() { return m_qos; }

    public void setQos(int qos) { m_qos = qos; }

    public void setQos(Integer qos) { m_qos = intOf(qos); }

    public int getBandwidthLimit() { return m_bandwidthLimit; }

    public void setBandwidthLimit(int limit) { m_bandwidthLimit = limit; }

    public void setBandwidthLimit(Integer limit) { m_bandwidthLimit = intOf(limit); }

    public boolean hasAcl() { return m_hasAcl; }

    public void setHasAcl(boolean hasAcl) { m_hasAcl = hasAcl; }

    public String getAclString() { return m_aclString; }

    public void setAclString(String acl) { m_aclString = acl; }

    public SessionInfo[] getSessionInfoList() { return m_sessionInfoList; }

    public void setSessionInfoList(SessionInfo[] sessions) { m_sessionInfoList = sessions; }

    public String toString() {
        StringBuilder sb = new StringBuilder("port " + m_portName + " (index " + m_portIndex + ") type "
                + m_authType + ": status " + m_authStatus + ", vlan " + m_vlanId + ", auth vlan " + m_authVlanId
                + ", unauth vlan " + m_unauthVlanId + ", clients " + m_authClient + "/" + m_unauthClient
                + ", QoS " + m_qos + ", rate limit " + m_bandwidthLimit + ", ACL " + m_hasAcl
                + (m_aclString == null ? "" : " [" + m_aclString.trim() + "]"));
        if (m_sessionInfoList != null)
            for (SessionInfo s : m_sessionInfoList)
                sb.append("\n    ").append(s);
        return sb.toString();
    }

    public void printAll() {
        System.out.println(this);
    }
}
