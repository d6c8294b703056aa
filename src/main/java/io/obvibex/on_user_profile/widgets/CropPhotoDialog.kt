/*
 * Full-screen dialog that shows an image from a Uri and, on crop, captures the image view as a
 * bitmap for a callback. The companion show sets the Uri and callback before the fragment is
 * shown, so onViewCreated finds them in place; both close and crop dismiss the dialog.
 */
package io.obvibex.on_user_profile.widgets

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import io.obvibex.core.R
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.on_user_profile.databinding.DialogCropPhotoBinding

class CropPhotoDialog : DialogFragment() {
    private lateinit var binding: DialogCropPhotoBinding

    /**
     * Empty until show assigns the Uri to display.
     */
    var imageUri: Uri = "".toUri()

    /**
     * Defaults to a no-op, so crop does nothing but dismiss until a callback is set.
     */
    var onCropImageSuccess: (Bitmap) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogCustom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCropPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setThrottleClickListener { dismiss() }
        binding.ivAvatar.setImageURI(imageUri)
        binding.btnCrop.setOnClickListener {
            // drawToBitmap captures the view as laid out on screen, so the bitmap has the view's
            // size and framing, not the source image's resolution.
            onCropImageSuccess.invoke(binding.ivAvatar.drawToBitmap())
            dismiss()
        }
    }

    companion object {
        private const val TAG = "CropPhotoDialog"

        fun show(
            fragmentManager: FragmentManager,
            imageUri: Uri,
            onCropImageSuccess: (Bitmap) -> Unit
        ) : CropPhotoDialog {
            return CropPhotoDialog().apply {
                this.imageUri = imageUri
                this.onCropImageSuccess = onCropImageSuccess
            }.also { it.show(fragmentManager, TAG) }
        }
    }
}
