/*
 * Runs SecurityAlphaDriver against a DeviceStandIn loaded from alpha-snmp.txt. Read tests compare
 * the toString text of the DevSecInfo, the auth info array and the sorted port maps. The setting
 * test checks both the collected errors and the CLI commands, in the order sent. The last test
 * uses a two-line inline script. It shows that a device answering to another community times out
 * until the DevID is given that community, and that objects the device lacks leave default values.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import standin.DeviceStandIn;

/** SecurityAlphaDriver against the stand-in holding src/test/resources/alpha-snmp.txt. */
class SecurityAlphaDriverTest {

    private static DeviceStandIn device(String addr) throws Exception {
        // Uses the DeviceStandIn constructor that takes the script as a file Path rather than as a
        // list of lines.
        return new DeviceStandIn(addr, Paths.get("src/test/resources/alpha-snmp.txt")).start();
    }

    private static DevID devId(String addr) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(addr), null);
        devId.setCliParameters("manager", "manager", "manager", "manager", "");
        devId.setCliTimeout(2000);
        return devId;
    }

    private static SecurityAlphaDriver driver() {
        SecurityAlphaDriver d = new SecurityAlphaDriver();
        d.initialize(new PropertyDB());
        d.setTracer(AccessMgrLoggerService.getSecurityLogger());
        return d;
    }

    /** The port map sorted: one line per port name and auth type. */
    private static String show(Map<?, ?> ports) {
        StringBuilder sb = new StringBuilder();
        // Both the port names and each port's auth types are sorted, and every entry prints as
        // "name/type info". For example, "2/2" is port 2's type-2 entry.
        new TreeMap<Object, Object>(ports).forEach((name, types) -> new TreeMap<Object, Object>((Map<?, ?>) types)
                .forEach((type, info) -> sb.append(name).append('/').append(type).append(' ').append(info).append('\n')));
        return sb.toString();
    }

    /**
     * Expected 802.1X part of the port map. Port 1 has one session and a two-rule ACL that spans a
     * newline; port 2 has no sessions and -3 for QoS and rate. It is reused as a prefix once mac
     * and web data have been added.
     */
    private static final String DOT1X = "1/1 port 1 (index 1) type 1: status 1, vlan 30, auth vlan 100, unauth vlan 200,"
            + " clients 1/0, QoS 6, rate limit 50, ACL true [permit in ip from any to 192.0.2.0/24\ndeny in ip from any to any]\n"
            + "    user alice, MAC 00:11:22:33:44:55, status authenticated, time 123, QoS 5, rate limit 10\n"
            + "2/1 port 2 (index 2) type 1: status 2, vlan 20, auth vlan 0, unauth vlan 201, clients 0/1, QoS -3,"
            + " rate limit -3, ACL false\n";

    @Test
    void showConfiguration() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.111")) {
            DevSecInfo info = driver().showConfiguration(devId("127.0.0.111"));
            // Each RADIUS server line shows an empty key even though a shared key is set.
            assertEquals("Device 127.0.0.111\n  operator password set: false\n  manager password set: true\n"
                    + "  RADIUS timeout 5, retransmit 3, key radkey\n"
                    + "    RADIUS 192.0.2.10 auth 1812 acct 1813 key \n    RADIUS 192.0.2.11 auth 1645 acct 1646 key \n"
                    + "  TACACS timeout 7, key tackey\n    TACACS 192.0.2.20 opens 4 closes 3 aborts 1 errors 2 in 20 out 21\n",
                    info.toString());
        }
    }

    @Test
    void getAuthInfo() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.112")) {
            // Seven access entries, each with a login pair and an enable pair.
            assertEquals("[access 1: login 1/7, enable 1/7, access 2: login 3/7, enable 3/1, access 3: login 3/7, enable 1/1,"
                    + " access 4: login 1/1, enable 1/1, access 5: login 4/7, enable 4/7, access 6: login 5/1, enable 1/1,"
                    + " access 7: login 1/1, enable 3/7]", Arrays.toString(driver().getAuthInfo(devId("127.0.0.112"))));
        }
    }

    @Test
    void get8021xAuthPortInfo() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.113")) {
            assertEquals(DOT1X, show(driver().get8021xAuthPortInfo(devId("127.0.0.113"))));
        }
    }

    @Test
    void macAndWebAuthAfter8021xPortInfo() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.114")) {
            SecurityAlphaDriver d = driver();
            DevID devId = devId("127.0.0.114");
            // The 802.1X map is passed into the mac call and that result into the web call. The
            // final map keeps the 802.1X entries and gains port 2 type 2 beside port 2 type 1,
            // plus port 4 type 3.
            HashMap<?, ?> dot1x = d.get8021xAuthPortInfo(devId);
            Map<?, ?> all = d.getWebAuthPortInfo(devId, d.getMacAuthPortInfo(devId, dot1x));
            assertEquals(DOT1X + "2/2 port 2 (index 2) type 2: status 1, vlan 40, auth vlan 40, unauth vlan 41,"
                    + " clients 1/0, QoS 1, rate limit 25, ACL false\n"
                    + "    user 00:aa:bb:cc:dd:ee, MAC 00:aa:bb:cc:dd:ee, status authenticated, time 4200, QoS -1, rate limit -1\n"
                    + "4/3 port 4 (index 4) type 3: status 2, vlan 50, auth vlan 50, unauth vlan 51, clients 0/1, QoS 3,"
                    + " rate limit -3, ACL false\n"
                    + "    user bob, MAC 0a:0b:0c:0d:0e:0f, status authenticating, time 600, QoS -1, rate limit -1\n", show(all));
        }
    }

    @Test
    void setAccessParamsByCli() throws Exception {
        // The device rejects authVlanID 5000. The portDescr " 4 " is sent trimmed as "4", timeout
        // 5 becomes "radius-server timeout 5" and addrFormat 4 becomes "multi-colon".
        // enableAccounting false adds an error and sends no accounting command.
        Map<String, Object> values = Map.of(
                "portSsidInfo", List.of(
                        Map.of("portAuthType", 1, "portDescr", "1", "activateAuthenticatorPort", true, "authVlanID", 5000,
                                "authControl", 3),
                        Map.of("portAuthType", 2, "portDescr", "2", "activateMacAuthPort", true, "addrLimit", 4),
                        Map.of("portAuthType", 3, "portDescr", " 4 ", "activateWebAuthPort", true, "redirectUrl",
                                "http://192.0.2.1/")),
                "radiusInfo", List.of(Map.of("timeout", 5, "hostIP", "192.0.2.10", "secretKey", "k1", "authPort", 1812)),
                "activateAuthenticator", true, "enableAccounting", false, "addrFormat", 4);
        try (DeviceStandIn dev = device("127.0.0.115")) {
            SecureAccessException e = assertThrows(SecureAccessException.class,
                    () -> driver().setAccessParams(devId("127.0.0.115"), values));
            // Code 16 for the rejected VLAN, then 21 for accounting, in that order.
            assertArrayEquals(new int[] { 16, 21 }, e.getErrorCodes());
            assertEquals("Failed to set the authorized VLAN for 802.1X authentication - port: 1 , value: 5000, error message:"
                    + " Invalid input: 5000\nFailed to enable network accounting value false", e.getErrorMessage());
            // Keeps only CLI lines, drops the repeated "CLI config", and later cuts the
            // four-character "CLI " prefix from each.
            List<String> sent = dev.received().stream().filter(l -> l.startsWith("CLI ") && !l.equals("CLI config"))
                    .collect(Collectors.toList());
            assertEquals(List.of("aaa port-access authenticator 1", "aaa port-access authenticator 1 auth-vid 5000",
                    "aaa port-access authenticator 1 control auto", "aaa port-access mac-based 2",
                    "aaa port-access mac-based 2 addr-limit 4", "aaa port-access web-based 4",
                    "aaa port-access web-based 4 redirect-url http://192.0.2.1/", "radius-server timeout 5",
                    "radius-server host 192.0.2.10", "radius-server host 192.0.2.10 key k1",
                    "radius-server host 192.0.2.10 auth-port 1812", "aaa port-access authenticator active",
                    "aaa port-access mac-based addr-format multi-colon", "write memory", "logout"),
                    sent.stream().map(l -> l.substring(4)).collect(Collectors.toList()));
        }
    }

    /** A device that does not answer (wrong community) and objects it does not hold. */
    @Test
    void showRadiusTimeoutAndMissingObjects() throws Exception {
        // The device answers only to the community "other" and holds a single integer object.
        List<String> lines = List.of("community other", "snmp .1.3.6.1.4.1.11.2.14.11.5.1.16.6.2.0 i 5");
        try (DeviceStandIn dev = new DeviceStandIn("127.0.0.116", lines).start()) {
            DevID devId = devId("127.0.0.116");
            SecureAccessException e = assertThrows(SecureAccessException.class,
                    () -> driver().showRadius(devId, new DevSecInfo()));
            // With the DevID's default read community the device stays silent, and showRadius
            // reports a timeout.
            assertEquals("\t showRadius: SNMP TimeOut ", e.getErrorMessage());
            devId.setSnmpReadCommName("other");
            // Once the community matches, the one object's value 5 comes back as the timeout.
            // Retransmit, key and server list stay at 0, "" and empty.
            DevSecInfo info = driver().showRadius(devId, new DevSecInfo());
            assertEquals(List.of(5, 0, "", 0), List.of(info.getRadiusTimeout(), info.getRadiusRetransAttempts(),
                    info.getRadiusEncKey(), info.getRadiusInfoList().length));
        }
    }
}
