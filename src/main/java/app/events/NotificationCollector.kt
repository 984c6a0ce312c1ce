/*
 * Turns incoming events into user-visible effects, with the integer mode fixed at construction
 * deciding what each value is cast to and how it is handled. In mode 0 each value is an AppEvent:
 * NotifyEvent instances of the listed types have their JSON payload parsed and are posted as
 * system notifications when the "alarm" preference allows, and a customer-message type forwards a
 * SendMessageEvent3 to SessionManager. Every other mode casts values to UiEvent and shows a copy
 * toast or opens a share chooser, with toast length and chooser title varying by mode. Preferences
 * are read on every emit, so setting changes apply from the next event, and the notification id
 * counter on the shared NotificationHelper instance advances once per posted notification.
 */
package app.events

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.text.font.a_2
import androidx.core.app.NotificationCompat
import app.events.AppEvent
import app.events.types.CopyEvent
import app.events.NotifyEvent
import app.events.types.SendMessageEvent3
import app.events.types.ShareEvent
import app.events.types.UiEvent
import app.notify.NotificationHelper
import app.rules.AppPrefs.sharedPreferences
import com.google.gson.Gson
import com.py.hquc.hiwallet.MainActivity
import com.py.hquc.hiwallet.model.NotifyData
import com.qiyi.hiwallet.R
import factory.SessionManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The casts are unchecked, so a value of the wrong kind for the mode (for example a UiEvent
 * reaching mode 0) throws ClassCastException out of emit and ends the collection.
 */
