/*
 * Turns a sharing-link path into a target screen and opens it. fromPath maps the path string to an
 * entry. navigateToDestination then does one of two things: for entries that getActionType maps to
 * an ActionType, it reopens MainActivity on that tab; for the others, it starts a specific screen.
 * It returns false only for LOGIN, when the application context is not an InAppActionHandler or
 * its performAction returns false. Every other entry returns true, even when nothing is opened.
 */
package io.obvibex.onlala.presentation.main

import android.content.Context
import android.content.Intent

import com.obvibex.io.onappdata.model.constant.ActionType

import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.openDeviceSettings
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.onlala.base.InAppActionHandler
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.referral.ReferralActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable(with = TargetScreenSerializer::class)
enum class TargetScreenOfSharing {
    HOME_PAGE,
    LOGIN,
    PROFILE,
    SYSTEM_SETTINGS,
    WEB_VIEW,
    USER_PROFILE_TAB,
    APP_SETTINGS,
    REWARD,
    FAVORITE,
    REFERRAL,
    USER_PROFILE;

    fun navigateToDestination(context: Context, extraStr: String?): Boolean {
        getActionType()?.let {
            val extra = MainActivity.MainExtra(tabAction = it)
            val intent = Intent(context, MainActivity::class.java)
            // The tab travels as a JSON-encoded MainExtra under the EXTRA_ACTIVITY_DATA key.
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the task
            // instead of stacking a new one.
            intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } ?: run {
            when (this) {
                SYSTEM_SETTINGS -> context.openDeviceSettings()
                PROFILE -> {
                    // A null extraStr, or JSON that fails to decode, gives a null extra. The
                    // exception is printed and the profile screen still opens.
                    val extra = try {
                        extraStr?.let { json.decodeFromString<ProfileOrHashTagContentActivity.Extra>(it) }
                    }catch (ex: Exception){
                        ex.printStackTrace()
                        null
                    }
                    context.goToActivity(ProfileOrHashTagContentActivity::class, extra)
                }

                LOGIN -> {
                    // Login is handed to the application object, and its result becomes this
                    // method's return value.
                    return (context.applicationContext as? InAppActionHandler)?.performAction(
                        "LOGIN"
                    ) ?: false
                }

                WEB_VIEW -> {
                    // Same fallback as PROFILE: missing or undecodable JSON still opens
                    // WebViewActivity with a null extra.
                    val extra = try {
                        extraStr?.let { json.decodeFromString<WebViewActivity.Extra>(it) }
                    }catch (ex: Exception){
                        ex.printStackTrace()
                        null
                    }
                    context.goToActivity(WebViewActivity::class, extra = extra)
                }

                APP_SETTINGS -> {
                    context.goToActivity(AppSettingActivity::class)
                }

                REFERRAL -> {
                    context.goToActivity(ReferralActivity::class)
                }

                USER_PROFILE -> {
                    context.goToActivity(ProfileDetailActivity::class)
                }

                else -> {

                }
            }
        }
        return true
    }

    /**
     * USER_PROFILE_TAB maps to the USER_PROFILE tab, while the USER_PROFILE entry itself returns
     * null and so opens ProfileDetailActivity instead.
     */
    fun getActionType(): ActionType? {
        return when (this) {
            REWARD -> ActionType.REWARDS
            FAVORITE -> ActionType.FAVORITE
            HOME_PAGE -> ActionType.HOMEPAGE
            USER_PROFILE_TAB -> ActionType.USER_PROFILE
            else -> null
        }
    }

    companion object {
        /**
         * Returns null for a null or unknown path, since matching is exact and case-sensitive.
         * "profile" gives USER_PROFILE_TAB, and no path yields PROFILE or WEB_VIEW.
         */
        fun fromPath(path: String?): TargetScreenOfSharing? {
            return when (path) {
                "homepage" -> HOME_PAGE
                "login" -> LOGIN
                "reward" -> REWARD
                "favorite" -> FAVORITE
                "profile" -> USER_PROFILE_TAB
                "user-profile" -> USER_PROFILE
                "deviceSettings" -> SYSTEM_SETTINGS
                "app-settings" -> APP_SETTINGS
                "referral" -> REFERRAL
                else -> null
            }
        }
    }
}
