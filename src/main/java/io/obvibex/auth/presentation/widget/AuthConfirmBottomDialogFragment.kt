/*
 * Shows a confirmation bottom sheet with an optional title, icon and message and up to two action
 * buttons. showDialog dismisses any sheet already registered under the shared tag. It then stores
 * the display settings as JSON in the new fragment's arguments and sets the message and callbacks
 * directly on the instance. onViewCreated decodes that JSON and binds the views, or dismisses the
 * sheet when the data is missing or unreadable. Button clicks dismiss first and then call their
 * listener, and onDismiss forwards each dismissal to the optional dismiss callback.
 */
package io.obvibex.auth.presentation.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.obvibex.auth.R
import io.obvibex.auth.databinding.AuthFragmentDialogConfirmBottomBinding
import io.obvibex.auth.extensions.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AuthConfirmBottomDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: AuthFragmentDialogConfirmBottomBinding

    /**
     * The message and all three listeners live only in these fields, not in the arguments bundle.
     * A fragment recreated by the system therefore shows an empty message and has no callbacks.
     */
    private var message: CharSequence = ""
    private var onDismissListener: (() -> Unit)? = null

    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null

    /**
     * The serializable part of the settings, written to the arguments as JSON. A null action hides
     * its button, and an iconRes of 0 hides the icon.
     */
    @Serializable
    data class Extra(
        val title: String = "",
        val cancellable: Boolean = true,
        val negativeAction: ActionConfirm? = null,
        val positiveAction: ActionConfirm? = null,
        @DrawableRes val iconRes: Int = 0
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            AuthFragmentDialogConfirmBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives a null extra. Malformed JSON is caught and also gives null, and
        // both cases reach the dismiss in the else branch.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (extra != null) {
            binding.run {
                tvDialogTitle.text = extra.title
                // An empty title collapses the view so it takes no space.
                tvDialogTitle.visibility =
                    if (extra.title.isNotEmpty()) View.VISIBLE else View.GONE

                tvDialogMessage.text = message
                // setImageResource is only called for a nonzero id, so 0 never reaches the image
                // view.
                ivIcon.visibility =
                    if (extra.iconRes != 0) {
                        ivIcon.setImageResource(extra.iconRes)
                        View.VISIBLE
                    } else View.GONE

                btnNegative.text = extra.negativeAction?.let {
                    getString(it.titleRes)
                }
                btnNegative.visibility =
                    if (extra.negativeAction != null) View.VISIBLE else View.GONE
                // SMS has a null iconRes, so that button keeps whatever icon the layout gives it,
                // while ZNS sets its drawable.
                extra.negativeAction?.iconRes?.let { btnNegative.setIconResource(it) }
                // The sheet is dismissed before the listener runs, so the dismiss callback is
                // triggered by the click as well.
                btnNegative.setOnClickListener {
                    dismiss()
                    negativeListener?.onClick(it)
                }

                btnPositive.text = extra.positiveAction?.let {
                    getString(it.titleRes)
                }
                btnPositive.visibility =
                    if (extra.positiveAction != null) View.VISIBLE else View.GONE
                extra.positiveAction?.iconRes?.let { btnPositive.setIconResource(it) }
                btnPositive.setOnClickListener {
                    dismiss()
                    positiveListener?.onClick(it)
                }

                // Two visible buttons share the row; a single one wraps its content with a minimum width
                val twoButtonShown =
                    (btnNegative.visibility == View.VISIBLE && btnPositive.visibility == View.VISIBLE)
                // If both buttons are visible, width and minWidth are both 0. If only the positive
                // button is visible, both buttons get WRAP_CONTENT and the dimension as minimum
                // width, including the hidden negative one.
                val width = if (twoButtonShown) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                val minWidth =
                    if (twoButtonShown) 0 else resources.getDimensionPixelSize(R.dimen.button_confirm_max_width)
                listOf(btnPositive, btnNegative).forEach {
                    it.minWidth = minWidth
                    it.updateLayoutParams {
                        this.width = width
                    }
                }

                // With cancellable false, back presses and outside touches do not close the sheet
                // and the close button is hidden. Only the action buttons can dismiss it then.
                isCancelable = extra.cancellable
                btnClose.visibility = if (!extra.cancellable) View.GONE else View.VISIBLE
                btnClose.setOnClickListener {
                    dismiss()
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * Runs after the base class has handled the dismissal, for button clicks, the close button and
     * cancellation alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        /**
         * Used by both showDialog and isDialogShowing to find the current sheet.
         */
        private const val TAG = "information_bottom_dialog"

        /**
         * Each constant pairs a button label with an optional icon. Extra serializes it by
         * constant name.
         */
        enum class ActionConfirm(
            @DrawableRes val iconRes: Int? = null,
            @StringRes val titleRes: Int
        ) {
            SMS(iconRes = null, titleRes = R.string.send_sms),
            ZNS(iconRes = R.drawable.ic_auth_zalo, titleRes = R.string.send_zns)
        }

        fun showDialog(
            activity: FragmentActivity,
            title: String = "",
            message: CharSequence,
            cancellable: Boolean = true,
            negativeAction: ActionConfirm? = null,
            negativeListener: View.OnClickListener? = null,
            positiveAction: ActionConfirm? = null,
            positiveListener: View.OnClickListener? = null,
            @DrawableRes iconRes: Int = 0,
            onDismissListener: (() -> Unit)? = null
        ) {
            val fm = activity.supportFragmentManager
            (fm.findFragmentByTag(TAG) as? AuthConfirmBottomDialogFragment)?.dismiss()
            AuthConfirmBottomDialogFragment().apply {
                arguments = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(
                    Extra(
                    title = title,
                    cancellable = cancellable,
                    negativeAction = negativeAction,
                    positiveAction = positiveAction,
                    iconRes = iconRes,
                )
                ))
                this.message = message
                this.onDismissListener = onDismissListener
                this.negativeListener = negativeListener
                this.positiveListener = positiveListener
            }.show(fm, TAG)
        }

        /**
         * Returns true only if a fragment of this type is found under the tag and its dialog
         * exists and is showing. A missing fragment or a null dialog gives false.
         */
        fun isDialogShowing(fragmentManager: FragmentManager): Boolean =
            (fragmentManager.findFragmentByTag(TAG) as? AuthConfirmBottomDialogFragment)?.dialog?.isShowing == true
    }
}
