/*
 * Inflates or wraps the item_thumb_short layout, giving typed access to its ConstraintLayout root,
 * the ivShortThumbnail ImageAnimationView and the tvShortNumView text. Both inflate overloads
 * build the tree and call bind, which requires both children before constructing the binding.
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

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ImageAnimationView;

public final class ItemThumbShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageAnimationView ivShortThumbnail;

  @NonNull
  public final TextView tvShortNumView;

  private ItemThumbShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageAnimationView ivShortThumbnail, @NonNull TextView tvShortNumView) {
    this.rootView = rootView;
    this.ivShortThumbnail = ivShortThumbnail;
    this.tvShortNumView = tvShortNumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added by addView below, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_thumb_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbShortBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first child not found;
    // tvShortNumView is skipped when the thumbnail is missing.
    missingId: {
      id = R.id.ivShortThumbnail;
      ImageAnimationView ivShortThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivShortThumbnail == null) {
        break missingId;
      }

      id = R.id.tvShortNumView;
      TextView tvShortNumView = ViewBindings.findChildViewById(rootView, id);
      if (tvShortNumView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemThumbShortBinding((ConstraintLayout) rootView, ivShortThumbnail, tvShortNumView);
    }
    // For example, with the thumbnail present but tvShortNumView absent, id holds
    // R.id.tvShortNumView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
