/*
 * Reads a switch's security settings over a CLI session and turns the text replies into DevSecInfo
 * and AccessAuthInfo objects. Each public query opens the session through openCLISession, sends
 * "show" or "getmib" commands through sendCLICommand, parses the replies and then calls
 * closeCLISession. closeCLISession does not close anything while keepCLISessionAlive(true) is in
 * effect. The shared state is the field cli: openCLISession creates it only when it is null, and
 * setCLISession can inject one. Every command helper dereferences cli, so a session must be opened
 * or set before any helper runs. RADIUS and TACACS replies are parsed in two phases: first the
 * key/value lines up to the "Server IP" header, then a fixed-column table whose column offsets
 * come from tokenDelimFind.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.accessmgr.common.RadiusInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.TacacsInfo;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class SecurityCommonBaseCliDriver extends AlphanitySecurityDriver
{
  /**
   * Command text sent verbatim through sendCLICommand. The ones this class sends itself are
   * STR_SHOW_AUTH, STR_GET_MIB (followed by a variable name), STR_SHOW_CONF, STR_SHOW_RADIUS and
   * STR_SHOW_TACACS.
   */
  protected static final String STR_SHOW_AUTH = "show authentication";
  protected static final String STR_GET_MIB = "getmib";
  protected static final String STR_CONFIG = "config";
  protected static final String STR_NOPAGE = "no page";
  protected static final String STR_ENABLE = "en";
  protected static final String STR_SHOW_WB_AUTH = "show port-access web-based";
  protected static final String STR_SHOW_WB_AUTH_CLIENTS = "show port-access web-based clients";
  protected static final String STR_SHOW_MC_AUTH = "show port-access mac-based";
  protected static final String STR_SHOW_MC_AUTH_CLIENTS = "show port-access mac-based clients";
  protected static final String STR_SHOW_AUTHENTICATOR = "show port-access authenticator";
  protected static final String STR_SHOW_AUTHENTICATOR_SESSION = "show port-access authenticator session-counters";
  protected static final String STR_SHOW_AUTHENTICATOR_STATISTICS = "show port-access authenticator statistics";
  protected static final String STR_SHOW_AUTHENTICATOR_VLAN = "show port-access authenticator vlan";
  protected static final String STR_SHOW_ACCESS_LIST_RADIUS = "show access-list radius";
  protected static final String STR_SHOW_CONF = "show config";
  protected static final String STR_SHOW_RADIUS = "show radius";
  protected static final String STR_SHOW_TACACS = "show tacacs";
  protected static final String STR_WEB = "web";
  protected static final String STR_MAC = "mac";
  /**
   * Substrings that parseConfiguration looks for in each "show config" line. A match only records
   * that such a line exists; nothing after the words is read.
   */
  protected static final String STR_OPERATOR = "password operator";
  protected static final String STR_MANAGER = "password manager";

  /**
   * Variable names passed to getmib, four per access method (login and enable, each primary and
   * secondary). The suffix .1 to .7 follows the same order as the AccessAuthInfo ids 1 to 7 used
   * in getMibAccessAuthInfo and parseAuthentication: console, telnet, port-access, webui, ssh,
   * web-auth, mac-auth.
   */
  protected static final String STR_AUTH_CONSOLE_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.1";
  protected static final String STR_AUTH_CONSOLE_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.1";
  protected static final String STR_AUTH_CONSOLE_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.1";
  protected static final String STR_AUTH_CONSOLE_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.1";
  protected static final String STR_AUTH_TELNET_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.2";
  protected static final String STR_AUTH_TELNET_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.2";
  protected static final String STR_AUTH_TELNET_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.2";
  protected static final String STR_AUTH_TELNET_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.2";
  protected static final String STR_AUTH_IEEE8021X_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.3";
  protected static final String STR_AUTH_IEEE8021X_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.3";
  protected static final String STR_AUTH_IEEE8021X_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.3";
  protected static final String STR_AUTH_IEEE8021X_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.3";
  protected static final String STR_AUTH_WEBUI_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.4";
  protected static final String STR_AUTH_WEBUI_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.4";
  protected static final String STR_AUTH_WEBUI_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.4";
  protected static final String STR_AUTH_WEBUI_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.4";
  protected static final String STR_AUTH_SSH_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.5";
  protected static final String STR_AUTH_SSH_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.5";
  protected static final String STR_AUTH_SSH_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.5";
  protected static final String STR_AUTH_SSH_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.5";
  protected static final String STR_AUTH_WEBAUTH_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.6";
  protected static final String STR_AUTH_WEBAUTH_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.6";
  protected static final String STR_AUTH_WEBAUTH_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.6";
  protected static final String STR_AUTH_WEBAUTH_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.6";
  protected static final String STR_AUTH_MACAUTH_LOGIN_PRIMARY = "hpSwitchAuthenLoginPrimary.7";
  protected static final String STR_AUTH_MACAUTH_LOGIN_SECONDARY = "hpSwitchAuthenLoginSecondary.7";
  protected static final String STR_AUTH_MACAUTH_ENABLE_PRIMARY = "hpSwitchAuthenEnablePrimary.7";
  protected static final String STR_AUTH_MACAUTH_ENABLE_SECONDARY = "hpSwitchAuthenEnableSecondary.7";

  /**
   * Used as the line delimiter when splitting replies. StringTokenizer skips empty tokens, so
   * blank lines between carriage returns never show up. Any "\n" left at the start of a line is
   * whitespace to the inner tokenizers and is removed by trim.
   */
  protected static final String STR_CR = "\r";
  protected static int m_debugLog = 1;

  /**
   * Tracer behind most logging in this class. initCli fills it only while it is still null, and
   * setTracer replaces it.
   */
  public TracerIF m_t;
  /**
   * Empty placeholder that reply variables hold until the first command returns.
   */
  protected static final String s_string = new String();
  /**
   * The one session shared by all methods; null means none is open. logout, getDevID, getMib and
   * the parsers' callers all dereference it without a null check.
   */
  protected AccessMgrCliSession cli = null;

  /**
   * Returns the device of the current session, so it needs an open or injected session; with cli
   * null it throws NullPointerException.
   */
  protected DevID getDevID()
  {
    return cli.getDevID();
  }

  /**
   * When true, closeCLISession leaves the session open, so a caller can run several queries over
   * one login.
   */
  protected boolean m_keepSesssionAlive = false;
  private int m_oldTimeout = 0;

  /**
   * Property set passed to each new AccessMgrCliSession. initialize must run before openCLISession
   * for these properties to reach the session.
   */
  protected PropertyDB m_privateData = null;


  @Override
  public void initialize(PropertyDB ptPd)
  {
    m_privateData = ptPd;
  }

  /**
   * Accepts every device; no check is made on devIf.
   */
  @Override
  public boolean myDevice(DeviceDataIF devIf)
  {
    return true;
  }

  @Override
  public int getVersion()
  {
    return 1;
  }

  /**
   * Logs in over the current session and returns the session's result unchanged.
   */
  public int loginDriver() throws CfgMgrException
  {
    return cli.loginAuthenticate();
  }

  /**
   * Chooses the tracer and then logs in. Failures of any kind first log the session out.
   * Exceptions that are not already CfgMgrException are wrapped into one with code 0, so callers
   * see a single exception type. The devId argument is not used.
   */
  public void initCli(DevID devId, TracerIF t) throws CfgMgrException
  {
    // Precedence: an existing m_t is kept; otherwise the given t is used; otherwise the security
    // logger is used.
    if (t == null && m_t == null)
    {
      m_t = AccessMgrLoggerService.getSecurityLogger();
    }
    else if( t!=null && m_t == null )
    {
      m_t = t;
    }
    try
    {
      loginDriver();

    } catch (CfgMgrException e)
    {
      logout();
      throw e;

    } catch (IOException ioe)
    {
      logout();
      throw new CfgMgrException("Error in initCli: " + ioe.getMessage(), 0);
    } catch (Exception ue)
    {
      logout();
      throw new CfgMgrException("Error in initCli: " + ue.getMessage(), 0);
    }
  }

  /**
   * returns the CLI session.
   */
  @Override
  public AbstractCliSession openCLISession(DevID devId, int timeout)
      throws IOException
  {
    // A session is built only when none exists. An existing session, including one from
    // setCLISession, is returned as is, and timeout is then ignored.
    if (cli == null)
    {
      try
      {
        // Created before initCli because loginDriver and logout work through cli.
        cli = new AccessMgrCliSession(devId, m_t, m_privateData);
        initCli(devId, m_t);

        // The socket timeout is applied only to non-SSH sessions and only when it is nonzero.
        // Every query in this class passes 0, which leaves the session's own default in place.
        if ((!devId.isManagementCliModeSSH()) && (timeout != 0))
          cli.setSoTimeout(timeout);
      }
      catch( CfgMgrException ex)
      {
        // initCli has already logged out on this path. Clearing cli makes the next open start from
        // a fresh session rather than reuse a failed one.
        cli = null;
        throw ex;
      }
      catch (Exception e)
      {
        // On any other failure, a logout is attempted and its own errors are ignored. The original
        // error is then rethrown as an IOException with the cause attached.
        try
        {
          if (cli != null)
            logout();
        } catch (Exception le) {}
        cli = null;
        throw new IOException("Error in openCLISession: " + e.getMessage(), e);
      }
    }
    return cli;
  }

  /**
   * Sets the CLI session.
   */
  @Override
  public void setCLISession(AbstractCliSession session)
  {
    // A null session is ignored, so the current one is not dropped. A session that is not an
    // AccessMgrCliSession raises ClassCastException.
    if (session != null)
      cli = (AccessMgrCliSession)session;
  }

  /**
   * Closes the CLI Session.
   */
  @Override
  public void closeCLISession()
  {
    // Logout errors are swallowed and cli is cleared either way, so the next openCLISession logs
    // in again from scratch.
    if (cli != null && m_keepSesssionAlive == false)
    {
      try
      {
        logout();
      } catch (CfgMgrException e) {}
      cli = null;
    }
    return;
  }

  /**
   * Sets whether the CLI Session is kept open on close.
   */
  @Override
  public void keepCLISessionAlive(boolean alive)
  {
    m_keepSesssionAlive = alive;
  }

  /**
   * Ends the login through the session and throws NullPointerException if no session is open.
   */
  public int logout() throws CfgMgrException
  {
    return cli.logout();
  }

  /**
   * This class reports no 802.1X, MAC or web authentication port data; all three methods return
   * null without contacting the device.
   */
  @Override
  public HashMap get8021xAuthPortInfo(DevID devId) throws IOException
  {
    return null;
  }

  @Override
  public HashMap getMacAuthPortInfo(DevID devId, HashMap authList)
      throws Exception
  {
    return null;
  }

  @Override
  public HashMap getWebAuthPortInfo(DevID devId, HashMap authList)
      throws Exception
  {
    return null;
  }

  /**
   * Returns the start offset of each whitespace-separated token in response. Each search runs only
   * on the text after the previous token, so a repeated word cannot match an earlier occurrence.
   * Example: for " IP  Port", "IP" is found at 1 and prevcount becomes 3; "Port" is found at 2 in
   * the remaining "  Port", giving 3+2=5, so the result is {1, 5}.
   */
  protected int[] tokenDelimFind(String response) throws IOException
  {
    StringTokenizer strTokenizer = new StringTokenizer(response);
    String token;
    String remainingResponse = response;
    int[] i = new int[strTokenizer.countTokens()];
    int count = 0;
    int prevcount = 0;
    while (strTokenizer.hasMoreTokens())
    {
      token = strTokenizer.nextToken();
      i[count] = prevcount + remainingResponse.indexOf(token);
      prevcount = i[count] + token.length();
      remainingResponse = remainingResponse.substring(remainingResponse
          .indexOf(token)
          + token.length());
      count++;
    }
    return i;
  }

  /**
   * Every device is reported as supporting security here.
   */
  public boolean isSecuritySupported() throws IOException
  {
    return true;
  }

  /**
   * Writes a trace message to the given tracer, or to the console if there is
   * none.
   * 
   * @param severity
   *            verbose mode flag for debugging
   * @param content
   *            message that has to be written.
   */
  @Override
  protected void trace(int severity, String content, TracerIF traceObj)
  {
    // Without a tracer the message goes to standard output and severity is dropped.
    if (traceObj != null)
      traceObj.trace(severity, content);
    else
      System.out.println(content);
  }

  /**
   * Logs at severity 8 through m_t, or to standard output with a class tag when no tracer is set.
   */
  protected void trace(String strMessage)
  {
    if (m_t != null)
      m_t.trace(8, strMessage);
    else
      System.out.println("[SecCommBaseCLIDriver]" + strMessage);
  }

  /**
   * Writes a stack trace to the given tracer, or the message to the console if
   * there is none.
   * 
   * @param severity
   *            verbose mode flag for debugging
   * @param msg
   *            message that has to be written.
   */
  protected void stackTrace(int severity, String msg, Throwable t,
      TracerIF traceObj)
  {
    // Without a tracer only the message is printed; the Throwable is not printed.
    if (traceObj != null)
      traceObj.stackTrace(severity, msg, t);
    else
      System.out.println(msg);
  }

  /**
   * @return: returns(management device)- all the security settings that is
   *          enabled on that device as a DevSecInfo
   * @param : device Id of the management device for which the security settings
   *        should be returned
   */
  @Override
  public DevSecInfo showConfiguration(DevID devId) throws Exception
  {
    // Builds one DevSecInfo from three commands run over a single session: "show config" for the
    // password flags, then RADIUS, then TACACS. Any exception is caught and the session closed, so
    // the caller gets null if the first parse failed, or the object as filled so far. No exception
    // reaches the caller even though the method declares Exception.
    DevSecInfo auth = null;
    try
    {
      openCLISession(devId, 0);
      String res = s_string;
      res = sendCLICommand(devId, STR_SHOW_CONF);
      trace(8, "sh config:\n" + res, m_t);
      auth = parseConfiguration(res, devId);

      // The send helpers are used instead of showRadius and showTacacs because those close the
      // session in their finally blocks. Calling them here would end the session in the middle of
      // this sequence.
      auth = sendShowRadiusCommand(devId, auth);
      auth = sendShowTacacsCommand(devId, auth);
      auth.printAll();

      closeCLISession();
    }
    catch (Exception e)
    {
      closeCLISession();
    }
    return auth;
  }

  /**
   * parses the result of the configuration and returns DevSecInfo
   * 
   * @param : result of the "show config" command
   * @return : all the security settings that is enabled on that device as a
   *         DevSecInfo
   * 
   */
  private DevSecInfo parseConfiguration(String response, DevID devId)
      throws Exception
  {
    // Only records whether any line contains "password operator" or "password manager"; the IP
    // comes from devId and the last DevSecInfo argument is null.
    StringTokenizer strTokenizer = new StringTokenizer(response, STR_CR);
    String str;
    boolean operator = false;
    boolean manager = false;

    while (strTokenizer.hasMoreElements())
    {
      str = strTokenizer.nextToken();

      if (str.indexOf(STR_OPERATOR) != -1)
        operator = true;

      if (str.indexOf(STR_MANAGER) != -1)
        manager = true;
    }

    DevSecInfo d = new DevSecInfo(devId.getIpAddress(), operator, manager, null);

    return d;
  }

  /**
   * @param : device Id of the management device for which radius settings
   *        should be retrieved
   * @param : devSecInfo of the management device - populates radius
   *        settings into this object
   * @return : returns DevSecInfo(management device) - RADIUS specific settings
   *         that is enabled on that device as a DevSecInfo
   */
  @Override
  public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo)
      throws Exception
  {
    // IOException is converted to SecureAccessException; other exceptions propagate as they are.
    // The session is closed in every case.
    try
    {
      openCLISession(devId, 0);
      DevSecInfo dev = sendShowRadiusCommand(devId, devSecInfo);
      return dev;
    }
    catch (IOException ioe)
    {
      throw new SecureAccessException(ioe.getMessage());
    }
    finally
    {
      closeCLISession();
    }
  }

  /**
   * Needs an open session. It is shared by showRadius and showConfiguration, and it fills the
   * given DevSecInfo or a new one if that is null.
   */
  protected DevSecInfo sendShowRadiusCommand(DevID devId, DevSecInfo devSecInfo)
      throws Exception
  {
    String res = sendCLICommand(devId, STR_SHOW_RADIUS);
    trace(8, "radius config:\n" + res, m_t);
    return parseRadiusInfo(devId, res, devSecInfo);
  }

  /**
   * parses the result of the "show radius " command
   * 
   * @param : result of the "show radius" command
   * @return : returns DevSecInfo(management device) - RADIUS specific settings
   *         that is enabled on that device as a DevSecInfo
   * 
   */
  private DevSecInfo parseRadiusInfo(DevID devId, String response,
      DevSecInfo devSecInfo) throws Exception
  {
    // Phase one reads lines of the form "Timeout(secs) : 5", "Retransmit Attempts : 3" and "Global
    // Encryption Key : k" into devSecInfo. It stops at the first line whose token "Server" is
    // followed by "IP". Phase two reads the server table after that line into RadiusInfo entries,
    // which replace the object's RADIUS list.
    StringTokenizer strTokenizerLine;
    String res = "";
    String token;
    String prevToken;

    if (devSecInfo == null)
      devSecInfo = new DevSecInfo();

    StringTokenizer strTokenizer = new StringTokenizer(response, STR_CR);

    String ipAddress = null;
    String authPort = null;
    String acctPort = null;
    String encKey = null;

    String radiusTimeout = null;
    String radiusRetransAttempts = null;
    String radiusEncKey = null;
    boolean access = false;
    Vector radInfoVector = new Vector();
    RadiusInfo radInfo;

    while (strTokenizer.hasMoreElements())
    {
      res = strTokenizer.nextToken();
      strTokenizerLine = new StringTokenizer(res);
      while (strTokenizerLine.hasMoreElements())

      {
        token = strTokenizerLine.nextToken();

        // Skips the ":" token and takes the next token as the value. If the line ends early, the
        // value stays null or keeps an earlier value, and new Integer(null) throws
        // NumberFormatException.
        if (token.equalsIgnoreCase("Timeout(secs)"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken(); // :
          if (strTokenizerLine.hasMoreElements())
            radiusTimeout = strTokenizerLine.nextToken();
          devSecInfo.setRadiusTimeout(new Integer(radiusTimeout));
        }
        else if (token.equalsIgnoreCase("Server"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("IP"))
          {
            access = true;
          }

        }
        else if (token.equalsIgnoreCase("Retransmit"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("Attempts"))
          {
            if (strTokenizerLine.hasMoreElements())
              token = strTokenizerLine.nextToken();
          }

          if (strTokenizerLine.hasMoreElements())
            radiusRetransAttempts = strTokenizerLine.nextToken();
          devSecInfo.setRadiusRetransAttempts(new Integer(
              radiusRetransAttempts));
        }
        else if (token.equalsIgnoreCase("Global"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("Encryption"))
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("Key"))
          {
            if (strTokenizerLine.hasMoreElements())
              token = strTokenizerLine.nextToken();
          }

          if (strTokenizerLine.hasMoreElements())
            radiusEncKey = strTokenizerLine.nextToken();
          devSecInfo.setRadiusEncKey(radiusEncKey);
        }
        if (access)
        {
          break;
        }
      }
      if (access)
      {
        break;
      }
    }// while

    // Phase two. If the line after the header contains "--", it is the separator line and
    // tokenDelimFind gets offsets from its dash groups. Example: "--------------- ----- ----- ---"
    // gives {0,16,22,28}, which cuts each row into characters 0-15 (IP), 16-21 (auth port), 22-27
    // (acct port) and the rest (key). Each physical line is then one row.
    if (strTokenizer.hasMoreElements())
    {
      res = strTokenizer.nextToken();
      // a header split over two lines is joined with its "---" separator line
      if (res.indexOf("--") == -1)
      {
        while (strTokenizer.hasMoreElements())
        {
          prevToken = res;
          res = strTokenizer.nextToken();
          if (res.trim().startsWith("-"))
          {
            res = prevToken.trim() + res.trim();
            access = false;
            break;
          }
        }
      }
      // In the two-line case these offsets come from the joined header text, and access is false,
      // so the rows below are joined the same way.
      int[] position = tokenDelimFind(res);
      while (strTokenizer.hasMoreElements())
      {
        if (!access)
        {
          // In two-line mode both physical lines are trimmed and concatenated, mirroring the
          // header join, so the offsets above line up. A lone last line ends the table.
          res = strTokenizer.nextToken().trim();
          if (!strTokenizer.hasMoreElements())
              break;
          res = res + strTokenizer.nextToken().trim();
        }
        else
          res = strTokenizer.nextToken();
        // A line with no tokens, such as one holding only spaces or a newline, ends the table.
        strTokenizerLine = new StringTokenizer(res);
        int i = 0;

        if (strTokenizerLine.hasMoreElements())
        {
          // One pass takes four columns and yields one RadiusInfo, leaving i at 4. With exactly
          // four offsets each row is read once. With fewer than four, position[i + 1] is out of
          // bounds. Non-numeric port cells throw NumberFormatException from new Integer.
          while (strTokenizerLine.hasMoreElements() && i < position.length)
          {
            ipAddress = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t ipAddress: " + ipAddress, m_t);
            authPort = res.substring(position[i], position[i + 1]).trim();
             i++;
            trace(8, "\t authPort: " + authPort, m_t);
            acctPort = res.substring(position[i], position[i + 1]).trim();
             i++;
            trace(8, "\t acctPort: " + acctPort, m_t);
            encKey = res.substring(position[i]).trim();
             i++;
            trace(8, "\t encKey: " + encKey, m_t);

            radInfo = new RadiusInfo(ipAddress, new Integer(authPort)
                .intValue(), new Integer(acctPort).intValue(), encKey);

            radInfoVector.add(radInfo);

          }
        }
        else
        {
          break;
        }
      }// while
    }// if

    // The array is empty when no table rows were read. It replaces whatever RADIUS list the object
    // held before.
    RadiusInfo[] radiusInfo = new RadiusInfo[radInfoVector.size()];

    for (int i = 0; i < radInfoVector.size(); i++)
    {
      radiusInfo[i] = (RadiusInfo)radInfoVector.elementAt(i);
    }

    devSecInfo.setRadiusInfoList(radiusInfo);

    return devSecInfo;
  }

  /**
   * @param : device Id of the management device for which tacacs settings
   *        should be retrieved
   * @param : devSecInfo of the management device - populates tacacs settings
   *        into this object
   * @return : returns DevSecInfo(management device) - TACACS specific settings
   *         that is enabled on that device as a DevSecInfo
   */
  @Override
  public DevSecInfo showTacacs(DevID devId, DevSecInfo devSecInfo)
      throws Exception
  {
    // Unlike showRadius, every exception, IOException included, propagates unchanged. The session
    // is still closed in finally.
    try
    {
      openCLISession(devId, 0);
      DevSecInfo sec = sendShowTacacsCommand(devId, devSecInfo);
      return sec;
    }
    finally
    {
      closeCLISession();
    }
  }

  /**
   * Needs an open session. It is shared by showTacacs and showConfiguration.
   */
  protected DevSecInfo sendShowTacacsCommand(DevID devId, DevSecInfo devSecInfo)
      throws Exception
  {
    String res = sendCLICommand(devId, STR_SHOW_TACACS);
    trace(8, "tacas config:\n" + res, m_t);
    return parseTacacsInfo(devId, res, devSecInfo);
  }

  /**
   * parses the result of the "show tacacs " command
   * 
   * @param : result of the "show tacacs" command
   * @return : returns DevSecInfo(management device) - TACACS specific settings
   *         that is enabled on that device as a DevSecInfo
   * 
   */
  private DevSecInfo parseTacacsInfo(DevID devId, String response,
      DevSecInfo devSecInfo) throws Exception
  {
    // Same two-phase layout as parseRadiusInfo. Phase one reads "Timeout : n" and "Encryption Key
    // : k" lines. Phase two reads seven columns per row: IP, opens, closes, aborts, errors,
    // packets received and packets sent. Every column except IP must parse as an integer. The rows
    // replace the object's TACACS list.
    StringTokenizer strTokenizerLine;
    String res = "";
    String token;
    String prevToken;

    if (devSecInfo == null)
      devSecInfo = new DevSecInfo();

    StringTokenizer strTokenizer = new StringTokenizer(response, STR_CR);

    String ipAddress = null;
    String opens = null;
    String closes = null;
    String aborts = null;
    String errors = null;
    String pktsRx = null;
    String pktsTx = null;
    boolean access = false;

    String tacacsTimeout = null;
    String tacacsEncKey = null;
    Vector tacInfoVector = new Vector();
    TacacsInfo tacacsInfo;

    while (strTokenizer.hasMoreElements())
    {
      res = strTokenizer.nextToken();
      strTokenizerLine = new StringTokenizer(res);
      while (strTokenizerLine.hasMoreElements())

      {
        token = strTokenizerLine.nextToken();

        // The word is "Timeout", not RADIUS's "Timeout(secs)". The ":" is skipped and a missing
        // value gives NumberFormatException.
        if (token.equalsIgnoreCase("Timeout"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken(); // :
          if (strTokenizerLine.hasMoreElements())
            tacacsTimeout = strTokenizerLine.nextToken();
          devSecInfo.setTacacsTimeout(new Integer(tacacsTimeout));
        }
        else if (token.equalsIgnoreCase("Server"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("IP"))
          {
            access = true;
          }
        }
        else if (token.equalsIgnoreCase("Encryption"))
        {
          if (strTokenizerLine.hasMoreElements())
            token = strTokenizerLine.nextToken();
          if (token.equalsIgnoreCase("Key"))
            token = strTokenizerLine.nextToken();

          if (strTokenizerLine.hasMoreElements())
            tacacsEncKey = strTokenizerLine.nextToken();
          devSecInfo.setTacacsEncKey(tacacsEncKey);
        }
        if (access)
        {
          break;
        }
      }
      if (access)
      {
        break;
      }
    }
    if (strTokenizer.hasMoreElements())
    {
      res = strTokenizer.nextToken();
      // a header split over two lines is joined with its "---" separator line
      if (res.indexOf("--") == -1)
      {
        while (strTokenizer.hasMoreElements())
        {
          prevToken = res;
          res = strTokenizer.nextToken();
          if (res.trim().startsWith("-"))
          {
            res = prevToken.trim() + res.trim();
            access = false;
            break;
          }
        }
      }
      int[] position = tokenDelimFind(res);
      while (strTokenizer.hasMoreElements())
      {
        if (!access)
        {
          res = strTokenizer.nextToken().trim();
          if (!strTokenizer.hasMoreElements())
              break;
          res = res + strTokenizer.nextToken().trim();
        }
        else
          res = strTokenizer.nextToken();
        strTokenizerLine = new StringTokenizer(res);
        int i = 0;

        if (strTokenizerLine.hasMoreElements())
        {
          // Each pass consumes seven offsets. A table needs at least seven column offsets, and
          // with exactly seven each row yields one TacacsInfo.
          while (strTokenizerLine.hasMoreElements() && i < position.length)
          {
            ipAddress = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t ipAddress: " + ipAddress, m_t);
            opens = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t opens: " + opens, m_t);
            closes = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t closes: " + closes, m_t);
            aborts = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t aborts: " + aborts, m_t);
            errors = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t errors: " + errors, m_t);
            pktsRx = res.substring(position[i], position[i + 1]).trim();
            i++;
            trace(8, "\t pktsRx: " + pktsRx, m_t);
            pktsTx = res.substring(position[i]).trim();
            i++;
            trace(8, "\t pktsTx: " + pktsTx, m_t);

            tacacsInfo = new TacacsInfo(ipAddress, new Integer(opens),
                new Integer(closes), new Integer(aborts), new Integer(errors),
                new Integer(pktsRx), new Integer(pktsTx));

            tacInfoVector.add(tacacsInfo);
          }
        }
        else
        {
          break;
        }
      }
    }
    // Empty when no rows follow the header.
    TacacsInfo[] tacacsInfoList = new TacacsInfo[tacInfoVector.size()];

    for (int i = 0; i < tacInfoVector.size(); i++)
    {
      tacacsInfoList[i] = (TacacsInfo)tacInfoVector.elementAt(i);
    }

    devSecInfo.setTacacsInfoList(tacacsInfoList);

    return devSecInfo;
  }

  /**
   * @param : device Id of the management device for which access authentication
   *        info should be retrieved
   * @return : returns security settings that is enabled on that device for
   *         various access methods like console, telnet, port access, ssh,
   *         webui,web-auth,mac-auth as a list of AccessAuthInfo objects
   * 
   */
  @Override
  public AccessAuthInfo[] getMibAccessAuthInfo(DevID devId) throws Exception
  {
    // The session is opened outside try, so a failed open propagates without a close attempt. Once
    // it is open, finally closes it even if any getmib fails.
    openCLISession(devId, 0);
    try
    {
    // Sends 28 getmib commands, four per access method. The fifth constructor argument is the
    // method id from 1 to 7, matching the MIB suffix.
    AccessAuthInfo[] auth = new AccessAuthInfo[7];

    auth[0] = new AccessAuthInfo(
        (getMib(STR_AUTH_CONSOLE_LOGIN_PRIMARY)), (getMib(STR_AUTH_CONSOLE_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_CONSOLE_ENABLE_PRIMARY)), (getMib(STR_AUTH_CONSOLE_ENABLE_SECONDARY)),
        1);

    auth[1] = new AccessAuthInfo(
        (getMib(STR_AUTH_TELNET_LOGIN_PRIMARY)), (getMib(STR_AUTH_TELNET_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_TELNET_ENABLE_PRIMARY)), (getMib(STR_AUTH_TELNET_ENABLE_SECONDARY)),
        2);

    auth[2] = new AccessAuthInfo(
        (getMib(STR_AUTH_IEEE8021X_LOGIN_PRIMARY)), (getMib(STR_AUTH_IEEE8021X_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_IEEE8021X_ENABLE_PRIMARY)),  (getMib(STR_AUTH_IEEE8021X_ENABLE_SECONDARY)),
        3);

    auth[3] = new AccessAuthInfo(
        (getMib(STR_AUTH_WEBUI_LOGIN_PRIMARY)), (getMib(STR_AUTH_WEBUI_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_WEBUI_ENABLE_PRIMARY)), (getMib(STR_AUTH_WEBUI_ENABLE_SECONDARY)),
        4);

    auth[4] = new AccessAuthInfo(
        (getMib(STR_AUTH_SSH_LOGIN_PRIMARY)), (getMib(STR_AUTH_SSH_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_SSH_ENABLE_PRIMARY)), (getMib(STR_AUTH_SSH_ENABLE_SECONDARY)),
        5);

    auth[5] = new AccessAuthInfo(
        (getMib(STR_AUTH_WEBAUTH_LOGIN_PRIMARY)), (getMib(STR_AUTH_WEBAUTH_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_WEBAUTH_ENABLE_PRIMARY)), (getMib(STR_AUTH_WEBAUTH_ENABLE_SECONDARY)),
        6);

    auth[6] = new AccessAuthInfo(
        (getMib(STR_AUTH_MACAUTH_LOGIN_PRIMARY)), (getMib(STR_AUTH_MACAUTH_LOGIN_SECONDARY)),
        (getMib(STR_AUTH_MACAUTH_ENABLE_PRIMARY)), (getMib(STR_AUTH_MACAUTH_ENABLE_SECONDARY)),
        7);

    return auth;
    }
    finally
    {
      closeCLISession();
    }
  }

  /**
   * gets the parameter values for a 'getmib' command
   * 
   * @param : mibVariable
   * @return : value for the mib variable passed
   * 
   */
  private int getMib(String mibVariable) throws Exception
  {
    // Keeps the text after the first "=" and trims it. Only its first character is parsed, so a
    // reply ending "= 3" gives 3 and "= 12" gives 1. With no "=", indexOf returns -1 and the whole
    // reply is used. An empty result throws StringIndexOutOfBoundsException, and a non-digit first
    // character throws NumberFormatException.
    int res = 0;
    String response = "";
    trace(8, "in getMib()", m_t);

    response = sendCLICommand(cli.getDevID(), STR_GET_MIB + " " + mibVariable);
    response = response.substring(response.indexOf("=") + 1,
        response.length()).trim();
    trace(8, "read done for getMib--" + response.substring(0) + "--", m_t);
    res = new Integer(response.substring(0, 1)).intValue();
    trace(8, "res is ---" + res, m_t);

    return res;
  }

  /**
   * A command is sent only when action is "web-auth" (in any case). For any other action, "" is
   * returned without contacting the device. The full trimmed value after "=" is returned as text.
   */
  protected String getMib(String mibVariable, String action) throws Exception
  {
    String response = "";
    if (action.equalsIgnoreCase("web-auth"))
    {
      trace(8, "in getMib()", m_t);

      response = sendCLICommand(cli.getDevID(), STR_GET_MIB + " " + mibVariable);
      response = response.substring(response.indexOf("=") + 1,
          response.length()).trim();
      trace(8, "read done for getMib--" + response.substring(0)
          + "--", m_t);
      trace(8, "res is ---" + response, m_t);
    }
    return response;
  }

  /**
   * @param : device Id of the management device for which access authentication
   *        info should be retrieved
   * @return : returns security settings that is enabled on that device for
   *         various access methods like console, telnet, port access, ssh,
   *         webui,web-auth,mac-auth as a list of AccessAuthInfo objects
   * 
   */
  @Override
  public AccessAuthInfo[] getAuthInfo(DevID devId) throws Exception
  {
    // Any failure, including opening the session, is caught and the session closed. The method
    // then returns null instead of throwing.
    String res = s_string;
    AccessAuthInfo[] auth = null;
    try
    {
      openCLISession(devId, 0);
      res = sendCLICommand(devId, STR_SHOW_AUTH);
      auth = parseAuthentication(res);
      closeCLISession();
    }
    catch (Exception e)
    {
      closeCLISession();
    }
    return auth;
  }

  /**
   * @param : result of the "show authentication " command
   * @return : returns security settings that is enabled on that device for
   *         various access methods like console, telnet, port access, ssh,
   *         webui,web-auth,mac-auth as a list of AccessAuthInfo objects
   * 
   */
  private AccessAuthInfo[] parseAuthentication(String res) throws Exception
  {
    // All seven slots start as AccessAuthInfo(0,0,0,0,0), so an access method not found in the
    // reply keeps id 0 and all-zero codes. A slot that is found gets its index plus 1 as its id.
    AccessAuthInfo[] auth = new AccessAuthInfo[7];
    for (int i = 0; i < 7; i++)
    {
      auth[i] = new AccessAuthInfo(0, 0, 0, 0, 0);
    }

    int loginPri = 0;
    int loginSec = 0;
    int enablePri = 0;
    int enableSec = 0;

    int authIndex = 0;
    String token;

    StringTokenizer strTokenizer1 = new StringTokenizer(res, STR_CR);
    StringTokenizer strTokenizer;

    while (strTokenizer1.hasMoreElements())
    {
      res = strTokenizer1.nextToken();
      strTokenizer = new StringTokenizer(res);

      while (strTokenizer.hasMoreElements())
      {
        token = strTokenizer.nextToken();

        // Matches a method name anywhere in a line, case-insensitively. The token right after it
        // is skipped, and up to four further tokens are read as login primary, login secondary,
        // enable primary and enable secondary. Example: "Telnet x Radius Local Tacacs None" gives
        // AccessAuthInfo(3,1,2,7,2).
        if (token.equalsIgnoreCase("console") || token.equalsIgnoreCase("telnet")
            || token.equalsIgnoreCase("port-access")
            || token.equalsIgnoreCase("webui")
            || token.equalsIgnoreCase("ssh")
            || token.equalsIgnoreCase("web-auth")
            || token.equalsIgnoreCase("mac-auth"))
        {
          if (token.equalsIgnoreCase("console"))
            authIndex = 0;
          if (token.equalsIgnoreCase("telnet"))
            authIndex = 1;
          if (token.equalsIgnoreCase("port-access"))
            authIndex = 2;
          if (token.equalsIgnoreCase("webui"))
            authIndex = 3;
          if (token.equalsIgnoreCase("ssh"))
            authIndex = 4;
          if (token.equalsIgnoreCase("web-auth"))
            authIndex = 5;
          if (token.equalsIgnoreCase("mac-auth"))
            authIndex = 6;

          // Read without a hasMoreElements check, so a line ending right at the method name throws
          // NoSuchElementException.
          token = strTokenizer.nextToken();

          for (int s = 0; s < 4; s++)
          {
            if (strTokenizer.hasMoreElements())
            {
              token = strTokenizer.nextToken();
              if ((token != null) & (!token.equals("")))
              {
                token = token.toLowerCase();

                switch (s)
                {
                  // Login primary codes: local 1, tacacs 2, radius 3, eapradius 4, chapradius 5,
                  // sshrsa 6, publickey 8. Any other word leaves 0.
                  case 0:
                    if (token.equalsIgnoreCase("local"))
                      loginPri = 1;
                    else if (token.equalsIgnoreCase("tacacs"))
                      loginPri = 2;
                    else if (token.equalsIgnoreCase("radius"))
                      loginPri = 3;
                    else if (token.equalsIgnoreCase("eapradius"))
                      loginPri = 4;
                    else if (token.equalsIgnoreCase("chapradius"))
                      loginPri = 5;
                    else if (token.equalsIgnoreCase("sshrsa"))
                      loginPri = 6;
                    else if (token.equalsIgnoreCase("PublicKey"))
                      loginPri = 8;

                    break;

                  // The secondary columns only recognise local (1) and none (7).
                  case 1:
                    if (token.equalsIgnoreCase("local"))
                      loginSec = 1;
                    else if (token.equalsIgnoreCase("none"))
                      loginSec = 7;
                    break;

                  // Enable primary uses "sshpubkey" for 6, where login primary uses "sshrsa".
                  case 2:
                    if (token.equalsIgnoreCase("local"))
                    {
                      enablePri = 1;

                    }
                    else if (token.equalsIgnoreCase("tacacs"))
                      enablePri = 2;
                    else if (token.equalsIgnoreCase("radius"))
                      enablePri = 3;
                    else if (token.equalsIgnoreCase("sshpubkey"))
                      enablePri = 6;
                    else if (token.equalsIgnoreCase("PublicKey"))
                      enablePri = 8;

                    break;

                  case 3:
                    if (token.equalsIgnoreCase("local"))
                      enableSec = 1;
                    else if (token.equalsIgnoreCase("none"))
                      enableSec = 7;
                    break;

                }// switch
              }
            }

          }// for

          auth[authIndex] = new AccessAuthInfo(loginPri, loginSec, enablePri,
              enableSec, authIndex + 1);

          // Reset so codes from one method cannot leak into the next method's line.
          loginPri = 0;
          loginSec = 0;
          enablePri = 0;
          enableSec = 0;
          // After a mac-auth entry, the rest of that line is skipped; later lines are still
          // scanned.
          if (authIndex == 6)
            break;
        }

      }// while2
    }// while1

    return auth;
  }

  /**
   * Replaces the tracer outright, unlike initCli, which sets it only when it is null.
   */
  @Override
  public void setTracer(TracerIF t) {
      m_t = t;
  }




  /**
   * Runs showConfiguration against a test device.
   */
  public static void main(String args[]) throws Exception
  {
     // Manual runner: the target host comes from the first argument when one is given. The login
     // names and passwords are set on the DevID before a concrete subclass runs showConfiguration
     // and prints the result.
     InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.103.126");
    DevID devId = new DevID(addr, (TracerIF) null);
    devId.setOpUsername("operator");
    devId.setOpPassword("<OPERATOR_PASSWORD>");
    devId.setMgrUsername("mgruser");
    devId.setMgrPasswod("<MANAGER_PASSWORD>");
    SecurityCommonBaseCliDriver secBaseCli = new SecurityMakoFlCliDriver();    
    DevSecInfo d = secBaseCli.showConfiguration(devId);
    d.printAll();

  }

  /**
   * Console tracer that ignores severity and prints only the message of a stack trace, not the
   * Throwable.
   */
  private class RunnerTracer implements TracerIF
  {

    /**
     * Writes a message to the console.
     * 
     * @param severity
     *            verbose mode flag for debugging
     * @param content
     *            message that has to be written.
     */

    @Override
    public void trace(int severity, String content)
    {
      System.out.println(content);
    }

    /**
     * Writes the message of a stack trace to the console.
     * 
     * @param severity
     *            verbose mode flag for debugging
     * @param msg
     *            message that has to be written.
     */
    @Override
    public void stackTrace(int severity, String msg, Throwable t)
    {
      System.out.println(msg);
    }
  }

    /**
     * Pass-throughs to the superclass implementations with the same arguments.
     */
    @Override
    public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception
    {
        return super.getPortSecurityInfo(devId,ifIndex) ;
    }

    @Override
    public int[] getDevicePhysicalPorts(DevID devId) throws java.io.IOException
    {
        return super.getDevicePhysicalPorts(devId) ;
    }


  /**
   * Unlike the three-argument trace, this one routes through the session's own tracing while a
   * session exists, and goes to standard output otherwise.
   */
  @Override
  protected void trace(int severity, String content)
  {
    if (cli != null)
    {
      cli.trace(severity, content);
    }
    else
    {
      System.out.println(content);
    }
  }

  @Override
  protected void stackTrace(int severity, String msg, Throwable t)
  {
    if (cli != null)
    {
      cli.stackTrace(severity, msg, t);
    }
    else
    {
      System.out.println(msg);
    }
  }

  /**
   * Sets the socket timeout to the device's CLI timeout for the one command, then restores the
   * previous value after success or after a CfgMgrException. With no session it returns null
   * without sending anything. The local m_oldTimeout hides the field of the same name, which is
   * left unchanged.
   */
  protected String sendCLICommand(DevID devId, String cliCmd)
      throws CfgMgrException
  {
    String res = null;
    if (cli != null)
    {
      int m_oldTimeout = cli.getSoTimeout();
      cli.setSoTimeout(devId.getCliTimeout());
      try
      {
        res = cli.sendCLICommand(cliCmd);
        cli.setSoTimeout(m_oldTimeout);
      }
      catch(CfgMgrException e)
      {
        cli.setSoTimeout(m_oldTimeout);
        throw e;
      }
    }
    return res;
  }
}
