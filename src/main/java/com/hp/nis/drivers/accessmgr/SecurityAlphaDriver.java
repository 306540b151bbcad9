/*
 * Reads switch security settings over SNMP into shared model objects: RADIUS and TACACS servers,
 * per-method authentication order, and per-port 802.1X, MAC-auth and web-auth state with the
 * sessions on each port. Full configuration reads and parameter changes go to
 * SecurityAlphaDriverHelperCli. Most SNMP methods wrap their requests in open(devId) and close(),
 * and read each get answer by the position of its OID in the request. Port results form a
 * two-level HashMap: the outer key is the port description from portNameDescrMap, the inner key is
 * the auth type (1 802.1X, 2 MAC-auth, 3 web-auth), and the value is a PortAuthInfo. Within this
 * class only get8021xAuthPortInfo fills portNameDescrMap, so the MAC-auth and web-auth entry
 * points rely on an earlier 802.1X call for port names.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.accessmgr.common.RadiusInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.accessmgr.common.TacacsInfo;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Extends AlphanitySecurityDriver, overriding the tracing hooks so messages go to m_t, and answers
 * getVersion with 1. portNameDescrMap is instance state that each 802.1X query replaces, so two
 * devices queried at the same time through one instance would read each other's port names.
 */
public class SecurityAlphaDriver extends AlphanitySecurityDriver {
    protected PropertyDB m_privateData = null;
    /**
     * Logger for all trace and stackTrace output. The constructor sets it from
     * AccessMgrLoggerService and setTracer can replace it; while it is null, the one- and
     * two-argument trace methods and the three-argument stackTrace drop their messages.
     */
    public TracerIF m_t;
    /**
     * Maps an ifIndex (Integer) to that interface's description String. setPortNameDescrMap swaps
     * in a freshly built map, and every per-port method uses it to turn a port number into the
     * outer key of the auth-port map, so it must be loaded before any port lookup.
     */
    protected HashMap portNameDescrMap = null;
    Tracker track = new Tracker();

    /**
     * Fetches the logger at once so that tracing works before initialize or setTracer is called.
     */
    public SecurityAlphaDriver() {
        super();
        initTracer();
    }

    /**
     * Looks up the security logger. If the lookup throws, m_t keeps its previous value (null on a
     * new instance) and only a notice goes to standard error, so later trace calls that check m_t
     * stay silent until setTracer supplies a logger.
     */
    void initTracer() {
        try {
            m_t = AccessMgrLoggerService.getSecurityLogger();
        } catch (Exception x) {
            System.err.println("SecurityAlphaDriver: Failed to get driver logger instance." + "Will log to default out stream");
        }
    }

    /**
     * Stores the PropertyDB passed in by the caller, replacing any earlier one.
     */
    @Override
    public void initialize(PropertyDB propertyDb)
    {
        m_privateData = propertyDb;
    }

    @Override
    public int getVersion()
    {
        return 1;
    }

// ============= tracing ===============
    @Override
    protected void trace(int severity, String content, TracerIF traceObj) {
        // Sends the message to the given tracer, or prints it to standard output when that tracer
        // is null. The other overloads pass m_t only when it is non-null, but callers that pass
        // m_t directly, such as the session-list messages at severity 8, reach the standard-output
        // branch when no logger is set.
        if (traceObj != null) {
            traceObj.trace(severity, content);
        } else {
            System.out.println(content);
        }
    }

    /**
     * Forwards to the three-argument form only when m_t is set, so with no logger the message is
     * discarded instead of printed.
     */
    @Override
    protected void trace(int severity, String content) {
        if (m_t != null) {
            trace(severity, content, m_t);
        }
    }

    /**
     * Short form for step messages with a fixed severity of 8; most explicit messages in this
     * class use severity 5.
     */
    protected void trace(String content) {
        if (m_t != null) {
            trace(8, content, m_t);
        }
    }

    /**
     * When traceObj is null only the message text is printed; the throwable and its stack are not
     * written anywhere.
     */
    protected void stackTrace(int severity, String msg, Throwable t, TracerIF traceObj) {
        if (traceObj != null) {
            traceObj.stackTrace(severity, msg, t);
        } else {
            System.out.println(msg);
        }
    }

    /**
     * Goes straight to m_t and does nothing when it is null, unlike the four-argument form, which
     * falls back to standard output.
     */
    @Override
    protected void stackTrace(int severity, String msg, Throwable t) {
        if (m_t != null) {
            m_t.stackTrace(severity, msg, t);
        }
    }

    /**
     * Replaces the logger; passing null silences every overload that checks m_t first.
     */
    @Override
    public void setTracer(TracerIF tracer)
    {
        m_t = tracer;
    }

    @Override
    public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception {
        return super.getPortSecurityInfo(devId, ifIndex);
    }

    @Override
    public int[] getDevicePhysicalPorts(DevID devId) throws IOException {
        return super.getDevicePhysicalPorts(devId);
    }

    /**
     * myDevice  verifies  if the device version supports the device driver
     * @param devIf  modeled object of a device
     * @return 	false if the firmware has three parts and its middle number is 12 or lower
     */
    @Override
    public boolean myDevice(DeviceDataIF devIf) {

        trace("executing myDevice on :" + devIf);


        // Starts as accepted: a missing version string, a version that does not split into exactly
        // three parts, or a middle part that is not a number all leave the device accepted.
        boolean ret = true;
        String fwVer = devIf.getString(15);
        trace(5, "Device FirmWare Version  " + fwVer);
        if (fwVer == null) {
            return ret;
        }

        // Check for X.y.z versions.
        String[] vers = fwVer.split("[.]"); // Split on "." need to escape it with [.]
        // Only three-part versions are tested. For "X.12.5" the parts are X, 12 and 5, and 12 <=
        // 12 rejects the device; "X.13.0" passes, and "X.12" with only two parts is accepted
        // without any check.
        if (vers != null && vers.length == 3) {
            try {
                int ver = Integer.parseInt(vers[1]); // vers[1] = "y", the major firmware number
                if (ver <= 12) {
                    ret = false; // versions 12 and lower are not supported
                }
            } catch (Exception ex) {
                trace(5, exceptionToString(ex));
            }
        }
        return ret;

    }

    /**
     * Builds the device picture in three stages, each in its own try, so a failure in one is
     * traced and the next still runs. The CLI helper fills the object first, and its result is
     * then handed to showRadius and showTacacs, which add server settings to that same instance.
     * If a stage throws, auth keeps the value from the previous stage.
     */
    @Override
    public DevSecInfo showConfiguration(DevID devId) throws Exception {
        trace(5, "showConfiguration(" + devId.toString() + ") Starting ....");
        DevSecInfo auth = new DevSecInfo();
        // The device ID's string form is stored as the address before any query, so it is present
        // even if all three stages fail.
        auth.setIpAddress(devId.toString());
        SecurityAlphaDriverHelperCli cli = new SecurityAlphaDriverHelperCli();
        try {
            auth = cli.getConfiguration(devId, auth);
        } catch (Exception e) {
            stackTrace(5, "\t" + devId.toString() + ":error executing show configuration", e);
        }
        trace(5, "showConfiguration Done for " + devId.toString());
        try {
            // If the CLI helper returned null, showRadius answers with a new empty DevSecInfo
            // without querying, and showTacacs then works on that instance.
            auth = showRadius(devId, auth);
        } catch (Exception e) {
            stackTrace(5, "\t" + devId.toString() + ":error retrieving radius configuration", e);
        }
        try {
            auth = showTacacs(devId, auth);
        } catch (Exception e) {
            stackTrace(5, "\t" + devId.toString() + ":error retrieving tacas configuration", e);
        }
        return auth;
    }

