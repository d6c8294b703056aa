/*
 * Shows the feedback screen with support contact rows for email, hotline, Zalo and app rating,
 * each bound from a shared row layout. safeOnCreate inflates the screen and hands each row to
 * bindMenuAction. bindMenuAction hides rows whose contact value is blank and wires the rest to a
 * throttled click handler that dispatches by action type. The rating row opens an in-app rating
 * dialog fragment.
 */
package io.obvibex.onlala.presentation.profile.section.feedback

import android.os.Bundle
import android.view.View
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.obvibex.core.extensions.callToPhone
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_EMAIL
import io.obvibex.onlala.SUPPORT_PHONE_NUMBER
import io.obvibex.onlala.ZALO_OA
import io.obvibex.onlala.databinding.ActivityFeedbackBinding
import io.obvibex.onlala.databinding.ItemProfileAction2Binding
import io.obvibex.onlala.extensions.openAppPlayStore
import io.obvibex.onlala.extensions.openZalo
import io.obvibex.onlala.extensions.sendEmail
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.profile.ProfileAction
import io.obvibex.onlala.presentation.profile.section.feedback.rating.AppRatingFragment

class FeedbackActivity : BaseActivity() {
    /**
     * Inflated lazily on first use, so the same view tree is both set as content and bound to the
     * rows below.
     */
    private val binding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    private val reviewManager by lazy {
        ReviewManagerFactory.create(this)
    }

    private var requestShowReviewAt = 0L

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        binding.layoutTopBar.btnBack.setThrottleClickListener {
            finish()
        }

        binding.layoutTopBar.tvTitle.text = getString(R.string.feedback)
        // Email and hotline rows show their raw value as subtitle, and Zalo shows a fixed label
        // instead. Rating is forced visible because it has no value.
        bindMenuAction(ProfileAction.EmailCSKH, binding.llEmail, SUPPORT_EMAIL, SUPPORT_EMAIL)
        bindMenuAction(ProfileAction.Hotline, binding.llHotline, SUPPORT_PHONE_NUMBER, SUPPORT_PHONE_NUMBER)
        bindMenuAction(ProfileAction.ZaloOA, binding.llZaloOA, ZALO_OA, getString(R.string.zalo_oa))
        bindMenuAction(ProfileAction.RateApp, binding.llRating, shouldShow = true)
    }

    private fun bindMenuAction(
        action: ProfileAction,
        viewBinding: ItemProfileAction2Binding,
        value: String? = null,
        subTitle: String? = null,
        shouldShow: Boolean = false
    ) {
        // A row appears when forced or when its value has non-blank text; for example, a blank
        // phone number hides the hotline row.
        val show = shouldShow || value.isNotNullOrBlank()
        viewBinding.root.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            viewBinding.ivIcon.setImageResource(action.iconRes)
            viewBinding.tvTitle.setText(action.titleRes)
            // Clears the subtitle for rows bound without one, such as rating.
            viewBinding.tvSubTitle.setText(subTitle ?: "")

            viewBinding.root.setThrottleClickListener {
                // Value can still be null here only for forced rows. Email falls back to an empty
                // address, while hotline and Zalo do nothing. Actions other than the four bound
                // here open their target activity if one is set.
                when (action) {
                    is ProfileAction.EmailCSKH -> sendEmail(value ?: "", getString(R.string.feedback_mail_subject))
                    is ProfileAction.Hotline -> value?.let { callToPhone(it) }
                    is ProfileAction.ZaloOA -> value?.let { if (it.isNotNullOrBlank()) openZalo(it) }
                    is ProfileAction.RateApp -> {
                        AppRatingFragment().show(supportFragmentManager, AppRatingFragment.TAG)
                    }
                    else -> action.target?.let { goToActivity(it) }
                }
            }
        }
    }

    private fun launchPreview(reviewInfo: ReviewInfo) {
        requestShowReviewAt = System.currentTimeMillis()

        val flow = reviewManager.launchReviewFlow(this, reviewInfo)
        flow.addOnCompleteListener {
            if (System.currentTimeMillis() - requestShowReviewAt < TIME_SHOULD_SHOW_REVIEW_DIALOG) {
                openAppPlayStore()
            }
        }
    }

    companion object {
        private const val TIME_SHOULD_SHOW_REVIEW_DIALOG = 500L
    }
}
