package com.message.app.presentation.ui.adaptive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Called when the user selects a thread.
 * On wide screens, this updates the detail slot in-place.
 * On compact screens, the callback passed to the list does nothing.
 */
typealias ThreadSelectedCallback = (Long) -> Unit

/**
 * Widths at or above this value count as wide, so 840.dp itself gets the two-pane layout.
 */
private val WIDE_BREAKPOINT = 840.dp

/**
 * Adaptive layout that switches between list-only (compact) and
 * side-by-side list+detail (wide) based on available width.
 *
 * @param listPane Composable for the conversation list.
 *                 Receives a [ThreadSelectedCallback] to notify the host of selection.
 * @param detailPane Composable for the message detail. Receives the selected threadId.
 * @param emptyDetailPane Shown when no thread is selected on wide screens.
 * @param isWideScreen Override for width detection (defaults to dynamic based on constraints).
 */
@Composable
fun AdaptiveMessageLayout(
    listPane: @Composable (onThreadSelected: ThreadSelectedCallback) -> Unit,
    detailPane: @Composable (threadId: Long) -> Unit,
    emptyDetailPane: @Composable () -> Unit = {},
    isWideScreen: Boolean? = null,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // A non-null override always wins over the measured width. maxWidth is this box's incoming
        // constraint, not the screen width.
        val isWide = isWideScreen ?: (maxWidth >= WIDE_BREAKPOINT)

        // The selection lives only inside the wide branch, so when the layout becomes compact that
        // state leaves composition and is discarded. Returning to wide starts with no selection.
        if (isWide) {
            // Wide: side-by-side, selection kept in saveable state
            var selectedThreadId: Long? by rememberSaveable { mutableStateOf(null) }

            // The weights split the width left over after the 1.dp divider 1:2. At 901.dp that
            // gives 300.dp for the list and 600.dp for the detail.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This only ever stores a non-null id, so once a thread is picked the empty
                    // pane does not come back.
                    listPane { threadId ->
                        selectedThreadId = threadId
                    }
                }

                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                Box(
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The local copy lets the null check smart-cast to Long, which the delegated
                    // property does not allow.
                    val threadId = selectedThreadId
                    if (threadId != null) {
                        detailPane(threadId)
                    } else {
                        emptyDetailPane()
                    }
                }
            }
        } else {
            // Compact: list only; selection is not tracked here.
            listPane { }
        }
    }
}
