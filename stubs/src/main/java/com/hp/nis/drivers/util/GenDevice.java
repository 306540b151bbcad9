/*
 * Stand-in for the platform's generic device driver base: the SNMP session of one device. open
 * builds the session and the target (UDP port 161) from the DevID and checks that the device
 * answers (an IOException when it times out); close releases the session unless the opened flag
 * is set, and is safe to call again or after a failed open.
 */
package com.hp.nis.drivers.util;

import com.hp.nis.doloader.DevID;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Snmp;
import com.procurve.netmgmt.core.fsnmp.Target;

import java.io.IOException;

public class GenDevice {
    private static final String SYS_UP_TIME = ".1.3.6.1.2.1.1.3.0";
    protected Snmp m_snmp;
    protected Target m_ftarget;
    private boolean m_opened;

    public void open(DevID devId) throws IOException {
        if (devId == null || devId.getAddress() == null)
            throw new IOException("no device address");
        m_ftarget = new Target(devId.getAddress(), 161, devId.getActiveSnmpVersion(), devId.getSnmpReadCommName(),
                devId.getSnmpWriteCommName(), devId.getSnmpTimeout(), devId.getSnmpRetry());
        if (m_snmp == null)
            m_snmp = new Snmp();
        Msg probe = m_snmp.createMsg(m_ftarget);
        probe.getPdu().addOid(SYS_UP_TIME);
        Msg reply = m_snmp.get(m_ftarget, probe);
        // a missing object is an answer too; only a request without one fails
        if (!reply.isOk() && reply.getVarBindErrName().isEmpty()) {
            close();
            throw new IOException("SNMP TimeOut: " + reply.getErrString());
        }
    }

    public void close() {
        if (m_opened || m_snmp == null)
            return;
        m_snmp.destroy();
        m_snmp = null;
    }

    /** While set, close() keeps the session for the next open. */
    public void setOpened(boolean opened) { m_opened = opened; }
}
