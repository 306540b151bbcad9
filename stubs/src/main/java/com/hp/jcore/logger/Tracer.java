/*
 * Stand-in for the platform's logger: prints to standard error each message whose severity is at
 * most the level of the system property "accessmgr.trace" (default 3; lower is more severe).
 */
package com.hp.jcore.logger;

import com.hp.nis.doloader.TracerIF;

public class Tracer implements TracerIF {
    private final String m_name;

    public Tracer(String name) {
        m_name = name;
    }

    private boolean on(int severity) {
        return severity <= Integer.getInteger("accessmgr.trace", 3);
    }

    public void trace(int severity, String content) {
        if (on(severity))
            System.err.println("[" + m_name + ":" + severity + "] " + content);
    }

    public void stackTrace(int severity, String msg, Throwable t) {
        if (on(severity)) {
            trace(severity, msg);
            if (t != null)
                t.printStackTrace();
        }
    }
}
