/* Stand-in for the host's record of an access point's group configuration. */
package com.hp.nis.accessmgr.common;

import java.util.Vector;

public class GroupConfigInfo {
    private final String m_name;
    private final int m_status;
    private final String m_location;
    private final Vector m_members;

    public GroupConfigInfo(String name, int status, String location, Vector members) {
        m_name = name;
        m_status = status;
        m_location = location;
        m_members = members;
    }

    public String getName() { return m_name; }

    public int getStatus() { return m_status; }

    public String getLocation() { return m_location; }

    public Vector getMembers() { return m_members; }

    public String toString() {
        return "group " + m_name + " status " + m_status + " location " + m_location + " members " + m_members;
    }
}
