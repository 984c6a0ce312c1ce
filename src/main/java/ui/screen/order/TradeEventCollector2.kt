/*
 * Routes UI events from a trade screen's event flow to Android side effects, acting as the
 * FlowCollector handed to collect. The private constructor stores sheetState loosely typed. The
 * public constructor that takes a TradeRootViewModel serves the buy and sell pending screens,
 * while the one that takes a ModalBottomSheetState always sets mode 2. handleEvent casts
 * sheetState and stateFlow back to the types the mode expects, so a constructor paired with the
 * wrong mode or state fails when a cast runs.
 */
package ui.screen.order

import android.content.Intent
import android.os.Build
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import app.events.types.AddMerchantSuccessEvent
import app.events.types.BiometricPromptEvent
import app.events.types.BuyOrderEvent
import app.events.types.ChatDisabledEvent
import app.events.types.ChatEnabledEvent
import app.events.types.FaceCheckEvent
import app.events.types.SaveRequestEvent
import app.events.types.SheetRoute
import app.events.types.UiEvent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.nav.PermissionRequester
import app.rules.AppPrefs
import app.state.BuyPendingUiState
import app.state.SellPendingUiState
import app.state.TransferOutUiState
import androidx.biometric.BiometricPrompt
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// mode 0 handles buy-pending events, mode 1 sell-pending events, any other value the bottom-sheet screen
class TradeEventCollector2 private constructor(
    private val stateFlow: State<*>,
    private val savedStateViewModel: SavedStateViewModel,
    private val sheetState: Any,
    private val scope: CoroutineScope,
    private val intentLauncher: PermissionRequester,
    private val fragmentActivity: FragmentActivity,
    private val permissionLauncher: PermissionRequester,
    private val navController: NavHostController,
    private val mode: Int
) : FlowCollector<UiEvent> {

    /**
     * The view model is stored as sheetState and cast back to TradeRootViewModel in modes 0 and 1.
     */
    constructor(
        stateFlow: State<*>,
        savedStateViewModel: SavedStateViewModel,
        tradeRootViewModel: TradeRootViewModel,
        scope: CoroutineScope,
        intentLauncher: PermissionRequester,
        fragmentActivity: FragmentActivity,
        permissionLauncher: PermissionRequester,
        navController: NavHostController,
        mode: Int
    ) : this(stateFlow, savedStateViewModel, tradeRootViewModel as Any, scope, intentLauncher, fragmentActivity, permissionLauncher, navController, mode)

    /**
     * Its parameter order differs from the primary constructor, so arguments must be matched by
     * name or position here.
     */
    constructor(
        intentLauncher: PermissionRequester,
        scope: CoroutineScope,
        permissionLauncher: PermissionRequester,
        fragmentActivity: FragmentActivity,
        sheetState: ModalBottomSheetState,
        stateFlow: State<*>,
        savedStateViewModel: SavedStateViewModel,
        navController: NavHostController
    ) : this(stateFlow, savedStateViewModel, sheetState, scope, intentLauncher, fragmentActivity, permissionLauncher, navController, 2)

    /**
     * Each event is handled before the next one is collected, and slow work is handed off to
     * coroutines on scope.
     */
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: UiEvent) {
        when (mode) {
            0 -> {
                // The pending buy request is written to saved state as JSON before the buy_pending
                // sheet route is sent.
                if (event == ChatDisabledEvent) {
                    val json = Gson().toJson((stateFlow.value as BuyPendingUiState).pendingBuyOrderRequest)
                    savedStateViewModel.saveValue("pending_buy_request", json)
                    (sheetState as TradeRootViewModel).sendAction(SheetRoute("buy_pending"))
                } else if (event == BuyOrderEvent) {
                    // Saving and navigating run in their own coroutine, so collection is not held
                    // up, and stateFlow is assumed to hold BuyPendingUiState.
                    scope.launch(block = SaveBuyCompletedCoroutine(stateFlow as State<BuyPendingUiState>, savedStateViewModel, navController, null) as suspend CoroutineScope.() -> Unit)
                } else if (event is AddMerchantSuccessEvent) {
                    // On API 30 and above, the security settings screen opens through
                    // intentLauncher. Below that, the event is dropped.
                    if (Build.VERSION.SDK_INT >= 30) {
                        intentLauncher.launch(Intent("android.settings.SECURITY_SETTINGS"))
                        return
                    }
                    return
                } else if (event is BiometricPromptEvent) {
                    // A prompt is built for each event from the event's target callback and shown
                    // with its payload.
                    BiometricPrompt(fragmentActivity, event.target).authenticate(event.payload)
                } else if (event == ChatEnabledEvent) {
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            1 -> {
                // Same flow as mode 0, but using the sell state, the pending_sell_request key and
                // the sell_pending route.
                if (event == ChatDisabledEvent) {
                    val json = Gson().toJson((stateFlow.value as SellPendingUiState).pendingSellOrderRequest)
                    savedStateViewModel.saveValue("pending_sell_request", json)
                    (sheetState as TradeRootViewModel).sendAction(SheetRoute("sell_pending"))
                } else if (event == BuyOrderEvent) {
                    // Here BuyOrderEvent triggers the sell completion save, with stateFlow assumed
                    // to hold SellPendingUiState.
                    scope.launch(block = SaveSellCompletedCoroutine(stateFlow as State<SellPendingUiState>, savedStateViewModel, navController, null) as suspend CoroutineScope.() -> Unit)
                } else if (event is AddMerchantSuccessEvent) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        intentLauncher.launch(Intent("android.settings.SECURITY_SETTINGS"))
                        return
                    }
                    return
                } else if (event is BiometricPromptEvent) {
                    BiometricPrompt(fragmentActivity, event.target).authenticate(event.payload)
                } else if (event == ChatEnabledEvent) {
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            else -> {
                // FaceCheckEvent always returns early. With the is_face_perception preference set
                // (default false), camera permission is requested; otherwise the bottom sheet is
                // shown.
                if (event == FaceCheckEvent) {
                    if (AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)) {
                        intentLauncher.launch("android.permission.CAMERA")
                        return
                    } else {
                        scope.launch { BottomSheetShowLambda(sheetState as ModalBottomSheetState).invoke(this) }
                        return
                    }
                }
                if (event == ChatDisabledEvent) {
                    // Showing the sheet suspends, so it runs in a coroutine on scope.
                    scope.launch { ShowSheetEffectAlt(sheetState as ModalBottomSheetState) }
                } else if (event == SaveRequestEvent) {
                    // Transfer-out state is saved and navigation done in a coroutine, with
                    // stateFlow assumed to hold TransferOutUiState.
                    scope.launch(block = SaveTransferOutCoroutine(stateFlow as State<TransferOutUiState>, savedStateViewModel, navController, null) as suspend CoroutineScope.() -> Unit)
                } else if (event is AddMerchantSuccessEvent) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Unlike modes 0 and 1, this mode opens security settings through
                        // permissionLauncher.
                        permissionLauncher.launch(Intent("android.settings.SECURITY_SETTINGS"))
                        return
                    }
                    return
                } else if (event is BiometricPromptEvent) {
                    BiometricPrompt(fragmentActivity, event.target).authenticate(event.payload)
                }
            }
        }
    }
}
