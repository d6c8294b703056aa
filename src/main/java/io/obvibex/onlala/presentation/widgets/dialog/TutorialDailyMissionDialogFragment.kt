/*
 * Shows a full-screen, untitled dialog whose single button closes it. showDialog first closes any
 * instance already registered under the same tag, so at most one copy is shown through it. No
 * caller is notified on close, because nothing in this class sets the dismiss listener.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentTutorialDailyMissionDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class TutorialDailyMissionDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentTutorialDailyMissionDialogBinding
    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and full-screen theme
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the DialogFragment places the root view in the dialog
        // window itself.
        binding = FragmentTutorialDailyMissionDialogBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnUnderstood.setThrottleClickListener {
                dismiss()
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every close, whether from the button, a back press or showDialog replacing
        // this instance.
        onDismissListener?.invoke()
    }

    companion object {
        val TAG = "TutorialDailyMissionDialogFragment"

        fun showDialog(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            (fm.findFragmentByTag(TAG) as? TutorialDailyMissionDialogFragment)?.dismiss()
            TutorialDailyMissionDialogFragment::class.java.newInstance().apply {
                // The bundle is empty; it is set so the fragment has non-null arguments.
                arguments = bundleOf()
                show(fm, TAG)
            }
        }
    }
}
