// Stand-in for the Baidu face SDK (com.baidu.idl.main.facesdk.model.BDFaceSDKCommon).
package com.baidu.idl.main.facesdk.model;

public class BDFaceSDKCommon {
    public enum BDFaceActionLiveType {
        BDFace_ACTION_LIVE_BLINK,
        BDFACE_ACTION_LIVE_OPEN_MOUTH,
        BDFACE_ACTION_LIVE_NOD,
        BDFACE_ACTION_LIVE_LOOK_UP,
        BDFACE_ACTION_LIVE_TURN_LEFT,
        BDFACE_ACTION_LIVE_TURN_RIGHT,
        BDFACE_ACTION_LIVE_SHAKE_HEAD,
        BDFACE_ACTION_LIVE_UP_DOWN
    }
}
