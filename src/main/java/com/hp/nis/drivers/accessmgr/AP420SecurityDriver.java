/*
 * Configures and reads wireless security settings on an access point over SNMP, mapping nested
 * maps of per-SSID and accounting-server values onto device OIDs. setAccessParams opens the
 * session and expands each "portIndex" range through getPortIndices. It builds and sends one set
 * request per resulting index, then one per accounting server, and closes the session before
 * reporting. Invalid or rejected values do not stop the run: they are gathered as parallel code
 * and message lists and thrown together in one SecureAccessException at the end. showRadius reads
 * the primary server address, port and secret back through WirelessRadiusInfoRetriever. Tracing
 * goes to the tracer given to setTracer, if one is set.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.procurve.netmgmt.core.fsnmp.AsnObj;
import com.procurve.netmgmt.core.fsnmp.Msg;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Driver that addresses device settings by appending an index to fixed base OIDs. It works through
 * m_snmp and m_ftarget, which are not declared here and so come from AbstractAccessMgrDriver. Both
 * public operations use them only after open(devId) and call close() on every exit path, so a new
 * operation must keep that pairing.
 */
public class AP420SecurityDriver extends AbstractAccessMgrDriver {
    /**
     * Holds the PropertyDB handed to initialize; each call to initialize replaces it.
     */
    private PropertyDB m_privateData;

    /** to log tracing messages */
    private TracerIF m_trc = null;

    /**
     * One of the two values accepted for an accounting server's "accountingState"; the number is
     * written to the device as given. Any value other than ENABLED or DISABLED records code 21
     * with message 200 and adds no varbind.
     */
    public static final int ENABLED = 1;

    /**
     * The other accepted "accountingState" value; see ENABLED for how other numbers are handled.
     */
    public static final int DISABLED = 2;

    /**
     * OIDs in this group take only "." plus the port index from getPortIndices, with no server
     * slot. For example, port "3" addresses OID_enterpriseApSecurityAuthType + ".3".
     */
    public static final String OID_enterpriseApSecurityAuthType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.2";

    public static final String OID_enterpriseApSecurityWEPKeyLen = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.3";

    public static final String OID_enterpriseApSecurityWPAClient = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.4";

    public static final String OID_enterpriseApSecurityWPAMode = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.5";

    public static final String OID_enterpriseApSecurityWPACipher = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.6";

    public static final String OID_enterpriseApSecurityWPAPSKType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.7";

    public static final String OID_enterpriseApSecurityWPAPSK = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.8";

    public static final String OID_enterpriseApSecurityWEPKeyType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.9";

    public static final String OID_enterpriseApSecurityEncryptionEnabled = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.10";

    public static final String OID_enterpriseApSecurityWPA2Client = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.11";

    public static final String OID_enterpriseApSecurityWPAPreAuthentication = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.12";

    public static final String OID_enterpriseApSecurityWPAPmksaLifetime = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.12.1.1.13";

    /**
     * Server OIDs in this group take the port index and then ".1" for the primary or ".2" for the
     * secondary server. For example, a primary host for range "1.3" is written to
     * OID_hpdot11AuthServer + ".3.1".
     */
    public static final String OID_hpdot11AuthServer = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.2";

    public static final String OID_hpdot11AuthPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.3";

    public static final String OID_hpdot11AuthKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.4";

    public static final String OID_hpdot11AuthRetransmit = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.5";

    public static final String OID_hpdot11AuthTimeout = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.6";

    public static final String OID_hpdot11AuthMACAddressFormat = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.7";

    public static final String OID_hpdot11AuthVLANIDFormat = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.7.1.8";

    /**
     * The 802.1X and MAC authentication OIDs take only the port index as suffix, like the security
     * group above.
     */
    public static final String OID_hpdot11Auth8021XState = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.2";

    public static final String OID_hpdot11Auth8021XBroadcastKeyRefreshRate = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.3";

    public static final String OID_hpdot11Auth8021XSessionKeyRefreshRate = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.4";

    public static final String OID_hpdot11Auth8021XReauthenticationTimeout = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.5";

    public static final String OID_hpdot11AuthMACAuthenticationType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.6";

    public static final String OID_hpdot11AuthMACAuthenticationTimeout = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.6.1.7";

    /**
     * Accounting OIDs are not per port: they take ".1" for the primary and ".2" for the secondary
     * accounting server, with no port index.
     */
    public static final String OID_hpRadiusAcctServerAddr = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.9.1.2";

    public static final String OID_hpRadiusAcctKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.9.1.3";

    public static final String OID_hpRadiusAcctPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.9.1.6";

    public static final String OID_hpRadiusAcctState = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.7.9.1.8";

    public AP420SecurityDriver() {
    }

    @Override
    public void initialize(PropertyDB ptPd) {
        // Keeps the given PropertyDB, replacing any earlier one.
        m_privateData = ptPd;
    }

    public boolean myDevice(DeviceDataIF devIf) {
        // always assume that this driver can handle the device
        return true;
    }

    public int getVersion() {
        // Reports the driver version as the integer 1.
        return 0x00000001;
    }

    /** passes a stack trace to the tracer, if one is set **/
    protected void stackTrace(int severity, String msg, Throwable t) {
        // With no tracer set, the stack trace is dropped rather than printed anywhere.
        if (m_trc != null)
            m_trc.stackTrace(severity, msg, t);
    }

