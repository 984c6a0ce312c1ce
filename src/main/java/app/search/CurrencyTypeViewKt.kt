/*
 * Draws currency labels in Compose: a stacked name for a currency type code, and a row of tappable
 * currency names where the selected one uses the primary text color. The second CurrencyV2View
 * overload maps other argument names onto the first. It takes the first non-null of list or the
 * CurrencyModel items of currencyList, of currencyType or selectedCurrency, and of onClick or
 * onValueChangeListener. If all are missing it falls back to an empty list, code 0 and a no-op.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.py.hquc.hiwallet.model.CurrencyModel
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography

@Composable
fun CurrencyTypeDisplayTextView(type: Int) {
    // Children are centred horizontally and packed with 1 dp gaps around the vertical centre.
    Column(verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.CenterHorizontally) {
        // Currency type codes: 1 = CNYT, 2 = USDT(TRC20)
        if (type == 1) {
            var usdtstr = ""
            when (type) {
                1 -> usdtstr = "CNYT"
                2 -> usdtstr = "USDT(TRC20)"
            }
            Text(usdtstr, color = AppColors.textPrimary, style = AppTypography.heading.h2)
        } else {
            // Any type other than 1, such as 2 or 0, lands here, and the label is split over two
            // lines in the larger and caption styles.
            Text("USDT", color = AppColors.textPrimary, style = AppTypography.heading.h2)
            Text("(TRC20)", color = AppColors.textPrimary, style = AppTypography.heading.caption)
        }
    }
}

@Composable
fun CurrencyV2View(modifier: Modifier = Modifier, list: List<CurrencyModel>, selectedTag: Int, onSelect: (CurrencyModel) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = modifier) {
        list.forEach {
            // A name is highlighted when its code equals selectedTag, so with the overload's
            // fallback of 0 only a model with code 0 is highlighted.
            val isSelected = (selectedTag == it.code)
            // Each tap hands this item's own model to onSelect.
            val mod = Modifier.clickableSingle { onSelect(it) }
            Box(modifier = mod, contentAlignment = Alignment.Center) {
                Text(it.name,
                    color = if (isSelected) AppColors.textPrimary else AppColors.textSecondary,
                    style = AppTypography.body.h3.copy(fontSize = 16.sp))
            }

        }
    }

}

/**
 * [CurrencyV2View] as other pages name its arguments: [currencyList] is the list; [currencyType] or [selectedCurrency]
 * the selected code; [onClick] or [onValueChangeListener] takes a tap.
 */
@Composable
fun CurrencyV2View(
    modifier: Modifier = Modifier,
    list: List<CurrencyModel>? = null,
    currencyList: List<*>? = null,
    currencyType: Int? = null,
    selectedCurrency: Int? = null,
    onClick: ((CurrencyModel) -> Unit)? = null,
    onValueChangeListener: ((CurrencyModel) -> Unit)? = null
) = CurrencyV2View(
    modifier = modifier, list = list ?: currencyList?.filterIsInstance<CurrencyModel>() ?: emptyList(), selectedTag = currencyType ?: selectedCurrency ?: 0,
    onSelect = onClick ?: onValueChangeListener ?: {}
)
