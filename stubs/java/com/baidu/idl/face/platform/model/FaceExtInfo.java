// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.model.FaceExtInfo): a detected face.
package com.baidu.idl.face.platform.model;

public class FaceExtInfo {
    private long faceId;

    public long getFaceId() { return faceId; }
    public void setFaceId(long faceId) { this.faceId = faceId; }
}
