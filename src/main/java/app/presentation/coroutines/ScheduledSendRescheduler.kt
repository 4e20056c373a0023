/*
 * Cancels a message's scheduled-send alarm, then runs LongArgUpdateCallable for that id with 0
 * inside a transaction.
 */
package app.presentation.coroutines

import app.conversation.query.LongArgUpdateCallable
import app.conversation.query.MessageDaoImpl
import com.message.app.presentation.viewmodel.ChatViewModel
import app.room.RoomTransactions

internal suspend fun scheduledSendRescheduler(viewModel: ChatViewModel, messageId: Long) {
    val scheduler = viewModel.scheduledSendScheduler
    scheduler.cancelAlarm(messageId)
    // The DAO's own database field is the transaction target.
    val database = scheduler.database as MessageDaoImpl
    RoomTransactions.runInTransaction(
        database.database,
        LongArgUpdateCallable(database, messageId, 0),
    )
}
