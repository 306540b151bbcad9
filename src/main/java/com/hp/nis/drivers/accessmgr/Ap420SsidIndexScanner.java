/*
 * Extracts an SSID index and a RADIUS info type from AP420 OID strings. getSsidIndex takes the
 * last two numeric parts of the OID and returns "1." followed by the first of them; for example,
 * "...7.5.2" gives "1.5".
 */
package com.hp.nis.drivers.accessmgr;

import java.util.Scanner;

/**
 * The SsidIndexScanner implementation that is used for the AP420
 *
 */
public class Ap420SsidIndexScanner implements SsidIndexScanner {
    public static final String SSID_INDEX_REGEX = "\\d+\\.\\d+$";

    /*
    * (non-Javadoc)
    *
    * @see com.hp.nis.drivers.accessmgr.SsidIndexScanner#getSsidIndex(java.lang.String)
    */
    @Override
    public String getSsidIndex(String oid) {
        String ssidIndex = new Scanner(oid).findInLine(SSID_INDEX_REGEX);
        ssidIndex = new StringBuilder("1.").append(ssidIndex.substring(0, ssidIndex.indexOf('.'))).toString();
        return ssidIndex;
    }

    /*
         * (non-Javadoc)
         *
         * @see com.hp.nis.drivers.accessmgr.SsidIndexScanner#getRadiusInfoType(java.lang.String, int)
         */
    @Override
    public int getRadiusInfoType(String oid, int defaultType) {
        // Only the last character decides: an OID ending in "1" gives 1, any other gives 2.
        return (oid.endsWith("1")) ? 1 : 2;

    }
}
