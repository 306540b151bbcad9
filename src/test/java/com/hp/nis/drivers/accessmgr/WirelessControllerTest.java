/*
 * Tests three wireless controller drivers over SNMP: WesmSecurityDriver, Wesm2xSecurityDriver and
 * WesmSecurityDriver_Tokster. Each runs against a DeviceStandIn scripted from wesm.txt, which
 * holds a MAC lockout table, RADIUS servers and WLAN settings. Every test starts a fresh device
 * and builds its driver with drv(). It checks the driver's return values and the SET lines the
 * device logged, spelled with the W or T prefix. MAC tests show new locks going in at the top by
 * copying rows down one slot, and ranges splitting or shrinking on unlock. setAccessParams tests
 * pass nested maps shaped like the host's SSID settings. The failure tests check that refused SETs
 * and invalid settings come back as SecureAccessException codes and texts. All tests share ADDR,
 * so each device is closed before the next one starts.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.RadiusInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** MAC lockout, RADIUS and WLAN settings of the wireless controller drivers over SNMP. */
class WirelessControllerTest {
    static final String ADDR = "127.0.0.81";
    /**
     * W is the SET prefix the Wesm and Wesm2x drivers write under, and T the one the Tokster
     * driver uses; tests append an OID suffix and the value as the device logs it.
     */
    static final String W = "SET .1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.", T = "SET .1.3.6.1.4.1.11.2.3.7.11.50.14.1.3.2.1.";

