/*
 * Builds a new OkHttpClient on each call, which pings open web sockets every minute.
 */
package app.socket

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object OkHttpClientFactory : () -> Any? {
    override fun invoke(): OkHttpClient? {
        return OkHttpClient.Builder()
            .pingInterval(1, TimeUnit.MINUTES)
            .build()
    }
}
