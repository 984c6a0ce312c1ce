/*
 * Wraps another OkHttp request body so upload progress can be reported while it is written. Length
 * and media type come straight from the wrapped body. writeTo routes the bytes through a
 * ProgressSink that counts them, and the final flush pushes out buffered bytes so the last report
 * and the upload both finish.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import kotlin.jvm.functions.Function3;

public final class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    /**
     * May be null; the sink then counts bytes but reports nothing.
     */
    public final Function3 progressListener;

    public ProgressRequestBody(RequestBody delegate, Function3 progressListener) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        BufferedSink buffer = Okio.buffer(new ProgressSink(this, sink));
        this.delegate.writeTo(buffer);
        buffer.flush();
    }
}
