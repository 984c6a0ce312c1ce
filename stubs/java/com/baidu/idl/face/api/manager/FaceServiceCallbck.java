// Stand-in for the Baidu face-liveness SDK (com.baidu.idl.face.api.manager.FaceServiceCallbck):
// the result of a liveness/recognition run; resultMap carries "resultJson" with a "success" flag.
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map params);

    void onCancel();
}
