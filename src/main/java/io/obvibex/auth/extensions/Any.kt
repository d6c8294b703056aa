/*
 * Helpers for passing serialized data to fragments and for opening URLs. newInstance builds a
 * fragment by reflection and puts the pairs into its arguments bundle. The second form also stores
 * extraData as a JSON string under FRAGMENT_EXTRA_DATA. extraData() later reads that string back
 * and decodes it, returning null when the key is absent or decoding throws.
 */
package io.obvibex.auth.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.obvibex.auth.presentation.OpenBrowserHandler
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

const val FRAGMENT_EXTRA_DATA = "FRAGMENT_EXTRA_DATA"

/**
 * Lenient decoder shared by extraData() and fromJsonStr(): unknown keys are ignored, and
 * coerceInputValues lets null or unknown enum values fall back to property defaults.
 */
val json = Json {
    ignoreUnknownKeys = true
    useAlternativeNames = false
    allowSpecialFloatingPointValues = true
    prettyPrint = true
    isLenient = true
    coerceInputValues = true
}

/**
 * Create a fragment instance with arguments
 */
inline fun <reified T : Fragment> newInstance(vararg extras: Pair<String, Any?>): T {
    // T needs an accessible no-argument constructor, or this throws at runtime.
    return T::class.java.newInstance().apply {
        this.arguments = bundleOf(*extras)
    }
}

/**
 * Create a fragment instance with a serializable data as an extra
 */
inline fun <reified T : Fragment, reified R> newInstance(
    extraData: R,
    vararg extras: Pair<String, Any?>,
): T {
    // Encoded with the default Json rather than the json above. The extra key is added last, so it
    // overrides a caller pair with the same key.
    val pairs: Array<Pair<String, Any?>> =
        arrayOf(*extras, FRAGMENT_EXTRA_DATA to Json.encodeToString(extraData))

    return T::class.java.newInstance().apply {
        this.arguments = bundleOf(*pairs)
    }
}

/***
 * Get a serializable data from fragment - optional
 */
inline fun <reified T> Fragment.extraData(): T? {
    val data = this.arguments?.getString(FRAGMENT_EXTRA_DATA) ?: return null
    return try {
        json.decodeFromString<T>(data)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Convert string to object - optional
 */
inline fun <reified T> String.fromJsonStr(): T? {
    return try {
        json.decodeFromString<T>(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.openBrowser(url: String) {
    // Uses the application's own handler when the Application implements OpenBrowserHandler;
    // otherwise it sends a generic VIEW intent.
    val customTab = applicationContext as? OpenBrowserHandler
    if (customTab != null) {
        customTab.openBrowser(this, url)
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
