/*
 * Exercises the GIF picker's loader and page collector against a local stub of the remote service,
 * reading results from the shared state holder. With 26 stubbed GIFs the first load shows 20, and
 * the collect appends the remaining 6 and sets endReached. A query then narrows the list to one.
 * Service statuses 503 and 500 each produce their own error state.
 */
package app.gif

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.RemoteServicesStub

@RunWith(RobolectricTestRunner::class)
class GifSearchTest {
    @get:Rule val rule = createComposeRule()
    /**
     * JUnit creates the class anew for each test, so every test starts its own stub and stop()
     * shuts it down afterwards.
     */
    private val stub = RemoteServicesStub().start()
    private val query = mutableStateOf("")
    private val state = mutableStateOf<Any?>(null)
    // The loader scrolls the picker's grid back to the top, which waits for the grid's first layout.
    private val grid = LazyStaggeredGridState()
    /**
     * The cast assumes a ready state; any other state makes it throw and fail the test.
     */
    private fun titles() = (state.value as ReadyState).gifs.map { (it as GifResult).title }

    @Before
    fun showGrid() = rule.setContent { LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(2), state = grid) {} }

    @After
    fun stop() = stub.stop()

    @Test
    fun trendingPagesInOrderAndSearchFilters() = runBlocking {
        (0 until 25).forEach { stub.gifs["gif$it"] = ByteArray(1) }
        stub.gifs["cat"] = ByteArray(1)
        SuggestionLoader(grid, query, state).load()
        assertEquals((0 until 20).map { "gif$it" }, titles())
        // The next page goes after the first.
        SuggestionFilterCollector(mutableStateOf(true), state, query).collect()
        assertEquals((0 until 25).map { "gif$it" } + "cat", titles())
        assertEquals(true, (state.value as ReadyState).endReached)
        // The upper-case query still finds the GIF named cat, so this search ignores case.
        query.value = "CAT"
        SuggestionLoader(grid, query, state).load()
        assertEquals(listOf("cat"), titles())
    }

    @Test
    fun serviceUnavailableShowsItsOwnError() = runBlocking {
        stub.gifStatus = 503
        SuggestionLoader(grid, query, state).load()
        assertEquals(ErrorState(0x7f110197), state.value)
        stub.gifStatus = 500
        SuggestionLoader(grid, query, state).load()
        assertEquals(ErrorState(0x7f110195), state.value)
    }
}
