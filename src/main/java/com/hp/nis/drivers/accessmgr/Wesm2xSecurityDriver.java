/*
 * Drives a wireless controller over SNMP for two jobs: MAC lockout through the station association
 * ACL table, and per-SSID WLAN, RADIUS, encryption and hotspot settings. The device-facing public
 * methods call open(devID) before using the inherited m_snmp session and m_ftarget, then call
 * close(). Lockout walks the ACL table, moves every row up one index and writes a deny row at the
 * freed lowest index. Unlocking destroys, shrinks or splits the rows that cover the MAC.
 * setAccessParams turns a map of named values into batches of SNMP sets, gathers rejected values
 * and failed sets, and throws them together at the end.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Every device request in this class goes through the inherited m_snmp session to m_ftarget. The
 * private helpers expect the calling public method to have run open(devID) already and to run
 * close() after them. The lockout helpers rewrite rows of one shared ACL table, so their results
 * depend on the table as it stands at each walk, not on any state kept in this object.
 */
public class Wesm2xSecurityDriver extends AbstractAccessMgrDriver
{
    private PropertyDB m_privateData;
    /**
     * Tracer set through setTracer. It stays null until then, and while it is null
     * trace(int,String) and stackTrace drop every message, so lockout failures and timeouts leave
     * no record.
     */
    private TracerIF m_trc = null;

    /**
     * Association ACL table entry and its six columns. The lockout walks name columns .2 to .6 in
     * this order, which fixes the getVal column numbers in every walked row: 0 mode, 1 starting
     * MAC, 2 ending MAC, 3 WLAN bitmap, 4 row status. Index column .1 is never requested; each
     * row's index is read from the last component of its returned OID instead.
     */
    public static final String OID_pcCcRfMuAssocAclEntry               = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1";
    public static final String OID_pcCcRfMuAssocAclIndex               = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.1";
    public static final String OID_pcCcRfMuAssocAclMode                = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.2";
    public static final String OID_pcCcRfMuAssocAclStartingMac         = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.3";
    public static final String OID_pcCcRfMuAssocAclEndingMac           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.4";
    public static final String OID_pcCcRfMuAssocAclWlans               = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.5";
    public static final String OID_pcCcRfMuAssocAclRowStatus           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.15.1.1.6";
    /**
     * Row status values for the ACL row status column. CREATE_AND_GO is used for a new row and for
     * the slot above the highest walked row. DESTROY is used when unLockMacOnDevice removes a row.
     * ACTIVE is the value the walked status is compared with, written there as the literal 1.
     */
    public static final int    CREATE_AND_GO                           = 4; //4 - createAndGo
    public static final int    ACTIVE                                  = 1; //1 - active
    public static final int    DESTROY                                 = 6; //6 - destroy

    /**
     * ACL mode values. Both lockoutMacOnDevice variants write new rows with DENY. The readers
     * compare the walked mode with the literals 2 and 1, which equal DENY and ALLOW, so a change
     * here must be matched in those comparisons.
     */
    public static final int    DENY                                    = 2; //2- disallow; 
    public static final int    ALLOW                                   = 1; //1- allow

    /**
     * Value set into the station disassociate-now column for the station whose MAC matches a newly
     * locked one.
     */
    public static final int    DO_ACTION_NOW                           = 1; 

    //authentication type
    public static final int    AUTH_NONE                               = 1;
    /**
     * Auth type codes, with AUTH_NONE above. setAccessParams writes the code unchanged into the
     * WLAN authentication column and keeps it in authType for the rest of that port's handling.
     * Codes 2 and 5 route server settings to the EAP columns, 4 routes them to the hotspot
     * columns, and only 2 allows supplicant retries.
     */
    public static final int    AUTH_8021x_EAP                          = 2;
    public static final int    AUTH_KERBEROS                           = 3;
    public static final int    AUTH_HOTSPOT                            = 4;
    public static final int    AUTH_MACAUTH		               = 5;
    
    
    //WLan entry
    public static final String OID_pcCcRfWlanEnable                    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.2";
    /**
     * WLAN entry columns, including WlanEnable above, each addressed by appending the port index
     * from getPortIndices. The enable-style columns take 1 or 2 depending on which key of an
     * enable/disable pair is set, and all of them go out in the first set for a port.
     */
    public static final String OID_pcCcRfWlanSecBeacon                 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.7";
    public static final String OID_pcCcRfWlanVoicePrioritization       = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.8";
    public static final String OID_pcCcRfWlanAnswerBroadcastEss        = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.9";
    public static final String OID_pcCcRfWlanMulticastAddr1            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.10";
    public static final String OID_pcCcRfWlanMulticastAddr2            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.11";
    public static final String OID_pcCcRfWlanWmmEnable                 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.13";
    public static final String OID_pcCcRfWlanSvpEnable                 = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.14"; 
    public static final String OID_pcCcRfWlanAuthentication            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.15";
    public static final String OID_pcCcRfWlanEncryptionMap             = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.16";
    public static final String OID_pcCcRfWlanBcastEnc                  = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.17";
    public static final String OID_pcCcRfWlanMuIdleTime                = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.20";

    //WLan 8021x entry
    public static final String OID_pcCcRfWlanAuthEapRadiusServerIp1    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.1";
    /**
     * EAP server columns for the primary (1) and secondary (2) RADIUS servers, with the retry and
     * timeout values, sent in the second set for a port. Server IP, port, secret, retries and
     * timeout land here only for auth types 2 and 5, and supplicant retries only for 2. Supplicant
     * timeout and the re-authentication columns are written for any auth type.
     */
    public static final String OID_pcCcRfWlanAuthEapRadiusServerPort1  = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.2";
    public static final String OID_pcCcRfWlanAuthEapRadiusServerSecret1= ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.3";
    public static final String OID_pcCcRfWlanAuthEapRadiusServerIp2    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.4";
    public static final String OID_pcCcRfWlanAuthEapRadiusServerPort2  = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.5";
    public static final String OID_pcCcRfWlanAuthEapRadiusServerSecret2= ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.6";
    public static final String OID_pcCcRfWlanAuthEapSuppRetries        = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.7";
    public static final String OID_pcCcRfWlanAuthEapSuppTimeout        = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.8";
    public static final String OID_pcCcRfWlanAuthEapServerRetries      = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.9";
    public static final String OID_pcCcRfWlanAuthEapServerTimeout      = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.10";
    public static final String OID_pcCcRfWlanAuthEapReauth             = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.11";
    public static final String OID_pcCcRfWlanAuthEapReauthTimeout      = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.12";

    //WLan Enc Wep64 key entry
    public static final String OID_pcCcRfWlanEncWep64KeyIndex          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.2.1.1";
    /**
     * WEP 64 key table: key index plus four key slots. setAccessParams accepts index 1 to 4 and
     * queues a key only when its string is exactly 5 characters long; other lengths are recorded
     * as errors.
     */
    public static final String OID_pcCcRfWlanEncWep64Key1              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.2.1.2";
    public static final String OID_pcCcRfWlanEncWep64Key2              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.2.1.3";
    public static final String OID_pcCcRfWlanEncWep64Key3              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.2.1.4";
    public static final String OID_pcCcRfWlanEncWep64Key4              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.2.1.5";

    //WLan Enc Wep128 key entry
    public static final String OID_pcCcRfWlanEncWep128KgKeyIndex       = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.3.1.1";
    /**
     * WEP 128 key table, handled like the 64-bit one except that each key string must be exactly
     * 13 characters.
     */
    public static final String OID_pcCcRfWlanEncWep128KgKey1           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.3.1.2";
    public static final String OID_pcCcRfWlanEncWep128KgKey2           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.3.1.3";
    public static final String OID_pcCcRfWlanEncWep128KgKey3           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.3.1.4";
    public static final String OID_pcCcRfWlanEncWep128KgKey4           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.3.1.5";

    //WLan Enc Tkip/AES key entry
    public static final String OID_pcCcRfWlanEncTkipCcmpKeyType        = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.1";
    /**
     * TKIP/CCMP columns, with the key type above. Passphrase and key are sent as given, rotation
     * and both PMK caching columns take 1 or 2 from enable/disable key pairs, and the interval is
     * written unchanged. All of them go in the third set for a port, together with the WEP
     * columns.
     */
    public static final String OID_pcCcRfWlanEncTkipCcmpPassphrase     = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.2";
    public static final String OID_pcCcRfWlanEncTkipCcmpKey            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.3";
    public static final String OID_pcCcRfWlanEncTkipCcmpKeyRotation    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.4";
    public static final String OID_pcCcRfWlanEncTkipCcmpKeyInterval    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.5";
    public static final String OID_pcCcRfWlanEncTkipCcmpPmkCaching     = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.6";
    public static final String OID_pcCcRfWlanEncTkipCcmpOppPmkCaching  = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.3.4.1.7";

    //Hotspot entry
    public static final String OID_pcCcRfHotspotServerIp1              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.1";
    /**
     * Hotspot server columns, used in place of the EAP server columns when the port's auth type is
     * 4, followed by the login page columns. Title, header, description, footer and both image URL
     * columns each take three strings at sub-indexes .1 to .3 after the port index. The white IP
     * column takes one sub-index per address, counted from 0.
     */
    public static final String OID_pcCcRfHotspotServerPort1            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.2";
    public static final String OID_pcCcRfHotspotServerSecret1          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.3";
    public static final String OID_pcCcRfHotspotServerIp2              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.4";
    public static final String OID_pcCcRfHotspotServerPort2            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.5";
    public static final String OID_pcCcRfHotspotServerSecret2          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.6";
    public static final String OID_pcCcRfHotspotServerRetries          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.7";
    public static final String OID_pcCcRfHotspotServerTimeout          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.1.1.8";    
    public static final String OID_pcCcRfHotspotIntPageTitle           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.2";
    public static final String OID_pcCcRfHotspotIntPageHeader          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.3";
    public static final String OID_pcCcRfHotspotIntPageDescr           = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.4";
    public static final String OID_pcCcRfHotspotIntPageFooter          = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.5";
    public static final String OID_pcCcRfHotspotIntPageImgUrl1         = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.6";
    public static final String OID_pcCcRfHotspotIntPageImgUrl2         = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.7";
    public static final String OID_pcCcRfHotspotExtPageUrl             = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.2.1.8";
    public static final String OID_pcCcRfHotspotWhiteIpAddr            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.19.3.1.2";
    /**
     * MAC-auth address format column in the EAP table. It is filled from addrFormat values 1 to 5
     * and sent with the first set for a port, not with the other EAP columns.
     */
    public static final String OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.25";
    
    // Wlan Accounting entry
    public static final String OID_pcCcRfWlanAccountingType            = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.1.1.28";
    
    /**
     * Accounting server columns for the primary and secondary servers, plus the accounting mode.
     * Unlike the RADIUS server columns above, they are written whatever the port's auth type.
     */
    public static final String OID_pcCcRfWlanAuthPrimaryServer         = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.19";
    public static final String OID_pcCcRfWlanAuthEapPrimarySrvrPort    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.21";
    public static final String OID_pcCcRfWlanAuthEapPrimarySecret      = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.23";
    public static final String OID_pcCcRfWlanAuthEapSecondaryServer    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.20";
    public static final String OID_pcCcRfWlanAuthEapSecondarySrvrPort  = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.22";
    public static final String OID_pcCcRfWlanAuthEapSecondarySecret    = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.24";
    public static final String OID_pcCcRfWlanAuthEapAccountingMode     = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.15";
    /**
     * Filled from radiusAuthProtocol, which accepts only 1 or 2.
     */
    public static final String OID_pcCcRfWlanAuthEapAuthProtocol                = "1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.14.2.1.1.13";

    /**
     * Global scalar (instance .0), set outside the per-port loop from isInternalServer and
     * isNotInternalServer.
     */
    public static final String OID_pcSwRadiusServerEnable              = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.2.13.1.1.2.0";

    //Lan station specific indexes for Re-authentication
    public static final String OID_hpicfWsmWsCcRfStationDisassociateNow = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.1.19";
    /**
     * Station table columns. reauthenticateRadioClients walks the MAC column and reuses the last
     * OID component of the matching row as the index for the disassociate-now column.
     */
    public static final String OID_hpicfWsmWsCcRfStationMac             = ".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.3.1.1";


   /*
    *
    *Implementation of methods in the interface
    */

    public void initialize(PropertyDB ptPd)
    {
        // Only stores the property database; no device access happens until a method calls open.
        m_privateData = ptPd;
    }

    /**
     * Accepts the device unless the second dot-separated field of the firmware string parses to 1
     * or less. W.08.62 splits into W, 08 and 62 and parses 8, giving true; W.01.05 parses 1,
     * giving false. A null string, fewer than three fields, or a non-numeric second field all
     * leave the result true.
     */
    public boolean myDevice(DeviceDataIF devIf)
    {
        String fwVer = (devIf.getString(15));
        boolean ret = true;

        //the second dot-separated field holds the major version
        //eg,  W.08.62, H.10.23 etc
	if (fwVer != null) {
		// split takes a regular expression, so the dot sits in a character class to match a
		// literal dot. A bare dot would match every character and leave no fields.
		String[] vers = fwVer.split("[.]");
		if (vers != null && vers.length >= 3) {
			try {
				int ver = Integer.parseInt(vers[1]);
				if (ver <= 1) {
					//<= W.01.xx use old driver
					ret = false;
				}
			}
			catch (Exception ex) {
				// Reached when the second field is not a number, e.g. W.xx.01. The trace goes to
				// standard error and ret stays true.
				ex.printStackTrace();
			}
		}
	}

      return ret;
    }

    public int getVersion()
    { return 1; }

