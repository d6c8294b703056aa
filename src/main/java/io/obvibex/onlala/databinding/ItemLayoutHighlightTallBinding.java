/*
 * Wraps the item_layout_highlight_tall layout, whose root is a LayoutHighlightTallView and which
 * has no child fields. Both inflate methods pass the inflated root to bind, which null-checks it
 * and casts it before the private constructor stores it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallView;

public final class ItemLayoutHighlightTallBinding implements ViewBinding {
  @NonNull
  private final LayoutHighlightTallView rootView;

  private ItemLayoutHighlightTallBinding(@NonNull LayoutHighlightTallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutHighlightTallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutHighlightTallBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutHighlightTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only shapes layout parameters, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.item_layout_highlight_tall, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutHighlightTallBinding bind(@NonNull View rootView) {
    // Makes a null root fail with the message "rootView", since the annotation is not enforced at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root type other than LayoutHighlightTallView throws a ClassCastException.
    return new ItemLayoutHighlightTallBinding((LayoutHighlightTallView) rootView);
  }
}
