/*
 * Runs the AP420 and AP530 security drivers over SNMP against DeviceStandIn devices loaded from
 * the access-points files. radius() reduces showRadius to one string per RADIUS entry, and sets()
 * reduces the received SETs to a string of letters. Tests check RADIUS reads, multi-SSID writes,
 * error reporting on bad input and refused SETs, group configuration and MAC lockout. Expected
 * SETs are written as the P or Q prefix plus a suffix that ends in the SSID or row index.
 */
package com.hp.nis.drivers.accessmgr;

import static com.hp.nis.accessmgr.common.SecureAccessException.getMessage;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.GroupConfigInfo;
import com.hp.nis.accessmgr.common.RadiusInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
import com.hp.nis.doloader.DevID;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** The access-point drivers over SNMP against the stand-in (src/test/resources/access-points). */
class AccessPointTest {
    /**
     * OID prefixes shared by the expected SET lines.
     */
    private static final String P = ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.", Q = ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.";

    private static List<String> file(String name) throws IOException {
        return Files.readAllLines(Paths.get("src/test/resources/access-points", name));
    }

    /**
     * Only the address is set, with no CLI parameters, since these drivers work over SNMP alone.
     */
    private static DevID dev(String addr) throws IOException {
        return new DevID(InetAddress.getByName(addr), null);
    }

    /**
     * Every driver must be initialized and given a tracer before any call; here the tracer is the
     * security logger.
     */
    private static <T extends AccessManagerDriverIF> T host(T d) {
        d.initialize(new PropertyDB());
        d.setTracer(AccessMgrLoggerService.getSecurityLogger());
        return d;
    }

