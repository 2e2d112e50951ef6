// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// StubServer.start() runs a small working replacement backend inside this JVM and points the JVM at
// it, so that every URL the app names (any host, http or https, the fixed IP included) lands here with
// no change to the app's URLs:
//   - an HttpServer and an HttpsServer on 127.0.0.1 (ephemeral ports), behind a CONNECT-capable proxy
//     front (ProxyFront);
//   - the proxy system properties http.proxyHost/Port and https.proxyHost/Port set to the front, and
//     http.nonProxyHosts set to "" so that no host (localhost neither) bypasses it;
//   - the trust: javax.net.ssl.trustStore/-Password/-Type set to the server's certificate, and
//     SSLContext.setDefault / HttpsURLConnection.setDefaultSSLSocketFactory set to a context trusting it.
// Call start() BEFORE any OkHttpClient (or Retrofit, Glide's OkHttp, ...) is built: OkHttp reads the
// platform trust manager once, when the client is built. HttpURLConnection picks everything up at once.
// A test reads the SMS code "sent" to a phone with lastCode(phone) or awaitCode(phone, timeoutMillis).
package com.jallano.users.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.NoSuchProviderException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {

    static final String RESOURCE_DIR = "/com/jallano/users/stubserver/";
    /** Where the resources are in the repository, for a run whose class path lacks stubs/server/resources. */
    private static final String REPO_RESOURCE_DIR = "stubs/server/resources/com/jallano/users/stubserver/";
    static final char[] KEYSTORE_PASSWORD = "stubserver".toCharArray();
    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "http.nonProxyHosts", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    private static StubServer running;

    private final Store store = new Store();
    private HttpServer http;
    private HttpsServer https;
    private ProxyFront front;
    private ExecutorService workers;
    private File trustStoreFile;
    private SSLContext clientContext;
    private final Map<String, String> savedProperties = new HashMap<>();
    private SSLContext savedDefaultContext;
    private SSLSocketFactory savedHttpsFactory;

    private StubServer() {
    }

    // ---------------------------------------------------------------- start and stop

    /** Starts the stand-in backend and points this JVM at it; returns the running one if started already. */
    public static synchronized StubServer start() {
        if (running != null) {
            // Put the settings back if something changed them since, e.g. a second Robolectric
            // sandbox (another class loader, so another StubServer class) that started its own server.
            if (!String.valueOf(running.front.port()).equals(System.getProperty("https.proxyPort"))
                    || !String.valueOf(running.front.port()).equals(System.getProperty("http.proxyPort"))
                    || !running.trustStoreFile.getAbsolutePath().equals(System.getProperty("javax.net.ssl.trustStore"))) {
                running.applyJvmSettings();
            }
            return running;
        }
        StubServer s = new StubServer();
        try {
            s.startInternal();
        } catch (Exception e) {
            s.shutdown();
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
        running = s;
        return s;
    }

    /** Stops it and puts back the JVM settings start() changed. Does nothing when it is not running. */
    public static synchronized void stop() {
        if (running != null) {
            running.shutdown();
            running = null;
        }
    }

    public static synchronized boolean isRunning() {
        return running != null;
    }

    private void startInternal() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(resource("seed.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        byte[] keystoreBytes = resource("stubserver.p12");
        KeyStore keyStore = keyStore();
        keyStore.load(new ByteArrayInputStream(keystoreBytes), KEYSTORE_PASSWORD);

        Provider tls = tlsProvider();
        KeyManagerFactory kmf = keyManagerFactory();
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext serverContext = tlsContext(tls);
        serverContext.init(kmf.getKeyManagers(), null, null);

        Backend backend = new Backend(store, seed);
        AtomicInteger n = new AtomicInteger();
        workers = Executors.newFixedThreadPool(16, r -> {
            Thread t = new Thread(r, "stubserver-worker-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 128);
        http.createContext("/", backend.handler(false));
        http.setExecutor(workers);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 128);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.createContext("/", backend.handler(true));
        https.setExecutor(workers);
        // The servers' dispatcher threads take their daemon flag from the thread that starts them:
        // start them from a daemon thread so that they never keep the JVM alive.
        Exception[] failure = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                http.start();
                https.start();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure[0] != null) {
            throw failure[0];
        }
        front = new ProxyFront(http.getAddress().getPort(), https.getAddress().getPort());
        front.start();

        // trust: a file for javax.net.ssl.trustStore (read by TrustManagerFactory.init(null), which is
        // what OkHttp's default client uses), plus the defaults for SSLContext and HttpsURLConnection
        KeyStore trust = keyStore();
        trust.load(null, null);
        trust.setCertificateEntry("stubserver", keyStore.getCertificate("stub"));
        trustStoreFile = File.createTempFile("stubserver-trust", ".p12");
        trustStoreFile.deleteOnExit();
        try (OutputStream out = Files.newOutputStream(trustStoreFile.toPath())) {
            trust.store(out, KEYSTORE_PASSWORD);
        }
        TrustManagerFactory tmf = trustManagerFactory(tls);
        tmf.init(trust);
        clientContext = tlsContext(tls);
        clientContext.init(null, tmf.getTrustManagers(), null);

        for (String p : PROXY_PROPERTIES) {
            savedProperties.put(p, System.getProperty(p));
        }
        savedDefaultContext = SSLContext.getDefault();
        savedHttpsFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

        applyJvmSettings();
        System.out.println("StubServer: stand-in backend up; proxy 127.0.0.1:" + front.port() + " (http "
                + http.getAddress().getPort() + ", https " + https.getAddress().getPort() + ")");
    }

    /** Points the JVM's proxy and trust settings at this server. */
    private void applyJvmSettings() {
        String port = String.valueOf(front.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEYSTORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(clientContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
    }

    private void shutdown() {
        if (front != null) {
            front.close();
        }
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (workers != null) {
            workers.shutdownNow();
        }
        if (!savedProperties.isEmpty()) {
            for (Map.Entry<String, String> e : savedProperties.entrySet()) {
                if (e.getValue() == null) {
                    System.clearProperty(e.getKey());
                } else {
                    System.setProperty(e.getKey(), e.getValue());
                }
            }
            if (savedDefaultContext != null) {
                SSLContext.setDefault(savedDefaultContext);
            }
            if (savedHttpsFactory != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(savedHttpsFactory);
            }
        }
        if (trustStoreFile != null) {
            trustStoreFile.delete();
        }
    }

    // ---------------------------------------------------------------- what tests read and set

    /** The port of the proxy front (what http.proxyPort and https.proxyPort name). */
    public int proxyPort() {
        return front.port();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** The last SMS code sent to the phone, or null when none was sent. */
    public static String lastCode(String phone) {
        return store().lastCode(phone);
    }

    /**
     * Waits up to timeoutMillis for a code sent to the phone from now on (the app sends its request on
     * a background thread), and returns it; null when none came. An earlier code does not count.
     */
    public static String awaitCode(String phone, long timeoutMillis) throws InterruptedException {
        return store().awaitCode(phone, System.currentTimeMillis() - 50, timeoutMillis);
    }

    /**
     * Waits up to timeoutMillis for a code sent to the phone at or after sinceMillis (for example a
     * time taken before the step that makes the app send it); null when none came.
     */
    public static String awaitCode(String phone, long sinceMillis, long timeoutMillis) throws InterruptedException {
        return store().awaitCode(phone, sinceMillis, timeoutMillis);
    }

    /** Every SMS sent so far, oldest first: phone, code, sentAtMillis, used. */
    public static List<Map<String, Object>> sentCodes() {
        return store().sentCodes();
    }

    /** The number of digits of the codes sent from now on (default 6, or -Dstubserver.smsCodeLength). */
    public static void setCodeLength(int digits) {
        store().setCodeLength(digits);
    }

    /** A copy of the user with this phone (the fields loginIdentifyingData.do returns), or null. */
    public static Map<String, Object> userByPhone(String phone) {
        return store().userByPhone(phone);
    }

    /** Copies of all users, in the order they were created. */
    public static List<Map<String, Object>> users() {
        return store().users();
    }

    /** A copy of the push device token the user saved (user_id, device_token, platform, gxsj), or null. */
    public static Map<String, Object> deviceToken(String userId) {
        return store().deviceToken(userId);
    }

    /**
     * The WeChat user (openid, unionid, nickname) agrees to sign in to the app: WeChat's sns stand-in
     * then takes this code once, as the WeChat app would hand it to the app. Other codes are refused.
     */
    public static void authoriseWeChat(String code, String openid, String unionid, String nickname) {
        store().weChat.authorise(code, openid, unionid, nickname);
    }

    /** Copies of the backend's records of a kind (Store.KINDS: affairs, likes, follows, comments, ...). */
    public static List<JsonObject> records(String kind) {
        return store().list(kind);
    }

    /** Forgets all users, codes, uploaded files, notices and device tokens, and reloads the seed content. */
    public static void reset() {
        store().reset();
    }

    private static synchronized Store store() {
        if (running == null) {
            throw new IllegalStateException("StubServer is not running: call StubServer.start() first");
        }
        return running.store;
    }

    // ---------------------------------------------------------------- helpers

    /** A resource of this package: from the class path, else from the repository folder. */
    static byte[] resource(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(RESOURCE_DIR + name);
        if (in == null) {
            File f = new File(REPO_RESOURCE_DIR + name);
            if (!f.isFile()) {
                throw new IOException("resource " + RESOURCE_DIR + name + " is neither on the class path"
                        + " (add stubs/server/resources as a resource root) nor at " + f.getAbsolutePath());
            }
            in = new FileInputStream(f);
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            is.transferTo(out);
            return out.toByteArray();
        }
    }

    /** PKCS12 from the JDK's own provider, whatever providers a test framework put in front. */
    private static KeyStore keyStore() throws GeneralSecurityException {
        try {
            return KeyStore.getInstance("PKCS12", "SUN");
        } catch (NoSuchProviderException | java.security.KeyStoreException e) {
            return KeyStore.getInstance("PKCS12");
        }
    }

    private static KeyManagerFactory keyManagerFactory() throws GeneralSecurityException {
        try {
            return KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        } catch (NoSuchProviderException | java.security.NoSuchAlgorithmException e) {
            return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        }
    }

    /**
     * The TLS implementation for both the server and the JVM's default client context: Conscrypt
     * whenever it is on the class path (Robolectric brings it), installed as a provider or not, else
     * null for the JDK's SunJSSE. Robolectric installs Conscrypt as the first security provider; the
     * JDK's own TLS then picks up Conscrypt's EC and key-agreement classes and its handshakes fail,
     * while Conscrypt's TLS does its crypto itself whatever the provider order.
     */
    static Provider tlsProvider() {
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            return conscrypt;
        }
        try {
            return (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return null;
        }
    }

    static SSLContext tlsContext(Provider provider) throws GeneralSecurityException {
        if (provider != null) {
            return SSLContext.getInstance("TLS", provider);
        }
        try {
            return SSLContext.getInstance("TLS", "SunJSSE");
        } catch (NoSuchProviderException e) {
            return SSLContext.getInstance("TLS");
        }
    }

    /** A trust manager factory of the same implementation as the context it goes into. */
    private static TrustManagerFactory trustManagerFactory(Provider provider) throws GeneralSecurityException {
        if (provider != null) {
            try {
                return TrustManagerFactory.getInstance("PKIX", provider);
            } catch (java.security.NoSuchAlgorithmException e) {
                // this Conscrypt build has no trust manager of its own: the JDK's below
            }
        }
        try {
            return TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        } catch (NoSuchProviderException | java.security.NoSuchAlgorithmException e) {
            return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        }
    }
}
