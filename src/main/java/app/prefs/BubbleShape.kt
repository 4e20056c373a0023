package app.prefs

/** Chat bubble corner style; stored by constant name. */
enum class BubbleShape { ROUNDED, CUT }
