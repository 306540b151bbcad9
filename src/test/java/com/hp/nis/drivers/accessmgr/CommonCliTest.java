/*
 * Runs the CLI jobs of SecurityCommonCliDriver against a DeviceStandIn scripted by cli-device.txt
 * or by lines a test builds. devId() sets only the manager user and password plus a connection
 * mode, and driver() returns a new, initialized driver. Tests cover the security configuration
 * over SSH, login-method tables read by show command and by getmib, one session shared by two
 * drivers, a refused login, and a RADIUS table with no rows. Assertions check both parsed objects
 * and the commands the device received.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.cli.AbstractCliSession;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** The CLI jobs of SecurityCommonBaseCliDriver, run through SecurityCommonCliDriver. */
class CommonCliTest {

    private static List<String> deviceFile() throws Exception {
        // Copied into an ArrayList so a test can append reply lines.
        return new ArrayList<String>(Files.readAllLines(Paths.get("src/test/resources/cli-device.txt")));
    }

    private static DevID devId(String address, String password, String mode) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(address), null);
        // The operator user and password stay empty; mode "ssh" selects SSH, and tests use "" for
        // the other connection.
        devId.setCliParameters("", "", "mgr", password, mode);
        devId.setCliTimeout(1000);
        return devId;
    }

    private static SecurityCommonCliDriver driver() {
        SecurityCommonCliDriver driver = new SecurityCommonCliDriver();
        driver.initialize(new PropertyDB());
        driver.setTracer(new Tracer("test"));
        return driver;
    }

    @Test
    void securityConfigurationOverSsh() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.3", deviceFile()).start()) {
            DevID devId = devId("127.0.0.3", "mgrpass", "ssh");
            DevSecInfo info = driver().showConfiguration(devId);
            assertFalse(info.isOperatorPasswordSet());
            assertTrue(info.isManagerPasswordSet());
            // Both RADIUS servers, the global RADIUS settings and the TACACS counters appear in
            // the summary.
            assertEquals("Device 127.0.0.3\n  operator password set: false\n  manager password set: true\n"
                    + "  RADIUS timeout 5, retransmit 3, key globalkey\n"
                    + "    RADIUS 10.0.0.1 auth 1812 acct 1813 key radkey1\n"
                    + "    RADIUS 10.0.0.2 auth 1645 acct 1646 key radkey2\n  TACACS timeout 10, key tackey\n"
                    + "    TACACS 10.0.0.5 opens 3 closes 3 aborts 0 errors 1 in 12 out 11\n", info.toString());
            // showRadius fills only the RADIUS list and leaves the TACACS list null, and
            // showTacacs does the reverse.
            DevSecInfo radius = driver().showRadius(devId, null);
            assertEquals(2, radius.getRadiusInfoList().length);
            assertNull(radius.getTacacsInfoList());
            DevSecInfo tacacs = driver().showTacacs(devId, null);
            assertEquals("10.0.0.5", tacacs.getTacacsInfoList()[0].getIpAddress());
            assertNull(tacacs.getRadiusInfoList());
        }
    }

    /** Login methods, with an unknown method word ("Kerberos" for webui login) read as 0. */
    @Test
    void loginMethods() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.31", deviceFile()).start()) {
            AccessAuthInfo[] auth = driver().getAuthInfo(devId("127.0.0.31", "mgrpass", ""));
            // Each access type shows primary/secondary codes for login and enable, e.g. access 2:
            // login 3/1, enable 2/1.
            assertEquals("[access 1: login 1/7, enable 1/7, access 2: login 3/1, enable 2/1, "
                    + "access 3: login 4/0, enable 0/0, access 4: login 0/7, enable 1/7, "
                    + "access 5: login 8/7, enable 6/7, access 6: login 5/0, enable 0/0, "
                    + "access 7: login 5/0, enable 0/0]", Arrays.toString(auth));
        }
    }

    @Test
    void loginMethodsByGetmib() throws Exception {
        List<String> lines = deviceFile();
        // Each of the 7 access types gets four getmib replies, each a command line, one value line
        // and a closing "."; for type 3 the first is "cli getmib hpSwitchAuthenLoginPrimary.3",
        // "hpSwitchAuthenLoginPrimary.3 = 3", ".".
        for (int type = 1; type <= 7; type++) {
            String[] names = { "LoginPrimary", "LoginSecondary", "EnablePrimary", "EnableSecondary" };
            int[] values = { type, 1, 2, 7 };
            for (int i = 0; i < 4; i++) {
                String mib = "hpSwitchAuthen" + names[i] + "." + type;
                lines.addAll(Arrays.asList("cli getmib " + mib, mib + " = " + values[i], "."));
            }
        }
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.32", lines).start()) {
            AccessAuthInfo[] auth = driver().getMibAccessAuthInfo(devId("127.0.0.32", "mgrpass", ""));
            for (int i = 0; i < 7; i++)
                assertEquals("access " + (i + 1) + ": login " + (i + 1) + "/1, enable 2/7", auth[i].toString());
        }
    }

    /** Two jobs, the second on another driver given the session, over one login. */
    @Test
    void oneSessionOverSeveralJobs() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.33", deviceFile()).start()) {
            DevID devId = devId("127.0.0.33", "mgrpass", "");
            SecurityCommonCliDriver first = driver();
            // Keep-alive stops the first job from logging out, so the session survives for the
            // second driver.
            first.keepCLISessionAlive(true);
            AbstractCliSession session = first.openCLISession(devId, 0);
            assertEquals(2, first.showRadius(devId, null).getRadiusInfoList().length);
            SecurityCommonCliDriver second = driver();
            // The second driver uses the open session instead of logging in again.
            second.setCLISession(session);
            second.keepCLISessionAlive(true);
            assertEquals(1, second.showTacacs(devId, null).getTacacsInfoList().length);
            // One login and one config serve both jobs, and no logout has been sent yet.
            assertEquals(Arrays.asList("LOGIN mgr", "CLI config", "CLI show radius", "CLI show tacacs"),
                    device.received());
            // Keep-alive must be off before closeCLISession, and the close then sends logout as
            // the fifth entry.
            second.keepCLISessionAlive(false);
            second.closeCLISession();
            assertEquals("CLI logout", device.received().get(4));
        }
    }

    @Test
    void wrongPasswordFailsTheJob() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.34", deviceFile()).start()) {
            // Both connection modes are tried with the wrong password.
            for (String mode : new String[] { "", "ssh" }) {
                DevID devId = devId("127.0.0.34", "wrong", mode);
                assertThrows(SecureAccessException.class, () -> driver().showRadius(devId, null));
            }
            // Refused logins record nothing.
            assertEquals(0, device.received().size());
        }
    }

    @Test
    void radiusTableWithoutRows() throws Exception {
        // A minimal script: the login, one command, a reply with a timeout and table headers but
        // no server rows, then the closing ".".
        List<String> lines = Arrays.asList("login mgr mgrpass", "cli show radius", "  Timeout(secs) : 7", "",
                "  Server IP Addr  Port  Port  Encryption Key", "  --------------- ----- ----- --------", ".");
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.35", lines).start()) {
            DevSecInfo info = driver().showRadius(devId("127.0.0.35", "mgrpass", ""), null);
            assertEquals(7, info.getRadiusTimeout());
            // The timeout is still parsed, and the RADIUS list is empty rather than null.
            assertEquals(0, info.getRadiusInfoList().length);
        }
    }
}
