/*
 * Binds item_not_implement_yet, whose root view is itself a TextView, so there are no child
 * lookups. inflate passes the inflated view to bind, which only checks it for null and casts it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemNotImplementYetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNotImplementYetBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotImplementYetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotImplementYetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_not_implement_yet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotImplementYetBinding bind(@NonNull View rootView) {
    // This check is needed because the @NonNull annotation does not block a null at run time. A
    // root that is not a TextView passes this check and then fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNotImplementYetBinding((TextView) rootView);
  }
}
