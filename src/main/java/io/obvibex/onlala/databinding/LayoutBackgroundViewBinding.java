/*
 * Binds the layout_background_view layout, whose ConstraintLayout root holds an error view of the
 * app's LayoutErrorView type, two image views, a LinearLayout title area, a ProgressBar, a
 * RecyclerView, a title text view and a divider View. Inflation hands the root to bind, which
 * looks up all eight children in field order and constructs the holder only when every lookup
 * succeeds. The holder stores plain references; showing, hiding or filling these views is left to
 * whoever owns the binding.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.LayoutErrorView;

public final class LayoutBackgroundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LayoutErrorView, so the view with this id must be of that class; the generic lookup
   * result is cast on assignment in bind, and a different class there fails with a
   * ClassCastException.
   */
  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ImageView ivLayoutBackground;

  @NonNull
  public final ImageView ivLayoutIcon;

  /**
   * layoutTitle and tvLayoutTitle are looked up separately; the lookup calls findViewById on each
   * child of rootView, which searches recursively, so a view nested inside another still resolves.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final View viewDivider;

  private LayoutBackgroundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorView errorView, @NonNull ImageView ivLayoutBackground,
      @NonNull ImageView ivLayoutIcon, @NonNull LinearLayout layoutTitle,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rcvItems,
      @NonNull TextView tvLayoutTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivLayoutBackground = ivLayoutBackground;
    this.ivLayoutIcon = ivLayoutIcon;
    this.layoutTitle = layoutTitle;
    this.pbLoading = pbLoading;
    this.rcvItems = rcvItems;
    this.tvLayoutTitle = tvLayoutTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree; with no parent, the root keeps no container layout params until it is
   * added elsewhere.
   */
  @NonNull
  public static LayoutBackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root for bind; parent, if present, only
    // supplies layout params, and it is changed only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_background_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Eight lookups run in field order, and the first null stops the rest: with pbLoading and
    // rcvItems both absent, the exception names only pbLoading.
    missingId: {
      id = R.id.errorView;
      LayoutErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivLayoutBackground;
      ImageView ivLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutBackground == null) {
        break missingId;
      }

      id = R.id.ivLayoutIcon;
      ImageView ivLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvLayoutTitle;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Every argument here is non-null by the checks above, matching the @NonNull fields.
      return new LayoutBackgroundViewBinding((ConstraintLayout) rootView, errorView,
          ivLayoutBackground, ivLayoutIcon, layoutTitle, pbLoading, rcvItems, tvLayoutTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
