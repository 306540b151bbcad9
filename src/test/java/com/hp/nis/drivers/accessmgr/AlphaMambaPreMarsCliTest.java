/*
 * Runs the Alpha, Mamba and PreMars CLI drivers against DeviceStandIn scripts under
 * src/test/resources/cli. run() sets up CLI credentials and a port-description index map, runs one
 * Job, and keeps a thrown SecureAccessException as the result so the commands sent can still be
 * checked. describe() turns a port map into sorted one-line summaries, and applyAll() sends one of
 * every setting. The last test shows that bad entries are reported while the valid ones are still
 * sent, followed by write memory and logout.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.DevID;

import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import standin.DeviceStandIn;

/** SecurityAlphaCliDriver, SecurityMambaCliDriver, SecurityAlphaPreMarsCliDriver. */
class AlphaMambaPreMarsCliTest {

    /**
     * Lets a lambda run any driver call, checked exceptions included, against the DevID built by
     * run().
     */
    interface Job {
        Object run(SecurityCommonBaseCliDriver d, DevID devId) throws Exception;
    }

    /** Runs one job as the host does against the stand-in; returns {result, CLI commands received}. */
    private static Object[] run(SecurityCommonBaseCliDriver d, String addr, String file, Job job) throws Exception {
        try (DeviceStandIn dev = new DeviceStandIn(addr, Paths.get("src/test/resources/cli/" + file)).start()) {
            DevID devId = new DevID(InetAddress.getByName(addr), null);
            devId.setCliParameters("admin", "<mgr-password>", "admin", "<mgr-password>", "");
            devId.setCliTimeout(2000);
            d.initialize(new PropertyDB());
            // Maps port descriptions to indices; ports missing from the map, such as A2 or C1,
            // come back with index -1.
            HashMap<String, Integer> index = new HashMap<>();
            index.put("A1", 1);
            index.put("A3", 7);
            index.put("C2", 9);
            d.setPortIndexDescrMap(index);
            Object result;
            // The exception is caught inside the try so the device is still open when its received
            // commands are read below.
            try {
                result = job.run(d, devId);
            } catch (SecureAccessException e) {
                result = e;
            }
            // Only CLI lines are kept, with the four-character "CLI " prefix cut off, so LOGIN
            // lines drop out.
            List<String> cmds = new ArrayList<>();
            for (String r : dev.received())
                if (r.startsWith("CLI "))
                    cmds.add(r.substring(4));
            return new Object[] { result, cmds };
        }
    }

