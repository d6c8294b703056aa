/*
 * Shows a terms-and-privacy consent screen whose launch extra, a JSON string, is decoded into
 * Extra to supply the document URLs, the terms version and optional notification routing. The
 * agreement text gets white spans over the terms and privacy phrases, and each linked phrase opens
 * WebViewActivity with its URL and title. Ticking the checkbox enables Continue, which records
 * acceptance through the view model, starts AppsFlyer tracking, routes onward and finishes.
 */
package io.obvibex.onlala.presentation.term_condition

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityTermConditionsBinding
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import io.obvibex.tracking.OnTracking
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class TermConditionsActivity : Hilt_TermConditionsActivity() {

    /**
     * Assigned in safeOnCreate before any view access, and the click listeners read it later.
     */
    private lateinit var binding: ActivityTermConditionsBinding
    private val viewModel: TermAndConditionViewModel by viewModels()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityTermConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any decode failure is caught and logged. This leaves extra null, so the screen still
        // opens but has no links and an empty terms version.
        val extra = extraDataStr()?.let { extra ->
            try {
                json.decodeFromString<Extra>(extra)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val term = this
        val termUrl = extra?.termUrl
        val termVersion = extra?.termVersion
        val privacyUrl = extra?.privacyUrl
        binding.btnContinue.setThrottleClickListener {
            // When extra is null, the accepted version is sent as an empty string.
            term.viewModel.onTermAccepted(termVersion ?: "", authRepository.deviceId())
            AppFlyerTracking.startTracking(term, true)
            // With no extra or no notificationData, the elvis falls back to opening MainActivity.
            extra?.notificationData?.goToDestinationScreen(
                context = term,
                openMain = true
            ) ?: goToActivity(MainActivity::class)
            // Finishing removes this screen, so pressing back after continuing does not return to
            // it.
            finish()
        }
        // Continue follows the checkbox on each change, so acceptance needs the box ticked.
        binding.checkboxButton.setOnCheckedChangeListener { _, isChecked ->
            binding.btnContinue.isEnabled = isChecked
        }

        val textPrivacy = getString(R.string.privacy_policy)
        val textTerm = getString(R.string.term_and_condition)
        val dynamicText = resources.getString(R.string.agree_terms_conditions)
        val spannableStringBuilder = SpannableString(dynamicText)

        // Handle `textTerm`
        val startIndexTerm = spannableStringBuilder.indexOf(textTerm, ignoreCase = true)
        // The phrase is found case-insensitively, but the span length comes from the resource
        // text. For example, a five-character phrase matched at index 15 is styled from 15 up to
        // 20. If the phrase is absent, it gets no styling.
        if (startIndexTerm != -1) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.WHITE),
                startIndexTerm,
                startIndexTerm + textTerm.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without a terms URL, the phrase is only recoloured and cannot be clicked.
            if (termUrl != null) spannableStringBuilder.setSpan(
                clickableSpan(this, termUrl, textTerm),
                startIndexTerm,
                startIndexTerm + textTerm.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Handle `textPrivacy`
        val startIndexPrivacy = spannableStringBuilder.indexOf(textPrivacy, ignoreCase = true)
        if (startIndexPrivacy != -1) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.WHITE),
                startIndexPrivacy,
                startIndexPrivacy + textPrivacy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                privacyUrl?.let { clickableSpan(this, it, textPrivacy) },
                startIndexPrivacy,
                startIndexPrivacy + textPrivacy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set the combined spannable string to TextView
        binding.tvCheckBox.text = spannableStringBuilder

        // Make the TextView clickable
        binding.tvCheckBox.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // Records one screen view each time the activity is created.
        OnTracking.trackView("accept_term_and_condition_screen")

        // Pushes Continue above the bottom system bar. For example, a margin_4x of 32 px plus a 48
        // px inset gives an 80 px margin.
        adjustEdgePadding(binding.root) { view, systemBars ->
            binding.btnContinue.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_4x) + systemBars.bottom
            }
        }
    }

    /**
     * Each span keeps its own url and title. Tapping it launches WebViewActivity with them
     * serialised to JSON under EXTRA_ACTIVITY_DATA.
     */
    private fun clickableSpan(context: Context, url: String, title: String) = object : android.text.style.ClickableSpan() {
        override fun onClick(widget: android.view.View) {
            val intent = Intent(this@TermConditionsActivity, WebViewActivity::class.java)
            intent.putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString(WebViewActivity.Extra(url = url, title = title))
            )
            startActivity(intent)
        }

        // Replaces the default link styling, drawing the text in white with no underline.
        override fun updateDrawState(ds: android.text.TextPaint) {
            super.updateDrawState(ds)
            ds.color =
                getColor(R.color.white) // Set the color to highlight the clickable text
            ds.isUnderlineText = false
        }
    }

    /**
     * The three strings have no defaults, so JSON that lacks any of them fails to decode and
     * leaves extra null.
     */
    @Serializable
    data class Extra(
        val termUrl: String,
        val termVersion: String,
        val privacyUrl: String,
        val notificationData: NotificationData?
    )
}
