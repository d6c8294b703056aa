/*
 * Binds layout_tall_spotlight, whose root is a ConstraintLayout, to an object with typed fields
 * for four views: a LayoutErrorView, a ProgressBar, a RecyclerView and a LoopIndicatorView. The
 * inflate overloads build the tree detached, attach it to a parent only when asked, and hand it to
 * bind. bind resolves the ids in order and throws a NullPointerException naming the first one
 * missing, so every field is set on any built instance.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.LayoutErrorView;
import io.obvibex.onlala.presentation.widgets.LoopIndicatorView;

public final class LayoutTallSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rcvItem;

  @NonNull
  public final LoopIndicatorView viewIndicator;

  private LayoutTallSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorView errorView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rcvItem, @NonNull LoopIndicatorView viewIndicator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
    this.rcvItem = rcvItem;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTallSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTallSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.layout_tall_spotlight, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTallSpotlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      LayoutErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcvItem;
      RecyclerView rcvItem = ViewBindings.findChildViewById(rootView, id);
      if (rcvItem == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      LoopIndicatorView viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Runs only when all four lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutTallSpotlightBinding((ConstraintLayout) rootView, errorView, pbLoading,
          rcvItem, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
