/*
 * Exposes the stored scheduled messages as a StateFlow and forwards cancel, edit and send-now
 * requests to helper routines, each started through launchMutation. One MutationErrors instance is
 * handed both to the read flow (via withUserFacingErrors) and to every mutation, so read and write
 * failures are reported to a single holder that the screen can observe.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.message.app.data.local.dao.ScheduledMessageDao
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors
import scheduling.ScheduledSendScheduler
import app.presentation.coroutines.cancelScheduledAlarm
import app.presentation.coroutines.scheduleMessageJob
import app.presentation.coroutines.scheduledMessagesReschedule

@HiltViewModel
class ScheduledMessagesViewModel @Inject constructor(
    private val scheduledMessageDao: ScheduledMessageDao,
    internal val scheduler: ScheduledSendScheduler
) : ViewModel() {

    /**
     * Shared by the list flow and all three mutation methods, so the UI observes one error source.
     */
    val mutationErrors = MutationErrors()

    /**
     * A null value means no list has arrived yet, which the UI can tell apart from an empty list;
     * WhileSubscribed(5_000) keeps the DAO query running for five seconds after the last collector
     * leaves, so a brief unsubscribe does not restart it.
     */
    val scheduledMessages =
        scheduledMessageDao.getAll()
            .withUserFacingErrors(mutationErrors)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null
            )

    fun cancelScheduledMessage(id: Long) {
        launchMutation(mutationErrors) { scheduledMessagesReschedule(this, id) }
    }

    fun editScheduledMessage(id: Long, body: String, newTimestamp: Long) {
        launchMutation(mutationErrors) { scheduleMessageJob(this, id, body, newTimestamp) }
    }

    fun sendNow(id: Long) {
        launchMutation(mutationErrors) { cancelScheduledAlarm(this, id) }
    }
}
