/*
 * Manages security settings on wireless controller devices over SNMP. It keeps a per-MAC deny list
 * in the station association ACL table, writes per-SSID WLAN, authentication, encryption and
 * hotspot settings, and reads RADIUS server settings. Each public operation that talks to the
 * device first calls open(devID), then uses the inherited m_snmp session and m_ftarget, and calls
 * close() on its normal paths, so the private helpers expect a session that is already open.
 * Locking a MAC walks the ACL table, moves every row to a higher index and writes a deny row at
 * the freed lowest index. Unlocking walks the table again and destroys, narrows or splits the deny
 * rows that cover the MAC. setAccessParams turns a nested map of per-SSID values into up to four
 * SNMP set batches per SSID, collects every validation and device error, and throws them together
 * at the end.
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
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

	/**
	 * Extends the generic <code>AbstractAccessMgrDriver</code> to implement the
	 * Security Accessmgr driver for the Procurve Wireless exchange branch
	 * devices based on tokster architecture. This driver processes certain PCM
	 * security objects/characteristics supported by the Wireless Exchange
	 * branch devices.
	 * 
	 */
public class WesmSecurityDriver_Tokster extends AbstractAccessMgrDriver  {

	// Private data passed in on initialization
	private PropertyDB m_privateData;

	// Tracer Object
	private TracerIF m_trc = null;
	
	// hpicfWsmWsCcRfStationAssocAclTable ID
	public static final String OID_hpicfWsmWsCcRfStationAssocAclEntry = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.13.1.1";
	/**
	 * Each column OID is the entry OID plus a column number, and one cell is addressed by
	 * appending "." and the row index, so OID_hpicfWsmWsCcRfStationAssocAclMode + ".3" is the mode
	 * of row 3. The lockout code walks the mode, starting MAC, ending MAC, wlans and row status
	 * columns together. WalkTable columns 0 to 4 therefore follow the order in which those OIDs
	 * are added.
	 */
	public static final String OID_hpicfWsmWsCcRfStationAssocAclIndex = OID_hpicfWsmWsCcRfStationAssocAclEntry + ".1";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclMode = OID_hpicfWsmWsCcRfStationAssocAclEntry + ".2";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclStartingMac = OID_hpicfWsmWsCcRfStationAssocAclEntry
			+ ".3";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclEndingMac = OID_hpicfWsmWsCcRfStationAssocAclEntry
			+ ".4";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclWlans = OID_hpicfWsmWsCcRfStationAssocAclEntry
			+ ".5";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclRowStatus = OID_hpicfWsmWsCcRfStationAssocAclEntry
			+ ".6";
	/**
	 * Standard SNMP RowStatus values for the row-status column. CREATE_AND_GO creates a row that
	 * does not exist yet, ACTIVE puts an existing row in service, and DESTROY deletes a row.
	 */
	public static final int CREATE_AND_GO = 4;
	public static final int ACTIVE = 1;
	public static final int DESTROY = 6;
	/**
	 * Values of the ACL mode column. isMacAlreadyLocked reads the first matching row with DENY as
	 * locked and one with ALLOW as not locked, and the count and list queries keep only DENY rows.
	 */
	public static final int DENY = 2;
	public static final int ALLOW = 1;
	
	// for hpicfWsmWsCcRfStationDisassociateNow
	public static final int DO_ACTION_NOW = 1;

	// authentication options
	public static final int AUTH_NONE = 1;
	/**
	 * setAccessParams accepts only these five authentication codes and writes the received code
	 * unchanged; any other integer becomes an error entry for that SSID. AUTH_8021x_EAP and
	 * AUTH_HOTSPOT also decide whether the RADIUS, server retry and server timeout values go to
	 * the EAP columns or to the hotspot columns.
	 */
	public static final int AUTH_8021x_EAP = 2;
	public static final int AUTH_KERBEROS = 3;
	public static final int AUTH_HOTSPOT = 4;
	public static final int AUTH_MACAUTH = 5;
	
	// hpicfWsmWsCcRfWlanTable ID
	public static final String OID_hpicfWsmWsCcRfWlanEnable = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.2";
	/**
	 * Per-SSID WLAN columns, addressed by appending "." and an SSID index from getPortIndices. The
	 * ones setAccessParams writes go out in its first set batch for each SSID.
	 */
	public static final String OID_hpicfWsmWsCcRfWlanDisallowMuToMu = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.6";
	public static final String OID_hpicfWsmWsCcRfWlanSecBeacon = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.7";
	public static final String OID_hpicfWsmWsCcRfWlanVoicePrioritization = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.8";
	public static final String OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.9";
	public static final String OID_hpicfWsmWsCcRfWlanMulticastAddr1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.10";
	public static final String OID_hpicfWsmWsCcRfWlanMulticastAddr2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.11";
	public static final String OID_hpicfWsmWsCcRfWlanWeight = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.12";
	public static final String OID_hpicfWsmWsCcRfWlanWmmEnable = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.13";
	public static final String OID_hpicfWsmWsCcRfWlanSvpEnable = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.14";
	public static final String OID_hpicfWsmWsCcRfWlanAuthentication = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.15";
	public static final String OID_hpicfWsmWsCcRfWlanEncryptionMap = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.16";
	public static final String OID_hpicfWsmWsCcRfWlanBcastEnc = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.17";
	public static final String OID_hpicfWsmWsCcRfWlanMuIdleTime = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.1.1.20";

	// hpicfWsmWsCcRfWlanAuthEapTable ID
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.1";
	/**
	 * Per-SSID EAP columns. showRadius hands the IP, port and secret OIDs of both servers to
	 * WirelessRadiusInfoRetriever. setAccessParams writes this group in its second batch, and it
	 * writes the server and supplicant-retry values here only when authType is AUTH_8021x_EAP.
	 */
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.6";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapSuppRetries = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.7";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapSuppTimeout = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.8";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapServerRetries = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.9";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapServerTimeout = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.10";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapReauth = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.11";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapReauthTimeout = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.2.1.1.12";

	// hpicfWsmWsCcRfWlanEncTable ID
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.2.1.1";
	/**
	 * Encryption columns for the two WEP key sets and for the TKIP/CCMP settings, all written in
	 * the third set batch of setAccessParams. A WEP key string is sent only if it has exactly 13
	 * characters for the 128 set or 5 for the 64 set.
	 */
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.2.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.2.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key3 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.2.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key4 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.2.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.3.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.3.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.3.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey3 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.3.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey4 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.3.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpPassphrase = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKey = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyInterval = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.6";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.12.3.4.1.7";

	// hpicfWsmWsCcRfHotspotTable ID - hpicfWsmWsCcRfHotspotTable
	public static final String OID_hpicfWsmWsCcRfHotspotServerIp1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.1";
	/**
	 * Hotspot server columns take the same RADIUS, retry and timeout keys as the EAP columns;
	 * setAccessParams writes here instead when authType is AUTH_HOTSPOT. The page location column
	 * is written in the fourth batch together with the page texts.
	 */
	public static final String OID_hpicfWsmWsCcRfHotspotServerPort1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.2";
	public static final String OID_hpicfWsmWsCcRfHotspotServerSecret1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.3";
	public static final String OID_hpicfWsmWsCcRfHotspotServerIp2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.4";
	public static final String OID_hpicfWsmWsCcRfHotspotServerPort2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.5";
	public static final String OID_hpicfWsmWsCcRfHotspotServerSecret2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.6";
	public static final String OID_hpicfWsmWsCcRfHotspotServerRetries = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.7";
	public static final String OID_hpicfWsmWsCcRfHotspotServerTimeout = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.8";
	public static final String OID_hpicfWsmWsCcRfHotspotPageLocation = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.1.1.9";

	// hpicfWsmWsCcRfHotspotPageTable ID
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageTitle = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.2";
	/**
	 * Page text columns take one more sub-index. setAccessParams writes each of them as three
	 * cells, portIndex plus ".1", ".2" and ".3", taken from a three-element String array. The
	 * external page URL is the exception and is written as a single cell.
	 */
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageHeader = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.3";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageDescr = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.4";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageFooter = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.5";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.6";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2 = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.7";
	public static final String OID_hpicfWsmWsCcRfHotspotExtPageUrl = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.2.1.8";

	// hpicfWsmWsCcRfHotspotIpTable ID
	public static final String OID_hpicfWsmWsCcRfHotspotWhiteIpAddr = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.17.3.1.2";

	// hpicfWsmWsCcRfStationTable ID
	public static final String OID_hpicfWsmWsCcRfStationDisassociateNow = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.11.3.1.19";
	/**
	 * reauthenticateRadioClients reads this column to test whether a station row exists for a
	 * client, then writes DO_ACTION_NOW to the DisassociateNow column of the same row. Both are
	 * indexed by ".6." followed by the MAC's decimal octets as built by convertMAC.
	 */
	public static final String OID_hpicfWsmWsCcRfStationMac = ".1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.11.3.1.1";

	// wlan mask of an acl that applies to all SSIDs
	private static final String SSID_NO = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
	

	/**
	 * Initializes the driver
	 */
	public void initialize(PropertyDB ptPd)
	{
		m_privateData = ptPd;
	}

	/**
	 * This function is to check whether the Device provided match or not; for
	 * this driver it always matches.
	 * 
	 */
	public boolean myDevice(DeviceDataIF devIf)
	{
		// The argument is never read, so any DeviceDataIF, including null, is accepted.
		return true;
	}

	/**
	 * Returns the version of the driver
	 */
	public int getVersion()
	{
		return 1;
	}

	/**
	 * Stack trace for debugging purpose
	 * 
	 * @param severity
	 * @param msg
	 * @param t
	 */
	protected void stackTrace(int severity, String msg, Throwable t)
	{
		// Tracing stays silent until setTracer has supplied a tracer, so messages produced before
		// that are dropped.
		if (m_trc != null) {
			m_trc.stackTrace(severity, msg, t);
		}
	}

	/**
	 * Puts down trace information based on the severity
	 * 
	 * @param severity
	 * @param content
	 * @param traceObj
	 */
	protected void trace(int severity, String content, TracerIF traceObj)
	{
		// Logs to the tracer passed in rather than to m_trc, and does nothing when that tracer is
		// null.
		if (traceObj != null) {
			traceObj.trace(severity, content);
		}
	}

	/**
	 * Set the tracer object for tracing purpose
	 */
	public void setTracer(TracerIF t)
	{
		// stackTrace and the two-argument trace both read m_trc, so the tracer set here serves
		// every later lockout, query and setAccessParams call.
		m_trc = t;
	}

	// methods for performing mac lockout

	/**
	 * This method validates if the device supports Mac Lockout functionality
	 * 
	 * @param devID
	 *            (DevID object)
	 * @return boolean
	 */
	public boolean isMacLockoutSupported(DevID devID) throws Exception {
		
		// Starts true and is cleared on any sign that the ACL table cannot be walked: a null walk,
		// a walk whose end message is not OK, or an SNMP IOException.
		boolean result = true;
		
		try {
			// opening snmp connection
			open(devID);
			
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();

		    // Only the entry OID is walked, which is enough to see whether the device answers for
		    // the ACL table; the content of the rows is not examined.
		    pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEntry);  

			WalkTable walk = m_snmp.walk(m_ftarget, req);
			// return result false if SNMP walk fails
			if (walk != null && !walk.getEndMsg().isOk()) {
				result = false;
			}
			if (walk == null) {
				result = false;
			}
		} catch (IOException ioe) {
			// SNMP Timeout
			trace(
					5,
					"MacLockoutWESMDevices: isMacLockoutSupported: snmp timeout "
							+ devID.toString());
			result = false;

		}
		// closing the snmp connection

		close();

