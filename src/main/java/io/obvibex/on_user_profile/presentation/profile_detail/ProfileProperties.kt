/*
 * Names two profile fields: the display name and the email.
 */
package io.obvibex.on_user_profile.presentation.profile_detail

enum class ProfileProperties {
    DISPLAY_NAME,
    EMAIL
}
