/*
 * Search state carrying results and contacts as lists of untyped elements.
 */
package app.presentation.coroutines

public data class Ready(
    val results: List<Any?>,
    val contacts: List<Any?>,
) : ContactSearchState
