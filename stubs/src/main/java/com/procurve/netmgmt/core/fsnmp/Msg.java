/*
 * Stand-in for the platform's SNMP message: a PDU and its outcome. A reply is not ok for an error
 * status, for a noSuchObject / noSuchInstance binding and for a timeout.
 */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.VariableBinding;

public class Msg {
    static final String VARBIND_NO_SUCH_OBJ = "VARBIND_NO_SUCH_OBJ";
    static final String VARBIND_NO_SUCH_INST = "VARBIND_NO_SUCH_INST";

    private final Pdu m_pdu = new Pdu();
    private boolean m_ok = true;
    private String m_varBindErrName = "";
    boolean m_timedOut;

    Msg() {
    }

    /** A timeout: the request's bindings, every value reading as 0 / "". */
    Msg(Pdu request, String why) {
        for (VariableBinding vb : request.m_vbs)
            m_pdu.m_vbs.add(new VariableBinding(vb.getOid()));
        m_timedOut = true;
        fail(why, 0);
    }

    /** A reply. */
    Msg(PDU reply) {
        int index = reply.getErrorIndex();
        for (VariableBinding vb : reply.getVariableBindings()) {
            m_pdu.m_vbs.add(vb);
            int syntax = vb.getVariable().getSyntax();
            if (m_varBindErrName.isEmpty() && (syntax == SMIConstants.EXCEPTION_NO_SUCH_OBJECT
                    || syntax == SMIConstants.EXCEPTION_NO_SUCH_INSTANCE)) {
                m_varBindErrName = syntax == SMIConstants.EXCEPTION_NO_SUCH_OBJECT ? VARBIND_NO_SUCH_OBJ : VARBIND_NO_SUCH_INST;
                if (reply.getErrorStatus() == PDU.noError)
                    index = m_pdu.m_vbs.size();
            }
        }
        if (reply.getErrorStatus() == PDU.noSuchName)
            m_varBindErrName = VARBIND_NO_SUCH_OBJ;
        if (reply.getErrorStatus() != PDU.noError)
            fail(reply.getErrorStatusText() + (m_varBindErrName.isEmpty() ? "" : " " + m_varBindErrName), index);
        else if (!m_varBindErrName.isEmpty())
            fail(m_varBindErrName, index);
    }

    private void fail(String why, int index) {
        m_ok = false;
        m_pdu.setErrString(why + " INDEX:" + index);
    }

    public Pdu getPdu() { return m_pdu; }

    public boolean isOk() { return m_ok; }

    /** "" when ok, else the error with "INDEX:<n>" (see Pdu.getErrString). */
    public String getErrString() { return m_ok ? "" : m_pdu.getErrString(); }

    /** VARBIND_NO_SUCH_OBJ, VARBIND_NO_SUCH_INST or "" for the first failed binding. */
    public String getVarBindErrName() { return m_varBindErrName; }
}
