package app.chat

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.ChatApi
import app.chat.ui.MediaRootLoader
import app.chat.ui.MediaRootRefresher
import app.chat.ui.MediaScrollRestorer
import app.event.SendMessageEvent2
import app.events.types.SendImageSuccessEvent
import app.events.types.UiEvent
import app.socket.WebSocketClient
import app.socket.dispatch.SocketEventCollector
import app.state.copy
import app.support.StubSessionTest
import app.viewmodel.tasks.CustomerChatCreator
import app.viewmodel.tasks.mainUnreadLoader
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.ChatIntent
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The image jobs of the chat area (a picture sent through send_image into a member chat and into a case),
 * the live delivery of web socket pushes, unread counts and browsing a case's media (media_root, media_scrollable).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMediaJobsTest : StubSessionTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** the sockets a test opened, closed normally after it (a socket left open reconnects once the stand-in stops) */
    private val opened = mutableListOf<Pair<WebSocketClient, Job>>()

    @Before
    fun setUp() = stub.pointApp()

    @After
    fun closeSockets() {
        WebSocketClient.instance.socket = null
        opened.forEach { (client, job) -> client.socket?.close(1000, "done"); job.cancel() }
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T> stateOf(get: () -> T): State<T> = object : State<T> {
        override val value: T get() = get()
    }

    private fun <T> next(flow: Flow<UiEvent>): Deferred<T> =
        GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { flow.first { it is SendMessageEvent2 || it is SendImageSuccessEvent } as T }

    /** the file at [url] (a client of its own: the JVM's default TLS context keeps the first trust store it saw) */
    private fun download(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** a picture in the app's files, as the picker hands it over */
    private fun picture(name: String, bytes: ByteArray = ByteArray(3000) { (it * 7).toByte() }): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) })

    /** a socket of the signed-in user (its own client, built against this class's stand-in) whose pushes go to [collector] */
    private fun socketTo(userId: Int, collector: SocketEventCollector): WebSocketClient {
        val client = WebSocketClient()
        opened += client to GlobalScope.launch(Dispatchers.Unconfined) { client.eventChannel.collect(collector) }
        client.connect()
        awaitMain { stub.api().online(userId) }
        return client
    }

    /** the preview screen restored from what the chat saved under "send_image", then its send tapped; the chat it went to */
    private fun sendFromPreview(picked: SendMessageEvent2): Int {
        val saved = SavedStateViewModel(SavedStateHandle())
        saved.saveValue("send_image", Gson().toJson(picked.payload))
        val preview = SendImageViewModel()
        preview.updateState(preview.uiState.value.copy(request = Gson().fromJson(saved.getSavedValue("send_image"), SendMessageRequest::class.java)))
        val sent = next<SendImageSuccessEvent>(preview.effects)
        preview.sendImage(preview.uiState.value)
        awaitMain { sent.isCompleted }
        return runBlocking { sent.await() }.chatRecentListId
    }

    @Test
    fun imageAndTextArriveLiveForTheOtherWhoseReadReachesTheSender() {
        val bob = stub.signIn("bob.p@example.test", "Bob")
        val bobChat = ChatViewModel()
        val bobSocket = socketTo(bob.userId, SocketEventCollector(bobChat, 1))
        // bob's app answers reads on its one socket
        WebSocketClient.instance.socket = bobSocket.socket

        val alice = stub.signIn("alice.p@example.test", "Alice")
        val aliceChat = ChatViewModel()
        socketTo(alice.userId, SocketEventCollector(aliceChat, 1))
        val recent = runBlocking { aliceChat.imageStore.getMemberInfo(bob.userId).data as ChatRecentModel }
        aliceChat.updateState(aliceChat.state.value.copy(chatBaseModel = ChatBaseModel(recent.chatRecentListId, bob.userId)))
        bobChat.updateState(bobChat.state.value.copy(chatBaseModel = ChatBaseModel(recent.chatRecentListId, alice.userId)))

        val bytes = ByteArray(5000) { (it % 13).toByte() }
        val picked = next<SendMessageEvent2>(aliceChat.effects)
        aliceChat.processIntent(ChatIntent.UploadImages(context, listOf(picture("cat.jpg", bytes))))
        awaitMain { picked.isCompleted }
        assertEquals(recent.chatRecentListId, sendFromPreview(runBlocking { picked.await() }))

        awaitMain { bobChat.state.value.chatList.isNotEmpty() }
        val image = bobChat.state.value.chatList.single() as ChatModel
        assertEquals(2, image.chatType)
        assertTrue(download(image.message).contentEquals(bytes))

        aliceChat.processIntent(ChatIntent.SendMsg("did you get it?"))
        awaitMain { (bobChat.state.value.chatList.first() as ChatModel).message == "did you get it?" }
        awaitMain { (aliceChat.state.value.chatList.single() as ChatModel).isRead }

    }

    @Test
    fun agentRepliesCountAsUnreadAndMoveTheCaseUp() {
        val erin = stub.signIn("erin.u@example.test", "Erin")
        val first = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(first, 1, "cannot sign in", "since yesterday") }
        runBlocking { CustomerChatCreator(CustomerChatViewModel(), 2, "lost transfer", "yesterday") }
        val room = first.state.value.model.chatRecentListId
        stub.api().agentReply(room, "we are looking")

        val main = MainViewModel()
        runBlocking { mainUnreadLoader(main) }
        assertEquals(1, main.state.value.unreadCount)

        val cases = CustomerServiceViewModel()
        cases.loadServiceInfo(99)
        awaitMain { cases.state.value.allIssues.size == 2 }
        val issues = { cases.state.value.allIssues as List<IssueModel> }
        assertEquals(room, issues().last().chatRecentListId)
        assertEquals(1, issues().last().unreadCount)

        // the next answer arrives on the socket while the list is shown
        socketTo(erin.userId, SocketEventCollector(cases, 7))
        stub.api().agentReply(room, "found it")
        awaitMain { issues().first().chatRecentListId == room }
        assertEquals(2, issues().first().unreadCount)
        assertEquals("found it", issues().first().message)

    }

    @Test
    fun caseImageSentThenItsMediaBrowsedAndPaged() {
        stub.signIn("fay.g@example.test", "Fay")
        val chat = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(chat, 1, "wrong amount", "see the picture") }
        val room = chat.state.value.model.chatRecentListId

        val picked = next<SendMessageEvent2>(chat.effects)
        chat.uploadImage(context, picture("receipt.jpg"))
        awaitMain { picked.isCompleted }
        assertEquals(room, sendFromPreview(runBlocking { picked.await() }))
        val image = runBlocking { ChatApi().loadChatHistory(null, room, 40).data as List<ChatModel> }.single { it.chatType == 2 }
        // 31 more images than a page of 30
        repeat(31) { i ->
            val request = SendMessageRequest(chatRecentListId = room, chatType = 2, message = image.message, temporaryId = "t$i", isCustomer = true)
            assertEquals(200, runBlocking { ChatApi().sendMessage(request) }.code)
        }

        // media_root: the newest page, then the older ones when the grid reaches its end
        val saved = SavedStateViewModel(SavedStateHandle())
        saved.saveValue("media_root", Gson().toJson(MediaRootRequest(chatRecentListId = room)))
        val root = MediaRootViewModel()
        runBlocking { MediaRootLoader(saved, root).load() }
        awaitMain { root.state.value.mediaList.size == 30 && root.state.value.photos == 32 }
        val ids = { (root.state.value.mediaList as List<ChatModel>).map { it.id } }
        assertEquals(ids().sortedDescending(), ids())
        runBlocking { MediaRootRefresher(stateOf { root.state.value }, root, stateOf { true }).refresh() }
        awaitMain { root.state.value.mediaList.size == 32 }
        assertEquals(ids().sortedDescending(), ids())
        assertEquals(image.id, ids().last())

        // media_scrollable opened on a middle item: the newer ones before it, the older after
        val middle = (root.state.value.mediaList as List<ChatModel>)[10]
        saved.saveValue("media_scrollable", Gson().toJson(middle))
        val pager = MediaScrollableViewModel()
        runBlocking { MediaScrollRestorer(saved, pager)() }
        awaitMain { pager.state.value.mediaList.isNotEmpty() && pager.state.value.photos == 32 }
        val paged = (pager.state.value.mediaList as List<ChatModel>).map { it.id }
        assertEquals(ids().take(10), paged.take(10))
        assertEquals(middle.id, paged[10])
        assertEquals(ids().drop(11), paged.drop(11))
    }
}
