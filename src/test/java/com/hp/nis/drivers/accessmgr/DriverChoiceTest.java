/*
 * Checks which firmware strings each access-manager driver accepts through myDevice. claims wraps
 * one firmware value in a DeviceDataIF lambda, and choices runs nine values through it, writing
 * 'y' or 'n' for each answer. The nine values include a short form and null. The test compares
 * each driver's resulting nine-letter string.
 */
package com.hp.nis.drivers.accessmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
import com.hp.nis.doloader.DeviceDataIF;

import org.junit.jupiter.api.Test;

/** The host picks a driver by the firmware version at getString(15). */
class DriverChoiceTest {

    private static boolean claims(AccessManagerDriverIF driver, String firmware) {
        // The lambda answers only index 15; a driver that reads any other index gets null.
        DeviceDataIF device = index -> index == 15 ? firmware : null;
        return driver.myDevice(device);
    }

    private static String choices(AccessManagerDriverIF driver) {
        StringBuilder sb = new StringBuilder();
        // Each letter of an expected string matches this array by position: the eighth letter is
        // "A.09" and the ninth is the null firmware.
        for (String fw : new String[] { "K.12.05", "K.13.01", "A.09.12", "A.10.05", "A.11.02", "W.01.05",
                "W.08.62", "A.09", null })
            sb.append(claims(driver, fw) ? 'y' : 'n');
        return sb.toString();
    }

    @Test
    void eachDriverClaimsItsFirmwareRange() {
        // Worked example: "nynnnnnyy" means SecurityAlphaDriver accepts only "K.13.01", "A.09" and
        // null.
        assertEquals("nynnnnnyy", choices(new SecurityAlphaDriver()));
        assertEquals("yynyynnyy", choices(new SecurityCommonAlphaCliDriver()));
        assertEquals("nnynnyynn", choices(new SecurityCommonPreMarsCliDriver()));
        assertEquals("ynnyynnyy", choices(new SecurityAlphaCliDriver()));
        assertEquals("nnynnyynn", choices(new SecurityAlphaPreMarsCliDriver()));
        // Wesm2xSecurityDriver refuses only "W.01.05", its one 'n' at the sixth position, while
        // AlphanitySecurityDriver accepts all nine.
        assertEquals("yyyyynyyy", choices(new Wesm2xSecurityDriver()));
        assertEquals("yyyyyyyyy", choices(new AlphanitySecurityDriver()));
    }
}
