/*
 * Reads and changes port-access authentication settings (802.1X, MAC-based and web-based) on a
 * switch through its command-line interface. Sessions, command sending, column finding, MIB reads
 * and tracing come from the parent class. The read methods run three show commands in a fixed
 * order. parseAuthPortAccess builds a map from port name to a map from auth type to PortAuthInfo,
 * and the client and config parsers then fill in only entries already in that map. setAccessParams
 * sends one command per requested setting, records each failure as a code and message, saves,
 * closes the session, and then throws one SecureAccessException that lists them all.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Adds the firmware check, the three show-command parsers and the settings writer to the shared
 * driver. Fields such as cli and m_t, and helpers such as sendCLICommand, tokenDelimFind, getMib
 * and getPortIndexDescrMap, are inherited. closeCLISession takes no arguments, so the open session
 * belongs to the driver object rather than to each call.
 */
public class SecurityAlphaCliDriver extends SecurityCommonAlphaCliDriver {

	/**
	 * Base class method
	 */
	@Override
	public boolean myDevice(DeviceDataIF devIf) {
		// firmware version is of the form x.y.z; only minor versions 10 to 12 are handled here
		String fwVer = devIf.getString(15);
		// Starting at true means the driver still claims the device when the version is null, when
		// it does not split into exactly three parts, or when its middle part fails to parse.
		boolean ret = true;
		if (fwVer != null) {
			// split takes a regular expression, so the dot is bracketed to match literally;
			// "7.11.5" gives the three parts 7, 11 and 5.
			String[] vers = fwVer.split("[.]");
			if (vers != null && vers.length == 3) {
				try {
					int ver = Integer.parseInt(vers[1]);
					// Worked cases: "7.11.5" keeps true, while "7.9.2" and "7.13.0" set false.
					// "7.12" has only two parts, never reaches this test, and stays true.
					if ((ver <= 9) || (ver >= 13)) {
						ret = false;
					}
				} catch (Exception ex) {
				}
			}
		}
		return ret;
	}

	/**
	 * Collects MAC-based port-access state into pList over one CLI session. The summary table
	 * creates the per-port entries, and the clients and config tables then add sessions and VLAN
	 * ids to them. pList is filled in place and returned. On any exception the session is closed
	 * and the map comes back as far as it was filled, or null if the first parse never returned.
	 */
	@Override
	public HashMap getMacAuthPortInfo(DevID devId, HashMap pList)
			throws Exception {
		// Stays null as the result if opening the session or sending the first command throws
		// before a map is assigned.
		HashMap macAuthPortList = null;
		String res = "";
		try {

			// Session type 0 is the same value setAccessParams opens with; each path out of this
			// method calls closeCLISession once the session is open.
			openCLISession(devId, 0);
			// see if the switch is MAC auth capable
			res = sendCLICommand(devId, "show port-access mac-based");
			trace(8, "mac-auth:\n !!!!!" + res, m_t);
			// parseAuthPortAccess returns pList itself after adding one PortAuthInfo per table
			// row, so the later steps and the caller all work on the same map.
			macAuthPortList = parseAuthPortAccess(res, "mac", pList);
			// Size 0 here needs both an empty pList at the start and no parsed rows. For example,
			// a reply without a "Port Clients" header leaves an empty map, and the two further
			// commands are skipped.
			if (macAuthPortList != null && macAuthPortList.size() == 0) {
				closeCLISession();
				return macAuthPortList;// switch does not support this feature
			}

			// show port-access mac-based clients
			res = sendCLICommand(devId, "show port-access mac-based clients");
			trace(8, "mac-auth clients:\n" + res, m_t);
			// Must come after parseAuthPortAccess: sessions are appended only to ports whose auth
			// type 2 entry that step created, and rows for other ports are dropped.
			macAuthPortList = parseAuthPortAccessClients(res, macAuthPortList,
					"mac");

			// show port-access mac-based config
			res = sendCLICommand(devId, "show port-access mac-based config");
			trace(8, "mac-auth config:\n" + res, m_t);
			// Sets the authorized and unauthorized VLAN ids on the same existing entries; config
			// rows for ports not in the map change nothing.
			macAuthPortList = parseAuthPortAccessConfig(res, macAuthPortList,
					"mac");
			closeCLISession();
		} catch (Exception e) {
			// Exceptions from the commands and the parsers all end up here. Only closeCLISession
			// itself could still raise an exception out of this method, so callers must handle a
			// partly filled map or null rather than an exception.
			closeCLISession();
		}
		return macAuthPortList;
	}// end mac auth port info method

	/**
	 * Runs the same three-step sequence as getMacAuthPortInfo, with the web-based commands and
	 * auth type 3. Web client rows also carry a client name, and a session time that is not a
	 * plain number triggers a MIB lookup inside the clients parser.
	 */
	@Override
	public HashMap getWebAuthPortInfo(DevID devId, HashMap pList)
			throws Exception {
		// Stays null if the session cannot be opened or the first command throws before the parser
		// returns a map.
		HashMap webAuthPortList = null;
		try {
			openCLISession(devId, 0);
			String res = "";
			// see if the switch is Web auth capable
			res = sendCLICommand(devId, "show port-access web-based");
			trace(8, "web-auth:\n" + res, m_t);
			// Entries with auth type 3 go into the same pList. If the map already holds MAC
			// entries from getMacAuthPortInfo, its size is above zero, so the early return below
			// fires only when the map started empty and the table had no rows.
			webAuthPortList = parseAuthPortAccess(res, "web", pList);
			if (webAuthPortList != null && webAuthPortList.size() == 0) {
				closeCLISession();
				return webAuthPortList;// switch does not support this feature
			}

			// show port-access web-based clients
			res = sendCLICommand(devId, "show port-access web-based clients");
			trace(8, "web-auth clients:\n" + res, m_t);
			// Web rows have a client name column before the MAC column, and the parser reads that
			// extra column only when type is "web".
			webAuthPortList = parseAuthPortAccessClients(res, webAuthPortList,
					"web");

			// show port-access web-based config
			res = sendCLICommand(devId, "show port-access web-based config");
			trace(8, "web-auth config:\n" + res, m_t);
			// Fills in the VLAN ids of the web entries created above; the config parser does not
			// check type when it looks for the header, only when it picks the auth type key.
			webAuthPortList = parseAuthPortAccessConfig(res, webAuthPortList,
					"web");
			closeCLISession();
		} catch (Exception e) {
			// As in the MAC variant, any failure is swallowed after the session is closed, and the
			// method returns whatever had been filled by then.
			closeCLISession();
		}
		return webAuthPortList;
	}

