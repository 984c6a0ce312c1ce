package app.state

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.RecordModel

// Kotlin-style copy(name = ...) for RecordDetailUiState: every parameter defaults to the current value.
fun RecordDetailUiState.copy(
    error: ErrorModel = this.error,
    model: RecordModel = this.model
): RecordDetailUiState = RecordDetailUiState(error, model)
