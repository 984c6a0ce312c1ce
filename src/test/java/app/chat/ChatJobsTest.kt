package app.chat

import android.os.Looper
import android.widget.EditText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.api.ChatApi
import app.rules.AppPrefs
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.ChatPartnerLoader
import app.viewmodel.tasks.ChatRequestJob
import app.viewmodel.tasks.ChatTempMessageTask
import app.viewmodel.tasks.CustomerChatCreator
import app.viewmodel.tasks.SubmitAddContact
import app.viewmodel.tasks.addContactSubmit
import app.viewmodel.tasks.chatBlockadeTask
import app.viewmodel.tasks.customerChatContinuation
import app.viewmodel.tasks.customerServiceIssueLoad
import app.viewmodel.tasks.customerVideoUploadTask
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.VideoInfoData
import com.py.hquc.hiwallet.model.VideoInfoModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.worker.UploadMediaWorker
import com.qiyi.hiwallet.R
import com.google.gson.JsonObject
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat, contact and customer-service jobs through the view models' tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

    /** runs the main looper (where viewModelScope resumes) until [done] holds */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** a chat view model opened on the chat with [other], as the chat route opens it */
    private fun chatWith(other: LoginInfoModel): ChatViewModel = runBlocking {
        val vm = ChatViewModel()
        val recent = vm.imageStore.getMemberInfo(other.userId).data as ChatRecentModel
        vm.updateState(vm.state.value.copy(chatBaseModel = ChatBaseModel(recent.chatRecentListId, other.userId, nickname = recent.nickname)))
        vm
    }

    private fun send(vm: ChatViewModel, text: String): ChatModel {
        runBlocking { ChatTempMessageTask(vm, text)() }
        val mine = { (vm.state.value.chatList as List<ChatModel>).first { it.message == text } }
        awaitMain { mine().sendStatus != 0 }
        return mine()
    }

    private fun history(vm: ChatViewModel): List<ChatModel> = runBlocking { ChatPartnerLoader(vm) as com.py.hquc.hiwallet.model.BaseResponse<List<ChatModel>> }.data!!

    @Test
    fun addContactByUsername() {
        val bob = stub.signIn("bob.c@example.test", "Bob")
        stub.signIn("alice.c@example.test", "Alice")
        val vm = AddContactViewModel()

        vm.updateState(vm.state.value.copy(searchText = "nobody-here"))
        runBlocking { SubmitAddContact(vm)() }
        assertTrue(vm.state.value.notFound)

        vm.updateState(vm.state.value.copy(searchText = bob.username, notFound = false))
        runBlocking { SubmitAddContact(vm)() }
        assertTrue(vm.state.value.isSearch)
        assertEquals(bob.userId, vm.state.value.contactModel!!.id)
        assertEquals(200, runBlocking { vm.addContactSubmit() }.code)
        val recent = runBlocking { ChatViewModel().imageStore.getMemberInfo(bob.userId).data as ChatRecentModel }
        assertTrue(recent.isContact)
    }

    @Test
    fun sendTextReadBackEmptyNotSentAndBlockRefuses() {
        val bob = stub.signIn("bob.m@example.test", "Bob")
        val alice = stub.signIn("alice.m@example.test", "Alice")
        val aliceChat = chatWith(bob)

        assertEquals(1, send(aliceChat, "hello bob").sendStatus)
        runBlocking { ChatTempMessageTask(aliceChat, "   ")() }
        assertEquals(1, aliceChat.state.value.chatList.size)

        stub.signedIn(bob)
        val bobChat = chatWith(alice)
        assertEquals(listOf("hello bob"), history(bobChat).map { it.message })

        runBlocking { ChatRequestJob(bobChat)() }
        assertEquals(1, bobChat.state.value.chatBaseModel.isBlockade)
        stub.signedIn(alice)
        val refused = send(aliceChat, "are you there")
        assertEquals(2, refused.sendStatus)
        assertTrue(aliceChat.state.value.error.isShow)

        stub.signedIn(bob)
        runBlocking { chatBlockadeTask(bobChat) }
        assertEquals(0, bobChat.state.value.chatBaseModel.isBlockade)
        stub.signedIn(alice)
        assertEquals(1, send(aliceChat, "hi again").sendStatus)
        stub.signedIn(bob)
        assertEquals(setOf("hello bob", "hi again"), history(bobChat).map { it.message }.toSet())
    }

    @Test
    fun openCustomerCaseAndSendMessage() {
        stub.signIn("carol.s@example.test", "Carol")
        val vm = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(vm, 1, "I can't sign in", "since yesterday") }
        val room = vm.state.value.model.chatRecentListId
        assertTrue(room != 0)

        vm.sendMessage("")
        assertTrue(vm.state.value.chatList.isEmpty())
        vm.sendMessage("any news?")
        awaitMain { (vm.state.value.chatList as List<ChatModel>).single().sendStatus == 1 }

        val cases = CustomerServiceViewModel()
        runBlocking { customerServiceIssueLoad(cases, 99) }
        assertEquals(1, (cases.state.value.allIssues as List<IssueModel>).size)
    }

    @Test
    fun caseVideoUploadedInChunksByTheWorkerThenRated() {
        stub.signIn("dave.v@example.test", "Dave")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val vm = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(vm, 2, "video of the problem", "see below") }
        val room = vm.state.value.model.chatRecentListId

        // a 1.2 MB "video", cut into chunks and described in video_info as the media uploader does
        val video = File(context.filesDir, "clip.mp4").apply { writeBytes(ByteArray(1200 * 1024) { (it % 251).toByte() }) }
        assertTrue(customerVideoUploadTask(context, MediaModel(file = video, extensionName = "mp4"), vm))
        val info = VideoInfoData(video.length() / 1024.0, "video/mp4", "mp4", "", "00:03", UUID.randomUUID().toString(), 1)
        AppPrefs.putString("video_info", Gson().toJson(VideoInfoModel(hashMapOf(room to info))))

        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putInt("upload_media_data", room).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        val result = runBlocking { UploadMediaWorker(context, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(0, File(File(context.filesDir, "video"), "chatRecentListId_$room").listFiles()!!.size)

        val history = runBlocking { ChatApi().loadChatHistory(null, room, 40) as BaseResponse<List<ChatModel>> }.data!!
        val sent = history.single { it.chatType == 3 }
        // the chunks put together again on the server give back the video
        val served = OkHttpClient().newCall(Request.Builder().url(sent.message).build()).execute().use { it.body!!.bytes() }
        assertTrue(served.contentEquals(video.readBytes()))

        runBlocking { customerChatContinuation(5, vm) }
        assertEquals(5, vm.state.value.model.appraise)
    }

    @get:Rule
    val compose = appComposeRule()

    @Test
    fun theChatOpenedFromAMatchedOrderReachesTheOtherParty() {
        val bob = stub.signUp("bob.o@example.test", "Bob")
        val alice = stub.signIn("alice.o@example.test", "Alice")
        stub.api().credit(alice.userId, 1, 50.0)
        val orderId = stub.call("pay/order/sellOrder", alice.tokenHead + alice.token, JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 20.0); addProperty("amountPrice", 1.0)
            addProperty("fee", 0.0); addProperty("isSplit", false); addProperty("tradePassword", "123456")
        })["data"].asJsonObject["id"].asInt
        // Bob takes Alice's sell order: the matched order's notice reaches her
        stub.call("pay/order/buyCurrency", bob.second, JsonObject().apply {
            addProperty("orderId", orderId); addProperty("amount", 20.0); addProperty("tradePassword", "123456")
        })
        val app = AppScreens(compose)
        app.use { scenario ->
            app.tapIcon("notification")
            app.waitFor("您的挂单有新订单")
            compose.onNode(hasText("您的挂单有新订单", substring = true)).performClick()
            app.tap(app.text(R.string.send_message))
            app.waitFor("Bob")
            val input = app.view(scenario, EditText::class.java)
            scenario.onActivity { input.setText("is the money on its way?") }
            app.tapIcon("ic_send")
            app.waitUntil { bobHears(bob.second, alice.userId).isNotEmpty() }
        }
        assertEquals(listOf("is the money on its way?"), bobHears(bob.second, alice.userId))
    }

    /** The texts of the chat with [from] as [token]'s user reads them. */
    private fun bobHears(token: String, from: Int): List<String> {
        val room = stub.call("api/chat/getChatRecentId", token, JsonObject().apply { addProperty("toMemberId", from) })["data"]
            .asJsonObject["chatRecentListId"].asInt
        return stub.call("api/chat/getChatHistory", token, JsonObject().apply { addProperty("chatRecentListId", room) })["data"]
            .asJsonArray.map { it.asJsonObject["message"].asString }
    }
}
