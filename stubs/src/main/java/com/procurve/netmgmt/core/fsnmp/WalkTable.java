/* Stand-in for the platform's multi-column SNMP walk result. */
package com.procurve.netmgmt.core.fsnmp;

public class WalkTable {
    public int getNumRows() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public int getNumCols() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public int getNumMsgs() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj getOid(int row, int col) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj getVal(int row, int col) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public Msg getEndMsg() { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
