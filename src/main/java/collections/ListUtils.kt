package collections

/** List reads of the pagers and the chat screens. */
object ListUtils {

    /** The element at [index] of [list], or null when there is none (a page not loaded yet). */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The last element of [list], where the next page is loaded from. */
    @JvmStatic
    fun <T> pick(list: List<T>): T = list.last()
}
