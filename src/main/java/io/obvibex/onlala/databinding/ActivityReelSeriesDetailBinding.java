/*
 * Binds a layout whose root is itself a FragmentContainerView and has no other required child.
 * bind does no lookups: it casts the root and stores it both as the root and as fContent, so
 * getRoot() and fContent are the same object.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ActivityReelSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fContent;

  private ActivityReelSeriesDetailBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fContent) {
    this.rootView = rootView;
    this.fContent = fContent;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReelSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_reel_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelSeriesDetailBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts unchanged and the binding would hold null
    // fields, so the null is rejected up front with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is fContent; a root of any other type throws ClassCastException.
    FragmentContainerView fContent = (FragmentContainerView) rootView;

    return new ActivityReelSeriesDetailBinding((FragmentContainerView) rootView, fContent);
  }
}
