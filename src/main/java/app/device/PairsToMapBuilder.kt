package app.device

import entry.PairHolder

object PairsToMapBuilder : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val holder = (value as PairHolder)
        return mapOf(
            TypeKey.DEFAULT.get() to holder.first,
            ValueKey.DEFAULT.get() to holder.second
        )
    }
}
