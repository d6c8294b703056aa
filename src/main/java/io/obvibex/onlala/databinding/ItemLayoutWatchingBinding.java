/*
 * Binds item_layout_watching, whose root is a LayoutWatching, so the binding keeps only that root
 * and exposes no child views. inflate creates the tree and passes it to bind for checking.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.watching.LayoutWatching;

public final class ItemLayoutWatchingBinding implements ViewBinding {
  @NonNull
  private final LayoutWatching rootView;

  private ItemLayoutWatchingBinding(@NonNull LayoutWatching rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutWatching getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutWatchingBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop null at runtime, so this check throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LayoutWatching throws ClassCastException.
    return new ItemLayoutWatchingBinding((LayoutWatching) rootView);
  }
}
