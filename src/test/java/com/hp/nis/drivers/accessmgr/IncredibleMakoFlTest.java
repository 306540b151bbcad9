/*
 * Drives the Incredible and MakoFl drivers against a DeviceStandIn loaded with
 * incredible-switch.txt and compares the results as text. Each test uses its own loopback address.
 * Read tests flatten the returned port maps with dump. Setting tests compare the exact lines the
 * device received, from login through "write memory" and logout. Error tests check the codes and
 * texts of the SecureAccessException. A driver must go through host, which initializes it and sets
 * a tracer, before any device call.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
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
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** SecurityIncredibleCliDriver, SecurityIncredibleDriver, SecurityMakoFlCliDriver. */
class IncredibleMakoFlTest {
    /**
     * Shared prefixes of the expected 802.1X dumps. PORT5 stops after "status " and PORT7 after
     * "MAC ", because the CLI and SNMP drivers report different session statuses and times, and a
     * different MAC on port 7.
     */
    private static final String PORT5 = "port 5 (index -1) type 1: status 1, vlan 20, auth vlan 0, unauth vlan 0, "
            + "clients 0/0, QoS 3, rate limit 0, ACL false\n    user alice, MAC 001122-334455, status ";
    private static final String PORT7 = "port 7 (index -1) type 1: status 3, vlan 1, auth vlan 0, unauth vlan 0, "
            + "clients 0/0, QoS -3, rate limit 0, ACL true [deny in ip from any to 10.1.1.1]\n    user bob, MAC ";

    private static List<String> deviceFile() throws Exception {
        // The file is read fresh on each call, so every test builds its device from its own list.
        return new ArrayList<String>(Files.readAllLines(Paths.get("src/test/resources/incredible-switch.txt")));
    }

