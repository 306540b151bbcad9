/*
 * Reads and changes port security, MAC lockout and DHCP snooping settings on a device over SNMP,
 * and lists its Ethernet interfaces. The methods that talk to the device each call open, build a
 * request from m_snmp and m_ftarget, do a get, set or table walk, and call close before returning.
 * MAC addresses move between two forms through the private helpers getMacOid and getMacString:
 * dashed hex text such as "001a2b-3c4d5e" and dotted decimal OID parts such as "0.26.43.60.77.94".
 * A main method runs the DHCP snooping calls against one address.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * <p/>
 * <p>Title: </p>
 * <p>Description: AlphanitySecurityDriver will get the Port vise MAC Address details from the Alphanity APs</p>
 */
public class AlphanitySecurityDriver extends AbstractAccessMgrDriver {


    /**
     * Column OIDs are built by appending to the enterprise prefix; the per-port columns are later
     * given the suffix ".1." plus an interface index.
     */
    public static final String HP_OID = ".1.3.6.1.4.1.11";
    public static final String HP_NM_OID = HP_OID + ".2";
    public static final String HP_SECURE_PORT_TABLE_OID = HP_NM_OID + ".14.2.10.3";
    public static final String HP_SECURE_CONFIG_ADDRESS_TABLE_OID = HP_NM_OID + ".14.2.10.4";
    public static final String OID_hpSecPtPortIndex = HP_SECURE_PORT_TABLE_OID + ".1.2";
    public static final String OID_hhpSecPtAddressLimit = HP_SECURE_PORT_TABLE_OID + ".1.3";
    public static final String OID_hpSecPtLearnMode = HP_SECURE_PORT_TABLE_OID + ".1.4";
    public static final String OID_hpSecPtPreventEavesdrop = HP_SECURE_PORT_TABLE_OID + ".1.5";
    public static final String OID_hpSecPtAlarmEnable = HP_SECURE_PORT_TABLE_OID + ".1.6";
    public static final String OID_hpSecPtIntrusionFlag = HP_SECURE_PORT_TABLE_OID + ".1.7";
    public static final String OID_hpSecCfgStatus = HP_SECURE_CONFIG_ADDRESS_TABLE_OID + ".1.4";
    public static final String OID_mib2 = ".1.3.6.1.2.1";
    public static final String OID_enterprises = ".1.3.6.1.4.1";

    /**
     * IF_INDEX and IF_TYPE are interface-table columns that getDevicePhysicalPorts walks together,
     * and ETHERNET_CSMACD is the ifType value that method keeps.
     */
    public static final String IF_INDEX = OID_mib2 + ".2.2.1.1";
    public static final String IF_TYPE = OID_mib2 + ".2.2.1.3";
    public static final int ETHERNET_CSMACD = 6;
    /**
     * Text searched for in SNMP error messages so the DHCP snooping methods can tell a missing
     * object from other failures.
     */
    public static final String VARBIND_NO_SUCH_OBJ = "VARBIND_NO_SUCH_OBJ";
    public static final String OID_hpicfBridgeGvrpRestrictedVlanReg = ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.2.1.1.1";
    /**
     * Base OID of the DHCP snooping switch; callers append ".0" to address its single instance.
     */
    public static String OID_hpicfDhcpSnoopEnable = "1.3.6.1.4.1.11.2.14.11.5.1.34.1.1.1.1";

    private PropertyDB m_privateData;


    public AlphanitySecurityDriver() {

    }

    /**
     * Only stores the given properties; no device is contacted.
     */
    public void initialize(PropertyDB privateData) {
        m_privateData = privateData;

    }

    /**
     * Accepts every device without looking at devInfo.
     */
    public boolean myDevice(DeviceDataIF devInfo) {
        return true;
    }

    public int getVersion() {
        return 1;
    }

    /**
     * No CLI session is offered: openCLISession returns null, and the keep-alive, set and close
     * session methods do nothing.
     */
    public AbstractCliSession openCLISession(DevID devId, int intTimeout)
            throws IOException {
        return null;
    }

    public void keepCLISessionAlive(boolean isKeepAlive) {
    }

    public void setCLISession(AbstractCliSession CliSession) {
    }

    public void closeCLISession() {
    }

    /**
     * Delegates unchanged to the parent driver.
     */
    public HashMap getPortIndexDescrMap() throws Exception {
        return super.getPortIndexDescrMap();
    }

