/*
 * Shows a bottom sheet where the user rates the app and is steered by the rounded score. Only star
 * changes made by the user reach updateUIBy. That method either offers a store review or opens a
 * text field whose contents the send button emails with a fixed subject. The cancel button
 * dismisses the sheet, and a tap on the root hides the keyboard.
 */
package io.obvibex.onlala.presentation.profile.section.feedback.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.presentation.base.BaseBottomSheetFragment
import io.obvibex.onlala.BOTTOM_SHEET_PEEK_HEIGHT_RATIO
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_EMAIL
import io.obvibex.onlala.databinding.FragmentAppRatingBinding
import io.obvibex.onlala.extensions.openAppPlayStore
import io.obvibex.onlala.extensions.sendEmail
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlin.math.roundToInt

class AppRatingFragment :
    BaseBottomSheetFragment<FragmentAppRatingBinding>() {
    override fun getHeightRatio(): Float = BOTTOM_SHEET_PEEK_HEIGHT_RATIO

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentAppRatingBinding.inflate(layoutInflater, container, false)

    override fun baseView() = binding.viewMinHeight

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // A tap anywhere on the sheet outside a child that handles clicks closes the soft
        // keyboard.
        binding.root.setOnClickListener {
            activity?.hideSoftKeyboard(binding.root.windowToken)
        }

        binding.btnCancel.setThrottleClickListener {
            dismiss()
        }

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser.not()) return@setOnRatingBarChangeListener
            // The float is rounded, so 3.6 becomes 4 and goes to the review branch, while 3.4
            // becomes 3 and goes to the feedback branch.
            updateUIBy(rating.roundToInt())
        }

        binding.btnSend.setThrottleClickListener {
            // The body is read from the input when the button is tapped, so it holds whatever was
            // typed, even after the field has been hidden.
            context?.sendEmail(
                email = SUPPORT_EMAIL.orEmpty(),
                subject = getString(R.string.feedback_mail_subject),
                body = binding.edtInput.text.toString(),
            )
        }

        binding.btnReview.setThrottleClickListener {
            context?.openAppPlayStore()
        }
    }

    private fun updateUIBy(rating: Int) {
        when {
            // Ratings of 4 and up hide the feedback controls and the keyboard, and show only the
            // review button.
            rating > RATING_MIDDLE -> {
                binding.btnSend.visibility = View.GONE
                binding.inputLayout.visibility = View.GONE
                binding.btnReview.visibility = View.VISIBLE
                activity?.hideSoftKeyboard(binding.root.windowToken)
            }

            // At zero every action is hidden, but INVISIBLE keeps the review button's space, so
            // the sheet does not shrink.
            rating == RATING_NONE -> {
                binding.btnSend.visibility = View.GONE
                binding.inputLayout.visibility = View.GONE
                binding.btnReview.visibility = View.INVISIBLE
            }

            else -> {
                // Ratings from 1 to 3 swap the review button for the feedback field and the send
                // button.
                binding.btnReview.visibility = View.GONE
                binding.btnSend.visibility = View.VISIBLE
                binding.inputLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val TAG = "AppRatingFragment"
        private const val RATING_NONE = 0
        private const val RATING_MIDDLE = 3
    }
}