class NotificationCollector(
    private val context: Context,
    private val mode: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val appEvent = value as AppEvent
                // Defaults to true, so notifications are shown until the user turns "alarm" off;
                // the customer-message forwarding further down does not depend on it.
                val canPush = sharedPreferences.getBoolean("alarm", true)
                if (canPush && appEvent is NotifyEvent) {
                    when (appEvent.type) {
                        "TRANSFER_OUT_CURRENCY_DEDUCTION", //转出币种扣款
                        "TRANSFER_IN_CURRENCY_INTO_ACCOUNT", //转入币种入账
                        "SELL_TRADE_REMITTANCE_COMPLETED", //卖出交易汇款完成
                        "BUY_TRADE_CURRENCY_ARRIVES", //买入交易币种到账
                        "PENDING_ORDER_BUY_USER_ORDER", //购买用户的挂单
                        "REAL_NAME_AUTH_FAILED", //实名认证失败
                        "REAL_NAME_AUTH_PASS", //实名认证通过
                        "PLATFORM_WITHDRAWAL", //平台提现
                        "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES", //卖出挂单到账
                        "BANK_ORDERS_ON_POINTS_FAIL", //交易失败
                        "PLATFORM_RECHARGE", //平台充值
                        "SYSTEM_DEDUCTION_CURRENCY", //系统币种扣款
                        "CUSTOMER_SERVICE_CASE_START_ACCEPTING", //客服接手问题
                        "CUSTOMER_SERVICE_CASE_FINISH",//客服结束问题
                        "CANCEL_TRADE_OTHERSIDE", //取消订单
                        "CANCEL_TRADE_OTHERSIDE_AGREES", //对方同意取消订单
                        "SYSTEM_ARRIVAL_CURRENCY", //系统币种到账
                        "REMOVE_ORDER_SYSTEM", //移除订单
                        "CANCEL_ORDER_SYSTEM", //取消订单
                        "FAST_ORDER_SELL", -> {//快闪订单
                            val notificationUtils =
                                NotificationHelper.instance
                            // Only msg of the parsed payload is shown; the raw data string is
                            // passed unchanged to the activity through the intent extras below.
                            val notifyData: NotifyData = Gson().fromJson(
                                appEvent.data,
                                NotifyData::class.java
                            )
                            val title = context.getString(R.string.app_name)
                            val content = notifyData.msg
                            // Channels exist only from API 26, so the channel is created before
                            // notify on every notification, with vibration following the
                            // "vibration" preference.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                val channelName = context.getString(R.string.channel_name)
                                val notificationChannel =
                                    a_2.c(channelName)
                                notificationChannel.enableVibration(
                                    sharedPreferences.getBoolean(
                                        "vibration",
                                        false
                                    )
                                )
                                val notificationManager =
                                    context.getSystemService(NotificationManager::class.java) as NotificationManager
                                notificationManager.createNotificationChannel(notificationChannel)
                            }
                            val ring: Boolean =
                                sharedPreferences.getBoolean("ring", false)
                            val vibration: Boolean =
                                sharedPreferences.getBoolean("vibration", false)
                            // On API 26 and above the notification goes to the channel with id
                            // "hiwallet_in_app", and that channel's settings govern sound and
                            // importance.
                            val builder =
                                NotificationCompat.Builder(context, "hiwallet_in_app")
                            builder.setSmallIcon(R.drawable.ic_notification)
                            builder.setContentTitle(title)
                            builder.setContentText(content)
                            // Priority only affects devices below API 26; newer ones take
                            // importance from the channel.
                            builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
                            builder.setAutoCancel(true)
                            // When ring is on, the builder's sound is left untouched rather than
                            // set explicitly.
                            if (!ring) {
                                builder.setSound(null)
                            }
                            if (!vibration) {
                                builder.setVibrate(null)
                            } else {
                                // The pattern alternates off and on durations in milliseconds,
                                // starting with a delay: wait 100, vibrate 200, wait 300, vibrate
                                // 400, wait 500.
                                builder.setVibrate(longArrayOf(100L, 200L, 300L, 400L, 500L))
                            }
                            val intent = Intent(
                                context, MainActivity::class.java
                            )
                            // NEW_TASK lets the activity start from this non-activity context, and
                            // SINGLE_TOP reuses a MainActivity already at the top, which then
                            // receives these extras as a new intent.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("type", appEvent.type)
                            intent.putExtra("data", appEvent.data)
                            // Read when the notification is posted, not when it is tapped; an
                            // empty string is sent if no token is stored.
                            val token =
                                sharedPreferences.getString("token", "")
                            intent.putExtra("token", token)
                            TaskStackBuilder.create(context)
                                .addNextIntentWithParentStack(intent)
                            // Using the notification id as request code keeps each PendingIntent
                            // distinct, so FLAG_UPDATE_CURRENT cannot overwrite an earlier
                            // notification's extras; ids 5 and 6 each keep their own type and
                            // data. Mutability must be stated explicitly from API 31.
                            val pendingIntent: PendingIntent? = PendingIntent.getActivity(
                                context,
                                notificationUtils.notificationId,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )
                            if (pendingIntent != null) {
                                builder.setContentIntent(pendingIntent)
                            }
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Posting under the current id and then incrementing it means each
                            // notification gets a fresh id and stacks rather than replacing the
                            // previous one.
                            notificationManager.notify(
                                notificationUtils.notificationId,
                                builder.build()
                            )
                            notificationUtils.notificationId =
                                notificationUtils.notificationId + 1
                        }

                    }

                }
                // Checked separately from the alarm preference and the type list above, so this
                // forwarding happens even when push is turned off.
                if (appEvent is NotifyEvent && appEvent.type == "SRV_CUSTOMER_SEND_MESSAGE") {
                    SessionManager.instance.send(SendMessageEvent3())
                }
            }

            else -> {
                val event = value as UiEvent
                when (mode) {
                    // Modes 1 and 2 react only to CopyEvent, with a short toast; a ShareEvent is
                    // ignored here.
                    1, 2 -> {
                        when (event) {
                            is CopyEvent -> { // 复制成功
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.already_copy),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }

                    // Mode 3 shows a long copy toast and opens a share chooser titled with
                    // share_label.
                    3 -> {
                        when (event) {
                            is CopyEvent -> { // 复制成功
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.already_copy),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            is ShareEvent -> {
                                val intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, event.text)
                                    putExtra(Intent.EXTRA_STREAM, event.uri)
                                    // Putting the uri in clipData lets the read grant from
                                    // FLAG_GRANT_READ_URI_PERMISSION reach the app picked in the
                                    // chooser; assigning flags replaces any flags set earlier.
                                    clipData = ClipData.newRawUri("", event.uri)
                                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    type = "image/png"
                                }
                                context.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        context.getString(R.string.share_label)
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // Any mode other than 0 to 3, including negative ones, behaves like mode
                        // 3, except that the chooser title is share_qrcode.
                        when (event) {
                            is CopyEvent -> { // 复制成功
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.already_copy),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            is ShareEvent -> {
                                val intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, event.text)
                                    putExtra(Intent.EXTRA_STREAM, event.uri)
                                    clipData = ClipData.newRawUri("", event.uri)
                                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    type = "image/png"
                                }
                                context.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        context.getString(R.string.share_qrcode)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
