/*
 * Runs the 3Com and H3C access-manager drivers against a DeviceStandIn loaded from h3c.txt, each
 * test on its own loopback address so runs never share a device. Every driver is prepared by
 * host() before use, and the CLI credentials come from devId(). Assertions compare each port's
 * info string, fetched through port(), and the exact list of commands the device received. That
 * list shows how the two drivers differ in login, paging and per-port session queries.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** 802.1X ports by SNMP with sessions by CLI, and physical ports, of the 3Com and H3C drivers. */
class A3ComH3CTest {
    /**
     * Each expected port string starts with a prefix holding the port name and index, then the
     * status and VLAN, then TAIL, then the client counts and, for a port with a session, a user
     * line such as BOB.
     */
    private static final String PORT1 = "port GigabitEthernet1/0/1 (index 1) type 1: ";
    private static final String PORT2 = "port GigabitEthernet1/0/2 (index 2) type 1: ";
    private static final String TAIL = ", auth vlan 0, unauth vlan 0, clients ";
    private static final String BOB = "\n    user bob@system, MAC 0012-3456-0002, status authenticated, time 307, "
            + "QoS 0, rate limit 0";

    /**
     * Reads the file afresh on each call, so a test that edits the returned lines never changes
     * what another test loads.
     */
    private static List<String> deviceFile() throws Exception {
        return Files.readAllLines(Paths.get("src/test/resources/h3c.txt"));
    }

    /**
     * The same user and password are set for both CLI levels, so a wrong password fails the login
     * whichever level the driver uses.
     */
    private static DevID devId(String address, String password) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(address), null);
        devId.setCliParameters("admin", password, "admin", password, "");
        devId.setCliTimeout(1000);
        return devId;
    }

    /**
     * Drivers must be initialized and given a tracer before any job; returning T keeps the
     * concrete driver type for the call that follows.
     */
    private static <T extends AbstractAccessMgrDriver> T host(T driver) {
        driver.initialize(new PropertyDB());
        driver.setTracer(new Tracer("test"));
        return driver;
    }

    /**
     * The result maps an interface name to an inner map, and the port info sits under the Integer
     * key 1 there; a missing name throws NullPointerException and fails the test.
     */
    private static String port(Map result, String name) {
        return ((Map) result.get(name)).get(1).toString();
    }

    /** Port 1's session is the second connection listed, port 2's the first. */
    @Test
    void a3ComSessions() throws Exception {
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.91", deviceFile()).start()) {
            Map result = host(new a3ComAccessManagerDriver()).get8021xAuthPortInfo(devId("127.0.0.91", "<password>"));
            // Both ports are enabled on the subtree the 3Com driver reads, so two entries come
            // back.
            assertEquals(2, result.size());
            assertEquals(PORT1 + "status 1, vlan 20" + TAIL + "1/0, QoS 5, rate limit 0, ACL false\n    user "
                    + "alice@system, MAC 0012-3456-0001, status authenticated, time 3723, QoS 0, rate limit 0",
                    port(result, "GigabitEthernet1/0/1"));
            assertEquals(PORT2 + "status 1, vlan 30" + TAIL + "1/0, QoS -3, rate limit 0, ACL false" + BOB,
                    port(result, "GigabitEthernet1/0/2"));
            // Each port's lookup lists the connections and then queries ucibindex 7 and 9, so the
            // same three commands appear once per port.
            String q = "CLI display connection ucibindex ";
            // The 3Com login checks the users, sets screen-length 0 on vty 1, and after both port
            // lookups restores paging with "undo  screen-length" (two spaces, as sent) before the
            // final two quits.
            assertEquals(Arrays.asList("LOGIN admin", "CLI system-view", "CLI display users", "CLI user-interface vty 1",
                    "CLI screen-length 0", "CLI quit", "CLI display dot1x sessions interface GigabitEthernet 1/0/1",
                    "CLI display connection", q + 7, q + 9, "CLI display dot1x sessions interface GigabitEthernet 1/0/2",
                    "CLI display connection", q + 7, q + 9, "CLI user-interface vty 1", "CLI undo  screen-length",
                    "CLI quit", "CLI quit"), dev.received());
        }
    }

    /** Only port 2 is enabled on the H3C subtree; H3C's login leaves paging alone. */
    @Test
    void h3cSessions() throws Exception {
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.92", deviceFile()).start()) {
            Map result = host(new H3CAccessManagerDriver()).get8021xAuthPortInfo(devId("127.0.0.92", "<password>"));
            // Only port 2 is enabled on the H3C subtree, so one entry comes back.
            assertEquals(1, result.size());
            assertEquals(PORT2 + "status 1, vlan 30" + TAIL + "1/0, QoS -3, rate limit 0, ACL false" + BOB,
                    port(result, "GigabitEthernet1/0/2"));
            // Unlike 3Com there is no display users or paging step, and a single quit ends the
            // session.
            assertEquals(Arrays.asList("LOGIN admin", "CLI system-view",
                    "CLI display dot1x sessions interface GigabitEthernet 1/0/2", "CLI display connection",
                    "CLI display connection ucibindex 7", "CLI display connection ucibindex 9", "CLI quit"),
                    dev.received());
        }
    }

    @Test
    void physicalPorts() throws Exception {
        // Both drivers read the same file and must report the same three port numbers; the one
        // devId serves both calls.
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.93", deviceFile()).start()) {
            DevID devId = devId("127.0.0.93", "<password>");
            int[] expected = { 1, 2, 3 };
            assertArrayEquals(expected, host(new a3ComAccessManagerDriver()).getDevicePhysicalPorts(devId));
            assertArrayEquals(expected, host(new H3CAccessManagerDriver()).getDevicePhysicalPorts(devId));
        }
    }

    /** A port without a session, then a refused CLI login: the SNMP data is returned all the same. */
    @Test
    void portWithoutSessionAndFailedLogin() throws Exception {
        List<String> lines = deviceFile();
        // Renames the port 2 session command so the device has no reply for it; indexOf returns -1
        // if that exact line is absent, and set then throws.
        lines.set(lines.indexOf("cli display dot1x sessions interface GigabitEthernet 1/0/2"), "cli unused");
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.94", lines).start()) {
            // The H3C run logs in but finds no session on port 2, so that port reports status 2,
            // VLAN 11 and 0/0 clients with no user line.
            Map result = host(new H3CAccessManagerDriver()).get8021xAuthPortInfo(devId("127.0.0.94", "<password>"));
            assertEquals(PORT2 + "status 2, vlan 11" + TAIL + "0/0, QoS -3, rate limit 0, ACL false",
                    port(result, "GigabitEthernet1/0/2"));
            // With the wrong password the 3Com CLI login is refused, yet both ports still come
            // back from SNMP with status 0 and 0/0 clients.
            result = host(new a3ComAccessManagerDriver()).get8021xAuthPortInfo(devId("127.0.0.94", "wrong"));
            assertEquals(PORT1 + "status 0, vlan 10" + TAIL + "0/0, QoS 5, rate limit 0, ACL false",
                    port(result, "GigabitEthernet1/0/1"));
            assertEquals(PORT2 + "status 0, vlan 11" + TAIL + "0/0, QoS -3, rate limit 0, ACL false",
                    port(result, "GigabitEthernet1/0/2"));
            // The refused login adds nothing to the received list, so only the H3C session's four
            // entries are there.
            assertEquals(Arrays.asList("LOGIN admin", "CLI system-view",
                    "CLI display dot1x sessions interface GigabitEthernet 1/0/2", "CLI quit"), dev.received());
        }
    }
}
