// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.api.manager.FaceServiceManager).
// The real SDK is a device (camera + native detector) behind a licence check: init() verifies the licence
// id against the licence file and key file the app ships in its assets, signed by Baidu for the app.
// This stand-in keeps that gate: it holds no licence authority and issues no key, so it refuses every
// licence (the placeholder id first of all) and reports the failure to the app's FaceInitCallback.
// The liveness entry point then fails cleanly through the app's FaceServiceCallbck.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import com.baidu.idl.face.platform.FaceSDKManager;

import java.util.HashMap;
import java.util.Map;

public final class FaceServiceManager {
    private static final FaceServiceManager INSTANCE = new FaceServiceManager();

    public static FaceServiceManager getInstance() {
        return INSTANCE;
    }

    private FaceServiceManager() {
    }

    public void init(Context context, String licenseId, String licenseFileName, String keyFileName,
                     FaceInitCallback callback) {
        FaceSDKManager.getInstance().initialize(context, licenseId, licenseFileName, keyFileName, callback);
    }

    /** Starts a liveness/face-verify run for the given verify token. */
    public void startFaceRecognize(Context context, String verifyToken, FaceServiceCallbck callback) {
        FaceSDKManager manager = FaceSDKManager.getInstance();
        if (manager.getInitStatus() != FaceSDKManager.SDK_INIT_SUCCESS) {
            Map<String, Object> result = new HashMap<>();
            result.put("resultJson", "{\"success\":false,\"code\":" + FaceSDKManager.ERROR_LICENSE
                    + ",\"msg\":\"" + manager.getInitMessage() + "\"}");
            callback.onCallback(FaceSDKManager.ERROR_LICENSE, result);
            return;
        }
        // Not reached: the stand-in never grants a licence, and it has no camera or detector behind it.
        callback.onCancel();
    }
}
