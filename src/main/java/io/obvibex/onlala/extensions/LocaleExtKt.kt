/*
 * Gives this locale's language name, written in the device's language.
 */
package io.obvibex.onlala.extensions

import com.obvibex.io.onappdata.OnAppData

import java.util.Locale

fun Locale.languageNameOfAppLocale(): String =
    this.getDisplayLanguage(Locale(OnAppData.getDeviceLanguage()))
