/* Stand-in for the access-manager host's driver interface: the calls the host makes on a driver. */
package com.hp.nis.accessmgr.driver;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.GroupConfigInfo;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public interface AccessManagerDriverIF {
    boolean myDevice(DeviceDataIF devIf);

    void initialize(PropertyDB privData);

    void setTracer(TracerIF tracer);

    void setAccessParams(DevID devid, Map values) throws SecureAccessException;

    GroupConfigInfo getGroupConfigInfo(DevID devid) throws SecureAccessException;

    boolean isGroupConfigEnabled(DevID devid);

    AccessAuthInfo[] getAuthInfo(DevID devId) throws Exception;

    AccessAuthInfo[] getMibAccessAuthInfo(DevID devId) throws Exception;

    DevSecInfo showConfiguration(DevID devId) throws Exception;

    DevSecInfo showRadius(DevID devId, DevSecInfo auth) throws Exception;

    DevSecInfo showTacacs(DevID devId, DevSecInfo auth) throws Exception;

    HashMap get8021xAuthPortInfo(DevID devId) throws Exception;

    HashMap getMacAuthPortInfo(DevID devId, HashMap authList) throws Exception;

    HashMap getWebAuthPortInfo(DevID devId, HashMap authList) throws Exception;

    void setPortIndexDescrMap(HashMap portIndexDescr) throws Exception;

    HashMap getPortIndexDescrMap() throws Exception;

    boolean isMacLockoutSupported(DevID devId) throws Exception;

    boolean lockoutMac(DevID devId, String mac) throws Exception;

    boolean lockoutMac(DevID devId, String[] macs) throws Exception;

    boolean unLockMac(DevID devId, String mac) throws Exception;

    boolean unLockMac(DevID devId, String[] macs) throws Exception;

    int getLockedoutMacCount(DevID devId) throws Exception;

    boolean isMacLockedout(DevID devId, String mac) throws Exception;

    String[] getMacsLockedout(DevID devId) throws Exception;

    PortSecurityInfo getPortSecurityInfo(DevID devId, int ifIndex) throws Exception;

    int[] getDevicePhysicalPorts(DevID devId) throws Exception;

    boolean isDHCPSnoopEnabled(DevID devid) throws Exception;

    void setDHCPSnoopStatus(DevID devid, boolean dhcpSnoop) throws Exception;

    AbstractCliSession openCLISession(DevID devId, int timeout) throws IOException;

    void keepCLISessionAlive(boolean keepalive);

    void setCLISession(AbstractCliSession cliSession);

    void closeCLISession();

    void setSNMPSessionOn(boolean sessionOn) throws Exception;
}