    /**
     * Starts a device on ADDR from wesm.txt plus the extra lines; the caller must close it.
     */
    static DeviceStandIn dev(String... extra) throws Exception {
        List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get("src/test/resources/wesm.txt")));
        lines.addAll(Arrays.asList(extra));
        return new DeviceStandIn(ADDR, lines).start();
    }

    static DevID id() throws Exception {
        return new DevID(InetAddress.getByName(ADDR), null);
    }

    /**
     * Calls initialize, then setTracer, in the same order the host uses. The generic return hands
     * back the concrete driver type for driver-specific calls.
     */
    static <D extends AbstractAccessMgrDriver> D drv(D d) {
        d.initialize(new PropertyDB());
        d.setTracer(AccessMgrLoggerService.getSecurityLogger());
        return d;
    }

    /**
     * Checks only that each expected SET is somewhere in the log, ignoring order and any other
     * SETs; on failure the message shows the whole log.
     */
    static void sent(DeviceStandIn d, String... sets) {
        for (String s : sets)
            assertTrue(d.received().contains(s), s + " in " + d.received());
    }

    /**
     * Builds full MACs from a five-octet prefix and final octets as two lower-case hex digits,
     * e.g. macs(A, 0x42) gives 00:0a:00:00:00:42.
     */
    static String[] macs(String prefix, int... last) {
        String[] r = new String[last.length];
        for (int i = 0; i < last.length; i++)
            r[i] = String.format("%s:%02x", prefix, last[i]);
        return r;
    }

    /**
     * Turns alternating key/value arguments into a mutable HashMap; keys must be Strings, and an
     * odd count throws at kv[i + 1].
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Wraps one SSID's settings as the only entry of the portSsidInfo list that setAccessParams
     * reads.
     */
    static Map<String, Object> ssid(Object... kv) {
        return map("portSsidInfo", List.of(map(kv)));
    }

    /**
     * Flattens each RadiusInfo to "ip port key ssidIndex type;" so a whole list compares as one
     * string.
     */
    static String radius(RadiusInfo[] list) {
        StringBuilder sb = new StringBuilder();
        for (RadiusInfo r : list)
            sb.append(r.getIpAddress()).append(' ').append(r.getAuthPort()).append(' ').append(r.getKey()).append(' ')
                    .append(r.getSsidIndex()).append(' ').append(r.getType()).append(';');
        return sb.toString();
    }

    /**
     * These are the MAC prefixes used with the Wesm, Wesm2x and Tokster drivers respectively.
     */
    static final String A = "00:0a:00:00:00", B = "00:0b:00:00:00", C = "00:0c:00:00:00";

    @Test
    void wesmLocksAfterShiftingRowsAndUnlocks() throws Exception {
        try (DeviceStandIn d = dev()) {
            WesmSecurityDriver w = drv(new WesmSecurityDriver());
            assertTrue(w.lockoutMac(id(), A + ":40"));
            // Locking A:40 copies each row down one slot (row 3's A:30 and status 4 into row 4,
            // row 1's A:10 into row 2). It then writes A:40 as both ends of row 1, with an ff
            // mask, and one last SET in another table.
            sent(d, W + "13.1.1.6.4 = 4", W + "13.1.1.3.4 = " + A + ":30", W + "13.1.1.3.2 = " + A + ":10",
                    W + "13.1.1.2.1 = 2", W + "13.1.1.3.1 = " + A + ":40", W + "13.1.1.4.1 = " + A + ":40",
                    W + "13.1.1.5.1 = ff:ff:ff:ff", W + "10.3.1.19.7 = 1");
            assertTrue(w.lockoutMac(id(), new String[] { A + ":41", A + ":42" }));
            // The first listing was 10 to 14 and 20; each new lock goes in front, newest first,
            // and the 10 to 14 range is listed as five single MACs.
            assertArrayEquals(macs(A, 0x42, 0x41, 0x40, 0x10, 0x11, 0x12, 0x13, 0x14, 0x20), w.getMacsLockedout(id()));
            // Dash-separated addresses are accepted. After unlocking 40, 41 and 12 the list reads
            // 13, 14, 10, 11, 42, 20, with the split range's upper part first.
            assertTrue(w.unLockMac(id(), new String[] { A + ":40", "00-0a-00-00-00-12" }));
            assertTrue(w.unLockMac(id(), A + ":41"));
            assertArrayEquals(macs(A, 0x13, 0x14, 0x10, 0x11, 0x42, 0x20), w.getMacsLockedout(id()));
        }
        // an inactive top row moves up one slot with its status, as the lower rows do
        try (DeviceStandIn d = dev("snmp 1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.13.1.1.6.3 i 2")) {
            // The extra line sets row 3's status column to 2, so the copy into row 4 writes status
            // 2 instead of 4.
            assertTrue(drv(new WesmSecurityDriver()).lockoutMac(id(), A + ":40"));
            sent(d, W + "13.1.1.6.4 = 2", W + "13.1.1.3.4 = " + A + ":30", W + "13.1.1.3.1 = " + A + ":40");
        }
    }

    @Test
    void wesmListsCountsAndChecksLockedOutMacs() throws Exception {
        try (DeviceStandIn d = dev()) {
            WesmSecurityDriver w = drv(new WesmSecurityDriver());
            assertArrayEquals(macs(A, 0x10, 0x11, 0x12, 0x13, 0x14, 0x20), w.getMacsLockedout(id()));
            assertEquals(6, w.getLockedoutMacCount(id()));
            assertTrue(w.isMacLockedout(id(), "00-0a-00-00-00-12"));
            // A:30 sits in a table row, as the lockout shift shows, yet neither the listing nor
            // isMacLockedout reports it.
            assertFalse(w.isMacLockedout(id(), A + ":30"));
            assertTrue(w.isMacLockoutSupported(id()));
        }
    }

    @Test
    void wesmShowRadius() throws Exception {
        try (DeviceStandIn d = dev()) {
            assertEquals("10.0.0.1 1812 key1 1.1 1;10.0.0.2 1645 key2 1.2 1;10.0.0.3 1812 key3 1.2 2;",
                    radius(drv(new WesmSecurityDriver()).showRadius(id(), null).getRadiusInfoList()));
        }
    }

    @Test
    void wesmSetsWlanRadiusEncryptionHotspotAndServer() throws Exception {
        try (DeviceStandIn d = dev()) {
            // Builds one entry for SSID 1.2, with nested maps for the RADIUS server and the WEP
            // key, and String arrays for page titles and the white list. Every SET below ends in
            // .2, the last part of portIndex, just as 1.3 gives .3 and 4 gives .4 in later tests.
            Map<String, Object> v = ssid("portIndex", "1.2", "authType", 2, "wmmDisable", true, "answerBroadcastEss", true,
                    "primaryRadiusDetails", map("hostIP", "10.0.0.9", "secretKey", "k9", "authPort", 1812),
                    "encInfo", map("wep128KgKeyIndex", 1, "wep128KgKey1", "abcdefghijklm"),
                    "pageTitle", new String[] { "t1", "t2", "t3" }, "whiteIpList", new String[] { "10.0.0.8" });
            // isInternalServer sits beside portSsidInfo, not inside the SSID entry, and yields the
            // final SET of 0; isNotInternalServer gives 1 in the Wesm2x test.
            v.put("isInternalServer", true);
            drv(new WesmSecurityDriver()).setAccessParams(id(), v);
            // Only the third page title and the first white-list address are checked; their OIDs
            // end in .3 and .0.
            sent(d, W + "12.1.1.15.2 = 2", W + "12.1.1.13.2 = 2", W + "12.1.1.9.2 = 1", W + "12.2.1.1.1.2 = 10.0.0.9",
                    W + "12.2.1.1.3.2 = k9", W + "12.2.1.1.2.2 = 1812", W + "12.3.3.1.1.2 = 1",
                    W + "12.3.3.1.2.2 = abcdefghijklm", W + "17.2.1.2.2.3 = t3", W + "17.3.1.2.2.0 = 10.0.0.8",
                    "SET .1.3.6.1.4.1.11.2.3.7.11.17.11.1.2.11.1.1.2.0 = 0");
        }
    }

    @Test
    void wesm2xLocksUnlocksAndLists() throws Exception {
        try (DeviceStandIn d = dev()) {
            Wesm2xSecurityDriver w = drv(new Wesm2xSecurityDriver());
            assertTrue(w.lockoutMac(id(), B + ":40"));
            // Wesm2x uses table 15 and a five-octet mask, where Wesm used table 13 and four
            // octets.
            sent(d, W + "15.1.1.6.4 = 4", W + "15.1.1.3.2 = " + B + ":10", W + "15.1.1.3.1 = " + B + ":40",
                    W + "15.1.1.5.1 = ff:ff:ff:ff:00", W + "12.3.1.19.5 = 1");
            // The lock above shifted the 10 to 14 range into row 2, so unlocking 10 rewrites that
            // row's start to 11.
            assertTrue(w.unLockMac(id(), new String[] { B + ":10", B + ":12" }));
            sent(d, W + "15.1.1.3.2 = " + B + ":11");
            assertTrue(w.lockoutMac(id(), B + ":41"));
            assertArrayEquals(macs(B, 0x41, 0x13, 0x14, 0x11, 0x40, 0x20), w.getMacsLockedout(id()));
            assertEquals(6, w.getLockedoutMacCount(id()));
            assertTrue(w.isMacLockedout(id(), B + ":40"));
            assertTrue(w.isMacLockoutSupported(id()));
        }
    }

    @Test
    void wesm2xSetsHotspotServerAndEncryption() throws Exception {
        try (DeviceStandIn d = dev()) {
            Map<String, Object> v = ssid("portIndex", "1.3", "authType", 4, "encryptionMap", 4, "timeout", 9,
                    "primaryRadiusDetails", map("hostIP", "10.0.0.9", "authPort", 1812));
            v.put("isNotInternalServer", true);
            drv(new Wesm2xSecurityDriver()).setAccessParams(id(), v);
            sent(d, W + "14.1.1.15.3 = 4", W + "14.1.1.16.3 = 08", W + "19.1.1.1.3 = 10.0.0.9",
                    W + "19.1.1.2.3 = 1812", W + "19.1.1.8.3 = 9", "SET .1.3.6.1.4.1.11.2.3.7.11.17.11.1.2.13.1.1.2.0 = 1");
        }
    }

    @Test
    void toksterLocksUnlocksAndLists() throws Exception {
        try (DeviceStandIn d = dev()) {
            WesmSecurityDriver_Tokster w = drv(new WesmSecurityDriver_Tokster());
            assertTrue(w.lockoutMac(id(), C + ":40"));
            // The last SET puts the MAC into the OID as a length of 6 followed by its octets in
            // decimal, 0x0c as 12 and 0x40 as 64.
            sent(d, T + "13.1.1.6.4 = 4", T + "13.1.1.3.2 = " + C + ":10", T + "13.1.1.3.1 = " + C + ":40",
                    T + "11.3.1.19.6.0.12.0.0.0.64 = 1");
            assertTrue(w.unLockMac(id(), new String[] { C + ":14", C + ":12" }));
            // Unlocking 14 moves row 2's end column down to 13, and 12 is split out of the range.
            sent(d, T + "13.1.1.4.2 = " + C + ":13");
            assertTrue(w.lockoutMac(id(), C + ":41"));
            assertArrayEquals(macs(C, 0x41, 0x13, 0x10, 0x11, 0x40, 0x20), w.getMacsLockedout(id()));
            assertEquals(6, w.getLockedoutMacCount(id()));
            assertTrue(w.isMacLockedout(id(), C + ":40"));
            assertTrue(w.isMacLockoutSupported(id()));
        }
    }

    @Test
    void toksterShowRadiusAndSetsHotspotPages() throws Exception {
        try (DeviceStandIn d = dev()) {
            WesmSecurityDriver_Tokster w = drv(new WesmSecurityDriver_Tokster());
            assertEquals("10.0.0.5 1812 key5 1.1 1;", radius(w.showRadius(id(), null).getRadiusInfoList()));
            // A portIndex without a dot, "2", still addresses row 2.
            w.setAccessParams(id(), ssid("portIndex", "2", "authType", 4, "pageLocation", 2, "pageUrl", "http://p/",
                    "primaryRadiusDetails", map("secretKey", "k9"), "pageFooter", new String[] { "f1", "f2", "f3" }));
            sent(d, T + "12.1.1.15.2 = 4", T + "17.1.1.3.2 = k9", T + "17.1.1.9.2 = 2", T + "17.2.1.8.2 = http://p/",
                    T + "17.2.1.5.2.1 = f1");
        }
    }

    @Test
    void unlockInsideRangeSplitsItAndEndsMoveInward() throws Exception {
        try (DeviceStandIn d = dev()) {
            WesmSecurityDriver w = drv(new WesmSecurityDriver());
            // Unlocking 12 from the middle of the 10 to 14 range splits it, and the list then
            // shows 13, 14 before 10, 11.
            assertTrue(w.unLockMac(id(), A + ":12"));
            sent(d, W + "13.1.1.6.1 = 6");
            assertArrayEquals(macs(A, 0x13, 0x14, 0x10, 0x11, 0x20), w.getMacsLockedout(id()));
            // Unlocking an end of a range moves that end inward: 10 leaves 11, and 14 leaves 13.
            assertTrue(w.unLockMac(id(), A + ":10") && w.unLockMac(id(), A + ":14"));
            assertArrayEquals(macs(A, 0x13, 0x11, 0x20), w.getMacsLockedout(id()));
            // the address may be given in upper case
            assertTrue(w.unLockMac(id(), "00:0A:00:00:00:13"));
            assertArrayEquals(macs(A, 0x11, 0x20), w.getMacsLockedout(id()));
        }
    }

    @Test
    void lockingAnAlreadyDeniedMacChangesNothing() throws Exception {
        try (DeviceStandIn d = dev()) {
            // MAC 11 already lies inside each driver's locked range, so every driver reports
            // success without sending anything.
            assertTrue(drv(new WesmSecurityDriver()).lockoutMac(id(), A + ":11"));
            assertTrue(drv(new Wesm2xSecurityDriver()).lockoutMac(id(), B + ":11"));
            assertTrue(drv(new WesmSecurityDriver_Tokster()).lockoutMac(id(), C + ":11"));
            assertEquals(List.of(), d.received());
        }
    }

    @Test
    void refusedSetsFailTheJob() throws Exception {
        // With these community lines the device refuses SETs. Lock and unlock then return false,
        // and setAccessParams throws code 158 naming the authType OID for SSID 4.
        try (DeviceStandIn d = dev("community public", "community private ro")) {
            WesmSecurityDriver w = drv(new WesmSecurityDriver());
            assertFalse(w.lockoutMac(id(), A + ":40"));
            assertFalse(w.unLockMac(id(), A + ":20"));
            SecureAccessException e = assertThrows(SecureAccessException.class,
                    () -> w.setAccessParams(id(), ssid("portIndex", "4", "authType", 1)));
            assertArrayEquals(new int[] { 158 }, e.getErrorCodes());
            assertTrue(e.getErrorMessage().endsWith("The OID that failed is \".1.3.6.1.4.1.11.2.3.7.11.17.11.1.3.2.1.12.1.1.15.4\""),
                    e.getErrorMessage());
        }
    }

    @Test
    void wrongSettingsAreCollectedWithTheirMessages() throws Exception {
        try (DeviceStandIn d = dev()) {
            // The first entry has no portIndex. The second has authType 9, a String disableStatus,
            // wmmDisable false and a three-character 64-bit WEP key, so five problems are
            // expected.
            Map<String, Object> v = map("portSsidInfo", List.of(map("authType", 1), map("portIndex", "5", "authType", 9,
                    "wmmDisable", false, "disableStatus", "off", "encInfo", map("wep64Key1", "abc"))));
            // Both drivers collect every problem into one exception, with the same codes and texts
            // in the same order.
            for (AbstractAccessMgrDriver w : List.of(new WesmSecurityDriver(), new WesmSecurityDriver_Tokster())) {
                SecureAccessException e = assertThrows(SecureAccessException.class, () -> drv(w).setAccessParams(id(), v));
                assertArrayEquals(new int[] { 21, 21, 21, 21, 21 }, e.getErrorCodes());
                assertEquals(List.of("No SSID index given for an SSID settings entry",
                        "Missing or unknown authentication type for SSID 5",
                        "Invalid value to disable the WLAN for SSID 5, value off",
                        "Invalid value to disable WMM for SSID 5, value false",
                        "Invalid 64-bit WEP key 1 for SSID 5 in 64-bit WEP encryption settings"), List.of(e.getErrorTexts()));
            }
            // Validation fails before any SET reaches the device.
            assertEquals(List.of(), d.received());
        }
    }
}
