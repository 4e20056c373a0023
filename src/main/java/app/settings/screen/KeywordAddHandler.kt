/*
 * Handles a typed keyword: index 0 passes it to addKeyword, any other index to addOtpKeyword, and
 * either way keywordState is then set to false.
 */
package app.settings.screen

import androidx.compose.runtime.MutableState
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

class KeywordAddHandler(
    val viewModel: SpamSettingsViewModel,
    val keywordState: MutableState<Boolean>,
    val caseIndex: Int,
) : Function1<String, Unit>{
    override fun invoke(keyword: String){
        when(caseIndex) {
            0 -> {
                viewModel.addKeyword(keyword)
                // The flag is cleared only after the call returns, so if addKeyword throws, it
                // stays true.
                keywordState.value = false
            }

            else ->{
                viewModel.addOtpKeyword(keyword)
                keywordState.value = false
            }
        }

    }
}
