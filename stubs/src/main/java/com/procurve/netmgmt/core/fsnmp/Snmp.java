/*
 * Stand-in for the platform's SNMP session, over SNMP4J (v1 and v2c). get, set and walk declare no
 * checked exception: a timeout comes back as a Msg that is not ok, or as a null walk. set sends
 * the target's write community, get and walk its read community.
 */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.util.List;

public class Snmp {
    private final org.snmp4j.Snmp m_session;

    public Snmp() throws IOException {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        m_session = new org.snmp4j.Snmp(dispatcher, new DefaultUdpTransportMapping());
        m_session.listen();
    }

    public Msg createMsg(Target target) { return new Msg(); }

    public Msg get(Target target, Msg req) { return send(target.forRead(), PDU.GET, req.getPdu()); }

    public Msg set(Target target, Msg req) { return send(target.forWrite(), PDU.SET, req.getPdu()); }

    /**
     * GETNEXT on all the request's columns together, a row per reply, until a column leaves its
     * subtree or the agent's view ends. Null on a timeout.
     */
    public WalkTable walk(Target target, Msg req) {
        List<VariableBinding> roots = req.getPdu().m_vbs;
        WalkTable table = new WalkTable(roots.size());
        Pdu next = new Pdu();
        for (VariableBinding vb : roots)
            next.m_vbs.add(new VariableBinding(vb.getOid()));
        while (!roots.isEmpty()) {
            Msg reply = send(target.forRead(), PDU.GETNEXT, next);
            if (reply.m_timedOut)
                return null;
            if (!reply.isOk()) {
                // a v1 agent answers noSuchName past the end of its view
                if (!(target.isV1() && reply.getVarBindErrName().equals(Msg.VARBIND_NO_SUCH_OBJ)))
                    table.m_endMsg = reply;
                return table;
            }
            VariableBinding[] row = reply.getPdu().m_vbs.toArray(new VariableBinding[0]);
            if (row.length != roots.size())
                return table;
            for (int c = 0; c < row.length; c++) {
                OID oid = row[c].getOid();
                if (row[c].getVariable().isException() || !oid.startsWith(roots.get(c).getOid())
                        || oid.compareTo(next.m_vbs.get(c).getOid()) <= 0)
                    return table;
            }
            table.m_rows.add(row);
            next.m_vbs.clear();
            for (VariableBinding vb : row)
                next.m_vbs.add(new VariableBinding(vb.getOid()));
        }
        return table;
    }

    private Msg send(CommunityTarget<UdpAddress> target, int type, Pdu request) {
        PDU pdu = new PDU();
        pdu.setType(type);
        for (VariableBinding vb : request.m_vbs)
            pdu.add(new VariableBinding(vb.getOid(), vb.getVariable()));
        try {
            ResponseEvent<UdpAddress> event = m_session.send(pdu, target);
            if (event != null && event.getResponse() != null)
                return new Msg(event.getResponse());
        } catch (IOException e) {
            return new Msg(request, "SNMP request failed: " + e.getMessage());
        }
        return new Msg(request, "SNMP request timed out");
    }

    public void destroy() {
        try {
            m_session.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }
}
