/* Stand-in for the platform's CLI session of H3C / 3Com switches. */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

import java.util.List;

public abstract class AbstractCliH3C extends AbstractCliSession {
    public AbstractCliH3C(DevID devid, TracerIF t, PropertyDB privateData) {
        super(devid, t, privateData);
    }

    public AbstractCliH3C(DevID devid, TracerIF t, PropertyDB privateData, int telnetTimeout, int cliTimeout) {
        super(devid, t, privateData);
    }

    protected int performLogin() { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected int performLogout() { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected void executeLogoutCommand() { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected String disablePageMode() throws CfgMgrException { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected boolean hasCommandError(String response) { throw new UnsupportedOperationException("CLI not implemented yet"); }

    protected List<List<String>> getAllMatchingGroups(String text, String regex) { throw new UnsupportedOperationException("CLI not implemented yet"); }
}
