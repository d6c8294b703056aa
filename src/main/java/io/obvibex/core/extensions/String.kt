/*
 * Parses color strings into Android ARGB ints, checks ID and phone text against regexes, and
 * upper-cases a first character. Color parse failures return null instead of throwing.
 */
package io.obvibex.core.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Allows digits only. Because of the star, an empty string also matches.
 */
private const val PATTERN_ID_NUMBER = "^[0-9]*\$"
/**
 * Accepts an optional "+84", "84" or "0" prefix followed by 9 or 10 digits. The match is anchored
 * at the start, but text after the word boundary is allowed.
 */
private const val PATTERN_PHONE_NUMBER = "^(((\\+|)84)|0)+([0-9]{9,10})\\b"
fun String.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}

// Moves the trailing alpha byte of "#RRGGBBAA" to the front to get an ARGB color.
fun String.rgbaToColor(): Int? {
    return try {
        val color = toColor() ?: throw Exception()
        // For "#FF000080", parseColor gives 0xFF000080. Shifting left by 24 gives 0x80000000, and
        // the unsigned right shift by 8 gives 0x00FF0000, so the result is 0x80FF0000.
        return if (length == 7) color else (color shl 24) or (color ushr 8)
    } catch (e: Exception) {
        null
    }
}

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun String.isValidIdNumber(): Boolean = Regex(PATTERN_ID_NUMBER).matches(this)

/**
 * A null receiver yields false.
 */
fun String?.isValidPhoneNumber() = this != null && Regex(PATTERN_PHONE_NUMBER).containsMatchIn(this)

fun getString(context: Context, @StringRes stringRes: Int, vararg formatArgs: Any): String =
    context.getString(stringRes, *formatArgs)

/**
 * Only the first character changes.
 */
fun String.capitalize(): String {
    return if (isNotEmpty()) {
        buildString {
            append(
                if (this@capitalize[0].isLowerCase()) {
                    this@capitalize[0].titlecase(Locale.getDefault())
                } else {
                    this@capitalize[0].toString()
                }
            )
            append(this@capitalize.substring(1))
        }
    } else {
        this
    }
}
