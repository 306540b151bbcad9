/* Stand-in for the host's record of a device's virus-throttling state. */
package com.hp.nis.accessmgr.common;

import java.util.Vector;

public class VTAgentPayLoad {
    private final String m_ipAddress;
    private int m_sensitivity;
    private int[][] m_interfaceVTConfigs;
    private Vector m_blockedHosts;

    public VTAgentPayLoad(String ipAddress) {
        m_ipAddress = ipAddress;
    }

    public String getIpAddress() { return m_ipAddress; }

    public int getSensitivity() { return m_sensitivity; }

    public void setSensitivity(int sensitivity) { m_sensitivity = sensitivity; }

    /** Rows of {ifIndex, mode}. */
    public int[][] getInterfaceVTConfigs() { return m_interfaceVTConfigs; }

    public void setInterfaceVTConfigs(int[][] configs) { m_interfaceVTConfigs = configs; }

    public Vector getBlockedHosts() { return m_blockedHosts; }

    public void setBlockedHosts(Vector hosts) { m_blockedHosts = hosts; }

    public String toString() {
        StringBuilder sb = new StringBuilder("VT " + m_ipAddress + " sensitivity " + m_sensitivity);
        if (m_interfaceVTConfigs != null)
            for (int[] row : m_interfaceVTConfigs)
                sb.append("\n  ifIndex ").append(row[0]).append(" mode ").append(row[1]);
        if (m_blockedHosts != null)
            for (Object host : m_blockedHosts)
                sb.append("\n  blocked ").append(host);
        return sb.toString();
    }
}
