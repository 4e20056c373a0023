package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import app.animation.Springs
import app.gif.SelectionHandler

/**
 * Clears the selection if it points at [selectionKey], then, unless
 * [keepVisible] is set, drops the animated value to half and springs it back to 1.
 */
internal suspend fun clearSelectionJob(
    enabled: Boolean,
    selectionKey: String,
    onClear: SelectionHandler,
    keepVisible: Boolean,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    selectedKeyState: MutableState<String?>
) {
    // When disabled, nothing happens, not even clearing the selection.
    if (!enabled)
        return
    // Clears only if this key is the selected one, so another item's selection survives.
    if (selectedKeyState.value == selectionKey) {
        onClear.clear()
        selectedKeyState.value = null
    }
    if (keepVisible)
        return
    // Snapping first makes the spring always start from half, whatever the current value.
    alphaAnimatable.snapTo(0.5f)
    alphaAnimatable.animateTo(1f, Springs.defaultSpring())
}
