// Stand-in for the vendor library com.easepal.softaplib (no registry artifact), written from the
// app's callers in com.melrirex.joypal.distributionnetwork.activity.
package com.easepal.softaplib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Blocking-IO TCP client. Each connect()/reconnect() opens the socket on a new thread, which then
 * reads in a loop and hands each read to {@link IConnectListener#onMessage}. Writes go through one
 * writer thread, so no call blocks its caller and none does network I/O on it.
 * After disconnect() (or a newer connect()/reconnect()) the older attempt reports nothing more.
 */
public class BioClient {

    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private final IConnectListener listener;
    private final ThreadPoolExecutor writer;

    private String host;
    private int port;

    /** Bumped by every connect, reconnect and disconnect; an attempt only reports while current. */
    private int generation;
    /** The open socket of the current attempt, or null. */
    private Socket socket;

    public BioClient(IConnectListener listener) {
        this.listener = listener;
        writer = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                r -> {
                    Thread t = new Thread(r, "BioClient-writer");
                    t.setDaemon(true);
                    return t;
                });
        writer.allowCoreThreadTimeOut(true);
    }

    public synchronized void setConnectAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void connect() {
        start();
    }

    public void reconnect() {
        start();
    }

    /** Closes the socket. Safe from any thread, including from inside onMessage; never waits. */
    public void disconnect() {
        synchronized (this) {
            generation++;
            closeQuietly(socket);
            socket = null;
        }
    }

    /** Writes the bytes of msg as given (UTF-8), in call order. Does nothing while not connected. */
    public void sendMsg(String msg) {
        final Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null || msg == null) {
            return;
        }
        final byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                closeQuietly(s); // the reader sees the closed socket and reports the loss
            }
        });
    }

    private void start() {
        final int gen;
        final String h;
        final int p;
        synchronized (this) {
            gen = ++generation;
            closeQuietly(socket);
            socket = null;
            h = host;
            p = port;
        }
        Thread t = new Thread(() -> run(gen, h, p), "BioClient-" + h + ":" + p);
        t.setDaemon(true);
        t.start();
    }

    private void run(int gen, String h, int p) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(h, p), CONNECT_TIMEOUT_MS);
        } catch (Exception e) {
            closeQuietly(s);
            if (isCurrent(gen)) {
                listener.onConnectionFailed();
            }
            return;
        }
        synchronized (this) {
            if (gen != generation) {
                closeQuietly(s);
                return;
            }
            socket = s;
        }
        listener.onConnectionSuccess();

        try {
            InputStream in = s.getInputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                if (!isCurrent(gen)) {
                    break;
                }
                listener.onMessage(Arrays.copyOf(buf, n));
            }
        } catch (IOException e) {
            // closed by disconnect()/reconnect(), or lost; told apart below
        }
        boolean lost;
        synchronized (this) {
            lost = gen == generation;
            if (lost) {
                socket = null;
            }
        }
        closeQuietly(s);
        if (lost) {
            listener.onConnectionFailed();
        }
    }

    private synchronized boolean isCurrent(int gen) {
        return gen == generation;
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
