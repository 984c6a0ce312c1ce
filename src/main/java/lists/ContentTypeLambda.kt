package lists

/** A lazy list's content type: the class of the item at the index. */
class ContentTypeLambda(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass
}
