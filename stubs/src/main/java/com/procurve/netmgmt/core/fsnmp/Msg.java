/* Stand-in for the platform's SNMP message: a PDU and its outcome. */
package com.procurve.netmgmt.core.fsnmp;

public class Msg {
    public Pdu getPdu() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public boolean isOk() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String getErrString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String getVarBindErrName() { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
