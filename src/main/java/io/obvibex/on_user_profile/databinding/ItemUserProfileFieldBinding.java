/*
 * Connects the profile-field row layout to typed fields. inflate creates the row from its layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind resolves five child
 * views by id and either builds the binding or throws, naming the first id it could not find.
 */
package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.on_user_profile.R;

public final class ItemUserProfileFieldBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the row layout's top element must be one.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgIcon;

  public final TextView tvTitle;

  public final TextView tvValue;

  public final TextView tvVerification;

  public final View viewDivider;

  private ItemUserProfileFieldBinding(ConstraintLayout rootView,
      ImageView imgIcon, TextView tvTitle, TextView tvValue,
      TextView tvVerification, View viewDivider) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvVerification = tvVerification;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the row comes back detached and without container
   * layout parameters.
   */
  public static ItemUserProfileFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserProfileFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row itself. Callers must supply a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_profile_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserProfileFieldBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Lookups run in field order, from imgIcon to viewDivider. A break skips the rest and leaves
    // id holding the id that failed. If imgIcon and tvValue are both absent, the message names
    // imgIcon.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemUserProfileFieldBinding((ConstraintLayout) rootView, imgIcon, tvTitle, tvValue,
          tvVerification, viewDivider);
    }
    // The id is converted to its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
