/*
 * Binds item_layout_promote_coin_block, whose root view is a LayoutPromoteCoinBlock, so the
 * binding carries only that root. inflate creates the tree and leaves the checks to bind.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.promote_coin_block.LayoutPromoteCoinBlock;

public final class ItemLayoutPromoteCoinBlockBinding implements ViewBinding {
  @NonNull
  private final LayoutPromoteCoinBlock rootView;

  private ItemLayoutPromoteCoinBlockBinding(@NonNull LayoutPromoteCoinBlock rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutPromoteCoinBlock getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPromoteCoinBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPromoteCoinBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params without attaching; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_layout_promote_coin_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPromoteCoinBlockBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is only an annotation; a null root fails here
    // with the message "rootView" instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LayoutPromoteCoinBlock throws ClassCastException here.
    return new ItemLayoutPromoteCoinBlockBinding((LayoutPromoteCoinBlock) rootView);
  }
}
