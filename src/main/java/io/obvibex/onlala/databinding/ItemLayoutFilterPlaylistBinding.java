/*
 * Wraps the item_layout_filter_playlist layout, whose root is a TabBarScrollable with no child
 * views resolved. Every inflate path ends in bind, which checks the root for null and casts it
 * before the private constructor stores it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.TabBarScrollable;

public final class ItemLayoutFilterPlaylistBinding implements ViewBinding {
  @NonNull
  private final TabBarScrollable rootView;

  private ItemLayoutFilterPlaylistBinding(@NonNull TabBarScrollable rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabBarScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFilterPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach the returned root itself, because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFilterPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent set layout parameters while the branch below
    // controls attaching.
    View root = inflater.inflate(R.layout.item_layout_filter_playlist, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFilterPlaylistBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the root is not a TabBarScrollable.
    return new ItemLayoutFilterPlaylistBinding((TabBarScrollable) rootView);
  }
}
