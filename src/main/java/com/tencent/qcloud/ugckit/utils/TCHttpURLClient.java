/*
 * Runs each get on a cached thread pool, which reuses idle threads and starts new ones as needed,
 * so requests run in parallel and may finish in any order. Each request opens its own connection,
 * reads the whole body into memory as UTF-8 and always disconnects. The callback gets exactly one
 * of onSuccess or onError, or nothing when it is null.
 */
package com.tencent.qcloud.ugckit.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP GET client for the kit's plain JSON services. Requests run on a worker thread and the
 * callback is called on that thread: onSuccess with the body of a 2xx answer, onError otherwise.
 */
public class TCHttpURLClient {
    /**
     * 15 s applies separately to connecting and to each wait for data.
     */
    private static final int TIMEOUT_MS = 15000;
    private static TCHttpURLClient instance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public interface OnHttpCallback {
        void onSuccess(String result);

        void onError();
    }

    private TCHttpURLClient() {
    }

    public static synchronized TCHttpURLClient getInstance() {
        if (instance == null) {
            instance = new TCHttpURLClient();
        }
        return instance;
    }

    public void get(final String url, final OnHttpCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                String body;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    int code = connection.getResponseCode();
                    // A non-2xx code, such as 404 or 500, is thrown as an IOException so it takes
                    // the same onError path as a network failure.
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        // Reads until read returns 0 or -1, growing the buffer in memory.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    }
                } catch (IOException | RuntimeException e) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Called outside the try, after disconnect, so an exception thrown by onSuccess is
                // not turned into onError.
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }
        });
    }
}
