/*
 * Stand-in for the host's access-settings exception: one message, or the codes and texts of
 * every setting that failed. getMessage(int) is the host's message catalogue for those codes.
 */
package com.hp.nis.accessmgr.common;

import java.util.HashMap;
import java.util.Map;

public class SecureAccessException extends Exception {
    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(35, "Failed to enable 802.1X authentication on the port");
        MESSAGES.put(36, "Failed to set the authorized VLAN");
        MESSAGES.put(37, "802.1X authentication");
        MESSAGES.put(38, "Failed to clear the 802.1X statistics");
        MESSAGES.put(39, "Failed to set the client limit");
        MESSAGES.put(40, "Failed to set the port control mode");
        MESSAGES.put(41, "Failed to initialize 802.1X authentication on the port");
        MESSAGES.put(42, "Failed to set the logoff period");
        MESSAGES.put(43, "Failed to set the maximum number of requests");
        MESSAGES.put(44, "Failed to set the quiet period");
        MESSAGES.put(45, "Failed to set the reauthentication period");
        MESSAGES.put(46, "Failed to reauthenticate the port");
        MESSAGES.put(47, "Failed to set the server timeout");
        MESSAGES.put(48, "Failed to set the supplicant timeout");
        MESSAGES.put(49, "Failed to set the transmit period");
        MESSAGES.put(50, "Failed to set the unauthorized period");
        MESSAGES.put(51, "Failed to set the unauthorized VLAN");
        MESSAGES.put(52, "Failed to set the controlled direction (wake-on-LAN)");
        MESSAGES.put(53, "Failed to remove the client limit");
        MESSAGES.put(54, "Failed to remove the unauthorized VLAN");
        MESSAGES.put(55, "Failed to remove the authorized VLAN");
        MESSAGES.put(56, "Failed to disable 802.1X authentication on the port");
        MESSAGES.put(57, "Missing or invalid port name");
        MESSAGES.put(58, "Failed to enable MAC-based authentication on the port");
        MESSAGES.put(59, "MAC-based authentication");
        MESSAGES.put(60, "Failed to set the address limit");
        MESSAGES.put(61, "Failed to allow address moves");
        MESSAGES.put(62, "Failed to disallow address moves");
        MESSAGES.put(63, "Failed to disable MAC-based authentication on the port");
        MESSAGES.put(64, "Failed to enable Web-based authentication on the port");
        MESSAGES.put(65, "Web-based authentication");
        MESSAGES.put(66, "Failed to set the client limit");
        MESSAGES.put(67, "Failed to set the redirect URL");
        MESSAGES.put(68, "Failed to remove the redirect URL");
        MESSAGES.put(69, "Failed to allow client moves");
        MESSAGES.put(70, "Failed to disallow client moves");
        MESSAGES.put(71, "Failed to enable SSL login");
        MESSAGES.put(72, "Failed to disable SSL login");
        MESSAGES.put(73, "Failed to set the maximum number of retries");
        MESSAGES.put(74, "Failed to disable Web-based authentication on the port");
        MESSAGES.put(75, "Missing or unknown authentication type");
        MESSAGES.put(76, "Failed to set the RADIUS dead time");
        MESSAGES.put(77, "Failed to set the global RADIUS key");
        MESSAGES.put(78, "Failed to set the RADIUS retransmit count");
        MESSAGES.put(79, "Failed to set the RADIUS server timeout");
        MESSAGES.put(80, "Failed to set the RADIUS server key");
        MESSAGES.put(81, "Failed to set the RADIUS authentication port");
        MESSAGES.put(82, "Failed to set the RADIUS accounting port");
        MESSAGES.put(83, "Failed to set the RADIUS server address");
        MESSAGES.put(84, "Failed to remove the RADIUS server");
        MESSAGES.put(85, "Failed to remove the RADIUS server key");
        MESSAGES.put(86, "RADIUS server key or ports given without a server address");
        MESSAGES.put(87, "Failed to enable 802.1X authentication on the switch");
        MESSAGES.put(88, "Failed to disable 802.1X authentication on the switch");
        MESSAGES.put(89, "Failed to set the Web-based authentication DHCP address");
        MESSAGES.put(90, "Failed to set the Web-based authentication DHCP lease time");
        MESSAGES.put(91, "Failed to set the MAC address format");
        MESSAGES.put(93, "No SSID index given");
        MESSAGES.put(94, "an SSID settings entry");
        MESSAGES.put(98, "Primary RADIUS server settings");
        MESSAGES.put(99, "Secondary RADIUS server settings");
        MESSAGES.put(100, "Invalid supplicant retry count");
        MESSAGES.put(101, "Invalid supplicant timeout");
        MESSAGES.put(102, "Invalid value to enable reauthentication");
        MESSAGES.put(103, "Invalid value to disable reauthentication");
        MESSAGES.put(104, "Invalid reauthentication timeout");
        MESSAGES.put(105, "Invalid server retry count");
        MESSAGES.put(106, "Invalid value for a WLAN on/off setting");
        MESSAGES.put(107, "Invalid value to disable the WLAN");
        MESSAGES.put(110, "Invalid inactivity time");
        MESSAGES.put(112, "Invalid multicast address 1");
        MESSAGES.put(113, "Invalid multicast address 2");
        MESSAGES.put(114, "Invalid value to enable WMM");
        MESSAGES.put(115, "Invalid value to disable WMM");
        MESSAGES.put(116, "Invalid value to enable SVP");
        MESSAGES.put(117, "Invalid value to disable SVP");
        MESSAGES.put(118, "Invalid value for the secure beacon setting");
        MESSAGES.put(119, "Invalid value to disable the secure beacon");
        MESSAGES.put(120, "Invalid value to enable voice prioritization");
        MESSAGES.put(121, "Invalid value to disable voice prioritization");
        MESSAGES.put(122, "Invalid value to answer broadcast probes");
        MESSAGES.put(123, "Invalid value to stop answering broadcast probes");
        MESSAGES.put(124, "Invalid encryption type");
        MESSAGES.put(125, "Invalid encryption settings");
        MESSAGES.put(126, "Invalid 128-bit WEP key index");
        MESSAGES.put(127, "Invalid 128-bit WEP key 1");
        MESSAGES.put(128, "Invalid 128-bit WEP key 2");
        MESSAGES.put(129, "Invalid 128-bit WEP key 3");
        MESSAGES.put(130, "Invalid 128-bit WEP key 4");
        MESSAGES.put(131, "128-bit WEP encryption settings");
        MESSAGES.put(132, "Invalid 64-bit WEP key index");
        MESSAGES.put(133, "Invalid 64-bit WEP key 1");
        MESSAGES.put(134, "Invalid 64-bit WEP key 2");
        MESSAGES.put(135, "Invalid 64-bit WEP key 3");
        MESSAGES.put(136, "Invalid 64-bit WEP key 4");
        MESSAGES.put(137, "64-bit WEP encryption settings");
        MESSAGES.put(138, "Invalid hotspot page location");
        MESSAGES.put(139, "Invalid hotspot page title");
        MESSAGES.put(140, "Invalid hotspot page header");
        MESSAGES.put(141, "Invalid hotspot page description");
        MESSAGES.put(142, "Invalid hotspot page footer");
        MESSAGES.put(143, "Invalid hotspot page image URL 1");
        MESSAGES.put(144, "Invalid hotspot page image URL 2");
        MESSAGES.put(145, "Invalid external hotspot page URL");
        MESSAGES.put(146, "Invalid hotspot IP address white list");
        MESSAGES.put(147, "Invalid TKIP/AES key type");
        MESSAGES.put(148, "Invalid TKIP/AES passphrase");
        MESSAGES.put(149, "Invalid TKIP/AES key");
        MESSAGES.put(150, "Invalid value to enable TKIP/AES key rotation");
        MESSAGES.put(151, "Invalid value to disable TKIP/AES key rotation");
        MESSAGES.put(152, "Invalid TKIP/AES key rotation interval");
        MESSAGES.put(153, "Invalid value to enable PMK caching");
        MESSAGES.put(154, "Invalid value to disable PMK caching");
        MESSAGES.put(155, "Invalid value to enable opportunistic PMK caching");
        MESSAGES.put(156, "Invalid value to disable opportunistic PMK caching");
        MESSAGES.put(157, "TKIP/AES encryption settings");
        MESSAGES.put(158, "The device rejected the SNMP set request.");
        MESSAGES.put(159, "Invalid value for failover to local authentication");
        MESSAGES.put(160, "Primary RADIUS server settings");
        MESSAGES.put(161, "Secondary RADIUS server settings");
        MESSAGES.put(162, "Invalid MAC address format for the primary RADIUS server");
        MESSAGES.put(163, "Invalid MAC address format for the secondary RADIUS server");
        MESSAGES.put(164, "Primary accounting server settings");
        MESSAGES.put(165, "Secondary accounting server settings");
        MESSAGES.put(166, "Invalid accounting server address");
        MESSAGES.put(167, "Invalid accounting server port");
        MESSAGES.put(168, "Invalid accounting server key");
        MESSAGES.put(169, "Invalid security type");
        MESSAGES.put(170, "Invalid security authentication type");
        MESSAGES.put(171, "Invalid WPA cipher");
        MESSAGES.put(172, "Invalid WPA pre-shared key");
        MESSAGES.put(173, "Invalid WPA2 state");
        MESSAGES.put(174, "Invalid WPA pre-authentication state");
        MESSAGES.put(175, "Invalid WEP key format");
        MESSAGES.put(176, "Invalid WEP key length");
        MESSAGES.put(177, "Invalid WEP key 1");
        MESSAGES.put(178, "Invalid WEP key 2");
        MESSAGES.put(179, "Invalid WEP key 3");
        MESSAGES.put(180, "Invalid WEP key 4");
        MESSAGES.put(181, "Invalid default WEP key");
        MESSAGES.put(182, "Invalid MAC authentication type");
        MESSAGES.put(183, "Invalid access control list name");
        MESSAGES.put(184, "Invalid access control list permission");
        MESSAGES.put(185, "Invalid WPA state");
        MESSAGES.put(186, "Invalid VLAN ID format for the primary RADIUS server");
        MESSAGES.put(187, "Invalid VLAN ID format for the secondary RADIUS server");
        MESSAGES.put(188, "Invalid MAC authentication timeout");
        MESSAGES.put(189, "Invalid 802.1X state");
        MESSAGES.put(190, "Invalid broadcast key refresh rate");
        MESSAGES.put(191, "Invalid 802.1X reauthentication timeout");
        MESSAGES.put(192, "Invalid session key refresh rate");
        MESSAGES.put(193, "Invalid WPA pre-shared key type");
        MESSAGES.put(194, "Invalid WPA mode");
        MESSAGES.put(195, "Invalid encryption state");
        MESSAGES.put(196, "Invalid PMKSA lifetime");
        MESSAGES.put(197, "Failed to disable network accounting");
        MESSAGES.put(198, "Failed to enable network accounting");
        MESSAGES.put(199, "Failed to set the 802.1X authentication method");
        MESSAGES.put(200, "Invalid accounting state");
        MESSAGES.put(201, "Invalid value for using an external RADIUS server");
        MESSAGES.put(202, "Invalid value for using the internal RADIUS server");
        MESSAGES.put(203, "Invalid WLAN accounting type");
        MESSAGES.put(204, "Invalid RADIUS authentication protocol");
        MESSAGES.put(205, "Invalid accounting mode");
        MESSAGES.put(206, "Primary accounting server settings");
        MESSAGES.put(207, "Secondary accounting server settings");
        MESSAGES.put(208, "Invalid accounting server address");
        MESSAGES.put(209, "Invalid accounting server port");
        MESSAGES.put(210, "Invalid accounting server key");
        MESSAGES.put(211, "Invalid MAC address format");
        MESSAGES.put(212, "Failed to read the group configuration from the device");
        MESSAGES.put(213, "Web authentication guest account settings");
        MESSAGES.put(214, "Invalid guest user name");
        MESSAGES.put(215, "Invalid guest password");
        MESSAGES.put(216, "Web authentication temporary address settings");
        MESSAGES.put(217, "Invalid start address");
        MESSAGES.put(218, "Invalid subnet mask");
        MESSAGES.put(219, "Invalid web authentication temporary address lease time");
        MESSAGES.put(220, "Invalid web authentication state");
        MESSAGES.put(221, "Invalid web authentication guest access state");
        MESSAGES.put(222, "Invalid web authentication login access state");
        MESSAGES.put(223, "Invalid web authentication redirect URL");
        MESSAGES.put(224, "Invalid web authentication retry limit");
        MESSAGES.put(225, "Web authentication login page settings");
        MESSAGES.put(226, "Invalid value for using the default text");
        MESSAGES.put(227, "Invalid title text");
        MESSAGES.put(228, "Invalid header text");
        MESSAGES.put(229, "Invalid footer text");
        MESSAGES.put(230, "Invalid description text");
        MESSAGES.put(231, "Web authentication welcome page settings");
        MESSAGES.put(232, "Invalid value for using the default text");
        MESSAGES.put(233, "Invalid title text");
        MESSAGES.put(234, "Invalid header text");
        MESSAGES.put(235, "Invalid footer text");
        MESSAGES.put(236, "Invalid description text");
        MESSAGES.put(237, "Web authentication failure page settings");
        MESSAGES.put(238, "Invalid value for using the default text");
        MESSAGES.put(239, "Invalid title text");
        MESSAGES.put(240, "Invalid header text");
        MESSAGES.put(241, "Invalid footer text");
        MESSAGES.put(242, "Invalid description text");
        MESSAGES.put(243, "Invalid value for ignoring the authentication type");
    }

    private final int[] m_codes;
    private final String[] m_texts;

    public SecureAccessException(String msg) {
        super(msg);
        m_codes = new int[0];
        m_texts = new String[] { msg };
    }

    public SecureAccessException(int[] codes, String[] texts) {
        super(String.join("; ", texts));
        m_codes = codes;
        m_texts = texts;
    }

    /** The catalogue text of a code. */
    public static String getMessage(int code) {
        String text = MESSAGES.get(code);
        return text == null ? "Error " + code : text;
    }

    public int[] getErrorCodes() {
        return m_codes;
    }

    public String[] getErrorTexts() {
        return m_texts;
    }

    /** Every text, one per line. */
    public String getErrorMessage() {
        return String.join("\n", m_texts);
    }
}