    /**
     * The port index is always set on the result. The limit, learn mode, alarm and intrusion
     * values are filled only when the first get succeeds, and the configured MAC list only when
     * the walk also succeeds and returns at least one row. Any exception closes the session and is
     * rethrown.
     */
    public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception {
        PortSecurityInfo portSecurityInfo = null;
        open(devId);
        try {
        portSecurityInfo = new PortSecurityInfo();
        portSecurityInfo.setPortIndex(ifIndex);

        Msg reqMsg = m_snmp.createMsg(m_ftarget);
        Pdu pdu = reqMsg.getPdu();
        // Each column is asked for at row ".1.<ifIndex>". The response is read by position, so the
        // order of these four addOid calls must match getVal(0) to getVal(3) below.
        pdu.addOid(OID_hhpSecPtAddressLimit + ".1." + ifIndex);
        pdu.addOid(OID_hpSecPtLearnMode + ".1." + ifIndex);
        pdu.addOid(OID_hpSecPtAlarmEnable + ".1." + ifIndex);
        pdu.addOid(OID_hpSecPtIntrusionFlag + ".1." + ifIndex);

        Msg msgResp = m_snmp.get(m_ftarget, reqMsg);
        // A failed get leaves only the port index set and skips the address-table walk.
        if (!msgResp.isOk())
            close();
        else {
            portSecurityInfo.setAddressLimit(msgResp.getPdu().getVal(0).asInt());
            portSecurityInfo.setLearnMode(msgResp.getPdu().getVal(1).asInt());
            portSecurityInfo.setAlarmEnable(msgResp.getPdu().getVal(2).asInt());
            portSecurityInfo.setIntrusionFlag(msgResp.getPdu().getVal(3).asInt());


            reqMsg = m_snmp.createMsg(m_ftarget);
            pdu = reqMsg.getPdu();
            String strStatusOid = OID_hpSecCfgStatus + ".1." + String.valueOf(ifIndex); // Index is the MacAddres OID
            pdu.addOid(strStatusOid);
            WalkTable walk = m_snmp.walk(m_ftarget, reqMsg);
            // A null walk is handled like an error end message: the session is closed and no MAC
            // list is set.
            if (walk == null)
                close();
            else {
                if (!walk.getEndMsg().isOk()) {
                    close();
                } else {
                    // Each returned message is one row; the last six numbers of its OID are the MAC
                    // address, written by getMacString as "0a1b2c-3d4e5f".
                    int len = walk.getNumMsgs();
                    if (len > 0) {
                        String[] strMacAddressList = new String[len];
                        strMacAddressList = new String[len];
                        for (int r = 0; r < len; r++) {
                            String portStatusOid = walk.getOid(r, 0).asOidString();
                            String[] ids = portStatusOid.split("\\.");
                            // getMacString looks for "4095." and drops the last dotted part, so
                            // the six octets are wrapped in that prefix and a ".0" suffix. For
                            // example, an OID ending "...0.26.43.60.77.94" becomes
                            // "4095.0.26.43.60.77.94.0" and then "001a2b-3c4d5e". Each row OID
                            // needs at least six parts for copyOfRange.
                            String macAddress = getMacString("4095." + String.join(".", java.util.Arrays.copyOfRange(ids, ids.length - 6, ids.length)) + ".0");

                            strMacAddressList[r] = macAddress;
                        }
                        portSecurityInfo.setConfiguredMacAddresses(strMacAddressList);
                    }
                }
            }
            close();
        }
        } catch (Exception e) {
            // Closes before rethrowing, so the caller gets the original exception from the get,
            // the walk or the conversion.
            close();
            throw e;
        }
        return portSecurityInfo;
    }

