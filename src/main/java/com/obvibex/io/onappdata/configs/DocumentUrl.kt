/*
 * Fills a document URL template's version and language placeholders, falling back to the first
 * listed version and to English when a requested value isn't listed.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class DocumentUrl(
    val url: String = "",
    val versions: List<String> = listOf(),
    val languages: List<String> = listOf()
) {
    val latestVersion: String?
        get() = versions.firstOrNull()

    fun getLatestVersionUrl(languageCode: String?): String =
        getDocumentUrlWith(languageCode = languageCode)

    fun getDocumentUrlWith(version: String? = null, languageCode: String?): String {
        // An empty versions list gives an empty version; e.g. template
        // "doc/{versions}/{languageCode}", versions [v2, v1], request v3 in "fr" with no languages
        // gives "doc/v2/en".
        val documentVersion = version?.takeIf { it in versions } ?: versions.firstOrNull().orEmpty()
        val documentLanguage = languageCode?.takeIf { it in languages } ?: languageCodeDefault

        return url.replace(versionWildCard, documentVersion, ignoreCase = true)
            .replace(languageWildCard, documentLanguage, ignoreCase = true)
    }

    companion object {
        private const val versionWildCard = "{versions}"
        private const val languageWildCard = "{languageCode}"
        private const val languageCodeDefault = "en"
    }
}
