/*
 * Wraps the item_layout_background layout, whose root is a LayoutBackgroundView and which has no
 * child fields. Inflation leads into bind, which checks the root for null and casts it before the
 * private constructor stores it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.LayoutBackgroundView;

public final class ItemLayoutBackgroundBinding implements ViewBinding {
  @NonNull
  private final LayoutBackgroundView rootView;

  private ItemLayoutBackgroundBinding(@NonNull LayoutBackgroundView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means a non-null parent only affects layout parameters, so the root is
    // added at most once, below.
    View root = inflater.inflate(R.layout.item_layout_background, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBackgroundBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time; this line makes a null root fail with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the root is not a LayoutBackgroundView.
    return new ItemLayoutBackgroundBinding((LayoutBackgroundView) rootView);
  }
}
