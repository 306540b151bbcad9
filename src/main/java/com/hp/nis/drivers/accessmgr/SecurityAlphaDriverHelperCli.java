/*
 * Configures port access on a device through CLI commands: 802.1X authenticator, MAC-based and
 * web-based settings per port, RADIUS servers, accounting and a few global options. It also reads
 * back whether operator and manager passwords are set. openCLISession creates the
 * AccessMgrCliSession held in cli and logs in through initCli. sendCLICommand sends one line at a
 * time under the device's CLI timeout, and closeCLISession logs out unless keep-alive is set.
 * setAccessParams turns a nested map into commands and gathers failures as a code and a text in
 * two parallel vectors. It then saves with "write memory", closes the session and, if anything
 * failed, throws one SecureAccessException carrying all of them.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is responsible for configuration of the Access connectivity security features (Authenticator)
 *  of a device over a CLI session.
 */

public class SecurityAlphaDriverHelperCli extends AccessMgrCliSession {

    /**
     * Property store set by initialize and handed to every AccessMgrCliSession that openCLISession
     * creates. initialize must therefore run before the first session is opened, or the session is
     * built with null. A later initialize call affects only sessions opened after it, because an
     * open session is reused and never rebuilt.
     */
    protected PropertyDB m_privateData = null;

    /**
     * This attribute represents the CLI session.
     */
    protected AccessMgrCliSession cli = null;

    /**
     * This attribute defines whether the CLI session is stayed alive or not.
     */
    protected boolean m_keepSesssionAlive = false;

    /**
     * Tracer behind every trace method. While it is null, the one- and two-argument trace methods
     * drop messages silently. initCli fills it on the first login, from its argument or from the
     * security logger, and keeps whatever is already set on later calls.
     */
    public TracerIF m_t;

    /**
     * Only stores the reference and touches no session. Replacing the store here changes what the
     * next newly created session receives, because openCLISession reads this field at creation
     * time.
     */
    public void initialize(PropertyDB ptPd) {
        m_privateData = ptPd;
    }

    /**
     * Returns the fixed value 1. No field or argument influences it.
     */
    public int getVersion() {
        return 1;
    }

    /**
     * Shorthand that traces at severity 8 through m_t. When m_t is still null, for example before
     * initCli has run, the message is discarded rather than printed.
     */
    protected void trace(String content) {
        if (m_t != null) {
            trace(8, content, m_t);
        }
    }

    /**
     * The only trace path that still produces output without a tracer: a null traceObj sends the
     * text to standard output and ignores the severity. Both other trace methods call it only with
     * a non-null m_t, so for them this fallback never applies.
     */
    protected void trace(int severity, String content, TracerIF traceObj) {
        if (traceObj != null) {
            traceObj.trace(severity, content);
        } else {
            System.out.println(content);
        }
    }

    /**
     * Overrides the session's two-argument trace so that tracing from the session class goes
     * through m_t. Unlike the three-argument form, nothing is printed while m_t is null.
     */
    @Override
    protected void trace(int severity, String content) {
        if (m_t != null) {
            trace(severity, content, m_t);
        }
    }

    /**
     * Login
     */

    public int loginDriver() throws CfgMgrException {

             // Login runs on the held session, so cli must already be assigned. openCLISession
             // sets it before calling initCli for exactly this reason. The value returned by
             // loginAuthenticate is passed back unchanged, and initCli does not look at it.
             return cli.loginAuthenticate();

    }

    /**
     * Minimal tracer that writes each message to standard output whatever its severity.
     */
    private class RunnerTracer implements TracerIF {
        public void trace(int severity, String content) {
            System.out.println(content);
        }

        /**
         * Writes only the message text; the severity and the throwable, including its stack trace,
         * are not printed.
         */
        public void stackTrace(int severity, String msg, Throwable t) {
            System.out.println(msg);
        }
    }

    /**
     * Picks the tracer and then logs in on the session already stored in cli; the devId argument
     * is not read. On any login failure it logs out of the half-opened session and prints the
     * stack trace before passing the error up. The caller therefore receives a CfgMgrException in
     * every failing case.
     */
    public void initCli(DevID devId, TracerIF t) throws CfgMgrException {

            // use the given tracer, or the security logger when no tracer is set yet
            if (t == null && m_t == null) {
                // With no tracer given and none set, the security logger from
                // AccessMgrLoggerService becomes the tracer, so later trace calls have a sink.
                m_t = AccessMgrLoggerService.getSecurityLogger();
            }
            else if(t != null && m_t == null){

               // A caller's tracer is adopted only while m_t is empty. Once a tracer is set, a
               // different t on a later call is ignored, so the first login fixes the tracer for
               // the life of this object.
               m_t = t;
            }

            // Every exception type below is handled the same way: logout first, print the stack
            // trace, then throw. The logout keeps a session whose login failed from staying open
            // on the device.
            try {

                loginDriver();

            } catch (CfgMgrException e) {
                // The original CfgMgrException is rethrown unchanged, so its exception code
                // reaches openCLISession and from there the caller.
                logout();
                e.printStackTrace();
                throw e;
            }
            catch(IOException ioe){
                 logout();
                 ioe.printStackTrace();
                 // An IOException is wrapped into a CfgMgrException with code 0. Its message is
                 // "Error in initCli: " followed by the original message, for example "Error in
                 // initCli: Connection reset".
                 throw new CfgMgrException("Error in initCli: " + ioe.getMessage(), 0);
            }

           catch (Exception ue) {
                logout();
                ue.printStackTrace();
                // Any other exception, including unchecked ones, gets the same logout and the same
                // wrapping with code 0, so callers only need a CfgMgrException handler.
                throw new CfgMgrException("Error in initCli: " + ue.getMessage(), 0);
            }


    }

    /**
     * Returns the held session and creates one only when cli is null. An existing session is
     * reused as it is, and the timeout argument is then ignored. A zero timeout leaves the socket
     * timeout at the session's default. After a CfgMgrException, cli is cleared and the exception
     * rethrown. After any other exception, cli is cleared and null is returned, so callers can get
     * null back.
     */
    public AbstractCliSession openCLISession(DevID devId,int timeout)
            throws    IOException {
        if (cli == null) {
            try {

                // cli is assigned before initCli because loginDriver and the logout done on a
                // failed login both work through this field rather than through a local variable.
                cli = new AccessMgrCliSession(devId, m_t, m_privateData);
                initCli(devId, m_t);
                // The socket timeout is set only for sessions that are not in SSH management mode
                // and only for a non-zero value. For example, a call with 5000 on an SSH-managed
                // device sets nothing.
                if ((!devId.isManagementCliModeSSH()) && (timeout != 0)) {
                   cli.setSoTimeout(timeout);
                }
            }
            catch(CfgMgrException ex){
               // Clearing cli makes the next openCLISession call build a fresh session instead of
               // reusing one whose login failed.
               cli = null;
               ex.printStackTrace();
               throw ex;
            }
            catch (Exception e) {
                // Other exceptions get the same reset but are not thrown on; the method goes on to
                // return the null cli.
                cli = null;
                e.printStackTrace();
            }
        }
        return cli;
    }

    /**
     * Installs a session created elsewhere. A null argument is ignored, so the current session
     * stays in place. Because cli is then non-null, later openCLISession calls reuse the installed
     * session and do not log in again.
     */
    public void setCLISession(AbstractCliSession session){
    	if(session != null){
    		// The cast throws ClassCastException for any session that is not an
    		// AccessMgrCliSession, and in that case cli keeps its previous value.
    		cli =(AccessMgrCliSession) session;
    	}
    }


    /**
     * Logs out and forgets the session unless keep-alive was requested. Errors from logout are
     * swallowed so that cli is still cleared and the next openCLISession starts a new login.
     */
    public void closeCLISession() {
        if ((cli != null) && !m_keepSesssionAlive) {
            try {
                logout();
            } catch (Exception e) {
            }
            // Reached also when logout threw, so a failed logout never leaves a stale reference
            // that openCLISession would otherwise reuse.
            cli = null;

        }
    }

    /**
     * This method defines whether the CLI session is kept alive
     *
     * @param alive true if CLI session is kept alive, false otherwise
     */

    public void keepCLISessionAlive(boolean alive) {
        // While true, closeCLISession returns without doing anything. getConfiguration and
        // setAccessParams then leave the session logged in, and the next call reuses it without
        // logging in again.
        m_keepSesssionAlive = alive;
    }

    /**
     * Logs out of the CLI session.
     *
     * @throws DriverException
     */
    @Override
    public int logout() throws DriverException {
        // Forwards to the held session and returns its result; cli must be non-null when this
        // runs.
        return cli.logout();
    }

    /**
     * Opens or reuses a session, sends "show config" and builds a DevSecInfo from the reply. Any
     * exception is printed and swallowed after the session is closed, and the auth argument is
     * then returned as it came in. On success a new DevSecInfo is returned and the argument object
     * itself is not modified. The timestamps taken along the way are not read.
     */
    public DevSecInfo getConfiguration(DevID devId, DevSecInfo auth) throws Exception {
        try {
            long startTime = System.currentTimeMillis();
            // A zero timeout keeps the session's existing socket timeout. sendCLICommand still
            // applies the device CLI timeout to the command itself.
            openCLISession(devId,0);
            long afterOpeningCliTime = System.currentTimeMillis();
            String res = "";
            trace("in show configuration()");
            // If the session could not be opened, sendCLICommand returns null, the parse step then
            // throws, and the catch below handles it.
            res = sendCLICommand(devId,"show config");
            long afterSendingCliTime = System.currentTimeMillis();
            // auth is replaced here, so the caller's object is returned only when a step before
            // this one failed.
            auth = parseConfiguration(res,devId);
            long afterParsingCliTime = System.currentTimeMillis();
            // The session is closed on this success path and again in the catch, so both outcomes
            // release it unless keep-alive is set.
            closeCLISession();
        } catch (Exception e) {
            e.printStackTrace();
            closeCLISession();
        }
        return auth;
    }

