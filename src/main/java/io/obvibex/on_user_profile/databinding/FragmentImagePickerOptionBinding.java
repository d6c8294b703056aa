package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.on_user_profile.R;

/**
 * Binding for fragment_image_picker_option: one row per photo action, and the close button.
 */
public final class FragmentImagePickerOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCapture;

  public final ImageView btnClose;

  public final TextView btnDelete;

  public final TextView btnGallery;

  public final TextView btnViewPhoto;

  private FragmentImagePickerOptionBinding(LinearLayout rootView, TextView btnCapture,
      ImageView btnClose, TextView btnDelete, TextView btnGallery, TextView btnViewPhoto) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnGallery = btnGallery;
    this.btnViewPhoto = btnViewPhoto;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentImagePickerOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImagePickerOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the inflated view itself is returned and bound; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_picker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImagePickerOptionBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCapture;
      TextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnViewPhoto;
      TextView btnViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPhoto == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentImagePickerOptionBinding((LinearLayout) rootView, btnCapture, btnClose,
          btnDelete, btnGallery, btnViewPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
