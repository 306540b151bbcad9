/*
 * Reads and writes port access security settings on a switch by sending CLI commands inside a
 * session that the inherited openCLISession and closeCLISession calls open and close. myDevice
 * picks this driver when the middle part of the device's version string is 9 or lower. The
 * MAC-based and web-based read paths run the same three steps. A summary parse creates one
 * PortAuthInfo per port in the caller's map, keyed by port name and then by auth type 2 or 3; a
 * client parse appends sessions to those entries; a config parse sets their VLAN ids. The write
 * path, setAccessParams, turns a map of settings into CLI commands in one session, records each
 * failure it catches in two parallel lists, saves with write memory, and then throws one
 * SecureAccessException that carries all of them.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CLI driver for port access security on switches whose firmware minor version is 9 or lower.
 */
public class SecurityAlphaPreMarsCliDriver extends SecurityCommonPreMarsCliDriver {

    /**
     * Accepts a device when its version string has exactly three dot-separated parts and the
     * middle part parses as an integer no greater than 9. For example "A.09.12" gives 9 and is
     * accepted, and "A.10.01" gives 10 and is refused. A null string, a two-part string such as
     * "9.1" or a non-numeric middle part all return false.
     */
    @Override
    public boolean myDevice(DeviceDataIF devIf) {
        // Only the string held at index 15 of the device data is looked at; no other property of
        // the device affects the choice.
        String fwVer = (String) devIf.getString(15);
        boolean ret = false;

        if (fwVer != null) {
            // The pattern "[.]" is a character class, so the dot is matched literally rather than
            // as any character. "A.09.12" splits into "A", "09" and "12".
            String[] vers = fwVer.split("[.]");
            // Exactly three parts are required. "A.09" or "A.09.12.3" skip the test and leave ret
            // false.
            if ((vers != null) && (vers.length == 3)) {
                
                try {
                    // Leading zeros do not matter to parseInt, so "09" becomes 9. A middle part
                    // such as "x9" throws NumberFormatException, which the empty catch absorbs, so
                    // the method answers false instead of failing.
                    int ver = Integer.parseInt(vers[1]);
                    // The bound is inclusive: 9 is accepted and 10 is not. A negative middle part
                    // such as "-1" also passes this test.
                    if (ver <= 9) {
                        ret = true;
                    }
                    
                } catch (Exception ex) {
                }
            }
        }

        // ret is still false on every path that skipped the assignment above: null string, wrong
        // part count, unparsable middle part or a value above 9.
        return ret;
    }

    /**
     * getMacAuthPortInfo 
     * To check which ports have mac authentication enabled
     * 
     * @param devId
     * @param pList
     * @return  HashMap of port name to a HashMap of auth type to PortAuthInfo
     * @throws Exception
     */
    @Override
    public HashMap getMacAuthPortInfo(DevID devId, HashMap pList) throws Exception {
        // Builds the MAC-based port access picture in three CLI round trips inside one session.
        // The summary creates entries, the client list adds sessions to them and the config view
        // adds VLAN ids. The parse helpers change pList in place and return that same map, so the
        // value returned here and the caller's map are one object.
        HashMap macAuthPortList = null;
        // An exception raised inside this block is caught below. The session is then closed and
        // the method returns the partly built map, or null if the summary parse never returned.
        try {
            // First get if the ports have mac-authentication enabled
	        String res = "";
			// The session has to be open before the first sendCLICommand. Each exit from this try
			// block, whether the early return, the normal end or the catch, closes it again.
			openCLISession(devId, 0);
	        // The summary reply lists the ports that have MAC-based access enabled.
	        // parseAuthPortAccess reads its table into pList under auth type 2.
	        res = this.sendCLICommand(devId, "show port-access mac-based");
	        
	        // Logs the raw summary before parsing, so a parse problem can be matched to the exact
	        // device output.
	        trace(8, "mac-auth:\n!!!!!"+ res, m_t);
	        
	        // The summary parse adds an entry, or replaces it, for each port it lists, and returns
	        // pList itself.
	        macAuthPortList = (HashMap)parseAuthPortAccess(res, "mac", pList);
	        // The size test covers the whole map, not just the ports found now. If pList already
	        // held ports from an earlier call, such as web-based entries, this test fails, and the
	        // client and config commands still run even when no port has MAC-based access.
	        if ((macAuthPortList != null) && (macAuthPortList.size() == 0)) {
	            // return empty list; mac authentication not enabled on any port
	            closeCLISession();
	            // Returning here saves two CLI round trips. The session is closed first because
	            // neither the normal exit nor the catch below runs on this path.
	            return macAuthPortList;
	        }
	        
	        // Mac-auth enabled on some ports; get the clients on those ports
	        res = this.sendCLICommand(devId, "show port-access mac-based clients");
	        
	        // The client list is read only after the summary, because the client parser can attach
	        // sessions only to entries that the summary parse already created.
	        trace(8, "mac-auth clients:\n"+ res, m_t);
	        
	        // Adds one SessionInfo per table row to the matching port's auth type 2 entry. Rows
	        // for ports that are not in the map are dropped.
	        macAuthPortList = (HashMap)parseAuthPortAccessClients(res, macAuthPortList, "mac");
	        
	        // Get the configuration info such as authVlan, unauthVlan
	        res = this.sendCLICommand(devId, "show port-access mac-based config");
	        
	        // The config view is read last. Its parser looks up the same entries and sets their
	        // authorized and unauthorized VLAN ids.
	        trace(8, "mac-auth config:\n"+ res, m_t);
	        
	        // Ports that the summary did not list are skipped here too, so VLAN ids go only to
	        // ports that the first step found.
	        macAuthPortList = (HashMap)parseAuthPortAccessConfig(res, macAuthPortList, "mac");
	      
	        // Exit the session
	        closeCLISession();
			
		} catch (Exception e) {
		    // Any exception from the device or a parser ends up here. The session is closed, and
		    // the map built so far is returned below instead of the exception.
		    closeCLISession();
		}

        // Null only when an exception came before the summary parse returned. Otherwise this is
        // the map that came back from the parse steps, which is the caller's pList.
        return macAuthPortList;
    }


    /**
     * getWebAuthPortInfo 
     * To check which ports have web-authentication enabled
     * 
     * @param devId
     * @param pList
     * @return  HashMap of port name to a HashMap of auth type to PortAuthInfo
     * @throws Exception
     */
    @Override
    public HashMap getWebAuthPortInfo(DevID devId, HashMap pList) throws Exception {
        // Same three-step read as the MAC-based path, but each command is the web-based form and
        // entries use auth type 3. The web client parser may make a MIB query for each client
        // whose session time is not a bare number, so this read can take more round trips than the
        // MAC-based one.
        HashMap webAuthPortList = null;
        // As on the MAC path, an exception anywhere in this block is caught below, the session is
        // closed and the partial map is returned.
        try {
			// First get if the ports have web-authentication enabled
            openCLISession(devId, 0);
	        String res = "";
	        // The summary comes first. It decides which ports get a type 3 entry that the next two
	        // steps can fill in.
	        res = this.sendCLICommand(devId, "show port-access web-based");
	        
	        trace(8, "web-auth:\n"+ res, m_t);
	        
	        // Creates or replaces the auth type 3 entry of each listed port. An auth type 2 entry
	        // already stored for the same port stays in that port's inner map beside it.
	        webAuthPortList = (HashMap)parseAuthPortAccess(res, "web", pList);
	        // The empty test again covers the whole map, so entries left in pList from an earlier
	        // read keep the next two commands running.
	        if ((webAuthPortList != null) && (webAuthPortList.size() == 0)) {
	            // return empty list; web authentication not enabled on any port
	            closeCLISession();
	            // Closing before the early return matters here as well, since the normal close at
	            // the end of the try is skipped.
	            return webAuthPortList;
	        }

	        // Web-auth enabled on some ports; get the web authentication users 
	        res = this.sendCLICommand(devId, "show port-access web-based clients");

	        trace(8, "mac-auth clients:\n"+ res, m_t);
	        // The client parser already returns HashMap, so no cast is needed. Web client rows
	        // carry a user name column, which becomes the SessionInfo user name.
	        webAuthPortList = parseAuthPortAccessClients(res, webAuthPortList, "web");
	        
	        // Get the configuration info such as authVlan, unauthVlan
	        res = this.sendCLICommand(devId, "show port-access web-based config");
	        
	        trace(8, "mac-auth config:\n"+ res, m_t);
	        
	        // Sets VLAN ids on the type 3 entries only. Type 2 entries under the same port are
	        // left as they are.
	        webAuthPortList = (HashMap)parseAuthPortAccessConfig(res, webAuthPortList, "web");
	        
	        // Exit the session
	        closeCLISession();
	        
		} catch (Exception e) {
		    // Same recovery as the MAC path: close the session and fall through to return whatever
		    // was built.
		    closeCLISession();
		}

        return webAuthPortList;
    }
    
    /**
     * Parses the client list of the port access output and adds a session to each known port.
     * @param response
     * @param pList  HashMap of port name to a HashMap of auth type to PortAuthInfo
     * @param type
     * @return
     * @throws Exception
     */
    private HashMap parseAuthPortAccessClients(String response, HashMap pList, String type) throws Exception {
        // Finds the client table in a clients reply and takes column offsets from its dashed
        // separator line. Each following row is cut into port, user name (web only), MAC address,
        // status and session time. Times are turned into seconds where a unit word allows it, and
        // each row is appended as a SessionInfo to the existing entry for that port and auth type.
        // webAuthPortList is the caller's map for both auth types; the table ends at the first
        // blank row or at the end of the text.
        HashMap webAuthPortList = pList;
        String res = "";
        
        // A null reply leaves nothing to parse. The map comes back as given, so the later config
        // step still sees the summary entries.
        if (response == null) {
            return webAuthPortList;
        }
        
        // The reply is split only on carriage returns. A line feed stays inside a piece, where the
        // per-line whitespace tokenizers skip it as a delimiter.
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        // access serves two roles. During the header search it marks that the header was found.
        // After the separator search it tells whether each table entry fits on one line (true) or
        // is wrapped over two lines (false).
        boolean access = false;
        String abc = "";
        String client = "";
        String port = "";
        String clientName = "";
        String macAddress = "";
        String sessionStatus = "";
        String time = "";
        // The unit defaults to seconds for times that carry no unit word.
        String timeUnit = "secs";
        
        //Search for the start of the port-access line.
        while (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            // Tokens are taken in pairs, first into port and then into client, so the header words
            // have to sit at an odd position in the line. "Port Client" as tokens 1 and 2 matches,
            // but "x Port Client" pairs x with Port and never matches. When a line has an odd
            // number of tokens, the last pair reuses the client value left from the previous pair.
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                
                // Web-based replies are recognised by the header pair Port and Client, and
                // MAC-based ones by Port and MAC. Both comparisons ignore case.
                if (type.equals("web")) {
                    if ((port.equalsIgnoreCase("port")) && (client.equalsIgnoreCase("client"))) {
                        access = true;
                        break;
                    }
                    
                } else if (type.equals("mac")) {
                    if ((port.equalsIgnoreCase("port")) && (client.equalsIgnoreCase("mac"))) {
                        access = true;
                        break;
                    }                    
                }
            }
            
            // If "port" and client are found on a line, exit the loop;
            // else continue the search.
            if (access) {
                break;
            }
        }
         
