/*
 * Keeps app-wide flags, timestamps and small caches in one private SharedPreferences file, shared
 * as a singleton built from the application context. Each property reads its key on every get,
 * falling back to a fixed default when the key is absent. Each set writes straight through an
 * editor with apply. Structured values (cached menus and search history) are kept as JSON strings
 * and decoded on each read. Because apply updates the in-memory map at once, a get right after a
 * set sees the new value.
 */
package io.obvibex.onlala.domain.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import io.obvibex.core.extensions.json
import io.obvibex.onlala.domain.models.CachedMenu
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class PreferencesRepository @Inject constructor(@ApplicationContext private val context: Context) {

    private val sp = context.getSharedPreferences("default_shared_pref_cache", Context.MODE_PRIVATE)

    var cachedMenus: CachedMenu?
        get() {
            // An absent key returns null without decoding; a stored string that fails to decode
            // throws here, since this getter has no try/catch.
            val menusString = sp.getString(K_CACHE_MENUS, null) ?: return null
            return Json.decodeFromString(menusString)
        }
        set(value) {
            // A null value is written as the JSON text null rather than removing the key, and the
            // nullable decode above turns it back into null.
            val encodedMenu = Json.encodeToString(value)
            sp.edit().putString(K_CACHE_MENUS, encodedMenu).apply()
        }
    var acceptedTCVersion: String?
        get() = sp.getString(K_ACCEPTED_TERM_CONDITION_VERSION, null)
        set(value) {
            sp.edit().putString(K_ACCEPTED_TERM_CONDITION_VERSION, value).apply()
        }

    var notificationEnabled: Boolean
        get() = sp.getBoolean(K_NOTIFICATION_ENABLED, true)
        set(value) {
            sp.edit().putBoolean(K_NOTIFICATION_ENABLED, value).apply()
        }

    /**
     * -1 stands for "never recorded", so callers can tell it from any real timestamp.
     */
    var goToBackgroundAt: Long
        get() = sp.getLong(K_GO_TO_BACKGROUND_AT, -1L)
        set(value) {
            sp.edit().putLong(K_GO_TO_BACKGROUND_AT, value).apply()
        }

    var openFirstTime: Boolean
        get() = sp.getBoolean(K_OPEN_FIRST_TIME, true)
        set(value) = sp.save {
            putBoolean(K_OPEN_FIRST_TIME, value)
        }

    // region searching
    var searchHistory: List<String>
        get() = sp.getString(K_SEARCH_HISTORY, "")?.let {
            try {
                json.decodeFromString<List<String>?>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: listOf()
        set(value) = sp.save {
            // The whole list is re-encoded and replaced on every set, so callers must pass the
            // full history, not just a new entry.
            putString(K_SEARCH_HISTORY, json.encodeToString(value))
        }
    // endregion

    var isShowedColdStartSurvey: Boolean
        get() = sp.getBoolean(K_COLD_START_SURVEY_SHOWED, false)
        set(value) = sp.save {
            putBoolean(K_COLD_START_SURVEY_SHOWED, value)
        }

    var lastTimeShowNewVersionPopup: String
        get() = sp.getString(K_LAST_TIME_SHOW_NEW_VERSION_POPUP, "") ?: ""
        set(value) {
            sp.save { putString(K_LAST_TIME_SHOW_NEW_VERSION_POPUP, value) }
        }

    var currentThemeIdentifier: String
        get() = sp.getString(K_CURRENT_THEME_IDENTIFIER, "") ?: ""
        set(value) {
            sp.save { putString(K_CURRENT_THEME_IDENTIFIER, value) }
        }

    // region save data
    private fun SharedPreferences.save(block: SharedPreferences.Editor.() -> Unit) {
        edit {
            block()
        }
    }
    // endregion

    var referralCodeFirstTime: Boolean
        get() = sp.getBoolean(K_REFERRAL_CODE_FIRST_TIME, true)
        set(value) = sp.save {
            putBoolean(K_REFERRAL_CODE_FIRST_TIME, value)
        }

    var autoUnlockFirstTime: Boolean
        get() = sp.getBoolean(K_AUTO_UNLOCK_FIRST_TIME, true)
        set(value) = sp.save {
            putBoolean(K_AUTO_UNLOCK_FIRST_TIME, value)
        }

    var autoUnlockEnabled: Boolean
        get() = sp.getBoolean(K_AUTO_UNLOCK_ENABLED, false)
        set(value) = sp.save {
            putBoolean(K_AUTO_UNLOCK_ENABLED, value)
        }

    var subtitleLanguage: String
        get() = sp.getString(K_SUBTITLE_LANGUAGE, "") ?: ""
        set(value) = sp.save {
            putString(K_SUBTITLE_LANGUAGE, value)
        }

    var autoSubEnable: Boolean
        get() = sp.getBoolean(K_AUTO_SUB_ENABLE, true)
        set(value) = sp.save {
            putBoolean(K_AUTO_SUB_ENABLE, value)
        }

    /**
     * These strings are the on-disk keys; renaming one orphans the stored value and the getter
     * silently returns its default.
     */
    companion object {
        private const val K_CACHE_MENUS = "cached_menus"
        private const val K_ACCEPTED_TERM_CONDITION_VERSION =
            "accepted_term_and_condition_version"
        private const val K_NOTIFICATION_ENABLED = "notification_enabled"
        private const val K_GO_TO_BACKGROUND_AT = "go_to_background_at"
        private const val K_SEARCH_HISTORY = "search_history"
        private const val K_COLD_START_SURVEY_SHOWED = "cold_start_survey_showed"
        private const val K_LAST_TIME_SHOW_NEW_VERSION_POPUP = "last_time_show_new_version_popup"
        private const val K_CURRENT_THEME_IDENTIFIER = "current_theme_identifier"
        private const val K_OPEN_FIRST_TIME = "open_first_time" //Open app from when install

        private const val K_REFERRAL_CODE_FIRST_TIME = "referral_code_first_time"
        private const val K_AUTO_UNLOCK_FIRST_TIME = "auto_unlock_first_time"
        private const val K_AUTO_UNLOCK_ENABLED = "auto_unlock_enabled"
        private const val K_SUBTITLE_LANGUAGE = "subtitle_language"
        private const val K_AUTO_SUB_ENABLE = "auto_sub_enable"
    }
}
