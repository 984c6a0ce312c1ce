// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.FaceSDKManager): the licence
// gate and the action-liveness detector. The licence check refuses every licence (the stand-in can
// issue or verify none); without a licence the detector detects nothing.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.main.facesdk.model.BDFaceActionInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import java.io.IOException;
import java.io.InputStream;

public final class FaceSDKManager {
    public static final int SDK_UNINIT = 0;
    public static final int SDK_INIT_FAIL = 1;
    public static final int SDK_INIT_SUCCESS = 2;
    public static final int ERROR_LICENSE = -1;

    private static final String PLACEHOLDER_LICENSE_ID = "YOUR_FACE_LICENSE_ID";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private final FaceConfig faceConfig = new FaceConfig();
    private volatile int initStatus = SDK_UNINIT;
    private volatile String initMessage = "sdk not initialized";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public String getInitMessage() {
        return initMessage;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, String keyFileName,
                           FaceInitCallback callback) {
        String message;
        if (TextUtils.isEmpty(licenseId) || PLACEHOLDER_LICENSE_ID.equals(licenseId)) {
            message = "license id is invalid: " + licenseId;
        } else if (!hasAsset(context, licenseFileName)) {
            message = "license file not found: " + licenseFileName;
        } else if (!hasAsset(context, keyFileName)) {
            message = "key file not found: " + keyFileName;
        } else {
            message = "license verify failed: " + licenseId;
        }
        initStatus = SDK_INIT_FAIL;
        initMessage = message;
        if (callback != null) {
            callback.onCallback(ERROR_LICENSE, message);
        }
    }

    private static boolean hasAsset(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    public BDFaceActionInfo detectActionLive(BDFaceSDKCommon.BDFaceActionLiveType type,
                                             BDFaceImageInstance image, FaceExtInfo info,
                                             boolean isVideoSource) {
        // No licence, no detector: no action is found.
        return new BDFaceActionInfo();
    }
}
