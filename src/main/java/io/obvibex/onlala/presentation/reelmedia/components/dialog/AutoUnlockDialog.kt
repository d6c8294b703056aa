/*
 * A full-screen dialog fragment asks the user to unlock locked content, showing an icon, a title,
 * a price message with highlighted numbers, a call-to-action, optional close and negative buttons,
 * and an optional checkbox. Callers go through show, which stores an Extra in the fragment
 * arguments and sets the callback fields on the instance. When the view is created, initView
 * decodes those arguments into the views and setListener wires the buttons. If a visible instance
 * already exists under TAG, show swaps its arguments and callbacks and reruns initView instead of
 * opening a second dialog.
 */
package io.obvibex.onlala.presentation.reelmedia.components.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentAutoUnlockDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.styleText
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class AutoUnlockDialog : Hilt_AutoUnlockDialog<FragmentAutoUnlockDialogBinding>() {

    /**
     * Only seeds the checkbox in initView; later toggles are reported to selectOptionListener and
     * are not written back here.
     */
    private var isSelectedOption = false
    /**
     * show sets these callbacks directly on the instance rather than through the arguments.
     */
    private var ctaClickListener: () -> Unit = {}
    private var closeClickListener: () -> Unit = {}
    private var negativeClickListener: () -> Unit = {}
    private var selectOptionListener: (Boolean) -> Unit = {}

    @Serializable
    data class Extra(
        @DrawableRes
        val iconRes: Int,
        @StringRes
        val title: Int,
        @StringRes
        val ctaText: Int,
        @StringRes
        val negText: Int?,
        val pointAmount: Int? = null,
        val coinAmount: Double? = null,
        val canClose: Boolean = false,
        val hasSelectOption: Boolean = false,
    ) : SerializeExtra() {
        companion object {
            /**
             * With inSearchMode true the dialog gets a back button and no checkbox; with false it
             * has no negative button but shows the checkbox. canClose is true either way.
             */
            fun buildContentLocked(pointAmount: Int?, coinAmount: Double?, inSearchMode: Boolean = false): Extra {
                val negText =
                    if (inSearchMode) {
                        R.string.back
                    } else {
                        null
                    }

                return Extra(
                    iconRes = R.drawable.ic_media_forbidden,
                    title = R.string.content_lock_title,
                    ctaText = R.string.unlock,
                    negText = negText,
                    pointAmount = pointAmount,
                    coinAmount = coinAmount,
                    canClose = true,
                    hasSelectOption = !inSearchMode,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The transparent background and MATCH_PARENT size let the inflated layout draw its own
        // card over the whole screen, dimmed at 0.45.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.45f)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Back presses and outside taps no longer dismiss the dialog, so only the buttons can
        // close it; this is reapplied on every onStart.
        isCancelable = false
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAutoUnlockDialogBinding {
        return FragmentAutoUnlockDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        setListener()
    }

    private fun initView() {
        // Without arguments, the views keep their inflated defaults.
        val args = arguments ?: return

        // A missing key or JSON that fails to decode gives null after the stack trace is printed,
        // and the views are left untouched.
        val extra = args.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        extra?.let {
            binding.ivIcon.setImageResource(it.iconRes)
            binding.tvTitle.setText(it.title)

            // Null amounts show as 0, and the coin amount is truncated, so 12.9 coins displays as
            // 12.
            val messageText = io.obvibex.onlala.extensions.getString(
                R.string.unlock_episode_price,
                it.pointAmount ?: 0,
                it.coinAmount?.toInt() ?: 0,
            )
            // Each range that styleText passes to the lambda for the digit pattern gets bold and
            // white spans, which makes the amounts stand out.
            binding.tvMessage.setText(
                styleText(messageText, "\\d+") { builder, start, end ->
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
            )
            // Hides the message view when the formatted text is blank.
            binding.tvMessage.isVisible = binding.tvMessage.text.isNotNullOrBlank()

            binding.btnCTA.setText(it.ctaText)

            binding.btnClose.isVisible = it.canClose
            // The negative button is shown only when a label is given, because setText needs a
            // non-null resource id.
            if (it.negText != null) {
                binding.btnNegative.isVisible = true
                binding.btnNegative.setText(it.negText)
            } else {
                binding.btnNegative.isVisible = false
            }

            binding.llCheckBoxOption.isVisible = it.hasSelectOption
            // When show reruns initView, changing isChecked here can fire the listener set below
            // with the new value.
            binding.ivCheckBox.isChecked = isSelectedOption
        }
    }

    private fun setListener() {
        // Each button runs its callback before dismissing, so callers act while the dialog is
        // still attached.
        binding.btnClose.setThrottleClickListener {
            closeClickListener.invoke()
            dismiss()
        }
        binding.btnCTA.setThrottleClickListener {
            ctaClickListener.invoke()
            dismiss()
        }
        binding.btnNegative.setThrottleClickListener {
            negativeClickListener.invoke()
            dismiss()
        }
        // Reports every checked-state change, whether from the user or from code.
        binding.ivCheckBox.setOnCheckedChangeListener { _, isChecked ->
            selectOptionListener.invoke(isChecked)
        }

        // Tapping anywhere on the row toggles the checkbox through its own click handling, which
        // also fires the listener above.
        binding.llCheckBoxOption.setOnClickListener {
            binding.ivCheckBox.performClick()
        }
    }

    companion object {
        /**
         * Used both to find an existing dialog and to add a new one, so at most one is tracked
         * under it.
         */
        val TAG: String = AutoUnlockDialog::class.java.simpleName

        fun show(
            manager: FragmentManager,
            extra: Extra,
            closeClickListener: () -> Unit = {},
            ctaClickListener: () -> Unit = {},
            negativeClickListener: () -> Unit = {},
            isSelectedOption: Boolean = false,
            selectOptionListener: (Boolean) -> Unit = {},
        ): Result<Unit> {
            // Exceptions raised while finding, dismissing or showing the dialog, such as
            // committing after state was saved, come back as a failed Result instead of crashing.
            return runCatching {
                // A showing instance is updated in place; any other dialog under the tag is replaced
                (manager.findFragmentByTag(TAG) as? DialogFragment)?.let {
                    (it as? AutoUnlockDialog)
                        ?.takeIf { fragment -> fragment.dialog?.isShowing == true }
                        ?.let { dialogFragment ->
                            dialogFragment.arguments = extra.args()
                            dialogFragment.closeClickListener = closeClickListener
                            dialogFragment.ctaClickListener = ctaClickListener
                            dialogFragment.negativeClickListener = negativeClickListener
                            dialogFragment.selectOptionListener = selectOptionListener
                            dialogFragment.isSelectedOption = isSelectedOption
                            // Refreshes the views in place; the listeners already call through the
                            // fields, so they pick up the new callbacks.
                            dialogFragment.initView()
                            return@runCatching
                        }
                    // A hidden instance, or a different dialog under the same tag, is removed at
                    // once so the new one does not sit on top of it.
                    it.dismissNow()
                }
                // A new instance is created here when no showing AutoUnlockDialog could be reused.
                val dialog = AutoUnlockDialog()
                dialog.arguments = extra.args()
                dialog.closeClickListener = closeClickListener
                dialog.ctaClickListener = ctaClickListener
                dialog.negativeClickListener = negativeClickListener
                dialog.selectOptionListener = selectOptionListener
                dialog.isSelectedOption = isSelectedOption
                dialog.show(manager, TAG)
            }
        }
    }
}
