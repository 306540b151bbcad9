/*
 * Collects 802.1x authenticator port data from a network device over SNMP and hands it to a CLI
 * driver for session details. get8021xAuthPortInfo drives the flow: it refreshes portNameDescrMap
 * from the ifDescr walk, walks the 802.1x admin-status column to find enabled port indexes,
 * fetches each port's PVID and QoS priority with an SNMP get, and passes the result to
 * a3ComAccessManagerCliDriver. The result maps each port name to an inner HashMap holding a
 * PortAuthInfo under key 1. Every SNMP step brackets its work with open(devId) and close(), using
 * the m_snmp session and m_ftarget target. getDevicePhysicalPorts separately walks ifIndex and
 * ifType to list the Ethernet ports.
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

public class a3ComAccessManagerDriver extends AbstractAccessMgrDriver
{
    /**
     * Only used as the third argument when the CLI driver is built in getAuthenticatorSessions.
     */
    private PropertyDB m_privateData;
    /**
     * The Trace object.
     */
    public TracerIF m_t;
    /**
     * ifType value that getDevicePhysicalPorts keeps when filtering walked interfaces.
     */
    public static final int ETHERNET_CSMACD = 6;
    /**
     * ifIndex and ifType columns of the MIB-II ifTable, walked together so each row pairs an index
     * with its type.
     */
    public static final String IF_INDEX = ".1.3.6.1.2.1.2.2.1.1";
    public static final String IF_TYPE = ".1.3.6.1.2.1.2.2.1.3";
    /**
     * Maps an Integer ifIndex to its ifDescr string; each call to setPortNameDescrMap replaces the
     * whole map.
     */
    protected HashMap portNameDescrMap = null;

    public a3ComAccessManagerDriver() {
        initTracer();
    }
    /**
     * Obtains the security logger used for tracing.
     */
    void initTracer() {
        try {
            m_t = AccessMgrLoggerService.getSecurityLogger();
        } catch (Exception x) {
            System.err.println("a3ComAccessManagerDriver: Failed to get driver logger instance.Will log to default out stream");
            
        }
    }
    
    /**
     * Accepts every device; no property of devIf is checked.
     */
    public boolean myDevice(DeviceDataIF devIf) {
        return true;
    }

    public int getVersion() {
        return 1;
    }
    
    /**
     * Per-port queries append the port index to this column; getAuthenticatorPortDetails builds
     * the same string from a literal.
     */
    public static final String OID_h3cIfQoSPortPriorityValue=".1.3.6.1.4.1.2011.10.2.65.1.7.1.1.1.1";
    /**
     * Walked by get8021xAuthPort; the last OID component of each row is the port index.
     */
    public static final String OID_hwdot1xpaeportAuthAdminStatus=".1.3.6.1.4.1.43.45.1.5.22.1.2.1.1.1";

    /**
     * Port security information is not supported by this driver; always returns null.
     */
    public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception {
        return null;
    }
    /**
     * Trace statements
     */
    protected void trace(int severity, String content, TracerIF traceObj)
    {
        // Stdout is used only when traceObj is passed in as null, because the other overloads call
        // this one only when m_t is set.
        if (traceObj != null)
        {
            traceObj.trace(severity, content);
        }
        else
        {
            System.out.println(content);
        }
    }
    protected void trace(int severity, String content)
    {
        if (m_t != null)
        {
            trace(severity, content, m_t);
        }
    }
    protected void trace(String content)
    {
        if (m_t != null)
        {
            // Messages without a severity are logged at level 8.
            trace(8, content, m_t);
        }
    }

    public int[] getDevicePhysicalPorts(DevID devId) throws java.io.IOException {
    	// Sized to the walked rows, then trimmed to the Ethernet (ifType 6) ports.
    	int ifIndexList[] = null;

        try {
        	open(devId);
            Msg reqMsg = m_snmp.createMsg(m_ftarget);
            Pdu ifPdu = reqMsg.getPdu();
            // add request oids
            ifPdu.addOid(IF_INDEX);
            // Column order follows the addOid order: column 0 is ifIndex and column 1 is ifType.
            ifPdu.addOid(IF_TYPE);
            WalkTable walk  = m_snmp.walk(m_ftarget, reqMsg);
            // A null walk is treated as a timeout and surfaces to the caller as IOException("Timed
            // out").
            if (walk == null) {
                close();
                throw new IOException("Timed out");
            }
            if (!walk.getEndMsg().isOk()) {
                // something happened
                close();
                throw new IOException( walk.getEndMsg().getErrString());
            }
            int len = walk.getNumMsgs();
            ifIndexList = new int[len];
            int i = 0;
            for (int k = 0; k < len; k++) {               
                int ifIndex = walk.getVal(k, 0).asInt();
                System.out.println("IfIndex " +ifIndex);
                int ifType = walk.getVal(k, 1).asInt();
                System.out.println("IfType "+ ifType);
                // Example: rows (1,6), (2,6), (50,24) fill slots 0 and 1 with 1 and 2, leave i at
                // 2, and the copy below returns [1, 2].
                if (ifType == ETHERNET_CSMACD)
                    ifIndexList[i++] = ifIndex;
            }
            ifIndexList = java.util.Arrays.copyOf(ifIndexList, i);

        } catch (Exception ex) {
           // Every failure, including the timeout and error-string cases above, reaches the caller
           // as an IOException that carries only the original message.
           throw new java.io.IOException( ex.getMessage());
        } finally {
            if (m_snmp != null) {
                close();
            }
        }           
       return ifIndexList;

    }
 /**
  * Returns the port indexes as Strings. Any exception is traced, not thrown, so the caller gets
  * whatever rows were read before it, possibly an empty Vector.
  */
 protected Vector  get8021xAuthPort(DevID devId)
 {
    	//port list: the indexes of ports whose 802.1x admin status is 1
        trace("\t get8021xAuthPort Starting for ");
        Vector port = new Vector();
        int index = 0;
        int rowcount= 0;
        try
        {
            open(devId);
            Msg req = m_snmp.createMsg(m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_hwdot1xpaeportAuthAdminStatus );
            WalkTable walk = m_snmp.walk(m_ftarget, req);    
            // A walk that ends with an error is only traced; the rows it did collect are still
            // scanned below.
            if ((walk != null) && (!walk.getEndMsg().isOk()))
            {
                trace("Walk response not proper");
            }
                 
            if (walk == null)
            {       
                trace("Walk response is null");
            }
            else
            { 
                int adminstatus;
                int rows = walk.getNumRows();
                for( int i=0; i< rows ; i++ )
                {
                    adminstatus = walk.getVal(i, 0).asInt();
                    if( adminstatus == 1)
                    {
                        String oido = walk.getOid(i, 0).asOidString();
                        // Example: a row OID ending in ".1.1.5" adds the String "5".
                        port.add(""+getIndex(oido));
                    }             
                }
            }
           
        }
        catch
        (Exception e)
        {
          trace(5,"error retrieving 802.1x configured ports");
        }
       trace("\t\t Dot1x configured ports "+port);
       // The session is closed here whether or not the walk threw.
       close();
       return port;
      
 }
    
    /**
     * Returns the last component of an OID as an int, or 0 if it cannot be parsed.
     */
    protected int getIndex(String str)
    {
       // Example: ".1.3.6.1.2.1.2.2.1.2.12" gives 12, a string with no dot gives 0, and a
       // non-numeric last part is caught and also gives 0.
       int k = str.lastIndexOf(".");
       int port = 0;
       if(k == -1) return port;
       String temp = str.substring(k+1,str.length());
       try
       {
          port=Integer.parseInt(temp); 
        }
       catch
        (Exception e){}
       return port; 
    } 

