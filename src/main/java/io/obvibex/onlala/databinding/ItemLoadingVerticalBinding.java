/*
 * Binds item_loading_vertical to a FrameLayout root with no bound children. The inflate overloads
 * build the tree and defer to bind for checking the root.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemLoadingVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLoadingVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params without attaching; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.item_loading_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingVerticalBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint, so this check throws with the message "rootView" on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ItemLoadingVerticalBinding((FrameLayout) rootView);
  }
}
