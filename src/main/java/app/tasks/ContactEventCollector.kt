package app.tasks

import app.events.types.EditContactUserInfoSuccessEvent
import kotlinx.coroutines.flow.FlowCollector

/** The contact's name is saved: [onSaved] runs. */
class ContactEventCollector(private val onSaved: () -> Unit, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == EditContactUserInfoSuccessEvent) onSaved()
    }
}
