/*
 * Binds layout_mini_app_view by inflating its contents straight into a caller-supplied ViewGroup,
 * which then serves as the root, and exposes typed fields for three views found in it. inflate
 * attaches the views and calls bind on the parent; bind looks up each id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.LayoutErrorView;

public final class LayoutMiniAppViewBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever container the views were inflated into, not a
   * view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final LinearLayout llMiniApps;

  @NonNull
  public final ProgressBar pbLoading;

  private LayoutMiniAppViewBinding(@NonNull View rootView, @NonNull LayoutErrorView errorView,
      @NonNull LinearLayout llMiniApps, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.llMiniApps = llMiniApps;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniAppViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This binding has no detached form, so a null parent is rejected up front with a
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call adds the layout's views to parent and returns
    // parent, so bind searches the parent's children.
    inflater.inflate(R.layout.layout_mini_app_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMiniAppViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      LayoutErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.llMiniApps;
      LinearLayout llMiniApps = ViewBindings.findChildViewById(rootView, id);
      if (llMiniApps == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new LayoutMiniAppViewBinding(rootView, errorView, llMiniApps, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
