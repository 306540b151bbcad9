/*
 * Stand-in for the platform's multi-column SNMP walk result: one row per GETNEXT reply, one column
 * per OID of the request in the order they were added (rows and columns 0-based).
 */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.List;

public class WalkTable {
    private final int m_cols;
    final List<VariableBinding[]> m_rows = new ArrayList<VariableBinding[]>();
    Msg m_endMsg = new Msg();

    WalkTable(int cols) {
        m_cols = cols;
    }

    public int getNumRows() { return m_rows.size(); }

    public int getNumCols() { return m_cols; }

    /** One reply a row, so the same as getNumRows(). */
    public int getNumMsgs() { return m_rows.size(); }

    public AsnObj getOid(int row, int col) { return new AsnObj(m_rows.get(row)[col].getOid()); }

    public AsnObj getVal(int row, int col) { return new AsnObj(m_rows.get(row)[col].getVariable()); }

    /** The reply that ended the walk: ok at the end of the columns, else the error. */
    public Msg getEndMsg() { return m_endMsg; }
}
