/*
 * Drives a network switch's connection-rate-filter (VT) feature over two channels: a CLI session
 * that sends show and configuration commands and parses their text replies, and SNMP walks of the
 * interface table that turn port names into interface indexes. init must run first; it logs into
 * the CLI and then opens SNMP, and cleanup logs out and drops both sessions. Read paths send 'show
 * connection-rate-filter' or its blocked-hosts form, reject replies containing 'Invalid input' or
 * 'Incomplete', and split the rest into rows on carriage returns and into columns on '|'. Write
 * paths split ports into batches, send filter commands through sendCLICommand, which swaps the
 * socket timeout around each command on non-SSH sessions, and save with 'write mem'.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.agent.AccessMgrLoggerService;
import com.hp.nis.accessmgr.common.VTAgentPayLoad;
import com.hp.nis.accessmgr.common.VTBlockedHostInfo;
import com.hp.nis.accessmgr.common.VTException;
import com.hp.nis.accessmgr.driver.VTDriverIF;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.DriverException;
import com.hp.nis.doloader.TracerIF;
import com.hp.nis.drivers.util.GenDevice;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the VTDriverIF operations on top of GenDevice, whose SNMP handle m_snmp and target
 * m_ftarget are used by the interface-table lookups. One instance holds one CLI session and one
 * SNMP session, both for the single DevID given to init.
 */
public class VTAlphaDriver extends GenDevice implements VTDriverIF {
    /**
     * The ifIndex and ifDescr columns are walked together, so each walked row carries an
     * interface's index next to its description.
     */
    public static final String OID_ifIndex = ".1.3.6.1.2.1.2.2.1.1";
    public static final String OID_ifDescr = ".1.3.6.1.2.1.2.2.1.2";
    /**
     * 420000 ms, set on non-SSH CLI sessions right after login. sendCLICommand puts it back after
     * every command.
     */
    private static final int TIME_OUT = 7 * 60 * 1000; // In millingseconds
    private static final int VT_CONFIG_TIME_OUT = 3 * 1000; // In millingseconds
    /**
     * Used for m_oldTimeout when the CLI reports a socket timeout of 0 at login, so each command
     * still runs with a 15000 ms limit.
     */
    private static final int DEFAULT_CLI_TIMEOUT = 15 * 1000; // In millingseconds
    private static final int MAX_PORTS_PER_COMMAND = 24;
    /**
     * CLI socket timeout captured just after login, before the 7-minute value is applied.
     * sendCLICommand sets it for the length of each command on non-SSH sessions.
     */
    int m_oldTimeout;
    /**
     * Property store handed in by initialize.
     */
    private PropertyDB m_privData;
    private TracerIF m_tracer;
    private DevID m_devID;
    /**
     * Request of the most recent SNMP walk. Each of the three interface lookups overwrites it.
     */
    private Msg m_req;
    /**
     * CLI session opened by init. cleanup logs it out and sets it to null.
     */
    private VTAlphaDriverCli m_cli;

    public VTAlphaDriver() {
    }

    /**
     * Only stores the property store. No session is opened until init runs.
     */
    public void initialize(PropertyDB ptPd) {
        m_privData = ptPd;
    }

    /**
     * Accepts every device. The device data is not examined.
     */
    public boolean myDevice(DeviceDataIF dev) {
        return true;
    }

    public int getVersion() {
        return 1;
    }

    /**
     * Destroys the SNMP session only. The CLI session is closed by cleanup.
     */
    public void release() {
        m_snmp.destroy();
    }

    /**
     * The tracer argument is not used. Logging goes to the logger service's VT logger, so a null
     * tracer, as main passes, is accepted.
     */
    public void init(DevID dvid, Tracer tracerObj) throws VTException {
        m_devID = dvid;
        m_tracer = AccessMgrLoggerService.getVTLogger();
        m_tracer.trace(8, "Initializing driver for " + dvid.getIpAddress());
        // The CLI opens before SNMP, so a login failure throws before any SNMP session exists.
        initCLI();
        initSNMP();
    }

    /**
     * An IOException from open becomes VTException code 53, and any other failure becomes code 9.
     * A null m_snmp after open is only traced, and init still returns normally.
     */
    private void initSNMP() throws VTException {
        try {
            open(m_devID);
            if (m_snmp == null) {
                m_tracer.trace(5, "Could not initialize SNMP object");
            }
        } catch (IOException snmpEx) {
            m_tracer.stackTrace(5,
                " Error connecting via SNMP to device " + m_devID.getIpAddress(), snmpEx);
            throw new VTException(53);
        } catch (Exception unknownEx) {
            m_tracer.stackTrace(5,
                "Unknown error while connecting via SNMP to device " + m_devID.getIpAddress(), unknownEx);
            throw new VTException(9);
        }
    }

    /**
     * Creates the CLI session, logs in, and records the timeout that later commands run under.
     * Failures surface as VTException so callers see one exception type.
     */
    private void initCLI() throws VTException {
        try {
            m_cli = new VTAlphaDriverCli(m_devID, m_tracer);
            if (m_cli == null) {
                m_tracer.trace(5, "Could not initialize CLI object");
            } else {
                m_cli.loginAuthenticate();
                // The pre-login timeout becomes the per-command timeout. For example, a reported 0
                // becomes 15000 ms for each command, while the idle session keeps 420000 ms.
                m_oldTimeout = m_cli.getSoTimeout();
                if (m_oldTimeout == 0) {
                    m_oldTimeout = DEFAULT_CLI_TIMEOUT;
                }
					// SSH sessions keep their own timeout. Only non-SSH sessions get the 7-minute
					// value.
					if(!m_devID.isManagementCliModeSSH())
						m_cli.setSoTimeout(TIME_OUT);
                m_tracer.trace(8, "CLI authentication success. LOGGED-IN @ " + m_devID.getIpAddress()
                    + "=============>>");
            }
        } catch (DriverException drivEx) {
            m_tracer.stackTrace(5, "Error connecting via CLI to device " + m_devID.getIpAddress(), drivEx);
            m_tracer.trace(5, "Error code from CLI framework:" + drivEx.getExceptionCode()
                + "\t error message:" + drivEx.getMessage());
            // The CLI framework's code and message pass through unchanged. Any other failure
            // becomes code 9.
            throw new VTException(drivEx.getExceptionCode(), drivEx.getMessage());
        } catch (Exception unknownEx) {
            m_tracer.stackTrace(5, "Unknown error while connecting via CLI to device "
                + m_devID.getIpAddress(), unknownEx);
            throw new VTException(9);
        }
    }

