/*
 * Binds the item_watching layout, gathering seven children under a ConstraintLayout root: two
 * ShapeableImageViews, an ImageView, a LinearProgressIndicator, two text views and a plain View.
 * The inflate overloads create the tree and delegate to bind, which resolves each child by id in a
 * fixed order and builds the holder only after all seven are found. A missing child aborts with an
 * exception that names it, and the constructor is private, so no half-filled holder can be made.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.obvibex.onlala.R;

public final class ItemWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivForeground and ivThumbnail share a type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final ShapeableImageView ivForeground;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final LinearProgressIndicator progressTimeWatched;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying the vClickable id satisfies bind.
   */
  @NonNull
  public final View vClickable;

  private ItemWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivForeground, @NonNull ImageView ivSelect,
      @NonNull ShapeableImageView ivThumbnail,
      @NonNull LinearProgressIndicator progressTimeWatched, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vClickable) {
    this.rootView = rootView;
    this.ivForeground = ivForeground;
    this.ivSelect = ivSelect;
    this.ivThumbnail = ivThumbnail;
    this.progressTimeWatched = progressTimeWatched;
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
  public static ItemWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root; attaching happens
    // afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The first missing id wins: if only progressTimeWatched and vClickable were absent, id would
    // be R.id.progressTimeWatched at the break, because the lookups stop there.
    missingId: {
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

      id = R.id.progressTimeWatched;
      LinearProgressIndicator progressTimeWatched = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeWatched == null) {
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

      // The cast to ConstraintLayout happens only after every lookup passes, so a wrong root type
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new ItemWatchingBinding((ConstraintLayout) rootView, ivForeground, ivSelect,
          ivThumbnail, progressTimeWatched, tvSubTitle, tvTitle, vClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
