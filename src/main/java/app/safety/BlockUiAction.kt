package app.safety

/** Actions of the block-list screen: toggle edit mode, unblock the selected users. */
sealed interface BlockUiAction {
    object Edit : BlockUiAction
    object Delete : BlockUiAction
}
