/*
 * Supplies theme attributes by asking ThemeSettings on every invocation, so nothing is cached
 * here.
 */
package io.obvibex.onlala.presentation.main

import io.obvibex.onlala.presentation.theme_setting.ThemeAttributes
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings

object MainActivityThemeAttributesProvider : () -> ThemeAttributes {

    override fun invoke(): ThemeAttributes {
        return ThemeSettings.getThemeAttributes()
    }

}
