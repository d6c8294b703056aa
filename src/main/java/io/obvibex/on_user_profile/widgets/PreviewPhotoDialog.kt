/*
 * A full-screen dialog that shows one avatar image with a close button. `show` creates the dialog,
 * stores the URL in a field and shows it through the given fragment manager. `onCreate` applies
 * the full-screen style from the core module, and `onCreateView` inflates the binding.
 * `onViewCreated` wires the close button and loads the image with a profile placeholder.
 */
package io.obvibex.on_user_profile.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.obvibex.core.R
import io.obvibex.core.extensions.displayImage
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.on_user_profile.databinding.DialogPreviewPhotoBinding

class PreviewPhotoDialog : DialogFragment() {
    companion object {
        private const val TAG = "PreviewPhotoDialog"

        fun show(fragmentManager: FragmentManager, avatarUrl: String): PreviewPhotoDialog {
            val dialog = PreviewPhotoDialog()
            dialog.avatarUrl = avatarUrl
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Read only once, in `onViewCreated`; changing it after the view exists does not reload the
     * image.
     */
    var avatarUrl = ""

    private lateinit var binding: DialogPreviewPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `R` here is the core module's, so the placeholder below needs its fully qualified module
        // `R`.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogCustom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPreviewPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setThrottleClickListener {
            dismiss()
        }

        // The placeholder covers the time until the image from `avatarUrl` loads.
        binding.ivAvatar.displayImage(
            avatarUrl, placeholderRes = io.obvibex.on_user_profile.R.drawable.ic_profile_placeholder
        )
    }
}
