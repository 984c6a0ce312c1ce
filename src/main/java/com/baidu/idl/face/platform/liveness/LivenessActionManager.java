/*
 * Runs an ordered series of action-liveness prompts (blink, open mouth, head turns, nods, shakes)
 * for one face session. setActionList installs the ordered actions and seeds a pass/fail map. Each
 * frame then goes to processFrame, which asks FaceSDKManager to detect the current action, sends
 * angle feedback to the view callback and records passes in actionResults. The caller polls
 * isCurrentActionPassed, isActionTimedOut or isCourseTimeout, advances with moveToNextAction and
 * uses hasNextAction to stop. currentIndex, currentType, actionResults and the shared
 * actionStartTime are the state these calls share, so setActionList must run before processFrame
 * or any index-based method.
 */
package com.baidu.idl.face.platform.liveness;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.main.facesdk.model.BDFaceActionInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LivenessActionManager {

    /**
     * Last face id seen by processFrame; -1 until a face has been processed.
     */
    private long faceId;

    /**
     * Position of the current action in actionTypes, zero-based; volatile so reads from other
     * threads see the latest step.
     */
    private volatile int currentIndex;

    /**
     * Action being checked now; normally actionTypes.get(currentIndex), but after
     * replaceCurrentAction it keeps the removed type until moveToNextAction reloads it.
     */
    private volatile LivenessTypeEnum currentType;

    /**
     * Holds the caller's list itself, not a copy, so replaceCurrentAction's removals and additions
     * change that list too.
     */
    private List<LivenessTypeEnum> actionTypes;

    /**
     * Pass flag per listed action: seeded false by resetResults and turned true by processFrame
     * once the SDK reports the action.
     */
    private HashMap<LivenessTypeEnum, Boolean> actionResults =
            new HashMap<LivenessTypeEnum, Boolean>();

    /**
     * Start of the current timing window, 0 meaning not started; shared by isActionTimedOut and
     * isCourseTimeout, whichever is called first starts it.
     */
    private long actionStartTime;

    /**
     * Set on the first processed frame and cleared to 0 whenever a pass is reported or on reset.
     */
    private long courseStartTime = 0;

    /**
     * Lazily built pool of candidate replacement actions, taken from selectedTypes minus the
     * actions already in use.
     */
    private List<LivenessTypeEnum> remainingTypes;

    /**
     * Read once from the global FaceConfig when the manager is created; later config changes are
     * not seen here.
     */
    private List<LivenessTypeEnum> selectedTypes =
            FaceSDKManager.getInstance().getFaceConfig().getSelectedLivenessTypeList();

    public LivenessActionManager() {
        currentIndex = 0;
        faceId = -1;
        currentType = null;
        actionStartTime = 0;
    }

    /**
     * 获取当前活体步骤(第一步为1)
     */
    public int getCurrentStep() {
        // Converts the zero-based index to a one-based step, e.g. index 2 gives step 3.
        return currentIndex + 1;
    }

    /**
     * 获取当前活体类型状态
     */
    public FaceStatusNewEnum getFaceStatus() {
        // Stays null when no action is set or the type has no mapping, so callers must handle
        // null.
        FaceStatusNewEnum faceStatus = null;
        if (currentType != null) {
            switch (currentType) {
                case Eye:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLiveEye;
                    break;
                case Mouth:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth;
                    break;
                case HeadUp:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp;
                    break;
                case HeadDown:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown;
                    break;
                case HeadLeft:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft;
                    break;
                case HeadRight:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight;
                    break;
                case HeadShake:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLiveYaw;
                    break;
                case HeadUpDown:
                    faceStatus = FaceStatusNewEnum.FaceLivenessActionTypeLivePitch;
                    break;
                default:
                    break;
            }
        }
        return faceStatus;
    }

    /**
     * 根据检测到的角度更新界面的角度显示
     */
    private void updateActionInfo(final LivenessTypeEnum action, BDFaceActionInfo info,
                                  ILivenessViewCallback callback) {
        // Without detection info or a callback there is nothing to show, so the frame gives no
        // feedback.
        if (info != null && callback != null) {

            ActionLiveInfo actionInfo = new ActionLiveInfo();
            /* 添加活体类型枚举 */
            actionInfo.setLivenessType(action);
            /* 添加运动交互状态 */
            actionInfo.setIsExist(info.isExist);
            // Bounds default to 0 and only HeadShake overrides them below.
            actionInfo.setUpperAngle(0);
            actionInfo.setLowerAngle(0);

            // Blink and mouth have no head angle, so every angle is sent as 0.
            if (action == LivenessTypeEnum.Eye || action == LivenessTypeEnum.Mouth) {
                actionInfo.setOriginAngle(0);
                actionInfo.setCurrentAngle(0);
                actionInfo.setTargetAngle(0);
                callback.setActionInfo(actionInfo);
            }

            // Left turn tracks yaw toward +15; right turn below uses -15, so the sign encodes
            // direction.
            if (action == LivenessTypeEnum.HeadLeft) {
                actionInfo.setOriginAngle(info.originYaw);
                actionInfo.setCurrentAngle(info.currentYaw);
                actionInfo.setTargetAngle(15f);

                callback.setActionInfo(actionInfo);
            }

            if (action == LivenessTypeEnum.HeadRight) {
                actionInfo.setOriginAngle(info.originYaw);
                actionInfo.setCurrentAngle(info.currentYaw);
                actionInfo.setTargetAngle(-15f);
                callback.setActionInfo(actionInfo);
            }

            // A shake is shown against a yaw band from -8 to +8 around a target of 0.
            if (action == LivenessTypeEnum.HeadShake) {
                actionInfo.setOriginAngle(info.originYaw);
                actionInfo.setCurrentAngle(info.currentYaw);
                actionInfo.setTargetAngle(0);
                actionInfo.setUpperAngle(8);
                actionInfo.setLowerAngle(-8);
                callback.setActionInfo(actionInfo);
            }

            // Up and down use pitch instead of yaw, with targets +8 and -8; up-down uses -4.
            if (action == LivenessTypeEnum.HeadUp) {
                actionInfo.setOriginAngle(info.originPitch);
                actionInfo.setCurrentAngle(info.currentPitch);
                actionInfo.setTargetAngle(8);
                callback.setActionInfo(actionInfo);
            }

            if (action == LivenessTypeEnum.HeadDown) {
                actionInfo.setOriginAngle(info.originPitch);
                actionInfo.setCurrentAngle(info.currentPitch);
                actionInfo.setTargetAngle(-8);
                callback.setActionInfo(actionInfo);
            }

            if (action == LivenessTypeEnum.HeadUpDown) {
                actionInfo.setOriginAngle(info.originPitch);
                actionInfo.setCurrentAngle(info.currentPitch);
                actionInfo.setTargetAngle(-4);
                callback.setActionInfo(actionInfo);
            }

        }
    }

    /**
     * 移动到下一个活体动作，数组索引++，value为true时不索引++
     */
    public void moveToNextAction(boolean value) {
        // Passing true keeps the index and only reloads currentType, which is what picks up the
        // action that shifted into this slot after replaceCurrentAction. Both forms restart the
        // action timer.
        if (!value) {
            currentIndex++;
        }
        // Throws IndexOutOfBoundsException if called past the last action; check
        // hasNextAction(false) first.
        currentType = actionTypes.get(currentIndex);
        actionStartTime = 0;
    }

    /**
     * 分析当前帧的活体动作，所有活体类型在此处理
     */
    public void processFrame(FaceExtInfo info, BDFaceImageInstance image, boolean isVideoSource,
                             ILivenessViewCallback callback) {
        BDFaceActionInfo actionInfo = null;

        // Starts the course timestamp on the first frame after creation, a pass or reset.
        if (courseStartTime == 0) {
            courseStartTime = System.currentTimeMillis();
        }
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        if (info != null) {
            if (info.getFaceId() != faceId) {
                faceId = info.getFaceId();
            }

            // Requires currentType to be non-null, so setActionList must have installed a list
            // first.
            switch (currentType) {
                case Eye:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFace_ACTION_LIVE_BLINK,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.Eye, actionInfo, callback);
                    break;
                case HeadDown:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_NOD,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.HeadDown, actionInfo, callback);
                    break;
                case HeadLeft:
                    // The SDK's left and right turn types swap when the preview is not mirrored
                    // (isMirror other than 1), so the user's on-screen direction still matches the
                    // prompt.
                    if (config.getIsMirror() == 1) {
                        actionInfo = FaceSDKManager.getInstance().detectActionLive(
                                BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_LEFT,
                                image, info, isVideoSource);
                    } else {
                        actionInfo = FaceSDKManager.getInstance().detectActionLive(
                                BDFaceSDKCommon.BDFaceActionLiveType.
                                        BDFACE_ACTION_LIVE_TURN_RIGHT, image, info,
                                isVideoSource);
                    }
                    updateActionInfo(LivenessTypeEnum.HeadLeft, actionInfo, callback);
                    break;
                case HeadRight:
                    if (config.getIsMirror() == 1) {
                        actionInfo = FaceSDKManager.getInstance().detectActionLive(
                                BDFaceSDKCommon.BDFaceActionLiveType.
                                        BDFACE_ACTION_LIVE_TURN_RIGHT, image, info,
                                isVideoSource);
                    } else {
                        actionInfo = FaceSDKManager.getInstance().detectActionLive(
                                BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_TURN_LEFT,
                                image, info, isVideoSource);
                    }
                    updateActionInfo(LivenessTypeEnum.HeadRight, actionInfo, callback);
                    break;
                case HeadShake:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_SHAKE_HEAD,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.HeadShake, actionInfo, callback);
                    break;
                case HeadUp:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_LOOK_UP,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.HeadUp, actionInfo, callback);
                    break;
                case HeadUpDown:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_UP_DOWN,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.HeadUpDown, actionInfo, callback);
                    break;
                case Mouth:
                    actionInfo = FaceSDKManager.getInstance().detectActionLive(
                            BDFaceSDKCommon.BDFaceActionLiveType.BDFACE_ACTION_LIVE_OPEN_MOUTH,
                            image, info, isVideoSource);
                    updateActionInfo(LivenessTypeEnum.Mouth, actionInfo, callback);
                    break;
                default:
                    break;
            }

            // resetResults seeds every listed type, so the first branch only fires for a listed
            // type that lacks an entry. Otherwise only the current type's entry changes, and only
            // ever to true, so a pass sticks until the results are reset. The same pattern repeats
            // for each type below.
            if (actionTypes.contains(LivenessTypeEnum.Eye) && !actionResults.containsKey(
                    LivenessTypeEnum.Eye)) {
                actionResults.put(LivenessTypeEnum.Eye, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.Eye) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.Eye, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.Mouth) && !actionResults.containsKey(
                    LivenessTypeEnum.Mouth)) {
                actionResults.put(LivenessTypeEnum.Mouth, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.Mouth) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.Mouth, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadUp) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadUp)) {
                actionResults.put(LivenessTypeEnum.HeadUp, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadUp) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadUp, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadDown) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadDown)) {
                actionResults.put(LivenessTypeEnum.HeadDown, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadDown) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadDown, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadLeft) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadLeft)) {
                actionResults.put(LivenessTypeEnum.HeadLeft, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadLeft) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadLeft, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadRight) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadRight)) {
                actionResults.put(LivenessTypeEnum.HeadRight, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadRight) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadRight, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadShake) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadShake)) {
                actionResults.put(LivenessTypeEnum.HeadShake, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadShake) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadShake, actionInfo.isExist == 1);
                }
            }

            if (actionTypes.contains(LivenessTypeEnum.HeadUpDown) && !actionResults.containsKey(
                    LivenessTypeEnum.HeadUpDown)) {
                actionResults.put(LivenessTypeEnum.HeadUpDown, actionInfo.isExist == 1);
            } else if (currentType == LivenessTypeEnum.HeadUpDown) {
                if (actionInfo.isExist == 1) {
                    actionResults.put(LivenessTypeEnum.HeadUpDown, actionInfo.isExist == 1);
                }
            }
        }
    }

    /**
     * 设置活体动作列表
     */
    public void setActionList(List<LivenessTypeEnum> list) {
        // A null or empty list is ignored, leaving the previous actions, index and results
        // untouched.
        if (list != null && list.size() > 0) {
            // Does not reset currentIndex, so call reset as well when reusing a manager that has
            // already advanced.
            actionTypes = list;
            currentType = actionTypes.get(0);
            resetResults();
        }
    }

    /**
     * 是否超出了收集总时间
     */
    public boolean isCourseTimeout(FaceConfig config) {
        // Shares actionStartTime with isActionTimedOut, so this limit is measured from the start
        // of the current action, not from the first frame.
        if (actionStartTime == 0) {
            actionStartTime = System.currentTimeMillis();
        }
        // getTimeLivenessCourse is compared directly with milliseconds elapsed; a value of 0 times
        // out on the first call after any delay.
        if (System.currentTimeMillis() - actionStartTime > config.getTimeLivenessCourse()) {
            return true;
        }
        return false;
    }

    /**
     * 是否还有下一个活体检测项
     */
    public boolean hasNextAction(boolean checkCurrent) {
        // With true, asks whether the current index is still valid; with false, whether a further
        // action follows. Example: 3 actions at index 2 gives true and false.
        if (checkCurrent) {
            return currentIndex < actionTypes.size();
        }

        return (currentIndex + 1) < actionTypes.size();
    }

    /**
     * 随机抽取一个未使用的动作替换当前动作
     */
    private void replaceCurrentAction() {
        if (actionTypes != null) {
            // The pool is copied from selectedTypes once and then only shrinks, so each selectable
            // type can replace at most once.
            if (remainingTypes == null) {
                remainingTypes = new ArrayList<LivenessTypeEnum>(selectedTypes);
            }
            remainingTypes.removeAll(actionTypes);
            // When no unused type remains, the current action stays in place, though
            // isActionTimedOut still reports a timeout.
            if (remainingTypes.isEmpty()) {
                return;
            }
            // Drops the old result so isCurrentActionPassed returns false for it. Example: [Eye,
            // Mouth, HeadLeft] at index 1 with HeadUp free becomes [Eye, HeadLeft, HeadUp], and
            // moveToNextAction(true) then selects HeadLeft.
            actionResults.remove(getCurrentType());
            actionTypes.remove(currentIndex);
            List<LivenessTypeEnum> tempList = FaceConfig.getRandomList(remainingTypes, 1);
            // The replacement goes to the end of the list, not into the vacated slot, and starts
            // as not passed.
            actionTypes.add(tempList.get(0));
            actionResults.put(tempList.get(0), false);
        }
    }

    /**
     * 重置动作检测结果
     */
    private void resetResults() {
        // Every listed action starts as not passed; a duplicate in the list keeps a single entry.
        actionResults.clear();
        for (int i = 0; i < actionTypes.size(); i++) {
            actionResults.put(actionTypes.get(i), false);
        }
    }

    public LivenessTypeEnum getCurrentType() {
        return currentType;
    }

    /**
     * 当前活体动作是否超时(6s)
     */
    public boolean isActionTimedOut() {
        // The first poll starts the window; moveToNextAction and resetActionStartTime set it back
        // to 0.
        if (actionStartTime == 0) {
            actionStartTime = System.currentTimeMillis();
        }

        // Fixed 6000 ms limit per action, independent of FaceConfig. On timeout the current action
        // is swapped out, but the timer is not reset here.
        if ((System.currentTimeMillis() - actionStartTime) > 6000) {
            replaceCurrentAction();
            return true;
        }

        return false;
    }

    /**
     * 当前活体动作是否通过
     */
    public boolean isCurrentActionPassed() {
        boolean isPassed = false;

        // An action without an entry, such as one just removed by replaceCurrentAction, counts as
        // not passed.
        if (actionResults.containsKey(currentType)) {
            isPassed = actionResults.get(currentType);
        }

        if (isPassed) {
            courseStartTime = 0;
        }

        return isPassed;
    }

    /**
     * 是否全部通过
     */
    public boolean isAllActionsPassed() {
        boolean isPassed = true;
        // Fails on the first false entry; an empty map counts as all passed.
        for (Map.Entry<LivenessTypeEnum, Boolean> entry : actionResults.entrySet()) {
            if (!entry.getValue()) {
                isPassed = false;
                entry.getKey().name();
                break;
            }
        }

        if (isPassed) {
            courseStartTime = 0;
        }
        return isPassed;
    }

    /**
     * 重置所有状态
     */
    public void reset() {
        // The index is reset before currentType is reloaded, so the session restarts at the first
        // action of the current, possibly replaced, list.
        currentIndex = 0;
        // 重置检测结果
        resetResults();
        if (actionTypes != null && currentIndex < actionTypes.size()) {
            currentType = actionTypes.get(currentIndex);
        }
        actionStartTime = 0;
        courseStartTime = 0;
        // Clearing leaves an empty but non-null pool, so replaceCurrentAction will not rebuild it
        // from selectedTypes.
        if (remainingTypes != null) {
            remainingTypes.clear();
        }
    }

    /**
     * 重置当前动作开始时间
     */
    public void resetActionStartTime() {
        // Lets the caller restart both timeout windows, e.g. after the face is lost.
        actionStartTime = 0;
    }

}
