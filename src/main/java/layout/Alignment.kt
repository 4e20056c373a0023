package layout

/**
 * Alignment choices of an initial UI state (DefaultValueProvider case 14).
 */
enum class Alignment { CENTER }