	/**
	 * Parsing "show port-access mac-based clients" and
	 * "show port-access web-based clients"
	 * 
	 * @param response
	 * @return
	 */
	public HashMap parseAuthPortAccessClients(String response, HashMap pList,
			String type) throws Exception {
		// Parses a clients table whose header starts with "Port Client" (web) or "Port MAC" (mac)
		// and appends one SessionInfo per data row to that port's PortAuthInfo. pList is changed
		// in place and returned; a null reply returns it untouched.
		HashMap webAuthPortList = pList;
		String res = "";
		if (response == null)
			return webAuthPortList;
		// Splits on carriage returns only, so with CR LF line endings each line after the first
		// keeps a leading newline. The separator and the data rows keep the same prefix, so their
		// column offsets stay aligned.
		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		boolean access = false;

		String client = "";
		String port = "";
		String clientName = "";
		String macAddress = "";
		String sessionStatus = "";
		String time = "";
		String timeUnit = "secs";

		// Header search reads each line as word pairs. The first pair equal, ignoring case, to
		// (Port, Client) for web or (Port, MAC) for mac stops the scan with access set to true.
		// Title lines before the header are skipped.
		while (strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();
			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements()) {
				port = strTokenizerLine.nextToken();
				if (strTokenizerLine.hasMoreElements()) {
					// When a line has an odd word count, the last word has no partner and client
					// keeps the value it had in the previous pair.
					client = strTokenizerLine.nextToken();
				}
				if (type.equals("web")) {
					if (port.equalsIgnoreCase("port")
							&& client.equalsIgnoreCase("client")) {
						access = true;
						break;
					}
				} else if (type.equals("mac")) {
					if (port.equalsIgnoreCase("port")
							&& client.equalsIgnoreCase("mac")) {
						access = true;
						break;
					}
				}// end else
			}// end while
			if (access)
				break;
		}// end while
		// No lines after the header means there are no rows, and pList is returned unchanged.
		if (strTokenizer.hasMoreElements()) {
			// do once to get row separators
			res = strTokenizer.nextToken();

			// A row of dashes directly after the header gives the column layout at once and keeps
			// access true, which later means one physical line per record, read untrimmed.
			if (res.indexOf("--") == -1) {
				// can be on next line ("--" coming on next line)
				while (strTokenizer.hasMoreElements()) {
					String prevToken = res;
					res = strTokenizer.nextToken();
					// When the header wraps, the first line starting with a dash is the separator.
					// It is joined, trimmed, to the line before it, and access turns false, so
					// each record is then read as two lines. If no dash line appears, the last
					// line read becomes the separator and no rows remain.
					if (res.trim().startsWith("-")) {
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}// endif
				}// end while
			}// end if

			// The returned offsets are used as column boundaries below: field k runs from
			// position[k] to position[k+1], and the last field read runs to the end of the line.
			int[] position = tokenDelimFind(res);
			while (strTokenizer.hasMoreElements()) {
				// In two-line mode a record is two trimmed lines concatenated without a space,
				// built the same way as the joined separator, so the offsets match. A final single
				// line with no partner is dropped by the break.
				if (!access) {
					res = strTokenizer.nextToken().trim();
					if (!strTokenizer.hasMoreElements()) {
						break;
					}
					res = res + strTokenizer.nextToken().trim();
				} else {
					res = strTokenizer.nextToken();
				}
				StringTokenizer strTokenizerLine = new StringTokenizer(res);

				int i = 0;
				// A blank line ends the table: the method returns at once and any later lines are
				// not read.
				if (!strTokenizerLine.hasMoreElements()) {
					return webAuthPortList;
				}
				// strTokenizerLine is never advanced, so it only guards against blank lines. i
				// counts consumed columns: web reads five fields per pass and mac four, and the
				// loop stops once i reaches position.length.
				while (strTokenizerLine.hasMoreElements()
						&& i < position.length) {
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "port: " + port, m_t);
					if (type.equals("web")) {
						// Only web rows have this column, so for mac the offsets shift by one and
						// clientName stays the empty string passed on as the session's user name.
						clientName = res.substring(position[i],
								position[i + 1]).trim();
						i++;
						trace(8, "\t clientName: " + clientName, m_t);
					}
					macAddress = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t macAddress: " + macAddress, m_t);
					sessionStatus = res.substring(position[i],
							position[i + 1]).trim();
					i++;
					trace(8, "\t sessionStatus: " + sessionStatus, m_t);
					// The last field runs to the end of the line, so a value such as "2 mins"
					// still carries its unit here.
					time = res.substring(position[i]).trim();
					i++;
					trace(8, "\t time: " + time, m_t);

					// both MAC auth and WEB auth sessions
					boolean t = true;
					try {
						// Only tests whether time is a whole number; the parsed value itself is
						// not kept.
						new Integer(time).intValue();
					} catch (Exception e1) {
						t = false;
					}

					// Only web times that are not plain numbers go to the MIB; numeric web times
					// and all MAC times are converted from their text in the else branch.
					if (type.equals("web") && (t == false)) {
						// in web auth, the session time comes in format
						// like 2 mins
						// so query the OID hpicfUsrAuthWebAuthSessionStateTime
						try {
							// Re-reads this session's time in seconds from the MIB, using the
							// port's index and the MAC address; any exception from that lookup
							// gives "0".
							time = getSessionTimeWebAuth(port, macAddress);
							trace(8, "\t time after conversion: " + time, m_t);
						} catch (Exception exp) {
							time = "0"; // probably there was no session, so show
										// a default of 0
						}
						// end try
					} else {
						time = time.trim();
						// The unit is reset for every row, so a bare number such as "45" is taken
						// as 45 seconds.
						timeUnit = "secs";
						// "2 mins" splits into time "2" and unit "mins". With several spaces,
						// everything after the first space becomes the unit, which then matches
						// neither conversion branch and leaves the number as it is.
						if (time.indexOf(" ") != -1) {
							timeUnit = time.substring(time.indexOf(" ") + 1,
									time.length());
							time = time.substring(0, time.indexOf(" "));
						}
						// convert to secs
						if (timeUnit.equalsIgnoreCase("mins")) {
							try {
								// "2 mins" gives 2 * 60 = 120. If the number part does not parse,
								// the text before the space is kept without its unit.
								time = new Integer(
										new Integer(time).intValue() * 60)
										.toString();
							} catch (NumberFormatException n) {
							}
						} else if (timeUnit.equalsIgnoreCase("hrs")
								|| timeUnit.equalsIgnoreCase("hours")) {
							try {
								// "1 hrs" or "1 hours" gives 1 * 60 * 60 = 3600; both spellings of
								// the unit are accepted, ignoring case.
								time = new Integer(new Integer(time).intValue()
										* 60 * 60).toString();
							} catch (NumberFormatException n) {
							}
						}
					}

					// 3 for web and 2 for mac are the same keys under which parseAuthPortAccess
					// stored the entries; any other type string leaves 0.
					int authType = 0;
					if (type.equals("web")) {
						authType = 3;
					} else if (type.equals("mac")) {
						authType = 2;
					}
					// Appends the session only if this port and auth type already exist in the
					// map; otherwise the row is dropped without notice.
					webAuthPortList = updatePortAuthInfoList(webAuthPortList,
							authType, port, clientName, macAddress,
							sessionStatus, time);
				}
				// end while
			}// end while
		}
		return webAuthPortList;
	}// end parseAuthPortAccessClients

	/**
	 * 
	 * @param port
	 * @param macAddress
	 * @return
	 */
	private String getSessionTimeWebAuth(String port, String macAddress)
			throws Exception {
		// Reads one web-auth session's time from a MIB object indexed by port index and MAC
		// octets, and returns it in seconds as text. A "No such name" reply gives "0", and
		// exceptions from getMib pass to the caller.
		String time = new String();
		String timeUnit = "";
		boolean alphaPresent = false;
		int index = 0;
		try {
			// Port names map to interface indexes. If the port is missing, the null Integer throws
			// inside this try, index stays 0, and the query still runs with it.
			HashMap mp = getPortIndexDescrMap();
			Integer in = (Integer) mp.get(port);
			index = Integer.parseInt(in.toString());
		} catch (Exception e) {
			// return values if something fails
		}

		// get port index from port descr
		// get the index from DESCR
		// index of form - .104.101.100.50.241.0 (decimal values) (for
		// 68:65:64:32:f1:00)
		macAddress = macAddress.replaceAll("-", "");
		// Dashes, colons and dots are all removed, so "0011-2233-4455", "00:11:22:33:44:55" and
		// "0011.2233.4455" all reduce to "001122334455".
		macAddress = macAddress.replaceAll(":", "");
		StringTokenizer st = new StringTokenizer(macAddress, ".");
		StringBuffer macBuf = new StringBuffer();
		while (st.hasMoreElements()) {
			macBuf.append(st.nextToken());
		}
		macAddress = macBuf.toString();

		String octetString = "";
		// One octet per two hex digits; an odd trailing digit is ignored because the length is
		// divided as an integer.
		int to = macAddress.length() / 2;
		for (int i = 0; i < to; i++) {
			try {
				// Each pass parses the first two characters as hex, then drops them:
				// "00:1a:2b:3c:4d:5e" becomes "0.26.43.60.77.94". A pair that is not hex adds
				// nothing, so the result then has fewer parts.
				int octet = Integer.parseInt(macAddress.substring(0, 2).trim(),
						16);
				// No dot follows the last octet, so the string can be appended directly after the
				// index in the object name.
				if (i != (to - 1)) {
					octetString += new Integer(octet).toString() + ".";
				} else
					octetString += new Integer(octet).toString();
			} catch (NumberFormatException n) {
				// ignore
			}
			macAddress = macAddress.substring(2, macAddress.length());
		}
		// The instance suffix is the port index followed by the decimal octets; with index 5 and
		// the MAC above it is ".5.0.26.43.60.77.94".
		time = getMib("hpicfUsrAuthWebAuthSessionStateTime." + index + "."
				+ octetString, "web-auth");

		time = time.trim();
		// A missing instance is reported as zero seconds rather than raised as an error.
		if (time.indexOf("No such name") != -1)
			return "0";
		// Same number-and-unit split as in parseAuthPortAccessClients: "3 mins" gives "180", "2
		// hours" gives "7200", and a bare number stays as seconds.
		if (time.indexOf(" ") != -1) {
			timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
			time = time.substring(0, time.indexOf(" "));
		}
		// convert to secs
		if (timeUnit.equalsIgnoreCase("mins")) {
			try {
				time = new Integer(new Integer(time).intValue() * 60)
						.toString();
			} catch (NumberFormatException n) {
				// value remains same
			}
		} else if (timeUnit.equalsIgnoreCase("hrs")
				|| timeUnit.equalsIgnoreCase("hours")) {
			try {
				time = new Integer(new Integer(time).intValue() * 60 * 60)
						.toString();
			} catch (NumberFormatException n) {
				// value remains same
			}
		}
		trace(8, "time after getSessionTimeWebAuth: " + time, m_t);
		return time;
	}// end getSessionTimeWebAuth

	/**
	 * Parses a config table whose header starts with the pair "Port Enabled" and sets the
	 * authorized and unauthorized VLAN ids of ports already in pList for the given type. It uses
	 * the same separator and two-line record handling as parseAuthPortAccessClients, changes pList
	 * in place and returns it, and returns it untouched on a null reply.
	 */
	public HashMap parseAuthPortAccessConfig(String response, HashMap pList,
			String type) throws Exception {
		HashMap authPortList = pList;
		String res = "";
		if (response == null)
			return authPortList;
		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		boolean access = false;

		String authVlanId = "";
		String port = "";
		String unAuthVlanId = "";
		String token = "";

		// The header test here is the same for both types; type only decides which auth type key
		// is updated.
		while (strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();
			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements()) {
				port = strTokenizerLine.nextToken();
				if (strTokenizerLine.hasMoreElements()) {
					token = strTokenizerLine.nextToken();
				}
				if (port.equalsIgnoreCase("port")
						&& token.equalsIgnoreCase("enabled")) {
					access = true;
					break;
				}
			}// end while
			if (access)
				break;
		}// end while
		if (strTokenizer.hasMoreElements()) {
			// do once to get row separators
			res = strTokenizer.nextToken();
			// If the dashes are not on the line after the header, the header wrapped: the dash
			// line is joined to its previous line, and rows are then read two lines at a time,
			// trimmed.
			if (res.indexOf("--") == -1) {
				// can be on next line ("--" coming on next line)
				while (strTokenizer.hasMoreElements()) {
					String prevToken = res;
					res = strTokenizer.nextToken();
					if (res.trim().startsWith("-")) {
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}// endif
				}// end while
			}// end if
			// Column boundaries for the rows below, taken from the separator line and in the same
			// trimmed or untrimmed form as the rows.
			int[] position = tokenDelimFind(res);
			while (strTokenizer.hasMoreElements()) {
				if (!access) {
					res = strTokenizer.nextToken().trim();
					// In two-line mode an odd last line has no partner and ends the loop without
					// an update.
					if (!strTokenizer.hasMoreElements())
						break;
					res = res + strTokenizer.nextToken().trim();
				} else {
					res = strTokenizer.nextToken();
				}

				StringTokenizer strTokenizerLine = new StringTokenizer(res);

				int i = 0;
				// A blank line ends the table and returns at once.
				if (!strTokenizerLine.hasMoreElements()) {
					return authPortList;
				}
				while (strTokenizerLine.hasMoreElements()
						&& i < position.length) {
					trace(8, "inside inner while :" + i + ":"
							+ position.length + res, m_t);
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "port: " + port, m_t);
					// Reads and throws away columns 2 to 6, so the unauthorized VLAN comes from
					// column 7 and the authorized VLAN from column 8.
					for (int m = 0; m < 5; m++) {
						token = res.substring(position[i], position[i + 1])
								.trim();
						i++;
					}
					// Uses offsets position[6] to position[7]; with fewer than eight offsets these
					// lookups throw and the exception leaves the method.
					unAuthVlanId = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t unAuthVlanId: " + unAuthVlanId, m_t);

					trace(8, "\t counter: " + i + "  " + position.length);
					// With exactly eight offsets the authorized VLAN is the last column and runs
					// to the end of the line; with more it is cut at the next offset.
					if ((i + 1) < position.length) {
						authVlanId = res.substring(position[i], position[i + 1])
								.trim();
					} else {
						authVlanId = res.substring(position[i]).trim();
					}
					i++;
					trace(8, "\t authVlanId up: " + authVlanId, m_t);

					int authType = 0;
					if (type.equals("web")) {
						authType = 3;
					} else if (type.equals("mac")) {
						authType = 2;
					}
					// Setting i to the end stops the inner loop, so each line, or joined line
					// pair, gives exactly one port update however many columns remain.
					i = position.length;
					authPortList = updatePortAuthInfoList(authPortList,
							authType, port, unAuthVlanId, authVlanId);
				}
			}
			// end while
		}
		return authPortList;
	}

	/**
	 * Sets the VLAN ids on the PortAuthInfo stored for portName and authType, and returns pList
	 * itself. A port or type not already in the map is ignored, so this method never adds entries.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType,
			String portName, String unAuthVlanId, String authVlanId)
			throws Exception {
		HashMap portAuthCollection = (HashMap) pList.get(portName);
		if (portAuthCollection != null) {
			PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
			if (p != null) {
				try {
					// Both ids are set in one try. If the authorized id does not parse, neither is
					// changed; if only the unauthorized one fails, the authorized id is still set.
					p.setAuthVlanId(new Integer(authVlanId));
					p.setUnauthVlanId(new Integer(unAuthVlanId));
				} catch (NumberFormatException n) {
					// value remains same
				}
			}
		}
		return pList;
	}

	/**
	 * Appends one SessionInfo built from a client row to the PortAuthInfo for portName and
	 * authType, and returns pList itself. Absent ports or types are ignored, and a repeated row is
	 * appended again rather than merged.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType,
			String portName, String userName, String macAddress,
			String sessionStatus, String time) throws Exception {
		HashMap portAuthCollection = (HashMap) pList.get(portName);

		if (portAuthCollection != null) {
			PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
			if (p != null) {
				// The last two constructor arguments are -1 for every session parsed from the CLI
				// tables.
				SessionInfo session = new SessionInfo(userName, macAddress,
						sessionStatus, time, -1, -1);
				// append the new session to the existing session list
				SessionInfo[] sessionList = p.getSessionInfoList();
				// Copies into an array one element longer and puts the new session last, so
				// sessions keep table order; two existing sessions give a three-element array with
				// the new one at index 2.
				if (sessionList != null && sessionList.length > 0) {
					SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
					int j = 0;
					for (j = 0; j < sessionList.length; j++) {
						sessionListNew[j] = sessionList[j];
					}// end for
					sessionListNew[j] = session;
					p.setSessionInfoList(sessionListNew);
				} else {
					// A null or empty list is replaced by a new one-element array.
					sessionList = new SessionInfo[1];
					sessionList[0] = session;
					p.setSessionInfoList(sessionList);
				}// end else
			}// end if
		}// end if
		return pList;
	}// end private method

	/**
	 * Method for parsing "show port-access mac-based" and
	 * "show port-access web-based"
	 * 
	 * @param response
	 * @return
	 */
	public HashMap parseAuthPortAccess(String response, String type,
			HashMap pList) throws Exception {
		// Parses the summary table whose header starts with "Port Clients". For each data row it
		// stores a new PortAuthInfo under the row's port name and auth type, replacing any earlier
		// entry for that pair. This is the step that creates the entries the clients and config
		// parsers later update.
		HashMap webAuthPortList = pList;
		if (response == null)
			return webAuthPortList;
		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		String res = "";
		boolean access = false;

		String authClient = "";
		String port = "";
		String unAuthClient = "";
		String currentVlanId = "";

		String client = "";
		// Header search reads each line as word pairs and stops at the pair (Port, Clients),
		// ignoring case; lines before it are skipped.
		while (strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();
			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements()) {
				port = strTokenizerLine.nextToken();
				if (strTokenizerLine.hasMoreElements()) {
					client = strTokenizerLine.nextToken();
				}
				if (port.equalsIgnoreCase("port")
						&& client.equalsIgnoreCase("clients")) {
					access = true;
					break;
				}
			}// end while
			if (access)
				break;
		}// end while
		// This parser expects the separator line directly after the header and has no two-line
		// record handling. If nothing follows the header, pList is returned unchanged.
		if (strTokenizer.hasMoreElements()) {
			// line after headers
			res = strTokenizer.nextToken();
			// get the position of columns and delimiters
			int[] position = tokenDelimFind(res);
			while (strTokenizer.hasMoreElements()) {
				res = strTokenizer.nextToken();
				StringTokenizer strTokenizerLine = new StringTokenizer(res);
				// A fresh PortAuthInfo for each line. Fields whose text does not parse keep
				// whatever value a new PortAuthInfo starts with.
				PortAuthInfo p = new PortAuthInfo();
				int i = 0;
				// A blank line ends the table and returns at once.
				if (!strTokenizerLine.hasMoreElements()) {
					return webAuthPortList;
				}
				// i counts consumed columns; one pass reads five fields, so a five-column layout
				// gives exactly one entry per line.
				while (strTokenizerLine.hasMoreElements()
						&& i < position.length) {
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "port: " + port, m_t);
					// Reuses the port's existing type map, so one port can hold both a MAC (2) and
					// a web (3) entry when both read methods run on the same pList.
					HashMap portAuthCollection = (HashMap) webAuthPortList
							.get(port);
					if (portAuthCollection == null) {
						portAuthCollection = new HashMap();
					}
					p.setPortName(port);
					// set the index also
					try {
						// The port index comes from the parent's map of port names to indexes; a
						// missing port throws inside this try and leaves the index unset.
						HashMap mp = getPortIndexDescrMap();
						Integer in = (Integer) mp.get(port);
						int index = Integer.parseInt(in.toString());
						p.setPortIndex(index);
					} catch (Exception e) {
						// return values if something fails
					}
					// Type strings other than "web" and "mac" leave the auth type of p unset.
					if (type.equals("web")) {
						p.setAuthType(3);
					} else if (type.equals("mac")) {
						p.setAuthType(2);
					}
					authClient = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t authClient: " + authClient, m_t);
					try {
						// new Integer throws NumberFormatException for text such as "-" or "n/a",
						// and the client count then keeps its default.
						p.setAuthClient(new Integer(authClient));
					} catch (NumberFormatException n) {
						// value remains same
					}

					unAuthClient = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t unAuthClient: " + unAuthClient, m_t);
					try {
						p.setUnauthClient(new Integer(unAuthClient));
					} catch (NumberFormatException n) {
						// value remains same
					}

					currentVlanId = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t currentVlanId: " + currentVlanId, m_t);
					try {
						p.setVlanId(new Integer(currentVlanId));
					} catch (NumberFormatException n) {
						// value remains same
					}

					// The last column runs to the end of the line and is compared with "yes",
					// ignoring case.
					client = res.substring(position[i]).trim();
					i++;
					trace(8, "\t Radius ACL Applied ?: " + client, m_t);

					if (client.equalsIgnoreCase("yes")) {
						p.setHasAcl(true);
						// Needs the CLI session the caller opened. The ACL text comes from one
						// more show command for this port, addressed through cli.getDevID()
						// because this method has no device parameter; for port A1 the command is
						// "show access-list radius A1".
						String aclString = sendCLICommand(cli.getDevID(),
								"show access-list radius " + port);
						trace(8, "\t ACL String:" + aclString + "*", m_t);
						p.setAclString(aclString);
					} else {
						p.setHasAcl(false);
					}
					// Stored under the auth type and then the port name; a second row for the same
					// port and type overwrites the first.
					portAuthCollection.put((p.getAuthType()), p);
					webAuthPortList.put(p.getPortName(), portAuthCollection);
				}
				// end while
			}
			// end while
		}
		return webAuthPortList;
	}

	/**
	 * Method returns an array of AccessAuthInfo objects for local, TACACS,
	 * RADIUS for console, telnet, port access, webUI, ssh, web-auth and
	 * mac-auth
	 * 
	 * @param res
	 * @return
	 * @throws Exception
	 */
	private AccessAuthInfo[] parseAuthentication(String res) throws Exception {
		// Turns an authentication table into seven AccessAuthInfo entries, indexed console 0,
		// telnet 1, port-access 2, webui 3, ssh 4, web-auth 5 and mac-auth 6. A method that never
		// appears keeps its all-zero entry, and a null input returns all seven defaults.
		AccessAuthInfo[] auth = new AccessAuthInfo[7];
		for (int i = 0; i < 7; i++) {
			auth[i] = new AccessAuthInfo(0, 0, 0, 0, 0);
		}

		int loginPri = 0;
		int loginSec = 0;
		int enablePri = 0;
		int enableSec = 0;
		int authIndex = 0;

		if (res == null)
			return auth;

		// The text is split into lines on carriage returns and each line into words. Any word
		// equal, ignoring case, to one of the seven method names starts a row.
		StringTokenizer strTokenizer1 = new StringTokenizer(res, "\r");
		while (strTokenizer1.hasMoreElements()) {
			res = strTokenizer1.nextToken();
			StringTokenizer strTokenizer = new StringTokenizer(res);
			while (strTokenizer.hasMoreElements()) {
				String token = strTokenizer.nextToken();
				if ((token.equalsIgnoreCase("console"))
						|| (token.equalsIgnoreCase("telnet"))
						|| (token.equalsIgnoreCase("port-access"))
						|| (token.equalsIgnoreCase("webui"))
						|| (token.equalsIgnoreCase("ssh"))
						|| (token.equalsIgnoreCase("web-auth"))
						|| (token.equalsIgnoreCase("mac-auth"))) {
					// set authIndex according to the token
					if (token.equalsIgnoreCase("console")) {
						authIndex = 0;
					}
					if (token.equalsIgnoreCase("telnet")) {
						authIndex = 1;
					}
					if (token.equalsIgnoreCase("port-access")) {
						authIndex = 2;
					}
					if (token.equalsIgnoreCase("webui")) {
						authIndex = 3;
					}
					if (token.equalsIgnoreCase("ssh")) {
						authIndex = 4;
					}
					if (token.equalsIgnoreCase("web-auth")) {
						authIndex = 5;
					}
					if (token.equalsIgnoreCase("mac-auth")) {
						authIndex = 6;
					}

					// One word after the method name is skipped without checking that it exists,
					// so a method name that ends its line raises NoSuchElementException out of
					// this method.
					token = strTokenizer.nextToken();
					// Up to four following words are read in order as login primary, login
					// secondary, enable primary and enable secondary; a missing or unknown word
					// leaves that code 0.
					for (int s = 0; s < 4; s++) {
						if (strTokenizer.hasMoreElements()) {
							token = strTokenizer.nextToken();
							trace(8, "token is : " + token, m_t);
							if (token != null & !token.equals("")) {
								token = token.toLowerCase();
								switch (s) {
								// Login primary codes: local 1, tacacs 2, radius 3, eapradius 4,
								// chapradius 5, sshrsa 6 and publickey 8, all compared ignoring
								// case.
								case 0:
									if (token.equalsIgnoreCase("local")) {
										loginPri = 1;
										break;
									}
									if (token.equalsIgnoreCase("tacacs")) {
										loginPri = 2;
										break;
									}
									if (token.equalsIgnoreCase("radius")) {
										loginPri = 3;
										break;
									}
									if (token
											.equalsIgnoreCase("eapradius")) {
										loginPri = 4;
										break;
									}
									if (token
											.equalsIgnoreCase("chapradius")) {
										loginPri = 5;
										break;
									}
									// for the ssh rsa columns (next)
									if (token.equalsIgnoreCase("sshrsa")) {
										loginPri = 6;
										break;
									}
									// Support for Public Key
									if (token
											.equalsIgnoreCase("PublicKey")) {
										loginPri = 8;
										break;
									}
									break;
								// Both secondary columns accept only local (1) or none (7).
								case 1:
									if (token.equalsIgnoreCase("local")) {
										loginSec = 1;
										break;
									}
									if (token.equalsIgnoreCase("none")) {
										loginSec = 7;
										break;
									}
									break;
								// Enable primary codes: local 1, tacacs 2, radius 3, sshpubkey 6
								// and publickey 8.
								case 2:
									if (token.equalsIgnoreCase("local")) {
										enablePri = 1;
										break;
									}
									if (token.equalsIgnoreCase("tacacs")) {
										enablePri = 2;
										break;
									}
									if (token.equalsIgnoreCase("radius")) {
										enablePri = 3;
										break;
									}
									if (token.equalsIgnoreCase("sshpubkey")) {
										enablePri = 6;
										break;
									}
									// Support for Public Key
									if (token
											.equalsIgnoreCase("PublicKey")) {
										enablePri = 8;
										break;
									}
									break;
								case 3:
									if (token.equalsIgnoreCase("local")) {
										enableSec = 1;
										break;
									}
									if (token.equalsIgnoreCase("none")) {
										enableSec = 7;
										break;
									}
									break;
								default:
									break;
								}
							}
						}
					}
					// Worked case: the words "ssh x radius local tacacs none" give
					// AccessAuthInfo(3, 1, 2, 7, 5) at index 4. The fifth argument is always the
					// index plus one.
					auth[authIndex] = new AccessAuthInfo(loginPri, loginSec,
							enablePri, enableSec, (authIndex + 1));
					// Resets the codes so the next method name on the same or a later line starts
					// from zero; a method that appears twice keeps its last row.
					loginPri = 0;
					loginSec = 0;
					enablePri = 0;
					enableSec = 0;
					// After a mac-auth row the rest of that line is skipped, but later lines are
					// still scanned.
					if (authIndex == 6) {
						break;
					}
				}// end token
			}// end while
		}// end while
		return auth;
	}// end AccessAuthInfo

	/**
	 * Test Driver
	 * 
	 * @param args
	 */
	public static void main(String args[]) throws Exception {
		// Takes the target host from the first command-line argument when one is given and
		// otherwise uses a fixed default, then applies one 802.1X setting to it.
		InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "172.16.100.100");
		DevID devid = new DevID(addr, null);
		// The manager and operator logins are stored on the DevID used for the CLI session.
		devid.setMgrUsername("admin");
		devid.setMgrPasswod("<mgr-password>");
		devid.setOpUsername("temp");
		devid.setOpPassword("<op-password>");
		devid.setUniqueId("172.16.100.100");

		SecurityAlphaCliDriver driver = new SecurityAlphaCliDriver();
		try {
			// Opens a session with argument 2400. A failure here is only printed, and
			// setAccessParams opens its own session with type 0 in any case.
			driver.openCLISession(devid, 2400);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HashMap setParam = new HashMap();

			// Set row 1 info
			Vector portList = new Vector();
			// One port entry: portDescr names port D7, portAuthType 1 selects the 802.1X branch,
			// and activateAuthenticatorPort true leads to "aaa port-access authenticator D7" being
			// sent.
			HashMap portDetails = new HashMap();
			portDetails.put("portDescr", "D7");
			portDetails.put("portAuthType", new Integer(1));
			portDetails.put("activateAuthenticatorPort",
					new Boolean(Boolean.TRUE.booleanValue()));

			portList.add(portDetails);
			// setAccessParams reads the port entries as a Collection stored under "portSsidInfo".
			setParam.put("portSsidInfo", portList);
			
			driver.setAccessParams(devid, setParam);
		} catch (SecureAccessException e) {
			// Every failure recorded by setAccessParams arrives in this one exception; only its
			// combined message is printed.
			if (e.getErrorMessage() != null) {
				System.out.println(e.getErrorMessage());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true if the value contains no line breaks, so that it stays
	 * part of a single CLI command.
	 * 
	 * @param value
	 * @return
	 */
	private static boolean isSingleLine(String value) {
		// setAccessParams checks the string values it puts into a command line (port name,
		// redirect URL, keys, host addresses, DHCP address) with this method. "A1" passes,
		// "A1\nB2" fails, and null passes.
		return value == null
				|| (value.indexOf('\r') == -1 && value.indexOf('\n') == -1);
	}

	/**
	 * Sets various access parameters on the switch
	 * 
	 * @param devId
	 * @param values
	 * @throws SecureAccessException
	 */
	@Override
	public void setAccessParams(DevID devId, Map values)
			throws SecureAccessException {
		// excCodes and excStrings are filled in parallel: each recorded failure adds one code and
		// one message at the same position, and they become the arrays of the single exception
		// thrown at the end. Code 16 means the switch replied with text to a configuration
		// command, 21 an unusable or false value, and 10 RADIUS host settings without a host; send
		// failures keep the CfgMgrException's own code.
		Vector excCodes = new Vector();
		Vector excStrings = new Vector();
		// A null map does nothing: no session is opened and no exception is thrown.
		if (values != null) {
			// Session type 0. An IOException here is rethrown at once as a SecureAccessException
			// with its message, before any setting is tried.
			try {
				/*
				 * Open a CliSession of type FULL_SESSION (0) for actually
				 * performing the configuration
				 */
				openCLISession(devId, 0);
			} catch (IOException ioe) {
				/*
				 * If the session itself cannot be established, 
				 * the error should be thrown right away.
				 */
				throw new SecureAccessException(ioe.getMessage());
			}// end catch

			// The sections below run in a fixed order: per-port settings, RADIUS entries, the
			// global switches, then write memory. A failed setting is recorded and the next one is
			// still sent. The finally block closes the session even if an unchecked exception
			// escapes.
			try {
			/*
			 * Port Info.
			 */
			if (values.containsKey("portSsidInfo")) {
				// Each element is a Map for one port; portAuthType 1, 2 or 3 picks the
				// authenticator, mac-based or web-based command family.
				Collection portCollection = (Collection) values.get("portSsidInfo");
				Iterator itr = portCollection.iterator();
				while (itr.hasNext()) {
					Map portValues = (Map) itr.next();
					if (portValues.containsKey("portAuthType")) {
						// An entry without portAuthType, or with a type other than 1 to 3, records
						// code 21 with message 75 and sends nothing for that port.
						int authType = ((Integer) portValues.get("portAuthType")).intValue();
						switch (authType) {

						// Commands in this branch start with "aaa port-access authenticator" and
						// the trimmed port name, and settings are sent in source order. A request
						// carrying both activateAuthenticatorPort and inActivateAuthenticatorPort
						// therefore leaves the port deactivated.
						case 1: {
							/* 802.1X param settings */
							if (portValues.containsKey("portDescr")
									&& isSingleLine((String) portValues.get("portDescr"))) {
								// Reached only with a single-line port name; otherwise the else at
								// the end of this case records one code 21 and skips every setting
								// of this port.
								String portDesc = (String) portValues.get("portDescr");
								/* Activate dot1x port */
								if (portValues.containsKey("activateAuthenticatorPort")) {
									// Boolean flags act only when true. False records code 21, and
									// a non-Boolean value is caught as ClassCastException and also
									// gives 21; turning a feature off uses its separate negating
									// key.
									try {
										Boolean val = (Boolean) portValues.get("activateAuthenticatorPort");
										if (val.booleanValue()) {
											try {
												// For port A1 this sends "aaa port-access
												// authenticator A1".
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim());
												// Any reply counts as a failure except one that
												// contains the LACP-disabled notice, which is
												// accepted as success.
												if (!res.trim().equals("") && res.trim()
														.indexOf("LACP has been disabled on 802.1x port(s)") == -1) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(35)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												// The CfgMgrException's own code is kept, and the
												// message gives the port and the raw requested
												// value.
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(35) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("activateAuthenticatorPort"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(35) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(35) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("activateAuthenticatorPort"));
									}// end catch
								}// end if activateAuthenticatorPort

								/* Authorized VLan ID */
								if (portValues.containsKey("authVlanID")) {
									try {
										// With authVlanID 20 on port A1 the command is "aaa
										// port-access authenticator A1 auth-vid 20". Message 36 is
										// used with message 37 appended as context.
										int authVlan = ((Integer) portValues.get("authVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " auth-vid " + authVlan);
											// Configuration commands are expected to print
											// nothing. Any trimmed reply text becomes code 16,
											// with the switch's reply quoted in the message.
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + authVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("authVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}
								}
								/* Clear statistics */
								if (portValues.containsKey("clearStatistics")) {
									try {
										Boolean val = (Boolean) portValues.get("clearStatistics");
										if (val.booleanValue()) {
											try {
												// An action flag with no value: for port A1 this
												// sends "aaa port-access authenticator A1
												// clear-statistics".
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim()
														+ " clear-statistics");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(38)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(38) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("clearStatistics"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(38) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(38) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("clearStatistics"));
									}// end catch
								}// end if
								/* Client limit */
								if (portValues.containsKey("clientLimit")) {
									try {
										// clientLimit 5 on port A1 gives "aaa port-access
										// authenticator A1 client-limit 5". The number is written
										// as given, and the switch's reply decides whether it is
										// accepted.
										int clientLimit = ((Integer) portValues.get("clientLimit")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " client-limit " + clientLimit);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(39) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + clientLimit
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(39) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("clientLimit"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(39) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("clientLimit"));
									}
								}
								/* Port Control */
								if (portValues.containsKey("authControl")) {
									try {
										int control = ((Integer) portValues.get("authControl")).intValue();
										String ctrlStr = "";
										// Maps 1 to authorized, 2 to unauthorized and 3 to auto; 3
										// on port A1 sends "... A1 control auto". Any other number
										// leaves ctrlStr empty, sends nothing and records 21 with
										// message 40.
										switch (control) {
										case 1:
											ctrlStr = "authorized";
											break;
										case 2:
											ctrlStr = "unauthorized";
											break;
										case 3:
											ctrlStr = "auto";
											break;
										default:
											break;
										}// end switch
										if (!ctrlStr.equals("")) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim()
														+ " control " + ctrlStr);
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(40)
															+ " for " + SecureAccessException.getMessage(37)
															+ " - port: " + portDesc.trim() + " , value: "
															+ control + ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(40) + " for "
														+ SecureAccessException.getMessage(37) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("authControl"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(40) + "- port "
													+ portDesc.trim() + " , value "
													+ portValues.get("authControl"));
										}// end else
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(40) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("authControl"));
									}// end catch
								}// end if.
								/* Initialize Auth */
								if (portValues.containsKey("initializeAuth")) {
									try {
										Boolean val = (Boolean) portValues.get("initializeAuth");
										if (val.booleanValue()) {
											try {
												// When true, sends "aaa port-access authenticator A1
												// initialize" for port A1; false records 21.
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim()
														+ " initialize");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(41)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(41) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("initializeAuth"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(41) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(41) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("initializeAuth"));
									}// end catch
								}// end if initializeAuth
								/* Logoff Period */
								if (portValues.containsKey("logOffPeriod")) {
									try {
										// logOffPeriod 300 gives "... A1 logoff-period 300". No
										// range is checked here, so a value the switch refuses
										// shows up as code 16 with its reply.
										int logoffPeriod = ((Integer) portValues.get("logOffPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " logoff-period " + logoffPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + logoffPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("logOffPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}// end if logOffPeriod
								/* Max requests */
								if (portValues.containsKey("maxRequests")) {
									try {
										// maxRequests 2 gives "aaa port-access authenticator A1
										// max-requests 2".
										int maxRequests = ((Integer) portValues.get("maxRequests")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " max-requests " + maxRequests);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + maxRequests
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("maxRequests"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}
								}// end if
								/* Quiet period */
								if (portValues.containsKey("quietPeriod")) {
									try {
										// quietPeriod 60 gives "aaa port-access authenticator A1
										// quiet-period 60".
										int quietPeriod = ((Integer) portValues.get("quietPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " quiet-period " + quietPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + quietPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("quietPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}// end if quietPeriod
								/* Reauth period */
								if (portValues.containsKey("reAuthPeriod")) {
									try {
										// reAuthPeriod 3600 gives "aaa port-access authenticator
										// A1 reauth-period 3600".
										int reauthPeriod = ((Integer) portValues.get("reAuthPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " reauth-period " + reauthPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + reauthPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("reAuthPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}// end if reAuthPeriod
								/* Reauthenticate */
								if (portValues.containsKey("reauthenticate")) {
									try {
										// When true, forces re-authentication with "aaa
										// port-access authenticator A1 reauthenticate".
										Boolean val = (Boolean) portValues.get("reauthenticate");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim()
														+ " reauthenticate");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("reauthenticate"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("reauthenticate"));
									}// end catch
								}// end if reauthenticate
								/* Server timeout */
								if (portValues.containsKey("serverTimeOut")) {
									try {
										// serverTimeOut 30 gives "aaa port-access authenticator A1
										// server-timeout 30".
										int serverTimeout = ((Integer) portValues.get("serverTimeOut")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " server-timeout " + serverTimeout);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + serverTimeout
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("serverTimeOut"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value "
												+ portValues.get("serverTimeOut"));
									}
								}// end if serverTimeOut
								/* Supplicant timeout */
								if (portValues.containsKey("supplicantTimeout")) {
									try {
										// supplicantTimeout 30 gives "aaa port-access
										// authenticator A1 supplicant-timeout 30".
										int supplicantTimeout = ((Integer) portValues.get("supplicantTimeout")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " supplicant-timeout " + supplicantTimeout);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(48) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + supplicantTimeout
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(48) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("supplicantTimeout"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(48) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value "
												+ portValues.get("supplicantTimeout"));
									}
								}// end if supplicantTimeout
								/* Tx period */
								if (portValues.containsKey("txPeriod")) {
									try {
										// txPeriod 30 gives "aaa port-access authenticator A1
										// tx-period 30".
										int txPeriod = ((Integer) portValues.get("txPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " tx-period " + txPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(49) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + txPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(49) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value " + portValues.get("txPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(49) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("txPeriod"));
									}
								}// end if txPeriod
								/* Unauth period */
								if (portValues.containsKey("unauthPeriod")) {
									try {
										// unauthPeriod 0 gives "aaa port-access authenticator A1
										// unauth-period 0".
										int unauthPeriod = ((Integer) portValues.get("unauthPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " unauth-period " + unauthPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(50) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + unauthPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(50) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("unauthPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(50) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("unauthPeriod"));
									}
								}// end if unauthPeriod
								/* Unauthorized VLan ID */
								if (portValues.containsKey("unAuthVlanID")) {
									try {
										// unAuthVlanID 99 gives "aaa port-access authenticator A1
										// unauth-vid 99". Message 51 is used with message 37 as
										// context.
										int unauthVlan = ((Integer) portValues.get("unAuthVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access authenticator " + portDesc.trim()
													+ " unauth-vid " + unauthVlan);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for "
														+ SecureAccessException.getMessage(37) + " - port: "
														+ portDesc.trim() + " , value: " + unauthVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("unAuthVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for "
												+ SecureAccessException.getMessage(37) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}// end if unAuthVlanID
								/* Wake-on-lan Controlled direction */
								if (portValues.containsKey("wakeOnLan")) {
									try {
										int wakeOnLan = ((Integer) portValues.get("wakeOnLan")).intValue();
										String direction = "";
										// 1 maps to "in" and 2 to "both"; any other number sends
										// nothing and records 21 with message 52.
										switch (wakeOnLan) {
										case 1:
											direction = "in";
											break;
										case 2:
											direction = "both";
											break;
										default:
											break;
										}
										if (!direction.equals("")) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access authenticator " + portDesc.trim()
														+ " controlled-direction " + direction);
												if (!res.trim().equals("")) {
													// retry with the syntax without "authenticator"
													if (res.indexOf("Invalid input") != -1) {
														// After an "Invalid input" reply, the setting is
														// retried once without the word authenticator, for
														// example "aaa port-access A1 controlled-direction
														// in", and only the retry's reply is judged.
														res = sendCLICommand(devId,
																"aaa port-access " + portDesc.trim()
																+ " controlled-direction " + direction);
														if (!res.trim().equals("")) {
															excCodes.add(new Integer(16));
															excStrings.add(SecureAccessException.getMessage(52)
																	+ " for "
																	+ SecureAccessException.getMessage(37)
																	+ " - port: " + portDesc.trim()
																	+ " , value: " + wakeOnLan
																	+ ", error message: " + res.trim());
														}
													} else {
														// Any other reply text is a failure and is not
														// retried.
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(52)
																+ " for " + SecureAccessException.getMessage(37)
																+ " - port: " + portDesc.trim() + " , value: "
																+ wakeOnLan + ", error message: " + res.trim());
													}// end else
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(52) + " for "
														+ SecureAccessException.getMessage(37) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("wakeOnLan"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(52) + "- port "
													+ portDesc.trim() + " , value "
													+ portValues.get("wakeOnLan"));
										}// end else
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(52) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
									}// end catch
								}// end if wakeOnLan
								/* No client limit */
								if (portValues.containsKey("noClientLimit")) {
									try {
										Boolean val = (Boolean) portValues.get("noClientLimit");
										if (val.booleanValue()) {
											try {
												// The negating form "no aaa port-access
												// authenticator A1 client-limit " removes the limit;
												// the trailing space is part of the text sent.
												String res = sendCLICommand(devId,
														"no aaa port-access authenticator " + portDesc.trim()
														+ " client-limit ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(53)
															+ " for " + SecureAccessException.getMessage(37)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(53) + " for "
														+ SecureAccessException.getMessage(37) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noClientLimit"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(53) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(53) + " for "
												+ SecureAccessException.getMessage(37) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("noClientLimit"));
									}// end catch
								}// end if noClientLimit
								/* No unauthorized VLan ID */
								if (portValues.containsKey("noUnAuthVlanID")) {
									try {
										Boolean val = (Boolean) portValues.get("noUnAuthVlanID");
										if (val.booleanValue()) {
											try {
												// When true, sends the "no ... unauth-vid " form for
												// the port, which clears the unauthorized VLAN.
												String res = sendCLICommand(devId,
														"no aaa port-access authenticator " + portDesc.trim()
														+ " unauth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54)
															+ " for " + SecureAccessException.getMessage(37)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for "
														+ SecureAccessException.getMessage(37) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noUnAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for "
												+ SecureAccessException.getMessage(37) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("noUnAuthVlanID"));
									}// end catch
								}// end if noUnAuthVlanID
								/* No authorized VLan ID */
								if (portValues.containsKey("noAuthVlanID")) {
									try {
										Boolean val = (Boolean) portValues.get("noAuthVlanID");
										if (val.booleanValue()) {
											try {
												// When true, sends the "no ... auth-vid " form for
												// the port, which clears the authorized VLAN.
												String res = sendCLICommand(devId,
														"no aaa port-access authenticator " + portDesc.trim()
														+ " auth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55)
															+ " for " + SecureAccessException.getMessage(37)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for "
														+ SecureAccessException.getMessage(37) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for "
													+ SecureAccessException.getMessage(37) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for "
												+ SecureAccessException.getMessage(37) + " - port "
												+ portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}// end catch
								}// end if
								/* InActivate Port-Access */
								if (portValues.containsKey("inActivateAuthenticatorPort")) {
									try {
										Boolean val = (Boolean) portValues.get("inActivateAuthenticatorPort");
										if (val.booleanValue()) {
											try {
												// Deactivation comes last in this branch, after
												// every other authenticator setting for the port has
												// been sent.
												String res = sendCLICommand(devId,
														"no aaa port-access authenticator " + portDesc.trim());
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(56)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(56) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("inActivateAuthenticatorPort"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(56) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(56) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("inActivateAuthenticatorPort"));
									}// end catch
								}// end if inActivateAuthenticatorPort
							}// end if portDescr
							else {/* portDescr does not exist or spans several lines */
								// One record covers the whole port entry: message 57 with message
								// 37 as context.
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for "
										+ SecureAccessException.getMessage(37));
							}// end else
							break;
						}// end dot1x

						// Commands in this branch start with "aaa port-access mac-based" and the
						// port name, with message 59 as context. It accepts fewer keys than the
						// authenticator branch, adds addrLimit and the address-move switches, and
						// handles inActivateMacAuthPort last.
						case 2: {
							/* 
							 * MAC Auth param settings
							 */
							if (portValues.containsKey("portDescr")
									&& isSingleLine((String) portValues.get("portDescr"))) {
								String portDesc = (String) portValues.get("portDescr");

								/* Activate Mac Auth Port */
								if (portValues.containsKey("activateMacAuthPort")) {
									try {
										Boolean val = (Boolean) portValues.get("activateMacAuthPort");
										if (val.booleanValue()) {
											try {
												// For port B3 this sends "aaa port-access mac-based
												// B3". Unlike the authenticator activation, any
												// reply text here counts as a failure.
												String res = sendCLICommand(devId,
														"aaa port-access mac-based " + portDesc.trim());
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(58)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(58) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("activateMacAuthPort"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(58) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(58) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("activateMacAuthPort"));
									}// end catch
								}// end activateMacAuthPort

								/* Authorized VLan ID */
								if (portValues.containsKey("authVlanID")) {
									try {
										// authVlanID 20 on port B3 gives "aaa port-access
										// mac-based B3 auth-vid 20".
										int authVlan = ((Integer) portValues.get("authVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " auth-vid " + authVlan);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + authVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("authVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}// end catch
								}
								/* Unauthorized VLan ID */
								if (portValues.containsKey("unAuthVlanID")) {
									try {
										// unAuthVlanID 99 gives "aaa port-access mac-based B3
										// unauth-vid 99".
										int unauthVlan = ((Integer) portValues.get("unAuthVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " unauth-vid " + unauthVlan);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + unauthVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("unAuthVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}// end if unAuthVlanID
								/* Reauth period */
								if (portValues.containsKey("reAuthPeriod")) {
									try {
										// reAuthPeriod 3600 gives "aaa port-access mac-based B3
										// reauth-period 3600".
										int reauthPeriod = ((Integer) portValues.get("reAuthPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " reauth-period " + reauthPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + reauthPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("reAuthPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}// end if reAuthPeriod
								/* Reauthenticate */
								if (portValues.containsKey("reauthenticate")) {
									try {
										// When true, sends "aaa port-access mac-based B3
										// reauthenticate"; false records 21.
										Boolean val = (Boolean) portValues.get("reauthenticate");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access mac-based " + portDesc.trim()
														+ " reauthenticate");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("reauthenticate"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("reauthenticate"));
									}// end catch
								}// end if reauthenticate
								/* Address limit */
								if (portValues.containsKey("addrLimit")) {
									try {
										// addrLimit 4 gives "aaa port-access mac-based B3
										// addr-limit 4", with message 60 for failures.
										int addrLimit = ((Integer) portValues.get("addrLimit")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " addr-limit " + addrLimit);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(60) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + addrLimit
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(60) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("addrLimit"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(60) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("addrLimit"));
									}
								}// end if addrLimit
								/* Logoff period */
								if (portValues.containsKey("logOffPeriod")) {
									try {
										// logOffPeriod 300 gives "aaa port-access mac-based B3
										// logoff-period 300".
										int logoffPeriod = ((Integer) portValues.get("logOffPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " logoff-period " + logoffPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + logoffPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("logOffPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}// end if logOffPeriod
								/* Max requests */
								if (portValues.containsKey("maxRequests")) {
									try {
										// maxRequests 2 gives "aaa port-access mac-based B3
										// max-requests 2".
										int maxRequests = ((Integer) portValues.get("maxRequests")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " max-requests " + maxRequests);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + maxRequests
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("maxRequests"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}
								}// end if maxRequests
								/* Quiet period */
								if (portValues.containsKey("quietPeriod")) {
									try {
										// quietPeriod 60 gives "aaa port-access mac-based B3
										// quiet-period 60".
										int quietPeriod = ((Integer) portValues.get("quietPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " quiet-period " + quietPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + quietPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("quietPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}// end if quietPeriod
								/* Server timeout */
								if (portValues.containsKey("serverTimeOut")) {
									try {
										// serverTimeOut 30 gives "aaa port-access mac-based B3
										// server-timeout 30".
										int serverTimeout = ((Integer) portValues.get("serverTimeOut")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access mac-based " + portDesc.trim()
													+ " server-timeout " + serverTimeout);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for "
														+ SecureAccessException.getMessage(59) + " - port: "
														+ portDesc.trim() + " , value: " + serverTimeout
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("serverTimeOut"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for "
												+ SecureAccessException.getMessage(59) + "- port "
												+ portDesc.trim() + " , value "
												+ portValues.get("serverTimeOut"));
									}
								}// end if serverTimeOut
								/* Address moves enable */
								if (portValues.containsKey("addrMoveEnable")) {
									try {
										// addrMoveEnable true sends "... B3 addr-moves", and
										// addrMoveDisable below sends the "no" form. With both
										// keys in one request, enable runs first, so disable wins.
										Boolean val = (Boolean) portValues.get("addrMoveEnable");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access mac-based " + portDesc.trim()
														+ " addr-moves");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(61)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(61) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("addrMoveEnable"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(61) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(61) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("addrMoveEnable"));
									}// end catch
								}// end addrMoveEnable
								/* Address moves disable */
								if (portValues.containsKey("addrMoveDisable")) {
									try {
										// When true, sends "no aaa port-access mac-based B3
										// addr-moves".
										Boolean val = (Boolean) portValues.get("addrMoveDisable");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access mac-based " + portDesc.trim()
														+ " addr-moves");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(62)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(62) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("addrMoveDisable"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(62) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(62) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("addrMoveDisable"));
									}// end catch
								}// end addrMoveDisable
								/* No unauthorized VLan ID */
								if (portValues.containsKey("noUnAuthVlanID")) {
									try {
										// When true, sends "no aaa port-access mac-based B3
										// unauth-vid " to clear the unauthorized VLAN.
										Boolean val = (Boolean) portValues.get("noUnAuthVlanID");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access mac-based " + portDesc.trim()
														+ " unauth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54)
															+ " for " + SecureAccessException.getMessage(59)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for "
														+ SecureAccessException.getMessage(59) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noUnAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for "
												+ SecureAccessException.getMessage(59) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("noUnAuthVlanID"));
									}// end catch
								}// end if noUnAuthVlanID
								/* No authorized VLan ID */
								if (portValues.containsKey("noAuthVlanID")) {
									try {
										// When true, sends "no aaa port-access mac-based B3
										// auth-vid " to clear the authorized VLAN.
										Boolean val = (Boolean) portValues.get("noAuthVlanID");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access mac-based " + portDesc.trim()
														+ " auth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55)
															+ " for " + SecureAccessException.getMessage(59)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for "
														+ SecureAccessException.getMessage(59) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for "
													+ SecureAccessException.getMessage(59) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for "
												+ SecureAccessException.getMessage(59) + " - port "
												+ portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}// end catch
								}// end if noAuthVlanID
								/* InActivate Mac Auth Port */
								if (portValues.containsKey("inActivateMacAuthPort")) {
									try {
										// Runs after every other MAC setting for the port, so a
										// request that also activates the port leaves it
										// deactivated.
										Boolean val = (Boolean) portValues.get("inActivateMacAuthPort");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access mac-based " + portDesc.trim());
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(63)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(63) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("inActivateMacAuthPort"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(63) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(63) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("inActivateMacAuthPort"));
									}// end catch
								}// end if inActivateMacAuthPort
							}// end if portDescr
							else {/* portDescr does not exist or spans several lines */
								// One record for the whole entry when the port name is missing or
								// spans lines: message 57 with message 59 as context.
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for "
										+ SecureAccessException.getMessage(59));
							}// end else
							break;
						}// end mac auth

						// Commands in this branch start with "aaa port-access web-based" and the
						// port name, with message 65 as context. The client limit comes from
						// webAuthClientLimit rather than clientLimit, and the redirect URL is the
						// only free-text value besides the port name.
						case 3: {
							/* Web auth param settings */
							if (portValues.containsKey("portDescr")
									&& isSingleLine((String) portValues.get("portDescr"))) {
								String portDesc = (String) portValues.get("portDescr");

								/* Activate Web Auth Port */
								if (portValues.containsKey("activateWebAuthPort")) {
									try {
										Boolean val = (Boolean) portValues.get("activateWebAuthPort");
										if (val.booleanValue()) {
											try {
												// For port C2 this sends "aaa port-access web-based
												// C2"; any reply text counts as a failure.
												String res = sendCLICommand(devId,
														"aaa port-access web-based " + portDesc.trim());
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(64)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(64) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("activateWebAuthPort"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(64) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(64) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("activateWebAuthPort"));
									}// end catch
								}// end activateWebAuthPort

								/* Authorized VLan ID */
								if (portValues.containsKey("authVlanID")) {
									try {
										// authVlanID 20 on port C2 gives "aaa port-access
										// web-based C2 auth-vid 20".
										int authVlan = ((Integer) portValues.get("authVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " auth-vid " + authVlan);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(36) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + authVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(36) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("authVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(36) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("authVlanID"));
									}// end catch
								}

								/* Unauthorized VLan ID */
								if (portValues.containsKey("unAuthVlanID")) {
									try {
										// unAuthVlanID 99 gives "aaa port-access web-based C2
										// unauth-vid 99".
										int unauthVlan = ((Integer) portValues.get("unAuthVlanID")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " unauth-vid " + unauthVlan);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(51) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + unauthVlan
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(51) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("unAuthVlanID"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(51) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
									}
								}// end if unAuthVlanID

								/* Reauth period */
								if (portValues.containsKey("reAuthPeriod")) {
									try {
										// reAuthPeriod 3600 gives "aaa port-access web-based C2
										// reauth-period 3600".
										int reauthPeriod = ((Integer) portValues.get("reAuthPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " reauth-period " + reauthPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(45) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + reauthPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(45) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("reAuthPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(45) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
									}
								}// end if reAuthPeriod

								/* Reauthenticate */
								if (portValues.containsKey("reauthenticate")) {
									try {
										// When true, sends "aaa port-access web-based C2
										// reauthenticate".
										Boolean val = (Boolean) portValues.get("reauthenticate");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access web-based " + portDesc.trim()
														+ " reauthenticate");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(46)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(46) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("reauthenticate"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(46) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(46) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("reauthenticate"));
									}// end catch
								}// end if reauthenticate

								/* Web Auth client limit */
								if (portValues.containsKey("webAuthClientLimit")) {
									try {
										// webAuthClientLimit 10 gives "aaa port-access web-based
										// C2 client-limit 10", with message 66 for failures.
										int clientLimit = ((Integer) portValues.get("webAuthClientLimit")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " client-limit " + clientLimit);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(66) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + clientLimit
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(66) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("webAuthClientLimit"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(66) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("webAuthClientLimit"));
									}
								}// end if webAuthClientLimit
								/* Max requests */
								if (portValues.containsKey("maxRequests")) {
									try {
										// maxRequests 2 gives "aaa port-access web-based C2
										// max-requests 2".
										int maxRequests = ((Integer) portValues.get("maxRequests")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " max-requests " + maxRequests);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(43) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + maxRequests
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(43) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("maxRequests"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(43) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("maxRequests"));
									}// end catch
								}// end if maxRequests
								/* Logoff period */
								if (portValues.containsKey("logOffPeriod")) {
									try {
										// logOffPeriod 300 gives "aaa port-access web-based C2
										// logoff-period 300".
										int logoffPeriod = ((Integer) portValues.get("logOffPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " logoff-period " + logoffPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(42) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + logoffPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(42) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("logOffPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(42) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
									}
								}// end if logOffPeriod
								/* Quiet period */
								if (portValues.containsKey("quietPeriod")) {
									try {
										// quietPeriod 60 gives "aaa port-access web-based C2
										// quiet-period 60".
										int quietPeriod = ((Integer) portValues.get("quietPeriod")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " quiet-period " + quietPeriod);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(44) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + quietPeriod
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(44) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("quietPeriod"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(44) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("quietPeriod"));
									}
								}// end if quietPeriod
								/* Redirect URL */
								if (portValues.containsKey("redirectUrl")) {
									try {
										// The URL is appended as given after "redirect-url". A
										// value containing a line break records 21 and is not
										// sent, and a non-String value is caught as
										// ClassCastException.
										String redirectUrl = (String) portValues.get("redirectUrl");
										if (!isSingleLine(redirectUrl)) {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(67) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim());
										} else {
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " redirect-url " + redirectUrl);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(67) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + redirectUrl
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(67) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("redirectUrl"));
										}
										}
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(67) + " for "
												+ SecureAccessException.getMessage(65) + " - port "
												+ portDesc.trim() + " , value " + portValues.get("redirectUrl"));
									}// end catch
								}// end if redirectUrl
								/* No redirect URL */
								if (portValues.containsKey("noRedirectUrl")) {
									try {
										Boolean val = (Boolean) portValues.get("noRedirectUrl");
										if (val.booleanValue()) {
											try {
												// When true, sends "no aaa port-access web-based C2
												// redirect-url" to remove the redirect.
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim()
														+ " redirect-url");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(68)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(68) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noRedirectUrl"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(68) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(68) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("noRedirectUrl"));
									}// end catch
								}// end if noRedirectUrl
								/* Client moves enable */
								if (portValues.containsKey("clientMovesEnable")) {
									try {
										// clientMovesEnable sends "... C2 client-moves" and
										// clientMovesDisable below sends the "no" form; with both
										// keys set, disable runs last.
										Boolean val = (Boolean) portValues.get("clientMovesEnable");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access web-based " + portDesc.trim()
														+ " client-moves");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(69)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(69) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("clientMovesEnable"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(69) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(69) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("clientMovesEnable"));
									}// end catch
								}// end if clientMovesEnable
								/* Client moves disable */
								if (portValues.containsKey("clientMovesDisable")) {
									try {
										// When true, sends "no aaa port-access web-based C2
										// client-moves".
										Boolean val = (Boolean) portValues.get("clientMovesDisable");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim()
														+ " client-moves");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(70)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(70) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("clientMovesDisable"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(70) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(70) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("clientMovesDisable"));
									}// end catch
								}// end if clientMovesDisable
								/* Enable SSL login */
								if (portValues.containsKey("enableSslLogin")) {
									try {
										// enableSslLogin sends "... C2 ssl-login" and
										// disableSslLogin below sends the "no" form; with both
										// keys set, disable runs last.
										Boolean val = (Boolean) portValues.get("enableSslLogin");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"aaa port-access web-based " + portDesc.trim()
														+ " ssl-login");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(71)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(71) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("enableSslLogin"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(71) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(71) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("enableSslLogin"));
									}// end catch
								}// end if enableSslLogin

								/* Disable SSL login */
								if (portValues.containsKey("disableSslLogin")) {
									try {
										// When true, sends "no aaa port-access web-based C2
										// ssl-login".
										Boolean val = (Boolean) portValues.get("disableSslLogin");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim()
														+ " ssl-login");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(72)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}// end if
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(72) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("disableSslLogin"));
											}// end catch
										} else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(72) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(72) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("disableSslLogin"));
									}// end catch
								}// end if disableSslLogin

								/* Max retries */
								if (portValues.containsKey("maxRetries")) {
									try {
										// maxRetries 3 gives "aaa port-access web-based C2
										// max-retries 3", with message 73 for failures.
										int maxRetries = ((Integer) portValues.get("maxRetries")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " max-retries " + maxRetries);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(73) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + maxRetries
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(73) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("maxRetries"));
										}// end catch
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(73) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value " + portValues.get("maxRetries"));
									}
								}// end if maxRetries

								/* Server timeout */
								if (portValues.containsKey("serverTimeOut")) {
									try {
										// serverTimeOut 30 gives "aaa port-access web-based C2
										// server-timeout 30".
										int serverTimeout = ((Integer) portValues.get("serverTimeOut")).intValue();
										try {
											String res = sendCLICommand(devId,
													"aaa port-access web-based " + portDesc.trim()
													+ " server-timeout " + serverTimeout);
											if (!res.trim().equals("")) {
												excCodes.add(new Integer(16));
												excStrings.add(SecureAccessException.getMessage(47) + " for "
														+ SecureAccessException.getMessage(65) + " - port: "
														+ portDesc.trim() + " , value: " + serverTimeout
														+ ", error message: " + res.trim());
											}
										} catch (CfgMgrException e) {
											excCodes.add(new Integer(e.getExceptionCode()));
											excStrings.add(SecureAccessException.getMessage(47) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value "
													+ portValues.get("serverTimeOut"));
										}
									} catch (NumberFormatException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(47) + " for "
												+ SecureAccessException.getMessage(65) + "- port "
												+ portDesc.trim() + " , value "
												+ portValues.get("serverTimeOut"));
									}
								}// end if serverTimeOut

								/* No unauthorized VLan ID */
								if (portValues.containsKey("noUnAuthVlanID")) {
									try {
										// When true, sends "no aaa port-access web-based C2
										// unauth-vid ".
										Boolean val = (Boolean) portValues.get("noUnAuthVlanID");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim()
														+ " unauth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(54)
															+ " for " + SecureAccessException.getMessage(65)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(54) + " for "
														+ SecureAccessException.getMessage(65) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noUnAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(54) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(54) + " for "
												+ SecureAccessException.getMessage(65) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("noUnAuthVlanID"));
									}// end catch
								}// end if noUnAuthVlanID

								/* No authorized VLan ID */
								if (portValues.containsKey("noAuthVlanID")) {
									try {
										// When true, sends "no aaa port-access web-based C2
										// auth-vid ".
										Boolean val = (Boolean) portValues.get("noAuthVlanID");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim()
														+ " auth-vid ");
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(55)
															+ " for " + SecureAccessException.getMessage(65)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(55) + " for "
														+ SecureAccessException.getMessage(65) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("noAuthVlanID"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(55) + " for "
													+ SecureAccessException.getMessage(65) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(55) + " for "
												+ SecureAccessException.getMessage(65) + " - port "
												+ portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
									}// end catch
								}// end if
								/* InActivate Web Auth Port */
								if (portValues.containsKey("inActivateWebAuthPort")) {
									try {
										// Runs after every other web setting for the port, so it
										// wins over an activation in the same request.
										Boolean val = (Boolean) portValues.get("inActivateWebAuthPort");
										if (val.booleanValue()) {
											try {
												String res = sendCLICommand(devId,
														"no aaa port-access web-based " + portDesc.trim());
												if (!res.trim().equals("")) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(74)
															+ " - port: " + portDesc.trim() + " , value: " + val
															+ ", error message: " + res.trim());
												}
											} catch (CfgMgrException e) {
												excCodes.add(new Integer(e.getExceptionCode()));
												excStrings.add(SecureAccessException.getMessage(74) + " - port "
														+ portDesc.trim() + " , value "
														+ portValues.get("inActivateWebAuthPort"));
											}
										}// end if
										else {
											excCodes.add(new Integer(21));
											excStrings.add(SecureAccessException.getMessage(74) + " - port "
													+ portDesc.trim() + " , value " + val);
										}// end else
									} catch (ClassCastException e) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(74) + " - port "
												+ portDesc.trim() + " , value "
												+ portValues.get("inActivateWebAuthPort"));
									}// end catch
								}// end if inActivateWebAuthPort

							}// end if
							else {
								// One record for the whole entry when the port name is missing or
								// spans lines: message 57 with message 65 as context.
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(57) + " for "
										+ SecureAccessException.getMessage(65));
							}// end else
							break;
						}// end web auth
						// Auth types outside 1 to 3 record 21 with message 75, the same record as
						// a missing portAuthType.
						default:
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(75));
							break;

						}// end switch
					}// end if
					else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(75));
					}

				}// end while
			}// end if

			/*
			 * RADIUS Fields
			 */
			if (values.containsKey("radiusInfo")) {
				// Each element is a map for one server entry. Global settings (dead time, key,
				// retransmit, timeout) and one host's settings can share an entry, and each entry
				// is handled on its own.
				Collection radiusList = (Collection) values.get("radiusInfo");
				Iterator itr = radiusList.iterator();
				while (itr.hasNext()) {
					Map radiusSettings = (Map) itr.next();
					/* RADIUS Dead Time */
					if (radiusSettings.containsKey("deadTime")) {
						try {
							// deadTime 10 sends "radius-server dead-time 10".
							int deadtime = ((Integer) radiusSettings.get("deadTime")).intValue();
							try {
								String res = sendCLICommand(devId, "radius-server dead-time " + deadtime);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(76) + " value: " + deadtime
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(76) + " value: "
										+ radiusSettings.get("deadTime"));
							}// end catch
						} catch (NumberFormatException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(76) + " value: "
									+ radiusSettings.get("deadTime"));
						}
					}// end if
					/* RADIUS Global Encryption Key (value is not echoed) */
					if (radiusSettings.containsKey("globalEncKey")) {
						try {
							// The key is sent in the command but shown as "****" in every message,
							// including type errors, so its text never reaches the exception.
							String encKey = (String) radiusSettings.get("globalEncKey");
							if (!isSingleLine(encKey)) {
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(77) + " value: "
										+ "****");
							} else {
							try {
								String res = sendCLICommand(devId, "radius-server key " + encKey);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(77) + " value: " + "****"
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(77) + " value: "
										+ "****");
							}// end catch
							}
						} catch (ClassCastException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(77) + " value: "
									+ "****");
						}
					}
					/* RADIUS Retransmit Time */
					if (radiusSettings.containsKey("retransmitTime")) {
						try {
							// retransmitTime 3 sends "radius-server retransmit 3".
							int retransmitTime = ((Integer) radiusSettings.get("retransmitTime")).intValue();
							try {
								String res = sendCLICommand(devId, "radius-server retransmit " + retransmitTime);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(78) + " value: " + retransmitTime
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(78) + " value: "
										+ radiusSettings.get("retransmitTime"));
							}// end catch
						} catch (NumberFormatException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(78) + " value: "
									+ radiusSettings.get("retransmitTime"));
						}
					}// end if
					/* RADIUS Timeout */
					if (radiusSettings.containsKey("timeout")) {
						try {
							// timeout 5 sends "radius-server timeout 5".
							int timeout = ((Integer) radiusSettings.get("timeout")).intValue();
							try {
								String res = sendCLICommand(devId, "radius-server timeout " + timeout);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(79) + " value: " + timeout
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(79) + " value: "
										+ radiusSettings.get("timeout"));
							}// end catch
						} catch (NumberFormatException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(79) + " value: "
									+ radiusSettings.get("timeout"));
						}
					}// end if
					/* RADIUS Host IP */
					if (radiusSettings.containsKey("hostIP")) {
						try {
							// The host command is sent first. secretKey, authPort and acctPort are
							// handled only inside this branch, using this hostIP, and they are
							// still sent when the host command itself failed.
							String hostIP = (String) radiusSettings.get("hostIP");
							if (!isSingleLine(hostIP)) {
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(83) + " for host");
							} else {
							try {
								String res = sendCLICommand(devId, "radius-server host " + hostIP);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(83) + " for host " + hostIP
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(83) + " for host "
										+ radiusSettings.get("hostIP"));
							}// end catch
							/* RADIUS Host Secret Key (value is not echoed) */
							if (radiusSettings.containsKey("secretKey")) {
								try {
									// For host H and key k the command is "radius-server host H
									// key k"; messages mask the key.
									String secretKey = (String) radiusSettings.get("secretKey");
									if (!isSingleLine(secretKey)) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(80) + " for host " + hostIP
												+ ", value: " + "****");
									} else {
									try {
										String res = sendCLICommand(devId,
												"radius-server host " + hostIP + " key " + secretKey);
										if (!res.trim().equals("")) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(80) + " for host " + hostIP
													+ ", value: " + "****" + ", error message: " + res.trim());
										}
									} catch (CfgMgrException e) {
										excCodes.add(new Integer(e.getExceptionCode()));
										excStrings.add(SecureAccessException.getMessage(80) + " for host " + hostIP
												+ ", value: " + "****");
									}// end catch
									}
								} catch (ClassCastException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(80) + " value: "
											+ "****");
								}
							}// end if
							/* RADIUS Authentication Port */
							if (radiusSettings.containsKey("authPort")) {
								try {
									// authPort 1812 with host H gives "radius-server host H
									// auth-port 1812".
									int authPort = ((Integer) radiusSettings.get("authPort")).intValue();
									try {
										String res = sendCLICommand(devId,
												"radius-server host " + hostIP + " auth-port " + authPort);
										if (!res.trim().equals("")) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(81) + " for host " + hostIP
													+ ", value: " + authPort + ", error message: " + res.trim());
										}
									} catch (CfgMgrException e) {
										excCodes.add(new Integer(e.getExceptionCode()));
										excStrings.add(SecureAccessException.getMessage(81) + " for host " + hostIP
												+ ", value: " + radiusSettings.get("authPort"));
									}// end catch
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(81) + " value: "
											+ radiusSettings.get("authPort"));
								}
							}// end if
							/* RADIUS Accounting Port */
							if (radiusSettings.containsKey("acctPort")) {
								try {
									// acctPort 1813 with host H gives "radius-server host H
									// acct-port 1813".
									int acctPort = ((Integer) radiusSettings.get("acctPort")).intValue();
									try {
										String res = sendCLICommand(devId,
												"radius-server host " + hostIP + " acct-port " + acctPort);
										if (!res.trim().equals("")) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(82) + " for host " + hostIP
													+ ", value: " + acctPort + ", error message: " + res.trim());
										}
									} catch (CfgMgrException e) {
										excCodes.add(new Integer(e.getExceptionCode()));
										excStrings.add(SecureAccessException.getMessage(82) + " for host " + hostIP
												+ ", value: " + radiusSettings.get("acctPort"));
									}// end catch
								} catch (NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(82) + " value: "
											+ radiusSettings.get("acctPort"));
								}
							}// end if
							}
						}// end host IP
						catch (ClassCastException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(83) + " for host "
									+ radiusSettings.get("hostIP"));
						}// end catch
					}// end if
					/* RADIUS Host IP negation */
					if (radiusSettings.containsKey("noHostIP")) {
						try {
							String hostIP = (String) radiusSettings.get("noHostIP");
							if (!isSingleLine(hostIP)) {
								excCodes.add(new Integer(21));
								excStrings.add(SecureAccessException.getMessage(84) + " for host");
							} else {
							try {
								String res = sendCLICommand(devId, "no radius-server host " + hostIP);
								if (!res.trim().equals("")) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(84) + " for host " + hostIP
											+ ", error message: " + res.trim());
								}
							} catch (CfgMgrException e) {
								excCodes.add(new Integer(e.getExceptionCode()));
								excStrings.add(SecureAccessException.getMessage(84) + " for host "
										+ radiusSettings.get("noHostIP"));
							}// end catch
							/* RADIUS Negated Host Secret Key (value is not echoed) */
							if (radiusSettings.containsKey("noSecretKey")) {
								try {
									// Sends "no radius-server host H key k" with the given key,
									// masked as "****" in any message.
									String secretKey = (String) radiusSettings.get("noSecretKey");
									if (!isSingleLine(secretKey)) {
										excCodes.add(new Integer(21));
										excStrings.add(SecureAccessException.getMessage(85) + " for host " + hostIP
												+ ", value: " + "****");
									} else {
									try {
										String res = sendCLICommand(devId,
												"no radius-server host " + hostIP + " key " + secretKey);
										if (!res.trim().equals("")) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(85) + " for host " + hostIP
													+ ", value: " + "****" + ", error message: " + res.trim());
										}
									} catch (CfgMgrException e) {
										excCodes.add(new Integer(e.getExceptionCode()));
										excStrings.add(SecureAccessException.getMessage(85) + " for host " + hostIP
												+ ", value: " + "****");
									}// end catch
									}
								} catch (ClassCastException ex) {
									excCodes.add(new Integer(21));
									excStrings.add(SecureAccessException.getMessage(85) + " value: "
											+ "****");
								}
							}// end if
							}
						}// end no host ip
						catch (ClassCastException e) {
							excCodes.add(new Integer(21));
							excStrings.add(SecureAccessException.getMessage(84) + " for host "
									+ radiusSettings.get("noHostIP"));
						}// end catch
					}// end if
					/* RADIUS sanity: host specific settings without a host */
					if (!radiusSettings.containsKey("noHostIP") && !radiusSettings.containsKey("hostIP")
							&& (radiusSettings.containsKey("acctPort") || radiusSettings.containsKey("authPort")
							|| radiusSettings.containsKey("secretKey"))) {
						excCodes.add(new Integer(10));
						excStrings.add(SecureAccessException.getMessage(86));
					}// end if
				}// end while
			}
			/* AAA Authenticator Active */
			if (values.containsKey("activateAuthenticator")) {
				try {
					// When true, sends "aaa port-access authenticator active".
					// inActivateAuthenticator, handled next, sends the "no" form, so with both
					// keys set the authenticator ends inactive.
					Boolean val = (Boolean) values.get("activateAuthenticator");
					if (val.booleanValue()) {
						try {
							String res = sendCLICommand(devId, "aaa port-access authenticator active");
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(87) + "- value: " + val
										+ ", error message: " + res.trim());
							}// end if
						} catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(87) + " - value "
									+ values.get("activateAuthenticator"));
						}// end catch
					} else {// unsupported value
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(87) + "- value " + val);
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(87) + "- value "
							+ values.get("activateAuthenticator"));
				}// end catch
			}// end activateAuthenticator

			/* InActivate AAA Authenticator */
			if (values.containsKey("inActivateAuthenticator")) {
				try {
					// When true, sends "no aaa port-access authenticator active"; false records 21
					// with message 88.
					Boolean val = (Boolean) values.get("inActivateAuthenticator");
					if (val.booleanValue()) {
						try {
							String res = sendCLICommand(devId, "no aaa port-access authenticator active");
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(88) + "- value: " + val
										+ ", error message: " + res.trim());
							}
						} catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(88) + " - value "
									+ values.get("inActivateAuthenticator"));
						}// end catch
					}// end if
					else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(88) + "- value " + val);
					}// end else
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(88) + "- value "
							+ values.get("inActivateAuthenticator"));
				}// end catch
			}// end inactivate AAA Authenticator

			/* DHCP addr for web-based authentication */
			if (values.containsKey("dhcpAddr")) {
				try {
					// Appended as given after "aaa port-access web-based dhcp-addr". A multi-line
					// value records 21 without quoting its text.
					String dhcpAddr = (String) values.get("dhcpAddr");
					if (!isSingleLine(dhcpAddr)) {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(89) + " - value");
					} else {
					try {
						String res = sendCLICommand(devId, "aaa port-access web-based dhcp-addr " + dhcpAddr);
						if (!res.trim().equals("")) {
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(89) + "- value: " + dhcpAddr
									+ ", error message: " + res.trim());
						}// end if
					} catch (CfgMgrException e) {
						excCodes.add(new Integer(e.getExceptionCode()));
						excStrings.add(SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr"));
					}// end catch
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr"));
				}// end catch
			}// end dhcpAddr

			/* DHCP lease for web-based authentication */
			if (values.containsKey("dhcpLease")) {
				try {
					// dhcpLease 10 sends "aaa port-access web-based dhcp-lease 10".
					int dhcpLease = ((Integer) values.get("dhcpLease")).intValue();
					try {
						String res = sendCLICommand(devId, "aaa port-access web-based dhcp-lease " + dhcpLease);
						if (!res.trim().equals("")) {
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(90) + "- value: " + dhcpLease
									+ ", error message: " + res.trim());
						}// end if
					} catch (CfgMgrException e) {
						excCodes.add(new Integer(e.getExceptionCode()));
						excStrings.add(SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease"));
					}// end catch
				} catch (NumberFormatException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease"));
				}// end catch
			}// end dhcpLease
			/* MAC Address format */
			if (values.containsKey("addrFormat")) {
				try {
					// 1 to 4 select no-delimiter, single-dash, multi-dash and multi-colon, and 5
					// to 8 the same four with -uppercase; 6 sends "aaa port-access mac-based
					// addr-format single-dash-uppercase". Any other number sends nothing and
					// records 21.
					int format = ((Integer) values.get("addrFormat")).intValue();
					String formatStr = "";
					switch (format) {
					case 1:
						formatStr = "no-delimiter";
						break;
					case 2:
						formatStr = "single-dash";
						break;
					case 3:
						formatStr = "multi-dash";
						break;
					case 4:
						formatStr = "multi-colon";
						break;
					case 5:
						formatStr = "no-delimiter-uppercase";
						break;
					case 6:
						formatStr = "single-dash-uppercase";
						break;
					case 7:
						formatStr = "multi-dash-uppercase";
						break;
					case 8:
						formatStr = "multi-colon-uppercase";
						break;
					default:
						break;
					}// end switch
					if (!formatStr.equals("")) {
						try {
							String res = sendCLICommand(devId, "aaa port-access mac-based addr-format " + formatStr);
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(91) + "- value: " + formatStr
										+ ", error message: " + res.trim());
							}// end if
						} catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
						}// end catch
					}// end if
					else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
					}// end else
				} catch (NumberFormatException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
				}// end catch
			}// end addrFormat
			/* Enable accounting */
			if (values.containsKey("enableAccounting")) {
				try {
					// When true, sends "aaa accounting network start-stop radius", with message
					// 198 for failures.
					Boolean val = (Boolean) values.get("enableAccounting");
					if (val.booleanValue()) {
						try {
							String res = sendCLICommand(devId, "aaa accounting network start-stop radius");
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(198) + " value " + val
										+ ", error message: " + res.trim());
							}// end if
						} catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(198) + " value "
									+ values.get("enableAccounting"));
						}// end catch
					} else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(198) + " value " + val);
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(198) + " value " + values.get("enableAccounting"));
				}// end catch
			}// end enable accounting

			/* Disable accounting */
			if (values.containsKey("disableAccounting")) {
				try {
					// When true, sends "no aaa accounting network", with message 197 for failures;
					// with both accounting keys set, disable runs last.
					Boolean val = (Boolean) values.get("disableAccounting");
					if (val.booleanValue()) {
						try {
							String res = sendCLICommand(devId, "no aaa accounting network");
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(197) + " value " + val
										+ ", error message: " + res.trim());
							}// end if
						} catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(197) + " value "
									+ values.get("disableAccounting"));
						}// end catch
					} else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(197) + " value " + val);
					}
				} catch (ClassCastException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(197) + " value " + values.get("disableAccounting"));
				}// end catch
			}// end disable accounting

			/* Dot1x Authentication protocol type */
			if (values.containsKey("802_1xAuthProtocol")) {
				try {
					// 1 maps to local, 2 to chap-radius and 3 to eap-radius; 3 sends "aaa
					// authentication port-access eap-radius", and any other number records 21.
					int format = ((Integer) values.get("802_1xAuthProtocol")).intValue();
					String formatStr = "";
					switch (format) {
					case 1:
						formatStr = "local";
						break;
					case 2:
						formatStr = "chap-radius";
						break;
					case 3:
						formatStr = "eap-radius";
						break;
					default:
						break;
					}
					if (!formatStr.equals("")) {
						try {
							String res = sendCLICommand(devId, "aaa authentication port-access " + formatStr);
							if (!res.trim().equals("")) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(199) + "- value: " + formatStr
										+ ", error message: " + res.trim());
							}// end if
						}// end try
						catch (CfgMgrException e) {
							excCodes.add(new Integer(e.getExceptionCode()));
							excStrings.add(SecureAccessException.getMessage(199) + "- value "
									+ values.get("802_1xAuthProtocol"));
						}// end catch CfgMgrException
					}// end if !formatStr
					else {
						excCodes.add(new Integer(21));
						excStrings.add(SecureAccessException.getMessage(199) + "- value "
								+ values.get("802_1xAuthProtocol"));
					}// end else !formatStr
				}// end try
				catch (NumberFormatException e) {
					excCodes.add(new Integer(21));
					excStrings.add(SecureAccessException.getMessage(199) + "- value " + values.get("802_1xAuthProtocol"));
				}// end catch NumberFormatException
			}// end 802.1X authentication protocol type
			/* write memory */
			try {
				// write memory is sent even when some settings failed, so the successful ones are
				// saved. A failure here is recorded with the exception's code.
				sendCLICommand(devId, "write memory");
			} catch (CfgMgrException e) {
				// Only a thrown exception counts for the save; any text the switch prints in reply
				// to write memory is not checked.
				excCodes.add(new Integer(e.getExceptionCode()));
				excStrings.add("write memory - error message: " + e.getMessage());
			}
			} finally {
				// Runs on every path out of the try, including unchecked exceptions, so the
				// session opened at the start is released before anything is thrown.
				closeCLISession();
			}
			/* ============== Exception Handling =============== */
			if ((excCodes.size() == excStrings.size())
					&& (excStrings.size() > 0)) {
				// Throws only when something was recorded; with no failures the method returns
				// normally after the save. Two failed settings give iCode {16, 21} and two
				// messages, in the order the settings were sent.
				int iCode[] = new int[excStrings.size()];
				String ctxt[] = new String[excStrings.size()];
				for (int i = 0; i < excStrings.size(); i++) {
					iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
					// Each message goes into the String array at the same index as its code, so
					// the two arrays stay paired.
					ctxt[i] = new String((String) excStrings.elementAt(i));
				}
				SecureAccessException sae = new SecureAccessException(iCode,
						ctxt);

				// Thrown after the finally block has run, so the session is already closed when
				// the caller receives the exception.
				throw sae;
			}
		}// end map not null
	}// end setAccessParams
}// end class
