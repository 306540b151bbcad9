/*
 * Pushes wireless security settings to an access point over SNMP and reads back RADIUS, group and
 * MAC lockout state. Methods that talk to the device call the inherited open(devId) to set up
 * m_snmp and m_ftarget, fill a Msg with variable bindings keyed by the OID constants, send it and
 * then call close(). setAccessParams turns a nested Map into one set for access-point-wide values
 * and one set per expanded SSID index. Each of those sets is followed by a pause and a
 * write-memory set, and all input and SNMP errors are gathered into one SecureAccessException.
 * getMacOid and getMacString convert between MAC strings and lockout table instance identifiers.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.GroupConfigInfo;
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
import java.util.StringTokenizer;
import java.util.Vector;

/** AP530SecurityDriver describes a security driver for the Access Points
* of the series 530. This class inherits from the AbstractAccessMgrDriver
* and overrides its methods whenever required. <br>
* It configures per-SSID security and web authentication settings, reads
* RADIUS and group config information and manages MAC lockout over SNMP.
* @see AbstractAccessMgrDriver
* @see DevSecInfo
* @see GroupConfigInfo
*/
public class AP530SecurityDriver extends AbstractAccessMgrDriver {
    /**
     * Set only by initialize.
     */
    private PropertyDB m_privateData;
    /**
     * Receives all output from the two-argument trace and from stackTrace. It stays null until
     * setTracer is called, and both helpers drop their output silently while it is null.
     */
    private TracerIF m_trc = null;

    /**
     * Only stores the PropertyDB; no device session is opened here.
     */
    public void initialize(PropertyDB ptPd){
	m_privateData = ptPd;
    }

    public boolean myDevice(DeviceDataIF devIf){
	// always true
	return (true);
    }

    public int getVersion(){
	return (1);
    }

    /**
     * Forwards a message and a throwable to m_trc at the given severity. Callers in this class use
     * severity 5, and getMacsLockedout passes a null throwable when a walk times out.
     */
    protected void stackTrace(int severity, String msg, Throwable t) {
	if (m_trc!=null) m_trc.stackTrace(severity, msg, t);
    }

    /**
     * Writes to an explicitly given tracer instead of m_trc, so a caller can route a message
     * elsewhere. A null traceObj makes the call do nothing.
     */
    protected void trace(int severity, String  content, TracerIF traceObj)
    {
	if (traceObj!=null) traceObj.trace(severity,content);
    }

    /**
     * Installs the tracer used by trace and stackTrace; passing null switches tracing off again.
     */
    public void setTracer(TracerIF t) {m_trc = t;}

    protected void trace(int severity, String  content) {
	if (m_trc!=null) m_trc.trace(severity, content);
    }

    // OIDs for Port based security
    public static final int ENABLED  = 1;
    /**
     * Integer values written for the two-state settings in setAccessParams: failover, WPA, WPA2,
     * pre-authentication, web authentication and the use-default-text flags. They are also
     * compared with the group configuration state read in getGroupConfigInfo and
     * isGroupConfigEnabled.
     */
    public static final int DISABLED = 2;

    /**
     * Columns of the per-SSID security table. setAccessParams appends "." plus the SSID index from
     * portIndex to each one, so "2.5" addresses one row of each column.
     */
    public static final String OID_hpWlanApSecurityType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.2";
    public static final String OID_hpWlanApSecurityAuthType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.3";
    public static final String OID_hpWlanApSecurityWPAState = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.4";
    public static final String OID_hpWlanApSecurityWPACipher = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.5";
    public static final String OID_hpWlanApSecurityWPAPSK = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.6";
    public static final String OID_hpWlanApSecurityWPA2State = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.7";
    public static final String OID_hpWlanApSecurityWPAPreAuthentication = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.8";
    public static final String OID_hpWlanApSecurityWEPKeyFormat = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.9";
    public static final String OID_hpWlanApSecurityWEPKeyLength = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.10";
    public static final String OID_hpWlanApSecurityWEPKeyOne = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.11";
    public static final String OID_hpWlanApSecurityWEPKeyTwo = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.12";
    public static final String OID_hpWlanApSecurityWEPKeyThree = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.13";
    public static final String OID_hpWlanApSecurityWEPKeyFour = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.14";
    public static final String OID_hpWlanApSecurityWEPDefaultKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.3.1.1.15";

    /**
     * Columns of the per-SSID MAC authentication, RADIUS and accounting table, indexed the same
     * way by SSID index. showRadius hands the six primary and secondary address, port and key
     * columns to WirelessRadiusInfoRetriever.
     */
    public static final String OID_hpWlanApMACAuthType = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.1";
    public static final String OID_hpWlanApMACAuthFailoverToLocal =".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.2";
    public static final String OID_hpWlanApMACAuthMaxRetransmit = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.3";
    public static final String OID_hpWlanApMACAuthPrimaryIpAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.4";
    public static final String OID_hpWlanApMACAuthPrimaryKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.5";
    public static final String OID_hpWlanApMACAuthPrimaryPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.6";
    public static final String OID_hpWlanApMACAuthPrimaryMACFormat = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.7";
    public static final String OID_hpWlanApMACAuthSecondaryIpAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.8";
    public static final String OID_hpWlanApMACAuthSecondaryKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.9";
    public static final String OID_hpWlanApMACAuthSecondaryPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.10";
    public static final String OID_hpWlanApMACAuthSecondaryMACFormat = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.11";
    public static final String OID_hpWlanApMACAcctPrimaryIpAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.12";
    public static final String OID_hpWlanApMACAcctPrimaryKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.13";
    public static final String OID_hpWlanApMACAcctPrimaryPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.14";
    public static final String OID_hpWlanApMACAcctSecondaryIpAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.15";
    public static final String OID_hpWlanApMACAcctSecondaryKey = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.16";
    public static final String OID_hpWlanApMACAcctSecondaryPort = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.17";
    public static final String OID_hpWlanApMACAuthACLListName = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.18";
    public static final String OID_hpWlanApMACAuthACLPermission = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.1.1.19";

    /**
     * Access-point-wide web authentication scalars: the guest account, the temporary address pool
     * and the lease time. setAccessParams writes them with the ".0" instance suffix in one
     * request, before any per-SSID work.
     */
    public static final String OID_hpWlanApWebAuthGuestUsername = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.1.1";
    public static final String OID_hpWlanApWebAuthGuestPassword = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.1.2";
    public static final String OID_hpWlanApWebAuthIpAddressStart = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.1.3";
    public static final String OID_hpWlanApWebAuthIpSubnetMask = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.1.4";
    public static final String OID_hpWlanApWebAuthLeaseTime = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.1.5";

    /**
     * Per-SSID web authentication columns: state, access switches, redirect URL and retry limit,
     * plus the text groups for the login, welcome and failed pages. Each is addressed as the
     * column plus "." plus the SSID index.
     */
    public static final String OID_hpWlanApWebAuthState = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.1";
    public static final String OID_hpWlanApWebAuthGuestAccess = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.2";
    public static final String OID_hpWlanApWebAuthLoginAccess = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.3";
    public static final String OID_hpWlanApWebAuthRedirectURL = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.4";
    public static final String OID_hpWlanApWebAuthRetryLimit = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.5";
    public static final String OID_hpWlanApWebAuthLoginUseDefaultText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.6";
    public static final String OID_hpWlanApWebAuthLoginTitleText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.7";
    public static final String OID_hpWlanApWebAuthLoginHeaderText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.8";
    public static final String OID_hpWlanApWebAuthLoginFooterText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.9";
    public static final String OID_hpWlanApWebAuthLoginDescrText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.10";
    public static final String OID_hpWlanApWebAuthWelcomeUseDefaultText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.11";
    public static final String OID_hpWlanApWebAuthWelcomeTitleText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.12";
    public static final String OID_hpWlanApWebAuthWelcomeHeaderText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.13";
    public static final String OID_hpWlanApWebAuthWelcomeFooterText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.14";
    public static final String OID_hpWlanApWebAuthWelcomeDescrText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.15";
    public static final String OID_hpWlanApWebAuthFailedUseDefaultText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.16";
    public static final String OID_hpWlanApWebAuthFailedTitleText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.17";
    public static final String OID_hpWlanApWebAuthFailedHeaderText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.18";
    public static final String OID_hpWlanApWebAuthFailedFooterText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.19";
    public static final String OID_hpWlanApWebAuthFailedDescrText = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.11.2.1.20";

    /**
     * This scalar already ends in ".0". setAccessParams sets it to 1 after every non-empty set
     * request, on a fresh session opened after a ten second pause.
     */
    public static final String OID_hpWlanSystemConfigWriteMemory = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.2.1.6.1.0";

    public static final String OID_hpWlanApMACLockoutMACAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.3.1.1";
    /**
     * Row status column of the MAC lockout table. Lock and unlock requests address it as this OID
     * plus ".6." plus the six decimal octets of the MAC, and getMacsLockedout walks it to list the
     * existing rows.
     */
    public static final String OID_hpWlanApMACLockoutRowStatus = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.4.3.1.2";

