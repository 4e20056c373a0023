/*
 * Applies the view model's enrichers in order: sender, then attachments, then quoted preview, each
 * taking the previous result.
 */
package app.presentation.coroutines

import app.messages.Message
import com.message.app.presentation.viewmodel.ChatViewModel

suspend fun messageEnrichment(model: ChatViewModel, message: Message): Message = model.enrichWithQuotedPreview(model.enrichWithAttachments(model.enrichWithSender(message)))
