/*
 * Binds the forbidden screen layout, whose root is itself an ErrorView with no children bound.
 * bind only checks the root for null and casts it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class ActivityForbiddenBinding implements ViewBinding {
  @NonNull
  private final ErrorView rootView;

  private ActivityForbiddenBinding(@NonNull ErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForbiddenBinding bind(@NonNull View rootView) {
    // No child lookup runs here to touch rootView, and a cast of null would succeed silently. This
    // check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityForbiddenBinding((ErrorView) rootView);
  }
}
