/* Stand-in for the host's record of one authentication session (client) on a port. */
package com.hp.nis.accessmgr.common;

public class SessionInfo {
    private String m_userName;
    private String m_macAddress;
    private String m_sessionStatus;
    private String m_time;
    private int m_qos;
    private int m_bandwidthLimit;

    public SessionInfo() {
    }

    public SessionInfo(String userName, String macAddress, String sessionStatus, String time, int qos,
            int bandwidthLimit) {
        m_userName = userName;
        m_macAddress = macAddress;
        m_sessionStatus = sessionStatus;
        m_time = time;
        m_qos = qos;
        m_bandwidthLimit = bandwidthLimit;
    }

    public String getUserName() { return m_userName; }

    public void setUserName(String userName) { m_userName = userName; }

    public String getMacAddress() { return m_macAddress; }

    public void setMacAddress(String macAddress) { m_macAddress = macAddress; }

    public String getSessionStatus() { return m_sessionStatus; }

    public void setSessionStatus(String status) { m_sessionStatus = status; }

    public String getTime() { return m_time; }

    public void setTime(String time) { m_time = time; }

    public int getQos() { return m_qos; }

    public void setQos(int qos) { m_qos = qos; }

    public int getBandwidthLimit() { return m_bandwidthLimit; }

    public void setBandwidthLimit(int limit) { m_bandwidthLimit = limit; }

    public String toString() {
        return "user " + m_userName + ", MAC " + m_macAddress + ", status " + m_sessionStatus + ", time "
                + m_time + ", QoS " + m_qos + ", rate limit " + m_bandwidthLimit;
    }
}
