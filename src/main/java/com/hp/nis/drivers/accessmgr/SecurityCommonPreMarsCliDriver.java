/*
 * Picks devices by firmware version and reads their 802.1X authenticator port data over a CLI
 * session. get8021xAuthPortInfo opens the session and sends "show port-access authenticator". It
 * parses that fixed-width table into a map from port name to a map whose key 1 holds a
 * PortAuthInfo. It then sends the session-counters command and adds a SessionInfo to those records
 * for each session row. While doing so, it sends "show port-access authenticator statistics" once
 * per row to look up that row's MAC address, so all of these commands run between one open and one
 * close of the session. Requests for MAC- or web-based authentication always throw.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class SecurityCommonPreMarsCliDriver extends SecurityCommonBaseCliDriver {

    @Override
    public boolean myDevice(DeviceDataIF devIf) {
        // The version must split on dots into exactly three parts, and the middle part must parse
        // to at most 9. For example, "X.09.74" gives 9 and is accepted, while "X.10.01" gives 10
        // and is rejected. "X.09" has two parts and is rejected, and a non-numeric middle part
        // throws inside the try, leaving ret false.
        String fwVer = devIf.getString(15);

	boolean ret = false;

	if (fwVer != null) {
	    // The regex "[.]" matches a literal dot. A bare "." would match every character.
	    String[] vers = fwVer.split("[.]");
	    if (vers != null && vers.length == 3) {
		try {
		    int ver = Integer.parseInt(vers[1]);
		    if (ver <= 9) {
			ret = true;
		    }
		} catch (Exception ex) {}
	    }
	}
	return ret;
    }
   
    @Override 
    public HashMap get8021xAuthPortInfo(DevID devId) throws IOException {
        HashMap authPortList = null;
        try {
            //open a CLI session.
            this.openCLISession(devId, 0);
            //Send show port-access authenticator
            String res = "";
            res = sendCLICommand(devId, "show port-access authenticator");
            trace(8 , "read done again !!!!!" +res,m_t);
            authPortList = parseAuthenticatorInfo(res);

            // parseAuthenticatorInfo returns an empty map, never null, when it finds no header or
            // no rows. The session is closed here because this early return skips the close at the
            // end of the try block.
            if (authPortList != null && authPortList.size() == 0)
            {
                //there are no ports for this device
                //indicates this is not supported by this device.
                this.closeCLISession();
                return authPortList;
            }
            trace(8 , "before calling show port-access session-countersshow port-access authenticator session-counters" ,m_t);
            res = sendCLICommand(devId, "show port-access authenticator session-counters");
            trace(8 , "read done again %%%%%%%%%%%%"+res, m_t);
            authPortList = parseAuthenticatorSessionDetails(res, authPortList);
            this.closeCLISession();

        } catch (Exception e) {
            // On failure the session is closed and the error is passed to the caller as an
            // IOException.
            this.closeCLISession();
            // An IOException is rethrown unchanged. Any other exception is wrapped, with the
            // original kept as the cause.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            IOException ioe = new IOException(e.toString());
            ioe.initCause(e);
            throw ioe;
        }
        return authPortList;
    }
    
    private HashMap parseAuthenticatorInfo(String response)
    throws IOException {
    	HashMap authPortList = new HashMap(); 
        // Lines are split on "\r" only. Any "\n" left at the start of a line is whitespace, so the
        // per-line tokenizers drop it.
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        String res = "";
        boolean access = false;
        String state="";
        String port ="",vlan="", unAuth = "", auth = "";

        // This loop looks for the header line. Tokens are read in pairs (1st with 2nd, 3rd with
        // 4th, and so on), so "Port" and "Status" are only matched when they fall together in such
        // a pair. If no header is found, the outer tokenizer is used up and an empty map is
        // returned.
        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8 , "inside while ******* "+res ,m_t);
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements())
                    state = strTokenizerLine.nextToken();
                if(port.equalsIgnoreCase("port") && 
                        state.equalsIgnoreCase("status")){

                    access = true;
                    break;
                }
            }
            if(access) {
                break;
            }
        }
        if(strTokenizer.hasMoreElements()) {
            trace(8 , "inside if*******" ,m_t);
            res = strTokenizer.nextToken();
            trace(8 , "skipped the underscore _________________" ,m_t);
            // The line right after the header is the dashed separator. Its column start offsets
            // bound each cell: cell k is the text from position[k] to position[k+1], and the last
            // cell runs to the end of the line.
            int[] position = tokenDelimFind(res);
            while(strTokenizer.hasMoreElements()) {
                trace(8 , "inside while again --------" ,m_t);
                res = strTokenizer.nextToken();
                StringTokenizer strTokenizerLine = 
                    new StringTokenizer(res);
                PortAuthInfo p = new PortAuthInfo();
                int i=0;
                //an empty line ends the table.
                if(!strTokenizerLine.hasMoreElements()){
                    break;
                }
                    // One data row is read by column: 0 is the port, 1 is the status, 2 to 4 are
                    // skipped, 5 and 6 are the unauthorized and authorized VLANs, and 7 to the end
                    // of the line is the current VLAN. That takes at least eight offsets, and
                    // after one pass i is 8.
                    while(strTokenizerLine.hasMoreElements() && i<position.length) {
                        port = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "port: " +port ,m_t);
                        //check whether port is present.
                        //if present first check if authType:1 object is present
                        //if not exiting, create new auth type obj and 
                        //replace it in the PortAuthInfoList
                        //set the data to the new or existing auth type obj.
                        HashMap portAuthCollection = 
                            (HashMap) authPortList.get(port);
                        if (portAuthCollection == null)
                            portAuthCollection = new HashMap();
                        p.setPortName(port);
 						try {
							// If the port is not in the index map, in is null and the resulting
							// exception is swallowed. The PortAuthInfo then keeps its default
							// index.
							HashMap mp = this.getPortIndexDescrMap();
							Integer in = (Integer) mp.get(port);
							int index = Integer.parseInt(in.toString());
							p.setPortIndex(index);
						} catch (Exception e) {}
                        state = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "status: " +state ,m_t);
                        // "open" maps to 1, "closed" to 2 and "authenticating" to 3. Any other
                        // text leaves the status at 0.
                        int status = 0;
                        if(state.equalsIgnoreCase("open")) {
                            status = 1;
                        } else if(state.equalsIgnoreCase("authenticating")) {
                            status = 3; //AUTHENTICATION_STATUS_ACTIVATINGAUTHENTICATION
                        } else if(state.equalsIgnoreCase("closed")) {
                            status = 2; //=AUTHENTICATION_STATUS_CONFIGUREDAUTHENTICATION
                        }
                        p.setAuthStatus(status);

                        // The check is on strTokenizerLine, which this loop never advances. For
                        // any non-empty line it stays true, so all three columns are always
                        // skipped.
                        for(int m=0;m<3;m++) {
                            if(strTokenizerLine.hasMoreElements()) {
                                vlan = 
                                    res.substring(position[i],position[i+1]).trim();
                                trace(8 , "skipped token is: " +vlan,m_t);
                                i++;
                            }
                        }

                        unAuth = res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "unauth VlanId: " +unAuth,m_t);
                        // A blank or non-numeric VLAN cell makes new Integer throw. The exception
                        // leaves this method, and get8021xAuthPortInfo then passes it on as an IOException.
                        p.setUnauthVlanId(new Integer(unAuth));
                        auth = res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "auth VlanId: " +auth,m_t);
                        p.setAuthVlanId(new Integer(auth));
                        vlan = res.substring(position[i]).trim();
                        i++;
                        trace(8 , "currentVlanId: " +vlan,m_t);
                        p.setVlanId(new Integer(vlan));
                        p.setAuthType(1);
                        // The key 1 is autoboxed to an Integer and marks the authentication type.
                        // A later row with the same port name replaces this entry.
                        portAuthCollection.put(1,p);
                        authPortList.put(p.getPortName(),portAuthCollection);
                    }
            }
        }
        trace(8 , "done with parsing @@@@@@@@@@@@@@@@@@@@@@@@" ,m_t);
        return authPortList;
    }

    private HashMap parseAuthenticatorSessionDetails(String response, 
            HashMap pList)
    throws IOException {
        trace(8,"in parseAuthenticatorSessionDetails ---- pList size is :" + 
                pList.size(), m_t);
        // The map passed in is updated in place and returned. Callers see the same object.
        HashMap authPortList = pList;
        String res = "";
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String port ="", time = "", sessionStatus = "", userName = "", 
        frame = "", macAddr = "";
        //skip the lines and find the 1st node of port: token.
        while(strTokenizer.hasMoreElements()) {
            trace(8 , "inside while*******" ,m_t);
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = 
                new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements())
                    frame = strTokenizerLine.nextToken();
                if(port.equalsIgnoreCase("port") && 
                        frame.equalsIgnoreCase("frames")){

                    access = true;
                    break;
                }
            }
            if(access) {
                break;
            }
        }

        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8 , "inside if*******" + res ,m_t);

            //try to find "--" in one token 
            //if not found try next token
            if(res.indexOf("--") == -1) {
                trace(8 , "inside if looking for ___", m_t);
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    trace(8 , "inside if res is :" + res, m_t);
                    if(res.trim().startsWith("-")) {
                        res = prevToken.trim() + res.trim();
                        trace(8 , "inside inner if !!!!!!" + res, m_t);
                        access = false;
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);

            int countRow = 0;
            while(strTokenizer.hasMoreElements()) {
                trace(8 , "inside while again --------" ,m_t);
                //if the previous token has -, then we need to combine 
                //2 tokens and consider as a Row Info.
                if(!access) {
                    // Two lines make up one row. If the response ends after half a row, the table
                    // ends there.
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim();
                    trace(8 , "res combined together is : " + res,m_t);
                } else {
                    res = strTokenizer.nextToken();
                }
                StringTokenizer strTokenizerLine = 
                    new StringTokenizer(res);
                int i=0;
                //an empty line ends the table.
                if(!strTokenizerLine.hasMoreElements()){
                    break;
                }
                    // The row's columns are: port, two frame counts (the second overwrites the
                    // first), time, session status, and the user name running to the end of the
                    // line.
                    while(strTokenizerLine.hasMoreElements() && 
                            i<position.length) {
                        trace(8 , "inside inner while :"+i+":"+position.length
                        ,m_t);
                        port = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "port: " +port ,m_t);
                       
                        frame = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "frame: " + frame ,m_t);
                        frame = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "frame again: " + frame ,m_t);
                        time = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "time: " + time ,m_t);
                        sessionStatus = 
                            res.substring(position[i],position[i+1]).trim();
                        i++;
                        trace(8 , "sessionStatus: " + sessionStatus ,m_t);
                        userName = res.substring(position[i]).trim();
                        i++;
                        trace(8 , "userName: " + userName ,m_t);
                        // The row counter starts at 0 and counts every row read, not only rows of
                        // this port. It is passed so the statistics table can be read at the same
                        // row position. Each call sends another CLI command to the device.
                        macAddr = getMacAddress(port, countRow);
                        countRow++;
                        //update the PortAuthInfoList 
                        //authType:1-class obj.
                        authPortList = updatePortAuthInfoList(authPortList,
                                1,
                                port,
                                userName, 
                                macAddr,
                                sessionStatus,
                                time);
                        trace(8 , "updated the port auth info list with clients" ,m_t);
                    }
            }
        }
        trace(8 , "out of the function+++++++++++++++++++",m_t);
        return authPortList;
        
    }

    private String getMacAddress(String portName, int row) 
    throws IOException {
        String res = "";
        String macAddress = "";
        // This uses the device ID held by cli rather than one passed in. It therefore relies on
        // the session that get8021xAuthPortInfo opened and has not yet closed.
        res = sendCLICommand(cli.getDevID(),
                "show port-access authenticator statistics");
        trace(8 , "read done again !!!!!" +res, m_t);
        macAddress = parseAuthenticatorStatistics(portName, res, row);
        return macAddress;
    }

    private String parseAuthenticatorStatistics(String portName, 
            String response, 
            int row)
    throws IOException {
        String res = "";
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String port ="", frame = "", macAddr = "";
        //skip the lines and find the 1st node of port: token.
        while(strTokenizer.hasMoreElements()) {
            trace(8 , "inside while*******" ,m_t);
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = 
                new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements())
                    frame = strTokenizerLine.nextToken();
                // The header search matches the pair "Port" and "MAC". The wrapped-header handling
                // below works the same way as in parseAuthenticatorSessionDetails.
                if(port.equalsIgnoreCase("port") && 
                        frame.equalsIgnoreCase("MAC")){

                    access = true;
                    break;
                }
            }
            if(access) {
                break;
            }
        }

        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8 , "inside if*******" + res ,m_t);

            //try to find "--" in one token 
            //if not found try next token
            if(res.indexOf("--") == -1) {
                trace(8 , "inside if looking for ___", m_t);
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    trace(8 , "inside if res is :" + res, m_t);
                    if(res.trim().startsWith("-")) {
                        res = prevToken.trim() + res.trim();
                        trace(8 , "inside inner if !!!!!!" + res, m_t);
                        access = false;
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);

            // The loop reads row + 1 data rows, so res ends up holding the row-th one. For
            // example, row 2 gives countRow values 2, 1 and 0: three reads, ending on the third
            // row. If the table runs out first, res holds the last line read.
            int countRow = row;
            while(strTokenizer.hasMoreElements() && countRow >= 0) {
                trace(8 , "inside while again --------" ,m_t);
                //if the previous token has -, then we need to combine 
                //2 tokens and consider as a Row Info.
                if(!access) {
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim();
                    trace(8 , "res combined together is : " + res,m_t);
                } else {
                    res = strTokenizer.nextToken();
                }
                countRow--;
            }
            StringTokenizer strTokenizerLine = 
                new StringTokenizer(res);
            int i=0;
            // Only the first two columns, port and MAC, are read. The MAC is returned only if that
            // row's port equals portName, ignoring case. Otherwise the result is an empty string.
            if(strTokenizerLine.hasMoreElements()){
                while(strTokenizerLine.hasMoreElements() && 
                        i<position.length) {
                    trace(8 , "inside inner while :"+i+":"+position.length
                    ,m_t);
                    port = 
                        res.substring(position[i],position[i+1]).trim();
                    i++;
                    trace(8 , "port: " +port ,m_t);
                   
                    macAddr = 
                        res.substring(position[i],position[i+1]).trim();
                    i++;
                    trace(8 , "macAddr: " + macAddr ,m_t);
                    if(port.equalsIgnoreCase(portName)) {
                        //no more parsing required.
                        return macAddr;
                    } else {
                        macAddr = "";
                    }
                    //only the first port/MAC column pair is read.
                    i = position.length;
                }
            }
        }

        // This is also reached with an empty string when no header, separator or matching row is
        // found.
        return macAddr;
    }

    private HashMap updatePortAuthInfoList(HashMap pList, int authType, 
            String portName, 
            String userName, 
            String macAddress,
            String sessionStatus, 
            String time)
    throws IOException {
        
	// The session is added only if the port is in pList and has a PortAuthInfo under authType.
	// Otherwise pList is returned unchanged. The new SessionInfo copies its QoS and bandwidth
	// limit from that PortAuthInfo.
	trace(8 , "inside updatePortAuthInfoList --- length is : "+pList.size(), m_t);
	HashMap portAuthCollection = 
	    (HashMap) pList.get(portName);
	if (portAuthCollection != null) {
	    //get the authInfo for specified authType
	    PortAuthInfo p = 
		(PortAuthInfo) portAuthCollection.get(authType);
		
	    if (p!=null) {
		int qos = p.getQos();
		int rateLimit = p.getBandwidthLimit();
		//create a new SessionInfo obj
		SessionInfo session = 
		    new SessionInfo(userName, macAddress, sessionStatus, 
			    time, qos, rateLimit);
			    
		trace(8 , "new session info obj created", m_t);
		//get the sessionInfoList array.
		SessionInfo[] sessionList = p.getSessionInfoList();
		trace(8 , "sessionList is null ??"+sessionList, m_t);
		
		// The array grows by one element per call, with old entries copied in order. For example,
		// two existing sessions become a length-3 array with the new session at index 2. A null or
		// empty list is replaced by a one-element array.
		if (sessionList != null && sessionList.length > 0) {
		    SessionInfo[] sessionListNew =
			new SessionInfo[sessionList.length+1];

		    int j = 0;
		    for (j=0; j<sessionList.length; j++)
			sessionListNew[j] = sessionList[j];
		    
		    sessionListNew[j] = session;
		    p.setSessionInfoList(sessionListNew);
		    trace(8 , "sessionList updated ---", m_t);
		} else {
		    trace(8 , "sessionList is null ...hence creating new", m_t);
		    sessionList = new SessionInfo[1];
		    sessionList[0] = session;
		    p.setSessionInfoList(sessionList);
		    trace(8 , "sessionList set to portauthinfo obj ---", m_t);
	    }
	 }
      }	
	return pList;
    }
    
    @Override
    protected void trace(int severity, String content, TracerIF traceObj) {
        // With no tracer, messages go to standard output whatever the severity.
        if (traceObj != null){
            traceObj.trace(severity, content);
        } else {
            System.out.println(content);
        }       
    }
        
    @Override
    protected void stackTrace(int severity, String msg, Throwable t, TracerIF traceObj) {
        if (traceObj != null){              
            traceObj.stackTrace(severity, msg, t);       
        } else {
            // With no tracer, only the message is printed. The throwable and its stack trace are
            // not.
            System.out.println(msg);
        }
    }
    
    @Override
    public HashMap getMacAuthPortInfo(DevID devId,HashMap pList) 
    throws Exception {
    	// This type of device always refuses MAC-based authentication queries. pList is ignored.
    	throw new Exception("Device does not support mac-based authentication");
    }

    @Override
    public HashMap getWebAuthPortInfo(DevID devId,HashMap pList) 
    throws Exception {
    	// Web-based authentication queries are likewise always refused with an Exception.
    	throw new Exception("Device does not support web-based authentication");
    } 
}
