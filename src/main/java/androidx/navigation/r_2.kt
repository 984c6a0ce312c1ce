package androidx.navigation

import android.content.Context
import app.callback.FaceCallbackAdapter
import com.baidu.idl.face.api.manager.FaceServiceManager

/** Merged helper of the view models: starts the face verification of a verify token through the face SDK. */
class r_2 {

    fun h(context: Context, verifyToken: String, callback: (Any?) -> Any?) =
        Companion.h(context, verifyToken, callback)

    companion object {
        fun h(context: Context, verifyToken: String, callback: (Any?) -> Any?) {
            FaceServiceManager.getInstance().startFaceRecognize(context, verifyToken, FaceCallbackAdapter(callback))
        }
    }
}
