/*
 * Draws one settings row's status text or button, with caseIndex choosing how to read the single
 * MutableState. Cases 0 to 5 cast its value to a fixed type and show a localized label: a count, a
 * theme mode, update progress, a chat type, a day count or an optional installed version. Indices
 * 6 and above draw a button through S2_2.l whose click handler is built from the same state. Each
 * read is a plain as cast, so the state must hold the type its index expects, or composition
 * throws ClassCastException.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.update.Available
import app.update.Checking
import app.update.Downloading
import app.update.Failed
import app.update.Idle
import app.update.ProgressState
import app.update.Unknown
import app.update.VersionInfo
import app.render.S2_2
import com.message.app.R
import app.prefs.ChatType
import app.prefs.ThemeMode

/**
 * The state is star-projected so one class fits every index. caseIndex decides the branch, not the
 * value's runtime type.
 */
class StatusLabelContent(
    val state: MutableState<*>,
    val caseIndex: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                val value = state.value as Int
                Text(
                    if (value > 0) {
                        pluralStringResource(
                            R.plurals.label_keywords_count,
                            state.value as Int, (state.value as Int),
                        )
                    } else {
                        stringResource(R.string.perm_spam_keywords)
                    },
                )
            }

            1 -> {
                val value = state.value as ThemeMode
                // This when is used as an expression over the enum, so every ThemeMode needs a
                // branch, and a new constant won't compile until it gets a label.
                val themeLabel = when (value) {
                    ThemeMode.LIGHT -> stringResource(R.string.label_light_theme)
                    ThemeMode.DARK -> stringResource(R.string.label_dark_theme)
                    ThemeMode.SYSTEM -> stringResource(R.string.label_system_default)
                }
                Text(
                    stringResource(R.string.format_current_theme, themeLabel),
                )
            }

            2 -> {
                val value = state.value as ProgressState
                when (value) {
                    is Available -> {
                        Text(
                            stringResource(
                                R.string.format_update_available,
                                value.info.version,
                            ),
                        )
                    }

                    is Downloading -> {
                        Column {
                            // Progress is a fraction: 0.456 becomes 45.6, and toInt truncates it
                            // to 45.
                            Text(
                                stringResource(
                                    R.string.format_update_progress,
                                    (value.progress * 100).toInt(),
                                ),
                            )

                            // The fraction is passed as a lambda, so the indicator reads it when
                            // it draws.
                            LinearProgressIndicator(
                                progress = { value.progress },
                                Modifier.fillMaxWidth().padding(top = 4.dp),
                            )
                        }
                    }

                    Idle -> {
                        Text(
                            stringResource(R.string.label_tap_to_check_updates),
                        )
                    }

                    is Failed -> {
                        // errorRes is resolved to a string first, then placed into the error
                        // format and shown in the theme's error color.
                        Text(
                            stringResource(
                                R.string.format_update_error,
                                stringResource(value.errorRes),
                            ),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }

                    Checking -> {
                        Text(
                            stringResource(R.string.label_checking_updates),
                        )
                    }

                    Unknown -> {
                        Text(
                            stringResource(R.string.label_update_status_unknown),
                        )
                    }
                }
            }

            3 -> {
                val chatType = state.value as ChatType
                // Each ChatType maps to exactly one label, and any added constant must get a
                // branch here.
                val typeLabel = when (chatType) {
                    ChatType.INDIVIDUAL -> stringResource(R.string.label_signal_secure)
                    ChatType.GROUP -> stringResource(R.string.label_group_chat)
                }
                Text(typeLabel)
            }

            4 -> {
                val days = state.value as Int
                Text(
                    if (days == 0) {
                        stringResource(R.string.everything)
                    } else {
                        pluralStringResource(
                            R.plurals.label_days_plural,
                            state.value as Int, (state.value as Int),
                        )
                    },
                )
            }

            5 -> {
                // A null value is accepted here and shows the not-installed label instead of a
                // version.
                val installed = state.value as VersionInfo?
                Text(
                    installed?.let {
                        stringResource(R.string.format_installed_version, it.version)
                    } ?: stringResource(R.string.label_not_installed),
                )
            }

            // Button cases: mask 510 leaves every optional button parameter at its default.
            6 -> {
                // remember is keyed on state, so passing a different state object builds a fresh
                // handler.
                val onClick = remember(state) { StateClickHandler(state, 4) }
                S2_2.l(onClick, null, false, null, null, null, null, null, null, ButtonContents.label, composer, 805306368, 510)
            }

            7 -> {
                // This remember has no key, so it keeps the handler from the first composition,
                // and that handler holds the first state even if a later call passes another.
                val onClick = remember { StateClickHandler(state, 9) }
                S2_2.l(onClick, null, false, null, null, null, null, null, null, ActionButtonContents.primaryLabel, composer, 805306374, 510)
            }

            8 -> {
                val onClick = remember { StateClickHandler(state, 10) }
                // The handler is kept without a key, as in case 7, with 10 as its argument and the
                // secondary label as the button content.
                S2_2.l(onClick, null, false, null, null, null, null, null, null, ActionButtonContents.secondaryLabel, composer, 805306374, 510)
            }

            else -> {
                // Every index above 8 lands here, and, as in case 6, the handler is rebuilt when
                // the state object changes.
                val onClick = remember(state) { StateClickHandler(state, 11) }
                S2_2.l(onClick, null, false, null, null, null, null, null, null, ActionButtonContents.neutralLabel, composer, 805306368, 510)
            }
        }
    }
}
