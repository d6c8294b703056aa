/*
 * Gives a typed handle to a layout whose only exposed view is its FrameLayout root. Its bind does
 * no id lookups, so it cannot fail on a missing child.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Binds activity_update_saymee_phone. Only the root is exposed; the nav host fragment inside it
 * is found through the fragment manager.
 */
public final class ActivityUpdateSaymeePhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityUpdateSaymeePhoneBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateSaymeePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateSaymeePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_update_saymee_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateSaymeePhoneBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is an explicit null test on the root, reported
    // as NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a FrameLayout; another root type throws ClassCastException.
    return new ActivityUpdateSaymeePhoneBinding((FrameLayout) rootView);
  }
}
