/*
 * Stand-in for the platform's device identity: the address of a device with its SNMP and CLI
 * access settings. The second constructor argument is whatever the caller had at hand (a tracer,
 * a device family name or null); it is not used.
 */
package com.hp.nis.doloader;

import java.net.InetAddress;

public class DevID {
    private final InetAddress m_addr;
    private String m_uniqueId;
    private int m_snmpVersion = 2;
    private String m_readComm = "public";
    private String m_writeComm = "private";
    private int m_snmpTimeout = 1000;
    private int m_snmpRetry = 1;
    private int m_cliTimeout = 5000;
    private String m_opUser = "";
    private String m_opPassword = "";
    private String m_mgrUser = "";
    private String m_mgrPassword = "";
    private String m_cliMode = "";

    public DevID(InetAddress addr, Object context) {
        m_addr = addr;
        m_uniqueId = addr == null ? "" : addr.getHostAddress();
    }

    public InetAddress getAddress() { return m_addr; }

    public String getIpAddress() { return m_addr == null ? "" : m_addr.getHostAddress(); }

    public void setUniqueId(String id) { m_uniqueId = id; }

    /** 1 for SNMP v1, 2 for v2c. */
    public int getActiveSnmpVersion() { return m_snmpVersion; }

    public void setActiveSnmpVersion(int version) { m_snmpVersion = version; }

    public void setSnmpParameters(String readComm, String writeComm) {
        m_readComm = readComm;
        m_writeComm = writeComm;
    }

    public void setSnmpParameters(String readComm, String writeComm, int timeout, int retry) {
        setSnmpParameters(readComm, writeComm);
        m_snmpTimeout = timeout;
        m_snmpRetry = retry;
    }

    public String getSnmpReadCommName() { return m_readComm; }

    public void setSnmpReadCommName(String comm) { m_readComm = comm; }

    public String getSnmpWriteCommName() { return m_writeComm; }

    public void setSnmpWriteCommName(String comm) { m_writeComm = comm; }

    /** Milliseconds. */
    public int getSnmpTimeout() { return m_snmpTimeout; }

    public int getSnmpRetry() { return m_snmpRetry; }

    /** Milliseconds. */
    public int getCliTimeout() { return m_cliTimeout; }

    public void setCliTimeout(int timeout) { m_cliTimeout = timeout; }

    public void setCliParameters(String opUser, String opPassword, String mgrUser, String mgrPassword,
            String mode) {
        m_opUser = opUser;
        m_opPassword = opPassword;
        m_mgrUser = mgrUser;
        m_mgrPassword = mgrPassword;
        m_cliMode = mode == null ? "" : mode;
    }

    public String getOpUsername() { return m_opUser; }

    public void setOpUsername(String user) { m_opUser = user; }

    public String getOpPassword() { return m_opPassword; }

    public void setOpPassword(String password) { m_opPassword = password; }

    public String getMgrUsername() { return m_mgrUser; }

    public void setMgrUsername(String user) { m_mgrUser = user; }

    public String getMgrPassword() { return m_mgrPassword; }

    public void setMgrPasswod(String password) { m_mgrPassword = password; }

    public boolean isManagementCliModeSSH() { return "ssh".equalsIgnoreCase(m_cliMode); }

    public String toString() { return m_uniqueId; }
}
