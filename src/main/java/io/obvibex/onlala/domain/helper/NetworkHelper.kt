/*
 * Reports whether the device's active network uses a cellular, Wi-Fi or Ethernet transport,
 * reading connectivity through the application context.
 */
package io.obvibex.onlala.domain.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkHelper @Inject constructor(@ApplicationContext private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        cm.let {
            val nw = it.activeNetwork
            val actNW = it.getNetworkCapabilities(nw)
            // Only the transport type is checked, not whether the network actually reaches the
            // internet. No active network, null capabilities, or another transport such as
            // Bluetooth all give false.
            actNW?.let { networkCapabilities ->
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
                return false
            }
        }
        return false
    }

}
