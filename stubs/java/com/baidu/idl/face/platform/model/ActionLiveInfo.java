// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.model.ActionLiveInfo).
package com.baidu.idl.face.platform.model;

import com.baidu.idl.face.platform.LivenessTypeEnum;

public class ActionLiveInfo {
    private LivenessTypeEnum livenessType;
    private int isExist;
    private float upperAngle;
    private float lowerAngle;
    private float originAngle;
    private float currentAngle;
    private float targetAngle;

    public LivenessTypeEnum getLivenessType() { return livenessType; }
    public void setLivenessType(LivenessTypeEnum type) { livenessType = type; }
    public int getIsExist() { return isExist; }
    public void setIsExist(int isExist) { this.isExist = isExist; }
    public float getUpperAngle() { return upperAngle; }
    public void setUpperAngle(float angle) { upperAngle = angle; }
    public float getLowerAngle() { return lowerAngle; }
    public void setLowerAngle(float angle) { lowerAngle = angle; }
    public float getOriginAngle() { return originAngle; }
    public void setOriginAngle(float angle) { originAngle = angle; }
    public float getCurrentAngle() { return currentAngle; }
    public void setCurrentAngle(float angle) { currentAngle = angle; }
    public float getTargetAngle() { return targetAngle; }
    public void setTargetAngle(float angle) { targetAngle = angle; }
}
