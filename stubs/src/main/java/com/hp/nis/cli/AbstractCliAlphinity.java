/*
 * Stand-in for the platform's CLI session of the switch family's command line: after the login
 * it enters the configuration context, so show and configuration commands both work.
 */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;

public abstract class AbstractCliAlphinity extends AbstractCliSession {
    public AbstractCliAlphinity() {
    }

    public AbstractCliAlphinity(DevID devid, TracerIF t, PropertyDB privateData) {
        super(devid, t, privateData);
    }

    public int loginAuthenticate() throws CfgMgrException {
        int status = super.loginAuthenticate();
        String reply;
        try {
            reply = sendCLICommand("config");
        } catch (CfgMgrException e) {
            reply = null;
        }
        if (reply == null) {
            logout();
            throw new DriverException("CLI login to " + m_devid.getIpAddress() + " failed: no prompt after config",
                    TIMEOUT);
        }
        return status;
    }
}
