/*
 * Drives an H3C-style switch CLI: it logs in, enters system-view, turns off output paging on the
 * current VTY and turns paging back on at logout. It also collects 802.1X session details for
 * ports. getAuthenticatorSessionsthroughclinew logs in once, walks the requested ports and hands
 * each port's PortAuthInfo to getAuthenticatorSessionsthroughcli. That method parses display dot1x
 * sessions, display connection and the detail for each connection index, then writes the username,
 * MAC, VLAN and online seconds back into the PortAuthInfo. isLoginCompleted and
 * currentUserVtyNumber carry state from login to executeLogoutCommand, so paging is re-enabled
 * only on the VTY where it was changed.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.cli.AbstractCliH3C;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a3ComAccessManagerCliDriver extends AbstractCliH3C
{

	private static final String USER_INTERFACE_VTY = "user-interface vty";
	private static final String NO_PAGE = "screen-length 0";
	private static final String ENABLE_PAGE = "undo  screen-length";

	/*
	 * <__display users><Cr><Lf> UI AuthenType UserName
	 * 
	 * LoginTime IdleTime ---------------------------------------------------
	 * ---------------------------- +VTY 0 LOCAL USERNAME : xxxx 00:00:10
	 * 00:00:00 VTY 1 UNKNOWN 00:01:25 01:45:13 |<C#> VTY 2 UNKNOWN 00:01:25
	 * 00:00:00 AUX AUX 0 NONE 00:00:41 00:09:39 + : Current UI is also shown.
	 * Following are more details. VTY 0 : Idle Timeout: 20.000 minutes +
	 * Session limit: 8.
	 */
	String SHOW_USERS = "display users";

	// the VTY number of the line marked with '+' (the current session)
	String REGEX_VTY_NUMBER = "\\+.*VTY[\\t|\\s| ]*([0-9]+)";
  
	/**
	 * SP and NL match zero or more whitespace characters, so each field pattern tolerates padding
	 * around the label, the separator and the captured token; the token stops at the first
	 * character outside letters, digits, _, -, ! and @.
	 */
	String SP = "[\\s|\\t| ]*";
	String NL = "[\\n|\\r| ]*";
	String REGEX_DOT1X_USERNAME = SP + "Username" + SP + "=" + SP + "([0-9A-Za-z_\\-!@]+)" + SP + NL;
	String REGEX_DOT1X_MACADDRESS = SP + "MAC address" + SP + ":" + SP + "([0-9A-Za-z_\\-!@]+)" + SP + NL;
	String REGEX_DOT1X_MAC = SP + "MAC" + SP + "=" + SP + "([0-9A-Za-z_\\-!@]+)" + SP + NL;
	String REGEX_DOT1X_UCIINDEX = SP + "Index" + SP + "=" + SP + "([0-9A-Za-z_\\-!@]+)" + SP + NL;
	String REGEX_DOT1X_AUTHVLANID = SP + "Authorization VLAN" + SP + "=" + SP + "([0-9A-Za-z_\\-!@]+)" + SP + NL;
	/**
	 * A value such as 01h02m03s fits this capture, and that is the shape getValidTimeStrokes
	 * splits.
	 */
	String REGEX_DOT1X_TIMESTRING = SP +"Online" +SP + "="+ SP +"([0-9A-Za-z_\\-!@]+)"+ SP + NL;
	
	/**
	 * Set only after paging was disabled; executeLogoutCommand reads it to decide whether to
	 * restore paging.
	 */
	private boolean isLoginCompleted;
	private int currentUserVtyNumber;
	/*
	 * Run cli commands to disable "page" mode on the current VTY session
	 */

	protected void initializeManagerSettings()
	{
		try
		{
			// The VTY is looked up first so that the user-interface command targets this session;
			// if the lookup fails, the value is 0.
			currentUserVtyNumber = getCurrentVtyNumber();
			String response = sendCLICommand(USER_INTERFACE_VTY + " " + currentUserVtyNumber);
			response += sendCLICommand(NO_PAGE);
			response += sendCLICommand("quit");
			// Reached only when all three commands return without exception; otherwise the flag
			// stays false and logout will not try to restore paging.
			isLoginCompleted = true;
			trace(4, "SecurityCli3Com: initializeManagerSettings: Disabled page mode");
		}
		catch (CfgMgrException e)
		{
			stackTrace(1, "ERROR: Failed to disable page mode. Commands with output > 1 page WILL FAIL", e);
		}
	}

	protected int loginAsManager()
	{
		// Cleared before each attempt so that a flag left over from an earlier session cannot
		// trigger a paging restore.
		isLoginCompleted = false;
		int status = loginToDevice();

		// performLogin reports failure as -1; any other status goes on to the system-view step.
		if (status != -1)
		{

			// Entering into configuration mode

			boolean loggedInAsManager = false;

			try
			{
				// Paging is changed only if system-view returns without a command error or
				// exception; otherwise only a warning is traced.
				loggedInAsManager = !hasCommandError(sendCLICommand("system-view"));
			}
			catch (Exception e)
			{
				stackTrace(1, "Failure when try to enter system-view mode", e);
			}

			if (!loggedInAsManager)
			{
				trace(1, "WARN: Unable to enter config mode in " + m_devid.getIpAddress() + ". Configuration commands will fail");
			}
			else
			{
				initializeManagerSettings();
			}
		}
		else
		{
			trace(1, "ERROR: Failed to login to device " + m_devid.getIpAddress());
		}

		// The login status is returned even when system-view failed, so a result other than -1
		// does not prove configuration mode.
		return status;
	}

	/**
	 * Wrapper around performLogin(). Callers must check the returned status.
	 */
	protected int loginToDevice()
	{
		int res = super.performLogin();
		return res;
	}

	public int logoutFromDevice()
	{
		int res = super.performLogout();
		return res;
	}

	protected void executeLogoutCommand()
	{
		try
		{
			// Re-enters the VTY recorded at login, re-enables paging and leaves the interface
			// view.
			if (isLoginCompleted)
			{
				String response = sendCLICommand(USER_INTERFACE_VTY + " " + currentUserVtyNumber);
				response = sendCLICommand(ENABLE_PAGE);
				response = sendCLICommand("quit");
				System.out.println("executeLogoutCommand: Logging out from the device");
			}
		}
		catch (CfgMgrException e)
		{
			stackTrace(1, "Failed to enable page mode on " + m_devid.getIpAddress(), e);
		}
		finally
		{
			// The base logout runs in finally, so the session is closed whether or not paging was
			// restored.
			super.executeLogoutCommand();
		}
	}

	/**
	 * Takes the first '+' line of display users; for example, +VTY 3 yields 3. A missing match or
	 * a parse error is traced and 0 is returned, so this method never throws to its caller.
	 */
	protected int getCurrentVtyNumber()
	{
		int vty = 0;
		String response = null;
		try
		{
			response = sendCLICommand(SHOW_USERS);
			Pattern pattern = Pattern.compile(REGEX_VTY_NUMBER);
			Matcher matcher = pattern.matcher(response);
			if (matcher.find())
			{
				String vtyStr = matcher.group(1);
				vty = Integer.parseInt(vtyStr);
				trace(4, "Current users VTY session ID is: " + vty);
			}
			else
			{
				throw new CfgMgrException("Did not match pattern '" + pattern.pattern() + "i in " + response);
			}
		}
		catch (Exception e)
		{
			stackTrace(1, "ERROR: Failed to extract current user's VTY session from response " + response + ". Defaulting to " + vty, e);
		}
		return vty;
	}

	/**
	 * Sends nothing and returns null; in this driver, paging is handled by
	 * initializeManagerSettings instead.
	 */
	protected String disablePageMode() throws CfgMgrException
	{
		TracerIF m_t = this.m_t;
		trace(1, "WARN: screen disable is NOT supported in 3COM (non-H3C) devices");
		return null;
	}

    public a3ComAccessManagerCliDriver(DevID devid, TracerIF t, PropertyDB privateData)
    {
        super(devid, t, privateData);
        init();
    }
    
    public a3ComAccessManagerCliDriver(DevID devid, TracerIF t, PropertyDB privateData, int telnetTimeout, int cliTimeout)
    {
        super(devid, t, privateData, telnetTimeout, cliTimeout);
        init();
    }    

    private void init() {
    }
    
	protected HashMap portNameDescrMap = null;
	/*********************************************************************************
	
     *getAuthenticatorSessionsthroughclinew uses cli messages to get AuthenticatorSessions information	
	**********************************************************************************/	
	   protected  HashMap    getAuthenticatorSessionsthroughclinew(DevID devId, HashMap pList, Vector ports, HashMap portNameDescrMap) throws CfgMgrException
	   

	    {
	        HashMap authPortList = pList;
	        Vector portArray = ports;
	         String  port  = ""; 

	        HashMap portAuthCollection = null;
		
		    
		     //loopy thru ports....
		
			loginAsManager();

             for (int l=0; l<portArray.size(); l++)
			 {
			 	
				    port = (String)portArray.get(l);
                   System.out.println("port string " +port );
				   
				    // A port with no entry in the maps is skipped. Any exception for a port, such
				    // as a non-numeric port string, is printed and the loop continues with the
				    // next port.
				    try
						   {
						   	 // need to get the portnumber as key from portnamedescrMap
						    //if we need to check whether the key exist before using it
							System.out.println("tring to get the portauth collection");
                             
                          portAuthCollection = (HashMap)authPortList.get(portNameDescrMap.get(new Integer(port)));
                           
                          System.out.println("Port AuthCollection info " + portAuthCollection );
                           if ( portAuthCollection != null)
						    {
                                PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(new Integer(1));
							   if( p != null)
							   	{
							   		System.out.println("Old Port Name value "  + p.getPortName());
									String PortName = p.getPortName();
                                    // The first 15 characters of the stored port name are dropped,
                                    // and the remainder becomes the interface argument of the
                                    // dot1x command.
                                    PortName = PortName.substring(15);
									System.out.println("New Port Name value "  + PortName);
									getAuthenticatorSessionsthroughcli(devId, p, PortName);
							   		
							   	}
                                
                                portAuthCollection.put(new Integer(1), p );
                                // The per-port map is stored again under p.getPortName(), which
                                // can differ from the key it was found under.
                                authPortList.put(p.getPortName(),portAuthCollection);
							 }
						   }
						   catch ( Exception e)
						   	{
						   	     System.out.println( "Esception caught in getAuthenticatorSessionsthroughclinew");
							     
						   	 }

			 	}		
			 logoutFromDevice();
			 return (authPortList);
 
	    }
	/*********************************************************************************
	
     * getAuthenticatorSessionsthroughcli() gets the session info for the port
	 
	 * parses the device output for the client MAC, user identity and session time 
	 * and populates the session info list of the port 
	 
     * starts with display dot1x sessions interface GigabitEthernet <port>, then uses display connection
	 * to get the ucibindex of the authenticated session and its session information.
	 
	**********************************************************************************/	
	   public PortAuthInfo  getAuthenticatorSessionsthroughcli(DevID devId, PortAuthInfo p, String PortName) throws CfgMgrException
	   

	    {
	         System.out.println("COm3AccessManagerCliDriver :: Inside getAuthenticatorSessions method");
		    int i = 0;		
		    String uciindexs = "";
            
		    String Username = "", Macaddr = "";
			int sessionStatus = 5;
			String timeStr = "";
			String validTimeStr = "";
			int qos = 0;		// FIXME: retrieve properly,   is there any Qs value in the above messages ?
			int rateLimit = 0;	// FIXME: retrieve properly   is there any rate limit values in the above messages ?
			
			String authVlanId = "";

           	String cmdToSend =  "display dot1x sessions interface GigabitEthernet " + PortName;
		   
			Integer nauthvlanId =0;
			
			String response = sendCLICommand(cmdToSend);
			System.out.println("Sleeping for 100 ms  top get the response");
			try {
	                 Thread.currentThread().sleep(2000);
	            System.out.println("response for cli command  '" + cmdToSend + "' is " + response);
	            } catch(Exception e) {}

			// Each loop over the matches keeps only the last value, so when a port has several
			// sessions, only the last MAC is searched for.
			List<List<String>> Macaddresses =  getAllMatchingGroups( response, REGEX_DOT1X_MACADDRESS);

			System.out.println("No .of Mac addresses got for the conncetion "+Macaddresses.size());
			if(Macaddresses.size() ==0)
			{
			  p.setAuthStatus(2);
			  return null;

			}

			for(i = 0; i < Macaddresses.size();i++)
			{
				List<String> macaddr = Macaddresses.get(i);
				Macaddr = macaddr.get(0); 
				System.out.println("Macaddr"+Macaddr);			
			}
			
			cmdToSend = "display connection";

			response = sendCLICommand(cmdToSend);
	        System.out.println("response for 2nd cli command is " + response);

			// Each listed connection index is queried in turn, and a connection is used only if
			// its MAC equals the MAC found on the port.
			List<List<String>> Uciindexes =  getAllMatchingGroups( response, REGEX_DOT1X_UCIINDEX);
			
				for(int u = 0; u < Uciindexes.size();u++)
				{
					List<String> uciindex = Uciindexes.get(u);
					System.out.println("ucibindex value got " +uciindex.get(0) );
					String response2 = sendCLICommand( "display connection ucibindex "+uciindex.get(0) );
					System.out.println("command send to device display connection ucibindex "+uciindex.get(0) );
				    System.out.println( "Response2 for the ucibindex command is " +response2);

				    String Macaddr1 = "";

					List<List<String>> MacAddresses =  getAllMatchingGroups( response2, REGEX_DOT1X_MAC);

					System.out.println("No .of Mac addresses got for the connection "+MacAddresses.size());

				    if(MacAddresses.size() ==0)
					{
					  continue;
					}

					for(i = 0; i < MacAddresses.size();i++)
					{
						List<String> macaddr = MacAddresses.get(i);
						Macaddr1 = macaddr.get(0); 
						System.out.println("Macaddr"+Macaddr);	
						System.out.println("Macaddr1"+Macaddr1);		
					}

					if(!Macaddr.equals(Macaddr1))
					{
						System.out.println("The Macaddress got now is not the one we are looking for ");
						continue;
					}

					List<List<String>> Usernames =  getAllMatchingGroups( response2, REGEX_DOT1X_USERNAME);

					for(i = 0; i < Usernames.size();i++)
					{
						List<String> Usernameinner = Usernames.get(i);
						Username = Usernameinner.get(0); 
						System.out.println("Username"+Username);			
					}
					List<List<String>> AuthVlanIdList =  getAllMatchingGroups( response2, REGEX_DOT1X_AUTHVLANID);
			
					for(i = 0; i < AuthVlanIdList.size();i++)
					{
						List<String> AuthvlanIds = AuthVlanIdList.get(i);
						authVlanId = AuthvlanIds.get(0); 
						System.out.println("Authvlanid"+authVlanId);	
						// A VLAN capture that is not numeric throws NumberFormatException out of
						// this method.
						nauthvlanId= new Integer(authVlanId);
					}
					List<List<String>> TimeList =  getAllMatchingGroups( response2, REGEX_DOT1X_TIMESTRING);
					
					for(i = 0; i < TimeList.size();i++)
					{
						List<String> Timestrings = TimeList.get(i);
						timeStr = Timestrings.get(0); 
						System.out.println("TimeString"+timeStr);			
					}
					validTimeStr = getValidTimeStrokes(timeStr);
					
					SessionInfo[] sessionList = p.getSessionInfoList();
					SessionInfo session = new SessionInfo(Username,Macaddr,"authenticated",validTimeStr,qos,rateLimit);
					
					// A new one-element array replaces the existing list, so each matched
					// connection overwrites the one before and p ends up with a single session;
					// status 1 and client 1 are set alongside it.
					sessionList = new SessionInfo[1];
					sessionList[0] = session;
					p.setSessionInfoList(sessionList);
				 	p.setAuthClient(1);
					p.setVlanId(nauthvlanId);
					p.setAuthStatus(1);
				
				}
			return p;
		}
	   /**
	   * Method converts a time-string in terms of Hrs, mins, sec to seconds
	   * @param timeStr - time-string
	   * @return timeStr equivalent value in sec
	   */
      protected String getValidTimeStrokes(String timeStr)
    	{
    		String[] time = timeStr.split("[A-Za-z]");
    		Integer hours =new Integer(time[0]) ;
    		Integer mins = new Integer(time[1]);
    		Integer secs = new Integer(time[2]);
    		Integer validTimeSec = hours*60*60+mins*60+secs;
    		System.out.println("validtimeSec" + validTimeSec);
    		timeStr = validTimeSec.toString();
    		System.out.println("timeStr" + timeStr);
    		return timeStr;
    	}
}
