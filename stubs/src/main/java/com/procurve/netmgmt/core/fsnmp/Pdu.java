/* Stand-in for the platform's SNMP PDU: a list of variable bindings. */
package com.procurve.netmgmt.core.fsnmp;

public class Pdu {
    public void addOid(String oid) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public void addVB(String oid, AsnObj value) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public void clearVBs() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public int getNumVBs() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj getOid(int index) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj getVal(int index) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String getErrString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
