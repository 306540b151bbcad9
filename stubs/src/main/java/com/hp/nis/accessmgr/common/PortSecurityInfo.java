/* Stand-in for the host's record of one port's port-security settings. */
package com.hp.nis.accessmgr.common;

import java.util.Arrays;

public class PortSecurityInfo {
    private int m_portIndex;
    private int m_addressLimit;
    private int m_learnMode;
    private int m_alarmEnable;
    private int m_intrusionFlag;
    private String[] m_configuredMacAddresses;

    public int getPortIndex() { return m_portIndex; }

    public void setPortIndex(int portIndex) { m_portIndex = portIndex; }

    public int getAddressLimit() { return m_addressLimit; }

    public void setAddressLimit(int limit) { m_addressLimit = limit; }

    public int getLearnMode() { return m_learnMode; }

    public void setLearnMode(int mode) { m_learnMode = mode; }

    public int getAlarmEnable() { return m_alarmEnable; }

    public void setAlarmEnable(int alarm) { m_alarmEnable = alarm; }

    public int getIntrusionFlag() { return m_intrusionFlag; }

    public void setIntrusionFlag(int flag) { m_intrusionFlag = flag; }

    public String[] getConfiguredMacAddresses() { return m_configuredMacAddresses; }

    public void setConfiguredMacAddresses(String[] macs) { m_configuredMacAddresses = macs; }

    public String toString() {
        return "port " + m_portIndex + ": address limit " + m_addressLimit + ", learn mode " + m_learnMode
                + ", alarm " + m_alarmEnable + ", intrusion " + m_intrusionFlag + ", MACs "
                + Arrays.toString(m_configuredMacAddresses);
    }
}
