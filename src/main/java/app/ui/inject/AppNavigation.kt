package app.ui.inject

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.rememberNavController
import app.lock.ui.AppLockGate
import app.navigation2.AppNavGraph
import app.ui.theme.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MainActivity's content: the navigation graph, behind the app lock, on a surface in the app theme.
 * A pending thread id (from a notification) is opened once, then reset to -1.
 */
@Composable
fun appNavigation(pendingThreadIdFlow: MutableStateFlow<Long>, darkTheme: Boolean) {
    AppTheme(darkTheme) {
        Surface(Modifier.fillMaxSize()) {
            // While the app lock is on and locked, the lock screen stands in for the graph.
            AppLockGate(LocalContext.current as FragmentActivity) {
                val navController = rememberNavController()
                val pendingThreadId by pendingThreadIdFlow.collectAsState()
                AppNavGraph(
                    navController = navController,
                    pendingThreadId = pendingThreadId,
                    onPendingThreadHandled = { pendingThreadIdFlow.value = -1L },
                )
            }
        }
    }
}
