// Stand-in for RxHttp (not served): POST request builder whose params are sent as one JSON object.
package rxhttp;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public RxHttpJsonParam(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = RequestBody.create(JSON, GSON.toJson(getParams()));
        return new Request.Builder()
                .url(getUrl())
                .headers(getHeaders())
                .post(body)
                .build();
    }
}
