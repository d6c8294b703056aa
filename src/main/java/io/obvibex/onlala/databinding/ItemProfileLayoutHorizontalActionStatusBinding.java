/*
 * Binds item_profile_layout_horizontal_action_status, whose whole layout is a single RecyclerView.
 * rcActionStatus is that RecyclerView, so the binding holds the same view twice, as root and as
 * field, and bind needs no id lookup.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemProfileLayoutHorizontalActionStatusBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same reference as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RecyclerView rcActionStatus;

  private ItemProfileLayoutHorizontalActionStatusBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcActionStatus) {
    this.rootView = rootView;
    this.rcActionStatus = rcActionStatus;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLayoutHorizontalActionStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLayoutHorizontalActionStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_layout_horizontal_action_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLayoutHorizontalActionStatusBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because this bind has no lookup that would fail first;
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView rcActionStatus = (RecyclerView) rootView;

    return new ItemProfileLayoutHorizontalActionStatusBinding((RecyclerView) rootView,
        rcActionStatus);
  }
}
