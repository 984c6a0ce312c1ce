// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.api.manager.FaceInitCallback):
// the SDK is not served by the Maven registry; see FaceServiceManager.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
