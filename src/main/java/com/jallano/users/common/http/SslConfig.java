/*
 * Builds an SSLSocketFactory and an X509TrustManager from the platform's default trust store, for
 * callers that set up an HTTP client through the two getters. The constructor does all the work
 * and wraps any GeneralSecurityException in a RuntimeException. The private helpers can also load
 * certificates from a stream into an in-memory KeyStore and build a trust manager limited to those
 * certificates.
 */
package com.jallano.users.common.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 创建SSL证书信任管理器.
 */
public class SslConfig {
    private X509TrustManager trustManager;
    private SSLSocketFactory socketFactory;
    private Context context;
    private String hostName;


    public SslConfig(Context context, String hostName) {
        this.context = context;
        this.hostName = hostName;

        try {
            // 使用系统默认的证书信任管理器。
            trustManager = (X509TrustManager) createDefaultTrustManagers()[0];

            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A second call to createDefaultTrustManagers gives the context its own trust manager
            // array, built the same way as the stored trustManager. The null key manager argument
            // means no client certificate is presented.
            sslContext.init(null, createDefaultTrustManagers(), new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Callers get a RuntimeException that wraps the cause, so construction never throws a
            // checked exception.
            throw new RuntimeException(e);
        }

    }


    /**
     * 创建系统默认的证书信任管理器，校验服务端证书.
     *
     * @return 证书信任管理器.
     */
    private TrustManager[] createDefaultTrustManagers() throws GeneralSecurityException {
        // Initialising the factory with a null KeyStore makes it use the system's default trusted
        // certificate authorities.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }


    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * 创建信任证书管理器,读取证书文件.
     *
     * @param in 信任证书的inputStream.
     * @return 信任证书管理器.
     */
    private  X509TrustManager createTrustManager(InputStream in) throws GeneralSecurityException {
        // generateCertificates reads every certificate in the stream, and an empty result is
        // rejected.
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }


        // Put the certificates a key store.
        char[] password = "password".toCharArray(); // Any password will work.
        // The same password loads the store and initialises the key manager factory.
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are the running index, so three certificates are stored under "0", "1" and
            // "2".
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with the filled store makes the resulting trust manager accept only chains
        // that end in these certificates.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509TrustManager is expected; anything else is reported together with the
        // array's contents.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private  KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            // load(null, ...) creates an empty store of the default type instead of reading one,
            // and the IOException it declares is treated as impossible here.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }


    private InputStream openCertificate(){

        return null;
    }


}
