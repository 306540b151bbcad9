/* Stand-in for the platform's device data record; index 15 holds the firmware version. */
package com.hp.nis.doloader;

public interface DeviceDataIF {
    String getString(int index);
}
