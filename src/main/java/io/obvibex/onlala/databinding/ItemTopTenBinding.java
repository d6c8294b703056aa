/*
 * Binds the item_top_ten layout: a ConstraintLayout root with two image views and a title text
 * view. The inflate overloads build the view tree and pass its root to bind, which checks
 * ivTopTenPosition, ivTopTenThumbnail and tvItemTitle in that order and either returns a holder
 * wrapping all three or throws naming the first missing one. Callers then read the public fields
 * directly; no other state is kept.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemTopTenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopTenPosition;

  @NonNull
  public final ShapeableImageView ivTopTenThumbnail;

  @NonNull
  public final TextView tvItemTitle;

  private ItemTopTenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopTenPosition, @NonNull ShapeableImageView ivTopTenThumbnail,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivTopTenPosition = ivTopTenPosition;
    this.ivTopTenThumbnail = ivTopTenThumbnail;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no layout params from a container, since no parent is given; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemTopTenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivTopTenPosition;
      ImageView ivTopTenPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTenPosition == null) {
        break missingId;
      }

      id = R.id.ivTopTenThumbnail;
      ShapeableImageView ivTopTenThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTenThumbnail == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException after all three lookups succeed.
      return new ItemTopTenBinding((ConstraintLayout) rootView, ivTopTenPosition,
          ivTopTenThumbnail, tvItemTitle);
    }
    // getResourceName yields the package-qualified name, so the message points to the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
