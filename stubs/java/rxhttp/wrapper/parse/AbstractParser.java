// Stand-in for RxHttp (not served): base class of response parsers (the project's ResponseParser
// and ResponseParser2 extend it). convert() decodes the body with Gson.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractParser<T> {

    private static final Gson GSON = new Gson();

    /** The type the parser produces (the T of a subclass such as ResponseParser&lt;T&gt;). */
    protected Type mType;

    /** Takes mType from the first type argument of the subclass's generic superclass. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName()
                    + " must be a parameterized subclass, or pass the Type to the constructor");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = Objects.requireNonNull(type, "type == null");
    }

    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body and decodes it with Gson into {@code type}. */
    public <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Response has no body: " + response.request().url());
        }
        String text = body.string();
        // This stub always decodes with its own fixed Gson instance. RxHttp's convert instead uses
        // the converter set for the request or set globally, which is Gson only when no other
        // converter is configured.
        R result = GSON.fromJson(text, type);
        if (result == null) {
            throw new IOException("Empty response body, cannot convert to " + type.getTypeName()
                    + ": " + response.request().url());
        }
        return result;
    }
}
