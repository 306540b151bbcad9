/*
 * Runs VTAlphaDriver through the host-side sequence of initialize, init with a DevID, job calls
 * and cleanup. Each test talks to a DeviceStandIn on its own loopback address, scripted from
 * vt.txt plus any extra lines the test adds. Tests check the values the driver parses from the
 * device's answers. Through dev.received() they also check the exact order of commands sent, so
 * changes to command text, port batching or the write mem after each change show up here. The last
 * test adds answers that report the filter disabled or reject commands, and checks the VTException
 * codes that result.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.VTAgentPayLoad;
import com.hp.nis.accessmgr.common.VTBlockedHostInfo;
import com.hp.nis.accessmgr.common.VTException;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** VTAlphaDriver with VTAlphaDriverCli against the stand-in switch of vt.txt. */
class VTAlphaDriverTest {

    /**
     * Returns a mutable copy of vt.txt's lines with the extra answers appended, so a test can add
     * its own without touching the file. The path is relative, so tests must run from the project
     * root.
     */
    private static List<String> lines(String... extra) throws Exception {
        List<String> l = new ArrayList<>(Files.readAllLines(Paths.get("src/test/resources/vt.txt")));
        l.addAll(Arrays.asList(extra));
        return l;
    }

    /** As the host: initialize, then init with a DevID of v2c public/private and CLI manager. */
    private static VTAlphaDriver driver(String addr) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(addr), null);
        devId.setCliParameters("manager", "manager", "manager", "manager", "");
        devId.setCliTimeout(2000);
        VTAlphaDriver d = new VTAlphaDriver();
        d.initialize(new PropertyDB());
        d.init(devId, null);
        return d;
    }

    /**
     * configureVTOnDeviceAndIF takes Vector port lists; ports() with no arguments gives an empty
     * list.
     */
    private static Vector<String> ports(String... p) {
        return new Vector<>(Arrays.asList(p));
    }

    @Test
    void readsStatePortModesAndBlockedHosts() throws Exception {
        // Each test uses a distinct address (101 to 105), and try-with-resources closes the device
        // even when an assertion fails.
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.101", lines()).start()) {
            VTAlphaDriver d = driver("127.0.0.101");
            VTAgentPayLoad p = d.fetchVTAttributes();
            assertEquals(2, p.getSensitivity());
            // Each inner pair matches one key and value of the map checked below, e.g. {1, 3} is
            // the entry 1=3.
            assertArrayEquals(new int[][] { { 1, 3 }, { 2, 4 }, { 3, 5 } }, p.getInterfaceVTConfigs());
            assertEquals("[vlan 1 host 10.0.0.5 mode 4, vlan 20 host 10.0.20.7 mode 4]",
                    p.getBlockedHosts().toString());
            assertEquals(2, d.getVTGlobalConfiguration());
            assertEquals(Map.of(1, 3, 2, 4, 3, 5), d.getVTInterfaceFilterModes());
            d.cleanup();
            // The device's first received line is the CLI login with the user that driver() sets.
            assertEquals("LOGIN manager", dev.received().get(0));
        }
    }

    @Test
    void enablesAndDisables() throws Exception {
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.102", lines()).start()) {
            VTAlphaDriver d = driver("127.0.0.102");
            assertTrue(d.enableVTOnDevice(2));
            assertTrue(d.disableVTOnDevice());
            d.cleanup();
            List<String> got = dev.received();
            // Only the commands after "CLI clear arp" are compared, which skips the session start.
            // Sensitivity 2 is sent as "medium", each change is followed by write mem, and cleanup
            // ends with logout.
            assertEquals(Arrays.asList("CLI connection-rate-filter sensitivity medium", "CLI write mem",
                    "CLI no connection-rate-filter", "CLI logout"), got.subList(got.indexOf("CLI clear arp") + 1, got.size()));
        }
    }

    @Test
    void configuresPortListsInBatches() throws Exception {
        // Uses 26 ports, so the throttle list needs two commands: the expected text puts B1 to B24
        // in one and B25,B26 in the next, with a single write mem after both.
        Vector<String> throttle = new Vector<>();
        for (int i = 1; i <= 26; i++)
            throttle.add("B" + i);
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.103", lines()).start()) {
            VTAlphaDriver d = driver("127.0.0.103");
            // The four lists are sent in this order: notify-only, block, throttle, then removal
            // with "no filter". With arguments 2 and 3 the device gets "sensitivity high", while
            // enableVTOnDevice(2) sent "medium".
            assertTrue(d.configureVTOnDeviceAndIF(2, 3, ports("A1"), ports("A2", "A3"), throttle, ports("A4")));
            d.cleanup();
            String all = String.join("\n", dev.received());
            String batch1 = String.join(",", throttle.subList(0, 24));
            // Passing the whole transcript as the message shows every command if the tail differs.
            assertTrue(all.endsWith("CLI connection-rate-filter sensitivity high\nCLI write mem\n"
                    + "CLI filter connection-rate A1 notify-only\nCLI write mem\n"
                    + "CLI filter connection-rate A2,A3 block\nCLI write mem\n"
                    + "CLI filter connection-rate " + batch1 + " throttle\n"
                    + "CLI filter connection-rate B25,B26 throttle\nCLI write mem\n"
                    + "CLI no filter connection-rate A4\nCLI write mem\nCLI logout"), all);
        }
    }

    @Test
    void unblocksAHost() throws Exception {
        VTBlockedHostInfo host = new VTBlockedHostInfo();
        host.setblockIPaddr("10.0.0.5");
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.104", lines()).start()) {
            VTAlphaDriver d = driver("127.0.0.104");
            assertTrue(d.unblockVTBlockedHost(host));
            d.cleanup();
            List<String> got = dev.received();
            // The last three lines are the unblock, its write mem, and the logout from cleanup.
            assertEquals(Arrays.asList("CLI connection-rate-filter unblock host 10.0.0.5", "CLI write mem", "CLI logout"),
                    got.subList(got.size() - 3, got.size()));
        }
    }

    /** Global state 7 when disabled; "Invalid input", "Incomplete" and an unknown blocked host give codes 16, 17, 19. */
    @Test
    void disabledStateAndErrorAnswers() throws Exception {
        VTBlockedHostInfo host = new VTBlockedHostInfo();
        host.setblockIPaddr("10.9.9.9");
        // Each extra block is a command, its answer and a closing "." line. One answer reports
        // Global Status Disabled; the other four reject a command with "Invalid input" or
        // "Incomplete input".
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.105", lines("cli show connection-rate-filter",
                "  Global Status:    Disabled", ".", "cli no connection-rate-filter", "Invalid input: no", ".",
                "cli connection-rate-filter sensitivity medium", "Invalid input: sensitivity", ".",
                "cli filter connection-rate A9 block", "Invalid input: A9", ".",
                "cli no filter connection-rate A8", "Incomplete input: A8", ".")).start()) {
            VTAlphaDriver d = driver("127.0.0.105");
            assertEquals(7, d.getVTGlobalConfiguration());
            // The rejected sensitivity command makes enableVTOnDevice return false, while the
            // calls below throw instead.
            assertFalse(d.enableVTOnDevice(2));
            assertEquals(16, assertThrows(VTException.class, d::disableVTOnDevice).getExceptionCode());
            assertEquals(19, assertThrows(VTException.class, () -> d.unblockVTBlockedHost(host)).getExceptionCode());
            // Empty lists leave one port command per call, so each call meets one scripted
            // rejection: blocking A9 gives 16 and removing A8 gives 17.
            assertEquals(16, assertThrows(VTException.class,
                    () -> d.configureVTOnDeviceAndIF(1, -1, ports(), ports("A9"), ports(), ports())).getExceptionCode());
            assertEquals(17, assertThrows(VTException.class,
                    () -> d.configureVTOnDeviceAndIF(1, -1, ports(), ports(), ports(), ports("A8"))).getExceptionCode());
            d.cleanup();
        }
    }
}
