// Stand-in for RxHttp (not served): thrown when the HTTP answer is not 2xx.
// getLocalizedMessage() returns the HTTP status as a string (e.g. "416").
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;
    private final String result;

    /**
     * @param response the non-2xx response (its body is not read here)
     * @param result   the body text already read from the response, may be empty
     */
    public HttpStatusCodeException(Response response, String result) {
        super(result == null || result.isEmpty()
                ? "HTTP " + response.code() + " " + response.message()
                : result);
        this.statusCode = response.code();
        this.requestUrl = response.request().url().toString();
        this.result = result;
    }

    /** The HTTP status code as text, as the project's ErrorInfo expects. */
    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** The body of the error answer, may be empty. */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": status=" + statusCode + ", url=" + requestUrl + ", body=" + result;
    }
}
