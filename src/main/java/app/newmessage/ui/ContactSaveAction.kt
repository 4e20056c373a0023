/*
 * Three-argument callback that casts its arguments to a name, a number and a nullable photo
 * string. It forwards them, with every captured value, to addRecipient and returns Unit.
 */
package app.newmessage.ui

import android.content.Context
import app.render.R4
import f0.a0_2
import app.gif.HapticFeedback

class ContactSaveAction(
    @JvmField val state: p0.p_2<RecipientChip>,
    @JvmField val loading: HapticFeedback,
    @JvmField val density: d4.c_2,
    @JvmField val units: R4,
    @JvmField val context: Context,
    @JvmField val onSubmitNumber: a0_2,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(value: Any?, value1: Any?, value2: Any?): Any? {
        // Kind 0 and every other kind run identical steps, so any kind value leads to the same
        // addRecipient call.
        when (kind) {
            0 -> {
                val name = value as String
                val currentNumber = value1 as String
                // Only the photo may be null; a null name or number fails its non-null cast before
                // addRecipient runs.
                val photo = value2 as String?
                addRecipient(state, loading, density, units, context, onSubmitNumber, name, currentNumber, photo)
                return Unit
            }
            else -> {
                val name = value as String
                val currentNumber = value1 as String
                val photo = value2 as String?
                addRecipient(state, loading, density, units, context, onSubmitNumber, name, currentNumber, photo)
                return Unit
            }
        }
    }
}
