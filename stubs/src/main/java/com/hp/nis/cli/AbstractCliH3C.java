/*
 * Stand-in for the platform's CLI session of H3C / 3Com switches (prompts "<name>" and "[name]").
 * performLogin() logs in and calls disablePageMode(); performLogout() calls executeLogoutCommand(),
 * which subclasses extend and which ends with the logout ("quit").
 */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractCliH3C extends AbstractCliSession {
    private static final Pattern ERROR = Pattern.compile("(?m)^\\s*(%|Error)");

    public AbstractCliH3C(DevID devid, TracerIF t, PropertyDB privateData) {
        super(devid, t, privateData);
        m_logoutCmds = new String[] { "quit" };
    }

    /** telnetTimeout is not used apart from cliTimeout: each read waits cliTimeout ms. */
    public AbstractCliH3C(DevID devid, TracerIF t, PropertyDB privateData, int telnetTimeout, int cliTimeout) {
        this(devid, t, privateData);
        setSoTimeout(cliTimeout);
    }

    /** 0 when logged in, -1 when the login failed. */
    protected int performLogin() {
        try {
            loginAuthenticate();
        } catch (CfgMgrException e) {
            stackTrace(1, e.getMessage(), e);
            return -1;
        }
        try {
            disablePageMode();
        } catch (CfgMgrException e) {
            stackTrace(1, "Could not disable paging on " + m_devid.getIpAddress(), e);
        }
        return 0;
    }

    /** 0 after the logout, -1 when no session was open. */
    protected int performLogout() {
        if (!isOpen())
            return -1;
        executeLogoutCommand();
        return 0;
    }

    protected void executeLogoutCommand() {
        try {
            logout();
        } catch (DriverException e) {
            stackTrace(1, "Logout from " + m_devid.getIpAddress() + " failed", e);
        }
    }

    protected String disablePageMode() throws CfgMgrException {
        return sendCLICommand("screen-length disable");
    }

    /** True when the device rejected the command ("% ..." or "Error: ..."). */
    protected boolean hasCommandError(String response) {
        return response == null || ERROR.matcher(response).find();
    }

    /** One list per match of regex in text, holding groups 1..n of that match. */
    protected List<List<String>> getAllMatchingGroups(String text, String regex) {
        List<List<String>> matches = new ArrayList<List<String>>();
        Matcher m = Pattern.compile(regex).matcher(text == null ? "" : text);
        while (m.find()) {
            List<String> groups = new ArrayList<String>();
            for (int i = 1; i <= m.groupCount(); i++)
                groups.add(m.group(i));
            matches.add(groups);
        }
        return matches;
    }
}
