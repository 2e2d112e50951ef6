// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The proxy the JVM's http.proxyHost/https.proxyHost point at. The JDK HttpServer can't answer
// CONNECT, so this small front reads the first request line of each connection: for CONNECT it
// answers "200 Connection established" and relays the raw bytes (the client's TLS) to the in-JVM
// HttpsServer; anything else (absolute-URI http requests) is relayed as it is to the plain
// HttpServer. It never resolves or contacts the host a client names: every connection ends here.
package com.jallano.users.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ProxyFront {

    /**
     * Each relayed connection takes two threads (one per direction): about 1024 connections at once.
     * The clients keep idle connections open (until IDLE_MILLIS), and a whole test run opens more
     * than 128 of them within that time.
     */
    private static final int MAX_THREADS = 2048;
    /** A connection with no traffic in either direction for this long is closed. */
    private static final int IDLE_MILLIS = 30_000;
    private static final int MAX_HEAD = 16 * 1024;

    private final int httpPort;
    private final int httpsPort;
    private final ServerSocket serverSocket;
    private final ThreadPoolExecutor pool;
    private volatile boolean closed;

    ProxyFront(int httpPort, int httpsPort) throws IOException {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        this.serverSocket = new ServerSocket();
        this.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 128);
        AtomicInteger n = new AtomicInteger();
        this.pool = new ThreadPoolExecutor(0, MAX_THREADS, 30, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
            Thread t = new Thread(r, "stubserver-proxy-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(this::acceptLoop, "stubserver-proxy-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void close() {
        closed = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!closed) {
            Socket s;
            try {
                s = serverSocket.accept();
            } catch (IOException e) {
                if (closed) {
                    return;
                }
                continue;
            }
            try {
                pool.execute(() -> handle(s));
            } catch (RejectedExecutionException e) {
                System.out.println("StubServer: proxy busy, connection refused");
                closeQuietly(s);
            }
        }
    }

    private void handle(Socket client) {
        Socket upstream = null;
        try {
            client.setSoTimeout(IDLE_MILLIS);
            client.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(client.getInputStream());
            byte[] firstLine = readLine(in);
            if (firstLine == null) {
                closeQuietly(client);
                return;
            }
            String line = new String(firstLine, StandardCharsets.ISO_8859_1);
            if (line.regionMatches(true, 0, "CONNECT ", 0, 8)) {
                // the rest of the CONNECT head (Host, Proxy-Connection, User-Agent ...) is dropped
                int total = firstLine.length;
                while (true) {
                    byte[] h = readLine(in);
                    if (h == null) {
                        closeQuietly(client);
                        return;
                    }
                    total += h.length;
                    if (total > MAX_HEAD) {
                        throw new IOException("CONNECT head too long");
                    }
                    if (h.length <= 2 && (h.length == 0 || h[0] == '\r' || h[0] == '\n')) {
                        break;
                    }
                }
                upstream = connect(httpsPort);
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } else {
                upstream = connect(httpPort);
                upstream.getOutputStream().write(firstLine);
            }
            relay(client, in, upstream);
        } catch (IOException | RejectedExecutionException e) {
            closeQuietly(client);
            closeQuietly(upstream);
        }
    }

    private static Socket connect(int port) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 5_000);
        s.setSoTimeout(IDLE_MILLIS);
        s.setTcpNoDelay(true);
        return s;
    }

    /** Copies both ways until both sides are done; a half-close is passed on as a half-close. */
    private void relay(Socket client, InputStream clientIn, Socket upstream) throws IOException {
        AtomicInteger open = new AtomicInteger(2);
        InputStream upIn = upstream.getInputStream();
        pool.execute(() -> pump(upIn, upstream, client, open));
        pump(clientIn, client, upstream, open);
    }

    private static void pump(InputStream from, Socket fromSocket, Socket to, AtomicInteger open) {
        byte[] buf = new byte[16384];
        boolean clean = false;
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = from.read(buf)) >= 0) {
                if (n > 0) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            }
            clean = true;
            to.shutdownOutput();
        } catch (IOException e) {
            // reset, timeout or closed by the other pump
        } finally {
            if (!clean || open.decrementAndGet() == 0) {
                closeQuietly(fromSocket);
                closeQuietly(to);
            }
        }
    }

    /** One line including its line break; null at end of stream. */
    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            b.write(c);
            if (c == '\n') {
                break;
            }
            if (b.size() > MAX_HEAD) {
                throw new IOException("request line too long");
            }
        }
        return b.size() == 0 ? null : b.toByteArray();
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
