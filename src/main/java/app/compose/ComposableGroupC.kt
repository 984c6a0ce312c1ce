package app.compose

import java.util.concurrent.atomic.AtomicReference

/** A value that a composition group takes from a flow (SocketEventCollector kind 0 hands it over). */
class ComposeValue

/** A composition group that keeps the latest [ComposeValue] collected for it in [current]. */
class ComposableGroupC {
    val current = AtomicReference<ComposeValue?>()
}

/** Asks a pager to show [page] (SocketEventCollector scrolls its PagerState to it). */
data class ScrollPageEvent(val page: Int)
