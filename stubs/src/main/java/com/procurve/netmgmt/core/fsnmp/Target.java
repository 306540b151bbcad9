/* Stand-in for the platform's SNMP target: where a request goes and with what community. */
package com.procurve.netmgmt.core.fsnmp;

public class Target {
}
