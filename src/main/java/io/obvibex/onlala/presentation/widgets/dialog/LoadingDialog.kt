package io.obvibex.onlala.presentation.widgets.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.obvibex.onlala.R

/**
 * A blocking spinner over the activity: not cancelable, so it stays until hide is called. At most
 * one is shown per activity, under TAG.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_loading, container, false) as ViewGroup
        root.addView(
            ProgressBar(root.context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return root
    }

    companion object {
        private const val TAG = "LoadingDialog"

        /**
         * Does nothing when a loading dialog is already shown.
         */
        fun show(fragmentActivity: FragmentActivity) {
            try {
                val fm = fragmentActivity.supportFragmentManager
                if (fm.findFragmentByTag(TAG) != null) return
                LoadingDialog().show(fm, TAG)
                // Registers the dialog at once, so a second show right after finds it.
                fm.executePendingTransactions()
            } catch (e: Exception) {
            }
        }

        /**
         * dismissAllowingStateLoss lets this run even after the activity has saved its state. Does
         * nothing when no dialog is shown, and never throws.
         */
        fun hide(fragmentActivity: FragmentActivity) {
            try {
                val fm = fragmentActivity.supportFragmentManager
                (fm.findFragmentByTag(TAG) as? LoadingDialog)?.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }
}
