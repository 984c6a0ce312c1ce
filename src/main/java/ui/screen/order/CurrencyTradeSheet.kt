package ui.screen.order

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.search.CustomInputView
import app.state.BuyCurrencyUiState
import app.state.SellCurrencyUiState
import app.viewmodel.tasks.buyCurrencySubmitJob
import app.viewmodel.tasks.sellCurrencySubmitJob
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The trade password sheet of the buy screen: the typed password, or the stored one after a biometric check,
 * buys [uiState]'s order through [buyCurrencySubmitJob].
 */
@Composable
fun MerchantSheetContent(sheetState: ModalBottomSheetState, uiState: State<BuyCurrencyUiState>, scope: CoroutineScope, model: BuyCurrencyViewModel, context: Context, action: Int) {
    TradePasswordSheet(sheetState, scope, context) { pwd, fromBiometric ->
        model.viewModelScope.launch { buyCurrencySubmitJob(pwd, model, fromBiometric, uiState.value.model) }
    }
}

/** The same for the sell screen ([sellCurrencySubmitJob]). */
@Composable
fun MerchantSheetContent(sheetState: ModalBottomSheetState, modelState: State<SellCurrencyUiState>, scope: CoroutineScope, model: SellCurrencyViewModel, context: Context) {
    TradePasswordSheet(sheetState, scope, context) { pwd, fromBiometric ->
        model.viewModelScope.launch { sellCurrencySubmitJob(pwd, model, fromBiometric, modelState.value.model) }
    }
}

@Composable
private fun TradePasswordSheet(sheetState: ModalBottomSheetState, scope: CoroutineScope, context: Context, onSubmit: (String, Boolean) -> Unit) {
    val password = remember { mutableStateOf("") }
    val stored = AppPrefs.getString("trade_password", "") ?: ""
    Column(
        modifier = Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        CustomInputView.passwordInput(
            title = stringResource(R.string.pending_buy_order_trade_password_title),
            value = password.value,
            onValueChange = { if (it.length <= 6) password.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        TextButton(modifier = Modifier.fillMaxWidth().height(48.dp), onClick = {
            val pwd = password.value
            password.value = ""
            scope.launch { sheetState.hide() }
            onSubmit(pwd, false)
        }) { Text(stringResource(R.string.confirm), color = AppColors.primary) }
        // a trade password kept by the biometric setting can be used after a fingerprint or face check
        if (stored.isNotEmpty()) {
            TextButton(modifier = Modifier.fillMaxWidth().height(48.dp), onClick = {
                scope.launch { sheetState.hide() }
                val info = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.biometric_trade_title))
                    .setSubtitle(context.getString(R.string.biometric_trade_subtitle))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(context.getString(R.string.cancel))
                    .build()
                BiometricPrompt(context as FragmentActivity, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        onSubmit(AppPrefs.getString("trade_password", "") ?: "", true)
                    }
                }).authenticate(info)
            }) { Text(stringResource(R.string.biometric_detect), color = AppColors.primary) }
        }
    }
}
