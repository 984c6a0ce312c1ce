package app.wallet;

import android.util.JsonReader;
import android.util.Log;

import rules.RuleListFactory;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.google.protobuf.j_2;

import rows.RowTextField;

import java.io.IOException;
import java.nio.charset.Charset;

import tasks.FetchPageContinuation;
import tasks.TaskListenerSource;

import o8.h_2;

import backup.BackupApiService;

import api.ApiService;

import guards.RowGuard;

import storage.LocationStorage;

public final class WalletCallbackAdapter implements JsonParser, ApiService, FetchPageContinuation, FaceInitCallback {

    public final int kind;

    public WalletCallbackAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        int i = this.kind;
        return ApiConfig.parse(jsonReader);
    }

    @Override
    public final void onCallback(int resultCode, String resultMsg) {
        String message = "init callback resultCode = " + resultCode + ", resultMsg = " + resultMsg;
        h_2.n(message, "text");
        Log.i("hiWalletTag", message);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                RowTextField rowTextField = (RowTextField) obj;
                RowGuard.lock.getClass();
                return ApiConfig.encoder.encode(rowTextField).getBytes(Charset.forName("UTF-8"));
            default:
                LocationStorage locationStorage = (LocationStorage) obj;
                locationStorage.getClass();
                try {
                    int size = locationStorage.h(null);
                    byte[] bytes = new byte[size];
                    j_2 output = new j_2(bytes, size);
                    locationStorage.i(output);
                    if (size - output.f == 0) {
                        return bytes;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    throw new RuntimeException("Serializing ".concat(LocationStorage.class.getName()) + " to a byte array threw an IOException (should never happen).", e);
                }
        }
    }

    @Override
    public final TaskListenerSource then(Object obj) {
        BackupApiService backupApiService = (BackupApiService) obj;
        return RuleListFactory.forResult(null);
    }
}
