// Stand-in for RxHttp (not served): GET request builder; params become query parameters.
package rxhttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(getUrl()).newBuilder();
        for (Map.Entry<String, Object> param : getParams().entrySet()) {
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Request.Builder()
                .url(urlBuilder.build())
                .headers(getHeaders())
                .get()
                .build();
    }
}
