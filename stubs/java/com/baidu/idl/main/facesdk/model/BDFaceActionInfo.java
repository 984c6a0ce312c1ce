// Stand-in for the Baidu face SDK (com.baidu.idl.main.facesdk.model.BDFaceActionInfo): one action-liveness result.
package com.baidu.idl.main.facesdk.model;

public class BDFaceActionInfo {
    public int isExist;
    public float originYaw;
    public float currentYaw;
    public float originPitch;
    public float currentPitch;
}
