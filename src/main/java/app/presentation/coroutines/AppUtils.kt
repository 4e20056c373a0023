/*
 * Collects standalone helpers for Compose pointer input and drag-and-drop, a permission check that
 * also consults app ops, single-element coroutine-context operations, lazy construction by
 * thread-safety mode, and mapping TLS protocol names to okhttp's TlsVersion. The functions share
 * no state and can be called in any order. The pointer and drag-and-drop helpers only give a
 * positive answer while their node is attached. The permission check reads the process id and uid
 * from Process on each call.
 */
package app.presentation.coroutines

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Binder
import android.os.Build
import android.os.Process

import androidx.compose.runtime.Composable
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropModifierNode
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireView
import androidx.compose.ui.platform.LocalConfiguration

import okhttp3.TlsVersion

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Waits until a secondary-button press brings every pointer down unconsumed. */
suspend fun AwaitPointerEventScope.awaitFirstRightClickDown(): PointerInputChange {
    var event: PointerEvent
    do {
        // Each pass suspends for the next Main-pass event, and the loop skips events without the
        // secondary button or with any change that is consumed, a move or a release.
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!(event.buttons.isSecondaryPressed &&
            event.changes.all { !it.isConsumed && !it.previousPressed && it.pressed }))
    // Only the first change is returned, even when several pointers went down in the same event.
    return event.changes[0]
}

/**
 * Tests the position against this node's layout bounds in root coordinates, with all edges
 * inclusive, and gives false for a detached node or detached coordinates. Example: a node at (10,
 * 20) sized 100 by 50 accepts x from 10 to 110 and y from 20 to 70, so (110, 70) counts as inside.
 */
fun DragAndDropModifierNode.containsPosition(position: Offset): Boolean {
    if (!node.isAttached) {
        return false
    }
    val coordinates = requireLayoutNode().coordinates
    if (!coordinates.isAttached) {
        return false
    }
    val size = coordinates.size
    val topLeft = coordinates.positionInRoot()
    val left = topLeft.x
    val top = topLeft.y
    val right = left + size.width
    val bottom = top + size.height
    return position.x in left..right && position.y in top..bottom
}

/** Returns 0 if granted, -1 if the permission is denied and -2 if its app op is denied. */
fun checkSelfPermissionWithAppOps(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    // A denied runtime permission returns -1 before any app op is looked at.
    if (context.checkPermission(permission, pid, uid) == -1) {
        return -1
    }
    // A permission with no associated app op counts as granted once the check above passes.
    val op = AppOpsManager.permissionToOp(permission) ?: return 0
    // Without a package name on the context, the first package registered for this uid is used,
    // and no packages at all counts as denied.
    if (packageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid)
        if (packages == null || packages.isEmpty()) {
            return -1
        }
        packageName = packages[0]
    }
    val mode = if (Process.myUid() == uid && context.packageName == packageName) {
        if (Build.VERSION.SDK_INT >= 29) {
            val appOps = context.getSystemService(AppOpsManager::class.java)
            // A missing AppOpsManager yields 1, which is non-zero and so ends as -2. The op is
            // checked a second time, for this uid, only when the first check allows it.
            var result = appOps?.checkOpNoThrow(op, Binder.getCallingUid(), packageName) ?: 1
            if (result == 0) {
                val opPackageName = A2.b_2.b(context)
                result = appOps?.checkOpNoThrow(op, uid, opPackageName) ?: 1
            }
            result
        } else {
            context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        }
    } else {
        context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
    }
    // Any non-zero mode from any branch maps to -2.
    return if (mode != 0) -2 else 0
}

/** Asks the hosting activity for drop permissions when the drag carries a content URI. */
fun DelegatableNode.requestDragAndDropPermissionsForContent(event: DragAndDropEvent) {
    val clipData = event.toAndroidDragEvent().clipData
    // Only the first content URI decides the outcome, and the function returns after it whether or
    // not a request was made.
    for (index in 0 until clipData.itemCount) {
        val uri = clipData.getItemAt(index).uri
        if (uri != null && uri.scheme == "content") {
            if (node.isAttached) {
                var context: Context = requireView().context
                var activity: Activity? = null
                // Unwraps ContextWrapper layers until an Activity turns up. If the chain ends
                // without one, no permissions are requested.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity?.requestDragAndDropPermissions(event.toAndroidDragEvent())
            }
            return
        }
    }
}

/**
 * Folding a single element applies the operation exactly once, to the initial value and that
 * element.
 */
fun <R> foldElement(
    element: CoroutineContext.Element,
    initial: R,
    operation: (R, CoroutineContext.Element) -> R
): R = operation(initial, element)

/**
 * Names must match exactly, and any other string throws IllegalArgumentException.
 */
fun tlsVersionForJavaName(javaName: String): TlsVersion = when (javaName) {
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "TLSv1.3" -> TlsVersion.TLS_1_3
    "TLSv1" -> TlsVersion.TLS_1_0
    "SSLv3" -> TlsVersion.SSL_3_0
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
}

/**
 * The cast is unchecked, so it relies on the key's type parameter matching the element that
 * carries that key.
 */
@Suppress("UNCHECKED_CAST")
fun <E : CoroutineContext.Element> getElement(
    element: CoroutineContext.Element,
    key: CoroutineContext.Key<E>
): E? = if (element.key == key) element as E else null

/**
 * Reads the current configuration's uiMode, so callers recompose when it changes, and compares
 * only the bits under mask 0x30 against 32.
 */
@Composable
fun isNightMode(): Boolean = (LocalConfiguration.current.uiMode and 0x30) == 32

/**
 * Picks a Lazy implementation per mode. For PUBLICATION and NONE, the initializer and e are
 * assigned to the new object right after construction.
 */
fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> v3.n_2(initializer)
    LazyThreadSafetyMode.PUBLICATION -> v3.m_2().apply {
        d = initializer
        e = v3.v_2.a
    }
    LazyThreadSafetyMode.NONE -> v3.z_2().apply {
        d = initializer
        e = v3.v_2.a
    }
}

/**
 * Builds the same object as lazyWithMode with SYNCHRONIZED.
 */
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = v3.n_2(initializer)

/**
 * Removing a key from a single element leaves either nothing or the element unchanged.
 */
fun minusElementKey(
    element: CoroutineContext.Element,
    key: CoroutineContext.Key<*>
): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

/**
 * Adding to an empty context gives back the element itself. Otherwise the context is folded one
 * element at a time, starting from the element.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context !== EmptyCoroutineContext) context.fold<CoroutineContext>(element, Y3.r_2(13)) else element
