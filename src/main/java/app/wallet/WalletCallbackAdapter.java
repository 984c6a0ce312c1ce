/*
 * One class fills several callback roles, and the constructor's kind value affects only apply. For
 * kind 2, apply encodes a Crashlytics report as UTF-8 JSON bytes; for any other kind it serializes
 * a protobuf message. parse reads a report from JSON whatever the kind, onCallback only logs the
 * init result, and then always yields an already-completed task.
 */
package app.wallet;

import android.util.JsonReader;
import android.util.Log;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class WalletCallbackAdapter implements JsonParser, Transformer, SuccessContinuation, FaceInitCallback {

    public final int kind;

    public WalletCallbackAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        int i = this.kind;
        return CrashlyticsReportJsonTransform.parse(jsonReader);
    }

    @Override
    public final void onCallback(int resultCode, String resultMsg) {
        String message = "init callback resultCode = " + resultCode + ", resultMsg = " + resultMsg;
        Intrinsics.checkNotNullParameter(message, "text");
        Log.i("hiWalletTag", message);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                CrashlyticsReportJsonTransform.TRANSFORM.getClass();
                return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(obj).getBytes(Charset.forName("UTF-8"));
            default:
                MessageLite locationStorage = (MessageLite) obj;
                // Dereferences the message so a null input fails here with a NullPointerException,
                // before any buffer is sized.
                locationStorage.getClass();
                try {
                    int size = locationStorage.getSerializedSize();
                    byte[] bytes = new byte[size];
                    CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                    locationStorage.writeTo(output);
                    // Checks that the buffer was filled exactly: a serialized size of 12 gives a
                    // 12-byte array, and any space left means fewer bytes were written than
                    // getSerializedSize reported.
                    if (output.spaceLeft() == 0) {
                        return bytes;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // apply cannot throw checked exceptions, so the IOException is rethrown
                    // unchecked, naming the message class.
                    throw new RuntimeException("Serializing ".concat(locationStorage.getClass().getName()) + " to a byte array threw an IOException (should never happen).", e);
                }
        }
    }

    @Override
    public final Task then(Object obj) {
        // Ignores its input and never fails, so the next step in the chain receives null.
        return Tasks.forResult(null);
    }
}
