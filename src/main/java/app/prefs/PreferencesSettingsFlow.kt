/*
 * Turns a DataStore `Preferences` stream into a stream of one typed setting. An instance gets the
 * target collector, the object holding the preference keys and a fixed index, and is then used as
 * the collector of a `Preferences` flow. Each upstream snapshot causes exactly one downstream
 * emit, even when the selected value has not changed. Missing keys are replaced by defaults here,
 * except for a few settings that are passed on as null.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Reads the setting selected by `caseIndex` out of each `Preferences` snapshot,
// applies its default and forwards the result downstream.
class PreferencesSettingsFlow(
    val downstream: FlowCollector<Any?>,
    val keys: SettingsStore,
    val caseIndex: Int,
) : FlowCollector<Preferences> {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override suspend fun emit(value: Preferences) {
        // `caseIndex` never changes for an instance, so every snapshot takes the same branch. Any
        // index outside 0 to 28, including a negative one, falls through to the final branch.
        when (caseIndex) {
            // Only the exact string "right" gives RIGHT. A missing key, "Right" or any other text
            // gives LEFT.
            0 -> downstream.emit(
                if (value[keys.swipeCallDirectionKey] == "right") {
                    NavigationSide.RIGHT
                } else {
                    NavigationSide.LEFT
                },
            )

            1 -> downstream.emit(value[keys.oledDarkKey] ?: false)
            2 -> downstream.emit(ViewModeLookup.fromKey(value[keys.fontScaleKey]))
            3 -> downstream.emit(DensityLookup.fromKey(value[keys.messageDensityKey]))
            4 -> downstream.emit(TagSetParser.fromKey(value[keys.bubbleShapeKey]))
            5 -> downstream.emit(BubbleStyleParser.fromKey(value[keys.avatarShapeKey]))
            // The combined settings use the same defaults as the single-value branches (1–5, 7 and
            // 11), so both paths agree. Changing a default means editing both places.
            // `dynamicColor` defaults to true.
            6 -> downstream.emit(
                AppearanceSettings(
                    themeMode = when (value[keys.themeModeKey]) {
                        "light" -> ThemeMode.LIGHT
                        "dark" -> ThemeMode.DARK
                        else -> ThemeMode.SYSTEM
                    },
                    dynamicColor = value[keys.dynamicColorKey] ?: true,
                    oledDark = value[keys.oledDarkKey] ?: false,
                    fontScale = ViewModeLookup.fromKey(value[keys.fontScaleKey]),
                    density = DensityLookup.fromKey(value[keys.messageDensityKey]),
                    bubbleShape = TagSetParser.fromKey(value[keys.bubbleShapeKey]),
                    avatarShape = BubbleStyleParser.fromKey(value[keys.avatarShapeKey]),
                    chatWallpaper = value[keys.chatWallpaperKey].orEmpty(),
                ),
            )

            7 -> downstream.emit(value[keys.chatWallpaperKey].orEmpty())
            8 -> downstream.emit(value[keys.spamFilterEnabledKey] ?: false)
            9 -> downstream.emit(value[keys.lastBackupDateKey] ?: 0L)
            10 -> downstream.emit(value[keys.blockUnknownSendersKey] ?: true)
            // The match is case-sensitive and duplicates the mapping in branch 6. For example,
            // "Dark" or a missing key yields SYSTEM.
            11 -> downstream.emit(
                when (value[keys.themeModeKey]) {
                    "light" -> ThemeMode.LIGHT
                    "dark" -> ThemeMode.DARK
                    else -> ThemeMode.SYSTEM
                },
            )

            12 -> downstream.emit(value[keys.quarantineAutoDeleteKey] ?: true)
            13 -> downstream.emit(value[keys.showLinkPreviewsKey] ?: true)
            14 -> downstream.emit(value[keys.messageSoundsKey] ?: true)
            15 -> downstream.emit(GroupingLookup.fromKey(value[keys.groupMessageModeKey]))
            // An absent keyword set becomes an empty set rather than null.
            16 -> downstream.emit(value[keys.otpKeywordsKey] ?: emptySet())
            17 -> downstream.emit(value[keys.appIconKey] ?: "bubbles")
            18 -> downstream.emit(value[keys.onboardingCompleteKey] ?: false)
            19 -> downstream.emit(value[keys.defaultSmsPromptDenialsKey] ?: 0)
            20 -> downstream.emit(value[keys.kidModeEnabledKey] ?: false)
            // There is no default here, so null reaches the collector when no hash is stored.
            // Branches 25 and 28 and the final branch behave the same way.
            21 -> downstream.emit(value[keys.kidModePinHashKey])
            22 -> downstream.emit(value[keys.deliveryReportsKey] ?: false)
            23 -> downstream.emit(value[keys.kidModePinFailuresKey] ?: 0)
            // A missing value emits the Long zero 0L rather than null.
            24 -> downstream.emit(value[keys.kidModePinLockoutUntilKey] ?: 0L)
            25 -> downstream.emit(value[keys.remoteSyncTokenKey])
            26 -> downstream.emit(value[keys.remoteSyncLastVersionKey] ?: 0)
            27 -> downstream.emit(value[keys.remoteSyncLastSuccessKey] ?: 0L)
            28 -> downstream.emit(value[keys.remoteSyncLastErrorKey])
            else -> downstream.emit(value[keys.lexiconJsonKey])
        }
    }
}