    /** Used by driver to log trace messages */
    protected void trace(int severity, String content, TracerIF traceObj) {
        // Uses the tracer passed in rather than m_trc. It can therefore log even when setTracer
        // was never called, and it drops the message when traceObj is null.
        if (traceObj != null)
            traceObj.trace(severity, content);
    }

    @Override
    public void setTracer(TracerIF t) {
        // This tracer is shared by stackTrace, the two-argument trace and the retriever built in
        // showRadius. Passing null turns off this class's own tracing.
        m_trc = t;
    }

    /**
     * Traces a message through the driver's tracer, if one is set.
     */
    protected void trace(int severity, String content) {
        // Every trace and stackTrace call in this class passes severity 5.
        if (m_trc != null) {
            m_trc.trace(severity, content);
        }
    }

    /**
     * Console tracer used only by main. It ignores severity, writes the message to standard output
     * and prints the throwable's stack trace.
     */
    private static class RunnerTracer implements TracerIF {
        @Override
        public void trace(int severity, String content) {
            System.out.println(content);
        }

        @Override
        public void stackTrace(int severity, String msg, Throwable t) {
            System.out.println(msg);
            t.printStackTrace();
        }
    }

    // parses a list of the form "1.1,1.2-1.5" and returns
    // index values corresponding to ports within a radio
    private List getPortIndices(String portRange) {
        // Example: "1.1,1.2-1.5" splits into "1.1" and "1.2-1.5", giving "1" and then "2", "3",
        // "4", "5". The text before each dot is not kept in the result. Duplicates are not
        // removed, so "1.3,1.3" yields "3" twice and the same settings are sent twice. A null
        // argument fails at split.
        ArrayList portDesc = new ArrayList();
        // Each comma-separated part is handled on its own. A part containing a dash is treated as
        // a range; anything else is treated as a single port.
        String[] ranges = portRange.split(",");
        for (int i = 0; i < ranges.length; i++) {
            // Writes straight to standard output for each part, not through the tracer.
            System.out.println("AP420SecurityDriver.getPortIndices(" + portRange + ") - computing ports from range " + ranges[i]);
            String range = ranges[i];
            if (range.indexOf("-") != -1) { // set of ports
                // Splits at the first dash: "1.2-1.5" gives start "1.2" and end "1.5".
                String start = range.substring(0, range.indexOf("-"));
                String end = range.substring(range.indexOf("-") + 1);
                String radio = start.substring(0, 1);
                if (start.indexOf(".") != -1 && end.indexOf(".") != -1) {
                    radio = start.substring(0, start.indexOf("."));
                }
                // Takes the number after the first dot of each end. Without a dot, indexOf returns
                // -1, so the whole string is used; for example, "2-5" gives 2 and 5.
                String begNumStr = start.substring(start.indexOf(".") + 1);
                String endNumStr = end.substring(end.indexOf(".") + 1);
                try {
                    // If either end is not an integer, as in "1.a-1.5", the NumberFormatException
                    // is swallowed. That part then adds nothing, and no error reaches the caller.
                    int begNumInt = Integer.parseInt(begNumStr);
                    int endNumInt = Integer.parseInt(endNumStr);
                    // The loop is inclusive at both ends, and a reversed range such as "1.5-1.2"
                    // adds nothing.
                    for (int j = begNumInt; j <= endNumInt; j++) {
                        // The index string is rebuilt from the int, so leading zeros are dropped:
                        // "1.02-1.03" yields "2" and "3".
                        String port = (new Integer(j)).toString();
                        portDesc.add(port);
                        System.out.println("AP420SecurityDriver.getPortIndices(" + portRange + ") - adding port " + port);
                    }
                } catch (NumberFormatException nfe) {
                    // string is not a port list
                }
            } else {
                // just process single port
                if (range.indexOf(".") != -1) {
                    // A single port keeps only the text after its first dot, so "1.3" becomes "3".
                    // It is not checked to be a number, so "1.x" yields "x", which then becomes
                    // part of every OID built for it.
                    range = range.substring(range.indexOf(".") + 1);
                }
                // An empty part between two commas, as in "1.3,,1.4", is added as an empty index.
                portDesc.add(range);
                System.out.println("AP420SecurityDriver.getPortIndices(" + portRange + ") - adding port " + range);
            }
        }
        // Holds Strings in input order, one per expanded index.
        return portDesc;
    }

