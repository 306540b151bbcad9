/* Stand-in for the access-manager host's virus-throttling driver interface. */
package com.hp.nis.accessmgr.driver;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.VTAgentPayLoad;
import com.hp.nis.accessmgr.common.VTBlockedHostInfo;
import com.hp.nis.accessmgr.common.VTException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.util.Map;
import java.util.Vector;

public interface VTDriverIF {
    boolean myDevice(DeviceDataIF dev);

    void initialize(PropertyDB privData);

    int getVersion();

    void init(DevID devId, Tracer tracer) throws VTException;

    void cleanup();

    void release();

    int getVTGlobalConfiguration() throws VTException;

    Map getVTInterfaceFilterModes() throws VTException;

    int[][] getVTInterfaceConfiguration() throws VTException;

    Vector getVTBlockedHost() throws VTException;

    VTAgentPayLoad fetchVTAttributes() throws VTException;

    VTAgentPayLoad getVTConfig() throws VTException;

    boolean enableVTOnDevice(int sensitivity) throws VTException;

    boolean disableVTOnDevice() throws VTException;

    boolean configureVTOnDeviceAndIF(int vtstate, int vtsensitivity, Vector notifylist, Vector blocklist,
            Vector throttlelist, Vector unconfigurelist) throws VTException;

    boolean unblockVTBlockedHost(VTBlockedHostInfo host) throws VTException;
}
