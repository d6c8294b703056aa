/*
 * Shows a full-screen reward dialog with an icon, a title and a formatted point amount. showDialog
 * packs the display values into an Extra and stores it as JSON under the "FRAGMENT_EXTRA_DATA"
 * argument. It hands the close and dismiss callbacks to the instance as plain fields.
 * onViewCreated decodes that JSON and binds the views. Because the callbacks live only in fields
 * and not in the arguments, a fragment recreated by the system keeps its content but has no
 * listeners.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.safeShow
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentClaimPointDailogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 *  Usage
 *  ClaimPointDialogFragment.showDialog(activity = this)
 */
class ClaimPointDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = "ClaimPointDialogFragment"

        fun showDialog(
            activity: FragmentActivity,// active activity
            pointAmount: Long = 0L,
            @DrawableRes iconRes: Int = R.drawable.ic_point_reward,
            @StringRes titleRes: Int = R.string.congratulation,
            @StringRes formatMsgRes: Int = R.string.amount_point_earn,
            negativeListener: View.OnClickListener? = null,
            onDismissListener: (() -> Unit)? = null,
        ) {
            // Extra holds only the serializable display values; the listeners can't be encoded, so
            // they are set directly on the new instance instead.
            val extra = Extra(
                pointAmount = pointAmount,
                iconRes = iconRes,
                titleRes = titleRes,
                formatMsgRes = formatMsgRes,
            )
            ClaimPointDialogFragment().apply {
                arguments = bundleOf(
                    "FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra)
                )
                this.negativeListener = negativeListener
                this.onDismissListener = onDismissListener
            }.safeShow(activity.supportFragmentManager, TAG)
        }
    }

    @Serializable
    data class Extra(
        val pointAmount: Long = 0L,
        @DrawableRes
        val iconRes: Int = R.drawable.ic_point_reward,
        @StringRes
        val titleRes: Int = R.string.congratulation,
        @StringRes
        val formatMsgRes: Int = R.string.amount_point_earn,
    )

    private lateinit var binding: FragmentClaimPointDailogBinding
    private var negativeListener: View.OnClickListener? = null
    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the default dialog title, and the FullScreenDialog theme decides
        // the rest of the look.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClaimPointDailogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, a missing key or undecodable JSON each give null; then no view is
        // bound and the close button gets no click listener.
        val extra = arguments?.let {
            it.getString("FRAGMENT_EXTRA_DATA")?.let { extra ->
                try {
                    json.decodeFromString<Extra>(extra)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
        if (extra != null) {
            binding.ivIcon.setImageResource(extra.iconRes)
            binding.tvCongratulation.setText(extra.titleRes)
            // The amount is passed as text into the resource's format, so 50 fills the placeholder
            // as "50". If getString throws, the text falls back to the bare number, and getOrNull
            // yields null only if that fallback also fails.
            binding.tvPointAmount.text = kotlin.runCatching {
                getString(extra.formatMsgRes, extra.pointAmount.toString())
            }.recoverCatching {
                extra.pointAmount.toString()
            }.getOrNull()

            // The close button requests dismissal and then calls the negative listener. Dismissal
            // also reaches onDismiss, so one tap can fire both callbacks.
            binding.btnClose.setThrottleClickListener {
                dismiss()
                negativeListener?.onClick(it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, not only the close button.
        onDismissListener?.invoke()
    }
}
