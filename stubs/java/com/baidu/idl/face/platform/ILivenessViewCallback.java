// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.platform.ILivenessViewCallback).
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ActionLiveInfo;

public interface ILivenessViewCallback {
    void setActionInfo(ActionLiveInfo info);
}
