/* Stand-in for the platform's driver exception, a kind of CfgMgrException. */
package com.hp.nis.doloader;

public class DriverException extends CfgMgrException {
    public DriverException(String msg, int code) {
        super(msg, code);
    }
}
