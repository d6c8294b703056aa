/*
 * Gives typed access to six children of item_layout_reel_news_feed under a ConstraintLayout root:
 * a center guideline, two thumbnail images with their titles, and a layout title. The inflate
 * overloads build the tree and hand it to bind. bind resolves each child in a fixed order and
 * either returns a binding holding all six or throws, naming the first one that is absent. All
 * fields are final and set once in the private constructor.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemLayoutReelNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline draws nothing, but bind still treats it as required, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ShapeableImageView ivFirstItemThumbnail;

  @NonNull
  public final ShapeableImageView ivSecondItemThumbnail;

  @NonNull
  public final TextView tvFirstItemTitle;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final TextView tvSecondItemTitle;

  private ItemLayoutReelNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull ShapeableImageView ivFirstItemThumbnail,
      @NonNull ShapeableImageView ivSecondItemThumbnail, @NonNull TextView tvFirstItemTitle,
      @NonNull TextView tvLayoutTitle, @NonNull TextView tvSecondItemTitle) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.ivFirstItemThumbnail = ivFirstItemThumbnail;
    this.ivSecondItemThumbnail = ivSecondItemThumbnail;
    this.tvFirstItemTitle = tvFirstItemTitle;
    this.tvLayoutTitle = tvLayoutTitle;
    this.tvSecondItemTitle = tvSecondItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutReelNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutReelNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_reel_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutReelNewsFeedBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // A failed lookup jumps past the return to the error path with id still set to the missing
    // child. For example, if tvFirstItemTitle is absent, the three earlier lookups succeed, id
    // equals R.id.tvFirstItemTitle, and the two later lookups are skipped.
    missingId: {
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivFirstItemThumbnail;
      // findChildViewById is generic, so its result is assigned straight to ShapeableImageView; a
      // view with this id but an unrelated type raises ClassCastException instead of the
      // missing-view error.
      ShapeableImageView ivFirstItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstItemThumbnail == null) {
        break missingId;
      }

      id = R.id.ivSecondItemThumbnail;
      ShapeableImageView ivSecondItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondItemThumbnail == null) {
        break missingId;
      }

      id = R.id.tvFirstItemTitle;
      TextView tvFirstItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstItemTitle == null) {
        break missingId;
      }

      id = R.id.tvLayoutTitle;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondItemTitle;
      TextView tvSecondItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondItemTitle == null) {
        break missingId;
      }

      return new ItemLayoutReelNewsFeedBinding((ConstraintLayout) rootView, guidelineCenter,
          ivFirstItemThumbnail, ivSecondItemThumbnail, tvFirstItemTitle, tvLayoutTitle,
          tvSecondItemTitle);
    }
    // Reached only after a break, so id names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
