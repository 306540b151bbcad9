/*
 * Reads primary and secondary RADIUS server settings for each SSID from a wireless controller over
 * SNMP. The caller passes a map of column OIDs, and may add an SSID count. getRadiusInfoList adds
 * each complete set of three OIDs to a single walk request, then turns each walked row into at
 * most two RadiusInfo entries. The SsidIndexScanner derives the SSID index and the entry type from
 * each row's first OID, and getRadiusInfo leaves out servers whose address is 0.0.0.0.
 */
package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.RadiusInfo;
import com.hp.nis.doloader.TracerIF;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.Snmp;
import com.procurve.netmgmt.core.fsnmp.Target;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Retrieve RADIUS configuration entries from a wireless controller
 */
public class WirelessRadiusInfoRetriever {

	public static final String PRIMARY_IP_ADDRESS_OID = "primaryIpAddressOid";
	public static final String PRIMARY_AUTH_PORT_OID = "primaryAuthPortOid";
	public static final String PRIMARY_SHARED_SECRET_OID = "primarySharedSecretOid";
	public static final String SECONDARY_IP_ADDRESS_OID = "secondaryIpAddressOid";
	public static final String SECONDARY_AUTH_PORT_OID = "secondaryAuthPortOid";
	public static final String SECONDARY_SHARED_SECRET_OID = "secondarySharedSecretOid";

	public static final String SSID_COUNT = "ssidCount";
	public static final String SSID_INDEX_REGEX = "\\d+\\.\\d+$";
	
	/**
	 * A zero-length array handed to toArray so that the result is typed RadiusInfo[]; because it
	 * is empty, one instance serves every call.
	 */
	public static final RadiusInfo[] RADIUS_INFO_LIST_TYPE = new RadiusInfo[0];
	public static final String EMPTY_IP_ADDRESS = "0.0.0.0";

	private Snmp snmp;
	private Target target;
	private TracerIF tracer;
	private SsidIndexScanner ssidIndexScanner;

	public WirelessRadiusInfoRetriever(Snmp snmp, Target target, TracerIF tracer, SsidIndexScanner indexScanner) {
		this.snmp = snmp;
		this.target = target;
		this.tracer = tracer;
        this.ssidIndexScanner = indexScanner;
	}

	/**
	 * Returns an empty array unless all three primary keys or all three secondary keys are
	 * present; a partial set of keys is never queried.
	 */
	public RadiusInfo[] getRadiusInfoList(Map<String, Object> radiusInfoParams) {
		ArrayList<RadiusInfo> radiusInfoList = new ArrayList<RadiusInfo>();
		boolean containsPrimaryParams = containsPrimaryParams(radiusInfoParams);
		boolean containsSecondaryParams = containsSecondaryParams(radiusInfoParams);
		if (containsPrimaryParams || containsSecondaryParams) {
			Msg requestMessage = snmp.createMsg(target);
			Pdu pdu = requestMessage.getPdu();
			// Columns in the walk table follow the order in which OIDs are added here: primary
			// address, port and secret, then the secondary trio.
			if (containsPrimaryParams) {
				pdu.addOid(radiusInfoParams.get(PRIMARY_IP_ADDRESS_OID).toString());
				pdu.addOid(radiusInfoParams.get(PRIMARY_AUTH_PORT_OID).toString());
				pdu.addOid(radiusInfoParams.get(PRIMARY_SHARED_SECRET_OID).toString());
			}
			if (containsSecondaryParams) {
				pdu.addOid(radiusInfoParams.get(SECONDARY_IP_ADDRESS_OID).toString());
				pdu.addOid(radiusInfoParams.get(SECONDARY_AUTH_PORT_OID).toString());
				pdu.addOid(radiusInfoParams.get(SECONDARY_SHARED_SECRET_OID).toString());
			}
			WalkTable radiusTable = snmp.walk(target, requestMessage);
			int rowCount;
			// The SSID_COUNT value must be an Integer, or the cast fails; for example, a count of
			// 4 against a 6-row walk reads rows 0 to 3, while a count of 8 is capped to 6 just
			// below.
			if (radiusInfoParams.containsKey(SSID_COUNT)) {
				rowCount = ((Integer) radiusInfoParams.get(SSID_COUNT)).intValue();
			} else {
				rowCount = radiusTable.getNumRows();
			}
			
			// If there are more rows than the supported SSID number, ignore 
			// the extra rows
			rowCount = Math.min(rowCount, radiusTable.getNumRows());
			
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			    // The row's column-0 OID is what the scanner reads to get the SSID index; type 1
			    // is passed for the primary server and type 2 for the secondary.
			    String oid = radiusTable.getOid(rowIndex, 0).asOidString();
			    String ssidIndex = ssidIndexScanner.getSsidIndex(oid);
				if (containsPrimaryParams) {
					addRadiusInfoToList(radiusInfoList, getRadiusInfo(radiusTable, rowIndex, 0, ssidIndex, ssidIndexScanner.getRadiusInfoType(oid, 1)));
				}
				if (containsSecondaryParams) {
					// The secondary columns start at 3 when the primary trio fills columns 0 to 2;
					// otherwise they start at 0.
					int columnIndex = containsPrimaryParams ? 3 : 0;
					addRadiusInfoToList(radiusInfoList, getRadiusInfo(radiusTable, rowIndex, columnIndex, ssidIndex, ssidIndexScanner.getRadiusInfoType(oid, 2)));
				}
			}
		}
		return (RadiusInfo[]) radiusInfoList.toArray(RADIUS_INFO_LIST_TYPE);
	}

	private void addRadiusInfoToList(List<RadiusInfo> radiusInfoList, RadiusInfo radiusInfo) {
		if (radiusInfo != null) {
			radiusInfoList.add(radiusInfo);
		}
	}

    private RadiusInfo getRadiusInfo(WalkTable radiusTable, int rowIndex, int columnIndex, String ssidIndex, int type) {
        RadiusInfo radiusInfo = null;
        String ipAddress = radiusTable.getVal(rowIndex, columnIndex++).asStringValue();
		if (!EMPTY_IP_ADDRESS.equals(ipAddress)) {
			int authPort = radiusTable.getVal(rowIndex, columnIndex++).asInt();
			String sharedSecret = radiusTable.getVal(rowIndex, columnIndex++).asString();
			radiusInfo = new RadiusInfo(ipAddress, authPort, -1, sharedSecret, ssidIndex, type);
			// The tracer may be null; when it is set, each accepted entry is logged at severity 8.
			if (tracer != null) {
				tracer.trace(8, radiusInfo.toString());
			}
		}
        return radiusInfo;
    }

	private boolean containsPrimaryParams(Map<String, Object> radiusInfoParams) {
		return radiusInfoParams.containsKey(PRIMARY_IP_ADDRESS_OID) && radiusInfoParams.containsKey(PRIMARY_AUTH_PORT_OID) && radiusInfoParams.containsKey(PRIMARY_SHARED_SECRET_OID);
	}

	private boolean containsSecondaryParams(Map<String, Object> radiusInfoParams) {
		return radiusInfoParams.containsKey(SECONDARY_IP_ADDRESS_OID) && radiusInfoParams.containsKey(SECONDARY_AUTH_PORT_OID) && radiusInfoParams.containsKey(SECONDARY_SHARED_SECRET_OID);
	}

}
