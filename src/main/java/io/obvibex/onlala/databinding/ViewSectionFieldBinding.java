/*
 * Wraps the inflated section-field layout so callers get its edit field, end icon, label and value
 * text as typed fields. The inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child by ID and fails with the missing view's resource name.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;

public final class ViewSectionFieldBinding implements ViewBinding {
  /**
   * Root layout. The same object is also exposed as sessionAction.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText edtValue;

  public final ImageView ivEnd;

  public final ConstraintLayout sessionAction;

  public final TextView tvLabel;

  public final TextView tvValue;

  private ViewSectionFieldBinding(ConstraintLayout rootView,
      TextInputEditText edtValue, ImageView ivEnd,
      ConstraintLayout sessionAction, TextView tvLabel,
      TextView tvValue) {
    this.rootView = rootView;
    this.edtValue = edtValue;
    this.ivEnd = ivEnd;
    this.sessionAction = sessionAction;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewSectionFieldBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is never attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ViewSectionFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating. Parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_section_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSectionFieldBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing child. If edtValue
    // is found but ivEnd is not, ivEnd's name is reported and the later views are not checked.
    missingId: {
      id = R.id.edtValue;
      TextInputEditText edtValue = ViewBindings.findChildViewById(rootView, id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      // The root layout doubles as the session action container.
      ConstraintLayout sessionAction = (ConstraintLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewSectionFieldBinding((ConstraintLayout) rootView, edtValue, ivEnd,
          sessionAction, tvLabel, tvValue);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
