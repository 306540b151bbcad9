/*
 * Reads and changes 802.1x port authentication and RADIUS settings on a switch through a CLI
 * session, using session methods this class inherits. The read path, get8021xAuthPortInfo, runs
 * "show port-access authenticator" and turns that fixed-width table into a map from port name to a
 * map keyed by auth type 1 that holds a PortAuthInfo. It then runs the session-counters command
 * and adds a SessionInfo for each session row, taking each row's MAC address from a separate
 * statistics command. The write path, setAccessParams, walks a parameter map in a fixed order and
 * sends one CLI command per recognised key. It records an error code and message for each failure
 * instead of stopping, saves with write memory, closes the session and throws all collected errors
 * together. Every parser first finds a header line; the line after it (or, for a wrapped table, a
 * joined separator line) sets the column offsets used to cut each data line.
 */
package com.hp.nis.drivers.accessmgr;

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
 * openCLISession, sendCLICommand, closeCLISession, trace, tokenDelimFind, getPortIndexDescrMap and
 * the fields cli and m_t are not declared in this class, so they come from the superclass. The
 * parsing methods issue CLI commands of their own (ACL lookups, statistics), so they must run
 * while a session is open.
 */
public class SecurityCommonCliDriver extends com.hp.nis.drivers.accessmgr.SecurityCommonBaseCliDriver {

	/**
	 * Reports a match for any device data without looking at it.
	 */
	public boolean myDevice(DeviceDataIF devIf) {
		return true;
	}

	/**
	 * Returns the details of the 802.1x Authentication setup on the device
	 * @param DevID devId - The devId of the host device
	 * @return HashMap - containing key, value pairs of information about existing 802.1x authentication setup.
	 * @throws IOException
	 */
	public HashMap get8021xAuthPortInfo(DevID devId) throws IOException {
		// The null test below only guards; the parseAuthenticatorInfo in this class returns an
		// empty map rather than null.
		HashMap authPortList = null;
		try {
			// One session serves both show commands and every extra command the parsers send per
			// row. Each exit path below closes it.
			openCLISession(devId, 0);
			String res = "";
			// get the info about 802.1x authentication
			res = sendCLICommand(devId, "show port-access authenticator");
			trace(8, devId.getAddress() + "[802.1x]:\n" + res, m_t);
			// The map built here is the one the session pass fills in, so it must be parsed before
			// the session counters.
			authPortList  = parseAuthenticatorInfo(res);
			// An empty map means no header or no data rows were found, so the session-counters
			// query is skipped. The close is needed here because this return bypasses the close at
			// the end of the try.
			if ( ( authPortList != null) && (authPortList.size() == 0) ) {
				closeCLISession();
				return authPortList;
			}
			// get the info about 802.1x authentication sessions
			// if the command fails, just return
			res = sendCLICommand(devId, "show port-access authenticator session-counters");
			trace(8, "802.1x sessions:\n" + res, m_t);
			// Sessions attach only to ports already in authPortList. The same map instance is
			// updated and handed back.
			authPortList = parseAuthenticatorSessionDetails(res, authPortList);
			closeCLISession();
		} catch (Exception e) {
			// Any failure closes the session and is passed to the caller as an IOException.
			closeCLISession();
			// A non-IOException, such as a StringIndexOutOfBoundsException from a data line
			// shorter than a header offset, is wrapped with its toString as the message and kept
			// as the cause.
			if (e instanceof IOException)
				throw (IOException) e;
			throw new IOException(e.toString(), e);
		}
		return authPortList;
	}

