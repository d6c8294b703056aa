/*
 * Keeps the social sign-in provider and the access and refresh tokens in a private
 * SharedPreferences file; setters save through apply, which writes asynchronously.
 */
package io.obvibex.on_id.data

import android.content.Context
import io.obvibex.on_id.model.SocialSignInProvider

class OnIDPreferences(context: Context) {

    private val sp = context.getSharedPreferences("on_id_preferences", Context.MODE_PRIVATE)

    var signInProvider: SocialSignInProvider?
        get() {
            // A missing key becomes an empty string, valueOf throws for it or for any unknown
            // name, and the catch turns that into null.
            return try {
                SocialSignInProvider.valueOf(
                    sp.getString(K_SIGN_IN_PROVIDER, null) ?: ""
                )
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        set(value) {
            // A null provider is saved as the text "null", which the getter's catch reads back as
            // null.
            sp.edit().putString(K_SIGN_IN_PROVIDER, value.toString()).apply()
        }

    var accessToken: String?
        get() = sp.getString(K_ACCESS_TOKEN, null)
        set(value) = sp.edit().putString(K_ACCESS_TOKEN, value).apply()

    var refreshToken: String?
        get() = sp.getString(K_REFRESH_TOKEN, null)
        set(value) = sp.edit().putString(K_REFRESH_TOKEN, value).apply()

    companion object {
        private const val K_SIGN_IN_PROVIDER = "sign_in_provider"
        private const val K_ACCESS_TOKEN = "access_token"
        private const val K_REFRESH_TOKEN = "refresh_token"
    }
}
