/*
 * Moves a service into the foreground with a fixed notification id and the data-sync service type.
 * Both functions make the same three-argument call and differ only in the minimum API level their
 * annotation requires.
 */
package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * startForeground with the dataSync type the manifest declares for the sync service.
 */
object ForegroundNotifier {
    private const val NOTIFICATION_ID = 2000000001

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun startForegroundApi34(service: Service, notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun startForegroundApi29(service: Service, notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
