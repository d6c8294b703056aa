/*
 * Shows a network URL, passed in as a JSON-encoded Extra, inside a WebView whose top bar title,
 * colors and back behavior follow that Extra. Creation decodes the extra and sends mailto links to
 * openBrowser. For an http(s) URL it also adds a WebChromeClient that checks each new page URL
 * during loading. That check finishes the activity on a URL listed in closedRedirectUrls, and
 * sends other deeplinks through NotificationData to their own screens. currentDeeplink is shared
 * by onProgressChanged and onResume, so repeated progress events for one URL are skipped until a
 * resume resets it.
 */
package io.obvibex.onlala.presentation.webview

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityWebViewBinding
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.base.BaseEdgeActivity
import io.obvibex.onlala.presentation.main.TargetScreenOfSharing
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class WebViewActivity : BaseEdgeActivity() {

    @Serializable
    data class Extra(
        val url: String,
        val title: String? = null, // String title for the view
        val closedRedirectUrls: List<String> = listOf(),
        val showWebTitle: Boolean = false, // Show web title instead of the given title
        val isLightTheme: Boolean = false,
        val enableGoBack: Boolean = true,
        // Set by Context.openBrowser for URLs the config lists as in-app web views.
        val isInAppWebView: Boolean = false,
        val disableSwipeBack: Boolean = false,
    )

    lateinit var binding: ActivityWebViewBinding

    // Current deeplink URL that opening in the website.
    private var currentDeeplink: String? = null

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Only mailto links leave the WebView through openBrowser. Every other URL gets the
        // default handling, which loads it in this WebView.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()

                if (url.startsWith("mailto:", ignoreCase = true)) {
                    openBrowser(request.url.toString())
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        binding.webview.settings.loadWithOverviewMode = true

        // The extra data is the JSON-encoded Extra.
        val extra = extraDataStr()?.let { extraData ->
            try {
                // A missing or malformed extra becomes null instead of crashing. The top bar then
                // has no title, and the URL check below finishes the activity.
                json.decodeFromString<Extra>(extraData)
            } catch (e: Exception) {
                e.printStackTrace()

                null
            }
        }

        // The top bar's back button goes through the dispatcher, so it uses the same callback
        // registered at the end of this method.
        binding.layoutTopBar.setupView(text = extra?.title) {
            onBackPressedDispatcher.onBackPressed()
        }

        // URLUtil.isNetworkUrl accepts only http and https URLs, so a file: or custom-scheme url
        // loads nothing.
        if (extra != null && URLUtil.isNetworkUrl(extra.url)) {
            binding.webview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    view ?: return

                    val currentUrl = view.url ?: return
                    // onProgressChanged fires several times per page. Comparing with
                    // currentDeeplink means progress 10, 50 and 100 on the same URL are handled
                    // only once.
                    if (currentUrl == currentDeeplink) {
                        return
                    }
                    currentDeeplink = currentUrl

                    if (isClosedUrls(extra.closedRedirectUrls, currentUrl)) {
                        finish()
                    }

                    // The deeplink which opened in this activity.
                    val deeplink = Uri.parse(currentUrl)

                    // Check if this deeplink is opened to different activity destined screen
                    var notificationData = NotificationData.fromUri(deeplink)
                    // Deeplinks aimed at the web view screen stay here. Any other target opens its
                    // own screen, and goBack then steps the WebView off the deeplink page, so the
                    // previous page shows on return.
                    if (notificationData?.targetScreen == TargetScreenOfSharing.WEB_VIEW) {
                        // No need to go back.
                        notificationData = null
                    }

                    // Trigger goToDestinationScreen on the notification data
                    notificationData?.goToDestinationScreen(this@WebViewActivity)

                    // Now go back to the previous page if deeplink opened in another activity destined screen
                    notificationData?.also {
                        view.goBack()
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // The page's own title replaces the top bar text when showWebTitle is set or
                    // no usable title was passed.
                    if (extra.showWebTitle || extra.title.isNullOrBlank()) {
                        binding.layoutTopBar.tvTitle.text = title
                    }
                }
            }

            val webSettings = binding.webview.settings
            // JavaScript and DOM storage are switched on only for URLs that passed the network
            // check.
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true

            // Add query parameter to the url
            val queryParameterUrl = Uri.parse(extra.url).buildUpon()
                .appendQueryParameter("fromMobileApp", "true")
                .toString()

            binding.webview.loadUrl(queryParameterUrl)
        } else {
            // Not a valid url
            finish()
        }

        // Pads the root by the top and bottom insets the callback reports, with no horizontal
        // padding.
        adjustEdgePadding(binding.root) { _, insets ->
            binding.root.setPadding(0, insets.top, 0, insets.bottom)
        }

        // Light theme flips the status bar icons to dark and uses the appBackground color for the
        // title and back icon on a white background.
        if (extra?.isLightTheme == true) {
            // Change status bar to dark icons
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = true

            binding.root.setBackgroundResource(R.color.white)

            val textColor = ContextCompat.getColor(this, R.color.appBackground)

            binding.layoutTopBar.tvTitle.setTextColor(textColor) // black title
            binding.layoutTopBar.btnBack.imageTintList =
                ColorStateList.valueOf(textColor) // black toolbar button icon
        }

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Can go back if the web view can go back
                    if (extra?.enableGoBack == true && binding.webview.canGoBack()) {
                        binding.webview.goBack()
                    } else {
                        finish()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()

        // Decodes the extra again the same way safeOnCreate does. Resetting currentDeeplink to the
        // start url means that, after returning from a deeplinked screen, any URL other than the
        // start one is checked again.
        val extra = extraDataStr()?.let { extraData ->
            try {
                json.decodeFromString<Extra>(extraData)
            } catch (e: Exception) {
                e.printStackTrace()

                null
            }
        }

        // Start again from the initially opened url.
        currentDeeplink = extra?.url
    }

    private fun isClosedUrls(closedRedirectUrls: List<String>, newUrl: String): Boolean {
        val newUri = Uri.parse(newUrl)

        closedRedirectUrls.forEach { closedUrl ->
            val closedUri = Uri.parse(closedUrl)
            // Check if host, port, and path are the same
            if (closedUri.host == newUri.host && closedUri.port == newUri.port && closedUri.pathSegments == newUri.pathSegments) {
                // Compare all query parameters
                val closedQueryParams = closedUri.queryParameterNames
                val allMatch = closedQueryParams.all { paramName ->
                    closedUri.getQueryParameter(paramName) == (newUri.getQueryParameter(paramName))
                }
                if (allMatch) {
                    return true
                }
            }
        }
        return false
    }
}
