/*
 * Inflates or wraps the item_similar_reel layout, giving typed access to its ConstraintLayout
 * root, the ivPoster ImageAnimationView and the tvTitle text. Both inflate overloads build the
 * tree and call bind, which looks up each child in order and throws before construction when one
 * is missing.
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

public final class ItemSimilarReelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageAnimationView ivPoster;

  @NonNull
  public final TextView tvTitle;

  private ItemSimilarReelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageAnimationView ivPoster, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarReelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimilarReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by addView below, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_similar_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimilarReelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first child not found.
    missingId: {
      id = R.id.ivPoster;
      // The generic lookup is typed by this assignment, so a view of another class under this id
      // fails with ClassCastException here.
      ImageAnimationView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSimilarReelBinding((ConstraintLayout) rootView, ivPoster, tvTitle);
    }
    // For example, if ivPoster is present but tvTitle is not, id holds R.id.tvTitle and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
