/*
 * Keeps the current theme in a process-wide field, set from an identifier and read back as its
 * attributes. appliedChangeForIcon enables only the launcher component for the current theme and
 * disables the rest, so it reflects whichever setTheme call came before it.
 */
package io.obvibex.onlala.presentation.theme_setting

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import io.obvibex.onlala.presentation.splash.SplashScreenActivity

object ThemeSettings {
    private var currentTheme: ThemeConfig = ThemeConfig.DEFAULT

    fun setTheme(id: String?) {
        currentTheme = ThemeConfig.getOptionFromId(id)
    }

    fun getThemeAttributes(): ThemeAttributes {
        return currentTheme.attributes
    }

    fun appliedChangeForIcon(context: Context) {
        val themeToEnable = currentTheme
        val packageManager = context.packageManager
        ThemeConfig.values().forEach {
            val cls =
                ComponentName(context, SplashScreenActivity::class.java.name + it.aliaSuffix)
            val state = if (it == themeToEnable) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            packageManager.setComponentEnabledSetting(cls, state, PackageManager.DONT_KILL_APP)
        }
    }
}
