/*
 * Extension helpers for Android screens: hiding and showing the soft keyboard, full-screen system
 * bars, starting activities, passing data between them and closing dialogs. Data passes as a JSON
 * string under EXTRA_ACTIVITY_DATA, encoded with `json`: goToActivity, intentFor and
 * finishWithResult write it, and the extraData overloads decode it back to the same type. Decoding
 * fails softly and returns null, while encoding errors reach the caller. provide fetches typed
 * dependencies from the application context when it implements AppProviders.
 */
package io.obvibex.core.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.obvibex.core.di.AbstractionProvider
import io.obvibex.core.di.AppProviders
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import timber.log.Timber

fun Activity.hideSoftKeyboard(windowToken : IBinder? = null) {
    (windowToken ?: currentFocus?.windowToken)?.let {
        getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(
            it, 0
        )
    }
}

fun View.showSoftKeyboard()  {
    // Focus comes first so the input method has this view as its target.
    requestFocus()
    context.getSystemService<InputMethodManager>()?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideSystemBars() {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Swiping brings the bars back only for a moment, after which they hide again.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
    // The display cutout mode exists only from API 28; SHORT_EDGES lets content draw into the
    // cutout area.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

const val EXTRA_OPEN_MAIN_WHEN_CLOSE = "open_main_when_close"

fun Context.goToActivity(target: KClass<out Activity>, clearTop: Boolean = false) {
    val intent = Intent(this, target.java).apply {
        if (clearTop) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
    startActivity(intent)
}

/**
 * T must be serializable by `json`; an encoding failure throws here, before any activity starts.
 */
inline fun <reified T> Context.goToActivity(target: KClass<out Activity>, extra: T, clearTop: Boolean = false) {
    val intent = Intent(this, target.java).apply {
        putExtra(EXTRA_ACTIVITY_DATA, json.encodeToString(extra))
        if (clearTop) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
    startActivity(intent)
}

const val EXTRA_ACTIVITY_DATA = "EXTRA_ACTIVITY_DATA"

/**
 * Returns null when the extra is absent or cannot be decoded as T; the exception is only printed.
 */
inline fun <reified T> Activity.extraData() : T? {
    return extraDataStr()?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

inline fun <reified T> Intent.extraData() : T? {
    return extraDataStr()?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

fun Activity.extraDataStr() : String? {
    return intent?.extraDataStr()
}

fun Intent.extraDataStr() : String? {
    return getStringExtra(EXTRA_ACTIVITY_DATA)
}

inline fun <reified T> Bundle.extraData() : T? {
    // Reads the key "FRAGMENT_EXTRA_DATA", not EXTRA_ACTIVITY_DATA, so the bundle must be written
    // under that key.
    return getString("FRAGMENT_EXTRA_DATA")?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

inline fun <reified T> Context.intentFor(target: KClass<out Activity>, extra: T, clearTop: Boolean = false) : Intent {
    return Intent(this, target.java).apply {
        putExtra(EXTRA_ACTIVITY_DATA, json.encodeToString(extra))
        if (clearTop) {
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}

fun Context.asActivity() : Activity? {
    // Unwraps nested ContextWrapper layers one at a time: a theme wrapper around an activity
    // returns that activity, and a chain that ends without one returns null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.asActivity()
        else -> null
    }
}

/**
 * The caller receives RESULT_OK with the JSON under EXTRA_ACTIVITY_DATA, readable through
 * Intent.extraData.
 */
inline fun <reified T> Activity.finishWithResult(resultData: T) {
    val resultIntent = Intent().apply {
        putExtra(EXTRA_ACTIVITY_DATA, json.encodeToString(resultData))
    }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
}

fun Context.callToPhone(number: String) {
    val intent = Intent().apply {
        // ACTION_DIAL only fills in the dialer with the number and does not place the call.
        action = Intent.ACTION_DIAL
        data = Uri.parse("tel:$number")
    }
    startActivity(intent)
}

fun Context.openDeviceSettings() {
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
        // NEW_TASK lets this start from a context that is not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    try {
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e("Can't open device setting of the app.")
    }
}

fun Context.copyToClipboard(text: String, label: String = "") {
    val clipboard = getSystemService<ClipboardManager>()
    val clip = ClipData.newPlainText(label, text)
    clipboard?.setPrimaryClip(clip)
}

fun FragmentActivity.dismissAllDialogFragment() {
    supportFragmentManager.run {
        dismissAllDialogFragment()
    }
}

/**
 * Dialogs are dismissed at once; other fragments are searched through their child managers, but
 * children of a dialog are not. Dismiss errors are ignored.
 */
private fun FragmentManager.dismissAllDialogFragment() {
    fragments.forEach {
        if (it is DialogFragment) {
            try {
                it.dismissNow()
            } catch (e: Exception) {}
        } else {
            it.childFragmentManager.dismissAllDialogFragment()
        }
    }
}

val Context.screenWidth: Int
    get() {
        // Width in pixels for the current configuration, so it changes with rotation.
        val displayMetrics = resources.displayMetrics
        return displayMetrics.widthPixels
    }

inline fun <T,reified P: AbstractionProvider> Context.provide(crossinline provider: (p: P) -> T): T {
    (applicationContext as? AppProviders)?.provider<P>()?.let {
        provider(it)?.let { result ->
            return result
        }
    }
    throw IllegalStateException("Provider from app not supported yet")
}
