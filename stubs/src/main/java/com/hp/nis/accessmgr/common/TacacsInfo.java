/* Stand-in for the host's TACACS server record with its counters. */
package com.hp.nis.accessmgr.common;

public class TacacsInfo {
    private final String m_ipAddress;
    private final Integer m_opens;
    private final Integer m_closes;
    private final Integer m_aborts;
    private final Integer m_errors;
    private final Integer m_packetsIn;
    private final Integer m_packetsOut;

    public TacacsInfo(String ipAddress, Integer opens, Integer closes, Integer aborts, Integer errors,
            Integer packetsIn, Integer packetsOut) {
        m_ipAddress = ipAddress;
        m_opens = opens;
        m_closes = closes;
        m_aborts = aborts;
        m_errors = errors;
        m_packetsIn = packetsIn;
        m_packetsOut = packetsOut;
    }

    public String getIpAddress() { return m_ipAddress; }

    public Integer getOpens() { return m_opens; }

    public Integer getCloses() { return m_closes; }

    public Integer getAborts() { return m_aborts; }

    public Integer getErrors() { return m_errors; }

    public Integer getPacketsIn() { return m_packetsIn; }

    public Integer getPacketsOut() { return m_packetsOut; }

    public String toString() {
        return "TACACS " + m_ipAddress + " opens " + m_opens + " closes " + m_closes + " aborts " + m_aborts
                + " errors " + m_errors + " in " + m_packetsIn + " out " + m_packetsOut;
    }
}
