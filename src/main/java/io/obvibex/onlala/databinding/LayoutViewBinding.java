/*
 * Gives typed access to the layout_view section: a title, a background image, a content container,
 * a list, a progress bar and a LayoutErrorView, all under a ConstraintLayout root. inflate creates
 * the tree detached, optionally adds it to the parent, and passes the root to bind. bind resolves
 * six ids in order and either returns a fully populated binding or throws, naming the first id it
 * could not find.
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

/**
 * Holds typed references to the views of layout_view.
 */
public final class LayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ImageView ivLayoutBackground;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvLayoutTitle;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private LayoutViewBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutErrorView errorView, @NonNull ImageView ivLayoutBackground, @NonNull LinearLayout layoutContent, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rcvItems, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivLayoutBackground = ivLayoutBackground;
    this.layoutContent = layoutContent;
    this.pbLoading = pbLoading;
    this.rcvItems = rcvItems;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent to supply layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, which bind needs; a null parent
    // with a true flag would fail at addView.
    View root = inflater.inflate(R.layout.layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either by return or by a break that leaves id set to the missing view;
    // errorView is checked first and tvLayoutTitle last.
    missingId: {
      id = R.id.errorView;
      // errorView is the app's own LayoutErrorView type, so the view with this id must be that
      // class, or this assignment throws ClassCastException.
      LayoutErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivLayoutBackground;
      ImageView ivLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutBackground == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      return new LayoutViewBinding((ConstraintLayout) rootView, errorView, ivLayoutBackground, layoutContent, pbLoading, rcvItems, tvLayoutTitle);
    }
    // Converts the int id to its resource name for a readable message; for example, a missing
    // rcvItems is reported by its id name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
