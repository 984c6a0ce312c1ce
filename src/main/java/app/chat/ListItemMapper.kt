/*
 * Wraps a list and a transform into an (Int) -> Any? function; an out-of-range index throws.
 */
package app.chat

// Applies the transform to the list item at the given index.
internal class ListItemMapper(
    private val kind: Int,
    private val items: List<*>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
