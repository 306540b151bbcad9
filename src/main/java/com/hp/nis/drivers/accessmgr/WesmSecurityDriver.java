/*
 * Keeps a per-device list of denied station MAC addresses in an SNMP ACL table, and writes
 * per-WLAN authentication, RADIUS, accounting, encryption and hotspot settings. Each device
 * operation calls open before it uses m_snmp and m_ftarget, and calls close afterwards; the
 * private helpers run inside that session and rely on it being open. Locking walks the ACL table,
 * copies every row one index higher, writes the new DENY entry into the lowest index, and then
 * sets the disassociate action on the matching station row. Unlocking destroys, shrinks or splits
 * the covering range, and the read methods expand each range address by address. setAccessParams
 * sends each port index's values in four grouped sets, then throws one SecureAccessException that
 * collects every bad value and failed set.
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
import java.util.Vector;

/**
 * Security driver for WESM devices: MAC lockout and WLAN/RADIUS settings over
 * SNMP.
 */
public class WesmSecurityDriver extends AbstractAccessMgrDriver {

	private PropertyDB m_privateData;

	/**
	 * Tracer installed by setTracer and read by stackTrace, the two-argument trace and showRadius.
	 * The trace helpers send nothing while it is still null, so a driver used without setTracer
	 * runs silently.
	 */
	private TracerIF m_trc = null;

	/**
	 * Columns of the station ACL table, one row per MAC range. The lockout methods walk mode,
	 * starting MAC, ending MAC, WLANs and row status in that order, so walk column 0 is the mode
	 * and column 4 is the row status. The last sub-identifier of each walked OID is the row index.
	 * Those methods spell the column OIDs out as literals instead of using these constants, so any
	 * change here must be repeated there.
	 */
	public static final String OID_hpicfWsmWsCcRfStationAssocAclEntry = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclIndex = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.1";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclMode = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclStartingMac = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclEndingMac = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclWlans = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5";
	public static final String OID_hpicfWsmWsCcRfStationAssocAclRowStatus = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6";

	/**
	 * Values written to the ACL and station columns. CREATE_AND_GO, ACTIVE and DESTROY go into the
	 * row-status column and DENY into the mode column, while ALLOW is only compared against the
	 * mode. DO_ACTION_NOW goes into the station disassociate column.
	 */
	public static final int CREATE_AND_GO = 4;
	public static final int ACTIVE = 1;
	public static final int DESTROY = 6;
	public static final int DENY = 2;
	public static final int ALLOW = 1;
	public static final int DO_ACTION_NOW = 1;

	/**
	 * Values accepted for the authType entry in setAccessParams. Each is written unchanged into
	 * the WLAN authentication column. AUTH_8021x_EAP, AUTH_MACAUTH and AUTH_HOTSPOT also decide
	 * which server columns receive the later RADIUS details, retries and timeouts.
	 */
	public static final int AUTH_NONE = 1;
	public static final int AUTH_8021x_EAP = 2;
	public static final int AUTH_KERBEROS = 3;
	public static final int AUTH_HOTSPOT = 4;
	public static final int AUTH_MACAUTH = 5;

	/**
	 * Per-WLAN columns. setAccessParams appends the port index as the instance, so for port index
	 * 3 the enable value is written at OID_hpicfWsmWsCcRfWlanEnable + ".3".
	 */
	public static final String OID_hpicfWsmWsCcRfWlanEnable = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanSecBeacon = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.7";
	public static final String OID_hpicfWsmWsCcRfWlanVoicePrioritization = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.8";
	public static final String OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.9";
	public static final String OID_hpicfWsmWsCcRfWlanMulticastAddr1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.10";
	public static final String OID_hpicfWsmWsCcRfWlanMulticastAddr2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.11";
	public static final String OID_hpicfWsmWsCcRfWlanWmmEnable = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.13";
	public static final String OID_hpicfWsmWsCcRfWlanSvpEnable = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.14";
	public static final String OID_hpicfWsmWsCcRfWlanAuthentication = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.15";
	public static final String OID_hpicfWsmWsCcRfWlanEncryptionMap = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.16";
	public static final String OID_hpicfWsmWsCcRfWlanBcastEnc = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.17";
	public static final String OID_hpicfWsmWsCcRfWlanMuIdleTime = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.20";

	/**
	 * RADIUS server columns, used when the authentication type is 802.1X EAP or MAC auth or when
	 * the details ask to ignore the type. showRadius hands the six server IP, port and secret
	 * columns to the retriever under fixed key names.
	 */
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.6";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapSuppRetries = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.7";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapSuppTimeout = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.8";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapServerRetries = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.9";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapServerTimeout = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.10";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapReauth = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.11";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapReauthTimeout = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.12";

	/**
	 * Encryption columns. The WEP key indexes accept 1 to 4, and setAccessParams writes a WEP key
	 * only when its string has 13 characters for the 128 set or 5 characters for the 64 set.
	 */
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.2.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.2.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.2.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key3 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.2.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep64Key4 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.2.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.3.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.3.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.3.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey3 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.3.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncWep128KgKey4 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.3.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.1";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpPassphrase = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.2";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKey = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.3";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.4";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyInterval = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.5";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.6";
	public static final String OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.4.1.7";

	/**
	 * Hotspot columns. The server columns take the RADIUS values when authType is AUTH_HOTSPOT.
	 * The internal page columns get three instances per port, .1 to .3, and the white-list column
	 * gets one instance per list element, starting at .0.
	 */
	public static final String OID_hpicfWsmWsCcRfHotspotServerIp1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.1";
	public static final String OID_hpicfWsmWsCcRfHotspotServerPort1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.2";
	public static final String OID_hpicfWsmWsCcRfHotspotServerSecret1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.3";
	public static final String OID_hpicfWsmWsCcRfHotspotServerIp2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.4";
	public static final String OID_hpicfWsmWsCcRfHotspotServerPort2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.5";
	public static final String OID_hpicfWsmWsCcRfHotspotServerSecret2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.6";
	public static final String OID_hpicfWsmWsCcRfHotspotServerRetries = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.7";
	public static final String OID_hpicfWsmWsCcRfHotspotServerTimeout = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.1.1.8";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageTitle = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.2";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageHeader = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.3";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageDescr = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.4";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageFooter = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.5";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.6";
	public static final String OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.7";
	public static final String OID_hpicfWsmWsCcRfHotspotExtPageUrl = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.2.1.8";
	public static final String OID_hpicfWsmWsCcRfHotspotWhiteIpAddr = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.17.3.1.2";

	/**
	 * Same OID as OID_hpicfWsmWsCcRfWlanAuthentication; setAccessParams writes the authentication
	 * type through this name.
	 */
	public static final String OID_pcCcRfWlanAuthentication = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.15";
	public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.25";
	public static final String OID_pcCcRfWlanAccountingType = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.28";
	public static final String OID_pcCcRfWlanAuthPrimaryServer = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.19";
	public static final String OID_pcCcRfWlanAuthEapPrimarySrvrPort = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.21";
	public static final String OID_pcCcRfWlanAuthEapPrimarySecret = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.23";
	public static final String OID_pcCcRfWlanAuthEapSecondaryServer = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.20";
	public static final String OID_pcCcRfWlanAuthEapSecondarySrvrPort = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.22";
	public static final String OID_pcCcRfWlanAuthEapSecondarySecret = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.24";
	public static final String OID_pcCcRfWlanAuthEapAccountingMode = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.15";
	public static final String OID_pcCcRfWlanAuthEapAuthProtocol = "1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.2.1.1.13";
	/**
	 * Global scalar, hence the trailing .0 and no port suffix. setAccessParams writes it once
	 * after all ports: 0 for isInternalServer and 1 for isNotInternalServer.
	 */
	public static final String OID_pcSwRadiusServerEnable = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.2.11.1.1.2.0";

	/**
	 * Station table columns. reauthenticateRadioClients walks the MAC column, spelled as a literal
	 * there, and writes DO_ACTION_NOW to the disassociate column of the row whose MAC matches.
	 */
	public static final String OID_hpicfWsmWsCcRfStationDisassociateNow = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.10.3.1.19";
	public static final String OID_hpicfWsmWsCcRfStationMac = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.10.3.1.1";

	@Override
	public void initialize(PropertyDB ptPd) {
		m_privateData = ptPd;
	}

	/**
	 * Accepts every device; devIf is not inspected.
	 */
	public boolean myDevice(DeviceDataIF devIf) {
		return true;
	}

	public int getVersion() {
		return 1;
	}

	/**
	 * Passes the message and throwable to m_trc, or drops both when no tracer is set.
	 */
	protected void stackTrace(int severity, String msg, Throwable t) {
		if (m_trc != null)
			m_trc.stackTrace(severity, msg, t);
	}

	/**
	 * Same as the two-argument trace, but writes to the tracer the caller supplies rather than to
	 * m_trc; a null tracer drops the message.
	 */
	protected void trace(int severity, String content, TracerIF traceObj) {
		if (traceObj != null)
			traceObj.trace(severity, content);
	}

	@Override
	public void setTracer(TracerIF t) {
		m_trc = t;
	}

