/* Stand-in for the host's record of a device's management security settings. */
package com.hp.nis.accessmgr.common;

import java.util.Arrays;

public class DevSecInfo {
    private String m_ipAddress;
    private boolean m_operatorPassword;
    private boolean m_managerPassword;
    private AccessAuthInfo[] m_authInfo;
    private Integer m_radiusTimeout;
    private Integer m_radiusRetransAttempts;
    private String m_radiusEncKey;
    private RadiusInfo[] m_radiusInfoList;
    private Integer m_tacacsTimeout;
    private String m_tacacsEncKey;
    private TacacsInfo[] m_tacacsInfoList;

    public DevSecInfo() {
    }

    public DevSecInfo(String ipAddress, boolean operatorPassword, boolean managerPassword,
            AccessAuthInfo[] authInfo) {
        m_ipAddress = ipAddress;
        m_operatorPassword = operatorPassword;
        m_managerPassword = managerPassword;
        m_authInfo = authInfo;
    }

    public String getIpAddress() { return m_ipAddress; }

    public void setIpAddress(String ipAddress) { m_ipAddress = ipAddress; }

    public boolean isOperatorPasswordSet() { return m_operatorPassword; }

    public boolean isManagerPasswordSet() { return m_managerPassword; }

    public Integer getRadiusTimeout() { return m_radiusTimeout; }

    public void setRadiusTimeout(Integer timeout) { m_radiusTimeout = timeout; }

    public Integer getRadiusRetransAttempts() { return m_radiusRetransAttempts; }

    public void setRadiusRetransAttempts(Integer attempts) { m_radiusRetransAttempts = attempts; }

    public String getRadiusEncKey() { return m_radiusEncKey; }

    public void setRadiusEncKey(String key) { m_radiusEncKey = key; }

    public RadiusInfo[] getRadiusInfoList() { return m_radiusInfoList; }

    public void setRadiusInfoList(RadiusInfo[] list) { m_radiusInfoList = list; }

    public Integer getTacacsTimeout() { return m_tacacsTimeout; }

    public void setTacacsTimeout(Integer timeout) { m_tacacsTimeout = timeout; }

    public String getTacacsEncKey() { return m_tacacsEncKey; }

    public void setTacacsEncKey(String key) { m_tacacsEncKey = key; }

    public TacacsInfo[] getTacacsInfoList() { return m_tacacsInfoList; }

    public void setTacacsInfoList(TacacsInfo[] list) { m_tacacsInfoList = list; }

    public String toString() {
        StringBuilder sb = new StringBuilder("Device " + m_ipAddress + "\n");
        sb.append("  operator password set: ").append(m_operatorPassword).append('\n');
        sb.append("  manager password set: ").append(m_managerPassword).append('\n');
        if (m_authInfo != null)
            sb.append("  login methods: ").append(Arrays.toString(m_authInfo)).append('\n');
        sb.append("  RADIUS timeout ").append(m_radiusTimeout).append(", retransmit ")
                .append(m_radiusRetransAttempts).append(", key ").append(m_radiusEncKey).append('\n');
        if (m_radiusInfoList != null)
            for (RadiusInfo r : m_radiusInfoList)
                sb.append("    ").append(r).append('\n');
        sb.append("  TACACS timeout ").append(m_tacacsTimeout).append(", key ").append(m_tacacsEncKey)
                .append('\n');
        if (m_tacacsInfoList != null)
            for (TacacsInfo t : m_tacacsInfoList)
                sb.append("    ").append(t).append('\n');
        return sb.toString();
    }

    public void printAll() {
        System.out.print(this);
    }
}
