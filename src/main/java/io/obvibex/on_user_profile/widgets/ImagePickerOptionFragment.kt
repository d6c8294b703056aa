/*
 * A bottom sheet that offers photo actions and passes the chosen one to a listener. `show` builds
 * the sheet, sets which actions apply and the listener as plain fields, then shows it through the
 * activity's support fragment manager under a fixed tag. `onViewCreated` binds the four buttons
 * through `bindAction`. `bindAction` hides any button whose action is not in `actions`. On a
 * click, `bindAction` reports the action and then dismisses. Both fields must be set before the
 * view is created, because they are read only there.
 */
package io.obvibex.on_user_profile.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.on_user_profile.R
import io.obvibex.on_user_profile.databinding.FragmentImagePickerOptionBinding

class ImagePickerOptionFragment : BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "ImagePickerOptionFragment"

        fun show(
            activity: FragmentActivity,
            hasPhoto: Boolean,
            pickerAction: PickerActionListener
        ): ImagePickerOptionFragment {
            val fragment = ImagePickerOptionFragment()
            // With a photo, all four enum values are offered; without one, only capture and
            // gallery are, so the view and delete buttons are hidden.
            fragment.actions = if (hasPhoto) {
                PickerAction.values().toList()
            } else {
                listOf(PickerAction.CAPTURE, PickerAction.GALLERY)
            }
            fragment.pickerAction = pickerAction
            val fragmentManager = activity.supportFragmentManager
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }
    /**
     * May be null; a click then still dismisses the sheet but reports nothing.
     */
    var pickerAction: PickerActionListener? = null

    private lateinit var binding: FragmentImagePickerOptionBinding

    /**
     * The default matches the no-photo case when the sheet is built without `show`.
     */
    private var actions = listOf(PickerAction.CAPTURE, PickerAction.GALLERY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDefaultDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentImagePickerOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setThrottleClickListener {
            dismiss()
        }

        bindAction(binding.btnCapture, PickerAction.CAPTURE)
        bindAction(binding.btnGallery, PickerAction.GALLERY)
        bindAction(binding.btnViewPhoto, PickerAction.VIEW_PHOTO)
        bindAction(binding.btnDelete, PickerAction.DELETE)
    }

    private fun bindAction(
        view: View,
        action: PickerAction
    ) {
        // Visibility is decided once, from `actions`, when the view is created.
        view.isVisible = actions.contains(action)
        view.setThrottleClickListener {
            // The listener runs before `dismiss`, so it is called while the sheet is still
            // attached.
            pickerAction?.onActionClick(action)
            dismiss()
        }
    }
}
