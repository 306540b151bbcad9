/*
 * Reads per-port MAC-based and web-based authentication state from a device's CLI output, and
 * applies port-access, RADIUS, accounting and authentication settings taken from a parameter map.
 * Each of the two get methods opens a CLI session and runs a status command, a clients command and
 * a config command. Each response goes to a column parser, and all three fill one shared map: port
 * name maps to an inner map, which maps auth type (2 for mac, 3 for web) to a PortAuthInfo.
 * parseAuthPortAccess creates the PortAuthInfo entries, while the clients and config parsers only
 * update entries that already exist, so it must run first. setAccessParams turns map keys into CLI
 * commands, collects every failure, saves the configuration, and then throws one
 * SecureAccessException that lists the failures.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The session, command, trace, MIB, port-index and column-offset helpers called below
 * (openCLISession, sendCLICommand, closeCLISession, trace, getMib, getPortIndexDescrMap,
 * tokenDelimFind) and the m_t field are not declared here, so they come from
 * SecurityCommonCliDriver or its ancestors.
 */
public class SecurityMakoFlCliDriver extends SecurityCommonCliDriver{
	
	/**
	 * Returns true for any device without reading devIf.
	 */
	public boolean myDevice(DeviceDataIF devIf){
		return true;
	}
	
	/**
	 * Fills pList with the mac-auth ports, their clients and their VLAN config, and returns it.
	 * The same map object is passed to all three parsers and is changed in place, so the returned
	 * map and pList are the same object unless pList was null. Although the method declares
	 * Exception, every failure inside is caught here, and the caller then gets whatever state the
	 * map had reached.
	 */
	public HashMap getMacAuthPortInfo(DevID devId, HashMap pList) throws Exception
    {
		HashMap macAuthPortList = pList;
		try
       {
            String res = "";
            
            // The session is opened inside the try, so a failed open still reaches the catch and
            // its closeCLISession. Every exit path below, including the early return, closes the
            // session.
            openCLISession(devId, 0);
            
            //Check whether mac authentication is supported.
        	res = sendCLICommand(devId, "show port-access mac-based");
        	trace(8, "mac-auth :\n !!!!!" + res, m_t);
        	// A reply containing "Invalid input" is taken as the device rejecting the command. The
        	// exception thrown for it is caught by this method's own catch, so the caller gets
        	// pList back with no mac entries rather than an error.
        	if (res.indexOf("Invalid input") != -1 )
        	{
        		throw new Exception("Device does not support mac-based authentication");
        	}
        	// Adds one PortAuthInfo per port row under auth type 2. Later steps look up ports by
        	// name and type, so a port missing from this table gets no clients or VLAN ids.
        	macAuthPortList = parseAuthPortAccess(res, "mac", pList);
        	// The size check covers the whole map. If pList already holds web-auth ports, the map
        	// is not empty, so the clients and config commands still run even when no mac rows
        	// were found. A null map comes back only if pList itself was null.
        	if (macAuthPortList!=null && macAuthPortList.size() == 0)
        	{
        		//No mac authentication set.
        		closeCLISession();
        		return macAuthPortList;
        	}
        	
        	//Now get the clients
        	res = sendCLICommand(devId, "show port-access mac-based clients");
        	trace(8, "mac-auth clients:\n" + res, m_t);
        	// Appends one SessionInfo per client row to the mac entry of the matching port. Rows
        	// for ports that the previous step did not add are dropped.
        	macAuthPortList = parseAuthPortAccessClients(res, macAuthPortList, "mac");
			
        	//Now get the port configuration
        	res = sendCLICommand(devId, "show port-access mac-based config");
        	trace(8, "mac-auth config:\n" + res, m_t);
        	// Copies the unauthorized and authorized VLAN columns into the mac entries already in
        	// the map.
        	macAuthPortList = parseAuthPortAccessConfig(res, macAuthPortList, "mac");
        	
        	closeCLISession();
		}
		catch (Exception e)
		{
			// Any failure ends here: the unsupported-command check, a parser's substring running
			// past a short row, or a CLI error. The session is closed, and the map is returned
			// with whatever the earlier steps had already written into it.
			closeCLISession();
		}
    	return macAuthPortList;
    }
	/**
	 * Web-based counterpart of getMacAuthPortInfo. It uses the web-based commands and auth type 3,
	 * and has the same early return, the same swallowed failures and the same in-place filling of
	 * pList.
	 */
	public HashMap getWebAuthPortInfo(DevID devId, HashMap pList) throws Exception
    {
        HashMap webAuthPortList =pList;
        try
        {
            String res = "";

            openCLISession(devId, 0);

        	res = sendCLICommand(devId, "show port-access web-based");
        	trace(8, "web-auth:\n" + res, m_t);
        	// Same rejection test as the mac path. The exception goes to this method's catch and
        	// is not passed to the caller.
        	if (res.indexOf("Invalid input") != -1 )
        	{
        		throw new Exception("Device does not support web-based authentication");
        	}
        	webAuthPortList = parseAuthPortAccess(res, "web", pList);
        	
			// Empty means no web or other port entries at all. With mac ports already in the
			// shared map, the clients and config commands run anyway.
			if (webAuthPortList!=null && webAuthPortList.size() == 0)
        	{
        		//No web authentication set.
        		closeCLISession();
        		return webAuthPortList;
        	}
			
        	//Now here get port client if there.
        	res = sendCLICommand(devId, "show port-access web-based clients");
        	trace(8," web-auth clients:\n" + res, m_t);
        	// For web rows the client parser reads an extra client-name column. It may also call
        	// getMib for each session whose time is not a plain number, so this step can issue
        	// SNMP reads while the CLI session stays open.
        	webAuthPortList = parseAuthPortAccessClients(res, webAuthPortList, "web");
        	
        	//Now get the port configuration
        	res = sendCLICommand(devId, "show port-access web-based config");
        	trace(8, "web-auth config:\n" + res, m_t);
        	webAuthPortList = parseAuthPortAccessConfig(res, webAuthPortList, "web");
			
        	// Closing here, and not after the catch, keeps the close on each path exactly once:
        	// success closes here, and failure closes in the catch.
        	closeCLISession();
        }
        catch (Exception e)
        {
            closeCLISession();
        }
        return webAuthPortList;
    }
	
