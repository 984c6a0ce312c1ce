package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.RecordModel;

import kotlin.jvm.internal.Intrinsics;

/** The record detail: the error shown and the record read from the saved state. */
public final class RecordDetailUiState {
    public final ErrorModel error;
    public final RecordModel model;

    public RecordDetailUiState(ErrorModel error, RecordModel model) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(model, "model");
        this.error = error;
        this.model = model;
    }

    // A set bit in mask keeps the matching field of the given state.
    public static RecordDetailUiState copy$default(RecordDetailUiState state, ErrorModel error, RecordModel model, int mask) {
        if ((mask & 1) != 0) {
            error = state.error;
        }
        if ((mask & 2) != 0) {
            model = state.model;
        }
        return new RecordDetailUiState(error, model);
    }
}
