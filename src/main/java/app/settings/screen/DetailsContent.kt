/*
 * Shows an update's version details, with caseIndex choosing the layout. Case 0 is a single line
 * formatted with info.version. Every other index builds a column with info.currentVersion, and
 * adds a titled release-notes section when notes exist.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.update.UpdateInfo
import com.message.app.R
import app.presentation.coroutines.R1

class DetailsContent(
    val info: UpdateInfo,
    val caseIndex: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                Text(
                    stringResource(R.string.format_new_version, info.version),
                )
            }

            else -> {
                val columnModifier = R1.n(Modifier, R1.g(composer))
                Column(columnModifier) {
                    Text(
                        stringResource(
                            R.string.format_update_version,
                            info.currentVersion,
                        ),
                    )

                    // With no notes the column holds only the version line, because the heading
                    // and the body appear together or not at all.
                    if (info.notes != null) {
                        // The 12 dp top padding separates the heading from the version line, and
                        // the 4 dp bottom padding keeps it close to the notes below.
                        Text(
                            stringResource(R.string.label_release_notes),
                            Modifier.padding(top = 12.dp, bottom = 4.dp),
                            style = MaterialTheme.typography.titleSmall,
                        )

                        Text(
                            info.notes,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}
