/*
 * Wraps the item_layout_highlight_wide layout, whose root is a LayoutHighlightWideView with no
 * child views bound. Inflation always finishes in bind, which checks the root for null, casts it
 * and stores it through the private constructor.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.LayoutHighlightWideView;

public final class ItemLayoutHighlightWideBinding implements ViewBinding {
  @NonNull
  private final LayoutHighlightWideView rootView;

  private ItemLayoutHighlightWideBinding(@NonNull LayoutHighlightWideView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutHighlightWideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutHighlightWideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutHighlightWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only sets layout parameters; the branch below does the single
    // attach.
    View root = inflater.inflate(R.layout.item_layout_highlight_wide, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutHighlightWideBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView", as the NonNull
    // annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LayoutHighlightWideView throws a ClassCastException.
    return new ItemLayoutHighlightWideBinding((LayoutHighlightWideView) rootView);
  }
}
