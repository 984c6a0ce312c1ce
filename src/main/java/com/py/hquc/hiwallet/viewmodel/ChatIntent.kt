package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** What the chat screen asks of [ChatViewModel] (app.chat.processIntent carries each out). */
sealed class ChatIntent {
    class ShowEmojiPage(val show: Boolean) : ChatIntent()
    class UploadBitmap(val context: Context, val bitmap: Bitmap) : ChatIntent()
    class UploadImages(val context: Context, val uris: List<Uri>) : ChatIntent()
    class ShowPermissionDialog(val show: Boolean) : ChatIntent()
    class SendMsg(val message: String) : ChatIntent()
    class CleanChatData : ChatIntent()
    class ShowEditBar(val show: Boolean) : ChatIntent()
    class FetchOrderList(val id: Int) : ChatIntent()
    class NotifyClean(val id: Int) : ChatIntent()
    class FetchChatMsg(val isNextPage: Boolean, val id: Int) : ChatIntent()
    object CancelUpload : ChatIntent()
    class ErrorState(val show: Boolean) : ChatIntent()
    class ShowBlock(val show: Boolean) : ChatIntent()
    class ShowUnBlock(val show: Boolean) : ChatIntent()
    class SyncBlockStatus(val id: Int, val block: Boolean) : ChatIntent()
    class ShowContact(val show: Boolean) : ChatIntent()
    class SyncContact(val id: Int) : ChatIntent()
    class ShowBuyOrder(val show: Boolean) : ChatIntent()
    class ShowSellOrder(val show: Boolean) : ChatIntent()
}
