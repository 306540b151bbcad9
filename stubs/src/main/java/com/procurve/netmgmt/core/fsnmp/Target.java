/*
 * Stand-in for the platform's SNMP target: where a request goes and with what community. It holds
 * both communities of the device; Snmp reads with the read community and sets with the write one.
 */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.CommunityTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

import java.net.InetAddress;

public class Target {
    private final UdpAddress m_address;
    private final int m_version;
    private final String m_readComm;
    private final String m_writeComm;
    private final int m_timeout;
    private final int m_retries;

    /** snmpVersion is 1 (v1) or 2 (v2c); timeout in milliseconds. */
    public Target(InetAddress address, int port, int snmpVersion, String readComm, String writeComm,
            int timeout, int retries) {
        m_address = new UdpAddress(address, port);
        m_version = snmpVersion == 1 ? SnmpConstants.version1 : SnmpConstants.version2c;
        m_readComm = readComm;
        m_writeComm = writeComm;
        m_timeout = timeout;
        m_retries = retries;
    }

    boolean isV1() { return m_version == SnmpConstants.version1; }

    CommunityTarget<UdpAddress> forRead() { return target(m_readComm); }

    CommunityTarget<UdpAddress> forWrite() { return target(m_writeComm); }

    private CommunityTarget<UdpAddress> target(String community) {
        CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(m_address,
                new OctetString(community == null ? "" : community));
        target.setVersion(m_version);
        target.setTimeout(m_timeout);
        target.setRetries(m_retries);
        return target;
    }
}
