package app.lock.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.message.app.R

/**
 * Stateless Unlock label; as an object, one instance is shared by every Button that uses it.
 */
object ButtonTextContent : Function3<RowScope?, Composer?, Int, Unit> {

    override fun invoke(`$this$Button`: RowScope?, composer: Composer?, `$changed`: Int) {
        Text(
            text = stringResource(R.string.btn_unlock)
        )
    }

}
