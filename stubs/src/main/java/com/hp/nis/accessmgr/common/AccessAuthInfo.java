/*
 * Stand-in for the host's login-method record: primary and secondary methods for login and
 * enable of one access type (1 console, 2 telnet, 3 ssh, 4 web, 5 port-access, 6 mac-based,
 * 7 web-based).
 */
package com.hp.nis.accessmgr.common;

public class AccessAuthInfo {
    private final int m_loginPrimary;
    private final int m_loginSecondary;
    private final int m_enablePrimary;
    private final int m_enableSecondary;
    private final int m_accessType;

    public AccessAuthInfo(int loginPrimary, int loginSecondary, int enablePrimary, int enableSecondary,
            int accessType) {
        m_loginPrimary = loginPrimary;
        m_loginSecondary = loginSecondary;
        m_enablePrimary = enablePrimary;
        m_enableSecondary = enableSecondary;
        m_accessType = accessType;
    }

    public int getLoginPrimary() { return m_loginPrimary; }

    public int getLoginSecondary() { return m_loginSecondary; }

    public int getEnablePrimary() { return m_enablePrimary; }

    public int getEnableSecondary() { return m_enableSecondary; }

    public int getAccessType() { return m_accessType; }

    public String toString() {
        return "access " + m_accessType + ": login " + m_loginPrimary + "/" + m_loginSecondary
                + ", enable " + m_enablePrimary + "/" + m_enableSecondary;
    }
}
