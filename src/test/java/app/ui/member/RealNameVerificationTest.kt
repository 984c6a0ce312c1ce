package app.ui.member

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.nav.NavGraphLambda
import app.rules.AppPrefs
import app.safety.loadSafetyData
import app.safety.safetyEvents
import app.state.RealVerifiedReviewUiState
import app.state.RealVerifiedUiState
import app.support.StubSessionTest
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.viewmodel.RealVerifiedReviewViewModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Real-name verification through its steps up to the face check, and the review status the safety page opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealNameVerificationTest : StubSessionTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = stub.pointApp()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun photo(): Uri = Uri.fromFile(File.createTempFile("idphoto", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2)) })

    /** the signed-in user as the backend holds them */
    private fun serverUser(): JsonObject = stub.call("api/user/getInfo", AppPrefs.getString("token", ""), JsonObject())["data"].asJsonObject

    @Test
    fun stepsUpToTheFaceCheckThatTheLicenceGateRefuses() {
        stub.signIn("realname@example.test", password = "pass1234")
        val vm = RealVerifiedViewModel()
        val state = object : State<RealVerifiedUiState> { override val value get() = vm.stateFlow.value }

        // step one: name, identity number, birthday, phone and the texted code
        VerifiedInputHandler(vm, state, 1)("Real Name")
        VerifiedInputHandler(vm, state, 2)("A1234567")
        VerifiedInputHandler(vm, state, 0)(0L)
        VerifiedInputHandler(vm, state, 3)("13800138001")
        assertFalse(vm.stateFlow.value.step1Next)
        RealVerifiedActions(0, vm)()
        idleUntil { vm.stateFlow.value.verifySuccess }
        VerifiedInputHandler(vm, state, 4)(stub.backend.lastPhoneCode("13800138001"))
        assertTrue(vm.stateFlow.value.step1Next)
        RealVerifiedActions(1, vm)()
        idleUntil { vm.stateFlow.value.step == 1 }
        assertEquals(1, vm.stateFlow.value.step)

        // step two: certificate type and both sides of it; step three: the photo holding it
        VerifiedInitEffect(vm)
        VerifiedInputHandler(vm, state, 5)(vm.stateFlow.value.certifiedTypeList.first()!!)
        vm.uploadImage(context, photo(), 0)
        vm.uploadImage(context, photo(), 1)
        idleUntil { vm.stateFlow.value.step2Next }
        RealVerifiedStateUpdater(vm, state, 8)()
        vm.uploadImage(context, photo(), 2)
        idleUntil { vm.stateFlow.value.canSubmit }
        assertEquals(2, vm.stateFlow.value.step)

        // the submit button asks for the camera; granted, the face check starts and the face SDK stand-in's licence gate
        // refuses it: the failure shows and nothing is submitted
        NavGraphLambda(vm, context, state, 10)(true)
        idleUntil { vm.stateFlow.value.faceDetectError.isShow }
        assertTrue(vm.stateFlow.value.faceDetectError.isShow)
        val info = serverUser()
        assertEquals(0, info["authenticationStatus"].asInt)
        assertEquals("13800138001", info["phone"].asString) // bound by the step-one code
    }

    @Test
    fun safetyRowOpensTheReviewWithTheServersStatus() {
        val user = stub.signIn("review@example.test", password = "pass1234")
        val token = user.tokenHead + user.token
        // a submission the server holds for review (the app submits it once the face check passes)
        assertEquals(200, stub.call("api/user/verifiedData", token, JsonObject().apply {
            addProperty("realName", "Under Review")
            addProperty("identificationCode", "B7654321")
        })["code"].asInt)

        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "safety") {
                listOf("safety", "real_verify_review", "real_verified_completed").forEach { composable(it) {} }
            }
        }
        val saved = SavedStateViewModel(SavedStateHandle())
        val safety = SafetyViewModel()
        safety.viewModelScope.launch { safetyEvents(safety, context, safety.stateFlow.value, nav, saved) }
        runBlocking { loadSafetyData(safety) }
        safety.setVerifyTag("", false)
        idleUntil { nav.currentDestination?.route == "real_verify_review" }
        assertEquals("real_verify_review", nav.currentDestination?.route)

        val review = RealVerifiedReviewViewModel()
        val reviewState = object : State<RealVerifiedReviewUiState> { override val value get() = review.stateFlow.value }
        RealVerifiedReviewLoader(saved, review, reviewState, null).invokeSuspend(Unit)
        assertEquals(1, review.stateFlow.value.userInfo.authenticationStatus)
        assertEquals("Under Review", review.stateFlow.value.userInfo.realName)

        // passed: the same row now opens the completed page
        stub.api().reviewRealName(user.userId, true)
        nav.popBackStack()
        runBlocking { loadSafetyData(safety) }
        safety.setVerifyTag("", false)
        idleUntil { nav.currentDestination?.route == "real_verified_completed" }
        assertEquals("real_verified_completed", nav.currentDestination?.route)
    }
}
