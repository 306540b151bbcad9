/*
 * The stand-in device's SNMP agent (part of DeviceStandIn): SNMP v1 and v2c on UDP 161 of the
 * device's address, over a sorted table of the device file's objects. It answers GET, GETNEXT,
 * GETBULK and SET; a SET stores the values it was given and is logged. A request with a community
 * the device does not know gets no answer.
 */
package standin;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

class SnmpAgent implements CommandResponder {
    private final DeviceStandIn m_device;
    private final TreeMap<OID, Variable> m_objects = new TreeMap<OID, Variable>();
    private final Snmp m_snmp;

    SnmpAgent(DeviceStandIn device) throws IOException {
        m_device = device;
        for (String[] object : device.objects)
            m_objects.put(new OID(object[0]), value(object[1], object[2]));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        m_snmp = new Snmp(dispatcher,
                new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(device.address), 161)));
        m_snmp.addCommandResponder(this);
        m_snmp.listen();
    }

    private static Variable value(String type, String text) {
        switch (type) {
        case "i": return new Integer32(Integer.parseInt(text));
        case "u": return new Gauge32(Long.parseLong(text));
        case "c": return new Counter32(Long.parseLong(text));
        case "C": return new Counter64(Long.parseLong(text));
        case "t": return new TimeTicks(Long.parseLong(text));
        case "a": return new IpAddress(text);
        case "o": return new OID(text);
        case "s": return new OctetString(text);
        case "x": String hex = text.replaceAll("[\":\\-\\s]", "");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return new OctetString(bytes);
        default: throw new IllegalArgumentException("unknown SNMP type " + type + " for " + text);
        }
    }

    public synchronized <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
        String community = new String(event.getSecurityName());
        PDU request = event.getPDU();
        if (request == null || !m_device.communities.contains(community))
            return;
        event.setProcessed(true);
        boolean v1 = event.getMessageProcessingModel() == MessageProcessingModel.MPv1;
        PDU reply = new PDU();
        reply.setType(PDU.RESPONSE);
        reply.setRequestID(request.getRequestID());
        int n = request.size();
        if (request.getType() == PDU.GETBULK) {
            int nonRepeaters = Math.min(Math.max(request.getNonRepeaters(), 0), n);
            for (int i = 0; i < nonRepeaters; i++)
                reply.add(next(request.get(i).getOid()));
            // Unlike a standard agent, this stub never trims the GETBULK reply to fit the
            // manager's maximum message size. Every requested repetition is added, including ones
            // that have already reached endOfMibView.
            for (int r = 0; r < request.getMaxRepetitions() && nonRepeaters < n; r++)
                for (int i = nonRepeaters; i < n; i++)
                    reply.add(next(r == 0 ? request.get(i).getOid() : reply.get(reply.size() - (n - nonRepeaters)).getOid()));
        }
        for (int i = 0; i < n && request.getType() != PDU.GETBULK; i++) {
            VariableBinding vb = request.get(i);
            VariableBinding answer;
            // Unlike an agent that follows the SNMP standard, this stub runs no checks on a SET
            // beyond the read-only community. It never answers notWritable, noCreation, wrongType
            // or wrongValue. Any OID takes any value, and the value is stored as sent.
            if (request.getType() == PDU.SET) {
                answer = vb;
                if (m_device.readOnly.contains(community))
                    error(reply, v1 ? PDU.noSuchName : PDU.noAccess, i);
            } else if (request.getType() == PDU.GETNEXT) {
                answer = next(vb.getOid());
            } else {
                Variable value = m_objects.get(vb.getOid());
                answer = new VariableBinding(vb.getOid(), value != null ? value : missing(vb.getOid()));
            }
            if (answer.getVariable().isException() && v1)
                error(reply, PDU.noSuchName, i);
            reply.add(answer);
        }
        if (reply.getErrorStatus() != PDU.noError) {
            reply.setVariableBindings(request.getVariableBindings());
        } else if (request.getType() == PDU.SET) {
            for (VariableBinding vb : request.getVariableBindings()) {
                OID column = rowStatusColumn(vb.getOid());
                Variable value = vb.getVariable();
                if (column != null && value.equals(new Integer32(6)))
                    destroyRow(column, vb.getOid());
                else {  // createAndGo (4) creates a row that reads back active (1)
                    newRow(vb.getOid());
                    // Only createAndGo (4) is turned into active (1). A standard RowStatus column
                    // never reads back createAndWait (5); it reads notInService or notReady
                    // instead. This stub stores 5 unchanged, along with any other value it is
                    // sent.
                    m_objects.put(vb.getOid(), column != null && value.equals(new Integer32(4)) ? new Integer32(1) : value);
                }
                m_device.log("SET ." + vb.getOid().toDottedString() + " = " + vb.getVariable());
            }
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), reply, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println(m_device.address + " SNMP reply failed: " + e.getMessage());
        }
    }

    private static void error(PDU reply, int status, int index) {
        if (reply.getErrorStatus() == PDU.noError) {
            reply.setErrorStatus(status);
            reply.setErrorIndex(index + 1);
        }
    }

    /** A SET of destroy (6) to an object of a rowstatus column. */
    private OID rowStatusColumn(OID oid) {
        for (String column : m_device.rowStatus)
            if (oid.startsWith(new OID(column)))
                return new OID(column);
        return null;
    }

    /** Removes every column of the row whose status object is at oid. */
    private void destroyRow(OID column, OID oid) {
        int n = column.size();
        OID entry = new OID(column.getValue(), 0, n - 1);
        OID index = new OID(oid.getValue(), n, oid.size() - n);
        m_objects.keySet().removeIf(o -> o.size() == oid.size() && o.startsWith(entry)
                && new OID(o.getValue(), n, o.size() - n).equals(index));
    }

    /** A SET at a new index under a column of a table line: every column gets an empty value there. */
    private void newRow(OID oid) {
        for (String[] table : m_device.tables)
            for (int c = 0; c < table.length; c += 2) {
                int n = new OID(table[c]).size();
                if (!oid.startsWith(new OID(table[c])) || oid.size() == n)
                    continue;
                Map<OID, Variable> row = new TreeMap<OID, Variable>();
                for (int k = 0; k < table.length; k += 2) {
                    String type = table[k + 1];
                    row.put(new OID(table[k]).append(new OID(oid.getValue(), n, oid.size() - n)), value(type,
                            "sx".contains(type) ? "" : type.equals("a") ? "0.0.0.0" : type.equals("o") ? "0.0" : "0"));
                }
                if (Collections.disjoint(row.keySet(), m_objects.keySet()))
                    m_objects.putAll(row);
            }
    }

    /** noSuchInstance when another object has the same parent OID, else noSuchObject. */
    private Variable missing(OID oid) {
        OID parent = new OID(oid.getValue(), 0, Math.max(oid.size() - 1, 0));
        OID after = m_objects.higherKey(parent);
        return after != null && after.startsWith(parent) ? Null.noSuchInstance : Null.noSuchObject;
    }

    private VariableBinding next(OID oid) {
        Map.Entry<OID, Variable> entry = m_objects.higherEntry(oid);
        return entry == null ? new VariableBinding(oid, Null.endOfMibView)
                : new VariableBinding(entry.getKey(), entry.getValue());
    }

    void close() {
        try {
            m_snmp.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
