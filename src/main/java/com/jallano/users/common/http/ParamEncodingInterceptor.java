/*
 * OkHttp interceptor that rebuilds each request's parameters and passes every value through
 * validateValue. Requests whose URL contains one of a fixed list of fragments go through
 * untouched. Requests without a body have their query string rebuilt, form bodies are rebuilt
 * field by field, and other body types proceed as they are. A RequestHolder carries the rebuilt
 * request, and a null holder or null request means the original request is sent.
 */
package com.jallano.users.common.http;

import androidx.annotation.NonNull;

import com.jallano.users.common.util.JsonFormatter;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamEncodingInterceptor implements Interceptor {

    /**
     * Copies each already-encoded name and value with addEncoded, so nothing is encoded twice, and
     * keeps the original HTTP method.
     */
    private RequestHolder encodeFormBody(@NonNull Request request, FormBody formBody) {
        RequestHolder holder = new RequestHolder();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < formBody.size(); i++) {
            builder.addEncoded(formBody.encodedName(i),

                    validateValue(formBody.encodedValue(i)));
        }

        holder.request = request.newBuilder().method(request.method(), builder.build()).build();
        return holder;
    }

    /**
     * Only a null body or a FormBody is handled; any other body type yields null.
     */
    private RequestHolder prepareRequest(@NonNull Request request) {
        RequestBody rb = request.body();
        if (rb == null) return encodeQuery(request);

        RequestHolder holder = null;
        if (rb instanceof FormBody) holder = encodeFormBody(request, (FormBody) rb);

        return holder;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = chain.request().url().toString();

        // Matching uses contains on the full URL string, so a fragment found anywhere, including
        // in the query, skips processing.
        if (url.contains("api/v1/public/users/login")
                || url.contains("api/v1/public/users/register/save")
                || url.contains("api/v1/public/app/captcha/send_sms")
                || url.contains("api/v1/public/users/register/apply/save")
                || url.contains("api/v1/public/users/register/get")
                || url.contains("api/v1/public/users/register/apply/app/save")
                || url.contains("api/v1/public/users/register/apply/app/update")
                || url.contains("/api/v3/connections/")
                || url.contains("/api/v1/public/app/captcha/driver_send_sms")
                || url.contains("/api/v1/public/users/updateAppDriverPassword")
                || url.contains("api/recogliu.do")) {   //    直接返回，不处理参数

            return chain.proceed(request);
        }
        RequestHolder holder = prepareRequest(request);
        // The holder is null when there was no query string or the body type is unsupported.
        if (holder == null || holder.request == null) return chain.proceed(request);

        return chain.proceed(holder.request.newBuilder().build());
    }

    private RequestHolder encodeQuery(@NonNull Request request) {
        // Splitting on '?' turns "h/p?a=1&b" into ["h/p", "a=1&b"]; without a '?' there is one
        // part, and null is returned.
        String[] encodedQueryParts = (request.url() + "").split("[?]");
        if (encodedQueryParts.length <= 1) return null;

        RequestHolder holder = new RequestHolder();
        StringBuilder builder = new StringBuilder();

        builder.append(encodedQueryParts[0]).append("?");

        encodedQueryParts = encodedQueryParts[1].split("&");

        for (String parts : encodedQueryParts) {
            String value;
            String key;
            // A pair like "b" or "c=" splits into one part and gets an empty value; "d=x=y" splits
            // into three parts and also becomes "d=".
            String[] p = parts.split("=");
            key = p[0];
            value = p.length == 2 ? validateValue(p[1]) : "";
            builder.append(key).append("=").append(value).append("&");
        }


        // Removes the '&' appended after the last pair; the loop always runs at least once, so
        // there is always one to remove.
        builder.deleteCharAt(builder.length() - 1);
        holder.request = request.newBuilder().url(builder.toString()).build();

        return holder;
    }

    /**
     * Returns originValue as given; decodeUrl's result is not kept, and any exception it throws is
     * printed and otherwise ignored.
     */
    private String validateValue(String originValue) {
        try {
            JsonFormatter.decodeUrl(originValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return originValue;
    }
}
