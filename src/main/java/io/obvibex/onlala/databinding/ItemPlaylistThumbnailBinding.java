/*
 * Wraps the item_playlist_thumbnail layout. It uses the same six child ids and types as the
 * collection item binding but inflates a different layout resource. inflate builds the tree and
 * passes its root to bind. bind resolves foreground, select, thumbnail, subtitle, title and
 * vClickable in that order under a ConstraintLayout root, and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class ItemPlaylistThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView separate from ivThumbnail. bind requires both to exist, each under its
   * own id.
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
   * Looked up as a plain View, so bind checks only that it is present.
   */
  @NonNull
  public final View vClickable;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ItemPlaylistThumbnailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPlaylistThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistThumbnailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup assigns id first, so the exception message reports the first missing child and
      // no later ones.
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

      // A root of a type other than ConstraintLayout throws ClassCastException here after all
      // children have been found.
      return new ItemPlaylistThumbnailBinding((ConstraintLayout) rootView, ivForeground, ivSelect,
          ivThumbnail, tvSubTitle, tvTitle, vClickable);
    }
    // Converts the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
