/*
 * Stores a domain under speed_domain in AppPrefs. Blank or whitespace-only input is ignored, which
 * keeps any earlier value.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs

object SpeedDomainSaver {

    operator fun invoke(domain: String) {
        if (!domain.isBlank()) AppPrefs.put(
            AppPrefs.instance(), "speed_domain", domain
        )
    }
}
