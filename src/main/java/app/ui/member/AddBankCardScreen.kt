/*
 * Renders the add-bank-card form as a composable that reads everything from the view model's state
 * flow and sends every edit back through the model. The collected State holder is passed to the
 * field updaters, the action lambdas and the overlay content. Each input shows a value from
 * state.request and reports changes through an updater built from the model, that holder and its
 * own integer code. Submitting calls probeChain(model) only while state.canSubmit is true. The
 * outcome shows up as flags on the state (addBankCardSuccess, error.isShow, confirmBankWarning),
 * and each flag turns on its own dialog over the form.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.state.copy
import app.device.keyboardActions
import app.rules.ConfirmDialog
import app.rules.ErrorDialog
import app.rules.MessageDialog
import app.rules.clickableSingle
import app.search.baseV3TitleBar
import app.search.basicInput
import app.search.basicV2Switch
import app.support.ErrorMessages
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.qiyi.hiwallet.R

/**
 * The model defaults to viewModel(), so unless a caller passes one, it is scoped to the nearest
 * ViewModelStoreOwner and survives recomposition and configuration changes.
 */
@Composable
fun AddBankCardScreen(
    rootController: NavHostController,
    model: AddBankCardViewModel = viewModel()
) {
    val context = LocalContext.current
    val manager = LocalFocusManager.current
    // The State object itself is kept alongside the delegated value because the helpers below take
    // the holder. That lets them read the value current when they run instead of the snapshot this
    // composition captured.
    val uiState = model.uiState.collectAsState()
    val state by uiState

    // Keyed on Unit, the init effect runs once when the screen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) { AddBankCardInitEffect(model) }

    // These options are shared by the account-name and remark fields, which both end input with
    // the Done key.
    val imeDone = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)

    // The outer Box stacks its children, so the dialogs declared after the Column are drawn above
    // the whole form.
    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        Column(Modifier.fillMaxSize().padding(top = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(start = 16.dp, end = 16.dp),
                title = stringResource(R.string.add_bank_card_label),
                titleColor = AppColors.titleText,
                bgColor = Color.White,
                rightIcon = R.drawable.ic_arrow_back2,
                onClick = { rootController.popBackStack() }
            )
            Spacer(Modifier.size(16.dp))

            // weight(1f) gives this area all the height left under the title bar and spacer, which
            // the bottom-aligned submit button depends on.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 24.dp), verticalArrangement = Arrangement.Top) {
                        // The account name becomes read-only whenever state.userInfo.type equals
                        // 2; any other value leaves it editable.
                        basicInput(
                            label = stringResource(R.string.bank_account_name),
                            hint = stringResource(R.string.bank_real_name_hint),
                            value = state.request.accountName,
                            onUpdate = AddBankCardFieldUpdater(model, uiState, 2),
                            readOnly = state.userInfo.type == 2,
                            keyboardOptions = imeDone,
                            keyboardActions = keyboardActions(manager, 2)
                        )
                        Spacer(Modifier.size(8.dp))

                        // The bank name field has two updaters, codes 3 and 4, for typing and for
                        // done. Its keyboard Done action does not move focus; it passes the
                        // current state and focus manager to userCheckSimilarBankName.
                        basicInput(
                            label = stringResource(R.string.bank_name_title),
                            hint = stringResource(R.string.bank_name_hint),
                            value = state.request.bankName,
                            onUpdate = AddBankCardFieldUpdater(model, uiState, 3),
                            onDone = AddBankCardFieldUpdater(model, uiState, 4),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions { model.userCheckSimilarBankName(state, manager) }
                        )
                        Spacer(Modifier.size(8.dp))

                        // Branch and account fields use ImeAction.Next with an explicit
                        // moveFocus(Down), so the keyboard walks the form from top to bottom.
                        basicInput(
                            label = stringResource(R.string.bank_branch_name_title),
                            hint = stringResource(R.string.bank_branch_hint),
                            value = state.request.bankBranch,
                            onUpdate = AddBankCardFieldUpdater(model, uiState, 5),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions { manager.moveFocus(FocusDirection.Down) }
                        )
                        Spacer(Modifier.size(8.dp))

                        basicInput(
                            label = stringResource(R.string.bank_card_account),
                            hint = stringResource(R.string.bank_account_hint),
                            value = state.request.bankAccount,
                            onUpdate = AddBankCardFieldUpdater(model, uiState, 6),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions { manager.moveFocus(FocusDirection.Down) }
                        )
                        Spacer(Modifier.size(8.dp))

                        // The remark field uses updater code 0 and keyboardActions(manager, 1),
                        // while the account-name field uses 2 for both; the integer is all that
                        // sets the two apart.
                        basicInput(
                            label = stringResource(R.string.bank_card_mark),
                            hint = stringResource(R.string.bank_card_mark_hint),
                            value = state.request.remark,
                            onUpdate = AddBankCardFieldUpdater(model, uiState, 0),
                            keyboardOptions = imeDone,
                            keyboardActions = keyboardActions(manager, 1)
                        )

                        Spacer(Modifier.size(8.dp))
                        // The default-card row pairs a label with a switch that is enabled only
                        // while state.canSwitch is true, and whose checked state mirrors
                        // state.request.preset.
                        Row(
                            modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(9.dp)).background(Color.White).padding(horizontal = 16.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(text = stringResource(R.string.bank_set_default), color = AppColors.primaryText, style = AppTypography.typography.h3)
                            basicV2Switch(enabled = state.canSwitch, isChecked = state.request.preset, onCheckedChange = AddBankCardFieldUpdater(model, uiState, 1))
                        }

                        // This weighted spacer takes up the free height in the column, pushing the
                        // submit button to the bottom edge however many fields are filled.
                        Spacer(Modifier.weight(1f))
                        // Colour and clickability both come from state.canSubmit, so a
                        // disabled-looking button never fires probeChain.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(9.dp))
                                .background(if (state.canSubmit) AppColors.accent else AppColors.disabled)
                                .clickableSingle(state.canSubmit) { probeChain(model) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = stringResource(R.string.btn_submit), color = Color.White, style = AppTypography.typography.button)
                        }
                    }

                    // The overlay card is declared after the form Column in the same Box, so it
                    // draws over the fields. It is pinned top-end, 144dp down, and capped at 300dp
                    // tall.
                    if (state.showSpinner)
                        Card(Modifier.padding(top = 144.dp, end = 16.dp).width(200.dp).heightIn(max = 300.dp).align(Alignment.TopEnd),
                            shape = RoundedCornerShape(9.dp), backgroundColor = Color.White) { AddBankCardContent(uiState, model) }
                }
            }
        }

        // Confirming first writes a copy of the state with addBankCardSuccess cleared and then
        // pops the back stack. The flag is reset in the model, so the dialog will not show again
        // if this state is collected later.
        if (state.addBankCardSuccess) {
            MessageDialog(
                stringResource(R.string.add_bank_card_completed),
                stringResource(R.string.confirm),
                false,
                { model.updateState(state.copy(addBankCardSuccess = false)); rootController.popBackStack() }
            )
        }
        // The error text is resolved from both error.code and error.msg through ErrorMessages with
        // the local context; dismissal is handled by action code 0.
        if (state.error.isShow) {
            ErrorDialog(
                ErrorMessages.resolveMessage(context, state.error.code, state.error.msg),
                stringResource(R.string.confirm),
                onConfirm = AddBankCardActionsLambda(model, uiState, 0)
            )
        }
        // The bank-name warning shares the action builder with the error dialog, using code 1 for
        // confirm and code 2 for cancel.
        if (state.confirmBankWarning) {
            ConfirmDialog(
                stringResource(R.string.bank_name_confirm_hint),
                onConfirm = AddBankCardActionsLambda(model, uiState, 1),
                onCancel = AddBankCardActionsLambda(model, uiState, 2)
            )
        }
    }
}