    private static String radius(AccessManagerDriverIF d, String addr) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (RadiusInfo r : d.showRadius(dev(addr), null).getRadiusInfoList())
            sb.append(r.getSsidIndex() + "/" + r.getType() + " " + r.getIpAddress() + ":" + r.getAuthPort() + " " + r.getKey() + ",");
        return sb.toString();
    }

    /** What the device received, one letter a SET: W for write memory, S for any other. */
    private static String sets(DeviceStandIn s) {
        StringBuilder sb = new StringBuilder();
        for (String line : s.received())
            sb.append(line.contains(Q + "2.1.6.1.0 ") ? 'W' : 'S');
        return sb.toString();
    }

    @Test
    void ap420ShowRadius() throws Exception {
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.71", file("ap420.txt")).start()) {
            // SSIDs 1.1 and 1.3 carry RADIUS entries, and 1.3 has both a primary and a secondary.
            assertEquals("1.1/1 10.0.0.1:1812 key1,1.3/1 10.0.0.3:1812 key3,1.3/2 10.0.0.4:1645 key4,",
                    radius(host(new AP420SecurityDriver()), "127.0.0.71"));
        }
    }

    @Test
    void ap420SetAccessParams() throws Exception {
        // The range "1.2-1.3" applies the same settings to SSIDs 1.2 and 1.3; the secondary server
        // gives only an address.
        Map<String, Object> port = Map.of("portIndex", "1.2-1.3", "802.1xState", 1, "securityWpaState", 2,
                "primaryRadiusInfo", Map.of("hostIP", "10.0.0.9", "secretKey", "new", "authPort", 1814),
                "secondaryRadiusInfo", Map.of("hostIP", "10.0.0.8"));
        Map<String, Object> values = Map.of("portSsidInfo", List.of(port), "secondaryAcctSvrInfo", Map.of("hostIP", "10.0.0.6"),
                "primaryAcctSvrInfo", Map.of("hostIP", "10.0.0.7", "acctPort", 1646, "secretKey", "acct", "accountingState", 1));
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.72", file("ap420.txt")).start()) {
            AP420SecurityDriver d = host(new AP420SecurityDriver());
            d.setAccessParams(dev("127.0.0.72"), values);
            // SSID 1.1 is untouched; 1.2 had no secondary, so it shows port 0 and an empty key;
            // 1.3 keeps its earlier secondary port 1645 and key4, and only the host becomes
            // 10.0.0.8.
            assertEquals("1.1/1 10.0.0.1:1812 key1,1.2/1 10.0.0.9:1814 new,1.2/2 10.0.0.8:0 ,"
                    + "1.3/1 10.0.0.9:1814 new,1.3/2 10.0.0.8:1645 key4,", radius(d, "127.0.0.72"));
            List<String> got = s.received();
            // All 17 SETs must be present; the list is printed when the count differs.
            assertEquals(17, got.size(), got.toString());
            // containsAll checks a sample without fixing the order, e.g. 802.1xState 1 on SSID 1.2
            // ends in ".2" and the accounting port 1646 is written.
            assertTrue(got.containsAll(List.of("SET " + P + "7.6.1.2.2 = 1", "SET " + P + "12.1.1.4.3 = 2",
                    "SET " + P + "7.9.1.8.1 = 1", "SET " + P + "7.9.1.6.1 = 1646", "SET " + P + "7.9.1.2.2 = 10.0.0.6")), got.toString());
        }
    }

    @Test
    void ap420ReportsMissingIndexBadValueAndRefusedSet() throws Exception {
        // The first port has no portIndex; the second names SSID 1.9 with securityWpaState 5 and a
        // valid 802.1xState.
        Map<String, Object> values = Map.of("portSsidInfo", List.of(Map.of("802.1xState", 1),
                Map.of("portIndex", "1.9", "securityWpaState", 5, "802.1xState", 1)));
        // Copied into an ArrayList so lines can be appended; the added community lines make
        // "private" read-only, so every SET is refused.
        List<String> readOnly = new ArrayList<>(file("ap420.txt"));
        readOnly.addAll(List.of("community public", "community private ro"));
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.73", readOnly).start()) {
            SecureAccessException e = assertThrows(SecureAccessException.class,
                    () -> host(new AP420SecurityDriver()).setAccessParams(dev("127.0.0.73"), values));
            // One error for the missing index, one for the bad WPA value and one for the refused
            // SET, in that order.
            assertArrayEquals(new int[] { 21, 21, 158 }, e.getErrorCodes());
            String[] texts = e.getErrorTexts();
            assertEquals(getMessage(93) + " for " + getMessage(94), texts[0]);
            assertEquals(getMessage(185) + " for SSID 9", texts[1]);
            // The 802.1xState SET is still tried for SSID 1.9 after the bad WPA value, and the
            // failed OID ends in ".9" as the SSID 1.2 SET above ended in ".2".
            assertTrue(texts[2].endsWith("The OID that failed is \"" + P + "7.6.1.2.9\""), texts[2]);
        }
    }

    @Test
    void ap530ShowRadius() throws Exception {
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.74", file("ap530.txt")).start()) {
            assertEquals("2.4/1 10.0.0.4:1812 k4,2.5/1 10.0.0.5:1812 k5,2.5/2 10.0.0.6:1645 k6,",
                    radius(host(new AP530SecurityDriver()), "127.0.0.74"));
        }
    }

    @Test
    void ap530ShowRadiusReadsSixteenSsidsAtMost() throws Exception {
        List<String> lines = new ArrayList<>();
        // Writes six rows for each of 17 SSIDs; for i = 3 and "6 i 1812", replaceFirst inserts
        // ".2.3" to give "snmp " + Q + "3.1.4.1.1.6.2.3 i 1812".
        for (int i = 1; i <= 17; i++)
            for (String c : new String[] { "4 a 10.0.0." + i, "5 s k", "6 i 1812", "8 a 0.0.0.0", "9 s", "10 i 0" })
                lines.add("snmp " + Q + "3.1.4.1.1." + c.replaceFirst(" ", ".2." + i + " "));
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.75", lines).start()) {
            String got = radius(host(new AP530SecurityDriver()), "127.0.0.75");
            assertEquals(16, got.split(",").length, got);
            // The list ends at SSID 2.16, so the 17th SSID's rows are never read.
            assertTrue(got.endsWith(",2.16/1 10.0.0.16:1812 k,"), got);
        }
    }

    @Test
    void ap530SetAccessParamsWritesMemoryAfterEachSet() throws Exception {
        Map<String, Object> port = new HashMap<>(Map.of("portIndex", "2.4-2.5", "securityType", 3, "securityWpaPsk", "psk",
                "primaryRadiusInfo", Map.of("hostIP", "10.0.0.9", "secretKey", "new", "authPort", 1814), "webAuthState", 1,
                "webAuthLoginInfo", Map.of("webAuthLoginTitleText", "L"), "webAuthWelcomeInfo", Map.of("webAuthWelcomeTitleText", "W")));
        port.put("webAuthFailedInfo", Map.of("webAuthFailedTitleText", "F"));
        Map<String, Object> values = Map.of("portSsidInfo", List.of(port), "webAuthTempIpLeaseTime", 30,
                "webAuthGuestInfo", Map.of("webAuthGuestName", "guest", "webAuthGuestPassword", "pw"),
                "webAuthTempIpInfo", Map.of("webAuthTempIpStart", "10.1.0.0", "webAuthTempIpSubnetMask", "255.255.0.0"));
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.76", file("ap530.txt")).start()) {
            AP530SecurityDriver d = host(new AP530SecurityDriver());
            d.setAccessParams(dev("127.0.0.76"), values);
            // The received SETs form three groups of 5, 9 and 9 ordinary SETs, each followed by
            // one write memory.
            assertEquals("SSSSSW" + "SSSSSSSSSW" + "SSSSSSSSSW", sets(s), s.received().toString());
            // A sample: the temporary IP start, securityType 3 on SSID 2.5 (suffix ".2.5") and the
            // failed-page title F on SSID 2.4.
            assertTrue(s.received().containsAll(List.of("SET " + Q + "3.1.11.1.3.0 = 10.1.0.0", "SET " + Q + "3.1.3.1.1.2.2.5 = 3",
                    "SET " + Q + "3.1.11.2.1.17.2.4 = F")), s.received().toString());
            // Both SSIDs get the new primary, and 2.5 keeps its earlier secondary.
            assertEquals("2.4/1 10.0.0.9:1814 new,2.5/1 10.0.0.9:1814 new,2.5/2 10.0.0.6:1645 k6,", radius(d, "127.0.0.76"));
        }
    }

    @Test
    void ap530GroupConfig() throws Exception {
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.77", file("ap530.txt")).start()) {
            AP530SecurityDriver d = host(new AP530SecurityDriver());
            GroupConfigInfo g = d.getGroupConfigInfo(dev("127.0.0.77"));
            // Name, status, location and member list as the file gives them.
            assertEquals("lobby 1 3 [10.0.0.21, 10.0.0.22]", g.getName() + " " + g.getStatus() + " " + g.getLocation() + " " + g.getMembers());
            assertTrue(d.isGroupConfigEnabled(dev("127.0.0.77")));
        }
    }

    @Test
    void ap530GroupConfigDisabledOrMissing() throws Exception {
        List<String> off = new ArrayList<>(file("ap530.txt"));
        // Changing this row's value from 1 to 2 turns group configuration off in the file.
        off.replaceAll(line -> line.replace("7.1.0 i 1", "7.1.0 i 2"));
        // The second device at .79 has no rows at all.
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.78", off).start();
                DeviceStandIn none = new DeviceStandIn("127.0.0.79", List.of()).start()) {
            AP530SecurityDriver d = host(new AP530SecurityDriver());
            GroupConfigInfo g = d.getGroupConfigInfo(dev("127.0.0.78"));
            // The disabled group reports status 2 and no members.
            assertEquals("2 []", g.getStatus() + " " + g.getMembers());
            assertFalse(d.isGroupConfigEnabled(dev("127.0.0.78")));
            // With no group rows getGroupConfigInfo throws message 212, while isGroupConfigEnabled
            // below returns false rather than throwing.
            SecureAccessException e = assertThrows(SecureAccessException.class, () -> d.getGroupConfigInfo(dev("127.0.0.79")));
            assertEquals(getMessage(212), e.getMessage());
            assertFalse(d.isGroupConfigEnabled(dev("127.0.0.79")));
        }
    }

    @Test
    void ap530MacLockout() throws Exception {
        try (DeviceStandIn s = new DeviceStandIn("127.0.0.71", file("ap530.txt")).start()) {
            AP530SecurityDriver d = host(new AP530SecurityDriver());
            DevID id = dev("127.0.0.71");
            assertTrue(d.isMacLockoutSupported(id));
            assertTrue(d.lockoutMac(id, "001122-334455"));
            assertTrue(d.lockoutMac(id, new String[] { "0a0b0c-0d0e0f", "102030-405060" }));
            // Three MACs locked here plus aabbcc-ddeeff, which the file already holds.
            assertEquals(4, d.getLockedoutMacCount(id));
            // Lookup ignores case: the MAC was locked in lower case and is found in upper case.
            assertTrue(d.isMacLockedout(id, "0A0B0C-0D0E0F"));
            assertTrue(d.unLockMac(id, "001122-334455"));
            assertTrue(d.unLockMac(id, new String[] { "0a0b0c-0d0e0f", "102030-405060" }));
            // After all three are unlocked, only the MAC already in the file remains.
            assertArrayEquals(new String[] { "aabbcc-ddeeff" }, d.getMacsLockedout(id));
            assertFalse(d.isMacLockedout(id, "001122-334455"));
            // The index ends with the six bytes of 001122-334455 as decimals, 0.17.34.51.68.85.
            assertTrue(s.received().contains("SET " + Q + "3.1.4.3.1.2.6.0.17.34.51.68.85 = 4"), s.received().toString());
        }
    }
}
