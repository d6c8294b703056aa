/*
 * Wraps the item_iap_product_place_holder layout, whose root is a lone ImageView with no child
 * views to resolve. bind therefore only checks the root for null and casts it, and both inflate
 * methods end there.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemIapProductPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemIapProductPlaceHolderBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIapProductPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIapProductPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout parameters; addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_iap_product_place_holder, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIapProductPlaceHolderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check gives a
    // NullPointerException with the message "rootView" instead of a failure later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView throws a ClassCastException.
    return new ItemIapProductPlaceHolderBinding((ImageView) rootView);
  }
}