    /**
     * Reads RADIUS settings into devSecInfo over one opened session: a get of three device-wide
     * values, a walk of the server table to learn its row indices, then one get per row for that
     * server's address and ports. Results are added to the object passed in, which is also
     * returned. No-such-object and no-such-instance errors are traced and tolerated; any other
     * error closes the session and throws IOException.
     */
    @Override
    public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo) throws Exception {
        trace("showRadius(" + devId.toString() + ") Starting...");
        Vector radInfoVector = new Vector();
        // A null argument is answered with a new empty DevSecInfo and nothing is queried, so the
        // caller gets no RADIUS data in that case.
        if (devSecInfo == null) {
            devSecInfo = new DevSecInfo();
            trace(5, "\t showRadius:devSecInfo was null! \n Created new Instance ");
            return devSecInfo;
        }

        // A failure to open is turned into SecureAccessException after close(), so callers see one
        // exception type for an unreachable device.
        try {
            open(devId);
        } catch (IOException ioe) {
            close();
            trace(5, "\t showRadius: SNMP TimeOut " + devId.toString());
            throw new SecureAccessException("\t showRadius: SNMP TimeOut ");
        }
        Msg req = m_snmp.createMsg(m_ftarget);
        Msg resp = null;
        try {
            // Answers are read by position, so the order of these three OIDs decides that value 0
            // is stored as the timeout, value 1 as the retransmit count and value 2 as the
            // device-wide key.
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.2.0");
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.3.0");
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.4.0");
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t showRadius Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
                // Only missing-object or missing-instance errors are let through; anything else is
                // thrown here and caught below, where the session is closed and the exception
                // rethrown.
                if (!isNoSuchObjectOrInstanceError(resp)) {
                    throw new IOException(resp.getErrString());
                }
            }
        } catch (Exception e) {
            trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            close();
            throw e;
        }
        int radiusTimeout = resp.getPdu().getVal(0).asInt();
        int radiusRetransAttempts = resp.getPdu().getVal(1).asInt();
        String radiusAuthKey = resp.getPdu().getVal(2).asString();
        trace("\t showRadius:  radiusTimeout: " + radiusTimeout + "radiusRetransAttempts: " + radiusRetransAttempts);
        devSecInfo.setRadiusTimeout(new Integer(radiusTimeout));
        devSecInfo.setRadiusRetransAttempts(new Integer(radiusRetransAttempts));
        devSecInfo.setRadiusEncKey(radiusAuthKey);
        // The same request object is reused for the walk, so the three scalar OIDs are cleared
        // before the walk OID is added.
        req.getPdu().clearVBs();

        int index = 1;
        Vector serverIpIndexVector = new Vector();
        req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.2");
        // Each walked row stands for one configured server; only the row OIDs are used, for their
        // last component.
        WalkTable walk = m_snmp.walk(m_ftarget, req);
        // A walk that ended badly but still returned an object is only traced; the rows it
        // collected are still used.
        if (walk != null && !walk.getEndMsg().isOk()) {
            trace(5, "\t showRadius: failed retrieving ServerIpAddr for " + devId.toString());
        }
        if (walk == null) {
            trace(5, "\t showRadius: No ServerIpAddr  is configured! " + devId.toString());
        } else {
            int rows = walk.getNumRows();
            for (int i = 0; i < rows; i++) {
                String serverIpAddrIndexOid = walk.getOid(i, 0).asOidString();

                // getIndex keeps the last OID component, so a row OID ending in .3 stores "3".
                // Indices are kept as strings because they are appended to column OIDs below.
                serverIpIndexVector.add(getIndex(serverIpAddrIndexOid) + "");
            }
        }
        // index counts from 1 and reads element index-1, so the loop visits every collected row
        // once, in walk order.
        while (index <= serverIpIndexVector.size()) {

            String ServerIndex = (String) serverIpIndexVector.get(index - 1);
            req.getPdu().clearVBs();
            // The three column OIDs share the row index, so the answer holds, by position, the
            // server address, the authentication port and the accounting port of that row.
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.2." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.4." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.5." + ServerIndex);
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t showRadius Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
                // Unlike the scalar read above, this check is outside a try block, so it closes
                // the session itself before throwing.
                if (!isNoSuchObjectOrInstanceError(resp)) {
                    close();
                    throw new IOException(resp.getErrString());
                }
            }
            String serverIp = resp.getPdu().getVal(0).asIpString();
            int authPort = resp.getPdu().getVal(1).asInt();
            int acctPort = resp.getPdu().getVal(2).asInt();
            // Each RadiusInfo gets an empty key; only the device-wide key read earlier is stored,
            // on devSecInfo.
            String encKey = "";
            trace("\t showRadius: serverIp: " + serverIp);
            RadiusInfo radInfo = new RadiusInfo(serverIp, new Integer(authPort).intValue(), new Integer(acctPort).intValue(), encKey);
            radInfoVector.add(radInfo);
            index++;
        }
        // Copies the collected servers into a typed array; with no rows the list that is set is a
        // zero-length array, not null.
        RadiusInfo[] radiusInfo = new RadiusInfo[radInfoVector.size()];
        for (int i = 0; i < radInfoVector.size(); i++) {
            radiusInfo[i] = (RadiusInfo) radInfoVector.elementAt(i);
        }
        devSecInfo.setRadiusInfoList(radiusInfo);

        System.currentTimeMillis();
        trace("showRadius Done for " + devId.toString());
        // The session is closed here only on success; each error path above closes before
        // throwing.
        close();
        return devSecInfo;
    }

    /**
     * Same pattern as showRadius, for TACACS: two device-wide values, a walk for the server row
     * indices, and one get per row of seven columns that become a TacacsInfo. No-such-object and
     * no-such-instance errors are tolerated; other errors close the session and throw IOException.
     */
    @Override
    public DevSecInfo showTacacs(DevID devId, DevSecInfo devSecInfo) throws Exception {
        trace("showTacacs Starting for  " + devId.toString());

        Vector tacInfoVector = new Vector();
        int index = 1;

        // A null argument returns a new empty instance without contacting the device, and unlike
        // showRadius nothing is traced.
        if (devSecInfo == null) {
            devSecInfo = new DevSecInfo();
            return devSecInfo;
        }
        try {
            open(devId);
        } catch (IOException ioe) {
            close();
            trace(5, "\t showTacacs: SNMP TimeOut " + devId.toString());
            throw new SecureAccessException("showTacacs: SNMP TimeOut ");
        }

        Msg req = m_snmp.createMsg(m_ftarget);
        Msg resp = null;
        req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.1.0");
        req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.2.0");
        resp = m_snmp.get(m_ftarget, req);
        if (!resp.isOk()) {
            trace(5, "\t showTacacs Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
            if (!isNoSuchObjectOrInstanceError(resp)) {
                close();
                throw new IOException(resp.getErrString());
            }
        }
        // Value 0 is the timeout and value 1 the device-wide key, following the order in which the
        // OIDs were added.
        int tacasTimeout = resp.getPdu().getVal(0).asInt();
        String tacacsAuthKey = resp.getPdu().getVal(1).asString();
        devSecInfo.setTacacsTimeout(new Integer(tacasTimeout));
        devSecInfo.setTacacsEncKey(tacacsAuthKey);

        Vector serverIpIndexVector = new Vector();
        req.getPdu().clearVBs();
        req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.2");
        WalkTable walk = m_snmp.walk(m_ftarget, req);
        if (walk != null && !walk.getEndMsg().isOk()) {
            trace(5, "\t showTacacs: failed retrieving ServerIpAddr for " + devId.toString());
        }
        if (walk == null) {
            trace(5, "\t showTacacs: No ServerIpAddr  is configured! " + devId.toString());
        } else {
            int rows = walk.getNumRows();
            for (int i = 0; i < rows; i++) {
                String serverIpAddrIndexOid = walk.getOid(i, 0).asOidString(); // get Indexes
                // Keeps the last component of each row OID as that server's index string; a row
                // ending in .2 stores "2".
                serverIpIndexVector.add(getIndex(serverIpAddrIndexOid) + "");
            }
        }
        while (index <= serverIpIndexVector.size()) {
            String ServerIndex = (String) serverIpIndexVector.get(index - 1);
            req.getPdu().clearVBs();
            // Seven columns of the same row. Their answers, at positions 0 to 6, become the server
            // address followed by the opens, closes, aborts, errors, received and sent counters
            // passed to TacacsInfo.
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.2." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.3." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.4." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.5." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.6." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.7." + ServerIndex);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.8." + ServerIndex);
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t showTacacs Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
                if (!isNoSuchObjectOrInstanceError(resp)) {
                    close();
                    throw new IOException(resp.getErrString());
                }
            }
            String serverIp = resp.getPdu().getVal(0).asIpString();
            int opens = resp.getPdu().getVal(1).asInt();
            int closes = resp.getPdu().getVal(2).asInt();
            int aborts = resp.getPdu().getVal(3).asInt();
            int errors = resp.getPdu().getVal(4).asInt();
            int pktsRx = resp.getPdu().getVal(5).asInt();
            int pktsTx = resp.getPdu().getVal(6).asInt();
            TacacsInfo tacInfo = new TacacsInfo(serverIp, new Integer(opens), new Integer(closes), new Integer(aborts), new Integer(errors), new Integer(pktsRx), new Integer(pktsTx));
            trace("\t showTacacs: serverIp: " + serverIp);
            tacInfoVector.add(tacInfo);
            index++;
        }
        // Typed copy of the list; an empty walk gives a zero-length array.
        TacacsInfo[] tacacsInfo = new TacacsInfo[tacInfoVector.size()];
        for (int i = 0; i < tacInfoVector.size(); i++) {
            tacacsInfo[i] = (TacacsInfo) tacInfoVector.elementAt(i);
        }
        devSecInfo.setTacacsInfoList(tacacsInfo);
        trace("showTacacs Done for " + devId.toString());
        close();
        return devSecInfo;
    }

    /**
     * Reads the authentication order for seven table rows in a single get: four columns per row
     * for rows 1 to 7, so 28 OIDs are requested and answered in that order. Each row becomes an
     * AccessAuthInfo holding login primary and secondary, enable primary and secondary, and the
     * row number.
     */
    @Override
    public AccessAuthInfo[] getAuthInfo(DevID devId) throws Exception {
        trace(5, "getAuthInfo(" + devId.toString() + ") Starting ....");
        // Placeholders only; each one is overwritten from the response before it is used.
        int loginPri = 1, loginSec = 1, enablePri = 1, enableSec = 1;
        int offset = 0;
        int authIndex = 0;
        try {
            open(devId);
        } catch (IOException ioe) {
            close();
            trace(5, "\t getAuthInfo: SNMP TimeOut for " + devId.toString());
            throw new SecureAccessException("\t getAuthInfo: SNMP TimeOut ");
        }

        Msg req = m_snmp.createMsg(m_ftarget);
        Msg resp = null;
        // Row i adds four OIDs in column order, so row i's values sit at positions 4*(i-1) to
        // 4*(i-1)+3 of the answer.
        for (int i = 1; i < 8; i++) {
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2." + i);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3." + i);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4." + i);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5." + i);
        }
        resp = m_snmp.get(m_ftarget, req);
        if (!resp.isOk()) {
            trace(5, "\t getAuthInfo Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
            if (!isNoSuchObjectOrInstanceError(resp)) {
                close();
                throw new IOException(resp.getErrString());
            }
        }

        AccessAuthInfo[] auth = new AccessAuthInfo[7];
        for (int i = 0; i < 7; i++) {
            auth[i] = new AccessAuthInfo(0, 0, 0, 0, 0); // init array prior to anything else

        }
        // offset grows by 4 per row. For authIndex 2 the offset is 8, so values 8 to 11 are read
        // and the entry is built with row number 3.
        while (authIndex < 7) {
            loginPri = resp.getPdu().getVal(0 + offset).asInt();
            loginSec = resp.getPdu().getVal(1 + offset).asInt();
            if (loginSec == 2) {
                loginSec = 7; // device reports local as 2
            }

            enablePri = resp.getPdu().getVal(2 + offset).asInt();
            enableSec = resp.getPdu().getVal(3 + offset).asInt();
            if (enableSec == 2) {
                enableSec = 7; // device reports local as 2
            }

            // The row number passed in is authIndex + 1, so auth[0] describes row 1 and auth[6]
            // describes row 7.
            auth[authIndex] = new AccessAuthInfo(loginPri, loginSec, enablePri, enableSec, authIndex + 1);

            authIndex++;
            offset = offset + 4;
        }

        trace(5, "getAuthInfo Done for  " + devId.toString());
        close();
        return auth;
    }

    /**
     * Returns the last dot-separated component of an OID as an int. ".1.3.6.1.2.1.2.2.1.2.25"
     * gives 25. A string without a dot gives 0, and a non-numeric or empty last part is traced and
     * also gives 0. Every port and row index in this class comes through here, so those index
     * strings are always numeric.
     */
    protected int getIndex(String oid) {
        int lastDot = oid.lastIndexOf(".");
        int port = 0;
        if (lastDot == -1) {
            return port;
        }
        String temp = oid.substring(lastDot + 1, oid.length());
        try {
            port = Integer.parseInt(temp);
        } catch (Exception e) {
            trace(5, exceptionToString(e));
        }
        return port;
    }

    /**
     * Drops the prefix and the one separator character after it, using only the prefix's length,
     * not its content. With prefix ".1.2" (length 4) and text ".1.2.7.8", substring(5) gives
     * "7.8". A null text or prefix returns text unchanged; a text shorter than the prefix plus one
     * character makes substring throw StringIndexOutOfBoundsException.
     */
    protected String getSubString(String text, String prefix) {
        if (text == null || prefix == null) {
            return text;
        }
        int prefixLength = prefix.length();
        String result = null;
        result = text.substring(prefixLength + 1);
        return result;

    }

    /**
     * Walks both map levels and calls printAll on each PortAuthInfo; a null map prints nothing.
     * The inner values must be PortAuthInfo objects, or the cast fails.
     */
    protected void printAuthPortList(HashMap portMap) {
        if (portMap == null) {
            return;
        }
        PortAuthInfo pai;
        Set keySet = portMap.keySet();
        Iterator itr = keySet.iterator();
        while (itr.hasNext()) {
            HashMap portAuthMap = (HashMap) portMap.get(itr.next());
            Set keys = portAuthMap.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {

                pai = (PortAuthInfo) portAuthMap.get(it.next());
                pai.printAll();

            }
        }
    }

    /**
     * Rebuilds portNameDescrMap from the interface-description column in a fresh map that is
     * assigned only at the end. An open failure throws SecureAccessException before the field is
     * touched, keeping the old map; a null walk instead replaces it with an empty map.
     */
    protected void setPortNameDescrMap(DevID devId) throws Exception {
        String IndexOid;
        String value;
        HashMap localhm = new HashMap();
        try {
            open(devId);
        } catch (IOException ioe) {
            close();
            trace(5, "\t setPortNameDescrMap: SNMP TimeOut " + devId.toString());
            throw new SecureAccessException("setPortNameDescrMap: SNMP TimeOut ");
        }

        Msg req = m_snmp.createMsg(m_ftarget);
        Msg resp = null;

        // Map each interface index to its description (ifDescr).
        req.getPdu().addOid(".1.3.6.1.2.1.2.2.1.2");
        WalkTable walk = m_snmp.walk(m_ftarget, req);
        if (walk != null && !walk.getEndMsg().isOk()) {
            trace(5, "\t setPortNameDescrMap: failed retrieving Interface description for " + devId.toString());
        }
        if (walk == null) {
            trace(5, "\t setPortNameDescrMap: No Interface description is configured! " + devId.toString());
        } else {
            int rows = walk.getNumRows();
            for (int i = 0; i < rows; i++) {
                IndexOid = walk.getOid(i, 0).asOidString(); // get Indexes
                value = walk.getVal(i, 0).asString(); // get values for each index
                // The key is the ifIndex taken from the row OID, so a row ending in .12 maps 12 to
                // that row's description. A repeated index would replace the earlier description.
                localhm.put(new Integer(getIndex(IndexOid)), value);
            }
        }
        portNameDescrMap = localhm;
        close();
        return;
    }

    /**
     * Copies both levels of the auth-port map: new outer and inner HashMaps holding the same
     * PortAuthInfo objects. Adding an auth type to a copied inner map leaves the caller's map
     * alone, but a change to a shared PortAuthInfo shows in both. Outer keys must be Strings and
     * inner keys Integers, or the casts throw ClassCastException; null input gives null.
     */
    private HashMap copyAuthPortList(HashMap hm) {
        if (hm == null) {
            return null;
        }
        HashMap authPortList = new HashMap();
        Set keySet = hm.keySet();
        Iterator itr = keySet.iterator();
        while (itr.hasNext()) {
            HashMap authPortInfos = new HashMap();

            String key = (String) itr.next();
            HashMap hm1 = (HashMap) hm.get(key);

            Set keys = hm1.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                Integer i = (Integer) it.next();
                PortAuthInfo pai = (PortAuthInfo) hm1.get(i);
                authPortInfos.put(i, pai);


            }
            authPortList.put(key, authPortInfos);
        }
        return authPortList;
    }

    /**
     * Counts PortAuthInfo entries across all inner maps, not outer keys. For {"A": {1: p, 2: q},
     * "B": {1: r}} it returns 3, and null gives 0. The MAC-auth and web-auth entry points compare
     * these counts before and after adding entries.
     */
    private int getAuthPortListSize(HashMap hm) {
        int size = 0;
        if (hm == null) {
            return size;
        }
        Set keySet = hm.keySet();
        Iterator itr = keySet.iterator();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            HashMap hm1 = (HashMap) hm.get(key);
            Set keys = hm1.keySet();
            Iterator it = keys.iterator();
            PortAuthInfo pai;
            while (it.hasNext()) {
                Integer i = (Integer) it.next();
                pai = (PortAuthInfo) hm1.get(i);
                size++;
            }
        }
        return size;
    }

