package app.chat

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.CommonArrowRow
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/**
 * Draws one row of a lazy list whose row needs the screen's state; [mode] selects the list.
 * Mode 0, a message of the chat list, drawn as ChatScreen draws it; mode 3, a currency of the
 * select-currency-type list; tapping it moves on to the route the state names (ListContentBuilder mode 11).
 */
class GridItemContent(
    val items: List<*>,
    val state: Any?,
    val viewModel: Any?,
    val navController: Any?,
    val mode: Int
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> items[index].ChatRowContent(
                viewModel as ChatViewModel,
                navController as ManagedActivityResultLauncher<Intent, ActivityResult>
            )
            3 -> {
                val model = items[index] as CurrencyModel
                Box(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(4.dp))) {
                    CommonArrowRow(model.name) {
                        ListContentBuilder(
                            state as State<Any>,
                            viewModel as SavedStateViewModel,
                            navController as NavHostController,
                            11
                        )(model)
                    }
                }
            }
        }
    }
}
