package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Driver that reads port-access CLI tables by column offsets, which are taken from the layout line
 * after each table's header.
 */
public class SecurityMambaCliDriver extends SecurityAlphaCliDriver
{
    /**
     * Claims every device; devIf is not inspected.
     */
    @Override
    public boolean myDevice(DeviceDataIF devIf)
    {
        return true;
    }

    @Override
    public HashMap parseAuthPortAccess(String response,
                                       String type,
                                       HashMap pList) throws Exception
    {
        // The caller's map is filled in place and returned; it is keyed by port name, then by auth
        // type. A null response returns it unchanged.
        HashMap webAuthPortList = pList;
        if (response == null) {
            return webAuthPortList;
        }

        // Splitting on \r alone leaves any following \n at the start of the next line, where it
        // counts toward column offsets. A line holding only that \n is blank to the inner
        // tokenizer.
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        String res = "";
        StringTokenizer strTokenizerLine = null;
        boolean access = false;

        String authClient = "";
        String port = "";
        String unAuthClient = "";

        String currentVlanId = "";
        String client = "";
        //Find the header line identifying the 'port' and 'clients' keywords.
        //Note that this output has tokens separated by multiple spaces, so
        //the column positions are used to determine the right parameter.
        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            strTokenizerLine = new StringTokenizer(res);
            // Words are taken in pairs (1st and 2nd, 3rd and 4th, ...), so the header only matches
            // when "port" starts a pair, as it does when it is the first word.
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") &&
                    client.equalsIgnoreCase("clients"))
                {
                    access = true;
                    break;
                }

            }
            // If no header is found, this loop consumes every line, so the block below is skipped.
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the port details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            // Column k spans position[k] to position[k+1]; reading four columns needs at least
            // five entries.
            int[] position = tokenDelimFind(res);

            while(strTokenizer.hasMoreElements()) {
                trace(8,"inside while again --------",m_t);
                res = strTokenizer.nextToken();
                strTokenizerLine = new StringTokenizer(res);
                PortAuthInfo p = new PortAuthInfo();
      			int i = 0;//index in position array
      			// The first blank line ends the table and returns at once; any later lines are
      			// ignored.
      			if(!strTokenizerLine.hasMoreElements()) {
                    return webAuthPortList;
    			}
    			if(strTokenizerLine.hasMoreElements() &&
                   i < position.length)
                {
    				// A line shorter than position[i+1] makes substring throw, and that exception
    				// leaves this method.
    				port = res.substring(position[i], position[i+1]).trim();
    				i++;//get port name;
                    trace(8,"port: "+ port,m_t);
                    HashMap portAuthCollection =
                    (HashMap)webAuthPortList.get(port);
        			if(portAuthCollection == null)
        			{
        				portAuthCollection = new HashMap();
        			}
            		p.setPortName(port);
                    // A port missing from the index map throws here on the null Integer; the index
                    // is then left unset and the row is still kept.
                    try {
                        HashMap mp = getPortIndexDescrMap();
                        Integer in = (Integer)mp.get(port);
                        int index = Integer.parseInt(in.toString());
                        p.setPortIndex(index);
                    } catch(Exception e) {

                    }

                    // Auth type codes are 1 for 802.1X (set in parseAuthenticatorInfo), 2 for MAC
                    // and 3 for web. Any other type sets none here.
                    if(type.equals("web"))
                    {
                        p.setAuthType(3);
                    }
                    else if(type.equals("mac"))
                    {
                        p.setAuthType(2);
                    }
                    authClient = res.substring(position[i], position[i+1]).trim();
                    i++; // get the authClient;
                    trace(8,"\t authClient: "+ authClient,m_t);
                    // Blank or non-numeric counts are ignored and leave the field unset; the two
                    // fields below are handled the same way.
                    try {
                        p.setAuthClient(new Integer(authClient));
                    } catch(NumberFormatException n) {

                    }

                    unAuthClient = res.substring(position[i], position[i+1]).trim();
                    i++; // get unAuthClient;
                    trace(8,"\t unAuthClient: "+ unAuthClient,m_t);
                    try {
                        p.setUnauthClient(new Integer(unAuthClient));
                    } catch(NumberFormatException n) {

                    }
                    currentVlanId = res.substring(position[i], position[i+1]).trim();
                    i++;  // current vlan id
                    trace(8,"\t currentVlanId: "+ currentVlanId,m_t);
                    try {
                        p.setVlanId(new Integer(currentVlanId));
                    } catch(NumberFormatException n) {

                    }
                    p.setHasAcl(false);
                    // Each port holds one entry per auth type, so re-parsing the same type
                    // replaces the earlier entry and keeps the other types.
                    portAuthCollection.put(p.getAuthType(), p);
        			webAuthPortList.put(p.getPortName(), portAuthCollection);
    			}

            }
        }

        return webAuthPortList;
    }

    /**
     * get8021xAuthPortInfo
     * Uses CLI commands to get the 802.1X port authentication
     * configuration of the device. For derived products, the CLI
     * response need a different flavor of parsing.
     */
    @Override
    public HashMap get8021xAuthPortInfo(DevID devId) throws IOException
    {
        HashMap authPortList = null;

        // Order matters: the first command creates the type-1 entries, and the session and VLAN
        // passes only update ports already present.
        try {


            openCLISession(devId,0);
            String res = "";
            res = sendCLICommand(devId, "show port-access authenticator");
            trace(8,devId.getAddress()+"[802.1x]: MAMBA\n"+res,m_t);
            authPortList = parseAuthenticatorInfo(res);
            // An empty table means there are no 802.1X ports, so the two further commands are
            // skipped.
            if((authPortList!=null) && (authPortList.size() == 0)) {
                closeCLISession();
                return authPortList;
            }

            res = sendCLICommand(devId, "show port-access authenticator session-counters");
            trace(8,"802.1x sessions:\n"+res,m_t);
            authPortList = parseAuthenticatorSessionDetails(res, authPortList);

            res = sendCLICommand(devId, "show port-access authenticator vlan");
            trace(8,"802.1x vlans:\n"+res,m_t);
            authPortList = parseAuthenticatorVlanDetails(res, authPortList);

            closeCLISession();
        }
        catch(Exception e) {
            closeCLISession();
            if (e instanceof IOException) {
                throw (IOException)e;
            }
            throw new IOException(e);
        }

        return authPortList;
    }

    ////////////////////////////////////////////////////////////////////////////
    // This function parses and populates the information about the port
    // status.

    private HashMap parseAuthenticatorInfo(String response) throws IOException
    {
        // Always a new map, which is empty on null input or when no "Port Clients" header is
        // found.
        HashMap authPortList = null;
        authPortList = new HashMap();
        if (response == null) {
            return authPortList;
        }

        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        String res = "";
        StringTokenizer strTokenizerLine = null;
        boolean access = false;

        String state = "";
        String port = "";

        String vlan = "";
        String cos  = "";
        String rateLimit = "";
        String ifAlphaMerged = "";
        int statusup = 1;
        int statusclose = 2;

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8,"inside while ******* "+res,m_t);
            strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    state = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") &&
                    state.equalsIgnoreCase("Clients"))
                {
                    access = true;
                    ifAlphaMerged = res;
                    break;
                }

            }
            if (access) {
                break;
            }

        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the port details.
        if(strTokenizer.hasMoreElements()) {
            trace(8,"inside if*******",m_t);
            res = strTokenizer.nextToken();

            trace(8,"skipped the underscore _________________",m_t);
            int[] position = tokenDelimFind(res);
            int totalTokens = position.length;

            while(strTokenizer.hasMoreElements()) {
                trace(8,"inside while again --------",m_t);
                res = strTokenizer.nextToken();
                strTokenizerLine = new StringTokenizer(res);
                PortAuthInfo p = new PortAuthInfo();
      			int i = 0;//index in position array
      			// A blank line ends the table.
      			if(!strTokenizerLine.hasMoreElements()) {
                    return authPortList;
    			}
    			if(strTokenizerLine.hasMoreElements() &&
                   i < position.length)
                {
    				port = res.substring(position[i], position[i+1]).trim();
    				i++;//get port name;
                    trace(8,"port: "+ port,m_t);
                    HashMap portAuthCollection =
                    (HashMap)authPortList.get(port);
        			if(portAuthCollection == null)
        			{
        				portAuthCollection = new HashMap();
        			}
            		p.setPortName(port);
                    try {
                        HashMap mp = getPortIndexDescrMap();
                        Integer in = (Integer)mp.get(port);
                        int index = Integer.parseInt(in.toString());
                        p.setPortIndex(index);
                    } catch(Exception e) {

                    }
                    state = res.substring(position[i], position[i+1]).trim();
                    i++; // get the state;
                    trace(8,"\t status: "+ state,m_t);

                    // Only an exact "0" in the second column gives status 2; any other text, blank
                    // included, gives 1.
                    if(state.equals("0")) {
                        p.setAuthStatus(statusclose);
                    } else {
                        p.setAuthStatus(statusup);
                    }

                    // Stored under auth type 1, the key the session and VLAN parsers look up
                    // later.
                    p.setAuthType(1);
                    portAuthCollection.put(1, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
    			}

            }

        }

        return authPortList;
    }


    /**Port   Session      Session               EAPOL
        EAPOL frames               Remote MAC       MAC
        ----   -------- --------------------- --------------------------------
    ---       -----------------
                               Time      Status                User name
        Tx         Rx         Address           Address
        ------ -------- --------- ------------------------------ ------------
    ----- ----- ----------------- -----------------
        1      2          1:08:47   Authorized

    802.1X is enabled
    */
    private HashMap parseAuthenticatorSessionDetails(String response,
                                                     HashMap pList) throws IOException
    {
        // Filled in place; rows for ports without a type-1 entry are dropped by
        // updatePortAuthInfoList.
        HashMap authPortList = pList;
        String res = "";

        if (response == null) {
            return authPortList;
        }

        StringTokenizer strTokenizerLine = null;
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");

        boolean access = false;
        String port = "";

        String time = "";
        String sessionStatus = "";
        String userName = "";

        String frame = "";
        String macAddr = "";

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    frame = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") &&
                    frame.equalsIgnoreCase("frames"))
                {
                    access = true;
                    break;
                }

            }
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the port details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();

            // Handling special case where the column headings span multiple lines

            if (res.indexOf("--") == -1)   // line doesn't contain "--" characters
            {
                // The layout line has no "--", so lines are skipped up to the first one starting
                // with "-". That line, prefixed with the trimmed line before it, becomes the
                // layout. If no line starts with "-", the last line is used and nothing remains to
                // read.
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // merge this current token with the previous one
                        // append the current line to the previous line
                        res = prevToken.trim() + res.trim();
                        // From here on, access marks the row shape: true means one physical line
                        // per row, false means two lines joined after each is trimmed.
                        access = false;     // headings span multiple lines
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);
            // countRow is this row's index in the session table and picks the same row in the
            // statistics table.
            int countRow = 0;
            while(strTokenizer.hasMoreElements()) {
                // With two-line rows, a lone last line ends the table.
                if (access) // headings on a single line
                    res = strTokenizer.nextToken();
                else {      // Headings split into multiple lines
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim(); //appending 2 lines into one line
                }
                strTokenizerLine = new StringTokenizer(res);
                int i = 0;//index in position array
                if(!strTokenizerLine.hasMoreElements()) {
                    return authPortList;
                }

                // Each row is read once: six columns, and userName takes the rest of the line.
                if(strTokenizerLine.hasMoreElements() &&
                      i < position.length)
                {
                    port = res.substring(position[i], position[i+1]).trim();
                    i++;//get port name;
                    trace(8,"port: "+ port,m_t);
                    frame = res.substring(position[i], position[i+1]).trim();//skip session
                    i++;
                    frame = res.substring(position[i], position[i+1]).trim();//skip session
                    i++;

                    time = res.substring(position[i], position[i+1]).trim();
                    i++; // get time;
                    trace(8,"\t time: "+ time,m_t);

                    sessionStatus = res.substring(position[i], position[i+1]).trim();
                    i++; // get sessionStatus;
                    trace(8,"\t sessionStatus: "+ sessionStatus,m_t);

                    userName = res.substring(position[i]).trim();
                    i++; // get userName;
                    trace(8,"\t userName: "+ userName,m_t);

                    // get the MAC address
                    macAddr = getMacAddress(port, countRow);
                    // Each row has already sent its own statistics command, so n session rows cost
                    // n extra CLI round trips.
                    countRow++;

                    authPortList = updatePortAuthInfoList(authPortList, 1,
                                                          port, userName, macAddr, sessionStatus, time);
                }

            }

        }

        return authPortList;

    }

    /**
     * Sends a fresh statistics command on every call, using the device held by cli rather than a
     * passed DevID. Returns "" when the port has no row.
     */
    private String getMacAddress(String portName, int row) throws IOException
    {
        String res = "";
        String macAddress = "";
        res = sendCLICommand(cli.getDevID(), "show port-access authenticator statistics");
        macAddress = parseAuthenticatorStatistics(portName, res, row);
        return macAddress;
    }

    //used for 802.1X, MAC-based and web-based authentication clients
    private HashMap updatePortAuthInfoList(HashMap pList, int authType,
                                           String portName, String userName,
                                           String macAddress, String sessionStatus,
                                           String time) throws IOException
    {
        // Only ports that already have an entry for authType take the session; others are dropped
        // silently. The same map is returned.
        HashMap portAuthCollection = (HashMap)pList.get(portName);
        if(portAuthCollection!=null)
        {
            PortAuthInfo p = (PortAuthInfo)portAuthCollection.get(authType);
            if(p!=null)
            {
                // The session copies the port's QoS and bandwidth limit as they stand at this
                // moment.
                int qos = p.getQos();
                int rateLimit = p.getBandwidthLimit();
                SessionInfo session = new SessionInfo(userName, macAddress,
                                                      sessionStatus,time, qos,
                                                      rateLimit);
                trace(8,"new session info obj created for:"+portName,m_t);

                SessionInfo[] sessionList = p.getSessionInfoList();

                if(sessionList!=null && sessionList.length > 0 )
                {
                    // Copied into an array one slot longer, with the new session last, so sessions
                    // keep their read order. For example, 2 existing sessions give length 3 with
                    // the new one at index 2.
                    SessionInfo[] sessionListNew =
                    new SessionInfo[sessionList.length+1];
                    int j = 0;
                    for(j=0; j < sessionList.length; j++)
                    {
                        sessionListNew[j] = sessionList[j];
                    }
                    sessionListNew[j] = session;
                    p.setSessionInfoList(sessionListNew);
                    trace(8,"\t sessionList updated ---",m_t);
                }
                else
                {
                    // A null or empty list is replaced by a one-element array.
                    trace(8,"\t sessionList is null ...hence creating new",m_t);
                    sessionList = new SessionInfo[1];
                    sessionList[0] = session;
                    p.setSessionInfoList(sessionList);
                }

            }//if (p!=null)
        }//if portAuthCollection
        return pList;
    }


    private HashMap parseAuthenticatorVlanDetails(String response, HashMap pList) throws IOException
    {
        HashMap authPortList = pList;
        String res = "";
        StringTokenizer strTokenizerLine = null;
        // response must not be null: StringTokenizer throws on it, and get8021xAuthPortInfo
        // closes the session and passes that on as an IOException.
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;

        String authVlanId = "";
        String port = "";
        String unAuthVlanId = "";
        String token = "";

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    token = strTokenizerLine.nextToken();
                }
                // The header must be "Port" followed by "Control".
                if (port.equalsIgnoreCase("port") &&
                    token.equalsIgnoreCase("control"))
                {
                    access = true;
                    break;
                }

            }
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the Vlan details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();

            // Handling special case where the column headings span multiple lines

            if (res.indexOf("--") == -1)   // line doesn't contain "--" characters
            {
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // merge this current token with the previous one
                        // append the current line to the previous line
                        res = prevToken.trim() + res.trim();
                        access = false;     // headings span multiple lines
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);

            while(strTokenizer.hasMoreElements()) {
                if (access) // headings on a single line
                    res = strTokenizer.nextToken();
                else {      // Headings split into multiple lines
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim(); //appending 2 lines into one line
                }

                strTokenizerLine = new StringTokenizer(res);
                int i = 0;//index in position array
                if(!strTokenizerLine.hasMoreElements()) {
                    return authPortList;
                }
                // Columns are the port, one skipped column, the unauthorized VLAN, and then the
                // authorized VLAN as the rest of the line.
                while(strTokenizerLine.hasMoreElements() && i < position.length) {
                    port = res.substring(position[i], position[i+1]).trim();
                    i++;  // get port name;
                    trace(8,"\t port: "+ port,m_t);
                    token = res.substring(position[i], position[i+1]).trim();
                    i++;    // skip PAE
                    unAuthVlanId = res.substring(position[i], position[i+1]).trim();
                    i++;
                    trace(8,"\t unAuthVlanId: "+ unAuthVlanId,m_t);
                    authVlanId = res.substring(position[i]).trim();
                    i++;    // get authVlan;
                    trace(8,"\t authVlanId: "+ authVlanId,m_t);

                    // A non-numeric VLAN throws out of this method and stops the remaining rows.
                    authPortList = updatePortAuthInfoList(authPortList, 1,
                                                          port, unAuthVlanId, authVlanId);
                }
            }

        }

        return authPortList;
    }

    /**updatePortAuthInfoList
    * Function to update the vlan information to the port Auth collection.
    * @param pList HashMap
    * @param authType int
    * @param portName String
    * @param unAuthVlanId String
    * @param authVlanId String
    * @return HashMap
    */
    private HashMap updatePortAuthInfoList(HashMap pList, int authType,
                                           String portName, String unAuthVlanId,
                                           String authVlanId) throws IOException
    {
        // Only ports that already have an entry for authType are updated; others are ignored.
        HashMap portAuthCollection = (HashMap)pList.get(portName);
        if(portAuthCollection!=null)
        {
            PortAuthInfo p = (PortAuthInfo)portAuthCollection.get(authType);
            if(p!=null)
            {
                trace(8,"matches the port name in config details....hence updating now---"+p.getPortName(),m_t);

                // new Integer throws NumberFormatException on blank or non-numeric text. The
                // authorized VLAN is set before the unauthorized one is parsed, so a bad
                // unauthorized value leaves the entry half updated.
                p.setAuthVlanId(new Integer(authVlanId));
                p.setUnauthVlanId(new Integer(unAuthVlanId));

            }
        }
        return pList;
    }


    @Override
    public HashMap parseAuthPortAccessClients(String response, HashMap pList, String type) throws Exception
    {
        // Adds sessions to existing port entries; rows for ports without an entry of the matching
        // auth type are dropped.
        HashMap webAuthPortList = pList;
        String res = "";
        if (response == null) {
            return webAuthPortList;
        }

        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String client = "";
        String port = "";
        String clientName = "";
        String macAddress = "";
        String sessionStatus = "";
        String time = "";
        String timeUnit = "secs";
        String ipAddress = "";

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                // The header keyword depends on type: "Port Client" for web and "Port MAC" for
                // mac. Any other type matches nothing, so no rows are read.
                if(type.equals("web"))
                {
                    if (port.equalsIgnoreCase("port") &&
                        client.equalsIgnoreCase("client"))
                    {
                        access = true;
                        break;
                    }
                }
                else if(type.equals("mac"))
                {
                    if (port.equalsIgnoreCase("port") &&
                        client.equalsIgnoreCase("mac"))
                    {
                        access = true;
                        break;
                    }
                }

            }
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the client details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();

            // Handling special case where the column headings span multiple lines

            if (res.indexOf("--") == -1)   // line doesn't contain "--" characters
            {
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // merge this current token with the previous one
                        // append the current line to the previous line
                        res = prevToken.trim() + res.trim();
                        access = false;     // headings span multiple lines
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);

            while(strTokenizer.hasMoreElements()) {
                if (access) // headings on a single line
                    res = strTokenizer.nextToken();
                else {      // Headings split into multiple lines
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim(); // appending 2 lines into one line
                }

                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                int i = 0;//index in position array
                if(!strTokenizerLine.hasMoreElements()) {
                    return webAuthPortList;
                }
                while(strTokenizerLine.hasMoreElements() &&
                      i < position.length)
                {
                    port = res.substring(position[i], position[i+1]).trim();
                    i++;
                    trace(8,"port: "+ port,m_t);
                    // Web rows have a client-name column before the MAC. MAC rows lack it and use
                    // the MAC as the client name, which shifts the later columns left by one.
                    if(type.equals("web"))
                    {
                        clientName = res.substring(position[i], position[i+1]).trim();
                        i++;    // get clientName;
                        trace(8,"\t clientName: "+ clientName,m_t);
                    }
                    macAddress = res.substring(position[i], position[i+1]).trim();
                    i++;    // get macAddress;
                    trace(8,"\t macAddress: "+ macAddress,m_t);
                    if(type.equals("mac"))
                    {
                        clientName = macAddress;
                        trace(8,"\t clientName: "+ clientName,m_t);
                    }
                    ipAddress = res.substring(position[i], position[i+1]).trim();
                    i++;    // get ipAddress;
                    trace(8,"\t ipaddress: "+ ipAddress,m_t);

                    sessionStatus = res.substring(position[i]).trim();
                    i++; // get sessionStatus;
                    trace(8,"\t sessionStatus: "+ sessionStatus,m_t);

                    // Time information is not read from this output, so it
                    // is set to '0'.


                    time = "0";
                    // Codes 3 and 2 match parseAuthPortAccess, so sessions land on the entries
                    // created there.
                    int authType = 0;
                    if(type.equals("web"))
                    {
                        authType = 3;
                    }
                    else if(type.equals("mac"))
                    {
                        authType = 2;
                    }
                    webAuthPortList = updatePortAuthInfoList(webAuthPortList, authType,
                                                             port, clientName, macAddress,
                                                             sessionStatus, time);
                }
            }

        }

        return webAuthPortList;
    }


    /**
     * Parses the response of the authenticator statistics command and
     * returns the MAC address of the given data row when it lists the
     * specified port, or an empty string.
     */
    protected String parseAuthenticatorStatistics(String portName, String response, int row) throws IOException
    {
        // Returns "" on null input, when no "Port MAC" header is found, or when data row row does
        // not name portName.
        String res = "";
        if (response == null) {
            return res;
        }

        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String port = "";
        String frame = "";
        String macAddr = "";

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    frame = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") &&
                    frame.equalsIgnoreCase("MAC"))
                {
                    access = true;
                    break;
                }

            }
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the port details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();

            // Handling special case where the column headings span multiple lines

            if (res.indexOf("--") == -1)   // line doesn't contain "--" characters
            {
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // merge this current token with the previous one
                        // append the current line to the previous line
                        res = prevToken.trim() + res.trim();
                        access = false;     // headings span multiple lines
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);
            while(strTokenizer.hasMoreElements()) {
                if (access) // headings on a single line
                    res = strTokenizer.nextToken();
                else {      // Headings split into multiple lines
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim(); //appending 2 lines into one line
                }

                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                int i = 0;//index in position array
                // Unlike the other tables, blank lines are skipped here rather than ending the
                // scan.
                if(!strTokenizerLine.hasMoreElements()) {
                    continue;
                }
                if(strTokenizerLine.hasMoreElements() &&
                      i < position.length)
                {
                    port = res.substring(position[i], position[i+1]).trim();
                    i++;//get port name;
                    trace(8,"port: "+ port,m_t);

                    macAddr = res.substring(position[i], position[i+1]).trim();
                    i++;//get MAC address;
                    trace(8,"\t macAddr: "+ macAddr,m_t);

                    // Rows pair by position with the session table: only data row number row is
                    // examined, and its port compares case-insensitively.
                    if (row-- > 0) {
                        continue;
                    }
                    if (port.equalsIgnoreCase(portName)) {
                        return macAddr;
                    }
                    else
                    macAddr = "";
                    break;
                }
            }
        }
        return macAddr;
    }




}