        // If no line follows the header, or no header was found and the lines ran out, there is no
        // table and pList is returned unchanged.
        if (strTokenizer.hasMoreElements()) {
            // The line right after the header is expected to be the dashed separator, whose runs
            // of dashes mark where each column starts.
            res = strTokenizer.nextToken();
            // Sometimes, exact position of the "-----" comes lower down, so check for that too.
            if (res.indexOf("--") == -1) {
                // When the separator is not directly below the header, the loop walks forward one
                // line at a time, keeping the line before, until it meets a line whose trimmed
                // text starts with a dash. If no such line appears, res ends as the last line of
                // the reply and access stays true.
                while (strTokenizer.hasMoreElements()) {
                    abc = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // Here, need to combine the previous line and current line
                        res = abc.trim() + res.trim();
                        access = false;
                        break;
                    }
                }
            }
            

            // tokenDelimFind is inherited. Its array is used below as column offsets: position[i]
            // to position[i+1] bounds column i, and the last field runs from its offset to the end
            // of the row. A row shorter than an offset makes substring throw, which ends the whole
            // parse in the caller's catch.
            int[] position = this.tokenDelimFind(res);
            
            //Get the port-access entry for each port while able to tokenize it.
            while (strTokenizer.hasMoreElements()) {
                // Single-line mode reads one row per table entry.
                if (access) {
                    res = strTokenizer.nextToken();
                } else {
                    // Combine 2 consecutive lines
                    abc = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements()) {
                        break;
                    }
                    res = abc + strTokenizer.nextToken().trim();
                }
                
                int i = 0;
                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                // A row with no tokens, such as the blank line after the table, ends parsing at
                // once and returns the map. Any text after it is not read.
                if (!strTokenizerLine.hasMoreElements()) {
                    return webAuthPortList;
                }
                // The line tokenizer only serves to spot blank rows and is never advanced, so this
                // loop runs until i runs out of offsets. One pass consumes four columns for a MAC
                // row and five for a web row.
                while (strTokenizerLine.hasMoreElements() && (i < position.length)) {
                    // Port name
                    port = (res.substring(position[i], position[i+1])).trim();
                    i++;                        
                    
                    trace(8, "port: "+ port, m_t);
                    
                    // Client name
                    if (type.equals("web")) {
                        // Only the web table has a user name column between port and MAC. For MAC
                        // rows clientName keeps its initial empty string, so those sessions carry
                        // an empty user name.
                        clientName = (res.substring(position[i], position[i+1])).trim();
                        i++;
                        trace(8, "\t clientName: "+ clientName, m_t);
                    }
                    
                    // MAC address
                    macAddress = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "\t macAddress: "+ macAddress, m_t);
                    
