package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import o8.h_2;

import java.util.List;

public final class SelectTradeCurrencyUiState {
    public final ErrorModel error;
    public final List currencyList;

    public SelectTradeCurrencyUiState() {
        ErrorModel model = new ErrorModel(false, 0, null, 0, 15, null);
        l8.y_2 emptyList = l8.y_2.a_3;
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
        if (!h_2.e(this.error, other.error)) {
            return false;
        }
        return h_2.e(this.currencyList, other.currencyList);
    }

    @Override
    public final int hashCode() {
        return this.currencyList.hashCode() + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.b_2.r(new StringBuilder("SelectTradeCurrencyUiState(error=").append(this.error)
                .append(", currencyList="), this.currencyList, ')');
    }
}
