/*
 * Gathers static helpers for the app's Compose screens and data layer: rounding with NaN checks,
 * arithmetic on text ranges packed into a Long, a locator for a metadata table in a font buffer, a
 * pooled query acquirer, a SQLite helper cache, and several composable screens, rows and dialogs.
 * Each composable records which parameters changed in a bitmask, skips its body when nothing
 * changed, and otherwise builds its UI from remembered values. At the end each one registers a
 * restart lambda so the runtime can call it again with the same arguments. The screens resolve
 * their view model through createHiltViewModelFactory, read its flows as state and pass callbacks
 * into a scaffold. Text ranges go through packTextRange (start in the high 32 bits, end in the low
 * 32), and coerceTextRange and mergeSelectionRange read them back.
 */
package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import applock.AppLockComposables
import app.settings.screen.AppLockSettingsContent
import app.settings.screen.StarredListContent
import applock.SwitchChangeHandler
import applock.SwitchRowRestart
import app.conversation.query.ViewModelCallbackLambda
import com.message.app.data.local.entity.MessageEntity
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel
import com.message.app.presentation.viewmodel.StarredViewModel
import conversations.ContactRowContent
import conversations.ContactRowRestart
import conversations.ContactRowTrailing
import app.ui.conversation.PrivateConversationsContent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dialogs.TimeoutOptions
import app.messages.Conversation
import app.messages.Message
import app.messages.MessageStatus
import domain.MessageType
import effects.ImageCacheTrim
import errors.ErrorHandlerKt
import formatting.DateFormatter
import java.io.Closeable
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lock.LockTimeout
import app.render.ChipComposables
import app.ui.conversation.ComposeFunctionDispatcher
import screens.DetailBody
import screens.DialogButton
import screens.ScreenContent
import screens.ScreenRecomposer
import screens.ScreenRestartLambda
import app.chat.ui.SwitchComposable
import screens.SwitchTrailing
import screens.TextContent
import support.ImageCache
import support.InteractionFeedback

/**
 * Holds a contract of three abstract members and a companion of static helpers; the helpers need
 * no instance and call none of the abstract members.
 */
abstract class ComposeHelpers {

    /**
     * Subclasses implement this; nothing in the companion below calls it, so its meaning comes
     * entirely from the subclass.
     */
    abstract fun handleRequest(request: P0.h_2): Any?

    abstract fun queryItems(query: String, items: List<*>): List<*>

    abstract fun canHandle(request: P0.h_2): Boolean

