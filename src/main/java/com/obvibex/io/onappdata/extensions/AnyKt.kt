/*
 * Looks up per-language strings in a map keyed as key_lang, falling back to English or a caller
 * default.
 */
package com.obvibex.io.onappdata.extensions

fun Any?.toStringOrNull(): String? {
    return this?.toString()
}

fun Map<String, String>?.getLocalizedValue(key: String, defValue: String?): String? {
    var value: String? = null
    if (this != null) {
        value = getDeviceLanguageCode()?.takeIf { it.isNotBlank() }?.let {
            // A blank or missing entry gives defValue only when the device language is the default
            // code; otherwise null lets the _en entry apply.
            this["${key}_${it}"]?.takeIf { i -> i.isNotBlank() } ?: if (defValue != null && it == DEFAULT_VALUE_LANGUAGE_CODE) defValue else null
        } ?: this["${key}_en"]
    }
    // A blank result, or a null map, also returns defValue.
    return value?.takeIf { it.isNotBlank() } ?: defValue
}

fun Map<String, String>?.getLocalizeAssets(key: String, lang: String?): String? {
    var value: String? = null
    if (this != null) {
        lang?.takeIf { it.isNotBlank() }?.let {
            // Unlike getLocalizedValue, there is no English or default fallback here.
            value = this["${key}_${it}"]
        }
    }
    return value?.takeIf { it.isNotBlank() }
}

private const val DEFAULT_VALUE_LANGUAGE_CODE = "vi"
