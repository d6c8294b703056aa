/*
 * Shows a confirmation prompt as a bottom sheet whose text, icons and buttons come from an Extra
 * value. A companion factory serializes the Extra to JSON in the fragment arguments under
 * "FRAGMENT_EXTRA_DATA" and puts the click and dismiss callbacks straight into fields before
 * showing. In onViewCreated the JSON is decoded and used to fill the views and set their
 * visibility. If decoding fails, the sheet dismisses itself at once. The dismiss callback runs
 * from onDismiss, whichever way the sheet closes.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.safeShow
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentDialogConfirmBottomBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import androidx.fragment.app.FragmentActivity
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ConfirmBottomDialogFragment: BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogConfirmBottomBinding
    /**
     * These callbacks are set only by the companion factories. They live in fields, not in the
     * arguments bundle, so only the instance the factory built carries them.
     */
    private var onDismissListener: (() -> Unit)? = null
    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogConfirmBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a decode exception both give null here. The exception is printed
        // and swallowed, so the else branch below closes the sheet instead of crashing.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                return@let json.decodeFromString<Extra>(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@let null
        }

        if (extra != null) {
            binding.tvDialogTitle.text = extra.title
            // The title row is hidden only when the title is empty, while the message row below is
            // hidden when the message is null or blank.
            binding.tvDialogTitle.visibility = if (extra.title.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvDialogMessage.text = extra.message
            binding.tvDialogMessage.visibility = if (extra.message.isNotNullOrBlank()) View.VISIBLE else View.GONE
            // An iconRes of 0 means no icon. In that case setImageResource is skipped and the view
            // is hidden.
            val hasIcon = extra.iconRes != 0
            if (hasIcon) {
                binding.ivIcon.setImageResource(extra.iconRes)
            }
            binding.ivIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE

            binding.btnNegative.text = extra.negativeTitle
            binding.btnNegative.visibility = if (extra.negativeTitle.isNotBlank()) View.VISIBLE else View.GONE
            // Both buttons dismiss the sheet first and then pass the clicked button view to the
            // caller's listener. A null listener only closes the sheet.
            binding.btnNegative.setThrottleClickListener {
                dismiss()
                negativeListener?.onClick(it)
            }

            binding.btnPositive.text = extra.positiveTitle
            // A positiveIcon that is null or 0 leaves the button's icon as the layout defines it.
            extra.positiveIcon?.takeIf { it != 0 }?.let(binding.btnPositive::setIconResource)
            // A button whose title is blank is hidden. Both titles default to "", so a dialog
            // built only from defaults shows no action buttons.
            binding.btnPositive.visibility = if (extra.positiveTitle.isNotBlank()) View.VISIBLE else View.GONE
            binding.btnPositive.setThrottleClickListener {
                dismiss()
                positiveListener?.onClick(it)
            }

            // The smaller grey message style applies only when both title and message have text.
            // For example, title "Delete?" with message "This can't be undone" gets the secondary
            // style, while a message alone keeps the layout's style.
            if (extra.message.isNotNullOrBlank() && extra.title.isNotNullOrBlank()) {
                binding.tvDialogMessage.setTextAppearance(R.style.Text_TextSM)
                binding.tvDialogMessage.setTextColor(ResourcesCompat.getColor(resources, R.color.frenchGray, null))
            }

            // When not cancellable, back and outside taps do not dismiss the sheet and the close
            // button is hidden. Only the action buttons can close it.
            isCancelable = extra.cancellable
            binding.btnClose.visibility = if (extra.cancellable) View.VISIBLE else View.GONE
            binding.btnClose.setThrottleClickListener { dismiss() }
        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        private const val TAG = "information_bottom_dialog"

        fun showDialog(
            activity: FragmentActivity,
            message: String,
            cancellable: Boolean = true,
            negativeTitle: String = "",
            negativeListener: View.OnClickListener? = null,
            positiveTitle: String = "",
            positiveIcon: Int? = null,
            positiveListener: View.OnClickListener? = null,
            @DrawableRes iconRes: Int = 0,
            onDismissListener: (() -> Unit)? = null,
        ) {
            // The message is shown in the title view here; the message view stays empty
            val extra = Extra(title = message, message = "", cancellable = cancellable, negativeTitle = negativeTitle, positiveTitle = positiveTitle, positiveIcon = positiveIcon, iconRes = iconRes)
            // The listeners are assigned inside apply, before safeShow, so they are in place by
            // the time onViewCreated attaches click handlers.
            ConfirmBottomDialogFragment()
                .apply {
                    arguments = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra))
                    this.onDismissListener = onDismissListener
                    this.negativeListener = negativeListener
                    this.positiveListener = positiveListener
                }.safeShow(activity.supportFragmentManager, TAG)
        }

        fun showDialogV2(
            activity: FragmentActivity,
            title: String = "",
            message: String,
            cancellable: Boolean = true,
            negativeTitle: String = "",
            negativeListener: View.OnClickListener? = null,
            positiveTitle: String = "",
            positiveIcon: Int? = null,
            positiveListener: View.OnClickListener? = null,
            @DrawableRes iconRes: Int = 0,
            onDismissListener: (() -> Unit)? = null,
        ) {
            // Unlike showDialog, the title and message are kept separate here. With the default
            // empty title, only the message row shows, in the layout's style.
            val extra = Extra(title = title, message = message, cancellable = cancellable, negativeTitle = negativeTitle, positiveTitle = positiveTitle, positiveIcon = positiveIcon, iconRes = iconRes)
            ConfirmBottomDialogFragment()
                .apply {
                    arguments = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra))
                    this.onDismissListener = onDismissListener
                    this.negativeListener = negativeListener
                    this.positiveListener = positiveListener
                }.safeShow(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * This is the JSON payload stored in the fragment arguments. Its defaults let a payload with
     * only a message decode into a dialog that is cancellable, has no buttons and has no icons.
     */
    @Serializable
    data class Extra(
        val title: String = "",
        val message: String,
        val cancellable: Boolean = true,
        val negativeTitle: String = "",
        val positiveTitle: String = "",
        val positiveIcon: Int? = null,
        @DrawableRes val iconRes: Int = 0,
    )
}