    /**
     * This method traces the stack dump generated from the input throwable object.
     * @param int severity the severity of the trace.
     * @param String msg  a description of where the stack dump came from.
     * @param Throwable t a throwable object(e.g. an IOException)
     */
    protected void stackTrace(int severity, String msg, Throwable t)
    {
        // Passes the throwable to the tracer set by setTracer; without one the call is silently
        // dropped.
        if (m_trc != null)
        {
            m_trc.stackTrace(severity,msg,t);
        }
    }

    /**
     * Overload that writes to a caller-supplied tracer instead of m_trc and drops the message when
     * that tracer is null. The methods in this class call the two-argument trace, which uses
     * m_trc.
     */
    protected void trace(int severity, String content, TracerIF traceObj) {
        if (traceObj != null) {
            traceObj.trace(severity,content);
        }
    }

    /**
     * Sets the tracer used for trace output.
     * @param TracerIF t a reference to the Tracer Interface, to be saved in a local var
     * so that trace information can occure when necessary.
     */
    public void setTracer(TracerIF t)
    {
        m_trc = t;
    }


    /*
     *Implementation of methods in the AccessMgrIF interface
     */

    public boolean isMacLockoutSupported (DevID devID) throws Exception {
        // Walks the whole ACL entry to test whether the device answers for it. A null walk, or an
        // end message that is not OK, gives false. Any walk that ends OK gives true, whatever its
        // row count. A timeout is traced and leaves the result as it was.
        boolean result = true;
        try {
            open(devID);
            // The walk request names only the entry OID, so the walk spans every column of the
            // table, not only the five columns the lockout walks ask for.
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_pcCcRfMuAssocAclEntry);
            WalkTable walk = m_snmp.walk (m_ftarget, req);
            // A missing walk and a walk that ends in error both give false, through these two
            // separate checks.
            if (walk != null) {
                if (!((walk.getEndMsg()).isOk()))
                    result = false;
            }
            if (walk==null) {
                result = false;
            }
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: isMacLockoutSupported: snmp timeout " + devID.toString());
        }

