package channels

/** A channel that hands elements it could not deliver to [onUndeliveredElement]. */
interface ChannelBase {
    val onUndeliveredElement: ((Any?) -> Unit)?
}
