/*
 * Draws the first step of real-name verification as one column: name, identity number, a birth row
 * with a calendar icon, phone number, a verify-code field and a Next button. Every shown value is
 * read from the view model's state flow. Each edit or click goes through a small handler built
 * from the view model, the collected State and a kind number that picks the field or action. The
 * screen keeps no state of its own, so it changes only when the view model emits.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.search.CustomButtons
import app.search.CustomInputView
import app.device.UiHelpers
import app.rules.clickableSingle
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

@Composable
fun RealVerifiedStepOneScreen(viewModel: RealVerifiedViewModel){
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // collectAsState turns each stateFlow emission into a recomposition. The State object itself,
    // not its value, is given to the handlers, so they can read the state that is current when
    // they run.
    val uiState = viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // VerifiedInputHandler kinds 1 to 4 go to realName, identityNumber, phoneNumber and
        // phoneVerifyCode in that order, and each kind must match the field whose content is
        // shown.
        CustomInputView.basicInput(
            hint = stringResource(id = R.string.real_name_hint),
            content = uiState.value.realName,
            onContentChangeListener = VerifiedInputHandler(viewModel = viewModel, state = uiState, kind = 1),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onAny = NextFocusAction(focusManager))
        )
        Spacer(modifier = Modifier.height(8f.dp))
        CustomInputView.basicInput(
            hint = stringResource(id = R.string.identity_number_label),
            content = uiState.value.identityNumber,
            onContentChangeListener = VerifiedInputHandler(viewModel = viewModel, state = uiState, kind = 2),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onAny = FocusNextAction(focusManager))
        )
        Spacer(modifier = Modifier.height(8f.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48f.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White)
                .padding(horizontal = 16f.dp, vertical = 3f.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.birth_label),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8f.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank birth, including one made only of spaces, shows the select-birth hint in
                // the hint colour. Any other value is shown as it is, in the primary colour.
                Text(
                    text = if (uiState.value.birth.isBlank()) stringResource(id = R.string.select_birth_hint) else uiState.value.birth,
                    color = if (uiState.value.birth.isBlank()) AppColors.textHint else AppColors.textPrimary,
                    style = AppTypography.typography.body2
                )
                Icon(
                    modifier = Modifier
                        .size(16f.dp)
                        .clickableSingle(onClick = RealVerifiedStateUpdater(viewModel = viewModel, state = uiState, kind = 7)),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar),
                    contentDescription = "ic_calendar",
                    tint = AppColors.textHint
                )
            }
        }
        // padding(8dp) on an empty Spacer gives 16dp of height (8 above plus 8 below), twice the
        // gap of the height(8dp) spacers.
        Spacer(modifier = Modifier.padding(8f.dp))
        Divider(color = AppColors.divider, thickness = 1f.dp)
        Spacer(modifier = Modifier.height(8f.dp))
        CustomInputView.basicInput(
            hint = stringResource(id = R.string.phone_number_label),
            error = stringResource(id = R.string.only_specific_phone),
            content = uiState.value.phoneNumber,
            onContentChangeListener = VerifiedInputHandler(viewModel = viewModel, state = uiState, kind = 3),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onAny = FocusMoveAction(focusManager))
        )
        Spacer(modifier = Modifier.height(8f.dp))
        CustomInputView.verifyCodeInput(
            hint = stringResource(id = R.string.login_text_auth),
            verifyContent = uiState.value.phoneVerifyCode,
            onContentChangeListener = VerifiedInputHandler(viewModel = viewModel, state = uiState, kind = 4),
            onVerifyListener = RealVerifiedActions(viewModel = viewModel, kind = 0),
            canVerify = uiState.value.canPhoneVerifyCode,
            tickTime = uiState.value.tickTime,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = UiHelpers.keyboardActions(focusManager, 16)
        )
        // weight(1f) gives this spacer all the vertical space left in the column, so the Next
        // button sits at the bottom when the column has a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        CustomButtons.colorButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48f.dp),
            text = stringResource(id = R.string.next),
            enable = uiState.value.step1Next,
            onListener = RealVerifiedActions(viewModel = viewModel, kind = 1)
        )
    }
}
