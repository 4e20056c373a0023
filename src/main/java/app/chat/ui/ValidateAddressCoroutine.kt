/*
 * Runs LoadCoroutine on the IO dispatcher, then passes one of two string resources, chosen by its
 * Boolean result, to onResult.
 */
package app.chat.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun validateAddressCoroutine(
    onResult: (String) -> Unit,
    context: Context,
    address: String
) {
    val isValid = withContext(Dispatchers.IO) { LoadCoroutine(context, address) }
    onResult(context.getString(if (isValid) 2131821318 else 2131821317))
}
