/* Stand-in for the platform's SNMP session. */
package com.procurve.netmgmt.core.fsnmp;

public class Snmp {
    public Msg createMsg(Target target) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public Msg get(Target target, Msg req) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public Msg set(Target target, Msg req) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public WalkTable walk(Target target, Msg req) { throw new UnsupportedOperationException("SNMP not implemented yet"); }

    public void destroy() { throw new UnsupportedOperationException("SNMP not implemented yet"); }
}
