/*
 * Wraps a ConnectivityManager request for a cellular network with the MMS capability, so callers
 * get a release function back instead of keeping the callback themselves.
 */
package com.message.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

object NetworkUtils {
    /**
     * Asks for the cellular MMS network and returns the function that releases the request, or
     * null when the request could not be made.
     */
    fun requestMmsNetworkWithRelease(context: Context): (() -> Unit)? {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val callback = object : ConnectivityManager.NetworkCallback() {
            // The callback ignores availability, because the registered request is what keeps the
            // network requested until it is unregistered.
            override fun onAvailable(network: Network) = Unit
        }
        try {
            manager.requestNetwork(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_MMS)
                    .build(),
                callback
            )
            // runCatching swallows the exception that unregistering an already removed callback
            // throws, so calling the function twice is harmless.
            return { runCatching { manager.unregisterNetworkCallback(callback) } }
        } catch (e: Exception) {
            return null
        }
    }
}
