/*
 * Holds the social provider name strings. The source-only StringDef lets lint limit annotated
 * String parameters to these five values.
 */
package io.obvibex.auth.service

import androidx.annotation.StringDef

object OnAuthProvider {

    const val FACEBOOK = "facebook"
    const val GOOGLE = "google"
    const val TWITTER = "twitter"
    const val APPLE = "apple"
    const val MESSENGER = "messenger"

    @StringDef(FACEBOOK, GOOGLE, TWITTER, APPLE, MESSENGER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SocialProvider

}
