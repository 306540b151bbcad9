/*
 * Shared constants for the access-manager drivers. They hold integer codes for the three
 * authentication kinds, short CLI command texts and mode tokens, marker strings for missing SNMP
 * bindings, and SNMP object identifiers. Most OIDs are table column prefixes: a caller either
 * appends a row index, as the H3C driver does with OID_dot1qPvid plus a port number, or walks the
 * column to read every row. The interface has only constant fields, so a class can implement it to
 * use the names unqualified, or refer to them as Constants.X.
 */
package com.hp.nis.drivers.accessmgr;

public interface Constants {
    /**
     * Authentication-type codes. The H3C driver uses Dot1X_AUTH both as a PortAuthInfo's auth type
     * and as the key of that entry in a per-port map, so the three values must stay distinct.
     */
    public final static int Dot1X_AUTH=1;
    public final static int MAC_AUTH=2;
    public final static int WEB_AUTH=3;
    /**
     * Lowercase tokens for the web and MAC authentication kinds; there is no matching token for
     * 802.1X.
     */
    public final static String STR_WEB="web";
    public final static String STR_MAC="mac";
    /**
     * Markers for the SNMP noSuchInstance and noSuchObject cases; the text of each string is the
     * same as its constant name.
     */
    public final static String VARBIND_NO_SUCH_INST = "VARBIND_NO_SUCH_INST";
    public final static String VARBIND_NO_SUCH_OBJ  = "VARBIND_NO_SUCH_OBJ";

    /**
     * Switch CLI texts: the command that displays the configuration, and the leading words of the
     * commands that set the operator and manager passwords.
     */
    public final static String STR_SHOW_CONF="show config";
    public final static String STR_OPERATOR="password operator";
    public final static String STR_MANAGER="password manager";
    
    /**
     * Standard MIB columns. The H3C driver walks ifDescr to map each ifIndex to a port name, and
     * reads dot1qPvid with the port number appended to get that port's VLAN ID.
     */
    public final static String OID_dot1qPvid=".1.3.6.1.2.1.17.7.1.4.5.1.1";
    public final static String OID_ifDescr =".1.3.6.1.2.1.2.2.1.2";

    /**
     * Vendor 802.1X extension column for the VLAN of an authenticated session; the next two give
     * the VLANs configured per port for authorized and unauthorized clients.
     */
    public final static String OID_hpicfDot1xAuthSessionVid
                                    =".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.15";


    public final static String OID_hpicfDot1xAuthAuthVid
                                    =".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.1.1.1";


    public final static String OID_hpicfDot1xAuthUnauthVid
                                    =".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.1.1.2";

    /**
     * Standard 802.1X MIB columns: port capabilities, controlled-port status, backend success and
     * failure counts, session time, termination cause, user name and the source of the last EAPOL
     * frame.
     */
    public final static String OID_dot1xPaePortCapabilities =
        ".1.0.8802.1.1.1.1.1.2.1.3";

    public final static String OID_dot1xAuthAuthControlledPortStatus =
        ".1.0.8802.1.1.1.1.2.1.1.5";
    public final static String OID_dot1xAuthBackendAuthSuccesses =
        ".1.0.8802.1.1.1.1.2.3.1.17";

    public final static String OID_dot1xAuthBackendAuthFails =
        ".1.0.8802.1.1.1.1.2.3.1.18";

    public final static String OID_dot1xAuthSessionTime =
        ".1.0.8802.1.1.1.1.2.4.1.7";
    public final static String OID_dot1xAuthSessionTerminateCause =
        ".1.0.8802.1.1.1.1.2.4.1.8";
    public final static String OID_dot1xAuthSessionUserName =
        ".1.0.8802.1.1.1.1.2.4.1.9";
  
    public final static String OID_dot1xAuthLastEapolFrameSource =
        ".1.0.8802.1.1.1.1.2.2.1.12";

    /**
     * Vendor counterpart of the session-time column above, under the same extension table as the
     * session VLAN.
     */
    public final static String OID_hpicfDot1xAuthSessionTime =
        ".1.3.6.1.4.1.11.2.14.11.5.1.25.1.2.5.1.8";

    /**
     * TACACS per-server statistics row: server address, sessions opened, closed, aborted and in
     * error, and packets in and out.
     */
    public final static String OID_hpTacacsStatsTacacsServerIpAddr =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.2";

    public final static String OID_hpTacacsStatsNumSessOpened =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.3";

    public final static String OID_hpTacacsStatsNumSessClosed =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.4";

    public final static String OID_hpTacacsStatsNumSessAborted =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.5";

    public final static String OID_hpTacacsStatsNumSessErrors =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.6";

    public final static String OID_hpTacacsStatsNumPktsIn =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.7";

