/*
 * Wraps the item_layout_mini_app layout, whose root is a LayoutMiniApp and which has no child
 * fields. Each inflate method hands the new root to bind, which null-checks it, casts it and
 * stores it through the private constructor.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.mini_app.LayoutMiniApp;

public final class ItemLayoutMiniAppBinding implements ViewBinding {
  @NonNull
  private final LayoutMiniApp rootView;

  private ItemLayoutMiniAppBinding(@NonNull LayoutMiniApp rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutMiniApp getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMiniAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutMiniAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only provides the root's layout parameters.
    View root = inflater.inflate(R.layout.item_layout_mini_app, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMiniAppBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with the message "rootView", because the annotation is not
    // enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws a ClassCastException when the root is not a LayoutMiniApp.
    return new ItemLayoutMiniAppBinding((LayoutMiniApp) rootView);
  }
}
