/*
 * Renders one merchant credit order as a white, clickable row of fixed height. The left side holds
 * the order number and creation time, and the right side holds the formatted amount and a status
 * label. Tapping anywhere on the row hands the same model back through clickItem. A single when
 * block on the numeric status code picks both the label text and its color, so the two always stay
 * paired. Codes outside the known set show the amount alone.
 */
package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.rules.AmountFormatter
import theme.AppColors
import theme.AppTypography
import modifiers.LayoutHelpers

import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.qiyi.hiwallet.R

import java.text.SimpleDateFormat
import java.util.Locale
import app.rules.GeneralUtils

@Composable
fun MerchantOrderItem(model: MerchantCreditOrderModel, clickItem: (MerchantCreditOrderModel) -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
    ) {

        // The size and white background are applied before the click handler, and the padding
        // comes after it, so the touch target covers the full 48dp row, padding included. The 5dp
        // vertical padding leaves 38dp for the two stacked text lines on each side.
        Row(
            modifier = GeneralUtils.clickableSingle(LayoutHelpers.rounded(9, Modifier
                .fillMaxWidth()
                .height(48.dp))
                .background(Color.White), onClick = { clickItem(model) })
                .padding(horizontal = 16.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // Fills the row height and centres its two lines with a 2dp gap, so they sit
            // vertically centred within the fixed 48dp.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.order_number_label),
                        color = AppColors.textPrimary,
                        style = AppTypography.secondary.caption
                    )

                    Text(
                        text = model.orderNumber,
                        color = AppColors.textPrimary,
                        style = AppTypography.primary.caption
                    )
                }

                // A new formatter is built on every composition with the device's default locale,
                // giving a dot-separated date followed by 24-hour time with seconds.
                Text(
                    text = SimpleDateFormat(
                        "yyyy.MM.dd HH:mm:ss",
                        Locale.getDefault()
                    ).format(model.createTime),
                    color = AppColors.textSecondary,
                    style = AppTypography.primary.caption
                )
            }

            // Mirrors the left column but aligns its children to the end, keeping the amount and
            // status flush right.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = "${AmountFormatter.format(model.amount, 2)}",
                    color = AppColors.textPrimary,
                    style = AppTypography.primary.body1
                )

                // Both values are declared without initialisers, so every when branch below must
                // assign them, and the compiler's definite-assignment check catches a branch that
                // misses one.
                val status: String?
                val color: Color
                // For example, status 1 gives the completed label in the success color, and 3 and
                // 5 share the primary color. Status 4, or any other unlisted code, falls to else.
                when (model.status) {
                    1 -> {
                        color = AppColors.success
                        status = stringResource(id = R.string.status_completed)
                    }

                    2 -> {
                        color = AppColors.textSecondary
                        status = stringResource(id = R.string.status_cancel)
                    }

                    3 -> {
                        color = AppColors.primary
                        status = stringResource(id = R.string.status_process)
                    }

                    5 -> {
                        color = AppColors.primary
                        status = stringResource(id = R.string.status_pay)
                    }

                    // Other status codes show no label
                    else -> {
                        color = AppColors.textSecondary
                        status = null
                    }
                }

                // With no label the column holds only the amount line, which the centred
                // arrangement still places mid-height.
                if (status != null) {
                    Text(
                        text = status,
                        color = color,
                        style = AppTypography.primary.caption
                    )
                }

            }

        }

    }

}
