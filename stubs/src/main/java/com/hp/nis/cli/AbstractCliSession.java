/* Stand-in for the platform's CLI session over telnet or SSH. */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;

import java.util.regex.Pattern;

public abstract class AbstractCliSession {
    protected DevID m_devid;
    protected TracerIF m_t;
    protected PropertyDB m_privateData;
    protected String[] m_loginCmds;
    protected String[] m_logoutCmds;
    protected Pattern[] m_loginPattern;
    protected String[] m_loginResponse;
    protected String m_startOfPrompt;
    protected Vt100Filter m_filter;
    /** Regular expression of the device's prompt. */
    protected String m_sentinal;

    public AbstractCliSession() {
    }

    public AbstractCliSession(DevID devid, TracerIF t, PropertyDB privateData) {
        m_devid = devid;
        m_t = t;
        m_privateData = privateData;
    }

    public int loginAuthenticate() throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    public int logout() throws DriverException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    public String sendCLICommand(String cmd) throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    public int getSoTimeout() { throw new UnsupportedOperationException("CLI not implemented yet"); }

    public void setSoTimeout(int timeout) { throw new UnsupportedOperationException("CLI not implemented yet"); }

    public DevID getDevID() { return m_devid; }

    public TracerIF getTracer() { return m_t; }

    protected void trace(int severity, String content) { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected void stackTrace(int severity, String msg, Throwable t) { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected String telnetRead(Pattern[] termPattern) throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected String telnetRawRead(Pattern[] termPattern) throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected void telnetWrite(String text) throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected void telnetRawWrite(String text) throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }
}