    public final static String OID_hpTacacsStatsNumPktsOut =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.8";


    /**
     * TACACS and RADIUS client settings: timeouts, RADIUS retransmit attempts and the
     * authentication keys.
     */
    public final static String OID_hpSwitchTacacsTimeout =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.3.1";

    public final static String OID_hpSwitchTacacsAuthKey =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.3.2";

    public final static String OID_hpSwitchRadiusTimeout =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.6.2";

    public final static String OID_hpSwitchRadiusRetransmitAttempts =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.6.3";

    public final static String OID_hpSwitchRadiusAuthKey =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.6.4";

    /**
     * RADIUS server table columns: server address, authentication port and accounting port.
     */
    public final static String OID_hpSwitchRadiusServerIpAddr =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.2";

    public final static String OID_hpSwitchRadiusAuthPortNumber =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.4";

    public final static String OID_hpSwitchRadiusAcctPortNumber =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.5";

    /**
     * Primary and secondary authentication methods for login and for enable access.
     */
    public final static String OID_hpSwitchAuthenLoginPrimary =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2";

    public final static String OID_hpSwitchAuthenLoginSecondary =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3";

    public final static String OID_hpSwitchAuthenEnablePrimary =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4";

    public final static String OID_hpSwitchAuthenEnableSecondary =
        ".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5";

    /**
     * Class-of-service columns per port: the applied policy and the resolved priority.
     */
    public final static String OID_hpSwitchCosPortApplyPolicy =
        ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6";

    public final static String OID_hpSwitchCosPortResolvedPriority =
        ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5";

    /*
     * The following OIDs are used for Ratelimiting group
     */

    public final static String OID_hpEgressRateLimitPortControlMode =
        ".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.2";

    /**
     * Ingress and egress rate-limit control mode and single-percentage value per port.
     */
    public final static String OID_hpIngressRateLimitPortControlMode =
        ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2";

    public final static String OID_hpEgressRateLimitPortSingleControlPrct =
        ".1.3.6.1.4.1.11.2.14.10.2.14.1.4.1.2.1.3";

    public final static String OID_hpIngressRateLimitPortSingleControlPrct =
        ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.3";

    /**
     * User-profile statistics: the filter list index and the filter rule text.
     */
    public final static String OID_hpicfUsrProfileStatsFilterListIndex =
     ".1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.10";

    public final static String OID_hpicfUsrProfileStatsFilterRule =
     ".1.3.6.1.4.1.11.2.14.11.1.12.1.2.2.1.1";

    /**
     * MAC-authentication session table columns (client MAC, state, time in state), followed by the
     * per-port authorized and unauthorized VLANs and the admin status.
     */
    public final static String OID_hpicfUsrAuthMacAuthSessionMacAddr
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.1";
    public final static String OID_hpicfUsrAuthMacAuthSessionState
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.2";

    public final static String OID_hpicfUsrAuthMacAuthSessionStateTime
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.6.1.1.3";
    public final static String OID_hpicfUsrAuthMacAuthAuthVid
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.4.1.1.8";

    public final static String OID_hpicfUsrAuthMacAuthAdminStatus
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3";
 
    public final static String OID_hpicfUsrAuthMacAuthUnauthVid
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.4.1.1.9";

    /**
     * Web-authentication session table columns (client MAC, user name, state, time in state),
     * followed by the admin status and the per-port authorized and unauthorized VLANs.
     */
    public final static String OID_hpicfUsrAuthWebAuthSessionMacAddr
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.1";

    public final static String OID_hpicfUsrAuthWebAuthSessionName
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.2";
 
    public final static String OID_hpicfUsrAuthWebAuthSessionState
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.3";

    public final static String OID_hpicfUsrAuthWebAuthSessionStateTime
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.5.1.1.4";

    public final static String OID_hpicfUsrAuthWebAuthAdminStatus
                               = ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2";
 
    public final static String OID_hpicfUsrAuthWebAuthAuthVid
                                = ".1.3.6.1.4.1.11.2.14.11.5.1.19.3.1.1.11";
    public final static String OID_hpicfUsrAuthWebAuthUnauthVid
                                = ".1.3.6.1.4.1.11.2.14.11.5.1.19.3.1.1.12";

    /**
     * User-profile bandwidth and priority-regeneration columns and the standard ifSpeed column;
     * unlike the constants above, these three are written without a leading dot.
     */
    public final static String OID_hpicfUsrProfileStatsMaxIngressBandwidth="1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.8";
    public final static String OID_hpicfUsrProfileStatsPriorityRegenTable="1.3.6.1.4.1.11.2.14.11.1.12.1.2.3.1.7";
    public final static String OID_ifSpeed="1.3.6.1.2.1.2.2.1.5";
}
