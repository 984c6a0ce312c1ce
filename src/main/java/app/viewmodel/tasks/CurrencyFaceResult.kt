package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import app.events.types.OrderConfirmEvent
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The face SDK's answer on the buy screen: a passed verification clears the "is_face_perception" flag
 * and asks for the trade password; a failed one shows the face alarm dialog.
 */
class BuyCurrencyFaceResult(private val viewModel: BuyCurrencyViewModel) : (Any?) -> Any? {
    override fun invoke(success: Any?): Any? {
        if (success == true) {
            viewModel.viewModelScope.launch {
                buyCurrencySave(viewModel)
                BuyCurrencyEmitTask(viewModel)()
            }
        } else {
            viewModel.mutableState.update { it.copy(faceAlarm = ErrorModel(true, 0, "")) }
        }
        return Unit
    }
}

/** The same on the sell screen. */
class SellCurrencyFaceResult(private val viewModel: SellCurrencyViewModel) : (Any?) -> Any? {
    override fun invoke(success: Any?): Any? {
        if (success == true) {
            viewModel.viewModelScope.launch {
                FacePerceptionReset2(viewModel).reset()
                viewModel.events.emit(OrderConfirmEvent)
            }
        } else {
            viewModel.state.update { it.copy(faceAlarm = ErrorModel(true, 0, "")) }
        }
        return Unit
    }
}