/**
 * For each port index in ports, this runs one SNMP get for PVID and QoS priority and builds a
 * PortAuthInfo. An SNMP failure on any port aborts the loop and discards the partly built map.
 */
protected HashMap getAuthenticatorPortDetails(DevID devId,Vector ports)
        throws java.io.IOException
    {
        Vector portArray=ports;
        int portArrayIndex = 0;
        String portName= null;
        HashMap authPortList= new HashMap();
        while(portArrayIndex<portArray.size())
        {
            String port=(String)portArray.get(portArrayIndex);
            PortAuthInfo p1= new PortAuthInfo();
            HashMap portAuthCollection = null; //port info collection for authentication port
            try
            {
                  // The name map is re-walked on every iteration, so each port costs an extra
                  // interface walk.
                  setPortNameDescrMap(devId);
                  // The lookup is by port description, so two ports with the same description
                  // share one inner map, and the later port's PortAuthInfo replaces the earlier
                  // one under key 1.
                  portAuthCollection= (HashMap)authPortList.get(portNameDescrMap.get(new Integer(port)));
            }
            catch(Exception e)
            {
              {trace(5,"\t"+devId.toString());}

            }
           
        
        if(portAuthCollection==null)
            portAuthCollection = new HashMap();
        p1.setPortIndex(new Integer(port));

            try
            {
                String index = (String)portNameDescrMap.get(new Integer(port));
                p1.setPortName(index);
            }
            catch(Exception e)
            {
                trace(" Exception caught "+e.toString());
            }

            Msg req=null;
            Msg resp=null;
           try
            {
                open(devId);
                req = m_snmp.createMsg(m_ftarget);
                Pdu  pdu = req.getPdu();
                //pvid,qosportprio
                req.getPdu().addOid(".1.3.6.1.2.1.17.7.1.4.5.1.1." + port); //pvid
                req.getPdu().addOid(".1.3.6.1.4.1.2011.10.2.65.1.7.1.1.1.1." + port); //qosPortPrio
                resp=m_snmp.get(m_ftarget, req);
                 // A failed get closes the session and rethrows as IOException;
                 // get8021xAuthPortInfo catches it and ends up returning null.
                 if (!resp.isOk())
                  {
                    throw new java.io.IOException("SNMP get failed for port " + port);
                   }
            }
            catch (Exception e)
            {

                System.out.println("Exception has been caught by Robin");
                close();
                throw new java.io.IOException(e.toString());
            }
            
            // Values are read by position, in the same order as the two addOid calls.
            int pvid = resp.getPdu().getVal(0).asInt();
            int qosPortPrio=resp.getPdu().getVal(1).asInt();
            System.out.println("pvid got"+pvid);
            System.out.println("QOS value for the port "+qosPortPrio);
            p1.setVlanId(pvid);
            p1.setAuthType(1);
    
            portAuthCollection.put(new Integer(1), p1);
            System.out.println("getportname "+p1.getPortName());
            authPortList.put(p1.getPortName(), portAuthCollection);
            System.out.println("Portauth collections "+portAuthCollection);

            // A priority of 0 is stored as -3, and any other value is stored unchanged; p1 is
            // already in the map, so the update is visible there.
            if (qosPortPrio==0)
            {
                p1.setQos(-3);               
            }
            else
            {
                p1.setQos(qosPortPrio);
            }
            portArrayIndex++;
            req.getPdu().clearVBs();
      }
       close();
    return authPortList;  
    }
  /**
   * The steps run in a fixed order: name map, enabled ports, per-port details, then CLI sessions.
   * The result is null if the details step threw, and sessions are requested only when at least
   * one port was found.
   */
  public HashMap get8021xAuthPortInfo(DevID devId) throws Exception
    {
        HashMap authPortList = null;
        setPortNameDescrMap(devId);  
        Vector ports = get8021xAuthPort(devId);//returns the list of 8021.x configured ports
        try
        {
            authPortList = getAuthenticatorPortDetails(devId,ports);//retrieve port info details for the devId
        }
        catch(Exception e)
        {

        }
        if(authPortList!=null)
        if(authPortList.size()>0)
        {
        try
        { 
                  // getAuthenticatorSessions returns the same map object it is given, so this
                  // assignment does not replace the contents.
                  authPortList = getAuthenticatorSessions(devId,authPortList,ports);
        }
        catch (Exception e)
        {
          System.out.println("Exception caught while using cli fro 3com");
        }
        
        }

        return authPortList;
    }
   /**
    * If open fails, this throws SecureAccessException. The new map is built locally and published
    * only after the walk loop finishes, so an exception during the walk keeps the previous map.
    */
   protected void  setPortNameDescrMap(DevID devId) throws Exception
  {
        HashMap localhm = new HashMap();
          try
        {
             open(devId);
        }catch(java.io.IOException ioe)
        {
           close();
           throw new SecureAccessException("setPortNameDescrMap: SNMP TimeOut ");
        }
        try
        {
        Msg req = m_snmp.createMsg(m_ftarget);
        Msg resp=null;
        String value;
      
             req.getPdu().addOid(".1.3.6.1.2.1.2.2.1.2");
             WalkTable walk = m_snmp.walk(m_ftarget, req);           
             // An error at the end of the walk is only traced; rows already returned are still
             // added to the map.
             if ((walk != null) && (!walk.getEndMsg().isOk()))
             {
                 trace(5,"\t setPortNameDescrMap: failed retrieving Interface description for "+devId.toString());
             }
             if (walk == null)
             {       
                trace(5,"\t setPortNameDescrMap: No Interface description is configured! "+devId.toString());       
             }
             else
             {   
                 int rows = walk.getNumRows();
                 for( int i=0; i< rows ; i++ )
                 {
                  String IndexOid= walk.getOid(i, 0).asOidString();
                  value = walk.getVal(i, 0).asString();
                  localhm.put(new Integer(getIndex(IndexOid)), value);
                 }                            
            }  
        
        // When the walk is null, this installs an empty map, so later lookups by port index return
        // null.
        portNameDescrMap= localhm;
        }
        finally
        {
            close();
        }
  }
    /**
     * Refreshes the name map and passes it, with pList and ports, to the CLI driver. Errors are
     * traced, not thrown, and pList is returned as the same reference.
     */
    public HashMap getAuthenticatorSessions(DevID devId,HashMap pList,Vector ports)
    throws CfgMgrException
    {
    	trace("COm3AccessManagerDriver :: Inside getAuthenticatorSessions method");
		HashMap authPortList = pList;
        int portArrayIndex = 0;
        Vector portArray=ports;
        String port="";
        //com3 cli driver object
        a3ComAccessManagerCliDriver cliDriver= new a3ComAccessManagerCliDriver(devId,(TracerIF)m_t,m_privateData);
        try
        {
             setPortNameDescrMap(devId);
             cliDriver.getAuthenticatorSessionsthroughclinew(devId,pList,ports,portNameDescrMap);

        }
        catch(Exception e)
        {
          trace("Exception caught"+e.toString());
        }
     return authPortList;
    }
       
     /**
      * Runs the full 802.1x query by hand against the address given as the first argument, or the
      * built-in default address, and discards the returned map.
      */
     public static void main(String args[])
     {
         HashMap portcollection = null;
         Vector port = null;
         try
         {
             portcollection= new HashMap();
             System.out.println("inside main");
             InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "203.0.113.13");             
             DevID devid = new DevID(addr,null); 
             devid.setSnmpWriteCommName("private");
             devid.setSnmpReadCommName("public");
             devid.setCliParameters("admin", "<password>", "admin","<password>","");
             System.out.println("before creating driver obj");
             a3ComAccessManagerDriver driverObj= new a3ComAccessManagerDriver();
             System.out.println("after creating driver obj");
             port = new Vector();
            driverObj.get8021xAuthPortInfo(devid);
         }
         catch(Exception e)
         {
             System.out.println("Exception Caught in main() " +e.toString());
         }
     }
}
