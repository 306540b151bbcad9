/* Stand-in for the platform's generic device driver base: the SNMP session of one device. */
package com.hp.nis.drivers.util;

import com.hp.nis.doloader.DevID;
import com.procurve.netmgmt.core.fsnmp.Snmp;
import com.procurve.netmgmt.core.fsnmp.Target;

import java.io.IOException;

public class GenDevice {
    protected Snmp m_snmp;
    protected Target m_ftarget;

    public void open(DevID devId) throws IOException { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public void close() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public void setOpened(boolean opened) { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
