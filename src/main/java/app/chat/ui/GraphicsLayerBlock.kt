/*
 * Scales a graphics layer evenly by writing the current badgeScale value to both scaleX and scaleY
 * of the GraphicsLayerScope it receives. All three variant branches do exactly the same thing.
 */
package app.chat.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Graphics-layer block that scales the layer uniformly by the current value of [badgeScale].
class GraphicsLayerBlock(private val badgeScale: State<Float>, private val variant: Int) : Function1<Any?, Unit> {
    /**
     * The argument must be a GraphicsLayerScope, or the cast throws ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                ( it as GraphicsLayerScope ).scaleX = badgeScale.value; ( it as GraphicsLayerScope ).scaleY = badgeScale.value
            }
            1 -> {
                ( it as GraphicsLayerScope ).scaleX = badgeScale.value; ( it as GraphicsLayerScope ).scaleY = badgeScale.value
            }
            else -> {
                ( it as GraphicsLayerScope ).scaleX = badgeScale.value; ( it as GraphicsLayerScope ).scaleY = badgeScale.value
            }
        }
    }
}
