/*
 * Decides from the active network's transports whether the device is online, then either starts
 * the version check or emits a network-unavailable event.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import app.events.types.NetworkUnavailableEvent
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import kotlinx.coroutines.launch

internal suspend fun RootViewModel.checkNetwork(context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork
    // When there is no active network, the capabilities are null, and this falls through to the
    // unavailable branch.
    val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

    if (networkCapabilities != null &&
        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    ) {
        // The version check is launched in viewModelScope, so this function does not wait for it.
        viewModelScope.launch { rootVersionCheck() }
    } else {
        events.emit(NetworkUnavailableEvent)
    }
}
