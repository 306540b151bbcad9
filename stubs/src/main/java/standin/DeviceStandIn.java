/*
 * Stand-in for a managed switch, access point or wireless controller (a plain stand-in: a device
 * is not rebuilt). It serves, on one loopback address, SNMP v1/v2c on UDP 161 from a table of
 * objects and a CLI on TCP 23 (telnet) and TCP 22 (SSH) that answers each command with a fixed
 * text. It prints every CLI login and command and every SNMP SET it receives.
 *
 *     java standin.DeviceStandIn <loopback-address> <device-file>
 *
 * The device file is plain text, one entry a line; blank lines and lines starting with '#' are
 * skipped:
 *
 *     login <username> <password>     CLI credentials (default manager / manager); several
 *                                     login lines each add a pair the device accepts; a
 *                                     bare "login" accepts an empty username and password
 *     prompt <text>                   CLI prompt, the rest of the line (default "Switch# ")
 *     community <name> [ro]           an SNMP community the agent answers (default public and
 *                                     private); a request with another community gets no answer;
 *                                     a SET with an "ro" community answers noAccess (v1:
 *                                     noSuchName) and stores nothing
 *     snmp <oid> <type> <value>       an SNMP object (OID with or without a leading dot); type:
 *                                       i  Integer32          u  Gauge32 / Unsigned32
 *                                       c  Counter32          C  Counter64
 *                                       t  TimeTicks          a  IpAddress (a.b.c.d)
 *                                       o  OBJECT IDENTIFIER  s  OCTET STRING (rest of the line,
 *                                                                nothing for an empty string)
 *                                       x  OCTET STRING in hex (00:0a:1b, 00-0a-1b or 000a1b;
 *                                          "" or nothing for an empty string), e.g. a MAC address
 *                                     The agent answers GET, GETNEXT, GETBULK and SET. A SET stores
 *                                     its values, also at new OIDs, and is logged. A GET of a
 *                                     missing OID answers noSuchInstance when an object with the
 *                                     same parent OID (the OID less its last number) exists, else
 *                                     noSuchObject; v1 answers noSuchName for both.
 *     rowstatus <column-oid>          a RowStatus column: a SET of destroy (6) to an object under
 *                                     it removes that object, one of createAndGo (4) stores
 *                                     active (1)
 *     table <column-oid> <type> ...   the columns of a table, each with its type (as for snmp); a
 *                                     SET that stores a value at a new index under one of them
 *                                     also stores an empty value of each column's type (0, "",
 *                                     0.0.0.0, 0.0) at that index, as a device's new row has all
 *                                     its columns
 *     cli <command>                   the answer to a command line, on the lines that follow,
 *                                     up to a line holding only "."; each line is sent with
 *                                     CRLF. The command is matched exactly (after trimming the
 *                                     line received); a command without an answer prints nothing
 *
 * The CLI asks "Username: " and "Password: " (telnet and SSH alike; SSH also checks the pair at
 * its own password authentication), answers "Invalid password" and closes on a wrong pair, then
 * prints the prompt, echoes each command line, writes its answer and the prompt again. "logout"
 * and "exit" close the session.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceStandIn implements AutoCloseable {
    final String address;
    String username = "manager";
    String password = "manager";
    /** Every accepted "username password" pair. */
    final Set<String> logins = new LinkedHashSet<String>();
    String prompt = "Switch# ";
    final Set<String> communities = new LinkedHashSet<String>();
    final Set<String> readOnly = new LinkedHashSet<String>();
    final List<String> rowStatus = new ArrayList<String>();
    /** The table lines: {column-oid, type, column-oid, type, ...}. */
    final List<String[]> tables = new ArrayList<String[]>();
    /** The snmp lines in file order: {oid, type, value}. */
    final List<String[]> objects = new ArrayList<String[]>();
    final Map<String, String> cliAnswers = new LinkedHashMap<String, String>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private SnmpAgent snmp;
    private CliServer cli;

    public DeviceStandIn(String address, List<String> lines) {
        this.address = address;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#"))
                continue;
            String[] words = trimmed.split("\\s+", 4);
            switch (words[0]) {
            case "login":
                username = words.length > 1 ? words[1] : "";
                password = words.length > 2 ? words[2] : "";
                logins.add(username + " " + password);
                break;
            case "prompt":
                prompt = line.substring(line.indexOf("prompt") + 7);
                break;
            case "community":
                communities.add(words[1]);
                if (words.length > 2 && words[2].equals("ro"))
                    readOnly.add(words[1]);
                break;
            case "snmp":
                objects.add(new String[] { words[1], words[2], words.length > 3 ? words[3] : "" });
                break;
            case "rowstatus":
                rowStatus.add(words[1]);
                break;
            case "table":
                tables.add(trimmed.substring(5).trim().split("\\s+"));
                break;
            case "cli":
                StringBuilder answer = new StringBuilder();
                while (++i < lines.size() && !lines.get(i).equals("."))
                    answer.append(lines.get(i)).append("\r\n");
                cliAnswers.put(trimmed.substring(4).trim(), answer.toString());
                break;
            default:
                throw new IllegalArgumentException("device file line " + (i + 1) + ": " + line);
            }
        }
        if (logins.isEmpty())
            logins.add(username + " " + password);
        if (communities.isEmpty()) {
            communities.add("public");
            communities.add("private");
        }
    }

    public DeviceStandIn(String address, Path deviceFile) throws IOException {
        this(address, Files.readAllLines(deviceFile, StandardCharsets.UTF_8));
    }

    /** Starts the SNMP agent and the telnet and SSH servers. */
    public DeviceStandIn start() throws IOException {
        snmp = new SnmpAgent(this);
        cli = new CliServer(this);
        return this;
    }

    public void close() {
        if (cli != null)
            cli.close();
        if (snmp != null)
            snmp.close();
    }

    /** Prints what the device received and keeps it for {@link #received()}. */
    void log(String line) {
        received.add(line);
        System.out.println(address + " " + line);
    }

    /** Every line printed so far: "LOGIN <user>", "CLI <command>", "SET .<oid> = <value>". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: DeviceStandIn <loopback-address> <device-file>");
            System.exit(2);
        }
        new DeviceStandIn(args[0], Paths.get(args[1])).start();
        System.out.println("device stand-in serving on " + args[0] + " (SNMP udp/161, telnet tcp/23, SSH tcp/22)");
        Thread.currentThread().join();
    }
}
