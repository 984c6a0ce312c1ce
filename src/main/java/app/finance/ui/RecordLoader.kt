/*
 * Starts loading for the record screen. A wallet passed as JSON under "record" is parsed and
 * handed to RecordLoadCoroutine, or null is passed when the entry is missing or blank.
 * RecordFilterLoader is launched separately in the same scope. The function only launches work and
 * returns without waiting, so the two loads are not ordered against each other.
 */
package app.finance.ui

import android.content.Context
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.RecordFilterLoader
import app.viewmodel.tasks.RecordLoadCoroutine
import modifiers.LayoutHelpers

internal suspend fun loadRecord(
    savedState: SavedStateViewModel,
    viewModel: RecordViewModel,
    context: Context
) {
    val wallet = savedState.savedStateHandle.get<String>("record")
    // let returns the launched Job, which is never null, so the fallback after the closing brace
    // runs only when the key is absent.
    wallet?.let {
        if (!it.isBlank()) {
            val walletModel = LayoutHelpers.fromJson(
                it,
                WalletModel::class.java
            )
            // The passed record is consumed once
            savedState.saveValue("record", "")
            viewModel.viewModelScope.launch { RecordLoadCoroutine(viewModel, walletModel) }
        } else {
            viewModel.viewModelScope.launch { RecordLoadCoroutine(viewModel, null) }
        }
    } ?: viewModel.viewModelScope.launch { RecordLoadCoroutine(viewModel, null) }

    viewModel.viewModelScope.launch { RecordFilterLoader(viewModel, context).load() }
}