        // close is reached after the normal path and after a caught timeout; any other exception
        // leaves the method before it.
        close();
        return result;
    }

    /**
     * Locks one MAC and, only when that succeeds, disassociates the station using it so it has to
     * associate again under the new ACL row. The result is then the disassociation outcome, so a
     * rejected disassociation returns false even though the deny row is in place.
     */
    public boolean lockoutMac (DevID devID, String mac) throws Exception {
        boolean result = false;

        try {
            // open sits inside the try, so an IOException while opening is traced and returns
            // false like any other timeout.
            open(devID);
            result = lockoutMacOnDevice(devID, mac);
            //disconnect the radio client so it has to reauthenticate
            if (result == true)
                result = reauthenticateRadioClients(devID,mac);
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
        }
        close();
        return result;
    }

    /**
     * Walks the station MAC column and compares each station MAC with the given one after removing
     * colons and dashes from both; the comparison is case sensitive. Only the first matching
     * station gets disassociate-now. No matching station, or a failed walk, still returns true;
     * only a rejected set makes the result false.
     */
    private boolean reauthenticateRadioClients(DevID devID, String mac) throws IOException {
        boolean result = true;
        try {
            Msg req = m_snmp.createMsg(m_ftarget);
            Msg resp = null;

            // After this, both 00:11:22:33:44:55 and 00-11-22-33-44-55 read 001122334455, the same
            // form the walked station MACs are reduced to below.
            mac = mac.replaceAll(":","");
            mac = mac.replaceAll("-","");

            Pdu pdu = req.getPdu();
            pdu.addOid(OID_hpicfWsmWsCcRfStationMac);
            // The walk request names only the MAC column, so each walked row holds exactly one
            // value.
            WalkTable walk = m_snmp.walk (m_ftarget, req);
            int index=1;

            // A failed walk skips the whole search, and the method then reports success because
            // there was no station to disassociate.
            if (walk != null && (walk.getEndMsg()).isOk()) {
                int rows = walk.getNumRows();
                //create a new request object to populate
                req = m_snmp.createMsg(m_ftarget);
                for (int r=0; r<rows; ++r) {
                    // Column 0 is the only column: the station MAC.
                    String radioMac = walk.getVal(r,0).asMacString();
                    radioMac = radioMac.replaceAll(":","");
                    radioMac = radioMac.replaceAll("-","");
                    if (radioMac.equals(mac)) {
                        // The station index is the last OID component. For a returned OID ending
                        // in .7, the set goes to the disassociate-now column with .7 appended.
                        String oid = walk.getOid(r, 0).asOidString();
                        oid = oid.substring(oid.lastIndexOf(".")+1);
                        // A non-numeric suffix makes new Integer throw NumberFormatException,
                        // which the catch below handles like a timeout.
                        index = new Integer(oid).intValue();
                        req.getPdu().addVB(OID_hpicfWsmWsCcRfStationDisassociateNow + "." + index, new AsnObj(DO_ACTION_NOW));
                        resp = m_snmp.set (m_ftarget, req);
                        if (!resp.isOk()) {
                            result = false;
                            stackTrace(5, "MacLockoutWESMDevices: reauthenticateRadioClients: triggering reauthenticate on radio client during mac-lockout failed: " + devID.toString(), new IOException(resp.getErrString()));
                        }
                        req.getPdu().clearVBs();
                        // Stops after the first match, so only one station row is disassociated
                        // even if the MAC appears in more rows.
                        break;
                    }
                }
            }
        } catch (Exception ioe) {    //snmp timeout
            // This catch takes every Exception, not only timeouts, and leaves result unchanged:
            // true unless the set had already been rejected.
            trace(5, "MacLockoutWESMDevices: reauthenticateRadioClients: snmp timeout " + devID.toString());
        }

        return result;
    }

    /**
     * Locks one MAC by inserting a deny row for it at the lowest index of the association ACL
     * table. Every existing row is first moved up by one row. The MAC is normalised to colon
     * form first, and nothing is written when an active all-WLAN deny row already covers it.
     */
    private boolean lockoutMacOnDevice(DevID devID, String mac) throws IOException {
        // Stays false until a final set or the already-locked check decides. A caught timeout
        // returns whatever result holds at that moment. A MAC that is not even-length hex makes
        // toByteArray throw an unchecked exception, which this method does not catch.
        boolean result = false;
        try{
            Msg req = m_snmp.createMsg(m_ftarget);
            Msg resp = null;

            //we need to input all mac address
            //in this format 00:11:22:33:44:55 for all methods below
            mac = getMacColonDelim(mac);

            //return if the mac already exists in the table
            if (isMacAlreadyLocked(devID,mac) == true) {
                // Because an active all-WLAN deny row counts as done, locking the same MAC again
                // adds no second row and does not reorder the table.
                result = true;
                return result;
            }

            //first add the mac as a a new row with at lowest possible index

            Pdu pdu = req.getPdu();

            //adding full oid-identity, so that agent can determine the range
            pdu.addOid(OID_pcCcRfMuAssocAclMode);
            pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclWlans);
            pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);
            // An SNMP walk returns rows in ascending OID order, so row 0 has the lowest index and
            // rows-1 the highest; the backward loop below depends on that.
            WalkTable walk = m_snmp.walk (m_ftarget, req);

            // Stays 1 when the walk fails or returns no rows, so the new entry then goes to index
            // 1. Otherwise the loop leaves it at the lowest walked index, whose old contents have
            // been copied one row up.
            int index = 1;
            if (walk != null && (walk.getEndMsg()).isOk())
            {
                // rows is 0 for an empty table. The loop then does nothing and the insertion below
                // uses index 1.
                int rows = walk.getNumRows();
                walk.getNumCols();

                //walking thru the entire table, to highest index to lowest
                //move existing entries down as we walk along
                //create a new request object to populate
                req = m_snmp.createMsg(m_ftarget);

                // -1 is never sent: the first pass replaces it with one above the highest walked
                // index before any varbind is built.
                int prevIndex = -1;
                for (int r=rows-1; r>=0; --r) {
                    String oid = walk.getOid(r, 0).asOidString();
                    oid = oid.substring(oid.lastIndexOf(".")+1);
                    // The row index is the last OID component, e.g. 3 for a returned OID ending in
                    // .3.
                    index = new Integer(oid).intValue();
                    // On the first pass, which handles the highest row, the target is one above
                    // its index. The walk did not return that slot, which is why this pass may use
                    // createAndGo.
                    if (r==rows-1)
                        prevIndex = index+1;
                    // Values come from the walk snapshot, not from the device, so a row whose slot
                    // was already overwritten by an earlier pass is still copied with its original
                    // contents.
                    int macMode = walk.getVal(r,0).asInt();
                    byte [] startingMac2 = walk.getVal(r, 1).asBytes();
                    byte [] endingMac2 = walk.getVal(r, 2).asBytes();
                    byte [] aclWlans = walk.getVal(r, 3).asBytes();
                    // createAndGo is used only for the top row's target, because index+1 past the
                    // last row does not exist yet. Every other row writes into the slot of the row
                    // handled before it (prevIndex), so gaps left by unlocked rows stay in place.
                    int macStatus = walk.getVal(r,4).asInt();

                    //an active last row is recreated with createAndGo,
                    //other rows keep their original row status
                    if ( (macStatus==1) && (r==rows-1))
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(CREATE_AND_GO));
                    else
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(macStatus));

                    // Each set carries this row's status at prevIndex together with the column
                    // values queued in the previous pass, which belong to the row above. Example
                    // with rows 1,2,3: the first set sends only status.4. The next sends the
                    // columns for .4 with status.3, then the columns for .3 with status.2. The
                    // columns for .2 go out after the loop.
                    resp = m_snmp.set(m_ftarget, req);
                    // A failed set is retried with only the walked row status for prevIndex.
                    // Clearing the PDU drops the queued column values along with it.
                    if (!resp.isOk()) {
                        // The failure is only reported. The retry below sets result for now, and
                        // the loop goes on with the next lower row either way.
                        stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                        req.getPdu().clearVBs();
                        // The retry carries only the status at prevIndex. If the first set was
                        // rejected, the slot above keeps its old column values instead of the
                        // copied ones.
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(macStatus));
                        resp = m_snmp.set(m_ftarget, req);
                        result = true;
                        if (!resp.isOk()) {
                            stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                            result = false;
                        }
                    }
                    // Clearing after every set keeps each request to at most five varbinds: this
                    // pass's status plus the four columns queued in the previous pass.
                    req.getPdu().clearVBs();

                    //add the row at its new index
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclMode + "." + (prevIndex), new AsnObj(macMode));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclStartingMac + "." + (prevIndex), new AsnObj(startingMac2));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclEndingMac + "." + (prevIndex), new AsnObj(endingMac2));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclWlans + "." + (prevIndex), new AsnObj(aclWlans));
                    // This row's own index becomes the target for the next lower row, whose
                    // contents move into the slot this row is leaving.
                    prevIndex = index;
                }
            }//walk table not null

            //send the pending request, then create the row at the lowest index
            resp = m_snmp.set(m_ftarget, req);
            // result is reset before each of the final sets, so only the outcome of the last set
            // decides the return value. Earlier failures are traced only, except a failed copy of
            // the lowest walked row, which returns false before that row is overwritten.
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
                if (walk != null && walk.getEndMsg().isOk() && walk.getNumRows() > 0)
                    return result;
            }
            req.getPdu().clearVBs();
            // createAndGo goes out in a set of its own before the column values. In the three-row
            // example from the loop, this targets .1, whose old contents now sit at .2. The four
            // columns below then turn .1 into the new deny row.
            req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (index), new AsnObj(CREATE_AND_GO));
            // A rejected createAndGo is only reported. The column set below still goes out, and
            // its outcome becomes the result.
            resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

            //now add the mac as a a new row with at lowest possible index
            //eg,     mac-deny 44:44:44:44:44:44 44:44:44:44:44:44 ffffffff00

            mac = mac.replaceAll(":","");
            // toByteArray reads the 12 hex digits as six bytes: 0a1b2c3d4e5f becomes 0a 1b 2c 3d
            // 4e 5f.
            byte[] macBytes = toByteArray(mac);

            req.getPdu().clearVBs();
            // Mode, both MAC columns and the WLAN bitmap of the new row go in one set, so the row
            // gets all four values together.
            req.getPdu().addVB(OID_pcCcRfMuAssocAclMode + "." + (index), new AsnObj(DENY));  //"2" means deny
            req.getPdu().addVB(OID_pcCcRfMuAssocAclStartingMac + "." + (index), new AsnObj(macBytes));
            req.getPdu().addVB(OID_pcCcRfMuAssocAclEndingMac + "." + (index), new AsnObj(macBytes));  //same as starting mac
            //encode all radios, ffffffff00
            byte [] encode = {(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00};
            // Read back through toHexKeyString, this value is ffffffff00. That is the pattern
            // isMacAlreadyLocked, unLockMacOnDevice and the list methods filter on, so rows
            // written here are ones those methods recognise.
            req.getPdu().addVB(OID_pcCcRfMuAssocAclWlans + "." + (index), new AsnObj(encode));

            resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                // The response PDU's error text is expected to carry INDEX: followed by the
                // 1-based position of the rejected varbind. INDEX: 3 reads the OID at position 2,
                // which in this request is the ending MAC column.
                String indexStr = resp.getPdu().getErrString();
                indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim();
                String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                // Written to standard output, not through the tracer.
                System.out.println("setAccessParams - oid that failed : " + oidFailed);
                result = false;
            }
        } catch (IOException ioe) {    //snmp timeout
            // Only IOException is caught here; the range variant below catches every Exception.
            trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout " + devID.toString());
        }

        return result;
    }

    /**
     * Same shift-and-insert as the single-MAC version, but the deny row covers startingMacAddr
     * through endingMacAddr. No check for an existing lock is made, so calling it twice adds two
     * rows. unLockMacOnDevice uses it to put back the two parts of a split range.
     */
    private boolean lockoutMacOnDevice(DevID devID, String startingMacAddr, String endingMacAddr) throws IOException {
        boolean result = false;
        try{
            Msg req = m_snmp.createMsg(m_ftarget);
            Msg resp = null;

            //we need to input all mac address
            //in this format 00:11:22:33:44:55 for all methods below
            startingMacAddr = getMacColonDelim(startingMacAddr);
            // Both ends are normalised to colon form first, so stripping the colons later leaves
            // bare hex digits whatever separators the caller used.
            endingMacAddr = getMacColonDelim(endingMacAddr);

            //first add the mac as a a new row with at lowest possible index

            Pdu pdu = req.getPdu();

            //adding full oid-identity, so that agent can determine the range
            pdu.addOid(OID_pcCcRfMuAssocAclMode);
            pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclWlans);
            pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);
            // The walk names the same five columns as in the single-MAC version, so the getVal
            // column numbers below match.
            WalkTable walk = m_snmp.walk (m_ftarget, req);

            // Stays 1 when there is nothing to shift, as in the single-MAC version.
            int index = 1;
            if (walk != null && (walk.getEndMsg()).isOk())
            {
                int rows = walk.getNumRows();
                walk.getNumCols();

                //walking thru the entire table, to highest index to lowest
                //move existing entries down as we walk along
                //create a new request object to populate
                req = m_snmp.createMsg(m_ftarget);
                int prevIndex = -1;
                // Highest index first, so each row is copied into the slot of the row above it
                // after that row's contents have already been queued one slot higher.
                for (int r=rows-1; r>=0; --r) {
                    String oid = walk.getOid(r, 0).asOidString();
                    oid = oid.substring(oid.lastIndexOf(".")+1);
                    index = new Integer(oid).intValue();
                    // One above the highest walked index is the first target, a slot the table
                    // does not hold yet.
                    if (r==rows-1)
                        prevIndex = index+1;
                    int macMode = walk.getVal(r,0).asInt();
                    byte [] startingMac2 = walk.getVal(r, 1).asBytes();
                    byte [] endingMac2 = walk.getVal(r, 2).asBytes();
                    byte [] aclWlans = walk.getVal(r, 3).asBytes();
                    int macStatus = walk.getVal(r,4).asInt();

                    //an active last row is recreated with createAndGo,
                    //other rows keep their original row status
                    if ( (macStatus==1) && (r==rows-1))
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(CREATE_AND_GO));
                    else
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(macStatus));


                    // Same single retry with only the walked status as in the single-MAC version.
                    // A second failure sets result false, but the loop continues.
                    resp = m_snmp.set(m_ftarget, req);
                    if (!resp.isOk()) {
                        stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                        req.getPdu().clearVBs();
                        req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (prevIndex), new AsnObj(macStatus));
                        resp = m_snmp.set(m_ftarget, req);
                        result = true;
                        if (!resp.isOk()) {
                            stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                            result = false;
                        }
                    }
                    req.getPdu().clearVBs();

                    //add the row at its new index
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclMode + "." + (prevIndex), new AsnObj(macMode));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclStartingMac + "." + (prevIndex), new AsnObj(startingMac2));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclEndingMac + "." + (prevIndex), new AsnObj(endingMac2));
                    req.getPdu().addVB(OID_pcCcRfMuAssocAclWlans + "." + (prevIndex), new AsnObj(aclWlans));
                    prevIndex = index;
                }
            }//walk table not null

            //send the pending request, then create the row at the lowest index
            resp = m_snmp.set(m_ftarget, req);
            // Each of the three final sets resets result, so earlier failures show only in the
            // trace. The early return below is the exception: it stops before the lowest walked
            // row is overwritten.
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
                if (walk != null && walk.getEndMsg().isOk() && walk.getNumRows() > 0)
                    return result;
            }
            req.getPdu().clearVBs();
            // index is the lowest walked index here, or 1, so the new range row takes the lowest
            // slot just as a single-MAC lock does.
            req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (index), new AsnObj(CREATE_AND_GO));
            resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }

    	       //now add the mac range as a a new row with at lowest possible index
    	       //eg,     mac-deny 44:44:44:44:44:44 44:44:44:44:44:50 ffffffff00

            startingMacAddr = startingMacAddr.replaceAll(":","");
            // Each end becomes six bytes. A range 00:00:00:00:00:10 to 00:00:00:00:00:14 writes
            // ...10 into the start column and ...14 into the end column.
            byte[] macBytes = toByteArray(startingMacAddr);
            endingMacAddr = endingMacAddr.replaceAll(":","");
            byte[] macBytesEnd = toByteArray(endingMacAddr);

            req.getPdu().clearVBs();
            req.getPdu().addVB(OID_pcCcRfMuAssocAclMode + "." + (index), new AsnObj(DENY));  //"2" means deny

            req.getPdu().addVB(OID_pcCcRfMuAssocAclStartingMac + "." + (index), new AsnObj(macBytes));
            req.getPdu().addVB(OID_pcCcRfMuAssocAclEndingMac + "." + (index), new AsnObj(macBytesEnd));
            //encode all radios, ffffffff00
            byte [] encode = {(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00};
            req.getPdu().addVB(OID_pcCcRfMuAssocAclWlans + "." + (index), new AsnObj(encode));

            // As in the single-MAC version, this last set decides result: true unless the row's
            // columns were rejected.
            resp = m_snmp.set(m_ftarget, req);
            result = true;
            if (!resp.isOk()) {
                stackTrace(5,"MacLockoutWESMDevices: lockoutMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                result = false;
            }
        } catch (Exception ioe) {    //snmp timeout
            // Every Exception ends here, including a NumberFormatException from a non-hex MAC, and
            // the method returns result as it stood.
            trace(5, "MacLockoutWESMDevices: lockoutMacOnDevice: snmp timeout " + devID.toString());
        }

        return result;
    }


    /**
     * Turns pairs of hex digits into bytes by writing each pair into the last two places of a 0xhh
     * buffer and running Integer.decode on it. The input must have even length and hex digits
     * only: an odd length throws at charAt(i+1), and a pair such as zz throws
     * NumberFormatException.
     */
    private byte[] toByteArray(String hexStr) {
	StringBuffer hexByteStr = new StringBuffer("0xhh");
    	// One byte per two characters. Callers strip separators beforehand, so 001122334455 gives
    	// a six-byte array.
    	byte[] bytes = new byte[hexStr.length() / 2]; 
        int numBytes = 0;
        for(int i = 0; i < hexStr.length(); i+=2) 
        {
            hexByteStr.setCharAt(2, hexStr.charAt(i));
            hexByteStr.setCharAt(3, hexStr.charAt(i+1));
            
            // Integer.decode returns 0 to 255. The cast keeps the low eight bits, so ff (255) is
            // stored as byte -1 with the same bit pattern.
            bytes[numBytes++] = (byte)((Integer.decode(hexByteStr.toString())).intValue());
        }
        return bytes;
    }

    /**
     * Renders bytes as lower-case hex with two digits each: {0xff, 0x0a} becomes ff0a. The filters
     * on ffffffff00 rely on this fixed width.
     */
    private String toHexKeyString(byte [] key)
    {
         StringBuffer sb = new StringBuffer();
	    int b;
            for(int i=0;i<key.length;i++)
            {
		// The mask undoes sign extension, so byte -1 gives 255 and prints as ff instead of
		// ffffffff.
		b = 0xff & key[i];
                String s = Integer.toHexString(b);
                // Values below 16 get a leading zero, so 0x0a prints as 0a, not a.
                if( 1 == s.length() )
                {
                   sb.append('0');
                }
                sb.append(s);
            }
        return sb.toString();
    }


    /**
     * Scans active all-WLAN rows in walk order, and the first row whose range holds the MAC
     * decides. Deny mode gives true, allow mode gives false, and other modes let the scan go on.
     * Inactive rows and rows limited to some WLANs are ignored. No match, a failed walk or a
     * timeout all give false.
     */
    private boolean isMacAlreadyLocked(DevID devID, String mac) throws IOException {

        boolean result=false;

        try {
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();

            //adding full oid-identity
            pdu.addOid(OID_pcCcRfMuAssocAclMode);
            pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclWlans);
            pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);

            // One walk reads all five columns, so each row's mode, range, WLAN bitmap and status
            // come from the same snapshot.
            WalkTable walk = m_snmp.walk (m_ftarget, req);

            if (walk != null && (walk.getEndMsg()).isOk()) {
                int rows = walk.getNumRows();
                walk.getNumCols();

                for (int r=0; r<rows; ++r) {
                    int macMode = walk.getVal(r,0).asInt( );

                    String startingMac = walk.getVal(r, 1).asMacString( );
                    String endingMac = walk.getVal(r, 2).asMacString( );
                    byte aclWlans[] = walk.getVal(r, 3).asBytes( );
                    String aclWanStr = toHexKeyString(aclWlans);
                    int macStatus = walk.getVal(r,4).asInt( );


                    // Only rows whose WLAN bitmap reads ffffffff00 and whose status is 1 are
                    // considered, so a deny limited to some WLANs does not count as locked.
                    if ((aclWanStr.equalsIgnoreCase("ffffffff00")) && (macStatus==1)) {

                        // The whole range is expanded into strings before comparing, so a row
                        // spanning 256 addresses builds 256 strings on each call.
                        Vector macList = getMacAddresses(startingMac, endingMac);

                        // Separators are stripped from a copy, so the caller's mac keeps its colon
                        // form.
                        String tempMac = mac;

                        String temp;

                        tempMac = tempMac.replaceAll(":","");
                        tempMac = tempMac.replaceAll("-","");

                        for (int m=0; m<macList.size(); m++) {
                            temp = (String)macList.elementAt(m);

                            temp = temp.replaceAll(":","");
                            temp = temp.replaceAll("-","");

                            // Separators are stripped from both sides, so colon, dash and plain
                            // input all match, and hex case is ignored.
                            if ((temp.equalsIgnoreCase(tempMac)) && (macMode==2))
                                return true;
                            else if ((temp.equalsIgnoreCase(tempMac)) && (macMode==1))
			    {
                                return false; //it is allowed, so no action
			    }
                        }
                    }
                }
            }
        } catch (IOException ioe) {    //snmp timeout
            // A timeout is traced and reported as not locked, so lockoutMacOnDevice goes on to
            // write a new row.
            trace(5, "MacLockoutWESMDevices: isMacAlreadyLocked: snmp timeout " + devID.toString());
        }
        return result;
    }



    /**
     * Lists every address from startingMac to endingMac inclusive, in ascending order and
     * lower-case colon form: 00:00:00:00:00:0e to 00:00:00:00:00:10 gives ...:0e, ...:0f and
     * ...:10. Equal strings return the start exactly as given, without reformatting. An end below
     * the start gives an empty Vector.
     */
    private Vector getMacAddresses(String startingMac, String endingMac) throws IOException {

        Vector result = new Vector();
        if (startingMac.equals(endingMac))
            result.add(startingMac);
        else {
            startingMac = startingMac.replaceAll(":","");
            // Twelve hex digits are at most 48 bits, well inside a long, so the parse cannot
            // overflow for a colon-form MAC. The colons are removed first because valueOf accepts
            // only digits.
            long startingValue = Long.valueOf(startingMac, 16).longValue();

            endingMac = endingMac.replaceAll(":","");
            long endingValue = Long.valueOf(endingMac, 16).longValue();

            // Inclusive loop, so bounds that differ only in case, such as 00:00:00:00:00:0A
            // against 00:00:00:00:00:0a, still give one element, 00:00:00:00:00:0a.
            for (long k=startingValue; k<=endingValue; k++) {
                String temp;
                String hexString = Long.toHexString(k);

                // Long.toHexString drops leading zeros, so 0x1a comes back as 1a and is padded to
                // 00000000001a.
                while (hexString.length()!=12) {
                    hexString = "0" + hexString;
                }

                temp = "";

                // Takes the first two characters on each pass and joins them with colons, with
                // none after the sixth pair: 00000000001a becomes 00:00:00:00:00:1a.
                for (int i=0, to=hexString.length()/2; i<to; i++) {
                    String s = hexString.substring(0,2);
                    s= s.trim();

                    if (i != to-1)
                        temp += s + ":";
                    else
                        temp += s;
                    hexString = hexString.substring(2,hexString.length());
                }

                result.add(temp);
            }
        }
        return result;
    }


    /**
     * Opens a session, removes the MAC from the ACL rows that cover it, and closes. A timeout is
     * traced and returns false.
     */
    public boolean unLockMac (DevID devID, String mac) throws Exception {
        boolean result = false;
        try {
            open(devID);
	    result = unLockMacOnDevice(devID, mac);
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
        }
        close();
        return result;
    }

    /**
     * Walks the ACL table once and takes the MAC out of each active all-WLAN deny row whose range
     * holds it. A one-address row is destroyed, a row that starts or ends with the MAC shrinks by
     * one address, and a row with the MAC inside is destroyed and re-added as two ranges. Any
     * rejected set returns false at once; with no matching row the result is false.
     */
    private boolean unLockMacOnDevice(DevID devID, String mac) throws Exception {
        boolean result = false;
        try {
            //we need to input all mac address
            //in this format 00:11:22:33:44:55 for all methods below

            mac = getMacColonDelim(mac);
            Msg req = m_snmp.createMsg(m_ftarget);
            Msg resp = null;

            Pdu pdu = req.getPdu();

            //adding full oid-identity, so that agent can determine the range
            pdu.addOid(OID_pcCcRfMuAssocAclMode);
            pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclWlans);
            pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);
            WalkTable walk = m_snmp.walk (m_ftarget, req);

            // Destroys and shrinks leave every other row index as it is, so the loop can go on
            // through the walked rows and clear the MAC from several rows in one call.
            if (walk != null && (walk.getEndMsg()).isOk()) {
                int rows = walk.getNumRows();
                walk.getNumCols();

                for (int r=0; r<rows; ++r) {
                    String oid = walk.getOid(r, 0).asOidString();
                    oid = oid.substring(oid.lastIndexOf(".")+1);
                    // This index is what the destroy or column set below addresses. It stays valid
                    // across the loop because no branch that continues the loop moves rows.
                    int index = new Integer(oid).intValue();
                    int macMode = walk.getVal(r,0).asInt( );
                    String startingMac = walk.getVal(r, 1).asMacString( );
                    String endingMac = walk.getVal(r, 2).asMacString( );
                    byte aclWlans[] = walk.getVal(r, 3).asBytes( );
                    String aclWanStr = toHexKeyString(aclWlans);
                    // A row counts below only when its WLAN bitmap reads ffffffff00, its status is
                    // 1 and its mode is 2. Range entries from getMacAddresses are lower case,
                    // hence the lower-cased MAC in the contains test; a one-address row is listed
                    // as asMacString returned it. Allow rows are left alone even when they hold
                    // the MAC.
                    int macStatus = walk.getVal(r,4).asInt( );


                    //only remove entries that apply to all radios
                    if ((aclWanStr.equalsIgnoreCase("ffffffff00")) && (macStatus==1)) {
                        //if the entry holds only this mac, remove it
                        //if the mac is at the beginning or end of the range, shrink the range
                        //else remove the entry and re-insert the two remaining ranges

                        Vector macList = getMacAddresses(startingMac, endingMac);

                        //remove only one mac at a time
                        if ( (macList.contains(mac.toLowerCase())) && (macMode == 2)) {
			    //deny only
                            if (startingMac.equalsIgnoreCase(endingMac)) {
                                //directly remove
                                req = m_snmp.createMsg(m_ftarget);

				// DESTROY removes the row outright. No other row moves, so later walked indexes
				// stay valid.
				req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (index), new AsnObj(DESTROY));


                                resp = m_snmp.set(m_ftarget, req);
                                result = true;
                                if (!resp.isOk()) {
                                    stackTrace(5,"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                                    result = false;
                                    return result;
                                }

                            } else if (startingMac.equalsIgnoreCase(mac)) {
                                //modify beginning range

                                //increase startingmac by 1
                                startingMac = startingMac.replaceAll(":","");
                                long startingValue = Long.valueOf(startingMac, 16).longValue();
                                // For start 00:00:00:00:00:10 the new start is ...:11, written
                                // into the start column of the same row, which keeps its index. A
                                // two-address row shrinks this way to a one-address row rather
                                // than being destroyed.
                                startingValue = startingValue + 1;

                                String temp;
                                String hexString = Long.toHexString(startingValue);
                                while (hexString.length()!=12) {
                                    hexString = "0" + hexString;
                                }

                                temp = "";

                                for (int i=0, to=hexString.length()/2; i<to; i++) {
                                    String s = hexString.substring(0,2);
                                    s= s.trim();

                                    if (i != to-1)
                                        temp += s + ":";
                                    else
                                        temp += s;
                                    hexString = hexString.substring(2,hexString.length());
                                }

                                startingMac = temp;

                                req = m_snmp.createMsg(m_ftarget);
                                // The colon form built above is stripped again because toByteArray
                                // takes bare hex digits.
                                startingMac = startingMac.replaceAll(":","");
                                byte[] macBytes = toByteArray(startingMac);
                                req.getPdu().addVB(OID_pcCcRfMuAssocAclStartingMac + "." + (index), new AsnObj(macBytes));
                                resp = m_snmp.set(m_ftarget, req);
                                result = true;
                                if (!resp.isOk()) {
                                    stackTrace(5,"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                                    result = false;
                                    return result;
                                }
                            } else if (endingMac.equalsIgnoreCase(mac)) {
                                //decrease endingmac by 1
                                //modify ending range
                                endingMac = endingMac.replaceAll(":","");
                                long endingValue = Long.valueOf(endingMac, 16).longValue();
                                // For end ...:14 the new end is ...:13; only the end column of the
                                // row is rewritten.
                                endingValue = endingValue - 1;

                                String temp;
                                String hexString = Long.toHexString(endingValue);
                                while (hexString.length()!=12) {
                                    hexString = "0" + hexString;
                                }

                                temp = "";

                                for (int i=0, to=hexString.length()/2; i<to; i++) {
                                    String s = hexString.substring(0,2);
                                    s= s.trim();

                                    if (i != to-1)
                                        temp += s + ":";
                                    else
                                        temp += s;

                                    hexString = hexString.substring(2,hexString.length());
                                }


                                endingMac = temp;

                                // Each change gets a new request, so one rejected set cannot carry
                                // stale varbinds into the next.
                                req = m_snmp.createMsg(m_ftarget);
                                endingMac = endingMac.replaceAll(":","");
                                byte[] macBytes = toByteArray(endingMac);
                                req.getPdu().addVB(OID_pcCcRfMuAssocAclEndingMac + "." + (index), new AsnObj(macBytes));
                                resp = m_snmp.set(m_ftarget, req);
                                result = true;
                                if (!resp.isOk()) {
                                    stackTrace(5,"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                                    result = false;
                                    return result;
                                }

                            } else {    //modify middle range
                                //remove the entire entry first,
                                //then add the two remaining range parts back to the acl table

                                //mac before the removed one
                                String beforeMac = mac;
                                beforeMac = beforeMac.replaceAll(":","");
                                long endingValue = Long.valueOf(beforeMac, 16).longValue();
                                // For MAC ...:15 in a row ...:10 to ...:20, beforeMac becomes
                                // ...:14 and afterMac ...:16, giving the halves ...:10 to ...:14
                                // and ...:16 to ...:20.
                                endingValue = endingValue - 1;

                                String temp;
                                String hexString = Long.toHexString(endingValue);
                                while (hexString.length()!=12) {
                                    hexString = "0" + hexString;
                                }

                                temp = "";
                                for (int i=0, to=hexString.length()/2; i<to; i++) {
                                    String s = hexString.substring(0,2);
                                    s= s.trim();

                                    if (i != to-1)
                                        temp += s + ":";
                                    else
                                        temp += s;

                                    hexString = hexString.substring(2,hexString.length());
                                }

                                beforeMac = temp;

                                //mac after the removed one
                                String afterMac = mac;
                                afterMac = afterMac.replaceAll(":","");
                                long startingValue = Long.valueOf(afterMac, 16).longValue();
                                startingValue = startingValue + 1;

                                hexString = Long.toHexString(startingValue);
                                while (hexString.length()!=12) {
                                    hexString = "0" + hexString;
                                }

                                temp = "";

                                for (int i=0, to=hexString.length()/2; i<to; i++) {
                                    String s = hexString.substring(0,2);
                                    s= s.trim();

                                    if (i != to-1)
                                        temp += s + ":";
                                    else
                                        temp += s;
                                    hexString = hexString.substring(2,hexString.length());
                                }

                                afterMac = temp;

                                 //directly remove old acl entry
                                req = m_snmp.createMsg(m_ftarget);

				// The old row is destroyed first; if that set is rejected, the method returns
				// before either half is added.
				req.getPdu().addVB(OID_pcCcRfMuAssocAclRowStatus + "." + (index), new AsnObj(DESTROY));


                                resp = m_snmp.set(m_ftarget, req);
                                result = true;
                                if (!resp.isOk()) {
                                    stackTrace(5,"MacLockoutWESMDevices: unLockMacOnDevice: setting mac-lockout failure: " + devID.toString(), new IOException(resp.getErrString()));
                                    result = false;
                                    return result;
                                }

                                 //add the two remaining ranges back
                                if (lockoutMacOnDevice(devID, startingMac, beforeMac) == true) {
                                    // The lower half is inserted first and the upper half only
                                    // after it succeeded. Each insert takes the lowest slot and
                                    // shifts the rest, so the upper half ends up one index below
                                    // the lower half. If the lower half fails, the upper one is
                                    // not tried.
                                    if (lockoutMacOnDevice(devID, afterMac, endingMac) == true) {
                                        result = true;
                                    } else {
                                        result = false;
                                    }
                                } else {
                                    result = false;
                                }
                                // The re-inserts moved the rows, so any further rows holding the
                                // MAC are handled from a fresh walk.
                                if (result == true) {
                                    // The result of this further call does not change the value
                                    // returned below.
                                    unLockMacOnDevice(devID, mac);
                                }
                                return result;
                            }
                        } //mode=2
                    } //end start-target-all
                } //end for each mac-entry
            }
        } catch (IOException ioe) {    //snmp timeout
            // Only IOException is caught; an unchecked exception from parsing a MAC reaches the
            // caller.
            trace(5, "MacLockoutWESMDevices: unLockMacOnDevice: snmp timeout " + devID.toString());
        }

        return result;
    }

    /**
     * Unlocks each MAC in order within one session and stops at the first failure, returning false
     * with the earlier MACs already unlocked. An empty array returns false. The finally block
     * closes the session on every exit, including the early return.
     */
    public boolean unLockMac (DevID devID, String[] mac) throws Exception {
        boolean result = false;
        try {
            open(devID);
            // Each unLockMacOnDevice call walks the table again, so later MACs see the removals
            // and splits made for earlier ones.
            for (int i=0; i<mac.length; i++) {
                if (unLockMacOnDevice(devID, mac[i])==false)
                    return false;
                else
                    result = true;
            }
            return result;
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: unLockMac: snmp timeout " + devID.toString());
            return result;
        } finally {
            close();
        }
    }


    /**
     * Locks each MAC in order within one session and stops at the first false. Unlike the
     * single-MAC overload, it does not disassociate the stations. An empty array returns false,
     * and the finally block closes the session on every exit.
     */
    public boolean lockoutMac (DevID devID, String mac[])throws Exception {
        boolean result = false;
        try {
            open(devID);
            // Each call walks the table again, so a MAC that repeats in the array is found by
            // isMacAlreadyLocked and gets no second row.
            for(int i=0;i<mac.length;i++) {
                if (lockoutMacOnDevice(devID,mac[i])==false)
                    return false;
                else
                    result = true;
            }
            return result;
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: lockoutMac: snmp timeout " + devID.toString());
            return result;
        } finally {
            close();
        }
    }

    /**
     * Counts the addresses held by active all-WLAN deny rows by expanding each row's range and
     * adding up the entries. Rows 00:00:00:00:00:10 to ...:12 and ...:20 give 4. Every entry is
     * appended, so an address held by two rows counts twice. A failed walk or a timeout gives 0.
     */
    public int getLockedoutMacCount(DevID devID) throws Exception {

    	int result=0;

    	try
    	{
     		open(devID);
      		Msg req = m_snmp.createMsg(m_ftarget);
     		Pdu pdu = req.getPdu();

		//adding full oid-identity
		pdu.addOid(OID_pcCcRfMuAssocAclMode);
		pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
		pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
		pdu.addOid(OID_pcCcRfMuAssocAclWlans);
		pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);

		WalkTable walk = m_snmp.walk (m_ftarget, req);

		if (walk != null && (walk.getEndMsg()).isOk())
    		{
     			int rows = walk.getNumRows();
     			walk.getNumCols();
       
       
			//collect the macs of all deny entries
			Vector uniqueList = new Vector(); 


      			for (int r=0; r<rows; ++r)
	 		{
	 			int macMode = walk.getVal(r,0).asInt( );

	 			String startingMac = walk.getVal(r, 1).asMacString( );
	 			String endingMac = walk.getVal(r, 2).asMacString( );
	 			byte aclWlans[] = walk.getVal(r, 3).asBytes( );
	 			String aclWanStr = toHexKeyString(aclWlans);
	 			int macStatus = walk.getVal(r,4).asInt( );

            
	 			if ((aclWanStr.equalsIgnoreCase("ffffffff00")) && (macStatus==1) && (macMode == 2) && (aclWanStr.equalsIgnoreCase("ffffffff00")) ) {

				       // Every address of the row is appended, whether the list is empty or not.
				       Vector macList = getMacAddresses(startingMac, endingMac);

					if (uniqueList.size()==0)
					{
						//add all		
						uniqueList.addAll(macList);
					}
					else
					{
						for (int p=0; p < macList.size(); p++)
						{
							uniqueList.add(macList.elementAt(p));

						}
					}
					
				}//ends macMode ==2
			}//ends rows

			// The count is the list length, built by the same filter and the same appending as
			// getMacsLockedout, so it matches that method's array length for the same table.
			result = uniqueList.size();
			
    		}//ends if
    	}
    	catch (IOException ioe)
    	{    //snmp timeout
      		trace(5, "MacLockoutWESMDevices: getLockedoutMacCount: snmp timeout " + devID.toString());
    	}
    	
	// close runs after the normal path and after a timeout; any other exception leaves the method
	// before it.
	close();
    	return result;

    }

    /**
     * Session wrapper around isMacAlreadyLocked: true only for a MAC whose first matching active
     * all-WLAN row is a deny row.
     */
    public boolean isMacLockedout(DevID devID,String mac) throws Exception {
        boolean result = false;
        try {
            open(devID);
            result = isMacAlreadyLocked(devID, mac);
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: isMacLockedout: snmp timeout " + devID.toString());
        }
        close();
        return result;
    }

    /**
     * Returns the addresses held by active all-WLAN deny rows, row by row in walk order, with each
     * range expanded in ascending order. An empty table gives a zero-length array, while a failed
     * walk or a timeout gives null, so callers must check for null.
     */
    public String[] getMacsLockedout(DevID devID) throws Exception  {

        String[] result=null;

        try {
            open(devID);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();

            //adding full oid-identity
            pdu.addOid(OID_pcCcRfMuAssocAclMode);
            pdu.addOid(OID_pcCcRfMuAssocAclStartingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclEndingMac);
            pdu.addOid(OID_pcCcRfMuAssocAclWlans);
            pdu.addOid(OID_pcCcRfMuAssocAclRowStatus);

            WalkTable walk = m_snmp.walk (m_ftarget, req);

            if (walk != null && (walk.getEndMsg()).isOk()) {
                int rows = walk.getNumRows();
                walk.getNumCols();

                //collect the macs of all deny entries
                Vector uniqueList = new Vector();

                for (int r=0; r<rows; ++r) {
                    int macMode = walk.getVal(r,0).asInt( );

                    String startingMac = walk.getVal(r, 1).asMacString( );
                    String endingMac = walk.getVal(r, 2).asMacString( );
                    byte aclWlans[] = walk.getVal(r, 3).asBytes( );
                    String aclWanStr = toHexKeyString(aclWlans);
                    int macStatus = walk.getVal(r, 4).asInt( );


                    // Same filter as getLockedoutMacCount, so both methods agree on which rows
                    // count.
                    if ((aclWanStr.equalsIgnoreCase("ffffffff00")) && (macStatus==1) && (macMode == 2) && (aclWanStr.equalsIgnoreCase("ffffffff00")) ) {

                        Vector macList = getMacAddresses(startingMac, endingMac);

                        if (uniqueList.size()==0) {
                            //add all
                            uniqueList.addAll(macList);
                        } else {
                            for (int p=0; p< macList.size(); p++) {
				uniqueList.add(macList.elementAt(p));
                            }
                        }

                    }
                }

		//copy from list to string array
		result = new String[uniqueList.size()];
                for (int i=0; i<uniqueList.size(); i++) {
			result[i] = (String)uniqueList.elementAt(i);
		}
            }
        } catch (IOException ioe) {    //snmp timeout
            trace(5, "MacLockoutWESMDevices: getMacsLockedout: snmp timeout " + devID.toString());
        }
        close();
        return result;
    }

    /**
     * Strips dashes and colons, then puts a colon after every two characters: 00-11-22-33-44-55,
     * 001122334455 and 00:11:22:33:44:55 all give 00:11:22:33:44:55. Case is kept. With an odd
     * length the last character is dropped, so abc gives ab.
     */
    private String getMacColonDelim (String macAddress) {
        String temp = "";
        String hexString = macAddress;

        hexString = hexString.replaceAll("-","");
        hexString = hexString.replaceAll(":","");

        // to is fixed before the loop from the stripped length, e.g. 6 for twelve digits.
        for (int i=0, to=hexString.length()/2; i<to; i++) {
            String s = hexString.substring(0,2);
            s= s.trim();

            if (i != to-1)
                temp += s + ":";
            else
                temp += s;
            // Each pass consumes two characters from the front, so the loop runs length/2 times.
            hexString = hexString.substring(2,hexString.length());
        }
        return temp;
    }

    /**
     * This method traces the message passed as a parameter.
     * @param int severity the severity of the trace.
     * @param String content
     */
    protected void trace(int severity, String content)
    {
        if (m_trc != null)
        {
            m_trc.trace(severity,content);
        }
    }



    /**
     * Console tracer for main. trace prints every message to standard output regardless of
     * severity; stackTrace prints the message there and the stack trace to standard error.
     */
    private static class RunnerTracer implements TracerIF {

        public RunnerTracer () {
        }

        public void trace (int severity, String content) {

            System.out.println(content);
        }

        public void stackTrace (int severity, String msg, Throwable t) {

            System.out.println(msg);
            t.printStackTrace();
        }
    }


    // This method returns the contiguous list of ports given a list of ports specified
    // in portRange. The ranges are specified in the format NUM.NUM-NUM.NUM
    private List getPortIndices(String portRange) {
        // Each comma-separated part is a single port or a start-end range. Only the text after the
        // first dot of each end is used, so 1.1-1.3,2.5 gives 1, 2, 3 and 5, and a part without a
        // dot is used as it is. Duplicates are not removed.
        ArrayList portDesc = new ArrayList();
            String [] ranges = portRange.split(",");
            for (int i = 0; i < ranges.length; i++) {
                // Progress goes to standard output, not through the tracer.
                System.out.println("Wesm2xSecurityDriver.getPortIndices(" + portRange +
                    ") - computing ports from range " + ranges[i]);
                String range = ranges[i];
                // Range ends are parsed as integers and every number between them is added as a
                // string; an end below the start adds nothing.
                if (range.indexOf("-") != -1)
                {
                    // the ports are provides as a range of ports
                    String start = range.substring(0, range.indexOf("-"));
                    String end = range.substring(range.indexOf("-") + 1);
                    String radio = start.substring(0,1);
                    // Figure out if this is a multi-radio device or single radio device.
                    if ((start.indexOf(".") != -1) && (end.indexOf(".") != -1)) {
                        radio = start.substring(0,start.indexOf("."));
                    }

                    String begNumStr = start.substring(start.indexOf(".")+1);
                    String endNumStr = end.substring(end.indexOf(".")+1);
                    // A non-numeric end throws NumberFormatException, and the empty catch drops
                    // the whole range without recording an error.
                    try {
                        int begNumInt = Integer.parseInt(begNumStr);
                        int endNumInt = Integer.parseInt(endNumStr);
                        for (int j = begNumInt; j <= endNumInt; j++) {
                            String port = new Integer(j).toString();
                            portDesc.add(port);
                            System.out.println("Wesm2xSecurityDriver.getPortIndices(" + portRange +
                                    ") - adding port " + port);
                        }
                    }
                    catch (NumberFormatException nfe) {

                    }
                }
                else
                {
                    // A single port is not parsed, so whatever follows the dot becomes the OID
                    // suffix unchanged.
                    if (range.indexOf(".") != -1) {
                        range = range.substring(range.indexOf(".")+1);
                    }
                    portDesc.add(range);
                    System.out.println("Wesm2xSecurityDriver.getPortIndices(" + portRange +
                            ") - adding port " + range);
                }
            }
        return portDesc;
    }


    /**
     * Manual runner: builds a DevID from the first argument or a built-in address, attaches the
     * console tracer and sends one SSID entry through setAccessParams. The entry uses port 1.1
     * with auth type 5, so its primary and secondary RADIUS IPs and secrets go to the EAP server
     * columns.
     */
    public static void main(String[] args)
    {
        try
        {
            InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.103.108");
            DevID devid = new DevID(addr,null);
            devid.setSnmpWriteCommName ("private");
            devid.setSnmpReadCommName("public");

            Wesm2xSecurityDriver driver = new Wesm2xSecurityDriver();
            TracerIF tr = (TracerIF) new RunnerTracer();
            driver.setTracer(tr);
            HashMap setParam = new HashMap();

            Vector portList = new Vector();
            HashMap primRadiusDetails = new HashMap();
            primRadiusDetails.put("hostIP", "192.168.40.212");
            primRadiusDetails.put("secretKey", "<radius-secret-1>");

            HashMap secRadiusDetails = new HashMap();
            secRadiusDetails.put("hostIP", "192.168.40.213");
            secRadiusDetails.put("secretKey", "<radius-secret-2>");

            HashMap portDetails = new HashMap();
            portDetails.put("portIndex", "1.1");
            portDetails.put("primaryRadiusDetails", primRadiusDetails);
            portDetails.put("secondaryRadiusDetails", secRadiusDetails);
            // encryptionMap 4 selects the one-byte map 0x08 in setAccessParams, and addrFormat 2
            // is written unchanged.
            portDetails.put("encryptionMap", new Integer(4));
            portDetails.put("authType", new Integer(5));
            portDetails.put("addrFormat", new Integer(2));

            // portSsidInfo must be a Collection of Maps, which a Vector of HashMaps satisfies.
            portList.add(portDetails);

            setParam.put("portSsidInfo", portList);
            System.out.println(portDetails);
            driver.setAccessParams(devid, setParam);
        }
        catch (SecureAccessException e) {
            // A SecureAccessException from setAccessParams is printed through its error message;
            // any other exception is printed through its stack trace.
            if (e.getErrorMessage() != null) {
                System.out.println(e.getErrorMessage());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies one map of settings. Each Map in the portSsidInfo collection has its portIndex
     * expanded by getPortIndices, and each resulting port gets up to four sets: WLAN entry,
     * servers and EAP, encryption, and hotspot pages. Values the code rejects are recorded with
     * code 21 and skipped, and failed sets with code 158. Global RADIUS settings follow, and after
     * close the recorded entries are thrown as one SecureAccessException. A null map does nothing.
     */
    public void setAccessParams(DevID devId, java.util.Map values)
    throws com.hp.nis.accessmgr.common.SecureAccessException
    {
        // Parallel lists: every error path adds one code and one message, so entry i of both lists
        // describes the same problem.
        Vector excCodes = new Vector();
        Vector excStrings = new Vector();
        if (values != null)
        {
            try {
                open(devId);
            }
            catch (IOException ioe) {
                // If open fails, close is still called and the IOException becomes a
                // SecureAccessException before any setting is attempted.
                close();
                trace(5, "setAccessParams: snmp timeout " + devId.toString());
                throw new SecureAccessException("Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:" + ioe.getMessage());
            }


            //////handle radio specific parameters here
            //this is all parameters of the form -
            //"portSsidInfo"

            if (values.containsKey("portSsidInfo")) {

                // portSsidInfo must hold a Collection of Maps; another type throws a
                // ClassCastException that this method does not catch.
                Collection portCollection = (Collection)values.get("portSsidInfo");


                Iterator itr =  portCollection.iterator();
                //run over all portSsid values
                while (itr.hasNext())
                {
                    Map portValues = (Map)itr.next();

                    // An entry without portIndex is rejected as a whole: one error is recorded and
                    // none of its settings are sent.
                    if (portValues.containsKey("portIndex"))
                    {
                        String portIndexRange = (String)portValues.get("portIndex");
                        List portIndexList = getPortIndices(portIndexRange);

                        Iterator ip = portIndexList.iterator();
                        while (ip.hasNext()) {
                            String portIndex = (String)ip.next();
                            // One request serves all four sets for this port. Each set goes out
                            // only when varbinds were queued, and the request is cleared
                            // afterwards, so values never carry into the next set or the next
                            // port.
                            Msg req = m_snmp.createMsg(m_ftarget);
                            Msg resp = null;

                            // Stays -1 when authType is absent or not an Integer; an out-of-range
                            // value is kept as given. Either way, only 2, 4 and 5 route the server
                            // settings further down, so this block must run before them.
                            int authType = -1;

                            if (portValues.containsKey("authType"))
                            {
                                try {
                                    authType = ((Integer)portValues.get("authType")).intValue();
                                    // The value written equals the constant, so the switch only
                                    // filters out codes outside 1 to 5.
                                    switch(authType) {
                                    case AUTH_NONE: {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthentication+ "." + portIndex, new AsnObj(1));
                                        break;
                                    }
                                    case AUTH_8021x_EAP: {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthentication+ "." + portIndex, new AsnObj(2));
                                        break;
                                    }
                                    case AUTH_KERBEROS: {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthentication+ "." + portIndex, new AsnObj(3));
                                        break;
                                    }
                                    case AUTH_HOTSPOT: {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthentication+ "." + portIndex, new AsnObj(4));
                                        break;
                                    }
                                    case AUTH_MACAUTH: {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthentication+ "." + portIndex, new AsnObj(5));
                                        break;
                                    }
                                    default:
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(75) + " for SSID " + portIndex );
                                    }
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(75) + " for SSID " + portIndex );
                                }
                                catch(NumberFormatException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(75) + " for SSID " + portIndex );
                                }
                            }


                            if (portValues.containsKey("addrFormat"))
                            {
                                try {
                                    int addFormat = ((Integer)portValues.get("addrFormat")).intValue();
                                    // Values 1 to 5 are written unchanged; others are recorded as
                                    // errors.
                                    switch(addFormat) {
                                    case 1: {
                                        req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat+ "." + portIndex, new AsnObj(1));
                                        break;
                                    }
                                    case 2: {
                                        req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat+ "." + portIndex, new AsnObj(2));
                                        break;
                                    }
                                    case 3: {
                                        req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat+ "." + portIndex, new AsnObj(3));
                                        break;
                                    }
                                    case 4: {
                                        req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat+ "." + portIndex, new AsnObj(4));
                                        break;
                                    }
                                    case 5: {
                                        req.getPdu().addVB(OID_hpicfWsmWsCcRfWlanAuthEapRadiusMacAuthFormat+ "." + portIndex, new AsnObj(5));
                                        break;
                                    }
                                    default:
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(211) + " for SSID " + portIndex );
                                    }
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(211) + " for SSID " + portIndex );
                                }
                                catch(NumberFormatException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(211) + " for SSID " + portIndex );
                                }
                            }


                            if (portValues.containsKey("enableStatus"))
                            {

                                try {
                                    // Each enable/disable key pair drives one column. True under
                                    // the enable key writes 1, true under the disable key writes
                                    // 2, and false under either key is recorded as an error
                                    // instead of writing the opposite value. With both keys true,
                                    // both varbinds go into the same set, enable first.
                                    Boolean val = (Boolean)portValues.get("enableStatus");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanEnable + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(106) + " for SSID " + portIndex + ", value " + portValues.get("enableStatus"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(106) + " for SSID " + portIndex + ", value " + portValues.get("enableStatus"));
                                }
                            }


                            if (portValues.containsKey("disableStatus"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("disableStatus");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanEnable + "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(107) + " for SSID " + portIndex + ", value " + portValues.get("disableStatus"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(107) + " for SSID " + portIndex + ", value " + portValues.get("disableStatus"));
                                }
                            }



                            if (portValues.containsKey("inactivityTime"))
                            {
                                try {
                                    // Written unchanged with no range check. Only
                                    // NumberFormatException is caught, so a value that is not an
                                    // Integer throws a ClassCastException out of this method.
                                    int idleTime = ((Integer)portValues.get("inactivityTime")).intValue();
                                    req.getPdu().addVB(OID_pcCcRfWlanMuIdleTime + "." + portIndex, new AsnObj(idleTime));
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(110) + " for SSID " + portIndex);
                                }
                            }


                            if (portValues.containsKey("multicastAddr1"))
                            {
                                try {

                                    // Colons are removed but dashes are not, so 01-00-5e-00-00-01
                                    // fails in toByteArray. That failure, like a non-String value,
                                    // is caught as a RuntimeException and recorded.
                                    String mcastAddr = (String)portValues.get("multicastAddr1");
                                    //needs to be converted to MacString
                                    mcastAddr = mcastAddr.replaceAll(":","");
                                    byte[] macBytes = toByteArray(mcastAddr);
                                    req.getPdu().addVB(OID_pcCcRfWlanMulticastAddr1 + "." + portIndex, new AsnObj(macBytes));
                                }
                                catch(RuntimeException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(112) + " for SSID " + portIndex);
                                }
                            }




                            if (portValues.containsKey("multicastAddr2"))
                            {
                                try {

                                    String mcastAddr = (String)portValues.get("multicastAddr2");
                                    //needs to be converted to MacString
                                    mcastAddr = mcastAddr.replaceAll(":","");
                                    byte[] macBytes = toByteArray(mcastAddr);
                                    req.getPdu().addVB(OID_pcCcRfWlanMulticastAddr2 + "." + portIndex, new AsnObj(macBytes));
                                }
                                catch(RuntimeException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(113) + " for SSID " + portIndex);
                                }
                            }



                            if (portValues.containsKey("wmmEnable"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("wmmEnable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanWmmEnable + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(114) + " for SSID " + portIndex + ", value " + portValues.get("wmmEnable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(106) + " for SSID " + portIndex + ", value " + portValues.get("wmmEnable"));
                                }
                            }



                            if (portValues.containsKey("wmmDisable"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("wmmDisable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanWmmEnable + "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(115) + " for SSID " + portIndex + ", value " + portValues.get("wmmDisable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(106) + " for SSID " + portIndex + ", value " + portValues.get("wmmDisable"));
                                }
                            }


                            if (portValues.containsKey("svpEnable"))
                            {
                                try {
                                    Boolean val = (Boolean)portValues.get("svpEnable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanSvpEnable + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(116) + " for SSID " + portIndex + ", value " + portValues.get("svpEnable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(116) + " for SSID " + portIndex + ", value " + portValues.get("svpEnable"));
                                }
                            }


                            if (portValues.containsKey("svpDisable"))
                            {
                                try {
                                    Boolean val = (Boolean)portValues.get("svpDisable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanSvpEnable + "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(117) + " for SSID " + portIndex + ", value " + portValues.get("svpDisable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(117) + " for SSID " + portIndex + ", value " + portValues.get("svpDisable"));

                                }
                            }


                            if (portValues.containsKey("enableSecureBeacon"))
                            {

                                try {
                                    // Secure beacon follows the same enable/disable pattern; its
                                    // disable key is checked below as diableSecureBeacon.
                                    Boolean val = (Boolean)portValues.get("enableSecureBeacon");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanSecBeacon + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(118) + " for SSID " + portIndex + ", value " + portValues.get("enableSecureBeacon"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(118) + " for SSID " + portIndex + ", value " + portValues.get("enableSecureBeacon"));
                                }
                            }



                            if (portValues.containsKey("diableSecureBeacon"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("diableSecureBeacon");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanSecBeacon + "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(119) + " for SSID " + portIndex + ", value " + portValues.get("diableSecureBeacon"));

                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(118) + " for SSID " + portIndex + ", value " + portValues.get("diableSecureBeacon"));
                                }
                            }


                            if (portValues.containsKey("vpEnable"))
                            {
                                try {
                                    Boolean val = (Boolean)portValues.get("vpEnable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanVoicePrioritization + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(120) + " for SSID " + portIndex + ", value " + portValues.get("vpEnable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(120) + " for SSID " + portIndex + ", value " + portValues.get("vpEnable"));
                                }
                            }


                            if (portValues.containsKey("vpDisable"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("vpDisable");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanVoicePrioritization+ "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(121) + " for SSID " + portIndex + ", value " + portValues.get("vpDisable"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(121) + " for SSID " + portIndex + ", value " + portValues.get("vpDisable"));
                                }
                            }



                            if (portValues.containsKey("answerBroadcastEss"))
                            {
                                try {
                                    Boolean val = (Boolean)portValues.get("answerBroadcastEss");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanAnswerBroadcastEss + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(122) + " for SSID " + portIndex + ", value " + portValues.get("answerBroadcastEss"));

                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(122) + " for SSID " + portIndex + ", value " + portValues.get("answerBroadcastEss"));

                                }
                            }



                            if (portValues.containsKey("noBroadcastEss"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("noBroadcastEss");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanAnswerBroadcastEss+ "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(123) + " for SSID " + portIndex + ", value " + portValues.get("noBroadcastEss"));

                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(123) + " for SSID " + portIndex + ", value " + portValues.get("noBroadcastEss"));

                                }
                            }



                            if (portValues.containsKey("encryptionMap"))
                            {

                                try {
                                    int encMap = ((Integer)portValues.get("encryptionMap")).intValue();
                                    // Values 0 to 5 each select a fixed one-byte map, sent as an
                                    // octet string; any other value is an error.
                                    switch(encMap) {
                                    case 0: {
                                            byte[] encode = {(byte)0x80};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    case 1: {
                                            byte[] encode = {(byte)0x40};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    case 2: {
                                            byte[] encode = {(byte)0x20};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    case 3: {
                                            byte[] encode = {(byte)0x0c};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    case 4: {
                                            byte[] encode = {(byte)0x08};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    case 5: {
                                            byte[] encode = {(byte)0x04};
                                            req.getPdu().addVB(OID_pcCcRfWlanEncryptionMap + "." + portIndex, new AsnObj(encode));
                                        break;
                                    }
                                    default:
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(124) + " for SSID " + portIndex );
                                    }
                                    }

                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(124) + " for SSID " + portIndex );
                                }
                            }

                            // First set for the port: WLAN entry columns and the MAC-auth format.
                            // A failure is recorded, but the remaining sets for this port still go
                            // out.
                            if (req.getPdu().getNumVBs() != 0) {
                                resp = m_snmp.set(m_ftarget, req);

                                if (!resp.isOk()) {
                                    String errString = resp.getErrString();
                                    // Line breaks in the agent's error text become "; " so the
                                    // error fits on one line of the exception message.
                                    errString = errString.replaceAll("\n", "; ");
                                    errString = errString.replaceAll("\r", "; ");
                                    stackTrace(5,"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: " + devId.toString(), new IOException(errString));


                                    String indexStr = resp.getPdu().getErrString(); 
                                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim(); 
                                    // The 1-based varbind number after INDEX: picks the failing
                                    // OID. With authentication, address format and enable queued,
                                    // INDEX: 2 reads getOid(1), the address format column.
                                    String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                                    trace(5, "setAccessParams - oid that failed : " + oidFailed);


                                    excCodes.add(new Integer(158));
                                    // When no OID can be named, the message carries only the SNMP
                                    // error text.
                                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                                    }
                                    else {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                                    }
                                }
                                req.getPdu().clearVBs();
                            }



                            // From here on, server values depend on authType from the first set: 2
                            // and 5 use the EAP server columns, 4 the hotspot server columns, and
                            // other types write nothing.
                            if (portValues.containsKey("primaryRadiusDetails"))
                            {
                                try {
                                    Map primaryRadius = (Map)portValues.get("primaryRadiusDetails");

                                    // hostIP, secretKey and authPort are each optional and each
                                    // cast separately, so a bad hostIP or secretKey does not stop
                                    // the other keys.
                                    if (primaryRadius.containsKey("hostIP"))
                                    {
                                        try {
                                            String hostIP = (String)primaryRadius.get("hostIP");
                                            if ((authType == 2) || (authType == 5)) {
                                               req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerIp1 + "." + portIndex,
                                                                  new AsnObj((byte)0x40, hostIP));
                                            } else if (authType == 4) {
                                               req.getPdu().addVB(OID_pcCcRfHotspotServerIp1 + "." + portIndex,
                                                                  new AsnObj((byte)0x40, hostIP));
                                            // Do nothing for other auth types
                                            } 
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(83) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(98) );
                                        }
                                    }


                                    if (primaryRadius.containsKey("secretKey"))
                                    {
                                        try {
                                            String secretKey = (String)primaryRadius.get("secretKey");
                                            if ((authType == 2) || (authType == 5)) {
                                              req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerSecret1 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            } else if (authType == 4) {
                                              req.getPdu().addVB(OID_pcCcRfHotspotServerSecret1 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            // Do nothing for other auth types
                                            }                      
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(80) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(98) );
                                        }
                                    }


                                    if (primaryRadius.containsKey("authPort"))
                                    {
                                        try {
                                            // Only NumberFormatException is caught here. A port
                                            // that is not an Integer throws ClassCastException to
                                            // the outer catch and is recorded with message 98, the
                                            // same as a value that is not a Map.
                                            int authPort = ((Integer)primaryRadius.get("authPort")).intValue();
                                            if ((authType == 2) || (authType == 5)) { 
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerPort1 + "." + portIndex,
                                                                 new AsnObj(authPort));
                                            } else if (authType == 4) {
                                                req.getPdu().addVB(OID_pcCcRfHotspotServerPort1 + "." + portIndex,
                                                                 new AsnObj(authPort));
                                            // Do nothing for other auth types
                                            }
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(81) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(98) );
                                        }
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(98) + " for SSID " + portIndex);
                                }
                            }


                            if (portValues.containsKey("secondaryRadiusDetails"))
                            {
                                try {
                                    // Same handling as the primary map, but writing the second
                                    // server columns and using 99 in place of 98 in the messages.
                                    Map secondaryRadius = (Map)portValues.get("secondaryRadiusDetails");

                                    if (secondaryRadius.containsKey("hostIP"))
                                    {
                                        try {
                                            String hostIP = (String)secondaryRadius.get("hostIP");
                                            if ((authType == 2) || (authType == 5)) {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerIp2 + "." + portIndex,
                                                                 new AsnObj((byte)0x40,hostIP));
                                            } else if (authType == 4) {
                                                req.getPdu().addVB(OID_pcCcRfHotspotServerIp2 + "." + portIndex,
                                                                 new AsnObj((byte)0x40,hostIP));
                                            // Do nothing for other auth types
                                            } 

                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(83) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(99) );
                                        }
                                    }


                                    if (secondaryRadius.containsKey("secretKey"))
                                    {
                                        try {
                                            String secretKey = (String)secondaryRadius.get("secretKey");
                                            if ((authType == 2) || (authType == 5)) {
                                            req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerSecret2 + "." + portIndex,
                                                               new AsnObj(secretKey));
                                            } else if (authType == 4) {
                                            req.getPdu().addVB(OID_pcCcRfHotspotServerSecret2 + "." + portIndex,
                                                               new AsnObj(secretKey));
                                            // Do nothing for other auth types
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(80) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(99) );
                                        }
                                    }



                                    if (secondaryRadius.containsKey("authPort"))
                                    {
                                        try {
                                            int authPort = ((Integer)secondaryRadius.get("authPort")).intValue();

                                            if ((authType == 2) || (authType == 5)) {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapRadiusServerPort2 + "." + portIndex,
                                                                 new AsnObj(authPort));
			    } else if (authType == 4) {
                                                req.getPdu().addVB(OID_pcCcRfHotspotServerPort2 + "." + portIndex,
                                                                 new AsnObj(authPort));
                                            // Do nothing for other auth types
			    }
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(81) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(99) );
                                        }
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(99) + " for SSID " + portIndex );
                                }
                            }

                            if (portValues.containsKey("primaryWesmAcctSvrInfo")) {
                                try {
                                    // Accounting server values are written for any auth type, and
                                    // each key of the map is optional.
                                    Map acctServerMap = (Map)portValues.get("primaryWesmAcctSvrInfo");

                                    if (acctServerMap.containsKey("wesmHostIP"))
                                    {
                                        try {
                                            String hostIP = (String)acctServerMap.get("wesmHostIP");
                                            req.getPdu().addVB(OID_pcCcRfWlanAuthPrimaryServer + "." + portIndex,
                                                                 new AsnObj((byte)0x40,hostIP));
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(208) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(206) );
                                        }

                                    }
                                    if (acctServerMap.containsKey("wesmAcctPort"))
                                    {
                                        try {
                                          int authPort = ((Integer)acctServerMap.get("wesmAcctPort")).intValue();
                                          req.getPdu().addVB(OID_pcCcRfWlanAuthEapPrimarySrvrPort + "." + portIndex,
                                                                 new AsnObj(authPort));
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(209) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(206) );
                                        }
                                    }

                                    if (acctServerMap.containsKey("wesmSecretKey"))
                                    {
                                        try {
                                            String secretKey = (String)acctServerMap.get("wesmSecretKey");
                                            req.getPdu().addVB(OID_pcCcRfWlanAuthEapPrimarySecret + "." + portIndex,
                                                               new AsnObj(secretKey));
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(210) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(206) );
                                        }
                                    }


                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(206) + " for SSID " + portIndex + ", value " + portValues.get("primaryWesmAcctSvrInfo"));
                                }
                            }

                            if (portValues.containsKey("secondaryWesmAcctSvrInfo")) {
                                try {
                                    Map acctServerMap = (Map)portValues.get("secondaryWesmAcctSvrInfo");

                                    if (acctServerMap.containsKey("wesmHostIP"))
                                    {

                                        try {
                                            String hostIP = (String)acctServerMap.get("wesmHostIP");
                                            req.getPdu().addVB(OID_pcCcRfWlanAuthEapSecondaryServer + "." + portIndex,
                                                                 new AsnObj((byte)0x40,hostIP));
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(208) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(207) );
                                        }
                                    }

                                    if (acctServerMap.containsKey("wesmAcctPort"))
                                    {
                                        try {
                                          int authPort = ((Integer)acctServerMap.get("wesmAcctPort")).intValue();
                                          req.getPdu().addVB(OID_pcCcRfWlanAuthEapSecondarySrvrPort + "." + portIndex,
                                                                 new AsnObj(authPort));
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(209) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(207) );
                                        }
                                    }

                                    if (acctServerMap.containsKey("wesmSecretKey"))
                                    {
                                        try {
                                            String secretKey = (String)acctServerMap.get("wesmSecretKey");
                                            req.getPdu().addVB(OID_pcCcRfWlanAuthEapSecondarySecret + "." + portIndex,
                                                               new AsnObj(secretKey));
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(210) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(207) );
                                        }
                                    }

                                }                                
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(207) + " for SSID " + portIndex + ", value " + portValues.get("secondaryWesmAcctSvrInfo"));
                                }
                            }


                            if (portValues.containsKey("acctServerAcctMode")) {
                                try {
                                    // Accounting mode accepts 1 to 3, written unchanged.
                                    int acctMode = ((Integer)portValues.get("acctServerAcctMode")).intValue();
                                    switch (acctMode) {
                                        case 1: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex,
                                                                 new AsnObj(1));
                                            break;
                                        }
                                        case 2: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex,
                                                                 new AsnObj(2));
                                            break;
                                        }
                                        case 3: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapAccountingMode + "." + portIndex,
                                                                 new AsnObj(3));
                                            break;
                                        }
                                        default: {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(205) + " for SSID " + portIndex );
                                        }
                                    }
                                }
                                catch(NumberFormatException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(205) + " for SSID " + portIndex + ", value " + portValues.get("acctServerAcctMode"));
                                }
                            }

                            if (portValues.containsKey("radiusAuthProtocol")) {
                                try {
                                    // Only 1 or 2 are accepted for the authentication protocol.
                                    int acctMode = ((Integer)portValues.get("radiusAuthProtocol")).intValue();
                                    switch (acctMode) {
                                        case 1: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapAuthProtocol + "." + portIndex,
                                                                 new AsnObj(1));
                                            break;
                                        }
                                        case 2: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAuthEapAuthProtocol + "." + portIndex,
                                                                 new AsnObj(2));
                                            break;
                                        }
                                        default: {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(204) + " for SSID " + portIndex );
                                        }
                                    }
                                }
                                catch(NumberFormatException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(204) + " for SSID " + portIndex + ", value " + portValues.get("radiusAuthProtocol"));
                                }
                            }


                            if (portValues.containsKey("wlanAccounting")) {
                                try {
                                    // WLAN accounting type accepts 1 to 3, written unchanged.
                                    int acctMode = ((Integer)portValues.get("wlanAccounting")).intValue();
                                    switch (acctMode) {
                                        case 1: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAccountingType + "." + portIndex,
                                                                 new AsnObj(1));
                                            break;
                                        }
                                        case 2: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAccountingType + "." + portIndex,
                                                                 new AsnObj(2));
                                            break;
                                        }
                                        case 3: {
                                                req.getPdu().addVB(OID_pcCcRfWlanAccountingType + "." + portIndex,
                                                                 new AsnObj(3));
                                            break;
                                        }
                                        default: {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(203) + " for SSID " + portIndex );
                                        }
                                    }
                                }
                                catch(NumberFormatException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(203) + " for SSID " + portIndex + ", value " + portValues.get("wlanAccounting"));
                                }
                            }

                            if (portValues.containsKey("supplicantRetries"))
                            {
                                try {
                                    int suppRetries = ((Integer)portValues.get("supplicantRetries")).intValue();
				// Supplicant retries go out only for auth type 2; for any other type the value is
				// dropped without an error.
				if (authType == 2) {
                                    req.getPdu().addVB(OID_pcCcRfWlanAuthEapSuppRetries + "." + portIndex, new AsnObj(suppRetries));
				}
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(100) + " for SSID " + portIndex);
                                }
                            }

                            if (portValues.containsKey("suppTimeout"))
                            {
                                try {
                                    // Written for any auth type, unlike the supplicant retries
                                    // above.
                                    int suppTimeout = ((Integer)portValues.get("suppTimeout")).intValue();
                                    req.getPdu().addVB(OID_pcCcRfWlanAuthEapSuppTimeout+ "." + portIndex, new AsnObj(suppTimeout));
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(101) + " for SSID " + portIndex);
                                }
                            }

                            // Re-authentication follows the enable/disable pattern and is written
                            // for any auth type.
                            if (portValues.containsKey("enableReAuth"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("enableReAuth");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthEapReauth + "." + portIndex, new AsnObj(1));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(102) + " for SSID " + portIndex + ", value " + portValues.get("enableReAuth"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(102) + " for SSID " + portIndex + ", value " + portValues.get("enableReAuth"));
                                }
                            }


                            if (portValues.containsKey("disableReAuth"))
                            {

                                try {
                                    Boolean val = (Boolean)portValues.get("disableReAuth");
                                    if (val.booleanValue())
                                    {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthEapReauth + "." + portIndex, new AsnObj(2));
                                    }
                                    else
                                    {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(103) + " for SSID " + portIndex + ", value " + portValues.get("disableReAuth"));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(103) + " for SSID " + portIndex + ", value " + portValues.get("disableReAuth"));
                                }
                            }



                            if (portValues.containsKey("rauthTimeout"))
                            {
                                try {
                                    int reauthTimeout = ((Integer)portValues.get("rauthTimeout")).intValue();
                                    // Written unchanged for any auth type.
                                    req.getPdu().addVB(OID_pcCcRfWlanAuthEapReauthTimeout + "." + portIndex, new AsnObj(reauthTimeout));
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(104) + " for SSID " + portIndex);
                                }
                            }

                            if (portValues.containsKey("serverRetries"))
                            {
                                try {
                                    // Type 4 sends the value to the hotspot retries column; types
                                    // other than 2, 4 and 5 drop it without an error.
                                    int serverRetries = ((Integer)portValues.get("serverRetries")).intValue();
                                    if ((authType ==2) || (authType == 5)) {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthEapServerRetries + "." + portIndex, new AsnObj(serverRetries));
                                    }
			    else if (authType == 4) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotServerRetries +  "." + portIndex, new AsnObj(serverRetries));
			    }
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(105) + " for SSID " + portIndex);
                                }
                            }


                            if (portValues.containsKey("timeout"))
                            {
                                try {
                                    // Same routing as serverRetries: the EAP timeout for 2 and 5,
                                    // the hotspot timeout for 4.
                                    int radiusTimeout = ((Integer)portValues.get("timeout")).intValue();
                                    if ((authType == 2) || (authType == 5)) {
                                        req.getPdu().addVB(OID_pcCcRfWlanAuthEapServerTimeout + "." + portIndex, new AsnObj(radiusTimeout));
                                    }
                                    else if (authType == 4) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotServerTimeout +  "." + portIndex, new AsnObj(radiusTimeout));
                                    }
                                }
                                catch(NumberFormatException ex) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(79) + " for SSID " + portIndex);
                                }
                            }


                            if (req.getPdu().getNumVBs() != 0) {
                                // Second set: RADIUS, accounting and EAP values. A failure is
                                // recorded the same way and does not stop the encryption set.
                                resp = m_snmp.set(m_ftarget, req);
                                if (!resp.isOk()) {
                                    String errString = resp.getErrString();
                                    errString = errString.replaceAll("\n", "; ");
                                    errString = errString.replaceAll("\r", "; ");
                                    stackTrace(5,"setAccessParams: setting hpicfWsmWsCcRfWlanAuthEapEntry failed: " + devId.toString(), new IOException(errString));


                                    String indexStr = resp.getPdu().getErrString(); 
                                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim(); 
                                    String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                                    trace(5, "setAccessParams - oid that failed : " + oidFailed);

                                    excCodes.add(new Integer(158));
                                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                                    }
                                    else {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                                    }
                                }
                                req.getPdu().clearVBs();
                            }

                            if (portValues.containsKey("encInfo"))
                            {
                                try {
                                    // All encryption settings come from one nested map. A value
                                    // that is not a Map is recorded once, and none of its keys are
                                    // applied.
                                    Map encMapCollection = (Map)portValues.get("encInfo");

                                    if (encMapCollection.containsKey("wep128KgKeyIndex"))
                                    {
                                        try {
                                            // Key index 1 to 4 is written unchanged; any other
                                            // value is an error.
                                            int index = ((Integer)encMapCollection.get("wep128KgKeyIndex")).intValue();
                                            switch (index) {
                                                case 1: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
                                                                 new AsnObj(1));
                                                    break;
                                                }
                                                case 2: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
                                                                 new AsnObj(2));
                                                    break;
                                                }
                                                case 3: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
                                                                 new AsnObj(3));
                                                    break;
                                                }
                                                case 4: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKeyIndex + "." + portIndex,
                                                                 new AsnObj(4));
                                                    break;
                                                }
                                                default: {
                                                    excCodes.add(new Integer(21));
                                                    excStrings.add(SecureAccessException.getMessage(126) + " for SSID " + portIndex);
                                                }
                                            }
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(126) + " for SSID " + portIndex);
                                        }
                                    }


                                    if (encMapCollection.containsKey("wep128KgKey1"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep128KgKey1");
                                            // Exactly 13 characters are required; other lengths
                                            // are recorded as errors and not sent.
                                            if (secretKey.length() == 13) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKey1 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(127) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(127) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep128KgKey2"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep128KgKey2");
                                            if (secretKey.length() == 13) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKey2 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(128) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(128) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep128KgKey3"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep128KgKey3");
                                            if (secretKey.length() == 13) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKey3 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(129) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(129) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep128KgKey4"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep128KgKey4");
                                            if (secretKey.length() == 13) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep128KgKey4 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(130) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(130) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(131));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep64KeyIndex"))
                                    {
                                        try {
                                            // Same 1 to 4 rule as the 128-bit key index.
                                            int index = ((Integer)encMapCollection.get("wep64KeyIndex")).intValue();
                                            switch (index) {
                                                case 1: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep64KeyIndex + "." + portIndex,
                                                                 new AsnObj(1));
                                                    break;
                                                }
                                                case 2: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep64KeyIndex + "." + portIndex,
                                                                 new AsnObj(2));
                                                    break;
                                                }
                                                case 3: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep64KeyIndex + "." + portIndex,
                                                                 new AsnObj(3));
                                                    break;
                                                }
                                                case 4: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncWep64KeyIndex + "." + portIndex,
                                                                 new AsnObj(4));
                                                    break;
                                                }
                                                default: {
                                                    excCodes.add(new Integer(21));
                                                    excStrings.add(SecureAccessException.getMessage(132) + " for SSID " + portIndex );
                                                }
                                            }
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(132) + " for SSID " + portIndex );
                                        }
                                    }



                                    if (encMapCollection.containsKey("wep64Key1"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep64Key1");
                                            // Exactly 5 characters are required for a 64-bit key.
                                            if (secretKey.length() == 5) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep64Key1 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(133) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(133) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep64Key2"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep64Key2");
                                            if (secretKey.length() == 5) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep64Key2 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(134) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(134) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep64Key3"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep64Key3");
                                            if (secretKey.length() == 5) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep64Key3 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(135) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(135) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                        }
                                    }

                                    if (encMapCollection.containsKey("wep64Key4"))
                                    {

                                        try {
                                            String secretKey = (String)encMapCollection.get("wep64Key4");
                                            if (secretKey.length() == 5) {
                                              req.getPdu().addVB(OID_pcCcRfWlanEncWep64Key4 + "." + portIndex,
                                                                 new AsnObj(secretKey));
                                            }
                                            else {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(136) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(136) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(137));
                                        }
                                    }


                                    if (encMapCollection.containsKey("encTkipAesKeyType"))
                                    {
                                        try {
                                            // Key type 1 or 2 is written unchanged; any other
                                            // value is an error.
                                            int keyType = ((Integer)encMapCollection.get("encTkipAesKeyType")).intValue();
                                            switch (keyType) {
                                                case 1: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKeyType + "." + portIndex,
                                                                 new AsnObj(1));
                                                    break;
                                                }
                                                case 2: {
                                                    req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKeyType + "." + portIndex,
                                                                 new AsnObj(2));
                                                    break;
                                                }
                                                default: {
                                                    excCodes.add(new Integer(21));
                                                    excStrings.add(SecureAccessException.getMessage(147) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(157));
                                                }
                                            }
                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(147) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(157));
                                        }                     
                                    }

                                    if (encMapCollection.containsKey("encTkipAesPassphrase"))
                                    {

                                        try {
                                            String passphrase = (String)encMapCollection.get("encTkipAesPassphrase"); 
                                            // Passphrase and key are sent without a length check,
                                            // so a value the device refuses shows up as a failed
                                            // third set.
                                            req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpPassphrase + "." + portIndex,
                                                                 new AsnObj(passphrase));

                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(148) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesPassphrase"));
                                        }

                                    }


                                    if (encMapCollection.containsKey("encTkipAesKey"))
                                    {

                                        try {
                                            String key = (String)encMapCollection.get("encTkipAesKey"); 
                                            req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKey + "." + portIndex,
                                                                 new AsnObj(key));

                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(149) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesKey"));
                                        }
                                    }




                                    if (encMapCollection.containsKey("encTkipAesKeyRotationEnable"))
                                    {
                                        try {
                                            // Rotation and both PMK caching columns follow the
                                            // enable/disable pattern, writing 1 or 2.
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesKeyRotationEnable");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKeyRotation + "." + portIndex, new AsnObj(1));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(150) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesKeyRotationEnable"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(150) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesKeyRotationEnable"));
                                        }
                                    }




                                    if (encMapCollection.containsKey("encTkipAesKeyRotationDisable"))
                                    {
                                        try {
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesKeyRotationDisable");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKeyRotation + "." + portIndex, new AsnObj(2));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(151) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesKeyRotationDisable"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(151) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesKeyRotationDisable"));
                                        }
                                    }



                                    if (encMapCollection.containsKey("encTkipAesKeyInterval"))
                                    {

                                        try {
                                            // The interval is written unchanged, with no range
                                            // check.
                                            int interval  = ((Integer)encMapCollection.get("encTkipAesKeyInterval")).intValue();
                                            req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpKeyInterval + "." + portIndex, 
                                                                 new AsnObj(interval));

                                        }
                                        catch(NumberFormatException ex) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(152) + " for SSID " + portIndex);
                                        }


                                    }



                                    if (encMapCollection.containsKey("encTkipAesPmkCaching"))
                                    {
                                        try {
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesPmkCaching");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpPmkCaching + "." + portIndex, new AsnObj(1));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(153) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesPmkCaching"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(153) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesPmkCaching"));
                                        }
                                    }




                                    if (encMapCollection.containsKey("encTkipAesPmkNoCaching"))
                                    {
                                        try {
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesPmkNoCaching");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpPmkCaching + "." + portIndex, new AsnObj(2));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(154) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesPmkNoCaching"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(154) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesPmkNoCaching"));
                                        }
                                    }






                                    if (encMapCollection.containsKey("encTkipAesOppPmkCaching"))
                                    {
                                        try {
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesOppPmkCaching");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpOppPmkCaching + "." + portIndex, new AsnObj(1));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(155) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesOppPmkCaching"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(155) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesOppPmkCaching"));
                                        }
                                    }




                                    if (encMapCollection.containsKey("encTkipAesOppPmkNoCaching"))
                                    {
                                        try {
                                            Boolean val = (Boolean)encMapCollection.get("encTkipAesOppPmkNoCaching");
                                            if (val.booleanValue())
                                            {
                                                req.getPdu().addVB(OID_pcCcRfWlanEncTkipCcmpOppPmkCaching + "." + portIndex, new AsnObj(2));
                                            }
                                            else
                                            {
                                                excCodes.add(new Integer(21));
                                                excStrings.add(SecureAccessException.getMessage(156) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesOppPmkNoCaching"));
                                            }
                                        }
                                        catch(ClassCastException e) {
                                            excCodes.add(new Integer(21));
                                            excStrings.add(SecureAccessException.getMessage(156) + " for SSID " + portIndex + ", value " + encMapCollection.get("encTkipAesOppPmkNoCaching"));
                                        }
                                    }




                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(125) + " for SSID " + portIndex + ", value " + portValues.get("encInfo"));
                                }

                            }



                            if (req.getPdu().getNumVBs() != 0) {
                                // Third set: WEP and TKIP/CCMP values.
                                resp = m_snmp.set(m_ftarget, req);
                                if (!resp.isOk()) {
                                    String errString = resp.getErrString();
                                    errString = errString.replaceAll("\n", "; ");
                                    errString = errString.replaceAll("\r", "; ");
                                    stackTrace(5,"setAccessParams: setting hpicfWsmWsCcRfWlanEnc failed: " + devId.toString(), new IOException(errString));


                                    String indexStr = resp.getPdu().getErrString(); 
                                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim(); 
                                    String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                                    trace(5, "setAccessParams - oid that failed : " + oidFailed);


                                    excCodes.add(new Integer(158));
                                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                                    }
                                    else {
                                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                                    }
                                }
                                req.getPdu().clearVBs();
                            }




                            if (portValues.containsKey("pageTitle"))
                            {
                                try {
                                    String [] title = (String[])portValues.get("pageTitle"); 

                                    // Page text values must be String arrays of exactly three
                                    // elements, written to sub-indexes .1, .2 and .3 after the
                                    // port index. For port 2, the title goes to .2.1, .2.2 and
                                    // .2.3.
                                    if (title.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageTitle + "." + portIndex + ".1",
                                            new AsnObj(title[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageTitle + "." + portIndex + ".2",
                                            new AsnObj(title[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageTitle + "." + portIndex + ".3",
                                            new AsnObj(title[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(139) + " for SSID " + portIndex + ", value " + portValues.get("pageTitle"));
                                    }

                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(139) + " for SSID " + portIndex + ", value " + portValues.get("pageTitle"));
                                }
                            }



                            if (portValues.containsKey("pageHeader"))
                            {
                                try {

                                    String [] header = (String[])portValues.get("pageHeader"); 
                                    if (header.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageHeader + "." + portIndex + ".1",
                                            new AsnObj(header[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageHeader + "." + portIndex + ".2",
                                            new AsnObj(header[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageHeader + "." + portIndex + ".3",
                                            new AsnObj(header[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(140) + " for SSID " + portIndex + ", value " + portValues.get("pageHeader"));
                                    }                               
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(140) + " for SSID " + portIndex + ", value " + portValues.get("pageHeader"));
                                }
                            }

                            if (portValues.containsKey("pageDescr"))
                            {
                                try {
                                    String [] description = (String[])portValues.get("pageDescr"); 
                                    if (description.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageDescr + "." + portIndex + ".1",
                                            new AsnObj(description[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageDescr + "." + portIndex + ".2",
                                            new AsnObj(description[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageDescr + "." + portIndex + ".3",
                                            new AsnObj(description[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(141) + " for SSID " + portIndex + ", value " + portValues.get("pageDescr"));
                                    }  
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(141) + " for SSID " + portIndex + ", value " + portValues.get("pageDescr"));
                                }
                            }

                            if (portValues.containsKey("pageFooter"))
                            {
                                try {

                                    String [] footer = (String[])portValues.get("pageFooter"); 
                                    if (footer.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageFooter + "." + portIndex + ".1",
                                            new AsnObj(footer[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageFooter + "." + portIndex + ".2",
                                            new AsnObj(footer[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageFooter + "." + portIndex + ".3",
                                            new AsnObj(footer[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(142) + " for SSID " + portIndex + ", value " + portValues.get("pageFooter"));
                                    }   
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(142) + " for SSID " + portIndex + ", value " + portValues.get("pageFooter"));
                                }
                            }



                            if (portValues.containsKey("pageImgUrl1"))
                            {
                                try {

                                    String [] url1 = (String[])portValues.get("pageImgUrl1"); 
                                    if (url1.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl1 + "." + portIndex+ ".1",
                                            new AsnObj(url1[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl1 + "." + portIndex+ ".2",
                                            new AsnObj(url1[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl1 + "." + portIndex+ ".3",
                                            new AsnObj(url1[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(143) + " for SSID " + portIndex + ", value " + portValues.get("pageImgUrl1"));
                                    }  

                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(143) + " for SSID " + portIndex + ", value " + portValues.get("pageImgUrl1"));
                                }
                            }


                            if (portValues.containsKey("pageImgUrl2"))
                            {
                                try {
                                    String [] url2 = (String[])portValues.get("pageImgUrl2"); 
                                    if (url2.length == 3) {
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".1",
                                            new AsnObj(url2[0]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".2",
                                            new AsnObj(url2[1]));
                                        req.getPdu().addVB(OID_pcCcRfHotspotIntPageImgUrl2 + "." + portIndex + ".3",
                                            new AsnObj(url2[2]));
                                    }
                                    else {
                                        excCodes.add(new Integer(21));
                                        excStrings.add(SecureAccessException.getMessage(144) + " for SSID " + portIndex + ", value " + portValues.get("pageImgUrl2"));
                                    }  
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(144) + " for SSID " + portIndex + ", value " + portValues.get("pageImgUrl2"));
                                }
                            }



                            if (portValues.containsKey("pageUrl"))
                            {
                                try {
                                    String url = (String)portValues.get("pageUrl"); 
                                    // The external page URL is a single string at the port index,
                                    // with no sub-index.
                                    req.getPdu().addVB(OID_pcCcRfHotspotExtPageUrl + "." + portIndex, new AsnObj(url));
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(145) + " for SSID " + portIndex + ", value " + portValues.get("pageUrl"));
                                }
                            }
                            
                            if (portValues.containsKey("whiteIpList"))
                            {
                                try {
                                    String [] ipList = (String [])portValues.get("whiteIpList");
                                    for (int k=0; k<ipList.length; k++) {
                                        // Addresses go to sub-indexes counted from 0, so a
                                        // two-element list writes port.0 and port.1. They are sent
                                        // as plain strings, not with the (byte)0x40 form used for
                                        // server IPs.
                                        req.getPdu().addVB(OID_pcCcRfHotspotWhiteIpAddr + "." + portIndex + "." + k, new AsnObj(ipList[k]));
                                    }
                                }
                                catch(ClassCastException e) {
                                    excCodes.add(new Integer(21));
                                    excStrings.add(SecureAccessException.getMessage(146) + " for SSID " + portIndex + ", value " + portValues.get("whiteIpList"));
                                }
                            }


                            if (req.getPdu().getNumVBs() != 0) {
                                // Fourth set: hotspot page and white-list values.
                                resp = m_snmp.set(m_ftarget, req);
                                if (!resp.isOk()) {
                                    String errString = resp.getErrString();
                                    errString = errString.replaceAll("\n", "; ");
                                    errString = errString.replaceAll("\r", "; ");
                                    stackTrace(5,"setAccessParams: setting hpicfWsmWsCcRfWlanEntry failed: " + devId.toString(), new IOException(errString));


                                    String indexStr = resp.getPdu().getErrString(); 
                                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim(); 
                                    String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                                    trace(5, "setAccessParams - oid that failed : " + oidFailed);


                                    excCodes.add(new Integer(158));
                                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                                       excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                                    }
                                    else {
                                       excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                                    }
                                }
                                req.getPdu().clearVBs();
                            }

                        } 
                    }
                    else
                    {
                        excCodes.add(new Integer(21));
                        // Recorded once for each entry that lacks portIndex.
                        excStrings.add(SecureAccessException.getMessage(93) + " for " + SecureAccessException.getMessage(94));
                    }
                }
     
            }


            //radius server attributes
            Msg req = m_snmp.createMsg(m_ftarget);
            Msg resp = null;

            // Global settings live outside portSsidInfo. They use a fresh request and are sent
            // once, after every port entry has been handled.
            if (values.containsKey("isInternalServer"))
            {
                try {
                    Boolean val = (Boolean)values.get("isInternalServer");
                    if (val.booleanValue())
                    {
                        // isInternalServer true writes 0 and isNotInternalServer true writes 1 to
                        // the same scalar; with both true, both varbinds go into one set, the 0
                        // first.
                        req.getPdu().addVB(OID_pcSwRadiusServerEnable, new AsnObj(0));
                    }
                    else
                    {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(202) + " value " + values.get("isInternalServer"));
                    }
                }
                catch(ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(202) + " value " + values.get("isInternalServer"));
                }
            }




            if (values.containsKey("isNotInternalServer"))
            {
                try {
                    Boolean val = (Boolean)values.get("isNotInternalServer");
                    if (val.booleanValue())
                    {
                        req.getPdu().addVB(OID_pcSwRadiusServerEnable, new AsnObj(1));
                    }
                    else
                    {
                        excCodes.add(new Integer(21));
                        excStrings.add(SecureAccessException.getMessage(201) + " value " + values.get("isNotInternalServer"));
                    }
                }
                catch(ClassCastException e) {
                    excCodes.add(new Integer(21));
                    excStrings.add(SecureAccessException.getMessage(201) + " value " + values.get("isNotInternalServer"));
                }
            }






            if (req.getPdu().getNumVBs() != 0) {
                // A failure here is recorded like the per-port failures.
                resp = m_snmp.set(m_ftarget, req);
                if (!resp.isOk()) {
                    String errString = resp.getErrString();
                    errString = errString.replaceAll("\n", "; ");
                    errString = errString.replaceAll("\r", "; ");
                    stackTrace(5,"setAccessParams: setting pcSwRadiusGlobal failed: " + devId.toString(), new IOException(errString));


                    String indexStr = resp.getPdu().getErrString(); 
                    indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim(); 
                    String oidFailed = (resp.getPdu().getOid((new Integer(indexStr).intValue()-1))).asOidString();
                    trace(5, "setAccessParams - oid that failed : " + oidFailed);

                    excCodes.add(new Integer(158));
                    if ((oidFailed != null) && (!oidFailed.equals(""))) {
                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\". The OID that failed is \"" + oidFailed + "\"");
                    }
                    else {
                        excStrings.add(SecureAccessException.getMessage(158) + " SNMP Error Message is \"" + errString + "\"");
                    }
                }
                req.getPdu().clearVBs();
            }

            // The session is closed before the exception is built.
            close();

            // Errors are thrown only here, once the port loop and the global set have finished. A
            // call that throws may therefore still have changed the device: sets that were
            // accepted stay in effect.
            if ((excCodes.size() == excStrings.size()) && (excStrings.size() > 0))
            {
                int[] iCode = new int[excStrings.size()];
                String[] ctxt = new String[excStrings.size()];
                for (int i = 0; i < excStrings.size(); i++) 
                {
                    // Codes and messages are copied pairwise into the arrays the exception takes.
                    iCode[i] = ((Integer)excCodes.elementAt(i)).intValue();
                    ctxt[i] = new String((String)excStrings.elementAt(i));
                }
                SecureAccessException sae = new SecureAccessException(iCode, ctxt);
                throw sae;      
            }
        }
    }
}