    private static DevID devId(String address) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(address), null);
        // The third and fourth values are the login the device checks; the received log shows it
        // as "LOGIN mgr".
        devId.setCliParameters("", "", "mgr", "PASSWORD_PLACEHOLDER", "");
        devId.setCliTimeout(1000);
        return devId;
    }

    /**
     * Returns the same driver, typed as given, so a test can create, set up and call a driver in
     * one expression.
     */
    private static <T extends SecurityCommonBaseCliDriver> T host(T driver) {
        driver.initialize(new PropertyDB());
        driver.setTracer(new Tracer("test"));
        return driver;
    }

    /** Every PortAuthInfo of a result, ports in name order. */
    private static String dump(Map<?, ?> ports) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts only the outer port keys. Each inner map is cast to Map and its values
        // are printed with toString, one per line.
        for (Object inner : new TreeMap<Object, Object>(ports).values())
            for (Object info : ((Map<?, ?>) inner).values())
                sb.append(info).append('\n');
        return sb.toString();
    }

    @Test
    void authenticatorPortsAndSessions() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.61", deviceFile()).start()) {
            // Through the CLI driver, port 5's session is "open" and port 7's is "closed" with MAC
            // 00aabb-ccddee.
            HashMap ports = host(new SecurityIncredibleCliDriver()).get8021xAuthPortInfo(devId("127.0.0.61"));
            assertEquals(PORT5 + "open, time 3600, QoS 3, rate limit 0\n"
                    + PORT7 + "00aabb-ccddee, status closed, time 45, QoS -3, rate limit 0\n", dump(ports));
        }
    }

    /** 802.1X sessions, with the ACL of port 7 fetched before the session closes. */
    @Test
    void sessionsBySnmp() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.62", deviceFile()).start()) {
            // The same file read through SecurityIncredibleDriver gives "authenticated" and
            // "authenticating" for the two sessions, and 000abb-ccddee as port 7's MAC.
            HashMap ports = host(new SecurityIncredibleDriver()).get8021xAuthPortInfo(devId("127.0.0.62"));
            assertEquals(PORT5 + "authenticated, time 3600, QoS 3, rate limit 0\n"
                    + PORT7 + "000abb-ccddee, status authenticating, time 45, QoS -3, rate limit 0\n", dump(ports));
        }
    }

    private static String macAndWeb(SecurityCommonCliDriver driver, String address) throws Exception {
        // Maps the port description "9" to index 9 before any read, which is why port 9 shows
        // "(index 9)" in the expected dump while ports 5 and 6 keep -1.
        HashMap<String, Integer> index = new HashMap<String, Integer>();
        index.put("9", 9);
        driver.setPortIndexDescrMap(index);
        HashMap ports = driver.getMacAuthPortInfo(devId(address), new HashMap());
        // The mac-based result is passed in as the starting map, so the dump holds both the
        // mac-based and web-based ports.
        return dump(driver.getWebAuthPortInfo(devId(address), ports));
    }

    private static String session(String user, String mac, String status, String time) {
        // Mac and web sessions always print QoS -1 and rate limit -1 here; only user, MAC, status
        // and time vary.
        return "    user " + user + ", MAC " + mac + ", status " + status + ", time " + time + ", QoS -1, rate limit -1\n";
    }

    /** The mac-based and web-based ports of both drivers; mac users are the MAC (Incredible) or "" (MakoFl). */
    private static String macAndWebResult(boolean macIsUser, String acl6) {
        // Ports 5 and 6 are type 2 (mac-based) and port 9 is type 3 (web-based). acl6 is the only
        // port-level text that differs between the two drivers.
        String[] macs = { "001122-334455", "001122-334466", "00aabb-ccddee" };
        String[] users = macIsUser ? macs : new String[] { "", "", "" };
        return "port 5 (index -1) type 2: status 0, vlan 20, auth vlan 20, unauth vlan 98, clients 2/0, QoS 0, "
                + "rate limit 0, ACL false\n" + session(users[0], macs[0], "authenticated", "300")
                + session(users[1], macs[1], "authenticated", "30")
                + "port 6 (index -1) type 2: status 0, vlan 99, auth vlan 21, unauth vlan 99, clients 1/0, QoS 0, "
                + "rate limit 0, ACL " + acl6 + "\n" + session(users[2], macs[2], "authenticating", "7200")
                + "port 9 (index 9) type 3: status 0, vlan 30, auth vlan 30, unauth vlan 97, clients 2/0, QoS 0, "
                + "rate limit 0, ACL false\n" + session("carol", "001122-778899", "authenticated", "3720")
                + session("dave", "001122-7788aa", "authenticated", "45");
    }

    /** Web and mac sessions through SecurityIncredibleDriver: a time after "5 mins" stays in seconds, a web time by getmib (port index 9). */
    @Test
    void incredibleMacAndWebClients() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.63", deviceFile()).start()) {
            // For the Incredible driver each mac user name equals its MAC, and port 6 carries a
            // permit ACL.
            assertEquals(macAndWebResult(true, "true [permit in ip from any to 10.2.2.2]"),
                    macAndWeb(host(new SecurityIncredibleDriver()), "127.0.0.63"));
        }
    }

    @Test
    void makoFlMacAndWebClients() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.64", deviceFile()).start()) {
            // For MakoFl the mac sessions have empty user names and port 6 has no ACL.
            assertEquals(macAndWebResult(false, "false"), macAndWeb(host(new SecurityMakoFlCliDriver()), "127.0.0.64"));
        }
    }

    @Test
    void macBasedNotSupported() throws Exception {
        // A minimal script: the accepted login, then the single command and the device's reply,
        // closed by ".".
        List<String> lines = Arrays.asList("login mgr PASSWORD_PLACEHOLDER", "cli show port-access mac-based",
                "Invalid input: mac-based", ".");
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.68", lines).start()) {
            HashMap given = new HashMap();
            given.put("1", new HashMap());
            // When the device rejects mac-based, the driver returns the very map it was given,
            // still holding only port "1".
            HashMap ports = host(new SecurityMakoFlCliDriver()).getMacAuthPortInfo(devId("127.0.0.68"), given);
            assertSame(given, ports);
            assertEquals("[1]", ports.keySet().toString());
            // The fourth received line is the logout, so the driver still ends its session after
            // the rejected command.
            assertEquals("CLI logout", device.received().get(3));
        }
    }

    private static HashMap<String, Object> entry(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Takes alternating key/value arguments. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static HashMap<String, Object> settings() {
        // Coded values map to command words, as SENT shows. addrFormat 3 becomes "addr-format
        // multi-dash", 802_1xAuthProtocol 3 becomes "eap-radius", authControl 3 becomes "control
        // auto" and wakeOnLan 2 becomes "controlled-direction both".
        HashMap<String, Object> values = entry("activateAuthenticator", true, "addrFormat", 3,
                "enableAccounting", true, "802_1xAuthProtocol", 3);
        // One port of each auth type (1, 2, 3), each with one extra setting, plus a single RADIUS
        // server.
        values.put("portSsidInfo", Arrays.asList(
                entry("portAuthType", 1, "portDescr", "A7", "activateAuthenticatorPort", true, "authVlanID", 20,
                        "authControl", 3, "wakeOnLan", 2),
                entry("portAuthType", 2, "portDescr", "5", "activateMacAuthPort", true, "addrLimit", 4),
                entry("portAuthType", 3, "portDescr", "9", "activateWebAuthPort", true, "redirectUrl", "http://x")));
        values.put("radiusInfo", Arrays.asList(entry("deadTime", 5, "hostIP", "10.0.0.9", "secretKey", "k9",
                "authPort", 1812)));
        return values;
    }

    /**
     * Order: login and config, then the port commands in list order, then the RADIUS commands,
     * then the global switches, and finally "write memory" and logout.
     */
    private static final List<String> SENT = Arrays.asList("LOGIN mgr", "CLI config",
            "CLI aaa port-access authenticator A7", "CLI aaa port-access authenticator A7 auth-vid 20",
            "CLI aaa port-access authenticator A7 control auto",
            "CLI aaa port-access authenticator A7 controlled-direction both", "CLI aaa port-access A7 controlled-direction both",
            "CLI aaa port-access mac-based 5", "CLI aaa port-access mac-based 5 addr-limit 4",
            "CLI aaa port-access web-based 9", "CLI aaa port-access web-based 9 redirect-url http://x",
            "CLI radius-server dead-time 5", "CLI radius-server host 10.0.0.9", "CLI radius-server host 10.0.0.9 key k9",
            "CLI radius-server host 10.0.0.9 auth-port 1812", "CLI aaa port-access authenticator active",
            "CLI aaa port-access mac-based addr-format multi-dash", "CLI aaa accounting network start-stop radius",
            "CLI aaa authentication port-access eap-radius", "CLI write memory", "CLI logout");

    /** Settings by CLI, with the controlled direction sent again without "authenticator" after "Invalid input". */
    @Test
    void incredibleSetAccessParams() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.65", deviceFile()).start()) {
            host(new SecurityIncredibleCliDriver()).setAccessParams(devId("127.0.0.65"), settings());
            assertEquals(SENT, device.received());
        }
    }

    @Test
    void makoFlSetAccessParams() throws Exception {
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.66", deviceFile()).start()) {
            // MakoFl must send exactly the same lines as the Incredible CLI driver for the same
            // settings.
            host(new SecurityMakoFlCliDriver()).setAccessParams(devId("127.0.0.66"), settings());
            assertEquals(SENT, device.received());
        }
    }

    /** Missing portDescr, a false Boolean, addrFormat 9, a rejected command and a key without a host. */
    @Test
    void setAccessParamsMistakes() throws Exception {
        // addrFormat 9 has no matching format, and the RADIUS entry has a key but no hostIP.
        HashMap<String, Object> values = entry("addrFormat", 9, "radiusInfo", Arrays.asList(entry("secretKey", "k")));
        // The first port has no portDescr, the second asks for mac-based with false, and the third
        // asks for VLAN 4095, which the device answers with "Invalid input".
        values.put("portSsidInfo", Arrays.asList(entry("portAuthType", 1, "activateAuthenticatorPort", true),
                entry("portAuthType", 2, "portDescr", "5", "activateMacAuthPort", false),
                entry("portAuthType", 1, "portDescr", "A7", "authVlanID", 4095)));
        try (DeviceStandIn device = new DeviceStandIn("127.0.0.67", deviceFile()).start()) {
            // Both drivers run against one device, so the received log grows across the loop.
            for (SecurityCommonCliDriver driver : new SecurityCommonCliDriver[] { new SecurityIncredibleCliDriver(),
                    new SecurityMakoFlCliDriver() }) {
                SecureAccessException e = assertThrows(SecureAccessException.class,
                        () -> host(driver).setAccessParams(devId("127.0.0.67"), values));
                // The errors are collected rather than stopping the run. They come in processing
                // order: the three ports, then RADIUS (10), then the address format. Only the
                // rejected VLAN gets code 16.
                assertEquals("[21, 21, 16, 10, 21]", Arrays.toString(e.getErrorCodes()));
                assertEquals(Arrays.asList("Missing or invalid port name for 802.1X authentication",
                        "Failed to enable MAC-based authentication on the port - port 5 , value false",
                        "Failed to set the authorized VLAN for 802.1X authentication - port: A7 , value: 4095, "
                                + "error message: Invalid input: 4095",
                        "RADIUS server key or ports given without a server address",
                        "Failed to set the MAC address format- value 9"), Arrays.asList(e.getErrorTexts()));
            }
            assertEquals(Arrays.asList("LOGIN mgr", "CLI config", "CLI aaa port-access authenticator A7 auth-vid 4095",
                    "CLI write memory", "CLI logout"), device.received().subList(5, 10));
        }
    }
}
