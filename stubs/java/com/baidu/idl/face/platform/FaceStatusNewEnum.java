// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.FaceStatusNewEnum).
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionTypeLiveMouth,
    FaceLivenessActionTypeLivePitchUp,
    FaceLivenessActionTypeLivePitchDown,
    FaceLivenessActionTypeLiveYawLeft,
    FaceLivenessActionTypeLiveYawRight,
    FaceLivenessActionTypeLiveYaw,
    FaceLivenessActionTypeLivePitch
}
