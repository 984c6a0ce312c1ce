// Stand-in for the Baidu face SDK (com.baidu.idl.main.facesdk.model.BDFaceImageInstance): a camera frame.
package com.baidu.idl.main.facesdk.model;

public class BDFaceImageInstance {
}
