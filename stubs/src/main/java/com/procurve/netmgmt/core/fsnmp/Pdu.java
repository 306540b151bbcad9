/* Stand-in for the platform's SNMP PDU: a list of variable bindings and the error of a reply. */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.List;

public class Pdu {
    final List<VariableBinding> m_vbs = new ArrayList<VariableBinding>();
    private String m_errString = "noError INDEX:0";

    /** Adds an OID to read; a leading dot is optional. */
    public void addOid(String oid) { m_vbs.add(new VariableBinding(new OID(oid))); }

    public void addVB(String oid, AsnObj value) { m_vbs.add(new VariableBinding(new OID(oid), value.m_var)); }

    public void clearVBs() { m_vbs.clear(); }

    public int getNumVBs() { return m_vbs.size(); }

    /** The OID of binding index (0-based); an empty object past the end. */
    public AsnObj getOid(int index) {
        return index < 0 || index >= m_vbs.size() ? new AsnObj(Null.instance) : new AsnObj(m_vbs.get(index).getOid());
    }

    /** The value of binding index (0-based); a failed binding or one past the end reads as 0 / "". */
    public AsnObj getVal(int index) {
        return index < 0 || index >= m_vbs.size() ? new AsnObj(Null.instance) : new AsnObj(m_vbs.get(index).getVariable());
    }

    /** The reply's error, ending with "INDEX:<n>", n the 1-based position of the failed binding (0: none). */
    public String getErrString() { return m_errString; }

    void setErrString(String errString) { m_errString = errString; }
}
