/*
 * Provides a CLI session for access-manager drivers built on AbstractCliAlphinity. The
 * three-argument constructor hands the device ID, tracer and private data to the superclass. The
 * protected setters write inherited fields such as login and logout commands, login patterns,
 * responses, prompt start and the VT100 filter. commit saves the device configuration over that
 * session.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.cli.AbstractCliAlphinity;
import com.hp.nis.cli.Vt100Filter;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

public class AccessMgrCliSession
    extends AbstractCliAlphinity
{
    public AccessMgrCliSession()
	{
	}
public AccessMgrCliSession (DevID devid, TracerIF t, PropertyDB privateData)
{
	super(devid, t, privateData);

}

/**
 * Sends "write memory" through sendCLICommand and returns whatever text that call returns.
 */
public String commit() throws CfgMgrException
{
	return sendCLICommand("write memory");
}

    protected void setLoginCmds(String[] loginCmds)
    {
        m_loginCmds= loginCmds;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change the session's
     * login commands.
     */
    protected String[] getLoginCmds()
    {
        return m_loginCmds;
    }

    protected void setLogoutCmds(String[] logoutCmds)
    {
        m_logoutCmds= logoutCmds;
    }

    protected void setLoginPattern(java.util.regex.Pattern[] loginPattern)
    {
        this.m_loginPattern= loginPattern;
    }

    protected void setLoginResponse(String[] loginResponse)
    {
        this.m_loginResponse= loginResponse;
    }
    protected void setStartOfPrompt(String startOfPrompt)
    {
        this.m_startOfPrompt= startOfPrompt;
    }
    protected void setFilter(Vt100Filter filter)
    {
        this.m_filter= filter;
    }
    public DevID getDevID()
    {
        return super.getDevID();
    }
    protected void setPrivateData(PropertyDB privateData)
    {
        this.m_privateData= privateData;
    }

    /**
     * With no tracer, the content goes to standard output and the severity is dropped.
     */
    protected void trace(int severity, String content)
    {
        if (getTracer() != null)
            getTracer().trace(severity, content);
        else
            System.out.println(content);
    }

    /**
     * With no tracer, only the message is printed, and the throwable's stack trace is lost.
     */
    protected void stackTrace(int severity, String msg, Throwable throwable)
    {
        if (getTracer()!= null)
            getTracer().stackTrace(severity, msg, throwable);
        else
            System.out.println(msg);
    }

    protected void telnetWrite(String text)
    throws CfgMgrException
    {
        super.telnetWrite(text);
    }
}
