/*
 * Draws the transfer-out form and routes every edit and button press back to TransferOutViewModel.
 * Each field reads its value from uiState.value and writes changes through viewModel.updateState
 * with a copy of the current state that has one field replaced. The state's type decides how much
 * is editable: only when it equals 1 can the amount and account change, and only then do the payee
 * shortcuts and the trial-calculation button appear. Fee and deducted totals are shown from state
 * and never written here; the Next button is enabled by canNext.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavController
import app.rules.clickableSingle
import app.nav.PermissionRequester
import app.search.CommonNoBgPopInfoRow
import app.search.CommonRowV2
import app.search.CustomInputView
import app.search.baseV2TitleBar
import app.search.CustomInputView.basicInputV2
import app.search.CurrencyV2View
import app.search.CustomButtons.gradientButton
import app.search.CustomButtons.outlineButton
import app.state.TransferOutUiState
import theme.AppColors
import theme.AppTypography
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import com.qiyi.hiwallet.R

/**
 * Renders the whole screen from uiState; navController handles back and payee-selection
 * navigation, savedStateViewModel passes the chosen currency to that destination, and scanHandler
 * is asked for camera permission when scanning.
 */
@Composable
fun TransferOutContent(
    uiState: State<TransferOutUiState>,
    navController: NavController,
    viewModel: TransferOutViewModel,
    focusManager: FocusManager,
    savedStateViewModel: SavedStateViewModel,
    scanHandler: PermissionRequester
) {
    // Bottom padding of 24dp keeps the Next button clear of the screen edge; the horizontal 16dp
    // insets every child row and card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // TitleBar
        baseV2TitleBar(
            stringResource(R.string.main_tab_transfer_out),
            leftBtn = { navController.popBackStack() }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 币种选择
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The state's currency list is cast to CurrencyModel before display; picking one
            // stores its code as currencyType, which later feeds the payee-selection handoff.
            CurrencyV2View(
                list = uiState.value.currencyList as List<com.py.hquc.hiwallet.model.CurrencyModel>,
                selectedTag = uiState.value.currencyType,
                onSelect = { viewModel.updateState(uiState.value.copy(currencyType = it.code)) }
            )
        }

        // The inner Column below uses weight(1f), so it takes the height left after the title bar,
        // the currency row and these spacers.
        Spacer(modifier = Modifier.height(8.dp))

        // TransferOut + Input
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val transferOutText = stringResource(id = R.string.transfer_out)
            val currencyType = uiState.value.currencyType
            val currencyIcon = when (uiState.value.currencyType) {
                1 -> R.drawable.ic_cnyt2
                2 -> R.drawable.ic_usdt2
                else -> 0
            }
            val inputHint = stringResource(R.string.input_amount_hint)
            val transferType = uiState.value.type
            // The range note is only fetched when type is 1; for any other type an empty symbol is
            // passed to the amount field.
            val rangeText = if (transferType == 1) stringResource(R.string.transfer_out_range) else ""

            // The amount field receives no enabled flag, so this guard in onValueChange is what
            // blocks edits: input is dropped and the field keeps showing amountText from state.
            val enabled = transferType == 1

            // 标题, 币种代码,图标,提示词,输入框文字
            CustomInputView.basicWithSymbolInput(
                title = transferOutText,
                hint = inputHint,
                symbol = rangeText,
                value = uiState.value.amountText,
                onValueChange = { if (enabled) viewModel.updateState(uiState.value.copy(amountText = it)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.clearFocus()
                    }
                )
            )

            // White rounded card that groups the payee header row, a divider and the account
            // input.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(9.dp))
            ) {
                // SpaceBetween pushes the payee label to the left and the shortcut links to the
                // right within the 48dp row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.transfer_payee),
                        color = AppColors.textTitle,
                        style = AppTypography.typography.h3
                    )

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The shortcuts are left out entirely rather than disabled when type is
                        // not 1, leaving the header with just its label.
                        if (uiState.value.type == 1) {
                            Box(
                                modifier = Modifier
                                    .clickableSingle(onClick = { savedStateViewModel.saveValue("common_used_select", uiState.value.currencyType.toString()); navController.navigate("common_used_select") })
                            ) {
                                Text(
                                    text = stringResource(R.string.common_opposite),
                                    color = AppColors.primary,
                                    style = AppTypography.typography.body2
                                )
                            }

                            // Plain text separator between the two shortcut links; it has no click
                            // handler.
                            Text(
                                text = "|",
                                color = AppColors.separator,
                                style = AppTypography.typography.body2
                            )

                            Row(
                                modifier = Modifier.clickableSingle(onClick = { scanHandler.launch(android.Manifest.permission.CAMERA) }),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.scan_label),
                                    color = AppColors.primary,
                                    style = AppTypography.typography.body2
                                )
                                Image(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_fullscreen),
                                    contentDescription = "ic_fullscreen",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                    }
                }
                // One-pixel-thick line at 1dp that separates the payee header from the account
                // input in the card.
                Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )

                // Unlike the amount field, the account input is both disabled through enabled and
                // guarded in onValueChange, each using type == 1, so edits are refused at both
                // points when type differs.
                basicInputV2(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    titleBrainStr = stringResource(R.string.hiwallet_account),
                    hintText = stringResource(R.string.input_hiwallet_account_hint),
                    value = uiState.value.tradeAccount,
                    onValueChange = { if (uiState.value.type == 1) viewModel.updateState(uiState.value.copy(tradeAccount = it)) },
                    enabled = uiState.value.type == 1,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            focusManager.clearFocus()
                        }
                    )
                )
            }

            // 手续费 + 扣除金额
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.divider, RoundedCornerShape(9.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The fee text comes straight from state and is shown with a placeholder when not
                // yet filled; the info icon opens a popup offset by IntOffset(-20, -200), that is
                // 20 pixels left and 200 pixels up from its default position.
                CommonNoBgPopInfoRow(
                    label = stringResource(R.string.fee_label),
                    value = uiState.value.feeText,
                    infoIconRes = R.drawable.ic_notice,
                    popupText = stringResource(R.string.transfer_fee_pop_info_hint),
                    popupOffset = IntOffset(-20, -200),
                    placeholderText = stringResource(R.string.auto_calculation_hint),
                )

                // The deducted amount is read-only here, shown from totalAmountText with the same
                // placeholder as the fee.
                CommonRowV2(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.deduct_amount_label),
                    value = uiState.value.totalAmountText,
                    placeholderText = stringResource(R.string.auto_calculation_hint),
                )

                // 仅 type == 1 显示试算按钮
                if (uiState.value.type == 1) {
                    // Trial calculation calls submitTransfer(false), while the Next button calls
                    // submitTransfer(true); the flag is the only difference between the two
                    // requests made from this screen.
                    outlineButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        borderColor = AppColors.primary,
                        text = stringResource(R.string.trial_calculation),
                        textColor = AppColors.primary,
                        onClick = { viewModel.submitTransfer(false) }
                    )

                }
            }

            // A Spacer with padding(8.dp) measures 16dp, and the surrounding spacedBy(8.dp) adds
            // 8dp on each side, so the fee card and the Next button end up 8 + 16 + 8 = 32dp
            // apart. The Next button below it is enabled only while canNext is true and uses a
            // horizontal gradient from primaryGradientStart to primaryGradientEnd.
            Spacer(modifier = Modifier.padding(8.dp))

            // 下一步
            gradientButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                text = stringResource(R.string.next),
                enabled = uiState.value.canNext,
                brush = androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(AppColors.primaryGradientStart, AppColors.primaryGradientEnd)),
                onClick = { viewModel.submitTransfer(true) }
            )
        }
    }
}
