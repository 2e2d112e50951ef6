// Stand-in for RxHttp (not served): POST request builder with a form body. It sends
// application/x-www-form-urlencoded, or multipart/form-data once a file is added; upload()
// registers a callback that gets Progress while the body is written.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import rxhttp.wrapper.entity.Progress;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private Consumer<Progress> progressConsumer;

    public RxHttpFormParam(String url) {
        super(url);
    }

    /** Adds a file part; the body becomes multipart/form-data. */
    public RxHttpFormParam addFile(String key, File file) {
        fileKeys.add(Objects.requireNonNull(key, "key == null"));
        files.add(Objects.requireNonNull(file, "file == null"));
        return this;
    }

    /**
     * Sets the callback that receives Progress while the request body is written (on the
     * thread that runs the call, i.e. an io() thread). Returns this param, to go on with asXxx().
     */
    public RxHttpFormParam upload(Consumer<Progress> progressConsumer) {
        this.progressConsumer = progressConsumer;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = files.isEmpty() ? buildFormBody() : buildMultipartBody();
        if (progressConsumer != null) {
            body = new ProgressRequestBody(body, progressConsumer);
        }
        return new Request.Builder()
                .url(getUrl())
                .headers(getHeaders())
                .post(body)
                .build();
    }

    private RequestBody buildFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> param : getParams().entrySet()) {
            if (param.getValue() != null) {
                builder.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build();
    }

    private RequestBody buildMultipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : getParams().entrySet()) {
            if (param.getValue() != null) {
                builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaTypeOf(file), file));
        }
        return builder.build();
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.get("application/octet-stream");
    }

    /** Wraps a body and reports the bytes written through it. */
    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final Consumer<Progress> consumer;

        ProgressRequestBody(RequestBody delegate, Consumer<Progress> consumer) {
            this.delegate = delegate;
            this.consumer = consumer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            CountingSink countingSink = new CountingSink(sink, total);
            BufferedSink buffered = Okio.buffer(countingSink);
            delegate.writeTo(buffered);
            buffered.flush();
            countingSink.finish();
        }

        private final class CountingSink extends ForwardingSink {

            private final long total;
            private long written;
            private int lastPercent = -1;

            CountingSink(Sink delegate, long total) {
                super(delegate);
                this.total = total;
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                Progress progress = new Progress(written, total);
                // One report per whole percent, so large files do not flood the callback.
                if (progress.getProgress() != lastPercent) {
                    lastPercent = progress.getProgress();
                    report(progress);
                }
            }

            void finish() throws IOException {
                if (lastPercent != 100 && (total <= 0 || written >= total)) {
                    lastPercent = 100;
                    report(new Progress(written, total > 0 ? total : written));
                }
            }

            private void report(Progress progress) throws IOException {
                try {
                    consumer.accept(progress);
                } catch (IOException | RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IOException("Progress callback failed", t);
                }
            }
        }
    }
}
