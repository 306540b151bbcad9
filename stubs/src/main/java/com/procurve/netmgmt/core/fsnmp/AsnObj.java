/*
 * Stand-in for the platform's ASN.1 value of an SNMP variable binding (an OID or a value). A
 * missing or failed value (null, noSuchObject, noSuchInstance) reads as 0 and "".
 */
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class AsnObj {
    final Variable m_var;

    AsnObj(Variable var) {
        m_var = var;
    }

    /** INTEGER. */
    public AsnObj(int value) { this(new Integer32(value)); }

    /** OCTET STRING. */
    public AsnObj(String value) { this(new OctetString(value)); }

    /** OCTET STRING. */
    public AsnObj(byte[] value) { this(new OctetString(value)); }

    /** type 0x40: IpAddress "a.b.c.d". */
    public AsnObj(byte type, String value) {
        this(ipAddress(type, value));
    }

    private static Variable ipAddress(byte type, String value) {
        if (type != 0x40)
            throw new IllegalArgumentException("unsupported ASN.1 type " + type);
        return new IpAddress(value);
    }

    private boolean isEmpty() { return m_var.getSyntax() == SMIConstants.SYNTAX_NULL || m_var.isException(); }

    public int asInt() { return (int) asLong(); }

    public long asLong() {
        try {
            return isEmpty() ? 0 : m_var.toLong();
        } catch (UnsupportedOperationException e) {
            return 0;
        }
    }

    /** The value as text: an OCTET STRING with non-printable bytes as hex "00:0a:..". */
    public String asString() { return isEmpty() ? "" : m_var.toString(); }

    public String asStringValue() { return asString(); }

    /** OCTET STRING or IpAddress bytes; empty for other values. */
    public byte[] asBytes() {
        if (m_var instanceof OctetString)
            return ((OctetString) m_var).getValue();
        if (m_var instanceof IpAddress)
            return ((IpAddress) m_var).getInetAddress().getAddress();
        return new byte[0];
    }

    /** The bytes as lowercase "00:0a:1b:..", "" for an empty string. */
    public String asMacString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : asBytes())
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** "a.b.c.d" for an IpAddress or a 4-byte string. */
    public String asIpString() {
        byte[] bytes = asBytes();
        return bytes.length == 4 ? new IpAddress(bytes).toString() : asString();
    }

    /** ".1.3.6..." for an OID; "" otherwise. */
    public String asOidString() { return m_var instanceof OID ? "." + ((OID) m_var).toDottedString() : ""; }

    /** TimeTicks as "d days, h:mm:ss.hh". */
    public String asTimeTicksString() { return isEmpty() ? "" : new TimeTicks(asLong()).toString(); }
}
