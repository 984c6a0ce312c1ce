package app.viewmodel.tasks

import app.events.types.UiEvent

/** The contact was deleted (EditContactViewModel.loadContact): the contact page closes. */
object ContactUpdatedEvent : UiEvent

/** A merchant credit order was submitted and the page is ready for the next step. */
object ReadyEvent : UiEvent
