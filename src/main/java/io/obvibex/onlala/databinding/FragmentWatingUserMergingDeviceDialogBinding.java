/*
 * Wraps fragment_wating_user_merging_device_dialog, whose binding holds only the root FrameLayout
 * and no child views.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of fragment_wating_user_merging_device_dialog.
 */
public final class FragmentWatingUserMergingDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentWatingUserMergingDeviceDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatingUserMergingDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatingUserMergingDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens at addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wating_user_merging_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatingUserMergingDeviceDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is caught before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the layout's root is a FrameLayout.
    return new FragmentWatingUserMergingDeviceDialogBinding((FrameLayout) rootView);
  }
}
