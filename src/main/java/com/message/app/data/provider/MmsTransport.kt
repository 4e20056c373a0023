package com.message.app.data.provider

/**
 * True means the send was submitted, not that it was delivered.
 */
interface MmsTransport {
    /**
     * 發送 MMS PDU
     * @param pdu 完整的 PDU byte array
     * @param subscriptionId 指定的 SIM subscription ID
     * @param mmsId MMS id
     * @param threadId thread id
     * @return 是否成功提交發送
     */
    fun send(pdu: ByteArray, subscriptionId: Int, mmsId: Long = -1, threadId: Long = -1): Boolean
}
