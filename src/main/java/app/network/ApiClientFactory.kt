package app.network

import app.rules.AppPrefs
import java.io.IOException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app's backend. The base URL is https://<speed_domain>/ (the same
 * domain preference the web socket connects to) and every request carries the stored sign-in token
 * (preference "token", tokenHead + token, held in [ApiHolder.authToken]) in the Authorization header.
 * The services are kept in [ApiHolder] and rebuilt when the domain changes.
 */
object ApiClientFactory {

    val apiService: ApiService
        @JvmName("apiService") get() = getApiService()

    val uploadService: UploadService
        @JvmName("uploadService") get() {
            refresh()
            return ApiHolder.uploadService
        }

    fun getApiService(): ApiService {
        refresh()
        return ApiHolder.apiService
    }

    fun create(): ApiService = getApiService()

    fun baseUrl(domain: String): String = "https://$domain/"

    @Synchronized
    private fun refresh() {
        val domain = AppPrefs.sharedPreferences.getString("speed_domain", "") as String
        if (domain.isBlank()) throw IOException("speed_domain is not set")
        val baseUrl = baseUrl(domain)
        ApiHolder.authToken = AppPrefs.sharedPreferences.getString("token", "") as String
        if (ApiHolder.apiService != null && baseUrl == ApiHolder.baseUrl) return
        val retrofit = retrofit(baseUrl)
        ApiHolder.apiService = retrofit.create(ApiService::class.java)
        ApiHolder.uploadService = retrofit.create(UploadService::class.java)
        ApiHolder.baseUrl = baseUrl
    }

    fun retrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val token = ApiHolder.authToken
                chain.proceed(
                    if (token.isBlank()) request
                    else request.newBuilder().header("Authorization", token).build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
