package app.nav

/** Helpers the release build outlined from the state classes' toString and the navigator code. */
object ComposeNodeHelper {

    /** Ends a data class's toString: [builder] + [value] + [end]. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }

    /** Takes a value the inlined navigator code no longer uses. */
    @JvmStatic
    fun consume(value: Any?) {
    }
}
