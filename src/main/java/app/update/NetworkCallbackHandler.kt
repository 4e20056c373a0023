/*
 * Implements a ConnectivityManager callback whose behavior is picked by [mode], with [primary] and
 * [secondary] cast to a different type for each mode. In mode 0, onAvailable sets a BooleanRef and
 * releases a CountDownLatch. onUnavailable releases the latch without setting the flag, so a
 * waiter reads the flag to tell success from failure. In mode 1, a lost network and a capability
 * change both call `b(null)` on [primary] and log. They then pass different values to `r` on
 * [secondary]. Every other mode and callback falls back to the platform's default implementation.
 */
package app.update

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import Y3.r0_2
import kotlin.jvm.internal.Ref
import x2.m_2
import java.util.concurrent.CountDownLatch

/**
 * Network callback used in two ways: mode 0 waits for the MMS network and releases a latch,
 * mode 1 reports connectivity changes for the network request constraint.
 */
class NetworkCallbackHandler(
    val mode: Int,
    val primary: Any,
    val secondary: Any,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (mode) {
            0 -> {
                android.util.Log.d("NetworkUtils", "MMS network available: $network")
                (primary as Ref.BooleanRef).element = true
                (secondary as CountDownLatch).countDown()
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (mode) {
            1 -> {
                (primary as r0_2).b(null)
                // Unlike the capability-change path, loss reports `x2.b_2(7)` to the secondary
                // object.
                s2.x_2.d().a(m_2.a, "NetworkRequestConstraintController onLost callback")
                (secondary as a4.x_2).r(
                    x2.b_2(7),
                )
            }
            else -> super.onLost(network)
        }
    }

    override fun onUnavailable() {
        when (mode) {
            0 -> {
                android.util.Log.w("NetworkUtils", "MMS network unavailable")
                (secondary as CountDownLatch).countDown()
            }
            else -> super.onUnavailable()
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when (mode) {
            0 -> super.onCapabilitiesChanged(network, networkCapabilities)
            1 -> {
                (primary as r0_2).b(null)
                s2.x_2.d().a(m_2.a, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (secondary as a4.x_2).r(
                    x2.a_2.a,
                )
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
