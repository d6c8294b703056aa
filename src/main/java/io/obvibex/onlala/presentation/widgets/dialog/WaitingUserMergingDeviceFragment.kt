/*
 * Shows a full-screen, untitled dialog with no buttons, so the user cannot close it from its own
 * content; it is meant to be closed by calling hide. show closes any instance under the shared
 * tag, shows a new one and returns it to the caller. hide looks the dialog up by that same tag and
 * closes it without regard to saved state.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentWatingUserMergingDeviceDialogBinding

class WaitingUserMergingDeviceFragment: DialogFragment() {

    private lateinit var binding: FragmentWatingUserMergingDeviceDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            FragmentWatingUserMergingDeviceDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Private, so only show and hide use this tag for lookup.
         */
        private val TAG = "WaitingUserMergingDeviceFragment"
        
        fun show(fragmentActivity: FragmentActivity): WaitingUserMergingDeviceFragment {
            val fm = fragmentActivity.supportFragmentManager
            (fm.findFragmentByTag(TAG) as? WaitingUserMergingDeviceFragment)?.dismiss()
            val fragment =
                WaitingUserMergingDeviceFragment().apply {
                    show(fm, TAG)
                }
            return fragment
        }

        fun hide(fragmentActivity: FragmentActivity) {
            // Any exception during lookup or dismissal is swallowed, so a failed hide leaves the
            // dialog up and reports nothing.
            try {
                val fm = fragmentActivity.supportFragmentManager
                (fm.findFragmentByTag(TAG) as? WaitingUserMergingDeviceFragment)
                    ?.dismissAllowingStateLoss()
            } catch (e: Exception){
            }
        }
    }
}
