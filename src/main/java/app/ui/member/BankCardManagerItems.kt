package app.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.rules.clickableSingle
import app.state.BankCardManagerUiState
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/** Long press on the bank card list: picks the visible card under the finger as the dragged one. */
class DragStartAction(private val state: AccountListState) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        state.listState.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.also {
                state.selectedTab.value = it
                state.draggingItem.value = it.index
            }
    }
}

/** Items of the bank card manager list; a tap opens the card in the edit screen. */
class NavCallbackLambda(
    private val savedStateViewModel: SavedStateViewModel,
    private val rootController: NavHostController,
    private val uiState: BankCardManagerUiState,
    private val reorderable: AccountListState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val cards = uiState.bankCardList.filterIsInstance<BankCardModel>()
        scope.items(cards.size, key = { cards[it].id }) { index ->
            val card = cards[index]
            BankCardRow(card, index, reorderable) {
                savedStateViewModel.saveValue("edit_bank_card", Gson().toJson(card))
                rootController.navigate("edit_bank_card")
            }
        }
    }
}

@Composable
fun BankCardRow(card: BankCardModel, index: Int, state: AccountListState, onClick: () -> Unit) {
    val dragged = state.draggingItem.value == index
    Row(
        modifier = Modifier.fillMaxWidth()
            .graphicsLayer { translationY = if (dragged) state.dragOffset.value else 0f }
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = card.remark.ifBlank { card.bankName }, color = AppColors.text, style = AppTypography.h3)
            Text(text = "${card.bankName} ${card.bankAccount}", color = AppColors.labelColor, style = AppTypography.body2)
        }
        if (card.preset) {
            Text(text = stringResource(R.string.bank_set_default), color = AppColors.accent, style = AppTypography.caption)
        }
    }
}
