/* Stand-in for the platform's ASN.1 value of an SNMP variable binding. */
package com.procurve.netmgmt.core.fsnmp;

public class AsnObj {
    public AsnObj(int value) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj(String value) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj(byte[] value) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public AsnObj(byte type, String value) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public int asInt() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public long asLong() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asStringValue() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public byte[] asBytes() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asMacString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asIpString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asOidString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public String asTimeTicksString() { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
