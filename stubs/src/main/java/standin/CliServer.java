/*
 * The stand-in device's telnet and SSH command line (part of DeviceStandIn): telnet on TCP 23 with
 * plain sockets (the client's option negotiation is read and ignored), SSH on TCP 22 with Apache
 * MINA sshd (host key generated at start, password authentication). Both run the same dialogue.
 */
package standin;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class CliServer {
    private static final int IAC = 255;
    private static final int SB = 250;
    private static final int SE = 240;

    private final DeviceStandIn m_device;
    private final ServerSocket m_telnet;
    private final Thread m_accept;
    private final SshServer m_ssh;
    private final Set<Socket> m_open = Collections.synchronizedSet(new HashSet<Socket>());

    CliServer(DeviceStandIn device) throws IOException {
        m_device = device;
        m_telnet = new ServerSocket();
        m_telnet.setReuseAddress(true);
        m_telnet.bind(new InetSocketAddress(InetAddress.getByName(device.address), 23));
        m_accept = start("telnet " + device.address, this::acceptTelnet);
        m_ssh = SshServer.setUpDefaultServer();
        m_ssh.setHost(device.address);
        m_ssh.setPort(22);
        m_ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        m_ssh.setPasswordAuthenticator((user, password, session) -> accepts(user, password));
        m_ssh.setShellFactory(channel -> new Shell());
        try {
            m_ssh.start();
        } catch (IOException e) {
            m_telnet.close();
            throw e;
        }
    }

    void close() {
        try {
            m_telnet.close();
            // the port is free only once the accepting thread has left accept()
            m_accept.join(2000);
            synchronized (m_open) {
                for (Socket s : m_open)
                    s.close();
            }
            m_ssh.stop(true);
        } catch (IOException | InterruptedException e) {
            // closing anyway
        }
    }

    private boolean accepts(String user, String password) {
        return m_device.logins.contains(user + " " + password);
    }

    private static Thread start(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private void acceptTelnet() {
        while (!m_telnet.isClosed()) {
            try {
                Socket s = m_telnet.accept();
                m_open.add(s);
                start("telnet session", () -> {
                    try {
                        converse(s.getInputStream(), s.getOutputStream(), true);
                    } catch (IOException e) {
                        // the client went away
                    } finally {
                        m_open.remove(s);
                        try {
                            s.close();
                        } catch (IOException e) {
                            // closed
                        }
                    }
                });
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** The dialogue: login, then one answer and the prompt for each command line. */
    private void converse(InputStream input, OutputStream out, boolean telnet) throws IOException {
        LineReader in = new LineReader(input, telnet);
        write(out, "Username: ");
        String user = in.readLine();
        if (user == null)
            return;
        write(out, user + "\r\nPassword: ");
        String password = in.readLine();
        if (password == null)
            return;
        if (!accepts(user.trim(), password.trim())) {
            write(out, "\r\nInvalid password\r\n");
            return;
        }
        m_device.log("LOGIN " + user.trim());
        write(out, "\r\n" + m_device.prompt);
        for (String line; (line = in.readLine()) != null;) {
            String cmd = line.trim();
            if (!cmd.isEmpty())
                m_device.log("CLI " + cmd);
            if (cmd.equals("logout") || cmd.equals("exit")) {
                write(out, line + "\r\n");
                return;
            }
            String answer = m_device.cliAnswers.get(cmd);
            write(out, line + "\r\n" + (answer == null ? "" : answer) + m_device.prompt);
        }
    }

    /** Reads lines ending in CR, LF, CRLF or CR NUL; with telnet, skips telnet commands. */
    private static class LineReader {
        private final InputStream m_in;
        private final boolean m_telnet;
        private boolean m_afterCr;

        LineReader(InputStream in, boolean telnet) {
            m_in = in;
            m_telnet = telnet;
        }

        /** The next line without its end; null at the end of the input. */
        String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = next()) != -1;) {
                boolean afterCr = m_afterCr;
                m_afterCr = false;
                if (b == 0 || (b == '\n' && afterCr))
                    continue;
                if (b == '\r' || b == '\n') {
                    m_afterCr = b == '\r';
                    return line.toString(StandardCharsets.ISO_8859_1.name());
                }
                line.write(b);
            }
            return null;
        }

        private int next() throws IOException {
            while (true) {
                int b = m_in.read();
                if (!m_telnet || b != IAC)
                    return b;
                b = m_in.read();
                if (b == IAC || b == -1)
                    return b;
                // Subnegotiation (SB) is skipped through its closing IAC SE, and DO, DONT, WILL
                // and WONT (251 to 254) lose their one option byte below; the other commands, 241
                // to 249, carry no option byte and are dropped, so erase character (247) and erase
                // line (248) change nothing in the line read, unlike the telnet standard, where
                // they delete the last character or the current line.
                if (b == SB) {
                    for (int prev = 0; (b = m_in.read()) != SE || prev != IAC; prev = b)
                        if (b == -1)
                            return -1;
                } else if (b > SB) {
                    m_in.read();
                }
            }
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** The SSH shell: the same dialogue on the channel's streams. */
    private class Shell implements Command {
        private InputStream m_in;
        private OutputStream m_out;
        private ExitCallback m_exit;

        public void setInputStream(InputStream in) { m_in = in; }

        public void setOutputStream(OutputStream out) { m_out = out; }

        public void setErrorStream(OutputStream err) { }

        public void setExitCallback(ExitCallback exit) { m_exit = exit; }

        public void start(ChannelSession channel, Environment env) {
            CliServer.start("ssh session", () -> {
                try {
                    converse(m_in, m_out, false);
                } catch (IOException e) {
                    // the client went away
                }
                m_exit.onExit(0);
            });
        }

        public void destroy(ChannelSession channel) throws IOException {
            m_in.close();
        }
    }
}
