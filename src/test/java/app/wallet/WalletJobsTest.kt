package app.wallet

import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.cUsedAddSubmitJob
import app.viewmodel.tasks.executeTransferSubmit
import app.viewmodel.tasks.loadData
import app.viewmodel.tasks.transferOutContinuation
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The wallet jobs through the app's own view models and tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    companion object {
        private lateinit var backend: StubBackend
        private lateinit var client: OkHttpClient

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = StubBackend().start()
            backend.installTrustStore()
            client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val gson = Gson()

    @Before
    fun setUp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        AppPrefs.putString("speed_domain", backend.domain())
    }

    private fun <T> call(path: String, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return gson.fromJson(it.body!!.string(), type.type) }
    }

    /** registers through the stand-in's API, then signs the app in as that user (token and id as the app stores them) */
    private fun registerAndSignIn(email: String, nickname: String): LoginInfoModel {
        call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null, object : TypeToken<BaseResponse<String>>() {})
        val body = JsonObject().apply {
            addProperty("nickname", nickname)
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        val info = call("api/sso/register", body, object : TypeToken<BaseResponse<LoginInfoModel>>() {}).data!!
        signIn(info)
        return info
    }

    private fun signIn(info: LoginInfoModel) {
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
    }

    private fun walletAccount(currencyType: Int): String = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (AccountRepository().fetchCurrencyRates().data as List<WalletAccountModel>).first { it.currencyType == currencyType }.account
    }

    private fun available(currencyType: Int): Double = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (AccountRepository().fetchMyQrcode().data as List<WalletModel>).first { it.currencyType == currencyType }.availableAmount
    }

    @Test
    fun transferOutMovesBothBalances() {
        val bob = registerAndSignIn("bob.wallet@example.test", "Bob")
        val bobAccount = walletAccount(1)
        val alice = registerAndSignIn("alice.wallet@example.test", "Alice")
        backend.api().credit(alice.userId, 1, 100.0)

        val vm = TransferOutViewModel()
        vm.updateState(vm.state.value.copy(type = 1, currencyType = 1, tradeAccount = bobAccount, amountText = "40"))
        assertEquals(true, vm.state.value.canNext)
        runBlocking {
            vm.executeTransferSubmit(false) // the fee step: keeps the request to confirm
            val request = vm.state.value.transferOutRequest
            assertEquals(40.0, request.amount, 1e-9)
            transferOutContinuation(request.copy(tradePassword = "123456"), vm, false)
        }
        assertEquals(bobAccount, vm.state.value.transferModel.tradeMemberAccount)
        assertEquals(60.0, available(1), 1e-9)
        signIn(bob)
        assertEquals(40.0, available(1), 1e-9)
    }

    @Test
    fun wrongTradePasswordFormatIsRefusedBeforeTheServer() {
        registerAndSignIn("carol.wallet@example.test", "Carol")
        val vm = TransferOutViewModel()
        runBlocking { transferOutContinuation(com.py.hquc.hiwallet.model.TransferOutRequest(amount = 1.0, tradePassword = "12ab"), vm, false) }
        assertEquals(10012, vm.state.value.error.code)
    }

    @Test
    fun savedAccountAddedAndReadBack() {
        registerAndSignIn("dave.wallet@example.test", "Dave")
        val daveAccount = walletAccount(1)
        registerAndSignIn("erin.wallet@example.test", "Erin")

        val add = CUsedAddViewModel()
        add.updateState(add.state.value.copy(model = CUsedAccountModel(currencyType = 1, tradeMemberAccount = daveAccount, remark = "Dave")))
        assertEquals(true, add.state.value.canSubmit)
        assertEquals(200, runBlocking { add.cUsedAddSubmitJob() }.code)

        val manager = CUsedAccountManagerViewModel()
        runBlocking { manager.loadData() }
        val saved = manager.state.value.CNYTList.single() as CUsedAccountModel
        assertEquals(daveAccount, saved.tradeMemberAccount)
        assertEquals("Dave", saved.remark)
        assertEquals(1, saved.type) // a member's wallet account
        assertEquals(0, manager.state.value.USDTList.size)
    }
}
