// Stand-in for RxHttp (not served): thrown by parsers when the server answered with a business
// error code. getLocalizedMessage() returns the code, getMessage() the server message.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;
    private final String requestUrl;
    private final int statusCode;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        if (response != null) {
            this.requestUrl = response.request().url().toString();
            this.statusCode = response.code();
        } else {
            this.requestUrl = null;
            this.statusCode = -1;
        }
    }

    /** The business error code, as the project's ErrorInfo expects. */
    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + ", message=" + getMessage()
                + ", url=" + requestUrl + ", status=" + statusCode;
    }
}
