/*
 * Renders the screen for editing one saved bank card, with read-only account, bank, branch and
 * number rows, an editable remark, a default-card switch, a submit button, and dialogs drawn over
 * it for success, delete confirmation and errors. Every value shown comes from the view model's
 * state flow. Every edit copies the current state and passes it to updateState, so the view model
 * holds the only copy. Two one-time effects start on first composition: one loads the card through
 * EditBankCardLoader, and the other pops the back stack whenever the view model emits an event.
 * Submit and delete confirmation both go through BankCardSubmitAction, told apart by an integer
 * code.
 */
package app.ui.member

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.AlertUtil
import app.rules.CAlert
import app.rules.CMessage
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppTypography
import theme.BackgroundColor
import theme.DisabledColor
import theme.PrimaryColor
import theme.TextColor
import theme.TopBarColor
import theme.ValueTextColor
import app.search.CSwitch
import app.search.SettingInfoItem
import app.search.SettingInputItem
import app.search.ToolBar
import app.support.ErrorMessages

@Composable
fun EditBankCard(
    rootController: NavHostController,
    model: EditBankCardViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Collected as Compose state, so each new state from the view model recomposes this screen,
    // and every data.value read below sees the latest snapshot.
    val data = model.state.collectAsState()
    // Keyed on Unit, so it starts once when the screen enters composition and is not restarted by
    // recomposition; the event value is ignored, and any event simply closes the screen.
    LaunchedEffect(key1 = Unit) {
        model.events.collect {
            rootController.popBackStack()
        }
    }
    // Kept in its own effect because the collect above suspends for as long as the flow runs, so
    // code after it in that block would not start; this one runs EditBankCardLoader once with the
    // saved-state model, the view model and the state.
    LaunchedEffect(key1 = Unit) {
        EditBankCardLoader(savedStateViewModel, model, data, null).invokeSuspend(Unit)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back icon pops the screen directly, while the delete icon runs
            // EditBankCardAction with code 0; the same type is reused with code 1 for the delete
            // dialog's dismiss.
            ToolBar(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
                title = stringResource(id = R.string.edit_bank_card_label),
                barColor = TopBarColor,
                textColor = Color.White,
                leadingIcon = R.drawable.ic_arrow_back2,
                onLeadingItemClick = { rootController.popBackStack() },
                actionIcon = R.drawable.ic_delete,
                onActionItemClick = EditBankCardAction(model, data, 0)
            )
            Spacer(modifier = Modifier.height(16.dp))
            SettingInfoItem(title = stringResource(id = R.string.bank_account_name),
                value = data.value.bankCardModel.accountName,
                valueColor = ValueTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            SettingInfoItem(title = stringResource(id = R.string.bank_name_title),
                value = data.value.bankCardModel.bankName,
                valueColor = ValueTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            SettingInfoItem(title = stringResource(id = R.string.bank_branch_name_title),
                value = data.value.bankCardModel.bankBranch,
                valueColor = ValueTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            SettingInfoItem(title = stringResource(id = R.string.bank_card_account),
                value = data.value.bankCardModel.bankAccount,
                valueColor = ValueTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The only editable text field: each change copies the card with the new remark into a
            // new state, and Done only clears focus rather than moving to another field.
            SettingInputItem(title = stringResource(id = R.string.bank_card_mark),
                value = data.value.bankCardModel.remark,
                hint = stringResource(id = R.string.bank_card_mark_hint),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                onValueChanged = {
                    model.updateState(data.value.copy(
                        bankCardModel = data.value.bankCardModel.copy(remark = it)
                    ))
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = stringResource(id = R.string.bank_set_default),
                    color = TextColor,
                    style = AppTypography.h3
                )
                // Ignores the value the switch reports and negates the stored preset flag instead;
                // the switch's enable flag follows canSwitch.
                CSwitch(enable = data.value.canSwitch, isOn = data.value.bankCardModel.preset) {
                    model.updateState(data.value.copy(
                        bankCardModel = data.value.bankCardModel.copy(
                            preset = !data.value.bankCardModel.preset
                        )
                    ))
                }
            }
            // The weighted spacer takes all remaining height, which pins the submit button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            // canSave picks the colour and is also passed as clickableSingle's enabled flag; the
            // click runs BankCardSubmitAction with code 0.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(if (data.value.canSave) PrimaryColor else DisabledColor)
                .clickableSingle(enabled = data.value.canSave, onClick = BankCardSubmitAction(0, model)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = stringResource(id = R.string.btn_submit),
                    color = Color.White,
                    style = AppTypography.button
                )
            }
        }
        // Not cancelable, so it closes only through its action, which clears editBankCardSuccess
        // before popping so the dialog is not drawn again on the next composition.
        if (data.value.editBankCardSuccess) {
            CMessage(
                stringResource(id = R.string.add_bank_card_completed),
                confirm = stringResource(id = R.string.confirm),
                cancelable = false,
                onAction = {
                    model.updateState(data.value.copy(editBankCardSuccess = false))
                    rootController.popBackStack()
                }
            )
        }
        // Confirming runs BankCardSubmitAction with code 1, the delete counterpart of the submit
        // button's code 0, and dismissing runs EditBankCardAction with code 1.
        if (data.value.deleteBankCardAlarm) {
            AlertUtil.cancelable(stringResource(id = R.string.delete_bank_card),
                confirm = stringResource(id = R.string.confirm),
                cancelable = false,
                onConfirm = BankCardSubmitAction(1, model),
                onDismiss = EditBankCardAction(model, data, 1)
            )
        }
        // The text comes from ErrorMessages using the context, the error code and its message;
        // acknowledging the alert replaces the error with a new ErrorModel.
        if (data.value.error.isShow) {
            CAlert(
                message = ErrorMessages.resolveMessage(
                    context,
                    data.value.error.code,
                    data.value.error.msg
                ),
                confirm = stringResource(id = R.string.confirm),
                onAction = { model.updateState(data.value.copy(error = ErrorModel())) }
            )
        }
    }
}
