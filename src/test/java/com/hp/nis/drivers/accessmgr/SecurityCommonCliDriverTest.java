/*
 * Tests the CLI drivers that read 802.1X state, using a DeviceStandIn built from dot1x-switch.txt
 * plus extra script text for each test. read flattens each port's type-1 PortAuthInfo and its
 * sessions into one line, so several driver families can be compared on the same device. table
 * builds an authenticator reply with a chosen column layout, and layoutsByColumnCount shows how
 * each layout sets status, VLANs and QoS. The final test checks that setAccessParams still sends
 * the remaining commands after failures, and that it collects every error in order.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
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
import java.util.Vector;

import org.junit.jupiter.api.Test;
import standin.DeviceStandIn;

/** 802.1X ports and sessions by CLI, and setAccessParams, against dot1x-switch.txt. */
class SecurityCommonCliDriverTest {
    /**
     * Expected line for port 2 in the default file: status 2, VLAN 20, QoS and rate -3, and one
     * deny rule.
     */
    static final String ACL = "2 3 vlan 20 0/0 qos -3 rate -3 acl true deny in ip from any to 10.1.1.1";
    /**
     * Port 1's two sessions. Both have QoS 5 and rate 100, and each has its own MAC.
     */
    static final String SESSIONS1 = " [alice 00:0a:0b:0c:0d:01 open 360 5 100] [carol 00:0a:0b:0c:0d:03 open 60 5 100]";
    static final String BOB = " [bob 00:0a:0b:0c:0d:02 auth 12 -3 -3]";

