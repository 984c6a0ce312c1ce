/*
 * Turns UI events from the add-merchant flow into side effects: a biometric prompt, showing the
 * sheet, saving and opening the order, or opening security settings. emit forwards each value to
 * handleResult, which runs on the collecting coroutine. A branch that suspends therefore delays
 * the next event until it finishes.
 */
package app.merchant.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.biometric.BiometricPrompt
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.nav.PermissionRequester
import app.events.types.AddMerchantSuccessEvent
import app.events.types.BiometricPromptEvent
import app.events.types.ChatDisabledEvent
import event.SaveMerchantOrderEvent
import app.events.types.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderSheetCollector(
    private val intentLauncher: PermissionRequester,
    private val sheetState: ModalBottomSheetState,
    private val fragmentActivity: FragmentActivity,
    private val navController: NavController,
    private val savedState: SavedStateViewModel,
    private val scope: CoroutineScope
) : kotlinx.coroutines.flow.FlowCollector<UiEvent> {
    
    override suspend fun emit(value: UiEvent) {
        handleResult(value)
    }
    
    suspend fun handleResult(event: UiEvent) {
        when (event) {
            is BiometricPromptEvent -> BiometricPrompt(fragmentActivity, event.prompt).authenticate(event.info)
            ChatDisabledEvent -> {
                // Showing the sheet is launched in scope rather than awaited. The collector moves
                // on without waiting for the sheet animation.
                scope.launch { ShowBottomSheet(sheetState) }
            }
            is SaveMerchantOrderEvent -> {
                // Hiding is awaited, so the sheet is fully closed before the order is saved and
                // the screen changes.
                sheetState.hide()
                // The order is serialized with Gson and stored under the key merchant_order before
                // navigation to the merchant_order route.
                val orderJson = Gson().toJson(event.order)
                savedState.saveValue("merchant_order", orderJson)
                navController.navigate("merchant_order") {
                    // Popping add_merchant inclusively means Back from the order screen does not
                    // return to the form. Single top means a repeated event does not stack a
                    // second order screen.
                    popUpTo("add_merchant") { inclusive = true }
                    launchSingleTop = true
                }
            }
            is AddMerchantSuccessEvent -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only Android 11 (API level R) and later open the security settings screen. On
                // older versions this event does nothing.
                val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                intentLauncher.launch(intent)
            }
            else -> {
            }
        }
    }
}