    /** port: one line per auth type with index, clients, VLANs, ACL and sessions. */
    private static Map<String, String> describe(Object result) {
        // A TreeMap sorts the ports, so toString is stable, e.g. "{1=..., 2=...}".
        Map<String, String> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) result).entrySet()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : ((Map<?, ?>) e.getValue()).values()) {
                PortAuthInfo p = (PortAuthInfo) o;
                // For example "2 #1 st0 2/0 v10 a10 u20": auth type 2, index 1, status 0, two
                // authorized and no unauthorized clients, then the VLAN, auth VLAN and unauth
                // VLAN; the ACL is added only when hasAcl is true.
                sb.append(p.getAuthType() + " #" + p.getPortIndex() + " st" + p.getAuthStatus() + " " + p.getAuthClient()
                        + "/" + p.getUnauthClient() + " v" + p.getVlanId() + " a" + p.getAuthVlanId() + " u"
                        + p.getUnauthVlanId() + (p.hasAcl() ? " acl:" + p.getAclString().trim() : ""));
                // A null session list adds nothing, so ports without clients still print.
                if (p.getSessionInfoList() != null)
                    for (SessionInfo s : p.getSessionInfoList())
                        sb.append(" [" + s.getUserName() + " " + s.getMacAddress() + " " + s.getSessionStatus() + " "
                                + s.getTime() + "]");
            }
            out.put((String) e.getKey(), sb.toString());
        }
        return out;
    }

    private static Map<String, String> mac(SecurityCommonBaseCliDriver d, String addr, String file) throws Exception {
        // Element 0 is the job's result; the command list is dropped.
        return describe(run(d, addr, file, (x, id) -> x.getMacAuthPortInfo(id, new HashMap())) [0]);
    }

    private static Map<String, String> web(SecurityCommonBaseCliDriver d, String addr, String file) throws Exception {
        return describe(run(d, addr, file, (x, id) -> x.getWebAuthPortInfo(id, new HashMap())) [0]);
    }

    @Test
    void mamba8021xPortsWithAndWithoutClients() throws Exception {
        Object[] r = run(new SecurityMambaCliDriver(), "127.0.0.51", "mamba.txt", (d, id) -> d.get8021xAuthPortInfo(id));
        // Port 1 has two 802.1X sessions and port 2 none; neither is in the index map, so both
        // show -1.
        assertEquals("{1=1 #-1 st1 0/0 v0 a10 u20 [alice 00:1a:2b:3c:4d:5e authenticated 1:08:47]"
                + " [bob 00:1a:2b:3c:4d:5f authenticated 0:02:10], 2=1 #-1 st2 0/0 v0 a11 u21}",
                describe(r[0]).toString());
        // The statistics command must be among those sent.
        assertTrue(((List<?>) r[1]).contains("show port-access authenticator statistics"));
    }

    @Test
    void alphaMacAndWebAuthPorts() throws Exception {
        Object[] r = run(new SecurityAlphaCliDriver(), "127.0.0.52", "alpha.txt", (d, id) -> d.getMacAuthPortInfo(id, new HashMap()));
        // A1 has an ACL and two MAC sessions with empty user names; A2 has one unauthorized client
        // and no sessions.
        assertEquals("{A1=2 #1 st0 2/0 v10 a10 u20 acl:permit in ip from any to 10.0.0.0/8"
                + " [ 001a2b-3c4d5e authenticated 300] [ 001a2b-3c4d5f authenticated 30], A2=2 #-1 st0 0/1 v1 a0 u0}",
                describe(r[0]).toString());
        // The ACL is read with a per-port command naming A1.
        assertTrue(((List<?>) r[1]).contains("show access-list radius A1"));
        // The two web sessions keep MACs with different separators, colons for alice and dashes
        // for bob.
        assertEquals("{A3=3 #7 st0 2/0 v30 a30 u40 [alice 00:1a:2b:3c:4d:60 authenticated 600]"
                + " [bob 00-1a-2b-3c-4d-61 authenticated 45]}", web(new SecurityAlphaCliDriver(), "127.0.0.52", "alpha.txt").toString());
    }

    @Test
    void mambaMacAndWebAuthPorts() throws Exception {
        // On Mamba the MAC-auth session's user name is the MAC itself.
        assertEquals("{3=2 #-1 st0 1/0 v30 a10 u20 [00:1a:2b:3c:4d:70 00:1a:2b:3c:4d:70 authenticated 0]}",
                mac(new SecurityMambaCliDriver(), "127.0.0.53", "mamba.txt").toString());
        assertEquals("{4=3 #-1 st0 1/1 v40 a42 u41 [dave 00:1a:2b:3c:4d:71 authenticated 0]}",
                web(new SecurityMambaCliDriver(), "127.0.0.53", "mamba.txt").toString());
    }

    @Test
    void preMarsMacAndWebAuthPorts() throws Exception {
        assertEquals("{C1=2 #-1 st0 2/0 v10 a10 u20 [ 001a2b-3c4d5e authenticated 3600] [ 001a2b-3c4d5f authenticated 30]}",
                mac(new SecurityAlphaPreMarsCliDriver(), "127.0.0.54", "premars.txt").toString());
        assertEquals("{C2=3 #9 st0 1/0 v30 a30 u40 [carol 00:1a:2b:3c:4d:62 authenticated 240]}",
                web(new SecurityAlphaPreMarsCliDriver(), "127.0.0.54", "premars.txt").toString());
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Every kind of setting once: 802.1X, MAC and web ports, RADIUS, global keys. */
    private static List<?> applyAll(SecurityCommonBaseCliDriver driver, String addr, String file) throws Exception {
        // The portDescr " A1 " carries spaces, yet ALL_SENT names the port as plain A1.
        Map<String, Object> values = map("portSsidInfo", Arrays.asList(
                map("portAuthType", 1, "portDescr", " A1 ", "activateAuthenticatorPort", true, "authVlanID", 10, "authControl", 3),
                map("portAuthType", 2, "portDescr", "A2", "activateMacAuthPort", true, "addrLimit", 2),
                map("portAuthType", 3, "portDescr", "A3", "activateWebAuthPort", true, "redirectUrl", "http://portal")),
                "radiusInfo", Arrays.asList(map("deadTime", 5, "hostIP", "10.0.0.9", "secretKey", "k1")),
                "activateAuthenticator", true, "addrFormat", 4, "enableAccounting", true);
        // The job returns null, so a null result means setAccessParams threw nothing.
        Object[] r = run(driver, addr, file, (d, id) -> { d.setAccessParams(id, values); return null; });
        assertEquals(null, r[0]);
        return (List<?>) r[1];
    }

    /**
     * The order is config, each port in list order, RADIUS, the global keys, then write memory and
     * logout; authControl 3 becomes "control auto" and addrFormat 4 becomes "multi-colon".
     */
    private static final List<String> ALL_SENT = Arrays.asList("config", "aaa port-access authenticator A1",
            "aaa port-access authenticator A1 auth-vid 10", "aaa port-access authenticator A1 control auto",
            "aaa port-access mac-based A2", "aaa port-access mac-based A2 addr-limit 2", "aaa port-access web-based A3",
            "aaa port-access web-based A3 redirect-url http://portal", "radius-server dead-time 5",
            "radius-server host 10.0.0.9", "radius-server host 10.0.0.9 key k1", "aaa port-access authenticator active",
            "aaa port-access mac-based addr-format multi-colon", "aaa accounting network start-stop radius", "write memory", "logout");

    @Test
    void alphaSetAccessParams() throws Exception {
        // Alpha and PreMars must send exactly the same commands for the same values.
        assertEquals(ALL_SENT, applyAll(new SecurityAlphaCliDriver(), "127.0.0.55", "alpha.txt"));
    }

    @Test
    void preMarsSetAccessParams() throws Exception {
        assertEquals(ALL_SENT, applyAll(new SecurityAlphaPreMarsCliDriver(), "127.0.0.56", "premars.txt"));
    }

    /** A line break in portDescr, a false flag, authControl 7, a reply "Invalid input": each reported, the rest sent. */
    @Test
    void harmlessMistakesAreReportedAndTheRestIsSent() throws Exception {
        // A mutable list, since a third port is added before the second run.
        List<Map<String, Object>> ports = new ArrayList<>(Arrays.asList(
                map("portAuthType", 1, "portDescr", "A1\r\nreload", "activateAuthenticatorPort", true),
                map("portAuthType", 1, "portDescr", "A1", "activateAuthenticatorPort", false, "authVlanID", 10,
                        "clientLimit", 99, "authControl", 7)));
        Map<String, Object> values = map("portSsidInfo", ports);
        // The first port is dropped whole; of the second, only auth-vid and client-limit are sent,
        // and the false flag and authControl 7 send nothing.
        List<String> sent = Arrays.asList("config", "aaa port-access authenticator A1 auth-vid 10",
                "aaa port-access authenticator A1 client-limit 99", "write memory", "logout");
        // Mamba runs SecurityAlphaCliDriver.setAccessParams
        Object[] r = run(new SecurityMambaCliDriver(), "127.0.0.57", "alpha.txt", (d, id) -> { d.setAccessParams(id, values); return null; });
        SecureAccessException e = (SecureAccessException) r[0];
        // Codes 21 for the port name, the false flag and authControl 7; code 16 for the device's
        // "Invalid input" reply to client-limit 99.
        assertEquals("[21, 21, 16, 21]", Arrays.toString(e.getErrorCodes()));
        String[] t = e.getErrorTexts();
        assertTrue(t[0].startsWith("Missing or invalid port name") && t[1].startsWith("Failed to enable 802.1X")
                && t[2].contains("Invalid input: 99") && t[3].startsWith("Failed to set the port control"), e.getErrorMessage());
        // The errors do not stop write memory and logout from being sent.
        assertEquals(sent, r[1]);
        // PreMars also turns away other control characters such as a tab
        ports.add(map("portAuthType", 3, "portDescr", "A3\t", "activateWebAuthPort", true));
        // values holds the same ports list, so the tab-bearing port added above is part of this
        // run.
        r = run(new SecurityAlphaPreMarsCliDriver(), "127.0.0.58", "premars.txt", (d, id) -> { d.setAccessParams(id, values); return null; });
        // The tab in "A3\t" adds a fifth error, and the commands sent stay the same.
        assertEquals("[21, 21, 16, 21, 21]", Arrays.toString(((SecureAccessException) r[0]).getErrorCodes()));
        assertEquals(sent, r[1]);
    }
}
