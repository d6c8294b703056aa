/*
 * Inflates or wraps the item_studio_profile_shorts layout, giving typed access to its
 * ConstraintLayout root, two ShapeableImageView thumbnails and two matching title texts. Both
 * inflate overloads build the tree and pass it to bind, which checks all four children in a fixed
 * order and throws on the first one missing, so a returned binding always has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemStudioProfileShortsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivShortThumbnail1;

  @NonNull
  public final ShapeableImageView ivShortThumbnail2;

  @NonNull
  public final TextView tvTitleShort1;

  @NonNull
  public final TextView tvTitleShort2;

  private ItemStudioProfileShortsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivShortThumbnail1,
      @NonNull ShapeableImageView ivShortThumbnail2, @NonNull TextView tvTitleShort1,
      @NonNull TextView tvTitleShort2) {
    this.rootView = rootView;
    this.ivShortThumbnail1 = ivShortThumbnail1;
    this.ivShortThumbnail2 = ivShortThumbnail2;
    this.tvTitleShort1 = tvTitleShort1;
    this.tvTitleShort2 = tvTitleShort2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioProfileShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudioProfileShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; the root is attached by addView below, which needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_studio_profile_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioProfileShortsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order thumbnail 1, thumbnail 2, title 1, title 2, and id is set before
    // each one, so a break leaves id naming the missing child.
    missingId: {
      id = R.id.ivShortThumbnail1;
      ShapeableImageView ivShortThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortThumbnail1 == null) {
        break missingId;
      }

      id = R.id.ivShortThumbnail2;
      ShapeableImageView ivShortThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortThumbnail2 == null) {
        break missingId;
      }

      id = R.id.tvTitleShort1;
      TextView tvTitleShort1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShort1 == null) {
        break missingId;
      }

      id = R.id.tvTitleShort2;
      TextView tvTitleShort2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShort2 == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemStudioProfileShortsBinding((ConstraintLayout) rootView, ivShortThumbnail1,
          ivShortThumbnail2, tvTitleShort1, tvTitleShort2);
    }
    // For example, if both titles are missing, the loop stops at tvTitleShort1, so id holds
    // R.id.tvTitleShort1 and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
