/*
 * Wraps the item_layout_exploration layout, whose root is a LayoutExploration and which has no
 * child fields. Both inflate methods send the new root to bind, which null-checks it, casts it and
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
import io.obvibex.onlala.presentation.rewards.layout.exploration.LayoutExploration;

public final class ItemLayoutExplorationBinding implements ViewBinding {
  @NonNull
  private final LayoutExploration rootView;

  private ItemLayoutExplorationBinding(@NonNull LayoutExploration rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutExploration getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutExplorationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutExplorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only affects the root's layout parameters; the inflater does not attach it.
    View root = inflater.inflate(R.layout.item_layout_exploration, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutExplorationBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with the message "rootView", since the NonNull
    // annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LayoutExploration throws a ClassCastException.
    return new ItemLayoutExplorationBinding((LayoutExploration) rootView);
  }
}