    /**
     * Sends one command and returns the device's reply, or null when no session is held. The
     * device's CLI timeout applies only while this command runs, and the previous socket timeout
     * is put back afterwards.
     */
    protected String sendCLICommand(DevID devId,String cliCmd) throws CfgMgrException {

        String res = null;
        // A command containing a newline or carriage return is refused with code 0 before anything
        // is sent. Each call therefore reaches the device as a single line, even when a value from
        // the caller's map, such as a URL or key, is joined into it. A null command passes this
        // check.
        if (cliCmd != null && (cliCmd.indexOf('\n') != -1 || cliCmd.indexOf('\r') != -1)) {
            throw new CfgMgrException("Invalid CLI command: line break in command", 0);
        }
        if (cli != null) {

           // Saved so that the session's normal timeout can be restored after the command; without
           // that, the per-device CLI timeout would stay in force for later reads.
           int m_oldTimeout = cli.getSoTimeout();
           // Example: with a device CLI timeout of 30000 and a session timeout of 5000, the
           // command runs under 30000 and the session goes back to 5000 once the reply is read.
           cli.setSoTimeout(devId.getCliTimeout());
           try {
              res = cli.sendCLICommand(cliCmd);

              // Restored on the normal path; the catch below restores it on the failure path
              // before rethrowing.
              cli.setSoTimeout(m_oldTimeout);
           } catch (CfgMgrException e) {
              // The same CfgMgrException is rethrown after the restore, so its code reaches the
              // caller, which in setAccessParams records it in the error list.
              cli.setSoTimeout(m_oldTimeout);
              throw e;
           }
        }
        // Null when cli was null. Callers that trim the reply depend on a session having been
        // opened first.
        return res;
    }

    /**
     * This method parses the configuration returned by the CLI session command and
     * records whether an operator password and a manager password are configured.
     *
     * @param response The response of the command to parse
     * @return {@link com.hp.nis.accessmgr.common.DevSecInfo}
     */
    private DevSecInfo parseConfiguration(String response, DevID devId) throws Exception {
        // Splits on carriage returns only, so lines joined by a bare newline stay in one token.
        // The tests below still find their text because each is a substring search anywhere in the
        // token. A null response makes this constructor throw, and getConfiguration catches that.
        StringTokenizer strTokenizer = new StringTokenizer(response,"\r");
        boolean operator = false;
        boolean manager = false;
        while (strTokenizer.hasMoreElements()) {
            String str = strTokenizer.nextToken();
            // A token containing "password operator" anywhere marks the operator password as set;
            // further matches change nothing. Example: a reply containing "password manager" but
            // not "password operator" yields operator false and manager true. An empty reply
            // yields both false.
            if (str.indexOf("password operator") != -1) {
                operator = true;
            }
            if (str.indexOf("password manager") != -1) {
                manager = true;
            }
        }
        // The result is keyed by the device's IP address and carries the two flags; the last
        // argument is null. Boolean.valueOf(x).booleanValue() gives back the same primitive x.
        DevSecInfo d = new DevSecInfo(devId.getIpAddress(), Boolean.valueOf(operator).booleanValue(), Boolean.valueOf(manager).booleanValue(), null);
        return d;
    }

