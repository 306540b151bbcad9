/*
 * Supplies default, mostly do-nothing implementations of the access-manager driver interface on
 * top of GenDevice, so a concrete driver overrides only what its device supports. Most query
 * methods return null, false or 0, and most setters ignore their input. The DHCP snooping methods
 * are the exception: they throw instead. The only state kept here is the port index/description
 * map, which is stored by setPortIndexDescrMap and read back by getPortIndexDescrMap.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.GroupConfigInfo;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;
import com.hp.nis.drivers.util.GenDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAccessMgrDriver extends GenDevice
        implements AccessManagerDriverIF {

	public void initialize (PropertyDB privData) {
	}

    /**
     * Only passes the flag to the inherited setOpened; no SNMP session is opened or closed here.
     */
    public void setSNMPSessionOn(boolean sessionOn) throws Exception
    {
       super.setOpened(sessionOn);

    }

    /**
     * Public, static and not final, so any code can reassign the one name shared by every
     * subclass.
     */
    public static String NAME = "AccessInfoDriver";

    /**
     * Stays null until setPortIndexDescrMap is called; the getter then returns that same map
     * reference.
     */
    protected HashMap m_portIndexDescr = null;



	public void setAccessParams(DevID devid, Map values)
		throws SecureAccessException {
		return;
	}

	public GroupConfigInfo getGroupConfigInfo(DevID devid)
		throws SecureAccessException {
		return null;
	}

    /**
     * Returns null rather than an empty array, so callers of the default must check for null
     * before iterating.
     */
    public AccessAuthInfo[] getAuthInfo(DevID devId) throws Exception {
        return null;
    }

    public  DevSecInfo showConfiguration(DevID devId) throws Exception{
        return null;
    }
    public  DevSecInfo showRadius(DevID devId, DevSecInfo auth) throws Exception{
        return null;
    }
    public  DevSecInfo showTacacs(DevID devId, DevSecInfo auth) throws Exception{
        return null;
    }
    public HashMap getMacAuthPortInfo(DevID devId, HashMap authList) throws Exception
    {
        return null;

    }
    public HashMap get8021xAuthPortInfo (DevID devId) throws Exception
    {
        return null;
    }
    public HashMap getWebAuthPortInfo(DevID devId, HashMap authList) throws Exception

    {
        return null;
    }

    public AccessAuthInfo[] getMibAccessAuthInfo(DevID devId) throws Exception {
        return null;
    }


    public void setTracer(TracerIF tracer)
    {
       return;
    }

    public void setPortIndexDescrMap(HashMap portIndexDescr)throws Exception{
        m_portIndexDescr = portIndexDescr;
        return;
    }
    public HashMap getPortIndexDescrMap()throws Exception {
        return m_portIndexDescr;
    }

    /**
     * Reports MAC lockout as unsupported; the lockout, unlock and query methods below agree with
     * this by returning false, 0 or null.
     */
    public boolean isMacLockoutSupported(DevID DevID) throws Exception
    {
        return false;
    }

    public boolean lockoutMac(DevID DevID, String mac)
            throws Exception
    {
        return false;
    }

    public boolean lockoutMac(DevID DevID, String[] macs)
            throws Exception
    {
        return false;
    }


    public int getLockedoutMacCount(DevID DevID)
            throws Exception
    {
        return 0;
    }

    public boolean isMacLockedout(DevID DevID, String mac)
            throws Exception
    {
        return false;
    }

    public String[] getMacsLockedout(DevID DevID)
            throws Exception
    {
        return null;
    }

    public PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception
    {
        return null;
    }

    public int[] getDevicePhysicalPorts(DevID devId) throws Exception
    {
        return null;
    }

    /**
     * Returns null, so a caller must treat the default as having no CLI session; the keepalive,
     * set and close methods below do nothing.
     */
    public AbstractCliSession openCLISession(DevID devId, int timeout)
    throws IOException
    {
        return null;
    }

    public void keepCLISessionAlive(boolean keepalive)
    {
    }

    public void setCLISession(AbstractCliSession cliSession)
    {

    }

    public void closeCLISession ()
    {
    }

    public boolean unLockMac(DevID devID, String mac) throws Exception {
        return false;
    }

    public boolean unLockMac(DevID devID, String[] mac ) throws Exception {
          return false;
      }

    public boolean isGroupConfigEnabled(DevID devid) {
        return false;
    }

    /**
     * Unlike the other defaults, both DHCP snooping methods throw, with the device ID in the
     * message, so callers must catch the exception rather than test a return value.
     */
    public boolean isDHCPSnoopEnabled(DevID devid) throws Exception {
        throw new Exception("No Support for DHCPSnooping on " + devid);
    }

    public void setDHCPSnoopStatus(DevID devid, boolean dhcpSnoop) throws Exception
    {
        throw new Exception("No Support for DHCPSnooping on " + devid);
    }

}
