package com.hp.nis.drivers.accessmgr;

/**
 * Looks up by SSID name; the index comes back as a String, not a number.
 */
public interface SsidIndexScanner {


    /**
     * getSsidIndex
     *
     * @param ssidName name of the ssid
     * @return index of the ssid
     */
    public String getSsidIndex(String ssidName);

    /**
     * getRadiusInfoType
     *
     * @param ssidName name of the ssid
     * @param index represents the index of the radius server type entry
     * @return type of the radius server
    */
    public int getRadiusInfoType(String ssidName, int index);


}
