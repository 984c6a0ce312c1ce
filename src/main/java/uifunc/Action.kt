package uifunc

/** A UI callback without arguments (click listeners of the title bars, dialogs and step views). */
typealias Action = () -> Unit
