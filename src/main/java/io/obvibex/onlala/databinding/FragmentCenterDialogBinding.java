/*
 * Binds the center dialog layout's FrameLayout root and six descendants (two Buttons, an
 * ImageButton, an ImageView and two TextViews) into one object with final public fields. Inflation
 * always goes through bind, which fetches each child by id in the order declared and fails fast
 * with NullPointerException if one is absent. Any instance therefore holds all six views.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentCenterDialogBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the public fields are all descendants of this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCTA;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; instances come only from bind after each lookup has succeeded.
   */
  private FragmentCenterDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCTA,
      @NonNull ImageButton btnClose, @NonNull Button btnNegative, @NonNull ImageView ivIcon,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning an unattached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, so bind searches the
    // right tree; parent, when given, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_center_dialog, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterDialogBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step breaks here, and id keeps the id of that step because it is assigned
    // before each search.
    missingId: {
      id = R.id.btnCTA;
      Button btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentCenterDialogBinding((FrameLayout) rootView, btnCTA, btnClose, btnNegative,
          ivIcon, tvMessage, tvTitle);
    }
    // Example: a layout lacking tvMessage passes four lookups, then breaks with id set to
    // R.id.tvMessage, producing a message that ends in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
