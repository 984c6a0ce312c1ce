package app.network

import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The REST base URL comes from the speed_domain preference; requests carry the stored token. */
@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private lateinit var server: HttpServer
    private var path = ""
    private var authorization: String? = null

    @Before
    fun setUp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"code":200,"message":"ok","data":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun baseUrlFromDomainPreferenceAndTokenSent() = runBlocking {
        AppPrefs.putString("speed_domain", "localhost:8443")
        AppPrefs.putString("token", "Bearer abc")
        ApiClientFactory.getApiService()
        assertEquals("https://localhost:8443/", ApiHolder.baseUrl)
        assertEquals("Bearer abc", ApiHolder.authToken)

        val service = ApiClientFactory.retrofit("http://127.0.0.1:${server.address.port}/")
            .create(ApiService::class.java)
        val response = service.getWalletInfo()
        assertEquals(200, response.body()!!.code)
        assertEquals("/api/wallet/getWalletInfo", path)
        assertEquals("Bearer abc", authorization)

        AppPrefs.putString("speed_domain", "localhost:9443")
        ApiClientFactory.getApiService()
        assertEquals("https://localhost:9443/", ApiHolder.baseUrl)
    }
}
