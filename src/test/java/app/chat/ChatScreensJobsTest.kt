package app.chat

import android.os.Looper
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.api.ChatApi
import app.chat.ui.ChatSelectionEffect
import app.chat.ui.CustomerChatEventCollector
import app.chat.ui.LoadChatListEffect
import app.chat.ui.customerChatRestoreEffect
import app.chat.ui.searchCallback
import app.events.NotifyEvent
import app.state.CustomerServiceUiState
import app.state.copy
import app.support.StubSessionTest
import app.ui.member.ContactInfoCollector
import app.ui.member.EditContactInfoLoader
import app.viewmodel.tasks.ContactUpdatedEvent
import app.viewmodel.tasks.CustomerChatCreator
import app.viewmodel.tasks.EditContactUserInfoSubmitter
import app.viewmodel.tasks.SubmitAddContact
import app.viewmodel.tasks.addContactSubmit
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatRecentModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.ChatIntent
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The route screens' jobs of the chat area (wave 3) through the code the screens call: the chat's intents,
 * the contact page (restore, block, delete), the case search and the customer chat's history and live messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensJobsTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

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

    @Test
    fun chatIntentsAddContactLoadHistoryAndPage() {
        val bob = stub.signIn("bob.i@example.test", "Bob")
        val alice = stub.signIn("alice.i@example.test", "Alice")
        // alice writes to bob 41 times (more than a page of 40)
        val aliceChat = ChatViewModel()
        val room = runBlocking { aliceChat.imageStore.getMemberInfo(bob.userId).data as ChatRecentModel }.chatRecentListId
        aliceChat.updateState(aliceChat.state.value.copy(chatBaseModel = ChatBaseModel(room, bob.userId, isContact = false)))
        repeat(41) { i ->
            aliceChat.processIntent(ChatIntent.SendMsg("m$i"))
            awaitMain { (aliceChat.state.value.chatList as List<ChatModel>).first().sendStatus == 1 }
        }
        aliceChat.processIntent(ChatIntent.ShowContact(true))
        assertTrue(aliceChat.state.value.showContact)
        aliceChat.processIntent(ChatIntent.SyncContact(bob.userId))
        awaitMain { aliceChat.state.value.chatBaseModel.isContact }

        // bob opens the chat saved under "chat", as the chat route does
        stub.signedIn(bob)
        val saved = SavedStateViewModel(SavedStateHandle())
        val recentId = runBlocking { ChatViewModel().imageStore.getMemberInfo(alice.userId).data as ChatRecentModel }.chatRecentListId
        assertEquals(room, recentId)
        saved.refreshUserChats(ChatBaseModel(recentId, alice.userId, nickname = "Alice"))
        val bobChat = ChatViewModel()
        SavedChatRestorer(stateOf { bobChat.state.value }, bobChat, saved)
        awaitMain { bobChat.state.value.chatList.size == 40 && !bobChat.state.value.isLoading }
        assertFalse(bobChat.state.value.isLastPage)
        bobChat.processIntent(ChatIntent.FetchChatMsg(true, alice.userId))
        awaitMain { bobChat.state.value.chatList.size == 41 }
        assertTrue(bobChat.state.value.isLastPage)
        assertEquals((0..40).map { "m$it" }.toSet(), (bobChat.state.value.chatList as List<ChatModel>).map { it.message }.toSet())

        bobChat.processIntent(ChatIntent.CleanChatData())
        assertTrue(bobChat.state.value.chatList.isEmpty())
    }

    @Test
    fun editContactRestoresRenamesBlocksUnblocksAndDeletes() {
        val bob = stub.signIn("bob.e@example.test", "Bob")
        stub.signIn("alice.e@example.test", "Alice")
        val add = AddContactViewModel()
        add.updateState(add.state.value.copy(searchText = bob.username))
        runBlocking { SubmitAddContact(add)() }
        assertEquals(200, runBlocking { add.addContactSubmit() }.code)

        val saved = SavedStateViewModel(SavedStateHandle())
        ChatBaseModel(toMemberId = bob.userId).let {
            saved.saveValue("edit_contact", JsonObject().apply { addProperty("memberId", it.toMemberId) }.toString())
        }
        val vm = EditContactViewModel()
        restoreEditContact(saved, vm)
        // (a contact's chatRecentModel says isContact before it is loaded: its saved name shows it loaded)
        awaitMain { vm.state.value.userModel.username == bob.username && vm.state.value.chatRecentModel.nickname == "Bob" }

        // rename: the nickname page gets the contact from the edit page, its saved name shows on the edit page again
        val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("edit_contact") { composable("edit_contact") {}; composable("edit_contact_user_info") {} }
        }
        openEditNickname(vm.state.value, saved, nav)
        assertEquals("edit_contact_user_info", nav.currentDestination?.route)
        val rename = EditContactUserInfoViewModel()
        runBlocking { (EditContactInfoLoader(saved, rename, stateOf { rename.state.value }, null) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals("Bob", rename.state.value.userInfo.nickname)
        rename.updateState(rename.state.value.copy(userInfo = rename.state.value.userInfo.copy(nickname = "Bobby")))
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { ContactInfoCollector(rename, nav).collectEvents() }
        GlobalScope.launch { EditContactUserInfoSubmitter(rename) }
        awaitMain { nav.currentDestination?.route == "edit_contact" }
        restoreEditContact(saved, vm)
        awaitMain { vm.state.value.chatRecentModel.nickname == "Bobby" }

        vm.showBlockDialog()
        assertTrue(vm.state.value.showBlock)
        vm.disableChat()
        awaitMain { vm.state.value.chatRecentModel.isBlockade == 1 }
        assertFalse(vm.state.value.showBlock)
        vm.showUnblockDialog()
        assertTrue(vm.state.value.showUnblock)
        vm.enableChat()
        awaitMain { vm.state.value.chatRecentModel.isBlockade == 0 }

        val closed = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.events.first { it == ContactUpdatedEvent } }
        vm.showDeleteDialog()
        vm.removeChat()
        awaitMain { !vm.state.value.chatRecentModel.isContact }
        awaitMain { closed.isCompleted }
    }

    @Test
    fun caseSearchByNumberAndCustomerChatHistoryAndLiveMessage() {
        val carol = stub.signIn("carol.q@example.test", "Carol")
        val first = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(first, 1, "cannot sign in", "since yesterday") }
        runBlocking { CustomerChatCreator(CustomerChatViewModel(), 2, "lost transfer", "yesterday") }
        val room = first.state.value.model.chatRecentListId
        first.sendMessage("any news?")
        awaitMain { (first.state.value.chatList as List<ChatModel>).single().sendStatus == 1 }

        // search: the cases of the first tab filtered by the case number
        val cases = CustomerServiceViewModel()
        cases.loadServiceInfo(99)
        awaitMain { (cases.state.value.allIssues as List<IssueModel>).size == 2 }
        val wanted = (cases.state.value.allIssues as List<IssueModel>).first { it.chatRecentListId == room }
        val state = stateOf<CustomerServiceUiState> { cases.state.value }
        searchCallback(cases, state)(wanted.caseNumber)
        awaitMain { cases.state.value.searchList.size == 1 }
        assertTrue(cases.state.value.isSearch)
        assertEquals(room, (cases.state.value.searchList.single() as IssueModel).chatRecentListId)

        // the case opened from the list: its history, then the agent's message arriving on the web socket
        val saved = SavedStateViewModel(SavedStateHandle())
        saved.saveValue("customer_chat", JsonObject().apply { addProperty("chatRecentListId", room) }.toString())
        val chat = CustomerChatViewModel()
        runBlocking { customerChatRestoreEffect(saved, chat, stateOf { chat.state.value }) }
        awaitMain { chat.state.value.model.chatRecentListId == room }
        runBlocking { app.viewmodel.tasks.customerChatLoadCoroutine(chat) }
        assertEquals(listOf("any news?"), (chat.state.value.chatList as List<ChatModel>).map { it.message }.filter { it == "any news?" })

        val agent = ChatModel(chatType = 1, id = 9001, message = "we are on it", recentListId = room, senderId = -1)
        runBlocking { CustomerChatEventCollector(chat, 0).emit(NotifyEvent("SRV_CUSTOMER_SEND_MESSAGE", Gson().toJson(agent))) }
        assertEquals("we are on it", (chat.state.value.chatList.first() as ChatModel).message)
        val other = agent.copy(id = 9002, recentListId = room + 1000, message = "not this case")
        runBlocking { CustomerChatEventCollector(chat, 0).emit(NotifyEvent("SRV_CUSTOMER_SEND_MESSAGE", Gson().toJson(other))) }
        assertEquals("we are on it", (chat.state.value.chatList.first() as ChatModel).message)
        stub.signedIn(carol)
    }

    @Test
    fun customerChatPagesBackToItsFirstMessage() {
        stub.signIn("gus.h@example.test", "Gus")
        val chat = CustomerChatViewModel()
        runBlocking { CustomerChatCreator(chat, 1, "card declined", "twice") }
        val room = chat.state.value.model.chatRecentListId
        repeat(40) { i ->
            val request = SendMessageRequest(chatRecentListId = room, message = "m$i", temporaryId = "t$i", isCustomer = true)
            assertEquals(200, runBlocking { ChatApi().sendMessage(request) }.code)
        }

        // the case opened: its newest 40, then the older ones once the top of the list shows
        runBlocking { LoadChatListEffect(stateOf { chat.state.value }, chat)(this) }
        awaitMain { chat.state.value.chatList.size == 40 && !chat.state.value.isLoading }
        assertFalse(chat.state.value.isLastPage)
        runBlocking { ChatSelectionEffect(chat, stateOf { chat.state.value }, stateOf { true })() }
        awaitMain { chat.state.value.chatList.size == 42 && !chat.state.value.isLoading }
        assertTrue(chat.state.value.isLastPage)
        assertEquals("card declined", (chat.state.value.chatList.last() as ChatModel).message)
    }
}
