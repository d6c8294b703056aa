/*
 * Adds the view_api_data children, an ErrorView and a loading ProgressBar, into a caller-supplied
 * parent and binds them. There is no detached form: inflate always attaches first, then binds
 * against the parent itself, so getRoot returns that same parent.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

/**
 * Holds typed references to the views of view_api_data. The layout is a merge, so the root is the parent passed to inflate.
 */
public final class ViewApiDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  private ViewApiDataBinding(@NonNull View rootView, @NonNull ErrorView errorView, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, since the merged children need a container to land in.
   */
  @NonNull
  public static ViewApiDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message "parent" rather than
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored, and parent is
    // passed to bind directly.
    inflater.inflate(R.layout.view_api_data, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewApiDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new ViewApiDataBinding(rootView, errorView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
