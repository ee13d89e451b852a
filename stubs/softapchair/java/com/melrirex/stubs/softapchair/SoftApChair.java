// Stand-in for a massage chair in Wi-Fi set-up mode: the TCP server on its access point that the app's
// NetConnectActivity2 talks AT commands to, written from what the app sends and expects back.
package com.melrirex.stubs.softapchair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens on a loopback address and answers each command the app writes with one reply, written on
 * its own with a short pause after it, since the app takes each read as one reply:
 * <ul>
 * <li>{@code AT+GETVER}: a new chair answers its version (it contains "ESP"); an old one stays silent;</li>
 * <li>{@code AT+SETSRGN=host:port}: {@code OK};</li>
 * <li>{@code AT+SETWLAN=ssid,pwd$} (with {@code \\}, {@code \,} and {@code \$} escapes): {@code OK}, and a new
 * chair then pushes its 17-character serial number;</li>
 * <li>{@code AT+GETMAC}: the MAC as 6 raw bytes;</li>
 * <li>{@code AT+GETSN}: {@code OK}.</li>
 * </ul>
 */
public final class SoftApChair {

    public enum Kind { NEW, OLD }

    private static final String VERSION = "ESP-AT v2.2 chair 1.0";
    private static final long REPLY_GAP_MS = 150;

    private final ServerSocket server;
    private final Kind kind;
    private final String sn;
    private final byte[] mac;
    private final List<String> received = new ArrayList<>();
    private String ssid, password, serverAddress;

    private SoftApChair(ServerSocket server, Kind kind, String sn, String mac) {
        this.server = server;
        this.kind = kind;
        this.sn = sn;
        this.mac = new byte[6];
        for (int i = 0; i < 6; i++) this.mac[i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
    }

    /** Starts a chair of the given kind with its serial number and MAC (12 hex digits) on host:port. */
    public static SoftApChair start(String host, int port, Kind kind, String sn, String mac) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        SoftApChair chair = new SoftApChair(server, kind, sn, mac);
        Thread t = new Thread(chair::acceptLoop, "SoftApChair");
        t.setDaemon(true);
        t.start();
        return chair;
    }

    public synchronized List<String> received() { return new ArrayList<>(received); }

    /** The Wi-Fi name and password of the last AT+SETWLAN, unescaped, or null. */
    public synchronized String ssid() { return ssid; }

    public synchronized String password() { return password; }

    /** The device-server address of the last AT+SETSRGN, or null. */
    public synchronized String serverAddress() { return serverAddress; }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "SoftApChair-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                String cmd = new String(buf, 0, n, StandardCharsets.UTF_8);
                synchronized (this) {
                    received.add(cmd);
                }
                if (cmd.startsWith("AT+GETVER")) {
                    if (kind == Kind.NEW) reply(out, VERSION.getBytes(StandardCharsets.US_ASCII));
                } else if (cmd.startsWith("AT+SETSRGN=")) {
                    synchronized (this) {
                        serverAddress = cmd.substring("AT+SETSRGN=".length());
                    }
                    reply(out, "OK".getBytes(StandardCharsets.US_ASCII));
                } else if (cmd.startsWith("AT+SETWLAN=")) {
                    List<String> fields = unescape(cmd.substring("AT+SETWLAN=".length()));
                    synchronized (this) {
                        ssid = fields.get(0);
                        password = fields.size() > 1 ? fields.get(1) : "";
                    }
                    reply(out, "OK".getBytes(StandardCharsets.US_ASCII));
                    if (kind == Kind.NEW) reply(out, sn.getBytes(StandardCharsets.US_ASCII));
                } else if (cmd.startsWith("AT+GETMAC")) {
                    reply(out, Arrays.copyOf(mac, 6));
                } else if (cmd.startsWith("AT+GETSN")) {
                    reply(out, "OK".getBytes(StandardCharsets.US_ASCII));
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // the app closed the connection
        }
    }

    private static void reply(OutputStream out, byte[] bytes) throws IOException, InterruptedException {
        out.write(bytes);
        out.flush();
        Thread.sleep(REPLY_GAP_MS);
    }

    /** Splits "a\,b\$,pw$" into ["a,b$", "pw"]: the fields end at an unescaped ',' or '$'. */
    private static List<String> unescape(String body) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '\\' && i + 1 < body.length()) {
                field.append(body.charAt(++i));
            } else if (c == ',' || c == '$') {
                fields.add(field.toString());
                field.setLength(0);
                if (c == '$') break;
            } else {
                field.append(c);
            }
        }
        return fields;
    }
}