		return result;
	}
	
    /**
	 * This method locks out mac address from accessing device.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address in all lower case)
	 * @return boolean
	 */
	public boolean lockoutMac(DevID devID, String mac) throws Exception {
		// Stays false if open or an SNMP call throws IOException. Otherwise it first holds the
		// lockout result and then the disassociation result.
		boolean result = false;

		try {
			open(devID);
			this.trace(5, "=======  calling  lockoutMacOnDevice and mac is =  " + mac + "  =====  ");
			// lockoutMacOnDevice puts the MAC in colon form and writes the deny row. It also
			// returns true when the MAC is already locked, so the disassociation step below still
			// runs in that case.
			result = this.lockoutMacOnDevice(devID, mac);

			// Disassociation is tried only after a successful lockout, and its outcome replaces
			// result. A true return therefore means the deny row is in place and any connected
			// client was disassociated; a client that is not connected counts as success.
			this.trace(5, "=======  result for  lockoutMac is =  " + result +  "  =====  ");
						
			// Disassociating the radio client if it's connected
			if(result)
				result = reauthenticateRadioClients(devID, mac);
		}

		catch (IOException ioe) {
			// SNMP Timeout exception
			this.trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
		}
		// close sits outside the try, so it also runs after an IOException from open or from the
		// SNMP calls. Any other exception leaves the method before close is reached.
		close();
		return result;

	}
	
	  /**
	   * This method disassociates the given mac from the radio if it's connected
	   * (radio clients), so that the client has to re-authenticate
	   * 
	   * @param devID(DevID object)
	   * @param mac address
	   */
	private boolean reauthenticateRadioClients(DevID devID, String mac) throws IOException {

			 Msg req = null;
			 Msg resp = null;
			 // Starts true. A client that is not connected, or an exception caught below, leaves
			 // it true; only a rejected disassociate set makes it false.
			 boolean result = true;
			 
			 try {
				 req = m_snmp.createMsg(m_ftarget);
				 resp = null;
				 
				 // Separators are removed before convertMAC, which cuts the 12 hex digits at fixed
				 // positions; for example "00:01:02:03:04:07" becomes "000102030407".
				 mac = mac.replaceAll(":", "").replaceAll("-", "");
				 
				 Pdu pdu = req.getPdu();
				 // These prints go to standard output rather than to the tracer, so they appear
				 // even when no tracer is set.
				 System.out.println("======= mac to be disassociated is  = " + mac + "  =====");
				 // A GET on this client's station MAC cell shows whether the station table holds a
				 // row for it. For MAC 000102030407 the cell is OID_hpicfWsmWsCcRfStationMac +
				 // ".6.0.1.2.3.4.7".
				 pdu.addOid(OID_hpicfWsmWsCcRfStationMac + ".6." +convertMAC(mac));
				 
				 Msg msgResp = m_snmp.get(m_ftarget, req);
				 
				 // A null or failed response is taken to mean the client is not connected, and no
				 // disassociate request is sent.
				 if(msgResp != null && msgResp.isOk()) {
					
					 // A fresh message is built so the GET varbind is not sent again with the
					 // disassociate set.
					 req = m_snmp.createMsg(m_ftarget);
					 System.out.println("======= sending snmp req on  = " + OID_hpicfWsmWsCcRfStationDisassociateNow + ".6." +convertMAC(mac) + "  =====");
					 req.getPdu().addVB(OID_hpicfWsmWsCcRfStationDisassociateNow + ".6." + convertMAC(mac), new AsnObj(DO_ACTION_NOW));
					 
					 resp = m_snmp.set(m_ftarget, req);
					 
					 if (!resp.isOk()) {
							result = false;
							
							 stackTrace(5, "MacLockoutWESMDevices: reauthenticateRadioClients: triggering reauthenticate on radio client during mac-lockout failed: "
										+ devID.toString(), new IOException(resp.getErrString()));
					 }
					 req.getPdu().clearVBs();
				} else {
					this.trace(5, "MacLockoutWESMDevices: reauthenticateRadioClients:" + "Given client with mac " + mac + " is not connected to Tokster");
				}
			 } catch (Exception ioe) {
				
			// SNMP Timeout exception
			this.trace(5, "MacLockoutWESMDevices: reauthenticateRadioClients: snmp timeout " + devID.toString());
			 }
			 
		return result;
	}
	
	/**
	   * This method converts the mac address to snmp readable format
	   * 
	   * @param macStr (mac address)
	   * @return (mac address as dotted decimal octets)
	   */
   private String convertMAC(String macStr) {
	   
	   // Stays empty for a null MAC, and the caller then appends nothing after ".6.".
	   String intformat = new String();
		if (macStr != null) {

			macStr = macStr.replace(":", "").replace("-", "");

			// The 12 hex digits are cut into six pairs at fixed offsets and rejoined with colons
			// so the tokenizer can split them. The last piece takes everything from offset 10 on.
			// Input shorter than 10 digits throws StringIndexOutOfBoundsException.
			macStr = macStr.substring(0, 2) + ":" + macStr.substring(2, 4)
					+ ":" + macStr.substring(4, 6) + ":"
					+ macStr.substring(6, 8) + ":" + macStr.substring(8, 10)
					+ ":" + macStr.substring(10);
			StringTokenizer st = new StringTokenizer(macStr, ":");

			// Each hex pair becomes an unsigned decimal arc and the arcs are joined with dots; for
			// example "00:1a:2b:3c:4d:ff" gives "0.26.43.60.77.255".
			intformat = Integer.toString(Integer.parseInt(st.nextToken(), 16));
			while (st.hasMoreTokens()) {
				intformat = intformat.concat(".");
				intformat = intformat.concat(Integer.toString(Integer.parseInt(
						st.nextToken(), 16)));

			}
		}
		return intformat;

	}

	/**
	 * This is a helper method for lockoutMac.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address in all lower case)
	 * @return boolean
	 */
	private boolean lockoutMacOnDevice(DevID devID, String mac)
			throws IOException {
		
		// Adds one deny entry for a single MAC at the front of the association ACL table. Every
		// existing row is first moved up by one row. The freed lowest index then gets mode DENY,
		// the MAC as both starting and ending address, and the all-SSID wlan mask. Because the new
		// row sits first in walk order, it is the first row isMacAlreadyLocked meets for this MAC.
		// A MAC that is already locked is left alone and reported as true. An IOException is only
		// traced, and whatever result holds at that moment is returned.
		Msg req = null;
		Msg resp = null;
		boolean result = false;
		try {
			
			req = m_snmp.createMsg(m_ftarget);
			resp = null;
			
	       // getMacColonDelim accepts dashed, colon or plain input, so "000102-030407" becomes
	       // "00:01:02:03:04:07" before the existing-lock check and the byte conversion.
	       mac = getMacColonDelim(mac);
			
			// Check if mac is already locked
			if (! isMacAlreadyLocked(devID, mac) ) {
				Pdu pdu = req.getPdu();

				// Add OIDs to the request
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

				// Perform the snmp walk to get the table entries
				WalkTable walk = m_snmp.walk(m_ftarget, req);
				// Stays 1 when the walk fails or the table is empty, so the deny row then goes to
				// index 1. After the loop it holds the index of the lowest existing row, which is
				// the slot freed for the new entry.
				int index = 1;

				// shift the existing entries up by one index if the walk succeeds
				if (walk != null && walk.getEndMsg().isOk()) {
					int rows = walk.getNumRows();
					walk.getNumCols();

					// A new message is needed because req still carries the column OIDs of the
					// walk request.
					req = m_snmp.createMsg(m_ftarget);

					// Rows are moved from the highest index downwards. Each row is then copied
					// into the slot above before the row below it is copied over its old slot; going
					// upwards would overwrite a row before it had been moved. Example: rows at 1,
					// 2 and 3 are copied to 4, 3 and 2 in that order, which frees index 1.
					int prevIndex = -1;
					// Each row moves to the index of the row handled just before it, not to its
					// own index plus one, so gaps in the numbering are kept. Rows at 1, 3 and 5
					// are copied to 6, 5 and 3, and index 1 becomes free.
					for (int r = rows - 1; r >= 0; r--) {
						String oidstr = walk.getOid(r, 0).asOidString();

						// Getting the index value to compute new Oids
						oidstr = oidstr.substring(oidstr.lastIndexOf(".") + 1);
						// The last arc of the mode column's OID is the row index. For example, an
						// OID ending in ".2.7" gives 7, and that row's values are copied to prevIndex.
						index = (new Integer(oidstr)).intValue();
						// Only the highest row moves to a new index, one above its own. Every
						// lower row moves into a slot that already holds a row.
						if (r == rows - 1)
							prevIndex = index + 1;

						// Columns 0 to 4 follow the order of the addOid calls above: mode,
						// starting MAC, ending MAC, wlans, row status.
						int macMode = walk.getVal(r, 0).asInt();
						// The MAC and mask cells are copied as raw bytes, so a moved row keeps
						// exactly the octets it had.
						byte[] startingMac = walk.getVal(r, 1).asBytes();
						byte[] endingMac = walk.getVal(r, 2).asBytes();

						byte[] aclWlans = walk.getVal(r, 3).asBytes();

						int macStatus = walk.getVal(r, 4).asInt();

						// The slot above the highest row does not exist yet, so an active source
						// row gets CREATE_AND_GO there. The other slots already exist and take the
						// source row's own status.
						if (macStatus == ACTIVE && r == rows - 1) {
							req.getPdu().addVB(
									OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
											+ (prevIndex),
									new AsnObj(CREATE_AND_GO));
						} else {
							req.getPdu().addVB(
									OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
											+ (prevIndex),
									new AsnObj(macStatus));
						}
						// This set carries the row status for prevIndex together with the four
						// data cells queued at the end of the previous iteration for the slot
						// above. Each moved row's values therefore reach the device in the same
						// request as the status of the next lower slot.
						resp = m_snmp.set(m_ftarget, req);
						// return false if the set operation fails
						{
							if (!resp.isOk()) {
								stackTrace(
										5,
										"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
												+ devID.toString(),
										new IOException(resp.getErrString()));

								// When the set fails, the request is cleared and only the status
								// for prevIndex is sent again.
								req.getPdu().clearVBs();

								// The retry writes the source row's own status, even when the
								// first attempt tried CREATE_AND_GO.
								req.getPdu().addVB(
										OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
												+ (prevIndex),
										new AsnObj(macStatus));

								resp = m_snmp.set(m_ftarget, req);

								// The set after the loop reassigns result, so the value set here
								// does not reach the caller.
								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(),
											new IOException(resp.getErrString()));
									result = false;

								}

							}

						}
						// The queued status has been sent. The four data cells for prevIndex are
						// queued now and go out with the next set, or with the set after the loop
						// for the lowest row.
						req.getPdu().clearVBs();

						// Add the entry to the table (old entry with new index
						// value)
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclMode + "."
										+ (prevIndex), new AsnObj(macMode));
						req
								.getPdu()
								.addVB(
										OID_hpicfWsmWsCcRfStationAssocAclStartingMac
												+ "." + (prevIndex),
										new AsnObj(startingMac));
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclEndingMac + "."
										+ (prevIndex), new AsnObj(endingMac));
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclWlans + "."
										+ (prevIndex), new AsnObj(aclWlans));
						// The slot this row came from becomes the destination of the next lower
						// row.
						prevIndex = index;
					}
				}

				// Sends the data cells of the lowest row, now copied one slot up. With an empty
				// table the loop never ran, so no data varbind has been queued.
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				// return false if the set operation fails
				if (!resp.isOk()) {
					stackTrace(
							5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(),
							new IOException(resp.getErrString()));
					result = false;
					// If rows were moved and this set failed, the method returns false before
					// touching index, so the lowest row is not overwritten with the deny entry.
					// With no rows it goes on and creates the entry anyway.
					if (walk != null && walk.getEndMsg().isOk() && walk.getNumRows() > 0)
						return result;

				}

				// The row at the old index still holds its original values, which now also sit one
				// row up. From here on it is overwritten to become the new deny entry.
				req.getPdu().clearVBs();

				// Activate the entry at the old index as a deny entry
				req.getPdu()
						.addVB(
								OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
										+ index, new AsnObj(ACTIVE));
				req.getPdu()
						.addVB(OID_hpicfWsmWsCcRfStationAssocAclMode + "." + index,
								new AsnObj(DENY));

				// Setting ACTIVE and DENY on the row at index is tried first. If the device
				// rejects it, the row status alone is retried with CREATE_AND_GO, which covers an
				// index that holds no row yet.
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				// return false if the set operation fails
				if (!resp.isOk()) {
					stackTrace(
							5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(),
							new IOException(resp.getErrString()));

					req.getPdu().clearVBs();

					req.getPdu().addVB(
							OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "." + index,
							new AsnObj(CREATE_AND_GO));

					resp = m_snmp.set(m_ftarget, req);
					result = true;
					if (!resp.isOk()) {
						stackTrace(
								5,
								"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
										+ devID.toString(),
								new IOException(resp.getErrString()));
						result = false;

					}

				}

				// Colons are removed so toByteArray gets 12 hex digits; "00:01:02:03:04:07" gives
				// the six bytes 0, 1, 2, 3, 4, 7.
				mac = mac.replaceAll(":", "");

				byte[] macBytes = toByteArray(mac);
				req.getPdu().clearVBs();

				// Add the locked mac address to the entry at the old index
				req.getPdu().addVB(
						OID_hpicfWsmWsCcRfStationAssocAclMode + "." + index,new AsnObj(DENY));

						// The same MAC is written as both starting and ending address, so the row
						// covers exactly one address and getMacAddresses expands it to one entry.
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclStartingMac + "."
										+ index, new AsnObj(macBytes));
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclEndingMac + "."
										+ index, new AsnObj(macBytes));

						// wlan mask covering all SSIDs
						byte encode[] = { (byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, };

						// Every lockout query turns this mask into hex with toHexKeyString and
						// compares it with SSID_NO, ignoring case. Rows carrying any other mask
						// are skipped by those queries.
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclWlans + "." + index,
								new AsnObj(encode));

				// result ends as the outcome of this last set. A failed status set earlier is only
				// traced once a later set succeeds.
				resp = m_snmp.set(m_ftarget, req);
						result = true;
						if (!resp.isOk()) {
							stackTrace(
									5,
									"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
											+ devID.toString(),
									new IOException(resp.getErrString()));
							result = false;

					}
			} else {
				// A MAC that is already locked needs no write and is reported as success.
				result = true;
			}

		}

		catch (IOException ioe) {
			// SNMP Timeout exception
			this.trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout "
					+ devID.toString());

		}

		return result;
	}
	
	/**
	 * This is a helper method for lockoutMac.
	 * 
	 * @param devID (DevID object)
	 * @param startingMacAddr ( address in all lower case)
	 * @param endingMacAddr ( address in all lower case)
	 * @return boolean
	 */
	private boolean lockoutMacOnDevice(DevID devID, String startingMacAddr, String endingMacAddr)
			throws IOException {
		
		// Range form of lockoutMacOnDevice, called by unLockMacOnDevice to lock again the parts of
		// a range on each side of an unlocked address. It moves rows and fills the freed lowest
		// index the same way, but writes the two given addresses as starting and ending MAC. It
		// does not check for an existing lock, catches every Exception instead of only
		// IOException, and still writes at index after the final move set fails.
		Msg req = null;
		Msg resp = null;
		boolean result = false;
		try {
			
			req = m_snmp.createMsg(m_ftarget);
			resp = null;
			
		   // Both ends are put in colon form; for example "000102030405" becomes
		   // "00:01:02:03:04:05".
		   startingMacAddr = getMacColonDelim(startingMacAddr);
		   endingMacAddr = getMacColonDelim(endingMacAddr);
			
				Pdu pdu = req.getPdu();

				// Add OIDs to the request
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
				pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

				// Perform the snmp walk to get the table entries
				WalkTable walk = m_snmp.walk(m_ftarget, req);
				int index = 1;

				// shift the existing entries up by one index if the walk succeeds
				if (walk != null && walk.getEndMsg().isOk()) {
					int rows = walk.getNumRows();
					walk.getNumCols();

					req = m_snmp.createMsg(m_ftarget);
					int prevIndex = -1;
					// Rows are copied from the top down exactly as in the single-address form.
					// There, too, each set pairs one slot's status with the data cells queued for
					// the slot above.
					for (int r = rows - 1; r >= 0; r--) {
						String oidstr = walk.getOid(r, 0).asOidString();

						// Getting the index value to compute new Oids
						oidstr = oidstr.substring(oidstr.lastIndexOf(".") + 1);
						// The row index is the last arc of the mode cell's OID, as in the
						// single-address form.
						index = (new Integer(oidstr)).intValue();
						if (r == rows - 1)
							prevIndex = index + 1;

						int macMode = walk.getVal(r, 0).asInt();
						byte[] startingMac = walk.getVal(r, 1).asBytes();
						byte[] endingMac = walk.getVal(r, 2).asBytes();

						byte[] aclWlans = walk.getVal(r, 3).asBytes();

						int macStatus = walk.getVal(r, 4).asInt();

						// Only the slot above the highest row is created. Lower slots already
						// exist and take the source row's status.
						if (macStatus == ACTIVE && r == rows - 1) {
							req.getPdu().addVB(
									OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
											+ (prevIndex),
											new AsnObj(CREATE_AND_GO));
						} else {
							req.getPdu().addVB(
									OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
											+ (prevIndex),
									new AsnObj(macStatus));
						}
						resp = m_snmp.set(m_ftarget, req);
						// return false if the set operation fails
						{
							if (!resp.isOk()) {
								stackTrace(
										5,
										"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
												+ devID.toString(),
												new IOException(resp.getErrString()));

								req.getPdu().clearVBs();

								req.getPdu().addVB(
										OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
												+ (prevIndex),
										new AsnObj(macStatus));

								resp = m_snmp.set(m_ftarget, req);

								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(),
													new IOException(resp.getErrString()));
									result = false;

								}

							}

						}
						req.getPdu().clearVBs();

						// Add the entry to the table (old entry with new index
						// value)
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclMode + "."
										+ (prevIndex), new AsnObj(macMode));
						req
						.getPdu()
						.addVB(
								OID_hpicfWsmWsCcRfStationAssocAclStartingMac
								+ "." + (prevIndex),
								new AsnObj(startingMac));
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclEndingMac + "."
										+ (prevIndex), new AsnObj(endingMac));
						req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclWlans + "."
										+ (prevIndex), new AsnObj(aclWlans));
						prevIndex = index;
					}
				}

				// Sends the data cells of the lowest moved row. A failure here is traced, and the
				// deny entry is still written at index afterwards.
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				// return false if the set operation fails
				if (!resp.isOk()) {
					stackTrace(
							5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(),
									new IOException(resp.getErrString()));
					result = false;

				}

				req.getPdu().clearVBs();

				// Activate the entry at the old index as a deny entry
				req.getPdu()
						.addVB(
								OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "."
										+ index, new AsnObj(ACTIVE));
				req.getPdu()
						.addVB(OID_hpicfWsmWsCcRfStationAssocAclMode + "." + index,
								new AsnObj(DENY));

				// If ACTIVE plus DENY is rejected, the same index is retried with CREATE_AND_GO
				// alone.
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				// return false if the set operation fails
				if (!resp.isOk()) {
					stackTrace(
							5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(),
									new IOException(resp.getErrString()));

					req.getPdu().clearVBs();

					req.getPdu().addVB(
							OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "." + index,
									new AsnObj(CREATE_AND_GO));

					resp = m_snmp.set(m_ftarget, req);
					result = true;
					if (!resp.isOk()) {
						stackTrace(
								5,
								"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
										+ devID.toString(),
										new IOException(resp.getErrString()));
						result = false;

					}

				}

				// Each bound is stripped to 12 hex digits and converted on its own. For the range
				// "00:01:02:03:04:05" to "00:01:02:03:04:06", the two six-byte values become the
				// row's start and end.
				startingMacAddr = startingMacAddr.replaceAll(":", "");

				byte[] macBytes = toByteArray(startingMacAddr);
				endingMacAddr = endingMacAddr.replaceAll(":", "");
				byte[] macBytesEnd = toByteArray(endingMacAddr);
				req.getPdu().clearVBs();

				// Add the locked mac range to the entry at the old index
				req.getPdu().addVB(
						OID_hpicfWsmWsCcRfStationAssocAclMode + "." + index,
						new AsnObj(DENY));

				req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclStartingMac + "."
										+ index, new AsnObj(macBytes));
				req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclEndingMac + "."
										+ index, new AsnObj(macBytesEnd));

						// wlan mask covering all SSIDs
						byte encode[] = { (byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, (byte) 0xff,
								(byte) 0xff, (byte) 0xff, };

								// Same all-SSID mask as the single-address lockout, so the queries
								// and isMacAlreadyLocked take this range row into account.
								req.getPdu().addVB(
								OID_hpicfWsmWsCcRfStationAssocAclWlans + "." + index,
								new AsnObj(encode));

				// The method's result is the outcome of this final set.
				resp = m_snmp.set(m_ftarget, req);
						result = true;
						if (!resp.isOk()) {
							stackTrace(
									5,
									"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
											+ devID.toString(),
											new IOException(resp.getErrString()));
							result = false;
							
					}
		}

		catch (Exception ioe) {
			// SNMP Timeout exception
			this.trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout "
					+ devID.toString());

		}

		return result;
	}

	/**
	 * This is a convenience function, that converts the given hexadecimal
	 * string into byte array.
	 * 
	 * @param hexStr
	 *            ( address in all lower case)
	 * @return byte[]
	 */
	private byte[] toByteArray(String hexStr) {
		
		// The reusable "0xhh" template has each pair of hex digits written into positions 2 and 3,
		// so Integer.decode always gets a prefixed hex literal; "07" becomes "0x07", which decodes
		// to 7.
		StringBuffer hexByteStr = new StringBuffer("0xhh");
		// Two hex digits make one byte. An odd-length string throws
		// StringIndexOutOfBoundsException at the last charAt(i + 1).
		byte[] bytes = new byte[hexStr.length() / 2];
		int numBytes = 0;
		for (int i = 0; i < hexStr.length(); i = i + 2) {
			hexByteStr.setCharAt(2, hexStr.charAt(i));
			hexByteStr.setCharAt(3, hexStr.charAt(i + 1));
			// byteValue keeps the low eight bits, so "ff" decodes to 255 and is stored as -1, the
			// same bit pattern. A non-hex character makes Integer.decode throw
			// NumberFormatException.
			bytes[numBytes++] = Integer.decode(hexByteStr.toString())
					.byteValue();
		}
		return bytes;
	}

	/**
	 * This is a convenience function to convert the given byte[] to
	 * hexadecimal.
	 * 
	 * @param key
	 *            ( byte array)
	 * @return String ( hex string")
	 */
	private String toHexKeyString(byte[] key) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < key.length; i++) {
			// byte value without sign
			int b = 0xFF & key[i];
			// Integer.toHexString prints lowercase digits without padding, so values below 16 get
			// the leading zero added here; 10 prints as "a" and is written as "0a".
			String s = Integer.toHexString(b);
			if (1 == s.length()) {
				sb.append('0');
			}
			sb.append(s);
		}
		// Gives two lowercase hex characters per byte, so an n-byte mask becomes 2n characters.
		// Callers compare the result with SSID_NO ignoring case.
		return sb.toString();
	}

	/**
	 * This method checks if the given mac already locked out on the given
	 * device.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address in all lower case)
	 * @return boolean (true if given mac is already locked out on the device)
	 */
	private boolean isMacAlreadyLocked(DevID devID, String mac)
			throws IOException {

		// Stays false when the walk fails, on an IOException, and when no active all-SSID row
		// covers the MAC.
		boolean result = false;
		try {
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();

			// Add OIDs to the pdu to be added to the snmp request
			
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

			// Walks the five ACL columns. The rows come back in index order, so the lowest-index
			// row covering the MAC decides the answer.
			WalkTable walk = m_snmp.walk(m_ftarget, req);

			// return result false if SNMP walk fails
			if (walk != null && walk.getEndMsg().isOk()) {
				int rows = walk.getNumRows();
				walk.getNumCols();
				

			for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();
			
					// only acls applied to all SSIDs are considered
					byte[] aclWlans = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);
						
					int macStatus = walk.getVal(r, 4).asInt();

					// Rows limited to particular SSIDs are skipped. Only a row whose mask matches
					// SSID_NO can make the MAC count as locked or unlocked here.
					if (aclWanStr.equalsIgnoreCase(SSID_NO)) {
					
						if (macStatus == ACTIVE) {
								// A range is expanded into every address it holds, so the check is
								// an exact match per address; "00:01:02:03:04:05" to
								// "00:01:02:03:04:07" gives three entries to compare.
								Vector macList = getMacAddresses(startingMac, endingMac);

								 String tempMac = mac;
							     // Colons and dashes are removed on both sides, so the two
							     // notations compare equal. Letter case is ignored.
							     tempMac = tempMac.replaceAll(":", "").replaceAll("-", "");

								for (int m = 0; m < macList.size(); m++) {
									String temp = (String) macList.elementAt(m);
									temp = temp.replaceAll(":", "")
											.replaceAll("-", "");
		
									// The first matching row wins: a DENY row returns true and an
									// ALLOW row returns false. An allow row ahead of a deny row
									// for the same MAC therefore makes the MAC count as not
									// locked. Matching rows with any other mode are passed over.
									if (temp.equalsIgnoreCase(tempMac) &&
											macMode == DENY) {
										return true;
									} else if (temp.equalsIgnoreCase(tempMac) &&
											macMode == ALLOW) {
										return false;
									}
								}
							}
						}
					}
				}
			}

		catch (IOException ioe) {
			this.trace(5, "MacLockoutWESMDevices: isMacAlreadyLocked: snmp timeout "
					+ devID.toString());
		}
		return result;
	}

	/**
	 * This is a convenience function that returns an array of all mac addresses
	 * lying in the given mac address range (startingMac - endingMac)
	 * 
	 * @param startingMac
	 *            (address)
	 * @param endingMac
	 *            (address)
	 * @return Vector (an array of all mac addresses ( in all lower case) lying
	 *         in the given mac address range.)
	 */
	private Vector getMacAddresses(String startingMac, String endingMac)
			throws IOException {
		
		Vector result = new Vector();

		// Equal bounds are returned as they came, without reformatting. Only ranges pass through
		// the hex formatting below, whose entries are lowercase colon-separated pairs.
		if (startingMac.equals(endingMac)) {
			result.add(startingMac);
		} else {

			// We have to process the mac.
			startingMac = startingMac.replaceAll(":", "");
			// The 12 hex digits are parsed as one number; "000102030405" is 4328719365.
			long startingValue = Long.valueOf(startingMac, 16);

			endingMac = endingMac.replaceAll(":", "");
			long endingValue = Long.valueOf(endingMac, 16);

			long k = startingValue;

			// Every value from start to end inclusive is added, so the list has end - start + 1
			// entries. When end is below start the list stays empty.
			while (k <= endingValue) {

				String hexString = Long.toHexString(k);
				// Long.toHexString drops leading zeros, so the string is padded on the left to 12
				// digits; 4328719365 prints as "102030405" and is padded to "000102030405".
				while (hexString.length() != 12) {
					hexString = "0" + hexString;
				}

				String octetString = "";
				String octet;
				int to = hexString.length() / 2;

				// Splits the 12 digits into six pairs joined by colons, giving
				// "00:01:02:03:04:05".
				for (int i = 0; i < to; i++) {
					octet = hexString.substring(0, 2).trim();
					if (i != to - 1) {
						octetString = octetString + octet + ":";
					} else {
						octetString = octetString + octet;
					}

					hexString = hexString.substring(2, hexString.length());
				}
				
				result.add(octetString);
				k++;

			}

		}
		return result;

	}

	/**
	 * This method removes lock on the given mac address. In case this mac is a
	 * part of range of macs, this method splits the range so that the
	 * remaining addresses stay locked out.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address)
	 * @return boolean
	 */
	public boolean unLockMac(DevID devID, String mac) throws Exception {

		// False unless unLockMacOnDevice reports a change. An IOException from open is traced and
		// also gives false.
		boolean result = false;
		try {
			open(devID);
			result = unLockMacOnDevice(devID, mac);
		} catch (IOException ioe) {
			// SNMP timeout exception
			this.trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout "
					+ devID.toString());
		}

		// close runs after a traced IOException too. Any other exception leaves the method before
		// close is reached.
		close();
		return result;
	}

	/**
	 * This is a helper method for unLockMac.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address in all lower case)
	 * @return boolean
	 */
	private boolean unLockMacOnDevice(DevID devID, String mac) throws Exception {

		// Stays false when no active all-SSID deny row covers the MAC, so unlocking an address
		// that is not locked reports failure.
		boolean result = false;

		try {
			// Colon form lets the MAC be compared with the entries of an expanded range, which
			// getMacAddresses writes as colon-separated pairs, and with the row's starting and
			// ending MAC.
			mac = getMacColonDelim(mac);

			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;

			Pdu pdu = req.getPdu();

			// Add OIDs
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

			WalkTable walk = m_snmp.walk(m_ftarget, req);

			if (walk != null && walk.getEndMsg().isOk()) {
				int rows = walk.getNumRows();
				walk.getNumCols();

				// Every row is examined. The single-address, first-address and last-address cases
				// keep looping, so several rows covering the same MAC are all handled in one pass.
				// The split case returns after a recursive call that works from a fresh walk.
				for (int r = 0; r < rows; r++) {
					String oidstr = walk.getOid(r, 0).asOidString();

					// Getting the index value
					oidstr = oidstr.substring(oidstr.lastIndexOf(".") + 1);
					// The row index is the last arc of the mode cell's OID, and the cells written
					// below are addressed with it.
					int index = ((new Integer(oidstr)).intValue());

					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();

					// only acls applied to all SSIDs are considered
					byte[] aclWlans = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);

					int macStatus = walk.getVal(r, 4).asInt();

					if (aclWanStr.equalsIgnoreCase(SSID_NO)) {

							// Only active rows are changed here, and only when the MAC is in the
							// expanded list and the row is DENY; an ALLOW row covering the MAC is
							// left as it is. The lookup uses the MAC in lowercase, matching the
							// lowercase entries of an expanded range.
							if (macStatus == ACTIVE) {
								// Getting all inclusive macs
								Vector macList = getMacAddresses(startingMac,
										endingMac);

								// If mac to be unlocked exists in the list all
								// inclusive macs of a range, unlock this
								// mac.

								
								if (macList.contains(mac.toLowerCase()) &&
										macMode == DENY) {


									// A row that covers only this MAC is removed outright with
									// DESTROY.
									if (startingMac.equalsIgnoreCase(endingMac)) {

										req = m_snmp.createMsg(m_ftarget);
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfStationAssocAclRowStatus
																+ "." + index,
														new AsnObj(DESTROY));

										resp = m_snmp.set(m_ftarget, req);

										result = true;
										if (!resp.isOk()) {
											stackTrace(
															5,
															"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
																	+ devID
																			.toString(),
															new IOException(resp
																	.getErrString()));

													result = false;
													// A failed destroy ends the whole unlock and returns
													// false.
													return result;
										}
									}
									
									else if (startingMac
											.equalsIgnoreCase(mac)) {

										// When the MAC is the range's first address, the row is
										// kept and its start moves up by one; unlocking ..:05 from
										// ..:05 to ..:07 leaves ..:06 to ..:07.
										startingMac = startingMac.replaceAll(
												":", "");
										// The increment carries across octets; "00:01:02:03:04:ff"
										// plus one gives "00:01:02:03:05:00".
										long startingValue = Long.valueOf(startingMac, 16);

										startingValue ++;

										// Pads and regroups the value as getMacAddresses does,
										// then removes the colons again for toByteArray.
										String hexString = Long.toHexString(startingValue);
										while (hexString.length() != 12) {
											hexString = "0" + hexString;
										}

										String octetString = "";
										String octet;
										int to = hexString.length() / 2;

										for (int i = 0; i < to; i++) {
											octet = hexString.substring(0, 2).trim();
											if (i != to - 1) {
												octetString = octetString + octet + ":";
											} else {
												octetString = octetString + octet;
											}

											hexString = hexString.substring(2, hexString.length());
										}
										startingMac = octetString;

										req = m_snmp.createMsg(m_ftarget);
										startingMac = startingMac.replaceAll(":", "");
										byte[] macBytes = toByteArray(startingMac);

										// Only the starting MAC cell is written. The row's mode,
										// end, mask and status stay as they were.
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfStationAssocAclStartingMac + "."
														+ index, new AsnObj(macBytes));

										resp = m_snmp.set(m_ftarget, req);
										result = true;
										if (!resp.isOk()) {
											stackTrace(
															5,
															"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
																	+ devID
																			.toString(),
															new IOException(resp
																	.getErrString()));
											result = false;
											return result;

										}

									} else if (endingMac.equalsIgnoreCase(mac)) {

										// When the MAC is the range's last address, the row's end
										// moves down by one; unlocking ..:07 from ..:05 to ..:07
										// leaves ..:05 to ..:06. The decrement borrows across
										// octets, so ..:05:00 minus one gives ..:04:ff.
										endingMac = endingMac.replaceAll(":", "");
										long endingValue = Long.valueOf(endingMac, 16);

										endingValue --;

										String hexString = Long.toHexString(endingValue);
										while (hexString.length() != 12) {
											hexString = "0" + hexString;
										}

										String octetString = "";
										String octet;
										int to = hexString.length() / 2;

										for (int i = 0; i < to; i++) {
											octet = hexString.substring(0, 2).trim();
											if (i != to - 1) {
												octetString = octetString + octet + ":";
											} else {
												octetString = octetString + octet;
											}

											hexString = hexString.substring(2, hexString.length());
										}
										endingMac = octetString;

								    	req = m_snmp.createMsg(m_ftarget);
										endingMac = endingMac.replaceAll(":", "");
										byte[] macBytes = toByteArray(endingMac);

										// Only the ending MAC cell changes.
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfStationAssocAclEndingMac + "."
														+ index, new AsnObj(macBytes));

										resp = m_snmp.set(m_ftarget, req);
										result = true;
										if (!resp.isOk()) {
											stackTrace(
															5,
															"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
																	+ devID
																			.toString(),
															new IOException(resp
																	.getErrString()));
											result = false;
											return result;


										}
									} else {
										// In case the mac to be unlocked lies in
										// between the starting mac and the ending
										// mac

										String beforeMac = mac;

										// The unlocked MAC splits the range in two: beforeMac is
										// one below it and afterMac one above it. Unlocking
										// 00:01:02:03:04:07 from ..:05 to ..:09 gives beforeMac
										// ..:06 and afterMac ..:08, and the halves ..:05 to ..:06
										// and ..:08 to ..:09 are locked again.
										beforeMac = beforeMac.replaceAll(":", "");

										long endingValue = Long.valueOf(beforeMac, 16);

										endingValue --;

										String hexString = Long.toHexString(endingValue);

										while (hexString.length() != 12) {
											hexString = "0" + hexString;
										}

										String octetString = "";
										String octet;
										int to = hexString.length() / 2;

										for (int i = 0; i < to; i++) {
											octet = hexString.substring(0, 2).trim();
											if (i != to - 1) {
												octetString = octetString + octet + ":";
											} else {
												octetString = octetString + octet;
											}

											hexString = hexString.substring(2, hexString.length());
										}
										beforeMac = octetString;


										// afterMac is built the same way from the MAC plus one.
										String afterMac = mac;

										afterMac = afterMac.replaceAll(":", "");

										long startingValue = Long.valueOf(afterMac, 16);

										startingValue ++;

										hexString = Long.toHexString(startingValue);

										while (hexString.length() != 12) {
											hexString = "0" + hexString;
										}

										octetString = "";
										to = hexString.length() / 2;

										for (int i = 0; i < to; i++) {
											octet = hexString.substring(0, 2).trim();
											if (i != to - 1) {
												octetString = octetString + octet + ":";
											} else {
												octetString = octetString + octet;
											}

											hexString = hexString.substring(2, hexString.length());
										}
										afterMac = octetString;

										req = m_snmp.createMsg(m_ftarget);

										// The original row is destroyed before the halves are
										// added, so the walks inside the range lockouts no longer
										// see it and move only the remaining rows.
										req.getPdu().addVB(OID_hpicfWsmWsCcRfStationAssocAclRowStatus + "." + index, new AsnObj(DESTROY));

										resp = m_snmp.set(m_ftarget, req);

										result = true;
										if (!resp.isOk()) {
											stackTrace(5,"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "+ devID.toString(),new IOException(resp.getErrString()));
											result = false;
											return result;
										}

										// lock out the two remaining parts of the range
										if (lockoutMacOnDevice(devID,startingMac,beforeMac)
												&& lockoutMacOnDevice(
																devID,afterMac,endingMac)) {

													// Reached only when both halves were written.
													// Because && short-circuits, the upper-half call is
													// skipped once the lower-half call fails.
													result = true;
										} else {
											result = false;
										}
										// The re-inserts moved the rows, so any further rows
										// holding the MAC are handled from a fresh walk.
										if (result) {
											unLockMacOnDevice(devID, mac);
										}
										return result;

									}

								}

							}

					}

				}

			}

		} catch (IOException ioe) {

			this.trace(5, "MacLockoutWESMDevices: unLockMacOnDevice: snmp timeout "
							+ devID.toString());
		}

		// True once at least one row has been destroyed or narrowed and no set failed.
		return result;
	}

	/**
	 * This method removes lock on the given macs address. In case these macs
	 * are part of range of macs, this method splits the range and removes lock
	 * on mac addresses.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( array of macs)
	 * @return boolean
	 */
	public boolean unLockMac(DevID devID, String[] mac) throws Exception {
		
		// An empty array returns false, because result becomes true only after an address has been
		// unlocked.
		boolean result = false;

		try {
			open(devID);
			for (int i = 0; i < mac.length; i++) {
				// Stops at the first address that is not unlocked. Later addresses are not tried,
				// and earlier ones stay unlocked.
				if (!unLockMacOnDevice(devID, mac[i]))
					return false;
				result = true;
			}
			return result;
		} catch (IOException ioe) {
			// SNMP timeout exception
			this.trace(5,
					"MacLockoutWESMDevices: unLockMac: snmp timeout "
							+ devID.toString());

			return result;
		} finally {
			// finally closes the session on every return path, including the early false and an
			// exception.
			close();
		}
	}

	/**
	 * This method locks out each of the given macs (address) from accessing
	 * the device.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( array of macs)
	 * @return boolean
	 */
	public boolean lockoutMac(DevID devID, String[] mac) throws Exception {
		boolean result = false;

		try {
			open(devID);

			for (int i = 0; i < mac.length; i++) {
				// Calls lockoutMacOnDevice directly, so unlike the single-address lockoutMac this
				// does not disassociate connected clients. It stops at the first failure, and
				// earlier addresses stay locked.
				if (!lockoutMacOnDevice(devID, mac[i])) {
					return false;
				}
				result = true;
			}
			return result;
		}

		catch (IOException ioe) {
			// SNMP Timeout exception
			this.trace(5,
					"MacLockoutWESMDevices: lockoutMac: snmp timeout "
							+ devID.toString());

			return result;
		} finally {
			close();
		}

	}

	/**
	 * This method returns the total number of macs that are locked out on the
	 * given device. Ranges of locked mac addresses are expanded into their
	 * single addresses.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @return int (number of macs locked out on the given device)
	 */
	public int getLockedoutMacCount(DevID devID) throws Exception {

		// Stays 0 when the walk fails or an IOException occurs.
		int result = 0;

		try {
			open(devID);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();

			// Add OIDs
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

			// Walk on the table hpicfWsmWsCcRfStationAssocAclEntry
			WalkTable walk = m_snmp.walk(m_ftarget, req);

			// return result 0 if SNMP walk fails
			if (walk != null && walk.getEndMsg().isOk()) {
				int rows = walk.getNumRows();
				walk.getNumCols();

				// Every expanded address of every matching row is appended, so an address covered
				// by two deny rows is counted twice; rows ..:05 to ..:07 and ..:07 to ..:08 give a
				// count of 5.
				Vector uniqueList = new Vector();
							
				for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();

					// only acls applied to all SSIDs are considered
					byte[] aclWlans = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);

					int macStatus = walk.getVal(r, 4).asInt();

					if (aclWanStr.equalsIgnoreCase(SSID_NO)) {

						// Only active deny rows count; allow rows and rows with any other status
						// are skipped.
						if (macStatus == ACTIVE && macMode == DENY) {

							if (aclWanStr.equalsIgnoreCase(SSID_NO)) {
								Vector macList;
								macList = getMacAddresses(startingMac, endingMac);


									// Both branches append every entry, so the first row and later
									// rows are treated alike.
									if (uniqueList.size() == 0) {
											uniqueList.addAll(macList);
									} 
									
									else {
											for (int p = 0; p < macList.size(); p++) {
												uniqueList.add(macList.elementAt(p));
											}

									}


							}

						}
					}

				}

				result = uniqueList.size();
			}

		} catch (IOException ioe) {

			this.trace(5,
					"MacLockoutWESMDevices: getLockedoutMacCount: snmp timeout "
							+ devID.toString());

		}

		close();
		return result;
	}

	/**
	 * This method returns true if the given mac is locked out on the given
	 * device.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @param mac
	 *            ( address in all lower case)
	 * @return boolean
	 */
	public boolean isMacLockedout(DevID devID, String mac) throws Exception {

		boolean result = false;

		try {
			open(devID);
			result = isMacAlreadyLocked(devID, mac);
		} catch (IOException ioe) {
			this.trace(5,
					"MacLockoutWESMDevices: isMacLockedout: snmp timeout "
							+ devID.toString());
		}

		close();

		return result;

	}

	/**
	 * This method returns an array of all the mac addresses locked out on the
	 * given device. Ranges of locked mac addresses are expanded into their
	 * single addresses.
	 * 
	 * @param devID
	 *            (DevID object)
	 * @return array of all the mac addresses locked out on the given device
	 */
	public String[] getMacsLockedout(DevID devID) throws Exception {

		// Stays null when the walk fails or an IOException occurs, while a device with no locked
		// MACs gives an empty array, so callers have to handle both.
		String[] result = null;

		try {

			open(devID);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();

			// Add OIDs
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclMode);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclStartingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclEndingMac);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclWlans);
			pdu.addOid(OID_hpicfWsmWsCcRfStationAssocAclRowStatus);

			// Walk on the table hpicfWsmWsCcRfStationAssocAclEntry
			WalkTable walk = m_snmp.walk(m_ftarget, req);

			// Process only in case of successful snmp walk
			if (walk != null && walk.getEndMsg().isOk()) {
				int rows = walk.getNumRows();
				walk.getNumCols();

				// Addresses are collected in walk order and range order, duplicates included, as
				// in getLockedoutMacCount.
				Vector uniqueList = new Vector();

				for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();

					byte[] aclWlans = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);

					int macStatus = walk.getVal(r, 4).asInt();

					if (aclWanStr.equalsIgnoreCase(SSID_NO)) {

						if (macStatus == ACTIVE && macMode == DENY) {

							if (aclWanStr.equalsIgnoreCase(SSID_NO)) {
								Vector macList;

								macList = getMacAddresses(startingMac, endingMac);

									if (uniqueList.size() == 0) {
										uniqueList.addAll(macList);
									} else {
										for (int p = 0; p < macList.size(); p++) {
											uniqueList.add(macList.elementAt(p));
										}
									}

									
							}

						}
					}

				}

				result = new String[uniqueList.size()];
				for (int i = 0; i < uniqueList.size(); i++) {
					result[i] = (String) uniqueList.elementAt(i);
				}
			}
		} catch (IOException ioe) {

			this.trace(5,
					"MacLockoutWESMDevices: getMacsLockedout: snmp timeout "
							+ devID.toString());
		}
		close();
		return result;
	}

	/**
	 * This is a convenience function that insert ':' into given mac address.
	 * 
	 * @param macAddress ( address)
	 * @return String
	 */
	private String getMacColonDelim(String macAddress) {

		String octetString = "";
		// Both kinds of separator are removed first, so dashed, colon and plain input end up
		// alike; "000102-030407" gives "000102030407". Letter case is kept.
		macAddress = macAddress.replaceAll("-", "").replaceAll(":", "");

		String octet;
		// Characters are taken two at a time, and a trailing odd character is dropped; "0001020"
		// gives "00:01:02".
		int to = macAddress.length() / 2;

		for (int i = 0; i < to; i++) {
			octet = macAddress.substring(0, 2).trim();
			if (i != to - 1) {
				octetString = octetString + octet + ":";
			} else {
				octetString = octetString + octet;
			}

			macAddress = macAddress.substring(2, macAddress.length());
		}

		return octetString;

	}
	
	/**
	 * This is a test function for testing mac-lockout for Wireless Exchange
	 * branch devices
	 * 
	 * @param args
	 *            (optional: the device address)
	 */
	public static void main(String[] args) throws Exception{

		try {

			// The device address is taken from the first argument when one is given, otherwise
			// from a built-in default.
			InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.103.108");
			DevID devid = new DevID(addr, null);
			devid.setSnmpWriteCommName("private");
			devid.setSnmpReadCommName("public");

			// Runs the public lockout methods in turn: list the locked MACs, lock two addresses,
			// check one, unlock it, list again. RunnerTracer prints every trace line to standard
			// output.
			WesmSecurityDriver_Tokster al = new WesmSecurityDriver_Tokster();
			TracerIF tr = new RunnerTracer();
			al.setTracer(tr);

			String[] res2 = al.getMacsLockedout(devid);

			for (int d = 0; d < res2.length; d++)
				System.out.println(res2[d]);

			boolean res = al.lockoutMac(devid, "000102-030407");
			System.out.println("lockout mac 000102-030407" + res);
			
			res = al.lockoutMac(devid, "000102-030408");
			System.out.println("lockout mac 000102-030408" + res);

			res = al.isMacLockedout(devid, "000102-030407");
			System.out.println("000102-030407 LOCKED?" + res);

			res = al.unLockMac(devid, "000102-030407");
			System.out.println("unlocked mac 000102-030407" + res);

			res2 = al.getMacsLockedout(devid);

			for (int d = 0; d < res2.length; d++)
				System.out.println(res2[d]);



		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	/**
	 * Property of type "showRadius" in DeviceSecurityDataObject will be
	 * populated here with values received from the device. PCM will display the
	 * information on the resource pool.
	 */
	public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo)
			throws Exception {

		// A null argument is replaced by a new DevSecInfo, so a normal return always carries an
		// object holding the retrieved list.
		if (devSecInfo == null)
			devSecInfo = new DevSecInfo();

		try {
			open(devId);
			// The retriever gets the open session, the target and the tracer. The six EAP RADIUS
			// column OIDs are handed over under fixed key names for the primary and secondary
			// servers.
			WirelessRadiusInfoRetriever retriever = new WirelessRadiusInfoRetriever(
					m_snmp, m_ftarget, m_trc, new DefaultSsidIndexScanner());
			Map<String, Object> params = new HashMap<String, Object>();
			// oids of the radius server values
			params.put("primaryIpAddressOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1);
			params.put("primaryAuthPortOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1);
			params.put("primarySharedSecretOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1);
			params.put("secondaryIpAddressOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2);
			params.put("secondaryAuthPortOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2);
			params.put("secondarySharedSecretOid",
					OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2);

			devSecInfo.setRadiusInfoList(retriever.getRadiusInfoList(params));

		} catch (IOException ioe) {
			// SNMP Timeout
			trace(5, "setAccessParams: snmp timeout "
					+ devId.toString());
			// An SNMP timeout is rethrown as SecureAccessException with the IOException message
			// appended; finally closes the session in both cases.
			throw new SecureAccessException(
					"Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:"
							+ ioe.getMessage());
		} finally {
			close();
		}

		return devSecInfo;
	}

	/**
	 * Puts down trace information using the driver's tracer
	 * 
	 * @param severity
	 * @param content
	 */
	protected void trace(int severity, String content) {
		// Same as the three-argument trace, with m_trc as the tracer.
		if (m_trc != null) {
			m_trc.trace(severity, content);
		}
	}

	/**
	 * Console tracer used by main; it ignores severity and prints every message.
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

	// port index -> ssid index list (for ranges it will parse and expand into
	// array)
	private List getPortIndices(String portRange) {
		// Turns a comma-separated SSID spec into a list of index strings: "1.2-1.4,7" gives "2",
		// "3", "4", "7", and "3-5" gives "3", "4", "5".
		ArrayList portDesc = new ArrayList();
		String[] ranges = portRange.split(",");
		for (int i = 0; i < ranges.length; i++) {
			
			
			System.out.println("WesmSecurityDriver.getPortIndices(" + portRange
					+ ") - computing ports from range " + ranges[i]);
			String range = ranges[i];
			// A dash marks a range. Each end may carry a prefix before a dot, and only the part
			// after the dot is used as the number.
			if (range.indexOf("-") != -1) {
				// need to expand
				String start = range.substring(0, range.indexOf("-"));
				String end = range.substring(range.indexOf("-") + 1);
				// assumes between radios or between ports (i.e. No
				// radio1-radio2)
				String radio = start.substring(0, 1);
				if (start.indexOf(".") != -1 && end.indexOf(".") != -1) {
					radio = start.substring(0, start.indexOf("."));
				}
				// remove "radio"
				String begNumStr = start.substring(start.indexOf(".") + 1);
				// Without a dot, indexOf returns -1 and substring(0) keeps the whole string, so
				// "3-5" uses 3 and 5.
				String endNumStr = end.substring(end.indexOf(".") + 1);
				// convert to integers and compute the intermediate ports
				// (assume that there is no way to span across radios)
				try {
					// A non-numeric end makes parseInt throw, and the whole range is dropped
					// without an error. A start above the end adds nothing.
					int begNumInt = Integer.parseInt(begNumStr);
					int endNumInt = Integer.parseInt(endNumStr);
					for (int j = begNumInt; j <= endNumInt; j++) {
						String port = new Integer(j).toString();
						portDesc.add(port);
						System.out
								.println("WesmSecurityDriver.getPortIndices("
										+ portRange + ") - adding port " + port);
					}
				} catch (NumberFormatException nfe) {
					// ignore whole string
				}
			} else {
				// if range has been specified as 1.1, ensure that only the SSID
				// is noted
				if (range.indexOf(".") != -1) {
					// A single value such as "1.5" keeps only "5". A value without a dot is added
					// as given, with no check that it is a number.
					range = range.substring(range.indexOf(".") + 1);
				}
				portDesc.add(range);
				System.out.println("WesmSecurityDriver.getPortIndices("
						+ portRange + ") - adding port " + range);
			}
		}
        
		return portDesc;
	    
	}

	/**
	 * Sets the SSID access parameters given in the values map on the device.
	 * 
	 * @param devId
	 *            - The ID of the device being affected by the call
	 * @param values
	 *            - A map of parameters and their values
	 * @throws SecureAccessException
	 *             thrown when the set fails
	 */
	public void setAccessParams(DevID devId, Map values)
			throws SecureAccessException {

		// Validation and device errors are collected in two parallel vectors, one code and one
		// message per problem, and thrown together at the end. Processing goes on past each error.
		Vector excCodes = new Vector();
		Vector excStrings = new Vector();

		// A null map does nothing: no session is opened and nothing is thrown.
		if (values != null) {
			try {
				// A failed open closes the session and is reported at once as
				// SecureAccessException, before any value is checked.
				open(devId);
			} catch (IOException ioe) {
				// Error in opening snmp session.
				close();
				trace(5, "setAccessParams: snmp timeout "
						+ devId.toString());
				throw new SecureAccessException(
						"Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:"
								+ ioe.getMessage());
			}

			// process the SSID information
			if (values.containsKey("portSsidInfo")) {
				// Each element of "portSsidInfo" is a map of settings for the SSIDs named by its
				// "portIndex" string.
				Collection portCollection = (Collection) values
						.get("portSsidInfo");
				Iterator itr = portCollection.iterator();

				while (itr.hasNext()) {

					// for each port
					Map portValues = (Map) itr.next();

					if (portValues.containsKey("portIndex")) {
						String portIndexRange = (String) portValues
								.get("portIndex");
						// The same settings are applied to every SSID index in the expanded list,
						// and each SSID gets its own requests.
						List portIndexList = getPortIndices(portIndexRange);
						for (Iterator ip = portIndexList.iterator(); ip
								.hasNext();) {
							String portIndex = (String) ip.next();

							// setting/validating SNMP Varbind list: WESM SSID
							// set: 1
							Msg req = m_snmp.createMsg(m_ftarget);
							Msg resp = null;
							// Stays -1 when "authType" is absent or rejected, and the RADIUS,
							// server retry and server timeout values that depend on it are then
							// not written for this SSID. Only the authType of this same map is
							// taken into account.
							int authType = -1;

							// Authentication type
							if (portValues.containsKey("authType")) {
								try {
									// The value must be an Integer; a wrong type is caught below
									// and reported for this SSID.
									authType = (Integer) portValues
											.get("authType");
									// Each accepted code is written as the same number. Any other
									// value becomes an error entry, and nothing is written for
									// authentication.
									switch (authType) {
									case AUTH_NONE:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthentication
														+ "." + portIndex,
												new AsnObj(AUTH_NONE));
										break;

									case AUTH_8021x_EAP:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthentication
														+ "." + portIndex,
												new AsnObj(AUTH_8021x_EAP));
										break;

									case AUTH_KERBEROS:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthentication
														+ "." + portIndex,
												new AsnObj(AUTH_KERBEROS));
										break;

									case AUTH_HOTSPOT:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthentication
														+ "." + portIndex,
												new AsnObj(AUTH_HOTSPOT));
										break;

									case AUTH_MACAUTH:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthentication
														+ "." + portIndex,
												new AsnObj(AUTH_MACAUTH));
										break;
									default:
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(75)
														+ " for SSID "
														+ portIndex);
										break;
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(75)
													+ " for SSID " + portIndex);
								} catch (NumberFormatException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(75)
													+ " for SSID " + portIndex);
								}
							}

							// enableStatus and disableStatus both write the enable column, with 1
							// and 2. Only true is accepted; a false value is recorded as an error
							// rather than taken as the opposite setting. Every enable/disable pair
							// below follows the same pattern.
							if (portValues.containsKey("enableStatus")) {
								try {
									Boolean val = (Boolean) portValues
											.get("enableStatus");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEnable
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(106)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("enableStatus"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(106)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("enableStatus"));
								}
							}

							if (portValues.containsKey("disableStatus")) {
								try {
									Boolean val = (Boolean) portValues
											.get("disableStatus");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEnable
														+ "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(107)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("disableStatus"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(107)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("disableStatus"));
								}
							}

							try {

								// Multicast address
								if (portValues.containsKey("multicastAddr1")) {
									String mcastAddr = (String) portValues
											.get("multicastAddr1");
									// Colons are removed so toByteArray gets plain hex;
									// "01:02:03:04:05:06" becomes six bytes. Any runtime failure,
									// such as a wrong type or bad hex, is caught below and
									// reported for this SSID.
									mcastAddr = mcastAddr.replaceAll(":", "");
									byte[] macBytes = toByteArray(mcastAddr);

									req.getPdu().addVB(
											OID_hpicfWsmWsCcRfWlanMulticastAddr1
													+ "." + portIndex,
											new AsnObj(macBytes));
								}

							} catch (RuntimeException e) {
								excCodes
										.add(new Integer(21));
								excStrings
										.add(SecureAccessException
												.getMessage(112)
												+ " for SSID " + portIndex);
							}

							try {

								// Multicast address
								if (portValues.containsKey("multicastAddr2")) {
									String mcastAddr = (String) portValues
											.get("multicastAddr2");
									mcastAddr = mcastAddr.replaceAll(":", "");
									byte[] macBytes = toByteArray(mcastAddr);

									req.getPdu().addVB(
											OID_hpicfWsmWsCcRfWlanMulticastAddr2
													+ "." + portIndex,
											new AsnObj(macBytes));
								}

							} catch (RuntimeException e) {
								excCodes
										.add(new Integer(21));
								excStrings
										.add(SecureAccessException
												.getMessage(113)
												+ " for SSID " + portIndex);
							}

							// WMM Enable
							if (portValues.containsKey("wmmEnable")) {
								// WMM follows the pair pattern: wmmEnable true writes 1,
								// wmmDisable true writes 2, and a false value in either is an
								// error.
								try {
									Boolean val = (Boolean) portValues
											.get("wmmEnable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanWmmEnable
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(114)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("wmmEnable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(106)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("wmmEnable"));
								}
							}

							// WMM Disable
							if (portValues.containsKey("wmmDisable")) {
								try {
									Boolean val = (Boolean) portValues
											.get("wmmDisable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanWmmEnable
														+ "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(115)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("wmmDisable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(106)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("wmmDisable"));
								}
							}

							// SVP Enable
							if (portValues.containsKey("svpEnable")) {
								// SVP follows the same pair pattern, with 1 for svpEnable and 2
								// for svpDisable.
								try {
									Boolean val = (Boolean) portValues
											.get("svpEnable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanSvpEnable
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(116)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("svpEnable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(116)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("svpEnable"));
								}
							}

							// SVP Disable
							if (portValues.containsKey("svpDisable")) {
								try {
									Boolean val = (Boolean) portValues
											.get("svpDisable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanSvpEnable
														+ "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(117)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("svpDisable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(117)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("svpDisable"));
								}
							}

							// Secure Beacon Enable
							if (portValues.containsKey("enableSecureBeacon")) {
								// The secure beacon pair writes 1 for "enableSecureBeacon" and 2
								// for "diableSecureBeacon", under exactly those key names.
								try {
									Boolean val = (Boolean) portValues
											.get("enableSecureBeacon");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanSecBeacon
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(118)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("enableSecureBeacon"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(118)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("enableSecureBeacon"));
								}
							}

							// Secure Beacon Disable
							if (portValues.containsKey("diableSecureBeacon")) {
								try {

									Boolean val = (Boolean) portValues
											.get("diableSecureBeacon");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanSecBeacon
														+ "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(119)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("diableSecureBeacon"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(118)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("diableSecureBeacon"));
								}
							}

							// Voice Prioritization Enable
							if (portValues.containsKey("vpEnable")) {
								// Voice prioritization follows the same pair pattern with
								// "vpEnable" and "vpDisable".
								try {
									Boolean val = (Boolean) portValues
											.get("vpEnable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanVoicePrioritization
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(120)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("vpEnable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(120)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("vpEnable"));
								}
							}

							// Voice Prioritization Disable
							if (portValues.containsKey("vpDisable")) {
								try {
									Boolean val = (Boolean) portValues
											.get("vpDisable");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanVoicePrioritization
														+ "." + portIndex,
												new AsnObj(2));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(121)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("vpDisable"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(121)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("vpDisable"));
								}
							}

							// Answer Broadcast Ess Enable
							if (portValues.containsKey("answerBroadcastEss")) {
								// Broadcast ESS answering follows the same pair pattern with
								// "answerBroadcastEss" and "noBroadcastEss".
								try {
									Boolean val = (Boolean) portValues
											.get("answerBroadcastEss");
									if (val) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss
																+ "."
																+ portIndex,
														new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(122)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("answerBroadcastEss"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(122)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("answerBroadcastEss"));
								}
							}

							// Answer Broadcast Ess Disable
							if (portValues.containsKey("noBroadcastEss")) {
								try {
									Boolean val = (Boolean) portValues
											.get("noBroadcastEss");
									if (val) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss
																+ "."
																+ portIndex,
														new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(123)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("noBroadcastEss"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(123)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("noBroadcastEss"));
								}
							}

							// encryption type
							if (portValues.containsKey("encryptionMap")) {
								try {

									// A non-Integer value throws ClassCastException, which is
									// caught below and reported with the encryption message for
									// this SSID.
									int encMap = (Integer) portValues
											.get("encryptionMap");

									// Each accepted code from 0 to 5 maps to a fixed two-byte
									// value for the encryption map column. Any other code is
									// reported as an error and nothing is written.
									switch (encMap) {
									case 0:
										byte[] encode = { (byte) 0x80, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode));
										break;
									case 1:
										byte[] encode1 = { 0x40, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode1));
										break;

									case 2:
										byte[] encode2 = { 0x20, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode2));
										break;

									case 3:
										byte[] encode3 = { 0xC, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode3));
										break;

									case 4:
										byte[] encode4 = { 0x8, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode4));
										break;

									case 5:
										byte[] encode5 = { 0x4, 0x00 };
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanEncryptionMap
														+ "." + portIndex,
												new AsnObj(encode5));
										break;
									default:
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(124)
														+ " for SSID "
														+ portIndex);

										break;

									}

								} catch (NumberFormatException | ClassCastException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(124)
													+ " for SSID " + portIndex);
								}
							}

							// First batch: the WLAN entry values gathered above go out in one set.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n",
											"; ");
									errString = errString.replaceAll("\r",
											"; ");
									stackTrace(
											5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: "
													+ devId.toString(),
											new IOException(errString));

									// The response PDU's error text has "INDEX:" followed by the
									// 1-based position of the failing varbind, and subtracting 1
									// gives the position whose OID is read. "INDEX: 3" names the
									// third varbind, read with getOid(2).
									String indexStr = resp.getPdu()
											.getErrString();
									indexStr = indexStr.substring(indexStr
											.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp
											.getPdu()
											.getOid(
													new Integer(indexStr)
															.intValue() - 1)
											.asOidString();

									trace(5,
											"setAccessParams - oid that failed : "
													+ oidFailed);
									// A device rejection gets its own code, separate from the
									// per-value validation errors.
									excCodes.add(new Integer(158));
									if ((oidFailed != null)
											&& !oidFailed.equals("")) {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString
														+ "\". The OID that failed is \""
														+ oidFailed + "\"");

									} else {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString + "\"");

									}
								}
								// Cleared so the next batch starts empty, even after a failed set.
								req.getPdu().clearVBs();
							}

							// radius server settings for 8021x EAP or hotspot
							if (portValues.containsKey("primaryRadiusDetails")) {
								// primaryRadiusDetails must be a Map with optional "hostIP",
								// "secretKey" and "authPort". Each value goes to the EAP column
								// when authType is AUTH_8021x_EAP, to the hotspot column when it
								// is AUTH_HOTSPOT, and is dropped without an error otherwise.
								try {
									Map primaryRadius = (Map) portValues
											.get("primaryRadiusDetails");

									// primary IP address
									if (primaryRadius.containsKey("hostIP")) {
										try {
											String hostIP = (String) primaryRadius
													.get("hostIP");
											// The IP address string is wrapped together with an
											// explicit type byte rather than as a plain string
											// value.
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		(byte) 0x40,
																		hostIP));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerIp1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		(byte) 0x40,
																		hostIP));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(83)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(98));
										}
									}

									// primary secret key
									if (primaryRadius.containsKey("secretKey")) {
										try {
											String secretKey = (String) primaryRadius
													.get("secretKey");
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerSecret1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(80)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(98));
										}
									}

									// primary auth port
									if (primaryRadius.containsKey("authPort")) {
										try {
											int authPort = (Integer) primaryRadius
													.get("authPort");
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		authPort));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerPort1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		authPort));
										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(81)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(98));
										}
									}
								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(98)
													+ " for SSID " + portIndex);
								}
							}

							// radius server settings for 8021x EAP or hotspot
							if (portValues
									.containsKey("secondaryRadiusDetails")) {
								// Same handling as the primary server, with the secondary columns
								// and the secondary error context.
								try {
									Map secondaryRadius = (Map) portValues
											.get("secondaryRadiusDetails");

									// secondary IP address
									if (secondaryRadius.containsKey("hostIP")) {
										try {
											String hostIP = (String) secondaryRadius
													.get("hostIP");
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		(byte) 0x40,
																		hostIP));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerIp2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		(byte) 0x40,
																		hostIP));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(83)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(99));
										}
									}

									// secondary secret key
									if (secondaryRadius.containsKey("secretKey")) {
										try {
											String secretKey = (String) secondaryRadius
													.get("secretKey");
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerSecret2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(80)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(99));
										}
									}

									// secondary auth port
									if (secondaryRadius.containsKey("authPort")) {
										try {
											int authPort = (Integer) secondaryRadius
													.get("authPort");
											if (authType == AUTH_8021x_EAP)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		authPort));
											else if (authType == AUTH_HOTSPOT)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfHotspotServerPort2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		authPort));
										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(81)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(99));
										}
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(99)
													+ " for SSID " + portIndex);
								}
							}

							// processing for 8021x EAP
							if (portValues.containsKey("supplicantRetries")) {
								try {
									int suppRetries = (Integer) portValues
											.get("supplicantRetries");
									// Supplicant retries are written only for EAP; no hotspot
									// column exists for them.
									if (authType == AUTH_8021x_EAP)
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapSuppRetries
																+ "."
																+ portIndex,
														new AsnObj(suppRetries));

								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(100)
													+ " for SSID " + portIndex);
								}
							}

							// 8021x - supplicant timeout
							if (portValues.containsKey("suppTimeout")) {
								try {
									int suppTimeout = (Integer) portValues
											.get("suppTimeout");
									// The supplicant timeout is written whatever the authType, and
									// so is the reauthentication timeout below.
									req
											.getPdu()
											.addVB(
													OID_hpicfWsmWsCcRfWlanAuthEapSuppTimeout
															+ "." + portIndex,
													new AsnObj(suppTimeout));

								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(101)
													+ " for SSID " + portIndex);
								}
							}

							// enable reauth
							if (portValues.containsKey("enableReAuth")) {
								try {
									Boolean val = (Boolean) portValues
											.get("enableReAuth");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapReauth
														+ "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(102)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("enableReAuth"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(102)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("enableReAuth"));
								}
							}

							// disable reauth
							if (portValues.containsKey("disableReAuth")) {
								try {
									Boolean val = (Boolean) portValues
											.get("disableReAuth");
									if (val) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapReauth
														+ "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(103)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("disableReAuth"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(103)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("disableReAuth"));
								}
							}

							if (portValues.containsKey("rauthTimeout")) {

								// reauth timeout
								try {
									int reauthTimeout = (Integer) portValues
											.get("rauthTimeout");
									req
											.getPdu()
											.addVB(
													OID_hpicfWsmWsCcRfWlanAuthEapReauthTimeout
															+ "." + portIndex,
													new AsnObj(reauthTimeout));
								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(104)
													+ " for SSID " + portIndex);
								}
							}

							// server retries for 8021x EAP or hotspot
							if (portValues.containsKey("serverRetries")) {
								try {

									int serverRetries = (Integer) portValues
											.get("serverRetries");
									// Server retries, and the timeout after them, go to the EAP or
									// hotspot columns depending on authType.
									if (authType == AUTH_8021x_EAP)
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapServerRetries
																+ "."
																+ portIndex,
														new AsnObj(
																serverRetries));
									else if (authType == AUTH_HOTSPOT)
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotServerRetries
																+ "."
																+ portIndex,
														new AsnObj(
																serverRetries));
								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(105)
													+ " for SSID " + portIndex);
								}
							}

							if (portValues.containsKey("timeout")) {

								// time out for radius server
								try {
									int radiusTimeout = (Integer) portValues
											.get("timeout");
									if (authType == AUTH_8021x_EAP)
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapServerTimeout
																+ "."
																+ portIndex,
														new AsnObj(
																radiusTimeout));
									else if (authType == AUTH_HOTSPOT)
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotServerTimeout
																+ "."
																+ portIndex,
														new AsnObj(
																radiusTimeout));

								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(79)
													+ " for SSID " + portIndex);
								}
							}

							// Second batch: the EAP and RADIUS values.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n",
											"; ");
									errString = errString.replaceAll("\r",
											"; ");

									stackTrace(
											5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanAuthEapEntry failed: "
													+ devId.toString(),
											new IOException(errString));

									String indexStr = resp.getPdu()
											.getErrString();
									indexStr = indexStr.substring(indexStr
											.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp
											.getPdu()
											.getOid(
													new Integer(indexStr)
															.intValue() - 1)
											.asOidString();

									trace(5,
											"setAccessParams - oid that failed : "
													+ oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null)
											&& !oidFailed.equals("")) {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString
														+ "\". The OID that failed is \""
														+ oidFailed + "\"");

									} else {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString + "\"");

									}
								}
								req.getPdu().clearVBs();
							}

							// processing for encryption settings
							if (portValues.containsKey("encInfo")) {
								try {

									// encInfo must be a Map; any other type is caught at the end
									// of this block and reported once for the SSID.
									Map encMapCollection = (Map) portValues
											.get("encInfo");

									// wep 128 key index
									if (encMapCollection
											.containsKey("wep128KgKeyIndex")) {
										try {
											int index = (Integer) encMapCollection
													.get("wep128KgKeyIndex");

											// Only key indices 1 to 4 are accepted and written as
											// given; any other number is an error.
											switch (index) {
											case 1:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(1));
												break;
											case 2:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(2));
												break;
											case 3:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(3));
												break;
											case 4:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(4));
												break;
											default:
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(126)
																+ " for SSID "
																+ portIndex);

												break;

											}

										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(126)
															+ " for SSID "
															+ portIndex);
										}
									}

									// wep 128 key 1
									if (encMapCollection
											.containsKey("wep128KgKey1")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep128KgKey1");
											// A 128 key is accepted only with exactly 13
											// characters; any other length is recorded as an error
											// for this SSID and not written.
											if (secretKey.length() == 13)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKey1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(127)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(127)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(131));
										}
									}

									// wep 128 key 2
									if (encMapCollection
											.containsKey("wep128KgKey2")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep128KgKey2");
											if (secretKey.length() == 13)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKey2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(128)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(128)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(131));
										}
									}

									// wep 128 key 3
									if (encMapCollection
											.containsKey("wep128KgKey3")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep128KgKey3");
											if (secretKey.length() == 13)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKey3
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(129)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(129)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(131));
										}
									}

									// wep 128 key 4
									if (encMapCollection
											.containsKey("wep128KgKey4")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep128KgKey4");
											if (secretKey.length() == 13)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep128KgKey4
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(130)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(130)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(131));
										}
									}

									// wep 64 key index
									if (encMapCollection
											.containsKey("wep64KeyIndex")) {
										try {
											int index = (Integer) encMapCollection
													.get("wep64KeyIndex");
											switch (index) {
											case 1:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(1));
												break;
											case 2:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(2));
												break;
											case 3:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(3));
												break;
											case 4:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex
																		+ "."
																		+ portIndex,
																new AsnObj(4));
												break;
											default:
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(132)
																+ " for SSID "
																+ portIndex);
												break;

											}

										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(132)
															+ " for SSID "
															+ portIndex);
										}
									}

									// wep 64 key 1
									if (encMapCollection
											.containsKey("wep64Key1")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep64Key1");
											// A 64 key needs exactly 5 characters, checked the
											// same way.
											if (secretKey.length() == 5)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64Key1
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(133)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(133)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(137));
										}
									}

									// wep 64 key 2
									if (encMapCollection
											.containsKey("wep64Key2")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep64Key2");
											if (secretKey.length() == 5)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64Key2
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(134)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(134)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(137));
										}
									}

									// wep 64 key 3
									if (encMapCollection
											.containsKey("wep64Key3")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep64Key3");
											if (secretKey.length() == 5)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64Key3
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(135)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(135)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(137));
										}
									}

									// wep 64 key 4
									if (encMapCollection
											.containsKey("wep64Key4")) {
										try {
											String secretKey = (String) encMapCollection
													.get("wep64Key4");
											if (secretKey.length() == 5)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncWep64Key4
																		+ "."
																		+ portIndex,
																new AsnObj(
																		secretKey));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(136)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(136)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(137));
										}
									}

									// WPA-TKIP key type
									if (encMapCollection
											.containsKey("encTkipAesKeyType")) {
										try {
											int keyType = (Integer) encMapCollection
													.get("encTkipAesKeyType");
											// Key type 1 or 2 is written as given; other values
											// are errors.
											switch (keyType) {
											case 1:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType
																		+ "."
																		+ portIndex,
																new AsnObj(1));
												break;
											case 2:
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType
																		+ "."
																		+ portIndex,
																new AsnObj(2));
												break;
											default:
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(147)
																+ " for SSID "
																+ portIndex
																+ " in "
																+ SecureAccessException
																		.getMessage(157));

												break;

											}

										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(147)
															+ " for SSID "
															+ portIndex
															+ " in "
															+ SecureAccessException
																	.getMessage(157));
										}
									}

									// WPA-TKIP key type - passphrase
									if (encMapCollection
											.containsKey("encTkipAesPassphrase")) {

										try {
											String passphrase = (String) encMapCollection
													.get("encTkipAesPassphrase");
											// The passphrase and key strings are written without
											// any length check.
											req
													.getPdu()
													.addVB(
															OID_hpicfWsmWsCcRfWlanEncTkipCcmpPassphrase
																	+ "."
																	+ portIndex,
															new AsnObj(
																	passphrase));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(148)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesPassphrase"));
										}
									}

									// WPA-TKIP key type - keys
									if (encMapCollection
											.containsKey("encTkipAesKey")) {
										try {
											String key = (String) encMapCollection
													.get("encTkipAesKey");
											req
													.getPdu()
													.addVB(
															OID_hpicfWsmWsCcRfWlanEncTkipCcmpKey
																	+ "."
																	+ portIndex,
															new AsnObj(key));
										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(149)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesKey"));
										}
									}

									// WPA-TKIP key rotation enabled
									if (encMapCollection
											.containsKey("encTkipAesKeyRotationEnable")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesKeyRotationEnable");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation
																		+ "."
																		+ portIndex,
																new AsnObj(1));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(150)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesKeyRotationEnable"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(150)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesKeyRotationEnable"));
										}
									}

									// WPA-TKIP key rotation disbled
									if (encMapCollection
											.containsKey("encTkipAesKeyRotationDisable")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesKeyRotationDisable");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation
																		+ "."
																		+ portIndex,
																new AsnObj(2));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(151)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesKeyRotationDisable"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(151)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesKeyRotationDisable"));
										}
									}

									// WPA-TKIP key interval
									if (encMapCollection
											.containsKey("encTkipAesKeyInterval")) {
										try {

											int interval = (Integer) encMapCollection
													.get("encTkipAesKeyInterval");
											req
													.getPdu()
													.addVB(
															OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyInterval
																	+ "."
																	+ portIndex,
															new AsnObj(
																	interval));
										} catch (NumberFormatException ex) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(152)
															+ " for SSID "
															+ portIndex);
										}
									}

									// WPA-TKIP pmk caching
									if (encMapCollection
											.containsKey("encTkipAesPmkCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesPmkCaching");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching
																		+ "."
																		+ portIndex,
																new AsnObj(1));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(153)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesPmkCaching"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(153)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesPmkCaching"));
										}
									}

									// WPA-TKIP pmk no caching
									if (encMapCollection
											.containsKey("encTkipAesPmkNoCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesPmkNoCaching");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching
																		+ "."
																		+ portIndex,
																new AsnObj(2));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(154)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesPmkNoCaching"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(154)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesPmkNoCaching"));
										}
									}

									// WPA-TKIP opportunistic pmk caching
									if (encMapCollection
											.containsKey("encTkipAesOppPmkCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesOppPmkCaching");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching
																		+ "."
																		+ portIndex,
																new AsnObj(1));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(155)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesOppPmkCaching"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(155)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesOppPmkCaching"));
										}
									}

									// WPA-TKIP opportunistic pmk no caching
									if (encMapCollection
											.containsKey("encTkipAesOppPmkNoCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection
													.get("encTkipAesOppPmkNoCaching");
											if (val)
												req
														.getPdu()
														.addVB(
																OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching
																		+ "."
																		+ portIndex,
																new AsnObj(2));
											else {
												excCodes
														.add(new Integer(21));
												excStrings
														.add(SecureAccessException
																.getMessage(156)
																+ " for SSID "
																+ portIndex
																+ ", value "
																+ portValues
																		.get("encTkipAesOppPmkNoCaching"));
											}

										} catch (ClassCastException e) {
											excCodes
													.add(new Integer(21));
											excStrings
													.add(SecureAccessException
															.getMessage(156)
															+ " for SSID "
															+ portIndex
															+ ", value "
															+ portValues
																	.get("encTkipAesOppPmkNoCaching"));
										}
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(125)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("encInfo"));
								}
							}

							// Third batch: the encryption values.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n",
											"; ");
									errString = errString.replaceAll("\r",
											"; ");

									stackTrace(
											5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEnc failed: "
													+ devId.toString(),
											new IOException(errString));

									String indexStr = resp.getPdu()
											.getErrString();
									indexStr = indexStr.substring(indexStr
											.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp
											.getPdu()
											.getOid(
													new Integer(indexStr)
															.intValue() - 1)
											.asOidString();

									trace(5,
											"setAccessParams - oid that failed : "
													+ oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null)
											&& !oidFailed.equals("")) {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString
														+ "\". The OID that failed is \""
														+ oidFailed + "\"");

									} else {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString + "\"");

									}
								}
								req.getPdu().clearVBs();
							}

							if (portValues.containsKey("pageLocation")) {

								// page location

								try {
									int location = (Integer) portValues
											.get("pageLocation");
									// The page location accepts only 1 or 2.
									switch (location) {
									case 1:
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotPageLocation
																+ "."
																+ portIndex,
														new AsnObj(1));
										break;
									case 2:
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotPageLocation
																+ "."
																+ portIndex,
														new AsnObj(2));
										break;
									default:
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(138)
														+ " for SSID "
														+ portIndex);
										break;
									}

								} catch (NumberFormatException ex) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(138)
													+ " for SSID " + portIndex);
								}
							}

							if (portValues.containsKey("pageTitle")) {

								// page title
								try {
									String[] title = (String[]) portValues
											.get("pageTitle");

									// The three array entries go to sub-indices .1, .2 and .3
									// under this SSID. An array of any other length is rejected as
									// a whole.
									if (title.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageTitle
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(title[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageTitle
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(title[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageTitle
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(title[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(139)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageTitle"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(139)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageTitle"));

								}
							}

							if (portValues.containsKey("pageHeader")) {

								// page header
								try {
									String[] header = (String[]) portValues
											.get("pageHeader");

									if (header.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageHeader
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(header[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageHeader
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(header[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageHeader
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(header[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(140)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageHeader"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(140)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageHeader"));

								}
							}

							if (portValues.containsKey("pageDescr")) {

								// page description
								try {
									String[] description = (String[]) portValues
											.get("pageDescr");

									if (description.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageDescr
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(
																description[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageDescr
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(
																description[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageDescr
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(
																description[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(141)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageDescr"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(141)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageDescr"));

								}
							}

							if (portValues.containsKey("pageFooter")) {

								// page footer
								try {
									String[] footer = (String[]) portValues
											.get("pageFooter");

									if (footer.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageFooter
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(footer[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageFooter
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(footer[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageFooter
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(footer[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(142)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageFooter"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(142)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageFooter"));

								}
							}

							if (portValues.containsKey("pageImgUrl1")) {

								// page image url 1
								try {
									String[] url1 = (String[]) portValues
											.get("pageImgUrl1");

									if (url1.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(url1[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(url1[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(url1[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(143)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageImgUrl1"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(143)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageImgUrl1"));

								}
							}

							if (portValues.containsKey("pageImgUrl2")) {

								// page image url 2
								try {
									String[] url2 = (String[]) portValues
											.get("pageImgUrl2");

									if (url2.length == 3) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2
																+ "."
																+ portIndex
																+ ".1",
														new AsnObj(url2[0]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2
																+ "."
																+ portIndex
																+ ".2",
														new AsnObj(url2[1]));
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2
																+ "."
																+ portIndex
																+ ".3",
														new AsnObj(url2[2]));

									} else {
										excCodes
												.add(new Integer(21));
										excStrings
												.add(SecureAccessException
														.getMessage(144)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues
																.get("pageImgUrl2"));
									}

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(144)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageImgUrl2"));

								}
							}

							if (portValues.containsKey("pageUrl")) {

								// ext page url
								try {
									String url = (String) portValues
											.get("pageUrl");
									req
											.getPdu()
											.addVB(
													OID_hpicfWsmWsCcRfHotspotExtPageUrl
															+ "." + portIndex,
													new AsnObj(url));

								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(145)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("pageUrl"));

								}
							}

							// White list ip table

							if (portValues.containsKey("whiteIpList")) {

								try {
									String[] ipList = (String[]) portValues
											.get("whiteIpList");

									// Each address goes to its own cell, numbered from 0 in list
									// order, so two addresses fill portIndex.0 and portIndex.1.
									for (int k = 0; k < ipList.length; k++) {
										req
												.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotWhiteIpAddr
																+ "."
																+ portIndex
																+ "." + k,
														new AsnObj(ipList[k]));
									}
								} catch (ClassCastException e) {
									excCodes
											.add(new Integer(21));
									excStrings
											.add(SecureAccessException
													.getMessage(146)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues
															.get("whiteIpList"));

								}
							}

							// Fourth batch: the hotspot page and white-list values.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n",
											"; ");
									errString = errString.replaceAll("\r",
											"; ");

									stackTrace(
											5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: "
													+ devId.toString(),
											new IOException(errString));

									String indexStr = resp.getPdu()
											.getErrString();
									indexStr = indexStr.substring(indexStr
											.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp
											.getPdu()
											.getOid(
													new Integer(indexStr)
															.intValue() - 1)
											.asOidString();

									trace(5,
											"setAccessParams - oid that failed : "
													+ oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null)
											&& !oidFailed.equals("")) {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString
														+ "\". The OID that failed is \""
														+ oidFailed + "\"");

									} else {
										excStrings
												.add(SecureAccessException
														.getMessage(158)
														+ " SNMP Error Message is \""
														+ errString + "\"");

									}
								}
								req.getPdu().clearVBs();
							}
						}
					} else {
						// A port map without "portIndex" is reported as one error and skipped.
						excCodes.add(new Integer(21));
						excStrings
								.add(SecureAccessException
										.getMessage(93)
										+ " for "
										+ SecureAccessException
												.getMessage(94));
					}

				}
			}

			// The session is closed before the collected errors are thrown, so the caller receives
			// the exception after the device has been released.
			close();

			// The exception carries every code with its message in the order they were found. With
			// no errors the method returns normally.
			if ((excCodes.size() == excStrings.size()) && excStrings.size() > 0) {
				int iCode[] = new int[excStrings.size()];
				String ctxt[] = new String[excStrings.size()];
				for (int i = 0; i < excStrings.size(); i++) {
					iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
					ctxt[i] = new String((String) excStrings.elementAt(i));
				}

				SecureAccessException sae = new SecureAccessException(iCode,
						ctxt);
				throw sae;
			}
		}

	}

}