	/**
	 * Reports support by walking the ACL entry subtree. result starts true and turns false only
	 * when the walk is null or its end message is not OK. A walk that finishes OK therefore counts
	 * as support even when the table has no rows.
	 */
	@Override
	public boolean isMacLockoutSupported(DevID devID) throws Exception {
		boolean result = true;
		try {
			open(devID);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			// The null test guards the getEndMsg call, and the check after it covers a null walk
			// itself, so both failure shapes end in false.
			if ((walk != null) && (!walk.getEndMsg().isOk())) {
				result = false;
			}
			if (walk == null) {
				result = false;
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: isMacLockoutSupported: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Locks one address in two steps. lockoutMacOnDevice writes the DENY entry, and only if that
	 * succeeds does reauthenticateRadioClients set the disassociate action for a station with that
	 * MAC. The returned value is the outcome of the last step that ran, so a failed lockout skips
	 * the second step and returns false.
	 */
	@Override
	public boolean lockoutMac(DevID devID, String mac) throws Exception {
		boolean result = false;
		try {
			open(devID);
			result = lockoutMacOnDevice(devID, mac);
			if (result) {
				result = reauthenticateRadioClients(devID, mac);
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Finds the first station row whose MAC equals mac and sets its disassociate column to
	 * DO_ACTION_NOW. Both sides are compared with equals after ':' and '-' are removed, so the
	 * match is case-sensitive. A station that is absent, or a walk that fails, leaves result true;
	 * only a failed set makes it false. Any exception, not only IOException, is traced as a
	 * timeout, and the current result is returned.
	 */
	private boolean reauthenticateRadioClients(DevID devID, String mac) throws IOException {
		boolean result = true;
		try {
			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;
			// Turns "00:01:02:03:04:07" and "000102-030407" into the same "000102030407", so
			// either input style can match the walked MAC.
			mac = mac.replaceAll(":", "");
			mac = mac.replaceAll("-", "");
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.10.3.1.1");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			int index = 1;
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				// A new message is built for the set, so the walked OID added to the first req is
				// not sent along with the disassociate var-bind.
				req = m_snmp.createMsg(m_ftarget);
				for (int r = 0; r < rows; r++) {
					String radioMac = walk.getVal(r, 0).asMacString();
					radioMac = radioMac.replaceAll(":", "");
					radioMac = radioMac.replaceAll("-", "");
					if (radioMac.equals(mac)) {
						// reset the index
						String oid = walk.getOid(r, 0).asOidString();
						// The row index is the last sub-identifier of the walked OID; for an OID
						// ending in ".1.1.12" it is 12. That instance is appended to the
						// disassociate column below.
						oid = oid.substring(oid.lastIndexOf(".") + 1);
						index = new Integer(oid);
						req.getPdu().addVB(OID_hpicfWsmWsCcRfStationDisassociateNow + "." + index,
								new AsnObj(DO_ACTION_NOW));
						resp = m_snmp.set(m_ftarget, req);
						if (!resp.isOk()) {
							result = false;
							stackTrace(
									5,
									"MacLockoutWESMDevices: reauthenticateRadioClients: triggering reauthenticate on radio client during mac-lockout failed: "
											+ devID.toString(), new IOException(resp.getErrString()));
						}
						// Only the first matching station is acted on; the loop stops after its
						// set, whether the set succeeded or not.
						req.getPdu().clearVBs();
						break;
					}
				}
			}
		} catch (Exception ioe) {
			trace(5, "MacLockoutWESMDevices: reauthenticateRadioClients: snmp timeout " + devID.toString());
		}
		return result;
	}

	/**
	 * Adds a DENY entry for one address, unless isMacAlreadyLocked already finds it denied, which
	 * counts as success with nothing written. The table is walked and every row is copied one
	 * index higher, starting from the top. The lowest walked index, left in index, then receives
	 * DENY with the address as both start and end. For example, with rows 1, 2 and 3, row 3 moves
	 * to a created row 4, row 2 to 3 and row 1 to 2, and the new entry goes into 1. With no rows,
	 * or a failed walk, index stays 1.
	 */
	private boolean lockoutMacOnDevice(DevID devID, String mac) throws IOException {
		boolean result = false;
		try {
			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;
			// Normalizes the address to pairs joined by ':', e.g. "000102-030407" becomes
			// "00:01:02:03:04:07". This is the form isMacAlreadyLocked and the byte conversion
			// below start from.
			mac = getMacColonDelim(mac);
			if (!isMacAlreadyLocked(devID, mac)) {
				Pdu pdu = req.getPdu();
				pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
				pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
				pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
				pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
				pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
				WalkTable walk = m_snmp.walk(m_ftarget, req);
				int index = 1;
				if ((walk != null) && (walk.getEndMsg().isOk())) {
					int rows = walk.getNumRows();
					int cols = walk.getNumCols();
					// A fresh message for the sets, so the walk request's OIDs stay out of them.
					req = m_snmp.createMsg(m_ftarget);
					int prevIndex = -1;
					// Values come from the walk snapshot, so overwriting device rows during the
					// shift does not change what later passes copy. Going from the top down means
					// each destination row has already been copied upward before it is
					// overwritten.
					for (int r = rows - 1; r >= 0; r--) {
						// reset the index
						String oid = walk.getOid(r, 0).asOidString();
						oid = oid.substring(oid.lastIndexOf(".") + 1);
						index = new Integer(oid);
						// The top row's destination is one past its own index, e.g. top index 7
						// gives 8. Each lower row takes the index of the row visited just before
						// it.
						if (r == rows - 1)
							prevIndex = index + 1;
						// The columns follow the order in which the five OIDs were added to the
						// walk: mode, starting MAC, ending MAC, WLANs, row status.
						int macMode = walk.getVal(r, 0).asInt();
						byte startingMac[] = walk.getVal(r, 1).asBytes();
						byte endingMac[] = walk.getVal(r, 2).asBytes();
						byte aclWlans[] = walk.getVal(r, 3).asBytes();
						int macStatus = walk.getVal(r, 4).asInt();

						// An active top row gets a new row above it, built with two sets:
						// CREATE_AND_GO alone first, then the copied mode, range and WLANs. Either
						// failure returns false at once and leaves any rows already written as
						// they are. A top row in any other status goes through the copy branch
						// with its own status.
						if ((macStatus == ACTIVE) && (r == rows - 1)) {
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + (index + 1),
									new AsnObj(CREATE_AND_GO));
							resp = m_snmp.set(m_ftarget, req);
							if (!resp.isOk()) {
								stackTrace(
										5,
										"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
												+ devID.toString(), new IOException(resp.getErrString()));
								return false;
							}
							req.getPdu().clearVBs();

							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + (index + 1),
									new AsnObj(macMode));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + (index + 1),
									new AsnObj(startingMac));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + (index + 1),
									new AsnObj(endingMac));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5." + (index + 1),
									new AsnObj(aclWlans));
							resp = m_snmp.set(m_ftarget, req);
							req.getPdu().clearVBs();
							if (!resp.isOk()) {
								stackTrace(
										5,
										"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
												+ devID.toString(), new IOException(resp.getErrString()));
								return false;
							}

						} else {
							// prevIndex is the index of the row handled in the previous pass, that
							// is, the next higher one, or index + 1 for the top row. These var-binds
							// write this row's walked status, mode, range and WLANs one slot up.
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + (prevIndex),
									new AsnObj(macStatus));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + (prevIndex),
									new AsnObj(macMode));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + (prevIndex),
									new AsnObj(startingMac));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + (prevIndex),
									new AsnObj(endingMac));
							req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5." + (prevIndex),
									new AsnObj(aclWlans));
							// On failure, the same var-binds are still in req because clearVBs has
							// not run yet, so they are sent a second time. Only a second failure
							// aborts with false.
							resp = m_snmp.set(m_ftarget, req);
							if (!resp.isOk()) {
								stackTrace(
										5,
										"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
												+ devID.toString(), new IOException(resp.getErrString()));
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(), new IOException(resp.getErrString()));
									return false;
								}
							}
							req.getPdu().clearVBs();
						}
						// The row just copied becomes the destination for the next lower row.
						prevIndex = index;
					}
				}
				// Colons are removed so toByteArray gets twelve hex digits; e.g.
				// "00:01:02:03:04:07" becomes the six bytes 0, 1, 2, 3, 4, 7.
				mac = mac.replaceAll(":", "");
				byte[] macBytes = toByteArray(mac);
				// When the walk failed, req is still the walk request, so it is cleared before the
				// new entry's var-binds are added.
				req.getPdu().clearVBs();
				// This set writes mode, start, end and WLANs at index; the row-status column is
				// not part of it.
				req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + index, new AsnObj(DENY));
				req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + index, new AsnObj(macBytes));
				req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + index, new AsnObj(macBytes));
				// Four bytes of 255 form the WLAN mask. toHexKeyString renders this as "ffffffff",
				// the value every lookup method requires before it treats a row as a lockout
				// entry.
				byte encode[] = { (byte) 255, (byte) 255, (byte) 255, (byte) 255 };
				req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5." + index, new AsnObj(encode));
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				if (!resp.isOk()) {
					stackTrace(
							5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(), new IOException(resp.getErrString()));
					result = false;
				}
			} else {
				// An address already denied by an active all-WLAN row counts as locked.
				result = true;
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout " + devID.toString());
		}
		return result;
	}

	/**
	 * Writes one DENY row covering startingMacAddr through endingMacAddr. Like the single-address
	 * variant, it first moves every walked row up by one row, and the new range takes the lowest
	 * walked index. unLockMacOnDevice uses it to split a range around an unlocked address.
	 */
	private boolean lockoutMacOnDevice(DevID devID, String startingMacAddr, String endingMacAddr) throws IOException {

		boolean result = false;
		try {
			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;
			// Both ends are normalized the same way as a single address, e.g. "000102-030405"
			// becomes "00:01:02:03:04:05".
			startingMacAddr = getMacColonDelim(startingMacAddr);
			endingMacAddr = getMacColonDelim(endingMacAddr);
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			// Stays 1 for an empty table or a failed walk. Otherwise the loop leaves the lowest
			// walked index here, and the new range takes that index.
			int index = 1;
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				int cols = walk.getNumCols();
				req = m_snmp.createMsg(m_ftarget);
				int prevIndex = -1;
				for (int r = rows - 1; r >= 0; r--) {
					// reset the index
					String oid = walk.getOid(r, 0).asOidString();
					oid = oid.substring(oid.lastIndexOf(".") + 1);
					index = new Integer(oid);
					if (r == rows - 1)
						prevIndex = index + 1;
					int macMode = walk.getVal(r, 0).asInt();
					byte startingMac[] = walk.getVal(r, 1).asBytes();
					byte endingMac[] = walk.getVal(r, 2).asBytes();
					byte aclWlans[] = walk.getVal(r, 3).asBytes();
					int macStatus = walk.getVal(r, 4).asInt();

					// The top row's destination is created with CREATE_AND_GO when that row is
					// active. Every other destination is given the walked status of the row moving
					// into it.
					if ((macStatus == ACTIVE) && (r == rows - 1)) {
						req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + (prevIndex),
								new AsnObj(CREATE_AND_GO));
					} else {
						req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + (prevIndex),
								new AsnObj(macStatus));
					}
					// This set carries this row's status together with the column values queued
					// during the previous pass, which belong to the previous row's new slot. On the
					// first pass the status goes out alone.
					resp = m_snmp.set(m_ftarget, req);
					// A failed status set is retried once, carrying only the walked status. The
					// loop then continues whatever the retry returns, and result is overwritten
					// later.
					if (!resp.isOk()) {
						stackTrace(
								5,
								"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
										+ devID.toString(), new IOException(resp.getErrString()));
						// retry the row status with the walked value
						req.getPdu().clearVBs();
						req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + (prevIndex),
								new AsnObj(macStatus));
						resp = m_snmp.set(m_ftarget, req);
						result = true;
						if (!resp.isOk()) {
							stackTrace(
									5,
									"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
											+ devID.toString(), new IOException(resp.getErrString()));
							result = false;
						}
					}
					// The four column values for this row's destination are queued now. They go
					// out with the next pass's status set, or with the flush below for the lowest
					// row.
					req.getPdu().clearVBs();

					req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + (prevIndex),
							new AsnObj(macMode));
					req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + (prevIndex),
							new AsnObj(startingMac));
					req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + (prevIndex),
							new AsnObj(endingMac));
					req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5." + (prevIndex),
							new AsnObj(aclWlans));
					prevIndex = index;
				}
			}
			// Flushes the columns queued for the lowest row's destination. When no rows were
			// walked, req is still the walk request at this point.
			resp = m_snmp.set(m_ftarget, req);
			result = true;
			if (!resp.isOk()) {
				stackTrace(5,
						"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(),
						new IOException(resp.getErrString()));
				result = false;
				// A failed flush after a successful walk with rows ends the method with false.
				// Without walked rows, the method falls through and creates the entry at index 1.
				if (walk != null && walk.getEndMsg().isOk() && walk.getNumRows() > 0)
					return result;
			}
			// now to activate the new entry
			req.getPdu().clearVBs();
			// Activates the entry at index with DENY. If that set fails, the row is created with
			// CREATE_AND_GO instead, and in either case the set below writes the range values.
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + index, new AsnObj(ACTIVE));
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + index, new AsnObj(DENY));
			resp = m_snmp.set(m_ftarget, req);
			result = true;
			if (!resp.isOk()) {
				stackTrace(5,
						"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(),
						new IOException(resp.getErrString()));
				// in this case we want to create the row
				req.getPdu().clearVBs();
				req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + index, new AsnObj(CREATE_AND_GO));
				resp = m_snmp.set(m_ftarget, req);
				result = true;
				if (!resp.isOk()) {
					stackTrace(5,
							"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: "
									+ devID.toString(), new IOException(resp.getErrString()));
					result = false;
				}
			}

			// Both ends become six-byte values, e.g. "00:01:02:03:04:05" gives the bytes 0, 1, 2,
			// 3, 4, 5. They are written as the starting and ending MAC together with the all-WLAN
			// mask.
			startingMacAddr = startingMacAddr.replaceAll(":", "");
			byte[] macBytes = toByteArray(startingMacAddr);
			endingMacAddr = endingMacAddr.replaceAll(":", "");
			byte[] macBytesEnd = toByteArray(endingMacAddr);
			req.getPdu().clearVBs();
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2." + index, new AsnObj(DENY));
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + index, new AsnObj(macBytes));
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + index, new AsnObj(macBytesEnd));
			byte encode[] = { (byte) 255, (byte) 255, (byte) 255, (byte) 255 };
			req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5." + index, new AsnObj(encode));
			resp = m_snmp.set(m_ftarget, req);
			// result is reset here, so the returned value is the outcome of this last set alone.
			result = true;
			if (!resp.isOk()) {
				stackTrace(5,
						"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(),
						new IOException(resp.getErrString()));
				result = false;
			}

		} catch (Exception ioe) {
			// Any exception in this helper, including a non-numeric row index, is traced as a
			// timeout, and the current result is returned.
			trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout " + devID.toString());
		}
		return result;
	}

	/*
	 * Converts a hex string (two characters per byte) into bytes.
	 */
	private byte[] toByteArray(String hexStr) {

		// Each pair of characters is placed in the "0x" template and parsed by Integer.decode;
		// "a5" becomes "0xa5" = 165, which byteValue turns into -91. A non-hex pair throws
		// NumberFormatException. An odd length makes charAt(i + 1) throw
		// StringIndexOutOfBoundsException on the last character.
		StringBuffer hexByteStr = new StringBuffer("0xhh");

		byte bytes[] = new byte[hexStr.length() / 2];

		int numBytes = 0;

		for (int i = 0; i < hexStr.length(); i += 2) {

			hexByteStr.setCharAt(2, hexStr.charAt(i));

			hexByteStr.setCharAt(3, hexStr.charAt(i + 1));

			bytes[numBytes++] = Integer.decode(hexByteStr.toString()).byteValue();
		}

		return bytes;
	}

	/**
	 * Converts the content of octet string into a printable hex output.
	 * 
	 * @return the content in hex.
	 */
	private String toHexKeyString(byte[] key) {
		// Builds two lowercase hex digits per byte. Masking with 0xff keeps negative bytes
		// positive, e.g. (byte) 255 gives 255 and "ff". A one-digit result gets a leading zero,
		// e.g. 10 gives "0a", and four bytes of 255 give "ffffffff".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < key.length; i++) {
			int b = key[i] & 0xff;
			String s = Integer.toHexString(b);
			if (1 == s.length()) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Looks through the ACL rows in walked index order for the first active, all-WLAN row whose
	 * range contains mac and whose mode is DENY or ALLOW. It returns true for DENY and false for
	 * ALLOW. No such row, or a failed walk, gives false. Each range is expanded with
	 * getMacAddresses, so a range of n addresses builds n strings.
	 */
	private boolean isMacAlreadyLocked(DevID devID, String mac) throws IOException {
		boolean result = false;
		try {
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				int cols = walk.getNumCols();
				for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();
					byte aclWlans[] = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);
					int macStatus = walk.getVal(r, 4).asInt();

					// Only rows shaped the way the lockout methods write them qualify: active, and
					// with the four-byte all-255 WLAN mask.
					if ((aclWanStr.equalsIgnoreCase("ffffffff")) && (macStatus == ACTIVE)) {
						Vector macList = getMacAddresses(startingMac, endingMac);
						String tempMac = mac;
						// Separators are stripped on both sides before comparing, and the
						// comparison ignores case.
						tempMac = tempMac.replaceAll(":", "");
						tempMac = tempMac.replaceAll("-", "");
						for (int m = 0; m < macList.size(); m++) {
							String temp = (String) macList.elementAt(m);
							temp = temp.replaceAll(":", "");
							temp = temp.replaceAll("-", "");
							if (temp.equalsIgnoreCase(tempMac) && macMode == DENY) {
								return true;
							} else if (temp.equalsIgnoreCase(tempMac) && macMode == ALLOW) {
								return false;
							}
						}
					}

				}
			}
		} catch (IOException ioe) {
			trace(5, "MacLockoutWESMDevices: isMacAlreadyLocked: snmp timeout " + devID.toString());
		}
		return result;
	}

	/**
	 * Expands a range into every address from start to end. Equal ends return the start string
	 * unchanged, in whatever case it arrived. Otherwise both ends are parsed as hex numbers, and
	 * each value is rendered in lowercase colon pairs. For example, "00:01:02:03:04:07" to
	 * "00:01:02:03:04:09" gives three addresses ending in 07, 08 and 09. An end below the start
	 * gives an empty Vector.
	 */
	private Vector getMacAddresses(String startingMac, String endingMac) throws IOException {
		Vector result = new Vector();
		if (startingMac.equals(endingMac)) {
			result.add(startingMac);
		} else {
			startingMac = startingMac.replaceAll(":", "");
			long startingValue = Long.valueOf(startingMac, 16).longValue();
			endingMac = endingMac.replaceAll(":", "");
			long endingValue = Long.valueOf(endingMac, 16).longValue();
			for (long k = startingValue; k <= endingValue; k++) {
				String hexString = Long.toHexString(k);
				// Long.toHexString drops leading zeros, e.g. 0x0102030407 gives "102030407", so
				// zeros are prefixed back to twelve digits: "000102030407".
				while (hexString.length() != 12) {
					hexString = "0" + hexString;
				}

				int i, to;
				String octet;
				String octetString = "";
				// Twelve digits give six pairs, each followed by ':' except the last.
				to = hexString.length() / 2;
				for (i = 0; i < to; i++) {
					octet = hexString.substring(0, 2).trim();
					if (i != (to - 1)) {
						octetString += octet + ":";
					} else {
						octetString += octet;
					}
					hexString = hexString.substring(2, hexString.length());
				}
				result.add(octetString);
			}
		}

		return result;
	}

	/**
	 * Wraps unLockMacOnDevice in one open and close; an IOException is traced and false is
	 * returned.
	 */
	@Override
	public boolean unLockMac(DevID devID, String mac) throws Exception {
		boolean result = false;
		try {
			open(devID);
			result = unLockMacOnDevice(devID, mac);
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Removes mac from the active, all-WLAN DENY rows that cover it, in walked index order. A row
	 * holding only mac is destroyed, and a range that starts or ends at mac is shrunk by one
	 * address at that end; the loop then goes on to later rows. A range with mac strictly inside
	 * is destroyed and replaced by the ranges on either side, after which the method returns. A
	 * failed set stops the loop with false, and an address found in no row gives false.
	 */
	private boolean unLockMacOnDevice(DevID devID, String mac) throws Exception {
		boolean result = false;
		try {
			mac = getMacColonDelim(mac);
			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				int cols = walk.getNumCols();
				for (int r = 0; r < rows; r++) {
					// reset the index
					String oid = walk.getOid(r, 0).asOidString();
					oid = oid.substring(oid.lastIndexOf(".") + 1);
					// The row index is parsed from the last OID sub-identifier, e.g. 4 for an OID
					// ending in ".1.1.2.4"; the sets below address that row.
					int index = new Integer(oid);
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();
					byte aclWlans[] = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);
					int macStatus = walk.getVal(r, 4).asInt();
					if ((aclWanStr.equalsIgnoreCase("ffffffff")) && (macStatus == ACTIVE)) {
						Vector macList = getMacAddresses(startingMac, endingMac);

						// The lookup ignores case. mac is in getMacColonDelim form with
						// its case kept, while addresses expanded from a numeric range are
						// lowercase hex with colons.
						if (macList.contains(mac.toLowerCase()) && macMode == DENY) {
							// Equal ends mean the row covers mac alone, so deleting it with
							// DESTROY unlocks the address without touching other rows.
							if (startingMac.equalsIgnoreCase(endingMac)) {
								req = m_snmp.createMsg(m_ftarget);
								req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + index,
										new AsnObj(DESTROY));
								resp = m_snmp.set(m_ftarget, req);
								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(), new IOException(resp.getErrString()));
									result = false;
									break;
								}
							} else if (startingMac.equalsIgnoreCase(mac)) {
								// mac is the range's first address, so the start moves up by one:
								// "00:01:02:03:04:05" becomes "00:01:02:03:04:06". Only the row's
								// starting-MAC column is rewritten.
								startingMac = startingMac.replaceAll(":", "");

								// Parsed as a 48-bit hex value; the increment and re-padding below
								// follow the same steps as getMacAddresses.
								long startingValue = Long.valueOf(startingMac, 16).longValue();
								startingValue++;
								String hexString = Long.toHexString(startingValue);
								while (hexString.length() != 12) {
									hexString = "0" + hexString;
								}
								int i, to;
								String octet;
								String octetString = "";
								to = hexString.length() / 2;
								for (i = 0; i < to; i++) {
									octet = hexString.substring(0, 2).trim();
									if (i != (to - 1)) {
										octetString += octet + ":";
									} else {
										octetString += octet;
									}
									hexString = hexString.substring(2, hexString.length());
								}
								startingMac = octetString;

								req = m_snmp.createMsg(m_ftarget);
								startingMac = startingMac.replaceAll(":", "");
								byte[] macBytes = toByteArray(startingMac);

								req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3." + index,
										new AsnObj(macBytes));
								resp = m_snmp.set(m_ftarget, req);
								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(), new IOException(resp.getErrString()));
									result = false;
									break;
								}
							} else if (endingMac.equalsIgnoreCase(mac)) {
								// mac is the range's last address, so the end moves down by one:
								// "...:04:09" becomes "...:04:08". Only the row's ending-MAC
								// column is rewritten.
								endingMac = endingMac.replaceAll(":", "");
								long endingValue = Long.valueOf(endingMac, 16).longValue();
								endingValue--;
								String hexString = Long.toHexString(endingValue);
								while (hexString.length() != 12) {
									hexString = "0" + hexString;
								}
								int i, to;
								String octet;
								String octetString = "";
								to = hexString.length() / 2;
								for (i = 0; i < to; i++) {
									octet = hexString.substring(0, 2).trim();
									if (i != (to - 1)) {
										octetString += octet + ":";
									} else {
										octetString += octet;
									}
									hexString = hexString.substring(2, hexString.length());
								}
								endingMac = octetString;

								req = m_snmp.createMsg(m_ftarget);
								endingMac = endingMac.replaceAll(":", "");
								byte[] macBytes = toByteArray(endingMac);

								req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4." + index,
										new AsnObj(macBytes));
								resp = m_snmp.set(m_ftarget, req);
								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(), new IOException(resp.getErrString()));
									result = false;
									break;
								}
							} else {

								// mac lies strictly inside the range. beforeMac becomes mac minus
								// one and afterMac becomes mac plus one. For example, removing
								// "...:04:07" from "...:04:05" to "...:04:09" leaves "...:04:05"
								// to "...:04:06" and "...:04:08" to "...:04:09".
								String beforeMac = mac;
								beforeMac = beforeMac.replaceAll(":", "");

								long endingValue = Long.valueOf(beforeMac, 16).longValue();
								endingValue--;
								String hexString = Long.toHexString(endingValue);
								while (hexString.length() != 12) {
									hexString = "0" + hexString;
								}
								int i, to;
								String octet;
								String octetString = "";
								to = hexString.length() / 2;
								for (i = 0; i < to; i++) {
									octet = hexString.substring(0, 2).trim();
									if (i != (to - 1)) {
										octetString += octet + ":";
									} else {
										octetString += octet;
									}
									hexString = hexString.substring(2, hexString.length());
								}
								beforeMac = octetString;

								String afterMac = mac;
								afterMac = afterMac.replaceAll(":", "");

								long startingValue = Long.valueOf(afterMac, 16).longValue();
								startingValue++;
								hexString = Long.toHexString(startingValue);
								while (hexString.length() != 12) {
									hexString = "0" + hexString;
								}

								octetString = "";
								to = hexString.length() / 2;
								for (i = 0; i < to; i++) {
									octet = hexString.substring(0, 2).trim();
									if (i != (to - 1)) {
										octetString += octet + ":";
									} else {
										octetString += octet;
									}
									hexString = hexString.substring(2, hexString.length());
								}
								afterMac = octetString;
								req = m_snmp.createMsg(m_ftarget);
								// The old row is destroyed first, so the two replacement ranges
								// are added as new entries rather than edited into it.
								req.getPdu().addVB(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6." + index,
										new AsnObj(DESTROY));
								resp = m_snmp.set(m_ftarget, req);
								result = true;
								if (!resp.isOk()) {
									stackTrace(
											5,
											"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: "
													+ devID.toString(), new IOException(resp.getErrString()));
									result = false;
									break;
								}
								// The lower part is written before the upper part. Each call
								// shifts every row up and takes the lowest walked index, so the
								// upper part ends up at a lower index than the lower part. Both
								// calls must succeed for result to stay true.
								if (lockoutMacOnDevice(devID, startingMac, beforeMac)) {
									if (lockoutMacOnDevice(devID, afterMac, endingMac)) {
										result = true;
									} else {
										result = false;
									}
								} else {
									result = false;
								}
								// The re-inserts moved the rows, so any further rows holding the
								// MAC are handled from a fresh walk.
								if (result) {
									unLockMacOnDevice(devID, mac);
								}
								return result;
							}
						}
					}
				}
			}
		} catch (IOException ioe) {
			// An IOException here is traced as a timeout, and the result so far is returned.
			trace(5, "MacLockoutWESMDevices: unLockMacOnDevice: snmp timeout " + devID.toString());
		}
		return result;
	}

	/**
	 * Unlocks each address in turn within one session and stops with false at the first failure,
	 * which includes an address that is not currently locked. An empty array also returns false.
	 * close sits in finally, so an early return still closes the session.
	 */
	@Override
	public boolean unLockMac(DevID devID, String[] mac) throws Exception {
		boolean result = false;
		try {
			open(devID);
			for (int i = 0; i < mac.length; i++) {
				if (!unLockMacOnDevice(devID, mac[i])) {
					return false;
				} else {
					result = true;
				}
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: unLockMac: snmp timeout " + devID.toString());
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Locks each address in turn within one session, stopping with false at the first failure; an
	 * empty array returns false. Unlike the single-address lockoutMac, this calls
	 * lockoutMacOnDevice directly, so no station disassociate is set.
	 */
	@Override
	public boolean lockoutMac(DevID devID, String[] mac) throws Exception {
		boolean result = false;
		try {
			open(devID);
			for (int i = 0; i < mac.length; i++) {
				if (!lockoutMacOnDevice(devID, mac[i])) {
					return false;
				} else {
					result = true;
				}
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Counts the distinct addresses across active, all-WLAN DENY rows by expanding each range. For
	 * example, rows covering "...:04:07" to "...:04:09" and "...:04:08" to "...:04:0a" give 4. A
	 * failed walk or an IOException gives 0.
	 */
	@Override
	public int getLockedoutMacCount(DevID devID) throws Exception {
		int result = 0;
		try {
			open(devID);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				int cols = walk.getNumCols();
				// Vector.contains compares exact strings, so only identical spellings are merged.
				Vector uniqueList = new Vector();
				for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();
					byte aclWlans[] = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);
					int macStatus = walk.getVal(r, 4).asInt();
					if ((macStatus == ACTIVE) && (macMode == DENY) && (aclWanStr.equalsIgnoreCase("ffffffff"))) {
						if (aclWanStr.equalsIgnoreCase("ffffffff")) {
							Vector macList = getMacAddresses(startingMac, endingMac);
							// The first qualifying row is added whole; later rows add only the
							// addresses not yet present.
							if (uniqueList.size() == 0) {
								uniqueList.addAll(macList);
							} else {
								for (int p = 0; p < macList.size(); p++) {
									if (!uniqueList.contains(macList.elementAt(p)))
										uniqueList.add(macList.elementAt(p));
								}
							}
						}
					}
				}
				result = uniqueList.size();
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: getLockedoutMacCount: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Delegates to isMacAlreadyLocked, so the answer comes from the first active, all-WLAN row
	 * that covers mac with DENY or ALLOW.
	 */
	@Override
	public boolean isMacLockedout(DevID devID, String mac) throws Exception {
		boolean result = false;
		try {
			open(devID);
			result = isMacAlreadyLocked(devID, mac);
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: isMacLockedout: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Lists the distinct addresses of active, all-WLAN DENY rows in the order they are first met,
	 * with each range expanded to one address per entry. Returns null when the walk fails or an
	 * IOException occurs, and an empty array when no row qualifies.
	 */
	@Override
	public String[] getMacsLockedout(DevID devID) throws Exception {
		String[] result = null;
		try {
			open(devID);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.2");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.3");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.4");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.5");
			pdu.addOid(".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			if ((walk != null) && (walk.getEndMsg().isOk())) {
				int rows = walk.getNumRows();
				int cols = walk.getNumCols();
				Vector uniqueList = new Vector();
				for (int r = 0; r < rows; r++) {
					int macMode = walk.getVal(r, 0).asInt();
					String startingMac = walk.getVal(r, 1).asMacString();
					String endingMac = walk.getVal(r, 2).asMacString();
					byte aclWlans[] = walk.getVal(r, 3).asBytes();
					String aclWanStr = toHexKeyString(aclWlans);
					int macStatus = walk.getVal(r, 4).asInt();
					if ((macStatus == ACTIVE) && (macMode == DENY) && (aclWanStr.equalsIgnoreCase("ffffffff"))) {
						if (aclWanStr.equalsIgnoreCase("ffffffff")) {
							Vector macList = getMacAddresses(startingMac, endingMac);
							if (uniqueList.size() == 0) {
								uniqueList.addAll(macList);
							} else {
								for (int p = 0; p < macList.size(); p++) {
									if (!uniqueList.contains(macList.elementAt(p)))
										uniqueList.add(macList.elementAt(p));
								}
							}
						}
					}
				}
				// Copies the Vector into an array of the same size, keeping its order.
				result = new String[uniqueList.size()];
				for (int i = 0; i < uniqueList.size(); i++) {
					result[i] = (String) uniqueList.elementAt(i);
				}
			}
		} catch (java.io.IOException ioe) {
			trace(5, "MacLockoutWESMDevices: getMacsLockedout: snmp timeout " + devID.toString());
		}
		close();
		return result;
	}

	/**
	 * Removes '-' and ':' and regroups the digits in pairs joined by ':', keeping their case:
	 * "AABBCC-DDEEFF" becomes "AA:BB:CC:DD:EE:FF". An odd trailing digit is dropped, because only
	 * length / 2 pairs are taken.
	 */
	private String getMacColonDelim(String macAddress) {
		int i, to;
		String octet;
		String octetString = "";
		macAddress = macAddress.replaceAll("-", "");
		macAddress = macAddress.replaceAll(":", "");
		to = macAddress.length() / 2;
		for (i = 0; i < to; i++) {
			octet = macAddress.substring(0, 2).trim();
			if (i != (to - 1)) {
				octetString += octet + ":";
			} else {
				octetString += octet;
			}
			macAddress = macAddress.substring(2, macAddress.length());
		}
		return octetString;
	}

	/*
	 * Usage in a main
	 */
	public static void main(String[] args) throws Exception {
		// Manual run against the host named in args[0], or a built-in default. It lists the locked
		// addresses, locks two, checks and unlocks one, then lists again, printing through
		// RunnerTracer. The addresses use the dashed form, which getMacColonDelim normalizes.
		try {

			InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.103.108");
			DevID devid = new DevID(addr, null);
			devid.setSnmpWriteCommName("private");
			devid.setSnmpReadCommName("public");

			WesmSecurityDriver al = new WesmSecurityDriver();
			TracerIF tr = new RunnerTracer();
			al.setTracer(tr);
			boolean res;
			String res2[] = al.getMacsLockedout(devid);
			for (int d = 0; d < res2.length; d++) {
				System.out.println(res2[d]);
			}
			res = al.lockoutMac(devid, "000102-030407");
			System.out.println("lockout mac 000102-030407" + res);

			res = al.lockoutMac(devid, "000102-030408");
			System.out.println("lockout mac 000102-030408" + res);

			res = al.isMacLockedout(devid, "000102-030407");
			System.out.println("000102-030407 LOCKED?" + res);

			res = al.unLockMac(devid, "000102-030407");
			System.out.println("unlocked mac 000102-030407" + res);

			res2 = al.getMacsLockedout(devid);
			for (int d = 0; d < res2.length; d++) {
				System.out.println(res2[d]);
			}

		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills devSecInfo, or a new one when the caller passes null, with the RADIUS server list that
	 * WirelessRadiusInfoRetriever reads from the six EAP server columns named in params. An
	 * IOException is turned into a SecureAccessException, and close runs in finally either way.
	 */
	@Override
	public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo) throws Exception {
		devSecInfo = devSecInfo == null ? new DevSecInfo() : devSecInfo;
		try {
			open(devId);
			WirelessRadiusInfoRetriever retriever = new WirelessRadiusInfoRetriever(m_snmp, m_ftarget, m_trc,
					new DefaultSsidIndexScanner());
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("primaryIpAddressOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1);
			params.put("primaryAuthPortOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1);
			params.put("primarySharedSecretOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1);
			params.put("secondaryIpAddressOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2);
			params.put("secondaryAuthPortOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2);
			params.put("secondarySharedSecretOid", OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2);
			devSecInfo.setRadiusInfoList(retriever.getRadiusInfoList(params));

		} catch (java.io.IOException ioe) {
			trace(5, "setAccessParams: snmp timeout " + devId.toString());
			throw new SecureAccessException(
					"Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:"
							+ ioe.getMessage());
		} finally {
			close();
		}
		return devSecInfo;
	}

	/**
	 * Two-argument trace used by the lockout methods and setAccessParams; it sends nothing while
	 * m_trc is null.
	 */
	protected void trace(int severity, String content) {
		if (m_trc != null)
			m_trc.trace(severity, content);
	}

	/**
	 * Console tracer used by main. Severity is ignored, and stackTrace prints the message followed
	 * by the throwable's stack trace.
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

	/**
	 * Turns a comma-separated port spec into the instance suffixes used by setAccessParams,
	 * printing each step to standard output. A spec with '-' yields every integer from the number
	 * after the start's first '.' to the number after the end's, so "1.3-1.5" and "3-5" both give
	 * 3, 4, 5. A spec without '-' keeps what follows its first '.', e.g. "2.7" gives "7", or
	 * otherwise stays whole. A range whose ends don't parse, or whose end is below its start, adds
	 * nothing.
	 */
	private List getPortIndices(String portRange) {
		ArrayList portDesc = new ArrayList();
		String[] ranges = portRange.split(",");
		for (int i = 0; i < ranges.length; i++) {
			System.out.println("WesmSecurityDriver.getPortIndices(" + portRange
					+ ") - computing ports from range " + ranges[i]);

			String range = ranges[i];
			if (range.indexOf("-") != -1) {
				String start = range.substring(0, range.indexOf("-"));
				String end = range.substring(range.indexOf("-") + 1);
				String radio = start.substring(0, 1);
				if (start.indexOf(".") != -1 && end.indexOf(".") != -1) {
					radio = start.substring(0, start.indexOf("."));
				}
				String begNumStr = start.substring(start.indexOf(".") + 1);
				String endNumStr = end.substring(end.indexOf(".") + 1);
				try {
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
					// a malformed range is skipped
				}
			} else {
				if (range.indexOf(".") != -1) {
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
	 * Applies the settings in values to the device. For every portSsidInfo map and every port
	 * index it expands to, the WLAN, RADIUS and timing, encryption and hotspot values are each
	 * collected and sent as one set, so a failed set loses only its own group. The global
	 * internal-server flag is sent after that. Bad values and failed sets are collected as code
	 * and message pairs and thrown together as one SecureAccessException once everything has been
	 * tried. A null map does nothing.
	 */
	@Override
	public void setAccessParams(DevID devId, Map values) throws SecureAccessException {
		Vector excCodes = new Vector();
		Vector excStrings = new Vector();

		if (values != null) {
			try {
				// Unlike the later steps, a failed open ends the call at once: the session is
				// closed and an exception is thrown carrying the IOException's message.
				open(devId);
			} catch (java.io.IOException ioe) {
				close();
				trace(5, "setAccessParams: snmp timeout " + devId.toString());
				throw new SecureAccessException(
						"Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:"
								+ ioe.getMessage());
			}

			if (values.containsKey("portSsidInfo")) {
				// portSsidInfo is expected to be a Collection of Maps, each keyed by the setting
				// names tested below.
				Collection portCollection = (Collection) values.get("portSsidInfo");
				Iterator itr = portCollection.iterator();

				while (itr.hasNext()) {
					Map portValues = (Map) itr.next();
					if (portValues.containsKey("portIndex")) {
						// portIndex is a spec string such as "1.3-1.5" or "2". getPortIndices
						// expands it, and every setting in this map is applied to each resulting
						// index.
						String portIndexRange = (String) portValues.get("portIndex");
						List portIndexList = getPortIndices(portIndexRange);
						for (Iterator ip = portIndexList.iterator(); ip.hasNext();) {
							String portIndex = (String) ip.next();

							// One message per port index, reused by the four sets below; each set
							// clears it afterwards.
							Msg req = m_snmp.createMsg(m_ftarget);
							Msg resp = null;
							// authType stays -1 when the key is absent or its value is not an
							// Integer; an out-of-range number is kept but matches none of the
							// types. The server-related values below are written only for 802.1X
							// EAP, MAC auth or hotspot, or when the RADIUS details ask to ignore
							// the type. Without a valid authType in the same map, those values are
							// skipped without any error.
							int authType = -1;
							if (portValues.containsKey("authType")) {
								try {
									authType = ((Integer) portValues.get("authType")).intValue();
									// Each accepted type is written as its own number; any other
									// value records an error for this SSID and adds nothing.
									switch (authType) {
									case AUTH_NONE:
										req.getPdu().addVB(OID_pcCcRfWlanAuthentication + "." + portIndex,
												new AsnObj(1));
										break;
									case AUTH_8021x_EAP:
										req.getPdu().addVB(OID_pcCcRfWlanAuthentication + "." + portIndex,
												new AsnObj(2));
										break;
									case AUTH_KERBEROS:
										req.getPdu().addVB(OID_pcCcRfWlanAuthentication + "." + portIndex,
												new AsnObj(3));
										break;
									case AUTH_HOTSPOT:
										req.getPdu().addVB(OID_pcCcRfWlanAuthentication + "." + portIndex,
												new AsnObj(4));
										break;
									case AUTH_MACAUTH:
										req.getPdu().addVB(OID_pcCcRfWlanAuthentication + "." + portIndex,
												new AsnObj(5));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(75)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (ClassCastException e) {
									// A value that is not an Integer is recorded the same way as
									// an unknown type.
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(75)
											+ " for SSID " + portIndex);
								} catch (NumberFormatException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(75)
											+ " for SSID " + portIndex);
								}
							}
							if (portValues.containsKey("addrFormat")) {
								try {
									// Address formats 1 to 5 are written as given; any other
									// number is recorded as an error.
									int addFormat = ((Integer) portValues.get("addrFormat")).intValue();
									switch (addFormat) {
									case 1:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat + "." + portIndex,
												new AsnObj(1));
										break;
									case 2:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat + "." + portIndex,
												new AsnObj(2));
										break;
									case 3:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat + "." + portIndex,
												new AsnObj(3));
										break;
									case 4:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat + "." + portIndex,
												new AsnObj(4));
										break;
									case 5:
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat + "." + portIndex,
												new AsnObj(5));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(211)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(211)
											+ " for SSID " + portIndex);
								} catch (NumberFormatException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(211)
											+ " for SSID " + portIndex);
								}
							}
							// Enable and disable use separate keys: enableStatus TRUE writes 1 and
							// disableStatus TRUE writes 2. FALSE under either key is reported as
							// an error rather than switching the setting the other way. The same
							// pairing is used below for WMM, SVP, secure beacon, voice
							// prioritization, broadcast ESS, reauthentication, key rotation and
							// PMK caching. With both keys TRUE, both var-binds go in the same set,
							// enable first.
							if (portValues.containsKey("enableStatus")) {
								try {
									Boolean val = (Boolean) portValues.get("enableStatus");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEnable + "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(106)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("enableStatus"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(106)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("enableStatus"));
								}
							}

							if (portValues.containsKey("disableStatus")) {
								try {
									Boolean val = (Boolean) portValues.get("disableStatus");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEnable + "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(107)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("disableStatus"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(107)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("disableStatus"));
								}
							}

							// The idle time Integer is written unchanged; any range limit is left
							// to the device's response to the set.
							if (portValues.containsKey("inactivityTime")) {
								try {
									int idleTime = ((Integer) portValues.get("inactivityTime")).intValue();
									req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanMuIdleTime + "." + portIndex,
											new AsnObj(idleTime));
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(110)
											+ " for SSID " + portIndex);
								}
							}

							// Colons are stripped and the hex is converted to bytes, so
							// "01:00:5e:00:00:01" gives six bytes. Any RuntimeException from the
							// cast or the conversion records an error instead.
							if (portValues.containsKey("multicastAddr1")) {
								try {
									String mcastAddr = (String) portValues.get("multicastAddr1");
									mcastAddr = mcastAddr.replaceAll(":", "");
									byte[] macBytes = toByteArray(mcastAddr);
									req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanMulticastAddr1 + "." + portIndex,
											new AsnObj(macBytes));
								} catch (RuntimeException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(112)
											+ " for SSID " + portIndex);
								}
							}
							// Same conversion as the first multicast address, written into the
							// second column.
							if (portValues.containsKey("multicastAddr2")) {
								try {
									String mcastAddr = (String) portValues.get("multicastAddr2");
									mcastAddr = mcastAddr.replaceAll(":", "");
									byte[] macBytes = toByteArray(mcastAddr);
									req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanMulticastAddr2 + "." + portIndex,
											new AsnObj(macBytes));
								} catch (RuntimeException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(113)
											+ " for SSID " + portIndex);
								}
							}

							if (portValues.containsKey("wmmEnable")) {
								try {
									Boolean val = (Boolean) portValues.get("wmmEnable");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanWmmEnable + "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(114)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("wmmEnable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(106)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("wmmEnable"));
								}
							}

							if (portValues.containsKey("wmmDisable")) {
								try {
									Boolean val = (Boolean) portValues.get("wmmDisable");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanWmmEnable + "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(115)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("wmmDisable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(106)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("wmmDisable"));
								}
							}

							if (portValues.containsKey("svpEnable")) {
								try {
									Boolean val = (Boolean) portValues.get("svpEnable");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanSvpEnable + "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(116)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("svpEnable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(116)
											+ " for SSID " + portIndex + ", value " + portValues.get("svpEnable"));
								}
							}

							if (portValues.containsKey("svpDisable")) {
								try {
									Boolean val = (Boolean) portValues.get("svpDisable");
									if (val.booleanValue()) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanSvpEnable + "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(117)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("svpDisable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(117)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("svpDisable"));
								}
							}

							if (portValues.containsKey("enableSecureBeacon")) {
								try {
									Boolean val = (Boolean) portValues.get("enableSecureBeacon");
									if (val.booleanValue()) {
										req.getPdu()
												.addVB(OID_hpicfWsmWsCcRfWlanSecBeacon + "." + portIndex, new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(118)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("enableSecureBeacon"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(118)
											+ " for SSID " + portIndex + ", value "
											+ portValues.get("enableSecureBeacon"));
								}
							}

							if (portValues.containsKey("diableSecureBeacon")) {
								try {
									Boolean val = (Boolean) portValues.get("diableSecureBeacon");
									if (val.booleanValue()) {
										req.getPdu()
												.addVB(OID_hpicfWsmWsCcRfWlanSecBeacon + "." + portIndex, new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(119)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("diableSecureBeacon"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(118)
											+ " for SSID " + portIndex + ", value "
											+ portValues.get("diableSecureBeacon"));
								}
							}

							if (portValues.containsKey("vpEnable")) {
								try {
									Boolean val = (Boolean) portValues.get("vpEnable");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanVoicePrioritization + "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(120)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("vpEnable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(120)
											+ " for SSID " + portIndex + ", value " + portValues.get("vpEnable"));
								}
							}

							if (portValues.containsKey("vpDisable")) {
								try {
									Boolean val = (Boolean) portValues.get("vpDisable");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanVoicePrioritization + "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(121)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("vpDisable"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(121)
											+ " for SSID " + portIndex + ", value " + portValues.get("vpDisable"));
								}
							}

							if (portValues.containsKey("answerBroadcastEss")) {
								try {
									Boolean val = (Boolean) portValues.get("answerBroadcastEss");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss + "." + portIndex,
												new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(122)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("answerBroadcastEss"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(122)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("answerBroadcastEss"));
								}
							}

							if (portValues.containsKey("noBroadcastEss")) {
								try {
									Boolean val = (Boolean) portValues.get("noBroadcastEss");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAnswerBroadcastEss + "." + portIndex,
												new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(123)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("noBroadcastEss"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(123)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("noBroadcastEss"));
								}
							}

							// Each value from 0 to 5 selects a fixed two-byte pattern for the
							// encryption-map column; any other value records an error.
							if (portValues.containsKey("encryptionMap")) {
								try {
									int encMap = ((Integer) portValues.get("encryptionMap")).intValue();
									switch (encMap) {
									case 0:
										byte encode[] = { (byte) 128, (byte) 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode));
										break;
									case 1:
										byte encode1[] = { (byte) 64, 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode1));
										break;
									case 2:
										byte encode2[] = { (byte) 32, 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode2));
										break;
									case 3:
										byte encode3[] = { (byte) 12, 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode3));
										break;
									case 4:
										byte encode4[] = { (byte) 8, 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode4));
										break;
									case 5:
										byte encode5[] = { (byte) 4, 0 };
										req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncryptionMap + "." + portIndex,
												new AsnObj(encode5));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(124)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(124)
											+ " for SSID " + portIndex);
								}
							}

							// First set for this port, carrying the WLAN values gathered above. On
							// failure, line breaks in the error text become "; ". The number after
							// "INDEX:" in the response PDU's error string counts from 1 and
							// selects the failing var-bind, so "INDEX: 2" names the second one.
							// Code 158 is recorded, together with that OID when one is found.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n", "; ");
									errString = errString.replaceAll("\r", "; ");
									stackTrace(5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: "
													+ devId.toString(), new IOException(errString));
									String indexStr = resp.getPdu().getErrString();
									indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1)
											.asOidString();
									trace(5, "setAccessParams - oid that failed : " + oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null) && (!oidFailed.equals(""))) {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString
												+ "\". The OID that failed is \"" + oidFailed + "\"");
									} else {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString + "\"");
									}
								}
								// Cleared so the RADIUS group starts empty.
								req.getPdu().clearVBs();
							}

							// RADIUS details go to the EAP server columns when
							// radiusDetailsIgnoreAuthType is TRUE or authType is 802.1X EAP or MAC
							// auth. They go to the hotspot server columns for hotspot, and nowhere
							// for any other type.
							if (portValues.containsKey("primaryRadiusDetails")) {
								try {
									Map primaryRadius = (Map) portValues.get("primaryRadiusDetails");
									boolean ignoreAuthType = false;
									if (primaryRadius.containsKey("radiusDetailsIgnoreAuthType")) {
										try {
											// A non-Boolean flag is recorded as an error, and
											// ignoreAuthType stays false.
											ignoreAuthType = (Boolean) primaryRadius
													.get("radiusDetailsIgnoreAuthType");
										} catch (ClassCastException cce) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(243)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(98));
										}

									}
									if (primaryRadius.containsKey("hostIP")) {
										try {
											String hostIP = (String) primaryRadius.get("hostIP");
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp1 + "."
																+ portIndex, new AsnObj((byte) 64, hostIP));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerIp1 + "." + portIndex,
														new AsnObj((byte) 64, hostIP));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(83)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(98));
										}
									}
									if (primaryRadius.containsKey("secretKey")) {
										try {
											String secretKey = (String) primaryRadius.get("secretKey");
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret1 + "."
																+ portIndex, new AsnObj(secretKey));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerSecret1 + "." + portIndex,
														new AsnObj(secretKey));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(80)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(98));
										}
									}
									if (primaryRadius.containsKey("authPort")) {
										try {
											int authPort = ((Integer) primaryRadius.get("authPort")).intValue();
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort1 + "."
																+ portIndex, new AsnObj(authPort));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerPort1 + "." + portIndex,
														new AsnObj(authPort));
											}
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(81)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(98));
										}

									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(98)
											+ " for SSID " + portIndex);
								}
							}

							// Same routing as the primary details, into the second server's
							// columns, with its own error context.
							if (portValues.containsKey("secondaryRadiusDetails")) {
								try {
									Map secondaryRadius = (Map) portValues.get("secondaryRadiusDetails");
									boolean ignoreAuthType = false;
									if (secondaryRadius.containsKey("radiusDetailsIgnoreAuthType")) {
										try {
											ignoreAuthType = (Boolean) secondaryRadius
													.get("radiusDetailsIgnoreAuthType");
										} catch (ClassCastException cce) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(243)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(99));
										}
									}
									if (secondaryRadius.containsKey("hostIP")) {
										try {
											String hostIP = (String) secondaryRadius.get("hostIP");
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerIp2 + "."
																+ portIndex, new AsnObj((byte) 64, hostIP));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerIp2 + "." + portIndex,
														new AsnObj((byte) 64, hostIP));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(83)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(99));
										}

									}
									if (secondaryRadius.containsKey("secretKey")) {
										try {
											String secretKey = (String) secondaryRadius.get("secretKey");
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerSecret2 + "."
																+ portIndex, new AsnObj(secretKey));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerSecret2 + "." + portIndex,
														new AsnObj(secretKey));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(80)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(99));
										}
									}
									if (secondaryRadius.containsKey("authPort")) {
										try {
											int authPort = ((Integer) secondaryRadius.get("authPort")).intValue();
											if (ignoreAuthType || authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanAuthEapRadiusServerPort2 + "."
																+ portIndex, new AsnObj(authPort));
											} else if (authType == AUTH_HOTSPOT) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfHotspotServerPort2 + "." + portIndex,
														new AsnObj(authPort));
											}
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(81)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(99));
										}

									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(99)
											+ " for SSID " + portIndex);
								}
							}

							// Accounting server values are written whatever the authentication
							// type is; host, port and secret are each optional.
							if (portValues.containsKey("primaryWesmAcctSvrInfo")) {
								try {
									Map acctServerMap = (Map) portValues.get("primaryWesmAcctSvrInfo");

									if (acctServerMap.containsKey("wesmHostIP")) {
										try {
											String hostIP = (String) acctServerMap.get("wesmHostIP");
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthPrimaryServer + "." + portIndex,
													new AsnObj((byte) 64, hostIP));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(208)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(206));
										}

									}

									if (acctServerMap.containsKey("wesmAcctPort")) {
										try {
											int authPort = ((Integer) acctServerMap.get("wesmAcctPort")).intValue();
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthEapPrimarySrvrPort + "." + portIndex,
													new AsnObj(authPort));
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(209)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(206));
										}

									}

									if (acctServerMap.containsKey("wesmSecretKey")) {
										try {
											String secretKey = (String) acctServerMap.get("wesmSecretKey");
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthEapPrimarySecret + "." + portIndex,
													new AsnObj(secretKey));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(210)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(206));
										}

									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(206)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("primaryWesmAcctSvrInfo"));
								}
							}

							// Same as the primary accounting server, written into the secondary
							// server's columns.
							if (portValues.containsKey("secondaryWesmAcctSvrInfo")) {
								try {
									Map acctServerMap = (Map) portValues.get("secondaryWesmAcctSvrInfo");

									if (acctServerMap.containsKey("wesmHostIP")) {
										try {
											String hostIP = (String) acctServerMap.get("wesmHostIP");
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthEapSecondaryServer + "." + portIndex,
													new AsnObj((byte) 64, hostIP));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(208)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(207));
										}

									}

									if (acctServerMap.containsKey("wesmAcctPort")) {
										try {
											int authPort = ((Integer) acctServerMap.get("wesmAcctPort")).intValue();
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthEapSecondarySrvrPort + "." + portIndex,
													new AsnObj(authPort));
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(209)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(207));
										}

									}

									if (acctServerMap.containsKey("wesmSecretKey")) {
										try {
											String secretKey = (String) acctServerMap.get("wesmSecretKey");
											req.getPdu().addVB(
													OID_pcCcRfWlanAuthEapSecondarySecret + "." + portIndex,
													new AsnObj(secretKey));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(210)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(207));
										}

									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(207)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("secondaryWesmAcctSvrInfo"));
								}
							}

							// Accounting modes 1 to 3 are written as given; other values record an
							// error.
							if (portValues.containsKey("acctServerAcctMode")) {
								try {
									int acctMode = ((Integer) portValues.get("acctServerAcctMode")).intValue();
									switch (acctMode) {
									case 1:
										req.getPdu().addVB(
												OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex, new AsnObj(1));
										break;
									case 2:
										req.getPdu().addVB(
												OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex, new AsnObj(2));
										break;
									case 3:
										req.getPdu().addVB(
												OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex, new AsnObj(3));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(205)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (NumberFormatException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(205)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("acctServerAcctMode"));
								}

							}

							// Protocol values 1 and 2 are accepted; others record an error.
							if (portValues.containsKey("radiusAuthProtocol")) {
								try {
									int acctMode = ((Integer) portValues.get("radiusAuthProtocol")).intValue();
									switch (acctMode) {
									case 1:
										req.getPdu().addVB(
												OID_pcCcRfWlanAuthEapAuthProtocol + "." + portIndex, new AsnObj(1));
										break;
									case 2:
										req.getPdu().addVB(
												OID_pcCcRfWlanAuthEapAuthProtocol + "." + portIndex, new AsnObj(2));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(204)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (NumberFormatException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(204)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("radiusAuthProtocol"));
								}

							}

							// WLAN accounting types 1 to 3 are written as given; others record an
							// error.
							if (portValues.containsKey("wlanAccounting")) {
								try {
									int acctMode = ((Integer) portValues.get("wlanAccounting")).intValue();
									switch (acctMode) {
									case 1:
										req.getPdu().addVB(
												OID_pcCcRfWlanAccountingType + "." + portIndex, new AsnObj(1));
										break;
									case 2:
										req.getPdu().addVB(
												OID_pcCcRfWlanAccountingType + "." + portIndex, new AsnObj(2));
										break;
									case 3:
										req.getPdu().addVB(
												OID_pcCcRfWlanAccountingType + "." + portIndex, new AsnObj(3));
										break;
									default:
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(203)
												+ " for SSID " + portIndex);
										break;
									}
								} catch (NumberFormatException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(203)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("wlanAccounting"));
								}

							}

							// Supplicant retries are written only when authType is 802.1X EAP,
							// while the supplicant timeout below is written for any type.
							if (portValues.containsKey("supplicantRetries")) {
								try {
									int suppRetries = ((Integer) portValues.get("supplicantRetries")).intValue();
									if (authType == AUTH_8021x_EAP) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapSuppRetries + "." + portIndex,
												new AsnObj(suppRetries));
									}
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(100)
											+ " for SSID " + portIndex);
								}
							}

							if (portValues.containsKey("suppTimeout")) {
								try {
									int suppTimeout = ((Integer) portValues.get("suppTimeout")).intValue();
									req.getPdu().addVB(
											OID_hpicfWsmWsCcRfWlanAuthEapSuppTimeout + "." + portIndex,
											new AsnObj(suppTimeout));
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(101)
											+ " for SSID " + portIndex);
								}
							}

							// Reauthentication follows the same TRUE-only enable and disable
							// pairing, and the rauthTimeout below is written for any type.
							if (portValues.containsKey("enableReAuth")) {
								try {
									Boolean val = (Boolean) portValues.get("enableReAuth");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapReauth + "." + portIndex, new AsnObj(1));
									} else {
										excCodes.add(new Integer(21));
										excStrings
												.add(SecureAccessException.getMessage(102)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("enableReAuth"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings
											.add(SecureAccessException.getMessage(102)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("enableReAuth"));

								}
							}

							if (portValues.containsKey("disableReAuth")) {
								try {
									Boolean val = (Boolean) portValues.get("disableReAuth");
									if (val.booleanValue()) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapReauth + "." + portIndex, new AsnObj(2));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(103)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("disableReAuth"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(103)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("disableReAuth"));

								}
							}

							if (portValues.containsKey("rauthTimeout")) {
								try {
									int reauthTimeout = ((Integer) portValues.get("rauthTimeout")).intValue();
									req.getPdu().addVB(
											OID_hpicfWsmWsCcRfWlanAuthEapReauthTimeout + "." + portIndex,
											new AsnObj(reauthTimeout));
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(104)
											+ " for SSID " + portIndex);
								}
							}

							// Server retries and timeout go to the EAP columns for 802.1X or MAC
							// auth and to the hotspot columns for hotspot. They are dropped for
							// any other type.
							if (portValues.containsKey("serverRetries")) {
								try {
									int serverRetries = ((Integer) portValues.get("serverRetries")).intValue();
									if (authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapServerRetries + "." + portIndex,
												new AsnObj(serverRetries));
									} else if (authType == AUTH_HOTSPOT) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotServerRetries + "." + portIndex,
												new AsnObj(serverRetries));
									}
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(105)
											+ " for SSID " + portIndex);
								}
							}

							if (portValues.containsKey("timeout")) {
								try {
									int radiusTimeout = ((Integer) portValues.get("timeout")).intValue();
									if (authType == AUTH_8021x_EAP || authType == AUTH_MACAUTH) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfWlanAuthEapServerTimeout + "." + portIndex,
												new AsnObj(radiusTimeout));
									} else if (authType == AUTH_HOTSPOT) {
										req.getPdu().addVB(OID_hpicfWsmWsCcRfHotspotServerTimeout + "." + portIndex,
												new AsnObj(radiusTimeout));
									}
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(79)
											+ " for SSID " + portIndex);
								}
							}

							// Second set for this port, carrying the RADIUS servers, accounting
							// and EAP timing values; a failure is reported the same way as for the
							// first set.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n", "; ");
									errString = errString.replaceAll("\r", "; ");
									stackTrace(5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanAuthEapEntry failed: "
													+ devId.toString(), new IOException(errString));
									String indexStr = resp.getPdu().getErrString();
									indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1)
											.asOidString();
									trace(5, "setAccessParams - oid that failed : " + oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null) && (!oidFailed.equals(""))) {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString
												+ "\". The OID that failed is \"" + oidFailed + "\"");
									} else {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString + "\"");
									}
								}
								req.getPdu().clearVBs();
							}

							// encInfo is a nested map of encryption values, all sent together in
							// the third set.
							if (portValues.containsKey("encInfo")) {
								try {
									Map encMapCollection = (Map) portValues.get("encInfo");

									if (encMapCollection.containsKey("wep128KgKeyIndex")) {
										try {
											// WEP 128 key indexes 1 to 4 are written as given;
											// others record an error.
											int index = ((Integer) encMapCollection.get("wep128KgKeyIndex")).intValue();
											switch (index) {
											case 1:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
														new AsnObj(1));
												break;
											case 2:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
														new AsnObj(2));
												break;
											case 3:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
														new AsnObj(3));
												break;
											case 4:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
														new AsnObj(4));
												break;
											default:
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(126)
														+ " for SSID " + portIndex);
												break;
											}
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(126)
													+ " for SSID " + portIndex);
										}

									}

									if (encMapCollection.containsKey("wep128KgKey1")) {
										try {
											String secretKey = (String) encMapCollection.get("wep128KgKey1");
											// Only 13-character keys are written, such as
											// "abcdefghijklm"; any other length is reported as an
											// error for that key. The 64 set below requires 5
											// characters.
											if (secretKey.length() == 13) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKey1 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(127)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(127)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(131));
										}
									}

									if (encMapCollection.containsKey("wep128KgKey2")) {
										try {
											String secretKey = (String) encMapCollection.get("wep128KgKey2");
											if (secretKey.length() == 13) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKey2 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(128)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(128)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(131));
										}
									}

									if (encMapCollection.containsKey("wep128KgKey3")) {
										try {
											String secretKey = (String) encMapCollection.get("wep128KgKey3");
											if (secretKey.length() == 13) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKey3 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(129)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(129)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(131));
										}
									}

									if (encMapCollection.containsKey("wep128KgKey4")) {
										try {
											String secretKey = (String) encMapCollection.get("wep128KgKey4");
											if (secretKey.length() == 13) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep128KgKey4 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(130)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(131));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(130)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(131));
										}
									}

									if (encMapCollection.containsKey("wep64KeyIndex")) {
										try {
											int index = ((Integer) encMapCollection.get("wep64KeyIndex")).intValue();
											switch (index) {
											case 1:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex + "." + portIndex,
														new AsnObj(1));
												break;
											case 2:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex + "." + portIndex,
														new AsnObj(2));
												break;
											case 3:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex + "." + portIndex,
														new AsnObj(3));
												break;
											case 4:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64KeyIndex + "." + portIndex,
														new AsnObj(4));
												break;
											default:
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(132)
														+ " for SSID " + portIndex);
												break;
											}
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(132)
													+ " for SSID " + portIndex);
										}

									}

									if (encMapCollection.containsKey("wep64Key1")) {
										try {
											String secretKey = (String) encMapCollection.get("wep64Key1");
											if (secretKey.length() == 5) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64Key1 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(133)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(133)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(137));
										}
									}

									if (encMapCollection.containsKey("wep64Key2")) {
										try {
											String secretKey = (String) encMapCollection.get("wep64Key2");
											if (secretKey.length() == 5) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64Key2 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(134)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(134)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(137));
										}
									}

									if (encMapCollection.containsKey("wep64Key3")) {
										try {
											String secretKey = (String) encMapCollection.get("wep64Key3");
											if (secretKey.length() == 5) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64Key3 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(135)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(135)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(137));
										}
									}

									if (encMapCollection.containsKey("wep64Key4")) {
										try {
											String secretKey = (String) encMapCollection.get("wep64Key4");
											if (secretKey.length() == 5) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncWep64Key4 + "." + portIndex,
														new AsnObj(secretKey));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(136)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(137));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(136)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(137));
										}
									}

									// Key type 1 or 2 is written as given; other values record an
									// error.
									if (encMapCollection.containsKey("encTkipAesKeyType")) {
										try {
											int keyType = ((Integer) encMapCollection.get("encTkipAesKeyType")).intValue();
											switch (keyType) {
											case 1:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType + "." + portIndex,
														new AsnObj(1));
												break;
											case 2:
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyType + "." + portIndex,
														new AsnObj(2));
												break;
											default:
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(147)
														+ " for SSID "
														+ portIndex
														+ " in "
														+ SecureAccessException.getMessage(157));
												break;
											}
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(147)
													+ " for SSID "
													+ portIndex
													+ " in "
													+ SecureAccessException.getMessage(157));
										}

									}

									// The passphrase, and the key below, are written without any
									// length or format check here.
									if (encMapCollection.containsKey("encTkipAesPassphrase")) {
										try {
											String passphrase = (String) encMapCollection.get("encTkipAesPassphrase");

											req.getPdu().addVB(
													OID_hpicfWsmWsCcRfWlanEncTkipCcmpPassphrase + "." + portIndex,
													new AsnObj(passphrase));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(148)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesPassphrase"));
										}
									}

									if (encMapCollection.containsKey("encTkipAesKey")) {
										try {
											String key = (String) encMapCollection.get("encTkipAesKey");
											req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanEncTkipCcmpKey + "." + portIndex,
													new AsnObj(key));
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(149)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesKey"));
										}
									}

									if (encMapCollection.containsKey("encTkipAesKeyRotationEnable")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesKeyRotationEnable");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation + "." + portIndex,
														new AsnObj(1));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(150)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesKeyRotationEnable"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(150)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesKeyRotationEnable"));
										}
									}

									if (encMapCollection.containsKey("encTkipAesKeyRotationDisable")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesKeyRotationDisable");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyRotation + "." + portIndex,
														new AsnObj(2));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(151)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesKeyRotationDisable"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(151)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesKeyRotationDisable"));
										}
									}

									// The key interval Integer is written unchanged.
									if (encMapCollection.containsKey("encTkipAesKeyInterval")) {
										try {
											int interval = ((Integer) encMapCollection.get("encTkipAesKeyInterval"))
													.intValue();
											req.getPdu().addVB(
													OID_hpicfWsmWsCcRfWlanEncTkipCcmpKeyInterval + "." + portIndex,
													new AsnObj(interval));
										} catch (NumberFormatException ex) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(152)
													+ " for SSID " + portIndex);
										}
									}

									if (encMapCollection.containsKey("encTkipAesPmkCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesPmkCaching");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching + "." + portIndex,
														new AsnObj(1));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(153)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesPmkCaching"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(153)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesPmkCaching"));

										}
									}

									if (encMapCollection.containsKey("encTkipAesPmkNoCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesPmkNoCaching");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpPmkCaching + "." + portIndex,
														new AsnObj(2));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(154)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesPmkNoCaching"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(154)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesPmkNoCaching"));
										}
									}

									if (encMapCollection.containsKey("encTkipAesOppPmkCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesOppPmkCaching");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching + "."
																+ portIndex, new AsnObj(1));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(155)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesOppPmkCaching"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(155)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesOppPmkCaching"));
										}
									}

									if (encMapCollection.containsKey("encTkipAesOppPmkNoCaching")) {
										try {
											Boolean val = (Boolean) encMapCollection.get("encTkipAesOppPmkNoCaching");
											if (val.booleanValue()) {
												req.getPdu().addVB(
														OID_hpicfWsmWsCcRfWlanEncTkipCcmpOppPmkCaching + "." + portIndex,
														new AsnObj(2));
											} else {
												excCodes.add(new Integer(21));
												excStrings.add(SecureAccessException.getMessage(156)
														+ " for SSID "
														+ portIndex
														+ ", value "
														+ portValues.get("encTkipAesOppPmkNoCaching"));
											}
										} catch (ClassCastException e) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(156)
													+ " for SSID "
													+ portIndex
													+ ", value "
													+ portValues.get("encTkipAesOppPmkNoCaching"));
										}
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(125)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("encInfo"));
								}
							}

							// Third set for this port, carrying the encryption values.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n", "; ");
									errString = errString.replaceAll("\r", "; ");
									stackTrace(5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEnc failed: "
													+ devId.toString(), new IOException(errString));
									String indexStr = resp.getPdu().getErrString();
									indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1)
											.asOidString();
									trace(5, "setAccessParams - oid that failed : " + oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null) && (!oidFailed.equals(""))) {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString
												+ "\". The OID that failed is \"" + oidFailed + "\"");
									} else {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString + "\"");
									}
								}
								req.getPdu().clearVBs();
							}

							// Each hotspot page field must be an array of exactly three strings,
							// written to instances 1 to 3 under the port index. For port 3, the
							// title goes to ...title.3.1, .3.2 and .3.3. Any other length, or a
							// value that is not a String array, records an error.
							if (portValues.containsKey("pageTitle")) {
								try {

									String[] title = (String[]) portValues.get("pageTitle");
									if (title.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageTitle + "." + portIndex + ".1",
												new AsnObj(title[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageTitle + "." + portIndex + ".2",
												new AsnObj(title[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageTitle + "." + portIndex + ".3",
												new AsnObj(title[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(139)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageTitle"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(139)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageTitle"));
								}

							}

							if (portValues.containsKey("pageHeader")) {
								try {

									String[] header = (String[]) portValues.get("pageHeader");
									if (header.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageHeader + "." + portIndex + ".1",
												new AsnObj(header[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageHeader + "." + portIndex + ".2",
												new AsnObj(header[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageHeader + "." + portIndex + ".3",
												new AsnObj(header[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(140)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageHeader"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(140)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageHeader"));
								}

							}

							if (portValues.containsKey("pageDescr")) {
								try {

									String[] description = (String[]) portValues.get("pageDescr");
									if (description.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageDescr + "." + portIndex + ".1",
												new AsnObj(description[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageDescr + "." + portIndex + ".2",
												new AsnObj(description[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageDescr + "." + portIndex + ".3",
												new AsnObj(description[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(141)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageDescr"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(141)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageDescr"));
								}

							}

							if (portValues.containsKey("pageFooter")) {
								try {

									String[] footer = (String[]) portValues.get("pageFooter");
									if (footer.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageFooter + "." + portIndex + ".1",
												new AsnObj(footer[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageFooter + "." + portIndex + ".2",
												new AsnObj(footer[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageFooter + "." + portIndex + ".3",
												new AsnObj(footer[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(142)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageFooter"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(142)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageFooter"));
								}

							}

							if (portValues.containsKey("pageImgUrl1")) {
								try {
									String[] url1 = (String[]) portValues.get("pageImgUrl1");
									if (url1.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1 + "." + portIndex + ".1",
												new AsnObj(url1[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1 + "." + portIndex + ".2",
												new AsnObj(url1[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl1 + "." + portIndex + ".3",
												new AsnObj(url1[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(143)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageImgUrl1"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(143)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageImgUrl1"));
								}
							}

							if (portValues.containsKey("pageImgUrl2")) {
								try {
									String[] url2 = (String[]) portValues.get("pageImgUrl2");
									if (url2.length == 3) {
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".1",
												new AsnObj(url2[0]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".2",
												new AsnObj(url2[1]));
										req.getPdu().addVB(
												OID_hpicfWsmWsCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".3",
												new AsnObj(url2[2]));
									} else {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(144)
												+ " for SSID "
												+ portIndex
												+ ", value "
												+ portValues.get("pageImgUrl2"));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(144)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageImgUrl2"));
								}

							}

							// The external page URL is a single string at the port instance.
							if (portValues.containsKey("pageUrl")) {
								try {
									String url = (String) portValues.get("pageUrl");
									req.getPdu()
											.addVB(
													OID_hpicfWsmWsCcRfHotspotExtPageUrl + "." + portIndex,
													new AsnObj(url));
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(145)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("pageUrl"));
								}
							}

							// Each address goes to its own instance starting at 0, so two
							// addresses for port 3 go to .3.0 and .3.1.
							if (portValues.containsKey("whiteIpList")) {
								try {

									String[] ipList = (String[]) portValues.get("whiteIpList");
									for (int k = 0; k < ipList.length; k++) {
										req.getPdu()
												.addVB(
														OID_hpicfWsmWsCcRfHotspotWhiteIpAddr + "." + portIndex + "."
																+ k, new AsnObj(ipList[k]));
									}
								} catch (ClassCastException e) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(146)
											+ " for SSID "
											+ portIndex
											+ ", value "
											+ portValues.get("whiteIpList"));
								}

							}

							// Fourth set for this port, carrying the hotspot page, URL and
							// white-list values.
							if (req.getPdu().getNumVBs() != 0) {
								resp = m_snmp.set(m_ftarget, req);
								if (!resp.isOk()) {
									String errString = resp.getErrString();
									errString = errString.replaceAll("\n", "; ");
									errString = errString.replaceAll("\r", "; ");
									stackTrace(5,
											"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: "
													+ devId.toString(), new IOException(errString));
									String indexStr = resp.getPdu().getErrString();
									indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
									String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1)
											.asOidString();
									trace(5, "setAccessParams - oid that failed : " + oidFailed);
									excCodes.add(new Integer(158));
									if ((oidFailed != null) && (!oidFailed.equals(""))) {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString
												+ "\". The OID that failed is \"" + oidFailed + "\"");
									} else {
										excStrings.add(SecureAccessException.getMessage(158)
												+ " SNMP Error Message is \"" + errString + "\"");
									}
								}
								req.getPdu().clearVBs();
							}
						}
					} else {
						// An entry without portIndex writes nothing and records one error.
						excCodes.add(new Integer(21));
						excStrings
								.add(SecureAccessException.getMessage(93)
										+ " for "
										+ SecureAccessException.getMessage(94));
					}
				}
			}
			// Global settings are sent in their own message, after all ports.
			Msg req = m_snmp.createMsg(m_ftarget);
			Msg resp = null;
			// isInternalServer TRUE writes 0 and isNotInternalServer TRUE writes 1 to the global
			// scalar; FALSE under either key is an error.
			if (values.containsKey("isInternalServer")) {
				try {
					Boolean val = (Boolean) values.get("isInternalServer");
					if (val.booleanValue()) {
						req.getPdu().addVB(OID_pcSwRadiusServerEnable, new AsnObj(0));
					} else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(202)
								+ " value " + values.get("isInternalServer"));
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(202)
							+ " value " + values.get("isInternalServer"));
				}

			}
			if (values.containsKey("isNotInternalServer")) {
				try {
					Boolean val = (Boolean) values.get("isNotInternalServer");
					if (val.booleanValue()) {
						req.getPdu().addVB(OID_pcSwRadiusServerEnable, new AsnObj(1));
					} else {
						excCodes.add(new Integer(21));
						excStrings
								.add(SecureAccessException.getMessage(201)
										+ " value " + values.get("isNotInternalServer"));
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(201)
							+ " value " + values.get("isNotInternalServer"));

				}
			}

			// Uses the same INDEX parsing and error recording as the per-port sets.
			if (req.getPdu().getNumVBs() != 0) {
				resp = m_snmp.set(m_ftarget, req);
				if (!resp.isOk()) {
					String errString = resp.getErrString();
					errString = errString.replaceAll("\n", "; ");
					errString = errString.replaceAll("\r", "; ");
					stackTrace(5, "setAccessParams: setting pcSwRadiusGlobal failed: "
							+ devId.toString(), new IOException(errString));
					String indexStr = resp.getPdu().getErrString();
					indexStr = indexStr.substring(indexStr.indexOf("INDEX:") + 6).trim();
					String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue() - 1).asOidString();
					trace(5, "setAccessParams - oid that failed : " + oidFailed);
					excCodes.add(new Integer(158));
					if ((oidFailed != null) && (!oidFailed.equals(""))) {
						excStrings.add(SecureAccessException.getMessage(158)
								+ " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed
								+ "\"");
					} else {
						excStrings.add(SecureAccessException.getMessage(158)
								+ " SNMP Error Message is \"" + errString + "\"");
					}
				}
				req.getPdu().clearVBs();
			}
			// The session is closed before any collected errors are thrown.
			close();
			// Codes and messages are added in pairs, so the two lists line up, and the exception
			// receives them as parallel arrays.
			if ((excCodes.size() == excStrings.size()) && (excStrings.size() > 0)) {
				int[] iCode = new int[excStrings.size()];
				String ctxt[] = new String[excStrings.size()];
				for (int i = 0; i < excStrings.size(); i++) {
					iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
					ctxt[i] = new String((String) excStrings.elementAt(i));
				}
				SecureAccessException sae = new SecureAccessException(iCode, ctxt);
				throw sae;
			}
		}
	}
}
