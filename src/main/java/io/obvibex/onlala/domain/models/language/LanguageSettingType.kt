package io.obvibex.onlala.domain.models.language

/**
 * An enum which identifies the kind of language setting
 */

enum class LanguageSettingType {

    /**
     * Only these two kinds exist, so adding one affects every exhaustive when over this enum.
     */
    APPLICATION, SUBTITLE
}
