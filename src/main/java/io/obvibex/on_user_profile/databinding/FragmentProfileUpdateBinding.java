package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.obvibex.core.databinding.LayoutTopBarViewBinding;
import io.obvibex.on_user_profile.R;

/**
 * Binding for fragment_profile_update: the one edited field with its hint, the included top bar and
 * the save button.
 */
public final class FragmentProfileUpdateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnSave;

  public final TextInputEditText edtInput;

  public final TextInputLayout inputLayout;

  /**
   * The included layout, bound through its own binding.
   */
  public final LayoutTopBarViewBinding layoutTopBar;

  public final TextView tvHint;

  private FragmentProfileUpdateBinding(ConstraintLayout rootView, MaterialButton btnSave,
      TextInputEditText edtInput, TextInputLayout inputLayout,
      LayoutTopBarViewBinding layoutTopBar, TextView tvHint) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.layoutTopBar = layoutTopBar;
    this.tvHint = tvHint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the inflated view itself is returned and bound; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileUpdateBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtInput;
      TextInputEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarViewBinding binding_layoutTopBar = LayoutTopBarViewBinding.bind(layoutTopBar);

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentProfileUpdateBinding((ConstraintLayout) rootView, btnSave, edtInput,
          inputLayout, binding_layoutTopBar, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
