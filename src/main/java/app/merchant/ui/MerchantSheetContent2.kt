/*
 * Shows the merchant bottom sheet inside a column, passing the sheet state and view model through,
 * with a dismiss callback built by ActionLauncher from the given scope, the sheet state and mode
 * 2.
 */
package app.merchant.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import kotlinx.coroutines.CoroutineScope
import ui.sheet.MerchantSheet

@Composable
fun ColumnScope.MerchantSheetContent2(
    sheetState: ModalBottomSheetState,
    viewModel: MerchantManagerViewModel,
    scope: CoroutineScope
) {
    MerchantSheet(
        bottomSheetState = sheetState,
        viewModel = viewModel,
        onDismiss = ActionLauncher(scope, sheetState, 2),
    )
}
