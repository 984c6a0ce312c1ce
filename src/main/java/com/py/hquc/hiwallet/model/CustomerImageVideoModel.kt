/*
 * Pairs two ChatModel lists, newList and oldList, each defaulting to an empty list.
 */
package com.py.hquc.hiwallet.model

data class CustomerImageVideoModel(
    val newList: List<ChatModel> = listOf(),
    val oldList: List<ChatModel> = listOf(),
)