    /**
     * Closes both sessions and never throws. Each failure is logged, and the driver is left with
     * no sessions.
     */
    public void cleanup() {
        try {
            if (m_cli != null) {
                m_cli.logout();
                m_tracer.trace(8, "==============>> LOGGED-OUT @ " + m_devID.getIpAddress());
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTDriver:: cleanup: exception in destroy cli and snmp object", e);
        }
        // This is a separate try block, so a failed logout still destroys the SNMP session.
        try {
            if (m_snmp != null) {
                m_snmp.destroy();
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTDriver:: cleanup: exception in destroy cli and snmp object", e);
        }
        // With both nulled, later sendCLICommand calls return null. The getters turn that into -1,
        // null or an empty Vector instead of failing.
        m_cli = null;
        m_snmp = null;
    }

    /**
     * Get global VT configuration
     * 
     * @return 7 if VT is disabled, the configured sensitivity if enabled, -1 otherwise
     */
    public int getVTGlobalConfiguration() throws VTException {
        // The order of checks is null reply, then 'Invalid input', then 'Incomplete', then the two
        // status lines. Each of the first three returns -1 at once.
        int vt_status = -1;
        try {
            m_tracer.trace(8, "login to device: " + m_devID.getIpAddress());
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTGlobalConfiguration (" + m_devID + "):Before  login");
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTGlobalConfiguration (" + m_devID + "):after  login");
            Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Global Status:    Disabled[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Global Status:    Enabled[\\p{ASCII}]*"),
                Pattern.compile(m_cli.getSentinal()) };

            String cmd = "show connection-rate-filter";
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTGlobalConfiguration (" + m_devID + "):Execute cmd:" + cmd);
            // One CLI round trip. The reply is the full text up to the prompt and is matched below
            // with find, so the status text may sit anywhere in it.
            String result = sendCLICommand(cmd);
            if (result == null) {
                m_tracer.trace(
                    5,
                    "VTDriver-" + Thread.currentThread().toString() + ":getVTGlobalConfiguration ("
                        + m_devID + "): result is null");
                return vt_status;
            }
            m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTGlobalConfiguration (" + m_devID + "):result:" + result);

            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTGlobalConfiguration (" + m_devID + ") Invalid input");
                return vt_status;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTGlobalConfiguration (" + m_devID + "):Incomplete command");
                return vt_status;
            }

            // Both status checks run on the same reply. If both strings were present, the Enabled
            // check runs last and its sensitivity replaces the 7.
            matcher = currentPattern[2].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTGlobalConfiguration (" + m_devID + "):VT disabled on device");
                vt_status = 7;
            }

            matcher = currentPattern[3].matcher(result);
            if (matcher.find()) {
                // parseVTSensitivity maps Low, Medium, High and Aggressive to 1 to 4, and leaves
                // -1 when no level word is found.
                vt_status = parseVTSensitivity(result);
            }

        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTGlobalConfiguration (" + m_devID + "): method:", e);
            // Every failure, including a CfgMgrException from the CLI, is rethrown carrying only
            // its message.
            throw new VTException(e.getMessage());
        }
        return vt_status;
    }

    /**
     * Get interface VT configuration
     * 
     * @return Hash map of interface versus its filter mode
     */
    public Map getVTInterfaceFilterModes() throws VTException {
        // Reshapes the int[][] from getVTInterfaceConfiguration into a map. A null or empty array
        // from it gives null here, not an empty map.
        int[][] interfaceVsFilterModeArray = getVTInterfaceConfiguration();
        if (interfaceVsFilterModeArray == null || interfaceVsFilterModeArray.length == 0) {
            return null;
        }
        m_tracer.trace(8, "number of interfaces configured with VT filters:"
            + interfaceVsFilterModeArray.length);
        // Keys are ifIndex values and values are filter-mode codes 3, 4, 5 or -1, both boxed as
        // Integer. Rows left at {0, 0} all land on key 0, and a repeated ifIndex keeps its last
        // mode.
        Map ifAndFilterModeMap = new HashMap();
        for (int i = 0; i < interfaceVsFilterModeArray.length; i++) {
            ifAndFilterModeMap.put(interfaceVsFilterModeArray[i][0], interfaceVsFilterModeArray[i][1]);
        }
        return ifAndFilterModeMap;
    }

    /**
     * Get interface VT configuration
     * 
     * @return Array of interface index and its corresponding VT filter mode
     */
    public int[][] getVTInterfaceConfiguration() throws VTException {

        // Stays null for a null reply, 'Invalid input' or 'Incomplete'. Any exception becomes a
        // VTException carrying its message.
        int[][] vtportconfigList = null;
        try {
            Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"), Pattern.compile(m_cli.getSentinal()) };

            String cmd = "show connection-rate-filter";
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + "::getVTInterfaceConfiguration:[" + m_devID + "]:Execute cmd:" + cmd);
            m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                + "::getVTInterfaceConfiguration:[" + m_devID + "]: devId timeout =" + m_devID.getCliTimeout());

            String result = sendCLICommand(cmd);