    /**
     * Group configuration scalars read together in one get by getGroupConfigInfo, which takes the
     * response values back by position 0, 1 and 2 in this order. isGroupConfigEnabled reads only
     * the state.
     */
    public static final String OID_hpWlanSystemGroupConfigState = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.2.1.7.1.0";
    public static final String OID_hpWlanSystemGroupConfigGroupName = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.2.1.7.2.0";
    public static final String OID_hpWlanSystemGroupConfigMemberId = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.2.1.7.3.0";
    /**
     * Column walked for each group member's IP address, only when the group state reads ENABLED.
     */
    public static final String OID_hpWlanSystemGroupMemberIpAddress = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.2.1.7.4.1.2";


    // Row status values used for the MAC lockout table
    public static final int ACTIVE = 1;
    /**
     * lockoutMac writes CREATE_AND_GO to a row status instance to add a lockout row, and unLockMac
     * writes DESTROY to remove one. Both use one binding per MAC address.
     */
    public static final int CREATE_AND_GO = 4;
    public static final int DESTROY = 6;

    /**
     * Console tracer installed by main. It ignores the severity and prints every message to
     * standard output; stackTrace also prints the throwable's stack trace.
     */
    private static class RunnerTracer implements TracerIF {
        public void trace(int severity, String content) {
            System.out.println(content);
        }
        public void stackTrace(int severity, String content, Throwable t) {
            System.out.println(content); t.printStackTrace();
        }
    }

    /**
     * Expands a comma-separated list of SSID indices and ranges into single index strings, in
     * input order. For example "1.2-1.4,2.5" becomes "1.2", "1.3", "1.4" and "2.5". Duplicates are
     * kept and entries are not trimmed. An empty input still yields one empty entry, because split
     * returns the whole string.
     */
    private List getPortIndices(String portRange) {
	ArrayList portDesc = new ArrayList();
	// split at commas
	String ranges[] = portRange.split(",");
	for (int i=0; i<ranges.length; i++) {
	    // Progress goes straight to standard output rather than through the tracer, so it appears
	    // even when no tracer is set.
	    System.out.println("AP530SecurityDriver.getPortIndices("+portRange+") - computing ports from range "+ranges[i]);
	    String range = ranges[i];
	    // For a range, the prefix is the text before '.' in the start when both ends contain '.',
	    // and otherwise the first character of the start. The bounds are whatever follows the
	    // first '.' in each end, and each number is appended to the prefix after a '.'.
	    if (range.indexOf("-") != -1) {
		// Only the first '-' splits the range. For "1.2-1.4", start is "1.2" and end is "1.4"; for
		// "1-3", start is "1" and end is "3".
		String start = range.substring(0,range.indexOf("-"));
		String end = range.substring(range.indexOf("-")+1);
		String radio = start.substring(0,1);
		if (start.indexOf(".")!=-1 && end.indexOf(".")!=-1)
		    radio = start.substring(0,start.indexOf("."));
		// When a bound has no '.', indexOf returns -1 and substring(0) keeps the whole text. So
		// "1-3" gives bounds 1 and 3 with prefix "1", producing "1.1", "1.2" and "1.3". For
		// "1.2-4" the prefix is "1" and the bounds are 2 and 4.
		String begNumStr = start.substring(start.indexOf(".")+1);
		String endNumStr = end.substring(end.indexOf(".")+1);
		try {
		    int begNumInt = Integer.parseInt(begNumStr);
		    int endNumInt = Integer.parseInt(endNumStr);
		    // The loop includes both bounds. When the start number is larger than the end number,
		    // nothing is added for that range.
		    for (int j=begNumInt; j<=endNumInt; j++) {
			String port = radio+"."+j;
			portDesc.add(port);
			System.out.println("AP530SecurityDriver.getPortIndices("+portRange+") - adding port "+port);
		    }
		} catch (NumberFormatException nfe) {
		    // a malformed range is ignored
		}
	    } else {
		// An entry without '-' is used exactly as written, with no check of its form.
		portDesc.add(range);
		System.out.println("AP530SecurityDriver.getPortIndices("+portRange+") - adding port "+range);
	    } // end of else
	} // end of for each range
	return portDesc;
    } // end of getPortindices

