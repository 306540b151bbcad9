/*
 * SNMP driver that reads 802.1X port state from H3C switches and hands session collection to the
 * CLI driver. get8021xAuthPortInfo drives the flow. It fills portNameDescrMap from ifDescr, walks
 * the 802.1X admin-status column to find enabled ports, reads each port's PVID and QoS priority,
 * and then asks H3CAccessManagerCliDriver to add session data. portNameDescrMap is instance state
 * shared by these steps, so setPortNameDescrMap must run before getAuthenticatorPortDetails, or
 * port names are left unset. Each SNMP step opens the inherited m_snmp session and closes it
 * again.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Vector;

public class H3CAccessManagerDriver  extends AbstractAccessMgrDriver {

	private PropertyDB m_privateData;
    /**
     * ifType value 6, ethernetCsmacd in the standard ifType list; getDevicePhysicalPorts keeps
     * only interfaces of this type.
     */
    final public static int ETHERNET_CSMACD = 6;
	/**
	 * IF-MIB ifIndex and ifType columns, walked together so that each row pairs an interface index
	 * with its type.
	 */
	final public static String IF_INDEX = ".1.3.6.1.2.1.2.2.1.1";
    final public static String IF_TYPE = ".1.3.6.1.2.1.2.2.1.3";
    /**
     * Maps an Integer ifIndex to its ifDescr string. setPortNameDescrMap replaces it, and it is
     * read when naming ports.
     */
    protected HashMap portNameDescrMap = null;
    // QoS Priority
    public static final String OID_h3cIfQoSPortPriorityValue = ".1.3.6.1.4.1.2011.10.2.65.1.7.1.1.1.1";
	/**
	 * Vendor 802.1X port admin-status column. A row value of 1 marks the port whose index is the
	 * OID's last component as 802.1X-enabled.
	 */
	public static final String OID_hwdot1xpaeportAuthAdminStatus = ".1.3.6.1.4.1.2011.5.22.1.2.1.1.1";

    // Create tracer object
	public TracerIF m_t;

	/**
	 * Only sets up the tracer; the SNMP target comes from the DevID passed to each call.
	 */
	public H3CAccessManagerDriver()
	{
	initTracer();
	}
	/**
	 * If the logger lookup throws, m_t stays null, and the one- and two-argument trace methods
	 * then drop messages because they forward only when m_t is set.
	 */
	void initTracer() {

    	try {
            m_t = AccessMgrLoggerService.getSecurityLogger();
    	}
        catch(Exception x){
         	 System.err.println("H3CAccessManagerDriver: Failed to get driver logger instance.Will log to default out stream");
        }
	}

	/**
	 * Accepts every device without looking at devIf.
	 */
	public boolean myDevice(DeviceDataIF devIf) {
		        return true;
    }

	public int getVersion() {
		return 1;
	}

	/**
	 * Falls back to standard output only when called directly with a null tracer; the other
	 * overloads never pass null.
	 */
	protected void trace(final int severity, final String content,
			final TracerIF traceObj) {
		if (traceObj != null) {
			traceObj.trace(severity, content);
		} else {
			System.out.println(content);
		}
	}

	protected void trace(final int severity, final String content) {
		if (m_t != null) {
			trace(severity, content,m_t);
		}// if
	}

	/**
	 * Traces at severity 8.
	 */
	protected void trace(final String content) {
		if (m_t != null) {
			trace(8, content ,m_t);
		}// if
	}

	@Override
	public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception {
		return null;
	}

	@Override
	public int[] getDevicePhysicalPorts(DevID devId) throws IOException {
		// Sized to the walked rows, then trimmed to the Ethernet (ifType 6) ports.
		int[] ifIndexList = null;
        int numMsgs;
		try {
			open(devId);
			Msg get = m_snmp.createMsg(m_ftarget);
			Pdu ifPdu = get.getPdu();
			ifPdu.addOid(IF_INDEX);
			ifPdu.addOid(IF_TYPE);
			WalkTable walk = m_snmp.walk(m_ftarget, get);
			if (walk == null) {
				close();
				throw new IOException("Timed out");
			}
			// A null walk is reported as a timeout; a walk that ends in error becomes an
			// IOException carrying the agent's error text.
			if (!walk.getEndMsg().isOk()) {
                close();
                throw new IOException (walk.getEndMsg().getErrString());
			}
			// Each walk message is read as one interface row, with ifIndex in column 0 and ifType
			// in column 1. For example, rows (1,6), (2,24), (3,6) give [1,3].
			numMsgs = walk.getNumMsgs();
			ifIndexList = new int[numMsgs];
			int k = 0;
			for (int i=0; i<numMsgs; i++)
			{
				int ifIndex = walk.getVal(i, 0).asInt();
				System.out.println("IfIndex " +ifIndex);
				int ifType = walk.getVal(i,1).asInt();
				System.out.println("IfType " +ifType);
				if (ifType == ETHERNET_CSMACD)
					ifIndexList[k++] = ifIndex;
			}
			ifIndexList = java.util.Arrays.copyOf(ifIndexList, k);
		} catch (Exception ex) {
            throw new IOException (ex.getMessage());
		} finally {
			// Closing runs here on success as well as on failure, as long as an SNMP session
			// object exists.
			if (m_snmp!=null) {
				close();
			}
		}
		return ifIndexList;
	}

	/**
	 * Returns, as strings, the port indices of admin-status rows whose value is 1. Rows from a
	 * walk that ended in error are still read, and any exception returns the ports gathered so
	 * far.
	 */
	protected Vector get8021xAuthPort(DevID devId)
	{
		System.out.println("\t get8021xAuthPort Starting for ");
		Vector port = new Vector();
		try
		{
			open(devId);
			Msg req = m_snmp.createMsg(m_ftarget);
			Pdu pdu = req.getPdu();
			pdu.addOid(OID_hwdot1xpaeportAuthAdminStatus);

			System.out.println("Before performing walk");
			WalkTable walk = m_snmp.walk(m_ftarget, req);
			if (walk != null) {
				if (!walk.getEndMsg().isOk()) {
					System.out.println("Walk response not proper");
				}
			}
			else {
				System.out.println("Walk response is null");
			}
			if (walk != null) {
				int rows = walk.getNumRows();
				for (int i=0;i<rows;i++)
				{
					int adminstatus = walk.getVal(i, 0).asInt();			
					if(adminstatus==1)
					{
						String oid = walk.getOid(i,0).asOidString();
						System.out.println("\t\t Oid String got " +oid);
						// The index is the last OID component: the column OID plus ".12" gives
						// "12", and a suffix that does not parse becomes "0".
						port.add(""+getIndex(oid));
						System.out.println("Portindex that is got " +getIndex(oid));
					}
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("error retrieving 802.1x configured ports");
		}
		System.out.println("\t\t Dot1x configured ports "+port);
		close();
		return port;
	}
	

	// Returns the last OID component as a number, or 0 if it cannot be parsed
	protected int getIndex(String str)
	{
		int k = str.lastIndexOf(".");
		int port=0;
		if(k == -1)
		{
			return port;
		}
		// For an OID ending "...1.1.7" this takes "7". A trailing dot leaves an empty string,
		// which fails to parse and returns 0.
		String temp = str.substring(k+1,str.length());
		try {
			port= Integer.parseInt(temp);
		} catch(Exception e) {}
		return port;
	}

	
	/**
	 * Builds a map from port name to an inner map keyed by auth-type code, holding one
	 * PortAuthInfo per 802.1X port with its PVID and QoS priority. Each port is a separate SNMP
	 * get, and a port whose get fails gets no entry.
	 */
	protected HashMap getAuthenticatorPortDetails(DevID devId,Vector ports) throws IOException {
		Vector portArray = ports;
		int portArrayIndex=0;
		String portName = null;
		HashMap authPortList = new HashMap();
		while(portArrayIndex < portArray.size()) {
			String port = (String) portArray.get(portArrayIndex) ;
			PortAuthInfo p = new PortAuthInfo();
			HashMap portAuthCollection = null;
			try {
				// Reuses any inner map already stored under this port's name, so ports with the
				// same name share one map. A missing name map or entry yields a fresh map.
				portAuthCollection = (HashMap) authPortList.get(portNameDescrMap.get(new Integer(port)));
			} catch (Exception e) {
			}
			if (portAuthCollection == null) {
				portAuthCollection = new HashMap();
			}
			p.setPortIndex((new Integer(port)).intValue());
			try {
				HashMap mp = portNameDescrMap;
				String index = (String)mp.get(new Integer(port));
				p.setPortName(index);
			} catch (Exception e) {}
				Msg req = null;
				Msg resp = null;
				try {
				open(devId);
				req = m_snmp.createMsg(m_ftarget);
				Pdu pdu = req.getPdu();
				// Both OIDs take the port number as instance suffix, so response bindings 0 and 1
				// are the PVID and the QoS priority, in that order.
				pdu.addOid(Constants.OID_dot1qPvid +"."+port);
                pdu.addOid(OID_h3cIfQoSPortPriorityValue+"."+port);
				resp = m_snmp.get(m_ftarget, req);
				if (!resp.isOk())
				{
					throw new IOException(resp.getErrString());
				}
			} catch (Exception e) {
				System.out.println("Exception has been caught by Tamsin");
				// The index must advance before continue, or the loop would retry the same port
				// forever.
				portArrayIndex = portArrayIndex + 1;
				continue;
			}
			int pvid = resp.getPdu().getVal(0).asInt();
			int qosPortPrio = resp.getPdu().getVal(1).asInt();
			System.out.println("pvid got"+pvid);
			System.out.println("QOS value for the port " +qosPortPrio);
			p.setVlanId(pvid);
			p.setAuthType(Constants.Dot1X_AUTH);
			// The PortAuthInfo is stored before its QoS is set; the map holds the same object, so
			// the later setQos still shows in the result.
			portAuthCollection.put(new Integer(Constants.Dot1X_AUTH), p);
			authPortList.put(p.getPortName() , portAuthCollection);
			// A priority of 0 is stored as -3; any other value is kept as is, so 5 stays 5.
			if (qosPortPrio == 0) {
				p.setQos (-3);
			} else {
			  p.setQos (qosPortPrio);
			}
			portArrayIndex=portArrayIndex + 1;
			req.getPdu().clearVBs();
		}
		close();
		return authPortList;
	}

	/**
	 * Order matters here: the name map must exist before port details are keyed by name. A failure
	 * in the details step leaves null, and the caller receives it. Session data is added only when
	 * at least one port was found, and a failure there leaves the SNMP result unchanged.
	 */
	@Override
	public HashMap get8021xAuthPortInfo(DevID devId) throws Exception
	{
        HashMap authPortList = null;
        setPortNameDescrMap(devId);
        Vector ports = get8021xAuthPort(devId);
        try {
			authPortList = getAuthenticatorPortDetails(devId,ports);
		}  catch (Exception e) {
		}
		if ((authPortList != null) && (authPortList.size() > 0)) {
			try {
			    authPortList = getAuthenticatorSessions(devId,authPortList,ports);
			} catch (Exception e) {
				System.out.println("Exception caught while using cli fro 3com");
			}
		}
		return authPortList;
	}

	/**
	 * Replaces portNameDescrMap with a fresh ifIndex-to-ifDescr map; a row at ifDescr.3 with value
	 * "port3" becomes 3 mapped to "port3". A failed open becomes a SecureAccessException, while a
	 * null or erroring walk leaves the map empty or partial.
	 */
	protected void setPortNameDescrMap(DevID devId) throws Exception
	{
		HashMap localhm = new HashMap();
		try {
			open(devId);
		} catch (IOException ioe) {
			close();
			throw new SecureAccessException("setPortNameDescrMap: SNMP TimeOut ");
		}
		Msg req = m_snmp.createMsg(m_ftarget);
		Msg resp = null;
		req.getPdu().addOid(Constants.OID_ifDescr);
		WalkTable walk = m_snmp.walk(m_ftarget, req);
		if (walk != null)
		{
			if (!walk.getEndMsg().isOk())
			{
			}
		}
		if (walk != null) {
			int rows = walk.getNumRows();
			for (int i=0; i<rows; i++) {
				String IndexOid = walk.getOid(i, 0).asOidString();
				String value = walk.getVal(i, 0).asString();
				localhm.put(new Integer(getIndex(IndexOid)),value);
			}
		}
		portNameDescrMap = localhm;
		close();
	}
	/**
	 * Rebuilds the name map, then lets the CLI driver add session data using the same device, map
	 * and port list. It returns the same pList object it received, so the result reflects only
	 * what the CLI call changed inside that map. Exceptions are traced and swallowed.
	 */
	public HashMap  getAuthenticatorSessions(DevID devId,HashMap pList,Vector ports) throws CfgMgrException
	{
		trace("COm3AccessManagerDriver :: Inside getAuthenticatorSessions method");
		HashMap authPortList = pList;
		int portArrayIndex = 0;
		Vector portArray = ports;
		String port = "";
		H3CAccessManagerCliDriver cliDriver = new H3CAccessManagerCliDriver(devId,m_t,m_privateData);
		try {
			setPortNameDescrMap(devId);
			cliDriver.getAuthenticatorSessionsthroughclinew(devId,pList,ports,portNameDescrMap);
		} catch(Exception e) {
			trace ("Exception caught" +e.toString());
		}
		return authPortList;
	}

	/**
	 * Manual test entry. It targets the address in args[0] or a built-in default, with read and
	 * write communities "public" and "private". It runs the port listing, the physical-port walk
	 * and the detail step without first building the name map, so port names stay unset.
	 */
	public static void main(String args[])
	{
		try {
		System.out.println("inside main");
		InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "10.11.12.13");
		DevID devid = new DevID(addr,null);
		devid.setSnmpWriteCommName("private");
		devid.setSnmpReadCommName("public");
		System.out.println("before creating driver obj");
		H3CAccessManagerDriver driverObj = new H3CAccessManagerDriver();
		System.out.println("after creating driver obj");
		Vector ports = new Vector();
		ports = driverObj.get8021xAuthPort(devid);
		driverObj.getDevicePhysicalPorts(devid);
		System.out.println("Gettting Authenticator port details through SNMP");
		driverObj.getAuthenticatorPortDetails(devid,ports);
		} catch (Exception e)
		{
		System.out.println("Exception Caught");
		}
	}
}
