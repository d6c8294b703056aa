package io.obvibex.auth.extensions

import android.app.Activity
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Hides the keyboard for the given window token, or for the focused view's token; does nothing
 * when neither exists.
 */
fun Activity.hideSoftKeyboard(windowToken: IBinder? = null) {
    (windowToken ?: currentFocus?.windowToken)?.let {
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(it, 0)
    }
}
