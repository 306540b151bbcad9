/* Stand-in for the host's virus-throttling exception: a code and/or a message. */
package com.hp.nis.accessmgr.common;

public class VTException extends Exception {
    private final int m_code;

    public VTException(int code) {
        this(code, "virus throttling error " + code);
    }

    public VTException(String msg) {
        this(0, msg);
    }

    public VTException(int code, String msg) {
        super(msg);
        m_code = code;
    }

    public int getExceptionCode() {
        return m_code;
    }
}
