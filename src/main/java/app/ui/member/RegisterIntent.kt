package app.ui.member

/** What the register page asks of its view model beyond the form's fields. */
sealed class Intent {
    /** The email field's focus moved: a filled-in address that is not one shows its hint. */
    object CheckEmail : Intent()
}
