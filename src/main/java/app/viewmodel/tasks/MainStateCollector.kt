/*
 * Re-emits a UI event into the main view model's effects stream.
 */
package app.viewmodel.tasks

import app.events.types.UiEvent
import com.py.hquc.hiwallet.viewmodel.MainViewModel

suspend fun MainStateCollector(viewModel: MainViewModel, event: UiEvent) {
    viewModel.effects.emit(event)
}
