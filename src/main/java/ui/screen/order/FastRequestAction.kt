/*
 * Runs a quick buy or sell request when invoked as a no-argument callback. If the stored
 * preference flag is true, it only asks for camera permission through the given launcher.
 * Otherwise it builds a request from the current UI state, stores it as JSON in the saved-state
 * view model, then sends a sheet route to the trade root view model. A mode of 0 selects buy; any
 * other value selects sell.
 */
package ui.screen.order

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import app.rules.AppPrefs
import com.google.gson.Gson
import app.events.types.SheetRoute
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.state.BuyPendingQuickUiState
import app.state.SellPendingQuickUiState

internal class FastRequestAction(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val state: State<Any>,
    private val savedStateViewModel: SavedStateViewModel,
    private val tradeRootViewModel: TradeRootViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Defaults to false when the key was never written, so the camera branch runs only once
        // the flag has been stored as true.
        val isFacePerception = AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)
        if (isFacePerception) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            if (mode == 0) {
                // Throws ClassCastException unless the state holds a BuyPendingQuickUiState
                // whenever mode is 0; the sell branch likewise needs a SellPendingQuickUiState.
                val currentState = state.value as BuyPendingQuickUiState
                val request = BuyFastRequest(
                    currentState.selPayment,
                    currentState.flowUrls as List<String>,
                    0x01
                )
                val requestJson = Gson().toJson(request)
                // The JSON is saved before the route action is sent.
                savedStateViewModel.saveValue("buy_fast_request", requestJson)
                tradeRootViewModel.sendAction(SheetRoute("buy_fast"))
            } else {
                val currentState = state.value as SellPendingQuickUiState
                val request = SellFastRequest(
                    currentState.selPayment,
                    currentState.flowUrls as List<String>,
                    0x01
                )
                val requestJson = Gson().toJson(request)
                savedStateViewModel.saveValue("sell_fast_request", requestJson)
                tradeRootViewModel.sendAction(SheetRoute("sell_fast"))
            }
        }
    }
}
