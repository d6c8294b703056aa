/*
 * Wraps the item_layout layout, whose root is a LayoutGeneralView with no child views resolved.
 * Each inflate path ends in bind, which checks and casts the root and passes it to the private
 * constructor.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.LayoutGeneralView;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LayoutGeneralView rootView;

  private ItemLayoutBinding(@NonNull LayoutGeneralView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutGeneralView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout parameters before the
    // optional addView below.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message "rootView" for a null root, since the
    // annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root other than a LayoutGeneralView throws a ClassCastException.
    return new ItemLayoutBinding((LayoutGeneralView) rootView);
  }
}
