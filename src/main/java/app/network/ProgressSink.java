/*
 * Counts bytes as they pass to the real sink and turns the running total into a percentage for the
 * listener held by the owning ProgressRequestBody. A new instance is made on each writeTo call, so
 * bytesWritten starts at zero every time the body is written.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

import kotlin.jvm.functions.Function3;

public final class ProgressSink extends ForwardingSink {
    public final ProgressRequestBody body;
    public long bytesWritten;

    public ProgressSink(ProgressRequestBody body, BufferedSink delegate) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.body = body;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Forwards first, so the count grows only after the delegate accepts the bytes, and a
        // failing write throws before any report.
        super.write(source, byteCount);
        // Reports percent done, bytes written so far and the total length
        long totalBytesWritten = (this.bytesWritten += byteCount) * 100;
        ProgressRequestBody body = this.body;
        // Multiplying by 100 before integer division floors the percent. For example, 512 of 2048
        // bytes gives 51200 / 2048 = 25.
        long percentage = totalBytesWritten / body.delegate.contentLength();
        Function3 progressListener = body.progressListener;
        if (progressListener != null) {
            progressListener.invoke(percentage, this.bytesWritten, body.delegate.contentLength());
        }
    }
}
