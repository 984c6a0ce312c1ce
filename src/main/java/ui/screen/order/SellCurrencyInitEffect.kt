/*
 * Runs once on entering composition. It fills the sell-currency quick amount list with twelve
 * preset strings, from "100" to "50000", and then starts SellCurrencyLoadJob.
 */
package ui.screen.order

import app.state.copy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.tasks.SellCurrencyLoadJob

@Composable
fun SellCurrencyInitEffect(viewModel: SellCurrencyViewModel) {
    LaunchedEffect(Unit) {
        viewModel.state.update {
            it.copy(
                quickList = listOf(
                    "100",
                    "200",
                    "300",
                    "500",
                    "1000",
                    "2000",
                    "3000",
                    "5000",
                    "10000",
                    "20000",
                    "30000",
                    "50000"
                )
            )
        }
        // The job is launched after the list is set, in viewModelScope, so it keeps running if the
        // composable leaves composition; the effect does not wait for it.
        viewModel.viewModelScope.launch { SellCurrencyLoadJob(viewModel).run() }
    }
}
