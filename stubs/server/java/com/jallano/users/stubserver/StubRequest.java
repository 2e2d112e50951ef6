// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// One HTTP request as the stand-in backend sees it: where it was sent (host, path, last segment) and
// every parameter it carries, merged from the query string, a form-urlencoded body, a JSON body and
// the text parts of a multipart body; file parts are kept apart with their bytes.
package com.jallano.users.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StubRequest {

    /** A file part of a multipart body. */
    static final class FilePart {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        FilePart(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Request bodies above this size are refused (uploads are small images). */
    static final int MAX_BODY = 32 * 1024 * 1024;

    final String method;
    final boolean secure;
    /** Host the client named (absolute request URI or Host header), without port, lower case. */
    final String host;
    /** Decoded path, e.g. /App_Web/login_meg_sendCode.do */
    final String path;
    /** Last path segment, e.g. login_meg_sendCode.do */
    final String name;
    /** First path segment (the web context, e.g. App_Web), "" when there is none. */
    final String context;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();
    final String contentType;
    final byte[] body;

    private StubRequest(String method, boolean secure, String host, String path, String contentType, byte[] body) {
        this.method = method;
        this.secure = secure;
        this.host = host;
        this.path = path;
        int slash = path.lastIndexOf('/');
        this.name = slash >= 0 ? path.substring(slash + 1) : path;
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        int first = trimmed.indexOf('/');
        this.context = first > 0 ? trimmed.substring(0, first) : "";
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
    }

    static StubRequest parse(HttpExchange ex, boolean secure) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        host = stripPort(host == null ? "" : host).toLowerCase(Locale.ROOT);
        String path = uri.getPath() == null ? "/" : uri.getPath();
        byte[] body = readAll(ex.getRequestBody());
        StubRequest r = new StubRequest(ex.getRequestMethod().toUpperCase(Locale.ROOT), secure, host, path,
                ex.getRequestHeaders().getFirst("Content-Type"), body);
        r.parseQuery(uri.getRawQuery());
        r.parseBody();
        return r;
    }

    String param(String key) {
        String v = params.get(key);
        return v == null ? null : v.trim();
    }

    /** The parameter, or "" when absent. */
    String p(String key) {
        String v = param(key);
        return v == null ? "" : v;
    }

    boolean has(String key) {
        return params.containsKey(key);
    }

    /** The base a URL served by this server should have: http://host/context/ (always plain http). */
    String base() {
        return "http://" + (host.isEmpty() ? "app.example" : host) + "/" + (context.isEmpty() ? "" : context + "/");
    }

    String describe() {
        return method + " " + (secure ? "https://" : "http://") + host + path;
    }

    // ---------------------------------------------------------------- parsing

    private void parseQuery(String rawQuery) {
        parseUrlEncoded(rawQuery);
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String ct = contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            parseMultipart();
        } else if (ct.contains("x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("json") || text.startsWith("{")) {
                parseJson(text);
            } else if (text.contains("=")) {
                parseUrlEncoded(text);
            }
        }
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq >= 0 ? pair.substring(0, eq) : pair).trim();
            String v = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            if (!k.isEmpty()) {
                params.put(k, v);
            }
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (!root.isJsonObject()) {
            return;
        }
        JsonObject o = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            params.put(e.getKey().trim(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseMultipart() {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int afterDelim = pos + delim.length;
            // "--" after the delimiter ends the body
            if (afterDelim + 1 < body.length && body[afterDelim] == '-' && body[afterDelim + 1] == '-') {
                break;
            }
            int headStart = skipLineBreak(afterDelim);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int sepLen = 4;
            if (headEnd < 0) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                sepLen = 2;
            }
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int dataStart = headEnd + sepLen;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) {
                break;
            }
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            } else if (dataEnd >= 1 && body[dataEnd - 1] == '\n') {
                dataEnd -= 1;
            }
            addPart(head, dataStart, Math.max(dataStart, dataEnd));
            pos = next;
        }
    }

    private void addPart(String head, int from, int to) {
        String disposition = null;
        String partType = null;
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String hn = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String hv = line.substring(colon + 1).trim();
            if (hn.equals("content-disposition")) {
                disposition = hv;
            } else if (hn.equals("content-type")) {
                partType = hv;
            }
        }
        if (disposition == null) {
            return;
        }
        String name = headerParam(disposition, "name");
        String filename = headerParam(disposition, "filename");
        byte[] data = new byte[to - from];
        System.arraycopy(body, from, data, 0, data.length);
        if (filename != null) {
            files.add(new FilePart(name == null ? "" : name, filename, partType, data));
        } else if (name != null) {
            params.put(name.trim(), new String(data, StandardCharsets.UTF_8));
        }
    }

    private int skipLineBreak(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    // ---------------------------------------------------------------- helpers

    /** A parameter of a header value such as {@code form-data; name="file"; filename="a.jpg"}. */
    static String headerParam(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            if (t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String stripPort(String host) {
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            return end > 0 ? host.substring(0, end + 1) : host;
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 && host.indexOf(':') == colon ? host.substring(0, colon) : host;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) {
                throw new IOException("request body too large");
            }
        }
        return out.toByteArray();
    }
}
