package app.callback

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.wallet.WalletCallbackAdapter
import com.baidu.idl.face.api.manager.FaceServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The face SDK refuses the placeholder licence that MainActivity passes, and says so to the app's callbacks. */
@RunWith(RobolectricTestRunner::class)
class FaceLicenceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun placeholderLicenceIsRefusedAndLivenessFailsCleanly() {
        FaceServiceManager.getInstance().init(
            context, "YOUR_FACE_LICENSE_ID", "idl-license.face-android",
            "idl-key.face-android", WalletCallbackAdapter(6)
        )
        val logged = ShadowLog.getLogsForTag("hiWalletTag").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.startsWith("init callback resultCode = -1") && "YOUR_FACE_LICENSE_ID" in it })
        assertTrue(!FaceServiceManager.getInstance().isInitialized)

        val results = mutableListOf<Any?>()
        FaceServiceManager.getInstance().startFaceRecognize(context, "token", FaceCallbackAdapter { results.add(it) })
        assertEquals(listOf<Any?>(false), results)
    }
}