	/**
	 * Parses the output of "show port-access authenticator" CLI command for 802.1x authentication
	 * @param response
	 */
	protected java.util.HashMap parseAuthenticatorInfo(String response) throws IOException {
		// Result shape: trimmed port name → HashMap whose key Integer(1) (auth type 1) holds that
		// port's PortAuthInfo. It is returned empty, never null, when the response is null or has
		// no header or no data rows.
		HashMap authPortList = new HashMap();

		if( response == null )
			return authPortList;
		// Lines are split on carriage returns only, so any line feed stays inside a line. The
		// per-line StringTokenizer treats it as whitespace, so a line holding only whitespace
		// counts as empty.
		StringTokenizer strTokenizer = new StringTokenizer(response,"\r");
		StringTokenizer strTokenizerLine = null;

		String res = "";
		PortAuthInfo p = null;
		String port = "";
		HashMap portAuthCollection = null;
		boolean access = false;
		int authStatus = 0;
		String state = "";
		String vlan = "";
		String cos = "";
		String rateLimit = "";
		// Will hold the header line's own text, so the 6- and 7-column layouts can later be told
		// apart by their column titles.
		String ifAlphaMerged = "";

		// go to the point where header is found
		int i = 0;
		// Header search: the words of each line are taken in pairs (1st and 2nd, 3rd and 4th,
		// ...), and the first pair equal to Port and Status, ignoring case, marks the header. For
		// "Port Status Access Control ..." the first pair matches. If no line matches,
		// strTokenizer is exhausted and the check after this loop returns the empty map.
		while(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();

			strTokenizerLine = new StringTokenizer(res);
			while( strTokenizerLine.hasMoreElements() ) {
				port = strTokenizerLine.nextToken();
				// With an odd word count the last word is paired with the value state already held
				// from the previous pair.
				if( strTokenizerLine.hasMoreElements() )
					state = strTokenizerLine.nextToken();
				if( port.equalsIgnoreCase("port") &&
					state.equalsIgnoreCase("status")) {
					access = true;
					// Stored for checkAlphaBranchMerge, which reads titles such as "VLAN ID" at
					// column offsets because such titles contain spaces.
					ifAlphaMerged = res;
					break;
				} else
					continue;
			}
			if(access)
				break;
		}
		// The line right after the header goes to tokenDelimFind. Its result is used as column
		// start offsets: column k is res.substring(position[k], position[k+1]), and the last
		// column runs to the end of the line.
		if(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();
		} else
			return authPortList;
		// Use the header information to obtain the positions of
		// the datum.
		// Assign them to appropriate objects
		int[] position = tokenDelimFind(res);
		// The column count picks the layout. 5: status plus access control and two state columns.
		// 4: status, VLAN, CoS. 3: status, VLAN. 6 or 7: two layouts told apart by the header
		// titles. 8: status, access control, two states, unauthorized, authorized and current
		// VLAN. Any other count leaves the map empty.
		int totalTokens = position.length;
		if( totalTokens == 5 ) {
			// Each pass reads one data line. In this five-column layout only the port, its index
			// and its status are stored; vlan, cos and rateLimit serve as scratch for columns that
			// are only traced. An empty line ends the parse and returns what was gathered.
			while (strTokenizer.hasMoreElements()) {
				res = strTokenizer.nextToken();

				strTokenizerLine = new StringTokenizer(res);
				p = new PortAuthInfo();
				i = 0;
				if( strTokenizerLine.hasMoreElements() ) {
					// The per-line tokenizer is only tested, never advanced, so this loop ends
					// when i reaches position.length. Five columns are consumed here, so it runs
					// once per line.
					while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
						// Column 0 is the port name with its padding trimmed, e.g. "5".
						port = res.substring(position[i],position[i+1]).trim();
						i++;
						trace(8, "port: " + port, m_t);
						// An existing entry for the same port name is reused, so a repeated port
						// replaces its earlier auth-type-1 PortAuthInfo.
						portAuthCollection = (HashMap)authPortList.get(port);
						if(portAuthCollection == null)
							portAuthCollection = new HashMap();
						p.setPortName( port );

						// The index comes from the inherited port-name-to-index map. A port
						// missing from it (null Integer) or any other failure is swallowed and
						// leaves the index unset.
						try {
							HashMap mp = this.getPortIndexDescrMap();
							Integer in = (Integer)mp.get(port);
							int index = Integer.parseInt( in.toString() );
							p.setPortIndex(index);
						} catch( Exception e) {
						}
						state = res.substring(position[i], position[i+1]).trim();
						i++;


						trace(8, "\t status: " + state, m_t);
						// Status words become codes: open → 1, closed → 2, authenticating → 3. Any
						// other word, including an empty column, gives 0. Example: "Open" → 1.
						authStatus = 0;
						if( state.equalsIgnoreCase("open") )
							authStatus = 1;
						else if( state.equalsIgnoreCase("authenticating") )
							authStatus = 3;
						else if( state.equalsIgnoreCase("closed") )
							authStatus = 2;
						p.setAuthStatus(authStatus);

						vlan = res.substring(position[i], position[i+1]).trim();
						i++;

						trace(8, "\t Access Control: " + vlan, m_t);

						cos = res.substring(position[i], position[i+1]).trim();
						i++;
						trace(8, "\t Authenticator State: " + cos, m_t);

						rateLimit = res.substring(position[i]).trim();
						i++;
						trace(8, "\t Authenticator Backend State: " + rateLimit, m_t);

						// Each entry built by this parser is tagged auth type 1, matching the
						// Integer(1) key it is stored under. Later lookups by authType 1 rely on
						// the two agreeing.
						p.setAuthType( 1 );
						portAuthCollection.put(new Integer(1), p);
						// Stored under the same trimmed port text that was used for the
						// getPortIndexDescrMap lookup.
						authPortList.put(p.getPortName(), portAuthCollection);
					}
				} else
					return authPortList;
			}
		} else if( totalTokens == 4 )  {
			while (strTokenizer.hasMoreElements()) {
				res = strTokenizer.nextToken();

				strTokenizerLine = new StringTokenizer(res);
				p = new PortAuthInfo();
				i = 0;
				if( strTokenizerLine.hasMoreElements() ) {
					// Four columns are consumed per pass: port, status, VLAN, CoS.
					while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
						port = res.substring(position[i],position[i+1]).trim();
						i++;
						trace(8, "port: " + port, m_t);
						portAuthCollection = (HashMap)authPortList.get(port);
						if(portAuthCollection == null)
							portAuthCollection = new HashMap();
						p.setPortName( port );

						try {
							HashMap mp = this.getPortIndexDescrMap();
							Integer in = (Integer)mp.get(port);
							int index = Integer.parseInt( in.toString() );
							p.setPortIndex(index);
						} catch( Exception e) {
						}
						state = res.substring(position[i], position[i+1]).trim();
						i++;


						trace(8, "\t status: " + state, m_t);
						authStatus = 0;
						if( state.equalsIgnoreCase("open") )
							authStatus = 1;
						else if( state.equalsIgnoreCase("authenticating") )
							authStatus = 3;
						else if( state.equalsIgnoreCase("closed") )
							authStatus = 2;
						p.setAuthStatus(authStatus);

						vlan = res.substring(position[i], position[i+1]).trim();
						i++;

						trace(8, "\t Current VLAN ID: " + vlan, m_t);
						try {
							// A non-numeric VLAN column leaves the VLAN unset.
							p.setVlanId( new Integer(vlan) );
						} catch (NumberFormatException n) {}

						// CoS is the last column here and runs to the end of the line.
						cos = res.substring(position[i]).trim();
						i++;
						trace(8, "\t Current Port CoS: " + cos, m_t);
						try {
							// "No-override" is stored as -3, a number is stored as it is, and any
							// other text leaves QoS unset. Example: port "5", status "Open", VLAN
							// "10", CoS "No-override" gives authStatus 1, VLAN 10 and QoS -3.
							if( !cos.equalsIgnoreCase("No-override")) {
								p.setQos( new Integer(cos) );
							} else {
								p.setQos( -3 );
							}
						} catch( NumberFormatException n) {
						}

						p.setAuthType( 1 );
						portAuthCollection.put(new Integer(1), p);
						authPortList.put(p.getPortName(), portAuthCollection);
					}
				} else
					return authPortList;
			}
		} else if( totalTokens == 3 )  {
			while (strTokenizer.hasMoreElements()) {
				res = strTokenizer.nextToken();

				strTokenizerLine = new StringTokenizer(res);
				p = new PortAuthInfo();
				i = 0;
				if( strTokenizerLine.hasMoreElements() ) {
					// Three columns are consumed per pass: port, status, VLAN.
					while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
						port = res.substring(position[i],position[i+1]).trim();
						i++;
						trace(8, "port: " + port, m_t);
						portAuthCollection = (HashMap)authPortList.get(port);
						if(portAuthCollection == null)
							portAuthCollection = new HashMap();
						p.setPortName( port );

						try {
							HashMap mp = this.getPortIndexDescrMap();
							Integer in = (Integer)mp.get(port);
							int index = Integer.parseInt( in.toString() );
							p.setPortIndex(index);
						} catch( Exception e) {
						}
						state = res.substring(position[i], position[i+1]).trim();
						i++;


						trace(8, "\t status: " + state, m_t);
						authStatus = 0;
						if( state.equalsIgnoreCase("open") )
							authStatus = 1;
						else if( state.equalsIgnoreCase("authenticating") )
							authStatus = 3;
						else if( state.equalsIgnoreCase("closed") )
							authStatus = 2;
						p.setAuthStatus(authStatus);

						// VLAN is the last column in this layout and runs to the end of the line.
						vlan = res.substring(position[i]).trim();
						i++;

						trace(8, "\t Current VLAN ID: " + vlan, m_t);
						try {
							p.setVlanId( new Integer(vlan) );
						} catch (NumberFormatException n) {}

						p.setAuthType( 1 );
						portAuthCollection.put(new Integer(1), p);
						authPortList.put(p.getPortName(), portAuthCollection);
					}
				} else
					return authPortList;
			}
		} else if( (totalTokens == 7) || (totalTokens == 6) )  {
			// When the first four titles are Port, Status, VLAN ID and Port COS, the port is
			// followed by VLAN, CoS, rate limit and, after it, a RADIUS ACL flag. Otherwise the
			// status is followed by two state columns, VLAN, CoS and, for 7 columns only, a rate
			// limit.
			if( checkAlphaBranchMerge(ifAlphaMerged, position) ) {
				// header layout: <port> <status> <vlan-id> <port-cos> <rate-limit> [<radius-acl-applied>]
				while (strTokenizer.hasMoreElements()) {
					res = strTokenizer.nextToken();

					strTokenizerLine = new StringTokenizer(res);
					p = new PortAuthInfo();
					i = 0;
					if( strTokenizerLine.hasMoreElements() ) {
						while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
							port = res.substring(position[i],position[i+1]).trim();
							i++;
							trace(8, "port: " + port, m_t);
							portAuthCollection = (HashMap)authPortList.get(port);
							if(portAuthCollection == null)
								portAuthCollection = new HashMap();
							p.setPortName( port );

							try {
								HashMap mp = this.getPortIndexDescrMap();
								Integer in = (Integer)mp.get(port);
								int index = Integer.parseInt( in.toString() );
								p.setPortIndex(index);
							} catch( Exception e) {
							}
							state = res.substring(position[i], position[i+1]).trim();
							i++;
							trace(8, "\t status: " + state, m_t);
							authStatus = 0;
							if( state.equalsIgnoreCase("open") )
								authStatus = 1;
							else if( state.equalsIgnoreCase("authenticating") )
								authStatus = 3;
							else if( state.equalsIgnoreCase("closed") )
								authStatus = 2;
							p.setAuthStatus(authStatus);

							vlan = res.substring(position[i], position[i+1]).trim();
							i++;
							trace(8, "\t currentVlanId: " + vlan, m_t);
							try {
								p.setVlanId( new Integer(vlan) );
							} catch (NumberFormatException n) {}

							cos = res.substring(position[i], position[i+1]).trim();
							i++;
							trace(8, "\t COS: " + cos, m_t);
							try {
								if( !cos.equalsIgnoreCase("No-override")) {
									p.setQos( new Integer(cos) );
								} else {
									p.setQos( -3 );
								}
							} catch( NumberFormatException n) {
							}
							// When the rate limit is the last column it runs to the end of the
							// line. Otherwise it is bounded and the ACL flag column follows it.
							if( position.length == (i+1) ) {
								rateLimit = res.substring(position[i]).trim();
								trace(8, "\t Rate Limit: " + rateLimit, m_t);
								try {
									if( !rateLimit.equalsIgnoreCase("No-override")) {
										// Rate limit follows the same rule as CoS: "No-override"
										// becomes -3, a number is kept, other text leaves it
										// unset.
										p.setBandwidthLimit( new Integer(rateLimit) );
									} else {
										p.setBandwidthLimit( -3 );
									}
								} catch( NumberFormatException n) {
								}
								i++;
							} else {
								rateLimit = res.substring(position[i], position[i+1]).trim();
								i++;
								trace(8, "\t Rate Limit: " + rateLimit, m_t);
								try {
									if( !rateLimit.equalsIgnoreCase("No-override")) {
										p.setBandwidthLimit( new Integer(rateLimit) );
									} else {
										p.setBandwidthLimit( -3 );
									}
								} catch( NumberFormatException n) {
								}
								state = res.substring(position[i]).trim();
								i++;
								trace(8, "\t Radius ACL Applied ?: " + state, m_t);
								// "Yes" in the ACL column sends "show access-list radius <port>"
								// on the open session, using the inherited cli field's DevID, and
								// stores the raw reply as the ACL text. A failure of that command
								// propagates out of the parser. Any other value marks the port as
								// having no ACL.
								if( state.equalsIgnoreCase("yes") ) {
									p.setHasAcl( true );
									// get ACL details
									String aclString = sendCLICommand(cli.getDevID(), "show access-list radius " + port);
									p.setAclString( aclString );
								}
								 else {
									 p.setHasAcl( false );
								} 
							}
							p.setAuthType( 1 );
							portAuthCollection.put(new Integer(1), p);
							authPortList.put(p.getPortName(), portAuthCollection);
						}
					} else
						return authPortList;
				}
			} else {
				while (strTokenizer.hasMoreElements()) {
					res = strTokenizer.nextToken();

					strTokenizerLine = new StringTokenizer(res);
					p = new PortAuthInfo();
					i = 0;
					// Unlike the 3-, 4- and 5-column branches, an empty line here is skipped
					// rather than ending the parse.
					if( strTokenizerLine.hasMoreElements() ) {
						while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
							port = res.substring(position[i],position[i+1]).trim();
							i++;
							trace(8, "port: " + port, m_t);
							portAuthCollection = (HashMap)authPortList.get(port);
							if(portAuthCollection == null)
								portAuthCollection = new HashMap();
							p.setPortName( port );

							try {
								HashMap mp = this.getPortIndexDescrMap();
								Integer in = (Integer)mp.get(port);
								int index = Integer.parseInt( in.toString() );
								p.setPortIndex(index);
							} catch( Exception e) {
							}
							state = res.substring(position[i], position[i+1]).trim();
							i++;


							trace(8, "\t status: " + state, m_t);
							authStatus = 0;
							if( state.equalsIgnoreCase("open") )
								authStatus = 1;
							else if( state.equalsIgnoreCase("authenticating") )
								authStatus = 3;
							else if( state.equalsIgnoreCase("closed") )
								authStatus = 2;
							p.setAuthStatus(authStatus);

							// cos and vlan serve as scratch for the two state columns, which are
							// only traced. The real VLAN is read from the next column.
							cos = res.substring(position[i], position[i+1]).trim();
							i++;

							trace(8, "\t Authenticator State: " + cos, m_t);

							vlan = res.substring(position[i], position[i+1]).trim();
							i++;
							trace(8, "\t Authenticator Backend State: " + vlan, m_t);

							vlan = res.substring(position[i], position[i+1]).trim();
							i++;

							trace(8, "\t Current VLAN: " + vlan, m_t);
							try {
								p.setVlanId( new Integer(vlan) );
							} catch (NumberFormatException n) {}

							// With 6 columns CoS is the last column and runs to the end of the
							// line. With 7 it is bounded and a rate limit follows, so i ends at 6
							// or 7 and this loop runs once per line.
							if( totalTokens == 6 )
								cos = res.substring(position[i]).trim();
							else
								cos = res.substring(position[i], position[i+1]).trim();
							i++;
							trace(8, "\t COS: " + cos, m_t);
							try {
								if( !cos.equalsIgnoreCase("No-override")) {
									p.setQos( new Integer(cos) );
								} else {
									p.setQos( -3 );
								}
							} catch( NumberFormatException n) {
							}
							// Only the 7-column layout has a rate limit. It uses -3 for
							// "No-override" like the other branches.
							if( totalTokens == 7 ) { 
								rateLimit = res.substring(position[i]).trim();
								i++;
								trace(8, "\t Rate Limit: " + rateLimit, m_t);
								try {
									if( !rateLimit.equalsIgnoreCase("No-override")) {
										p.setBandwidthLimit( new Integer(rateLimit) );
									} else {
										p.setBandwidthLimit( -3 );
									}
								} catch( NumberFormatException n) {
								}
							} 
							p.setAuthType( 1 );
							portAuthCollection.put(new Integer(1), p);
							authPortList.put(p.getPortName(), portAuthCollection);
						}
					}
				}
			}
		} else if( totalTokens == 8 ) { 
			while (strTokenizer.hasMoreElements()) {
				res = strTokenizer.nextToken();

				strTokenizerLine = new StringTokenizer(res);
				p = new PortAuthInfo();
				i = 0;
				if( strTokenizerLine.hasMoreElements() ) {
					// Eight columns are consumed per pass. An empty line is skipped, as in the 6/7
					// fallback layout.
					while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
						port = res.substring(position[i],position[i+1]).trim();
						i++;
						trace(8, "port: " + port, m_t);
						portAuthCollection = (HashMap)authPortList.get(port);
						if(portAuthCollection == null)
							portAuthCollection = new HashMap();
						p.setPortName( port );

						try {
							HashMap mp = this.getPortIndexDescrMap();
							Integer in = (Integer)mp.get(port);
							int index = Integer.parseInt( in.toString() );
							p.setPortIndex(index);
						} catch( Exception e) {
						}
						state = res.substring(position[i], position[i+1]).trim();
						i++;


						trace(8, "\t status: " + state, m_t);
						authStatus = 0;
						if( state.equalsIgnoreCase("open") )
							authStatus = 1;
						else if( state.equalsIgnoreCase("authenticating") )
							authStatus = 3;
						else if( state.equalsIgnoreCase("closed") )
							authStatus = 2;
						p.setAuthStatus(authStatus);

						// The access-control and two state columns are only traced. cos and vlan
						// are reused as scratch between them.
						cos = res.substring(position[i], position[i+1]).trim();
						i++;

						trace(8, "\t Access Control: " + cos, m_t);

						vlan = res.substring(position[i], position[i+1]).trim();
						i++;
						trace(8, "\t Authenticator State: " + vlan, m_t);

						cos = res.substring(position[i], position[i+1]).trim();
						i++;
						trace(8, "\t Authenticator Backend State: " + cos, m_t);

						vlan = res.substring(position[i], position[i+1]).trim();
						i++;
						trace(8, "\t Unauth Vlan ID: " + vlan, m_t);
						try {
							// Unauthorized and authorized VLANs are stored separately from the
							// current VLAN. Each is left unset when its column is not a number.
							p.setUnauthVlanId( new Integer(vlan) );
						} catch (NumberFormatException n) {}

						cos = res.substring(position[i], position[i+1]).trim();
						i++;
						trace(8, "\t Auth VLAN ID: " + cos, m_t);
						try {
							p.setAuthVlanId( new Integer(cos) );
						} catch (NumberFormatException n) {}

						// Current VLAN is the last column and runs to the end of the line.
						vlan = res.substring(position[i]).trim();
						i++;
						trace(8, "\t Current VLAN: " + vlan, m_t);
						try {
							p.setVlanId( new Integer(vlan) );
						} catch (NumberFormatException n) {}

						p.setAuthType( 1 );
						portAuthCollection.put(new Integer(1), p);
						authPortList.put(p.getPortName(), portAuthCollection);
					}
				}
			}
		}
		return authPortList;
	}

	/**
	 * True only for a String holding at least one ISO control character (U+0000–U+001F or
	 * U+007F–U+009F), such as a newline or tab. Any non-String, including null, gives false.
	 * setAccessParams uses it to refuse a value before splicing it into CLI command text.
	 */
	private static boolean hasControlChars(Object value) {
		if( !(value instanceof String) )
			return false;
		String s = (String)value;
		for( int i = 0; i < s.length(); i++ ) {
			if( Character.isISOControl(s.charAt(i)) )
				return true;
		}
		return false;
	}

	/**
	 * Reads the first four column titles of the header at the given offsets and reports whether
	 * they are Port, Status, VLAN ID and Port COS, ignoring case and padding. It needs at least
	 * five offsets. Fewer offsets, a null line or a line shorter than an offset throw inside the
	 * try and yield false.
	 */
	private boolean checkAlphaBranchMerge(String line, int[] position) {
		boolean result = false;
		int i = 0;
		try {
			if( i < position.length ) {
				String t1 = line.substring(position[i],position[i+1]).trim();
				i++;
				String t2 = line.substring(position[i],position[i+1]).trim();
				i++;
				String t3 = line.substring(position[i],position[i+1]).trim();
				i++;
				String t4 = line.substring(position[i],position[i+1]).trim();

				if( t1.equalsIgnoreCase("port") &&
					t2.equalsIgnoreCase("status") &&
					t3.equalsIgnoreCase("vlan id") &&
					t4.equalsIgnoreCase("Port COS") ){
					result = true;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Adds the auth_vlan and unauth_vlan information to the PortAuthInfo object of the given
	 * auth type associated to a specific port.
	 * @param pList
	 * @param authType
	 * @param portName
	 * @param unAuthVlanId
	 * @param authVlanId
	 * @throws Exception
	 */
	private HashMap updatePortAuthInfoList(HashMap pList,
		int authType,
		String portName,
		String unAuthVlanId,
		String authVlanId) throws Exception {
			PortAuthInfo p;
			// The authType lookup autoboxes to Integer, so it matches the Integer keys the parser
			// stores. A port or type that is not present leaves pList unchanged.
			HashMap portAuthCollection = (HashMap)pList.get(portName);
			if(portAuthCollection != null) {
				p = (PortAuthInfo)portAuthCollection.get(authType);
				if(p != null) {
					trace(8, "Updating authVlan & unauthVlan for :" + p.getPortName(), m_t);
					// Both values are parsed in one try. A non-numeric authVlanId therefore also
					// skips the unauthorized VLAN, while a bad unAuthVlanId still leaves the
					// authorized VLAN set.
					try {
						p.setAuthVlanId( new Integer( authVlanId ) );
						p.setUnauthVlanId( new Integer( unAuthVlanId ) );
					} catch (NumberFormatException n) {}
				}
			}
			return pList;
	}

	/**
	 * Parses the output of "show port-access authenticator session-counters" CLI command for 802.1x sessions
	 * @param response
	 * @param pList to which the session list is added for the ports found in the response
	 */
	private HashMap parseAuthenticatorSessionDetails(String response, HashMap pList)
			throws IOException {
		// The caller's map is updated in place and returned, so the result is the same instance as
		// pList. A null response returns it untouched.
		HashMap authPortList = pList;
		String res = "";
		if( response == null )
			return authPortList;

		StringTokenizer strTokenizer = new StringTokenizer(response,"\r");
		StringTokenizer strTokenizerLine = null;

		boolean access = false;
		String port = "";
		String time = "";
		String sessionStatus = "";
		String userName = "";
		String frame = "";

		// go to the point where header is found
		while(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();

			strTokenizerLine = new StringTokenizer(res);
			while( strTokenizerLine.hasMoreElements() ) {
				port = strTokenizerLine.nextToken();
				if( strTokenizerLine.hasMoreElements() )
					frame = strTokenizerLine.nextToken();
				// Same pairwise word scan as in parseAuthenticatorInfo, looking here for Port
				// followed by Frames.
				if( port.equalsIgnoreCase("port") &&
					frame.equalsIgnoreCase("frames")) {
					access = true;
					break;
				} else
					continue;
			}
			if(access)
				break;
		}
		String MAC = "";
		if(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();

			// If the line after the header has no "--", the header is taken to wrap over two
			// lines. Lines are read until one starts with "-", and that line is appended to the
			// one before it, both trimmed, to form the separator. access=false then makes the data
			// loop join two lines per record. If no such line turns up, the tokenizer is exhausted
			// and no rows are read.
			if( res.indexOf("--") == -1 ) {
				String prevToken;
				while(strTokenizer.hasMoreElements()) {
					prevToken = res;
					res = strTokenizer.nextToken();
					if( res.trim().startsWith("-") ) {
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}
				}
			}
		} else
			return authPortList;

		// Use the header information to obtain the positions of
		// the datum.
		// Assign them to appropriate objects
		int[] position = tokenDelimFind(res);
		// Counts the records handed to getMacAddress, so each session row is matched to the
		// statistics-table row with the same number.
		int countRow = 0;
		while (strTokenizer.hasMoreElements()) {
			// In wrapped mode a record is two trimmed lines concatenated. An unpaired last line is
			// dropped by the break.
			if( !access ) {
				res = strTokenizer.nextToken().trim();
				if (!strTokenizer.hasMoreElements())
					break;
				res = res + strTokenizer.nextToken().trim();
			} else
				res = strTokenizer.nextToken();

			strTokenizerLine = new StringTokenizer(res);
			int i = 0;
			if (strTokenizerLine.hasMoreElements()) {
				// Six columns are consumed: port, two frame counters (read and discarded), time,
				// session status, and the user name running to the end of the line.
				while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
					port = res.substring(position[i],position[i+1]).trim();
					i++;
					trace(8, "port: " + port, m_t);
					frame = res.substring(position[i], position[i+1]).trim();
					i++;
					frame = res.substring(position[i], position[i+1]).trim();
					i++;
					time = res.substring(position[i], position[i+1]).trim();
					i++;
					trace(8, "\t time: " + time, m_t);
					sessionStatus = res.substring(position[i], position[i+1]).trim();
					i++;
					trace(8, "\t sessionStatus: " + sessionStatus, m_t);
					userName = res.substring(position[i]).trim();
					i++;
					trace(8, "\t userName: " + userName, m_t);
					// call "show port-access authenticator statistics" to get MAC
					MAC = getMacAddress(port, countRow);
					// Incremented after the lookup, so the first session asks for statistics row
					// 0, the second for row 1, and so on.
					countRow++;
					// Appends one SessionInfo to the port's auth-type-1 entry. A session whose
					// port has no entry from the authenticator table is dropped. Each row also
					// costs one extra statistics command through getMacAddress.
					authPortList = updatePortAuthInfoList(
						authPortList,
						1,
						port,
						userName,
						MAC,
						sessionStatus,
						time);
				}
			} else
				return authPortList;
		}
		// The returned map is the caller's pList with sessions added.
		return authPortList;
	}
	/**
	 * Sends "show port-access authenticator statistics" on the open session through the inherited
	 * cli field's DevID and reads the MAC from the given zero-based row. The reply is fetched anew
	 * on every call. The result is an empty string when that row's port is not portName.
	 */
	private String getMacAddress(String portName, int row) throws IOException {
		String MAC = "";
		String res = "";
		res = sendCLICommand(cli.getDevID(), "show port-access authenticator statistics");
		MAC = this.parseAuthenticatorStatistics(portName, res, row);
		return MAC;
	}
	/**
	 * Returns the MAC column of data row number row (zero-based), but only if that row's port
	 * column equals portName, ignoring case. Otherwise, and for a null response, a missing header
	 * or an empty row, it returns an empty string. Header and wrapped-header handling follow
	 * parseAuthenticatorSessionDetails, with the header pair Port and MAC.
	 */
	protected String parseAuthenticatorStatistics(String portName, String response, int row )
			throws IOException {
		String res = "";
		if( response == null )
			return res;

		StringTokenizer strTokenizer = new StringTokenizer(response,"\r");
		StringTokenizer strTokenizerLine = null;

		boolean access = false;
		String port = "";
		String frame = "";
		String macAddr = "";

		// go to the point where header is found
		while(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();

			strTokenizerLine = new StringTokenizer(res);
			while( strTokenizerLine.hasMoreElements() ) {
				port = strTokenizerLine.nextToken();
				if( strTokenizerLine.hasMoreElements() )
					frame = strTokenizerLine.nextToken();
				// The header is the line with the word pair Port, MAC.
				if( port.equalsIgnoreCase("port") &&
					frame.equalsIgnoreCase("MAC")) {
					access = true;
					break;
				} else
					continue;
			}
			if(access)
				break;
		}
		if(strTokenizer.hasMoreElements()) {
			res = strTokenizer.nextToken();

			// A separator without "--" triggers the same two-line joining as in the session
			// parser, and access=false makes each record two joined lines.
			if( res.indexOf("--") == -1 ) {
				String prevToken;
				while(strTokenizer.hasMoreElements()) {
					prevToken = res;
					res = strTokenizer.nextToken();
					if( res.trim().startsWith("-") ) {
						res = prevToken.trim() + res.trim();
						access = false;
						break;
					}
				}
			}
		} else
			return macAddr;
		// Use the header information to obtain the positions of
		// the datum.
		// Assign them to appropriate objects
		int[] position = tokenDelimFind(res);
		// Reads row+1 records, leaving res on record number row. Example: row=2 reads three
		// records and keeps the third. With fewer records, res keeps the last line read and is
		// checked the same way. With no records it is still the separator line.
		while (strTokenizer.hasMoreElements() && row>=0) {
			if( !access ) {
				res = strTokenizer.nextToken().trim();
				if (!strTokenizer.hasMoreElements())
					break;
				res = res + strTokenizer.nextToken().trim();
			} else
				res = strTokenizer.nextToken();
			--row;
		}
		strTokenizerLine = new StringTokenizer(res);
		int i = 0;
		if (strTokenizerLine.hasMoreElements()) {
			while ((strTokenizerLine.hasMoreElements()) && (i<position.length)) {
				// Only the first two columns, port and MAC, are read from the chosen row.
				port = res.substring(position[i],position[i+1]).trim();
				i++;
				trace(8, "port: " + port, m_t);
				macAddr = res.substring(position[i], position[i+1]).trim();
				i++;
				trace(8, "\t macAddr: " + macAddr, m_t);
				if( port.equalsIgnoreCase(portName) )
					return macAddr;
				else
					macAddr = "";
				// only the selected row is examined
				break;
			}
		}
		// An empty string here means no match was found in the chosen row.
		return macAddr;
	}
	/**
	 * Adds a SessionInfo object to the PortAuthInfo object of the given auth type associated to a port
	 * @param pList
	 * @param authType
	 * @param portName
	 * @param userName
	 * @param macAddress
	 * @param sessionStatus
	 * @param time
	 * @throws IOException
	 */
	private HashMap updatePortAuthInfoList(HashMap pList,
		int authType,
		String portName,
		String userName,
		String macAddress,
		String sessionStatus,
		String time) throws IOException {
			PortAuthInfo p;
			SessionInfo session;
			// Sessions are added only when the port and its authType entry already exist.
			// Otherwise pList is returned unchanged.
			HashMap portAuthCollection = (HashMap)pList.get(portName);
			if(portAuthCollection != null) {
				p = (PortAuthInfo)portAuthCollection.get(authType);
				if(p != null) {
					// The session copies the port's QoS and bandwidth limit as they stand, so the
					// authenticator table must be parsed first for them to be filled in. The
					// parser stores -3 for a "No-override" value.
					int qos = p.getQos();
					int rateLimit = p.getBandwidthLimit();
					// create a sessionInfo object and add it to the portAuthInfo object
					session = new SessionInfo(userName, macAddress, sessionStatus, time, qos, rateLimit);
					trace(8, "new session info obj created for:" + portName, m_t);
					SessionInfo[] sessionList = p.getSessionInfoList();
					// The list grows by copying into a new array one element longer, with the new
					// session last. Example: two existing sessions give a three-element array
					// ending with this one. A null or zero-length list starts a new one-element
					// array.
					if( sessionList != null && sessionList.length > 0) {
						SessionInfo[] sessionListNew = new SessionInfo[sessionList.length + 1];
						int j = 0;
						for(j=0; j<sessionList.length; j++)
							sessionListNew[j] = sessionList[j];
						sessionListNew[j] = session;
						p.setSessionInfoList(sessionListNew);
						trace(8, "\t sessionList updated ---", m_t);
					}
					else {
						trace(8, "\t sessionList is null ...hence creating new", m_t);
						sessionList = new SessionInfo[1];
						sessionList[0] = session;
						p.setSessionInfoList(sessionList);
					}
				}
			}
			return pList;
	}

	/**
	 * Mac Address Authentication is not supported on this device
	 * @param  DevID devId - The devId of the host device
	 * @throws Exception always
	 */
	public HashMap getMacAuthPortInfo(DevID devId, HashMap authList) throws Exception {
		// authList is not read. The call fails before any CLI session is opened.
		throw new Exception("Device does not support mac-based authentication");
	}

	/**
	 * Web-based Authentication is not supported on this device
	 * @param DevID devId - The devId of the host device
	 * @throws Exception always
	 */
	public HashMap getWebAuthPortInfo(DevID devId, HashMap authList) throws Exception {
		// authList is not read. The call fails before any CLI session is opened.
		throw new Exception("Device does not support web-based authentication");
	}

	/**
	 * Manual test entry. It connects to the address given as the first argument, or the built-in
	 * one, with fixed credentials and asks to put port 5 on auth type 2. setAccessParams reports
	 * that type with code 10, so a run opens a session, sends write memory and ends in the
	 * SecureAccessException handler.
	 */
	public static void main(String args[]) throws Exception {
		InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "203.0.113.4");
		DevID devid = new DevID(addr, null);
		devid.setOpUsername("user");
		devid.setOpPassword("<password>");
		devid.setMgrUsername("user");
		devid.setMgrPasswod("<password>");
		SecurityCommonCliDriver driver = new SecurityCommonCliDriver();
		try {
			HashMap setParam = new HashMap();

			//SET PARAMS
			Vector portList = new Vector();
			HashMap portDetails;


			portDetails = new HashMap();
			portDetails.put("portDescr", "5");
			// Auth type 2 reaches the case that only records error code 10, so no port command is
			// sent for this entry.
			portDetails.put("portAuthType", new Integer(2));
			portDetails.put("activateAuthenticatorPort", new Boolean(true));
			portList.add(portDetails);
			// setAccessParams expects portSsidInfo to be a Collection of Maps, one Map per port.
			setParam.put("portSsidInfo", portList);
			driver.setAccessParams(devid, setParam);

		} catch (com.hp.nis.accessmgr.common.SecureAccessException e) {
			// Prints the exception's own error text when there is one, otherwise its getMessage.
			if (e.getErrorMessage() != null)
				System.out.println(e.getErrorMessage());
			else
				System.out.println(e.getMessage());
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}


	/**
	 *	Sets various access security parameters on the device.
	 *  @param devId The target device to configure.
	 *  @param values The hashmap containing parameters and their desired values
	 *  @exception SecureAccessException carrying the error codes and messages collected
	 *             while applying the values
	 */
	public void setAccessParams(DevID devId, Map values) throws SecureAccessException {
		// Failures are collected as parallel entries: each one adds a code to excCodes and a
		// message to excStrings at the same index. Codes used: 16 when the device prints anything
		// in reply, the CfgMgrException's code when sending fails, 21 for a rejected value, 10 for
		// an unsupported request.
		Vector excCodes = new Vector();
		Vector excStrings = new Vector();
		// A null map does nothing: no session is opened and nothing is thrown.
		if (values != null) {
			try {
				// A session that cannot be opened ends the call at once with the IOException's
				// message, and no setting is tried.
				this.openCLISession(devId, 0);
			} catch (IOException ioe) {
				throw new SecureAccessException( ioe.getMessage() );
			}
			try {

			// Sections run in a fixed order whatever the map's own order: per-port authentication,
			// RADIUS servers, authenticator on/off, web-based DHCP settings, MAC address format,
			// accounting, 802.1x protocol, then write memory.
			if( values.containsKey("portSsidInfo") ) {
				Collection portCollection = (Collection)values.get("portSsidInfo");
				Iterator itr = portCollection.iterator();
				int authType = 0;
				while( itr.hasNext() ) {
					Map portValues = (Map)itr.next();
					// Each port entry needs portAuthType. Type 1 configures 802.1x, types 2 and 3
					// are reported with code 10, and any other number or a missing type gives code
					// 21 with message 75.
					if( portValues.containsKey("portAuthType") ) {
						authType = ((Integer)portValues.get("portAuthType")).intValue();

						switch(authType) {
							case 1:
								// A port name with control characters is refused before any
								// command is built from it. It gets the same code and message as a
								// missing port name.
								if( portValues.containsKey("portDescr") && hasControlChars(portValues.get("portDescr")) ) {
									excCodes.add( new Integer(21) );
									excStrings.add( SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(37) );
								} else if( portValues.containsKey("portDescr")) {
									String portDesc = (String)portValues.get("portDescr");
									// The keys are handled in the order written below, each
									// sending one "aaa port-access authenticator <port> ..."
									// command. Enabling the port therefore comes first and
									// disabling it comes last.
									if( portValues.containsKey("activateAuthenticatorPort")) {
										try {
											Boolean val = (Boolean)portValues.get("activateAuthenticatorPort");
											// Boolean switches act only on true. False counts as
											// an invalid value (code 21), and a non-Boolean is
											// caught as a ClassCastException with the same code.
											if(val.booleanValue()) {
												try {
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim());
													// A successful command prints nothing, so any
													// non-empty reply counts as an error. The one
													// exception is the LACP notice, which the empty
													// branch accepts as success.
													if( !res.trim().equals("") ) {
														if(res.trim().indexOf("LACP has been disabled on 802.1x port(s)") != -1) {
														} else {
															excCodes.add(new Integer(16));
															excStrings.add(SecureAccessException.getMessage(35) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
														}
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + portValues.get("activateAuthenticatorPort"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(35) + " - port " + portDesc.trim() + " , value " + portValues.get("activateAuthenticatorPort"));
										}
									}
									if( portValues.containsKey("authVlanID")) {
										try {
											int authVlan = ((Integer)portValues.get("authVlanID")).intValue();
											try {
												// The number goes into the command as written.
												// Example: port "5" with authVlanID 20 sends "aaa
												// port-access authenticator 5 auth-vid 20".
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " auth-vid " + authVlan );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + authVlan + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(36) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("authVlanID"));
										}
									}
									if( portValues.containsKey("clearStatistics")) {
										try {
											Boolean val = (Boolean)portValues.get("clearStatistics");
											if(val.booleanValue()) {
												try {
													// Sends "clear-statistics" for the port only when
													// the flag is true.
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " clear-statistics" );
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(38) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + portValues.get("clearStatistics"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(38) + " - port " + portDesc.trim() + " , value " + portValues.get("clearStatistics"));
										}
									}
									if( portValues.containsKey("clientLimit")) {
										try {
											int clientLimit = ((Integer)portValues.get("clientLimit")).intValue();
											try {
												// Example: clientLimit 4 on port "5" sends "aaa
												// port-access authenticator 5 client-limit 4". The
												// limit is removed through the separate
												// noClientLimit key.
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " client-limit " + clientLimit );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + clientLimit + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(39) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("clientLimit"));
										}
									}
									if( portValues.containsKey("authControl")) {
										try {
											// 1 maps to authorized, 2 to unauthorized and 3 to
											// auto. Any other number leaves ctrlStr empty and
											// records code 21 without sending a command.
											int control = ((Integer)portValues.get("authControl")).intValue();
											String ctrlStr = "";
											switch (control) {
												case 1 :
													ctrlStr = "authorized";
													break;
												case 2 :
													ctrlStr = "unauthorized";
													break;
												case 3 :
													ctrlStr = "auto";
													break;
											}
											if( !ctrlStr.equals("") ) {
												try {
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " control " + ctrlStr );
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(40) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + control + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(40) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("authControl"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(40) + "- port " + portDesc.trim() + " , value " + portValues.get("authControl"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(40) + "- port " + portDesc.trim() + " , value " + portValues.get("authControl"));
										}
									}
									if( portValues.containsKey("initializeAuth")) {
										try {
											Boolean val = (Boolean)portValues.get("initializeAuth");
											if(val.booleanValue()) {
												try {
													// Sends "initialize" for the port only when the flag
													// is true.
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " initialize");
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(41) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + portValues.get("initializeAuth"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(41) + " - port " + portDesc.trim() + " , value " + portValues.get("initializeAuth"));
										}
									}
									if( portValues.containsKey("logOffPeriod")) {
										try {
											int logoffPeriod = ((Integer)portValues.get("logOffPeriod")).intValue();
											try {
												// The timer keys below (logoff, quiet, reauth,
												// server and supplicant timeouts, tx and unauth
												// periods) all append their number after the
												// keyword. Example: logOffPeriod 300 sends "... 5
												// logoff-period 300" for port "5".
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " logoff-period " + logoffPeriod );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + logoffPeriod + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(42) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("logOffPeriod"));
										}
									}
									if( portValues.containsKey("maxRequests")) {
										try {
											int maxRequests = ((Integer)portValues.get("maxRequests")).intValue();
											try {
												// Example: maxRequests 2 sends "aaa port-access
												// authenticator <port> max-requests 2".
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " max-requests " + maxRequests );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + maxRequests + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(43) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("maxRequests"));
										}
									}
									if( portValues.containsKey("quietPeriod")) {
										try {
											int quietPeriod = ((Integer)portValues.get("quietPeriod")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " quiet-period " + quietPeriod );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + quietPeriod + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(44) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("quietPeriod"));
										}
									}
									if( portValues.containsKey("reAuthPeriod")) {
										try {
											int reauthPeriod = ((Integer)portValues.get("reAuthPeriod")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " reauth-period " + reauthPeriod );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + reauthPeriod + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(45) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("reAuthPeriod"));
										}
									}
									if( portValues.containsKey("reauthenticate")) {
										try {
											Boolean val = (Boolean)portValues.get("reauthenticate");
											if(val.booleanValue()) {
												try {
													// Sends "reauthenticate" for the port only when the
													// flag is true.
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " reauthenticate");
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(46) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(46) + " - port " + portDesc.trim() + " , value " + portValues.get("reauthenticate"));
										}
									}
									if( portValues.containsKey("serverTimeOut")) {
										try {
											int serverTimeout = ((Integer)portValues.get("serverTimeOut")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " server-timeout " + serverTimeout );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + serverTimeout + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(47) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("serverTimeOut"));
										}
									}
									if( portValues.containsKey("supplicantTimeout")) {
										try {
											int supplicantTimeout = ((Integer)portValues.get("supplicantTimeout")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " supplicant-timeout " + supplicantTimeout );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + supplicantTimeout + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("supplicantTimeout"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(48) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("supplicantTimeout"));
										}
									}
									if( portValues.containsKey("txPeriod")) {
										try {
											int txPeriod = ((Integer)portValues.get("txPeriod")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " tx-period " + txPeriod );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + txPeriod + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("txPeriod"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(49) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("txPeriod"));
										}
									}
									if( portValues.containsKey("unauthPeriod")) {
										try {
											int unauthPeriod = ((Integer)portValues.get("unauthPeriod")).intValue();
											try {
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " unauth-period " + unauthPeriod );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + unauthPeriod + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("unauthPeriod"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(50) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("unauthPeriod"));
										}
									}
									if( portValues.containsKey("unAuthVlanID")) {
										try {
											int unauthVlan = ((Integer)portValues.get("unAuthVlanID")).intValue();
											try {
												// The unauthorized VLAN is set here and cleared
												// through the noUnAuthVlanID key further down.
												String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " unauth-vid " + unauthVlan );
												if( !res.trim().equals("") ) {
													excCodes.add(new Integer(16));
													excStrings.add(SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + unauthVlan + ", error message: " + res.trim());
												}
											} catch(CfgMgrException e) {
												excCodes.add( new Integer( e.getExceptionCode() ) );
												excStrings.add( SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(51) + " for " + SecureAccessException.getMessage(37) + "- port " + portDesc.trim() + " , value " + portValues.get("unAuthVlanID"));
										}
									}
									if( portValues.containsKey("wakeOnLan")) {
										try {
											int wakeOnLan = ((Integer)portValues.get("wakeOnLan")).intValue();
											String direction = "";
											// 1 maps to in and 2 to both. Any other number gives
											// code 21 without a command.
											switch (wakeOnLan) {
												case 1 :
													direction = "in";
													break;
												case 2 :
													direction = "both";
													break;
											}
											if( !direction.equals("") ) {
												try {
													String res = this.sendCLICommand(devId, "aaa port-access authenticator " + portDesc.trim() + " controlled-direction " + direction );
													if( !res.trim().equals("") ) {
														// If the device rejects the form with
														// "authenticator" as Invalid input, the setting is
														// sent again as "aaa port-access <port>
														// controlled-direction <dir>", and only the retry's
														// reply decides success.
														if( res.indexOf("Invalid input") != -1 ) {
															res = this.sendCLICommand(devId, "aaa port-access " + portDesc.trim() + " controlled-direction " + direction );
															if( !res.trim().equals("") ) {
																excCodes.add(new Integer(16));
																excStrings.add(SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + wakeOnLan + ", error message: " + res.trim());
															}
														} else {
															excCodes.add(new Integer(16));
															excStrings.add(SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + wakeOnLan + ", error message: " + res.trim());
														}
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(52) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(52) + "- port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
											}
										} catch (NumberFormatException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(52) + "- port " + portDesc.trim() + " , value " + portValues.get("wakeOnLan"));
										}
									}
									if( portValues.containsKey("noClientLimit")) {
										try {
											Boolean val = (Boolean)portValues.get("noClientLimit");
											if(val.booleanValue()) {
												try {
													// The "no" forms here clear a setting. Like the
													// other switches, they run only for true.
													String res = this.sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " client-limit " );
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noClientLimit"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(53) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noClientLimit"));
										}
									}
									if( portValues.containsKey("noUnAuthVlanID")) {
										try {
											Boolean val = (Boolean)portValues.get("noUnAuthVlanID");
											if(val.booleanValue()) {
												try {
													String res = this.sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " unauth-vid " );
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(54) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noUnAuthVlanID"));
										}
									}
									if( portValues.containsKey("noAuthVlanID")) {
										try {
											Boolean val = (Boolean)portValues.get("noAuthVlanID");
											if(val.booleanValue()) {
												try {
													String res = this.sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim() + " auth-vid " );
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(55) + " for " + SecureAccessException.getMessage(37) + " - port " + portDesc.trim() + " , value " + portValues.get("noAuthVlanID"));
										}
									}
									// Turning off the port's authenticator is handled last, after
									// every other setting for the port has been sent.
									if( portValues.containsKey("inActivateAuthenticatorPort")) {
										try {
											Boolean val = (Boolean)portValues.get("inActivateAuthenticatorPort");
											if(val.booleanValue()) {
												try {
													String res = this.sendCLICommand(devId, "no aaa port-access authenticator " + portDesc.trim());
													if( !res.trim().equals("") ) {
														excCodes.add(new Integer(16));
														excStrings.add(SecureAccessException.getMessage(56) + " - port: " + portDesc.trim() + " , value: " + val + ", error message: " + res.trim());
													}
												} catch(CfgMgrException e) {
													excCodes.add( new Integer( e.getExceptionCode() ) );
													excStrings.add( SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateAuthenticatorPort"));
												}
											} else {
												excCodes.add( new Integer(21));
												excStrings.add( SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + val);
											}
										} catch( ClassCastException e) {
											excCodes.add( new Integer(21));
											excStrings.add( SecureAccessException.getMessage(56) + " - port " + portDesc.trim() + " , value " + portValues.get("inActivateAuthenticatorPort"));
										}
									}
								} else {
									// The port name is missing, so none of the keys in this entry
									// are applied.
									excCodes.add( new Integer(21) );
									excStrings.add( SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(37) );
								}
								break;
							case 2:
								if( portValues.containsKey("portDescr")) {
									// Types 2 and 3 configure nothing. The port name appears only
									// in the error text, so it skips the control-character check.
									String portDesc = (String)portValues.get("portDescr");
									excCodes.add(new Integer(10) );
									excStrings.add( SecureAccessException.getMessage(59) + " - port " + portDesc.trim() );
								} else {
									excCodes.add( new Integer(21) );
									excStrings.add( SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(59) );
								}
								break;
							case 3:
								if( portValues.containsKey("portDescr")) {
									String portDesc = (String)portValues.get("portDescr");
									excCodes.add(new Integer(10) );
									excStrings.add( SecureAccessException.getMessage(65) + " - port " + portDesc.trim() );
								} else {
									excCodes.add( new Integer(21) );
									excStrings.add( SecureAccessException.getMessage(57) + " for " + SecureAccessException.getMessage(65) );
								}
								break;
							default:
									// error can not determine the auth type specified
									excCodes.add( new Integer(21));
									excStrings.add( SecureAccessException.getMessage(75) );
								break;
						} // end switch
					} else {
							// authtype information missing
							excCodes.add( new Integer (21) );
							excStrings.add( SecureAccessException.getMessage(75) );
					}
				} // end while portDetails
			} // end if ports to be configured for Authentication

			// radiusInfo is a Collection of Maps. Each map is handled on its own, so one entry may
			// carry global values (dead time, key, retransmit, timeout) and host settings
			// together.
			if( values.containsKey("radiusInfo") ) {
				Collection radiusList = (Collection)values.get("radiusInfo");
				Iterator itr = radiusList.iterator();
				while(itr.hasNext()) {
					Map radiusSettings = (Map)itr.next();
					if( radiusSettings.containsKey("deadTime") ) {
						try {
							int deadtime = ((Integer)radiusSettings.get("deadTime")).intValue();
							try {
								// Example: deadTime 10 sends "radius-server dead-time 10".
								String res = this.sendCLICommand(devId, "radius-server dead-time " + deadtime );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(76) + " value: " + deadtime + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(76) + " value: " + radiusSettings.get("deadTime"));
							}
						} catch(NumberFormatException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(76) + " value: " + radiusSettings.get("deadTime"));
						}
					}
					// The global key is refused with code 21 when it has control characters,
					// before any command is built from it.
					if( radiusSettings.containsKey("globalEncKey") && hasControlChars(radiusSettings.get("globalEncKey")) ) {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(77) + " value: " + radiusSettings.get("globalEncKey") );
					} else if( radiusSettings.containsKey("globalEncKey") ) {
						try {
							String encKey = (String)radiusSettings.get("globalEncKey");
							try {
								String res = this.sendCLICommand(devId, "radius-server key " + encKey );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(77) + " value: " + encKey + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(77) + " value: " + radiusSettings.get("globalEncKey"));
							}
						} catch(ClassCastException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(77) + " value: " + radiusSettings.get("globalEncKey") );
						}
					}
					if( radiusSettings.containsKey("retransmitTime") ) {
						try {
							int retransmitTime = ((Integer)radiusSettings.get("retransmitTime")).intValue();
							try {
								String res = this.sendCLICommand(devId, "radius-server retransmit " + retransmitTime );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(78) + " value: " + retransmitTime  + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(78) + " value: " + radiusSettings.get("retransmitTime") );
							}
						} catch(NumberFormatException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(78) + " value: " + radiusSettings.get("retransmitTime") );
						}
					}
					if( radiusSettings.containsKey("timeout") ) {
						try {
							int timeout = ((Integer)radiusSettings.get("timeout")).intValue();
							try {
								String res = this.sendCLICommand(devId, "radius-server timeout " + timeout );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(79) + " value: " + timeout + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(79) + " value: " + radiusSettings.get("timeout") );
							}
						} catch(NumberFormatException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(79) + " value: " + radiusSettings.get("timeout") );
						}
					}
					// The host's key and ports are sent only inside a valid hostIP block, after
					// the "radius-server host" command, and are tried even if that command failed.
					// A hostIP with control characters skips all of them and records one error.
					if( radiusSettings.containsKey("hostIP") && hasControlChars(radiusSettings.get("hostIP")) ) {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(83) + " for host " + radiusSettings.get("hostIP") );
					} else if( radiusSettings.containsKey("hostIP") ) {
						try {
							String hostIP = (String)radiusSettings.get("hostIP");
							try {
								String res = this.sendCLICommand(devId, "radius-server host " + hostIP );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(83) + " for host " + hostIP + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(83) + " for host " + radiusSettings.get("hostIP") );
							}
							if( radiusSettings.containsKey("secretKey") && hasControlChars(radiusSettings.get("secretKey")) ) {
								excCodes.add(new Integer( 21));
								excStrings.add( SecureAccessException.getMessage(80) + " value: " + radiusSettings.get("secretKey") );
							} else if( radiusSettings.containsKey("secretKey") ) {
								try {
									String secretKey = (String)radiusSettings.get("secretKey");
									try {
										// Sends "radius-server host <ip> key <secret>". The key
										// must also pass the control-character check.
										String res = this.sendCLICommand(devId, "radius-server host " + hostIP + " key " + secretKey );
										if( !res.trim().equals("") ) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(80) + " for host " + hostIP + ", value: " + secretKey  + ", error message: " + res.trim());
										}
									} catch(CfgMgrException e) {
										excCodes.add( new Integer( e.getExceptionCode() ) );
										excStrings.add( SecureAccessException.getMessage(80) + " for host " + hostIP + ", value: " + radiusSettings.get("secretKey"));
									}
								}catch(ClassCastException ex){
									excCodes.add(new Integer( 21));
									excStrings.add( SecureAccessException.getMessage(80) + " value: " + radiusSettings.get("secretKey") );
								}
							}
							if( radiusSettings.containsKey("authPort") ) {
								try {
									int authPort = ((Integer)radiusSettings.get("authPort")).intValue();
									try {
										// Sends "radius-server host <ip> auth-port <n>". acctPort
										// below follows the same form with acct-port.
										String res = this.sendCLICommand(devId, "radius-server host " + hostIP + " auth-port " + authPort );
										if( !res.trim().equals("") ) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(81) + " for host " + hostIP + ", value: " + authPort + ", error message: " + res.trim());
										}
									} catch(CfgMgrException e) {
										excCodes.add( new Integer( e.getExceptionCode() ) );
										excStrings.add( SecureAccessException.getMessage(81) + " for host " + hostIP + ", value: " + radiusSettings.get("authPort")  );
									}
								} catch(NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add( SecureAccessException.getMessage(81) + " value: " + radiusSettings.get("authPort") );
								}
							}
							if( radiusSettings.containsKey("acctPort") ) {
								try {
									int acctPort = ((Integer)radiusSettings.get("acctPort")).intValue();
									try {
										String res = this.sendCLICommand(devId, "radius-server host " + hostIP + " acct-port " + acctPort );
										if( !res.trim().equals("") ) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(82) + " for host " + hostIP + ", value: " + acctPort + ", error message: " + res.trim());
										}
									} catch(CfgMgrException e) {
										excCodes.add( new Integer( e.getExceptionCode() ) );
										excStrings.add( SecureAccessException.getMessage(82) + " for host " + hostIP + ", value: " + radiusSettings.get("acctPort")  );
									}
								} catch(NumberFormatException ex) {
									excCodes.add(new Integer(21));
									excStrings.add( SecureAccessException.getMessage(82) + " value: " + radiusSettings.get("acctPort") );
								}
							}
						}catch(ClassCastException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(83) + " for host " + radiusSettings.get("hostIP") );
						}
					}
					if( radiusSettings.containsKey("noHostIP") && hasControlChars(radiusSettings.get("noHostIP")) ) {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(84) + " for host " + radiusSettings.get("noHostIP") );
					} else if( radiusSettings.containsKey("noHostIP") ) {
						try {
							String hostIP = (String)radiusSettings.get("noHostIP");
							try {
								String res = this.sendCLICommand(devId, "no radius-server host " + hostIP );
								if( !res.trim().equals("") ) {
									excCodes.add(new Integer(16));
									excStrings.add(SecureAccessException.getMessage(84) + " for host " + hostIP + ", error message: " + res.trim());
								}
							} catch(CfgMgrException e) {
								excCodes.add( new Integer( e.getExceptionCode() ) );
								excStrings.add( SecureAccessException.getMessage(84) + " for host " + radiusSettings.get("noHostIP") );
							}
							if( radiusSettings.containsKey("noSecretKey") && hasControlChars(radiusSettings.get("noSecretKey")) ) {
								excCodes.add(new Integer( 21));
								excStrings.add( SecureAccessException.getMessage(85) + " value: " + radiusSettings.get("noSecretKey") );
							} else if( radiusSettings.containsKey("noSecretKey") ) {
								try {
									String secretKey = (String)radiusSettings.get("noSecretKey");
									try {
										String res = this.sendCLICommand(devId, "no radius-server host " + hostIP + " key " + secretKey );
										if( !res.trim().equals("") ) {
											excCodes.add(new Integer(16));
											excStrings.add(SecureAccessException.getMessage(85) + " for host " + hostIP + ", value: " + secretKey  + ", error message: " + res.trim());
										}
									} catch(CfgMgrException e) {
										excCodes.add( new Integer( e.getExceptionCode() ) );
										excStrings.add( SecureAccessException.getMessage(85) + " for host " + hostIP + ", value: " + radiusSettings.get("noSecretKey"));
									}
								}catch(ClassCastException ex){
									excCodes.add(new Integer( 21));
									excStrings.add( SecureAccessException.getMessage(85) + " value: " + radiusSettings.get("noSecretKey") );
								}
							}
						}catch(ClassCastException e) {
							excCodes.add( new Integer(21));
							excStrings.add( SecureAccessException.getMessage(84) + " for host " + radiusSettings.get("noHostIP") );
						}
					}
					// Host settings with neither hostIP nor noHostIP have no host to apply to and
					// are reported with code 10 and message 86.
					if( ( !radiusSettings.containsKey("noHostIP") && !radiusSettings.containsKey("hostIP") ) && (radiusSettings.containsKey("acctPort") || radiusSettings.containsKey("authPort") || radiusSettings.containsKey("secretKey"))  ) {
						excCodes.add(new Integer(10));
						excStrings.add(SecureAccessException.getMessage(86) );
					}
				}
			}

			// If activateAuthenticator and inActivateAuthenticator are both true, the enable is
			// sent first and the disable second, leaving the authenticator inactive.
			if( values.containsKey("activateAuthenticator")) {
				try {
					Boolean val = (Boolean)values.get("activateAuthenticator");
					if(val.booleanValue()) {
						try {
							String res = this.sendCLICommand(devId, "aaa port-access authenticator active");
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(87) + "- value: " + val  + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(87) + " - value " + values.get("activateAuthenticator") );
						}
					} else {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(87) + "- value " + val);
					}
				} catch( ClassCastException e) {
					excCodes.add( new Integer(21));
					excStrings.add( SecureAccessException.getMessage(87) + "- value " + values.get("activateAuthenticator"));
				}
			}
			if( values.containsKey("inActivateAuthenticator")) {
				try {
					Boolean val = (Boolean)values.get("inActivateAuthenticator");
					if(val.booleanValue()) {
						try {
							String res = this.sendCLICommand(devId, "no aaa port-access authenticator active");
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(88) + "- value: " + val  + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(88) + " - value " + values.get("inActivateAuthenticator"));
						}
					} else {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(88) + "- value " + val );
					}
				} catch( ClassCastException e) {
					excCodes.add( new Integer(21));
					excStrings.add( SecureAccessException.getMessage(88) + "- value " + values.get("inActivateAuthenticator"));
				}
			}
			// The DHCP address is refused with code 21 when it has control characters. Otherwise
			// it is sent as "aaa port-access web-based dhcp-addr <value>".
			if( values.containsKey("dhcpAddr") && hasControlChars(values.get("dhcpAddr")) ) {
				excCodes.add( new Integer(21) );
				excStrings.add( SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr") );
			} else if( values.containsKey("dhcpAddr") ) {
				try {
					String dhcpAddr = (String)values.get("dhcpAddr");
					try {
						String res = this.sendCLICommand(devId, "aaa port-access web-based dhcp-addr " + dhcpAddr);
						if( !res.trim().equals("") ) {
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(89) + "- value: " + dhcpAddr + ", error message: " + res.trim());
						}
					} catch(CfgMgrException e) {
						excCodes.add( new Integer( e.getExceptionCode() ) );
						excStrings.add( SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr"));
					}
				} catch(ClassCastException e) {
					excCodes.add( new Integer(21) );
					excStrings.add( SecureAccessException.getMessage(89) + " - value " + values.get("dhcpAddr") );
				}
			}
			if( values.containsKey("dhcpLease") ) {
				try {
					// Example: dhcpLease 60 sends "aaa port-access web-based dhcp-lease 60".
					int dhcpLease = ((Integer)values.get("dhcpLease")).intValue();
					try {
						String res = this.sendCLICommand(devId, "aaa port-access web-based dhcp-lease " + dhcpLease);
						if( !res.trim().equals("") ) {
							excCodes.add(new Integer(16));
							excStrings.add(SecureAccessException.getMessage(90) + "- value: " + dhcpLease + ", error message: " + res.trim());
						}
					} catch(CfgMgrException e) {
						excCodes.add( new Integer( e.getExceptionCode() ) );
						excStrings.add( SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease"));
					}
				} catch(NumberFormatException e) {
					excCodes.add( new Integer(21) );
					excStrings.add( SecureAccessException.getMessage(90) + " - value " + values.get("dhcpLease") );
				}
			}
			if( values.containsKey("addrFormat") ) {
				try {
					int format = ((Integer)values.get("addrFormat")).intValue();
					String formatStr = "";
					// 1–4 map to no-delimiter, single-dash, multi-dash and multi-colon, and 5–8
					// map to the same formats with -uppercase. Example: 6 sends "aaa port-access
					// mac-based addr-format single-dash-uppercase". Other numbers give code 21.
					switch(format) {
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
					}
					if( !formatStr.equals("") ) {
						try {
							String res = this.sendCLICommand(devId, "aaa port-access mac-based addr-format " + formatStr);
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(91) + "- value: " + formatStr + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat"));
						}
					} else {
						excCodes.add( new Integer(21) );
						excStrings.add( SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat") );
					}
				} catch(NumberFormatException e) {
					excCodes.add( new Integer(21) );
					excStrings.add( SecureAccessException.getMessage(91) + "- value " + values.get("addrFormat") );
				}
			}
			// If enableAccounting and disableAccounting are both true, accounting is enabled and
			// then disabled, ending disabled.
			if( values.containsKey("enableAccounting") ) {
				try {
					Boolean val = (Boolean)values.get("enableAccounting");
					if( val.booleanValue() ) {
						try {
							String res = this.sendCLICommand(devId, "aaa accounting network start-stop radius");
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(198) + " value " + val  + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(198) + " value " + values.get("enableAccounting"));
						}
					} else {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(198) + " value " + val  );
					}
				} catch( ClassCastException e) {
					excCodes.add( new Integer(21));
					excStrings.add( SecureAccessException.getMessage(198) + " value " + values.get("enableAccounting") );
				}
			}
			if( values.containsKey("disableAccounting") ) {
				try {
					Boolean val = (Boolean)values.get("disableAccounting");
					if( val.booleanValue() ) {
						try {
							String res = this.sendCLICommand(devId, "no aaa accounting network");
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(197) + " value " + val  + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(197) + " value " + values.get("disableAccounting"));
						}
					}else {
						excCodes.add( new Integer(21));
						excStrings.add( SecureAccessException.getMessage(197) + " value " + val  );
					}
				} catch( ClassCastException e) {
					excCodes.add( new Integer(21));
					excStrings.add( SecureAccessException.getMessage(197) + " value " + values.get("disableAccounting") );
				}
			}
			if( values.containsKey("802_1xAuthProtocol") ) {
				try {
					int format = ((Integer)values.get("802_1xAuthProtocol")).intValue();
					String formatStr = "";
					// 1 maps to local, 2 to chap-radius and 3 to eap-radius, sent as "aaa
					// authentication port-access <name>". Other numbers give code 21.
					switch(format) {
						case 1:
							formatStr = "local";
							break;
						case 2:
							formatStr = "chap-radius";
							break;
						case 3:
							formatStr = "eap-radius";
							break;
					}
					if( !formatStr.equals("") ) {
						try {
							String res = this.sendCLICommand(devId, "aaa authentication port-access " + formatStr);
							if( !res.trim().equals("") ) {
								excCodes.add(new Integer(16));
								excStrings.add(SecureAccessException.getMessage(199) + "- value: " + formatStr + ", error message: " + res.trim());
							}
						} catch(CfgMgrException e) {
							excCodes.add( new Integer( e.getExceptionCode() ) );
							excStrings.add( SecureAccessException.getMessage(199) + "- value " + values.get("802_1xAuthProtocol"));
						}
					} else {
						excCodes.add( new Integer(21) );
						excStrings.add( SecureAccessException.getMessage(199) + "- value " + values.get("802_1xAuthProtocol") );
					}
				} catch(NumberFormatException e) {
					excCodes.add( new Integer(21) );
					excStrings.add( SecureAccessException.getMessage(199) + "- value " + values.get("802_1xAuthProtocol") );
				}
			}
			// write memory is sent even when errors were collected, so every setting that did
			// succeed is saved. Its own failure is recorded with its code.
			try {
				// Unlike the other commands, the reply text of write memory is not checked. Only a
				// CfgMgrException counts as failure.
				this.sendCLICommand(devId, "write memory");
			} catch(CfgMgrException e) {
				excCodes.add(new Integer(e.getExceptionCode()));
				excStrings.add("write memory - error message: " + e.getMessage());
			}
			} finally {
				// The session is closed before the collected errors are thrown, and also when an
				// exception other than the ones caught above leaves the method and skips write
				// memory.
				this.closeCLISession();
			}
			// The exception is raised after the session is closed and only when at least one
			// failure was recorded. The equal-size test holds because every failure above adds a
			// code and a message together.
			if( (excCodes.size() == excStrings.size()) && (excStrings.size() > 0)) {
				int[] iCode = new int[excStrings.size()];
				String[] ctxt = new String[excStrings.size()];
				for(int i=0; i<excStrings.size(); i++) {
					// Entries keep the order in which settings were tried, so iCode[i] is the code
					// for ctxt[i].
					iCode[i] = ((Integer)excCodes.elementAt(i)).intValue();
					ctxt[i] = new String( (String)excStrings.elementAt(i) );
				}
				// One exception carries every failure, so the caller sees all rejected settings,
				// not just the first.
				SecureAccessException sae = new SecureAccessException(iCode, ctxt);
				throw sae;
			}
		}
	}
}
