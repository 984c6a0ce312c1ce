package builders

/** A list that is filled and then frozen read-only by build() (a sub-list view has a [backing] list). */
class ListBuilder : ArrayList<Any?>() {
    val backing: ListBuilder? = null
    var isReadOnly = false
    val length: Int get() = size

    companion object {
        @JvmField
        val EMPTY = ListBuilder().also { it.isReadOnly = true }
    }
}
