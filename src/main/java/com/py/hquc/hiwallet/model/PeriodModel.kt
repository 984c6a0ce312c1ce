/*
 * Holds a period's icon id and text; a factory function and read-only aliases map the record and
 * merchant sheets' field names onto these two values.
 */
package com.py.hquc.hiwallet.model

/**
 * An icon of 0 counts as unset, so the factory then uses resIconId; when neither title nor name is
 * given, text stays empty.
 */
data class PeriodModel(val icon: Int = 0, val text: String = "")

/** A period as the record and merchant sheets name its fields: [title] or [name] is the text, [icon] or [resIconId] the icon. */
fun PeriodModel(title: String? = null, name: String? = null, icon: Int = 0, resIconId: Int = 0): PeriodModel =
    PeriodModel(icon = if (icon != 0) icon else resIconId, text = title ?: name ?: "")

/** The text, under the merchant sheet's name for it. */
val PeriodModel.name: String get() = text

/** The icon, under the merchant sheet's name for it. */
val PeriodModel.resIconId: Int get() = icon
