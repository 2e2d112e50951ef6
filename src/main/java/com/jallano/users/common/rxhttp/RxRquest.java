/*
 * Each static method starts an RxHttp request of one kind, a GET query, a JSON body, an
 * url-encoded form or a multipart form, copies a parameter map into it and returns the builder, so
 * the caller can still add to it before reading the reply.
 */
package com.jallano.users.common.rxhttp;

import java.io.File;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import rxhttp.RxHttpJsonParam;
import rxhttp.RxHttpNoBodyParam;

/**
 * Builds the RxHttp requests of the API classes; the caller then picks how to read the reply
 * (asString, asResponse, asResponse2, ...). A null map adds no parameters.
 */
public class RxRquest {

    /**
     * The form field holding the local path of the picture to upload.
     */
    private static final String UPLOAD_NAME = "uploadName";
    /**
     * The form field some callers also set to that path.
     */
    private static final String FILE = "file";

    private RxRquest() {
    }

    /**
     * GET; the params go into the query string (the url may already carry a query).
     */
    public static RxHttpNoBodyParam get(String url, Map<String, ?> params) {
        return RxHttp.get(url).addAll(params);
    }

    /**
     * POST with the params as a JSON object.
     */
    public static RxHttpJsonParam postJson(String url, Map<String, ?> params) {
        return RxHttp.postJson(url).addAll(params);
    }

    /**
     * POST with the params as an url-encoded form.
     */
    public static RxHttpFormParam postMap(String url, Map<String, ?> params) {
        return RxHttp.postForm(url).addAll(params);
    }

    /**
     * A multipart POST uploading one picture. The callers put its local path under "uploadName"
     * (some also under "file"); it is sent as the file part "file", and "uploadName" as a text
     * field carrying the file's name. Other entries go as text fields, File values as file parts.
     * Call upload(...) on the result to follow the progress.
     */
    public static RxHttpFormParam uploadImg(String url, Map<String, ?> params) {
        RxHttpFormParam param = RxHttp.postForm(url);
        // A null map gives a multipart POST with no parts at all.
        if (params == null) {
            return param;
        }
        // uploadName wins over file: when both are set, the file entry is neither uploaded nor
        // sent as a field, because the loop below skips both keys.
        Object path = params.get(UPLOAD_NAME);
        if (path == null) {
            path = params.get(FILE);
        }
        // A File is sent as it is; any other value is taken as a path through toString. E.g.
        // {"uploadName": "/sdcard/a.jpg", "shop_id": 5} sends the file part file, the field
        // uploadName=a.jpg and the field shop_id=5.
        if (path instanceof File) {
            param.addFile(FILE, (File) path);
            param.add(UPLOAD_NAME, ((File) path).getName());
        } else if (path != null) {
            File file = new File(path.toString());
            param.addFile(FILE, file);
            param.add(UPLOAD_NAME, file.getName());
        }
        // The other entries follow the picture, in the map's iteration order.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            // Both keys were handled above; skipping them keeps the local path from going out as a
            // text field.
            if (UPLOAD_NAME.equals(key) || FILE.equals(key)) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof File) {
                param.addFile(key, (File) value);
            } else {
                param.add(key, value);
            }
        }
        return param;
    }
}
