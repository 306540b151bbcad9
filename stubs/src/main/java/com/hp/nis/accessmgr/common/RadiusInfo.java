/* Stand-in for the host's RADIUS server record. */
package com.hp.nis.accessmgr.common;

public class RadiusInfo {
    private final String m_ipAddress;
    private final int m_authPort;
    private final int m_acctPort;
    private final String m_key;
    private final String m_ssidIndex;
    private final int m_type;

    public RadiusInfo(String ipAddress, int authPort, int acctPort, String key) {
        this(ipAddress, authPort, acctPort, key, null, 0);
    }

    /** type: 1 primary, 2 secondary server of the SSID. */
    public RadiusInfo(String ipAddress, int authPort, int acctPort, String key, String ssidIndex, int type) {
        m_ipAddress = ipAddress;
        m_authPort = authPort;
        m_acctPort = acctPort;
        m_key = key;
        m_ssidIndex = ssidIndex;
        m_type = type;
    }

    public String getIpAddress() { return m_ipAddress; }

    public int getAuthPort() { return m_authPort; }

    public int getAcctPort() { return m_acctPort; }

    public String getKey() { return m_key; }

    public String getSsidIndex() { return m_ssidIndex; }

    public int getType() { return m_type; }

    public String toString() {
        return "RADIUS " + m_ipAddress + " auth " + m_authPort + " acct " + m_acctPort + " key " + m_key
                + (m_ssidIndex == null ? "" : " ssid " + m_ssidIndex + " type " + m_type);
    }
}
