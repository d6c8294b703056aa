/*
 * Holds one language row: display name, locale code and selection flag.
 */
package io.obvibex.onlala.presentation.language

data class LanguageItem(
    val localizeName: String,
    val localeCode: String,
    val isSelected: Boolean = false
)