    /**
     * Returns, in walk order, the interface indexes whose ifType is 6. Any failure, including a
     * null walk (timeout) or an error end message, reaches the caller as an IOException that
     * carries only the cause's message.
     */
    public int[] getDevicePhysicalPorts(DevID devId)
            throws IOException {
        int[] ifIndexList = null;
        try {

            open(devId);
            Msg reqMsg = m_snmp.createMsg(m_ftarget);
            Pdu ifPdu = reqMsg.getPdu();
            ifPdu.addOid(IF_INDEX);
            ifPdu.addOid(IF_TYPE);

            WalkTable walk = m_snmp.walk(m_ftarget, reqMsg);

            if (walk == null) {
                close();
                throw new IOException("Timed out");
            }
            if (!walk.getEndMsg().isOk()) {
                close();
                throw new IOException(walk.getEndMsg().getErrString());
            }
            int len = walk.getNumMsgs();
            // The array is sized for every row and then cut to the i Ethernet entries. For
            // example, rows with types 6, 24 and 6 give i = 2 and an array of two indexes.
            ifIndexList = new int[len];
            int i = 0;
            for (int k = 0; k < len; k++) {
                int ifIndex = walk.getVal(k, 0).asInt();
                int ifType = walk.getVal(k, 1).asInt();
                if (ifType == ETHERNET_CSMACD) {
                    ifIndexList[i] = ifIndex;
                    i++;
                }
            }
            // keep only the ethernet ports found
            ifIndexList = java.util.Arrays.copyOf(ifIndexList, i);
        } catch (Exception ex) {
            throw new IOException(ex.getMessage());
        } finally {
            // Closes on every exit path, success or failure, provided m_snmp is set.
            if (m_snmp != null)
                close();
        }
        return ifIndexList;
    }

    /**
     * Forwards to m_trc only when a tracer has been set; otherwise the message is dropped.
     */
    protected void stackTrace(int severity, String msg, Throwable t) {
        if (m_trc != null)
            m_trc.stackTrace(severity, msg, t);
    }

    /**
     * Uses the tracer passed in rather than m_trc.
     */
    protected void trace(int severity, String content, TracerIF traceObj) {
        if (traceObj != null)
            traceObj.trace(severity, content);
    }

    public void setTracer(TracerIF tracer) {
        this.m_trc = tracer;
    }

    /**
     * Tracer shared by both trace overloads that use it and by stackTrace; it is null until
     * setTracer is called.
     */
    private TracerIF m_trc = null;


    /**
     * Columns of the dot1q static unicast table. This driver indexes its rows as "4095", the six
     * decimal MAC octets, then "0".
     */
    public final static String OID_dot1qStaticUnicastAllowedToGoTo = ".1.3.6.1.2.1.17.7.1.3.1.1.3";
    public final static String OID_dot1qStaticUnicastStatus = ".1.3.6.1.2.1.17.7.1.3.1.1.4";

    /**
     * Status values written to OID_dot1qStaticUnicastStatus: PERMANENT adds a lockout entry and
     * INVALID removes one. getMacsLockedout counts only PERMANENT rows.
     */
    public final static int PERMANENT = 3;
    public final static int INVALID = 2;

