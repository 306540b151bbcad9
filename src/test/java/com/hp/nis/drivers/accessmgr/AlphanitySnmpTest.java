/*
 * Calls AlphanitySecurityDriver over SNMP as the host does, against a DeviceStandIn that start()
 * puts in the device field and stop() closes after each test. Most tests load alphanity.txt from
 * the classpath, and the rest give a few lines of their own to model a device without DHCP
 * snooping, a read-only community or an unknown community. driver() returns a new, initialized
 * driver on each call, so only the device keeps state between calls. The received list holds the
 * SETs the device accepted, so reads never show there.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.PortSecurityInfo;
import com.hp.nis.doloader.DevID;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** AlphanitySecurityDriver over SNMP against the stand-in device, as the host calls it. */
class AlphanitySnmpTest {
    /**
     * Prefix of the SET that locks or unlocks a MAC; the six MAC bytes follow as decimals.
     */
    private static final String LOCK = "SET .1.3.6.1.2.1.17.7.1.3.1.1.4.4095.";
    /**
     * Set by start(); every test must call start(), or stop() throws on null.
     */
    private DeviceStandIn device;

    @AfterEach
    void stop() {
        device.close();
    }

    private DevID start(String address, List<String> lines) throws Exception {
        // With null lines the device loads alphanity.txt from the classpath, otherwise just the
        // given lines.
        device = (lines != null ? new DeviceStandIn(address, lines)
                : new DeviceStandIn(address, Paths.get(getClass().getResource("/alphanity.txt").toURI()))).start();
        return new DevID(InetAddress.getByName(address), null);
    }

    private static AlphanitySecurityDriver driver() {
        AlphanitySecurityDriver driver = new AlphanitySecurityDriver();
        driver.initialize(new PropertyDB());
        driver.setTracer(new Tracer("test"));
        return driver;
    }

    @Test
    void dhcpSnoopingIsReadAndSwitchedOff() throws Exception {
        DevID id = start("127.0.0.2", null);
        assertTrue(driver().isDHCPSnoopEnabled(id));
        driver().setDHCPSnoopStatus(id, false);
        // The device keeps the value it was set to, so the next read sees snooping off.
        assertFalse(driver().isDHCPSnoopEnabled(id));
        // Two reads and one write leave a single entry, because received holds only SETs.
        assertEquals(List.of("SET .1.3.6.1.4.1.11.2.14.11.5.1.34.1.1.1.1.0 = 2"), device.received());
    }

    @Test
    void macsAreLockedOutAndUnlocked() throws Exception {
        DevID id = start("127.0.0.2", null);
        assertTrue(driver().lockoutMac(id, "001122-334455"));
        assertTrue(driver().isMacLockedout(id, "001122-334455"));
        assertTrue(driver().unLockMac(id, new String[] { "001122-334455", "000a0b-0c0d0e" }));
        assertTrue(driver().unLockMac(id, "00aabb-ccdd01"));
        assertEquals(0, driver().getLockedoutMacCount(id));
        assertTrue(driver().lockoutMac(id, new String[] { "000a0b-0c0d0e", "00aabb-ccdd01" }));
        // 001122-334455 becomes 0.17.34.51.68.85; locking writes 3 and unlocking writes 2, and the
        // array unlock sends one SET per MAC in array order.
        assertEquals(List.of(LOCK + "0.17.34.51.68.85.0 = 3", LOCK + "0.17.34.51.68.85.0 = 2",
                LOCK + "0.10.11.12.13.14.0 = 2", LOCK + "0.170.187.204.221.1.0 = 2", LOCK + "0.10.11.12.13.14.0 = 3",
                LOCK + "0.170.187.204.221.1.0 = 3"), device.received());
    }

    @Test
    void lockedOutMacsAreListed() throws Exception {
        DevID id = start("127.0.0.2", null);
        AlphanitySecurityDriver driver = driver();
        assertTrue(driver.isMacLockoutSupported(id));
        // Both MACs are already locked in the file.
        assertArrayEquals(new String[] { "000a0b-0c0d0e", "00aabb-ccdd01" }, driver.getMacsLockedout(id));
        assertEquals(2, driver.getLockedoutMacCount(id));
        // Lookup ignores case.
        assertTrue(driver.isMacLockedout(id, "00AABB-CCDD01"));
        assertFalse(driver.isMacLockedout(id, "001122-334455"));
    }

    @Test
    void portSecurityIsRead() throws Exception {
        PortSecurityInfo info = driver().getPortSecurityInfo(start("127.0.0.2", null), 1);
        // Port index, address limit, learn mode, alarm flag and intrusion flag in that order.
        assertEquals(List.of(1, 2, 4, 1, 2), List.of(info.getPortIndex(), info.getAddressLimit(), info.getLearnMode(),
                info.getAlarmEnable(), info.getIntrusionFlag()));
        // port 10's address is outside port 1's subtree
        assertArrayEquals(new String[] { "001122-aabbcc" }, info.getConfiguredMacAddresses());
    }

    @Test
    void onlyEthernetPortsAreListed() throws Exception {
        // Port 3 is missing from the result.
        assertArrayEquals(new int[] { 1, 2, 4 }, driver().getDevicePhysicalPorts(start("127.0.0.2", null)));
    }

    @Test
    void deviceWithoutDhcpSnoopingHasNoSupport() throws Exception {
        // A device with one unrelated row and no DHCP snooping data.
        DevID id = start("127.0.0.21", List.of("snmp .1.3.6.1.2.1.1.5.0 s switch"));
        Exception e = assertThrows(Exception.class, () -> driver().isDHCPSnoopEnabled(id));
        // The message names the device address.
        assertEquals("No Support for DHCPSnooping on 127.0.0.21", e.getMessage());
    }

    @Test
    void setsRefusedByTheDeviceFail() throws Exception {
        // The read-only private community makes the device refuse every SET.
        DevID id = start("127.0.0.22", List.of("community public", "community private ro"));
        // A refused lockout returns false, while the refused DHCP snooping SET below throws.
        assertFalse(driver().lockoutMac(id, "001122-334455"));
        assertThrows(Exception.class, () -> driver().setDHCPSnoopStatus(id, false));
        // Refused SETs are not recorded.
        assertEquals(List.of(), device.received());
    }

    @Test
    void wrongCommunityTimesOutQuickly() throws Exception {
        // Only the "secret" community is answered, so the driver's requests get no reply.
        DevID id = start("127.0.0.23", List.of("community secret"));
        // The five-second bound makes the test fail if the driver's retries take longer than that
        // before it gives up.
        IOException e = assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> assertThrows(IOException.class, () -> driver().getDevicePhysicalPorts(id)));
        assertTrue(e.getMessage().startsWith("SNMP TimeOut"), e.getMessage());
    }
}
