package channels

/** Marker of a channel slot that holds no element (kotlinx.coroutines keeps its own one internal). */
object ChannelMarkers {
    @JvmField val SENTINEL = Any()
}