            if (result == null) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTInterfaceConfiguration method: result is null");
                return vtportconfigList;
            }
            m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTInterfaceConfiguration method:result:" + result);
            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTInterfaceConfiguration method: Invalid input");
                return vtportconfigList;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTInterfaceConfiguration method:Incomplete command");
                return vtportconfigList;
            }
            if (result != null) {
                // Table parsing, including the SNMP lookup from port name to ifIndex, happens in
                // determinePerPortVTActions.
                vtportconfigList = determinePerPortVTActions(result);
            }

        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTAlphaDriver::getVTInterfaceConfiguration method:", e);
            throw new VTException(e.getMessage());
        }
        return vtportconfigList;
    }

    /**
     * Get VT blocked host
     * 
     * @return Vecor of blocked hosts
     */
    public Vector getVTBlockedHost() throws VTException {
        // Returns an empty Vector, not null, for a null reply or a CLI error message. Parse and
        // CLI failures throw instead.
        Vector m_blockedhostList = new Vector();
        try {
            Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"), Pattern.compile(m_cli.getSentinal()) };
            String cmd = "show connection-rate-filter blocked-hosts";
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTBlockedHost (" + m_devID + ")method:Execute cmd:" + cmd);

            String result = sendCLICommand(cmd);

            if (result == null) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTBlockedHost (" + m_devID + "): result is null");
                return m_blockedhostList;
            }
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString() + ":getVTBlockedHost ("
                + m_devID + ")::result:" + result);

            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTBlockedHost (" + m_devID + "): Invalid input");
                return m_blockedhostList;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTBlockedHost (" + m_devID + "):Incomplete command");
                return m_blockedhostList;
            }

            if (result != null) {
                // The table starts at the dashed separator line. If that line is absent, indexOf
                // gives -1, substring throws, and the catch turns this into a VTException.
                int startIndex = result.indexOf("-------------+-------------------");
                System.out.println("startindex:" + startIndex + "\n");
                String newResult = result.substring(startIndex);
                // Piece 0 is the separator and the last piece is whatever follows the final row,
                // so the loop reads only pieces 1 through length - 2. For example, a row ' 1 | x'
                // gives VLAN 1 with address text x.
                String[] subStrings = newResult.split("\r");
                for (int i = 1; i < subStrings.length - 1; i++) {
                    String subString = subStrings[i];
                    if (subString.trim().length() != 0) {
                        String[] tempStrings = subString.split("[|]");
                        if (tempStrings[0].trim().length() != 0) {
                            VTBlockedHostInfo m_blockedHostInfo = new VTBlockedHostInfo();
                            m_tracer.trace(8, "\tVLAN ID:" + tempStrings[0].trim());
                            // Column 0 must be a decimal VLAN id. A non-numeric value throws
                            // NumberFormatException, which ends the whole parse as a VTException.
                            m_blockedHostInfo.setVlanId(Integer.parseInt(tempStrings[0].trim()));
                            m_tracer.trace(8, "\tIP Address:" + tempStrings[1].trim());
                            m_blockedHostInfo.setblockIPaddr(tempStrings[1].trim());
                            // Mode 4 is the same code that convertStrFilterModeToInt gives to
                            // BLOCK.
                            m_blockedHostInfo.setVTMode(4);
                            m_blockedhostList.add(m_blockedHostInfo);
                        }
                    }
                }
            }
            return m_blockedhostList;
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTBlockedHost (" + m_devID + "):method:", e);
            // A CfgMgrException is mapped by its exception code. Everything else is mapped by its
            // message.
            if (e instanceof CfgMgrException) {
                CfgMgrException cfgex = (CfgMgrException) e;
                VTException vte = new VTException(cfgex.getExceptionCode());
                throw vte;
            }
            VTException vte = new VTException(e.getMessage());
            throw vte;
        }
    }

    /**
     * Get global VT configuration, interface level VT configuration and blocked hosts
     * 
     * @return Global VT configuration along with interface level VT configuration and blocked hosts
     */
    public VTAgentPayLoad fetchVTAttributes() throws VTException {
        // Fetching blocked hosts is a second CLI round trip, made only when the configuration read
        // produced a payload. A null payload is returned unchanged.
        VTAgentPayLoad vtap = getVTConfig();
        if (vtap != null) {
            vtap.setBlockedHosts(getVTBlockedHost());
        } else {
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + "::fetchVTAttributes:[" + m_devID + "]:No VT Attributes fetched");
        }
        return vtap;
    }

    /**
     * Get global VT configuration and interface level VT configuration
     * 
     * @return Global VT configuration along with interface level VT configuration
     */
    public VTAgentPayLoad getVTConfig() throws VTException {
        // The payload is built before the command is sent, but every CLI failure path returns null
        // instead of it.
        VTAgentPayLoad vtap = new VTAgentPayLoad(m_devID.getIpAddress());
        try {
            Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"), Pattern.compile(m_cli.getSentinal()) };

            String cmd = "show connection-rate-filter";
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString() + "::getVTConfig:["
                + m_devID + "]:Execute cmd:" + cmd);
            m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                + "::getVTConfig:[" + m_devID + "]: devId timeout =" + m_devID.getCliTimeout());

            String result = sendCLICommand(cmd);

            if (result == null) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTConfig : result is null");
                return null;
            }
            m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTConfig :result:" + result);

            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTConfig : Invalid input");
                return null;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTDriver-" + Thread.currentThread().toString()
                    + ":getVTInterfaceConfiguration :Incomplete command");
                return null;
            }
            if (result != null) {
                // Global status and per-port actions are both parsed from this one reply text.
                vtap.setSensitivity(determineGlobalVTStatus(result));
                vtap.setInterfaceVTConfigs(determinePerPortVTActions(result));
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTDriver-" + Thread.currentThread().toString()
                + ":getVTConfig (" + m_devID + "):", e);
            throw new VTException(e.getMessage());
        }
        return vtap;
    }

    /**
     * Get global VT configuration
     * 
     * @return Global VT configuration
     */
    public int determineGlobalVTStatus(String result) {
        // Same matching as in getVTGlobalConfiguration, but on reply text the caller already has,
        // so it sends no command. The result is 7 when disabled, 1 to 4 when enabled, and -1 when
        // neither status line appears. Enabled wins if both appear.
        int vt_status = -1;
        Pattern globalConfigPattern[] = { Pattern.compile("[\\p{ASCII}]*Global Status:    Disabled[\\p{ASCII}]*"),
            Pattern.compile("[\\p{ASCII}]*Global Status:    Enabled[\\p{ASCII}]*") };

        Matcher matcher = globalConfigPattern[0].matcher(result);
        if (matcher.find()) {
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":determineGlobalVTStatus (" + m_devID + "):VT disabled on device");
            vt_status = 7;
        }

        matcher = globalConfigPattern[1].matcher(result);
        if (matcher.find()) {
            m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString() + ":determineGlobalVTStatus ("
                + m_devID + ")::VT enabled on device");
            vt_status = parseVTSensitivity(result);
        }
        m_tracer.trace(8, "VTDriver-" + Thread.currentThread().toString() + ":determineGlobalVTStatus ("
            + m_devID + "):: GloablVTStatus =" + vt_status);
        return vt_status;
    }

    /**
     * Reads the sensitivity level from the text between ' Sensitivity:' and the first 'Port'. The
     * codes are Low 1, Medium 2, High 3 and Aggressive 4, and -1 when no line names a known level.
     */
    public int parseVTSensitivity(String result) {
        int vt_status = -1;
        int startIndex = result.indexOf(" Sensitivity:");
        int endIndex = result.indexOf("Port");
        // Both markers must be present, with the first 'Port' after ' Sensitivity:'. Otherwise
        // substring throws StringIndexOutOfBoundsException to the caller.
        String newResult = result.substring(startIndex, endIndex);
        String[] subStrings = newResult.split("\r");
        // The last two pieces are skipped. For example, the slice ' Sensitivity: High' followed by
        // two line breaks splits on carriage returns into three pieces, so only piece 0 is read,
        // and its text after ':' is 'High', giving 3.
        for (int i = 0; i < subStrings.length - 2; i++) {
            String subString = subStrings[i];
            if (subString.trim().length() != 0) {
                String[] tempStrings = subString.split(":");
                // Each non-blank piece is split on ':', so a piece without a colon throws
                // ArrayIndexOutOfBoundsException. When several pieces carry a level word, the last
                // one wins.
                if (tempStrings[1].trim().equalsIgnoreCase("Low")) {
                    vt_status = 1;
                } else if (tempStrings[1].trim().equalsIgnoreCase("Medium")) {
                    vt_status = 2;
                } else if (tempStrings[1].trim().equalsIgnoreCase("High")) {
                    vt_status = 3;
                } else if (tempStrings[1].trim().equalsIgnoreCase("Aggressive")) {
                    vt_status = 4;
                }
            }
        }
        return vt_status;
    }

    /**
     * Get interface level VT configuration
     * 
     * @return Interface level VT configuration
     */
    public int[][] determinePerPortVTActions(String result) {
        // Turns the port table of 'show connection-rate-filter' into rows of {ifIndex, filter-mode
        // code}, one row per piece between the separator and the trailing piece. Port names are
        // resolved to ifIndex over SNMP. The method returns null when the separator is missing.
        int[][] vtportconfigList = null;
        try {
            // If the separator is absent, indexOf returns -1 and substring throws. The catch logs
            // it, and null is returned because the array was not yet built.
            int startIndex = result.indexOf(" ------------+------------------");
            String newResult = result.substring(startIndex);
            if (newResult == null) {
                m_tracer.trace(8, "determinePerPortVTActions:: failed to get VT port substring..");
                return null;
            }
            // For example, pieces [separator, ' 1 | block', ' 2 | throttle', tail] give a 2-row
            // array, {ifIndex of '1', 4} and {ifIndex of '2', 5}. Fewer than two pieces make the
            // array size negative, which throws and yields null.
            String[] subStrings = newResult.split("\r");
            if (subStrings == null || subStrings.length == 0) {
                m_tracer.trace(8, "determinePerPortVTActions:: No ports configured for VT Action.");
                return null;
            }
            // Rows for blank lines and unmatched port names stay {0, 0}. An exception anywhere is
            // logged and the partly filled array is returned.
            vtportconfigList = new int[subStrings.length - 2][2];
            // One SNMP walk builds the exact-name map for all rows. The per-row fallback walks the
            // table again for each name the map misses.
            HashMap descrToIndexMap = getIfDescrToIfIndexMap(m_devID);
            for (int i = 1; i < subStrings.length - 1; i++) {
                String subString = subStrings[i];
                if (subString != null && subString.trim().length() != 0) {
                    String[] tempStrings = subString.split("[|]");
                    if (tempStrings != null && tempStrings[0].trim().length() != 0 && descrToIndexMap != null) {
                        // The lookup key is the trimmed port name from the CLI output, matched
                        // exactly against ifDescr values first, then trimmed and ignoring case.
                        Integer mappedIndex = (Integer) descrToIndexMap.get(tempStrings[0].trim());
                        int ifIndex = (mappedIndex != null) ? mappedIndex.intValue()
                            : getIfIndexForifDescr(m_devID, tempStrings[0].trim());
                        // A -1 from the fallback means no interface description matched, and the
                        // row is left at {0, 0}.
                        if (ifIndex >= 0) {
                            vtportconfigList[i - 1][0] = ifIndex;
                            // Column 1 holds the mode word. An unknown word stores -1.
                            vtportconfigList[i - 1][1] = convertStrFilterModeToInt(tempStrings[1].trim());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            m_tracer.stackTrace(8, "VTDriver-" + Thread.currentThread().toString()
                + ":determinePerPortVTActions (" + m_devID + ")::ERROR!!:", ex);
        }
        return vtportconfigList;
    }

    /**
     * Send CLI command to device
     * 
     * @param cliCmd command
     */
    protected String sendCLICommand(String cliCmd) throws CfgMgrException {
        // Every CLI command in this class goes through here. On non-SSH sessions it swaps in the
        // per-command timeout and then restores the session timeout.
        String res = null;
        if (m_cli != null) {
            // Captures the session's current timeout, which is 420000 ms after a non-SSH login, so
            // it can be restored after the command.
            int m_oldSocketTimeout = m_cli.getSoTimeout();
			if(!m_devID.isManagementCliModeSSH())
				m_cli.setSoTimeout(m_oldTimeout);
            try {
                res = m_cli.sendCLICommand(cliCmd);
				if(!m_devID.isManagementCliModeSSH())
					m_cli.setSoTimeout(m_oldSocketTimeout);
            } catch (CfgMgrException e) {
				if(!m_devID.isManagementCliModeSSH())
					m_cli.setSoTimeout(m_oldSocketTimeout);
                m_tracer.stackTrace(8, "VTDriver-" + Thread.currentThread().toString()
                    + ":sendCLICommand:(" + m_devID + ")::ERROR!!", e);
                throw e;
            }
        }
        // This is null when no CLI session exists, such as after cleanup.
        return res;
    }

    /**
     * Enables VT on device
     * 
     * @return boolean TRUE if VT successfully enabled, else FALSE
     */
    public boolean enableVTOnDevice(int sensitivity) throws VTException {
        // Sets the global sensitivity, which turns the filter on. The result is false for a null
        // or error reply, true otherwise, and a VTException for exceptions.
        try {
            Pattern currentPattern[] = {
                Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*The switch should be rebooted for optimal performance[\\p{ASCII}]*"),
                Pattern.compile("[a-zA-z_0-9 ]*") };

            // Codes 1 to 4 become low, medium, high and aggressive. Any other code gives an empty
            // word in the command.
            String senstivityStr = convertSensitivityInttoString(sensitivity);
            String cmd = "connection-rate-filter sensitivity " + senstivityStr;
            m_tracer.trace(8, "VTAlphaDriver::enableVTOnDevice method:Execute cmd:" + cmd);

            // 'clear arp' is sent first and its reply is not checked. A CfgMgrException from it
            // aborts the enable.
            sendCLICommand("clear arp");
            String result = sendCLICommand(cmd);

            // A null reply, 'Invalid input' and 'Incomplete' return false rather than throwing,
            // unlike disableVTOnDevice.
            if (result == null) {
                m_tracer.trace(5, "VTAlphaDriver::enableVTOnDevice method: result is null");
                return false;
            }
            m_tracer.trace(8, "VTAlphaDriver::enableVTOnDevice method:result:" + result);
            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTAlphaDriver::enableVTOnDevice method: Invalid input");
                return false;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTAlphaDriver::enableVTOnDevice method:Incomplete command");
                return false;
            }

            // A reboot advisory in the reply still counts as success, and the configuration is
            // saved with 'write mem'.
            matcher = currentPattern[2].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VTAlphaDriver::enableVTOnDevice method:VT enabled");
                sendCLICommand("write mem");
            }

            matcher = currentPattern[3].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VTAlphaDriver::enableVTOnDevice method:VT enabled");
                sendCLICommand("write mem");
            }

        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTAlphaDriver::enableVTOnDevice method:", e);
            // A CfgMgrException keeps its exception code. Any other exception is wrapped by its
            // message.
            if (e instanceof CfgMgrException) {
                CfgMgrException cfgex = (CfgMgrException) e;
                VTException vte = new VTException(cfgex.getExceptionCode());
                throw vte;
            }
            VTException vte = new VTException(e.getMessage());
            throw vte;
        }
        return true;
    }

    /**
     * Disables VT on device
     * 
     * @return boolean TRUE if VT successfully disabled
     */
    public boolean disableVTOnDevice() throws VTException {
        // Returns true or throws. It never returns false.
        try {
            Pattern currentPattern[] = {
                Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*The switch should be rebooted for optimal performance[\\p{ASCII}]*"),
                Pattern.compile(m_cli.getSentinal()) };
            String cmd = "no connection-rate-filter";
            m_tracer.trace(8, "VTAlphaDriver::disableVTOnDevice method:Execute cmd:" + cmd);
            String result = sendCLICommand(cmd);

            // A null reply, invalid input and an incomplete command throw VTException 18, 16 and
            // 17 respectively, and the outer catch passes them on.
            if (result == null) {
                m_tracer.trace(5, "no result after command execution");
                VTException vte = new VTException(18, "cli read failed");
                throw vte;
            }
            m_tracer.trace(8, "post-command(disableVT) console output:\n" + result);

            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "Invalid input");
                VTException vte = new VTException(16, "cli invalid input");
                throw vte;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "Incomplete command to disable VT");
                VTException vte = new VTException(17, "cli incomplete command");
                throw vte;
            }

            // A reboot advisory in the reply still counts as success, and the change is saved with
            // 'write mem'.
            matcher = currentPattern[2].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VT successfully disabled");
                sendCLICommand("write mem");
            }
            matcher = currentPattern[3].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VT successfully disabled");
                sendCLICommand("write mem");
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "Error while disabling VT : ", e);
            if (e instanceof CfgMgrException) {
                CfgMgrException cfgex = (CfgMgrException) e;
                VTException vte = new VTException(cfgex.getExceptionCode());
                throw vte;
            }
            // VTExceptions thrown inside the try keep their own codes. Other exceptions are
            // wrapped by their message.
            VTException vte = e instanceof VTException ? (VTException) e : new VTException(e.getMessage());
            throw vte;
        }
        return true;
    }

    /**
     * Get interface index from interface description
     * 
     * @return interface index
     */
    protected int getIfIndexForifDescr(DevID device, String portString) throws Exception {
        // Walks the whole interface table on each call and returns the ifIndex whose description
        // matches. It returns -1 when none matches or the walk ends in error, and rethrows walk
        // exceptions after tracing them.
        int portIndex = -1;
        try {
            m_req = m_snmp.createMsg(m_ftarget);
            m_req.getPdu().addOid(OID_ifDescr);
            m_req.getPdu().addOid(OID_ifIndex);
            // The walk yields rows where column 0 is ifDescr and column 1 is ifIndex, in the order
            // the OIDs were added.
            WalkTable wt = m_snmp.walk(m_ftarget, m_req);
            if (wt.getEndMsg().isOk()) {
                int nRows = wt.getNumRows();
                for (int i = 0; i < nRows; i++) {
                    String retString = wt.getVal(i, 0).asString();
                    // The match ignores case and compares against the trimmed ifDescr. The loop
                    // does not stop at a match, so the last matching row wins.
                    if (portString.equalsIgnoreCase(retString.trim())) {
                        portIndex = wt.getVal(i, 1).asInt();
                    }
                }
            }
        } catch (Exception e) {
            m_tracer.trace(5, "VTAlphaDriver:: getIfIndexForifDescr method:" + e);
            throw e;
        }
        return portIndex;
    }

    /**
     * Get the map of interface description to interface index
     * 
     * @return map of interface description to interface index
     */
    public HashMap getIfDescrToIfIndexMap(DevID devId) throws Exception {
        // One walk of the interface table, used by determinePerPortVTActions to resolve every port
        // name without a walk per row.
        HashMap descrToIndexMap = new HashMap();
        try {
            m_req = m_snmp.createMsg(m_ftarget);
            m_req.getPdu().addOid(OID_ifDescr);
            m_req.getPdu().addOid(OID_ifIndex);
            WalkTable wt = m_snmp.walk(m_ftarget, m_req);
            if (wt.getEndMsg().isOk()) {
                int nRows = wt.getNumRows();
                for (int i = 0; i < nRows; i++) {
                    String ifDescr = wt.getVal(i, 0).asString();
                    int ifIndex = wt.getVal(i, 1).asInt();
                    // Keys are the raw ifDescr strings, untrimmed and case-sensitive. Names that
                    // differ only in spaces or case therefore fall back to the case-insensitive
                    // walk, and a repeated ifDescr keeps its last ifIndex.
                    descrToIndexMap.put(ifDescr, ifIndex);
                }
            } else {
                m_tracer.trace(5, "VTAlphaDriver:: getIfIndexToIfDescrMap method: Error walking Table..Check SNMP log");
            }
            return descrToIndexMap;
        } catch (Exception ex) {
            m_tracer.stackTrace(5, "VTAlphaDriver:: getIfIndexToIfDescrMap method:", ex);
            throw ex;
        }
    }

    /**
     * Get interface description from interface index
     * 
     * @return interface description
     */
    protected String getIfDescrForPortIndex(DevID device, int portIndex) throws Exception {
        // The reverse of getIfIndexForifDescr: it returns the trimmed ifDescr of the row whose
        // ifIndex equals portIndex, or null if none does. The last matching row wins.
        String ifDescr = null;
        try {
            m_req = m_snmp.createMsg(m_ftarget);
            m_req.getPdu().addOid(OID_ifDescr);
            m_req.getPdu().addOid(OID_ifIndex);
            WalkTable wt = m_snmp.walk(m_ftarget, m_req);
            if (wt.getEndMsg().isOk()) {
                int nRows = wt.getNumRows();
                for (int i = 0; i < nRows; i++) {
                    int ifIndex = wt.getVal(i, 1).asInt();
                    if (ifIndex == portIndex) {
                        ifDescr = wt.getVal(i, 0).asString().trim();
                    }
                }
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTAlphaDriver:: getIfDescrForPortIndex method:", e);
            throw e;
        }
        return ifDescr;
    }

    /**
     * Maps the mode words in the port table to codes: NOTIFY-ONLY 3, BLOCK 4, THROTTLE 5, ignoring
     * case. Any other word gives -1.
     */
    private int convertStrFilterModeToInt(String filtermode) {
        if (filtermode.equalsIgnoreCase("NOTIFY-ONLY")) {
            return 3;
        } else if (filtermode.equalsIgnoreCase("THROTTLE")) {
            return 5;
        } else if (filtermode.equalsIgnoreCase("BLOCK")) {
            return 4;
        }
        return -1;
    }

    /**
     * The inverse of the parseVTSensitivity codes: 1 low, 2 medium, 3 high, 4 aggressive. Any
     * other value leaves an empty string.
     */
    private String convertSensitivityInttoString(int sensitivity) {
        String sensitivityStr = "";
        if (sensitivity == 1) {
            sensitivityStr = "low";
        } else if (sensitivity == 3) {
            sensitivityStr = "high";
        } else if (sensitivity == 2) {
            sensitivityStr = "medium";
        } else if (sensitivity == 4) {
            sensitivityStr = "aggressive";
        }
        return sensitivityStr;
    }

    /**
     * Adapts a Tracer to TracerIF. With a null Tracer, trace text goes to standard output and
     * stack traces to standard error.
     */
    private class VTTracer implements TracerIF {
        private Tracer m_t;

        public VTTracer(Tracer t) {
            m_t = t;
        }

        @Override
        public void trace(int severity, String content) {
            if (m_t != null) {
                m_t.trace(severity, content);
            } else {
                System.out.println(content);
            }
        }

        @Override
        public void stackTrace(int severity, String msg, Throwable t) {
            if (m_t != null) {
                m_t.stackTrace(severity, msg, t);
            } else {
                t.printStackTrace();
            }
        }
    }

    /**
     * Applies a global state and then per-port filter modes. The result is true when every
     * requested step succeeds and false at the first step that reports failure. Exceptions surface
     * as VTException.
     */
    public boolean configureVTOnDeviceAndIF(int vtstate, int vtsensitivity, Vector notifylist, Vector blocklist,
        Vector throttlelist, Vector unconfgiurelist) throws VTException {
        try {
            // State 3 disables the filter and returns at once, so the port lists are ignored.
            if (vtstate == 3) {
                if (disableVTOnDevice()) {
                    return true;
                } else {
                    return false;
                }
            } else if (vtstate == 2) {
                if (vtsensitivity != -1 && vtsensitivity != -1) {
                    boolean rval = enableVTOnDevice(vtsensitivity);
                    if (!rval) {
                        return false;
                    }
                }
            }
            // Lists are applied in the fixed order notify-only, block, throttle, then removal.
            // Each list must be non-null, and the first false stops the rest.
            if (notifylist.size() != 0) {
                if (!configureVTModeForIF(notifylist, "notify-only")) {
                    return false;
                }
            }
            if (blocklist.size() != 0) {
                if (!configureVTModeForIF(blocklist, "block")) {
                    return false;
                }
            }
            if (throttlelist.size() != 0) {
                if (!configureVTModeForIF(throttlelist, "throttle")) {
                    return false;
                }
            }
            if (unconfgiurelist.size() != 0) {
                if (!unConfigureVTModeForIF(unconfgiurelist)) {
                    return false;
                }
            }
        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTAlphaDriver::configureVTOnDeviceAndIF method:", e);
            if (e instanceof CfgMgrException) {
                CfgMgrException cfgex = (CfgMgrException) e;
                // Unlike the other methods, a CfgMgrException is mapped here by its message, not
                // its code.
                VTException vte = new VTException(cfgex.getMessage());
                throw vte;
            }
            VTException vte = e instanceof VTException ? (VTException) e : new VTException(e.getMessage());
            throw vte;
        }
        return true;
    }

    /**
     * Splits the port list into comma-joined strings of at most 24 ports each, keeping the input
     * order. A null or empty list gives null.
     */
    Vector createPortBatch(Vector portList) {
        // For example, 50 ports give three strings holding 24, 24 and 2 ports.
        int MAX_PORTS_PER_COMMAND = 24;
        Vector batchOfPorts = new Vector();
        if (portList == null || portList.size() == 0) {
            m_tracer.trace(5, "\t createPortBatch: no ports to batch.");
            return null;
        }

        int totalPorts = portList.size();
        float numberOfBatches = (totalPorts / MAX_PORTS_PER_COMMAND);
        m_tracer.trace(5, "\t numberOfBatches = " + numberOfBatches);

        int i = 0;
        int j = 0;
        while (totalPorts > 0) {
            // Each pass takes up to 24 ports from offset j. With 50 ports, x is 24, 24 and then 2,
            // while j moves 0, 24, 48 and ends at 50.
            int x = (totalPorts > MAX_PORTS_PER_COMMAND) ? MAX_PORTS_PER_COMMAND : totalPorts;
            batchOfPorts.add(getConcatenatedString(portList.subList(j, x + j), ","));
            j += x;
            totalPorts -= x;
            i++;
        }

        return batchOfPorts;
    }

    // get the string ,with the delimited items.
    String getConcatenatedString(List portlist, String delimiter) {
        String ports = "";

        for (int i = 0; i < portlist.size(); i++) {
            ports += (String) portlist.get(i);

            if ((i + 1) == portlist.size()) {
                break;
            }

            ports += ",";
        }

        return ports;

    }

    /**
     * Sends one filter command per batch of up to 24 ports, then saves once. It returns false only
     * when there are no batches, and throws VTException codes 18, 16 or 17 for a null,
     * invalid-input or incomplete reply.
     */
    private boolean configureVTModeForIF(Vector portlist, String filtermode) throws VTException {
        String ports = new String();
        m_tracer.trace(5, "\t portlist size:" + portlist.size());

        Vector batchOfPorts = createPortBatch(portlist);
        if (batchOfPorts == null || batchOfPorts.size() == 0) {
            m_tracer.trace(5, " WARN : No ports for configuring.!");
            return false;
        }

        m_tracer.trace(5, " # of batches =" + batchOfPorts.size() + ", with devID.Timeout="
            + m_devID.getCliTimeout());

        Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
            Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"), Pattern.compile("[a-zA-z_0-9 ]*") };

        boolean failed = false;

        // Batches run in order and the first failing one throws. Earlier batches stay applied on
        // the switch, but no 'write mem' is sent for them.
        for (int x = 0; x < batchOfPorts.size(); x++) {
            ports = (String) batchOfPorts.get(x);
            m_tracer.trace(5, "port string:" + ports);

            try {
                // For example, ports '1,2' in block mode give 'filter connection-rate 1,2 block'.
                String cmd = "filter connection-rate " + ports + " " + filtermode;
                m_tracer.trace(8, "VTAlphaDriver::configureVTModeForIF method:Execute cmd:" + cmd);
                String result = sendCLICommand(cmd);

                if (result == null) {
                    // result is NULL from CLI
                    m_tracer.trace(5, "VTAlphaDriver::configureVTModeForIF method: result is null");
                    VTException vte = new VTException(18, "cli read failed");
                    throw vte;
                }

                m_tracer.trace(8, "VTAlphaDriver::configureVTModeForIF method:result:" + result);

                Matcher matcher = currentPattern[0].matcher(result);

                if (matcher.find()) {
                    m_tracer.trace(5, "VTAlphaDriver::configureVTModeForIF method: Invalid input");
                    VTException vte = new VTException(16, "cli invalid input");
                    throw vte;
                }

                matcher = currentPattern[1].matcher(result);

                if (matcher.find()) {
                    m_tracer.trace(5, "VTAlphaDriver::configureVTModeForIF method:Incomplete command");
                    VTException vte = new VTException(17, "cli incomplete command");
                    throw vte;
                }

                matcher = currentPattern[2].matcher(result);
                if (matcher.find()) {
                    m_tracer.trace(8, "VTAlphaDriver::configureVTModeForIF method:VT enabled");
                }
            } catch (Exception e) {
                m_tracer.stackTrace(8, "VTException:", e);
                if (e instanceof CfgMgrException) {
                    CfgMgrException cfgex = (CfgMgrException) e;
                    VTException vte = new VTException(cfgex.getExceptionCode());
                    throw vte;
                }
                VTException vte = e instanceof VTException ? (VTException) e : new VTException(e.getMessage());
                throw vte;
            }

        }
        // If all the batches has been processed without any exception,
        // do write mem and return true.
        if (!failed) {
            // The save runs once after all batches. If it fails, the error is only logged and true
            // is still returned.
            try {
                sendCLICommand("write mem");
                m_tracer.trace(8, "VTAlphaDriver::configureVTModeForIF:: commited to switch...");
            } catch (Exception xx) {
                m_tracer.stackTrace(8, "VTException:writeMEM", xx);
            }
        }
        return true;
    }

    /**
     * Same batching, error codes and single save as configureVTModeForIF, but each batch removes
     * the filter from its ports.
     */
    private boolean unConfigureVTModeForIF(Vector portlist) throws VTException {
        String ports = new String();
        m_tracer.trace(5, "portlist size:" + portlist.size());

        Vector batchOfPorts = createPortBatch(portlist);
        if (batchOfPorts == null || batchOfPorts.size() == 0) {
            m_tracer.trace(5, " unConfigureVTModeForIF:: WARN : No ports for configuring.!");
            return false;
        }

        m_tracer.trace(5, "unConfigureVTModeForIF::# of batches =" + batchOfPorts.size()
            + ", with devID.Timeout=" + m_devID.getCliTimeout());

        Pattern currentPattern[] = { Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
            Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"), Pattern.compile("[a-zA-z_0-9 ]*") };

        boolean failed = false;

        for (int x = 0; x < batchOfPorts.size(); x++) {
            ports = (String) batchOfPorts.get(x);
            m_tracer.trace(5, "\t port string:" + ports);

            try {
                // For example, ports '1,2' give 'no filter connection-rate 1,2'.
                String cmd = "no filter connection-rate " + ports;
                m_tracer.trace(8, "VTAlphaDriver::unConfigureVTModeForIF method:Execute cmd:" + cmd);
                String result = sendCLICommand(cmd);

                if (result == null) {
                    // result is NULL from CLI
                    m_tracer.trace(5, "VTAlphaDriver::unConfigureVTModeForIF method: result is null");
                    VTException vte = new VTException(18, "cli read failed");
                    throw vte;
                }

                m_tracer.trace(8, "VTAlphaDriver::unConfigureVTModeForIF method:result:" + result);

                Matcher matcher = currentPattern[0].matcher(result);

                if (matcher.find()) {
                    m_tracer.trace(5,
                        "VTAlphaDriver::unConfigureVTModeForIF method: Invalid input");
                    VTException vte = new VTException(16, "cli invalid input");
                    throw vte;
                }

                matcher = currentPattern[1].matcher(result);

                if (matcher.find()) {
                    m_tracer.trace(5,
                        "VTAlphaDriver::unConfigureVTModeForIF method:Incomplete command");
                    VTException vte = new VTException(17, "cli incomplete command");
                    throw vte;
                }

                matcher = currentPattern[2].matcher(result);

                if (matcher.find()) {
                    m_tracer.trace(8, "VTAlphaDriver::unConfigureVTModeForIF method:VT enabled");
                }

            } catch (Exception e) {
                m_tracer.stackTrace(8, "VTException:", e);
                if (e instanceof CfgMgrException) {
                    CfgMgrException cfgex = (CfgMgrException) e;
                    VTException vte = new VTException(cfgex.getExceptionCode());

                    throw vte;
                }
                VTException vte = e instanceof VTException ? (VTException) e : new VTException(e.getMessage());
                throw vte;
            }
        }

        // If all the batches has been processed without any exception,
        // do write mem and return true.
        if (!failed) {
            try {
                sendCLICommand("write mem");
                m_tracer.trace(8, "VTAlphaDriver::unConfigureVTModeForIF:: commited to switch...");
            } catch (Exception xx) {
                m_tracer.stackTrace(8, "VTException:writeMEM", xx);
            }
        }
        return true;
    }

    /**
     * Unblocks a VT blocked host
     * 
     * @param vtblockedhostinfo blocked host to be unblocked
     * @return boolean TRUE if the host has been successfully unblocked
     */
    public boolean unblockVTBlockedHost(VTBlockedHostInfo vtblockedhostinfo) throws VTException {
        // Releases one blocked address. It returns true after the save or throws VTException: 18
        // for a null reply, 16 for invalid input, 17 for an incomplete command, and 19 when the
        // device says the address is not blocked.
        try {
            Pattern currentPattern[] = {
                Pattern.compile("[\\p{ASCII}]*[Ii]nvalid input[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Incomplete[\\p{ASCII}]*"),
                Pattern.compile("[\\p{ASCII}]*Address not found in list of blocked hosts[\\p{ASCII}]*"),
                Pattern.compile("[a-zA-z_0-9 ]*") };

            // Only the address is sent. The VLAN id and mode in the info object are not part of
            // the command.
            String src_ip = vtblockedhostinfo.getblockIPaddr();
            String cmd = "connection-rate-filter unblock host " + src_ip;
            m_tracer.trace(8, "VTAlphaDriver::unblockVTBlockedHost method:Execute cmd:" + cmd);
            String result = sendCLICommand(cmd);

            if (result == null) {
                m_tracer.trace(5, "VTAlphaDriver::unblockVTBlockedHost method: result is null");
                VTException vte = new VTException(18, "cli read failed");
                throw vte;
            }
            m_tracer.trace(8, "VTAlphaDriver::unblockVTBlockedHost method:result:" + result);

            Matcher matcher = currentPattern[0].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTAlphaDriver::unblockVTBlockedHost method: Invalid input");
                VTException vte = new VTException(16, "cli invalid input");
                throw vte;
            }

            matcher = currentPattern[1].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTAlphaDriver::unblockVTBlockedHost method:Incomplete command");
                VTException vte = new VTException(17, "cli incomplete command");
                throw vte;
            }

            // A reply saying the address is not in the blocked list becomes code 19, with the
            // address in the message.
            matcher = currentPattern[2].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(5, "VTAlphaDriver::unblockVTBlockedHost method:source host addres not found in list of blocked hosts");
                VTException vte = new VTException(19,
                    "Blocked Source IP:" + src_ip + " not found in list of blocked hosts");
                throw vte;
            }

            matcher = currentPattern[3].matcher(result);
            if (matcher.find()) {
                m_tracer.trace(8, "VTAlphaDriver::unblockVTBlockedHost method: given ip unblocked successfully");
                // The unblock is saved with 'write mem'. A CfgMgrException from the save is mapped
                // by its code like the others.
                sendCLICommand("write mem");
            }

        } catch (Exception e) {
            m_tracer.stackTrace(5, "VTAlphaDriver::unblockVTBlockedHost method:", e);
            if (e instanceof CfgMgrException) {
                CfgMgrException cfgex = (CfgMgrException) e;
                VTException vte = new VTException(cfgex.getExceptionCode());
                throw vte;
            }
            VTException vte = e instanceof VTException ? (VTException) e : new VTException(e.getMessage());
            throw vte;
        }
        return true;
    }

    /**
     * Command-line check of the blocked-host query against one device. The first argument, when
     * given, names the device.
     */
    public static void main(String[] args) throws Exception {
        String device_ip = args.length > 0 ? args[0] : "172.18.102.1";
        // Builds a DevID for SNMP version 1, runs init with a null tracer, prints the blocked
        // hosts and logs out.
        DevID devID = new DevID(InetAddress.getByName(device_ip), "alpha");
        devID.setActiveSnmpVersion(1);
        devID.setSnmpParameters("public", "public");
        devID.setActiveSnmpVersion(1);
        VTAlphaDriver vtdrv = new VTAlphaDriver();
        vtdrv.init(devID, null);
        Vector res = vtdrv.getVTBlockedHost();
        System.out.println("VT Blocked Host size:" + res);
        vtdrv.cleanup();
    }

}
