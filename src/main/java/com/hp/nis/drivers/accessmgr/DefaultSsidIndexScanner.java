/*
 * Returns the two dot-separated numbers at the end of an OID, for example "5.12" from
 * ".1.3.6.1.5.12", and leaves the RADIUS info type as the default the caller passes in.
 */
package com.hp.nis.drivers.accessmgr;

import java.util.Scanner;

public class DefaultSsidIndexScanner implements SsidIndexScanner {

	public static final String SSID_INDEX_REGEX = "\\d+\\.\\d+$";

	@Override
	public String getSsidIndex(final String oid) {
		final Scanner ssidIDScanner = new Scanner(oid);
		// findInLine returns null when the OID does not end in two dot-separated numbers.
		return ssidIDScanner.findInLine(SSID_INDEX_REGEX);
	}
	
	@Override
	public int getRadiusInfoType(final String oid, final int defaultInfoType) {
	    return defaultInfoType;
	}
}
