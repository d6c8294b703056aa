/*
 * Wraps the item_playlist_remind layout: foreground and thumbnail images, a select image, a badge,
 * two subtitle texts and a title, all in a ConstraintLayout root. inflate builds the view tree and
 * passes the root to bind, which finds the seven children by id in field order. bind returns a
 * filled binding only when all of them exist; otherwise it throws a NullPointerException carrying
 * the name of the first missing id.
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

public final class ItemPlaylistRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivForeground;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvBadge;

  /**
   * tvSubTitleUpComing and tvSubTitleUpdating are separate views with separate ids, and bind
   * requires both to exist.
   */
  @NonNull
  public final TextView tvSubTitleUpComing;

  @NonNull
  public final TextView tvSubTitleUpdating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes the seven children already checked for
   * null.
   */
  private ItemPlaylistRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivForeground, @NonNull ImageView ivSelect,
      @NonNull ShapeableImageView ivThumbnail, @NonNull TextView tvBadge,
      @NonNull TextView tvSubTitleUpComing, @NonNull TextView tvSubTitleUpdating,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivForeground = ivForeground;
    this.ivSelect = ivSelect;
    this.ivThumbnail = ivThumbnail;
    this.tvBadge = tvBadge;
    this.tvSubTitleUpComing = tvSubTitleUpComing;
    this.tvSubTitleUpdating = tvSubTitleUpdating;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is this layout's root, which bind
    // needs. Attaching happens afterwards through addView, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before every lookup so the error path knows which view stopped the search.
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

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvSubTitleUpComing;
      TextView tvSubTitleUpComing = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleUpComing == null) {
        break missingId;
      }

      id = R.id.tvSubTitleUpdating;
      TextView tvSubTitleUpdating = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleUpdating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPlaylistRemindBinding((ConstraintLayout) rootView, ivForeground, ivSelect,
          ivThumbnail, tvBadge, tvSubTitleUpComing, tvSubTitleUpdating, tvTitle);
    }
    // For example, if tvBadge and tvTitle are both absent, the block breaks at tvBadge, so the
    // message names only tvBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
