/*
 * Wraps a TreeSet of strings, so entries stay sorted by natural order without duplicates; copy()
 * shares the same set instance.
 */
package com.py.hquc.hiwallet.model

import java.util.TreeSet

data class DomainModel(
    val list: TreeSet<String>
)
