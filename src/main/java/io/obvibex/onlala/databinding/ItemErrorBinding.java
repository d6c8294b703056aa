/*
 * Binds the item_error layout, whose root is itself an ErrorView. bind casts the root once and
 * stores the same object in both rootView and errorView, so getRoot() and errorView always refer
 * to one view.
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

public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final ErrorView rootView;

  /**
   * Same instance as rootView, not a child view. Changes made through either reference affect the
   * one view.
   */
  @NonNull
  public final ErrorView errorView;

  private ItemErrorBinding(@NonNull ErrorView rootView, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The separate addView keeps the returned view the
    // ErrorView root, and it throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    // A null view from Java fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ErrorView. No child lookup is made,
    // since the root is the only bound view.
    ErrorView errorView = (ErrorView) rootView;

    return new ItemErrorBinding((ErrorView) rootView, errorView);
  }
}
