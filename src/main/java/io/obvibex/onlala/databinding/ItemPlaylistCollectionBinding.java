/*
 * Wraps the item_playlist_collection layout: two ShapeableImageViews, a select ImageView, title
 * and subtitle texts, and a plain view under the id vClickable, inside a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind checks each id in order and calls the
 * private constructor only when all six children exist; if one is absent, it throws a
 * NullPointerException that names it.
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

public final class ItemPlaylistCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivForeground and ivThumbnail share a type but use separate ids, so each lookup must succeed on
   * its own.
   */
  @NonNull
  public final ShapeableImageView ivForeground;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Resolved as a plain View, so bind checks only that it exists, not its type.
   */
  @NonNull
  public final View vClickable;

  /**
   * Only bind calls this constructor, and it does so after all six lookups have returned non-null
   * views.
   */
  private ItemPlaylistCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivForeground, @NonNull ImageView ivSelect,
      @NonNull ShapeableImageView ivThumbnail, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vClickable) {
    this.rootView = rootView;
    this.ivForeground = ivForeground;
    this.ivSelect = ivSelect;
    this.ivThumbnail = ivThumbnail;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vClickable = vClickable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root. If attachToParent is
    // true, the separate addView needs a non-null parent or it throws.
    View root = inflater.inflate(R.layout.item_playlist_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistCollectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id it is about to search for. A break therefore leaves id pointing at
      // the first missing view, and no later lookups run.
      id = R.id.ivForeground;
      ShapeableImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vClickable;
      View vClickable = ViewBindings.findChildViewById(rootView, id);
      if (vClickable == null) {
        break missingId;
      }

      // The cast ties the root to ConstraintLayout. A different root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemPlaylistCollectionBinding((ConstraintLayout) rootView, ivForeground, ivSelect,
          ivThumbnail, tvSubTitle, tvTitle, vClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
