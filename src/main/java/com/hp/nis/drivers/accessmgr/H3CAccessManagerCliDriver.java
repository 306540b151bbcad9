/*
 * CLI driver for H3C switches. It reuses the a3Com driver's login and logout, then sends
 * system-view so that later configuration commands run in configuration mode. loginAsManager
 * returns the raw login status whether or not system-view succeeded; a failure to enter that mode
 * is only traced as a warning.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

public class H3CAccessManagerCliDriver extends a3ComAccessManagerCliDriver {

	public H3CAccessManagerCliDriver(final DevID devid, final TracerIF t,final PropertyDB privateData) {
		super(devid,t,privateData);
		init();
	}

	public H3CAccessManagerCliDriver(final DevID devid, final TracerIF t, final PropertyDB privateData, 
									final int telnetTimeout, final int cliTimeout) {
		super(devid, t, privateData, telnetTimeout, cliTimeout);
		init();
	}

	private void init() {
	 }

	@Override
	protected int loginAsManager() {
	    // login with manager priv
        final int status = loginToDevice();
		boolean loggedInAsManager = false;
		if (status != -1) {
			try {
				// hasCommandError on the output decides whether config mode was reached; a
				// CfgMgrException also counts as failure.
				final String response = sendCLICommand("system-view");
				loggedInAsManager = !hasCommandError(response);
			} catch (final CfgMgrException e) {
				stackTrace(1,"Failure when try to enter system-view mode", e);
			}
			if (!loggedInAsManager) {
				trace(1,"WARN: Unable to enter config mode in "	+ m_devid.getIpAddress()
					                       + ". Configuration commands will fail");
			}
		} else {
			trace(1,"ERROR: Failed to login to device " + m_devid.getIpAddress());
		}
		return status;
    }

	@Override
	protected int loginToDevice() {
		int res;
		res = super.performLogin();
		return res;
	}

	@Override
	public int logoutFromDevice() {
		int res;
		res = super.performLogout();
		return res;
    }
}
