/* The stand-in device's telnet and SSH command line (part of DeviceStandIn). */
package standin;

import java.io.IOException;

class CliServer {
    CliServer(DeviceStandIn device) throws IOException {
    }

    void close() {
    }
}
