/* The stand-in device's SNMP agent (part of DeviceStandIn). */
package standin;

import java.io.IOException;

class SnmpAgent {
    SnmpAgent(DeviceStandIn device) throws IOException {
    }

    void close() {
    }
}
