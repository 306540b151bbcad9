/*
 * Stand-in for the platform's CLI session over telnet or SSH. The DevID chooses the transport
 * (SSH when isManagementCliModeSSH(), telnet otherwise) and gives the manager credentials that
 * loginAuthenticate() answers the device's "Username:" and "Password:" prompts with. Every read
 * waits at most getSoTimeout() ms (0: no limit) for the device's prompt. Failures are
 * CfgMgrExceptions with code 1 (connect or login refused), 2 (timeout) or 3 (connection closed);
 * a failed login is a DriverException.
 */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import org.apache.commons.net.telnet.TelnetClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractCliSession {
    static final int LOGIN_FAILED = 1;
    static final int TIMEOUT = 2;
    static final int CLOSED = 3;
    private static final Pattern USERNAME = Pattern.compile("(?i)user ?name *: *\\z");
    private static final Pattern PASSWORD = Pattern.compile("(?i)password *: *\\z");

    protected DevID m_devid;
    protected TracerIF m_t;
    protected PropertyDB m_privateData;
    protected String[] m_loginCmds;
    /** Sent one by one by logout(), each answered by the prompt or the end of the connection. */
    protected String[] m_logoutCmds = { "logout" };
    protected Pattern[] m_loginPattern;
    protected String[] m_loginResponse;
    protected String m_startOfPrompt;
    protected Vt100Filter m_filter = new Vt100Filter();
    /** Regular expression of the device's prompt; loginAuthenticate() narrows it to the prompt seen. */
    protected String m_sentinal = "[^\\r\\n]*[#>\\]]";

    private int m_timeout;
    private TelnetClient m_telnet;
    private Session m_ssh;
    private ChannelShell m_channel;
    private InputStream m_in;
    private OutputStream m_out;
    private final StringBuilder m_received = new StringBuilder();
    private boolean m_eof = true;

    public AbstractCliSession() {
    }

    public AbstractCliSession(DevID devid, TracerIF t, PropertyDB privateData) {
        m_devid = devid;
        m_t = t;
        m_privateData = privateData;
        m_timeout = devid == null ? 0 : devid.getCliTimeout();
    }

    /**
     * Connects, answers the username and password prompts once each with the DevID's manager
     * credentials and waits for the prompt. Returns 0; a refused or silent login is a
     * DriverException and leaves the session closed.
     */
    public int loginAuthenticate() throws CfgMgrException {
        try {
            connect();
            Pattern prompt = promptPattern();
            boolean userSent = false;
            boolean passwordSent = false;
            while (true) {
                String text = telnetRead(new Pattern[] { USERNAME, PASSWORD, prompt });
                if (text == null)
                    throw new CfgMgrException("no answer", CLOSED);
                if (prompt.matcher(text).find()) {
                    learnPrompt(text);
                    return 0;
                }
                boolean askPassword = PASSWORD.matcher(text).find();
                if (askPassword ? passwordSent : userSent)
                    throw new CfgMgrException("credentials refused", LOGIN_FAILED);
                if (askPassword) {
                    telnetWrite(m_devid.getMgrPassword());
                    passwordSent = true;
                } else {
                    telnetWrite(m_devid.getMgrUsername());
                    userSent = true;
                }
            }
        } catch (CfgMgrException e) {
            disconnect();
            if (e instanceof DriverException)
                throw e;
            throw new DriverException("CLI login to " + m_devid.getIpAddress() + " failed: " + e.getMessage(),
                    e.getExceptionCode());
        }
    }

    /** Sends the logout commands and closes the connection. Returns -1 when not connected. */
    public int logout() throws DriverException {
        if (m_out == null)
            return -1;
        try {
            for (String cmd : m_logoutCmds) {
                telnetWrite(cmd);
                read(new Pattern[] { promptPattern() }, true);
            }
        } catch (CfgMgrException e) {
            // the device closed the connection: logged out
        } finally {
            disconnect();
        }
        return 0;
    }

    /**
     * Sends one command line and returns what the device printed for it: without the echo of the
     * command and without the prompt, line ends as the device sent them, "" for no output. null
     * when a subclass's telnetRead gives null.
     */
    public String sendCLICommand(String cmd) throws CfgMgrException {
        telnetWrite(cmd);
        String text = telnetRead(new Pattern[] { promptPattern() });
        if (text == null)
            return null;
        Matcher prompt = promptPattern().matcher(text);
        if (prompt.find())
            text = text.substring(0, prompt.start());
        int eol = text.indexOf('\n');
        String echo = eol < 0 ? text : text.substring(0, eol);
        if (!cmd.trim().isEmpty() && echo.contains(cmd.trim()))
            text = eol < 0 ? "" : text.substring(eol + 1);
        return text;
    }

    /** Milliseconds each read waits for the device; 0 waits without limit. */
    public int getSoTimeout() {
        return m_timeout;
    }

    public void setSoTimeout(int timeout) {
        m_timeout = timeout;
    }

    public DevID getDevID() { return m_devid; }

    public TracerIF getTracer() { return m_t; }

    protected void trace(int severity, String content) {
        if (m_t != null)
            m_t.trace(severity, content);
    }

    protected void stackTrace(int severity, String msg, Throwable t) {
        if (m_t != null)
            m_t.stackTrace(severity, msg, t);
    }

    /** Reads until one of the patterns is found in the VT100-filtered text; returns that text. */
    protected String telnetRead(Pattern[] termPattern) throws CfgMgrException {
        return read(termPattern, true);
    }

    /** Reads until one of the patterns is found in the text as received; returns that text. */
    protected String telnetRawRead(Pattern[] termPattern) throws CfgMgrException {
        return read(termPattern, false);
    }

    /** Sends a line: the text and the line end. */
    protected void telnetWrite(String text) throws CfgMgrException {
        telnetRawWrite(text + (m_channel != null ? "\r" : "\r\n"));
    }

    /** Sends the text as it is. */
    protected void telnetRawWrite(String text) throws CfgMgrException {
        OutputStream out = m_out;
        if (out == null)
            throw new CfgMgrException("CLI session to " + address() + " is not open", CLOSED);
        try {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        } catch (IOException e) {
            throw new CfgMgrException("CLI connection to " + address() + " closed: " + e.getMessage(), CLOSED);
        }
    }

    boolean isOpen() {
        return m_out != null;
    }

    /** The prompt pattern: m_sentinal at the very end of the text. */
    private Pattern promptPattern() {
        return Pattern.compile("(?:" + m_sentinal + ")[ \\t]*\\z");
    }

    /** Narrows m_sentinal to the device's name in the prompt that ends text ("Switch# ", "<name>"). */
    private void learnPrompt(String text) {
        String name = text.substring(Math.max(text.lastIndexOf('\n'), text.lastIndexOf('\r')) + 1).trim();
        name = name.replaceAll("^[<\\[]|(\\([^)]*\\))?[#>\\]]$", "");
        if (!name.isEmpty())
            m_sentinal = "[<\\[]?" + Pattern.quote(name) + "[^\\r\\n]*[#>\\]]";
    }

    private String address() {
        return m_devid == null ? "?" : m_devid.getIpAddress();
    }

    private void connect() throws CfgMgrException {
        disconnect();
        int timeout = m_timeout > 0 ? m_timeout : 15000;
        try {
            if (m_devid.isManagementCliModeSSH()) {
                m_ssh = new JSch().getSession(m_devid.getMgrUsername(), address(), 22);
                m_ssh.setPassword(m_devid.getMgrPassword());
                m_ssh.setConfig("StrictHostKeyChecking", "no");
                m_ssh.setConfig("PreferredAuthentications", "password");
                m_ssh.connect(timeout);
                m_channel = (ChannelShell) m_ssh.openChannel("shell");
                m_in = m_channel.getInputStream();
                m_out = m_channel.getOutputStream();
                m_channel.connect(timeout);
            } else {
                m_telnet = new TelnetClient();
                m_telnet.setReaderThread(false);
                m_telnet.setConnectTimeout(timeout);
                m_telnet.connect(m_devid.getAddress(), 23);
                m_in = m_telnet.getInputStream();
                m_out = m_telnet.getOutputStream();
            }
        } catch (IOException | JSchException e) {
            disconnect();
            throw new CfgMgrException("cannot connect to " + address() + ": " + e.getMessage(), LOGIN_FAILED);
        }
        synchronized (m_received) {
            m_received.setLength(0);
            m_eof = false;
        }
        final InputStream in = m_in;
        Thread reader = new Thread(() -> pump(in), "cli " + address());
        reader.setDaemon(true);
        reader.start();
    }

    /** Copies what the device sends into m_received until the connection ends. */
    private void pump(InputStream in) {
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) != -1;) {
                synchronized (m_received) {
                    if (m_in != in)
                        return;
                    m_received.append(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
                    m_received.notifyAll();
                }
            }
        } catch (IOException e) {
            // closed
        }
        synchronized (m_received) {
            if (m_in == in)
                m_eof = true;
            m_received.notifyAll();
        }
    }

    private String read(Pattern[] patterns, boolean filter) throws CfgMgrException {
        long end = System.currentTimeMillis() + m_timeout;
        synchronized (m_received) {
            while (true) {
                String text = m_received.toString();
                if (filter && m_filter != null)
                    text = m_filter.filter(text);
                for (Pattern p : patterns) {
                    if (p.matcher(text).find()) {
                        m_received.setLength(0);
                        return text;
                    }
                }
                if (m_eof)
                    throw new CfgMgrException("CLI connection to " + address() + " closed", CLOSED);
                long left = end - System.currentTimeMillis();
                if (m_timeout > 0 && left <= 0)
                    throw new CfgMgrException("CLI timeout after " + m_timeout + " ms on " + address(), TIMEOUT);
                try {
                    m_received.wait(m_timeout > 0 ? left : 0);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new CfgMgrException("CLI read interrupted", TIMEOUT);
                }
            }
        }
    }

    private void disconnect() {
        synchronized (m_received) {
            m_in = null;
            m_out = null;
            m_eof = true;
            m_received.notifyAll();
        }
        try {
            if (m_telnet != null && m_telnet.isConnected())
                m_telnet.disconnect();
        } catch (IOException e) {
            // already closed
        }
        if (m_channel != null)
            m_channel.disconnect();
        if (m_ssh != null)
            m_ssh.disconnect();
        m_telnet = null;
        m_channel = null;
        m_ssh = null;
    }
}
