package androidx.compose.ui.text.font

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** API outlines that the release build merged here (registerReceiver with a RECEIVER_* flag, the notification channel). */
object a_2 {

    /** Context.registerReceiver with the flag API 33 asks for (the download broadcast comes from another app). */
    @JvmStatic
    fun y(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)

    /** The channel of the in-app notifications ("hiwallet_in_app", the id the builders use). */
    @JvmStatic
    fun c(name: String): NotificationChannel =
        NotificationChannel("hiwallet_in_app", name, NotificationManager.IMPORTANCE_HIGH)
}
