// Stand-in for RxHttp (not served): the request entry point and common base of the param
// builders. A small real implementation on OkHttp 3.14 + Gson + RxJava 3: every asXxx() method
// returns an Observable that runs one OkHttp call on Schedulers.io().
package rxhttp;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * Base of RxHttpNoBodyParam, RxHttpFormParam and RxHttpJsonParam.
 *
 * @param <R> the concrete param type, returned by the builder methods
 */
public abstract class RxHttp<R extends RxHttp<R>> {

    /** The project's @Parser("Response") class, which unwraps a BaseBean&lt;T&gt; envelope. */
    private static final String RESPONSE_PARSER = "com.jallano.users.common.rxhttp.ResponseParser";
    /** The project's @Parser("Response2") class, which unwraps a Response&lt;T&gt; envelope. */
    private static final String RESPONSE2_PARSER = "com.jallano.users.common.rxhttp.ResponseParser2";

    private static volatile OkHttpClient okHttpClient;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    protected RxHttp(String url) {
        this.url = Objects.requireNonNull(url, "url == null");
    }

    // ---- shared client ----

    /** Sets the client every request goes through (e.g. one pointing at a MockWebServer). */
    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = Objects.requireNonNull(client, "client == null");
    }

    /** The shared client; a default {@code new OkHttpClient()} until one is set. */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (RxHttp.class) {
                client = okHttpClient;
                if (client == null) {
                    client = new OkHttpClient();
                    okHttpClient = client;
                }
            }
        }
        return client;
    }

    // ---- factories ----

    /** GET; params added later go into the query string. */
    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(format(url, formatArgs));
    }

    /** POST with a form-encoded body, or multipart when files are added. */
    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(format(url, formatArgs));
    }

    /** POST with the params as a JSON object body. */
    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(format(url, formatArgs));
    }

    private static String format(String url, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return url;
        }
        return String.format(url, formatArgs);
    }

    // ---- builder ----

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public R add(String key, Object value) {
        params.put(Objects.requireNonNull(key, "key == null"), value);
        return self();
    }

    public R addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    public String getUrl() {
        return url;
    }

    /** The params in insertion order (values may be null). */
    protected Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }

    protected Headers getHeaders() {
        return headers.build();
    }

    /** Builds the OkHttp request from url, params and headers. */
    protected abstract Request buildRequest() throws IOException;

    // ---- execution ----

    /** Emits the body text. */
    public Observable<String> asString() {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Emits the data of a BaseBean&lt;T&gt; envelope, through the project's ResponseParser. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asProjectParser(RESPONSE_PARSER, type);
    }

    /** Emits the data of a BaseBean&lt;List&lt;T&gt;&gt; envelope, through the project's ResponseParser. */
    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asProjectParser(RESPONSE_PARSER, ParameterizedTypeImpl.get(List.class, type));
    }

    /** Emits the data of a Response&lt;T&gt; envelope, through the project's ResponseParser2. */
    public <T> Observable<T> asResponse2(Class<T> type) {
        return asProjectParser(RESPONSE2_PARSER, type);
    }

    /** Emits the data of a Response&lt;List&lt;T&gt;&gt; envelope, through the project's ResponseParser2. */
    public <T> Observable<List<T>> asResponse2List(Class<T> type) {
        return asProjectParser(RESPONSE2_PARSER, ParameterizedTypeImpl.get(List.class, type));
    }

    /** Emits what {@code parser} makes of the response. */
    public <T> Observable<T> asParser(AbstractParser<T> parser) {
        Objects.requireNonNull(parser, "parser == null");
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    private <T> Observable<T> asProjectParser(String parserClassName, Type type) {
        return Observable.fromCallable(() -> {
            AbstractParser<T> parser = newParser(parserClassName, type);
            try (Response response = execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Runs the call; a non-2xx answer is closed and turned into HttpStatusCodeException. */
    private Response execute() throws IOException {
        Response response = getOkHttpClient().newCall(buildRequest()).execute();
        if (!response.isSuccessful()) {
            String text;
            try (ResponseBody body = response.body()) {
                text = body == null ? "" : body.string();
            }
            throw new HttpStatusCodeException(response, text);
        }
        return response;
    }

    /**
     * Creates a project parser by name, so the stand-in has no compile-time tie to project
     * classes. Prefers a (Type) constructor, else the no-argument one.
     */
    @SuppressWarnings("unchecked")
    private static <T> AbstractParser<T> newParser(String className, Type type) throws Exception {
        // The project parser is looked up by class name at run time in this stub, while RxHttp
        // generates its asResponse methods from @Parser classes at compile time.
        Class<?> parserClass = Class.forName(className, true, classLoader());
        if (!AbstractParser.class.isAssignableFrom(parserClass)) {
            throw new IllegalStateException(className + " does not extend " + AbstractParser.class.getName());
        }
        Constructor<?> constructor;
        Object[] args;
        try {
            constructor = parserClass.getDeclaredConstructor(Type.class);
            args = new Object[] {type};
        } catch (NoSuchMethodException noTypeConstructor) {
            constructor = parserClass.getDeclaredConstructor();
            args = new Object[0];
        }
        constructor.setAccessible(true);
        try {
            return (AbstractParser<T>) constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = RxHttp.class.getClassLoader();
        return loader != null ? loader : Thread.currentThread().getContextClassLoader();
    }
}
