/*
 * Inflates view_indicator_loop into a given parent and binds its single ImageView, indicator. The
 * parent becomes the root, so getRoot returns the container that was passed to inflate.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of view_indicator_loop. The layout is a merge, so the root is the parent passed to inflate.
 */
public final class ViewIndicatorLoopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView indicator;

  private ViewIndicatorLoopBinding(@NonNull View rootView, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorLoopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with NullPointerException("parent") before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the merged ImageView straight into parent, where bind then finds it.
    inflater.inflate(R.layout.view_indicator_loop, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIndicatorLoopBinding bind(@NonNull View rootView) {
    int id;
    // Single lookup: the binding is returned when indicator is found; otherwise the block breaks
    // with its id for the message.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View type works as root.
      return new ViewIndicatorLoopBinding(rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