    /**
     * Check whether this type of devices can support Mac-Lockout feature.
     *
     * @param devID
     * @throws Exception
     * @return boolean
     */
    public boolean isMacLockoutSupported(DevID devID) throws Exception {

        // Support is assumed until a walk of the allowed-to-go-to column ends in error or returns
        // null. An IOException is only traced and leaves result true, and close follows in both
        // cases.
        boolean result = true;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_dot1qStaticUnicastAllowedToGoTo);
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk())
                result = false;
            if (walk == null)
                result = false;
        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: isMacLockoutSupported: snmp timeout " + devID.toString());
        }
        close();
        return result;

    }

    /**
     * Set the mac-lockout on the device.
     *
     * @param devID
     * @param mac
     * @throws Exception
     * @return boolean
     */
    public boolean lockoutMac(DevID devID, String mac) throws Exception {

        // Writes PERMANENT to the status entry for mac in a single set. Returns true only for an
        // OK response. An IOException is traced and gives false, while a NumberFormatException
        // from getMacOid passes to the caller after close.
        boolean result = false;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            String oid = getMacOid(mac);
            // When getMacOid gives an empty string, no binding is added before the set.
            if (oid != null && oid.length() > 0) {
                // For example, "001a2b-3c4d5e" gives OID_dot1qStaticUnicastStatus +
                // ".4095.0.26.43.60.77.94.0".
                String OID_dot1qStaticUnicastStatusIndex = OID_dot1qStaticUnicastStatus + ".4095." + oid.trim() + ".0";
                req.getPdu().addVB(OID_dot1qStaticUnicastStatusIndex, new com.procurve.netmgmt.core.fsnmp.AsnObj(PERMANENT));
            }
            Msg resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5, "MacLockoutWiredDevices: lockoutMac: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: lockoutMac: snmp timeout " + devID.toString());
        } finally {
            close();
        }

        return result;

    }

    /**
     * Remove a mac from lockout list on the device.
     *
     * @param devID
     * @param mac
     * @throws Exception
     * @return boolean
     */

    public boolean unLockMac(DevID devID, String mac) throws Exception {

        // Works like lockoutMac but writes INVALID to remove the entry, with the same rules for
        // results and errors.
        boolean result = false;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            String oid = getMacOid(mac);
            if (oid != null && oid.length() > 0) {
                String OID_dot1qStaticUnicastStatusIndex = OID_dot1qStaticUnicastStatus + ".4095." + oid.trim() + ".0";
                req.getPdu().addVB(OID_dot1qStaticUnicastStatusIndex, new com.procurve.netmgmt.core.fsnmp.AsnObj(INVALID));
            }
            Msg resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5, "MacLockoutWiredDevices: unLockMac: deleting mac for lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: unLockMac: snmp timeout " + devID.toString());
        } finally {
            close();
        }

        return result;

    }

    /**
     * Remove a set of macs from lockout list on the device.
     *
     * @param mac
     * @param devID
     * @throws Exception
     * @return boolean
     */
    public boolean unLockMac(DevID devID, String[] mac) throws Exception {

        // All MACs go into one set request, so a single response and a single boolean cover the
        // whole batch.
        boolean result = false;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            for (int i = 0; i < mac.length; i++) {
                String oid = getMacOid(mac[i]);
                if (oid != null && oid.length() > 0) {
                    String OID_dot1qStaticUnicastStatusIndex = OID_dot1qStaticUnicastStatus + ".4095." + oid.trim() + ".0";
                    req.getPdu().addVB(OID_dot1qStaticUnicastStatusIndex, new com.procurve.netmgmt.core.fsnmp.AsnObj(INVALID));
                }
            }
            Msg resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5, "MacLockoutWiredDevices: unLockMac: deleting mac failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: unLockMac: snmp timeout " + devID.toString());
        } finally {
            close();
        }

        return result;

    }

    /**
     * Set a set of macs on the device for lockout.
     *
     * @param mac
     * @param devID
     * @throws Exception
     * @return boolean
     */
    public boolean lockoutMac(DevID devID, String[] mac) throws Exception {

        // Batch form of lockoutMac, built as one request in the same way as the batch unLockMac.
        boolean result = false;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            for (int i = 0; i < mac.length; i++) {
                String oid = getMacOid(mac[i]);
                if (oid != null && oid.length() > 0) {
                    String OID_dot1qStaticUnicastStatusIndex = OID_dot1qStaticUnicastStatus + ".4095." + oid.trim() + ".0";
                    req.getPdu().addVB(OID_dot1qStaticUnicastStatusIndex, new com.procurve.netmgmt.core.fsnmp.AsnObj(PERMANENT));
                }
            }
            Msg resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5, "MacLockoutWiredDevices: lockoutMac: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: lockoutMac: snmp timeout " + devID.toString());
        } finally {
            close();
        }

        return result;

    }

    /**
     * Get the number of macs on a device that are locked out.
     *
     * @param devID
     * @throws Exception
     * @return int
     */
    public int getLockedoutMacCount(DevID devID) throws Exception {

        // Counts the PERMANENT rows that getMacsLockedout reports. The count is 0 when the device
        // can't be read, because that method then returns an empty array.
        int result = 0;
        String[] macList = getMacsLockedout(devID);
        if (macList != null)
            result = macList.length;
        return result;

    }

    /**
     * This will go the device and determine if a mac address is locked out or not.
     *
     * @param devID
     * @param mac
     * @throws Exception
     * @return boolean
     */
    public boolean isMacLockedout(DevID devID, String mac) throws Exception {

        // Case is ignored but format is not: mac must be in the dashed form getMacString produces,
        // such as "001a2b-3c4d5e", to match.
        boolean result = false;
        String[] macList = getMacsLockedout(devID);
        if (macList != null) {
            for (int i = 0; i < macList.length; i++) {
                if (macList[i].equalsIgnoreCase(mac)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Get the list of macs locked out from the given device.
     *
     * @param devID
     * @throws Exception
     * @return String[]
     */
    public String[] getMacsLockedout(DevID devID) throws Exception {

        // Collects the MACs of rows whose status is PERMANENT. An error end message is only
        // reported through stackTrace, and the rows received are still read; a null walk counts as
        // a timeout. After a timeout the list stays empty, so the method returns an empty array
        // rather than null.
        String[] result = null;
        java.util.Vector macList = new java.util.Vector();
        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_dot1qStaticUnicastAllowedToGoTo);
            pdu.addOid(OID_dot1qStaticUnicastStatus);
            WalkTable walk = m_snmp.walk(m_ftarget, req);
            if (walk != null && !walk.getEndMsg().isOk())
                stackTrace(5, "MacLockoutWiredDevices: getMacsLockedout: Accessing Q-Bridge MIB MAc-Lockout Table: Failure: " + devID.toString()
                        , new IOException(walk.getEndMsg().getErrString()));
            if (walk == null) {
                stackTrace(5, "MacLockoutWiredDevices: getMacsLockedout: Device Timeout: Failure: " + devID.toString()
                        , null);
                throw new IOException("Timed out");
            }
            int rows = walk.getNumRows();
            int cols = walk.getNumCols();
            for (int r = 0; r < rows; r++) {
                // Column 0 carries the MAC in its OID index, and column 1 holds the status value.
                String macObj = walk.getOid(r, 0).asOidString();
                int iStatus = walk.getVal(r, 1).asInt();
                String mac = getMacString(macObj);
                if (iStatus == PERMANENT && mac != null && mac.length() > 0)
                    macList.add(mac);
            }
        } catch (java.io.IOException ioe) {
            trace(5, "MacLockoutWiredDevices: getMacsLockedout: snmp timeout " + devID.toString());
        } finally {
            close();
        }
        result = new String[macList.size()];
        for (int i = 0; i < macList.size(); i++)
            result[i] = (String) macList.elementAt(i);
        return result;

    }

    /**
     * A MAC-adress is appended in the OID, extract a MAC address out of that string.
     *
     * @param macObj
     * @return String
     */
    private String getMacString(String macObj) {

        // Takes the text after "4095." and drops the final dotted part, then writes each decimal
        // octet as two hex digits. For example, "...4095.0.26.43.60.77.94.0" gives "001a2b3c4d5e"
        // and then "001a2b-3c4d5e". If parsing fails, whatever digits were built so far are
        // returned. The dash is inserted only when exactly twelve hex digits result.
        String result = "";
        try {
            result = macObj.substring(macObj.indexOf("4095.") + 5, macObj.lastIndexOf("."));
            StringTokenizer st = new StringTokenizer(result, ".");
            result = "";
            while (st.hasMoreElements()) {
                int i = new Integer(st.nextToken()).intValue();
                if (i < 16)
                    result += "0" + Integer.toHexString(i);
                else
                    result += Integer.toHexString(i);
            }
        } catch (Exception e) {
        }
        if (result.length() == 12)
            result = result.substring(0, 6) + "-" + result.substring(6, 12);
        return result;

    }

    /**
     * Convert a MAC into an OID string.
     *
     * @param macAddress
     * @return String
     */
    private String getMacOid(String macAddress) {

        // Removes dashes and turns each pair of hex digits into a decimal number, joining them
        // with dots. For example, "001a2b-3c4d5e" gives "0.26.43.60.77.94". An odd trailing digit
        // is dropped, empty input gives "", and a non-hex pair throws NumberFormatException.
        String octetString = "";
        macAddress = macAddress.replaceAll("-", "");
        int to = macAddress.length() / 2;
        for (int i = 0; i < to; i++) {
            int octet = Integer.parseInt(macAddress.substring(0, 2).trim(), 16);
            // No dot follows the last octet.
            if (i != to - 1)
                octetString += new Integer(octet).toString() + ".";
            else
                octetString += new Integer(octet).toString();
            macAddress = macAddress.substring(2, macAddress.length());
        }

        return octetString;

    }


    /**
     * Redirects output to temp.log first, so every printed line goes there. The first argument is
     * used as the device address, or a default if none is given, with "public" as both community
     * names. Snooping state is printed before enabling, after enabling, and after disabling.
     */
    public static void main(String[] args) throws Exception {
        setLogger();
        try {
            java.net.InetAddress addr = java.net.InetAddress.getByName(args.length > 0 ? args[0] : "203.0.113.250");
            DevID devid = new DevID(addr, null);
            devid.setSnmpWriteCommName("public");
            devid.setSnmpReadCommName("public");

            AlphanitySecurityDriver al = new AlphanitySecurityDriver();
            TracerIF tr = new RunnerTracer();
            al.setTracer(tr);
            System.out.println("m_accessInfoDriver.isDHCPSnoopEnabled(devid);" + al.isDHCPSnoopEnabled(devid));

            al.setDHCPSnoopStatus(devid, true);
            System.out.println("m_accessInfoDriver.setDHCPSnoopStatus(devid,true)");
            System.out.println("m_accessInfoDriver.isDHCPSnoopEnabled(devid);" + al.isDHCPSnoopEnabled(devid));

            al.setDHCPSnoopStatus(devid, false);
            System.out.println("m_accessInfoDriver.isDHCPSnoopEnabled(devid);" + al.isDHCPSnoopEnabled(devid));


        } catch (java.net.UnknownHostException e) {
            System.out.println(StringException(e));
        } catch (Exception e) {
            System.out.println(StringException(e));
        }
    }

    protected void trace(int severity, String content) {
        if (m_trc != null)
            m_trc.trace(severity, content);
    }

    /**
     * Tracer used by main that prints to standard output.
     */
    private static class RunnerTracer implements TracerIF {
        public void trace(int severity, String content) {
            System.out.println(content);
        }

        public void stackTrace(int severity, String msg, Throwable t) {
            System.out.println(msg);
            t.printStackTrace();
        }
    }

    /**
     * Reads the single snooping instance and returns true only for the value 1. An error response
     * is thrown inside the try so that the catch handles it. A message containing
     * VARBIND_NO_SUCH_OBJ becomes "No Support for DHCPSnooping", and any other failure returns
     * false.
     */
    public boolean isDHCPSnoopEnabled(DevID devid) throws Exception {
        trace(5, "Entering isDHCPSnoopEnabled " + devid);
        int dhcpSnoopStatus = 0;

        try {

            open(devid);
            Msg req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addOid(OID_hpicfDhcpSnoopEnable + ".0");
            Msg resp = m_snmp.get(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "Error in response !!!  " + resp.getErrString() + "for " + devid.toString());
                throw new Exception(resp.getErrString());
            } else {
                dhcpSnoopStatus = resp.getPdu().getVal(0).asInt();
                if (dhcpSnoopStatus != 1)
                    return false;
                else
                    return true;
            }
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().indexOf(VARBIND_NO_SUCH_OBJ) != -1)
                throw new Exception("No Support for DHCPSnooping on " + devid);
            return false;
        } finally {
            close();
        }
    }

    public void setDHCPSnoopStatus(DevID devid, boolean dhcpSnoop) throws Exception {
        trace(5, "Entering setDHCPSnoopStatus " + devid);
        int dHCPSnoopStatus = 0;

        // 1 enables snooping and 2 disables it; isDHCPSnoopEnabled reads only 1 as enabled.
        dHCPSnoopStatus = (dhcpSnoop) ? 1 : 2;
        try {
            open(devid);
            Msg req = m_snmp.createMsg(m_ftarget);
            req.getPdu().addVB(OID_hpicfDhcpSnoopEnable + ".0", new com.procurve.netmgmt.core.fsnmp.AsnObj(dHCPSnoopStatus));
            Msg resp = m_snmp.set(m_ftarget, req);
            if (!resp.isOk()) {
                trace(5, "Error in response !!!  " + resp.getErrString() + "for " + devid.toString());
                throw new Exception(resp.getErrString());
            }
        } catch (Exception e) {
            // A no-such-object reply becomes "No Support for DHCPSnooping"; other failures are
            // passed on as they are.
            if (e.getMessage() != null && e.getMessage().indexOf(VARBIND_NO_SUCH_OBJ) != -1)
                throw new Exception("No Support for DHCPSnooping on " + devid);
            throw e;
        } finally {
            close();
        }


    }

    /**
     * Starts with e.toString() and adds one "\n\t at Class.method(File.java.42)" line per stack
     * frame, with file and line joined by a dot. If an error occurs while formatting, the text
     * built so far is returned.
     */
    public static String StringException(Exception e) {
        String exceptionString = "";
        try {
            exceptionString = exceptionString + e.toString();
            for (int i = 0; i < e.getStackTrace().length; i++) {
                StackTraceElement st = e.getStackTrace()[i];
                exceptionString = exceptionString + "\n\t at " + st.getClassName() + "." + st.getMethodName() + "(" + st.getFileName() + "." + st.getLineNumber() + ")";
            }
        } catch (Exception ex) {
        }
        return exceptionString;
    }


    /**
     * Replaces System.out with temp.log in the working directory. If the file can't be opened, the
     * error is printed to the unchanged System.out.
     */
    public static void setLogger() {
        try {
            java.io.PrintStream pos = new java.io.PrintStream(new java.io.FileOutputStream("temp.log"));
            System.setOut(pos);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
