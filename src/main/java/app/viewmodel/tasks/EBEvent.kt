package app.viewmodel.tasks

/** Events of the edit-bank-card view model; [Saved] once the card is deleted, so the screen closes. */
sealed class EBEvent {
    object Saved : EBEvent()
}
