package app.events.types

/** A wrong login password: [value] tries are left before the account is locked. */
data class RemainderEvent(val value: Int) : UiEvent
