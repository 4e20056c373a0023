package app.conversation

import android.provider.Telephony
import android.util.Log

/**Updates pending status of messages. */
internal suspend fun SmsSyncer.syncMessageStatus(){
    val pending=messageStore.getPendingMessages()
    if(pending.isEmpty())return
    for(m in pending){
        val newStatus=if(m.isMms)queryMmsStatus(m.id)else querySmsStatus(m.id)
        // Only a higher status is written, so a message's status never moves backwards. Null (no
        // row or failed query) leaves the message as it is.
        newStatus?.let{if(it>m.status)messageStore.updateMessageStatus(m.id,m.isMms,it)}
    }
}

/** Maps the message box of an MMS to a status; query failures are logged and give null. */
private fun SmsSyncer.queryMmsStatus(messageId:Long):Int?{
    try{
        val cursor=context.contentResolver.query(Telephony.Mms.CONTENT_URI,arrayOf("_id","msg_box"),"_id = ?",arrayOf(messageId.toString()),null)?:return null
        cursor.use{
            if(!it.moveToFirst())return null
            // MMS status comes from the message box alone: box 2 gives 2, box 5 gives 4, any other
            // box gives 1.
            return when(SmsSyncer.intColumn(it,"msg_box")){
                2->2
                5->4
                else->1
            }
        }
    }catch(e:Exception){
        Log.w("SmsSync","Could not query MMS status for $messageId",e)
        return null
    }
}

/** Maps the type and delivery status of an SMS to a status. */
private fun SmsSyncer.querySmsStatus(messageId:Long):Int?{
    val cursor=context.contentResolver.query(Telephony.Sms.CONTENT_URI,arrayOf("_id","status","type"),"_id = ?",arrayOf(messageId.toString()),null)?:return null
    cursor.use{
        if(!it.moveToFirst())return null
        val status=SmsSyncer.intColumn(it,"status")
        // The type decides first. The delivery status column is read only for types not listed
        // here, and unknown values give 0.
        return when(SmsSyncer.intColumn(it,"type")){
            2->2
            4,6->1
            5->4
            else->when(status){
                0->3
                32->1
                64->4
                else->0
            }
        }
    }
}
