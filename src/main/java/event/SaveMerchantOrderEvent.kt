package event

import app.events.types.UiEvent

/** A merchant credit order was created: the screen saves [order] (as json) for the order page and opens it. */
data class SaveMerchantOrderEvent(val order: Any?) : UiEvent