    /**
     * Manual runner. It builds a sample values Map in the shape documented on setAccessParams and
     * sends it to the device named by the first argument, or to a fixed address when no argument
     * is given. Results are printed to the console.
     */
    public static void main(String[] args) {

	try {

	    InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.25.76");
	    DevID devid = new DevID(addr,null);
	    // Sets the SNMP community pair plus the timeout and retry count. The next two lines echo
	    // what DevID reports back, so the values in effect can be checked.
	    devid.setSnmpParameters("pub","private",5000,5);
	    System.out.println("TimeOUT -- "+devid.getSnmpTimeout());
	    System.out.println("ReTRIES -- "+devid.getSnmpRetry());

	    AP530SecurityDriver driver = new AP530SecurityDriver();
	    TracerIF tr = new RunnerTracer();
	    driver.setTracer(tr);

	    // setParam becomes the values Map. portList holds one portInfo Map per SSID entry and is
	    // stored under "portSsidInfo".
	    HashMap setParam = new HashMap(); 

	    Vector portList = new Vector();
	    HashMap portDetails = new HashMap();
	    
	    // The web authentication flags use 1, which matches ENABLED. The retry limit of 7 is
	    // inside the upper bound of 10 that setAccessParams enforces.
	    portDetails.put("webAuthState",new Integer(1));
	    portDetails.put("webAuthGuestAccess",new Integer(1));
	    portDetails.put("webAuthLoginAccess",new Integer(1));
	    portDetails.put("webAuthRedirectURL","testURL");
	    portDetails.put("webAuthRetryLimit",new Integer(7));

	    HashMap loginInfo = new HashMap();
	    // The nested Map is stored before it is filled. The later puts still reach setAccessParams
	    // because the same object is referenced.
	    portDetails.put("webAuthLoginInfo", loginInfo);
	    loginInfo.put("webAuthLoginUseDefaultText", new Integer(1));
	    loginInfo.put("webAuthLoginTitleText", "LTT");
	    loginInfo.put("webAuthLoginHeaderText", "LHT");
	    loginInfo.put("webAuthLoginFooterText", "LFT");
	    loginInfo.put("webAuthLoginDescrText", "LDT");

	    HashMap welcomeInfo = new HashMap();
	    portDetails.put("webAuthWelcomeInfo", welcomeInfo);
	    welcomeInfo.put("webAuthWelcomeUseDefaultText", new Integer(1));
	    welcomeInfo.put("webAuthWelcomeTitleText", "WTT");
	    welcomeInfo.put("webAuthWelcomeHeaderText", "WHT");
	    welcomeInfo.put("webAuthWelcomeFooterText", "WFT");
	    welcomeInfo.put("webAuthWelcomeDescrText", "WDT");

	    HashMap failedAuthInfo = new HashMap();
	    portDetails.put("webAuthFailedInfo", failedAuthInfo);
	    failedAuthInfo.put("webAuthFailedUseDefaultText", new Integer(1));
	    failedAuthInfo.put("webAuthFailedTitleText", "FTT");
	    failedAuthInfo.put("webAuthFailedHeaderText", "FHT");
	    failedAuthInfo.put("webAuthFailedFooterText", "FFT");
	    failedAuthInfo.put("webAuthFailedDescrText", "FDT");

	    // This is a single index, not a range, so getPortIndices returns it unchanged and one
	    // per-SSID set request is built.
	    portDetails.put("portIndex", "2.5");
	    portList.add(portDetails);

	    setParam.put("portSsidInfo", portList);

	    // Guest credentials and the temporary address pool are access-point-wide, so they go into
	    // the first set request with ".0" instances.
	    HashMap guestInfo = new HashMap();
	    guestInfo.put("webAuthGuestName", "test");
	    guestInfo.put("webAuthGuestPassword", "test");
	    setParam.put("webAuthGuestInfo", guestInfo);

	    HashMap TempIPInfo = new HashMap();
	    TempIPInfo.put("webAuthTempIpStart", "203.0.113.0");
	    TempIPInfo.put("webAuthTempIpSubnetMask", "255.255.255.0");
	    setParam.put("webAuthTempIpInfo", TempIPInfo);

	    // Must be an Integer, because setAccessParams casts it before calling intValue.
	    setParam.put("webAuthTempIpLeaseTime", new Integer(20));

	    System.out.println("Sending MAP \n "+setParam.toString());

 	    // Throws SecureAccessException when any field was rejected or any set failed. Requests
 	    // sent before that point may already have been applied.
 	    driver.setAccessParams(devid,setParam);

        } catch (SecureAccessException e) {
	    // Only the message is printed; the codes carried by the exception are not shown.
	    if (e.getErrorMessage()!=null)
		System.out.println(e.getErrorMessage());
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	
    }

    // Overrides AbstractAccessMgrDriver method. Sets up WirelessRadiusInfoRetriever with this device's
    // RADIUS OIDs and SSID count.
    public DevSecInfo showRadius(DevID devId, DevSecInfo devSecInfo) throws Exception {
	// Lets callers pass null and still receive a filled DevSecInfo.
	devSecInfo = (devSecInfo == null) ? new DevSecInfo() : devSecInfo;
	try {
	    open(devId);
	    // The retriever reuses this driver's open session objects and tracer. It must therefore be
	    // built after open and used before the close in finally.
	    WirelessRadiusInfoRetriever retriever
		= new WirelessRadiusInfoRetriever(m_snmp, m_ftarget, m_trc, new DefaultSsidIndexScanner());
	    // The keys name the RADIUS columns by role for the retriever. setAccessParams writes the
	    // same columns per SSID.
	    Map params = new HashMap();
	    params.put("primaryIpAddressOid", OID_hpWlanApMACAuthPrimaryIpAddress);
	    params.put("primaryAuthPortOid", OID_hpWlanApMACAuthPrimaryPort);
	    params.put("primarySharedSecretOid", OID_hpWlanApMACAuthPrimaryKey);
	    params.put("secondaryIpAddressOid", OID_hpWlanApMACAuthSecondaryIpAddress);
	    params.put("secondaryAuthPortOid", OID_hpWlanApMACAuthSecondaryPort);
	    params.put("secondarySharedSecretOid", OID_hpWlanApMACAuthSecondaryKey);
	    params.put("ssidCount", new Integer(16));
	    devSecInfo.setRadiusInfoList(retriever.getRadiusInfoList(params));
	} catch (IOException ioe) {
	    trace(5,"setAccessParams: snmp timeout "+devId.toString());
	    // A timeout or other IOException becomes a SecureAccessException carrying the original
	    // message. Other exceptions propagate unchanged, and finally closes the session in every
	    // case.
	    throw new SecureAccessException("Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:" + ioe.getMessage());
	} finally {
	    close();
	}
	return devSecInfo;
    }

    /** setAccessParams method sets the required configuration of the device with the specified security details.
    * Accepts following parameters in its "values" Map object:
    *
    * 1. webAuthGuestInfo: this is a Map object containing following
    *    webAuthGuestName and webAuthGuestPassword.
    *
    * 2. webAuthTempIpInfo: this is a Map object containing following:
    *    webAuthTempIpStart and webAuthTempIpSubnetMask.
    *
    * 3. webAuthTempIpLeaseTime: this is an Integer object which specifies the ip address lease time used when web auth is
    * enabled across ports.
    *
    * 4. portSsidInfo: this is a collection of portInfo. each portInfo is a Map which accepts the following
    * portIndex (String), primaryRadiusInfo(Map), secondaryRadiusInfo (Map),
    * primaryAcctSvrInfo(Map), secondaryAcctSvrInfo(Map), addrFormat (Int),
    * addrFormat2 (Int), retransmitTime(Int), failoverToLocal(Int),
    * securityType(Int),securityAuthType(Int),securityWpaCipher(Int),
    * securityWpaPsk(String),securityWpa2State(Int),securityWpaState(Int),securityWpaPreAuth (Int),
    * securityWepKeyFormat (Int),securityWepKeyLength(Int),securityWepKey1(String),
    * securityWepKey2(String),securityWepKey3 (String),securityWepKey4 (String),
    * securityWepDefaultKey (Int),authType (Int), aclListName (String),
    * aclPermission (Int),webAuthState(Int), webAuthGuestAccess(Int),
    * webAuthLoginAccess (Int), webAuthRedirectURL(String), webAuthRetryLimit (Int),
    * webAuthLoginInfo(Map),webAuthWelcomeInfo(Map), webAuthFailedInfo(Map)
    *
    * webAuthLoginInfo (Map): webAuthLoginUseDefaultText (same values as
    * webAuthGuestAccess Integer constants), webAuthLoginTitleText(String),
    * webAuthLoginHeaderText(String), webAuthLoginFooterText(String),
    * webAuthLoginDescrText(String)
    *
    * webAuthWelcomeInfo (Map): webAuthWelcomeUseDefaultText(Integer),
    * webAuthWelcomeTitleText(String), webAuthWelcomeHeaderText(String),
    * webAuthWelcomeFooterText(String), webAuthWelcomeDescrText(String)
    *
    * webAuthFailedInfo (Map): webAuthFailedUseDefaultText(Integer),
    * webAuthFailedTitleText(String), webAuthFailedHeaderText(String),
    * webAuthFailedFooterText(String), webAuthFailedDescrText(String)
    *
    * primaryRadiusInfo and secondaryRadiusInfo Maps include the following keys:
    * hostIP (String), authPort(Integer) & secretKey(String).
    * primaryAcctSvrInfo and secondaryAcctSvrInfo Maps include the following keys:
    * hostIP (String), acctPort(Integer) & secretKey(String).
    *
    * An example of "values" Map object can be seen in main() of this file.
    *
    * @param devId the device to configure
    * @param values Map object according to the format specified above.
    * @exception SecureAccessException if any error occurs
    */
    public void setAccessParams(DevID devId, Map values) throws SecureAccessException{

	// Parallel error lists. Each rejected field or failed set appends one code (21 for bad input,
	// 158 for an SNMP set failure) and one message at the same position. The two lists are paired
	// into arrays at the end.
	Vector excCodes = new Vector();
	Vector excStrings = new Vector();

	// A null Map does nothing and never opens a session.
	if (values == null) {
	    return;
	}

	try {
	    open(devId);
	} catch (IOException ioe) {
	    // Closing here releases whatever open had set up before it failed. The method then stops
	    // before any request is built.
	    close();
	    trace(5,"setAccessParams: snmp timeout "+devId.toString());
	    throw new SecureAccessException("Please check if the device is reachable and SNMP credentials are set correct within PCM. Error reported:"+ioe.getMessage());
	}
	// This first request collects only access-point-wide scalars; per-SSID requests are built
	// separately later.
	Msg req = m_snmp.createMsg(m_ftarget);
	Msg resp = null;

	// Each nested entry is optional; a missing key simply sends nothing for that field.
	if (values.containsKey("webAuthGuestInfo")) {
	    Map guestInfo = (Map)values.get("webAuthGuestInfo");
	    if (guestInfo.containsKey("webAuthGuestName")) {
	        try {
		    String guestUserName = (String)guestInfo.get("webAuthGuestName");
		    // Scalars are addressed with the ".0" instance. A value that is not a String is
		    // recorded as code 21 with messages 214 and 213, and nothing is sent for it.
		    req.getPdu().addVB(OID_hpWlanApWebAuthGuestUsername + ".0", new AsnObj(guestUserName));
		} catch (ClassCastException e) {
		    excCodes.add(new Integer(21));
		    excStrings.add(SecureAccessException.getMessage(214) + " in " + SecureAccessException.getMessage(213));
		}
	    }
	    if (guestInfo.containsKey("webAuthGuestPassword")) {
	        try {
		    String guestPassword = (String)guestInfo.get("webAuthGuestPassword");
		    req.getPdu().addVB(OID_hpWlanApWebAuthGuestPassword + ".0", new AsnObj(guestPassword));
		} catch (ClassCastException e) {
		    excCodes.add(new Integer(21));
		    excStrings.add(SecureAccessException.getMessage(215) + " in " + SecureAccessException.getMessage(213));
		}
	    }
	}

	if (values.containsKey("webAuthTempIpInfo")) {
	    Map ipInfo = (Map)values.get("webAuthTempIpInfo");
	    if (ipInfo.containsKey("webAuthTempIpStart")) {
	        try {
		    String ipStart = (String)ipInfo.get("webAuthTempIpStart");
		    // Addresses and masks are passed as dotted strings with the byte tag 64. Every host IP
		    // in this method uses the same form, while names, keys and texts use the plain string
		    // constructor.
		    req.getPdu().addVB(OID_hpWlanApWebAuthIpAddressStart + ".0", new AsnObj((byte)64, ipStart));
		} catch (ClassCastException e) {
		    excCodes.add(new Integer(21));
		    excStrings.add(SecureAccessException.getMessage(217) + " in " + SecureAccessException.getMessage(216));
		}
	    }
	    if (ipInfo.containsKey("webAuthTempIpSubnetMask")) {
	        try {
		    String subnetMask = (String)ipInfo.get("webAuthTempIpSubnetMask");
		    req.getPdu().addVB(OID_hpWlanApWebAuthIpSubnetMask + ".0", new AsnObj((byte)64, subnetMask));
		} catch (ClassCastException e) {
		    excCodes.add(new Integer(21));
		    excStrings.add(SecureAccessException.getMessage(218) + " in " + SecureAccessException.getMessage(216));
		}
	    }
	}

	// The lease time must be an Integer and is sent without any range check.
	if (values.containsKey("webAuthTempIpLeaseTime")) {
	    try {
		int leaseTime = ((Integer)values.get("webAuthTempIpLeaseTime")).intValue();
		req.getPdu().addVB(OID_hpWlanApWebAuthLeaseTime + ".0", new AsnObj(leaseTime));
	    } catch (NumberFormatException ex) {
		excCodes.add(new Integer(21));
		excStrings.add(SecureAccessException.getMessage(219));
	    }
	}

	// When no scalar was supplied, no request is sent and no pause is taken. The method goes
	// straight to the per-SSID settings.
	if(req.getPdu().getNumVBs() != 0) {
	    resp = m_snmp.set(m_ftarget, req);
	    if (!resp.isOk()) {
		String errString = resp.getErrString();
		// Line breaks in the agent's error text become "; ", so the message stays on one line
		// inside the exception text.
		errString =errString.replaceAll("\n", "; ");
		errString =errString.replaceAll("\r", "; ");
		stackTrace(5,"AP530SecurityDriver: setAcessParams failed: "+devId.toString(), new IOException(errString));
		// The PDU error text is expected to end with "INDEX: n", where n counts bindings from 1.
		// With "INDEX: 3", the text after the marker is "3" and getOid(2) returns the third
		// binding's OID, the one the agent rejected.
		String indexStr = resp.getPdu().getErrString();// error text ends with "INDEX: <n>"
		indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim();
		String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue()-1).asOidString();//oid offset  is from 0
		trace(5,"setAccessParams - oid that failed : "+oidFailed);
		// One code 158 is recorded per failed request, however many bindings it held.
		excCodes.add(new Integer(158));
		if (oidFailed != null && !oidFailed.equals("")) {
		    excStrings.add(SecureAccessException.getMessage(158)+" SNMP Error Message is \""+errString+"\". The OID that failed is \""+oidFailed+"\"");
		} else {
		    excStrings.add(SecureAccessException.getMessage(158)+" SNMP Error Message is \""+errString+"\"");
		}
	    }

	    // Clearing leaves req empty, so a later send cannot repeat these bindings.
	    req.getPdu().clearVBs();
	    // reopen the session after a pause and save the configuration to memory
	    close();
	    try {
		// The ten second sleep and the new session come before the write-memory set. Its response
		// is not checked, and any exception here, including an interrupted sleep or a failed open,
		// is only printed.
		Thread.sleep(10000);
		open(devId);
		Msg req1 = m_snmp.createMsg(m_ftarget);
		req1.getPdu().addVB(OID_hpWlanSystemConfigWriteMemory, new AsnObj(1));
		m_snmp.set(m_ftarget, req1);
		req1.getPdu().clearVBs();
	    } catch (Exception e) {
		e.printStackTrace(); // ignore
	    }
	} // not empty AP-level VBs

	// Each portInfo Map is applied to every index its portIndex expands to, each with its own
	// request, pause and write-memory set. A range like "1.1-1.3" therefore sends three requests
	// and sleeps about thirty seconds in total.
	if (values.containsKey("portSsidInfo")) {
	    Collection portCollection = (Collection) values.get("portSsidInfo");
	    Iterator itr = portCollection.iterator();
            while(itr.hasNext()) {
	        Map portValues = (Map)itr.next();
		// A portInfo Map without portIndex is reported as code 21 with messages 93 and 94, and
		// nothing is sent for it.
		if (portValues.containsKey("portIndex")) {
		    String portIndexRange = (String)portValues.get("portIndex");
		    List portIndexList = getPortIndices(portIndexRange);
		    Iterator ip = portIndexList.iterator();
		    while (ip.hasNext()) {
			String portIndex = (String) ip.next();

			// A fresh Msg per SSID keeps the bindings of one index out of the next.
			req = m_snmp.createMsg(m_ftarget);
			resp = null;

			// The nested Map may carry any of hostIP, secretKey and authPort. A value under
			// primaryRadiusInfo that is not a Map is caught by the outer handler and recorded with
			// message 160 alone.
			if (portValues.containsKey("primaryRadiusInfo")) {
			    try {
				Map primaryRadius = (Map)portValues.get("primaryRadiusInfo");
				if (primaryRadius.containsKey("hostIP")) {
				    try {
					String hostIP = (String)primaryRadius.get("hostIP");
					req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryIpAddress + "." + portIndex, new AsnObj((byte)64, hostIP));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(83) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(160));
				    }
				}
				if (primaryRadius.containsKey("secretKey")) {
				    try {
					String secretKey = (String)primaryRadius.get("secretKey");
					req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryKey + "." + portIndex, new AsnObj(secretKey));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(80) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(160));
				    }
				}
				if (primaryRadius.containsKey("authPort")) {
				    try {
					int authPort = ((Integer)primaryRadius.get("authPort")).intValue();
					req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryPort + "." + portIndex, new AsnObj(authPort));
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(81) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(160));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(160) + " for SSID "+portIndex);
			    }
			}

