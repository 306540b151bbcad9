/*
 * Collects 802.1x authenticator data from a switch and attaches the user sessions to each port.
 * The CLI output of "show port-access authenticator" is parsed into a map of ports, and then, for
 * each port with an entry under key 1, an SNMP walk of the session table fills an array of
 * SessionInfo records. The CLI session is opened and closed in get8021xEnabledPorts. Each port's
 * SNMP walk uses the inherited open/close pair together with m_snmp and m_ftarget. A command-line
 * entry point runs the whole lookup against one device and prints the result.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SecurityIncredibleDriver extends SecurityIncredibleCliDriver
{

    /**
     * The logger is set up after the base constructor has run, so any value the base class gave
     * m_t is replaced when the lookup succeeds.
     */
    public SecurityIncredibleDriver()
    {
        super();
        initTracer();
    }

    /**
     * If the lookup throws, m_t keeps its previous value and only a message on standard error
     * reports the failure.
     */
    private void initTracer()
    {
        try
        {
            m_t = AccessMgrLoggerService.getSecurityLogger();
        }
        catch (Exception x)
        {
            System.err
                    .println("SecurityIncredibleDriver: Failed to get driver logger instance."
                            + "Will log to default out stream");
        }
    }

    /**
     * Accepts every device regardless of its data, so device matching has to happen before this
     * driver is chosen.
     */
    @Override
    public boolean myDevice(DeviceDataIF devIf)
    {
        return true;
    }

    /**
     * Returns the 802.1x enabled ports together with the user sessions on each of them.
     * 
     * @return The HashMap object that contains the port name as the key and the
     *         HashMap of PortAuthInfo objects as the value.
     */
    @Override
    public HashMap get8021xAuthPortInfo(DevID devId) throws IOException
    {

        // The map returned is the one built from the CLI output, changed in place: session arrays
        // are set on its PortAuthInfo objects, and no copy is made.
        HashMap<String, HashMap<Integer, PortAuthInfo>> authPortList = get8021xEnabledPorts(devId);

        // A null or empty result is passed back unchanged, so callers must handle both.
        if ((authPortList == null) || (authPortList.size() == 0))
        {
            trace(5,
                    "DEBUG-WARNING: No 802.1x Enabled ports found");
            return authPortList;
        }
        Set<String> portNames = authPortList.keySet();
        Iterator<String> portNamesIterator = portNames.iterator();
        String currentPortName = null;
        while (portNamesIterator.hasNext())
        {
            currentPortName = portNamesIterator.next();

            HashMap<Integer, PortAuthInfo> currentMap = authPortList.get(currentPortName);
            if (currentMap == null)
            {
                trace(
                        5,
                        "DEBUG-WARNING: SecurityIncredibleDriver: get8021xAuthPortInfo: HashMap is NULL!");
                continue;
            }
            // Only the entry stored under key 1 receives sessions; entries under other keys are
            // left as parsed.
            PortAuthInfo currentAuthInfo = currentMap.get(1);
            if (currentAuthInfo == null)
            {
                trace(5,
                        "DEBUG-WARNING: SecurityIncredibleDriver: get8021xAuthPortInfo: No 802.1x configured"
                                + " for port " + currentPortName);
                continue;
            }
            // This can be null when the SNMP walk fails, and then null is stored as the port's
            // session list.
            SessionInfo[] sess = get8021xSessions(devId, currentAuthInfo);
            currentAuthInfo.setSessionInfoList(sess);
        }

        return authPortList;
    }

    /**
     * Returns 802.1x authenticated ports and switch rate limit value if configured
     * 
     * @param devId
     *            device to get the information from
     * @return HashMap object that contains list of authenticated ports. The outer
     *         HashMap contains the port string as the key and the inner HashMap as the
     *         value. The key for the inner HashMap is the 802.1x enabled port type and
     *         the value is the PortAuthInfo object. If <code>null</code> is returned,
     *         it means that there's a problem in finding the list of 802.1x
     *         authenticated ports or the device returned no output.
     */
    protected HashMap<String, HashMap<Integer, PortAuthInfo>> get8021xEnabledPorts(DevID devId)
    {
        // Stays null if the CLI command throws before parsing. If only the close after parsing
        // throws, the parsed map is still returned.
        HashMap<String, HashMap<Integer, PortAuthInfo>> authPortList = null;
        try
        {
            // Open the CLI session and grab the authenticator info to parse
            openCLISession(devId, 0);
            // Show the authenticator info and capture in res
            String res = "";
            res = sendCLICommand(devId, "show port-access authenticator");
            trace(8, devId.getAddress() + "[802.1x]:\n" + res, m_t);

            authPortList = parseAuthenticatorInfo(res);
            // The CLI session is closed after parsing, which fetches ACLs through it. The
            // catch below closes it again if anything in the try throws.
            closeCLISession();
            // The blank-output check runs after parsing, so blank output yields null even when
            // parsing produced a map.
            if (res == null || res.trim().length() == 0)
                return null;
        }
        catch (Exception e)
        {
            trace(5,
                    "ERROR: '" + e.getMessage() + "' encountered while "
                            + "accessing 802.1x related information on device: "
                            + devId.getIpAddress());
            closeCLISession();
        }
        return authPortList;
    }

    private SessionInfo[] get8021xSessions(DevID devId, PortAuthInfo authInfo)
    {
        SessionInfo[] sessions = null;
        int numRows = 0;

        // A value of -1 means the port has no known index. A numeric port name such as "12" then
        // gives index 12. A name like "A1" fails to parse, and the walk below still runs with -1.
        int portIndex = authInfo.getPortIndex();
        if (portIndex == -1)
        {

            // No index known, so the port name is used as the index instead
            try
            {
                portIndex = Integer.parseInt(authInfo.getPortName());
            }
            catch (Exception e)
            {
                trace(5,
                      "ERROR: we dont have a credible port index for port: " + authInfo.getPortName());
            }
        }

        try
        {
            // The SNMP target must be opened before m_snmp and m_ftarget are used. The finally
            // block closes it on every path, including the early returns.
            open(devId);

            //
            // Walk the 802.1x authenticator session table of the port
            //
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            // getSessionInfo reads these columns by position (0 time, 1 terminate cause, 2 user
            // name), so reordering these lines changes which value lands in which field. Column 3
            // is walked but not read there.
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8." + portIndex); // hpicfDot1xAuthSessionTime
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.12." + portIndex); // hpicfDot1xAuthSessionTerminateCause
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.13." + portIndex); // hpicfDot1xAuthSessionUserName
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.15." + portIndex); // hpicfDot1xAuthSessionVid

            WalkTable wt = m_snmp.walk(m_ftarget, req);

            // A null walk is treated as "no sessions configured" and returns null, not an empty
            // array.
            if (wt == null)
            {
                trace(5, "\t getWebAuthPort: no webAuth"
                        + "  port is configured in " + devId.toString());
                return null;
            }

            // Verify that the walking finished with out problems.
            //
            if (!wt.getEndMsg().isOk())
            {
                trace(5, "\t failed retrieving 802.1x Auth port"
                        + " for " + devId.toString());
                return null;
            }
            // Each row is one session. The array length equals the row count, so a port with no
            // sessions gets an empty array rather than null.
            numRows = wt.getNumRows();
            if (numRows > 0)
            {
                trace(5,
                      "SecurityIncredibleDriver: Port: " + portIndex + " has " + numRows
                      + " 802.1x user sessions");
            }
            else
            {
                trace(8,
                      "SecurityIncredibleDriver: Port: " + portIndex + " has NO 802.1x user sessions");
            }
            sessions = new SessionInfo[numRows];

            for (int i = 0; i < numRows; i++)
            {
                SessionInfo sessionInfo = getSessionInfo(wt, i, portIndex);
                // Bandwidth limit and QoS are port settings, so the same port values are copied
                // onto every session.
                sessionInfo.setBandwidthLimit(authInfo.getBandwidthLimit());
                sessionInfo.setQos(authInfo.getQos());
                sessions[i] = sessionInfo;
            }

        }
        catch (Exception e)
        {
            // Any failure while walking or building sessions discards the partial array and
            // returns null.
            trace(5,
                    "ERROR: SecurityIncredibleDriver: Unable to obtain 802.1x "
                            + "sessions' information on Device " + devId.getIpAddress() + "; port: "
                            + portIndex);
            sessions = null;
        }
        finally
        {
            close();
        }
        return sessions;
    }

    private SessionInfo getSessionInfo(WalkTable wt, int tableIndex, int portIndex)
    {
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo = new SessionInfo();
        // The column-0 OID of a row is the session-time OID, then the port index, then a MAC
        // suffix. With port 5, ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8.5.0.17.34.51.68.85"
        // leaves "0.17.34.51.68.85".
        String oidValue = wt.getOid(tableIndex, 0).asOidString();
        String macAddress = oidValue.replace(
                ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8." + portIndex + ".", "");
        // The MAC address is the OID suffix; if it cannot be formatted it is kept as is
        try
        {
            macAddress = getFormattedMacAddress(macAddress);
        }
        catch (Exception e)
        {
            trace(5,
                    "WARNING: SecurityIncredibleDriver: getSessionInfo: Problem in formatting MAC address: "
                            + macAddress + "; Retaining it as is");
        }

        sessionInfo.setMacAddress(macAddress);

        long sessionTime = wt.getVal(tableIndex, 0).asLong();
        // Integer division truncates, so 12345 hundredths becomes 123 seconds.
        sessionTime = sessionTime / 100; // Converting the time from 1/100 of a second
        sessionInfo.setTime(String.valueOf(sessionTime));

        // Column 1, the terminate cause, is turned into a status string by PortAuthInfo with a
        // second argument of 1.
        sessionInfo.setSessionStatus(PortAuthInfo.getStatusStringFrom(wt.getVal(tableIndex, 1)
                .asInt(), 1));
        sessionInfo.setUserName(wt.getVal(tableIndex, 2).asString());

        return sessionInfo;
    }

    /**
     * This method will convert the given '.' or ':' separated mac address into HP format.
     * 
     * @param dotSeparatedMacAddress
     *            the mac address with '.' or ':' separated octets
     * @return the address as "xxxxxx-xxxxxx", or the input unchanged if it has not six octets
     */
    private String getFormattedMacAddress(String dotSeparatedMacAddress)
    {
        // The delimiter is "." if the input contains any dot and ":" otherwise. split takes a
        // regular expression, which is why the dot is escaped. Only input with exactly six parts
        // is reformatted.
        StringBuffer macAddress = new StringBuffer();
        String val = null;
        String delimiter = ":";
        if (dotSeparatedMacAddress.indexOf(".") >= 0)
        {
            delimiter = "\\."; // for regualr expression use
        }
        String[] octets = dotSeparatedMacAddress.split(delimiter);
        boolean inHexFormat = false;
        if (octets.length == 6)
        {
            for (int i = 0; i < 6; i++)
            {
                // Octets are read as decimal and written as hex until one fails to parse. After
                // that, this octet and all later ones are appended as they are, so
                // "0.17.34.51.68.85" becomes "001122-334455".
                if (inHexFormat == false)
                {
                    try
                    {
                        val = Integer.toHexString(Integer.parseInt(octets[i]));
                        if (val.length() == 1)
                            macAddress.append(0 + val);
                        else
                            macAddress.append(val);
                        val = null;

                    }
                    catch (NumberFormatException numberFormatException)
                    {
                        inHexFormat = true;
                        macAddress.append(octets[i]);
                    }
                }
                else
                {
                    macAddress.append(octets[i]);
                }
                // The dash goes after the third octet, splitting the six octets into two groups of
                // three.
                if (i == 2)
                    macAddress.append("-");
            }
        }
        else
        {
            macAddress.append(dotSeparatedMacAddress);
        }
        return macAddress.toString();
    }

    /**
     * An optional first argument replaces the default address. An optional second argument is
     * parsed as a port index, and a non-numeric value throws out of main.
     */
    public static void main(String[] args)
    {
        String ipAddress = "172.16.180.35";
        int portIndex = 0;
        if (args.length > 0)
        {
            ipAddress = args[0];
            System.out.println("IP Address is: " + ipAddress);
        }
        if (args.length > 1)
        {
            portIndex = Integer.parseInt(args[1]);
            System.out.println("Port index is: " + portIndex);
        }
        DevID devId = null;
        try
        {
            // An unresolvable host prints the stack trace and returns before any driver is
            // created.
            devId = new DevID(InetAddress.getByName(ipAddress), null);
            devId.setMgrUsername("admin");
            devId.setMgrPasswod("<password>");
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
            return;
        }

        SecurityIncredibleDriver nemoDriver = new SecurityIncredibleDriver();
        nemoDriver.test8021xInfo(devId);
        // Exits with status 0 whether or not any ports or sessions were found.
        System.exit(0);
    }

    /**
     * Fetches and prints every port's 802.1x info and its sessions. An IOException leaves authList
     * null, which ends the run with the "No Authenticated ports" message.
     */
    private void test8021xInfo(DevID devId)
    {
        System.out.println("Starting test for test8021xInfo\n\n");
        HashMap<String, HashMap<Integer, PortAuthInfo>> authList = null;
        try
        {
            authList = get8021xAuthPortInfo(devId);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        if (authList == null || authList.size() == 0)
        {
            System.err.println("No Authenticated ports Detected");
            return;
        }

        HashMap<Integer, PortAuthInfo> currentMap = null;
        String portName = null;
        Set<String> portNames = authList.keySet();
        Iterator<String> portNamesIt = portNames.iterator();
        PortAuthInfo authInfo = null;
        while (portNamesIt.hasNext())
        {
            portName = portNamesIt.next();
            System.out.println("Printing info for port: " + portName);
            currentMap = authList.get(portName);
            // Ports with no inner map or no entry under key 1 are printed by name only and
            // skipped.
            authInfo = (currentMap == null) ? null : currentMap.get(1);
            if (authInfo == null)
                continue;
            System.out.println("802.1x Port Auth info of " + portName + " is: ");
            authInfo.printAll();
            System.out.println("802.1x User sessions on " + portName + " are: ");
            printSessionInfos(devId, authInfo);
        }
        System.out.println("\n\nEnding test for test8021xInfo");
    }

    /**
     * Builds a PortAuthInfo from just an index, setting both name and index so the fallback parse
     * in get8021xSessions is not needed. It then walks and prints that one port's sessions.
     */
    private void test8021xSessions(DevID devId, int portIndex)
    {
        System.out.println("Starting test for test8021xSessions\n\n");

        PortAuthInfo authInfo = new PortAuthInfo();
        authInfo.setPortName("" + portIndex);
        authInfo.setPortIndex(portIndex);
        SessionInfo[] sessions = get8021xSessions(devId, authInfo);
        authInfo.setSessionInfoList(sessions);
        printSessionInfos(devId, authInfo);
        System.out.println("\n\nEnding test for test8021xSessions");
    }

    /**
     * A null or empty session list gives one message on standard error. Otherwise the sessions are
     * printed with a counter that starts at 1.
     */
    private void printSessionInfos(DevID devId, PortAuthInfo authInfo)
    {
        SessionInfo[] sessions = authInfo.getSessionInfoList();
        if (sessions == null || sessions.length == 0)
        {
            System.err.println("No User sessions detected on port " + authInfo.getPortName()
                    + " in device " + devId.getIpAddress());
            return;
        }
        int cnt = 1;
        System.out.println("***************** START: Printing session infos on port "
                + authInfo.getPortName() + " of " + devId.getIpAddress() + "\n\n");
        for (SessionInfo s : sessions)
        {
            System.out.println("Session Info: " + cnt++);
            System.out.println("\tUser Name: " + s.getUserName() + "\n\tMAC Address: "
                    + s.getMacAddress() + "\n\tStatus: " + s.getSessionStatus() + "\n\tTime: "
                    + s.getTime() + "\n\tBandwidth: " + s.getBandwidthLimit() + "\n\tQoS: "
                    + s.getQos());
        }

    }
}
