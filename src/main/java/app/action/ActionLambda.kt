/*
 * Wraps one no-argument UI callback whose behaviour is chosen by kind, with the four captured
 * references cast to a different type in each branch. Invoking it runs perform, which does one of
 * several things: hands a registry-built result to success or failure callbacks, sends a chat
 * message and resets the input, routes a user to verification or review by authentication status,
 * animates a QR view or requests storage permission, or closes a menu and applies a string.
 * Callers must pass objects whose runtime types match the chosen kind. Every cast is checked only
 * when its branch runs, and a mismatch throws ClassCastException.
 */
package app.action

import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.f0_2
import app.actions.NavigationHelper
import app.chat.ChatInputEditText
import app.di.LoadError
import app.nav.PermissionRequester
import app.result.ActivityResultHelper
import app.state.MainUiState
import app.state.ProfileUiState
import app.state.SafetyUiState
import app.state.SpotGoodsUiState
import app.ui.member.NavigateOptionsBuilder
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

/** 按 kind 分派的无参回调，捕获四个对象 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val state: Any?,
    val navigator: Any?,
    val owner: Any?
) : Function0<Any> {
    /**
     * perform returns Unit, so callers going through the Function0 interface always receive Unit
     * rather than a meaningful value.
     */
    override fun invoke(): Any = perform()

    fun perform() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                // mapCatching turns any exception thrown while building the holder into a failed
                // Result instead of letting it propagate, and an already failed registry result
                // passes through untouched.
                val lazyState = target as LazyState
                // 注册结果成功时按版本组装 ResultHolder，失败则原样传递
                val holderResult = lazyState.registryResult.value.mapCatching { serviceRegistry ->
                    val contentLevel = owner as ContentLevel
                    // The holder takes the version-specific build first, then the primary,
                    // secondary and extra values, in that order.
                    val sb = serviceRegistry.bundle
                    ResultHolder(
                        sb.forVersion(contentLevel).build(),
                        sb.primary.value.value,
                        sb.secondary.value.value,
                        sb.extra.value.value
                    )
                }
                val content = ActivityResultHelper.toResult(holderResult)
                // A null error means success, so getOrNull goes to the success callback held in
                // state; otherwise the failure callback held in navigator receives LoadError.
                val error = content.exceptionOrNull()
                if (error == null) {
                    val onSuccess = state as (Any?) -> Any?
                    onSuccess.invoke(content.getOrNull())
                } else {
                    val onFailure = navigator as (Any?) -> Any?
                    onFailure.invoke(LoadError)
                    kotlin.jvm.internal.m.z(error)
                }
            }
            1 -> { // 聊天发送
                val chatViewModel = target as ChatViewModel
                val messageText = state as MutableState<String>
                // The message is sent before the text is cleared; clearing first would send an
                // empty string.
                chatViewModel.sendMessage(messageText.value)
                val isKeyboardVisible = navigator as MutableState<Boolean>
                // The keyboard flag is lowered and the text emptied before focus leaves the input
                // field.
                isKeyboardVisible.value = false
                messageText.value = ""
                val chatInputEditText = owner as ChatInputEditText
                chatInputEditText.clearFocus()
            }
            2 -> {
                val mainViewModel = target as MainViewModel
                val latestMainUiState = state as State<MainUiState>
                // The bulletin is hidden before routing, and the same State is then read for the
                // user's status.
                mainViewModel.updateState(latestMainUiState.value.copy(showLoginBulletin = false))
                // Status 0 goes straight to "real_verified"; any other value first stores the user
                // info as Gson JSON under "real_verify_review" and only then navigates to that
                // route.
                if (latestMainUiState.value.userInfo.authenticationStatus == 0) {
                    NavigationHelper.navigateTo(navigator as f0_2, 16, "real_verified")
                } else {
                    val userInfoJson = Gson().toJson(latestMainUiState.value.userInfo)
                    val savedStateViewModel = owner as SavedStateViewModel
                    savedStateViewModel.saveValue("real_verify_review", userInfoJson)
                    NavigationHelper.navigateTo(navigator as f0_2, 17, "real_verify_review")
                }
            }
            3 -> {
                val profileViewModel = target as ProfileViewModel
                val latestProfileUiState = state as State<ProfileUiState>
                // copy() with no arguments passes an equal copy, so this branch changes no field
                // before routing.
                profileViewModel.updateState(latestProfileUiState.value.copy())
                if (latestProfileUiState.value.userInfo.authenticationStatus == 0) {
                    NavigationHelper.navigateTo(navigator as f0_2, 26, "real_verified")
                } else {
                    val userInfoJson = Gson().toJson(latestProfileUiState.value.userInfo)
                    val savedStateViewModel = owner as SavedStateViewModel
                    savedStateViewModel.saveValue("real_verify_review", userInfoJson)
                    NavigationHelper.navigateTo(navigator as f0_2, 27, "real_verify_review")
                }
            }
            4 -> {
                // Android 13 起无需存储权限，低版本先申请写权限
                if (Build.VERSION.SDK_INT >= 33) {
                    // The dp values are scaled by density; at density 2.0, 80.dp gives 160f and
                    // 388.dp gives 776f, truncated to the Int 776.
                    val density = target as Density
                    val view = navigator as View
                    QrcodeViewModel.animateQrcodeOut(
                        owner as QrcodeViewModel, view,
                        with(density) { 80.dp.toPx() },
                        view.width,
                        with(density) { 388.dp.toPx() }.toInt()
                    )
                } else {
                    // Only below API 33 does this branch use state, and it skips the animation
                    // entirely.
                    val permissionRequester = state as PermissionRequester
                    permissionRequester.request("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
            5 -> {
                val safetyViewModel = target as SafetyViewModel
                val latestSafetyUiState = state as State<SafetyUiState>
                // Biometric login is switched off before the same status-based routing as the
                // earlier branches.
                safetyViewModel.updateState(latestSafetyUiState.value.copy(isBiometricLogin = false))
                if (latestSafetyUiState.value.userInfo.authenticationStatus == 0) {
                    val navController = navigator as f0_2
                    // This branch navigates directly on the controller with option values 10 and
                    // 11, rather than through NavigationHelper.
                    navController.n("real_verified", NavigateOptionsBuilder(navController, 10))
                } else {
                    val userInfoJson = Gson().toJson(latestSafetyUiState.value.userInfo)
                    val savedStateViewModel = owner as SavedStateViewModel
                    savedStateViewModel.saveValue("real_verify_review", userInfoJson)
                    val navController = navigator as f0_2
                    navController.n("real_verify_review", NavigateOptionsBuilder(navController, 11))
                }
            }
            6 -> {
                val spotGoodsViewModel = target as SpotGoodsViewModel
                val latestSpotGoodsUiState = state as State<SpotGoodsUiState>
                // This follows the same pattern as the previous branch, with an unchanged copy and
                // option values 12 and 13.
                spotGoodsViewModel.updateState(latestSpotGoodsUiState.value.copy())
                if (latestSpotGoodsUiState.value.userInfo.authenticationStatus == 0) {
                    val navController = navigator as f0_2
                    navController.n("real_verified", NavigateOptionsBuilder(navController, 12))
                } else {
                    val userInfoJson = Gson().toJson(latestSpotGoodsUiState.value.userInfo)
                    val savedStateViewModel = owner as SavedStateViewModel
                    savedStateViewModel.saveValue("real_verify_review", userInfoJson)
                    val navController = navigator as f0_2
                    navController.n("real_verify_review", NavigateOptionsBuilder(navController, 13))
                }
            }
            else -> {
                // Any kind outside 0–6, including negative values, lands here. The menu is closed
                // before the cast of target, so a non-String target still leaves the menu hidden.
                val menuShow = navigator as MutableState<Boolean>
                menuShow.value = false
                val apiAddress = owner as MutableState<String>
                apiAddress.value = target as String
                // The same string is stored into owner first and then passed to the callback held
                // in state.
                val changeLanguage = state as (Any?) -> Any?
                changeLanguage.invoke(target)
            }
        }
    }
}
