/* Stand-in for the access-manager host's logger service. */
package com.hp.nis.accessmgr.agent;

import com.hp.jcore.logger.Tracer;
import com.hp.nis.doloader.TracerIF;

public class AccessMgrLoggerService {
    private static final Tracer SECURITY = new Tracer("security");
    private static final Tracer VT = new Tracer("vt");

    public static TracerIF getSecurityLogger() {
        return SECURITY;
    }

    public static TracerIF getVTLogger() {
        return VT;
    }
}
