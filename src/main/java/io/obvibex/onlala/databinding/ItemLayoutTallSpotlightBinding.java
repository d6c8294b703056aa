/*
 * Binds item_layout_tall_spotlight, whose root is a LayoutTallSpotlight, so the binding holds just
 * that root and no children. inflate builds the tree and leaves the checks to bind.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.LayoutTallSpotlight;

public final class ItemLayoutTallSpotlightBinding implements ViewBinding {
  @NonNull
  private final LayoutTallSpotlight rootView;

  private ItemLayoutTallSpotlightBinding(@NonNull LayoutTallSpotlight rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutTallSpotlight getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutTallSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutTallSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_tall_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutTallSpotlightBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null root fail at once with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LayoutTallSpotlight.
    return new ItemLayoutTallSpotlightBinding((LayoutTallSpotlight) rootView);
  }
}
