package collections

/** [values] seen as a read-only collection (copied on toArray when [isVarargs] says the array is the caller's). */
class ArrayAsCollection<T>(private val values: Array<out T>, private val isVarargs: Boolean) : Collection<T> {
    override val size: Int get() = values.size
    override fun isEmpty(): Boolean = values.isEmpty()
    override fun contains(element: T): Boolean = values.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }
    override fun iterator(): Iterator<T> = values.iterator()
    fun toArray(): Array<out Any?> = if (isVarargs) values else values.copyOf()
}
