package app.member

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.RealVerifiedSubmit2
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.request.RegisterRequest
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
import stubs.backend.StubBackend

/** Real-name step three: the verify token comes from the backend stand-in, the face SDK stand-in refuses the placeholder licence. */
@RunWith(RobolectricTestRunner::class)
class RealVerifiedFaceTest {
    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppPrefs.init(context)
        backend = StubBackend().start()
        backend.installTrustStore()
        AppPrefs.putString("speed_domain", backend.domain())
        AppPrefs.putString("token", "")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun refusedFaceCheckShowsTheFailureAndSubmitsNothing() = runBlocking {
        val repository = AccountRepository()
        repository.queryRecords("face@example.test", true)
        repository.register(RegisterRequest("face", "face@example.test", "secret1", "123456", backend.lastEmailCode("face@example.test")))
        val login = repository.loginWithPassword("face@example.test", "secret1").data as LoginInfoModel
        AppPrefs.putString("token", login.tokenHead + login.token)
        AppPrefs.putInt("user_id", login.userId)

        val model = RealVerifiedViewModel()
        model.updateState(model.stateFlow.value.copy(step = 2, holdingUrl = "holding.jpg"))
        RealVerifiedSubmit2(model, context, null).invoke(this as CoroutineScope)

        val state = model.stateFlow.value
        assertFalse(state.error.toString(), state.error.isShow)
        assertTrue(state.faceDetectError.isShow)
        assertFalse(state.isLoading)
    }
}
