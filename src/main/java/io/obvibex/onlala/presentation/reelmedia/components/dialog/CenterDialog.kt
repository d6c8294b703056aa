/*
 * Shows a full-screen, non-cancelable dialog. Its icon, title, message and up to three buttons
 * come from an Extra stored in the fragment arguments. Callers use the companion show, which
 * either re-binds a dialog that is already showing or removes any old fragment under the same tag
 * and shows a new one. initView decodes the arguments back into an Extra and fills the views.
 * setListener makes each button run its stored callback and then dismiss.
 */
package io.obvibex.onlala.presentation.reelmedia.components.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentCenterDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class CenterDialog : Hilt_CenterDialog<FragmentCenterDialogBinding>() {

    /**
     * Describes the dialog content. A message of 0 means no string resource, messageText takes
     * precedence over message, a null negText hides the negative button, and canClose controls
     * whether the close button is visible.
     */
    @Serializable
    data class Extra(
        @DrawableRes val iconRes: Int,
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val ctaText: Int,
        @StringRes val negText: Int?,
        val messageText: String? = null,
        val canClose: Boolean = false,
    ) : SerializeExtra() {
        companion object {
            /**
             * Passes message = 0 with a runtime messageText, so initView shows messageText. There
             * is no negative button, but the close button is visible.
             */
            fun buildCustomerSupport(messageText: String) = Extra(
                iconRes = R.drawable.ic_customer_support,
                title = R.string.merging_data_in_progress,
                message = 0,
                ctaText = R.string.contact_name,
                messageText = messageText,
                negText = null,
                canClose = true,
            )

            /**
             * Has no messageText, so initView falls through to the message resource. It shows both
             * the CTA and negative buttons plus the close button.
             */
            fun buildConfirmAutoUnlock() = Extra(
                iconRes = R.drawable.ic_media_forbidden,
                title = R.string.auto_unlock_title,
                message = R.string.auto_unlock_content,
                ctaText = R.string.btn_yes,
                negText = R.string.go_to_setting,
                canClose = true,
            )
        }
    }

    companion object {
        /**
         * The single fragment tag, which lets show find an existing instance to update or replace.
         */
        val TAG = CenterDialog::class.java.simpleName

        // Updates the dialog already on screen, otherwise replaces any stale one with a new dialog.
        fun show(
            manager: FragmentManager,
            extra: Extra,
            closeClickListener: (() -> Unit) = {},
            ctaClickListener: (() -> Unit) = {},
            negativeClickListener: (() -> Unit) = {},
        ): Result<Unit> = runCatching {
            // Any fragment under this tag is matched, even if it is not a CenterDialog, so the
            // else branch can still dismiss it.
            val existDialog = manager.findFragmentByTag(TAG) as? DialogFragment
            val dialogFragment = (existDialog as? CenterDialog)
            // A dialog that is null or not showing is treated as stale and goes to the else
            // branch.
            if (dialogFragment?.dialog?.isShowing == true) {
                dialogFragment.arguments = extra.args()
                dialogFragment.closeClickListener = closeClickListener
                dialogFragment.ctaClickListener = ctaClickListener
                dialogFragment.negativeClickListener = negativeClickListener
                // initView runs again on the existing views. The new listeners take effect without
                // rewiring, because the click handlers read these fields when clicked.
                dialogFragment.initView()
            } else {
                // dismissNow removes the old fragment synchronously, so two fragments never share
                // TAG.
                existDialog?.dismissNow()
                CenterDialog().apply {
                    arguments = extra.args()
                    this.closeClickListener = closeClickListener
                    this.ctaClickListener = ctaClickListener
                    this.negativeClickListener = negativeClickListener
                }.show(manager, TAG)
            }
        }
    }

    private var ctaClickListener: () -> Unit = {}
    private var closeClickListener: () -> Unit = {}
    private var negativeClickListener: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        // Applied on every start: the transparent background lets the layout draw its own card,
        // and the window fills the screen with a 0.45 dim behind it.
        dialog?.window?.run {
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            setDimAmount(0.45f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Back presses and outside touches don't close the dialog; only the three buttons dismiss
        // it.
        isCancelable = false
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCenterDialogBinding {
        return FragmentCenterDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
    }

    private fun initView() {
        // If the key is missing or decoding throws, the views are left as they were.
        getArguments()
            ?.getString("FRAGMENT_EXTRA_DATA")
            ?.let { jsonString ->
                try {
                    json.decodeFromString<Extra>(jsonString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }?.let { data ->
                    binding.ivIcon.setImageResource(data.iconRes)
                    binding.tvTitle.setText(data.title)
                    // For example, buildCustomerSupport takes the first branch, and
                    // buildConfirmAutoUnlock takes the second because its messageText is null and
                    // its message is nonzero.
                    when {
                        data.messageText != null -> {
                            binding.tvMessage.setText(data.messageText)
                        }

                        data.message != 0 -> {
                            binding.tvMessage.setText(data.message)
                        }

                        else -> {
                            binding.tvMessage.setText(null)
                        }
                    }
                    // Hides the message row when the extension reports its text as blank, for
                    // example when both message sources are empty.
                    binding.tvMessage.isVisible = binding.tvMessage.text.isNotNullOrBlank()
                    binding.btnCTA.setText(data.ctaText)
                    binding.btnClose.isVisible = data.canClose
                    // Visibility is set both ways because an update can reuse views shaped by an
                    // earlier Extra.
                    data.negText?.let {
                        binding.btnNegative.run {
                            isVisible = true
                            setText(data.negText)
                        }
                    } ?: run {
                        binding.btnNegative.isVisible = false
                    }
                }
            }
    }

    /**
     * Each callback runs before dismiss, using whichever listener show stored last.
     */
    private fun setListener() {
        binding.btnClose.setThrottleClickListener {
            closeClickListener()
            dismiss()
        }
        binding.btnCTA.setThrottleClickListener {
            ctaClickListener()
            dismiss()
        }
        binding.btnNegative.setThrottleClickListener {
            negativeClickListener()
            dismiss()
        }
    }
}
