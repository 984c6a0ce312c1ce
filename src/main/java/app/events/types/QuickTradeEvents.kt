package app.events.types

/** The banks that take the fast trade's payment ([bank]: their names); the screen keeps them and opens the "available_bank" sheet. */
data class PendingQuickBankEvent(val bank: List<String>) : UiEvent

/** The order [orderId] changed; the order screen shows its status page. */
data class OrderStatusEvent(val orderId: Int) : UiEvent
