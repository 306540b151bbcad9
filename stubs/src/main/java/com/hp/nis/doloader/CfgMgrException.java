/* Stand-in for the platform's configuration exception: an IOException with a numeric code. */
package com.hp.nis.doloader;

import java.io.IOException;

public class CfgMgrException extends IOException {
    private final int m_code;

    public CfgMgrException(String msg) {
        this(msg, 0);
    }

    public CfgMgrException(String msg, int code) {
        super(msg);
        m_code = code;
    }

    public int getExceptionCode() {
        return m_code;
    }
}
