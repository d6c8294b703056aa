/*
 * Binds item_profile_horizontal_action_status, a ConstraintLayout item with an icon, a badge text
 * and a title. statusOrderItem is not looked up by id: it is the root itself, so it and getRoot()
 * return the same view. bind resolves ivIcon, tvBadgeCart and tvTitle in order and throws naming
 * the first absent id. Both inflate overloads end in bind.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemProfileHorizontalActionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, so any change made through it applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout statusOrderItem;

  @NonNull
  public final TextView tvBadgeCart;

  @NonNull
  public final TextView tvTitle;

  private ItemProfileHorizontalActionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout statusOrderItem,
      @NonNull TextView tvBadgeCart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.statusOrderItem = statusOrderItem;
    this.tvBadgeCart = tvBadgeCart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHorizontalActionStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHorizontalActionStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent without attaching, so layout params are resolved for that container before the
    // optional addView below.
    View root = inflater.inflate(R.layout.item_profile_horizontal_action_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHorizontalActionStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast comes after the ivIcon check. A wrong-typed root that also lacks ivIcon fails on
      // the missing id; a wrong-typed root that has ivIcon fails here with ClassCastException.
      ConstraintLayout statusOrderItem = (ConstraintLayout) rootView;

      id = R.id.tvBadgeCart;
      TextView tvBadgeCart = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and statusOrderItem are passed as two arguments but hold one reference.
      return new ItemProfileHorizontalActionStatusBinding((ConstraintLayout) rootView, ivIcon,
          statusOrderItem, tvBadgeCart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
