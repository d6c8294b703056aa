/*
 * Exposes the terms screen's continue button, check box and its label as typed fields on one
 * object. Instances come only from bind, reached directly or through either inflate overload. bind
 * checks btnContinue, checkboxButton and tvCheckBox in that order and throws NullPointerException
 * naming the first one the root does not contain.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of activity_term_conditions.
 */
public final class ActivityTermConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCheckBox checkboxButton;

  @NonNull
  public final TextView tvCheckBox;

  /**
   * Stores views that bind has already found, which is why each field can be non-null and final.
   */
  private ActivityTermConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull MaterialCheckBox checkboxButton, @NonNull TextView tvCheckBox) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxButton = checkboxButton;
    this.tvCheckBox = tvCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives layout params without adding the view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_term_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if the check box is absent, tvCheckBox is never searched and
    // the message names checkboxButton.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkboxButton;
      MaterialCheckBox checkboxButton = ViewBindings.findChildViewById(rootView, id);
      if (checkboxButton == null) {
        break missingId;
      }

      id = R.id.tvCheckBox;
      TextView tvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBox == null) {
        break missingId;
      }

      return new ActivityTermConditionsBinding((ConstraintLayout) rootView, btnContinue, checkboxButton, tvCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
