/*
 * Serves as a draw lambda, since it implements (ContentDrawScope) -> Unit, and paints a scroll
 * handle over a lazy list. Each call reads the list's current layout info and estimates the total
 * content length from the mean size of the visible items. It then maps an estimated scroll offset
 * to a handle position along the viewport and draws a rounded bar at the right edge, faded by the
 * alpha state.
 */
package app.gif

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class ProgressBarDrawer(
    private val listState: LazyListState,
    private val minWidth: Dp,
    private val height: Dp,
    private val color: Color,
    private val endPadding: Dp,
    private val alpha: State<Float>
) : (ContentDrawScope) -> Unit {
    override fun invoke(param1: ContentDrawScope): Unit {
        // Content is drawn first so the handle lies on top, and every early return below still
        // leaves the list drawn.
        param1.drawContent()
        // When alpha is near zero, all of the layout math is skipped.
        if (alpha.value <= 0.01f) return Unit

        // 1. Получаем информацию о списке
        val info = listState.layoutInfo
        val items = info.visibleItemsInfo
        // width is the viewport's extent along the scroll axis and is used below as the visible
        // content length.
        val width = (info.viewportEndOffset - info.viewportStartOffset).toFloat()
        val totalCount = info.totalItemsCount

        // An empty or unlaid list draws no handle, which also avoids dividing by zero in the
        // average.
        if (totalCount == 0 || items.isEmpty()) return Unit

        // 2. Приблизительно высчитываем среднюю высоту
        val averageItemHeight = items.sumOf { it.size }.toFloat() / items.size
        // Example: an 800px viewport, 10 visible items totalling 1000px and 50 items in all give
        // an average of 100 and an estimated 5000px.
        val itemsFullHeight = averageItemHeight * totalCount

        // 3. Проверяем, нужно ли рисовать скролл (если всё влезает в экран — скрываем)
        if (itemsFullHeight <= width || averageItemHeight <= 0f) return Unit

        // 4. Вычисляем прогресс прокрутки
        val lastVisible = items.last()

        // Приблизительное смещение прокрутки в пикселях
        val passedItemsCount = lastVisible.index * averageItemHeight - lastVisible.offset

        // Общий прогресс (0.0 ... 1.0)
        val totalProgress = (passedItemsCount / (itemsFullHeight - width)).coerceIn(0f, 1f)

        // 5. Расчет высоты бегунка (пропорционально видимому окну, не меньше минимальной)
        val handleRatio = width / itemsFullHeight
        // With those numbers the handle is 800 × 0.16 = 128px, unless minWidth in pixels is
        // larger; it is then capped at the viewport length.
        val handleHeight = max(width * handleRatio, with(param1) { minWidth.toPx() }).coerceAtMost(width)

        val trackTravelHeight = width - handleHeight
        // With a 128px handle the travel is 672px, so a progress of 0.5 puts the handle's top at
        // 336px.
        val handleY = (trackTravelHeight * totalProgress).coerceAtLeast(0f)

        // 6. Координаты и отрисовка
        val handleWidth = with(param1) { height.toPx() }
        // The height value sets the bar's thickness, and its right edge sits endPadding in from
        // the drawing area's right side.
        val topLeft = Offset(param1.size.width - handleWidth - with(param1) { endPadding.toPx() }, handleY)
        val size = Size(handleWidth, handleHeight)
        // A radius of half the thickness gives the bar fully rounded ends.
        val radius = CornerRadius(handleWidth / 2f, handleWidth / 2f)

        // Рисуем "палочку"
        param1.drawRoundRect(
            color = color,
            topLeft = topLeft,
            size = size,
            cornerRadius = radius,
            alpha = alpha.value
        )
        return Unit
    }
}
