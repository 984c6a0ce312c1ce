// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.FaceConfig): liveness settings.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> selectedLivenessTypeList = new ArrayList<>(Arrays.asList(
            LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadRight));
    private int isMirror = 0;
    private long timeLivenessCourse = 10000L;

    public List<LivenessTypeEnum> getSelectedLivenessTypeList() {
        return selectedLivenessTypeList;
    }

    public void setSelectedLivenessTypeList(List<LivenessTypeEnum> list) {
        selectedLivenessTypeList = list;
    }

    public int getIsMirror() {
        return isMirror;
    }

    public void setIsMirror(int isMirror) {
        this.isMirror = isMirror;
    }

    public long getTimeLivenessCourse() {
        return timeLivenessCourse;
    }

    public static List<LivenessTypeEnum> getRandomList(List<LivenessTypeEnum> list, int count) {
        List<LivenessTypeEnum> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }
}
