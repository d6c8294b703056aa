/*
 * Context, Activity and View helpers that open other screens and apps, copy and share text, show
 * feedback and restart the app. Outbound links go through openBrowser: openAppPlayStore and
 * openZalo only build a URL and pass it on. openBrowser first looks for a matching in-app web view
 * entry in the remote config, and otherwise hands the URL to the system. Its errors are dropped
 * unless the caller asks for them. sendEmail reports failure both as a Result and as a toast.
 */
package io.obvibex.onlala.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.config

import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.splash.SplashScreenActivity
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.presentation.widgets.dialog.RequestNotificationDialogFragment

import kotlinx.serialization.encodeToString

fun View.applyThemeBackground() {
    // The background drawable comes from the current theme, and plain black is the fallback when
    // the theme defines none.
    if (ThemeSettings.getThemeAttributes().mainAppBackground != null) {
        setBackgroundResource(ThemeSettings.getThemeAttributes().mainAppBackground!!)
    } else {
        setBackgroundColor(context.getColor(R.color.black))
    }
}

fun Context.restartApp() {
    // The launcher intent is preferred so the restart goes through the app's normal entry point;
    // the splash screen is used only when the package manager returns none.
    val intent = packageManager.getLaunchIntentForPackage(packageName)
        ?: Intent(this, SplashScreenActivity::class.java)
    // CLEAR_TASK together with NEW_TASK removes the whole current task, so the relaunched activity
    // starts alone. NEW_TASK is also required when this context is not an activity.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
    // The old activity is finished only when asActivity resolves one; otherwise the cleared task
    // alone replaces the old screens.
    asActivity()?.finish()
}

fun Context.openAppPlayStore() {
    // A configured upgrade URL takes priority; otherwise the store listing is built from this
    // app's own package name.
    val appPlayStore = OnAppData.config.data?.upgrading?.androidUpgradeUrl
        ?: "https://play.google.com/store/apps/details?id=${packageName}"
    openBrowser(appPlayStore)
}

fun Context.openZalo(zalo: String) {
    // The Zalo identifier is filled into a string resource template to form the URL.
    val zaloUrl = getString(R.string.seller_zalo_contact, zalo)
    openBrowser(zaloUrl)
}

fun Context.copyToClipboard(
    text: String,
    label: String = "",
) {
    // Nothing happens if the clipboard service is unavailable; the label defaults to an empty
    // string.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(label, text))
}


fun FragmentActivity.showRequestAppNotificationDialog() {
    RequestNotificationDialogFragment.showDialog(this, null)
}

fun Context.openBrowser(url: String?, throwError: Boolean = false) {
    try {
        // URLs configured as in-app web views open inside WebViewActivity
        val inAppWebView = config.data?.inAppWebView?.firstOrNull { it.webViewUrl == url }
        // Matching uses exact string equality and takes the first hit only, so a URL that differs
        // slightly, such as by a trailing slash, falls through to the system handler.
        if (inAppWebView != null) {
            val extra = WebViewActivity.Extra(
                url = inAppWebView.webViewUrl,
                closedRedirectUrls = inAppWebView.urlForHandling,
                isInAppWebView = true,
                disableSwipeBack = true,
            )
            startActivity(
                Intent(
                    this,
                    WebViewActivity::class.java
                ).apply {
                    // The Extra is serialized to JSON under EXTRA_ACTIVITY_DATA, so
                    // WebViewActivity must decode the same type from that key.
                    putExtra(
                        "EXTRA_ACTIVITY_DATA",
                        json.encodeToString(extra)
                    )
                }
            )
        } else {
            // Uri.parse throws on a null url, and startActivity throws when no app handles the
            // URI; both end up in the catch below.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    } catch (ex: Exception) {
        // By default failures are silently ignored; pass throwError = true to let the caller
        // handle them.
        if (throwError) throw ex
    }
}

fun Context.shareText(text: String) {
    // Opens the system share sheet, titled with the app name, carrying the text as plain text.
    ShareCompat
        .IntentBuilder(this)
        .setChooserTitle(R.string.app_name)
        .setText(text)
        .setType("text/plain")
        .startChooser()
}

fun Activity.showSnackBar(
    @StringRes resId: Int,
    @DrawableRes startIconRes: Int = R.drawable.ic_warning,
    @ColorInt tintColor: Int? = null,
) {
    // The snackbar is attached to the activity's root content view; if that view is not found,
    // nothing is shown.
    findViewById<View>(android.R.id.content)?.apply {
        showSnackbar(
            resId = resId,
            startIconRes = startIconRes,
            tintColor = tintColor,
        )
    }
}

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * runCatching turns any exception from startActivity into a failed Result instead of a crash.
 */
fun Context.sendEmail(email: String?, subject: String, body: String = ""): Result<Unit> = runCatching {
    // A null or blank address does nothing and still returns success.
    if (!email.isNullOrBlank()) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with the mailto: scheme limits the handlers to email apps; the
            // recipient goes in EXTRA_EMAIL as an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(intent)
    }
}.onFailure {
    // On failure a generic retry-later toast is shown before the failed Result is returned.
    Toast.makeText(
        this,
        getString(R.string.generic_error_retry_later),
        Toast.LENGTH_SHORT
    ).show()
}
