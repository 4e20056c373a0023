package app.theme2

/**
 * Spacing of list rows for one message density, in dp.
 */
data class ColorSpacing(
    val contentPadding: Int,
    val itemHeight: Int,
    val elementPadding: Int,
)
