package input

/** The emoji panel's state: set again each time the panel is opened or the keyboard comes back. */
object EmojiPanelState
