/*
 * Collects 802.1x port authentication state from a switch over a CLI session and returns it as a
 * map keyed by port name. get8021xAuthPortInfo opens the session, sends three show commands in a
 * fixed order and passes each response to a parser. The authenticator table creates one
 * PortAuthInfo per port. The session-counter and VLAN tables then only add sessions and VLAN ids
 * to ports already in that map. Every parser splits the response on carriage returns, finds a
 * header line by a keyword pair, and cuts each data row at the column offsets that tokenDelimFind
 * returns for the line after the header. MAC-based and web-based authentication are refused with
 * an exception.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class SecurityCommonAlphaCliDriver extends SecurityCommonBaseCliDriver
{

	/**
	 * This method checks if the current driver should be used.
	 * 
	 * @param devIf
	 *            A read only interface to device data
	 * @return A boolean indicating if the driver should be used.
	 */
	@Override
	public boolean myDevice(DeviceDataIF devIf)
	{
		// Starts as true, so any version string that fails the checks below keeps the driver. Only
		// a string of exactly three dot-separated parts whose middle part parses to 9 or less
		// rejects it. For example "1.9.3" gives false, while "1.10.3" and "1.9" give true, and a
		// non-numeric middle part is swallowed by the empty catch.
		boolean ret = true;
		String fwVer = devIf.getString(15);

		if (null != fwVer)
		{
			// The dot sits in a character class because split takes a regular expression, and a
			// bare dot would match every character.
			String[] vers = fwVer.split("[.]");
			if (null != vers && vers.length == 3)
			{
				try
				{
					int ver = Integer.parseInt(vers[1]);
					if (ver <= 9)
						ret = false;
				} catch (Exception ex)
				{
				}
			}
		}

		return ret;
	}

	@Override
	public HashMap get8021xAuthPortInfo(DevID devId) throws IOException
	{
		// Any failure closes the session and is passed to the caller as an IOException.
		HashMap authPortList = null;
		try
		{
			// The session must be open before any sendCLICommand call, and every exit path below
			// closes it again.
			openCLISession(devId, 0);
			String res = "";
			res = sendCLICommand(devId, "show port-access authenticator");
			trace(8, devId.getAddress() + "[802.1x]:\n" + res, m_t);

			authPortList = parseAuthenticatorInfo(res);

			// With no authenticator rows there is nothing for the session and VLAN parsers to
			// attach to, so the two further commands are skipped.
			if (authPortList != null && authPortList.size() == 0)
			{
				closeCLISession();
				return authPortList;
			}

			// This command must follow the authenticator parse, because the session and VLAN
			// parsers only update ports that parse already put in the map.
			res = sendCLICommand(devId, "show port-access authenticator session-counters");
			trace(8, "802.1x sessions:\n" + res, m_t);
			authPortList = parseAuthenticatorSessionDetails(res, authPortList);

			res = sendCLICommand(devId, "show port-access authenticator vlan");
			trace(8, "802.1x vlans:\n" + res, m_t);
			authPortList = parseAuthenticatorVlanDetails(res, authPortList);

			closeCLISession();
		} catch (Exception e)
		{
			// Every failure is passed on after closing the session.
			closeCLISession();
			// IOExceptions pass through unchanged. Anything else, such as a NumberFormatException
			// from a non-numeric VLAN or COS cell, is wrapped so callers see only IOException.
			if (e instanceof IOException)
				throw (IOException) e;
			throw new IOException(e.toString(), e);
		}

		return authPortList;
	}

	/**
	 * Reads the authenticator table into a new map of port name to an inner map keyed by auth type
	 * 1, holding a PortAuthInfo with status, VLAN, COS, rate limit and optional RADIUS ACL. It
	 * never returns null: a missing header or a missing line after it yields an empty map.
	 */
	private HashMap parseAuthenticatorInfo(String response) throws IOException
	{
		HashMap authPortList = new HashMap();

		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		String res = "";

		boolean access = false;

		String state = "";
		String port = "";
		String vlan = "";
		String cos = "";
		String rateLimit = "";

		// Finds the header by reading each line's whitespace tokens two at a time until a pair
		// reads Port then Status, ignoring case. Lines before the header are skipped.
		while (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements())
			{
				port = strTokenizerLine.nextToken();

				if (strTokenizerLine.hasMoreElements())
					state = strTokenizerLine.nextToken();

				if (port.equalsIgnoreCase("port")
						&& state.equalsIgnoreCase("status"))
				{
					access = true;
					break;
				}
			} // end while (strTokenizerLine.hasMoreElements()) {

			if (access)
			{
				break;
			}
		}

		// The line after the header only supplies column offsets; the data rows start on the line
		// after it.
		if (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
		} else
			return authPortList;

		int[] position = tokenDelimFind(res);

		while (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			PortAuthInfo p = new PortAuthInfo();

			int i = 0;
			if (strTokenizerLine.hasMoreElements())
			{
				// One pass consumes a whole row, because every field advances i and i ends at or
				// past position.length. A blank line ends the whole parse through the else branch
				// below.
				while (strTokenizerLine.hasMoreElements()
						&& (i < position.length))
				{
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "port: " + port, m_t);
					HashMap portAuthCollection = (HashMap) authPortList
							.get(port);
					if (portAuthCollection == null)
					{
						portAuthCollection = new HashMap();
					}

					p.setPortName(port);
					try
					{
						// A port missing from the index map throws inside this block, and the
						// empty catch leaves the port index unset rather than dropping the row.
						HashMap mp = getPortIndexDescrMap();
						Integer in = (Integer) mp.get(port);
						int index = Integer.parseInt(in.toString());
						p.setPortIndex(index);
					} catch (Exception e)
					{
					}
					
					state = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t status: " + state, m_t);

					// Open maps to 1, closed to 2 and authenticating to 3. Any other text leaves
					// 0.
					int status = 0;
					if (state.equalsIgnoreCase("open"))
						status = 1;
					else if (state.equalsIgnoreCase("authenticating"))
						status = 3;
					else if (state.equalsIgnoreCase("closed"))
						status = 2;
					p.setAuthStatus(status);

					vlan = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t currentVlanId: " + vlan, m_t);
					p.setVlanId(new Integer(vlan));

					cos = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t COS: " + cos, m_t);
					// No-override is stored as -3. Any other text must be numeric, or the row
					// fails with a NumberFormatException.
					if (!cos.equalsIgnoreCase("No-override"))
						p.setQos(new Integer(cos));
					else
						p.setQos(-3);

					// Five offsets mean the rate limit is the last column and runs to the line
					// end. Otherwise a sixth column, read to the line end, says whether a RADIUS
					// ACL applies.
					if (position.length == i + 1)
					{
						rateLimit = res.substring(position[i]).trim();
						trace(8, "\t Rate Limit::::= " + rateLimit, m_t);

						if (!rateLimit.equalsIgnoreCase("No-override"))
							p.setBandwidthLimit(new Integer(rateLimit));
						else
							p
									.setBandwidthLimit(-3);
						i++;
					} else
					{
						rateLimit = res.substring(position[i], position[i + 1])
								.trim();
						i++;
						trace(8, "\t Rate Limit: " + rateLimit, m_t);

						if (!rateLimit.equalsIgnoreCase("No-override"))
							p.setBandwidthLimit(new Integer(rateLimit));
						else
							p
									.setBandwidthLimit(-3);

						state = res.substring(position[i]).trim();
						i++;
						trace(8, "\t Radius ACL Applied ?: " + state, m_t);
						if (state.equalsIgnoreCase("yes"))
						{
							p.setHasAcl(true);
							// A yes sends one more CLI command on the open session and stores its
							// raw output as the ACL text.
							String aclString = sendCLICommand(cli.getDevID(),
									"show access-list radius " + port);
							p.setAclString(aclString);
						} else
						{
							p.setHasAcl(false);
						}
					}
					// Auth type 1 is the key the session and VLAN updaters look up, so they must
					// use the same value.
					p.setAuthType(1);
					portAuthCollection.put(1, p);
					authPortList.put(p.getPortName(), portAuthCollection);
				}
			} else
				return authPortList;
		} // while (strTokenizer.hasMoreElements()) {
		return authPortList;
	}

	/**
	 * Sets the authorised and unauthorised VLAN ids on the type-1 entry of a known port. Unknown
	 * ports, or ports without that entry, are left alone, and the same map is returned.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType,
			String portName, String unAuthVlanId, String authVlanId)
			throws IOException
	{
		HashMap portAuthCollection = (HashMap) pList.get(portName);
		if (portAuthCollection != null)
		{
			PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);

			if (p != null)
			{
				trace(8, "matches the port name in config details"
						+ "....hence updating now---" + p.getPortName(), m_t);

				p.setAuthVlanId(new Integer(authVlanId));
				p.setUnauthVlanId(new Integer(unAuthVlanId));
			} // end if(p!=null)
		}

		return pList;
	}

	/**
	 * Adds one SessionInfo per row of the session-counter table to ports already in pList. A
	 * header keyed by Port and Frames is found the same way as in parseAuthenticatorInfo.
	 */
	private HashMap parseAuthenticatorSessionDetails(String response,
			HashMap pList) throws IOException
	{
		HashMap authPortList = pList;

		String res = "";

		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");

		boolean access = false;

		String port = "";
		String time = "";
		String sessionStatus = "";
		String userName = "";
		String frame = "";
		String macAddr = "";

		while (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();

			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements())
			{
				port = strTokenizerLine.nextToken();

				if (strTokenizerLine.hasMoreElements())
					frame = strTokenizerLine.nextToken();

				if (port.equalsIgnoreCase("port")
						&& frame.equalsIgnoreCase("frames"))
				{
					access = true;
					break;
				}
			} // end while (strTokenizerLine.hasMoreElements()) {

			if (access)
			{
				break;
			}
		}

		if (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
			// If the line after the header has no "--", the header is taken to wrap. Lines are
			// read until one starts with "-", then that line is joined to the one before it to get
			// the offsets. Clearing access marks that each data row also spans two lines.
			if (res.indexOf("--") == -1)
			{
				while (strTokenizer.hasMoreElements())
				{
					String prevToken = res;

					res = strTokenizer.nextToken();

					if (res.trim().startsWith("-"))
					{
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}
				}
			}
		} // end if (strTokenizer.hasMoreElements()) {
		else
			return authPortList;

		int[] position = tokenDelimFind(res);
		// Counts data rows across the whole table so getMacAddress can pick the same row in the
		// statistics table.
		int countRow = 0;
		while (strTokenizer.hasMoreElements())
		{
			if (!access)
			{
				// In wrapped mode two trimmed lines are joined into one row. A final unpaired line
				// ends the loop unparsed.
				res = strTokenizer.nextToken().trim();
				if (!strTokenizer.hasMoreElements())
					break;
				res = res + strTokenizer.nextToken().trim();
			} else
			{
				res = strTokenizer.nextToken();
			}

			StringTokenizer strTokenizerLine = new StringTokenizer(res);

			int i = 0;
			if (strTokenizerLine.hasMoreElements())
			{
				while (strTokenizerLine.hasMoreElements()
						&& (i < position.length))
				{
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t port: " + port, m_t);

					// The two frame columns are read only to step past them, and both values are
					// discarded.
					frame = res.substring(position[i], position[i + 1]).trim();
					i++;

					frame = res.substring(position[i], position[i + 1]).trim();
					i++;

					time = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t time: " + time, m_t);

					sessionStatus = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t sessionStatus: " + sessionStatus, m_t);

					userName = res.substring(position[i]).trim();
					i++;
					trace(8, "\t userName: " + userName, m_t);

					// Each row sends the statistics command again. The MAC is found only if that
					// table lists ports in the same row order as this one.
					macAddr = getMacAddress(port, countRow);
					countRow++;

					// updating info for 8021x session
					authPortList = updatePortAuthInfoList(authPortList,
							1, port, userName,
							macAddr, sessionStatus, time);
				}
			} else
				return authPortList;
		}
		return authPortList;
	}

	/**
	 * Sends a fresh statistics command on the CLI's current device on every call and returns the
	 * MAC for the given row, or an empty string.
	 */
	private String getMacAddress(String portName, int row) throws IOException
	{
		String res = "";
		String macAddress = "";
		res = sendCLICommand(cli.getDevID(), "show port-access authenticator statistics");
		macAddress = parseAuthenticatorStatistics(portName, res, row);
		return macAddress;
	}


	/**
	 * Finds the data row at index row in the statistics table and returns its MAC column only when
	 * its port matches portName, ignoring case. Header handling matches the session parser, with
	 * the key pair Port and MAC.
	 */
	private String parseAuthenticatorStatistics(String portName,
			String response, int row) throws IOException
	{
		String res = "";
		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		boolean access = false;
		String port = "";
		String frame = "";
		String macAddr = "";

		while (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();

			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements())
			{
				port = strTokenizerLine.nextToken();

				if (strTokenizerLine.hasMoreElements())
					frame = strTokenizerLine.nextToken();

				if (port.equalsIgnoreCase("port")
						&& frame.equalsIgnoreCase("MAC"))
				{
					access = true;
					break;
				}
			} // end while (strTokenizerLine.hasMoreElements()) {

			if (access)
			{
				break;
			}
		}

		if (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
			if (res.indexOf("--") == -1)
			{
				while (strTokenizer.hasMoreElements())
				{
					String prevToken = res;

					res = strTokenizer.nextToken();

					if (res.trim().startsWith("-"))
					{
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}
				}
			}
		} // end if (strTokenizer.hasMoreElements()) {
		else
			return macAddr;

		int[] position = tokenDelimFind(res);

		// Advance to the data row with the given index; its MAC address is
		// returned if the port name matches.
		while (strTokenizer.hasMoreElements() && row >= 0)
		{

			if (!access)
			{
				res = strTokenizer.nextToken().trim();
				if (!strTokenizer.hasMoreElements())
					break;
				res = res + strTokenizer.nextToken().trim();
			} else
			{
				res = strTokenizer.nextToken();
			}
			// Reads row + 1 rows, so row 0 stops at the first data row and row 2 at the third. A
			// shorter table leaves res at the last line read.
			row--;
		}
		// Only the first two columns, port and MAC, are used.
		StringTokenizer strTokenizerLine = new StringTokenizer(res);
		int i = 0;
		if (strTokenizerLine.hasMoreElements())
		{
			while (strTokenizerLine.hasMoreElements()
					&& (i < position.length))
			{
				port = res.substring(position[i], position[i + 1]).trim();
				i++;
				trace(8, "\t port: " + port, m_t);

				macAddr = res.substring(position[i], position[i + 1]).trim();
				i++;
				trace(8, "\t macAddr: " + macAddr, m_t);

				// if port name matches return.
				if (port.equalsIgnoreCase(portName))
				{
					return macAddr;
				}
				macAddr = "";
				// Forces the loop to end after the single row, so a mismatch gives an empty
				// string.
				i = position.length;
			}
		}

		return macAddr;
	}

	/**
	 * Appends a session built from the row and from the port's stored QoS and bandwidth limit to
	 * the type-1 entry of a known port. Other ports are ignored.
	 */
	private HashMap updatePortAuthInfoList(HashMap pList, int authType,
			String portName, String userName, String macAddress,
			String sessionStatus, String time) throws IOException
	{
		HashMap portAuthCollection = (HashMap) pList.get(portName);

		if (portAuthCollection != null)
		{
			PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
			if (p != null)
			{
				// add user info
				int qos = p.getQos();
				int rateLimit = p.getBandwidthLimit();

				SessionInfo session = new SessionInfo(userName, macAddress,
						sessionStatus, time, qos, rateLimit);

				SessionInfo[] sessionList = p.getSessionInfoList();
				if (sessionList != null && sessionList.length > 0)
				{
					// The array grows by copying into one a single slot longer, so each port keeps
					// its sessions in table order.
					SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
					int j = 0;
					for (j = 0; j < sessionList.length; j++)
					{
						sessionListNew[j] = sessionList[j];
					}
					sessionListNew[j] = session;
					p.setSessionInfoList(sessionListNew);
				} else
				{
					sessionList = new SessionInfo[1];
					sessionList[0] = session;
					p.setSessionInfoList(sessionList);
				}
			} // end if(p!=null)
		} // end if(portAuthCollection!=null)
		return pList;
	}

	/**
	 * Reads the VLAN table, with header pair Port and Control, and passes each row's unauthorised
	 * and authorised VLAN ids to the five-argument updatePortAuthInfoList. Wrapped headers and
	 * rows are handled as in the session parser.
	 */
	private HashMap parseAuthenticatorVlanDetails(String response, HashMap pList)
			throws IOException
	{
		HashMap authPortList = pList;

		String res = "";

		StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
		boolean access = false;

		String authVlanId = "";
		String port = "";
		String unAuthVlanId = "";
		String token = "";

		while (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();

			StringTokenizer strTokenizerLine = new StringTokenizer(res);
			while (strTokenizerLine.hasMoreElements())
			{
				port = strTokenizerLine.nextToken();

				if (strTokenizerLine.hasMoreElements())
					token = strTokenizerLine.nextToken();

				if (port.equalsIgnoreCase("port")
						&& token.equalsIgnoreCase("control"))
				{
					access = true;
					break;
				}
			} // end while (strTokenizerLine.hasMoreElements()) {

			if (access)
			{
				break;
			}
		}

		if (strTokenizer.hasMoreElements())
		{
			res = strTokenizer.nextToken();
			if (res.indexOf("--") == -1)
			{
				while (strTokenizer.hasMoreElements())
				{
					String prevToken = res;

					res = strTokenizer.nextToken();
					if (res.trim().startsWith("-"))
					{
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}
				}
			}
		} // end if (strTokenizer.hasMoreElements()) {
		else
			return authPortList;

		int[] position = tokenDelimFind(res);

		while (strTokenizer.hasMoreElements())
		{
			if (!access)
			{
				res = strTokenizer.nextToken().trim();
				if (!strTokenizer.hasMoreElements())
					break;
				res = res + strTokenizer.nextToken().trim();
			} else
			{
				res = strTokenizer.nextToken();
			}

			StringTokenizer strTokenizerLine = new StringTokenizer(res);

			int i = 0;
			if (strTokenizerLine.hasMoreElements())
			{
				while (strTokenizerLine.hasMoreElements()
						&& (i < position.length))
				{
					port = res.substring(position[i], position[i + 1]).trim();
					i++;
					trace(8, "\t port: " + port, m_t);

					// The control column is skipped, and its value is not used.
					token = res.substring(position[i], position[i + 1]).trim();
					i++;

					unAuthVlanId = res.substring(position[i], position[i + 1])
							.trim();
					i++;
					trace(8, "\t unAuthVlanId: " + unAuthVlanId, m_t);

					// The authorised VLAN is the last column and runs to the line end.
					authVlanId = res.substring(position[i]).trim();
					i++;
					trace(8, "\t authVlanId: " + authVlanId, m_t);

					// updating info for 8021x session
					authPortList = updatePortAuthInfoList(authPortList,
							1, port, unAuthVlanId,
							authVlanId);
				}
			} else
				return authPortList;
		}
		return authPortList;
	}

	/**
	 * Always throws without contacting the device and without reading pList.
	 */
	@Override
	public HashMap getMacAuthPortInfo(DevID devId, HashMap pList)
			throws Exception
	{
		/*
		 * Not supported by Alpha CLI devices
		 */
		throw new Exception("Device does not support mac-based authentication");
	}

	/**
	 * Always throws without contacting the device and without reading pList.
	 */
	@Override
	public HashMap getWebAuthPortInfo(DevID devId, HashMap pList)
			throws Exception
	{
		/*
		 * Not supported by Alpha CLI devices
		 */
		throw new Exception("Device does not support web-based authentication");
	}

}
