/*
 * Runs a language picker for either the app language or the subtitle language, chosen by
 * LanguageSettingType. initList records the current code and builds one item per SUPPORT_LOCALE
 * entry, marking matches selected. changeLanguage moves the selection, and saveLanguage writes it
 * to the store for that type. Pass the same type to both calls, since anything other than
 * APPLICATION, null included, is treated as subtitle.
 */
package io.obvibex.onlala.presentation.language.choose_language

import androidx.lifecycle.ViewModel

import com.obvibex.io.onappdata.OnAppData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.obvibex.onlala.SUPPORT_LOCALE
import io.obvibex.onlala.domain.models.language.LanguageSettingType
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.languageNameOfAppLocale
import io.obvibex.onlala.presentation.language.LanguageItem
import io.obvibex.onlala.tracking.clevertap.CleverTagKey
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ChooseLanguageViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    private val _languages = MutableStateFlow<List<LanguageItem>>(listOf())
    val languages = _languages.asStateFlow()

    var languagesCurrent: String = ""
        private set

    /**
     * This is null when no item is selected, for example when the current code is in no supported
     * locale.
     */
    val currentSelected: LanguageItem? get() {
        return _languages.value.firstOrNull { it.isSelected }
    }

    fun initList(type: LanguageSettingType?) {
        languagesCurrent = when (type) {
            LanguageSettingType.APPLICATION -> {
                OnAppData.getDeviceLanguage()
            }
            else -> {
                preferencesRepository.subtitleLanguage
            }
        }

        _languages.value = SUPPORT_LOCALE.map {
            LanguageItem(
                localizeName = it.languageNameOfAppLocale(),
                localeCode = it.language,
                isSelected = it.language == languagesCurrent
            )
        }
    }

    fun changeLanguage(selected: LanguageItem) {
        // Selection is matched by localeCode, so a code missing from the list leaves no item
        // selected.
        _languages.value = _languages.value.map {
            it.copy(isSelected = selected.localeCode == it.localeCode)
        }
    }

    fun saveLanguage(type: LanguageSettingType?, onComplete: () -> Unit) {
        // Returns without calling onComplete when nothing is selected.
        val selected = currentSelected ?: return

        when (type) {
            LanguageSettingType.APPLICATION -> {
                OnAppData.cacheDeviceLanguage(selected.localeCode)
                // The app language code is also pushed to the CleverTap profile. The subtitle
                // language is not pushed.
                CleverTapGateway.pushProfile(
                    additionalInfo = mapOf(CleverTagKey.LANGUAGE to selected.localeCode)
                )
            }

            else -> {
                preferencesRepository.subtitleLanguage = selected.localeCode
            }
        }

        onComplete()
    }
}
