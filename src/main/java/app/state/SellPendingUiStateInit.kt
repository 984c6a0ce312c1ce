package app.state

/** A fresh sell-pending form for the currency [currencyCode] (the state's currencyType). */
fun SellPendingUiState(currencyCode: Int, changeAmount: String = ""): SellPendingUiState =
    SellPendingUiState(0, null, 16777215).copy(currencyType = currencyCode, changeAmount = changeAmount)
