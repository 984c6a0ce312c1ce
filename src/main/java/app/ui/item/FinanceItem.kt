/*
 * Renders one sub-order as a tappable white card in a list. The top row shows the order number
 * next to the amount, formatted with two decimals. Below it are the creation time and up to two
 * lines that depend on the status, with a status label aligned to the bottom right. When tradeType
 * is 1 and status is 4 with an expiry still ahead, a DisposableEffect runs a CountDownTimer. Each
 * tick writes the remaining time into remembered state, and the timer hides that line when it
 * finishes. A tap passes the model back through clickItem.
 */
package app.ui.item

import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.rules.AmountFormatter
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every value comes from model, and taps are reported only through clickItem, so the caller
 * decides what a tap does; the only local state is the countdown text and its visibility.
 */
@Composable
fun FinanceItem(model: PendingSubOrderModel, clickItem: (PendingSubOrderModel) -> Unit) {
    val typography = AppTypography.typography
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Modifier order sets the layout: the first 4dp padding sits outside the white background,
        // leaving gaps between cards, and the click area covers the background, while the later
        // 16dp/8dp padding is inside both, so the inset is tappable too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(color = Color.White)
                .clickableSingle { clickItem(model) }
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.order_number_label),
                        style = AppTypography.labelTypography.caption,
                        color = AppColors.TextPrimary
                    )
                    Text(
                        text = model.subOrderNumber,
                        style = typography.caption,
                        color = AppColors.TextPrimary
                    )
                }
                // The 2 argument asks AmountFormatter.formatAmount for two fraction digits.
                Text(
                    text = AmountFormatter.formatAmount(model.amount, 2),
                    style = typography.body1,
                    color = AppColors.TextPrimary
                )
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // createTime is formatted as epoch milliseconds in the device's default time
                    // zone; a new SimpleDateFormat is built on each composition.
                    Text(
                        text = SimpleDateFormat(
                            "yyyy.MM.dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(model.createTime),
                        style = typography.caption,
                        color = AppColors.TextSecondary
                    )

                    // All four conditions must hold for the payment-time line to appear; a
                    // paymentTime of 0 counts as unset and suppresses it.
                    if (model.tradeType == 1 && model.status == 1 && !model.isPayment && model.paymentTime != 0L) {
                        Text(
                            text = stringResource(
                                R.string.payment_time_content,
                                SimpleDateFormat(
                                    "yyyy.MM.dd HH:mm:ss",
                                    Locale.getDefault()
                                ).format(model.paymentTime)
                            ),
                            style = typography.caption,
                            color = AppColors.Accent
                        )
                    }

                    // This check against the clock runs only during composition; if the expiry
                    // passes while the item stays on screen, the branch remains and the timer's
                    // onFinish hides the row instead.
                    if (model.tradeType == 1 && model.status == 4 && model.expiredTime != 0L && model.expiredTime > System.currentTimeMillis()) {
                        // Both states are keyed on expiredTime, so a new expiry resets the text to
                        // empty and the row to visible.
                        val remainingTime = remember(model.expiredTime) { mutableStateOf("") }
                        val timerVisible = remember(model.expiredTime) { mutableStateOf(true) }

                        // Counts down to the expiry time and hides the timer row once it has passed
                        DisposableEffect(model.expiredTime) {
                            val calendar = Calendar.getInstance()
                            val currentTimeMillis = calendar.timeInMillis
                            // The time is read again here because it may have moved past the
                            // expiry since composition; no timer is started in that case, so the
                            // dispose block has nothing to release.
                            if (model.expiredTime < currentTimeMillis) {
                                onDispose {}
                            } else {
                                // For example, an expiry 90,500 ms ahead gives diff 90500, and the
                                // timer then ticks at roughly 1000 ms intervals, counting
                                // millisUntilFinished down toward zero.
                                val diff = model.expiredTime - currentTimeMillis
                                val countDownTimer = object :
                                    CountDownTimer(diff, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // The text stays empty until the first tick, so the label
                                        // and clock may briefly show with no time beside them.
                                        remainingTime.value = formatTime(millisUntilFinished)
                                    }

                                    override fun onFinish() {
                                        remainingTime.value = ""
                                        // Clearing timerVisible removes the whole countdown row on
                                        // the next recomposition, and the empty text keeps no
                                        // stale value.
                                        timerVisible.value = false
                                    }
                                }
                                countDownTimer.start()
                                // Cancelling here stops the ticks when the item leaves composition
                                // or expiredTime changes. Without it, an old timer would keep
                                // writing to state alongside the new one.
                                onDispose {
                                    countDownTimer.cancel()
                                }
                            }
                        }
                        // Visibility is read from state, so the row disappears without the parent
                        // re-checking expiredTime.
                        if (timerVisible.value) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(3.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.effective_remittance_time),
                                    style = typography.caption,
                                    color = AppColors.Accent
                                )
                                // The clock icon is fixed at 10dp between the label and the
                                // remaining time.
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_clock),
                                    contentDescription = "ic_clock",
                                    modifier = Modifier.size(10.dp)
                                )
                                Text(
                                    text = remainingTime.value,
                                    style = typography.caption,
                                    color = AppColors.Accent
                                )
                            }
                        }
                    }
                }
                // The status code picks the label text and colour: 1 uses the success colour, 4
                // and 5 the accent colour, and 2, 6 and 7 the secondary colour. Any other code
                // shows no label, leaving the right side of the row empty.
                when (model.status) {
                    1 -> Text(
                        text = stringResource(R.string.status_completed),
                        style = typography.caption,
                        color = AppColors.Success
                    )
                    4 -> Text(
                        text = stringResource(R.string.status_process),
                        style = typography.caption,
                        color = AppColors.Accent
                    )
                    5 -> Text(
                        text = stringResource(R.string.status_pay),
                        style = typography.caption,
                        color = AppColors.Accent
                    )
                    2 -> Text(
                        text = stringResource(R.string.status_cancel),
                        style = typography.caption,
                        color = AppColors.TextSecondary
                    )
                    6 -> Text(
                        text = stringResource(R.string.self_canceled),
                        style = typography.caption,
                        color = AppColors.TextSecondary
                    )
                    7 -> Text(
                        text = stringResource(R.string.other_canceled),
                        style = typography.caption,
                        color = AppColors.TextSecondary
                    )
                }
            }
        }
    }
}
