/*
 * Binds item_layout_wide_mini_app, whose root is a LayoutWideMiniApp, so the binding exposes only
 * that root. The inflate overloads build the tree and rely on bind to check and cast it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniApp;

public final class ItemLayoutWideMiniAppBinding implements ViewBinding {
  @NonNull
  private final LayoutWideMiniApp rootView;

  private ItemLayoutWideMiniAppBinding(@NonNull LayoutWideMiniApp rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutWideMiniApp getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutWideMiniAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutWideMiniAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used to build the root's layout params without attaching it; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_layout_wide_mini_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutWideMiniAppBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with the message "rootView", since @NonNull is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LayoutWideMiniApp.
    return new ItemLayoutWideMiniAppBinding((LayoutWideMiniApp) rootView);
  }
}
