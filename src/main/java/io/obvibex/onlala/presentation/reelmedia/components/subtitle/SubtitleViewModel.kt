/*
 * Builds the subtitle picker list on a background coroutine and exposes it as a StateFlow. A
 * turn-off entry always comes first, then supported languages. changeLanguage later moves the
 * selection within the stored list.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_LOCALE
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.languageNameOfAppLocale
import io.obvibex.player.model.SubtitleParams
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubtitleViewModel @Inject constructor(
) : ViewModel() {

    private val _languages = MutableStateFlow<List<SubtitleItem>>(emptyList())
    val languages: StateFlow<List<SubtitleItem>> = _languages.asStateFlow()

    fun initialItem(
        subtitleParams: List<SubtitleParams>?,
        subtitleCurrent: String?
    ): Job = launchInDefault(
        viewModelScope
    ) {
        // Params whose code matches no supported locale are dropped; a null list leaves only the
        // turn-off entry.
        val subtitleList = subtitleParams?.mapNotNull {
            SUPPORT_LOCALE.find { locale -> locale.language == it.languageCode }
        }?.map {
            SubtitleItem(
                languageCode = it.language,
                language = it.languageNameOfAppLocale(),
                isSelected = it.language == subtitleCurrent
            )
        } ?: listOf()

        // True when a language matched subtitleCurrent, so the turn-off entry is selected only
        // when none did, such as a null current.
        val unselectedItemExists = subtitleList.any { it.isSelected }

        val unselectedItem = SubtitleItem(
            languageCode = "",
            language = getString(R.string.turn_off_subtitle),
            isSelected = unselectedItemExists.not()
        )

        _languages.value = listOf(unselectedItem) + subtitleList
    }

    fun changeLanguage(selected: SubtitleItem) {
        // Matching uses data-class equality including isSelected, so the argument must equal a
        // current entry; every equal entry becomes selected and the rest unselected.
        _languages.value = _languages.value.map { it.copy(isSelected = it == selected) }
    }
}
