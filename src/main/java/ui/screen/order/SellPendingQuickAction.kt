/*
 * A mode-coded callback for the quick pending-sell screen that reads the current
 * SellPendingQuickUiState each time it runs. Mode 0 pushes an error with priority 1, whose message
 * is the no-cancel hint string. Any other mode stores a new PermissionSettingModel in the state
 * and then opens this app's page in the system settings.
 */
package ui.screen.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.qiyi.hiwallet.R
import app.state.SellPendingQuickUiState
import app.state.copy

internal class SellPendingQuickAction(
    private val sessionVm: SellPendingQuickViewModel,
    private val mode: Int,
    private val context: Context,
    private val pageUi: State<SellPendingQuickUiState>,
) : () -> Unit {
    /**
     * This convenience constructor fixes mode at 1, so the callback always takes the settings
     * branch.
     */
    constructor(sessionVm: SellPendingQuickViewModel, context: Context, pageUi: State<SellPendingQuickUiState>) :
        this(
            sessionVm = sessionVm,
            mode = 1,
            context = context,
            pageUi = pageUi,
        )

    override fun invoke() {
        when (mode) {
            // Calling format() with no arguments still runs the string through String.format, so
            // any % in the resource must be escaped as %%.
            0 ->
                sessionVm.updateState(
                    pageUi.value.copy(
                        error = ErrorModel(
                            isShow = true,
                            msg = context.getString(
                                R.string.pending_quick_no_cancel_hint,
                            ).format(),
                            priority = 1,
                        ),
                    ),
                )

            else -> {
                // Unlike the order screen, which sets a false flag, this state gets a fresh
                // PermissionSettingModel before the activity starts.
                sessionVm.updateState(
                    pageUi.value.copy(
                        showPermissionSetting = PermissionSettingModel(),
                    ),
                )
                // Open this app's page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Building the URI from this app's package name targets its own details page.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
}
