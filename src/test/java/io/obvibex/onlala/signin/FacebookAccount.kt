package io.obvibex.onlala.signin

import android.content.Context
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import java.util.Date

/**
 * What Facebook Login hands back for the test's account: the SDK's current access token (a
 * Facebook user already signed in to the app). On a device the merged manifest's
 * FacebookInitProvider initialises the SDK; the test does it here.
 */
object FacebookAccount {
    fun signedIn(context: Context, token: String) {
        if (!FacebookSdk.isInitialized()) @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context.applicationContext)
        val inAnHour = Date(System.currentTimeMillis() + 3_600_000)
        AccessToken.setCurrentAccessToken(AccessToken(
            token, FacebookSdk.getApplicationId(), "fb-$token", emptyList(), emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, inAnHour, Date(), inAnHour))
    }
}
