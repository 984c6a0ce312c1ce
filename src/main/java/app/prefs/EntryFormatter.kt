package app.prefs

object EntryFormatter : (Any) -> Any? {

    override fun invoke(o: Any): Any? {
        val entry = o as Map.Entry<ActionLambda, *>
        return "  " + entry.key.name + " = " + entry.value
    }
}
