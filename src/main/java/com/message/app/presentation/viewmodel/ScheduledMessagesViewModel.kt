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

@HiltViewModel
class ScheduledMessagesViewModel @Inject constructor(
    private val scheduledMessageDao: ScheduledMessageDao,
    private val scheduler: ScheduledSendScheduler
) : ViewModel() {

    val mutationErrors = MutationErrors()

    /**
     * Null means not loaded yet. Upstream errors go to mutationErrors instead of ending
     * collection.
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
        launchMutation(mutationErrors) { scheduler.cancel(id) }
    }

    fun editScheduledMessage(id: Long, body: String, newTimestamp: Long) {
        launchMutation(mutationErrors) { scheduler.rescheduleMessage(id, body, newTimestamp) }
    }

    fun sendNow(id: Long) {
        launchMutation(mutationErrors) { scheduler.sendNow(id) }
    }
}
