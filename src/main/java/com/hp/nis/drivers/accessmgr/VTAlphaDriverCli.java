/*
 * Adapts the Alphinity CLI base driver so that its telnet reads and writes never throw
 * CfgMgrException. Reads return null on failure, and writes silently drop the error. commit()
 * sends write mem through sendCLICommand and returns the response text. A private tracer forwards
 * trace and stack-trace output to the supplied TracerIF, or prints it to standard output when none
 * was given.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.cli.AbstractCliAlphinity;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

import java.io.IOException;
import java.util.regex.Pattern;

public class VTAlphaDriverCli
    extends AbstractCliAlphinity
{

    /**
     * default constructor.
     */
    public VTAlphaDriverCli()
    {
        super();
    }

    /**
     * Delegates to the three-argument constructor with no private data, so both paths end with a
     * tracer that wraps t.
     */
    public VTAlphaDriverCli(DevID devid, TracerIF t)
    {
        this(devid, t, null);
        m_pmtracer = new PMTracer(t);
    }

    public VTAlphaDriverCli(DevID devid, TracerIF t, PropertyDB privateData)
    {
        super(devid, t, privateData);
        m_pmtracer = new PMTracer(t);
    }

    public String commit() throws CfgMgrException
    {
        return sendCLICommand("write mem");
    }

    /**
     * A CfgMgrException from the base read becomes a null result instead of propagating, so
     * callers must treat null as a failed read.
     */
    protected String telnetRawRead(Pattern[] termPattern)
    {
        String str=null;
        
        try {
            str = super.telnetRawRead(termPattern);
        } catch (CfgMgrException e) 
          {
            str = null;
        }
        return str;
    }
    
	protected String telnetRead(Pattern[] termPattern)
	{
		String str=null;

		try {
			str = super.telnetRead(termPattern);
		} catch (CfgMgrException e)
		{
			str = null;
		}
		return str;
	}
	
	protected void telnetWrite(String cliCmd)
	{
		try 
		{
			super.telnetWrite(cliCmd);
		} 
		catch (CfgMgrException e)
		{
		}
	}
    

    /**
     * Both CfgMgrException and IOException are discarded here, so a failed raw write gives the
     * caller no signal at all.
     */
    protected void telnetRawWrite(String cmd) 
    {
    	try
    	{
    		super.telnetRawWrite(cmd);
    	} 
    	catch (CfgMgrException e)
    	{
    		// ignored
    	} 
    	catch (IOException e)
    	{
    		// ignored
    	}
    	
    }
    
    public String getSentinal()
    {
        return m_sentinal;
    }

    // Falls back to standard output when no TracerIF is given
    private class PMTracer implements TracerIF
    {
        private TracerIF m_t;

        public PMTracer(TracerIF t)
        {
            m_t = t;
        }

        /**
         * With no wrapped tracer, the severity is dropped and only the content is printed.
         */
        public void trace(int severity, String content)
        {
            if (m_t != null)
            {
                m_t.trace(severity, content);
            }
            else
            {
                System.out.println(content);
            }
        }

        public void stackTrace(int severity, String msg, Throwable t)
        {
            if (m_t != null)
            {
                m_t.stackTrace(severity, msg, t);
            }
            else
            {
                t.printStackTrace();
            }
        }

    }

    PMTracer m_pmtracer;
}