	/**
	 * Parses a client table in three phases: find the header line, take column start offsets from
	 * the ruler line, then cut each data row at those offsets. Each row becomes one SessionInfo
	 * added to the PortAuthInfo stored under its port name and the auth type for type. Rows whose
	 * port or auth type has no entry in pList are dropped. A null response returns pList
	 * unchanged.
	 */
	private HashMap parseAuthPortAccessClients(String response, HashMap pList, String type) throws Exception
	{
		HashMap webAuthPortList = pList;
		String res = "";
		if (response == null)
	    {
	      return webAuthPortList;
	    }
	    // Lines are split on carriage returns only, so each piece may still start with a line
	    // feed. The header search splits on whitespace and is not affected, and wrapped rows are
	    // trimmed before they are joined.
	    StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
	    boolean access = false;
	    String client = "";
	    String port = "";
	    
	    String clientName = "";
	    String macAddress = "";
	    String sessionStatus = "";
	    String time = "";
	    String timeUnit = "secs";
	    
	    while (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      StringTokenizer strTokenizerLine = new StringTokenizer(res);
	      // Tokens are taken two at a time without overlap. The header is therefore found only
	      // when "Port" sits at an odd position and is directly followed by "Client" for web or
	      // "MAC" for mac, compared without case. On a line with an odd token count, the last pair
	      // reuses the client value left from the previous pair or line.
	      while (strTokenizerLine.hasMoreElements())
	      {
	        port = strTokenizerLine.nextToken();
	        if (strTokenizerLine.hasMoreElements())
	        	client = strTokenizerLine.nextToken();
	        if ((type.equals("web") && port.equalsIgnoreCase("port") && client.equalsIgnoreCase("client")) || (type.equals("mac") && port.equalsIgnoreCase("port") && client.equalsIgnoreCase("mac")))
	        {
	  	      access = true;
	  	      break;
	        }
	      }
	      if (access)
	        break;
	    }
	    
	    // If no header was found, the tokenizer is already exhausted, this block is skipped and
	    // the map is returned untouched.
	    if (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      // If the line right after the header holds no "--", the header wraps onto more lines.
	      // The loop then moves to the first line whose trimmed text starts with "-", joins the
	      // trimmed line just before it with that ruler line, and sets access to false so that
	      // every data row is also read as two lines.
	      if (res.indexOf("--") == -1)
	      {
	    	  while (strTokenizer.hasMoreElements())
	    	  {
	    		  String prevToken = res;
	    		  res = strTokenizer.nextToken();
	    		  if (res.trim().startsWith("-"))
	    		  {
	    			  res = prevToken.trim() + res.trim();
	    			  access = false;
	    			  break;
	    		  }
	    	  }
	      }
	      // The result is used below only as column start offsets: column k is cut from
	      // position[k] up to position[k+1], and the time column runs from its offset to the end
	      // of the row.
	      int[] position = tokenDelimFind(res);
	      while (strTokenizer.hasMoreElements())
	      {
	    	
	    	// In wrapped mode a data row is two trimmed pieces joined together. A trailing piece
	    	// with no partner ends the loop without being parsed. In unwrapped mode the piece is
	    	// used as is, including any leading line feed.
	    	if (!access)
	    	{
	    		//Header spans two lines, so each row is joined from two lines
	    		res = strTokenizer.nextToken().trim();
	    		if (!strTokenizer.hasMoreElements())
	    			break;
	    		res = res + strTokenizer.nextToken().trim();
	    	}
	    	else
	    	{
	    		res = strTokenizer.nextToken();
	    	}
	        StringTokenizer strTokenizerLine = new StringTokenizer(res);
	        int i = 0;
	        // A row with no tokens, such as a blank line between the table and the prompt, ends
	        // parsing of the whole table and returns the map as it is.
	        if (!strTokenizerLine.hasMoreElements())
	          return webAuthPortList;
	        // Fields are read left to right, with i moving one column each time: port, then client
	        // name for web only, then MAC address, session status and time. A row shorter than an
	        // offset makes substring throw StringIndexOutOfBoundsException, which leaves this
	        // method and ends in the caller's catch.
	        while (strTokenizerLine.hasMoreElements() && i < position.length)
	        {
	        	port = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "port: " + port, m_t);
	        	if (type.equals("web"))
	        	{
	        		clientName = res.substring(position[i], position[i + 1]).trim();
	        		i++;
	        		trace(8,"\t clientName: " + clientName, m_t);
	        	}
	        	macAddress = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "\t macAddress: " + macAddress, m_t);
	        	sessionStatus = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "\t sessionStatus: " + sessionStatus, m_t);
	        	time = res.substring(position[i]).trim();
	        	i++;
	        	trace(8, "\t time: " + time, m_t);
	        	// t stays true only when the trimmed time column parses as an integer. The parsed
	        	// value is thrown away; only the test matters.
	        	boolean t = true;
	        	try
	        	{
	        		new Integer(time).intValue();
	        	}
	        	catch (Exception e)
	        	{
	        		t = false;
	        	}
	        	// If the SNMP lookup fails in any way, "0" is recorded. Web rows whose time is
	        	// already numeric fall through to the else branch and are stored as read, because
	        	// a plain number has no space and therefore no unit.
	        	if (type.equals("web") && !t)
	        	{
	        		//for web-auth a non-numeric time is read via SNMP instead
	        		try
	        		{
	        			time = getSessionTimeWebAuth(port, macAddress);
	        		}
	        		catch (Exception exp)
	        		{
	        			time = "0";
	        		}
	        	}
	        	else
	        	{
		        	// Unit handling for mac rows and numeric web rows: the text after the first
		        	// space is the unit, and the text before it is the number. For example, "5
		        	// mins" becomes 5*60 = "300", "2 hrs" or "2 hours" becomes 2*3600 = "7200",
		        	// "30 secs" becomes "30", and a plain "45" stays "45". A number that does not
		        	// parse keeps its own text, with the unit removed.
		        	time = time.trim();
		        	timeUnit = "secs";
		        	if (time.indexOf(" ") != -1 ) 
		        	{
		        		timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
		        		time = time.substring(0, time.indexOf(" ")); 
		        	}
		        	if (timeUnit.equalsIgnoreCase("mins"))
		        	{
		        		try
		        		{
		        			time = new Integer(new Integer(time).intValue()*60).toString();
		        		}
		        		catch (NumberFormatException n)
		        		{
		        		}
		        	}
		        	else if (timeUnit.equalsIgnoreCase("hrs") || timeUnit.equalsIgnoreCase("hours"))
		        	{
		        		try
		        		{	
		        			time = new Integer(new Integer(time).intValue()*60*60).toString();
		        		}
		        		catch (NumberFormatException n)
		        		{
		        		}
		        	}
	        	}
	        	// Uses the same numbering parseAuthPortAccess uses when it stores entries: 3 for
	        	// web, 2 for mac, and 0 for any other type.
	        	int authType = 0;
	        	if (type.equals("web"))
	        	{
	        		authType = 3;
	        	}
	        	else if (type.equals("mac"))
	        	{
	        		authType = 2;
	        	}
	        	// clientName keeps its empty starting value for mac rows, so their SessionInfo
	        	// user name is the empty string.
	        	webAuthPortList = updatePortAuthInfoList(webAuthPortList, authType, port, clientName, macAddress, sessionStatus, time);
	        }
	      }
	    	
	    }
	    return webAuthPortList;
	}
	/**
	 * Reads one web-auth session's time over SNMP. It builds the instance suffix from the port
	 * index and the client MAC written as decimal octets, reads the value through getMib, and
	 * converts mins or hrs/hours to seconds the same way the client parser does. Failures in the
	 * index lookup are swallowed, but an exception from getMib propagates to the caller, which
	 * then records "0".
	 */
	private String getSessionTimeWebAuth(String port, String macAddress) throws Exception
	{
		String time = new String();	
		String timeUnit = "";
		boolean alphaPresent = false;
		int index = 0;
		try
		{
			Integer in;
			// The index comes from the inherited map of port description to Integer. If the port
			// is missing, in is null, the NullPointerException is swallowed, and index stays 0, so
			// the OID is built with index 0.
			HashMap mp = getPortIndexDescrMap();
			in = (Integer)mp.get(port);
			index = Integer.parseInt(in.toString());
		}
		catch (Exception e)
		{}
		// Removing "-", ":" and "." leaves bare hex digits, so dashed, colon and dotted MAC
		// notations all reduce to the same string.
		macAddress = macAddress.replaceAll("-","");
		macAddress = macAddress.replaceAll(":","");
		StringTokenizer st = new StringTokenizer(macAddress, ".");
		StringBuffer macBuf = new StringBuffer();
		while (st.hasMoreElements())
			macBuf.append(st.nextToken());
		macAddress = macBuf.toString();
		
		String octetString = "";
		// Each pair of hex digits becomes one decimal octet, and the octets are joined by dots.
		// For example, "00:1a:2b:3c:4d:5e" becomes "001a2b3c4d5e" with to = 6, giving
		// "0.26.43.60.77.94". A pair that is not hex is skipped but still removed from the string.
		// With an odd digit count, the last digit is ignored.
		int to = macAddress.length()/2;
		for (int i=0; i < to; i++)
		{
			try
			{
				int octet = Integer.parseInt(macAddress.substring(0,2).trim(), 16);
				if (i != (to-1))
					octetString = octetString + new Integer(octet).toString() + ".";
				else
					octetString = octetString + new Integer(octet).toString();	
			}
			catch (NumberFormatException n)
			{}
			macAddress = macAddress.substring(2, macAddress.length());
		}
		// The instance part of the OID is the port index followed by the dotted MAC octets. The
		// second argument to getMib is the fixed string "web-auth".
		time = getMib("hpicfUsrAuthWebAuthSessionStateTime."+index+"."+octetString, "web-auth");
    	time = time.trim();
    	// A reply containing "No such name" is returned as "0" before any unit parsing.
    	if (time.indexOf("No such name") != -1)
    	{
    		return "0";
    	}
    	// Same unit rules as the client parser: "3 mins" gives "180" and "1 hours" gives "3600". A
    	// value with no space is returned as read.
    	if (time.indexOf(" ") != -1 ) 
    	{
    		timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
    		time = time.substring(0, time.indexOf(" ")); 
    	}
    	if (timeUnit.equalsIgnoreCase("mins"))
    	{
    		try
    		{
    			time = new Integer(new Integer(time).intValue()*60).toString();
    		}
    		catch (NumberFormatException n)
    		{
    		}
    	}
    	else if (timeUnit.equalsIgnoreCase("hrs") || timeUnit.equalsIgnoreCase("hours"))
    	{
    		try
    		{	
    			time = new Integer(new Integer(time).intValue()*60*60).toString();
    		}
    		catch (NumberFormatException n)
    		{
    		}
    	}
		return time;
	}
	/**
	 * Parses the port-access config table. It finds the header, builds offsets from the ruler and
	 * joins wrapped rows the same way the client parser does. From each row it takes the port,
	 * skips five columns, and then reads the unauthorized VLAN and the authorized VLAN. A null
	 * response returns pList unchanged.
	 */
	private HashMap parseAuthPortAccessConfig(String response, HashMap pList, String type) throws Exception
	{
		HashMap authPortList = pList;
		String res = "";
		if (response == null)
	    {
	      return authPortList;
	    }
	    StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
	    boolean access = false;
	    String authVlanId = "";
	    String port = "";
	    String unAuthVlanId = "";
	    String token = "";
	    
	    while (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      StringTokenizer strTokenizerLine = new StringTokenizer(res);
	      while (strTokenizerLine.hasMoreElements())
	      {
	        port = strTokenizerLine.nextToken();
	        if (strTokenizerLine.hasMoreElements())
	        	token = strTokenizerLine.nextToken();
	        // The header is the line where a non-overlapping token pair is "Port" followed by
	        // "Enabled", compared without case.
	        if (port.equalsIgnoreCase("port") && token.equalsIgnoreCase("enabled"))
	        {
	  	      access = true;
	  	      break;
	        }
	      }
	      if (access)
	        break;
	    }
	    
	    if (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      // Same wrapped-header handling as the client parser: without "--" on the next line, the
	      // ruler is found by its leading "-" and joined with the line before it, and access is
	      // set to false.
	      if (res.indexOf("--") == -1)
	      {
	    	  while (strTokenizer.hasMoreElements())
	    	  {
	    		  String prevToken = res;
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
	    		//Header spans two lines, so each row is joined from two lines
	    		res = strTokenizer.nextToken().trim();
	    		if (!strTokenizer.hasMoreElements())
	    			break;
	    		res = res + strTokenizer.nextToken().trim();
	    	}
	    	else
	    	{
	    		res = strTokenizer.nextToken();
	    	}
	        StringTokenizer strTokenizerLine = new StringTokenizer(res);
	        int i = 0;
	        // A blank row stops the parse and returns the map, so nothing after the first empty
	        // line is read.
	        if (!strTokenizerLine.hasMoreElements())
	          return authPortList;
	        while (strTokenizerLine.hasMoreElements() && i < position.length)
	        {
	        	trace(8, "inside inner while :" + i + ":" + position.length + res, m_t);
	        	port = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "port: " + port, m_t);
	        	// Columns 2 through 6 are stepped over; only their offsets advance i. The seventh
	        	// column is read next as the unauthorized VLAN, and the eighth as the authorized
	        	// VLAN.
	        	for (int m=0; m < 5; m++)
	        	{
	        		token = res.substring(position[i], position[i + 1]).trim();
	        		i++;
	        	}
	        	
	        	unAuthVlanId = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8,"\t unAuthVlanId: " + unAuthVlanId, m_t);
	            // When the authorized VLAN is the last offset, it runs to the end of the row, so a
	            // table with exactly eight columns needs no closing offset.
	            if (i + 1 < position.length )
	            	authVlanId = res.substring(position[i], position[i + 1]).trim();
	            else
	            	authVlanId = res.substring(position[i]).trim();
	        	i++;
	        	trace(8, "\t authVlanId: " + authVlanId, m_t);
	        	int authType = 0;
	        	if (type.equals("web"))
	        	{
	        		authType = 3;
	        	}
	        	else if (type.equals("mac"))
	        	{
	        		authType = 2;
	        	}
	        	// The VLAN strings are passed unparsed; updatePortAuthInfoList converts them and
	        	// ignores values that are not numbers.
	        	authPortList = updatePortAuthInfoList(authPortList, authType, port, unAuthVlanId, authVlanId);
	        	//only one row per line
	        	i = position.length;
	        }
	      }
	    	
	    }
	    return authPortList;
	}
	/**
	 * Looks up the port's inner map, then the PortAuthInfo for authType. If either is missing, the
	 * map is left unchanged. The auth VLAN is set before the unauth VLAN inside one try, so a
	 * non-numeric auth value (for example a blank column) skips both, while a numeric auth value
	 * with a non-numeric unauth value sets only the auth VLAN.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType, String portName, String unAuthVlanId, String authVlanId) throws Exception
	{
		HashMap portAuthCollection,  webAuthPortList = pList;
		portAuthCollection = (HashMap)webAuthPortList.get(portName);
    	if (portAuthCollection != null)
    	{
    		PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
			if (p != null)
			{
				try
				{
					p.setAuthVlanId(new Integer(authVlanId));
					p.setUnauthVlanId(new Integer(unAuthVlanId));
				}
				catch (NumberFormatException n)
				{
				}
			}
    	}
		return webAuthPortList;
	}
	/**
	 * Appends one SessionInfo to the session array of the matching PortAuthInfo by copying into a
	 * new array one slot longer. A null or empty array is replaced by a one-element array. There
	 * is no duplicate check, so parsing the same client twice gives two sessions. An unknown port
	 * or auth type leaves the map unchanged.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType, String portName, String userName, String macAddress, String sessionStatus, String time) throws Exception
	{
		HashMap portAuthCollection, webAuthPortList = pList;
		portAuthCollection = (HashMap)webAuthPortList.get(portName);
    	if (portAuthCollection != null)
    	{
    		PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
			if (p != null)
			{
				// Passes the user name, MAC, status and time strings in that order, with -1 for
				// both remaining arguments.
				SessionInfo session =  new SessionInfo(userName, macAddress, sessionStatus, time, -1, -1);
				SessionInfo[] sessionList = p.getSessionInfoList();
				if(sessionList != null && sessionList.length>0)
				{
					SessionInfo[] sessionListNew =  new SessionInfo[sessionList.length+1];
					int j = 0;
					for(j=0; j<sessionList.length; j++)
					{
						sessionListNew[j] = sessionList[j];
					}
					sessionListNew[j] = session;
					p.setSessionInfoList(sessionListNew);
				}
				else
				{
					sessionList = new SessionInfo[1];
					sessionList[0] = session;
					p.setSessionInfoList(sessionList);
				} 
			}
    	}
		return webAuthPortList;
	}
	/**
	 * Adds or replaces the PortAuthInfo entries for one auth type. It finds the header pair "Port"
	 * "Clients", takes the next line as the ruler, and reads each row as port, authorized client
	 * count, unauthorized client count and current VLAN. A port's inner map is reused when
	 * present, so mac and web entries for the same port share one inner map, and a later call
	 * replaces only its own auth type.
	 */
	private HashMap parseAuthPortAccess(String response, String type, HashMap pList) throws Exception
	{
		HashMap portAuthCollection, webAuthPortList = pList;
		if (response == null)
	    {
	      return webAuthPortList;
	    }
	    StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
	    String res = "";
	    boolean access = false;
	    String authClient = "";
	    String port = "";
	    String unAuthClient = "";
	    String currentVlanId = "";
	    String client = "";
	    
	    while (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      StringTokenizer strTokenizerLine = new StringTokenizer(res);
	      while (strTokenizerLine.hasMoreElements())
	      {
	        port = strTokenizerLine.nextToken();
	        if (strTokenizerLine.hasMoreElements())
	        	client = strTokenizerLine.nextToken();
	        if (port.equalsIgnoreCase("port") && client.equalsIgnoreCase("clients"))
	        {
	  	      access = true;
	  	      break;
	        }
	      }
	      if (access)
	        break;
	    }
	    
	    // Unlike the clients and config parsers, this one has no wrapped-header handling: the line
	    // right after the header is always the ruler.
	    if (strTokenizer.hasMoreElements())
	    {
	      res = strTokenizer.nextToken();
	      int[] position = tokenDelimFind(res);
	      while (strTokenizer.hasMoreElements())
	      {
		    res = strTokenizer.nextToken();
	        StringTokenizer strTokenizerLine = new StringTokenizer(res);
	        // A new PortAuthInfo is made for each row. An entry from an earlier call with the same
	        // port and auth type is therefore replaced, along with any sessions and VLAN ids it
	        // held.
	        PortAuthInfo p = new PortAuthInfo();
	        int i = 0;
	        if (!strTokenizerLine.hasMoreElements())
	          return webAuthPortList;
	        while (strTokenizerLine.hasMoreElements() && i < position.length)
	        {
	        	port = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "port: " + port, m_t);
	        	portAuthCollection = (HashMap) webAuthPortList.get(port);
	        	if (portAuthCollection == null)
	        	{
	        		portAuthCollection = new HashMap();
	        	}
	        	p.setPortName(port);
	        	//PortIndex
	        	try
	        	{
	        		Integer in;
	        		// If the port has no index, the exception is swallowed and setPortIndex is not
	        		// called, so the object keeps its default index.
	        		HashMap mp = getPortIndexDescrMap();
					in = (Integer)mp.get(port);
					int index = Integer.parseInt(in.toString());
					p.setPortIndex(index);
	        	}
	        	catch (Exception e)
	        	{}
	        	// The auth type must be set before the put below, because the put uses
	        	// p.getAuthType() as the key. For a type other than web or mac it is never set
	        	// here.
	        	if (type.equals("web"))
	        	{
	        		p.setAuthType(3);
	        	}
	        	else if (type.equals("mac"))
	        	{
	        		p.setAuthType(2);
	        	}
	        	authClient = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8, "\t authClient: " + authClient, m_t);
	        	// Counts that do not parse as integers leave the field at its default, and the row
	        	// is still stored.
	        	try
				{
	        		p.setAuthClient(new Integer(authClient));
				}
				catch (NumberFormatException n)
				{
				}
	        	unAuthClient = res.substring(position[i], position[i + 1]).trim();
	        	i++;
	        	trace(8,"\t unAuthClient: " + unAuthClient, m_t);
	        	try
	        	{
	        		p.setUnauthClient(new Integer(unAuthClient));
	        	}
	        	catch (NumberFormatException n)
	        	{}
	            // The current VLAN runs to the end of the row when no later offset exists. Setting
	            // i to position.length afterwards makes each line yield one entry.
	            if (i + 1 < position.length )
	            	currentVlanId = res.substring(position[i], position[i + 1]).trim();
	            else
	            	currentVlanId = res.substring(position[i]).trim();
	        	i = position.length;
	        	trace(8, "\t currentVlanId: " + currentVlanId, m_t);
	        	try
	        	{
	        		p.setVlanId(new Integer(currentVlanId));
	        	}
	        	catch (NumberFormatException n)
	        	{}
	        	// The outer map is pList itself and is changed in place. Re-putting the inner map
	        	// under the port name is what makes a newly created inner map visible to the
	        	// callers.
	        	portAuthCollection.put(p.getAuthType(), p);
	        	webAuthPortList.put(p.getPortName(), portAuthCollection);
	        }
	      }
	    }
	    return webAuthPortList;
	}
	
	/**
	 * Builds a fixed seven-slot table of login and enable methods from text where each
	 * access-method keyword is followed by one skipped token and up to four method words. A null
	 * input returns the seven all-zero defaults.
	 */
	private AccessAuthInfo[] parseAuthentication(String res) throws Exception
	{
	    // Each slot starts as an all-zero AccessAuthInfo, so methods that never appear in the text
	    // still have an entry.
	    AccessAuthInfo[] auth = new AccessAuthInfo[7];
	    for (int i = 0; i < 7; i++)
	    {
	    	auth[i] = new AccessAuthInfo(0,0,0,0,0); 
	    }
	    
	    int loginPri = 0;
		int loginSec = 0;
		int enablePri = 0;
		int enableSec = 0;
		int authIndex = 0;
		if (res == null)
		 return auth;
		StringTokenizer strTokenizer1 = new StringTokenizer(res, "\r");
		while (strTokenizer1.hasMoreElements())
		{
			res = strTokenizer1.nextToken();
			StringTokenizer strTokenizer = new StringTokenizer(res);
			while (strTokenizer.hasMoreElements())
			{
				String token = strTokenizer.nextToken();
				// Keyword to slot: console 0, telnet 1, port-access 2, webui 3, ssh 4, web-auth 5,
				// mac-auth 6. The slot number plus one is stored as the last constructor argument.
				if (token.equalsIgnoreCase("console") || token.equalsIgnoreCase("telnet") || token.equalsIgnoreCase("port-access") || token.equalsIgnoreCase("webui") || token.equalsIgnoreCase("ssh") || token.equalsIgnoreCase("web-auth") || token.equalsIgnoreCase("mac-auth"))
				{
					if (token.equalsIgnoreCase("console"))
					{
						authIndex = 0;
					}
					if (token.equalsIgnoreCase("telnet"))
					{
						authIndex = 1;
					}
					if (token.equalsIgnoreCase("port-access"))
					{
						authIndex = 2;
					}
					if (token.equalsIgnoreCase("webui"))
					{
						authIndex = 3;
					}
					if (token.equalsIgnoreCase("ssh"))
					{
						authIndex = 4;
					}
					if (token.equalsIgnoreCase("web-auth"))
					{
						authIndex = 5;
					}
					if (token.equalsIgnoreCase("mac-auth"))
					{
						authIndex = 6;
					}
					// The token right after the keyword is skipped without being checked. If the
					// keyword ends the line, nextToken throws NoSuchElementException, which leaves
					// the method.
					token = strTokenizer.nextToken();
					int s = 0;
					// Up to four following tokens fill, in order, login primary, login secondary,
					// enable primary and enable secondary. The loop stops early when the line runs
					// out, and an unrecognised word leaves its value at 0.
					while (s < 4)
					{
						if (strTokenizer.hasMoreElements())
						{
							token = strTokenizer.nextToken();
							if (token != null & !token.equals(""))
							{
								token = token.toLowerCase();
								switch (s)
								{
									// Login primary codes: local 1, tacacs 2, radius 3, eapradius
									// 4, chapradius 5, sshrsa 6, publickey 8.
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
									// Secondary methods accept only local (1) and none (7). Any
									// other word leaves the value at 0.
									case 1:
										if (token.equalsIgnoreCase("local"))
										 loginSec = 1;
										else if (token.equalsIgnoreCase("none"))
										 loginSec = 7;
										break;
									// Enable primary codes: local 1, tacacs 2, radius 3, sshpubkey
									// 6, publickey 8. eapradius and chapradius are not recognised
									// here.
									case 2:
										if (token.equalsIgnoreCase("local"))
										 enablePri = 1;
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
								}
							}
						}
						else 
						{
							break;
						}
						s++;	
					}
					
					// Example: the tokens "telnet x radius none local none" give slot 1 and
					// AccessAuthInfo(3, 7, 1, 7, 2). A method that appears again later overwrites
					// its slot.
					auth[authIndex] = new AccessAuthInfo(loginPri, loginSec, enablePri, enableSec, authIndex+1);
					
					// The four values are reset so that the next keyword on the same or a later
					// line starts from zeros.
					loginPri = 0;
					loginSec = 0;
					enablePri = 0;
					enableSec = 0;
					// After mac-auth, the rest of that line is skipped, but later lines are still
					// scanned.
					if (authIndex == 6)
					 break;
				}
			}
		}
		
	    return auth;
	}
	/**
	 * Command-line check of setAccessParams. It resolves the host given as the first argument, or
	 * a built-in default when there is none, sets manager credentials on a DevID, and requests
	 * authenticator activation for port A7 through one portSsidInfo entry with portAuthType 1.
	 */
	public static void main(String args[]) throws Exception
    {
       try
	   {
		   	InetAddress addr1 =  InetAddress.getByName(args.length > 0 ? args[0] : "203.0.113.41");
          DevID devid =  new DevID(addr1, null);
          
		  devid.setMgrUsername("mgr");
          devid.setMgrPasswod("PASSWORD_PLACEHOLDER");
	
          SecurityMakoFlCliDriver driver = new SecurityMakoFlCliDriver();

		  HashMap setParam = new HashMap();
		  Vector portList = new Vector();
		  HashMap portDetails =  new HashMap();
		  portDetails.put("portDescr", "A7");
		  portDetails.put("portAuthType", new Integer(1));
          portDetails.put("activateAuthenticatorPort", new Boolean(true));

          portList.add(portDetails);
		  setParam.put("portSsidInfo",portList);
          driver.setAccessParams(devid, setParam);
       }
	   catch(SecureAccessException e){
		   // Prints the exception's error message if it has one, otherwise its standard message.
		   // If both are null, nothing is printed.
		   if(e.getErrorMessage()!=null){
			   System.out.println(e.getErrorMessage());
		   }else if(e.getMessage()!=null){
			   System.out.println(e.getMessage());
		   }
	   }
	   catch(Exception ex)
       {
             ex.printStackTrace();
       }
    }
    
	/**
	 * Applies each recognised key in values as one or more CLI commands over a single session.
	 * Each step's failure is recorded as a code and a message, and the remaining keys are still
	 * processed. Per-port keys run first, then RADIUS keys, then global port-access, accounting
	 * and authentication keys, then the configuration save. The order is fixed by this code, not
	 * by the map's iteration order.
	 */
	public void setAccessParams(DevID devId, Map values) throws SecureAccessException {
	    String res = "";
	    Vector excCodes = new Vector();
		Vector excStrings = new Vector();
		// A null map does nothing: no session is opened and no exception is thrown.
		if (values != null) {
		
		try {
		      // A failed open becomes a SecureAccessException carrying the IOException message.
		      // The try/finally with closeCLISession starts after this, so a failed open never
		      // reaches that close.
		      openCLISession(devId,0);
		    }
		    catch (IOException ioe){
		      throw new SecureAccessException(ioe.getMessage());
		    }
			try {
			// Each element of portSsidInfo is a Map describing one port. Elements are handled in
			// the collection's iteration order, and a failure on one port does not stop the next.
			if (values.containsKey("portSsidInfo"))
			{
				Collection portCollection = (Collection)values.get("portSsidInfo");
				Iterator itr = portCollection.iterator();
				while (itr.hasNext())
				{
					Map portValues = (Map)itr.next();
					// An entry without portAuthType, or with a type other than 1, 2 or 3, is
					// recorded with code 21 and message 75 and skipped.
					if(portValues.containsKey("portAuthType"))
					{
						// A non-Integer portAuthType throws ClassCastException, which no catch
						// here handles. It leaves through the finally, closing the session, so the
						// save and the collected failures are skipped.
						int authType = ((Integer)portValues.get("portAuthType")).intValue();

						// Type 1 sends "aaa port-access authenticator" commands, type 2 "aaa
						// port-access mac-based" commands, and type 3 "aaa port-access web-based"
						// commands. Each case needs portDescr; without it the case records code 21
						// with message 57 and sends nothing.
						switch (authType){
						case 1:
							if(portValues.containsKey("portDescr"))
							{
								String portDesc = (String)portValues.get("portDescr");
								// True sends the activation command. False does not mean skip: it
								// is recorded as a code-21 failure. Any non-empty reply counts as
								// failure with code 16, except a reply containing the
								// LACP-disabled notice, which is accepted.
								if(portValues.containsKey("activateAuthenticatorPort")){
									try{
										Boolean val = (Boolean)portValues.get("activateAuthenticatorPort");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim());
												if(!res.trim().equals("") && res.trim().indexOf("LACP has been disabled on 802.1x port(s)") == -1){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(35) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												// A CfgMgrException from the send is recorded with
												// its own exception code, and the next key is then
												// processed as usual.
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + portValues.get("activateAuthenticatorPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + portValues.get("activateAuthenticatorPort"));
									}
								}

								// Integer keys follow one pattern: cast, send "<prefix> <port>
								// <keyword> <value>", and treat any non-empty reply as code 16
								// with the reply text added to the message. For example,
								// authVlanID 20 on port A7 sends "aaa port-access authenticator A7
								// auth-vid 20".
								if(portValues.containsKey("authVlanID"))
								{
									try
									{
										int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " auth-vid " + authVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + authVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}
								}

								// Boolean action keys follow the activation pattern: true sends
								// the command, false records code 21, and a non-Boolean value is
								// caught as ClassCastException and recorded with code 21.
								if(portValues.containsKey("clearStatistics")){
									try{
										Boolean val = (Boolean)portValues.get("clearStatistics");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " clear-statistics");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(38) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + portValues.get("clearStatistics"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + portValues.get("clearStatistics"));
									}
								}

								// clientLimit 8 on A7 sends "aaa port-access authenticator A7
								// client-limit 8". The web-based case reads its limit from the
								// separate key webAuthClientLimit.
								if(portValues.containsKey("clientLimit"))
								{
									try
									{
										int clientLimit = ((Integer)portValues.get("clientLimit")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " client-limit " + clientLimit);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + clientLimit + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
									}
								}

								// authControl maps 1 to authorized, 2 to unauthorized and 3 to
								// auto. Any other number sends nothing and records code 21,
								// through the else branch below.
								if(portValues.containsKey("authControl"))
								{
									try
									{
										int control = ((Integer)portValues.get("authControl")).intValue();
										String ctrlStr = "";
										switch (control)
										{
											case 1:
												ctrlStr = "authorized";
												break;
											case 2:
												ctrlStr = "unauthorized";
												break;
											case 3:
												ctrlStr = "auto";
												break;
											default:
												break;
										}
										if (!ctrlStr.equals(""))
										{
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " control " + ctrlStr);
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(40) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + control + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e)
											{
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(40) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("authControl"));
											}
										}
										else
										{
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(40) + "- port " + portDesc.trim() + " , value " + portValues.get("authControl"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(40) + "- port " + portDesc.trim() + " , value " + portValues.get("authControl"));
									}
								}

								// initializeAuth sends "initialize" for the port. It runs after
								// the control setting when both keys are present.
								if(portValues.containsKey("initializeAuth")){
									try{
										Boolean val = (Boolean)portValues.get("initializeAuth");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " initialize");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(41) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + portValues.get("initializeAuth"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + portValues.get("initializeAuth"));
									}
								}

								// The authenticator timers (logOffPeriod, maxRequests,
								// quietPeriod, reAuthPeriod, serverTimeOut, supplicantTimeout,
								// txPeriod, unauthPeriod) each map to one command keyword. For
								// example, quietPeriod 60 sends "aaa port-access authenticator A7
								// quiet-period 60".
								if(portValues.containsKey("logOffPeriod"))
								{
									try
									{
										int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " logoff-period " + logoffPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + logoffPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}

								// maxRequests becomes the keyword max-requests. A failure message
								// combines message 43 with message 37, like the other
								// authenticator settings.
								if(portValues.containsKey("maxRequests"))
								{
									try
									{
										int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " max-requests " + maxRequests);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + maxRequests + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}
								}

								if(portValues.containsKey("quietPeriod"))
								{
									try
									{
										int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " quiet-period " + quietPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + quietPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}

								// reAuthPeriod is sent after quietPeriod. When both are given, the
								// device receives them in that order.
								if(portValues.containsKey("reAuthPeriod"))
								{
									try
									{
										int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " reauth-period " + reauthPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + reauthPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}

								// Like the other actions, reauthenticate is sent once per call.
								// The value must be true; false is reported as code 21.
								if(portValues.containsKey("reauthenticate")){
									try{
										Boolean val = (Boolean)portValues.get("reauthenticate");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " reauthenticate");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
									}
								}

								// serverTimeOut becomes server-timeout. For example, 30 on A7
								// sends "aaa port-access authenticator A7 server-timeout 30".
								if(portValues.containsKey("serverTimeOut"))
								{
									try
									{
										int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " server-timeout " + serverTimeout);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + serverTimeout + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
									}
								}

								// supplicantTimeout becomes supplicant-timeout and follows the
								// same reply check: any printed text is recorded with code 16.
								if(portValues.containsKey("supplicantTimeout"))
								{
									try
									{
										int supplicantTimeout = ((Integer)portValues.get("supplicantTimeout")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " supplicant-timeout " + supplicantTimeout);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + supplicantTimeout + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("supplicantTimeout"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("supplicantTimeout"));
									}
								}

								// txPeriod becomes tx-period, sent with the integer as given and
								// no range check here.
								if(portValues.containsKey("txPeriod"))
								{
									try
									{
										int txPeriod = ((Integer)portValues.get("txPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " tx-period " + txPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + txPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("txPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("txPeriod"));
									}
								}

								// unauthPeriod becomes unauth-period. The device's reply, if any,
								// is quoted in the message.
								if(portValues.containsKey("unauthPeriod"))
								{
									try
									{
										int unauthPeriod = ((Integer)portValues.get("unauthPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " unauth-period " + unauthPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + unauthPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("unauthPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("unauthPeriod"));
									}
								}

								// unAuthVlanID sets the unauthorized VLAN with unauth-vid. The
								// noUnAuthVlanID key further down removes it.
								if(portValues.containsKey("unAuthVlanID"))
								{
									try
									{
										int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " unauth-vid " + unauthVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + unauthVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}

								// wakeOnLan maps 1 to direction "in" and 2 to "both". Any other
								// number sends nothing and records code 21.
								if(portValues.containsKey("wakeOnLan"))
								{
									try
									{
										int wakeOnLan = ((Integer)portValues.get("wakeOnLan")).intValue();
										String direction = "";
										switch (wakeOnLan)
										{
											case 1:
												direction = "in";
												break;
											case 2:
												direction = "both";
												break;
											default:
												break;
										}
										if (!direction.equals(""))
										{
											try
											{
												res = sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " controlled-direction " + direction);
												if(!res.trim().equals("")){
													// Only a reply containing "Invalid input" triggers
													// the retry. The retry's own non-empty reply is what
													// gets recorded, and any other first reply is
													// recorded directly.
													if (res.indexOf("Invalid input") != -1)
													{
														//retry with the command form without "authenticator"
														res = sendCLICommand(devId, "aaa port-access " + portDesc.trim() + " controlled-direction " + direction);
														if(!res.trim().equals("")){
															excCodes.add(new Integer(16));
															excStrings.add(SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + wakeOnLan + ", error message: " + res.trim());
														}
													}
													else
													{
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + wakeOnLan + ", error message: " + res.trim());
													}
												}
											}
											catch (CfgMgrException e)
											{
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
											}
										}
										else
										{
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(52) + "- port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(52) + "- port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
									}
								}

								// The "no" forms are sent only for a true value. The trailing
								// space after the keyword is part of the command text sent.
								if(portValues.containsKey("noClientLimit")){
									try{
										Boolean val = (Boolean)portValues.get("noClientLimit");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " client-limit ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noClientLimit"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noClientLimit"));
									}
								}

								// noUnAuthVlanID removes the unauthorized VLAN. It runs after
								// unAuthVlanID, so a map with both sets and then removes it.
								if(portValues.containsKey("noUnAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " unauth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
									}
								}

								// noAuthVlanID removes the authorized VLAN, after authVlanID has
								// been applied if it was given.
								if(portValues.containsKey("noAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " auth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}
								}

								// Deactivation is the last authenticator key for a port, so a map
								// with both activate and inactivate set to true leaves the port
								// inactive after both commands.
								if (portValues.containsKey("inActivateAuthenticatorPort"))
								{
									try
									{
										Boolean val = (Boolean)portValues.get("inActivateAuthenticatorPort");
										if (val.booleanValue())
										{
											try
											{
												res = sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim());
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(56) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateAuthenticatorPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateAuthenticatorPort"));
									}
								}
							}else{
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(37));
							}
							break;

						// The mac-based case uses the same per-key pattern. Its keys are
						// activation, the two VLANs, reauth period and reauthenticate, addrLimit,
						// the timers, addr-moves on or off, VLAN removal and deactivation. Failure
						// messages use message 59 where the authenticator case uses 37.
						case 2:
							if(portValues.containsKey("portDescr"))
							{
								String portDesc = (String)portValues.get("portDescr");
								// Unlike the authenticator activation, any non-empty reply here is
								// a failure; no reply text is tolerated.
								if(portValues.containsKey("activateMacAuthPort")){
									try{
										Boolean val = (Boolean)portValues.get("activateMacAuthPort");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim());
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(58) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(58) + " - port " + portDesc.trim() + " , value " + portValues.get("activateMacAuthPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(58) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(58) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateAuthenticatorPort"));
									}
								}

								if(portValues.containsKey("authVlanID"))
								{
									try
									{
										int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " auth-vid " + authVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + authVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}
								}

								if(portValues.containsKey("unAuthVlanID"))
								{
									try
									{
										int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " unauth-vid " + unauthVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + unauthVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}

								if(portValues.containsKey("reAuthPeriod"))
								{
									try
									{
										int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " reauth-period " + reauthPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + reauthPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}

								if(portValues.containsKey("reauthenticate")){
									try{
										Boolean val = (Boolean)portValues.get("reauthenticate");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " reauthenticate");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
									}
								}

								// addrLimit is a mac-only key. For example, addrLimit 4 on A7
								// sends "aaa port-access mac-based A7 addr-limit 4".
								if(portValues.containsKey("addrLimit"))
								{
									try
									{
										int addrLimit = ((Integer)portValues.get("addrLimit")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " addr-limit " + addrLimit);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(60) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + addrLimit + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(60) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("addrLimit"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(60) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("addrLimit"));
									}
								}

								// The mac-based timers reuse the authenticator messages (42 to 47)
								// combined with message 59.
								if(portValues.containsKey("logOffPeriod"))
								{
									try
									{
										int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " logoff-period " + logoffPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + logoffPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}

								if(portValues.containsKey("maxRequests"))
								{
									try
									{
										int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " max-requests " + maxRequests);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + maxRequests + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}
								}

								if(portValues.containsKey("quietPeriod"))
								{
									try
									{
										int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " quiet-period " + quietPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + quietPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}

								if(portValues.containsKey("serverTimeOut"))
								{
									try
									{
										int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " server-timeout " + serverTimeout);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + serverTimeout + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(59) + "- port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
									}
								}

								// addrMoveEnable and addrMoveDisable are separate Boolean keys. If
								// both are true, enable is sent first and disable second.
								if(portValues.containsKey("addrMoveEnable")){
									try{
										Boolean val = (Boolean)portValues.get("addrMoveEnable");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access mac-based " + portDesc.trim() + " addr-moves");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(61) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(61) + " - port " + portDesc.trim() + " , value " + portValues.get("addrMoveEnable"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(61) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(61) + " - port " + portDesc.trim() + " , value " + portValues.get("addrMoveEnable"));
									}
								}

								if(portValues.containsKey("addrMoveDisable")){
									try{
										Boolean val = (Boolean)portValues.get("addrMoveDisable");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access mac-based " + portDesc.trim() + " addr-moves");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(62) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(62) + " - port " + portDesc.trim() + " , value " + portValues.get("addrMoveDisable"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(62) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(62) + " - port " + portDesc.trim() + " , value " + portValues.get("addrMoveDisable"));
									}
								}

								// The removal keys for the mac-based VLANs run after the VLANs are
								// set, in the same order as the authenticator case.
								if(portValues.containsKey("noUnAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access mac-based " + portDesc.trim() + " unauth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
									}
								}

								if(portValues.containsKey("noAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access mac-based " + portDesc.trim() + " auth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}
								}

								// Mac-based deactivation runs last for the port, after every other
								// mac-based setting has been sent.
								if (portValues.containsKey("inActivateMacAuthPort"))
								{
									try
									{
										Boolean val = (Boolean)portValues.get("inActivateMacAuthPort");
										if (val.booleanValue())
										{
											try
											{
												res = sendCLICommand(devId, "no aaa port-access mac-based " + portDesc.trim());
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(63) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(63) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateMacAuthPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(63) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(63) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateMacAuthPort"));
									}
								}
							}else{
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(59));
							}
							break;

						// The web-based case adds web-only keys on top of the shared VLAN and
						// timer keys: webAuthClientLimit, redirectUrl and noRedirectUrl,
						// client-moves on or off, ssl-login on or off, and maxRetries. Failure
						// messages use message 65 for most keys.
						case 3:
							if(portValues.containsKey("portDescr"))
							{
								String portDesc = (String)portValues.get("portDescr");
								if(portValues.containsKey("activateWebAuthPort")){
									try{
										Boolean val = (Boolean)portValues.get("activateWebAuthPort");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim());
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(64) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(64) + " - port " + portDesc.trim() + " , value " + portValues.get("activateWebAuthPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(64) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(64) + " - port " + portDesc.trim() + " , value " + portValues.get("activateWebAuthPort"));
									}
								}

								if(portValues.containsKey("authVlanID"))
								{
									try
									{
										int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " auth-vid " + authVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + authVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}
								}

								if(portValues.containsKey("unAuthVlanID"))
								{
									try
									{
										int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " unauth-vid " + unauthVlan);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + unauthVlan + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}

								if(portValues.containsKey("reAuthPeriod"))
								{
									try
									{
										int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " reauth-period " + reauthPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + reauthPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}

								if(portValues.containsKey("reauthenticate")){
									try{
										Boolean val = (Boolean)portValues.get("reauthenticate");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " reauthenticate");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
									}
								}

								// The client limit for web-based ports is read from
								// webAuthClientLimit, not from clientLimit.
								if(portValues.containsKey("webAuthClientLimit"))
								{
									try
									{
										int clientLimit = ((Integer)portValues.get("webAuthClientLimit")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " client-limit " + clientLimit);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(66) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + clientLimit + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(66) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(66) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
									}
								}

								if(portValues.containsKey("maxRequests"))
								{
									try
									{
										int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " max-requests " + maxRequests);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + maxRequests + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}
								}

								if(portValues.containsKey("logOffPeriod"))
								{
									try
									{
										int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " logoff-period " + logoffPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + logoffPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}

								if(portValues.containsKey("quietPeriod"))
								{
									try
									{
										int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " quiet-period " + quietPeriod);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + quietPeriod + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}

								// The redirect URL is appended after one space exactly as given,
								// without trimming or quoting. A non-String value is caught as
								// ClassCastException and recorded with code 21.
								if(portValues.containsKey("redirectUrl")){
									try{
										String redirectUrl = (String)portValues.get("redirectUrl");
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " redirect-url " + redirectUrl);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(67) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + redirectUrl + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e){
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(67) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("redirectUrl"));
										}
									}catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(67) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("redirectUrl"));
									}
								}

								// noRedirectUrl runs after redirectUrl, so setting both removes
								// the URL that was just sent.
								if(portValues.containsKey("noRedirectUrl")){
									try{
										Boolean val = (Boolean)portValues.get("noRedirectUrl");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim() + " redirect-url");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(68) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(68) + " - port " + portDesc.trim() + " , value " + portValues.get("noRedirectUrl"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(68) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(68) + " - port " + portDesc.trim() + " , value " + portValues.get("noRedirectUrl"));
									}
								}

								// client-moves is turned on and off by two separate Boolean keys.
								// When both are true, enable is sent first.
								if(portValues.containsKey("clientMovesEnable")){
									try{
										Boolean val = (Boolean)portValues.get("clientMovesEnable");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " client-moves");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(69) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(69) + " - port " + portDesc.trim() + " , value " + portValues.get("clientMovesEnable"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(69) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(69) + " - port " + portDesc.trim() + " , value " + portValues.get("clientMovesEnable"));
									}
								}

								if(portValues.containsKey("clientMovesDisable")){
									try{
										Boolean val = (Boolean)portValues.get("clientMovesDisable");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim() + " client-moves");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(70) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(70) + " - port " + portDesc.trim() + " , value " + portValues.get("clientMovesDisable"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(70) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(70) + " - port " + portDesc.trim() + " , value " + portValues.get("clientMovesDisable"));
									}
								}

								// ssl-login has the same pair of keys: enableSslLogin sends the
								// plain form and disableSslLogin the "no" form, in that order.
								if(portValues.containsKey("enableSslLogin")){
									try{
										Boolean val = (Boolean)portValues.get("enableSslLogin");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " ssl-login");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(71) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(71) + " - port " + portDesc.trim() + " , value " + portValues.get("enableSslLogin"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(71) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(71) + " - port " + portDesc.trim() + " , value " + portValues.get("enableSslLogin"));
									}
								}

								if(portValues.containsKey("disableSslLogin")){
									try{
										Boolean val = (Boolean)portValues.get("disableSslLogin");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim() + " ssl-login");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(72) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(72) + " - port " + portDesc.trim() + " , value " + portValues.get("disableSslLogin"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(72) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(72) + " - port " + portDesc.trim() + " , value " + portValues.get("disableSslLogin"));
									}
								}

								// maxRetries becomes max-retries and is web-only. For example, 3
								// on A7 sends "aaa port-access web-based A7 max-retries 3".
								if(portValues.containsKey("maxRetries"))
								{
									try
									{
										int maxRetries = ((Integer)portValues.get("maxRetries")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " max-retries " + maxRetries);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(73) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + maxRetries + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(73) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("maxRetries"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(73) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("maxRetries"));
									}
								}

								if(portValues.containsKey("serverTimeOut"))
								{
									try
									{
										int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
										try
										{
											res = sendCLICommand(devId, "aaa port-access web-based " + portDesc.trim() + " server-timeout " + serverTimeout);
											if(!res.trim().equals("")){
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + serverTimeout + ", error message: " + res.trim());
											}
										}
										catch (CfgMgrException e)
										{
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
										}
									}
									catch (NumberFormatException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(65) + "- port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
									}
								}

								if(portValues.containsKey("noUnAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim() + " unauth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(65) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(65) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
									}
								}

								if(portValues.containsKey("noAuthVlanID")){
									try{
										Boolean val = (Boolean)portValues.get("noAuthVlanID");
										if (val.booleanValue()){
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim() + " auth-vid ");
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(59) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}
								}

								// Web-based deactivation is the last web key for the port.
								if (portValues.containsKey("inActivateWebAuthPort"))
								{
									try
									{
										Boolean val = (Boolean)portValues.get("inActivateWebAuthPort");
										if (val.booleanValue())
										{
											try
											{
												res = sendCLICommand(devId, "no aaa port-access web-based " + portDesc.trim());
												if(!res.trim().equals("")){
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(74) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
												}
											}
											catch (CfgMgrException e){
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(74) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateWebAuthPort"));
											}
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(74) + " - port " + portDesc.trim() + " , value " + val);
										}
									}
									catch (ClassCastException e){
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(74) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateWebAuthPort"));
									}
								}
							}else{
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(65));
							}
							break;

						// Any portAuthType other than 1, 2 or 3 lands here, is recorded with code
						// 21 and message 75, and sends no command.
						default:
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(75));
						}
					}else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(75));
					}
				}
			}
			
			// Each element of radiusInfo is a Map handled on its own: global server settings
			// first, then host additions, then host removals.
			if(values.containsKey("radiusInfo"))
			{
				Collection radiusList = (Collection)values.get("radiusInfo");
				Iterator itr = radiusList.iterator();
				while(itr.hasNext())
				{
					 Map radiusSettings = (Map) itr.next();
					 if(radiusSettings.containsKey("deadTime"))
					 {
						 try
						 {
							 // For example, deadTime 10 sends "radius-server dead-time 10". A
							 // reply from the device is recorded with code 16 and message 76.
							 int deadtime = ((Integer)radiusSettings.get("deadTime")).intValue();
							 try
							 {
								 res = sendCLICommand(devId, "radius-server dead-time " + deadtime );
								 if(!res.trim().equals("")){
								 excCodes.add(new Integer(16));
								 excStrings.add(SecureAccessException.getMessage(76) + " value: "+deadtime  + ", error message: " + res.trim());
								 }
							 }
							 catch (CfgMgrException e){
								       excCodes.add(new Integer(e.getExceptionCode()));
								       excStrings.add(SecureAccessException.getMessage(76) + " value: "+ radiusSettings.get("deadTime"));
								 }
						 }
						 catch (NumberFormatException e){
							   	    excCodes.add(new Integer(21));
								   excStrings.add(SecureAccessException.getMessage(76) + " value: "+ radiusSettings.get("deadTime"));
						 }
					 }
					 
					 // The key goes into the command text, but every failure message for
					 // globalEncKey shows "****" in place of the value, so the collected messages
					 // do not carry the key.
					 if(radiusSettings.containsKey("globalEncKey"))
					 {
						 try
						 {
							 String encKey = (String)radiusSettings.get("globalEncKey");
							 try
							 {
							 	 res = sendCLICommand(devId, "radius-server key " + encKey );
							 	 if(!res.trim().equals("")){
								 excCodes.add(new Integer(16));
	    					 	 excStrings.add(SecureAccessException.getMessage(77) + " value: ****" + ", error message: " + res.trim());
								 }
							 }
							 catch (CfgMgrException e){
							       	   excCodes.add(new Integer(e.getExceptionCode()));
								   	   excStrings.add(SecureAccessException.getMessage(77) + " value: ****");
							 }
						 }
						 catch (ClassCastException e){
							   	   excCodes.add(new Integer(21));
								   excStrings.add(SecureAccessException.getMessage(77)+ " value: ****");
						}
					}
					 // retransmitTime becomes "radius-server retransmit <n>". It is sent before
					 // the timeout key when both are present.
					 if(radiusSettings.containsKey("retransmitTime"))
					 {
						 try
						 {
							 int retransmitTime = ((Integer)radiusSettings.get("retransmitTime")).intValue();
							 try
							 {
							 	 res = sendCLICommand(devId, "radius-server retransmit " + retransmitTime );
							 	 if(!res.trim().equals("")){
								 excCodes.add(new Integer(16));
								 excStrings.add(SecureAccessException.getMessage(78) + " value: "+ retransmitTime  + ", error message: " + res.trim());
								 }
							 }
							 catch (CfgMgrException e){
								   	   excCodes.add(new Integer(e.getExceptionCode()));
								   	   excStrings.add(SecureAccessException.getMessage(78) + " value: "+ radiusSettings.get("retransmitTime"));
								}
						 }
						 catch (NumberFormatException e){
								   	   excCodes.add(new Integer(21));
								   	   excStrings.add(SecureAccessException.getMessage(78) + " value: "+ radiusSettings.get("retransmitTime"));
						 }
					 }
					 
					 // timeout becomes "radius-server timeout <n>", with the same reply check and
					 // code 16 on any printed text.
					 if(radiusSettings.containsKey("timeout"))
					 {
						 try
						 {
							 int timeout = ((Integer)radiusSettings.get("timeout")).intValue();
							 try
							 {
								 res = sendCLICommand(devId, "radius-server timeout " + timeout );
								 if(!res.trim().equals("")){
								 excCodes.add(new Integer(16));
					 			 excStrings.add(SecureAccessException.getMessage(79) + " value: "+ timeout  + ", error message: " + res.trim());
								 }
							 }
							 catch (CfgMgrException e){
									   	 excCodes.add(new Integer(e.getExceptionCode()));
							   	   		 excStrings.add(SecureAccessException.getMessage(79) + " value: "+ radiusSettings.get("timeout"));
								}
						 }
						catch (NumberFormatException e){
								   	   excCodes.add(new Integer(21));
								   	   excStrings.add(SecureAccessException.getMessage(79)+ " value: "+ radiusSettings.get("timeout"));
							}
					 }
					 
					 // secretKey, authPort and acctPort are read only inside this hostIP branch.
					 // Each is sent as "radius-server host <ip> ..." after the plain host command,
					 // and each is still attempted if the host command failed.
					 if(radiusSettings.containsKey("hostIP"))
					 {
						 try
						 {
							 String hostIP = (String)radiusSettings.get("hostIP");
							 try
							 {
								res = sendCLICommand(devId, "radius-server host " + hostIP);
								if(!res.trim().equals("")){
								 excCodes.add(new Integer(16));
						      	 excStrings.add(SecureAccessException.getMessage(83)+ " for host " + hostIP  + ", error message: " + res.trim());
								 }
							 }
							 catch (CfgMgrException e){
									   	 excCodes.add(new Integer(e.getExceptionCode()));
								   	 	 excStrings.add(SecureAccessException.getMessage(83) + " for host " + radiusSettings.get("hostIP"));
								}

							  // The per-host key is sent inside the command but masked as "****"
							  // in every failure message, including the one for a non-String
							  // value.
							  if(radiusSettings.containsKey("secretKey"))
							  {
									  try
									  {
										  String secretKey = (String)radiusSettings.get("secretKey");
										  try
										  {
										 	  res = sendCLICommand(devId, "radius-server host " + hostIP + " key " + secretKey);
											  if(!res.trim().equals("")){
										 	  excCodes.add(new Integer(16));
								 	 		  excStrings.add(SecureAccessException.getMessage(80)+ " for host " + hostIP + ", value: ****" + ", error message: " + res.trim());
											  }
										  }
										  catch (CfgMgrException e){
											       excCodes.add(new Integer(e.getExceptionCode()));
								   				   excStrings.add(SecureAccessException.getMessage(80) + " for host " + hostIP + ", value: ****");
										  }
									  }catch (ClassCastException ex){
										  	 excCodes.add(new Integer(21));
								   		  	 excStrings.add(SecureAccessException.getMessage(80) + " value: ****");
									  }
							  }
							  
							   // For example, authPort 1812 with host h sends "radius-server host
							   // h auth-port 1812".
							   if(radiusSettings.containsKey("authPort"))
							   {
									  try
									  {
										  int authPort = ((Integer)radiusSettings.get("authPort")).intValue();
										  try
										  {
										 	  res = sendCLICommand(devId, "radius-server host " + hostIP + " auth-port " + authPort);
										 	   if(!res.trim().equals("")){
										 	  excCodes.add(new Integer(16));
											  excStrings.add(SecureAccessException.getMessage(81) + " for host " + hostIP + ", value: "+ authPort  + ", error message: " + res.trim());
											  }
										  }
										  catch (CfgMgrException e){
											       excCodes.add(new Integer(e.getExceptionCode()));
								   				   excStrings.add(SecureAccessException.getMessage(81) + " for host " + hostIP + ", value: "+radiusSettings.get("authPort"));
										  }
									  }catch (NumberFormatException ex){
										 	   excCodes.add(new Integer(21));
								   				excStrings.add(SecureAccessException.getMessage(81) + " value: "+ radiusSettings.get("authPort"));
									  }
							}
							   // acctPort becomes "radius-server host <ip> acct-port <n>" and is
							   // sent after the auth port.
							   if(radiusSettings.containsKey("acctPort"))
							   {
									  try
									  {
										  int acctPort = ((Integer)radiusSettings.get("acctPort")).intValue();
										  try
										  {
										 	  res = sendCLICommand(devId, "radius-server host " + hostIP + " acct-port " + acctPort);
										 	  if(!res.trim().equals("")){
										 	  excCodes.add(new Integer(16));
										 	  excStrings.add(SecureAccessException.getMessage(82) + " for host " + hostIP + ", value: "+ acctPort  + ", error message: " + res.trim());
											  }
										  }
										  catch (CfgMgrException e){
										   	   excCodes.add(new Integer(e.getExceptionCode()));
								   			   excStrings.add(SecureAccessException.getMessage(82) + " for host " + hostIP + ", value: "+radiusSettings.get("acctPort"));
										 }
									 }
									 catch (NumberFormatException ex){
										 		 excCodes.add(new Integer(21));
								   				 excStrings.add(SecureAccessException.getMessage(82) + " value: "+ radiusSettings.get("acctPort"));
									 }
							}
							
						 }
						catch(ClassCastException e){
								 // A non-String hostIP skips the whole host branch, including its
								 // key and port settings, and is recorded once with code 21 and
								 // message 83.
								 excCodes.add(new Integer(21));
								 excStrings.add(SecureAccessException.getMessage(83)+" for host " + radiusSettings.get("hostIP"));
							}
					 }
					 
					 if(radiusSettings.containsKey("noHostIP"))
					 {
						 try
						 {
							 String hostIP = (String)radiusSettings.get("noHostIP");
							 try
							 {
								  res = sendCLICommand(devId, "no radius-server host " + hostIP);
								  if(!res.trim().equals("")){
								  excCodes.add(new Integer(16));
								  excStrings.add(SecureAccessException.getMessage(84)+" for host " + hostIP  + ", error message: " + res.trim());
								  }
							  }
							 catch (CfgMgrException e){
									   	 excCodes.add(new Integer(e.getExceptionCode()));
								   		 excStrings.add(SecureAccessException.getMessage(84) + " for host " + radiusSettings.get("noHostIP"));	 
								}

							 if(radiusSettings.containsKey("noSecretKey"))
							 {
								 try
								 {
									 String secretKey = (String)radiusSettings.get("noSecretKey");
									 try
									 {
										  res = sendCLICommand(devId, "no radius-server host " + hostIP + " key " + secretKey);
										  if(!res.trim().equals("")){
									      excCodes.add(new Integer(16));
										  excStrings.add(SecureAccessException.getMessage(85)+" for host " + hostIP + ", value: ****" + ", error message: " + res.trim());
										  }
									 }
									 catch (CfgMgrException e){
											   excCodes.add(new Integer(e.getExceptionCode()));
								   			   excStrings.add(SecureAccessException.getMessage(85) + " for host " + hostIP + ", value: ****");
									 }
								}catch (ClassCastException ex){
									  	 excCodes.add(new Integer(21));
								   		 excStrings.add(SecureAccessException.getMessage(85) + " value: ****");
								}
							}
						 }
						catch(ClassCastException e){
								 excCodes.add(new Integer(21));
								 excStrings.add(SecureAccessException.getMessage(84)+" for host " + radiusSettings.get("noHostIP"));
							}
					 }
					
					if(!radiusSettings.containsKey("noHostIP") && !radiusSettings.containsKey("hostIP") && (radiusSettings.containsKey("acctPort") || radiusSettings.containsKey("authPort") || radiusSettings.containsKey("secretKey"))){
							excCodes.add(new Integer(10));
							excStrings.add(SecureAccessException.getMessage(86));
					}
				}
				
			}
			
			// Global activation sends "aaa port-access authenticator active". A false value is
			// recorded as code 21 and sends nothing.
			if(values.containsKey("activateAuthenticator")){
                try{
				   Boolean val = (Boolean)values.get("activateAuthenticator");
                   if (val.booleanValue()){
                        try{
                            res = sendCLICommand(devId, "aaa port-access authenticator active");
                            if(!res.trim().equals("")){
                             	excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(87) + "- value: "+val + ", error message: " + res.trim());
							}
                        }
                        catch (CfgMgrException e){
                            excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(87) + " - value "+ values.get("activateAuthenticator"));
                   	    }
                        } else {
						excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(87) + "- value " + val);
                        }
                    }
                    catch (ClassCastException e){
						excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(87) + "- value " + values.get("activateAuthenticator"));
                    }
            }
			
			// Global deactivation runs after activation, so a map with both set to true ends with
			// the authenticator inactive.
			if (values.containsKey("inActivateAuthenticator")) {
                try {
                    Boolean val = (Boolean)values.get("inActivateAuthenticator");
                    if (val.booleanValue()) {
                        try {
                            res = sendCLICommand(devId, "no aaa port-access authenticator active");
							if(!res.trim().equals("")){
                            excCodes.add(new Integer(16));
                            excStrings.add(SecureAccessException.getMessage(88) + "- value: "+val + ", error message: " + res.trim());
							}
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(88) + " - value "+ values.get("inActivateAuthenticator"));
                        }
                    } else {
						excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(88) + "- value " + val);
                    }
                } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(88) + "- value " + values.get("inActivateAuthenticator"));
                }
            }
			
			// The DHCP address string is sent as given after "aaa port-access web-based
			// dhcp-addr".
			if (values.containsKey("dhcpAddr")) {
				try {
					String dhcpAddr = (String)values.get("dhcpAddr");
					try {
						res = sendCLICommand(devId, "aaa port-access web-based dhcp-addr " + dhcpAddr);
						if(!res.trim().equals("")){
                         excCodes.add(new Integer(16));
						 excStrings.add(SecureAccessException.getMessage(89) + "- value: "+dhcpAddr + ", error message: " + res.trim());
						}
					}
					catch (CfgMgrException e) {
						excCodes.add(new Integer(e.getExceptionCode()));
						excStrings.add(SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr"));
					}
				}
				catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr"));
				}
			}
		
			// dhcpLease is sent as the integer given, after "aaa port-access web-based
			// dhcp-lease".
			if (values.containsKey("dhcpLease")) {
				try {
				int dhcpLease = ((Integer) values.get("dhcpLease")).intValue();
				try {
					res = sendCLICommand(devId, "aaa port-access web-based dhcp-lease " + dhcpLease) ;
					if(!res.trim().equals("")){
                     excCodes.add(new Integer(16));
					 excStrings.add(SecureAccessException.getMessage(90) + "- value: "+dhcpLease + ", error message: " + res.trim());
					}
				}
				catch (CfgMgrException e) {
					excCodes.add(new Integer(e.getExceptionCode()));
					excStrings.add(SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease"));
				}
				}
				catch (NumberFormatException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease"));
				}
			}
		
			// addrFormat maps 1 to 8 onto no-delimiter, single-dash, multi-dash and multi-colon,
			// followed by the uppercase forms of each in the same order. Any other number sends
			// nothing and records code 21 with message 91.
			if (values.containsKey("addrFormat")) {
				try {
					int format = ((Integer) values.get("addrFormat")).intValue();
					String formatStr = "";
            
					switch (format) {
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
            
					if (!formatStr.equals("")) {
						try {
							res = sendCLICommand(devId, "aaa port-access mac-based addr-format " + formatStr);
							if(!res.trim().equals("")){
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(91) + "- value: "+formatStr + ", error message: " + res.trim());
							}
						}
						catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
						}
					} else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
					}
				}
				catch (NumberFormatException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
				}
			}
		
			// Enabling accounting sends "aaa accounting network start-stop radius". A reply is
			// recorded with code 16 and message 198.
			if (values.containsKey("enableAccounting")) {
				try {
					Boolean val = (Boolean) values.get("enableAccounting");
					if (val.booleanValue()) {
						try {
							res = sendCLICommand(devId, "aaa accounting network start-stop radius");
							if(!res.trim().equals("")){
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(198) + " value "+ val + ", error message: " + res.trim());
							}
						}
						catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(198) + " value " + values.get("enableAccounting"));
						}
					} else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(198) + " value "+val);
					}
				}
				catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(198) + " value " + values.get("enableAccounting"));
				}
			}
		
			// Disabling sends "no aaa accounting network" and runs after enabling when both keys
			// are true.
			if (values.containsKey("disableAccounting")) {
				try {
				Boolean val = (Boolean) values.get("disableAccounting");
				if (val.booleanValue()) {
					try {
						res = sendCLICommand(devId, "no aaa accounting network");
						if(!res.trim().equals("")){
						excCodes.add(new Integer(16));
						excStrings.add(SecureAccessException.getMessage(197)+" value "+val + ", error message: " + res.trim());
						}
					}
					catch (CfgMgrException cX) {
						excCodes.add(new Integer(cX.getExceptionCode()));
						excStrings.add(SecureAccessException.getMessage(197) +" value " +values.get("disableAccounting"));
					}
				} else {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(197)+ " value " + val);
				}
				}
				catch (ClassCastException eX) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(197) + " value " + values.get("disableAccounting"));
				}
			}
			
			 // 802_1xAuthProtocol maps 1 to local, 2 to chap-radius and 3 to eap-radius for "aaa
			 // authentication port-access". Any other number records code 21.
			 if (values.containsKey("802_1xAuthProtocol"))
			 {
                try
                {
                    int format = ((Integer)values.get("802_1xAuthProtocol")).intValue();
                    String formatStr = "";
                    
                    switch (format)
                    {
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
                    if (!formatStr.equals(""))
                    {
                        try{
                             res = sendCLICommand(devId, "aaa authentication port-access " + formatStr);
                             if(!res.trim().equals("")){
                             excCodes.add(new Integer(16));
                             excStrings.add(SecureAccessException.getMessage(199)+ "- value: "+ formatStr + ", error message: " + res.trim());
                             }
                         }
                         catch (CfgMgrException e){
                               excCodes.add(new Integer(e.getExceptionCode()));
                               excStrings.add(SecureAccessException.getMessage(199)+ "- value "+ values.get("802_1xAuthProtocol"));
                          }
                    }
					else
					{
						 excCodes.add(new Integer(21));
                         excStrings.add(SecureAccessException.getMessage(199)+"- value "+ values.get("802_1xAuthProtocol"));
					}
                 }
                 catch (NumberFormatException e)
                 {
					 excCodes.add(new Integer(21));
                     excStrings.add(SecureAccessException.getMessage(199)+"- value " + values.get("802_1xAuthProtocol"));
                 }
            }
            
            // Saving runs even when some settings failed, so the accepted commands persist. A
            // failed save is recorded with the exception's code.
            try {
            	// Unlike the setting commands, the save's printed reply is not inspected; only a
            	// CfgMgrException counts as failure.
            	res = sendCLICommand(devId, "write memory");	
			}
			catch (CfgMgrException exc){
				excCodes.add(new Integer(exc.getExceptionCode()));
				excStrings.add("write memory, error message: " + exc.getMessage());
			}
		
			} finally {
		// The close also runs when an unchecked exception such as ClassCastException leaves the
		// block. In that case the code after the finally does not run, so the collected failures
		// are not thrown.
		closeCLISession();
			}
		
		// Every branch adds one code and one message together, so the two vectors keep the same
		// length and this test amounts to "at least one failure". Index i of each array describes
		// the same failure.
		if(excCodes.size() == excStrings.size() && excStrings.size() > 0)
		{
			int[] iCode = new int[excStrings.size()];
			String[] ctxt = new String[excStrings.size()];
			for(int i=0; i<excStrings.size(); i++)
			{
				
				iCode[i] = ((Integer)excCodes.elementAt(i)).intValue();
				ctxt[i] = new String((String)excStrings.elementAt(i));
				
			}
			// Thrown after the save and after the session is closed, so settings the device
			// accepted stay applied even though the call reports failure.
			SecureAccessException sae = new SecureAccessException(iCode, ctxt);
			throw sae;
			
		}
		}
    }
}
