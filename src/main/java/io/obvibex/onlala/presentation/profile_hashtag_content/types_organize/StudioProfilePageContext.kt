/*
 * Optional content and shorts page contexts, each null by default.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

data class StudioProfilePageContext(
    val contentPageContext: String? = null,
    val shortPageContext: String? = null,
)
