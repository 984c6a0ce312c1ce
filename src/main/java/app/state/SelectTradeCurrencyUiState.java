/*
 * Immutable default state for a trade currency picker. The no-argument constructor fills in a
 * fresh ErrorModel and an empty currency list, and equals, hashCode and toString cover those two
 * fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SelectTradeCurrencyUiState {
    public final ErrorModel error;
    public final List currencyList;

    public SelectTradeCurrencyUiState() {
        // Each instance gets its own ErrorModel, so two default states are equal only when
        // ErrorModel's own equals says so.
        ErrorModel model = new ErrorModel();
        List emptyList = CollectionsKt.emptyList();
        this.error = model;
        this.currencyList = emptyList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectTradeCurrencyUiState)) {
            return false;
        }
        SelectTradeCurrencyUiState other = (SelectTradeCurrencyUiState) obj;
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return Intrinsics.areEqual(this.currencyList, other.currencyList);
    }

    @Override
    public final int hashCode() {
        // Example: with an error hash h and the empty list, whose List hash is 1, the result is
        // 31h + 1.
        return this.currencyList.hashCode() + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.b_2.r(new StringBuilder("SelectTradeCurrencyUiState(error=").append(this.error)
                .append(", currencyList="), this.currencyList, ')');
    }
}
