package app.member

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.copy
import app.support.StubSession
import app.viewmodel.tasks.RealVerifiedSubmit2
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Real-name step three: the verify token comes from the backend stand-in, the face SDK stand-in refuses the placeholder licence. */
@RunWith(RobolectricTestRunner::class)
class RealVerifiedFaceTest {
    private lateinit var stub: StubSession
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        stub = StubSession()
        stub.pointApp()
        AppPrefs.putString("token", "")
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun refusedFaceCheckShowsTheFailureAndSubmitsNothing() = runBlocking {
        stub.signIn("face@example.test", "face")

        val model = RealVerifiedViewModel()
        model.updateState(model.stateFlow.value.copy(step = 2, holdingUrl = "holding.jpg"))
        RealVerifiedSubmit2(model, context, null).invoke(this as CoroutineScope)

        val state = model.stateFlow.value
        assertFalse(state.error.toString(), state.error.isShow)
        assertTrue(state.faceDetectError.isShow)
        assertFalse(state.isLoading)
    }
}
