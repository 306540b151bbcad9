/* Stand-in for the platform's CLI session of the switch family's command line. */
package com.hp.nis.cli;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.TracerIF;

public abstract class AbstractCliAlphinity extends AbstractCliSession {
    public AbstractCliAlphinity() {
    }

    public AbstractCliAlphinity(DevID devid, TracerIF t, PropertyDB privateData) {
        super(devid, t, privateData);
    }
}