			// Handled like the primary server, but it writes the secondary columns and reports
			// problems under message 161.
			if (portValues.containsKey("secondaryRadiusInfo")) {
			    try {
				Map secondaryRadius = (Map)portValues.get("secondaryRadiusInfo");
				if (secondaryRadius.containsKey("hostIP")) {
				    try {
					String hostIP = (String)secondaryRadius.get("hostIP");
					req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryIpAddress + "." + portIndex, new AsnObj((byte)64, hostIP));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(83) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(161));
				    }
				}
				if (secondaryRadius.containsKey("secretKey")) {
				    try {
					String secretKey = (String)secondaryRadius.get("secretKey");
					req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryKey + "." + portIndex, new AsnObj(secretKey));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(80) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(161));
				    }
				}
				if (secondaryRadius.containsKey("authPort")) {
				    try {
					int authPort = ((Integer)secondaryRadius.get("authPort")).intValue();
					req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryPort + "." + portIndex, new AsnObj(authPort));
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(81) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(161));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(161) + " for SSID "+portIndex);
			    }
			}

			// Every integer is written unchanged. The ENABLED, DISABLED and default branches all
			// send the value given, so no range is enforced for this field.
			if (portValues.containsKey("failoverToLocal")) {
			    try {
				int index = ((Integer)portValues.get("failoverToLocal")).intValue();
				switch (index) {
				case ENABLED: req.getPdu().addVB(OID_hpWlanApMACAuthFailoverToLocal + "." + portIndex, new AsnObj(ENABLED)); break;
				case DISABLED: req.getPdu().addVB(OID_hpWlanApMACAuthFailoverToLocal + "." + portIndex, new AsnObj(DISABLED)); break;
				default:
				    req.getPdu().addVB(OID_hpWlanApMACAuthFailoverToLocal + "." + portIndex, new AsnObj(index));
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(159) + " for SSID "+portIndex);
			    }
			}

			// The retransmit count is sent as given, with no range check.
			if (portValues.containsKey("retransmitTime")) {
			    try {
				int authPort = ((Integer)portValues.get("retransmitTime")).intValue();
				req.getPdu().addVB(OID_hpWlanApMACAuthMaxRetransmit + "." + portIndex, new AsnObj(authPort));
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(78) + " for SSID "+portIndex);
			    }
			}

			// Only 1 to 4 are sent. Any other number is reported as code 21 with message 162, and
			// nothing is written for this field.
			if (portValues.containsKey("addrFormat")) {
			    try {
				int index = ((Integer)portValues.get("addrFormat")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryMACFormat + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryMACFormat + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryMACFormat + "." + portIndex, new AsnObj(3)); break;
				case 4: req.getPdu().addVB(OID_hpWlanApMACAuthPrimaryMACFormat + "." + portIndex, new AsnObj(4)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(162) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(162) + " for SSID "+portIndex);
			    }
			}

			// The secondary server's format follows the same 1 to 4 rule and is reported with
			// message 163.
			if (portValues.containsKey("addrFormat2")) {
			    try {
				int index = ((Integer)portValues.get("addrFormat2")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryMACFormat + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryMACFormat + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryMACFormat + "." + portIndex, new AsnObj(3)); break;
				case 4: req.getPdu().addVB(OID_hpWlanApMACAuthSecondaryMACFormat + "." + portIndex, new AsnObj(4)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(163) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(163) + " for SSID "+portIndex);
			    }
			}

			// Accounting maps use the key acctPort for the port, not authPort, and report problems
			// under message 164. The outer message appends the rejected value's text.
			if (portValues.containsKey("primaryAcctSvrInfo")) {
			    try {
				Map acctServerMap = (Map)portValues.get("primaryAcctSvrInfo");
				if (acctServerMap.containsKey("hostIP")) {
				    try {
					String hostIP = (String)acctServerMap.get("hostIP");
					req.getPdu().addVB(OID_hpWlanApMACAcctPrimaryIpAddress + "." + portIndex, new AsnObj((byte)64, hostIP));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(166) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(164));
				    }
				}
				if (acctServerMap.containsKey("acctPort")) {
				    try {
					int authPort = ((Integer)acctServerMap.get("acctPort")).intValue();
					req.getPdu().addVB(OID_hpWlanApMACAcctPrimaryPort + "." + portIndex, new AsnObj(authPort));
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(167) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(164));
				    }
				}
				if (acctServerMap.containsKey("secretKey")) {
				    try {
					String secretKey = (String)acctServerMap.get("secretKey");
					req.getPdu().addVB(OID_hpWlanApMACAcctPrimaryKey + "." + portIndex, new AsnObj(secretKey));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(168) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(164));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(164) + " for SSID "+portIndex+", value "+portValues.get("primaryAcctSvrInfo"));
			    }
			}

			// Mirrors the primary accounting block, but writes the secondary columns and reports
			// under message 165.
			if (portValues.containsKey("secondaryAcctSvrInfo")) {
			    try {
				Map acctServerMap = (Map)portValues.get("secondaryAcctSvrInfo");
				if (acctServerMap.containsKey("hostIP")) {
				    try {
					String hostIP = (String)acctServerMap.get("hostIP");
					req.getPdu().addVB(OID_hpWlanApMACAcctSecondaryIpAddress + "." + portIndex, new AsnObj((byte)64, hostIP));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(166) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(165));
				    }
				}
				if (acctServerMap.containsKey("acctPort")) {
				    try {
					int authPort = ((Integer)acctServerMap.get("acctPort")).intValue();
					req.getPdu().addVB(OID_hpWlanApMACAcctSecondaryPort + "." + portIndex, new AsnObj(authPort));
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(167) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(165));
				    }
				}
				if (acctServerMap.containsKey("secretKey")) {
				    try {
					String secretKey = (String)acctServerMap.get("secretKey");
					req.getPdu().addVB(OID_hpWlanApMACAcctSecondaryKey + "." + portIndex, new AsnObj(secretKey));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(168) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(165));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(165) + " for SSID "+portIndex+", value "+portValues.get("secondaryAcctSvrInfo"));
			    }
			}

			// Accepted values are 1 to 5; any other value is reported with message 169 and not
			// sent.
			if (portValues.containsKey("securityType")) {
			    try {
				int index = ((Integer)portValues.get("securityType")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApSecurityType + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApSecurityType + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApSecurityType + "." + portIndex, new AsnObj(3)); break;
				case 4: req.getPdu().addVB(OID_hpWlanApSecurityType + "." + portIndex, new AsnObj(4)); break;
				case 5: req.getPdu().addVB(OID_hpWlanApSecurityType + "." + portIndex, new AsnObj(5)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(169) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(169) + " for SSID "+portIndex);
			    }
			}

			// Accepted values are 0 to 3; any other value is reported with message 170 and not
			// sent.
			if (portValues.containsKey("securityAuthType")) {
			    try {
				int index = ((Integer)portValues.get("securityAuthType")).intValue();
				switch (index) {
				case 0: req.getPdu().addVB(OID_hpWlanApSecurityAuthType + "." + portIndex, new AsnObj(0)); break;
				case 1: req.getPdu().addVB(OID_hpWlanApSecurityAuthType + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApSecurityAuthType + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApSecurityAuthType + "." + portIndex, new AsnObj(3)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(170) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(170) + " for SSID "+portIndex);
			    }
			}

			// Accepted values are 0 to 3; any other value is reported with message 171 and not
			// sent.
			if (portValues.containsKey("securityWpaCipher")) {
			    try {
				int index = ((Integer)portValues.get("securityWpaCipher")).intValue();
				switch (index) {
				case 0: req.getPdu().addVB(OID_hpWlanApSecurityWPACipher + "." + portIndex, new AsnObj(0)); break;
				case 1: req.getPdu().addVB(OID_hpWlanApSecurityWPACipher + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApSecurityWPACipher + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApSecurityWPACipher + "." + portIndex, new AsnObj(3)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(171) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(171) + " for SSID "+portIndex);
			    }
			}

			// The pre-shared key string is sent unchanged, with no length or character check here.
			if (portValues.containsKey("securityWpaPsk")) {
			    try {
				String secretKey = (String)portValues.get("securityWpaPsk");
				req.getPdu().addVB(OID_hpWlanApSecurityWPAPSK + "." + portIndex, new AsnObj(secretKey));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(172) + " for SSID "+portIndex);
			    }
			}

			// Only ENABLED or DISABLED is sent; any other number is reported with message 173.
			if (portValues.containsKey("securityWpa2State")) {
			    try {
				int state = ((Integer)portValues.get("securityWpa2State")).intValue();
				if (state == ENABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPA2State + "." + portIndex, new AsnObj(state));
				} else if (state == DISABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPA2State + "." + portIndex, new AsnObj(state));
				} else {
				    excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(173) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(173) + " for SSID "+portIndex);
			    }
			}

			// Only ENABLED or DISABLED is sent; any other number is reported with message 185.
			if (portValues.containsKey("securityWpaState")) {
			    try {
				int state = ((Integer)portValues.get("securityWpaState")).intValue();
				if (state == ENABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPAState + "." + portIndex, new AsnObj(state));
				} else if (state == DISABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPAState + "." + portIndex, new AsnObj(state));
				} else {
				    excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(185) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(185) + " for SSID "+portIndex);
			    }
			}

			// Only ENABLED or DISABLED is sent; any other number is reported with message 174.
			if (portValues.containsKey("securityWpaPreAuth")) {
			    try {
				int state = ((Integer)portValues.get("securityWpaPreAuth")).intValue();
				if (state == ENABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPAPreAuthentication + "." + portIndex, new AsnObj(state));
				} else if (state == DISABLED) {
				    req.getPdu().addVB(OID_hpWlanApSecurityWPAPreAuthentication + "." + portIndex, new AsnObj(state));
				} else {
				    excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(174) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(174) + " for SSID "+portIndex);
			    }
			}

			// Only 1 or 2 is sent; any other number is reported with message 175.
			if (portValues.containsKey("securityWepKeyFormat")) {
			    try {
				int index = ((Integer)portValues.get("securityWepKeyFormat")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyFormat + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyFormat + "." + portIndex, new AsnObj(2)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(175) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(175) + " for SSID "+portIndex);
			    }
			}

			// Only 0, 64 or 128 is sent. For example, 40 is rejected with message 176 instead of
			// being written.
			if (portValues.containsKey("securityWepKeyLength")) {
			    try {
				int index = ((Integer)portValues.get("securityWepKeyLength")).intValue();
				switch (index) {
				case 0: req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyLength + "." + portIndex, new AsnObj(0)); break;
				case 64: req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyLength + "." + portIndex, new AsnObj(64)); break;
				case 128: req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyLength + "." + portIndex, new AsnObj(128)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(176) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(176) + " for SSID "+portIndex);
			    }
			}

			// Each of the four keys is sent as given to its own column. Each has its own message,
			// 177 to 180, when the value is not a String.
			if (portValues.containsKey("securityWepKey1")) {
			    try {
				String secretKey = (String)portValues.get("securityWepKey1");
				req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyOne + "." + portIndex, new AsnObj(secretKey));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(177) + " for SSID "+portIndex);
			    }
			}

			if (portValues.containsKey("securityWepKey2")) {
			    try {
				String secretKey = (String)portValues.get("securityWepKey2");
				req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyTwo + "." + portIndex, new AsnObj(secretKey));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(178) + " for SSID "+portIndex);
			    }
			}

			if (portValues.containsKey("securityWepKey3")) {
			    try {
				String secretKey = (String)portValues.get("securityWepKey3");
				req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyThree + "." + portIndex, new AsnObj(secretKey));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(179) + " for SSID "+portIndex);
			    }
			}

			if (portValues.containsKey("securityWepKey4")) {
			    try {
				String secretKey = (String)portValues.get("securityWepKey4");
				req.getPdu().addVB(OID_hpWlanApSecurityWEPKeyFour + "." + portIndex, new AsnObj(secretKey));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(180) + " for SSID "+portIndex);
			    }
			}

			// Only 1 to 4 is sent; any other number is reported with message 181.
			if (portValues.containsKey("securityWepDefaultKey")) {
			    try {
				int index = ((Integer)portValues.get("securityWepDefaultKey")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApSecurityWEPDefaultKey + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApSecurityWEPDefaultKey + "." + portIndex, new AsnObj(2)); break;
				case 3: req.getPdu().addVB(OID_hpWlanApSecurityWEPDefaultKey + "." + portIndex, new AsnObj(3)); break;
				case 4: req.getPdu().addVB(OID_hpWlanApSecurityWEPDefaultKey + "." + portIndex, new AsnObj(4)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(181) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(181) + " for SSID "+portIndex);
			    }
			}

			// Only 0 to 2 is sent; any other number is reported with message 182.
			if (portValues.containsKey("authType")) {
			    try {
				int index = ((Integer)portValues.get("authType")).intValue();
				switch (index) {
				case 0: req.getPdu().addVB(OID_hpWlanApMACAuthType + "." + portIndex, new AsnObj(0)); break;
				case 1: req.getPdu().addVB(OID_hpWlanApMACAuthType + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApMACAuthType + "." + portIndex, new AsnObj(2)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(182) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(182) + " for SSID "+portIndex);
			    }
			}

			// The list name is sent as given; a value that is not a String is reported with
			// message 183.
			if (portValues.containsKey("aclListName")) {
			    try {
				String name = (String) portValues.get("aclListName");
				req.getPdu().addVB(OID_hpWlanApMACAuthACLListName + "." + portIndex, new AsnObj(name));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(183) + " for SSID "+portIndex);
			    }
			}

			// Only 1 or 2 is sent; any other number is reported with message 184.
			if (portValues.containsKey("aclPermission")) {
			    try {
				int index = ((Integer)portValues.get("aclPermission")).intValue();
				switch (index) {
				case 1: req.getPdu().addVB(OID_hpWlanApMACAuthACLPermission + "." + portIndex, new AsnObj(1)); break;
				case 2: req.getPdu().addVB(OID_hpWlanApMACAuthACLPermission + "." + portIndex, new AsnObj(2)); break;
				default: excCodes.add(new Integer(21));
				    excStrings.add(SecureAccessException.getMessage(184) + " for SSID "+portIndex);
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(184) + " for SSID "+portIndex);
			    }
			}

			// The default branch throws NumberFormatException, so an out-of-range value lands in
			// the same catch that records message 220.
			if (portValues.containsKey("webAuthState")) {
			    try {
				int webAuthState = ((Integer)portValues.get("webAuthState")).intValue();
				switch(webAuthState) {
				case ENABLED: req.getPdu().addVB(OID_hpWlanApWebAuthState + "." + portIndex, new AsnObj(ENABLED)); break;
				case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthState + "." + portIndex, new AsnObj(DISABLED)); break;
				default: throw new NumberFormatException();
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(220) + " for SSID "+portIndex);
			    }
			}

			if (portValues.containsKey("webAuthGuestAccess")) {
			    try {
				int webAuthGuestAccess = ((Integer)portValues.get("webAuthGuestAccess")).intValue();
				switch(webAuthGuestAccess) {
				case ENABLED: req.getPdu().addVB(OID_hpWlanApWebAuthGuestAccess + "." + portIndex, new AsnObj(ENABLED)); break;
				case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthGuestAccess + "." + portIndex, new AsnObj(DISABLED)); break;
				default: throw new NumberFormatException();
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(221) + " for SSID "+portIndex);
			    }
			}

			// ENABLED falls through into DISABLED, so both share one addVB that sends the value
			// received. Other values are reported with message 222.
			if (portValues.containsKey("webAuthLoginAccess")) {
			    try {
				int webAuthLoginAccess = ((Integer)portValues.get("webAuthLoginAccess")).intValue();
				switch(webAuthLoginAccess) {
				case ENABLED:
				case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthLoginAccess + "." + portIndex, new AsnObj(webAuthLoginAccess)); break;
				default: throw new NumberFormatException();
				}
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(222) + " for SSID "+portIndex);
			    }
			}

			if (portValues.containsKey("webAuthRedirectURL")) {
			    try {
				String redirectURL = (String)portValues.get("webAuthRedirectURL");
				req.getPdu().addVB(OID_hpWlanApWebAuthRedirectURL + "." + portIndex, new AsnObj(redirectURL));
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(223) + " for SSID "+portIndex);
			    }
			}

			// Only the upper bound is checked: 7 is sent, while 11 is rejected with message 224.
			if (portValues.containsKey("webAuthRetryLimit")) {
			    try {
				int webAuthLoginAccess = ((Integer)portValues.get("webAuthRetryLimit")).intValue();
				if (webAuthLoginAccess <= 10) req.getPdu().addVB(OID_hpWlanApWebAuthRetryLimit + "." + portIndex, new AsnObj(webAuthLoginAccess));
				else throw new NumberFormatException();
			    } catch (NumberFormatException ex) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(224) + " for SSID "+portIndex);
			    }
			}

			// Each page text group is a nested Map keyed as in the method's documentation. A value
			// that is not a Map is reported with message 225 plus its text. A bad inner field is
			// reported with its own message followed by 225.
			if (portValues.containsKey("webAuthLoginInfo")) {
			    try {
				Map loginMap = (Map) portValues.get("webAuthLoginInfo");

				// The use-default flag accepts only ENABLED or DISABLED; anything else is reported
				// as message 226.
				if (loginMap.containsKey("webAuthLoginUseDefaultText")) {
				    try {
					int loginDefaultText = ((Integer) loginMap.get("webAuthLoginUseDefaultText")).intValue();
					switch (loginDefaultText) {
					case ENABLED:
					case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthLoginUseDefaultText + "." + portIndex, new AsnObj(loginDefaultText)); break;
					default: throw new NumberFormatException();
					}
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(226) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(225));
				    }
				}

				if (loginMap.containsKey("webAuthLoginTitleText")) {
				    try {
					String titleText = (String)loginMap.get("webAuthLoginTitleText");
					req.getPdu().addVB(OID_hpWlanApWebAuthLoginTitleText + "." + portIndex, new AsnObj(titleText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(227) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(225));
				    }
				}

				if (loginMap.containsKey("webAuthLoginHeaderText")) {
				    try {
					String headerText = (String)loginMap.get("webAuthLoginHeaderText");
					req.getPdu().addVB(OID_hpWlanApWebAuthLoginHeaderText + "." + portIndex, new AsnObj(headerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(228) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(225));
				    }
				}

				if (loginMap.containsKey("webAuthLoginFooterText")) {
				    try {
					String footerText = (String)loginMap.get("webAuthLoginFooterText");
					req.getPdu().addVB(OID_hpWlanApWebAuthLoginFooterText + "." + portIndex, new AsnObj(footerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(229) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(225));
				    }
				}

				if (loginMap.containsKey("webAuthLoginDescrText")) {
				    try {
					String descrText = (String)loginMap.get("webAuthLoginDescrText");
					req.getPdu().addVB(OID_hpWlanApWebAuthLoginDescrText + "." + portIndex, new AsnObj(descrText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(230) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(225));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(225) + " for SSID "+portIndex+", value "+portValues.get("webAuthLoginInfo"));
			    }
			}

			// The welcome group follows the same pattern as the login group, writing the welcome
			// columns and reporting with messages 231 to 236.
			if (portValues.containsKey("webAuthWelcomeInfo")) {
			    try {
				Map loginMap = (Map) portValues.get("webAuthWelcomeInfo");
				if (loginMap.containsKey("webAuthWelcomeUseDefaultText")) {
				    try {
					int loginDefaultText = ((Integer) loginMap.get("webAuthWelcomeUseDefaultText")).intValue();
					switch (loginDefaultText) {
					case ENABLED:
					case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthWelcomeUseDefaultText+ "." + portIndex, new AsnObj(loginDefaultText)); break;
					default: throw new NumberFormatException();
					}
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(232) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(231));
				    }
				}

				if (loginMap.containsKey("webAuthWelcomeTitleText")) {
				    try {
					String titleText = (String)loginMap.get("webAuthWelcomeTitleText");
					req.getPdu().addVB(OID_hpWlanApWebAuthWelcomeTitleText + "." + portIndex, new AsnObj(titleText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(233) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(231));
				    }
				}
				if (loginMap.containsKey("webAuthWelcomeHeaderText")) {
				    try {
					String headerText = (String)loginMap.get("webAuthWelcomeHeaderText");
					req.getPdu().addVB(OID_hpWlanApWebAuthWelcomeHeaderText + "." + portIndex, new AsnObj(headerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(234) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(231));
				    }
				}
				if (loginMap.containsKey("webAuthWelcomeFooterText")) {
				    try {
					String footerText = (String)loginMap.get("webAuthWelcomeFooterText");
					req.getPdu().addVB(OID_hpWlanApWebAuthWelcomeFooterText + "." + portIndex, new AsnObj(footerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(235) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(231));
				    }
				}
				if (loginMap.containsKey("webAuthWelcomeDescrText")) {
				    try {
					String descrText = (String)loginMap.get("webAuthWelcomeDescrText");
					req.getPdu().addVB(OID_hpWlanApWebAuthWelcomeDescrText + "." + portIndex, new AsnObj(descrText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(236) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(231));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(231) + " for SSID "+portIndex+", value "+portValues.get("webAuthWelcomeInfo"));
			    }
			}

			// The failed-page group follows the same pattern, writing the failed-page columns and
			// reporting with messages 237 to 242.
			if (portValues.containsKey("webAuthFailedInfo")) {
			    try {
				Map loginMap = (Map)portValues.get("webAuthFailedInfo");
				if (loginMap.containsKey("webAuthFailedUseDefaultText")) {
				    try {
					int loginDefaultText = ((Integer)loginMap.get("webAuthFailedUseDefaultText")).intValue();
					switch (loginDefaultText) {
					case ENABLED:
					case DISABLED: req.getPdu().addVB(OID_hpWlanApWebAuthFailedUseDefaultText + "." + portIndex, new AsnObj(loginDefaultText)); break;
					default: throw new NumberFormatException();
					}
				    } catch (NumberFormatException ex) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(238) + " for SSID " + portIndex + " in " + SecureAccessException.getMessage(237));
				    }
				}

				if (loginMap.containsKey("webAuthFailedTitleText")) {
				    try {
					String titleText = (String)loginMap.get("webAuthFailedTitleText");
					req.getPdu().addVB(OID_hpWlanApWebAuthFailedTitleText + "." + portIndex, new AsnObj(titleText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(239) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(237));
				    }
				}
				if (loginMap.containsKey("webAuthFailedHeaderText")) {
				    try {
					String headerText = (String)loginMap.get("webAuthFailedHeaderText");
					req.getPdu().addVB(OID_hpWlanApWebAuthFailedHeaderText + "." + portIndex, new AsnObj(headerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(240) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(237));
				    }
				}

				if (loginMap.containsKey("webAuthFailedFooterText")) {
				    try {
					String footerText = (String)loginMap.get("webAuthFailedFooterText");
					req.getPdu().addVB(OID_hpWlanApWebAuthFailedFooterText + "." + portIndex, new AsnObj(footerText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(241) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(237));
				    }
				}

				if (loginMap.containsKey("webAuthFailedDescrText")) {
				    try {
					String descrText = (String)loginMap.get("webAuthFailedDescrText");
					req.getPdu().addVB(OID_hpWlanApWebAuthFailedDescrText + "." + portIndex, new AsnObj(descrText));
				    } catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(242) + " for SSID "+portIndex+" in " + SecureAccessException.getMessage(237));
				    }
				}
			    } catch (ClassCastException e) {
				excCodes.add(new Integer(21));
				excStrings.add(SecureAccessException.getMessage(237) + " for SSID "+portIndex+", value "+portValues.get("webAuthFailedInfo"));
			    }
			}

			// An SSID whose portInfo produced no valid bindings sends nothing and skips the pause
			// and write-memory step.
			if(req.getPdu().getNumVBs() != 0) {
			    resp = m_snmp.set(m_ftarget, req);
			    // Failure handling matches the access-point-wide request: the error is traced, the
			    // failing binding is located, and code 158 is recorded.
			    if (!resp.isOk()) {
				String errString = resp.getErrString();
				errString =errString.replaceAll("\n", "; ");
				errString =errString.replaceAll("\r", "; ");
				stackTrace(5,"AP530SecurityDriver: setAcessParams failed: " +devId.toString(), new IOException(errString));
				// The "INDEX: n" parsing works as in the access-point-wide request: n is 1-based
				// and is converted to a 0-based position.
				String indexStr = resp.getPdu().getErrString();// error text ends with "INDEX: <n>"
				indexStr = indexStr.substring(indexStr.indexOf("INDEX:")+6).trim();
				String oidFailed = resp.getPdu().getOid(new Integer(indexStr).intValue()-1).asOidString();//oid offset  is from 0
				trace(5,"setAccessParams - oid that failed : "+oidFailed);
				excCodes.add(new Integer(158));
				if (oidFailed != null && !oidFailed.equals("")) {
				    excStrings.add(SecureAccessException.getMessage(158)+" SNMP Error Message is \""+errString+"\". The OID that failed is \""+oidFailed+"\"");
				} else {
				    excStrings.add(SecureAccessException.getMessage(158)+" SNMP Error Message is \""+errString+"\"");
				}
			    }

			    // Cleared before the pause; the next SSID also gets a new Msg at the top of the
			    // loop.
			    req.getPdu().clearVBs();

			    // reopen the session after a pause and save the configuration to memory
			    close();
			    try {
				Thread.sleep(10000);
				open(devId);
				Msg req1 = m_snmp.createMsg(m_ftarget);
				req1.getPdu().addVB(OID_hpWlanSystemConfigWriteMemory, new AsnObj(1));
				m_snmp.set(m_ftarget, req1);
				req1.getPdu().clearVBs();
			    } catch (Exception e) {
				e.printStackTrace(); // ignore
			    }
			}
		    } // next  
		} // has portindex
		else {
		    excCodes.add(new Integer(21));
		    excStrings.add(SecureAccessException.getMessage(93) + " for " + SecureAccessException.getMessage(94));
		}
	    } // end of while(itr.hasNext())
	} // has "portSsidInfo"

	// Closes the session left open by the last write-memory step or by the initial open.
	close();

	// An exception is thrown only when at least one error was recorded. Requests already sent are
	// not undone here.
	if (excCodes.size() == excStrings.size() && excStrings.size() > 0) {
	    int[] iCode = new int[excStrings.size()];
	    String[] ctxt = new String[excStrings.size()];
	    for (int i = 0; i < excStrings.size(); i++) {
		iCode[i] = ((Integer)excCodes.elementAt(i)).intValue();
		// Each message is copied into its own String and handed to the exception together with the
		// code at the same position.
		ctxt[i] = new String((String)excStrings.elementAt(i));
	    }
	    SecureAccessException sae = new SecureAccessException(iCode, ctxt);
	    throw sae;
	}
    }


    /** getGroupConfigInfo method gets the group config information of the
    * Ap 530 device.
    *
    * @param devID the device to query
    * @return GroupConfigInfo object encapsulating the group config read from device
    * @see GroupConfigInfo
    */
    public GroupConfigInfo getGroupConfigInfo(DevID devID)
	    throws SecureAccessException {
	// result stays null when the session or the get fails with IOException, so callers have to
	// handle a null return.
	GroupConfigInfo result = null;
	int status = DISABLED;
	String name = "";
	String location = "";
	Vector members = new Vector();

	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    Pdu pdu = req.getPdu();
	    // Three scalars are read in one get and their values are taken back by position. Position
	    // 0 is the state and 1 is the group name. Position 2 is the member id, which is passed to
	    // GroupConfigInfo as location.
	    pdu.addOid(OID_hpWlanSystemGroupConfigState);
	    pdu.addOid(OID_hpWlanSystemGroupConfigGroupName);
	    pdu.addOid(OID_hpWlanSystemGroupConfigMemberId);
	    Msg resp = m_snmp.get(m_ftarget, req);
	    if (resp.isOk()) {
		status = resp.getPdu().getVal(0).asInt();
		name = resp.getPdu().getVal(1).asString();
		location = resp.getPdu().getVal(2).asString();
		// Members are walked only when the state equals ENABLED; a disabled group gets an empty
		// member Vector.
		if (status == ENABLED) {
		    req.getPdu().clearVBs();
		    req.getPdu().addOid(OID_hpWlanSystemGroupMemberIpAddress);
		    // req is reused after clearing. A walk whose end message is not ok is traced, but any
		    // rows it returned are still read. A null walk leaves the member list empty.
		    WalkTable walk = m_snmp.walk(m_ftarget, req);
		    if (walk != null && !walk.getEndMsg().isOk())
		        trace(5, "getGroupConfigInfo: failed retrieving group members "+devID.toString());
		    if (walk == null) {
		        trace(5, "getGroupConfigInfo: empty group members "+devID.toString());
		    } else {
		        int rows = walk.getNumRows();
			for (int r=0; r < rows; r++) {
			    String memberIp = walk.getVal(r, 0).asIpString();
			    // Null or blank addresses are skipped, so members holds only non-empty strings.
			    if (memberIp != null && memberIp.length() > 0)
			        members.add(memberIp);
			}
		    }
		}
		result = new GroupConfigInfo(name, status, location, members);
	    } else {
	        // A failed get closes the session and throws message 212. The IOException handler
	        // below does not catch it, so the close after the try is not reached on this path.
	        close();
	        throw new SecureAccessException(SecureAccessException.getMessage(212));
	    }
	} catch (IOException ioe) {
	    // An IOException is only traced; result stays null and the session is closed below.
	    trace(5, "getGroupConfigInfo: failed retrieving group config details "+devID.toString());
	}
	close();
	return result;
    }


    /**
     * Returns true only when the state reads exactly ENABLED. Any failure, including a non-ok
     * response turned into IOException, is traced and yields false, and finally closes the session
     * on every path.
     */
    public boolean isGroupConfigEnabled(DevID devid)
    {
	int groupConfigStatus = DISABLED;
	try
	{
	    open(devid);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    req.getPdu().addOid(OID_hpWlanSystemGroupConfigState);
	    Msg resp = m_snmp.get(m_ftarget, req);
	    if (resp.isOk()) {
		groupConfigStatus = resp.getPdu().getVal(0).asInt();
		if (groupConfigStatus == ENABLED)
		    return true;
		else
		    return false;
	    } else {
		trace(5, "Error in response !!!  " + resp.getErrString()+"for "+devid.toString());
		// Turning the error into an IOException sends it to the shared catch below, which returns
		// false.
		throw new IOException(resp.getErrString());
	    }
	}catch(Exception e)
	{
	    trace(5, "Error in response !!!  for "+devid.toString());
	    return false;
	}
	finally
	{
	    close();
	}
    }

    // MAC Lockout support

    /** isMacLockoutSupported method returns a boolean value indicating whether
    * MAC lockout is supported on this device. Returns true if supported.
    *
    * @param devID the device to query
    * @return boolean whether MAC lockout is supported or not.
    */
    public boolean isMacLockoutSupported(DevID devID) throws Exception {
	// Starts as true and is cleared only by a failing or null walk. An IOException is traced
	// without changing it, so a timeout reports true.
	boolean result = true;
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    Pdu pdu = req.getPdu();
	    pdu.addOid(OID_hpWlanApMACLockoutRowStatus);
	    // The walk only checks that the row status column can be read, so an empty but readable
	    // table still counts as supported.
	    WalkTable walk = m_snmp.walk(m_ftarget, req);
	    if (walk != null && !walk.getEndMsg().isOk())
	        result = false;
	    if (walk == null)
	        result = false;
	} catch (IOException ioe) {
	    trace(5,"MacLockoutAP530: isMacLockoutSupported: snmp timeout "+devID.toString());
	}
	close();
	return result;
    }


    /** lockoutMac method locks out specified mac address.
    *
    * @param devID the device to configure
    * @param mac Mac address in String representation
    * @return boolean true for success and false for failure.
    */
    public boolean lockoutMac(DevID devID, String mac) throws Exception {
	boolean result = false;
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    // For "00-1a-2b-3c-4d-5e", getMacOid returns "0.26.43.60.77.94", so the binding is the row
	    // status column plus ".6.0.26.43.60.77.94".
	    String oid = getMacOid(mac);
	    if (oid != null && oid.length() > 0) {
	        String index = OID_hpWlanApMACLockoutRowStatus+".6."+oid.trim();
		req.getPdu().addVB(index, new AsnObj(CREATE_AND_GO));
	    }
	    // The request is sent even when the MAC produced no binding. result becomes true and is
	    // set back to false only for a non-ok response.
	    Msg resp = m_snmp.set(m_ftarget, req);
	    result = true;
	    if (!resp.isOk()) {
	        stackTrace(5,"MacLockoutAP530: lockoutMac: setting mac-lockout failure: "+devID.toString(), new IOException(resp.getErrString()));
		result = false;
	    }
	} catch (IOException ioe) {
	    trace(5,"MacLockoutAP530: lockoutMac: snmp timeout "+devID.toString());
	} finally {
	    close();
	}
	return result;
    }


    /** unLockMac method un-locks specified mac address.
    *
    * @param devID the device to configure
    * @param mac Mac address in String representation
    * @return boolean true for success and false for failure.
    */
    public boolean unLockMac(DevID devID, String mac) throws Exception {
	boolean result = false;
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    String oid = getMacOid(mac);
	    if (oid != null && oid.length() > 0) {
	      String index = 	OID_hpWlanApMACLockoutRowStatus+".6."+oid.trim();
	      // DESTROY targets the row addressed exactly as lockoutMac created it, so the same MAC
	      // string maps to the same instance.
	      req.getPdu().addVB(index, new AsnObj(DESTROY));
	    }
	    Msg resp = m_snmp.set(m_ftarget, req);
	    result = true;
	    if (!resp.isOk()) {
	        stackTrace(5,"MacLockoutAP530: unLockMac: deleting mac for lockout failure: "+devID.toString(), new IOException(resp.getErrString()));
		result = false;
	    }
	} catch (IOException ioe) {
	    // An IOException leaves result false. The close below runs after both the normal path and
	    // this one, but not when another exception propagates.
	    trace(5,"MacLockoutAP530: unLockMac: snmp timeout "+devID.toString());
	}
	close();
	return result;
    }


    /** unLockMac method un-locks specified array of mac addresses.
    *
    * @param devID the device to configure
    * @param mac Mac address array in String representation
    * @return boolean true for success and false for failure.
    */
    public boolean unLockMac(DevID devID, String[] mac) throws Exception {
	boolean result = false;
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    // All MACs go into one set request, so the result describes the whole batch: a single
	    // non-ok response makes it false for all of them. An empty array still sends a request
	    // with no bindings.
	    for (int i=0; i<mac.length; i++) {
		String oid = getMacOid(mac[i]);
		if (oid != null && oid.length() > 0) {
		    String index = 	OID_hpWlanApMACLockoutRowStatus+".6."+oid.trim();
		    req.getPdu().addVB(index, new AsnObj(DESTROY));
		}
	    }
	    Msg resp = m_snmp.set(m_ftarget, req);
	    result = true;
	    if (!resp.isOk()) {
	        stackTrace(5,"MacLockoutAP530: unLockMac: deleting mac failure: "+devID.toString(), new IOException(resp.getErrString()));
		result = false;
	    }
	} catch (IOException ioe) {
	    trace(5,"MacLockoutAP530: unLockMac: snmp timeout "+devID.toString());
	}
	close();
	return result;
    }


    /** lockoutMac method locks out specified array of mac addresses.
    *
    * @param devID the device to configure
    * @param mac Mac address array in String representation
    * @return boolean true for success and false for failure.
    */
    public boolean lockoutMac(DevID devID, String[] mac) throws Exception {
	boolean result = false;
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    // Batched like the array form of unLockMac: one CREATE_AND_GO binding per convertible MAC
	    // in one request, with one result for the whole set.
	    for (int i=0; i<mac.length; i++) {
		String oid = getMacOid(mac[i]);
		if (oid != null && oid.length() > 0) {
		    String index = OID_hpWlanApMACLockoutRowStatus+".6."+oid.trim();
		    req.getPdu().addVB(index, new AsnObj(CREATE_AND_GO));
		}
	    }
	    Msg resp = m_snmp.set(m_ftarget, req);
	    result = true;
	    if (!resp.isOk()) {
	        stackTrace(5,"MacLockoutAP530: lockoutMac: setting mac-lockout failure: "+devID.toString(), new IOException(resp.getErrString()));
		result = false;
	    }
	} catch (IOException ioe) {
	    trace(5,"MacLockoutAP530: lockoutMac: snmp timeout "+devID.toString());
	}
	close();
	return result;
    }


    /** getLockedoutMacCount method returns a count of locked out MAC addresses.
    *
    * @param devID the device to query
    * @return int mac lockout count.
    */
    public int getLockedoutMacCount(DevID devID) throws Exception {
	// Counts the entries getMacsLockedout could parse. That call opens its own session and walks
	// the whole table each time.
	int result = 0;
	String[] macList = getMacsLockedout(devID);
	if (macList != null)
	    result = macList.length;
	return result;
    }


    /** isMacLockedout method checks if specified mac address is locked out.
    * Returns true if the mac address is locked out.
    *
    * @param devID the device to query
    * @param mac Mac address in String representation
    * @return true if mac is locked out, false otherwise
    */
    public boolean isMacLockedout(DevID devID, String mac) throws Exception {
	boolean result = false;
	// Compares case-insensitively with the "xxxxxx-xxxxxx" form built by getMacString. So
	// "001A2B-3C4D5E" matches, but "00-1a-2b-3c-4d-5e" does not.
	String[] macList = getMacsLockedout(devID);
	if (macList != null) {
	    for (int i=0;i<macList.length;i++) {
		if (macList[i].equalsIgnoreCase(mac)) {
		    result = true;
		    return result;
		}
	    }
	}
	return result;
    }


    /** getMacsLockedout method gets String array of locked out mac addresses.
    *
    * @param devID the device to query
    * @return String array containing locked out mac addresses.
    */
    public String[] getMacsLockedout(DevID devID) throws Exception {
	// When the walk fails or times out, the method returns an empty array rather than null,
	// because the array is built from macList after close.
	String[] result = null;
	Vector macList = new Vector();
	try {
	    open(devID);
	    Msg req = m_snmp.createMsg(m_ftarget);
	    Pdu pdu = req.getPdu();
	    pdu.addOid(OID_hpWlanApMACLockoutRowStatus);
	    WalkTable walk = m_snmp.walk(m_ftarget, req);
	    // A failed end message is reported, yet the rows returned so far are still parsed below.
	    if (walk != null && !walk.getEndMsg().isOk())
	        stackTrace(5,"MacLockoutAP530: getMacsLockedout: Accessing Q-Bridge MIB MAc-Lockout Table: Failure: "+devID.toString(), new IOException(walk.getEndMsg().getErrString()));
	    if (walk == null) {
	        // A null walk means no rows were read, so nothing is added and an empty array results.
	        stackTrace(5,"MacLockoutAP530: getMacsLockedout: Device Timeout: Failure: "+devID.toString(), null);
	    } else {
		int rows = walk.getNumRows();
		walk.getNumCols();
		for (int r=0; r < rows; r++) {
		    // Each row's OID is the row status column plus the instance; getMacString keeps its
		    // last six components as the MAC.
		    String macObj = walk.getOid(r, 0).asOidString();
		    String mac = getMacString(macObj);
		    if (mac != null && mac.length() > 0)
			macList.add(mac);
		}
	    }
	} catch (IOException ioe) {
	    trace(5,"MacLockoutAP530: getMacsLockedout: snmp timeout "+devID.toString());
	}
	close();
	result = new String[macList.size()];
	for (int i=0; i< macList.size(); i++) {
	    result[i] = (String)macList.elementAt(i);
	}
	return result;
    }


    // converts the last six sub-identifiers of a lockout table OID into a MAC string

   private String getMacString(String macObj)
   {
	// Removes the last six dot components one at a time to find the prefix, then takes the text
	// after it and formats each number as two lowercase hex digits. For an OID ending in
	// ".6.0.26.43.60.77.94", the tail is "0.26.43.60.77.94", which gives "001a2b3c4d5e" and then
	// "001a2b-3c4d5e".
	String result = "";
	String strMacObj = macObj;
	try
	{
		for(int k=0;k<6;k++)
		    macObj = macObj.substring(0,macObj.lastIndexOf("."));

		// The prefix is the OID's own start, so indexOf finds it at 0, and adding its length plus
		// one skips the following dot.
		result = strMacObj.substring((strMacObj.indexOf(macObj)+macObj.length()+1),strMacObj.length());
		StringTokenizer st = new StringTokenizer(result,".");
		result = "";
		while(st.hasMoreElements())
		{
			// Numbers below 16 get a leading zero so each octet takes two characters; 10 becomes
			// "0a" and 26 becomes "1a".
			int i = new Integer(st.nextToken()).intValue();
			if( i < 16)
				result = result+"0"+Integer.toHexString(i);
			else
				result = result+Integer.toHexString(i);
		}

	}catch(Exception e)
	{
	}

	// A parse error leaves result as whatever was built so far. That is empty when the OID has
	// fewer than six components and partial when a token is not a number. Only a full 12-character
	// result gets the hyphen after six characters.
	if(result.length()==12)
		result = result.substring(0,6)+"-"+result.substring(6,12);

	return result;
   }

    // converts a MAC address into its dotted decimal OID index

   private String getMacOid(String macAddress)
   {
	// Only '-' is removed, so "00-1a-2b-3c-4d-5e" and "001a2b-3c4d5e" both convert. Other
	// separators such as ':' reach parseInt, and the resulting NumberFormatException goes to the
	// caller.
	String octetString = "";
	macAddress = macAddress.replaceAll("-","");
	// Integer division drops an odd trailing character, and 12 hex digits give six octets.
	int to = (macAddress.length()/2);
	for (int i = 0; i < to; i++)
	{
			// Each pass consumes two hex digits from the front of the string; "1a" parses to 26.
			int octet = Integer.parseInt(macAddress.substring(0,2).trim(),16);
			// Dots go between octets but not after the last one, giving "0.26.43.60.77.94" rather
			// than a trailing dot.
			if( i != (to-1))
				octetString = octetString + (new Integer(octet)).toString()+".";
			else
				octetString = octetString + (new Integer(octet)).toString();
			macAddress = macAddress.substring(2,macAddress.length());
	}
	return octetString;
   }
}
