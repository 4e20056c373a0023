/*
 * Splits outbound messages into sent, persisted-failure and transient-failure lists.
 */
package app.presentation.coroutines

data class IndividualSendResult(val sent: List<OutboundMessageEntity>, val persistedFailures: List<OutboundMessageEntity>, val transientFailures: List<OutboundMessageEntity>)
