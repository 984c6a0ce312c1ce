/*
 * Acts as a String predicate: mode 0 matches the key against target, and any other mode accepts a
 * key only when it is absent from the names gathered from target.
 */
package androidx.navigation

import java.util.ArrayList

class p_2(
    val target: Any?,
    val mode: Int
) : Function1<String, Boolean> {
    override fun invoke(key: String): Boolean {
        return when (mode) {
            // A null target never matches, because key is non-null.
            0 -> key == target as String?
            else -> {
                val namespace = target as v_2
                val namespaceList = namespace.d
                val filterList = namespace.h
                val types = (filterList.value as Map<*, *>).values
                val newList = ArrayList<Any?>()
                for (filterItem in types) {
                    newList.addAll((filterItem as s_2).b)
                }
                val list = newList + namespaceList

                val ruleList = namespace.k
                val ruleSet = list
                val listValue = ruleList.value
                val list2 = (listValue as List<Any?>) + ruleSet
                val keys = list2
                // Only membership counts, so the concatenation order doesn't matter, and when all
                // three sources are empty every key passes.
                val result = !keys.contains(key)
                result
            }
        }
    }
}