    /** The stand-in with switch.txt, each extra text adding or replacing lines. */
    static DeviceStandIn device(String addr, String... extra) throws Exception {
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("src/test/resources/dot1x-switch.txt")));
        // Each extra text may hold several script lines and is appended after the file's lines.
        for (String e : extra)
            lines.addAll(Arrays.asList(e.split("\n")));
        return new DeviceStandIn(addr, lines).start();
    }

    static DevID devId(String addr) throws Exception {
        DevID devId = new DevID(InetAddress.getByName(addr), null);
        devId.setCliParameters("user", "<password>", "user", "<password>", "");
        devId.setCliTimeout(2000);
        return devId;
    }

    static <T extends AccessManagerDriverIF> T host(T driver) {
        driver.initialize(new PropertyDB());
        driver.setTracer(AccessMgrLoggerService.getSecurityLogger());
        return driver;
    }

    /** One line a port: status, VLAN, auth/unauth VLAN, QoS, rate limit, ACL, then its sessions. */
    static String read(AccessManagerDriverIF driver, String addr) throws Exception {
        StringBuilder sb = new StringBuilder();
        Map<?, ?> result = host(driver).get8021xAuthPortInfo(devId(addr));
        for (Map.Entry<?, ?> e : new TreeMap<>(result).entrySet()) {
            // Takes only the entry under Integer key 1, the 802.1X type, from each port's inner
            // map.
            PortAuthInfo p = (PortAuthInfo) ((Map<?, ?>) e.getValue()).get(1);
            sb.append(e.getKey() + " " + p.getAuthStatus() + " vlan " + p.getVlanId() + " " + p.getAuthVlanId() + "/"
                    + p.getUnauthVlanId() + " qos " + p.getQos() + " rate " + p.getBandwidthLimit() + " acl " + p.hasAcl()
                    + (p.getAclString() == null ? "" : " " + p.getAclString().trim()));
            // A null session list counts as no sessions.
            for (SessionInfo s : p.getSessionInfoList() == null ? new SessionInfo[0] : p.getSessionInfoList())
                sb.append(" [" + s.getUserName() + " " + s.getMacAddress() + " " + s.getSessionStatus() + " "
                        + s.getTime() + " " + s.getQos() + " " + s.getBandwidthLimit() + "]");
            sb.append('\n');
        }
        return sb.toString();
    }

    static String table(String... lines) {
        // A command line, a blank line, the table rows and a closing "." line.
        return "cli show port-access authenticator\n\n" + String.join("\n", lines) + "\n.";
    }

    @Test
    void commonCliReadsPortsSessionsAndAcl() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.41")) {
            // SecurityMakoFlCliDriver must read these ports exactly as SecurityCommonCliDriver
            // does.
            for (AccessManagerDriverIF d : new AccessManagerDriverIF[] { new SecurityCommonCliDriver(), new SecurityMakoFlCliDriver() })
                assertEquals("1 1 vlan 10 0/0 qos 5 rate 100 acl false" + SESSIONS1 + "\n" + ACL + BOB + "\n", read(d, "127.0.0.41"));
            // SecurityCommonCliDriver throws for both mac-based and web-based reads instead of
            // returning a map.
            assertEquals("Device does not support mac-based authentication", assertThrows(Exception.class,
                    () -> host(new SecurityCommonCliDriver()).getMacAuthPortInfo(devId("127.0.0.41"), new HashMap())).getMessage());
            assertEquals("Device does not support web-based authentication", assertThrows(Exception.class,
                    () -> host(new SecurityCommonCliDriver()).getWebAuthPortInfo(devId("127.0.0.41"), new HashMap())).getMessage());
        }
    }

    @Test
    void portAuthenticatorTakesEachMacFromItsPortsStatisticsRow() throws Exception {
        // In the statistics table, port 2's row comes before port 1's.
        String stats = "cli show port-access authenticator statistics\n\n  Port  MAC Address        Frames In\n"
                + "  ----- ------------------ --------\n  2     00:0a:0b:0c:0d:02  7\n  1     00:0a:0b:0c:0d:01  120\n.";
        try (DeviceStandIn dev = device("127.0.0.42", stats)) {
            // With the PortAuthenticator driver, the second session on port 1 takes port 1's
            // statistics MAC (…:01) instead of its own (…:03). Port 2's session keeps …:02.
            assertEquals("1 1 vlan 10 0/0 qos 5 rate 100 acl false [alice 00:0a:0b:0c:0d:01 open 360 5 100]"
                    + " [carol 00:0a:0b:0c:0d:01 open 60 5 100]\n" + ACL + BOB + "\n",
                    read(new SecurityPortAuthenticatorCliDriver(), "127.0.0.42"));
        }
    }

    @Test
    void commonAlphaCliAddsTheVlanTable() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.43")) {
            // The Alpha drivers also fill the auth/unauth VLANs: 10/99 for port 1 and 20/98 for
            // port 2, where the plain driver shows 0/0.
            for (AccessManagerDriverIF d : new AccessManagerDriverIF[] { new SecurityCommonAlphaCliDriver(), new SecurityAlphaCliDriver() })
                assertEquals("1 1 vlan 10 10/99 qos 5 rate 100 acl false" + SESSIONS1 + "\n"
                        + ACL.replace("0/0", "20/98") + BOB + "\n", read(d, "127.0.0.43"));
        }
    }

    /**
     * Eight-column layout. Port 2 is closed, and its current VLAN 98 equals its unauth VLAN.
     */
    static final String[] T8 = {
        "  Port  Status  Access Control Authenticator State Backend State Unauth VLAN Auth VLAN Current VLAN",
        "  ----- ------- -------------- ------------------- ------------- ----------- --------- -----------",
        "  1     open    auto           authenticated       idle          99          10        10",
        "  2     closed  auto           connecting          idle          98          20        98" };

    @Test
    void commonPreMarsCliReadsTheEightColumnTable() throws Exception {
        try (DeviceStandIn dev = device("127.0.0.44", table(T8))) {
            // The pre-Mars drivers read status 2 and VLAN 98 for port 2. QoS, rate and ACL come
            // out as 0, 0 and false, for sessions too.
            for (AccessManagerDriverIF d : new AccessManagerDriverIF[] { new SecurityCommonPreMarsCliDriver(), new SecurityAlphaPreMarsCliDriver() })
                assertEquals("1 1 vlan 10 10/99 qos 0 rate 0 acl false [alice 00:0a:0b:0c:0d:01 open 360 0 0]"
                        + " [carol 00:0a:0b:0c:0d:03 open 60 0 0]\n2 2 vlan 98 20/98 qos 0 rate 0 acl false"
                        + " [bob 00:0a:0b:0c:0d:02 auth 12 0 0]\n", read(d, "127.0.0.44"));
        }
    }

    /** The other column layouts, each read without sessions; the first line is port 1's. */
    @Test
    void layoutsByColumnCount() throws Exception {
        // An empty session-counters reply, so no port gets sessions.
        String noSessions = "cli show port-access authenticator session-counters\n.";
        // Each case is the expected line, then the header, separator and row. "No-override" in
        // Port COS gives QoS -3, a number such as 7 is kept, "closed" gives status 2, and without
        // a Current VLAN column the VLAN is 0.
        String[][] cases = {
            { "1 1 vlan 10 0/0 qos 0 rate 0 acl false", "  Port  Status  Current VLAN", "  ----- ------- -----------",
                "  1     open    10" },
            { "1 1 vlan 10 0/0 qos -3 rate 0 acl false", "  Port  Status  Current VLAN Port COS",
                "  ----- ------- ------------ ----------", "  1     open    10           No-override" },
            { "1 2 vlan 0 0/0 qos 0 rate 0 acl false", "  Port  Status  Access Control Authenticator State Backend State",
                "  ----- ------- -------------- ------------------- ------------", "  1     closed  auto           connecting          idle" },
            { "1 1 vlan 10 0/0 qos 7 rate 0 acl false", "  Port  Status  Authenticator State Backend State Current VLAN Port COS",
                "  ----- ------- ------------------- ------------- ------------ -------", "  1     open    authenticated       idle          10           7" },
            { "1 1 vlan 10 10/99 qos 0 rate 0 acl false", T8[0], T8[1], T8[2] } };
        // Every case reuses one address. try-with-resources closes each device before the next one
        // starts.
        for (String[] c : cases)
            try (DeviceStandIn dev = device("127.0.0.45", noSessions, table(Arrays.copyOfRange(c, 1, 4)))) {
                assertEquals(c[0] + "\n", read(new SecurityCommonCliDriver(), "127.0.0.45"));
            }
        // An empty vlan reply, and a layout with VLAN ID, Port COS and Rate Limit columns. COS 4
        // gives QoS 4 and "No-override" in Rate Limit gives -3.
        try (DeviceStandIn dev = device("127.0.0.45", noSessions, "cli show port-access authenticator vlan\n.",
                table("  Port  Status  VLAN ID Port COS Rate Limit", "  ----- ------- ------- -------- ---------",
                        "  1     open    10      4        No-override"))) {
            assertEquals("1 1 vlan 10 0/0 qos 4 rate -3 acl false\n", read(new SecurityCommonAlphaCliDriver(), "127.0.0.45"));
        }
    }

    @Test
    void setAccessParamsSendsEveryCommandAndCollectsTheErrors() throws Exception {
        // wakeOnLan 1 is sent as "controlled-direction in". A false clearStatistics sends no
        // command but records code 21.
        Map<String, Object> port = new HashMap<>(Map.of("portAuthType", 1, "portDescr", "7", "activateAuthenticatorPort", true,
                "authVlanID", 10, "clearStatistics", false, "clientLimit", 5, "authControl", 3, "wakeOnLan", 1));
        // Port "8" has no portAuthType, which adds "Missing or unknown authentication type" (21).
        // The type-2 port 5 adds the mac-based error (10). Neither sends any command.
        Map<String, Object> values = new HashMap<>(Map.of("activateAuthenticator", true, "802_1xAuthProtocol", 3,
                "radiusInfo", List.of(Map.of("hostIP", "192.0.2.10", "secretKey", "s3cret", "authPort", 1812)),
                "portSsidInfo", new Vector<>(List.of(port, Map.of("portDescr", "8"), Map.of("portAuthType", 2, "portDescr", "5")))));
        // The client-limit command is still sent even though the device rejects it (code 16), and
        // the commands after it follow.
        List<String> sent = List.of("aaa port-access authenticator 7", "aaa port-access authenticator 7 auth-vid 10",
                "aaa port-access authenticator 7 client-limit 5", "aaa port-access authenticator 7 control auto",
                "aaa port-access authenticator 7 controlled-direction in", "aaa port-access 7 controlled-direction in",
                "radius-server host 192.0.2.10", "radius-server host 192.0.2.10 key s3cret",
                "radius-server host 192.0.2.10 auth-port 1812", "aaa port-access authenticator active",
                "aaa authentication port-access eap-radius", "write memory");
        try (DeviceStandIn dev = device("127.0.0.46")) {
            for (AccessManagerDriverIF d : new AccessManagerDriverIF[] { new SecurityCommonCliDriver(), new SecurityPortAuthenticatorCliDriver() }) {
                // Both drivers share one device, so only the lines received after this point
                // belong to the current driver.
                int before = dev.received().size();
                SecureAccessException e = assertThrows(SecureAccessException.class, () -> host(d).setAccessParams(devId("127.0.0.46"), values));
                assertArrayEquals(new int[] { 21, 16, 21, 10 }, e.getErrorCodes());
                assertEquals("Failed to clear the 802.1X statistics - port 7 , value false\n"
                        + "Failed to set the client limit for 802.1X authentication - port: 7 , value: 5, error message: Invalid input: client-limit\n"
                        + "Missing or unknown authentication type\nMAC-based authentication - port 5", e.getErrorMessage());
                List<String> cmds = new ArrayList<>();
                for (String r : dev.received().subList(before, dev.received().size()))
                    if (r.startsWith("CLI "))
                        cmds.add(r.substring(4));
                // Matching starts at the first expected command, so the login and config lines
                // before it are not checked.
                int first = cmds.indexOf(sent.get(0));
                assertEquals(sent, cmds.subList(first, first + sent.size()));
            }
        }
    }
}
