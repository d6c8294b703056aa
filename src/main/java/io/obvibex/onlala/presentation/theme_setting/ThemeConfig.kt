/*
 * Lists the selectable themes, each pairing an identifier, a launcher-alias suffix and its
 * attribute set. Lookup by identifier falls back to DEFAULT for null, empty or unknown ids.
 */
package io.obvibex.onlala.presentation.theme_setting

enum class ThemeConfig(
    val identifier: String,
    val aliaSuffix: String,
    val attributes: ThemeAttributes
) {
    DEFAULT("Default", "", ThemeAttributes.DefaultAttribute),
    TET_HOLIDAY("TET_NGUYEN_DAN_2024", "Tet", ThemeAttributes.TetThemeAttribute);

    companion object {
        fun getOptionFromId(id: String?): ThemeConfig {
            if (id.isNullOrEmpty()) return DEFAULT
            return ThemeConfig.values().firstOrNull {
                it.identifier == id
            } ?: DEFAULT
        }
    }
}