    /**
     * This method applies the access parameters given in the map: the 802.1X, MAC based and
     * web based port access settings of the ports, the RADIUS settings, the global authenticator,
     * web and MAC authentication settings and the accounting settings. The configuration is
     * saved afterwards.
     *
     * @param values A map with the configuration values
     * @throws SecureAccessException
     */
    public void setAccessParams(DevID devId,Map values) throws SecureAccessException {
        // Parallel error lists: every failure adds one Integer code to excCodes and one message to
        // excStrings at the same index. Nothing is thrown while commands run, so a failing setting
        // does not stop the settings after it.
        Vector excCodes = new Vector();
        Vector excStrings = new Vector();
        String res, ctrlStr, direction, formatStr,redirectUrl;
        int authVlan, clientLimit, control, logoffPeriod, maxRequests, reauthPeriod, quietPeriod, serverTimeout,
                supplicantTimeout, txPeriod, unauthPeriod, unauthVlan, addrLimit, maxRetries;
        // Reused by every Boolean flag block below; each block assigns it before reading it, so no
        // value carries over between blocks.
        Boolean val;
        // A null map does nothing at all: no session is opened, nothing is saved and no exception
        // is thrown.
        if (values != null) {
            int authType;
            Collection portCollection;
            Iterator itr;
            Map portValues;
            try {
                openCLISession(devId,0);
            } catch (IOException ioe) {
               // Only an IOException from opening the session is turned into a
               // SecureAccessException here, carrying the original message. No command has been
               // sent yet, so the device is unchanged.
               throw new SecureAccessException(ioe.getMessage());
            }
            // The whole command phase sits inside this try so that any unchecked exception closes
            // the session before it is rethrown. Examples are a null flag value failing on
            // booleanValue, or a list element that is not a Map.
            try {

            // portSsidInfo holds a collection of maps, one per port. Each map names its port in
            // portDescr and picks a mode with portAuthType. Ports are handled in the collection's
            // iteration order, and within a port the settings are sent in the fixed order of the
            // blocks below, not in the map's order.
            if (values.containsKey("portSsidInfo")) {
                portCollection = (Collection) values.get("portSsidInfo");
                itr = portCollection.iterator();
                while (itr.hasNext()) {
                    // Each element is cast to Map. An element of another type throws
                    // ClassCastException, which the outer handler turns into closing the session
                    // and rethrowing, without "write memory".
                    portValues = (Map) itr.next();
                    if (portValues.containsKey("portAuthType")) {
                         // portAuthType selects the mode: 1 uses "aaa port-access authenticator"
                         // commands, 2 uses "aaa port-access mac-based" and 3 uses "aaa
                         // port-access web-based". Any other number falls to the default branch.
                         authType = ((Integer)portValues.get("portAuthType")).intValue();
                         switch(authType){
                             case 1:
                                 // Without portDescr no command can be built. The whole port is
                                 // skipped and a single code 21 is recorded with message 57 and
                                 // mode name 37.
                                 if(portValues.containsKey("portDescr")){
                                     String portDesc = (String)portValues.get("portDescr");
                                     // Boolean flags share one pattern. True sends the command.
                                     // False sends nothing and records code 21, because false has
                                     // no action of its own. A non-Boolean value records code 21
                                     // through the ClassCastException handler. The port name is
                                     // trimmed each time it is joined into a command.
                                     if (portValues.containsKey("activateAuthenticatorPort")) {
                                       try{
                                          val = (Boolean)portValues.get("activateAuthenticatorPort");
                                          if (val.booleanValue()) {
                                             try{
                                                  // Enables the 802.1X authenticator on the port. For
                                                  // example, portDescr " 5 " sends "aaa port-access
                                                  // authenticator 5".
                                                  res = sendCLICommand(devId,"aaa port-access authenticator "+portDesc.trim());
                                                  // Any non-blank reply counts as a failure with code
                                                  // 16, except a reply that contains the notice about
                                                  // LACP being disabled on 802.1x ports. Without that
                                                  // exception, enabling a port that is in an LACP
                                                  // trunk would be reported as an error.
                                                  if ((!res.trim().equals(""))&&(res.trim().indexOf("LACP has been disabled on 802.1x port(s)")==-1)) {
                                                          excCodes.add(new Integer(16));
                                                          excStrings.add(SecureAccessException.getMessage(35)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                  }
                                              }catch(CfgMgrException e){
                                                      // A CfgMgrException from the send keeps its own
                                                      // code. The text names the port and the raw map
                                                      // value, not the device reply, since there is none.
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(35)+ " - port "+ portDesc.trim() +" , value " + portValues.get("activateAuthenticatorPort"));
                                              }
                                          }
                                          else{
                                             // False here does not mean deactivate; that is done
                                             // by the separate inActivateAuthenticatorPort key. So
                                             // false is recorded as an invalid value.
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(35)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(35)+ " - port "+ portDesc.trim() +" , value " + portValues.get("activateAuthenticatorPort"));
                                       }
                                     }
                                     // Integer settings share a pattern. The value is read as an
                                     // Integer and joined into the command. A non-blank reply
                                     // records code 16 with the reply text, and a CfgMgrException
                                     // keeps its own code. Example: authVlanID 20 on port 5 sends
                                     // "aaa port-access authenticator 5 auth-vid 20".
                                     if (portValues.containsKey("authVlanID")) {
                                       try{
                                          authVlan = ((Integer) portValues.get("authVlanID")).intValue();
                                          try {
                                               res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" auth-vid "+ authVlan);
                                               // Unlike port activation, no reply text is tolerated
                                               // here; any output at all from the device is taken
                                               // as an error for this setting.
                                               if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(36)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ authVlan+", error message: "+res.trim());
                                               }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(36)+ " for "+SecureAccessException.getMessage(37)+ " - port "+ portDesc.trim() +" , value " + portValues.get("authVlanID"));
                                          }
                                       }catch(ClassCastException e){
                                               // A value that is not an Integer is recorded as code
                                               // 21 with message 36 and mode name 37, and the
                                               // following settings for the port still run.
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(36)+ " for "+SecureAccessException.getMessage(37)+ "- port "+ portDesc.trim() +" , value "  + portValues.get("authVlanID"));
                                       }
                                     }
                                     // clearStatistics true sends "aaa port-access authenticator
                                     // <port> clear-statistics". This is an action on the port
                                     // rather than a stored setting, so false has nothing to send
                                     // and counts as invalid.
                                     if (portValues.containsKey("clearStatistics")) {
                                       try{
                                          val = (Boolean)portValues.get("clearStatistics");
                                          if (val.booleanValue()) {
                                             try{
                                                  res = sendCLICommand(devId,"aaa port-access authenticator "+portDesc.trim()+ " clear-statistics");
                                                  if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(38)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                  }
                                              }catch(CfgMgrException e){
                                                         excCodes.add(new Integer(e.getExceptionCode()));
                                                         excStrings.add(SecureAccessException.getMessage(38)+ " - port "+ portDesc.trim() +" , value " + portValues.get("clearStatistics"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(38)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(38)+ " - port "+ portDesc.trim() +" , value " + portValues.get("clearStatistics"));
                                       }
                                     }
                                     // clientLimit 4 on port 5 sends "aaa port-access
                                     // authenticator 5 client-limit 4". No range check is made
                                     // here; the device decides, and a rejection shows up as reply
                                     // text with code 16.
                                     if (portValues.containsKey("clientLimit")) {
                                       try{
                                          clientLimit = ((Integer) portValues.get("clientLimit")).intValue();
                                         try {
                                               res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" client-limit "+ clientLimit);
                                               if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(39)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ clientLimit+", error message: "+res.trim());
                                               }
                                         }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(39)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim()+" , value " + portValues.get("clientLimit"));
                                         }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(39)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("clientLimit"));
                                       }
                                     }
                                     // authControl maps 1 to "authorized", 2 to "unauthorized" and
                                     // 3 to "auto". Example: 3 on port 5 sends "aaa port-access
                                     // authenticator 5 control auto".
                                     if (portValues.containsKey("authControl")) {
                                       try{
                                          control = ( (Integer) portValues.get("authControl")).intValue();
                                          ctrlStr = "";
                                          switch (control) {
                                              case 1:
                                                   ctrlStr = "authorized";
                                                   break;
                                              case 2:
                                                   ctrlStr = "unauthorized";
                                                   break;
                                              case 3:
                                                   ctrlStr = "auto";
                                                   break;
                                              // Any other number, such as 0 or 4, leaves ctrlStr
                                              // empty, and the check below then records it as
                                              // invalid.
                                              default:
                                                   break;
                                          }
                                          // The empty string marks an unmapped number. This check
                                          // keeps an incomplete "control" command from being sent
                                          // and records code 21 with message 40 instead.
                                          if (!ctrlStr.equals("")) {
                                              try{
                                                   res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" control "+ ctrlStr);
                                                   if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(40)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ control +", error message: "+res.trim());
                                                   }
                                               }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(40)+ " for "+ SecureAccessException.getMessage(37) + " - port "+portDesc.trim()+" , value " + portValues.get("authControl"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(40)+ "- port "+ portDesc.trim() +" , value " + portValues.get("authControl"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(40)+ "- port "+ portDesc.trim() +" , value "+ portValues.get("authControl") );
                                       }
                                     }
                                     // initializeAuth true sends "aaa port-access authenticator
                                     // <port> initialize", an immediate action on the port; false
                                     // records code 21 with message 41.
                                     if (portValues.containsKey("initializeAuth")) {
                                       try{
                                          val = (Boolean)portValues.get("initializeAuth");
                                          if (val.booleanValue()) {
                                              try{
                                                   res = sendCLICommand(devId,"aaa port-access authenticator "+portDesc.trim()+" initialize");
                                                   if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(41)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                   }
                                               }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(41)+ " - port "+ portDesc.trim() +" , value " + portValues.get("initializeAuth"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(41)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(41)+ " - port "+ portDesc.trim() +" , value " + portValues.get("initializeAuth"));
                                       }
                                     }
                                     // The key is logOffPeriod with a capital O; only the exact
                                     // spelling is looked up, and a differently spelled key is
                                     // skipped without any error. Example: 300 on port 5 sends
                                     // "aaa port-access authenticator 5 logoff-period 300".
                                     if (portValues.containsKey("logOffPeriod")) {
                                       try{
                                          logoffPeriod = (( Integer)portValues.get("logOffPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" logoff-period "+ logoffPeriod);
                                              if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(37)  +" - port: " + portDesc.trim() +" , value: "+ logoffPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("logOffPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(37)  + "- port "+ portDesc.trim() +" , value "+ portValues.get("logOffPeriod"));
                                       }
                                     }
                                     // maxRequests 2 on port 5 sends "aaa port-access
                                     // authenticator 5 max-requests 2"; failures carry message 43
                                     // with mode name 37.
                                     if (portValues.containsKey("maxRequests")) {
                                       try{
                                          maxRequests = ( (Integer) portValues.get("maxRequests")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" max-requests "+ maxRequests);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(37)  + " - port: " + portDesc.trim() +" , value: "+ maxRequests+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(37) +" - port "+ portDesc.trim() +" , value " + portValues.get("maxRequests"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value "  + portValues.get("maxRequests"));
                                       }
                                     }
                                     // quietPeriod 60 on port 5 sends "aaa port-access
                                     // authenticator 5 quiet-period 60"; failures carry message
                                     // 44.
                                     if (portValues.containsKey("quietPeriod")) {
                                       try{
                                          quietPeriod = ( (Integer) portValues.get("quietPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" quiet-period "+ quietPeriod);
                                              if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ quietPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("quietPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value "  + portValues.get("quietPeriod"));
                                       }
                                     }
                                     // The key is reAuthPeriod with a capital A, while the command
                                     // keyword is "reauth-period". Example: 3600 sends "aaa
                                     // port-access authenticator 5 reauth-period 3600".
                                     if (portValues.containsKey("reAuthPeriod")) {
                                        try{
                                           reauthPeriod = ( (Integer) portValues.get("reAuthPeriod")).intValue();
                                           try{
                                                res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" reauth-period "+ reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ reauthPeriod+", error message: "+res.trim());
                                                }
                                            }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(37)+" - port "+ portDesc.trim() +" , value " + portValues.get("reAuthPeriod"));
                                            }
                                        }catch(NumberFormatException e){
                                                 excCodes.add(new Integer(21));
                                                 excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("reAuthPeriod"));
                                        }
                                     }
                                     // reauthenticate true forces a new authentication on the port
                                     // through "aaa port-access authenticator <port>
                                     // reauthenticate"; false records code 21 with message 46.
                                     if (portValues.containsKey("reauthenticate")) {
                                       try{
                                          val = (Boolean)portValues.get("reauthenticate");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" reauthenticate");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(46)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("reauthenticate"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value " + portValues.get("reauthenticate"));
                                       }
                                     }
                                     // The key is serverTimeOut with a capital O. Example: 30
                                     // sends "aaa port-access authenticator 5 server-timeout 30";
                                     // failures carry message 47.
                                     if (portValues.containsKey("serverTimeOut")) {
                                       try{
                                          serverTimeout = ( (Integer) portValues.get("serverTimeOut")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" server-timeout "+ serverTimeout);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ serverTimeout+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("serverTimeOut"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("serverTimeOut"));
                                       }
                                     }
                                     // supplicantTimeout 30 sends "aaa port-access authenticator 5
                                     // supplicant-timeout 30"; this setting exists only in the
                                     // authenticator mode and has no MAC or web counterpart below.
                                     if (portValues.containsKey("supplicantTimeout")) {
                                       try{
                                          supplicantTimeout = ( (Integer) portValues.get("supplicantTimeout")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" supplicant-timeout "+ supplicantTimeout);
                                              if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(48)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ supplicantTimeout+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                 excCodes.add(new Integer(e.getExceptionCode()));
                                                 excStrings.add(SecureAccessException.getMessage(48)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("supplicantTimeout"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(48)+ " for "+ SecureAccessException.getMessage(37)  + "- port "+ portDesc.trim() +" , value "+ portValues.get("supplicantTimeout"));
                                       }
                                     }
                                     // txPeriod 30 sends "aaa port-access authenticator 5
                                     // tx-period 30"; like supplicant-timeout, it is sent only for
                                     // authenticator ports.
                                     if (portValues.containsKey("txPeriod")) {
                                       try{
                                          txPeriod = ( (Integer) portValues.get("txPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" tx-period "+ txPeriod);
                                              if (!res.trim().equals("")) {
                                                   excCodes.add(new Integer(16));
                                                   excStrings.add(SecureAccessException.getMessage(49)+ " for "+ SecureAccessException.getMessage(37) +" - port: " + portDesc.trim() +" , value: "+ txPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(49)+ " for "+ SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("txPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(49)+ " for "+ SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("txPeriod"));
                                       }
                                     }
                                     // unauthPeriod 0 sends "aaa port-access authenticator 5
                                     // unauth-period 0"; zero is passed through unchanged because
                                     // no value is checked here.
                                     if (portValues.containsKey("unauthPeriod")) {
                                       try{
                                          unauthPeriod = ( (Integer) portValues.get("unauthPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" unauth-period "+ unauthPeriod);
                                              if (!res.trim().equals("")) {
                                                   excCodes.add(new Integer(16));
                                                   excStrings.add(SecureAccessException.getMessage(50)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ unauthPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(50)+ " for "+SecureAccessException.getMessage(37)  + " - port "+ portDesc.trim() +" , value " + portValues.get("unauthPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                                 	excCodes.add(new Integer(21));
                                                	excStrings.add(SecureAccessException.getMessage(50)+ " for "+SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("unauthPeriod"));
                                       }
                                     }
                                     // The key is unAuthVlanID, while the command keyword is
                                     // "unauth-vid". Example: 99 sends "aaa port-access
                                     // authenticator 5 unauth-vid 99".
                                     if (portValues.containsKey("unAuthVlanID")) {
                                       try{
                                          unauthVlan = ( (Integer) portValues.get("unAuthVlanID")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" unauth-vid "+ unauthVlan);
                                              if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ unauthVlan+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(37)+ " - port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                          }
                                       }catch(NumberFormatException e){
                                                 excCodes.add(new Integer(21));
                                                 excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(37) + "- port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                       }
                                     }
                                     // wakeOnLan maps 1 to "in" and 2 to "both" for the
                                     // controlled-direction setting; any other number records code
                                     // 21 with message 52 and sends nothing. Example: 2 on port 5
                                     // sends "aaa port-access authenticator 5 controlled-direction
                                     // both".
                                     if (portValues.containsKey("wakeOnLan")) {
                                       try{
                                          int wakeOnLan = ( (Integer) portValues.get("wakeOnLan")).intValue();
                                          direction = "";

                                          switch (wakeOnLan) {
                                              case 1:
                                                  direction = "in";

                                                  break;
                                              case 2:
                                                  direction = "both";
                                                  break;
                                              default:
                                                  break;
                                        }
                                        if (!direction.equals("")) {
                                            try{
                                                res = sendCLICommand(devId,"aaa port-access authenticator "+ portDesc.trim() +" controlled-direction "+ direction);
                                                if (!res.trim().equals("")) {
                                                    // retry with the command form without the "authenticator" keyword
                                                    if (res.indexOf("Invalid input") != -1){
                                                         // Example: "aaa port-access 5 controlled-direction
                                                         // both". If this also returns text, the error
                                                         // recorded shows the second reply, not the first. A
                                                         // CfgMgrException from either send reaches the
                                                         // handler below.
                                                         res = sendCLICommand(devId,"aaa port-access "+ portDesc.trim() +" controlled-direction "+ direction);
                                                         if (!res.trim().equals("")){
                                                            excCodes.add(new Integer(16));
                                                            excStrings.add(SecureAccessException.getMessage(52)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ wakeOnLan+", error message: "+res.trim());
                                                         }

                                                    }
                                                    else{
                                                         excCodes.add(new Integer(16));
                                                         excStrings.add(SecureAccessException.getMessage(52)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ wakeOnLan+", error message: "+res.trim());
                                                    }

                                                }
                                            }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(52)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("wakeOnLan"));
                                            }
                                        }
                                        else{
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(52)+ "- port "+ portDesc.trim() +" , value " + portValues.get("wakeOnLan"));
                                        }
                                      }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(52)+ "- port "+ portDesc.trim() +" , value " + portValues.get("wakeOnLan"));
                                       }
                                     }
                                     // noClientLimit true sends the "no" form, which removes the
                                     // limit; the command ends with a space after client-limit. If
                                     // both clientLimit and noClientLimit are given, the limit is
                                     // set first and then removed.
                                     if (portValues.containsKey("noClientLimit")) {
                                       try{
                                             val = (Boolean)portValues.get("noClientLimit");
                                          if (val.booleanValue()) {
                                             try{
                                                  res = sendCLICommand(devId,"no aaa port-access authenticator "+ portDesc.trim() +" client-limit ");
                                                  if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(53)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                  }
                                              }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(53)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("noClientLimit"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(53)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(53)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("noClientLimit"));
                                       }
                                     }
                                     // noUnAuthVlanID true sends "no aaa port-access authenticator
                                     // <port> unauth-vid". Because it runs after the unAuthVlanID
                                     // block, giving both keys ends with no unauthorized VLAN.
                                     if (portValues.containsKey("noUnAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noUnAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                  res = sendCLICommand(devId,"no aaa port-access authenticator "+ portDesc.trim() +" unauth-vid ");
                                                  if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                  }
                                              }catch(CfgMgrException e){
                                                       excCodes.add(new Integer(e.getExceptionCode()));
                                                       excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value "  + portValues.get("noUnAuthVlanID"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(37)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(37)+ " - port "+ portDesc.trim() +" , value " + portValues.get("noUnAuthVlanID"));
                                       }
                                     }
                                     // noAuthVlanID true removes the authorized VLAN with "no aaa
                                     // port-access authenticator <port> auth-vid"; it runs after
                                     // authVlanID, so the removal wins when both are given.
                                     if (portValues.containsKey("noAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                  res = sendCLICommand(devId,"no aaa port-access authenticator "+ portDesc.trim() +" auth-vid ");
                                                  if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(37)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                  }
                                              }catch(CfgMgrException e){
                                                       excCodes.add(new Integer(e.getExceptionCode()));
                                                       excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value " + portValues.get("noAuthVlanID"));
                                              }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(37)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(37) + " - port "+ portDesc.trim() +" , value "+  portValues.get("noAuthVlanID"));
                                       }
                                     }
                                     // inActivateAuthenticatorPort true sends "no aaa port-access
                                     // authenticator <port>". It runs after every other setting
                                     // for the port, so a map with both the activate and the
                                     // inactivate flag ends with the authenticator off.
                                     if (portValues.containsKey("inActivateAuthenticatorPort")) {
                                       try{
                                          val = (Boolean)portValues.get("inActivateAuthenticatorPort");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access authenticator "+ portDesc.trim());
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(56)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(56)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("inActivateAuthenticatorPort"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(56)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(56)+ " - port "+ portDesc.trim() +" , value " + portValues.get("inActivateAuthenticatorPort"));
                                       }
                                     }
                                 }
                                 else{
                                      // Recorded once for a port map without portDescr; none of
                                      // the port's other keys are examined.
                                      excCodes.add(new Integer(21));
                                      excStrings.add(SecureAccessException.getMessage(57)+ " for "+SecureAccessException.getMessage(37));
                                 }
                                 break;
                             // MAC-based mode uses the same patterns as the authenticator mode,
                             // with message 59 as the mode name in error texts and "aaa
                             // port-access mac-based" as the command prefix.
                             case 2:
                                if(portValues.containsKey("portDescr")){
                                     String portDesc = (String)portValues.get("portDescr");
                                     // activateMacAuthPort true sends "aaa port-access mac-based
                                     // <port>". Here, unlike authenticator activation, any
                                     // non-blank reply, including an LACP notice, is recorded as
                                     // an error.
                                     if (portValues.containsKey("activateMacAuthPort")) {
                                       try{
                                           val = (Boolean)portValues.get("activateMacAuthPort");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access mac-based "+portDesc.trim());
                                                 if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(58)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                        excCodes.add(new Integer(e.getExceptionCode()));
                                                        excStrings.add(SecureAccessException.getMessage(58)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("activateMacAuthPort"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(58)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(58)+ " - port "+ portDesc.trim() +" , value " + portValues.get("activateMacAuthPort"));
                                       }
                                     }
                                     // authVlanID 20 on port 5 sends "aaa port-access mac-based 5
                                     // auth-vid 20". The same key as in the authenticator mode is
                                     // used, and failures carry message 36 with mode name 59.
                                     if (portValues.containsKey("authVlanID")) {
                                       try{
                                          authVlan = ((Integer)portValues.get("authVlanID")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+portDesc.trim()+" auth-vid "+ authVlan);
                                              if (!res.trim().equals("")) {
                                                excCodes.add(new Integer(16));
                                                excStrings.add(SecureAccessException.getMessage(36)+ " for "+ SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ authVlan+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(36)+ " for "+ SecureAccessException.getMessage(59) + " - port "+ portDesc.trim() +" , value "  + portValues.get("authVlanID"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(36)+ " for "+ SecureAccessException.getMessage(59)+ "- port "+ portDesc.trim() +" , value " + portValues.get("authVlanID"));
                                       }
                                     }
                                     // unAuthVlanID 99 sends "aaa port-access mac-based 5
                                     // unauth-vid 99"; failures carry message 51 with mode name
                                     // 59.
                                     if (portValues.containsKey("unAuthVlanID")) {
                                       try{
                                          unauthVlan = ( (Integer) portValues.get("unAuthVlanID")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" unauth-vid "+ unauthVlan);
                                              if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(59)+ " - port: " + portDesc.trim() +" , value: "+ unauthVlan+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(59)+ " - port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                       }
                                     }
                                     // reAuthPeriod 3600 sends "aaa port-access mac-based 5
                                     // reauth-period 3600"; failures carry message 45 with mode
                                     // name 59.
                                     if (portValues.containsKey("reAuthPeriod")) {
                                        try{
                                           reauthPeriod = ( (Integer) portValues.get("reAuthPeriod")).intValue();
                                           try{
                                               res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" reauth-period "+ reauthPeriod);
                                               if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ reauthPeriod+", error message: "+res.trim());
                                               }
                                           }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(59)+" - port "+ portDesc.trim() +" , value " + portValues.get("reAuthPeriod"));
                                           }
                                        }catch(NumberFormatException e){
                                                 excCodes.add(new Integer(21));
                                                 excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value " + portValues.get("reAuthPeriod"));
                                        }
                                     }
                                     // reauthenticate true sends "aaa port-access mac-based <port>
                                     // reauthenticate". The error text here does not include the
                                     // mode name, only message 46 and the port.
                                     if (portValues.containsKey("reauthenticate")) {
                                       try{
                                          val = (Boolean)portValues.get("reauthenticate");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" reauthenticate");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(46)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value " + portValues.get("reauthenticate"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("reauthenticate"));
                                       }
                                     }
                                     // addrLimit appears only in this mode. Example: 3 on port 5
                                     // sends "aaa port-access mac-based 5 addr-limit 3"; failures
                                     // carry message 60.
                                     if (portValues.containsKey("addrLimit")) {
                                        try{
                                           addrLimit = ( (Integer) portValues.get("addrLimit")).intValue();
                                          try{
                                               res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" addr-limit "+ addrLimit);
                                               if (!res.trim().equals("")) {
                                                   excCodes.add(new Integer(16));
                                                   excStrings.add(SecureAccessException.getMessage(60)+ " for "+ SecureAccessException.getMessage(59) +" - port: " + portDesc.trim() +" , value: "+ addrLimit+", error message: "+res.trim());
                                               }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(60)+ " for "+ SecureAccessException.getMessage(59) + " - port "+portDesc.trim()+" , value " + portValues.get("addrLimit"));
                                          }
                                        }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(60)+ " for "+SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value " + portValues.get("addrLimit"));
                                       }
                                     }
                                     // logOffPeriod 300 sends "aaa port-access mac-based 5
                                     // logoff-period 300"; failures carry message 42 with mode
                                     // name 59.
                                     if (portValues.containsKey("logOffPeriod")) {
                                       try{
                                          logoffPeriod = (( Integer)portValues.get("logOffPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" logoff-period "+ logoffPeriod);
                                              if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ logoffPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(59)+" - port "+ portDesc.trim() +" , value " + portValues.get("logOffPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(42)+ " for "+SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value "+portValues.get("logOffPeriod") );
                                       }
                                     }
                                     // maxRequests 2 sends "aaa port-access mac-based 5
                                     // max-requests 2"; failures carry message 43 with mode name
                                     // 59.
                                     if (portValues.containsKey("maxRequests")) {
                                       try{
                                          maxRequests = ( (Integer) portValues.get("maxRequests")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" max-requests "+ maxRequests);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(59) +" - port: " + portDesc.trim() +" , value: "+ maxRequests+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(59)+" - port "+ portDesc.trim() +" , value " + portValues.get("maxRequests"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value " + portValues.get("maxRequests"));
                                       }
                                     }
                                     // quietPeriod 60 sends "aaa port-access mac-based 5
                                     // quiet-period 60"; failures carry message 44 with mode name
                                     // 59.
                                     if (portValues.containsKey("quietPeriod")) {
                                       try{
                                          quietPeriod = ( (Integer) portValues.get("quietPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" quiet-period "+ quietPeriod);
                                              if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ quietPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(59)+" - port "+ portDesc.trim() +" , value " + portValues.get("quietPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(59)+ "- port "+ portDesc.trim() +" , value " + portValues.get("quietPeriod"));
                                       }
                                     }
                                     // serverTimeOut 30 sends "aaa port-access mac-based 5
                                     // server-timeout 30"; failures carry message 47 with mode
                                     // name 59.
                                     if (portValues.containsKey("serverTimeOut")) {
                                       try{
                                          serverTimeout = ( (Integer) portValues.get("serverTimeOut")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" server-timeout "+ serverTimeout);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(59) +" - port: " + portDesc.trim() +" , value: "+ serverTimeout+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(59) + " - port "+ portDesc.trim() +" , value " + portValues.get("serverTimeOut"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(59) + "- port "+ portDesc.trim() +" , value " + portValues.get("serverTimeOut"));
                                       }
                                     }
                                     // Address moves are switched on and off by two separate keys,
                                     // and each acts only when true. addrMoveEnable true sends
                                     // "aaa port-access mac-based <port> addr-moves".
                                     if (portValues.containsKey("addrMoveEnable")) {
                                       try{
                                          val = (Boolean)portValues.get("addrMoveEnable");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access mac-based "+ portDesc.trim() +" addr-moves");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(61)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(61)+ " - port "+ portDesc.trim() +" , value " + portValues.get("addrMoveEnable"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(61)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(61)+ " - port "+ portDesc.trim() +" , value " + portValues.get("addrMoveEnable"));
                                       }
                                     }
                                     // addrMoveDisable true sends the "no" form. If both keys are
                                     // true, enable is sent first and disable second, so the port
                                     // ends with address moves off.
                                     if (portValues.containsKey("addrMoveDisable")) {
                                       try{
                                          val = (Boolean)portValues.get("addrMoveDisable");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access mac-based "+ portDesc.trim() +" addr-moves");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(62)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(62)+ " - port "+ portDesc.trim() +" , value " + portValues.get("addrMoveDisable"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(62)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(62)+ " - port "+ portDesc.trim() +" , value " + portValues.get("addrMoveDisable"));
                                       }
                                     }
                                     // noUnAuthVlanID true sends "no aaa port-access mac-based
                                     // <port> unauth-vid" after any unAuthVlanID value, so the
                                     // removal wins when both are given.
                                     if (portValues.containsKey("noUnAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noUnAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access mac-based "+ portDesc.trim() +" unauth-vid ");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(59) + " - port "+ portDesc.trim() +" , value "  + portValues.get("noUnAuthVlanID"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(59)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(59)+ " - port "+ portDesc.trim() +" , value " + portValues.get("noUnAuthVlanID"));
                                       }
                                     }
                                     // noAuthVlanID true sends "no aaa port-access mac-based
                                     // <port> auth-vid" after any authVlanID value; failures carry
                                     // message 55 with mode name 59.
                                     if (portValues.containsKey("noAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access mac-based "+ portDesc.trim() +" auth-vid ");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(59)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(59) + " - port "+ portDesc.trim() +" , value " + portValues.get("noAuthVlanID"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(59)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(59) + " - port "+ portDesc.trim() +" , value "+  portValues.get("noAuthVlanID"));
                                       }
                                     }
                                     // inActivateMacAuthPort true sends "no aaa port-access
                                     // mac-based <port>" as the last command for the port, so it
                                     // overrides activateMacAuthPort in the same map.
                                     if (portValues.containsKey("inActivateMacAuthPort")) {
                                       try{
                                          val = (Boolean)portValues.get("inActivateMacAuthPort");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access mac-based "+ portDesc.trim());
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(63)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(63)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("inActivateMacAuthPort"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(63)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(63)+ " - port "+ portDesc.trim() +" , value "+ portValues.get("inActivateMacAuthPort"));
                                       }
                                     }
                                }
                                else{
                                      // A MAC-based port map without portDescr records a single
                                      // code 21 with message 57 and mode name 59.
                                      excCodes.add(new Integer(21));
                                      excStrings.add(SecureAccessException.getMessage(57)+ " for "+SecureAccessException.getMessage(59));
                                 }
                                break;
                             // Web-based mode uses the same patterns with message 65 as the mode
                             // name and "aaa port-access web-based" as the command prefix.
                             case 3:
                                if(portValues.containsKey("portDescr")){
                                     String portDesc = (String)portValues.get("portDescr");
                                     // activateWebAuthPort true sends "aaa port-access web-based
                                     // <port>"; any reply text is an error with code 16 and
                                     // message 64.
                                     if (portValues.containsKey("activateWebAuthPort")) {
                                       try{
                                           val = (Boolean)portValues.get("activateWebAuthPort");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access web-based "+portDesc.trim());
                                                 if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(64)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                        excCodes.add(new Integer(e.getExceptionCode()));
                                                        excStrings.add(SecureAccessException.getMessage(64)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("activateWebAuthPort"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(64)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(64)+ " - port "+ portDesc.trim() +" , value " + portValues.get("activateWebAuthPort"));
                                       }
                                     }
                                     // authVlanID 20 on port 5 sends "aaa port-access web-based 5
                                     // auth-vid 20"; failures carry message 36 with mode name 65.
                                     if (portValues.containsKey("authVlanID")) {
                                       try{
                                          authVlan = ((Integer)portValues.get("authVlanID")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+portDesc.trim()+" auth-vid "+ authVlan);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(36)+ " for "+SecureAccessException.getMessage(65)  +" - port: " + portDesc.trim() +" , value: "+ authVlan+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(36)+ " for "+SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value "  + portValues.get("authVlanID"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(36)+ " for "+ SecureAccessException.getMessage(65) +"- port "+ portDesc.trim() +" , value " + portValues.get("authVlanID"));
                                       }
                                     }
                                     // unAuthVlanID 99 sends "aaa port-access web-based 5
                                     // unauth-vid 99"; failures carry message 51 with mode name
                                     // 65.
                                     if (portValues.containsKey("unAuthVlanID")) {
                                       try{
                                          unauthVlan = ( (Integer) portValues.get("unAuthVlanID")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" unauth-vid "+ unauthVlan);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ unauthVlan+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(51)+ " for "+SecureAccessException.getMessage(65) + "- port "+ portDesc.trim() +" , value " + portValues.get("unAuthVlanID"));
                                       }
                                     }
                                     // reAuthPeriod 3600 sends "aaa port-access web-based 5
                                     // reauth-period 3600"; failures carry message 45 with mode
                                     // name 65.
                                     if (portValues.containsKey("reAuthPeriod")) {
                                        try{
                                           reauthPeriod = ( (Integer) portValues.get("reAuthPeriod")).intValue();
                                           try{
                                               res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" reauth-period "+ reauthPeriod);
                                               if (!res.trim().equals("")) {
                                                      excCodes.add(new Integer(16));
                                                      excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ reauthPeriod+", error message: "+res.trim());
                                               }
                                           }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value "  + portValues.get("reAuthPeriod"));
                                           }
                                        }catch(NumberFormatException e){
                                                 excCodes.add(new Integer(21));
                                                 excStrings.add(SecureAccessException.getMessage(45)+ " for "+ SecureAccessException.getMessage(65) +  "- port "+ portDesc.trim() +" , value " + portValues.get("reAuthPeriod"));
                                        }
                                     }
                                     // reauthenticate true sends "aaa port-access web-based <port>
                                     // reauthenticate"; false records code 21 with message 46.
                                     if (portValues.containsKey("reauthenticate")) {
                                       try{
                                          val = (Boolean)portValues.get("reauthenticate");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" reauthenticate");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(46)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("reauthenticate"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(46)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("reauthenticate"));
                                       }
                                     }
                                     // This mode reads its client limit from webAuthClientLimit,
                                     // not clientLimit, so a clientLimit key in a web-based map is
                                     // ignored. Example: 4 sends "aaa port-access web-based 5
                                     // client-limit 4".
                                     if (portValues.containsKey("webAuthClientLimit")) {
                                       try{
                                          clientLimit = ((Integer) portValues.get("webAuthClientLimit")).intValue();
                                          try {
                                               res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" client-limit "+ clientLimit);
                                               if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(66)+ " for "+ SecureAccessException.getMessage(65) +" - port: " + portDesc.trim() +" , value: "+ clientLimit+", error message: "+res.trim());
                                               }
                                         }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(66)+ " for "+ SecureAccessException.getMessage(65) + " - port "+ portDesc.trim() +" , value " + portValues.get("webAuthClientLimit"));
                                         }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(66)+ " for "+ SecureAccessException.getMessage(65) + "- port "+ portDesc.trim() +" , value " + portValues.get("webAuthClientLimit"));
                                       }
                                     }
                                     // maxRequests 2 sends "aaa port-access web-based 5
                                     // max-requests 2"; failures carry message 43 with mode name
                                     // 65.
                                     if (portValues.containsKey("maxRequests")) {
                                       try{
                                          maxRequests = ( (Integer) portValues.get("maxRequests")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" max-requests "+ maxRequests);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(65) +" - port: " + portDesc.trim() +" , value: "+ maxRequests+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("maxRequests"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(43)+ " for "+ SecureAccessException.getMessage(65)  + "- port "+ portDesc.trim() +" , value "  + portValues.get("maxRequests"));
                                       }
                                     }
                                     // logOffPeriod 300 sends "aaa port-access web-based 5
                                     // logoff-period 300"; failures carry message 42 with mode
                                     // name 65.
                                     if (portValues.containsKey("logOffPeriod")) {
                                       try{
                                          logoffPeriod = (( Integer)portValues.get("logOffPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" logoff-period "+ logoffPeriod);
                                              if (!res.trim().equals("")) {
                                                  excCodes.add(new Integer(16));
                                                  excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ logoffPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("logOffPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(42)+ " for "+ SecureAccessException.getMessage(65)+ "- port "+ portDesc.trim() +" , value " + portValues.get("logOffPeriod"));
                                       }
                                     }
                                     // quietPeriod 60 sends "aaa port-access web-based 5
                                     // quiet-period 60"; failures carry message 44 with mode name
                                     // 65.
                                     if (portValues.containsKey("quietPeriod")) {
                                       try{
                                          quietPeriod = ( (Integer) portValues.get("quietPeriod")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" quiet-period "+ quietPeriod);
                                              if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ quietPeriod+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value "+ portValues.get("quietPeriod"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(44)+ " for "+ SecureAccessException.getMessage(65)+"- port "+ portDesc.trim() +" , value "  + portValues.get("quietPeriod"));
                                       }
                                     }
                                     // redirectUrl is a String joined into the command as is,
                                     // without trimming. A value containing a line break is
                                     // refused by sendCLICommand with code 0, which the handler
                                     // below records; a non-String value records code 21.
                                     if (portValues.containsKey("redirectUrl")) {
                                       try{
                                          redirectUrl = ( (String) portValues.get("redirectUrl"));
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" redirect-url "+ redirectUrl);
                                              if (!res.trim().equals("")) {
                                                     excCodes.add(new Integer(16));
                                                     excStrings.add(SecureAccessException.getMessage(67)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ redirectUrl+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(67)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("redirectUrl"));
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(67)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("redirectUrl"));
                                       }
                                     }
                                     // noRedirectUrl true sends "no aaa port-access web-based
                                     // <port> redirect-url" after any redirectUrl, so the removal
                                     // wins when both are given.
                                     if (portValues.containsKey("noRedirectUrl")) {
                                       try{
                                          val = (Boolean)portValues.get("noRedirectUrl");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim() +" redirect-url");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(68)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(68)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("noRedirectUrl"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(68)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(68)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("noRedirectUrl"));
                                       }
                                     }
                                     // Client moves use two keys like the MAC address moves.
                                     // clientMovesEnable true sends "aaa port-access web-based
                                     // <port> client-moves".
                                     if (portValues.containsKey("clientMovesEnable")) {
                                       try{
                                          val = (Boolean)portValues.get("clientMovesEnable");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" client-moves");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(69)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(69)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("clientMovesEnable"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(69)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(69)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("clientMovesEnable"));
                                       }
                                     }
                                     // clientMovesDisable true sends the "no" form. When both keys
                                     // are true, enable is sent first, so the final state is off.
                                     if (portValues.containsKey("clientMovesDisable")) {
                                       try{
                                          val = (Boolean)portValues.get("clientMovesDisable");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim() +" client-moves");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(70)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(70)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("clientMovesDisable"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(70)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(70)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("clientMovesDisable"));
                                       }
                                     }
                                     // enableSslLogin true sends "aaa port-access web-based <port>
                                     // ssl-login"; false records code 21 with message 71.
                                     if (portValues.containsKey("enableSslLogin")) {
                                       try{
                                          val = (Boolean)portValues.get("enableSslLogin");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" ssl-login");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(71)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(71)+ " - port "+ portDesc.trim() +" , value " + portValues.get("enableSslLogin"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(71)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(71)+ " - port "+ portDesc.trim() +" , value "+  portValues.get("enableSslLogin"));
                                       }
                                     }
                                     // disableSslLogin true sends the "no" form of ssl-login after
                                     // any enable, so the port ends with it off when both are
                                     // true.
                                     if (portValues.containsKey("disableSslLogin")) {
                                       try{
                                          val = (Boolean)portValues.get("disableSslLogin");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim() +" ssl-login");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(72)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(72)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("disableSslLogin"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(72)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(72)+ " - port "+ portDesc.trim() +" , value "+ portValues.get("disableSslLogin"));
                                       }
                                     }
                                     // maxRetries appears only in this mode. Example: 3 on port 5
                                     // sends "aaa port-access web-based 5 max-retries 3"; failures
                                     // carry message 73.
                                     if (portValues.containsKey("maxRetries")) {
                                       try{
                                          maxRetries = ( (Integer) portValues.get("maxRetries")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" max-retries "+ maxRetries);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(73)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ maxRetries+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                   excCodes.add(new Integer(e.getExceptionCode()));
                                                   excStrings.add(SecureAccessException.getMessage(73)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("maxRetries"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(73)+ " for "+ SecureAccessException.getMessage(65)+ "- port "+ portDesc.trim() +" , value " + portValues.get("maxRetries"));
                                       }
                                     }
                                     // serverTimeOut 30 sends "aaa port-access web-based 5
                                     // server-timeout 30"; failures carry message 47 with mode
                                     // name 65.
                                     if (portValues.containsKey("serverTimeOut")) {
                                       try{
                                          serverTimeout = ( (Integer) portValues.get("serverTimeOut")).intValue();
                                          try{
                                              res = sendCLICommand(devId,"aaa port-access web-based "+ portDesc.trim() +" server-timeout "+ serverTimeout);
                                              if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ serverTimeout+", error message: "+res.trim());
                                              }
                                          }catch(CfgMgrException e){
                                                  excCodes.add(new Integer(e.getExceptionCode()));
                                                  excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(65)+" - port "+ portDesc.trim() +" , value " + portValues.get("serverTimeOut"));
                                          }
                                       }catch(NumberFormatException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(47)+ " for "+ SecureAccessException.getMessage(65)+ "- port "+ portDesc.trim() +" , value "  + portValues.get("serverTimeOut"));
                                       }
                                     }
                                     // noUnAuthVlanID true sends "no aaa port-access web-based
                                     // <port> unauth-vid"; failures carry message 54 with mode
                                     // name 65.
                                     if (portValues.containsKey("noUnAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noUnAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim() +" unauth-vid ");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(65) + " - port "+ portDesc.trim() +" , value " + portValues.get("noUnAuthVlanID"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(65)+ " - port "+ portDesc.trim() +" , value "+ val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(54)+ " for "+SecureAccessException.getMessage(65)+ " - port "+ portDesc.trim() +" , value "+ portValues.get("noUnAuthVlanID"));
                                       }
                                     }
                                     // noAuthVlanID true sends "no aaa port-access web-based
                                     // <port> auth-vid"; failures carry message 55 with mode name
                                     // 65.
                                     if (portValues.containsKey("noAuthVlanID")) {
                                       try{
                                          val = (Boolean)portValues.get("noAuthVlanID");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim() +" auth-vid ");
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(65)+" - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                      excCodes.add(new Integer(e.getExceptionCode()));
                                                      excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(65) + " - port "+ portDesc.trim() +" , value " + portValues.get("noAuthVlanID"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(65)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                               excCodes.add(new Integer(21));
                                               excStrings.add(SecureAccessException.getMessage(55)+ " for "+SecureAccessException.getMessage(65) + " - port "+ portDesc.trim() +" , value "+  portValues.get("noAuthVlanID"));
                                       }
                                     }
                                     // inActivateWebAuthPort true sends "no aaa port-access
                                     // web-based <port>" as the port's last command, overriding
                                     // activateWebAuthPort in the same map.
                                     if (portValues.containsKey("inActivateWebAuthPort")) {
                                       try{
                                          val = (Boolean)portValues.get("inActivateWebAuthPort");
                                          if (val.booleanValue()) {
                                             try{
                                                 res = sendCLICommand(devId,"no aaa port-access web-based "+ portDesc.trim());
                                                 if (!res.trim().equals("")) {
                                                       excCodes.add(new Integer(16));
                                                       excStrings.add(SecureAccessException.getMessage(74)+ " - port: " + portDesc.trim() +" , value: "+ val +", error message: "+res.trim());
                                                 }
                                             }catch(CfgMgrException e){
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(74)+ " - port "+ portDesc.trim() +" , value "  + portValues.get("inActivateWebAuthPort"));
                                             }
                                          }
                                          else{
                                             excCodes.add(new Integer(21));
                                             excStrings.add(SecureAccessException.getMessage(74)+ " - port "+ portDesc.trim() +" , value " + val);
                                          }
                                       }catch(ClassCastException e){
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(74)+ " - port "+ portDesc.trim() +" , value "+  portValues.get("inActivateWebAuthPort"));
                                       }
                                     }
                                }
                                else{
                                      // A web-based port map without portDescr records a single
                                      // code 21 with message 57 and mode name 65.
                                      excCodes.add(new Integer(21));
                                      excStrings.add(SecureAccessException.getMessage(57)+ " for "+SecureAccessException.getMessage(65));
                                 }
                                 break;
                             // Unknown mode numbers record code 21 with message 75 without any
                             // port name, since portDescr is not read in this branch.
                             default:
                                 excCodes.add(new Integer(21));
                                 excStrings.add(SecureAccessException.getMessage(75));
                         }
                    }
                    else{
                        // A port map without portAuthType gets the same code 21 and message 75 as
                        // an unknown mode, so the two cases cannot be told apart in the result.
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(75));
                    }
                }
            }

            // radiusInfo holds a collection of maps. Each map may carry global RADIUS settings,
            // one host to add with its options, and one host to remove. Global settings are sent
            // for every map that contains them, so a later map overwrites an earlier one on the
            // device.
            if (values.containsKey("radiusInfo")) {
                Collection radiusList = (Collection) values.get("radiusInfo");
                itr = radiusList.iterator();
                while (itr.hasNext()) {
                    Map radiusSettings = (Map) itr.next();
                    if (radiusSettings.containsKey("deadTime")) {
                         try{
                             int deadtime = ((Integer)(radiusSettings.get("deadTime"))).intValue();
                             try{
                                // deadTime 10 sends "radius-server dead-time 10". A non-Integer
                                // value records code 21 with message 76.
                                res = sendCLICommand(devId,"radius-server dead-time "+deadtime);
                                if (!res.trim().equals("")) {
                                  excCodes.add(new Integer(16));
                                  excStrings.add(SecureAccessException.getMessage(76)+ " value: " +  deadtime +", error message: "+res.trim());
                                }
                            } catch (CfgMgrException e) {
                                    excCodes.add(new Integer(e.getExceptionCode()));
                                    excStrings.add(SecureAccessException.getMessage(76)+ " value: " +  radiusSettings.get("deadTime"));
                            }
                        }catch(ClassCastException e){
                                 excCodes.add(new Integer(21));
                                 excStrings.add(SecureAccessException.getMessage(76)+ " value: " +  radiusSettings.get("deadTime"));
                        }
                    }
                    if (radiusSettings.containsKey("globalEncKey")) {
                          try{
                              String encKey = (String)(radiusSettings.get("globalEncKey"));
                              try {
                                  // The global key is joined into the command as given. The error
                                  // texts for this setting, both on a device reply and on a
                                  // CfgMgrException, include the key value itself.
                                  res = sendCLICommand(devId,"radius-server key "+encKey);
                                  if (!res.trim().equals("")) {
                                        excCodes.add(new Integer(16));
                                        excStrings.add(SecureAccessException.getMessage(77)+ " value: " +  encKey +", error message: "+res.trim());
                                   }
                              } catch (CfgMgrException e) {
                                           excCodes.add(new Integer(e.getExceptionCode()));
                                           excStrings.add(SecureAccessException.getMessage(77)+ " value: " +  radiusSettings.get("globalEncKey"));
                              }
                          }catch(ClassCastException e){
                                  excCodes.add(new Integer(21));
                                  excStrings.add(SecureAccessException.getMessage(77)+ " value: " +  radiusSettings.get("globalEncKey"));
                          }
                    }
                    if (radiusSettings.containsKey("retransmitTime")) {
                          try{
                               int retransmitTime = ((Integer)(radiusSettings.get("retransmitTime"))).intValue();
                               try {
                                    // retransmitTime 3 sends "radius-server retransmit 3";
                                    // failures carry message 78.
                                    res = sendCLICommand(devId,"radius-server retransmit "+retransmitTime);
                                    if (!res.trim().equals("")) {
                                          excCodes.add(new Integer(16));
                                          excStrings.add(SecureAccessException.getMessage(78)+ " value: " +  retransmitTime +", error message: "+res.trim());
                                    }
                               } catch (CfgMgrException e) {
                                        excCodes.add(new Integer(e.getExceptionCode()));
                                        excStrings.add(SecureAccessException.getMessage(78)+ " value: " +  radiusSettings.get("retransmitTime"));
                               }
                          }catch(ClassCastException e){
                                   excCodes.add(new Integer(21));
                                   excStrings.add(SecureAccessException.getMessage(78)+ " value: " +  radiusSettings.get("retransmitTime"));
                          }
                    }
                    if (radiusSettings.containsKey("timeout")) {
                          try{
                               int timeout = ((Integer)(radiusSettings.get("timeout"))).intValue();
                               try {
                                  // timeout 5 sends "radius-server timeout 5"; failures carry
                                  // message 79. This is a device setting and is separate from the
                                  // session socket timeout.
                                  res = sendCLICommand(devId,"radius-server timeout "+timeout);
                                  if (!res.trim().equals("")) {
                                       excCodes.add(new Integer(16));
                                       excStrings.add(SecureAccessException.getMessage(79)+ " value: " +  timeout +", error message: "+res.trim());
                                  }
                               } catch (CfgMgrException e) {
                                    excCodes.add(new Integer(e.getExceptionCode()));
                                    excStrings.add(SecureAccessException.getMessage(79)+ " value: " +  radiusSettings.get("timeout"));
                               }
                          }catch(ClassCastException e){
                                   excCodes.add(new Integer(21));
                                   excStrings.add(SecureAccessException.getMessage(79)+ " value: " +  radiusSettings.get("timeout"));
                          }
                    }
                    // The host line is sent first, then the key, auth-port and acct-port for that
                    // same host. These follow-up commands run even if adding the host failed,
                    // because that failure is only recorded.
                    if (radiusSettings.containsKey("hostIP")) {
                         try{
                               String hostIP = (String)(radiusSettings.get("hostIP"));
                               try {
                                  res = sendCLICommand(devId,"radius-server host "+hostIP);
                                  if (!res.trim().equals("")) {
                                     excCodes.add(new Integer(16));
                                     excStrings.add(SecureAccessException.getMessage(83)+ " for host " +  hostIP +", error message: "+res.trim());
                                  }
                               } catch (CfgMgrException e) {
                                       excCodes.add(new Integer(e.getExceptionCode()));
                                       excStrings.add(SecureAccessException.getMessage(83)+ " for host "  +  radiusSettings.get("hostIP"));
                               }
                         // secretKey is used only together with hostIP. It is sent as
                         // "radius-server host <host> key <key>", and the error texts include the
                         // key value.
                         if (radiusSettings.containsKey("secretKey")) {
                             try{
                                  String secretKey = (String)(radiusSettings.get("secretKey"));
                                  try {
                                     res = sendCLICommand(devId,"radius-server host "+hostIP+" key "+secretKey);
                                     if (!res.trim().equals("")) {
                                        excCodes.add(new Integer(16));
                                        excStrings.add(SecureAccessException.getMessage(80)+ " for host "+hostIP + ", value: " +  secretKey +", error message: "+res.trim());
                                     }
                                  } catch (CfgMgrException e) {
                                          excCodes.add(new Integer(e.getExceptionCode()));
                                          excStrings.add(SecureAccessException.getMessage(80)+ " for host "+hostIP  +", value: "+ radiusSettings.get("secretKey"));
                                  }
                             }catch(ClassCastException ex){
                                     excCodes.add(new Integer(21));
                                     excStrings.add(SecureAccessException.getMessage(80)+ " value: "  +  radiusSettings.get("secretKey"));
                             }
                         }
                         if (radiusSettings.containsKey("authPort")) {
                             try{
                                   int authPort = ((Integer)(radiusSettings.get("authPort"))).intValue();
                                   try {
                                      // authPort 1812 sends "radius-server host <host> auth-port
                                      // 1812"; a non-Integer value records code 21 with message
                                      // 81.
                                      res = sendCLICommand(devId,"radius-server host "+hostIP+" auth-port "+authPort);
                                      if (!res.trim().equals("")) {
                                         excCodes.add(new Integer(16));
                                         excStrings.add(SecureAccessException.getMessage(81)+ " for host "+hostIP +", value: "+ authPort +", error message: "+res.trim());
                                     }
                                   } catch (CfgMgrException e) {
                                            excCodes.add(new Integer(e.getExceptionCode()));
                                            excStrings.add(SecureAccessException.getMessage(81)+ " for host "+hostIP  +", value: "+ radiusSettings.get("authPort"));
                                   }
                             }catch(ClassCastException ex){
                                     excCodes.add(new Integer(21));
                                     excStrings.add(SecureAccessException.getMessage(81)+ " value: " +  radiusSettings.get("authPort"));
                             }
                         }
                         if (radiusSettings.containsKey("acctPort")) {
                             try{
                                   int acctPort = ((Integer)(radiusSettings.get("acctPort"))).intValue();
                                   try {
                                      // acctPort 1813 sends "radius-server host <host> acct-port
                                      // 1813"; a non-Integer value records code 21 with message
                                      // 82.
                                      res = sendCLICommand(devId,"radius-server host "+hostIP+" acct-port "+acctPort);
                                      if (!res.trim().equals("")) {
                                         excCodes.add(new Integer(16));
                                         excStrings.add(SecureAccessException.getMessage(82)+ " for host "+hostIP+", value: "+ acctPort +", error message: "+res.trim());
                                     }
                                   } catch (CfgMgrException e) {
                                            excCodes.add(new Integer(e.getExceptionCode()));
                                            excStrings.add(SecureAccessException.getMessage(82)+ " for host "+hostIP + ", value: "+ radiusSettings.get("acctPort"));
                                   }
                             }catch(ClassCastException ex){
                                     excCodes.add(new Integer(21));
                                     excStrings.add(SecureAccessException.getMessage(82)+ " value: " +  radiusSettings.get("acctPort"));
                             }
                         }
                         }catch(ClassCastException e){
                                 // A hostIP that is not a String records code 21 with message 83,
                                 // and the key and port settings of that map are then skipped.
                                 excCodes.add(new Integer(21));
                                 excStrings.add(SecureAccessException.getMessage(83)+ " for host "  +  radiusSettings.get("hostIP"));
                         }
                    }
                    if (radiusSettings.containsKey("noHostIP")){
                       try{
                            String hostIP = (String)(radiusSettings.get("noHostIP"));
                            try {
                               res = sendCLICommand(devId,"no radius-server host "+hostIP);
                               if (!res.trim().equals("")) {
                                  excCodes.add(new Integer(16));
                                  excStrings.add(SecureAccessException.getMessage(84)+ " for host " +  hostIP +", error message: "+res.trim());
                               }
                            } catch (CfgMgrException e) {
                                    excCodes.add(new Integer(e.getExceptionCode()));
                                    excStrings.add(SecureAccessException.getMessage(84)+ " for host "  +  radiusSettings.get("noHostIP"));
                            }
                            if (radiusSettings.containsKey("noSecretKey")) {
                               try{
                                  String secretKey = (String)(radiusSettings.get("noSecretKey"));
                                  try {
                                     // The key removal is sent after the host removal and is
                                     // recorded separately: a failure carries message 85 with the
                                     // host and key value.
                                     res = sendCLICommand(devId,"no radius-server host "+hostIP+" key "+secretKey);
                                     if (!res.trim().equals("")) {
                                        excCodes.add(new Integer(16));
                                        excStrings.add(SecureAccessException.getMessage(85)+ " for host "+hostIP + ", value: " +  secretKey +", error message: "+res.trim());
                                     }
                                  } catch (CfgMgrException e) {
                                           excCodes.add(new Integer(e.getExceptionCode()));
                                           excStrings.add(SecureAccessException.getMessage(85)+ " for host "+hostIP  +", value: "+ radiusSettings.get("noSecretKey"));
                                  }
                               }catch(ClassCastException ex){
                                  excCodes.add(new Integer(21));
                                  excStrings.add(SecureAccessException.getMessage(85)+ " value: "  +  radiusSettings.get("noSecretKey"));
                               }
                           }
                       }catch(ClassCastException e){
                               excCodes.add(new Integer(21));
                               excStrings.add(SecureAccessException.getMessage(84)+ " for host "  +  radiusSettings.get("noHostIP"));
                       }
                    }
                    // Host options given without hostIP or noHostIP have no host to attach to.
                    // They are not sent, and a single code 10 with message 86 is recorded for the
                    // map.
                    if((!radiusSettings.containsKey("noHostIP"))&&(!radiusSettings.containsKey("hostIP"))&&
                       ((radiusSettings.containsKey("acctPort"))||(radiusSettings.containsKey("authPort"))||
                                                                  (radiusSettings.containsKey("secretKey")))){
                           excCodes.add(new Integer(10));
                           excStrings.add(SecureAccessException.getMessage(86));
                    }
                }
            }
            // activateAuthenticator true switches the authenticator on for the whole device with
            // "aaa port-access authenticator active"; false records code 21 with message 87.
            if (values.containsKey("activateAuthenticator")) {
               try{
                  val = (Boolean)values.get("activateAuthenticator");
                  if (val.booleanValue()) {
                      try{
                          res = sendCLICommand(devId,"aaa port-access authenticator active");
                          if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(87)+ "- value: " + val +", error message: "+res.trim());
                          }
                      }catch(CfgMgrException e){
                              excCodes.add(new Integer(e.getExceptionCode()));
                              excStrings.add(SecureAccessException.getMessage(87)+ " - value " + values.get("activateAuthenticator"));
                      }
                  }
                  else{
                     excCodes.add(new Integer(21));
                     excStrings.add(SecureAccessException.getMessage(87)+ "- value " + val);
                  }
               }catch(ClassCastException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(87)+ "- value " + values.get("activateAuthenticator"));
               }
            }
            // inActivateAuthenticator true sends "no aaa port-access authenticator active" after
            // any activation, so the device ends with it off when both are true.
            if (values.containsKey("inActivateAuthenticator")) {
               try{
                  val = (Boolean)values.get("inActivateAuthenticator");
                  if (val.booleanValue()) {
                      try{
                          res = sendCLICommand(devId,"no aaa port-access authenticator active");
                          if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(88)+ "- value: " + val +", error message: "+res.trim());
                          }
                      }catch(CfgMgrException e){
                              excCodes.add(new Integer(e.getExceptionCode()));
                              excStrings.add(SecureAccessException.getMessage(88)+ " - value " + values.get("inActivateAuthenticator"));
                      }
                  }
                  else{
                     excCodes.add(new Integer(21));
                     excStrings.add(SecureAccessException.getMessage(88)+ "- value " + val);
                  }
               }catch(ClassCastException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(88)+ "- value " + values.get("inActivateAuthenticator"));
               }
            }
            if (values.containsKey("dhcpAddr")) {
               try{
                  // dhcpAddr is a String sent as "aaa port-access web-based dhcp-addr <value>". A
                  // non-String value records code 21 with message 89.
                  String dhcpAddr = (String)values.get("dhcpAddr");
                  try{
                     res = sendCLICommand(devId,"aaa port-access web-based dhcp-addr "+dhcpAddr);
                     if (!res.trim().equals("")) {
                           excCodes.add(new Integer(16));
                           excStrings.add(SecureAccessException.getMessage(89)+ "- value: " + dhcpAddr +", error message: "+res.trim());
                     }
                  }catch(CfgMgrException e){
                          excCodes.add(new Integer(e.getExceptionCode()));
                          excStrings.add(SecureAccessException.getMessage(89)+ " - value " + values.get("dhcpAddr"));
                  }
               }catch(ClassCastException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(89)+ " - value " + values.get("dhcpAddr"));
               }
            }
            if (values.containsKey("dhcpLease")) {
               try{
                  // dhcpLease 10 sends "aaa port-access web-based dhcp-lease 10"; failures carry
                  // message 90.
                  int dhcpLease = ((Integer)values.get("dhcpLease")).intValue();
                  try{
                     res = sendCLICommand(devId,"aaa port-access web-based dhcp-lease "+dhcpLease);
                     if (!res.trim().equals("")) {
                           excCodes.add(new Integer(16));
                           excStrings.add(SecureAccessException.getMessage(90)+ "- value: " + dhcpLease +", error message: "+res.trim());
                     }
                  }catch(CfgMgrException e){
                           excCodes.add(new Integer(e.getExceptionCode()));
                           excStrings.add(SecureAccessException.getMessage(90)+ " - value " + values.get("dhcpLease"));
                  }
               }catch(NumberFormatException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(90)+ " - value " +  values.get("dhcpLease"));
               }
            }
            if (values.containsKey("addrFormat")) {
               try{
                  // addrFormat maps 1 to 8 onto the MAC address formats in the switch. Example: 6
                  // sends "aaa port-access mac-based addr-format single-dash-uppercase".
                  int format = ((Integer)values.get("addrFormat")).intValue();
                  formatStr = "";
                  switch(format){
                      case 1:
                          formatStr = "no-delimiter";
                          break;
                      case 2:
                          formatStr = "single-dash";
                          break;
                      case 3:
                          formatStr = "multi-dash";
                          break;
                      case 4:
                          formatStr = "multi-colon";
                          break;
                      case 5:
                          formatStr = "no-delimiter-uppercase";
                          break;
                      case 6:
                          formatStr = "single-dash-uppercase";
                          break;
                      case 7:
                          formatStr = "multi-dash-uppercase";
                          break;
                      case 8:
                          formatStr = "multi-colon-uppercase";
                          break;
                      default:
                          break;
                   }
                   // An unmapped number such as 0 or 9 leaves formatStr empty, so nothing is sent
                   // and code 21 with message 91 is recorded.
                   if (!formatStr.equals("")){
                       try{
                           res = sendCLICommand(devId,"aaa port-access mac-based addr-format "+formatStr);
                           if (!res.trim().equals(""))
                           {
                                 excCodes.add(new Integer(16));
                                 excStrings.add(SecureAccessException.getMessage(91)+ "- value: " + formatStr +", error message: "+res.trim());
                           }
                       }catch(CfgMgrException e){
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(91)+ "- value " + values.get("addrFormat"));
                       }
                   }
                   else{
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(91)+ "- value " +  values.get("addrFormat"));
                   }
               }catch(NumberFormatException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(91)+ "- value " +  values.get("addrFormat"));
               }
            }
            if (values.containsKey("enableAccounting")) {
               try{
                  // enableAccounting true sends "aaa accounting network start-stop radius";
                  // failures use message 198.
                  val = (Boolean)values.get("enableAccounting");
                  if (val.booleanValue()) {
                      try{
                          res = sendCLICommand(devId,"aaa accounting network start-stop radius");
                          if (!res.trim().equals("")) {
                              excCodes.add(new Integer(16));
                              excStrings.add(SecureAccessException.getMessage(198)+ " value " + val +", error message: "+res.trim());
                          }
                      }catch(CfgMgrException e){
                              excCodes.add(new Integer(e.getExceptionCode()));
                              excStrings.add(SecureAccessException.getMessage(198)+ " value " + values.get("enableAccounting"));
                      }
                  }
                  else{
                     excCodes.add(new Integer(21));
                     excStrings.add(SecureAccessException.getMessage(198)+ " value " + val);
                  }
               }catch(ClassCastException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(198)+ " value " + values.get("enableAccounting"));
               }
            }
            if (values.containsKey("disableAccounting")) {
               try{
                  // disableAccounting true sends "no aaa accounting network" after any enable;
                  // failures use message 197. Both keys true therefore leaves accounting off.
                  val = (Boolean)values.get("disableAccounting");
                  if (val.booleanValue()) {
                      try{
                          res = sendCLICommand(devId,"no aaa accounting network");
                          if (!res.trim().equals("")) {
                              excCodes.add(new Integer(16));
                              excStrings.add(SecureAccessException.getMessage(197)+ " value " + val +", error message: "+res.trim());
                          }
                      }catch(CfgMgrException e){
                              excCodes.add(new Integer(e.getExceptionCode()));
                              excStrings.add(SecureAccessException.getMessage(197)+ " value " + values.get("disableAccounting"));
                      }
                  }
                  else{
                     excCodes.add(new Integer(21));
                     excStrings.add(SecureAccessException.getMessage(197)+ " value " + val);
                  }
               }catch(ClassCastException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(197)+ " value " + values.get("disableAccounting"));
               }
            }
            if (values.containsKey("802_1xAuthProtocol")) {
               try{
                  // 802_1xAuthProtocol maps 1 to "local", 2 to "chap-radius" and 3 to
                  // "eap-radius". Example: 3 sends "aaa authentication port-access eap-radius".
                  // Other numbers record code 21 with message 199.
                  int format = ((Integer)values.get("802_1xAuthProtocol")).intValue();
                  formatStr = "";
                  switch(format){
                      case 1:
                          formatStr = "local";
                          break;
                      case 2:
                          formatStr = "chap-radius";
                          break;
                      case 3:
                          formatStr = "eap-radius";
                          break;
                      default:
                          break;
                   }
                   if (!formatStr.equals("")){
                       try{
                           res = sendCLICommand(devId,"aaa authentication port-access "+formatStr);
                           if (!res.trim().equals(""))
                           {
                                 excCodes.add(new Integer(16));
                                 excStrings.add(SecureAccessException.getMessage(199)+ "- value: " + formatStr +", error message: "+res.trim());
                           }
                       }catch(CfgMgrException e){
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(199)+ "- value " + values.get("802_1xAuthProtocol"));
                       }
                   }
                   else{
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(199)+ "- value " +  values.get("802_1xAuthProtocol"));
                   }
               }catch(NumberFormatException e){
                       excCodes.add(new Integer(21));
                       excStrings.add(SecureAccessException.getMessage(199)+ "- value " +  values.get("802_1xAuthProtocol"));
               }
            }

            } catch (RuntimeException re) {
                // On an unchecked exception the session is closed and the exception rethrown.
                // "write memory" is then not sent, and the failures collected so far are dropped
                // with the lists.
                closeCLISession();
                throw re;
            }
            // "write memory" is always sent last, even when errors were collected. Every setting
            // the device accepted is therefore saved whether or not an exception follows. Its
            // reply is not checked. A CfgMgrException from it is added to the error list with its
            // own code.
            try{
                res = sendCLICommand(devId,"write memory");
            } catch (CfgMgrException e) {
                excCodes.add(new Integer(e.getExceptionCode()));
                excStrings.add("write memory - error message: " + e.getMessage());
            }
             // Closed before any exception is built, so the session is released (unless keep-alive
             // is set) whether or not errors follow.
             closeCLISession();
             // Throws only when at least one failure was collected and both lists have the same
             // length; with no failures the method returns normally. Every error branch adds to
             // both lists together, which keeps the lengths equal.
             if ((excCodes.size()==excStrings.size())&&(excStrings.size()>0)) {
                int[] iCode = new int[excStrings.size()];
                String[] ctxt = new String[excStrings.size()];
                for (int i = 0; i < excStrings.size(); i++) {
                    iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
                    // Codes and texts are copied by index, so iCode[i] belongs to ctxt[i].
                    // Example: a rejected auth VLAN followed by a false reauthenticate flag gives
                    // iCode {16, 21} with the matching texts.
                    ctxt[i] = new String((String) excStrings.elementAt(i));
                }
                // One exception reports every failure of the call at once, in the order the
                // commands were attempted, with "write memory" failures last.
                SecureAccessException sae = new SecureAccessException(iCode, ctxt);
                throw sae;
            }
        }
    }
}