                    // Session status
                    sessionStatus = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "\t sessionStatus: "+ sessionStatus, m_t);
                    
                    // session time
                    time = (res.substring(position[i])).trim();
                    i++;

                    trace(8, "\t time: "+ time, m_t);
                    
                    // t records whether time is a bare integer: "120" gives true, while "5 mins"
                    // or an empty column gives false. The Integer is built only to trigger the
                    // parse, and its value is thrown away.
                    boolean t = true;
                    try {
                        Integer temp = new Integer(time);
                        temp.intValue();
                    } catch (Exception ex) {
                        t = false;
                    }                            
                    
                    
                    // A web row whose time is not a bare integer is looked up with a MIB query
                    // instead, and any failure there becomes "0". MAC rows and numeric web rows go
                    // to the unit conversion below.
                    if ((type.equals("web")) && !t) {
                        // Need to get the session time from SNMP
                        try {
                            time = this.getSessionTimeWebAuth(port, macAddress);
                        } catch (Exception exp) {
                            time = "0";
                        }
                    } else {
                        // Session time
                        time = time.trim();
                        // The unit is reset for each row, so a unit word from the previous row
                        // does not carry over to a value without one.
                        timeUnit = "secs";
                        // Only the first space splits the value. "5 mins" gives number "5" and
                        // unit "mins". A value with no space is taken as seconds.
                        if (time.indexOf(" ") != -1) {
                            timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
                            time = time.substring(0, time.indexOf(" "));
                        }
                        
                        // "5 mins" becomes "300". A number part that does not parse, as in "x
                        // mins", leaves time as "x", because the unit was already split off. The
                        // product is int arithmetic, so more than 35791394 minutes wraps around to
                        // a negative value.
                        if (timeUnit.equalsIgnoreCase("mins")) {
                            try {
                                time = new Integer(new Integer(time).intValue() * 60).toString();
                            } catch (NumberFormatException n) {
                            }
                        } else if ((timeUnit.equalsIgnoreCase("hrs")) 
                                   || (timeUnit.equalsIgnoreCase("hours"))) {
                            try {
                                // "2 hrs" or "2 hours" becomes "7200", and above 596523 hours the
                                // int product wraps around. Any other unit word, "secs" included,
                                // leaves just the number part, so "45 secs" becomes "45".
                                time = new Integer(new Integer(time).intValue() * 60*60).toString();
                            } catch (NumberFormatException n) {
                            }
                        }
                    }                        

                    // The auth type codes match the ones the summary parse stored: 3 for web and 2
                    // for MAC.
                    int authType = 0;
                    if (type.equals("web")) {
                        authType = 3;
                    } else if (type.equals("mac")) {
                        authType = 2;
                    }
                    
                    // The session is appended only if the port and its entry for this auth type
                    // already exist in the map. Otherwise the row is dropped without notice.
                    webAuthPortList = this.updatePortAuthInfoList(webAuthPortList, authType, port, 
                            clientName, macAddress, sessionStatus, time);
                }
            }
        }
        
        return webAuthPortList;
    }

    
    /*
     * Reads the web-auth session time of a client from the MIB, in seconds.
     */
    private String getSessionTimeWebAuth(String port, String macAddress) throws Exception {
        // The MIB object is addressed by the port's interface index followed by the MAC address
        // written as decimal octets. A missing object yields "0", and a value with a unit word is
        // converted to seconds the same way the CLI times are.
        String time = new String();
        String timeUnit = "";
        boolean alphaPresent = false;
        
        // index stays 0 when the port is not in the index map or the lookup fails, so the query is
        // then made with index 0.
        int index = 0;
        try {
            // getPortIndexDescrMap is inherited and is read here as a map from port name to
            // Integer. It is fetched again for each client row that reaches this method.
            HashMap mp = getPortIndexDescrMap();
            Integer in = (Integer)mp.get(port);
            // Going through toString and parseInt gives the same int as in.intValue(). A port that
            // is missing from the map yields a null here, and the exception lands in the empty
            // catch.
            index = Integer.parseInt(in.toString());
        } catch (Exception e) {
        }
        
        
        // Dashes, colons and dots are all removed. "00-1a-2b-3c-4d-5e", "00:1a:2b:3c:4d:5e" and
        // "001a.2b3c.4d5e" all become "001a2b3c4d5e"; the dots go through the tokenizer loop
        // below.
        macAddress = macAddress.replaceAll("-", "");
        macAddress = macAddress.replaceAll(":", "");

        StringTokenizer st = new StringTokenizer(macAddress, ".");
        StringBuffer macBuf = new StringBuffer();
        while (st.hasMoreElements()) {
            macBuf.append(st.nextToken());
        }
        
        macAddress = macBuf.toString();
        
        // convert the mac address to a dotted decimal octet string
        int to = macAddress.length()/2;
        String octetString = "";
        // Each two hex digits become one decimal octet, so "001a2b3c4d5e" gives
        // "0.26.43.60.77.94". A pair that is not hex adds nothing, not even its dot. An odd
        // trailing digit is dropped, because the pass count is length divided by 2.
        for (int i=0; i<to; i++) {
            try {
                int octet = (Integer.parseInt(macAddress.substring(0, 2).trim(), 16));
                if (i != (to-1)) {
                    octetString += new Integer(octet).toString()+".";
                } else {
                    octetString += new Integer(octet).toString();
                }

            } catch (NumberFormatException n) {
            }
            
            // The pair just handled is cut off the front on each pass, including a pass whose pair
            // failed to parse, so the loop moves on in every case.
            macAddress = macAddress.substring(2, macAddress.length());
        }
        
        // The object name is the column name followed by the port index and the octet string.
        // Index 5 with the MAC above gives "...SessionStateTime.5.0.26.43.60.77.94". The second
        // argument is passed unchanged to the inherited getMib.
        time = this.getMib("hpicfUsrAuthWebAuthSessionStateTime."+ index + "." + octetString, "web-auth");
        time = time.trim();
        
        // A reply containing "No such name" means the object does not exist, and the time is
        // reported as 0 instead of parsing the reply.
        if (time.indexOf("No such name") != -1) {
            return "0";
        }
        
        // Same unit handling as for CLI times: "3 mins" becomes "180" and "1 hrs" becomes "3600".
        // A reply with no space is returned as it stands after trimming, whatever it contains.
        if (time.indexOf(" ") != -1) {
            timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
            time = time.substring(0, time.indexOf(" "));
        }
        
        if (timeUnit.equalsIgnoreCase("mins")) {
            try {
                time = new Integer(new Integer(time).intValue() * 60).toString();
            } catch (NumberFormatException n) {
            }
        } else if ((timeUnit.equalsIgnoreCase("hrs")) 
                   || (timeUnit.equalsIgnoreCase("hours"))) {
            try {
                time = new Integer(new Integer(time).intValue() * 60*60).toString();
            } catch (NumberFormatException n) {
            }
        }
        
        
        return time;
    }
    
    
    /**
     * Reads the table of a config reply and sets the unauthorized and authorized VLAN ids on
     * entries that the summary parse created. Header search, separator search, joining of wrapped
     * rows and the stop at a blank row work as in parseAuthPortAccessClients. Each row is cut into
     * the port, five skipped columns, the unauthorized VLAN and, to the end of the row, the
     * authorized VLAN, so the separator has to yield at least eight offsets. pList is changed in
     * place and returned, and a null reply leaves it untouched.
     */
    private HashMap parseAuthPortAccessConfig(String response, HashMap pList, String type) throws Exception {
        HashMap authPortList = pList;
        String res = "";
        if (response == null) {
            return authPortList;
        }
        
        // Lines are split on carriage returns only, as in the client parser.
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String abc = "";
        String authVlanId = "";
        String port = "";
        String unAuthVlanId = "";
        String token = "";
        
        while (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while (strTokenizerLine.hasMoreElements()) {
                // Tokens are paired here too, so the header has to begin with Port and Enabled at
                // an odd token position; the match ignores case.
                port = strTokenizerLine.nextToken();
                                
                if (strTokenizerLine.hasMoreElements()) {
                    token = strTokenizerLine.nextToken();
                }
                
                if ((port.equalsIgnoreCase("port")) && (token.equalsIgnoreCase("enabled"))) {
                    access = true;
                    break;
                }
            }
            
            if (access) {
                break;
            }
        }
         
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            // If the dashed separator is not the next line, the search joins the line before the
            // first dash-led line with that line and switches rows to two-line mode, as in the
            // client parser.
            if (res.indexOf("--") == -1) {
                while (strTokenizer.hasMoreElements()) {
                    abc = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // Here, need to combine the previous line and current line
                        res = abc.trim() + res.trim();
                        access = false;
                        break;
                    }
                }
            }
            

            // With eight offsets, position[0] to position[1] bounds the port, the next five spans
            // are the skipped columns, position[6] to position[7] is the unauthorized VLAN, and
            // the authorized VLAN runs from position[7] to the end.
            int[] position = this.tokenDelimFind(res);
            
            while (strTokenizer.hasMoreElements()) {
                // Rows are read one at a time, or as joined trimmed pairs when the separator was
                // built from two lines. A final unpaired row ends the loop.
                if (access) {
                    res = strTokenizer.nextToken();
                } else {
                    // Combine 2 consecutive lines
                    abc = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = abc + strTokenizer.nextToken().trim();
                }
                
                int i = 0;
                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                // A blank row marks the end of the table; the method returns at once, and lines
                // after it are ignored.
                if (!strTokenizerLine.hasMoreElements()) {
                    return authPortList;
                }
                // One pass reads eight columns. With exactly eight offsets, i is then 8 and the
                // loop ends; the line tokenizer is only there to spot blank rows.
                while (strTokenizerLine.hasMoreElements() && (i < position.length)) {
                    // Port name
                    port = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    trace(8, "port: "+ port, m_t);
                    
                    // Skip the five columns before the VLAN ids
                    for (int m=0; m<5; m++) {
                        // The five skipped values land in token one after another and are
                        // overwritten; only their offsets matter, which move i to the VLAN
                        // columns.
                        token = (res.substring(position[i], position[i+1])).trim();
                        i++;
                    }
                    
                    // Text such as "No" or an empty column is kept as it is here and only fails
                    // later, when it is converted to a number.
                    unAuthVlanId = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "\t unAuthVlanId: "+ unAuthVlanId, m_t);
                    
                    authVlanId = (res.substring(position[i])).trim();
                    i++;
                    
                    trace(8, "\t authVlanId: "+ authVlanId, m_t);
                    
                    // Same auth type codes as the other parse steps, so the lookup below finds the
                    // entry that the summary stored.
                    int authType = 0;
                    if (type.equals("web")) {
                        authType = 3;
                    } else if (type.equals("mac")) {
                        authType = 2;
                    }
                    
                    // This is the five-argument overload, which only sets VLAN ids on an entry
                    // that already exists. Unknown ports are ignored.
                    authPortList = this.updatePortAuthInfoList(authPortList, authType, port, 
                            unAuthVlanId, authVlanId);
                    
                }
            }
        }
        
        return authPortList;
    }
    
    /**
     * Sets the VLAN ids of the entry stored under portName and then authType. A missing port, or a
     * port with no entry of that type, leaves the map unchanged. The authorized VLAN is set first:
     * with authVlanId "10" and unAuthVlanId "-", the authorized VLAN becomes 10 and the
     * unauthorized one is left as it was, while an authVlanId of "No" sets neither, because the
     * exception skips both.
     */
    private HashMap updatePortAuthInfoList(HashMap pList, 
            int authType, String portName, String unAuthVlanId, String authVlanId) throws Exception {
        
        HashMap portAuthCollection = (HashMap)pList.get(portName);
        if (portAuthCollection != null) {
            //First get the HashMap with PortAuthType key
            PortAuthInfo p = (PortAuthInfo)portAuthCollection.get(authType);
            if (p != null) {
                try {
                    // Both ids go through new Integer(String), so surrounding spaces would fail.
                    // The parse steps trim each column before it arrives here.
                    p.setAuthVlanId(new Integer(authVlanId));
                    p.setUnauthVlanId(new Integer(unAuthVlanId));
                } catch (NumberFormatException n) {
                }
            }          
        }
        
        return pList;
    }
    
    /**
     * Appends one SessionInfo built from a parsed row to the entry under portName and authType.
     * Rows for unknown ports or missing types are dropped without notice. The last two constructor
     * arguments are the constant -1 for each session built here.
     */
    private HashMap updatePortAuthInfoList(HashMap pList, 
            int authType, String portName, String userName, String macAddress,
            String sessionStatus, String time) throws Exception {
        
        HashMap portAuthCollection = (HashMap)pList.get(portName);
        if (portAuthCollection != null) {
            //First get the HashMap with PortAuthType key
            PortAuthInfo p = (PortAuthInfo)portAuthCollection.get(authType);
            
            if (p != null) {
                SessionInfo session = new SessionInfo(userName, macAddress, sessionStatus, 
                        time, -1, -1);
                trace(8, "new session info obj created", m_t);
                // The session list is an array, so appending copies it into a new array one slot
                // longer. With two sessions already stored, a three-slot array is built and the
                // new session goes to index 2.
                SessionInfo[] sessionList = p.getSessionInfoList();
                if ((sessionList != null) && (sessionList.length > 0)) {
                    SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
                    int j = 0;
                    for (j=0; j<sessionList.length; j++) {
                        sessionListNew[j] = sessionList[j];
                    }
                    sessionListNew[j] = session;
                    p.setSessionInfoList(sessionListNew);
                }  else {
                    // A null or empty list is replaced by a one-element array that holds just this
                    // session.
                    sessionList = new SessionInfo[1];
                    sessionList[0] = session;
                    p.setSessionInfoList(sessionList);
                }
            }
        }
        
        return pList;
    }
    
    /**
     * Parses the port access summary and creates a PortAuthInfo for each listed port.
     * @param response
     * @param pList  HashMap of port name to a HashMap of auth type to PortAuthInfo
     * @param type
     * @return
     * @throws Exception
     */
    private HashMap parseAuthPortAccess(String response, String type, HashMap pList) throws Exception {
        // Reads the summary table and creates a new PortAuthInfo for each row, with port name,
        // interface index, auth type, the two client counts and the current VLAN. The table is
        // found by a Port Clients header pair at an odd token position. Its column offsets come
        // from the very next line, and rows are read one line each, without joining wrapped rows.
        // An entry for the same port and auth type is replaced, dropping any sessions or VLAN ids
        // it held, while entries of other auth types under that port are kept.
        HashMap webAuthPortList = pList;
        if (response == null) {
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
        
        while (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                
                if (strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                
                // Header detection pairs tokens as in the other parsers and ignores case; the
                // second header word here is Clients.
                if ((port.equalsIgnoreCase("port")) && (client.equalsIgnoreCase("clients"))) {
                    access = true;
                    break;
                }
            }
            
            if (access) {
                break;
            }
        }
         
        // If no line follows the header, the map is returned unchanged and no entry is created.
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            
            // Unlike the client and config parsers, this one takes the line right after the header
            // as the separator without checking it for dashes.
            int[] position = this.tokenDelimFind(res);
            
            while (strTokenizer.hasMoreElements()) {
                res = strTokenizer.nextToken();
                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                // A new PortAuthInfo for each row means repeated reads never reuse an earlier
                // object. Any sessions the old entry held are lost when it is replaced below.
                PortAuthInfo p = new PortAuthInfo();
                int i = 0;
                // A blank row ends the table; later text in the reply is not read.
                if (!strTokenizerLine.hasMoreElements()) {
                    return webAuthPortList;
                }
                // One pass reads four columns. With exactly four offsets, i reaches 4 and the loop
                // ends, since the line tokenizer is never advanced.
                while (strTokenizerLine.hasMoreElements() && (i < position.length)) {
                    // Port name
                    port = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "port: "+ port, m_t);
                    
                    // The port's inner map is reused when it exists, so entries of other auth
                    // types under this port survive.
                    HashMap portAuthCollection = (HashMap)webAuthPortList.get(port);
                    if (portAuthCollection == null) {
                        portAuthCollection = new HashMap();
                    }
                    
                    p.setPortName(port);
                    
                    // The interface index comes from the inherited port map. If the port is not in
                    // it, the exception is absorbed and the index is left unset.
                    try {
                        HashMap mp = getPortIndexDescrMap();
                        Integer in = (Integer)mp.get(port);
                        int index = Integer.parseInt(in.toString());
                        p.setPortIndex(index);
                    } catch (Exception e) {
                    }
                    
                    // Auth type 3 for web and 2 for MAC, the same codes that the client and config
                    // steps use to find this entry again. Any other type string sets no auth type.
                    if (type.equals("web")) {
                        p.setAuthType(3);
                    } else if (type.equals("mac")) {
                        p.setAuthType(2);
                    }
                    
                    authClient = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "\t authClient: "+ authClient, m_t);
                    // A count that is not a number, such as "-" or an empty column, leaves the
                    // field unset instead of failing the row.
                    try {
                        p.setAuthClient(new Integer(authClient));
                        
                    } catch (NumberFormatException n) {
                    }
                    
                    // The unauthorized client count follows the authorized one and is parsed the
                    // same way.
                    unAuthClient = (res.substring(position[i], position[i+1])).trim();
                    i++;
                    
                    trace(8, "\t unAuthClient: "+ unAuthClient, m_t);
                    
                    try {
                        p.setUnauthClient(new Integer(unAuthClient));
                        
                    } catch (NumberFormatException n) {
                    }
                    
                    // Current VLAN is the last column and runs to the end of the row.
                    currentVlanId = (res.substring(position[i])).trim();
                    i++;
                    
                    trace(8, "\t currentVlanId: "+ currentVlanId, m_t);
                    
                    try {
                        p.setVlanId(new Integer(currentVlanId));
                        
                    } catch (NumberFormatException n) {
                    } 
                    
                    // Stored under the auth type, which replaces any entry of the same type for
                    // this port.
                    portAuthCollection.put(p.getAuthType(), p);
                    
                    // The inner map is put back even when pList already holds it, which also
                    // covers the case where it was created just above.
                    webAuthPortList.put(p.getPortName(), portAuthCollection);
                    
                }
            }
        }
        
        return webAuthPortList;
    }    
    
    /**
     * Builds one AccessAuthInfo per access method from a text reply. The words console, telnet,
     * port-access, webui, ssh, web-auth and mac-auth fill slots 0 to 6, and a slot whose method
     * never appears keeps AccessAuthInfo(0,0,0,0,0). After each method word the next token is
     * skipped and up to four more are read as login primary, login secondary, enable primary and
     * enable secondary, each turned into a code. The last constructor argument is the slot number
     * plus one, and a null reply returns the seven default entries.
     */
    private AccessAuthInfo[] parseAuthentication(String res) throws Exception {
        AccessAuthInfo[] auth = new AccessAuthInfo[7];
        for (int i=0; i<7; i++) {
            auth[i] = new AccessAuthInfo(0,0,0,0,0);
        }
        
        int loginPri = 0;
        int loginSec = 0;
        int enablePri = 0;
        int enableSec = 0;
        int authIndex = 0;
        String token = "";
        
        if (res == null) {
            return auth;
        }
        
        // Lines are split on carriage returns and scanned token by token, so a method word is
        // found wherever it appears in a line.
        StringTokenizer strTokenizer1 = new StringTokenizer(res, "\r");
        
        while (strTokenizer1.hasMoreElements()) {
            res = strTokenizer1.nextToken();
            
            StringTokenizer strTokenizer = new StringTokenizer(res);
            
            while (strTokenizer.hasMoreElements()) {
                token = strTokenizer.nextToken();
                // Tokens that are not one of the seven method words are skipped. The values that
                // belong to a method are consumed further down, so they are not read again as
                // candidates here.
                if ((!token.equalsIgnoreCase("console")) && (!token.equalsIgnoreCase("telnet"))
                        && (!token.equalsIgnoreCase("port-access")) && (!token.equalsIgnoreCase("webui"))
                        && (!token.equalsIgnoreCase("ssh")) && (!token.equalsIgnoreCase("web-auth")) 
                        && (!token.equalsIgnoreCase("mac-auth"))) {
                    continue;
                }
                
                // Exactly one of these seven tests matches, because the filter above lets only
                // these words through.
                if (token.equalsIgnoreCase("console")) {
                    authIndex = 0;
                }
                
                if (token.equalsIgnoreCase("telnet")) {
                    authIndex = 1;
                }
                
                if (token.equalsIgnoreCase("port-access")) {
                    authIndex = 2;
                }
                
                if (token.equalsIgnoreCase("webui")) {
                    authIndex = 3;
                }
                
                if (token.equalsIgnoreCase("ssh")) {
                    authIndex = 4;
                }
                
                if (token.equalsIgnoreCase("web-auth")) {
                    authIndex = 5;
                }
                
                if (token.equalsIgnoreCase("mac-auth")) {
                    authIndex = 6;
                }
                
                // Skip the column that follows the access method
                token = strTokenizer.nextToken();
                
                // Up to four values follow the skipped column. If the line runs out first, the
                // missing ones stay 0.
                for (int s=0; s<4; s++) {
                    if (strTokenizer.hasMoreElements()) {
                        token = strTokenizer.nextToken();
                        if ((token != null) & (!token.equals(""))) {
                            token = token.toLowerCase();
                            switch(s) {
                            case 0:
                                // Login primary codes: local 1, tacacs 2, radius 3, eapradius 4,
                                // chapradius 5, sshrsa 6 and publickey 8. Any other word leaves 0.
                                if (token.equalsIgnoreCase("local")) {
                                    loginPri = 1;
                                    break;
                                }
                                if (token.equalsIgnoreCase("tacacs")) {
                                    loginPri = 2;
                                    break;
                                }
                                if (token.equalsIgnoreCase("radius")) {
                                    loginPri = 3;
                                    break;
                                }
                                if (token.equalsIgnoreCase("eapradius")) {
                                    loginPri = 4;
                                    break;
                                }
                                if (token.equalsIgnoreCase("chapradius")) {
                                    loginPri = 5;
                                    break;
                                }
                                
                                if (token.equalsIgnoreCase("sshrsa")) {
                                    loginPri = 6;
                                    break;
                                }
                                
                                if (token.equalsIgnoreCase("PublicKey")) {
                                    loginPri = 8;
                                    break;
                                }
                                break;
                            case 1:
                                // Login secondary codes: local 1 and none 7. Anything else stays
                                // 0.
                                if (token.equalsIgnoreCase("local")) {
                                    loginSec = 1;
                                    break;
                                }
                                if (token.equalsIgnoreCase("none")) {
                                    loginSec = 7;
                                    break;
                                }
                                break;
                            case 2:
                                // Enable primary codes: local 1, tacacs 2, radius 3, sshpubkey 6
                                // and publickey 8. Words such as eapradius give 0 here, unlike in
                                // the login primary column.
                                if (token.equalsIgnoreCase("local")) {
                                    enablePri = 1;
                                    break;
                                }
                                if (token.equalsIgnoreCase("tacacs")) {
                                    enablePri = 2;
                                    break;
                                }
                                if (token.equalsIgnoreCase("radius")) {
                                    enablePri = 3;
                                    break;
                                }
                                if (token.equalsIgnoreCase("sshpubkey")) {
                                    enablePri = 6;
                                    break;
                                }
                                if (token.equalsIgnoreCase("PublicKey")) {
                                    enablePri = 8;
                                    break;
                                }
                                break;
                            case 3:
                                // Enable secondary uses the same two codes as login secondary:
                                // local 1 and none 7.
                                if (token.equalsIgnoreCase("local")) {
                                    enableSec = 1;
                                    break;
                                }
                                if (token.equalsIgnoreCase("none")) {
                                    enableSec = 7;
                                    break;
                                }
                                break;
                            default:
                                break;
                            }
                        }
                    }
                }                
                
                // Worked example: the tokens "Telnet X Radius Local Local None" give slot 1 and
                // AccessAuthInfo(3, 1, 1, 7, 2). A method listed twice keeps only its later row.
                // The four values are reset so that the next method starts from 0.
                auth[authIndex] = new AccessAuthInfo(loginPri, loginSec, enablePri, enableSec, authIndex + 1);
                loginPri = 0;
                loginSec = 0;
                enablePri = 0;
                enableSec = 0;
                
                // mac-auth is the last access method of interest
                if (authIndex == 6) {
                    // The break ends only the scan of the current line. Later lines are still read
                    // and can still overwrite slots.
                    break;
                }
            }
        }
        
        return auth;
    }
    
    /**
     * Tells whether a value can be passed as part of a single CLI command line,
     * that is, it holds no line breaks or other control characters.
     */
    private static boolean isCliArgument(Object value) {
        // Any value that is not a String passes, null included, since null is not an instance of
        // String; callers that need a string cast it afterwards. A string fails at its first ISO
        // control character, so "1-4" passes while "A1\r" or a value holding a tab does not. An
        // empty string passes.
        if (!(value instanceof String)) {
            return true;
        }
        String str = (String) value;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isISOControl(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * setAccessParams.
     * Applies the given port, RADIUS and global access settings to the device over the CLI.
     * @param devId
     * @param values settings keyed by name
     * @exception SecureAccessException if the session cannot be opened or any setting fails
     */
    @Override
    public void setAccessParams(DevID devId, Map values) throws SecureAccessException {

        // Loop through each element in the Map to parse the Java object types
        // which specify the desired command and value

        Vector excCodes = new Vector();
        // Walks the settings in a fixed order: port entries first, then RADIUS entries, then
        // global switches. It sends a CLI command per setting and goes on to the next setting
        // after each recorded failure. Each failure adds a code to excCodes and a message to
        // excStrings together, so the two stay index-aligned: 16 when the device answers a command
        // with non-blank text, the CfgMgrException's own code when sending fails, 21 for an
        // unusable value, and 10 for RADIUS host options given without a host. The session is
        // closed in the finally block, and only then are the collected failures thrown together.
        Vector excStrings = new Vector();

        // With a null map no session is opened, nothing is sent and the method returns normally.
        if (values != null) {
            
            try {
                // The try that owns the finally block starts after this one, so a failed open does
                // not call closeCLISession.
                openCLISession(devId, 0);
                
            } catch (IOException ioe) {
                // Only an IOException from opening is turned into a SecureAccessException, with
                // the IOException's message as its text.
                throw new SecureAccessException(ioe.getMessage());
            }
            // Everything up to and including write memory runs inside this try so the session is
            // closed however the block exits.
            try {

            // portSsidInfo holds a collection of per-port maps. Each map names its port in
            // portDescr and picks the command family with portAuthType.
            if (values.containsKey("portSsidInfo")) {
                Collection portCollection = (Collection)values.get("portSsidInfo");
                Iterator itr = portCollection.iterator();
                
                while (itr.hasNext()) {
                    Map portValues = (Map)itr.next();
                    
                    if (portValues.containsKey("portAuthType")) {
                        // portAuthType 1 sends aaa port-access authenticator commands, 2 sends
                        // mac-based ones and 3 web-based ones. Any other number, or a map without
                        // the key, records code 21 with message 75.
                        int authType = ((Integer)portValues.get("portAuthType")).intValue();
                        
                        switch (authType) {
                            case 1 :
                                // portDescr must be present and free of control characters.
                                // Otherwise none of this port's settings are sent and one code 21
                                // with message 57 is recorded. Within a family, commands go out in
                                // the order of these if-blocks, with activation first, values
                                // next, the no-forms after them and deactivation last; a map that
                                // asks for both activation and deactivation therefore ends with
                                // the deactivation command.
                                if (portValues.containsKey("portDescr") && isCliArgument(portValues.get("portDescr"))) {
                                    String portDesc = (String)portValues.get("portDescr");
                                
                                    // 802.1x (port based authentication) entries
                                    if (portValues.containsKey("activateAuthenticatorPort")) {
                                        try {
                                            // Boolean flags act only when true, and false records
                                            // code 21. A value that is not a Boolean fails the
                                            // cast, is caught as ClassCastException and is
                                            // recorded the same way.
                                            Boolean val = (Boolean)portValues.get("activateAuthenticatorPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim());
                                                    // Enabling 802.1X on a port can print a note that
                                                    // LACP was turned off on it. That reply counts as
                                                    // success; any other non-blank reply is recorded
                                                    // with code 16 together with the device text.
                                                    if (!res.trim().equals("") && (res.trim().indexOf("LACP has been disabled on 802.1x port(s)") == -1)) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(35)
                                                                + " - port: "+portDesc.trim()+" , value: "+val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    // A send failure records the exception's own code
                                                    // and a message that names the port and value but
                                                    // carries no device text.
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(35) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateAuthenticatorPort"));
                                                }
                                            } else {
                                                // A false flag is treated as an unusable value
                                                // rather than a request to turn the feature off,
                                                // which has its own key,
                                                // inActivateAuthenticatorPort.
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(35) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(35) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateAuthenticatorPort"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            // The VLAN must arrive as an Integer. For 20 the
                                            // command is "aaa port-access authenticator <port>
                                            // auth-vid 20", and failures use message 36 followed
                                            // by message 37.
                                            int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access authenticator "+ portDesc.trim() + " auth-vid "+ authVlan );
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(36) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ authVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                            }
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("clearStatistics")) {
                                        try {
                                            Boolean val = (Boolean)portValues.get("clearStatistics");
                                            // clear-statistics is an action rather than a stored
                                            // setting. It is sent only when the flag is true, and
                                            // its failures use message 38.
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() + " clear-statistics");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(38) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(38) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("clearStatistics"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(38) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(38) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("clearStatistics"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("clientLimit")) {
                                        try {
                                            // The client limit is sent as given. A value outside
                                            // the device's range shows up as a non-blank reply and
                                            // is recorded with code 16.
                                            int clientLimit = ((Integer)portValues.get("clientLimit")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() + " client-limit "+ clientLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(39) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ clientLimit
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(39) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("clientLimit"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(39) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("clientLimit"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("authControl")) {
                                        try {
                                            int control = ((Integer)portValues.get("authControl")).intValue();
                                            String ctrlStr = "";
                                            // authControl 1 gives authorized, 2 unauthorized and 3
                                            // auto. Any other number leaves ctrlStr empty, so
                                            // nothing is sent and code 21 with message 40 is
                                            // recorded.
                                            switch (control) {
                                                case 1 :
                                                    ctrlStr = "authorized";
                                                    break;
                                                case 2 :
                                                    ctrlStr = "unauthorized";
                                                    break;
                                                case 3 :
                                                    ctrlStr = "auto";
                                                    break;
                                            }
                                            
                                            // The empty-string test is what catches out-of-range
                                            // numbers, since the switch above has no default
                                            // branch.
                                            if (!ctrlStr.equals("")) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                            "aaa port-access authenticator "+ portDesc.trim() + " control "+ ctrlStr);
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(40) 
                                                                + " for "+ SecureAccessException.getMessage(37) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ control
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(40) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("authControl"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(40) 
                                                        + "- port "+ portDesc.trim() + " , value "+ portValues.get("authControl"));
                                            }
                                            
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(40) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("authControl"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("initializeAuth")) {
                                        try {
                                            Boolean val = (Boolean)portValues.get("initializeAuth");
                                            // initialize is a one-off action sent only for a true
                                            // flag. Its failures use message 41.
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() + " initialize");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(41) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(41) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("initializeAuth"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(41) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(41) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("initializeAuth"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            // logoff-period sends the Integer unchanged. Its
                                            // failures use message 42 followed by message 37, the
                                            // pattern the timer blocks below share with their own
                                            // numbers.
                                            int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " logoff-period "+ logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(42) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ logoffPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("maxRequests")) {
                                        try {
                                            // max-requests follows the same pattern, with message
                                            // 43.
                                            int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " max-requests "+ maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ maxRequests
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            // quiet-period follows the same pattern, with message
                                            // 44.
                                            int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access authenticator "+ portDesc.trim() 
                                                    + " quiet-period "+ quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(44) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ quietPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                            }
                                            

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(37)
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            // reauth-period follows the same pattern, with message
                                            // 45; the MAC-based and web-based families reuse this
                                            // number.
                                            int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access authenticator "+ portDesc.trim() + " reauth-period "+ reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(45) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ reauthPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            // reauthenticate is an action sent only for a true
                                            // flag. Its failures use message 46 without the family
                                            // suffix.
                                            Boolean val = (Boolean)portValues.get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(46) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(46) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("serverTimeOut")) {
                                        try {
                                            // server-timeout follows the timer pattern, with
                                            // message 47.
                                            int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " server-timeout "+ serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ serverTimeout
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                            }                                       
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("supplicantTimeout")) {
                                        try {
                                            // supplicant-timeout exists only in the 802.1X family;
                                            // its failures use message 48.
                                            int supplicantTimeout = ((Integer)portValues.get("supplicantTimeout")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " supplicant-timeout "+ supplicantTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(48) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ supplicantTimeout
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(48) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("supplicantTimeout"));
                                            }
                                            
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(48) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("supplicantTimeout"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("txPeriod")) {
                                        try {
                                            // tx-period is another setting found only in this
                                            // family, with message 49.
                                            int txPeriod = ((Integer)portValues.get("txPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " tx-period "+ txPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(49) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ txPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(49) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("txPeriod"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(49) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("txPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("unauthPeriod")) {
                                        try {
                                            // unauth-period, also found only in this family, uses
                                            // message 50.
                                            int unauthPeriod = ((Integer)portValues.get("unauthPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " unauth-period "+ unauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(50) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ unauthPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(50) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("unauthPeriod"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(50) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("unauthPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            // unauth-vid sets the VLAN for unauthorized clients on
                                            // this port; its failures use message 51 followed by
                                            // message 37.
                                            int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access authenticator "+ portDesc.trim() 
                                                        + " unauth-vid "+ unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(51) 
                                                            + " for "+ SecureAccessException.getMessage(37) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ unauthVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                        }
                                    }            
                                    
                                    if (portValues.containsKey("wakeOnLan")) {
                                        try {
                                            int wakeOnLan = ((Integer)portValues.get("wakeOnLan")).intValue();
                                            
                                            String direction = "";
                                            // wakeOnLan 1 gives the controlled-direction value
                                            // "in" and 2 gives "both"; the missing break after 2
                                            // changes nothing because it is the last case. Other
                                            // numbers send nothing and record code 21 with message
                                            // 52.
                                            switch(wakeOnLan) {
                                                case 1 :
                                                    direction = "in";
                                                    break;
                                                case 2 :
                                                    direction = "both";
                                                    
                                            }
                                            if (!direction.equals("")) {
                                                try {
                                                    // If this form is rejected, retry with "aaa port-access <port> controlled-direction"
                                                    String res = sendCLICommand(devId, 
                                                            "aaa port-access authenticator "+ portDesc.trim() + " controlled-direction "+ direction);
                                                    if (!res.trim().equals("")) {
                                                        // Only the retry's reply decides the outcome, and a
                                                        // non-blank reply to it is recorded with code 16.
                                                        // Any other non-blank reply to the first form is
                                                        // recorded without a retry.
                                                        if (res.indexOf("Invalid input") != -1) {
                                                            res = sendCLICommand(devId, 
                                                                "aaa port-access "+ portDesc.trim() + " controlled-direction "+ direction);
                                                            if (!res.trim().equals("")) {
                                                                excCodes.add(new Integer(16));
                                                                excStrings.add(SecureAccessException.getMessage(52) 
                                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                                        + " - port: "+ portDesc.trim() + " , value: "+ wakeOnLan
                                                                        + ", error message: " + res.trim());
                                                            }
                                                        } else {
                                                            excCodes.add(new Integer(16));
                                                            excStrings.add(SecureAccessException.getMessage(52) 
                                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                                    + " - port: "+ portDesc.trim() + " , value: "+ wakeOnLan
                                                                    + ", error message: " + res.trim());
                                                        }
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(52) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("wakeOnLan"));
                                                }

                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(52) 
                                                        + "- port "+ portDesc.trim() + " , value "+ portValues.get("wakeOnLan"));
                                            }
                                            
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(52) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("wakeOnLan"));
                                        }
                                    }
                                    
                                    
                                    // disable entries
                                    if (portValues.containsKey("noClientLimit")) {
                                        try {
                                            // noClientLimit sends "no aaa port-access
                                            // authenticator <port> client-limit " when true; its
                                            // failures use message 53.
                                            Boolean val = (Boolean)portValues.get("noClientLimit");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access authenticator "+ portDesc.trim() + " client-limit ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(53) 
                                                                + " for "+ SecureAccessException.getMessage(37) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(53) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noClientLimit"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(53) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(53) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noClientLimit"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("noUnAuthVlanID")) {
                                        try {
                                            // noUnAuthVlanID removes the unauthorized VLAN with
                                            // the no-form; its failures use message 54. It runs
                                            // after any unAuthVlanID block above, so a map with
                                            // both sends the set first and the removal second.
                                            Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access authenticator "+ portDesc.trim() + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(54) 
                                                                + " for "+ SecureAccessException.getMessage(37) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(54) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("noAuthVlanID")) {
                                        try {
                                            // noAuthVlanID removes the authorized VLAN and, like
                                            // the other no-forms, comes after the matching set
                                            // command; message 55.
                                            Boolean val = (Boolean)portValues.get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access authenticator "+ portDesc.trim() + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(55) 
                                                                + " for "+ SecureAccessException.getMessage(37) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(37) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }

                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(55) 
                                                    + " for "+ SecureAccessException.getMessage(37) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("inActivateAuthenticatorPort")) {
                                        try {
                                            // Deactivation is the last 802.1X block, so its
                                            // command is sent after any activation in the same
                                            // map; its failures use message 56.
                                            Boolean val = (Boolean)portValues.get("inActivateAuthenticatorPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access authenticator "+ portDesc.trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(56)
                                                                + " - port: "+portDesc.trim()+" , value: "+val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(56) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateAuthenticatorPort"));
                                                }
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(56) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(56) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateAuthenticatorPort"));
                                        }
                                    }
                                    
                                } else {
                                    // Reached when portDescr is missing, not a String or holds a
                                    // control character. The port's other settings are skipped.
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(57) 
                                            + " for "+ SecureAccessException.getMessage(37));
                                }
                            // Without this break, control would fall through into the MAC-based
                            // case.
                            break;
                            
                            case 2 :
                                // MAC-based family. The same portDescr rule applies, and message
                                // 59 takes the place of 37 as the suffix on failures.
                                if (portValues.containsKey("portDescr") && isCliArgument(portValues.get("portDescr"))) {
                                    String portDesc = (String)portValues.get("portDescr");
                                
                                    // mac authentication entries
                                    if (portValues.containsKey("activateMacAuthPort")) {
                                        try {
                                            // activateMacAuthPort sends "aaa port-access mac-based
                                            // <port>" when true; its failures use message 58.
                                            Boolean val = (Boolean)portValues.get("activateMacAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(58) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(58) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateMacAuthPort"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(58) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(58) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateMacAuthPort"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            // Sets the authorized VLAN for MAC-based access, for
                                            // example "aaa port-access mac-based <port> auth-vid
                                            // 20", reusing message 36 with suffix 59.
                                            int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access mac-based "+ portDesc.trim() + " auth-vid "+ authVlan );
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(36) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ authVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            // Sets the unauthorized VLAN for MAC-based access,
                                            // reusing message 51 with suffix 59.
                                            int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() 
                                                        + " unauth-vid "+ unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(51) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ unauthVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                        }
                                    }            

                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            // MAC-based reauth-period reuses message 45 with
                                            // suffix 59.
                                            int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access mac-based "+ portDesc.trim() + " reauth-period "+ reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(45) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ reauthPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            // MAC-based reauthenticate is an action sent only for
                                            // a true flag; failures use message 46.
                                            Boolean val = (Boolean)portValues.get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(46) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(46) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("addrLimit")) {
                                        try {
                                            // addr-limit exists only in the MAC-based family and
                                            // takes the Integer as given; its failures use message
                                            // 60.
                                            int addrLimit = ((Integer)portValues.get("addrLimit")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() + " addr-limit "+ addrLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(60) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ addrLimit
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(60) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("addrLimit"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(60) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("addrLimit"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            // MAC-based logoff-period reuses message 42 with
                                            // suffix 59.
                                            int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() 
                                                        + " logoff-period "+ logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(42) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ logoffPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("maxRequests")) {
                                        try {
                                            // MAC-based max-requests reuses message 43 with suffix
                                            // 59.
                                            int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() 
                                                        + " max-requests "+ maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ maxRequests
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            // MAC-based quiet-period reuses message 44 with suffix
                                            // 59.
                                            int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access mac-based "+ portDesc.trim() 
                                                    + " quiet-period "+ quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(44) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ quietPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                            }
                                            

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(59)
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("serverTimeOut")) {
                                        try {
                                            // MAC-based server-timeout reuses message 47 with
                                            // suffix 59.
                                            int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() 
                                                        + " server-timeout "+ serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47) 
                                                            + " for "+ SecureAccessException.getMessage(59) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ serverTimeout
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                            }
                                        
                                            
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("addrMoveEnable")) {
                                        try {
                                            // addrMoveEnable sends "aaa port-access mac-based
                                            // <port> addr-moves" when true; its failures use
                                            // message 61.
                                            Boolean val = (Boolean)portValues.get("addrMoveEnable");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access mac-based "+ portDesc.trim() + " addr-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(61) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(61) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("addrMoveEnable"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(61) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(61) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("addrMoveEnable"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("addrMoveDisable")) {
                                        try {
                                            // addrMoveDisable sends the no-form with message 62.
                                            // When both move flags are true, the enable command
                                            // goes first and the disable command second.
                                            Boolean val = (Boolean)portValues.get("addrMoveDisable");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access mac-based "+ portDesc.trim() + " addr-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(62) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(62) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("addrMoveDisable"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(62) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(62) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("addrMoveDisable"));
                                        }
                                    }
                                    
                                    
                                    // disable entries
                                    if (portValues.containsKey("noUnAuthVlanID")) {
                                        try {
                                            // MAC-based unauthorized VLAN removal reuses message
                                            // 54 with suffix 59.
                                            Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access mac-based "+ portDesc.trim() + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(54) 
                                                                + " for "+ SecureAccessException.getMessage(59) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(59) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(59) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(54) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("noAuthVlanID")) {
                                        try {
                                            // MAC-based authorized VLAN removal reuses message 55
                                            // with suffix 59.
                                            Boolean val = (Boolean)portValues.get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access mac-based "+ portDesc.trim() + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(55) 
                                                                + " for "+ SecureAccessException.getMessage(59) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(59) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(59) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }

                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(55) 
                                                    + " for "+ SecureAccessException.getMessage(59) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("inActivateMacAuthPort")) {
                                        try {
                                            // Deactivation comes last in the MAC-based family as
                                            // well; its failures use message 63.
                                            Boolean val = (Boolean)portValues.get("inActivateMacAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access mac-based "+ portDesc.trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(63)
                                                                + " - port: "+ portDesc.trim() +" , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(63) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateMacAuthPort"));
                                                }
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(63) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(63) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateMacAuthPort"));
                                        }
                                    }
                                    
                                } else {
                                    // The port map is skipped for the same reasons as in the
                                    // 802.1X family, with suffix 59 on message 57.
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(57) 
                                            + " for "+ SecureAccessException.getMessage(59));
                                }
                            // Ends the MAC-based case before the web-based one.
                            break;
                            
                            case 3 :
                                // Web-based family. The same portDescr rule applies, and message
                                // 65 is the suffix on failures.
                                if (portValues.containsKey("portDescr") && isCliArgument(portValues.get("portDescr"))) {
                                    String portDesc = (String)portValues.get("portDescr");
                                
                                    // web authentication entries
                                    if (portValues.containsKey("activateWebAuthPort")) {
                                        try {
                                            // activateWebAuthPort sends "aaa port-access web-based
                                            // <port>" when true; its failures use message 64.
                                            Boolean val = (Boolean)portValues.get("activateWebAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(64) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(64) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateWebAuthPort"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(64) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(64) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("activateWebAuthPort"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            // Sets the authorized VLAN for web-based access,
                                            // reusing message 36 with suffix 65.
                                            int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access web-based "+ portDesc.trim() + " auth-vid "+ authVlan );
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(36) 
                                                            + " for "+ SecureAccessException.getMessage(65)
                                                            + " - port: "+ portDesc.trim() + " , value: "+ authVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(36) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("authVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            // Sets the unauthorized VLAN for web-based access,
                                            // reusing message 51 with suffix 65.
                                            int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " unauth-vid "+ unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(51) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ unauthVlan
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(51) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("unAuthVlanID"));
                                        }
                                    }            
                                    
                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            // Web-based reauth-period reuses message 45 with
                                            // suffix 65.
                                            int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access web-based "+ portDesc.trim() + " reauth-period "+ reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(45) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ reauthPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(45) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("reAuthPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            // Web-based reauthenticate is an action sent only for
                                            // a true flag; failures use message 46.
                                            Boolean val = (Boolean)portValues.get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(46) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(46) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(46) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("reauthenticate"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("webAuthClientLimit")) {
                                        try {
                                            // The web client limit comes from its own key,
                                            // webAuthClientLimit, not from the clientLimit key
                                            // that the 802.1X family reads; its failures use
                                            // message 66.
                                            int clientLimit = ((Integer)portValues.get("webAuthClientLimit")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() + " client-limit "+ clientLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(66) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ clientLimit
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(66) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("webAuthClientLimit"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(66) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("webAuthClientLimit"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("maxRequests")) {
                                        try {
                                            // Web-based max-requests reuses message 43 with suffix
                                            // 65.
                                            int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " max-requests "+ maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(43) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ maxRequests
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(43) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("maxRequests"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            // Web-based logoff-period reuses message 42 with
                                            // suffix 65.
                                            int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " logoff-period "+ logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(42) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ logoffPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                            }
                                            
                                            
                                         
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(42) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("logOffPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            // Web-based quiet-period reuses message 44 with suffix
                                            // 65.
                                            int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                    "aaa port-access web-based "+ portDesc.trim() 
                                                    + " quiet-period "+ quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(44) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ quietPeriod
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                            }
                                            

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(44) 
                                                    + " for "+ SecureAccessException.getMessage(65)
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("quietPeriod"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("redirectUrl")) {
                                        try {
                                            // redirectUrl is free text. A non-String fails the
                                            // cast, and a string with a control character is
                                            // turned into a ClassCastException on purpose. Both
                                            // end in code 21 with message 67, and nothing is sent.
                                            String redirectUrl = (String)portValues.get("redirectUrl");
                                            if (!isCliArgument(redirectUrl)) {
                                                throw new ClassCastException();
                                            }
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " redirect-url "+ redirectUrl);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(67) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ redirectUrl
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(67) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("redirectUrl"));
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(67) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("redirectUrl"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("noRedirectUrl")) {
                                        try {
                                            // noRedirectUrl sends the no-form when true; its
                                            // failures use message 68.
                                            Boolean val = (Boolean)portValues.get("noRedirectUrl");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim() + " redirect-url");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(68) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(68) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noRedirectUrl"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(68) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(68) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noRedirectUrl"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("clientMovesEnable")) {
                                        try {
                                            // clientMovesEnable sends "client-moves" for the port
                                            // when true; its failures use message 69.
                                            Boolean val = (Boolean)portValues.get("clientMovesEnable");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() + " client-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(69) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(69) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("clientMovesEnable"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(69) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(69) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("clientMovesEnable"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("clientMovesDisable")) {
                                        try {
                                            // clientMovesDisable sends the no-form after any
                                            // enable in the same map; its failures use message 70.
                                            Boolean val = (Boolean)portValues.get("clientMovesDisable");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim() + " client-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(70) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(70) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("clientMovesDisable"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(70) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(70) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("clientMovesDisable"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("enableSslLogin")) {
                                        try {
                                            // enableSslLogin sends "ssl-login" for the port when
                                            // true; its failures use message 71.
                                            Boolean val = (Boolean)portValues.get("enableSslLogin");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() + " ssl-login");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(71) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(71) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("enableSslLogin"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(71) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(71) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("enableSslLogin"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("disableSslLogin")) {
                                        try {
                                            // disableSslLogin sends the no-form after any enable
                                            // in the same map; its failures use message 72.
                                            Boolean val = (Boolean)portValues.get("disableSslLogin");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim() + " ssl-login");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(72) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(72) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("disableSslLogin"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(72) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(72) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("disableSslLogin"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("maxRetries")) {
                                        try {
                                            // max-retries exists only in the web-based family; its
                                            // failures use message 73 with suffix 65.
                                            int maxRetries = ((Integer)portValues.get("maxRetries")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " max-retries "+ maxRetries);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(73) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ maxRetries
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(73) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("maxRetries"));
                                            }

                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(73) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("maxRetries"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("serverTimeOut")) {
                                        try {
                                            // Web-based server-timeout reuses message 47 with
                                            // suffix 65.
                                            int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
                                            
                                            try {
                                                String res = sendCLICommand(devId, 
                                                        "aaa port-access web-based "+ portDesc.trim() 
                                                        + " server-timeout "+ serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes.add(new Integer(16));
                                                    excStrings.add(SecureAccessException.getMessage(47) 
                                                            + " for "+ SecureAccessException.getMessage(65) 
                                                            + " - port: "+ portDesc.trim() + " , value: "+ serverTimeout
                                                            + ", error message: " + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes.add(new Integer(e.getExceptionCode()));
                                                excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                            }
                                        
                                            
                                        } catch (NumberFormatException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(47) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + "- port "+ portDesc.trim() + " , value "+ portValues.get("serverTimeOut"));
                                        }
                                    }
                                    
                                    
                                    // disable entries
                                    if (portValues.containsKey("noUnAuthVlanID")) {
                                        try {
                                            // Web-based unauthorized VLAN removal reuses message
                                            // 54 with suffix 65.
                                            Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim() + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(54) 
                                                                + " for "+ SecureAccessException.getMessage(65) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(65) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(54) 
                                                        + " for "+ SecureAccessException.getMessage(65) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(54) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noUnAuthVlanID"));
                                        }
                                    }
                                    
                                    if (portValues.containsKey("noAuthVlanID")) {
                                        try {
                                            // Web-based authorized VLAN removal reuses message 55
                                            // with suffix 65.
                                            Boolean val = (Boolean)portValues.get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim() + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(55) 
                                                                + " for "+ SecureAccessException.getMessage(65) 
                                                                + " - port: "+ portDesc.trim() + " , value: "+ val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(65) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                                }
                                                
                                                
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(55) 
                                                        + " for "+ SecureAccessException.getMessage(65) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }

                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(55) 
                                                    + " for "+ SecureAccessException.getMessage(65) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("noAuthVlanID"));
                                        }
                                    }
                                    
                                    
                                    if (portValues.containsKey("inActivateWebAuthPort")) {
                                        try {
                                            // Deactivation comes last in the web-based family; its
                                            // failures use message 74.
                                            Boolean val = (Boolean)portValues.get("inActivateWebAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    String res = sendCLICommand(devId, 
                                                        "no aaa port-access web-based "+ portDesc.trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes.add(new Integer(16));
                                                        excStrings.add(SecureAccessException.getMessage(74)
                                                                + " - port: "+portDesc.trim()+" , value: "+val
                                                                + ", error message: " + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes.add(new Integer(e.getExceptionCode()));
                                                    excStrings.add(SecureAccessException.getMessage(74) 
                                                        + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateWebAuthPort"));
                                                }
                                            } else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(74) 
                                                        + " - port "+ portDesc.trim() + " , value "+ val);
                                            }
                                            
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(74) 
                                                    + " - port "+ portDesc.trim() + " , value "+ portValues.get("inActivateWebAuthPort"));
                                        }
                                    }
                                    
                                } else {
                                    // The port map is skipped for the same reasons as in the other
                                    // two families, with suffix 65 on message 57.
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(57) 
                                            + " for "+ SecureAccessException.getMessage(65));
                                }
                            break;

                            // Any portAuthType outside 1 to 3 lands here, and the whole port map
                            // is skipped.
                            default:
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(75));
                        }
                    } else {
                        // A port map without portAuthType is recorded the same way as an unknown
                        // type.
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(75));
                    }
                }
            }
            
            // radiusInfo is a collection of maps. Each map can carry global RADIUS values and at
            // most one host with its options, and each map goes through every check below.
            if (values.containsKey("radiusInfo")) {
                Collection radiusList = (Collection)values.get("radiusInfo");
                Iterator itr = radiusList.iterator();
                
                while (itr.hasNext()) {
                    Map radiusSettings = (Map)itr.next();
                
                    if (radiusSettings.containsKey("deadTime")) {
                        try {
                            // dead-time sends the Integer as given; its failures use message 76.
                            int deadtime = ((Integer)radiusSettings.get("deadTime")).intValue();
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "radius-server dead-time "+ deadtime);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(76) 
                                            + " value: "+ deadtime
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(76) 
                                        + " value: "+ radiusSettings.get("deadTime"));
                            }
                            
                         
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(76) 
                                    + " value: "+ radiusSettings.get("deadTime"));
                        }
                    }
                
                    if (radiusSettings.containsKey("globalEncKey")) {
                        try {
                            // The global key is checked like the other free-text values and is not
                            // written into any message. Each failure text shows six asterisks in
                            // its place.
                            String encKey = (String)radiusSettings.get("globalEncKey");
                            if (!isCliArgument(encKey)) {
                                throw new ClassCastException();
                            }
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "radius-server key "+ encKey);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(77) 
                                            + " value: ******"
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(77) 
                                        + " value: ******");
                            }
                            
                            
                         
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(77) 
                                    + " value: ******");
                        }
                    }
                
                    if (radiusSettings.containsKey("retransmitTime")) {
                        try {
                            // retransmit sends the Integer as given; its failures use message 78.
                            int retransmitTime = ((Integer)radiusSettings.get("retransmitTime")).intValue();
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "radius-server retransmit "+ retransmitTime);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(78) 
                                            + " value: "+ retransmitTime
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(78) 
                                        + " value: "+ radiusSettings.get("retransmitTime"));
                            }
                            
                            
                         
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(78) 
                                    + " value: "+ radiusSettings.get("retransmitTime"));
                        }
                    }
                
                    if (radiusSettings.containsKey("timeout")) {
                        try {
                            // timeout sends the Integer as given; its failures use message 79.
                            int timeout = ((Integer)radiusSettings.get("timeout")).intValue();
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "radius-server timeout "+ timeout);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(79) 
                                            + " value: "+ timeout
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(79) 
                                        + " value: "+ radiusSettings.get("timeout"));
                            }
                            
                            
                         
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(79) 
                                    + " value: "+ radiusSettings.get("timeout"));
                        }
                    }
                
                    if (radiusSettings.containsKey("hostIP")) {
                        try {
                            // The host address is checked first. If it fails, the
                            // ClassCastException skips the whole host block, key and ports
                            // included, and one code 21 with message 83 is recorded.
                            String hostIP = (String)radiusSettings.get("hostIP");
                            if (!isCliArgument(hostIP)) {
                                throw new ClassCastException();
                            }
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "radius-server host "+ hostIP);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(83) 
                                            + " for host "+ hostIP
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(83) 
                                        + " for host "+ radiusSettings.get("hostIP"));
                            }
                            
                            // Per-host options are read only inside the hostIP block, so each one
                            // is sent as "radius-server host <ip> ..." right after the host
                            // itself. They are still tried when the device rejected the host
                            // command.
                            if (radiusSettings.containsKey("secretKey")) {
                                try {
                                    // The host key is masked in each message, like the global key.
                                    // A bad key records code 21 with message 80 and does not stop
                                    // the port options below.
                                    String secretKey = (String)radiusSettings.get("secretKey");
                                    if (!isCliArgument(secretKey)) {
                                        throw new ClassCastException();
                                    }
                                    
                                    try {
                                        String res = sendCLICommand(devId, 
                                                "radius-server host "+ hostIP + " key " + secretKey);
                                        if (!res.trim().equals("")) {
                                            excCodes.add(new Integer(16));
                                            excStrings.add(SecureAccessException.getMessage(80) 
                                                    + " for host "+ hostIP + ", value: ******"
                                                    + ", error message: " + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes.add(new Integer(e.getExceptionCode()));
                                        excStrings.add(SecureAccessException.getMessage(80) 
                                                + " for host "+ hostIP + ", value: ******");
                                    }

                                } catch (ClassCastException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(80) 
                                            + " value: ******");
                                }
                            }
                            
                            if (radiusSettings.containsKey("authPort")) {
                                try {
                                    // auth-port is sent as "radius-server host <ip> auth-port
                                    // <n>"; its failures use message 81.
                                    int authPort = ((Integer)radiusSettings.get("authPort")).intValue();
                                    
                                    try {
                                        String res = sendCLICommand(devId, 
                                                "radius-server host "+ hostIP + " auth-port " + authPort);
                                        if (!res.trim().equals("")) {
                                            excCodes.add(new Integer(16));
                                            excStrings.add(SecureAccessException.getMessage(81) 
                                                    + " for host "+ hostIP + ", value: "+ authPort
                                                    + ", error message: " + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes.add(new Integer(e.getExceptionCode()));
                                        excStrings.add(SecureAccessException.getMessage(81) 
                                                + " for host "+ hostIP + ", value: "
                                                + radiusSettings.get("authPort"));
                                    }

                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(81) 
                                            + " value: "+ radiusSettings.get("authPort"));
                                }
                            }
                            
                            if (radiusSettings.containsKey("acctPort")) {
                                try {
                                    // acct-port is sent as "radius-server host <ip> acct-port
                                    // <n>"; its failures use message 82.
                                    int acctPort = ((Integer)radiusSettings.get("acctPort")).intValue();
                                    
                                    try {
                                        String res = sendCLICommand(devId, 
                                                "radius-server host "+ hostIP + " acct-port " + acctPort);
                                        if (!res.trim().equals("")) {
                                            excCodes.add(new Integer(16));
                                            excStrings.add(SecureAccessException.getMessage(82) 
                                                    + " for host "+ hostIP + ", value: "+ acctPort
                                                    + ", error message: " + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes.add(new Integer(e.getExceptionCode()));
                                        excStrings.add(SecureAccessException.getMessage(82) 
                                                + " for host "+ hostIP + ", value: "
                                                + radiusSettings.get("acctPort"));
                                    }

                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(82) 
                                            + " value: "+ radiusSettings.get("acctPort"));
                                }
                            }
                            
                         
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(83) 
                                    + " for host "+ radiusSettings.get("hostIP"));
                        }
                    }
                
                    // disable entries
                    if (radiusSettings.containsKey("noHostIP")) {
                        try {
                            String hostIP = (String)radiusSettings.get("noHostIP");
                            if (!isCliArgument(hostIP)) {
                                throw new ClassCastException();
                            }
                            
                            try {
                                String res = sendCLICommand(devId, 
                                        "no radius-server host "+ hostIP);
                                if (!res.trim().equals("")) {
                                    excCodes.add(new Integer(16));
                                    excStrings.add(SecureAccessException.getMessage(84) 
                                            + " for host "+ hostIP
                                            + ", error message: " + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings.add(SecureAccessException.getMessage(84) 
                                        + " for host "+ radiusSettings.get("noHostIP"));
                            }
                            
                            if (radiusSettings.containsKey("noSecretKey")) {
                                try {
                                    String secretKey = (String)radiusSettings.get("noSecretKey");
                                    if (!isCliArgument(secretKey)) {
                                        throw new ClassCastException();
                                    }

                                    try {
                                        String res = sendCLICommand(devId, 
                                                "no radius-server host "+ hostIP + " key " + secretKey);
                                        if (!res.trim().equals("")) {
                                            excCodes.add(new Integer(16));
                                            excStrings.add(SecureAccessException.getMessage(85) 
                                                    + " for host "+ hostIP + ", value: ******"
                                                    + ", error message: " + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes.add(new Integer(e.getExceptionCode()));
                                        excStrings.add(SecureAccessException.getMessage(85) 
                                                + " for host "+ hostIP + ", value: ******");
                                    }

                                } catch (ClassCastException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(85) 
                                            + " value: ******");
                                }
                            }
                            
                         
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(84) 
                                    + " for host "+ radiusSettings.get("noHostIP"));
                        }
                    }
                    
                    
                    // Host options without hostIP are reported with code 10 and message 86. When
                    // noHostIP is present alongside authPort, acctPort or secretKey, no error is
                    // recorded and those options are not sent, because they are read only under
                    // hostIP.
                    if ((!radiusSettings.containsKey("noHostIP")) 
                            && (!radiusSettings.containsKey("hostIP"))
                            && ((radiusSettings.containsKey("acctPort")) 
                            || (radiusSettings.containsKey("authPort"))
                            || (radiusSettings.containsKey("secretKey")))) {
                        excCodes.add(new Integer(10));
                        excStrings.add(SecureAccessException.getMessage(86));
                    }
                }
            }
            
            if (values.containsKey("activateAuthenticator")) {
                try {
                    // Global settings come after the port and RADIUS entries. This flag sends "aaa
                    // port-access authenticator active" when true; its failures use message 87.
                    Boolean val = (Boolean)values.get("activateAuthenticator");
                    if (val.booleanValue()) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "aaa port-access authenticator active");
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(87) 
                                        + "- value: "+ val
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(87) 
                                + " - value "+ values.get("activateAuthenticator"));
                        }
                        
                        
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(87) 
                                + "- value "+ val);
                    }
                    
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(87) 
                            + "- value "+ values.get("activateAuthenticator"));
                }
            }
            
            if (values.containsKey("inActivateAuthenticator")) {
                try {
                    // The inactive form is sent after the active one, so a map with both flags
                    // true sends the no-form second; its failures use message 88.
                    Boolean val = (Boolean)values.get("inActivateAuthenticator");
                    if (val.booleanValue()) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "no aaa port-access authenticator active");
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(88) 
                                        + "- value: "+ val
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(88) 
                                + " - value "+ values.get("inActivateAuthenticator"));
                        }
                        
                        
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(88) 
                                + "- value "+ val);
                    }
                    
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(88) 
                            + "- value "+ values.get("inActivateAuthenticator"));
                }
            }
             
            if (values.containsKey("dhcpAddr")) {
                try {
                    // dhcpAddr is free text and is checked for control characters the same way as
                    // the other free-text values; its failures use message 89.
                    String dhcpAddr = (String)values.get("dhcpAddr");
                    if (!isCliArgument(dhcpAddr)) {
                        throw new ClassCastException();
                    }
                    
                    try {
                        String res = sendCLICommand(devId, 
                                "aaa port-access web-based dhcp-addr "+ dhcpAddr);
                        if (!res.trim().equals("")) {
                            excCodes.add(new Integer(16));
                            excStrings.add(SecureAccessException.getMessage(89) 
                                    + "- value: "+ dhcpAddr
                                    + ", error message: " + res.trim());
                        }
                    } catch (CfgMgrException e) {
                        excCodes.add(new Integer(e.getExceptionCode()));
                        excStrings.add(SecureAccessException.getMessage(89) 
                            + " - value "+ values.get("dhcpAddr"));
                    }
                    
                    
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(89) 
                            + " - value "+ values.get("dhcpAddr"));
                }
            }
            
            if (values.containsKey("dhcpLease")) {
                try {
                    // dhcpLease sends the Integer as given; its failures use message 90.
                    int dhcpLease = ((Integer)values.get("dhcpLease")).intValue();
                    
                    try {
                        String res = sendCLICommand(devId, 
                            "aaa port-access web-based dhcp-lease "+ dhcpLease);
                        if (!res.trim().equals("")) {
                            excCodes.add(new Integer(16));
                            excStrings.add(SecureAccessException.getMessage(90) 
                                    + "- value: "+ dhcpLease
                                    + ", error message: " + res.trim());
                        }
                    } catch (CfgMgrException e) {
                        excCodes.add(new Integer(e.getExceptionCode()));
                        excStrings.add(SecureAccessException.getMessage(90) 
                            + " - value "+ values.get("dhcpLease"));
                    }
                    
                 
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(90) 
                            + " - value "+ values.get("dhcpLease"));
                }
            }    

            if (values.containsKey("addrFormat")) {
                try {
                    int format = ((Integer)values.get("addrFormat")).intValue();
                    String formatStr = "";                            
                    // addrFormat 1 gives no-delimiter, 2 single-dash, 3 multi-dash, 4 multi-colon,
                    // and 5 to 8 the same four in uppercase. Other numbers leave the string empty
                    // and record code 21 with message 91.
                    switch(format) {
                        case 1 :
                            formatStr = "no-delimiter"; 
                            break;
                        case 2 :
                            formatStr = "single-dash"; 
                            break;
                        case 3 :
                            formatStr = "multi-dash"; 
                            break;
                        case 4 :
                            formatStr = "multi-colon"; 
                            break;
                        case 5 :
                            formatStr = "no-delimiter-uppercase"; 
                            break;
                        case 6 :
                            formatStr = "single-dash-uppercase"; 
                            break;
                        case 7 :
                            formatStr = "multi-dash-uppercase"; 
                            break;
                        case 8 :
                            formatStr = "multi-colon-uppercase"; 
                            break;
                    }
                    if (!formatStr.equals("")) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "aaa port-access mac-based addr-format "+ formatStr);
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(91)
                                        + "- value: "+ formatStr
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(91) 
                                + "- value "+ values.get("addrFormat"));
                        }
                        
                     
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(91) 
                                + "- value "+ values.get("addrFormat"));
                    }
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(91) 
                            + "- value "+ values.get("addrFormat"));
                }
            }

            if (values.containsKey("enableAccounting")) {
                try {
                    // enableAccounting sends "aaa accounting network start-stop radius" when true;
                    // its failures use message 198.
                    Boolean val = (Boolean)values.get("enableAccounting");
                    if (val.booleanValue()) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "aaa accounting network start-stop radius");
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(198)
                                        + " value "+ val
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(198) 
                                + " value "+ values.get("enableAccounting"));
                        }
                        
                     
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(198) 
                                + " value "+ val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(198) 
                            + " value "+ values.get("enableAccounting"));
                }
            }

            if (values.containsKey("disableAccounting")) {
                try {
                    // disableAccounting is sent after enableAccounting, so a map with both true
                    // sends the no-form last; its failures use message 197.
                    Boolean val = (Boolean)values.get("disableAccounting");
                    if (val.booleanValue()) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "no aaa accounting network");
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(197)
                                        + " value "+ val
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(197) 
                                + " value "+ values.get("disableAccounting"));
                        }
                        
                     
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(197) 
                                + " value "+ val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(197) 
                            + " value "+ values.get("disableAccounting"));
                }
            }
            

            if (values.containsKey("802_1xAuthProtocol")) {
                try {
                    // 802_1xAuthProtocol 1 gives local, 2 chap-radius and 3 eap-radius. Other
                    // numbers record code 21 with message 199.
                    int format = ((Integer)values.get("802_1xAuthProtocol")).intValue();
                    String formatStr = "";                            
                    switch(format) {
                        case 1:
                            formatStr = "local"; 
                            break;
                        case 2 :
                            formatStr = "chap-radius"; 
                            break;
                        case 3 :
                            formatStr = "eap-radius"; 
                            break;
                    }
                    if (!formatStr.equals("")) {
                        try {
                            String res = sendCLICommand(devId, 
                                    "aaa authentication port-access "+ formatStr);
                            if (!res.trim().equals("")) {
                                excCodes.add(new Integer(16));
                                excStrings.add(SecureAccessException.getMessage(199)
                                        + "- value: "+ formatStr
                                        + ", error message: " + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings.add(SecureAccessException.getMessage(199) 
                                + "- value "+ values.get("802_1xAuthProtocol"));
                        }
                        
                     
                    } else {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(199) 
                                + "- value "+ values.get("802_1xAuthProtocol"));
                    }
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(199) 
                            + "- value "+ values.get("802_1xAuthProtocol"));
                }
            }               
            
            // write memory runs even when some settings failed, so every change the device did
            // accept is saved. A CfgMgrException here is recorded with its code, and the reply is
            // not checked.
            try {
                sendCLICommand(devId, "write memory");
            } catch (CfgMgrException e) {
                // This message carries the exception's own text, unlike the other send failures,
                // which name only the setting and value.
                excCodes.add(new Integer(e.getExceptionCode()));
                excStrings.add("write memory - error message: " + e.getMessage());
            }
            } finally {
                // Closing in finally releases the session before the collected failures are thrown
                // below, and also when an uncaught exception leaves the block.
                closeCLISession();
            }

            // build the exceptions part
            if ((excCodes.size() == excStrings.size())&&(excStrings.size()>0)) {
                // Each failure branch adds to both vectors together, so their sizes match, and the
                // test mainly rules out the empty case, where the method returns normally. Codes
                // and messages are copied in recording order, so the i-th code belongs to the i-th
                // message.
                int[] iCode = new int[excStrings.size()];
                String[] ctxt = new String[excStrings.size()];
                for (int i = 0; i < excStrings.size(); i++) {
                    iCode[i] = ((Integer)excCodes.elementAt(i)).intValue();
                    ctxt[i] =  new String((String)excStrings.elementAt(i));
                }
                SecureAccessException sae =
                    new SecureAccessException(iCode, ctxt);
                // The failures are thrown together only after the write memory attempt and the
                // close. Nothing sent earlier is undone.
                throw sae;
            }
        }
    }
    
    
}
