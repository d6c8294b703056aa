/*
 * Wraps the item_layout_apply_referral_code layout, whose root is a LayoutApplyReferralCode with
 * no children bound here. Both inflate methods pass the inflated root to bind, which null-checks
 * it and casts it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCode;

public final class ItemLayoutApplyReferralCodeBinding implements ViewBinding {
  @NonNull
  private final LayoutApplyReferralCode rootView;

  private ItemLayoutApplyReferralCodeBinding(@NonNull LayoutApplyReferralCode rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LayoutApplyReferralCode getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutApplyReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutApplyReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets the root's layout parameters; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.item_layout_apply_referral_code, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutApplyReferralCodeBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView", since the NonNull annotation alone does not stop a
    // null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws a ClassCastException.
    return new ItemLayoutApplyReferralCodeBinding((LayoutApplyReferralCode) rootView);
  }
}
