package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.on_user_profile.R;

/**
 * Binding for dialog_gender_picker: the gender wheel and its done, cancel and close buttons.
 */
public final class DialogGenderPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final ImageView btnClose;

  public final MaterialButton btnDone;

  public final NumberPicker pickerGender;

  private DialogGenderPickerBinding(LinearLayout rootView, MaterialButton btnCancel,
      ImageView btnClose, MaterialButton btnDone, NumberPicker pickerGender) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.pickerGender = pickerGender;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGenderPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGenderPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the inflated view itself is returned and bound; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGenderPickerBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pickerGender;
      NumberPicker pickerGender = ViewBindings.findChildViewById(rootView, id);
      if (pickerGender == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogGenderPickerBinding((LinearLayout) rootView, btnCancel, btnClose, btnDone,
          pickerGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
