/*
 * Builds the action list for one conversation row. invoke first hands rootTag and the incoming
 * updates to X0.v_2.g. It then collects key/callback pairs in a fixed order and passes them, with
 * the same updates, to X0.j_2.v.a. Five pairs are always present: open, pin, mute, archive and
 * more. Five others depend on the row's data, so the list holds five to ten entries.
 */
package app.chat.ui

import X0.d_2
import callbacks.StateLambda
import model.ContactDetails
import model.ConversationInfo

class ConversationItemSemantics(
    @JvmField val rootTag: String,
    @JvmField val openKey: String,
    @JvmField val avatar: ContactDetails?,
    @JvmField val avatarKey: String,
    @JvmField val showBadge: Boolean,
    @JvmField val badgeKey: String,
    @JvmField val preview: String?,
    @JvmField val previewKey: String?,
    @JvmField val sender: ConversationInfo,
    @JvmField val senderKey: String,
    @JvmField val onDelete: (() -> Unit)?,
    @JvmField val deleteKey: String,
    @JvmField val pinKey: String,
    @JvmField val muteKey: String,
    @JvmField val archiveKey: String,
    @JvmField val moreKey: String,
    @JvmField val onOpen: () -> Unit,
    @JvmField val onSelect: (ContactDetails) -> Unit,
    @JvmField val onLongPress: () -> Unit,
    @JvmField val onRename: (String) -> Unit,
    @JvmField val selectedState: f0.a0_2,
    @JvmField val onClick: () -> Unit,
    @JvmField val onSwipe: () -> Unit,
    @JvmField val expandedState: f0.a0_2,
) : (X0.x_2) -> Unit {
    override fun invoke(updates: X0.x_2) {
        X0.v_2.g(rootTag, updates)
        val items = buildList<d_2> {
            add(d_2(openKey, coil3.network.okhttp.a_2(onOpen, 4)))
            val avatarLocal = avatar
            // An entry is added only for an avatar that is present and unsaved. A null avatar, or
            // one whose isSaved is true, adds nothing under avatarKey.
            if (avatarLocal != null && !avatarLocal.isSaved) {
                add(d_2(avatarKey, ItemCallbackAction(onSelect, avatarLocal, 0)))
            }
            if (showBadge) {
                add(d_2(badgeKey, coil3.network.okhttp.a_2(onLongPress, 5)))
            }
            val previewLocal = preview
            // This entry needs both preview and previewKey. Preview text with a null key adds
            // nothing.
            if (previewLocal != null) {
                val previewKeyLocal = previewKey
                if (previewKeyLocal != null) {
                    add(d_2(previewKeyLocal, StringCallbackAction(3, previewLocal, onRename)))
                }
            }
            // isBlank treats an address of only spaces as empty, so an address of "   " leaves the
            // sender entry out. onRename is shared with the preview entry above.
            if (!sender.address.isBlank()) {
                add(d_2(senderKey, SenderCallbackAction(onRename, sender, 1)))
            }
            val deleteLocal = onDelete
            if (deleteLocal != null) {
                add(d_2(deleteKey, coil3.network.okhttp.a_2(deleteLocal, 6)))
            }
            // The last four entries are added unconditionally, in this order, after all the
            // conditional ones.
            add(d_2(pinKey, StateLambda(selectedState, 29)))
            add(d_2(muteKey, coil3.network.okhttp.a_2(onClick, 7)))
            add(d_2(archiveKey, coil3.network.okhttp.a_2(onSwipe, 8)))
            add(d_2(moreKey, StateAction(expandedState, 0)))
        }
        X0.j_2.v.a(updates, items)
    }
}
