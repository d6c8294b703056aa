/*
 * Holds what a language settings screen shows: the names of the app and subtitle languages and an
 * auto-subtitle switch. init maps the device language and the stored subtitle code to names
 * through SUPPORT_LOCALE and publishes them through read-only flows. Until init runs, both menus
 * hold empty names.
 */
package io.obvibex.onlala.presentation.language

import androidx.lifecycle.ViewModel

import com.obvibex.io.onappdata.OnAppData

import io.obvibex.onlala.DEFAULT_LOCALE
import io.obvibex.onlala.SUPPORT_LOCALE
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.languageNameOfAppLocale
import io.obvibex.onlala.presentation.profile.ProfileAction

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LanguageSettingViewModel @Inject constructor(private val preferences: PreferencesRepository) : ViewModel() {
    private val _appLanguageMenu  = MutableStateFlow(ProfileAction.AppLanguage(""))
    val appLanguageMenu = _appLanguageMenu.asStateFlow()

    private val _subLanguageMenu  = MutableStateFlow(ProfileAction.AppLanguage(""))
    val subLanguageMenu = _subLanguageMenu.asStateFlow()

    /**
     * Seeded from the stored preference at construction, so the switch has its value before init
     * is called.
     */
    private val _autoSubSwitch  = MutableStateFlow(
       preferences.autoSubEnable
    )
    val autoSubSwitch = _autoSubSwitch.asStateFlow()

    fun init(){
        // A device language outside SUPPORT_LOCALE falls back to the DEFAULT_LOCALE name.
        val appLanguage = SUPPORT_LOCALE.firstOrNull { item -> item.language == OnAppData.getDeviceLanguage() }?.let { locale ->
            locale.languageNameOfAppLocale()
        } ?: DEFAULT_LOCALE.languageNameOfAppLocale()
        _appLanguageMenu.value = ProfileAction.AppLanguage(appLanguage)

        // Falls back to the app language name when the subtitle language is not supported
        val subLanguage = SUPPORT_LOCALE.firstOrNull { item -> item.language == preferences.subtitleLanguage }?.let { locale ->
            locale.languageNameOfAppLocale()
        } ?: appLanguage
        _subLanguageMenu.value = ProfileAction.AppLanguage(subLanguage)
    }


    fun updateSwitchAutoSub(state : Boolean){
        // The preference is written before the flow, so observers never see a state that is not
        // yet stored.
        preferences.autoSubEnable = state
        _autoSubSwitch.value = state
    }
}