/* *****************************************************************************
 * methods specific to authPortList
 * *****************************************************************************
 */
    @Override
    public HashMap get8021xAuthPortInfo(DevID devId) throws Exception {
        // Runs the 802.1X steps in a fixed order. Port names come first, because every later step
        // keys its results by them; then the 802.1X-capable ports; then per-port details, which
        // create the type-1 entries; then sessions and VLANs, which only update existing entries.
        // Each later step's exception is traced and the map from the step before is kept. If the
        // details step throws, null is returned.
        HashMap authPortList = null;
        // Not inside a try: an open failure here propagates as SecureAccessException before any
        // port work starts.
        setPortNameDescrMap(devId);
        trace(5, "get8021xAuthPortInfo(" + devId.getIpAddress() + ") Starting ============================>");
        trace(5, "4000187631: SecurityAlphaDriver: get8021xAuthPortInfo: Device: " + devId.getIpAddress() + "; Started getting 8021x Auth Info...");
        Vector ports = get8021xAuthPort(devId);
        trace(5, "\t4000187631: SecurityAlphaDriver: get8021xAuthPortInfo: Device: " + devId.getIpAddress() + "; Obtained list of ports with 802.1x (Size = " + ports.size() + ")");
        try {
            authPortList = getAuthenticatorPortDetails(devId, ports);
        } catch (Exception e) {
            stackTrace(5, "\t" + devId.toString() + ":error retrieving dot1x port details", e);

        }
        trace(5, "\t4000187631: SecurityAlphaDriver: get8021xAuthPortInfo: Device: " + devId.getIpAddress() + "; Obtained Auth port list. Obtaining Authenticator sessions...");

        // The session and VLAN steps run only when the details step produced at least one port; an
        // empty or null map is returned as it is.
        if (authPortList != null && authPortList.size() > 0) {
            try {
                trace(5, "\t4000187631: SecurityAlphaDriver: get8021xAuthPortInfo: USING NEW 802.1x AUTH METHOD!!");
                authPortList = getAuthenticatorSessionsfromSMAUTHMib(devId, authPortList, ports);
            } catch (Exception e) {
                stackTrace(5, "\t" + devId.toString() + ":error retrieving dot1x session details", e);
            }
            try {
                authPortList = getAuthenticatorVlan(devId, authPortList, ports);
            } catch (Exception e) {
                stackTrace(5, "\t" + devId.toString() + ":error retrieving dot1x vlan details", e);
            }
        } else {
            trace(5, "\t\t Found No 802.1X configured port for " + devId.toString());
        }

        trace(5, "======================>>> get8021xAuthPortInfo Done for " + devId.toString());

        return authPortList;
    }

    /**
     * Walks one column whose value for each port is a byte string, and keeps the ports whose first
     * byte, read unsigned, is exactly 128 or 192; values such as 64 or 160 are skipped. Any
     * exception ends the scan and is traced, and the ports gathered so far are returned.
     */
    protected Vector get8021xAuthPort(DevID devId) {
        int index = 0;
        int i = 0;
        Vector port = new Vector();
        trace(5, "\t get8021xAuthPort Starting for  " + devId.toString());
        try {
            open(devId);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(".1.0.8802.1.1.1.1.1.2.1.3");
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "\t" + devId.toString() + ": failed retrieving 802.1x configured ports ");
            }
            if (walk == null) {
                trace(5, "\t" + devId.toString() + ":No 802.1x port is configured! ");
            } else {
                int rows = walk.getNumRows();
                for (i = 0; i < rows; i++) {
                    byte[] bytes = walk.getVal(i, 0).asBytes();
                    // Java bytes are signed, so 0xff & turns a stored -128 into 128 and -64 into
                    // 192 before the comparison. An empty byte array throws here, which ends the
                    // scan through the catch below.
                    int portCapability = 0xff & bytes[0];
                    if (portCapability == 128 || portCapability == 192) {
                        String oid = walk.getOid(i, 0).asOidString();
                        port.add(getIndex(oid) + "");
                    }
                }
            }
        } catch (Exception e) {
            stackTrace(5, "\t" + devId.toString() + ":error retrieving 802.1x configured ports", e);
        }
        trace(5, "\t\t Dot1x configured ports " + port);
        close();
        return port;
    }

    /**
     * Finds the filter index configured for a port and returns that filter's rules joined into one
     * string. It walks the whole filter-index column, takes the value of the first row whose first
     * index equals the port, and passes it to getAclEntriesForIndex. Returns null when no row
     * matches, the value is 0, the walk is null or an exception occurs; exceptions are traced, not
     * thrown, despite the throws clause.
     */
    protected String getRadiusACLFor(DevID devId, String port) throws Exception {
        trace(5, "\t\t getRadiusACLFor Starting for " + devId.toString());
        String aclString = (String) null;
        Msg req = null;
        Msg resp = null;


        try {

            open(devId);
            req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.10");

            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "\t\t getRadiusACLFor: failure during retrieving hpicfUsrProfileStatsFilterListIndex " + devId.toString() + "[" + port + "]");
            }
            if (walk != null) {
                int rows = walk.getNumRows();
                String filterListIndexOid;
                int filterIndex = 0;
                for (int i = 0; i < rows; i++) {
                    filterListIndexOid = walk.getOid(i, 0).asOidString(); // get FilterListIndexValue ( Indexes )
                    trace(5, "\t\t getRadiusACLFor(" + devId.getIpAddress() + "): filterListIndexOid(" + i + ")===" + filterListIndexOid);
                    // isEntryForPort compares the first index component after the column prefix
                    // with the port string, so rows of other ports are passed over.
                    if ((isEntryForPort(filterListIndexOid, port, ".1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.10"))) {

                        filterIndex = walk.getVal(i, 0).asInt();
                        trace(5, "\t\t getRadiusACLFor(" + devId.getIpAddress() + "[" + port + "]): filterIndex ===" + filterIndex);
                        // Only the first matching row is used; later rows of the same port are
                        // ignored.
                        break;
                    }
                }

                // A filter index of 0 is taken to mean no ACL, leaving the result null.
                if (filterIndex != 0) {
                    aclString = getAclEntriesForIndex(devId, filterIndex);
                }

            } else {
                trace(5, "\t\t getRadiusACLFor: No ACL's configured for :" + devId.toString() + "[" + port + "]");
            }
        } catch (Exception ex) {
            close();
            stackTrace(5, "\t\t getRadiusACLFor(" + devId.getIpAddress() + "[" + port + "]): Error during retrieving ACL", ex, m_t);
        }
        // This close also ends the session that getAclEntriesForIndex used, since that method does
        // not close on success.
        close();
        trace(5, "\t\t getRadiusACLFor(" + devId.getIpAddress() + "[" + port + "]): ACL STRING = " + aclString);
        return aclString;
    }

    boolean isEntryForPort(String oidToCheck, String port, String OidDefn) {
        int indexStart = (OidDefn + ".").length();
        String oidIndexes = oidToCheck.substring(indexStart);
        trace(5, "\t\t oidIndexes substring == " + oidIndexes);
        String portNumberFromOid = oidIndexes.substring(0, oidIndexes.indexOf("."));
        trace(5, "\t\t port to lookout:" + port);
        trace(5, "\t\t portNumberFromOid =" + portNumberFromOid);
        return (portNumberFromOid.equals(port));
    }

    /**
     * Walks the rule column under one filter index and joins the rows' strings, putting a newline
     * after each, so rows a and b give a, newline, b, newline. Returns null when the walk is null
     * or has no rows, or when an exception is caught and traced.
     */
    String getAclEntriesForIndex(DevID devId, int filterIndex) {
        String aclString = null;
        Msg req = null;
        Msg resp = null;


        try {
            open(devId);
            req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.1.12.1.2.2.1.1." + filterIndex);

            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "getAclEntriesForIndex: failure during retrieving hpicfUsrProfileStatsFilterRule for filterIndex" + filterIndex);
            }

            if (walk == null) {
                trace(5, "getAclEntriesForIndex: No ACL's available for filterIndex " + filterIndex);
            } else {
                int rows = walk.getNumRows();
                if (rows <= 0) {
                    trace(5, "\t getAclEntriesForIndex (" + filterIndex + "): no acl strings found !");

                } else {
                    StringBuffer aclStringBuff = new StringBuffer("");
                    String acl = "";
                    for (int i = 0; i < rows; i++) {
                        acl = walk.getVal(i, 0).asString(); // one ACL line per row
                        trace(5, "\t getAclEntriesForIndex (" + filterIndex + "): acl[" + i + "] ==" + acl);
                        aclStringBuff.append(acl + "\n");
                    }
                    aclString = aclStringBuff.toString();
                }
                trace(5, "getAclEntriesForIndex (" + filterIndex + "): appended ACL String:" + aclString);

            }
        } catch (Exception ex) {
            close();
            stackTrace(5, "Error during retrieving ACL strings for filterIndex " + filterIndex, ex, m_t);
        }
        return aclString;
    }

    /**
     * Per-port ACL read with two gets: one value addressed directly by port, and, if that value is
     * non-zero, one filter-rule entry under that index, whose string is returned. Only that single
     * rule entry is fetched, whereas getAclEntriesForIndex walks all of them. Errors in the first
     * get return null after closing; errors in the second are traced and leave the result null.
     */
    protected String getACLSnmpImplOLD(DevID devId, String port) throws Exception
    {
        trace(5, "getACLSnmpImpl Starting for " + devId.toString());
        String aclString = (String) null;
        Msg req = null;
        Msg resp = null;
        try {
            open(devId);
            req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.10." + port);

            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
                // Only a no-such-instance error is tolerated here; a no-such-object error, which
                // isNoSuchObjectOrInstanceError would accept, is thrown.
                if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                    throw new IOException(resp.getErrString());
                }
            }
        } catch (Exception e) {
            close();
            trace(5, devId.toString() + " " + exceptionToString(e));
            return null;

        }
        // A missing first value means there is no filter list for this port, so null is returned.
        if (resp.getPdu().getVal(0) == null) {
            return null;
        }
        int hasACL = resp.getPdu().getVal(0).asInt();

        if (hasACL != 0) // if filter list index is not empty, get the filter list
        {
            try {
                req = m_snmp.createMsg(m_ftarget);
                resp = null;
                Pdu pdu = req.getPdu();
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.1.12.1.2.2.1.1." + hasACL);
                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk()) {
                    trace(5, "Error in response !!!  " + resp.getErrString() + "for " + devId.toString());

                    if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                        throw new IOException(resp.getErrString());
                    }
                }
                aclString = resp.getPdu().getVal(0).asString();
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
        }
        trace(5, "getACLSnmpImpl Done for " + devId.toString());
        close();
        return aclString;
    }

    /**
     * Builds one type-1 (802.1X) PortAuthInfo per port. For each port it finds or creates the
     * port's inner map, names the entry from portNameDescrMap, reads six values in one get, then
     * fills in bandwidth, ACL and QoS through further queries before storing the entry under key
     * 1. A port whose six-value get fails is skipped and gets no entry, and the loop moves on to
     * the next port.
     */
    protected HashMap getAuthenticatorPortDetails(DevID devId, Vector ports) throws IOException {
        String port, portName;
        trace("\t getAuthenticatorPortDetails Starting for  " + devId.toString() + ":" + ports);
        trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorPortDetails: Device: " + devId.toString() + "Started retreival...");
        Vector portArray = ports;
        int portArrayIndex = 0;
        portName = null;
        HashMap authPortList = new HashMap();
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorPortDetails: Device: " + devId.toString() + "Analyzing port: " + port);
            PortAuthInfo p = new PortAuthInfo();
            HashMap portAuthCollection = null;
            try {
                // A null portNameDescrMap or any lookup problem is caught and traced, leaving the
                // collection null so that a new one is created below.
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));

            }
            if (portAuthCollection == null) {
                trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorPortDetails: Device: " + devId.toString() + "; Port Auth collection is null");
                portAuthCollection = new HashMap();
            } else {
                trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorPortDetails: Device: " + devId.toString() + "; Port auth collection list size is: " + portAuthCollection.size());
            }
            // Port strings come from getIndex, so new Integer(port) parses them without error
            // here, outside any try.
            p.setPortIndex(new Integer(port));
            try {
                HashMap mp = portNameDescrMap;
                String index = (String) mp.get(new Integer(port));
                p.setPortName(index);
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();
                // Answers are read at positions 0 to 5 into the controlled-port status, the port
                // VLAN (pvid), the CoS policy mode, the rate-limit mode, and the authorised and
                // unauthorised client counts.
                pdu.addOid(".1.0.8802.1.1.1.1.2.1.1.5." + port);
                pdu.addOid(".1.3.6.1.2.1.17.7.1.4.5.1.1." + port); // vlanid
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2." + port);
                pdu.addOid(".1.0.8802.1.1.1.1.2.3.1.17." + port);
                pdu.addOid(".1.0.8802.1.1.1.1.2.3.1.18." + port);
                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk()) {
                    trace(5, "\t\t getAuthenticatorPortDetails Error in response !!!  " + resp.getErrString() + "for " + devId.toString());
                    if (!isNoSuchObjectOrInstanceError(resp)) {
                        throw new IOException(resp.getErrString());
                    }
                }
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
                // The index is advanced here because continue skips the increment at the end of
                // the loop body.
                portArrayIndex++;
                continue;
            }
            int authAuthControlledPortStatus = resp.getPdu().getVal(0).asInt();
            int pvid = resp.getPdu().getVal(1).asInt();
            int cosPortApplyPolicy = resp.getPdu().getVal(2).asInt();
            int rateLimitPortControlMode = resp.getPdu().getVal(3).asInt();
            int authClient = resp.getPdu().getVal(4).asInt();
            int unAuthClient = resp.getPdu().getVal(5).asInt();
            trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorPortDetails: Device: " + devId.toString() + "; Got SNMP info: AuthCtrlPortStats = " + authAuthControlledPortStatus + "; pvid: " + pvid + "; CosPortApplyPolicy: " + cosPortApplyPolicy + "; rateLimitmode: " + rateLimitPortControlMode + "; auth clients: " + authClient + "; unAuth clients: " + unAuthClient);

            String hasACL = null;
            try {
                // getRadiusACLFor opens and closes the session itself, so the rate-limit and QoS
                // helpers below each open again before they query.
                hasACL = getRadiusACLFor(devId, port);
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            // A rate-limit mode of 1 stores -3 without a query; any other mode fetches the port's
            // ingress rate limit, which is 0 if that query fails.
            if (rateLimitPortControlMode != 1) {
                int ingressRateLimit = getIngressRateLimit(devId, port);
                p.setBandwidthLimit(ingressRateLimit);
            } else {
                p.setBandwidthLimit(-3);
            }
            if (hasACL != null) {
                p.setHasAcl(true);
                p.setAclString("" + hasACL);
            } else {
                p.setHasAcl(false);
            }
            // Same choice for QoS: a CoS policy mode of 1 stores -3; otherwise the port priority
            // is queried, with 0 on failure.
            if (cosPortApplyPolicy != 1) {
                int qosPortPrio = getQosPortPriority(devId, port);
                p.setQos(qosPortPrio);
            } else {
                p.setQos(-3);
            }
            p.setVlanId(pvid);
            p.setAuthClient(authClient);
            p.setUnauthClient(unAuthClient);
            p.setAuthStatus(authAuthControlledPortStatus);
            p.setAuthType(1);

            // Key 1 marks the 802.1X entry in the port's inner map. The MAC-auth and web-auth
            // paths use keys 2 and 3, so all three can sit under one port name.
            portAuthCollection.put(1, p);
            // The outer key is whatever p reports as its port name, set from portNameDescrMap
            // above; the session, VLAN and config steps find this inner map again through the same
            // lookup.
            authPortList.put(p.getPortName(), portAuthCollection);
            portArrayIndex++;
            req.getPdu().clearVBs();
        }
        trace("\t getAuthenticatorPortDetails Done for  " + devId.toString());
        // Helpers such as getRadiusACLFor close along the way; this final close ends whatever
        // session the last port left open, for example when that port was skipped after its get
        // failed.
        close();
        return authPortList;
    }

    /**
     * Reads one per-port ingress rate-limit value. Only a no-such-instance error is tolerated; any
     * other error or exception is traced and 0 is returned.
     */
    int getIngressRateLimit(DevID devId, String port) {

        Msg req = null;
        Msg resp = null;
        int ingressRateLimit = 0;
        try {
            open(devId);
            req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.3." + port);
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t\t getIngressRateLimit(" + devId + ":" + port + ") received error !!!  " + resp.getErrString());
                if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                    close();
                    throw new IOException(resp.getErrString());
                }
            }
            ingressRateLimit = resp.getPdu().getVal(0).asInt();
        } catch (Exception e) {
            close();
            trace(5, devId.toString() + " " + exceptionToString(e));
        }
        close();
        trace(5, "\t\t getIngressRateLimit(" + devId + ":" + port + "): ingressRateLimit =" + ingressRateLimit);
        return (ingressRateLimit);
    }

    /**
     * Reads the per-port priority value the same way as getIngressRateLimit, returning 0 when the
     * read fails.
     */
    int getQosPortPriority(DevID devId, String port) {
        Msg req = null;
        Msg resp = null;
        int qosPortPrio = 0;
        try {
            open(devId);
            req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5." + port);
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t\t getQosPortPriority(" + devId + ":" + port + ") received error !!!  " + resp.getErrString());
                if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                    close();
                    throw new IOException(resp.getErrString());
                }
            }
            qosPortPrio = resp.getPdu().getVal(0).asInt();
        } catch (Exception e) {
            close();
            trace(5, devId.toString() + " " + exceptionToString(e));
        }
        close();
        trace(5, "\t\t getQosPortPriority(" + devId + ":" + port + "): qosPortPrio =" + qosPortPrio);
        return (qosPortPrio);
    }

    /**
     * Collects the 802.1x sessions of each port from the SM-auth tables and adds them to the port entries.
     */
    protected HashMap getAuthenticatorSessionsfromSMAUTHMib(DevID devId, HashMap pList, Vector ports) throws Exception {
        // For each port, walks the SM-auth MAC column under that port to learn each client's
        // remaining index, then reads five columns per client in one get and appends a SessionInfo
        // to the port's type-1 entry. Ports with no inner map or no type-1 entry collect nothing.
        // An exception inside one port ends that port's clients, and the loop moves to the next
        // port.
        SessionInfo session;
        trace(5, "\t4000187631: SecurityAlphaDriver: getAuthenticatorSessionsfromMib (NEW ONE): Starting for  " + devId.toString() + ":" + ports);
        String port = "";
        HashMap authPortList = pList;
        Vector portArray = ports;
        int portArrayIndex = 0;
        String OID_hpicfDot1xSMAuthMacAddr = ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.2.1.2";
        String OID_hpicfDot1xSMAuthPaeState = ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.2.1.5";
        String OID_Dot1xAuthSessionUserName = ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.13";
        String OID_hpicfDot1xAuthSessionTime = "1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8";

        HashMap portAuthCollection = null;

        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            trace(5, "\t\t4000187631 SecurityAlphaDriver: get802.1xAuthenticatorSessionsfromMib (NEW ONE) for device: " + devId.toString() + "; Analyzing Port: " + port.toString());
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();

                int index = 1;
                Vector portMacAddrVector = new Vector();
                req.getPdu().addOid(OID_hpicfDot1xSMAuthMacAddr + "." + port);

                WalkTable walk = m_snmp.walk(m_ftarget, req);
                if (walk != null && !walk.getEndMsg().isOk()) {
                    trace(5, "\t" + devId.toString() + ":failed to retrieving mac-auth session");
                }
                if (walk == null) {
                    trace(5, "\t" + devId.toString() + ": : No ServerIpAddr  is configured!");
                } else {
                    int rows = walk.getNumRows();
                    for (int i = 0; i < rows; i++) {
                        String macAddrIndexOid = walk.getOid(i, 0).asOidString();
                        // Removes "column.port." from each row OID, leaving the client's remaining
                        // index, such as "0.17.164.1.2.3", which addresses the other columns
                        // below.
                        portMacAddrVector.add(getSubString(macAddrIndexOid, OID_hpicfDot1xSMAuthMacAddr + "." + port));
                    }
                }

                trace(5, "\t\t4000187631 SecurityAlphaDriver: get802.1xAuthenticatorSessionsfromMib (NEW ONE) for device: " + devId.toString() + "; Port: " + port.toString() + "; Num of MAC addresses = " + portMacAddrVector.size());

                while (index <= portMacAddrVector.size()) {
                    // index is post-incremented here, so the continue statements further down
                    // still move on to the next client.
                    String portMacAddrEntry = (String) portMacAddrVector.get(index++ - 1);
                    pdu.clearVBs();
                    // The five OIDs share the port and client index, giving by position the MAC
                    // address, the session state, the session time, the user name and the session
                    // VLAN.
                    pdu.addOid(OID_hpicfDot1xSMAuthMacAddr + "." + port + "." + portMacAddrEntry);
                    pdu.addOid(OID_hpicfDot1xSMAuthPaeState + "." + port + "." + portMacAddrEntry);
                    trace(5,"\t\t\t4000187631 SecurityAlphaDriver: get802.1xAuthenticatorSessionsfromMib (Using new time stamp)");
                    pdu.addOid(OID_hpicfDot1xAuthSessionTime + "." + port + "." + portMacAddrEntry);
                    pdu.addOid(OID_Dot1xAuthSessionUserName+ "." + port + "." + portMacAddrEntry);
                    
                     pdu.addOid( ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.15" + "."+port + "." +portMacAddrEntry);
                    resp = m_snmp.get(m_ftarget, req);
                    if (!resp.isOk()) {
                        trace(5, devId.toString() + "[" + port + "]: Error retrieving Authenticator session:  " + resp.getErrString());
                        if (!isNoSuchObjectOrInstanceError(resp)) {
                            throw new IOException(resp.getErrString());
                        }
                    }
                    String macAddress = resp.getPdu().getVal(0).asMacString();
                    int sessionStatus = resp.getPdu().getVal(1).asInt();
                    long time = resp.getPdu().getVal(2).asLong();
                    String userName=resp.getPdu().getVal(3).asString();
                    int authSessionVid=resp.getPdu().getVal(4).asInt();
                    
                    
                    // The time is divided by 100 with integer division, as getDot1xAuthSessionTime
                    // also does, so 12345 becomes "123".
                    String timeStr = String.valueOf(time/100);
                    trace(5, "\t\t\t4000187631: User: " + (index-1)+"] "+ devId.toString() + "[" + port + "]: 802.1x session: macAddress =" + macAddress + "; SessionStatus=" + sessionStatus + ";time = " + timeStr +";UserName "+userName+";VlanId"+authSessionVid);
                    // A row with an empty MAC, zero state and zero time is treated as empty and
                    // skipped, and every client is skipped when the port has no inner map.
                    if ((macAddress.length() == 0 && sessionStatus == 0 && time == 0) || portAuthCollection == null) {
                        continue;
                    }
                    // Only the entry created by getAuthenticatorPortDetails (key 1) receives
                    // 802.1X sessions.
                    PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(1);
                    if (p == null) {
                        continue;
                    }
                    // Per-user QoS and rate limit are looked up by the port plus the same client
                    // index used in the walk.
                    int qos = getUsrQosPortPriority(devId, port, portMacAddrEntry);
                    int rateLimit = getUsrIngressRateLimit(devId, port, portMacAddrEntry);

                    int authClient = p.getAuthClient();
                    int unAuthClient = p.getUnauthClient();
                    // State 5 counts as authenticated, matching the "authenticated" text from
                    // getStatusStringFor802; every other state adds to the unauthenticated count.
                    // Both counts continue from whatever p already holds.
                    if (sessionStatus == 5) {
                        authClient++;
                    } else {
                        unAuthClient++;
                    }
                    p.setAuthClient(authClient);
                    p.setUnauthClient(unAuthClient);
                    String statusStr = getStatusStringFor802(sessionStatus);

                    session = new SessionInfo(userName, macAddress, statusStr, timeStr, qos, rateLimit);
                    // Each client overwrites the entry's VLAN, so after the loop it holds the last
                    // client's session VLAN.
                    p.setVlanId(authSessionVid);
                  
                    // Grows the session array by one: a port with two earlier sessions gets a new
                    // array of three with the new session last. With no array, or an empty one, a
                    // one-element array is set.
                    SessionInfo[] sessionList = p.getSessionInfoList();
                    if (sessionList != null && sessionList.length > 0) {
                        SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
                        int j = 0;
                        for (j = 0; j < sessionList.length; j++) {
                            sessionListNew[j] = sessionList[j];
                        }
                        sessionListNew[j] = session;
                        p.setSessionInfoList(sessionListNew);
                        trace(8, "\t\t existing sessionInfoList updated ", m_t);
                    } else {
                        sessionList = new SessionInfo[1];
                        sessionList[0] = session;
                        p.setSessionInfoList(sessionList);
                        trace(8, "\t\t no existing sessionInfoList; created and set new..", m_t);

                    }
                    // put back p into authcollection
                    portAuthCollection.put(1, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
                }

            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            portArrayIndex++;
            req.getPdu().clearVBs();
        }
        return authPortList;
    }

    /**
     * States 6 and 9 share the unauthenticated text, and every value without a case, such as 0 or
     * 7, gives Unknown. getAuthenticatorSessionsfromSMAUTHMib uses this for the state text, while
     * its counting tests state 5 directly.
     */
    public static String getStatusStringFor802(int statusInt) {
        switch (statusInt) {
            case 4:
                return "in-progress";
            case 5:
                return "authenticated";
            case 6:
                return "unauthenticated";
            case 9:
                return "unauthenticated";
            default:
                return "Unknown";

        }
    }

    /**
     * Reads one session per port with a single get of time, state, user name and MAC from per-port
     * columns. The MAC, converted to dotted decimal, becomes the index for the per-user QoS,
     * rate-limit and VLAN lookups, and the session time comes from a separate walk. Only state 999
     * raises the authenticated count; the status text comes from PortAuthInfo.getStatusStringFrom
     * with type 1.
     */
    protected HashMap getAuthenticatorSessions(DevID devId, HashMap pList, Vector ports) throws IOException {
        trace("\t getAuthenticatorSessions Starting for  :" + devId.toString() + ":" + ports);
        String port;
        HashMap authPortList = pList;
        Vector portArray = ports;
        int portArrayIndex = 0;
        trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorSessions (OLD ONE): Device: " + devId.getIpAddress() + "; Started getAuthenticatorSessions");
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            trace(5, "\t\t4000187631: SecurityAlphaDriver: getAuthenticatorSessions (OLD ONE): Device: " + devId.getIpAddress() + "; Analysing port: " + port);

            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();

                pdu.addOid(".1.0.8802.1.1.1.1.2.4.1.7." + port);
                pdu.addOid(".1.0.8802.1.1.1.1.2.4.1.8." + port);
                pdu.addOid(".1.0.8802.1.1.1.1.2.4.1.9." + port);
                pdu.addOid(".1.0.8802.1.1.1.1.2.2.1.12." + port);

                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk() && !isNoSuchObjectOrInstanceError(resp)) {
                    throw new IOException(resp.getErrString());
                }
            } catch (Exception e) {
                stackTrace(5, devId.toString() + "[" + port + "]: Error retrieving dot1xSession details", e);
            }
            int time = resp.getPdu().getVal(0).asInt();
            int sessionStatus = resp.getPdu().getVal(1).asInt();
            String userName = resp.getPdu().getVal(2).asString();
            String macAddr = resp.getPdu().getVal(3).asMacString();
            // The dotted-decimal form, such as "0.26.43.60.77.94", is appended to the per-user
            // OIDs in the same way the client indices are used elsewhere.
            String portMacAddrEntry = convertMacHexToLong(macAddr);
            trace(5, "\t\t getAuthenticatorSessions:time:" + time + "\t sessionStatus:" + sessionStatus + "\t userName:" + userName + "\t macAddr:" + macAddr + "\t portMacAddrEntry:" + portMacAddrEntry);
            // A response with empty MAC and user name and zero state and time means no session on
            // this port, so the port is skipped.
            if ((macAddr.length() == 0 && userName.length() == 0 && sessionStatus == 0 && time == 0)) {
                portArrayIndex++;
                req.getPdu().clearVBs();

                continue;
            }

            // The time is looked up by port only, taking the first matching row, so it does not
            // depend on this session's MAC.
            String timeStr = getDot1xAuthSessionTime(devId, port);
            HashMap portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            if (portAuthCollection != null) {
                PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(1);
                if (p != null) {

                    int qos = getUsrQosPortPriority(devId, port, portMacAddrEntry);
                    int rateLimit = getUsrIngressRateLimit(devId, port, portMacAddrEntry);

                    int authClient = p.getAuthClient();
                    int unAuthClient = p.getUnauthClient();
                    if (sessionStatus == 999) {
                        authClient++;
                    } else {
                        unAuthClient++;
                    }

                    p.setAuthClient(authClient);
                    p.setUnauthClient(unAuthClient);
                    String statusStr = PortAuthInfo.getStatusStringFrom(sessionStatus, 1);
                    SessionInfo session = new SessionInfo(userName, macAddr, statusStr, timeStr, qos, rateLimit);
                    int authSessionVid=getAuthSessionVid(devId,port,portMacAddrEntry);
                    p.setVlanId(authSessionVid);

                    trace(8, "\t\t new 802.1x session info created:" + session.toString(), m_t);
                    SessionInfo[] sessionList = p.getSessionInfoList();
                    if (sessionList != null && sessionList.length > 0) {
                        SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
                        int j = 0;
                        for (j = 0; j < sessionList.length; j++) {
                            sessionListNew[j] = sessionList[j];
                        }
                        sessionListNew[j] = session;
                        p.setSessionInfoList(sessionListNew);
                        trace(8, "\t\t existing sessionInfoList updated ", m_t);
                    } else {
                        sessionList = new SessionInfo[1];
                        sessionList[0] = session;
                        p.setSessionInfoList(sessionList);
                        trace(8, "\t\t no existing sessionInfoList; created and set new..", m_t);

                    }

                    portAuthCollection.put(1, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
                }
            }
            portArrayIndex++;
            req.getPdu().clearVBs();

        }

        trace("\t getAuthenticatorSessions Done for  " + devId.toString());
        close();
        return authPortList;
    }

    /**
     * Reads the session VLAN for one client, addressed by port and dotted-decimal MAC. Tolerated
     * errors fall through to reading the value; other errors or exceptions close the session and
     * return 0.
     */
    public int getAuthSessionVid(DevID devId, String port,String portMacAddrEntry) {
        
        int authSessionVid=0;
        Msg req=null;
        Msg resp=null;
        try{
        open(devId);
        req=m_snmp.createMsg(m_ftarget);
        Pdu pdu=req.getPdu();
        
        pdu.addOid( ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.15" + "."+port + "." + portMacAddrEntry);
        
         resp = m_snmp.get(m_ftarget, req);
         if (!resp.isOk() && !isNoSuchObjectOrInstanceError(resp)) {
                    close();
                    throw new IOException(resp.getErrString());
                }
        }
        catch(Exception e){
             
            close();
            stackTrace(5,"\t\t"+devId.toString()+"["+port+"]:Error retrieving dot1x Vlan config",e);
            return authSessionVid;
            
        }
        authSessionVid=resp.getPdu().getVal(0).asInt(); 
        return authSessionVid;
    }

    /*
     * Walks all 802.1x session times and returns the one of the given port, in seconds.
     */
    String getDot1xAuthSessionTime(DevID devId, String port) {
        // Returns the time as a string of whole seconds, or "0" when nothing matches or an error
        // is caught. It uses m_snmp and m_ftarget without calling open, so the caller must have a
        // session open. The walk covers every session row of every port, and the first row whose
        // first index equals port wins: a value of 45678 gives "456".
        String timeTickStr;
        long sessTimeLong;
        Msg req = null;
        Msg resp = null;
        String sessionTime = "0";

        try {

            req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8"); // fetched blindly all sessions
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "\t\t getDot1xAuthSessionTime: failure during retrieving hpicfDot1xAuthSessionTime " + devId.toString() + "[" + port + "]");
            }

            if (walk != null) {
                int rows = walk.getNumRows();
                String sessionOidWithIndices;
                for (int i = 0; i < rows; i++) {
                    sessionOidWithIndices = walk.getOid(i, 0).asOidString();
                    trace(5, "\t\t getDot1xAuthSessionTime(" + devId.getIpAddress() + "[" + port + "]): sessionTimeOid(" + i + ")===" + sessionOidWithIndices);
                    if ((isEntryForPort(sessionOidWithIndices, port, ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8"))) {
                        sessTimeLong = walk.getVal(i, 0).asLong();
                        timeTickStr = walk.getVal(i, 0).asTimeTicksString();

                        trace(5, "\t\tgetDot1xAuthSessionTime(" + devId.getIpAddress() + "[" + port + "]):" + "timeTickStr=" + timeTickStr + "\t timeLOng===" + sessTimeLong);
                        sessTimeLong /= 100;
                        sessionTime = String.valueOf(sessTimeLong);
                        trace(5, "\t\t getDot1xAuthSessionTime(" + devId.getIpAddress() + "[" + port + "]): sessionTime ===" + sessionTime);
                        break;
                    }
                }
            } else {
                trace(5, "\t\t getDot1xAuthSessionTime: No session-time found for :" + devId.toString() + "[" + port + "]");
            }
        } catch (Exception ex) {
            stackTrace(5, "\t\t getDot1xAuthSessionTime(" + devId.getIpAddress() + "[" + port + "]): Error during retrieving sessiontime", ex, m_t);
        }
        trace(5, "\t\t getDot1xAuthSessionTime(" + devId.getIpAddress() + "[" + port + "]): " + " sessionTime = " + sessionTime);
        return sessionTime;
    }

    /**
     * Turns a hex MAC into six dot-separated decimal numbers. Colons and dashes are removed, then
     * five two-character pairs and the rest are parsed as hex, so "00:1a:2b:3c:4d:5e" becomes
     * "0.26.43.60.77.94". Null or empty input returns an empty string. With fewer than twelve hex
     * digits, or a pair that is not hex, the exception is traced and the stripped hex string is
     * returned; extra digits beyond twelve all go into the last number.
     */
    public String convertMacHexToLong(String macHex) {
        String macStr = "";
        try {

            if (macHex != null && macHex.length() != 0) {
                macStr = macHex.trim().replace(":", "").replace("-", "");
                macStr = Long.valueOf(macStr.substring(0, 2), 16) + "." + Long.valueOf(macStr.substring(2, 4), 16) + "." + Long.valueOf(macStr.substring(4, 6), 16) + "." + Long.valueOf(macStr.substring(6, 8), 16) + "." + Long.valueOf(macStr.substring(8, 10), 16) + "." + Long.valueOf(macStr.substring(10), 16);
            }
        } catch (Exception e) {
            trace(5, "\t Exception: " + e);
        }

        trace(5, "\t\t convertMacHexToLong():Received MAC:" + macHex + " ===> dotted long format:" + macStr);
        return macStr;
    }

    /**
     * Adds the authorised and unauthorised VLAN IDs to each port's type-1 entry, using one
     * two-value get per port. Unlike the other port loops, a failed request ends the whole method:
     * the session is closed and the map is returned with the remaining ports unchanged.
     */
    protected HashMap getAuthenticatorVlan(DevID devId, HashMap pList, Vector ports) throws IOException {
        trace("\t getAuthenticatorVlan Starting for  " + devId.toString() + ":" + ports);
        HashMap authPortList = pList;
        HashMap portAuthCollection;
        String port;
        String authVlanId = "", unAuthVlanId = "";
        Vector portArray = ports;
        int portArrayIndex = 0;

        while (portArrayIndex < portArray.size()) {

            port = (String) portArray.get(portArrayIndex);

            portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            if (portAuthCollection == null) {
                portAuthCollection = new HashMap();
            }
            PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(1);
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.1.1.1." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.1.1.2." + port);
                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk() && !isNoSuchObjectOrInstanceError(resp)) {
                    close();
                    throw new IOException(resp.getErrString());
                }
            } catch (Exception e) {
                close();
                stackTrace(5, "\t\t" + devId.toString() + "[" + port + "]:Error retrieving dot1x Vlan config", e);
                return authPortList;
            }

            // Value 0 is stored as the authorised VLAN and value 1 as the unauthorised VLAN.
            int authAuthVid = resp.getPdu().getVal(0).asInt();
            int unAuthAuthVid = resp.getPdu().getVal(1).asInt();
            p.setAuthVlanId(authAuthVid);
            p.setUnauthVlanId(unAuthAuthVid);
            portAuthCollection.put(1, p);
            authPortList.put(p.getPortName(), portAuthCollection);
            portArrayIndex++;
            req.getPdu().clearVBs();
        }

        trace("\t getAuthenticatorVlan done for  " + devId.toString());
        close();
        return authPortList;
    }

    /* *****************************************************************************
     * methods specific to macAuthPortList
     * *****************************************************************************
     */
    @Override
    public HashMap getMacAuthPortInfo(DevID devId, HashMap pList) throws Exception {
        // Works on a copy of pList so that the caller's inner maps are not extended, collects the
        // MAC-auth ports, and adds type-2 entries. The client and VLAN steps run only if the entry
        // count grew: with 3 entries passed in and 2 added, 5 > 3 and both run; with none added,
        // both are skipped. Each step's exception is traced and the previous map is kept.
        trace(5, "getMacAuthPortInfo(" + devId.toString() + ") Starting ============================>");
        HashMap macAuthPortList = copyAuthPortList(pList);
        Vector ports = getMacAuthPort(devId);
        boolean hasMacAuthInfo = false;
        try {
            macAuthPortList = getMacAuthPortDetails(devId, macAuthPortList, ports);
        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));

        }
        // The logged figure is the entry count after minus the count before, that is, the number
        // of entries this step added.
        trace(5, "\t" + devId.toString() + ": Number of mac-auth configured ports: " + (getAuthPortListSize(macAuthPortList) - getAuthPortListSize(pList)));
        if (getAuthPortListSize(pList) < getAuthPortListSize(macAuthPortList)) {
            try {
                macAuthPortList = getMacAuthClients(devId, macAuthPortList, ports);
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            try {
                macAuthPortList = getMacAuthConfig(devId, macAuthPortList, ports);
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
        }

        trace(5, "======================>>>  getMacAuthPortInfo Done for " + devId.toString());
        return macAuthPortList;

    }

    /**
     * Same flow as getMacAuthPortInfo, for web-auth: copy the incoming map, add type-3 entries for
     * the web-auth ports, then read clients and VLAN settings only when the entry count grew.
     * Errors in each step are traced, and the previous step's map is returned.
     */
    @Override
    public HashMap getWebAuthPortInfo(DevID devId, HashMap pList) throws Exception {
        int pListSize = 0;
        trace(5, "getWebAuthPortInfo(" + devId.toString() + ") Starting ============================>");
        if (pList != null) {
            pListSize = pList.size();
        }
        HashMap webAuthPortList = copyAuthPortList(pList);
        Vector ports = getWebAuthPort(devId);
        try {
            webAuthPortList = getWebAuthPortDetails(devId, webAuthPortList, ports);

        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));
        }

        trace(5, "\t" + devId.toString() + ": number of  Web-auth configured ports: " + (getAuthPortListSize(webAuthPortList) - getAuthPortListSize(pList)));
        if (getAuthPortListSize(pList) < getAuthPortListSize(webAuthPortList)) {
            try {
                webAuthPortList = getWebAuthClients(devId, webAuthPortList, ports);

            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            try {
                webAuthPortList = getWebAuthConfig(devId, webAuthPortList, ports);

            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
        }

        trace(5, "======================>>> getWebAuthPortInfo Done for " + devId.toString());

        return webAuthPortList;

    }

    /**
     * Walks a per-port status column and keeps each port whose value is 1, as a string from
     * getIndex. Exceptions in the walk are traced, and the ports found so far are returned.
     */
    protected Vector getWebAuthPort(DevID devId) {
        int index = 0;
        int i = 0;
        int status;
        Vector port = new Vector();
        trace("\t getWebAuthPort Starting for  " + devId.toString());

        try {
            open(devId);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2");
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "\t failed retrieving webAuth port for " + devId.toString());
            }
            if (walk == null) {
                trace(5, "\t getWebAuthPort: no webAuth  port is configured in " + devId.toString());
            } else {
                int rows = walk.getNumRows();
                for (i = 0; i < rows; i++) {
                    status = walk.getVal(i, 0).asInt();
                    if (status == 1) {
                        String oid = walk.getOid(i, 0).asOidString();
                        port.add(getIndex(oid) + "");
                    }
                }
            }
        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));
        }
        trace("\t getWebAuthPort Done for  " + devId.toString());
        close();
        return port;
    }

    /**
     * Same scan as getWebAuthPort over the next status column, keeping the ports whose value is 1
     * as MAC-auth ports.
     */
    protected Vector getMacAuthPort(DevID devId) {
        int index = 0;
        int i = 0;
        int status;
        Vector port = new Vector();
        trace("\tgetMacAuthPort Starting for  " + devId.toString());
        try {
            open(devId);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();

            pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3");
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk()) {
                trace(5, "\t" + devId.toString() + ": failed retrieving macAuth port for " + devId.toString());
            }
            if (walk == null) {
                trace(5, "\t" + devId.toString() + ": no macAuth port is configured!");
            } else {
                int rows = walk.getNumRows();
                for (i = 0; i < rows; i++) {
                    status = walk.getVal(i, 0).asInt();
                    if (status == 1) {
                        String oid = walk.getOid(i, 0).asOidString();
                        port.add(getIndex(oid) + "");
                    }
                }
            }
        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));

        }
        trace("\tgetMACAuthPort Done for  " + devId.toString());

        close();
        return port;
    }

    /**
     * Builds a type-2 (MAC-auth) entry per port. One get of four values supplies, by position, a
     * value that is not kept, the port VLAN, the CoS policy mode and the rate-limit mode. The
     * rate-limit mode decides between a second get on the open session and storing -3, and the ACL
     * comes from getRadiusACLFor. A port whose first get fails is skipped, and a null pList is
     * replaced by a new map.
     */
    protected HashMap getMacAuthPortDetails(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getMacAuthPortDetails Starting for  " + devId.toString());
        if (pList == null) {
            pList = new HashMap();
        }
        String port;
        HashMap authPortList = pList;
        String hasACL = null;
        Vector portArray = ports;
        int portArrayIndex = 0;
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            PortAuthInfo p = new PortAuthInfo();
            HashMap portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            if (portAuthCollection == null) {
                portAuthCollection = new HashMap();
            }

            try {
                HashMap mp = portNameDescrMap;
                String in = (String) mp.get(new Integer(port));
                p.setPortName(in);
                // Inside the try, so a missing description or a parse problem is traced and the
                // entry is still built, possibly without a name.
                p.setPortIndex(Integer.parseInt(port));
                p.setAuthType(2);
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.2." + port);
                pdu.addOid(".1.3.6.1.2.1.17.7.1.4.5.1.1." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.2." + port);
                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk() && !isNoSuchObjectOrInstanceError(resp)) {
                    throw new IOException(resp.getErrString());
                }
            } catch (Exception e) {
                stackTrace(5, "\t" + devId.toString() + "[" + port + "]: Error getting mac-auth configuration:", e);
                portArrayIndex++;
                continue;
            }
            resp.getPdu().getVal(0).asInt();
            int pvid = resp.getPdu().getVal(1).asInt();
            int cosPortApplyPolicy = resp.getPdu().getVal(2).asInt();
            int rateLimitPortControlMode = resp.getPdu().getVal(3).asInt();
            if (rateLimitPortControlMode != 1) {
                try {
                    // This second get reuses the session opened above, and its single value is
                    // stored as the bandwidth limit. A failure is traced and leaves the bandwidth
                    // unset.
                    req = m_snmp.createMsg(m_ftarget);
                    resp = null;
                    Pdu pdu = req.getPdu();
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.3." + port);
                    resp = m_snmp.get(m_ftarget, req);
                    if (!resp.isOk()) {
                        trace(5, "\t" + devId.toString() + "[" + port + "]: Error reading rate-limit:  " + resp.getErrString());
                        if (!isNoSuchObjectOrInstanceError(resp)) {
                            throw new IOException(resp.getErrString());
                        }
                    }
                    int rateLimitPortSingleControlPrct = resp.getPdu().getVal(0).asInt();

                    p.setBandwidthLimit(rateLimitPortSingleControlPrct);
                } catch (Exception e) {
                    trace(5, devId.toString() + " " + exceptionToString(e));

                }
            } else {
                p.setBandwidthLimit(-3);
            }

            try {
                hasACL = getRadiusACLFor(devId, port);
            } catch (Exception e) {
                hasACL = null;
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            if (hasACL != null) {
                p.setHasAcl(true);
                p.setAclString("" + hasACL);
            } else {
                p.setHasAcl(false);
            }

            p.setVlanId(pvid);

            // Unlike the 802.1X path, the CoS policy mode value itself is stored as QoS, with no
            // further query.
            p.setQos(cosPortApplyPolicy);
            // Key 2 holds the MAC-auth entry beside any 802.1X (1) or web-auth (3) entry for the
            // same port.
            portAuthCollection.put(2, p);
            authPortList.put(p.getPortName(), portAuthCollection);
            portArrayIndex++;
            req.getPdu().clearVBs();
        }
        close();
        trace("\t getMacAuthPortDetails Done for returning\n " + devId.toString());

        return authPortList;
    }

    /**
     * Web-auth counterpart of getMacAuthPortDetails: the same four-value get with a different
     * first column, the same rate-limit, ACL, VLAN and QoS handling, and the entry stored as auth
     * type 3 under key 3.
     */
    protected HashMap getWebAuthPortDetails(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getWebAuthPortDetails Starting for  " + devId.toString());
        if (pList == null) {
            pList = new HashMap();
        }
        String port;
        int rateLimitPortSingleControlPrct;
        int cosPortApplyPolicy, rateLimitPortControlMode;
        HashMap authPortList = pList;
        String hasACL = null;
        Vector portArray = ports;
        int portArrayIndex = 0;
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);

            PortAuthInfo p = new PortAuthInfo();
            HashMap portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            if (portAuthCollection == null) {
                portAuthCollection = new HashMap();
            }
            try {
                HashMap mp = portNameDescrMap;
                String in = (String) mp.get(new Integer(port));
                p.setPortIndex(Integer.parseInt(port));
                p.setPortName(in);
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.3." + port);
                pdu.addOid(".1.3.6.1.2.1.17.7.1.4.5.1.1." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + port);
                pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.2." + port);
                resp = m_snmp.get(m_ftarget, req);
                if (!resp.isOk() && !isNoSuchObjectOrInstanceError(resp)) {
                    throw new IOException(resp.getErrString());
                }
            } catch (Exception e) {
                stackTrace(5, "\t" + devId.toString() + "[" + port + "]: Error retrieving web-auth configuration : ", e);
                portArrayIndex++;
                continue;
            }
            resp.getPdu().getVal(0).asInt();
            int pvid = resp.getPdu().getVal(1).asInt();
            cosPortApplyPolicy = resp.getPdu().getVal(2).asInt();
            rateLimitPortControlMode = resp.getPdu().getVal(3).asInt();

            if (rateLimitPortControlMode != 1) {

                try {
                    req = m_snmp.createMsg(m_ftarget);
                    resp = null;
                    Pdu pdu = req.getPdu();
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.3." + port);
                    resp = m_snmp.get(m_ftarget, req);
                    if (!resp.isOk()) {
                        trace(5, devId.toString() + "[" + port + "]: Error getting rate-limit " + resp.getErrString());
                        if (!isNoSuchObjectOrInstanceError(resp)) {
                            throw new IOException(resp.getErrString());
                        }
                    }
                    rateLimitPortSingleControlPrct = resp.getPdu().getVal(0).asInt();
                    p.setBandwidthLimit(rateLimitPortSingleControlPrct);
                } catch (Exception e) {
                    trace(5, devId.toString() + " " + exceptionToString(e));
                }
            } else {
                p.setBandwidthLimit(-3);
            }

            try {
                hasACL = getRadiusACLFor(devId, port);
            } catch (Exception e) {
                hasACL = null;
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            if (hasACL != null) {
                p.setHasAcl(true);
                p.setAclString("" + hasACL);
            } else {
                p.setHasAcl(false);
            }
            p.setVlanId(pvid);
            p.setQos(cosPortApplyPolicy);
            p.setAuthType(3);
            portAuthCollection.put(3, p);
            authPortList.put(p.getPortName(), portAuthCollection);
            portArrayIndex++;
            req.getPdu().clearVBs();
        }
        trace("\t getWebAuthPortDetails Done for returning\n " + devId.toString());
        close();
        return authPortList;
    }

    /**
     * For each web-auth port, walks one client column under the port to list client indices, then
     * reads four client columns and one per-port value per client in a single get and appends a
     * SessionInfo to the type-3 entry. Client state 1 counts as authenticated and anything else as
     * unauthenticated. An exception ends that port's clients, and the loop continues with the next
     * port.
     */
    protected HashMap getWebAuthClients(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getWebAuthClients Starting for  " + devId.toString());
        String port = "";
        HashMap portAuthCollection;
        HashMap authPortList = pList;
        Vector portArray = ports;
        int portArrayIndex = 0;
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            portAuthCollection = null;

            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));

            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();

                int index = 1;
                Vector portMacAddrVector = new Vector();
                req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.1." + port);

                WalkTable walk = m_snmp.walk(m_ftarget, req);
                if (walk != null && !walk.getEndMsg().isOk()) {
                    trace(5, "\t getWebAuthClients: failed retrieving portMacVector for " + devId.toString());
                }
                if (walk == null) {
                    trace(5, "\t getWebAuthClients: No ServerIpAddr  is configured! " + devId.toString());
                } else {
                    int rows = walk.getNumRows();
                    for (int i = 0; i < rows; i++) {
                        String macAddrIndexOid = walk.getOid(i, 0).asOidString();
                        portMacAddrVector.add(getSubString(macAddrIndexOid, ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.1." + port));
                    }
                }
                while (index <= portMacAddrVector.size()) {
                    String portMacAddrEntry = (String) portMacAddrVector.get(index++ - 1);

                    pdu.clearVBs();
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.1." + port + "." + portMacAddrEntry);
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.2." + port + "." + portMacAddrEntry);
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.3." + port + "." + portMacAddrEntry);
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.4." + port + "." + portMacAddrEntry);
                    // This last OID is per port rather than per client. Its value, at position 4,
                    // is used as the client's VLAN, and it is the same OID that getWebAuthConfig
                    // reads as the authorised VLAN.
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.3.1.1.11." + port);

                    resp = m_snmp.get(m_ftarget, req);
                    if (!resp.isOk()) {
                        trace(5, devId.toString() + "[" + port + "]: Error getting mac-auth sessions:" + resp.getErrString());
                        if (!isNoSuchObjectOrInstanceError(resp)) {
                            throw new IOException(resp.getErrString());

                        }
                    }
                    String macAddress = resp.getPdu().getVal(0).asMacString();
                    String clientName = resp.getPdu().getVal(1).asString();
                    int sessionStatus = resp.getPdu().getVal(2).asInt();
                    // The time is read twice: as an int for the empty-row test, and as a long
                    // whose decimal text becomes the session time, used without the division by
                    // 100 seen in the 802.1X path.
                    int time1 = resp.getPdu().getVal(3).asInt();
                    long timeVal = resp.getPdu().getVal(3).asLong();
                    String sessionTime = String.valueOf(timeVal);
                    String timeTickStr = resp.getPdu().getVal(3).asTimeTicksString();

                    int authvlanid = resp.getPdu().getVal(4).asInt();
                    trace(5, "\t\t " + devId.toString() + "getWebAuthClients:[" + port + "]:mac-auth session:\n macAddress =" + macAddress + "sessionStatus =" + sessionStatus + "\ntime=" + time1 + "\t timeVal:" + timeVal + "\t timeTicks=" + timeTickStr + "\t sessionTime:" + sessionTime + "\t VlanId: " + authvlanid);
                    // Rows with an empty MAC, zero state and zero time are skipped, as are all
                    // clients of a port without an inner map.
                    if ((macAddress.length() == 0 && sessionStatus == 0 && time1 == 0) || portAuthCollection == null) {
                        continue;
                    }
                    PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(3);
                    if (p == null) {
                        continue;
                    }
                    int qos = getUsrQosPortPriority(devId, port, portMacAddrEntry);
                    int rateLimit = getUsrIngressRateLimit(devId, port, portMacAddrEntry);

                    int authClient = p.getAuthClient();
                    int unAuthClient = p.getUnauthClient();
                    if (sessionStatus == 1) {
                        authClient++;
                    } else {
                        unAuthClient++;
                    }

                    p.setAuthClient(authClient);
                    p.setUnauthClient(unAuthClient);
                    // The entry's auth status and, when non-zero, its VLAN are overwritten by each
                    // client, so the last client's values remain.
                    p.setAuthStatus(sessionStatus);
                    if (authvlanid != 0) {
                        p.setVlanId(authvlanid);
                    }
                    trace("\t\t web-auth session state (port=" + port + ")= " + sessionStatus);

                    String statusStr = PortAuthInfo.getStatusStringFrom(sessionStatus, 3);

                    SessionInfo session = new SessionInfo(clientName, macAddress, statusStr, sessionTime, qos, rateLimit);
                    trace(8, "\t\tnew web-auth sessionInfo created: " + session.toString(), m_t);
                    SessionInfo[] sessionList = p.getSessionInfoList();
                    if (sessionList != null && sessionList.length > 0) {
                        SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
                        int j = 0;
                        for (j = 0; j < sessionList.length; j++) {
                            sessionListNew[j] = sessionList[j];
                        }
                        sessionListNew[j] = session;
                        p.setSessionInfoList(sessionListNew);
                        trace(8, "\t\texisting sessionInfoList updated ", m_t);
                    } else {
                        sessionList = new SessionInfo[1];
                        sessionList[0] = session;
                        p.setSessionInfoList(sessionList);
                        trace(8, "\t\tno exisint ssessionInfoList, created and set new ", m_t);
                    }
                    portAuthCollection.put(3, p);
                    authPortList.put(p.getPortName(), portAuthCollection);

                }
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            portArrayIndex++;
            req.getPdu().clearVBs();
        }

        trace("\t getWebAuthClients Done for  " + devId.toString());

        close();
        return authPortList;
    }

    /**
     * MAC-auth counterpart of getWebAuthClients: walks a client column per port, reads three
     * client columns plus one per-port value for each client, and appends sessions to the type-2
     * entry. State 1 counts as authenticated, and the client name stored in each SessionInfo is
     * the MAC address.
     */
    protected HashMap getMacAuthClients(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getMacAuthClients Starting for  " + devId.toString() + ":" + ports);
        String port = "";
        String statusStr = null;
        HashMap portAuthCollection;
        HashMap authPortList = pList;
        Vector portArray = ports;
        int portArrayIndex = 0;
        String clientName = "";
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);

            portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }

            Msg req = null;
            Msg resp = null;
            try {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu pdu = req.getPdu();

                int index = 1;
                Vector portMacAddrVector = new Vector();
                trace(5, devId.toString() + "[" + port + "]: SecurityAlphaDriver: getMacAuthClients: Walking MIB");
                req.getPdu().addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.1." + port);

                WalkTable walk = m_snmp.walk(m_ftarget, req);
                if (walk != null && !walk.getEndMsg().isOk()) {
                    trace(5, "\t" + devId.toString() + ":failed to retrieving mac-auth session");
                }
                if (walk == null) {
                    trace(5, "\t" + devId.toString() + ": : No ServerIpAddr  is configured!");
                } else {
                    int rows = walk.getNumRows();
                    for (int i = 0; i < rows; i++) {
                        String macAddrIndexOid = walk.getOid(i, 0).asOidString();
                        portMacAddrVector.add(getSubString(macAddrIndexOid, ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.1." + port));
                    }
                }
                
                while (index <= portMacAddrVector.size()) {
                    String portMacAddrEntry = (String) portMacAddrVector.get(index++ - 1);

                    pdu.clearVBs();
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.1." + port + "." + portMacAddrEntry);
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.2." + port + "." + portMacAddrEntry);
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.3." + port + "." + portMacAddrEntry);
                    
                    // Per-port value read at position 3 as the client's VLAN; getMacAuthConfig
                    // reads the same OID as the authorised VLAN.
                    pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.4.1.1.8." + port);
                    resp = m_snmp.get(m_ftarget, req);
                    if (!resp.isOk()) {
                        trace(5, devId.toString() + "[" + port + "]: Error retrieving mac-auth session:  " + resp.getErrString());
                        if (!isNoSuchObjectOrInstanceError(resp)) {
                            throw new IOException(resp.getErrString());

                        }
                    }
                    String macAddress = resp.getPdu().getVal(0).asMacString();
                    int sessionStatus = resp.getPdu().getVal(1).asInt();

                    // The long value of the time is kept as it is in the session text; the int
                    // form serves only the empty-row test.
                    int time = resp.getPdu().getVal(2).asInt();
                    String timeTickStr = resp.getPdu().getVal(2).asTimeTicksString();
                    long timeVal = resp.getPdu().getVal(2).asLong();
                    String sessionTime = String.valueOf(timeVal);

                    int authvlanid = resp.getPdu().getVal(3).asInt();

                    trace(5, "\t\t " + devId.toString() + "[" + port + "]: mac-auth session:\n macAddress =" + macAddress + "sessionStatus =" + sessionStatus + "\ntime=" + time + "\t timeTicks=" + timeTickStr + "\t timeVal:" + timeVal + "\t sessionTime=" + sessionTime + "\t authvlanid = " + authvlanid);
                    if ((macAddress.length() == 0 && sessionStatus == 0 && time == 0) || portAuthCollection == null) {
                        continue;

                    }
                    PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(2);
                    if (p == null) {
                        continue;
                    }
                    int qos = getUsrQosPortPriority(devId, port, portMacAddrEntry);
                    int rateLimit = getUsrIngressRateLimit(devId, port, portMacAddrEntry);

                    int authClient = p.getAuthClient();
                    int unAuthClient = p.getUnauthClient();
                    if (sessionStatus == 1) {
                        authClient++;
                    } else {
                        unAuthClient++;
                    }
                    p.setAuthClient(authClient);
                    p.setUnauthClient(unAuthClient);
                    p.setAuthStatus(sessionStatus);
                    if (authvlanid != 0) {
                        p.setVlanId(authvlanid);
                    }
                    trace("\t\t mac-auth session state (port=" + port + ")=" + sessionStatus);
                    statusStr = PortAuthInfo.getStatusStringFrom(sessionStatus, 2);
                    clientName = macAddress;
                    SessionInfo session = new SessionInfo(clientName, macAddress, statusStr, sessionTime, qos, rateLimit);
                    trace(8, "\t\t new mac-auth sessionInfo  created: " + session.toString(), m_t);
                    SessionInfo[] sessionList = p.getSessionInfoList();
                    if (sessionList != null && sessionList.length > 0) {
                        SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1 ];
                        int j = 0;
                        for (j = 0; j < sessionList.length; j++) {
                            sessionListNew[j] = sessionList[j];
                        }
                        sessionListNew[j] = session;
                        p.setSessionInfoList(sessionListNew);
                        trace(8, "\t\t existing sessionInfoList updated", m_t);
                    } else {
                        sessionList = new SessionInfo[1];
                        sessionList[0] = session;
                        p.setSessionInfoList(sessionList);
                        trace(8, "\t\t no existing sessionList , created and set new..", m_t);
                    }

                    portAuthCollection.put(2, p);
                    authPortList.put(p.getPortName(), portAuthCollection);

                }
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            portArrayIndex++;
            req.getPdu().clearVBs();

        }

        trace("\t getMacAuthClients Done for  " + devId.toString());

        close();
        return authPortList;
    }

    /**
     * Reads a per-user ingress limit in kbps and returns it as a whole-number percentage of the
     * port speed. A 10000 kbps limit on a 100000000 bps (100000 kbps) port gives 10000*100/100000
     * = 10, and 333 on 1000 gives 33. A limit or speed of zero or below gives -3, and any
     * exception, including a failed speed read, leaves the starting -1. It does not call open, so
     * the caller's session must still be open.
     */
    int getUsrIngressRateLimit(DevID devId, String port, String portMac) {
        Msg req = null;
        Msg resp = null;
        int profileId = -1;
        int ingressRateLimitKbps = 0;
        int ingressRateLimitPrct;
        ingressRateLimitPrct = -1;
        try {
            req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();

            pdu.addOid("1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.8." + port + "." + portMac);

            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t\t getUsrIngressRateLimit(" + devId + ":" + port + "." + portMac + ") received error !!!  " + resp.getErrString());
                if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                    throw new IOException(resp.getErrString());
                }
            }
            ingressRateLimitKbps = resp.getPdu().getVal(0).asInt();
            // getPortIfSpeed returns bits per second; dividing by 1000 gives kbps with the
            // remainder dropped, so 1500 bps becomes 1.
            long portIfSpeedKbps= getPortIfSpeed(devId, port)/1000;
            trace(5,"\t\t ingressRateLimitKbps:"+ ingressRateLimitKbps+":portIfSpeedKbps:"+portIfSpeedKbps);
            if (portIfSpeedKbps > 0 && ingressRateLimitKbps > 0) {
                ingressRateLimitPrct = (int) ((ingressRateLimitKbps * 100)/ portIfSpeedKbps);
            }
            else {
                ingressRateLimitPrct = -3;
            }
            
            
        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));
        }
        trace(5, "\t\t getUsrIngressRateLimit(" + devId + ":" + port + "." + portMac + "): ingressRateLimit =" + ingressRateLimitPrct);
        return (ingressRateLimitPrct);

    }

    /**
     * Reads a per-user priority byte string and returns its first byte as 0 to 255. An error, an
     * exception or an empty value leaves -1, and a first byte of 0 is returned as -3, so a caller
     * never gets 0 back. Like getUsrIngressRateLimit, it relies on a session that is already open.
     */
    int getUsrQosPortPriority(DevID devId, String port, String portMac) {
        Msg req = null;
        Msg resp = null;
        int qosPortPriority = -1;
        try {
            req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid("1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.7." + port + "." + portMac);
            resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "\t\t getUsrQosPortPriority(" + devId + ":" + port + "." + portMac + ") received error !!!  " + resp.getErrString());
                if (!(resp.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST"))) {
                    throw new IOException(resp.getErrString());
                }
            }
            byte[] bytes = resp.getPdu().getVal(0).asBytes();

            if ((bytes != null) && (bytes.length > 0)) {
                // Masking with 0xff reads the byte unsigned, so a stored -1 becomes 255.
                qosPortPriority = 0xff & bytes[0];
            }
        } catch (Exception e) {
            trace(5, devId.toString() + " " + exceptionToString(e));
        }
        trace(5, "\t\t getUsrQosPortPriority(" + devId + ":" + port + "." + portMac + "): UsrQosPortPriority =" + qosPortPriority);
        if (qosPortPriority == 0) {
            qosPortPriority = -3;
        }
        return (qosPortPriority);

    }
    /**
     * Returns the port speed (ifSpeed) in bits per second
     *
     * @param devID device to query
     * @param portNum interface index of the port
     * @return the port speed in bits per second
     * @throws Exception if the request fails
     */
    private long getPortIfSpeed(DevID devID, String portNum) throws Exception {
        // Any error status, including no-such-instance, is thrown as IOException here;
        // getUsrIngressRateLimit catches it and returns -1.
        long speedbps = 0;
        Msg getMessage;

        Msg req = m_snmp.createMsg(m_ftarget);
        req.getPdu().addOid("1.3.6.1.2.1.2.2.1.5." + portNum);
        getMessage = m_snmp.get(m_ftarget, req);
        if (getMessage.isOk()) {
            Pdu getPdu = getMessage.getPdu();
            speedbps = getPdu.getVal(0).asLong();
            return speedbps;
        } else {
            throw new IOException(getMessage.getErrString());
        }
    }

    /**
     * For ports that have a type-2 entry, reads two per-port values in one get and stores them as
     * the entry's authorised and unauthorised VLAN. Ports without an inner map or type-2 entry are
     * passed over without a query, and a failed get skips only that port.
     */
    protected HashMap getMacAuthConfig(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getMacAuthConfig Starting for  " + devId.toString() + ":" + ports);
        String port;
        HashMap portAuthCollection;
        HashMap authPortList = pList;
        Vector portArray = ports;
        int portArrayIndex = 0;
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, "\t" + devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;

            if (portAuthCollection != null) {
                PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(2);
                if (p != null) {
                    try {
                        open(devId);
                        req = m_snmp.createMsg(m_ftarget);
                        Pdu pdu = req.getPdu();
                        pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.4.1.1.8." + port);
                        pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.4.1.1.9." + port);
                        resp = m_snmp.get(m_ftarget, req);
                        if (!resp.isOk()) {
                            trace(5, "\t" + devId.toString() + "[" + port + "]: Error getting mac-auth vlan details:  " + resp.getErrString());
                            if (!isNoSuchObjectOrInstanceError(resp)) {
                                throw new IOException(resp.getErrString());
                            }
                        }
                    } catch (Exception e) {
                        trace(5, devId.toString() + " " + exceptionToString(e));
                        // Advancing here is needed because continue bypasses the increment at the
                        // bottom of the loop.
                        portArrayIndex++;
                        continue;
                    }

                    int authAuthVid = resp.getPdu().getVal(0).asInt(); // authenticated vlan Id 
                    int unAuthAuthVid = resp.getPdu().getVal(1).asInt(); // unauthenticated vlan Id 
                    p.setAuthVlanId(authAuthVid);
                    p.setUnauthVlanId(unAuthAuthVid);
                    portAuthCollection.put(2, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
                    req.getPdu().clearVBs();
                }
            }
            portArrayIndex++;

        }
        trace("\t getMacAuthConfig Done for  " + devId.toString());
        close();
        return authPortList;
    }

    /**
     * Web-auth counterpart of getMacAuthConfig: the two per-port values become the type-3 entry's
     * authorised and unauthorised VLAN, with the same skipping of ports that lack an entry or
     * whose get fails.
     */
    protected HashMap getWebAuthConfig(DevID devId, HashMap pList, Vector ports) throws Exception {
        trace("\t getWebAuthConfig Starting for  " + devId.toString() + ":" + ports);
        String port;
        HashMap portAuthCollection;
        HashMap authPortList = pList;
        int portArrayIndex = 0;
        Vector portArray = ports;
        while (portArrayIndex < portArray.size()) {
            port = (String) portArray.get(portArrayIndex);
            portAuthCollection = null;
            try {
                portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
            } catch (Exception e) {
                trace(5, devId.toString() + " " + exceptionToString(e));
            }
            Msg req = null;
            Msg resp = null;
            if (portAuthCollection != null) {
                PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(3);
                if (p != null) {
                    try {
                        open(devId);
                        req = m_snmp.createMsg(m_ftarget);
                        Pdu pdu = req.getPdu();
                        pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.3.1.1.11." + port);
                        pdu.addOid(".1.3.6.1.4.1.11.2.14.11.5.1.19.3.1.1.12." + port);
                        resp = m_snmp.get(m_ftarget, req);
                        if (!resp.isOk()) {
                            trace(5, "\t" + devId.toString() + "[" + port + "]: Error getting web-auth vlan config:" + resp.getErrString());
                            if (!isNoSuchObjectOrInstanceError(resp)) {
                                throw new IOException(resp.getErrString());
                            }
                        }
                    } catch (Exception e) {
                        trace(5, devId.toString() + " " + exceptionToString(e));
                        portArrayIndex++;
                        continue;
                    }
                    int authAuthVid = resp.getPdu().getVal(0).asInt(); // authenticated vlan Id 
                    int unAuthAuthVid = resp.getPdu().getVal(1).asInt(); // unauthenticated vlan Id 
                    p.setAuthVlanId(authAuthVid);
                    p.setUnauthVlanId(unAuthAuthVid);

                    portAuthCollection.put(3, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
                    req.getPdu().clearVBs();
                }

            }
            portArrayIndex++;
        }
        trace("\t getWebAuthConfig Done for  " + devId.toString());
        close();
        return authPortList;
    }

    /**
     * Changes are applied through a new SecurityAlphaDriverHelperCli on each call rather than over
     * SNMP; its SecureAccessException reaches the caller unchanged.
     */
    @Override
    public void setAccessParams(DevID devId, Map values) throws SecureAccessException {
        SecurityAlphaDriverHelperCli cli = new SecurityAlphaDriverHelperCli();
        cli.setAccessParams(devId, values);
    }

    /**
     * Simple stopwatch: begin clears both fields and records the start time, end stores the
     * milliseconds elapsed since then, and timeUsed returns that figure. Begin at 1000 and end at
     * 1250 give 250; calling end without begin measures from time 0.
     */
    static class Tracker {

        long startTime;
        long timeTaken;

        void reset() {
            startTime = 0;
            timeTaken = 0;
        }

        long begin() {
            reset();
            startTime = System.currentTimeMillis();
            return startTime;
        }

        long end() {
            long endTime = System.currentTimeMillis();
            timeTaken = endTime - startTime;
            return endTime;

        }

        long timeUsed() {
            return timeTaken;
        }
    }

    /**
     * True when the response's varbind error name is VARBIND_NO_SUCH_INST or VARBIND_NO_SUCH_OBJ,
     * compared ignoring case. Callers treat these as absent values and go on reading the response;
     * every other error name is treated as a real failure.
     */
    boolean isNoSuchObjectOrInstanceError(Msg response) {
        if (!response.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_INST")
                && !response.getVarBindErrName().equalsIgnoreCase("VARBIND_NO_SUCH_OBJ")) {
            return false;
        }
        return true;
    }

    /**
     * Builds the exception's toString followed by one line per stack frame: a newline, a tab, then
     * "at" with class.method(file.line), using a dot between the file name and the line number.
     * Any exception raised while building is swallowed, and the text built so far is returned.
     */
    public static String exceptionToString(Exception e) {
        String exceptionString = e.toString();

        try {
            for (int i = 0; i < e.getStackTrace().length; i++) {
                StackTraceElement st = e.getStackTrace()[i];
                exceptionString = exceptionString + "\n\t at " + st.getClassName() + "." + st.getMethodName() + "(" +
                        st.getFileName() + "." + st.getLineNumber() + ")";
            }
        } catch (Exception ex) {
        }
        return exceptionString;
    }
}
