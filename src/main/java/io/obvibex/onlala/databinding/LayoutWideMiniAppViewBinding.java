/*
 * Typed holder for layout_wide_mini_app_view: a titled section with a RecyclerView, a loading
 * ProgressBar and a LayoutErrorView. inflate builds the tree, optionally attaches it, and passes
 * the root to bind. bind looks up four ids in a fixed order and throws on the first one that is
 * missing, so on success every public field is non-null.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds typed references to the views of layout_wide_mini_app_view.
 */
public final class LayoutWideMiniAppViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMiniApp;

  @NonNull
  public final TextView tvLayoutTitle;

  /**
   * Private; bind is the only caller, once errorView, pbLoading, rvMiniApp and tvLayoutTitle have
   * all been found.
   */
  private LayoutWideMiniAppViewBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutErrorView errorView, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMiniApp, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
    this.rvMiniApp = rvMiniApp;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWideMiniAppViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWideMiniAppViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wide_mini_app_view, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWideMiniAppViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order errorView, pbLoading, rvMiniApp, tvLayoutTitle, and the first
    // null ends the block.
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

      id = R.id.rvMiniApp;
      RecyclerView rvMiniApp = ViewBindings.findChildViewById(rootView, id);
      if (rvMiniApp == null) {
        break missingId;
      }

      id = R.id.tvLayoutTitle;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      return new LayoutWideMiniAppViewBinding((ConstraintLayout) rootView, errorView, pbLoading, rvMiniApp, tvLayoutTitle);
    }
    // Only reached after a break; id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
