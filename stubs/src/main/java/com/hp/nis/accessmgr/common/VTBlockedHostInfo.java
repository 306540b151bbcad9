/* Stand-in for the host's record of a host blocked by virus throttling. */
package com.hp.nis.accessmgr.common;

public class VTBlockedHostInfo {
    private int m_vlanId;
    private String m_blockIPaddr;
    private int m_vtMode;

    public int getVlanId() { return m_vlanId; }

    public void setVlanId(int vlanId) { m_vlanId = vlanId; }

    public String getblockIPaddr() { return m_blockIPaddr; }

    public void setblockIPaddr(String address) { m_blockIPaddr = address; }

    public int getVTMode() { return m_vtMode; }

    public void setVTMode(int mode) { m_vtMode = mode; }

    public String toString() {
        return "vlan " + m_vlanId + " host " + m_blockIPaddr + " mode " + m_vtMode;
    }
}
