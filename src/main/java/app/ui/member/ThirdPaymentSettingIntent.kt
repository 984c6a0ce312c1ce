package app.ui.member

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.device.UiHelpers
import app.events.types.OrderConfirmEvent
import app.state.ThirdPaymentSettingUiState
import app.viewmodel.tasks.thirdPaymentMediaUploadCoroutine
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import kotlinx.coroutines.launch
import java.io.File

/** What the third-party payment setting screen asks of its view model. */
sealed class ThirdPaymentSettingIntent {
    /** The camera saved the QR code photo: upload it. */
    class OpenCamera(val context: Context) : ThirdPaymentSettingIntent()

    /** Show the setting handed over by the payment setting screen ("third_payment_setting"). */
    class LoadPaymentSetting(val savedStateViewModel: SavedStateViewModel, val state: ThirdPaymentSettingUiState) :
        ThirdPaymentSettingIntent()

    /** kind 0: the account text, otherwise the on/off switch. */
    class UpdatePaymentFiled(val state: ThirdPaymentSettingUiState, val value: Any?, val kind: Int) :
        ThirdPaymentSettingIntent()

    object NextButton : ThirdPaymentSettingIntent()
}

/** What the view model tells the screen. */
sealed class ThirdPaymentSettingEffect {
    object BackEvent : ThirdPaymentSettingEffect()
}

fun ThirdPaymentSettingViewModel.sendEvent(intent: ThirdPaymentSettingIntent) {
    when (intent) {
        is ThirdPaymentSettingIntent.OpenCamera -> viewModelScope.launch {
            thirdPaymentMediaUploadCoroutine(intent.context, qrcodePhotoUri(intent.context), this@sendEvent)
        }
        is ThirdPaymentSettingIntent.LoadPaymentSetting ->
            loadPaymentSetting(intent.savedStateViewModel, this, mutableStateOf(intent.state))
        is ThirdPaymentSettingIntent.UpdatePaymentFiled ->
            PaymentSettingUpdater(this, mutableStateOf(intent.state), intent.kind)(intent.value)
        ThirdPaymentSettingIntent.NextButton -> save()
    }
}

/** Collects the view model's effects: a saved setting closes the screen. */
suspend fun ThirdPaymentSettingViewModel.startObserver(effectDataFlow: suspend (ThirdPaymentSettingEffect) -> Unit) {
    effects.collect { if (it == OrderConfirmEvent) effectDataFlow(ThirdPaymentSettingEffect.BackEvent) }
}

/** The file the camera writes the QR code photo into, as a content uri of the app's file provider. */
fun qrcodePhotoUri(context: Context): Uri {
    val file = File(context.cacheDir, "payment_qrcode.jpg")
    if (!file.exists()) file.createNewFile()
    return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileprovider", file)
}

/** Opens the camera, which saves its picture into [qrcodePhotoUri]. */
fun UiHelpers.takePhoto(context: Context, launcher: ActivityResultLauncher<Uri>) {
    launcher.launch(qrcodePhotoUri(context))
}
