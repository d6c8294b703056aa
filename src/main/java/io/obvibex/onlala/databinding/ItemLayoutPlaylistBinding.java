/*
 * Wraps the item_layout_playlist layout, whose root is itself a LayoutPlaylist, so the binding
 * exposes no child views and only returns that root. Both inflate overloads build the view tree
 * and pass it to bind, which checks and casts the root.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.playlist.LayoutPlaylist;

public final class ItemLayoutPlaylistBinding implements ViewBinding {
  @NonNull
  private final LayoutPlaylist rootView;

  private ItemLayoutPlaylistBinding(@NonNull LayoutPlaylist rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutPlaylist getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the flag below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPlaylistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLayoutPlaylistBinding((LayoutPlaylist) rootView);
  }
}
