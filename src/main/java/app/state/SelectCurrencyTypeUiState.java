/*
 * Holds an immutable snapshot of a currency picker: an error, a title, a nextRoute string and a
 * list of currencies. copy builds a new snapshot that always carries the error over and takes the
 * other three fields from the old state or from the arguments as a bit mask chooses. equals and
 * hashCode compare all four fields.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SelectCurrencyTypeUiState {
    
    @NotNull
    public final ErrorModel error;
    
    @NotNull
    public final String title;
    
    @NotNull
    public final String nextRoute;
    
    /**
     * A raw List whose element type is not fixed here; equality and hashing use the list's own
     * methods.
     */
    @NotNull
    public final List currencyList;
    
    public SelectCurrencyTypeUiState(@NotNull ErrorModel error, @NotNull String title,
            @NotNull String nextRoute, @NotNull List currencyList) {
        super();
        this.error = error;
        this.title = title;
        this.nextRoute = nextRoute;
        this.currencyList = currencyList;
    }
    
    // A set bit in mask keeps the state's current value; a clear bit takes the argument.
    // The error has no argument and always keeps the state's current value.
    @NotNull
    public static SelectCurrencyTypeUiState copy(@NotNull SelectCurrencyTypeUiState state, String title,
            String nextRoute, List currencyList, int mask) {
        // Bit 1 is never tested, so no mask value can replace the error through copy.
        ErrorModel error = state.error;
        // Bits: 2 title, 4 nextRoute, 8 currencyList; mask 0xB keeps title and currencyList and
        // takes nextRoute from the argument, while mask 0 takes all three arguments.
        if ((mask & 2) != 0) {
            title = state.title;
        }
        if ((mask & 4) != 0) {
            nextRoute = state.nextRoute;
        }
        if ((mask & 8) != 0) {
            currencyList = state.currencyList;
        }
        return new SelectCurrencyTypeUiState(error, title, nextRoute, currencyList);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof SelectCurrencyTypeUiState)) { return false; }
        SelectCurrencyTypeUiState that = (SelectCurrencyTypeUiState) other;
        if (!Intrinsics.areEqual(this.error, that.error)) { return false; }
        if (!Intrinsics.areEqual(this.title, that.title)) { return false; }
        if (!Intrinsics.areEqual(this.nextRoute, that.nextRoute)) { return false; }
        return Intrinsics.areEqual(this.currencyList, that.currencyList);
    }
    
    @Override
    public int hashCode() {
        // Hashes in the same order as equals with the 31 multiplier, so equal states hash alike.
        int result = this.error.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.nextRoute.hashCode();
        return 31 * result + this.currencyList.hashCode();
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SelectCurrencyTypeUiState(error=");
        sb.append(this.error);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", nextRoute=");
        sb.append(this.nextRoute);
        sb.append(", currencyList=");
        sb.append(this.currencyList);
        sb.append(')');
        return sb.toString();
    }
}
