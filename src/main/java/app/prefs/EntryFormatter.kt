/*
 * Formats one preferences map entry as an indented "name = value" line for printing.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences

object EntryFormatter : (Any) -> Any? {

    override fun invoke(o: Any): Any? {
        val entry = o as Map.Entry<Preferences.Key<*>, *>
        return "  " + entry.key.name + " = " + entry.value
    }
}
