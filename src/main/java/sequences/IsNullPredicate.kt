package sequences

object IsNullPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