    companion object {

        const val Zero: Int = 0

        const val Zero2: Int = 0

        @JvmStatic
        fun obtainDefaultViewModel(viewModelStore: ViewModelStore): Y1.r_2 {
            val factory = Y1.r_2.b
            val creationExtras = CreationExtras.Empty
            val viewModelProvider = A.c_2(viewModelStore, factory, creationExtras)
            val modelClass = Y1.r_2::class
            // Local and anonymous classes have no qualified name, so they cannot form the lookup
            // key and are rejected here.
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the default-key prefix followed by the class's qualified name, so every
            // caller asking this store for Y1.r_2 uses the same key.
            return viewModelProvider.B(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName) as Y1.r_2
        }

        @JvmStatic
        fun getOrCreateHelper(refHolder: n2.c_2, sqLiteDatabase: SQLiteDatabase): n2.b_2 {
            var helper = refHolder.a
            // A new helper is built the first time, and again whenever the database passed in is
            // not equal to the one the cached helper holds in d. The holder then keeps only the
            // newest helper.
            if (helper == null || helper.d != sqLiteDatabase) {
                helper = n2.b_2(sqLiteDatabase)
                refHolder.a = helper
            }
            return helper
        }

        @JvmStatic
        fun flagToIndex(i: Int): Int {
            return when (i) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + i)
            }
        }

        @JvmStatic
        fun isPunctuationType(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        @JvmStatic
        fun shouldReverseLayout(state: H.G_2): Boolean {
            val reversed = state.k().h
            val offset = mainAxisOffset(state)
            // An offset of exactly zero counts as not positive, so it behaves like a negative
            // offset here.
            return offset > 0.0f && reversed || !(mainAxisOffset(state) > 0.0f) && !reversed
        }

        // Locates the emoji metadata table inside a font file.
        @JvmStatic
        fun readMetadata(buffer: MappedByteBuffer): L1.b_2 {
            // Reading from a duplicate moves only the copy's position, so the caller's buffer
            // keeps its position and order.
            val data = buffer.duplicate()
            // The table directory at the start of a font file is big-endian, so that order applies
            // until the chosen group is reached.
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // The table count is an unsigned 16-bit value, so it is masked to stay non-negative,
            // and counts above 100 are rejected as unreadable.
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var groupIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            // Each pass reads one record: the tag, a skipped checksum, the table offset as an
            // unsigned 32-bit value, and a skipped length. The position therefore always advances
            // by 16 bytes per record.
            while (true) {
                if (tableIndex >= tableCount) {
                    // -1 marks that no record carried the wanted tag, so the group search below is
                    // skipped and the method throws.
                    metaOffset = -1L
                    break
                }
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                // The loop stops at the first record whose tag equals this constant, and
                // metaOffset then holds that record's offset.
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // metaOffset is an absolute offset into the file, so the jump is computed from the
                // current position. For example, with the position at 60 after the last record
                // read and an offset of 200, the skip is 140.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val groupCount = data.int.toLong() and 0xffffffffL
                // Each group entry is 12 bytes: a tag, an offset relative to the table start, and
                // a length that is read and discarded so the position stays aligned.
                while (groupIndex < groupCount) {
                    val tag = data.int
                    val dataOffset = data.int.toLong() and 0xffffffffL
                    data.int
                    // Only two tags are accepted; every other entry is passed over, and if no
                    // entry matches the loop ends and the method throws.
                    if (1164798569 != tag && 1701669481 != tag) {
                        groupIndex++
                        continue
                    }
                    (data as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadata = L1.b_2()
                    // The payload of the matched group is read in little-endian order, unlike the
                    // directory before it.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    // getInt with an index reads without moving the position, so the position
                    // stays at the start of the group while the root offset is added to it.
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    metadata.g = data
                    metadata.d = tablePosition
                    // The vtable lies at the table position minus the signed int stored there, and
                    // its first short is kept in f. The fields g, d, e and f of the result all
                    // depend on this buffer and these positions.
                    val vtablePosition = tablePosition - data.getInt(tablePosition)
                    metadata.e = vtablePosition
                    metadata.f = (metadata.g as ByteBuffer).getShort(vtablePosition).toInt()
                    return metadata
                }
            }
            // Reached when the table is missing, when no group carries an accepted tag, or when
            // the group count is zero.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun rememberImageCache(composer: Composer): ImageCache {
            // Opens one group around the two remembered values so their slots keep their order on
            // every recomposition.
            composer.startReplaceGroup(-164981919)
            val applicationContext = composer.consume(LocalContext).applicationContext
            composer.startReplaceGroup(318658745)
            // The cache is tied to the application context and built again only when that context
            // changes or nothing is remembered yet.
            val contextChanged = composer.changed(applicationContext)
            var cached = composer.rememberedValue()
            if (contextChanged || cached === Composer.Empty) {
                cached = ImageCache(applicationContext)
                composer.updateRememberedValue(cached)
            }
            val imageCache = cached as ImageCache
            composer.endReplaceGroup()
            composer.startReplaceGroup(318661115)
            // The trim callback is keyed on the cache instance, so a new cache always gets a new
            // ImageCacheTrim, created with the argument 8.
            val cacheChanged = composer.changed(imageCache)
            var effect = composer.rememberedValue()
            if (cacheChanged || effect === Composer.Empty) {
                effect = ImageCacheTrim(imageCache, 8)
                composer.updateRememberedValue(effect)
            }
            val disposeEffect = effect as Function1<*, *>
            composer.endReplaceGroup()
            // Hands the cache and the remembered callback to f0.d_2.c inside this group; the cache
            // itself is returned to the caller either way.
            f0.d_2.c(imageCache, disposeEffect, composer)
            composer.endReplaceGroup()
            return imageCache
        }

        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            // NaN has no integer counterpart, so it fails with IllegalArgumentException before any
            // comparison.
            require(!d.isNaN()) { "Cannot round NaN value." }
            // Values beyond the Int range are clamped before rounding: 3.0E9 gives Int.MAX_VALUE,
            // -5.0E9 gives Int.MIN_VALUE, and 2.5 goes through Math.round to 3.
            return if (d > 2.147483647E9) {
                Integer.MAX_VALUE
            } else {
                if (d < -2.147483648E9) Integer.MIN_VALUE else Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            require(!f.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Float already saturates at the Int limits, so only NaN needs an
            // explicit check here.
            return Math.round(f)
        }

        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            require(value.isNaN().not()) { "Cannot round NaN value." }
            // Math.round on a Double saturates at the Long limits, so NaN is the only input that
            // is rejected.
            return Math.round(value)
        }

        @JvmStatic
        fun runNodeDelegate(node: Q0.m_2, rect: x0.d_2, continuation: B3.c_2): Any {
            // A detached node returns Unit at once, and no delegate is looked up.
            val attached = node.node.isAttached
            var result: Any = Unit
            if (attached) {
                val coordinates = Q0.f_2.s(node)
                // The delegate comes from Q0.f_2.j with the key I.i_2.f; when that lookup yields
                // null, a new I.j_2 built around the node is used instead.
                val delegate: I.a_2? = if (!node.node.isAttached) {
                    null
                } else {
                    (Q0.f_2.j(node, I.i_2.f) as I.a_2?) ?: I.j_2(node)
                }
                if (delegate != null) {
                    // The delegate gets the node's coordinates, a C2.d_2 built from the rect and
                    // those coordinates, and the caller's continuation.
                    val outcome = delegate.B(coordinates, C2.d_2(4, rect, coordinates), continuation)
                    // Only COROUTINE_SUSPENDED is passed back, so the caller's coroutine suspends.
                    // Any other outcome, including a finished result, is turned into Unit.
                    if (outcome === COROUTINE_SUSPENDED) {
                        result = outcome
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun substringByRange(range: Long, sequence: CharSequence): String {
            // Z0.J_2.f and Z0.J_2.e read the two bounds of the packed range, and they are passed
            // to subSequence in that order. The range must therefore lie within the sequence, or
            // subSequence throws.
            return sequence.subSequence(Z0.J_2.f(range), Z0.J_2.e(range)).toString()
        }

        @JvmStatic
        fun throwIllegal(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun MessageEntity.toMessage(): Message {
            // The stored type and status are ordinal indexes into the enums, checked against each
            // enum's entries at read time.
            val types = MessageType.entries
            val typeIndex = type
            // An index out of range, such as a negative value or one past the last entry, falls
            // back to RECEIVED instead of throwing, so a row with an unknown type still loads.
            val messageType = if (typeIndex >= 0 && typeIndex < types.size) types[typeIndex] else MessageType.RECEIVED
            val statuses = MessageStatus.entries
            val statusIndex = status
            // An unknown status index falls back to NONE in the same way.
            val messageStatus = if (statusIndex >= 0 && statusIndex < statuses.size) statuses[statusIndex] else MessageStatus.NONE
            // Every other field is copied one to one from the entity without conversion.
            return Message(
                id = id,
                conversationId = conversationId,
                address = address,
                body = body,
                timestamp = timestamp,
                type = messageType,
                status = messageStatus,
                isRead = isRead,
                isSeen = isSeen,
                isStarred = isStarred,
                subscriptionId = subscriptionId,
                contactName = contactName,
                scheduledTime = scheduledTime,
                attachmentUri = attachmentUri,
                replyToId = replyToId
            )
        }

        @JvmStatic
        fun mergeSelectionRange(current: Long, delete: Long): Long {
            // Adjusts the range current after the range delete has been removed; both are packed
            // ranges whose bounds are read through Z0.J_2.f and Z0.J_2.e.
            var start = Z0.J_2.f(current)
            var end = Z0.J_2.e(current)
            // The ranges overlap when delete starts before current ends and current starts before
            // delete ends. For example, bounds 2 and 5 against 7 and 9 fail the first test,
            // because 7 is not below 5.
            if (Z0.J_2.f(delete) < Z0.J_2.e(current) && Z0.J_2.f(current) < Z0.J_2.e(delete)) {
                // When Z0.J_2.a(delete, current) holds, both bounds collapse onto delete's start,
                // which leaves an empty range there.
                if (Z0.J_2.a(delete, current)) {
                    start = Z0.J_2.f(delete)
                    end = start
                } else if (Z0.J_2.a(current, delete)) {
                    // When Z0.J_2.a(current, delete) holds, only the end moves back, by
                    // Z0.J_2.d(delete), and the start stays.
                    end -= Z0.J_2.d(delete)
                } else {
                    // For a partial overlap, a delete that starts after current's start cuts
                    // current's tail back to delete's start. Otherwise the head is cut: the start
                    // moves to delete's start and the end moves back by Z0.J_2.d(delete).
                    val deleteStart = Z0.J_2.f(delete)
                    if (start >= Z0.J_2.e(delete) || deleteStart > start) {
                        end = Z0.J_2.f(delete)
                    } else {
                        start = Z0.J_2.f(delete)
                        end -= Z0.J_2.d(delete)
                    }
                }
            } else if (end > Z0.J_2.f(delete)) {
                start -= Z0.J_2.d(delete)
                end -= Z0.J_2.d(delete)
            }
            // packTextRange rejects a negative bound, so a shift that drives either bound below
            // zero throws here.
            return packTextRange(start, end)
        }

        @JvmStatic
        fun AppLockSettingsScreen(
            onBackClick: Function0<Unit>,
            onSecondaryClick: Function0<Unit>,
            onExtra: Function0<Unit>,
            model: AppLockSettingsViewModel?,
            composer: Composer,
            changed: Int
        ) {
            // The restart group lets the runtime run just this function again when a state it read
            // changes.
            composer.startRestartGroup(-1648748201)
            // Each parameter owns a 3-bit slot in changed. When the caller left a slot at zero,
            // the composer is asked and 4 (changed) or 2 (same) is written there; onBackClick uses
            // the lowest slot.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onBackClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSecondaryClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onExtra)) 256 else 128)
            }
            var viewModel = model
            // The model slot is set to 0x400 (same) when the caller left it open, and the body is
            // skipped only when all four slots say same and bit 0 is clear. With 2, 16, 128 and
            // 1024 set, the masked value is exactly 1170.
            if (((if ((changed and 0xc00) == 0) dirty or 0x400 else dirty) and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val settingsViewModel: AppLockSettingsViewModel
                // Bit 0 of changed with valid defaults marks a forced restart. The model passed
                // back in by the restart lambda is reused and must not be null here.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    settingsViewModel = model!!
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without a ViewModelStoreOwner in composition the screen cannot get a view
                    // model, so it fails at once.
                    val owner = V1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that offer default creation extras pass them on; other owners get
                    // empty extras.
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    // B2.d_2.Y gets the class, the owner, the Hilt factory (which may be null) and
                    // the extras, and returns the instance for this screen.
                    val created = B2.d_2.Y(AppLockSettingsViewModel::class.java, owner, hiltViewModelFactory, defaultExtras, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    settingsViewModel = created as AppLockSettingsViewModel
                }
                // Stored outside the branch so the restart lambda at the end passes the resolved
                // view model back in.
                viewModel = settingsViewModel
                composer.endDefaults()

                // I0.c_2.B turns each of the three view-model values into a state that this
                // function reads below, so changes to any of them recompose the screen.
                val enabledState = I0.c_2.B(settingsViewModel.isEnabled, composer)
                val biometricState = I0.c_2.B(settingsViewModel.biometricEnabled, composer)
                val timeoutState = I0.c_2.B(settingsViewModel.timeout, composer)

                val inputs = arrayOfNulls<Any>(0)
                composer.startReplaceGroup(1205465840)
                var initializer = composer.rememberedValue()
                // The initializer is remembered with no key, so ComposeFunctionDispatcher(21) is
                // built only once for this slot.
                if (initializer === Composer.Empty) {
                    initializer = ComposeFunctionDispatcher(21)
                    composer.updateRememberedValue(initializer)
                }
                val initialValue = initializer as Function0<*>
                composer.endReplaceGroup()
                // The resulting state is read as a Boolean below and decides whether the timeout
                // dialog is shown.
                val showDialog = x4.d_2.t0(inputs, null, null, initialValue, composer, 3072, 6) as State<*>

                val context = composer.consume(LocalContext)
                composer.startReplaceGroup(1205469046)
                val contextChanged = composer.changed(context)
                var biometricAvailable = composer.rememberedValue()
                if (contextChanged || biometricAvailable === Composer.Empty) {
                    // Stores whether A.c_2.n(context).c() returns 0 and checks again only when the
                    // context changes, so the check does not run on every recomposition.
                    biometricAvailable = A.c_2.n(context).c() == 0
                    composer.updateRememberedValue(biometricAvailable)
                }
                val canAuthenticate = biometricAvailable as Boolean
                composer.endReplaceGroup()

                composer.startReplaceGroup(1205475433)
                // The dialog and its two remembered callbacks are composed only while showDialog
                // holds true; the surrounding group keeps slot order the same in both cases.
                if (showDialog.value as Boolean) {
                    val timeout = timeoutState.value as LockTimeout
                    composer.startReplaceGroup(1205478585)
                    // The select callback is built again when the view-model instance or the
                    // dialog state changes, so it never holds an outdated view model.
                    val selectChanged = composer.changedInstance(settingsViewModel) or composer.changed(showDialog)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect === Composer.Empty) {
                        onSelect = ViewModelCallbackLambda(12, settingsViewModel, showDialog)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectTimeout = onSelect as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1205482484)
                    val dismissChanged = composer.changed(showDialog)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback depends only on the dialog state, so it survives
                    // view-model changes.
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = SwitchComposable(showDialog, 25)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as Function0<*>
                    composer.endReplaceGroup()
                    SectionContent(timeout, selectTimeout, dismiss, composer, 0)
                }
                composer.endReplaceGroup()

                // One scroll behaviour object feeds both the nested-scroll modifier and the
                // top-bar content, so the bar reacts to scrolling of the body.
                val scrollBehavior = b0.j6.b(composer)
                // The scaffold puts ScreenContent with onBackClick in its top slot, and
                // AppLockSettingsContent with every state and callback built above in its body.
                b0.g4_2.a(
                    androidx.compose.ui.input.nestedscroll.a_2.a(Modifier, scrollBehavior.g as app.render.M3_2),
                    n0.f_2.b(1396059155, ScreenContent(scrollBehavior, onBackClick, 8), composer),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    n0.f_2.b(
                        319960040,
                        AppLockSettingsContent(
                            onSecondaryClick,
                            settingsViewModel,
                            canAuthenticate,
                            showDialog,
                            onExtra,
                            enabledState,
                            biometricState,
                            timeoutState
                        ),
                        composer
                    ),
                    composer,
                    805306416,
                    508
                )
            }
            // endRestartGroup gives null when nothing in the body can trigger a restart, and then
            // no lambda is registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The lambda calls the screen again with the same callbacks, the resolved view
                // model and the original changed bits.
                scope.updateScope(ScreenRestartLambda(onBackClick, onSecondaryClick, onExtra, viewModel, changed, 6))
            }
        }

        @JvmStatic
        fun LazyListContent(
            modifier: Modifier,
            state: D.G_2,
            contentPadding: C.y0_2,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: z.V,
            userScrollEnabled: Boolean,
            beyondBoundsItemCount: Int,
            horizontalAlignment: r0.c_2?,
            verticalArrangement: C.l_2?,
            verticalAlignment: r0.h_2?,
            horizontalArrangement: C.i_2?,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Kept in a variable because it is reset after composing and that value is what the
            // restart lambda receives.
            var beyondBounds = beyondBoundsItemCount
            composer.startRestartGroup(620764179)
            // The first seven parameters each get a 3-bit slot, starting at bit 1 and moving up by
            // three bits each time. userScrollEnabled, for example, lands at bits 19 to 21, with
            // 524288 meaning same and 1048576 meaning changed.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(isVertical)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(userScrollEnabled)) 1048576 else 524288)
            }
            // Sets both low bits of the beyondBoundsItemCount slot without asking the composer, so
            // that argument is never compared.
            var dirty2 = dirty or 0xc00000
            // Bits 0x100, 0x200, 0x400 and 0x800 of defaults mark the four alignment and
            // arrangement arguments as omitted. An omitted argument gets fixed slot bits and is
            // treated as null below.
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                // Built from dirty rather than dirty2, but 0x6c00000 already contains 0xc00000, so
                // the beyondBounds slot stays set.
                dirty2 = dirty or 0x6c00000
            } else if ((changed and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composer.changed(horizontalAlignment)) 67108864 else 33554432)
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirty2 = dirty2 or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty2 = dirty2 or (if (composer.changed(verticalArrangement)) 536870912 else 268435456)
            }
            val verticalAlignmentDefault = defaults and 0x400
            // The last three parameters live in changed1, starting again at bit 1, because one Int
            // holds only ten slots next to the force bit.
            var dirty1: Int
            if (verticalAlignmentDefault != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changed(verticalAlignment)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changed(horizontalArrangement)) 32 else 16)
            }
            val dirty3 = if ((changed1 and 0x180) == 0) {
                dirty1 or (if (composer.changedInstance(content)) 256 else 128)
            } else {
                dirty1
            }
            val finalHorizontalAlignment: r0.c_2?
            val finalVerticalArrangement: C.l_2?
            val finalVerticalAlignment: r0.h_2?
            val finalHorizontalArrangement: C.i_2?
            if ((dirty2 and 0x12492493) == 306783378 && (dirty3 and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                // On skip the received arguments go to the restart lambda unchanged, including any
                // that were marked as defaulted.
                finalHorizontalAlignment = horizontalAlignment
                finalVerticalArrangement = verticalArrangement
                finalVerticalAlignment = verticalAlignment
                finalHorizontalArrangement = horizontalArrangement
            } else {
                // Defaulted arguments become null from here on, both for the measure policy and
                // for the restart lambda.
                var horizontalArrangementValue: C.i_2? = null
                val horizontalAlignmentValue = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                val verticalArrangementValue = if (verticalArrangementDefault != 0) null else verticalArrangement
                val verticalAlignmentValue = if (verticalAlignmentDefault != 0) null else verticalAlignment
                if (horizontalArrangementDefault == 0) {
                    horizontalArrangementValue = horizontalArrangement
                }
                // Moves the state slot down to bits 1 to 3 so the same slot tests as in the other
                // checks apply.
                val stateBits = (dirty2 shr 3) and 0xe
                val providerBits = stateBits or ((dirty3 shr 3) and 0x70)
                val latestContent = f0.d_2.R(content, composer)
                // Asks the composer only when the state slot is neither same, changed nor static,
                // and counts a slot marked changed without asking. A slot of 0 gives 0 xor 6 = 6,
                // above 4, so state is compared; a slot of 4 counts as changed directly.
                val providerChanged = (((providerBits and 0xe) xor 6) > 4 && composer.changed(state)) || (providerBits and 6) == 4
                var itemProvider = composer.rememberedValue()
                // The item provider is built again only when state changes. It reads content
                // through the wrapper from f0.d_2.R, so a new content lambda alone does not force
                // a new provider.
                if (providerChanged || itemProvider === Composer.Empty) {
                    val intervals = D.c_2()
                    // Both interval fields start at f0.d_2.L(Int.MAX_VALUE) before the provider
                    // chain is built on top of them.
                    intervals.a = f0.d_2.L(Int.MAX_VALUE)
                    intervals.b = f0.d_2.L(Int.MAX_VALUE)
                    val policy = f0.S_2.g
                    val intervalContent = f0.d_2.E(D.o_2(latestContent, 0), policy)
                    val provider = f0.d_2.E(D.p_2(intervalContent, state, intervals, 0), policy)
                    // The remembered D.n_2 reaches the provider through its getValue, so it reads
                    // the provider's current value each time it is used.
                    itemProvider = D.n_2(0, 0, f0.R0_2::class.java, provider, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(itemProvider)
                }
                val itemProviderRef = itemProvider as Q3.g_2

                // Shifting by 9 moves the isVertical slot from bits 13 to 15 down to bits 4 to 6,
                // next to the state slot.
                val semanticsBits = stateBits or ((dirty2 shr 9) and 0x70)
                val semanticsStateChanged = (((semanticsBits and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticsBits and 6) == 4
                val semanticsChanged = ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.changed(isVertical)) || (semanticsBits and 0x30) == 32) or semanticsStateChanged
                var semanticsValue = composer.rememberedValue()
                if (semanticsChanged || semanticsValue === Composer.Empty) {
                    // The semantic state depends on state and isVertical, so flipping the
                    // orientation builds a new one.
                    semanticsValue = D.d_2(state, isVertical, 0)
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticState = semanticsValue as F.i0_2

                val scopeHolder = composer.rememberedValue()
                // The coroutine-scope holder is remembered without keys, so the same scope lives
                // for as long as this call site stays in composition.
                val coroutineScope = ((if (scopeHolder === Composer.Empty) {
                    f0.y_2(f0.d_2.z(composer)).also { composer.updateRememberedValue(it) }
                } else {
                    scopeHolder
                }) as f0.y_2).d
                val graphicsContext = composer.consume(R0.q0_2.e) as y0.B_2
                // The flag is the negation of the local read from R0.q0_2.t, and it is passed to
                // the measure policy as is.
                val isNotLookahead = !(composer.consume(R0.q0_2.t) as Boolean)

                // Re-packs the changed bits in the order the measure policy takes its inputs.
                val shifted = dirty2 shr 6
                val shiftedContent = dirty3 shl 21
                val measureBits = (dirty2 and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
                        (shiftedContent and 0x1c00000) or (shiftedContent and 0xe000000) or (dirty2 and 0x70000000)
                // Keeps the reverseLayout slot in place at bits 10 to 12 for the flags passed to
                // F.M_2.m.
                val reverseBits = dirty2 and 0x1c00
                // Each argument captured by the measure policy is checked with the same slot rule.
                // Any one of them changing, or a change in the graphics context or lookahead flag,
                // builds a new policy, so an old policy never measures with outdated inputs.
                val measureChanged =
                    ((((measureBits and 0x70) xor 0x30) > 32 && composer.changed(state)) || (measureBits and 0x30) == 32) or
                            ((((measureBits and 0x380) xor 0x180) > 256 && composer.changed(contentPadding)) || (measureBits and 0x180) == 256) or
                            ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(reverseLayout)) || (measureBits and 0xc00) == 2048) or
                            ((((0xe000 and measureBits) xor 0x6000) > 16384 && composer.changed(isVertical)) || (measureBits and 0x6000) == 16384) or
                            ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(horizontalAlignmentValue)) || (measureBits and 0x180000) == 1048576) or
                            ((((measureBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(verticalAlignmentValue)) || (measureBits and 0xc00000) == 8388608) or
                            ((((measureBits and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(horizontalArrangementValue)) || (measureBits and 0x6000000) == 67108864)
                // The verticalArrangement slot already sits at bits 28 to 30 in dirty2, so it is
                // tested without moving.
                val arrangementChanged =
                    (((measureBits and 0x70000000) xor 0x30000000) > 536870912 && composer.changed(verticalArrangementValue)) ||
                            (measureBits and 0x30000000) == 536870912
                val policyChanged = measureChanged or arrangementChanged or composer.changed(graphicsContext) or composer.changed(isNotLookahead)
                var measurePolicy = composer.rememberedValue()
                // Assigned before the remember check so the restart lambda gets the
                // null-substituted values whether or not the policy is built again.
                finalHorizontalAlignment = horizontalAlignmentValue
                finalVerticalArrangement = verticalArrangementValue
                finalVerticalAlignment = verticalAlignmentValue
                finalHorizontalArrangement = horizontalArrangementValue
                if (policyChanged || measurePolicy === Composer.Empty) {
                    val policy = D.t_2(
                        state,
                        isVertical,
                        contentPadding,
                        reverseLayout,
                        itemProviderRef,
                        verticalArrangementValue,
                        horizontalArrangementValue,
                        isNotLookahead,
                        0,
                        coroutineScope,
                        graphicsContext,
                        horizontalAlignmentValue,
                        verticalAlignmentValue
                    )
                    composer.updateRememberedValue(policy)
                    measurePolicy = policy
                }
                val measure = measurePolicy as Function2<*, *, *>

                // Orientation is derived from isVertical, and the semantics and scroll modifiers
                // below share it.
                val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
                // The state's two modifiers, l and m, are chained after the caller's modifier
                // before semantics are added, so they apply in that order.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.then(state.l).then(state.m),
                    itemProviderRef,
                    semanticState,
                    orientation,
                    userScrollEnabled,
                    reverseLayout
                )
                // Moves the beyondBounds slot from bits 22 to 24 down to bits 4 to 6. That slot
                // was set without asking, so the comparison runs against the literal 0, not the
                // caller's count.
                val beyondBoundsBits = stateBits or ((dirty2 shr 18) and 0x70)
                val beyondBoundsChanged =
                    ((((beyondBoundsBits and 0xe) xor 6) > 4 && composer.changed(state)) || (beyondBoundsBits and 6) == 4) or
                            (((beyondBoundsBits and 0x70) xor 0x30) > 32 && composer.changed(0))
                var beyondBoundsValue = composer.rememberedValue()
                if (beyondBoundsChanged || beyondBoundsValue === Composer.Empty) {
                    beyondBoundsValue = D.f_2(state, 0)
                    composer.updateRememberedValue(beyondBoundsValue)
                }
                val beyondBoundsState = beyondBoundsValue as D.f_2
                val layoutDirection = composer.consume(R0.q0_2.l) as l1.k
                // Composes the lazy layout from the item provider, the modifier chain, state.p and
                // the remembered measure policy. The scrollable part gets state, orientation,
                // fling behaviour and state.g.
                F.M_2.a(
                    itemProviderRef,
                    y3.a_2.j(
                        F.M_2.m(
                            semanticsModifier,
                            beyondBoundsState,
                            state.o,
                            reverseLayout,
                            layoutDirection,
                            orientation,
                            userScrollEnabled,
                            composer,
                            0x200 or reverseBits or (dirty2 and 0x380000)
                        ).then(state.n.k_2),
                        state,
                        orientation,
                        userScrollEnabled,
                        reverseLayout,
                        flingBehavior,
                        state.g,
                        null,
                        composer,
                        64
                    ),
                    state.p,
                    measure,
                    composer,
                    0
                )
                // After composing, the restart lambda receives 0 for beyondBoundsItemCount; on the
                // skip path the received value is passed through.
                beyondBounds = 0
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the resolved arguments together with the original
                // changed, changed1 and defaults masks, so defaulted arguments are treated as
                // defaulted again.
                scope.updateScope(
                    D.q_2(
                        modifier,
                        state,
                        contentPadding,
                        reverseLayout,
                        isVertical,
                        flingBehavior,
                        userScrollEnabled,
                        beyondBounds,
                        finalHorizontalAlignment,
                        finalVerticalArrangement,
                        finalVerticalAlignment,
                        finalHorizontalArrangement,
                        content,
                        changed,
                        changed1,
                        defaults
                    )
                )
            }
        }

        @JvmStatic
        fun providedValueOf(
            key: Any?,
            lifecycleOwner: LifecycleOwner?,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            var owner = lifecycleOwner
            composer.startRestartGroup(1220373486)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(key)) 4 else 2) or changed
            } else {
                changed
            }
            // The lifecycleOwner slot is set to same without asking the composer, because the
            // owner is read from composition below.
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // Unless this is a forced restart with valid defaults, the owner always comes from
                // the T1.m_2.a local, replacing any owner passed in.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    owner = composer.consume(T1.m_2.a) as LifecycleOwner
                }
                // Clears the owner slot before flags are passed on, since the owner given to the
                // callee was resolved here.
                val dirtyWithoutOwner = dirty and 0x70.inv()
                composer.endDefaults()
                // A new effect scope is built only when key or owner changes. owner!! fails if the
                // local provided no owner.
                val scopeChanged = composer.changed(key) or composer.changed(owner)
                var effectScope = composer.rememberedValue()
                if (scopeChanged || effectScope === Composer.Empty) {
                    effectScope = T1.j_2(owner!!.lifecycle)
                    composer.updateRememberedValue(effectScope)
                }
                // Only the effects slot is passed on, so the callee compares the owner and the
                // scope itself.
                ProvideSettingsContent(owner, effectScope as T1.j_2, effects, composer, dirtyWithoutOwner and 0x380)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(F.p0_2(key, owner, effects, changed))
            }
        }

        @JvmStatic
        fun ProvideSettingsContent(
            lifecycleOwner: LifecycleOwner?,
            effectScope: T1.j_2,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(912823238)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(lifecycleOwner)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(effectScope)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The effect is built again when the effects slot says changed or when the scope
                // or owner instance changes, so it never holds an outdated owner.
                val effectChanged = ((dirty and 0x380) == 256) or composer.changedInstance(effectScope) or composer.changedInstance(lifecycleOwner)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === Composer.Empty) {
                    // The trailing 10 selects the C.t0_2 variant for this T1.j_2 path;
                    // ProvideKeyedContent passes 11 for its T1.k path.
                    effect = C.t0_2(lifecycleOwner, effectScope, effects, 10)
                    composer.updateRememberedValue(effect)
                }
                // The owner, scope and effect go to f0.d_2.d, with the owner and scope given as
                // its first two arguments.
                f0.d_2.d(lifecycleOwner, effectScope, effect as Function1<*, *>, composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(F.p0_2(lifecycleOwner, effectScope, effects, changed, 7))
            }
        }

        @JvmStatic
        fun providedStartValueOf(
            lifecycleOwner: LifecycleOwner?,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            var owner = lifecycleOwner
            // The key is fixed to Unit, so the effect scope below is built again only when the
            // owner changes.
            val key = Unit
            composer.startRestartGroup(-1408314671)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    owner = composer.consume(T1.m_2.a) as LifecycleOwner
                }
                val dirtyWithoutOwner = dirty and 0x70.inv()
                composer.endDefaults()
                val scopeChanged = composer.changed(key) or composer.changed(owner)
                var effectScope = composer.rememberedValue()
                if (scopeChanged || effectScope === Composer.Empty) {
                    // Builds a T1.k rather than the T1.j_2 of providedValueOf; everything else
                    // matches that function.
                    effectScope = T1.k(owner!!.lifecycle)
                    composer.updateRememberedValue(effectScope)
                }
                ProvideKeyedContent(owner, effectScope as T1.k, effects, composer, dirtyWithoutOwner and 0x380)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(F.Q_2(owner, changed, 6, effects))
            }
        }

        @JvmStatic
        fun ProvideKeyedContent(
            lifecycleOwner: LifecycleOwner?,
            effectScope: T1.k,
            effects: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(228371534)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(lifecycleOwner)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(effectScope)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Rebuilds the effect under the same rule as ProvideSettingsContent, using the
                // variant argument 11 for this scope type.
                val effectChanged = ((dirty and 0x380) == 256) or composer.changedInstance(effectScope) or composer.changedInstance(lifecycleOwner)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === Composer.Empty) {
                    effect = C.t0_2(lifecycleOwner, effectScope, effects, 11)
                    composer.updateRememberedValue(effect)
                }
                f0.d_2.d(lifecycleOwner, effectScope, effect as Function1<*, *>, composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(F.p0_2(lifecycleOwner, effectScope, effects, changed, 8))
            }
        }

        @JvmStatic
        fun ContactRow(
            conversation: Conversation,
            onClick: Function0<Unit>,
            onMenuClick: Function0<Unit>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-154833522)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changed(conversation) else composer.changedInstance(conversation)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changedInstance(onMenuClick)) 256 else 128)
            } else {
                dirty
            }
            // Skips when conversation and both callbacks are unchanged and the force bit is clear.
            if ((dirty2 and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The whole row fills the width and calls onClick when tapped; it is then padded
                // by 16 and 12.
                val clickable = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f),
                    false,
                    null,
                    null,
                    onClick,
                    7
                )
                val spacing = 16f
                val padded = androidx.compose.foundation.layout.a_2.k(clickable, spacing, 12f)
                val centerVertically = r0.b_2.n
                // The outer row centres its children vertically; its policy, locals, key hash and
                // modifier are applied to the node in the lines below.
                val rowPolicy = C.F0_2.b(C.n_2.a, centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = r0.a_2.d(composer, padded)
                val nodeFactory = Q0.j_2.b
                // Every layout node here follows the same order: start a reusable node, create it
                // on first insert or reuse it otherwise, then set the measure policy, locals, key
                // hash and modifier.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = Q0.j_2.f
                f0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                val setLocals = Q0.j_2.e
                f0.d_2.V(setLocals, composer, rowLocals)
                val setKeyHash = Q0.j_2.g
                // The key hash is written only on insert or when it differs from the remembered
                // one, which avoids an apply call on every recomposition.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, setKeyHash)
                }
                val setModifier = Q0.j_2.d
                f0.d_2.V(setModifier, composer, rowModifier)
                val rowScope = C.J0_2.a

                // A 48-unit avatar clipped by K.f_2.a, coloured from field c of the colour scheme
                // local and filled by ContactRowContent.
                val avatarModifier = p3.r1_2.c(androidx.compose.foundation.layout.c_2.o(Modifier, 48f), K.f_2.a)
                val colorSchemeLocal = app.render.F0_2.a
                b0.g5.a(
                    avatarModifier,
                    null,
                    (composer.consume(colorSchemeLocal) as app.render.D0_2).c,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    n0.f_2.b(148704175, ContactRowContent(conversation), composer),
                    composer,
                    12582912,
                    122
                )
                // A 16-unit gap, the same value as the row padding, separates the avatar from the
                // text column.
                C.f_2.b(composer, androidx.compose.foundation.layout.c_2.s(Modifier, spacing))

                // The column modifier comes from rowScope.a(1.0f, true), and its policy uses
                // C.n_2.e and r0.b_2.p.
                val columnWeight = rowScope.a(1.0f, true)
                val columnPolicy = C.D_2.a(C.n_2.e, r0.b_2.p, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = r0.a_2.d(composer, columnWeight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                f0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                f0.d_2.V(setLocals, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setKeyHash)
                }
                f0.d_2.V(setModifier, composer, columnModifier)

                val headerFill = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                // The header row holds the title and the date, and also centres its children
                // vertically.
                val headerPolicy = C.F0_2.b(C.n_2.g, centerVertically, composer, 54)
                val headerKeyHash = composer.compoundKeyHash
                val headerLocals = composer.currentCompositionLocalMap
                val headerModifier = r0.a_2.d(composer, headerFill)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                f0.d_2.V(setMeasurePolicy, composer, headerPolicy)
                f0.d_2.V(setLocals, composer, headerLocals)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    composer.updateRememberedValue(headerKeyHash)
                    composer.apply(headerKeyHash, setKeyHash)
                }
                f0.d_2.V(setModifier, composer, headerModifier)

                // Falls back to the first recipient, then to a string resource, when the name is blank.
                composer.startReplaceGroup(-869490700)
                var title: String? = conversation.name
                if (S3.s_2.z0(title)) {
                    // The first recipient from w3.l_2.R is tried next; when that yields null, the
                    // nested group falls back to a string resource.
                    title = w3.l_2.R(conversation.recipients) as String?
                    composer.startReplaceGroup(-869489668)
                    if (title == null) {
                        title = P1.L_2.d0(composer, 2131821413)
                    }
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                val typographyLocal = b0.m6.a
                val titleStyle = (composer.consume(typographyLocal) as b0.l6).j
                app.render.C5.b(
                    title, rowScope.a(1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 0, 3120, 55292
                )
                // The date text is built from the local context and conversation.date, and shown
                // in a style and colour taken from the theme locals.
                val dateText = DateFormatter.format(composer.consume(LocalContext), conversation.date)
                val dateStyle = (composer.consume(typographyLocal) as b0.l6).l
                app.render.C5.b(
                    dateText, null, (composer.consume(colorSchemeLocal) as app.render.D0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, dateStyle, composer, 0, 0, 65530
                )
                // Closes the header row; the snippet below therefore goes into the column, beneath
                // the header.
                composer.endNode()
                val snippetStyle = (composer.consume(typographyLocal) as b0.l6).k
                val snippetColor = (composer.consume(colorSchemeLocal) as app.render.D0_2).s
                app.render.C5.b(
                    conversation.snippet, null, snippetColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    snippetStyle, composer, 0, 3120, 55290
                )
                // Closes the column, so the menu button is placed as the last child of the outer
                // row.
                composer.endNode()
                // The trailing button calls onMenuClick. Its flags move the onMenuClick slot from
                // bits 7 to 9 down to bits 1 to 3, so the callee sees whether its first argument
                // changed.
                app.render.S2_2.h(
                    onMenuClick,
                    null,
                    false,
                    null,
                    null,
                    n0.f_2.b(-738245075, ContactRowTrailing(conversation), composer),
                    composer,
                    ((dirty2 shr 6) and 0xe) or 0x30000,
                    30
                )
                // Closes the outer row; the three endNode calls match the three startReusableNode
                // calls in reverse order.
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContactRowRestart(conversation, onClick, onMenuClick, changed, 2))
            }
        }

        @JvmStatic
        fun AppsListScreen(
            onBackClick: Function0<Unit>,
            onConversationClick: Function1<*, *>,
            model: PrivateConversationsViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1111205179)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onBackClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConversationClick)) 32 else 16)
            }
            var viewModel = model
            // The view-model slot is set to same when the caller left it open, so only the two
            // callbacks decide whether the body is skipped.
            if (((if ((changed and 0x180) == 0) dirty or 0x80 else dirty) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val conversationsViewModel: PrivateConversationsViewModel
                // A forced restart with valid defaults reuses the model passed back by the restart
                // lambda; a null model would fail there.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    conversationsViewModel = model!!
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = V1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val created = B2.d_2.Y(PrivateConversationsViewModel::class.java, owner, hiltViewModelFactory, defaultExtras, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    conversationsViewModel = created as PrivateConversationsViewModel
                }
                viewModel = conversationsViewModel
                composer.endDefaults()

                // The conversation list and the lock flag become states, so changes in the view
                // model recompose the list.
                val conversations = I0.c_2.B(conversationsViewModel.conversations, composer)
                val lockEnabled = I0.c_2.B(conversationsViewModel.lockEnabled, composer)
                composer.startReplaceGroup(-1178927970)
                var snackbarValue = composer.rememberedValue()
                // The host state is remembered without keys, so messages already queued survive
                // recomposition.
                if (snackbarValue === Composer.Empty) {
                    snackbarValue = app.render.R4()
                    composer.updateRememberedValue(snackbarValue)
                }
                val snackbarHostState = snackbarValue as app.render.R4
                composer.endReplaceGroup()
                val feedback = B2.d_2.S(composer) as InteractionFeedback
                val scrollBehavior = b0.j6.b(composer)
                // Errors from the view model's mutationErrors go to the remembered host state.
                ErrorHandlerKt.ShowErrors(conversationsViewModel.mutationErrors, snackbarHostState, composer, 48)
                // The scaffold gets the back action in its top bar, ChipComposables with the host
                // state in another slot, and PrivateConversationsContent with the states, the
                // click callback, the feedback and the view model as its body.
                b0.g4_2.a(
                    androidx.compose.ui.input.nestedscroll.a_2.a(Modifier, scrollBehavior.g as app.render.M3_2),
                    n0.f_2.b(885338753, ScreenContent(scrollBehavior, onBackClick, 4), composer),
                    null,
                    n0.f_2.b(637370559, ChipComposables(snackbarHostState, 5), composer),
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    n0.f_2.b(
                        -187878378,
                        PrivateConversationsContent(conversations, lockEnabled, onConversationClick, feedback, conversationsViewModel),
                        composer
                    ),
                    composer,
                    805309488,
                    500
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRecomposer(onBackClick, onConversationClick, viewModel, changed, 5))
            }
        }

        @JvmStatic
        fun SelectedItemOverlayDialog(
            message: Message,
            onClick: Function0<Unit>,
            onActionClick: Function0<Unit>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-550176968)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changed(message) else composer.changedInstance(message)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onActionClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // A new formatter with the device's default locale is built on every composition
                // that runs the body and is passed into DetailBody.
                val dateFormat = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault())
                val contactName = message.contactName
                // Shows the contact name when there is one; otherwise the raw address is used.
                val title = contactName ?: message.address
                app.render.S2_2.c(
                    onClick,
                    androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f),
                    false,
                    null,
                    app.render.S2_2.n((composer.consume(app.render.F0_2.a) as app.render.D0_2).r, composer),
                    null,
                    null,
                    null,
                    n0.f_2.b(1423971299, DetailBody(onActionClick, title, message, dateFormat, 3), composer),
                    composer,
                    ((dirty shr 3) and 0xe) or 0x6000030
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRecomposer(message, onClick, onActionClick, changed, 18))
            }
        }

        @JvmStatic
        fun StarredMessagesScreen(
            onBackClick: Function0<Unit>,
            onMessageClick: Function1<*, *>,
            model: StarredViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1347499218)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onBackClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessageClick)) 32 else 16)
            }
            var viewModel = model
            // The view-model slot is set to same when the caller left it open, so only onBackClick
            // and onMessageClick can stop the skip.
            if (((if ((changed and 0x180) == 0) dirty or 0x80 else dirty) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val starredViewModel: StarredViewModel
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    starredViewModel = model!!
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = V1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val created = B2.d_2.Y(StarredViewModel::class.java, owner, hiltViewModelFactory, defaultExtras, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    starredViewModel = created as StarredViewModel
                }
                viewModel = starredViewModel
                composer.endDefaults()

                // Only the starred messages are read as state; the list content also gets the view
                // model for its actions.
                val starredMessages = I0.c_2.B(starredViewModel.starredMessages, composer)
                composer.startReplaceGroup(-215857593)
                var snackbarValue = composer.rememberedValue()
                if (snackbarValue === Composer.Empty) {
                    snackbarValue = app.render.R4()
                    composer.updateRememberedValue(snackbarValue)
                }
                val snackbarHostState = snackbarValue as app.render.R4
                composer.endReplaceGroup()
                val feedback = B2.d_2.S(composer) as InteractionFeedback
                val scrollBehavior = b0.j6.b(composer)
                // Errors from the starred view model's mutationErrors go to the host state
                // remembered for this screen.
                ErrorHandlerKt.ShowErrors(starredViewModel.mutationErrors, snackbarHostState, composer, 48)
                b0.g4_2.a(
                    androidx.compose.ui.input.nestedscroll.a_2.a(Modifier, scrollBehavior.g as app.render.M3_2),
                    n0.f_2.b(1640019598, ScreenContent(scrollBehavior, onBackClick, 18), composer),
                    null,
                    n0.f_2.b(1099590092, ChipComposables(snackbarHostState, 12), composer),
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    n0.f_2.b(502809507, StarredListContent(onMessageClick, feedback, starredViewModel, starredMessages), composer),
                    composer,
                    805309488,
                    500
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRecomposer(onBackClick, onMessageClick, viewModel, changed, 19))
            }
        }

        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            // Negative bounds are rejected because a negative start would set the sign bit and a
            // negative end would spill into the start half.
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            // Masking end keeps it in the low half; end is not required to be at least start.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        @JvmStatic
        fun SectionContent(
            timeout: LockTimeout,
            onSelect: Function1<*, *>,
            onDismiss: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1110994886)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(timeout)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            } else {
                dirty
            }
            // Skips only when timeout and both callbacks report same and the force bit is clear.
            if ((dirty2 and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The dialog dismisses through onDismiss. Its confirm button is DialogButton,
                // which also calls onDismiss, and its body lists TimeoutOptions with the current
                // timeout and onSelect.
                app.render.S2_2.a(
                    onDismiss,
                    AppLockComposables.confirmButton,
                    null,
                    n0.f_2.b(-613496176, DialogButton(onDismiss, 14), composer),
                    null,
                    AppLockComposables.title,
                    n0.f_2.b(1556375123, TimeoutOptions(5, timeout, onSelect), composer),
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composer,
                    ((dirty2 shr 6) and 0xe) or 0x1b0c30,
                    0,
                    16276
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRecomposer(timeout, onSelect, onDismiss, changed, 9))
            }
        }

        @JvmStatic
        fun SwitchSettingRow(
            title: String,
            subtitle: String,
            checked: Boolean,
            onCheckedChange: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-599868789)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(checked)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCheckedChange)) 2048 else 1024)
            }
            // Skips when all four slots, title to onCheckedChange, report same, i.e. the masked
            // value equals 1170.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val feedback = B2.d_2.S(composer) as InteractionFeedback
                val role = X0.h_2(2)
                composer.startReplaceGroup(-23802668)
                // The toggle handler is built again when the onCheckedChange slot says changed or
                // the feedback object differs, so it always calls the current callback.
                val handlerChanged = ((dirty and 0x1c00) == 2048) or composer.changed(feedback)
                var handler = composer.rememberedValue()
                if (handlerChanged || handler === Composer.Empty) {
                    handler = SwitchChangeHandler(feedback, onCheckedChange, 0)
                    composer.updateRememberedValue(handler)
                }
                val onToggle = handler as Function1<*, *>
                composer.endReplaceGroup()
                // The whole row is toggleable with the current checked value and role, so a tap
                // anywhere on it goes through the handler.
                val toggleable = androidx.compose.foundation.selection.b_2.d(Modifier, checked, role, onToggle)
                // Title and subtitle are separate text slots, and the trailing SwitchTrailing only
                // shows checked, since toggling is handled by the row modifier.
                app.render.G2.a(
                    n0.f_2.b(203536749, TextContent(title, 13), composer),
                    toggleable,
                    null,
                    n0.f_2.b(-1781231670, TextContent(subtitle, 14), composer),
                    null,
                    n0.f_2.b(1190556680, SwitchTrailing(checked, 2), composer),
                    null,
                    0.0f,
                    0.0f,
                    composer,
                    199686,
                    468
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SwitchRowRestart(title, subtitle, checked, onCheckedChange, changed, 0))
            }
        }

        @JvmStatic
        fun timeoutLabelRes(timeout: LockTimeout): Int {
            // Maps the first four timeout ordinals to string resources; any other ordinal throws
            // P1.t_2, so a new timeout entry needs its own branch here.
            return when (timeout.ordinal) {
                0 -> 2131820908
                1 -> 2131820906
                2 -> 2131820907
                3 -> 2131820905
                else -> throw P1.t_2(0)
            }
        }

        // Reuses a pooled query with at least the requested argument capacity.
        @JvmStatic
        fun acquireQuery(argumentCount: Int, query: String): app.room.A_2 {
            val queryPool = app.room.A_2.l
            // The pool is shared, so both the lookup and the removal happen under its lock.
            synchronized(queryPool) {
                // ceilingEntry picks the smallest pooled capacity not below the request. With
                // capacities 5 and 10 pooled, a request for 7 takes the 10 entry.
                val entry = queryPool.ceilingEntry(argumentCount)
                if (entry != null) {
                    // Removing the entry before returning it means no two callers receive the same
                    // pooled object.
                    queryPool.remove(entry.key)
                    val cached = entry.value as app.room.A_2
                    cached.e = query
                    // Fields e and k are overwritten with the new query and count, so nothing from
                    // the earlier use is kept in them.
                    cached.k = argumentCount
                    return cached
                }
            }
            // When no pooled entry fits, a new object sized to exactly argumentCount is built
            // outside the lock.
            val created = app.room.A_2(argumentCount)
            created.e = query
            created.k = argumentCount
            return created
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing.
            if (closeable != null) {
                if (cause == null) {
                    // Without a pending cause, any exception from close propagates to the caller.
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        // With a pending cause, a failure in close is caught and handed to
                        // w3.B_2.c together with the cause, so the close failure does not replace
                        // the cause.
                        w3.B_2.c(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun coerceTextRange(length: Int, range: Long): Long {
            // Start comes from the high 32 bits and end from the low 32, matching packTextRange;
            // 12884901895 gives start 3 and end 7.
            val start = (range shr 32).toInt()
            // Each bound is passed through x4.d_2.R with 0 and length.
            val coercedStart = x4.d_2.R(start, 0, length)
            val end = (0xffffffffL and range).toInt()
            val coercedEnd = x4.d_2.R(end, 0, length)
            // When neither bound changes, the same Long is returned and no repacking happens.
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            return packTextRange(coercedStart, coercedEnd)
        }

        @JvmStatic
        fun epochMillisAt(zoneId: ZoneId, date: LocalDate, hour: Int): Long {
            // Builds the given hour on the given date in the zone and converts it to epoch
            // milliseconds. An hour outside 0 to 23 makes LocalTime.of throw, and a time in a
            // daylight-saving gap is moved later by java.time.
            return date.atTime(LocalTime.of(hour, 0)).atZone(zoneId).toInstant().toEpochMilli()
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): e1.p_2 {
            val fontLoader = K1.m_2(context, 2)
            // The weight adjustment is read from the context only on API 31 and above; older
            // releases always use 0.
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) e1.A_2.a.a(context) else 0
            val interceptor = e1.c_2(weightAdjustment)
            return e1.p_2(fontLoader, interceptor)
        }

        @JvmStatic
        fun createHiltViewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
            composer.startReplaceableGroup(1770922558)
            var factory: ViewModelProvider.Factory? = null
            // Only owners that offer a default factory get a Hilt factory; any other owner makes
            // this return null.
            if (owner is HasDefaultViewModelProviderFactory) {
                var context: Context = composer.consume(LocalContext)
                val delegateFactory = owner.defaultViewModelProviderFactory
                // Walks the baseContext chain until it finds a c.n_2, and wraps the owner's
                // default factory for that context.
                while (true) {
                    // Reaching a context that is not a ContextWrapper before a c.n_2 means there
                    // is no such context in the chain, so the method throws.
                    if (context !is ContextWrapper) {
                        throw IllegalStateException(
                            "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                        )
                    }
                    if (context is c.n_2) {
                        factory = HiltViewModelFactory.createInternal(context, delegateFactory)
                        break
                    }
                    context = context.baseContext
                }
            }
            // The replaceable group is closed on every normal path, so the group structure stays
            // balanced for callers.
            composer.endReplaceableGroup()
            return factory
        }

        // Treats a default value wrapped in a single pair of outer parentheses as equal to the bare value.
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // Equal strings, including two empty ones, match at once.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var index = 0
                var depth = 0
                var position = 0
                while (index < current.length) {
                    val charAt = current[index]
                    val nextPosition = position + 1
                    // The first character must be an opening parenthesis, otherwise the value
                    // counts as not wrapped and no match is possible.
                    if (position == 0 && charAt != '(') {
                        return false
                    }
                    if (charAt == '(') {
                        depth++
                    } else if (charAt == ')') {
                        depth--
                        if (depth == 0 && position != current.length - 1) {
                            return false
                        }
                    }
                    index++
                    position = nextPosition
                }
                // Only a fully balanced string gets here. For (abc) the inner text abc goes
                // through S3.s_2.Q0 and is then compared with other.
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return S3.s_2.Q0(inner).toString() == other
                }
                // An unbalanced string such as ((a) ends with depth 1 and does not match.
                return false
            }
            // An empty current that differs from other never matches.
            return false
        }

        @JvmStatic
        fun mainAxisOffset(state: H.G_2): Float {
            // Reads the offset from state.o() with x0.c_2.f when state.k().e is horizontal, and
            // with x0.c_2.g otherwise; shouldReverseLayout uses this value.
            return if (state.k().e == Orientation.Horizontal) x0.c_2.f(state.o()) else x0.c_2.g(state.o())
        }

        @JvmStatic
        fun areIntsEqual(i1: Int, i2: Int): Boolean = i1 == i2

        @JvmStatic
        fun flagInList(i: Int, i2: Int): Boolean = i == i2
    }
}
