/*
 * Maps Int keys to UUIDs in a mutable HashMap; each instance built without arguments gets its own
 * new empty map.
 */
package com.py.hquc.hiwallet.model

import java.util.UUID

data class VideoWorkModel(
    val map: HashMap<Int, UUID> = hashMapOf()
)
