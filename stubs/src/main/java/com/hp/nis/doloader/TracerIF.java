/* Stand-in for the management platform's tracer interface, written from the drivers' calls. */
package com.hp.nis.doloader;

public interface TracerIF {
    void trace(int severity, String content);

    void stackTrace(int severity, String msg, Throwable t);
}
