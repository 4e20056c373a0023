package app.sms

import app.update.IconResolver
import com.message.app.service.InitialSyncService
import kotlinx.coroutines.flow.first

class SyncPreferenceLoader internal constructor(
    private val service: InitialSyncService
) {
    suspend fun load() {
        // first() takes the current icon key and then stops collecting.
        val key = service.appPreferences.notificationIconFlow.first()
        service.notificationIcon = IconResolver.findByKey(key).iconRes
    }
}
