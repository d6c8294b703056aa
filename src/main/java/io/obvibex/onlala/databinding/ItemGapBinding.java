/*
 * Wraps the root of the item_gap layout, which exposes no child views by ID. bind accepts any
 * non-null View, and getRoot returns it as a plain View.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemGapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemGapBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives layout params, so the returned view is the gap root itself. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGapBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null from Java is caught here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGapBinding(rootView);
  }
}
