/*
 * Binds item_action_bottom, exposing its button and its title text. Inflating creates the view
 * tree, optionally attaches it, and runs bind. bind checks both ids in order and throws with the
 * first one it cannot find.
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

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of item_action_bottom.
 */
public final class ItemActionBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, so the view with id ivIcon must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemActionBottomBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBottomBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.ivIcon;
      MaterialButton ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast fails for anything but a
      // ConstraintLayout.
      return new ItemActionBottomBinding((ConstraintLayout) rootView, ivIcon, tvTitle);
    }
    // Example: ivIcon is found and tvTitle is not, so id is R.id.tvTitle and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
