/*
 * Holds a fixed, immutable state for a finance currency picker: a fresh error and an empty
 * currency list, with equality, hashing and printing over both fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SelectFinanceCurrencyUiState {
    
    @NotNull
    public final ErrorModel error;
    
    @NotNull
    public final List currencyList;
    
    /**
     * This no-argument constructor is the only one and there is no copy, so every instance keeps a
     * new ErrorModel and an empty list.
     */
    public SelectFinanceCurrencyUiState() {
        super();
        this.error = new ErrorModel();
        // EmptyList.INSTANCE is Kotlin's single shared empty list, so all instances hold the same
        // list object.
        this.currencyList = EmptyList.INSTANCE;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof SelectFinanceCurrencyUiState)) { return false; }
        SelectFinanceCurrencyUiState that = (SelectFinanceCurrencyUiState) other;
        if (!Intrinsics.areEqual(this.error, that.error)) { return false; }
        return Intrinsics.areEqual(this.currencyList, that.currencyList);
    }
    
    @Override
    public int hashCode() {
        // A two-field form of the base-31 hash, consistent with equals as long as ErrorModel's own
        // equals and hashCode agree.
        return this.error.hashCode() * 31 + this.currencyList.hashCode();
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SelectFinanceCurrencyUiState(error=");
        sb.append(this.error);
        sb.append(", currencyList=");
        sb.append(this.currencyList);
        sb.append(')');
        return sb.toString();
    }
}