    /**
     * Manual test harness. It sends one primary-RADIUS setting for port "1.3" to args[0] or a fixed device,
     * using the community names set below.
     */
    public static void main(String args[]) {
        try {
            // Targets args[0] if given, otherwise a fixed host.
            InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.200.29");
            // The read and write community names are set on this DevID before setAccessParams
            // opens the session with it.
            DevID devid = new DevID(addr, null);
            devid.setSnmpWriteCommName("public");
            devid.setSnmpReadCommName("public");
            AP420SecurityDriver driver = new AP420SecurityDriver();
            TracerIF tr = new RunnerTracer();
            driver.setTracer(tr);

            // Top-level map in the form setAccessParams reads: "portSsidInfo" maps to a collection
            // of per-port maps.
            HashMap setParam = new HashMap();

            // Test for setting Radius.
            Vector portList = new Vector();
            // Primary server map. Only "hostIP" and "secretKey" are set, so no port, timeout or
            // retransmit varbinds are added.
            HashMap primRadiusDetails = new HashMap();
            primRadiusDetails.put("hostIP", "0.0.0.0");
            primRadiusDetails.put("secretKey", "admin");
            HashMap portDetails = new HashMap();
            // getPortIndices expands "1.3" to the single index "3". The varbinds sent are
            // therefore OID_hpdot11AuthServer + ".3.1" and OID_hpdot11AuthKey + ".3.1".
            portDetails.put("portIndex", "1.3");
            portDetails.put("primaryRadiusInfo", primRadiusDetails);
            portList.add(portDetails);
            setParam.put("portSsidInfo", portList);
            // Any problems come back as one SecureAccessException, thrown after the session has
            // been closed.
            driver.setAccessParams(devid, setParam);

        }

        catch (SecureAccessException e) {

            // Only the exception's message text is printed; its codes are not shown.
            if (e.getErrorMessage() != null) {
                System.out.println(e.getErrorMessage());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retrieves the Radius Details configured on the device. If communication
     * error is encountered, throws exception.
     * 
     * @param devId -
     *            Device Identification
     * @param devSecInfo -
     *            Object representing the Security Device Info
     * @exception Exception -
     *                The exception encountered
     * @return DevSecInfo
     */
    @Override
    public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo) throws Exception {
        // A null devSecInfo is replaced with a new one, so a normal return never gives null.
        devSecInfo = devSecInfo == null ? new DevSecInfo() : devSecInfo;
        try {
            // open is called inside the try, so an IOException from opening is handled like one
            // from reading, and the finally block closes the session in both cases.
            open(devId);
            // The retriever gets the open session, the target, the tracer and an
            // Ap420SsidIndexScanner. It is given only the OIDs placed in params below.
            WirelessRadiusInfoRetriever retriever = new WirelessRadiusInfoRetriever(m_snmp, m_ftarget, m_trc, new Ap420SsidIndexScanner());
            // All three keys name OIDs of the primary server slot: address, authentication port
            // and shared secret.
            Map<String, Object> params = new HashMap();
            params.put("primaryIpAddressOid", OID_hpdot11AuthServer);
            params.put("primaryAuthPortOid", OID_hpdot11AuthPort);
            params.put("primarySharedSecretOid", OID_hpdot11AuthKey);
            // The list is stored on the same DevSecInfo object that is returned to the caller.
            devSecInfo.setRadiusInfoList(retriever.getRadiusInfoList(params));
        } catch (IOException ioe) {
            trace(5, "setAccessParams: snmp timeout " + devId.toString());
            // The IOException becomes a SecureAccessException that carries its message. Other
            // exceptions from open or the retriever pass through unchanged after close.
            throw new SecureAccessException("Please check if the device is reachable and "
                                            + "SNMP credentials are set correct within PCM. "
                                            + "Error reported:" + ioe.getMessage());
        } finally {
            close();
        }
        return devSecInfo;
    }

    /**
     * Sets the per-SSID Radius and security settings and the accounting
     * server settings on the device. If the communication fails or any value
     * is invalid or rejected - throws exception.
     * 
     * @param devId -
     *            Device Identification
     * @param values -
     *            Map of the settings to apply
     * @exception SecureAccessException -
     *                The exception encountered
     */
    @Override
    public void setAccessParams(DevID devId, Map values) throws SecureAccessException {
        // Parallel lists: entry i of excCodes is the code and entry i of excStrings the text for
        // the same problem. Every failure path adds to both, so their sizes stay equal, which the
        // check before the final throw relies on.
        Vector excCodes = new Vector();
        Vector excStrings = new Vector();
        // A null map does nothing: no session is opened and nothing is thrown.
        if (values != null) {

            try {
                // Opening sits outside the main try/finally, so a failed open closes the session
                // itself before throwing, and nothing is sent.
                open(devId);
            } catch (IOException ioe) {
                close();
                trace(5, "setAccessParams: snmp timeout " + devId.toString());
                throw new SecureAccessException("Please check if the device is reachable and "
                                                + "SNMP credentials are set correct within PCM. "
                                                + "Error reported:" + ioe.getMessage());
            }

            // Port SSID Radius data.
            try {
            // Three keys of values are read, in this order: "portSsidInfo", "primaryAcctSvrInfo"
            // and "secondaryAcctSvrInfo"; other keys are ignored. Each section sends its own set
            // requests, so an earlier section can already be applied on the device when a later
            // one reports errors.
            if (values.containsKey("portSsidInfo")) {
                // The value is used as a Collection of Maps, each describing one port range and
                // the settings for it.
                Collection portCollection = (Collection) values.get("portSsidInfo");
                Iterator itr = portCollection.iterator();

                while (itr.hasNext()) {
                    Map portValues = (Map) itr.next();
                    // A map without "portIndex" adds no varbinds. It records code 21 with messages
                    // 93 and 94, and the loop moves on to the next map.
                    if (portValues.containsKey("portIndex")) {
                        String portIndexRange = (String) portValues.get("portIndex");
                        // One range can expand to several indices; the same settings from this map
                        // are then sent once per index.
                        List portIndexList = getPortIndices(portIndexRange);
                        Iterator ip = portIndexList.iterator();
                        while (ip.hasNext()) {
                            String portIndex = (String) ip.next();
                            // A new request is built for each index. It collects every varbind for
                            // that index so the device receives them in one set. Keys missing from
                            // portValues add nothing.
                            Msg req = m_snmp.createMsg(m_ftarget);
                            Msg resp = null;
                            // Primary server settings go to slot ".1" after the port index. A
                            // value under "primaryRadiusInfo" that is not a Map is caught by the
                            // outer handler and recorded as code 21 with message 160 for this
                            // SSID.
                            if (portValues.containsKey("primaryRadiusInfo")) {
                                try {
                                    Map primaryRadius = (Map) portValues.get("primaryRadiusInfo");
                                    if (primaryRadius.containsKey("hostIP")) {
                                        try {
                                            String hostIP = (String) primaryRadius.get("hostIP");
                                            // For index "3" this is OID_hpdot11AuthServer +
                                            // ".3.1". The host string is sent as given, with no
                                            // address check here.
                                            req.getPdu().addVB(OID_hpdot11AuthServer + "." + portIndex + ".1", new AsnObj(hostIP));
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(83) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(160));
                                        }
                                    }
                                    if (primaryRadius.containsKey("secretKey")) {
                                        try {
                                            String secretKey = (String) primaryRadius.get("secretKey");
                                            // The shared secret is sent as given. A value that is
                                            // not a String records code 21 with messages 80 and
                                            // 160.
                                            req.getPdu().addVB(OID_hpdot11AuthKey + "." + portIndex + ".1", new AsnObj(secretKey));
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(80) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(160));
                                        }
                                    }
                                    if (primaryRadius.containsKey("authPort")) {
                                        try {
                                            // authPort, timeout and retransmitTime are read as
                                            // Integer objects and written without range checks. If
                                            // the device rejects one, the failure appears in the
                                            // set response handled below.
                                            int authPort = ((Integer) primaryRadius.get("authPort")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthPort + "." + portIndex + ".1", new AsnObj(authPort));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(81) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(160));
                                        }
                                    }
                                    if (primaryRadius.containsKey("timeout")) {
                                        try {
                                            int timeout = ((Integer) primaryRadius.get("timeout")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthTimeout + "." + portIndex + ".1", new AsnObj(timeout));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(79) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(160));
                                        }
                                    }
                                    if (primaryRadius.containsKey("retransmitTime")) {
                                        try {
                                            int retransmitTime = ((Integer) primaryRadius.get("retransmitTime")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthRetransmit + "." + portIndex + ".1", new AsnObj(retransmitTime));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(78) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(160));
                                        }
                                    }
                                } catch (ClassCastException e) {
                                    // Records the whole primary block as invalid for this SSID.
                                    // Varbinds already added from this map stay in the request.
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(160) + " for SSID " + portIndex);
                                }
                            }

                            // Secondary server settings mirror the primary block but use slot ".2"
                            // and message 161 in place of 160.
                            if (portValues.containsKey("secondaryRadiusInfo")) {
                                try {
                                    Map secondaryRadius = (Map) portValues.get("secondaryRadiusInfo");
                                    if (secondaryRadius.containsKey("hostIP")) {
                                        try {
                                            String hostIP = (String) secondaryRadius.get("hostIP");
                                            // For index "3" this is OID_hpdot11AuthServer +
                                            // ".3.2".
                                            req.getPdu().addVB(OID_hpdot11AuthServer + "." + portIndex + ".2", new AsnObj(hostIP));
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(83) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(161));
                                        }
                                    }
                                    if (secondaryRadius.containsKey("secretKey")) {
                                        try {
                                            String secretKey = (String) secondaryRadius.get("secretKey");
                                            req.getPdu().addVB(OID_hpdot11AuthKey + "." + portIndex + ".2", new AsnObj(secretKey));
                                        } catch (ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(80) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(161));
                                        }
                                    }
                                    if (secondaryRadius.containsKey("authPort")) {
                                        try {
                                            int authPort = ((Integer) secondaryRadius.get("authPort")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthPort + "." + portIndex + ".2", new AsnObj(authPort));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(81) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(161));
                                        }
                                    }
                                    if (secondaryRadius.containsKey("timeout")) {
                                        try {
                                            int timeout = ((Integer) secondaryRadius.get("timeout")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthTimeout + "." + portIndex + ".2", new AsnObj(timeout));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(79) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(161));
                                        }
                                    }
                                    if (secondaryRadius.containsKey("retransmitTime")) {
                                        try {
                                            int retransmitTime = ((Integer) secondaryRadius.get("retransmitTime")).intValue();
                                            req.getPdu().addVB(OID_hpdot11AuthRetransmit + "." + portIndex + ".2", new AsnObj(retransmitTime));
                                        } catch (NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(78) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(161));
                                        }
                                    }
                                } catch (ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(161) + " for SSID " + portIndex);
                                }
                            }

                            // MAC Address format Primary
                            if (portValues.containsKey("addrFormat")) {
                                try {
                                    // The primary MAC address format accepts 1 to 4. A value such
                                    // as 0 or 5 records code 21 with message 162 and adds no
                                    // varbind, while this index's other settings are still sent.
                                    int index = ((Integer) portValues.get("addrFormat")).intValue();
                                    switch (index) {
                                        case 1: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".1", new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".1", new AsnObj(2)); break;
                                        case 3: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".1", new AsnObj(3)); break;
                                        case 4: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".1", new AsnObj(4)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(162) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(162) + " for SSID " + portIndex);
                                }
                            }

                            // MAC Address format Backup
                            if (portValues.containsKey("addrFormat2")) {
                                try {
                                    // The backup MAC address format accepts the same 1 to 4 range,
                                    // but uses slot ".2" and message 163.
                                    int index = ((Integer) portValues.get("addrFormat2")).intValue();
                                    switch (index) {
                                        case 1: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".2", new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".2", new AsnObj(2)); break;
                                        case 3: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".2", new AsnObj(3)); break;
                                        case 4: req.getPdu().addVB(OID_hpdot11AuthMACAddressFormat + "." + portIndex + ".2", new AsnObj(4)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(163) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(163) + " for SSID " + portIndex);
                                }
                            }

                            // VLAN ID format Primary
                            if (portValues.containsKey("vlanFormat")) {
                                try {
                                    // The primary VLAN ID format accepts only 1 or 2, with message
                                    // 186 otherwise. "vlanFormat2" below does the same for slot
                                    // ".2" with message 187.
                                    int index = ((Integer) portValues.get("vlanFormat")).intValue();
                                    switch (index) {
                                        case 1: req.getPdu().addVB(OID_hpdot11AuthVLANIDFormat + "." + portIndex + ".1", new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11AuthVLANIDFormat + "." + portIndex + ".1", new AsnObj(2)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(186) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(186) + " for SSID " + portIndex);
                                }
                            }

                            // VLAN ID format Backup
                            if (portValues.containsKey("vlanFormat2")) {
                                try {
                                    int index = ((Integer) portValues.get("vlanFormat2")).intValue();
                                    switch (index) {
                                        case 1: req.getPdu().addVB(OID_hpdot11AuthVLANIDFormat + "." + portIndex + ".2", new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11AuthVLANIDFormat + "." + portIndex + ".2", new AsnObj(2)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(187) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(187) + " for SSID " + portIndex);
                                }
                            }

                            // Authentication Type
                            if (portValues.containsKey("securityAuthType")) {
                                try {
                                    // From here on, settings have no server slot, only OID + "." +
                                    // portIndex. The authentication type accepts 0 or 1; anything
                                    // else records message 170.
                                    int index = ((Integer) portValues.get("securityAuthType")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityAuthType + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityAuthType + "." + portIndex, new AsnObj(1)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(170) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(170) + " for SSID " + portIndex);
                                }
                            }

                            // WPA Cipher
                            if (portValues.containsKey("securityWpaCipher")) {
                                try {
                                    // The WPA cipher accepts 0 to 3; for example, 4 records code
                                    // 21 with message 171.
                                    int index = ((Integer) portValues.get("securityWpaCipher")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityWPACipher + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityWPACipher + "." + portIndex, new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_enterpriseApSecurityWPACipher + "." + portIndex, new AsnObj(2)); break;
                                        case 3: req.getPdu().addVB(OID_enterpriseApSecurityWPACipher + "." + portIndex, new AsnObj(3)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(171) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(171) + " for SSID " + portIndex);
                                }
                            }

                            // WPA PSK
                            if (portValues.containsKey("securityWpaPsk")) {
                                try {
                                    // The pre-shared key is sent as the given string. A value that
                                    // is not a String records message 172.
                                    String secretKey = (String) portValues.get("securityWpaPsk");
                                    req.getPdu().addVB(OID_enterpriseApSecurityWPAPSK + "." + portIndex, new AsnObj(secretKey));
                                } catch (ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(172) + " for SSID " + portIndex);
                                }
                            }

                            //WPA2 State
                            if (portValues.containsKey("securityWpa2State")) {
                                try {
                                    // The WPA2 client state accepts 0, 1 or 2, with message 173
                                    // otherwise. "securityWpaState" below uses the same range with
                                    // message 185.
                                    int state = ((Integer) portValues.get("securityWpa2State")).intValue();
                                    if (state == 0) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPA2Client + "." + portIndex, new AsnObj(0));
                                    } else if (state == 1) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPA2Client + "." + portIndex, new AsnObj(1));
                                    } else if (state == 2) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPA2Client + "." + portIndex, new AsnObj(2));
                                    } else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(173) + " for SSID " + portIndex);
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(173) + " for SSID " + portIndex);
                                }
                            }

                            //Security WPA state
                            if (portValues.containsKey("securityWpaState")) {
                                try {
                                    int state = ((Integer) portValues.get("securityWpaState")).intValue();
                                    if (state == 0) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPAClient + "." + portIndex, new AsnObj(0));
                                    } else if (state == 1) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPAClient + "." + portIndex, new AsnObj(1));
                                    } else if (state == 2) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPAClient + "." + portIndex, new AsnObj(2));
                                    } else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(185) + " for SSID " + portIndex);
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(185) + " for SSID " + portIndex);
                                }
                            }

                            //Security WPA pre-auth
                            if (portValues.containsKey("securityWpaPreAuth")) {
                                try {
                                    // Pre-authentication accepts only 1 or 2, unlike the 0-based
                                    // fields around it, so 0 records message 174.
                                    int state = ((Integer) portValues.get("securityWpaPreAuth")).intValue();
                                    if (state == 1) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPAPreAuthentication + "." + portIndex, new AsnObj(state));
                                    } else if (state == 2) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityWPAPreAuthentication + "." + portIndex, new AsnObj(state));
                                    } else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(174) + " for SSID " + portIndex);
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(174) + " for SSID " + portIndex);
                                }
                            }

                            // WEP Key Format
                            if (portValues.containsKey("securityWepKeyFormat")) {
                                try {
                                    // The WEP key format accepts 0 or 1 (message 175). The key
                                    // length below accepts 0 to 3 (message 176).
                                    int index = ((Integer) portValues.get("securityWepKeyFormat")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyType + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyType + "." + portIndex, new AsnObj(1)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(175) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(175) + " for SSID " + portIndex);
                                }
                            }

                            // Wep Key Length
                            if (portValues.containsKey("securityWepKeyLength")) {
                                try {
                                    int index = ((Integer) portValues.get("securityWepKeyLength")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyLen + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyLen + "." + portIndex, new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyLen + "." + portIndex, new AsnObj(2)); break;
                                        case 3: req.getPdu().addVB(OID_enterpriseApSecurityWEPKeyLen + "." + portIndex, new AsnObj(3)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(176) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(176) + " for SSID " + portIndex);
                                }
                            }

                            // MAC Auth Type
                            if (portValues.containsKey("authType")) {
                                try {
                                    // The MAC authentication type accepts 0 to 2; for example, 3
                                    // records message 182.
                                    int index = ((Integer) portValues.get("authType")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_hpdot11AuthMACAuthenticationType + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_hpdot11AuthMACAuthenticationType + "." + portIndex, new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11AuthMACAuthenticationType + "." + portIndex, new AsnObj(2)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(182) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(182) + " for SSID " + portIndex);
                                }
                            }

                            // MAC Auth Timeout
                            if (portValues.containsKey("macAuthTimeout")) {
                                try {
                                    // This MAC timeout, the two key refresh rates, the
                                    // re-authentication timeout and "Pmksa-Lifetime" are all
                                    // written as given, with no range check here.
                                    int timeout = ((Integer) portValues.get("macAuthTimeout")).intValue();
                                    req.getPdu().addVB(OID_hpdot11AuthMACAuthenticationTimeout + "." + portIndex, new AsnObj(timeout));
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(188) + " for SSID " + portIndex);
                                }
                            }

                            // 802.1x State
                            if (portValues.containsKey("802.1xState")) {
                                try {
                                    // The 802.1X state accepts 0 to 2, with message 189 otherwise.
                                    // The key "802.1xState" must match exactly, including the dot.
                                    int index = ((Integer) portValues.get("802.1xState")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_hpdot11Auth8021XState + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_hpdot11Auth8021XState + "." + portIndex, new AsnObj(1)); break;
                                        case 2: req.getPdu().addVB(OID_hpdot11Auth8021XState + "." + portIndex, new AsnObj(2)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(189) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(189) + " for SSID " + portIndex);
                                }
                            }

                            // 802.1x Broadcast Key Refresh Rate
                            if (portValues.containsKey("broadcastKeyRefreshRate")) {
                                try {
                                    int rate = ((Integer) portValues.get("broadcastKeyRefreshRate")).intValue();
                                    req.getPdu().addVB(OID_hpdot11Auth8021XBroadcastKeyRefreshRate + "." + portIndex, new AsnObj(rate));
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(190) + " for SSID " + portIndex);
                                }
                            }

                            // 802.1x Re-Auth Timeout
                            if (portValues.containsKey("reauthTimeout")) {
                                try {
                                    int timeout = ((Integer) portValues.get("reauthTimeout")).intValue();
                                    req.getPdu().addVB(OID_hpdot11Auth8021XReauthenticationTimeout + "." + portIndex, new AsnObj(timeout));
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(191) + " for SSID " + portIndex);
                                }
                            }

                            // 802.1x unicast Key Refresh Rate
                            if (portValues.containsKey("sessionKeyRefreshRate")) {
                                try {
                                    int rate = ((Integer) portValues.get("sessionKeyRefreshRate")).intValue();
                                    req.getPdu().addVB(OID_hpdot11Auth8021XSessionKeyRefreshRate + "." + portIndex, new AsnObj(rate));
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(192) + " for SSID " + portIndex);
                                }
                            }

                            //WPA PSK type
                            if (portValues.containsKey("securityWpaPskType")) {
                                try {
                                    // The PSK type accepts 0 or 1, with message 193 otherwise.
                                    int index = ((Integer) portValues.get("securityWpaPskType")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityWPAPSKType + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityWPAPSKType + "." + portIndex, new AsnObj(1)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(193) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(193) + " for SSID " + portIndex);
                                }
                            }

                            // WPA Mode
                            if (portValues.containsKey("wpaMode")) {
                                try {
                                    // The WPA mode accepts 0 or 1, with message 194 otherwise.
                                    int index = ((Integer) portValues.get("wpaMode")).intValue();
                                    switch (index) {
                                        case 0: req.getPdu().addVB(OID_enterpriseApSecurityWPAMode + "." + portIndex, new AsnObj(0)); break;
                                        case 1: req.getPdu().addVB(OID_enterpriseApSecurityWPAMode + "." + portIndex, new AsnObj(1)); break;
                                        default:
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(194) + " for SSID " + portIndex);
                                            break;
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(194) + " for SSID " + portIndex);
                                }
                            }

                            // Security Encryption Enabled
                            if (portValues.containsKey("securityEncryption")) {
                                try {
                                    // Encryption enabled accepts 1 or 2, like pre-authentication,
                                    // so 0 records message 195.
                                    int state = ((Integer) portValues.get("securityEncryption")).intValue();
                                    if (state == 1) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityEncryptionEnabled + "." + portIndex, new AsnObj(state));
                                    } else if (state == 2) {
                                        req.getPdu().addVB(OID_enterpriseApSecurityEncryptionEnabled + "." + portIndex, new AsnObj(state));
                                    } else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(195) + " for SSID " + portIndex);
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(195) + " for SSID " + portIndex);
                                }
                            }

                            //Pmksa Lifetime
                            if (portValues.containsKey("Pmksa-Lifetime")) {
                                try {
                                    // The PMKSA lifetime key is spelled "Pmksa-Lifetime", with
                                    // capitals and a dash, and must match exactly.
                                    int lifetime = ((Integer) portValues.get("Pmksa-Lifetime")).intValue();
                                    req.getPdu().addVB(OID_enterpriseApSecurityWPAPmksaLifetime + "." + portIndex, new AsnObj(lifetime));
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(196) + " for SSID " + portIndex);
                                }
                            }

                            // send the set request and handle any error
                            if (req.getPdu().getNumVBs() != 0) {
                                //Issue the set request to update the device.
                                resp = m_snmp.set(m_ftarget, req);
                                // A set is sent only if at least one varbind was added. Values
                                // rejected above are left out, so the remaining valid ones are
                                // still sent. If every value for this index was rejected, nothing
                                // is sent for it.
                                if (!resp.isOk()) {
                                    // Line breaks in the device's error text become "; " so the
                                    // text stays on one line inside the exception message.
                                    String errString = resp.getErrString();
                                    errString = errString.replaceAll("\n", "; ");
                                    errString = errString.replaceAll("\r", "; ");
                                    stackTrace(5, "AP420SecurityDriver: setAcessParams failed: " + devId.toString(), new IOException(errString));
                                    // The PDU error string is parsed for "INDEX:" followed by the
                                    // 1-based position of the failing varbind. For example,
                                    // "INDEX: 3" gives "3", and getOid(2) then names the third
                                    // varbind added for this index.
                                    String indexStr = resp.getPdu().getErrString();
                                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
                                    // The index counts varbinds in the order they were added
                                    // above, so reordering the addVB blocks changes which setting
                                    // a reported OID refers to.
                                    String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1).asOidString();
                                    trace(5, "setAccessParams - oid that failed : " + oidFailed);
                                    // A device rejection adds code 158 with the error text, plus
                                    // the failing OID when one was found. Processing continues
                                    // with the next index rather than stopping.
                                    excCodes.add(new Integer(158));
                                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                                    } else {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                                    }
                                }
                                // Removes the sent varbinds from the request once the set is done.
                                req.getPdu().clearVBs();
                            }
                        } // end of while (ip.hasNext())
                    } else {
                        // Code 21 pairs with messages 93 and 94 here; the entry does not name
                        // which map lacked the index.
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(93) + " for " + SecureAccessException.getMessage(94));
                    }
                } // end of while (itr.hasNext())

            } // end portSsidInfo

            // Set Primary Accounting Server Info
            if (values.containsKey("primaryAcctSvrInfo")) {

                // Each accounting server gets one request of its own, built from its map, with
                // every OID ending in ".1" for the primary.
                Msg req = m_snmp.createMsg(m_ftarget);
                Msg resp = null;

                try {
                    // A value that is not a Map is caught below and recorded with message 164 and
                    // the value's string form.
                    Map acctServerMap = (Map) values.get("primaryAcctSvrInfo");

                    if (acctServerMap.containsKey("hostIP")) {
                        try {
                            String hostIP = (String) acctServerMap.get("hostIP");
                            // The host is written to OID_hpRadiusAcctServerAddr + ".1" as the
                            // given string.
                            req.getPdu().addVB(OID_hpRadiusAcctServerAddr + ".1", new AsnObj(hostIP));
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(166) + " in " + SecureAccessException.getMessage(164));
                        }
                    }

                    if (acctServerMap.containsKey("acctPort")) {
                        try {
                            int authPort = ((Integer) acctServerMap.get("acctPort")).intValue();
                            // The port is read as an Integer and written without a range check.
                            req.getPdu().addVB(OID_hpRadiusAcctPort + ".1", new AsnObj(authPort));
                        } catch (NumberFormatException ex) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(167) + " in " + SecureAccessException.getMessage(164));
                        }
                    }

                    if (acctServerMap.containsKey("secretKey")) {
                        try {
                            String secretKey = (String) acctServerMap.get("secretKey");
                            req.getPdu().addVB(OID_hpRadiusAcctKey + ".1", new AsnObj(secretKey));
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(168) + " in " + SecureAccessException.getMessage(164));
                        }
                    }

                    if (acctServerMap.containsKey("accountingState")) {
                        try {
                            int state = ((Integer) acctServerMap.get("accountingState")).intValue();
                            // Only ENABLED (1) or DISABLED (2) are written. Any other number
                            // records code 21 with message 200, which does not say which server it
                            // came from.
                            if (state == ENABLED) {
                                req.getPdu().addVB(OID_hpRadiusAcctState + ".1", new AsnObj(state));
                            } else if (state == DISABLED) {
                                req.getPdu().addVB(OID_hpRadiusAcctState + ".1", new AsnObj(state));
                            } else {
                                excCodes.add(new Integer(21));
                                excStrings.add(SecureAccessException.getMessage(200));
                            }
                        } catch (NumberFormatException ex) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(200));
                        }
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    // The offending value is appended through its string form so the message shows
                    // what was passed.
                    excStrings.add(SecureAccessException.getMessage(164) + ", value " + (values.get("primaryAcctSvrInfo")));
                }

                //handle the error
                if (req.getPdu().getNumVBs() != 0) {
                    //Issue the set request to update the device.
                    resp = m_snmp.set(m_ftarget, req);
                    // An error response is handled as in the per-port section: the text is
                    // flattened, the failing varbind is found from "INDEX:", and code 158 is
                    // recorded.
                    if (!resp.isOk()) {
                        String errString = resp.getErrString();
                        errString = errString.replaceAll("\n", "; ");
                        errString = errString.replaceAll("\r", "; ");
                        stackTrace(5, "AP420SecurityDriver: setAcessParams failed: " + devId.toString(), new IOException(errString));
                        String indexStr = resp.getPdu().getErrString();
                        indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
                        // Position 1 in "INDEX:" maps to getOid(0), the first varbind added to
                        // this accounting request.
                        String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1).asOidString();
                        trace(5, "setAccessParams - oid that failed : " + oidFailed);
                        excCodes.add(new Integer(158));
                        if ((oidFailed != null) && (!oidFailed.equals(""))) {
                            excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                        } else {
                            excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                        }
                    }
                    // Removes the sent varbinds from the request once the set is done.
                    req.getPdu().clearVBs();
                }
            } // end primaryAcctSrv

            // Set Secondary Accounting Server Info
            if (values.containsKey("secondaryAcctSvrInfo")) {

                // The secondary accounting server mirrors the primary section but writes slot ".2"
                // and uses message 165 in place of 164.
                Msg req = m_snmp.createMsg(m_ftarget);
                Msg resp = null;

                try {
                    // A value that is not a Map is recorded with message 165 and its string form.
                    Map acctServerMap = (Map) values.get("secondaryAcctSvrInfo");

                    if (acctServerMap.containsKey("hostIP")) {
                        try {
                            String hostIP = (String) acctServerMap.get("hostIP");
                            // The host is written to OID_hpRadiusAcctServerAddr + ".2".
                            req.getPdu().addVB(OID_hpRadiusAcctServerAddr + ".2", new AsnObj(hostIP));
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(166) + " in " + SecureAccessException.getMessage(165));
                        }
                    }

                    if (acctServerMap.containsKey("acctPort")) {
                        try {
                            int authPort = ((Integer) acctServerMap.get("acctPort")).intValue();
                            req.getPdu().addVB(OID_hpRadiusAcctPort + ".2", new AsnObj(authPort));
                        } catch (NumberFormatException ex) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(167) + " in " + SecureAccessException.getMessage(165));
                        }
                    }

                    if (acctServerMap.containsKey("secretKey")) {
                        try {
                            String secretKey = (String) acctServerMap.get("secretKey");
                            req.getPdu().addVB(OID_hpRadiusAcctKey + ".2", new AsnObj(secretKey));
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(168) + " in " + SecureAccessException.getMessage(165));
                        }
                    }

                    if (acctServerMap.containsKey("accountingState")) {
                        try {
                            int state = ((Integer) acctServerMap.get("accountingState")).intValue();
                            if (state == ENABLED) {
                                // Only ENABLED or DISABLED are written; other numbers record
                                // message 200, the same text used for the primary server.
                                req.getPdu().addVB(OID_hpRadiusAcctState + ".2", new AsnObj(state));
                            } else if (state == DISABLED) {
                                req.getPdu().addVB(OID_hpRadiusAcctState + ".2", new AsnObj(state));
                            } else {
                                excCodes.add(new Integer(21));
                                excStrings.add(SecureAccessException.getMessage(200));
                            }
                        } catch (NumberFormatException ex) {
                            excCodes.add(new Integer(21));
                            excStrings.add(SecureAccessException.getMessage(200));
                        }
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(165) + ", value " + (values.get("secondaryAcctSvrInfo")));
                }

                //handle the error
                if (req.getPdu().getNumVBs() != 0) {
                    //Issue the set request to update the device.
                    resp = m_snmp.set(m_ftarget, req);
                    // A rejection here is recorded with code 158, like the per-port and primary
                    // accounting sections.
                    if (!resp.isOk()) {
                        String errString = resp.getErrString();
                        errString = errString.replaceAll("\n", "; ");
                        errString = errString.replaceAll("\r", "; ");
                        stackTrace(5, "AP420SecurityDriver: setAcessParams failed: " + devId.toString(), new IOException(errString));
                        String indexStr = resp.getPdu().getErrString();
                        indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
                        String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1).asOidString();
                        trace(5, "setAccessParams - oid that failed : " + oidFailed);
                        excCodes.add(new Integer(158));
                        if ((oidFailed != null) && (!oidFailed.equals(""))) {
                            excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");

                        } else {
                            excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                        }
                    }
                    req.getPdu().clearVBs();
                }
            } // end secondaryAcctSrv.

            } finally {
                // The session is closed before any collected errors are thrown, and also when an
                // unchecked exception leaves the block above.
                close();
            }

            // report all collected errors in a single exception
            if ((excCodes.size() == excStrings.size()) && (excStrings.size() > 0)) {
                // Codes and messages are copied into arrays index by index, so iCode[i] belongs
                // with ctxt[i]. For example, an invalid cipher followed by a device rejection
                // gives codes {21, 158}.
                int[] iCode = new int[excStrings.size()];
                String[] ctxt = new String[excStrings.size()];

                for (int i = 0; i < excStrings.size(); i++) {
                    iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
                    // Each message is copied into a new String object before it goes into the
                    // array.
                    ctxt[i] = new String((String) excStrings.elementAt(i));
                }
                // One exception carries every problem found in this call. When none were found,
                // the method returns normally, which means every set that was sent returned an OK
                // response.
                SecureAccessException sae = new SecureAccessException(iCode, ctxt);
                throw sae;
            }
        }
    }
}
