package app.viewmodel.tasks

import app.event.UiEvent
import com.py.hquc.hiwallet.viewmodel.MainViewModel

suspend fun MainStateCollector(viewModel: MainViewModel, event: UiEvent) {
    viewModel.effects.emit(event)
}
