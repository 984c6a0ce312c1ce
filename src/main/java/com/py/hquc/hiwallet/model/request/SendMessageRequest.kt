/*
 * Holds the fields for sending a chat message; every field has a default of zero, empty text or
 * false.
 */
package com.py.hquc.hiwallet.model.request

data class SendMessageRequest(
    val chatRecentListId : Int = 0,
    val chatType : Int = 0,
    val message :  String = "",
    val toMemberId : Int = 0,
    val temporaryId :  String = "",
    val isCustomer :  Boolean = false,
    val videoImage: String = "",
    val videoTime: String = "",
)
