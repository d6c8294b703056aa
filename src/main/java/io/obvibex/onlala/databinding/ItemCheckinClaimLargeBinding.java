/*
 * Binds item_checkin_claim_large, a check-in day label above a point box that comes from an
 * included layout. bind finds the included root by id and hands it to
 * ItemDailyCheckinLargeBinding.bind, storing that binding as a field instead of a raw view.
 * Callers reach the box's own views through layoutPointAmount.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Binds item_checkin_claim_large: the day label and the point box (an included
 * item_daily_checkin_large layout, exposed as its own binding).
 */
public final class ItemCheckinClaimLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built by ItemDailyCheckinLargeBinding.bind from the view
   * with id layoutPointAmount.
   */
  @NonNull
  public final ItemDailyCheckinLargeBinding layoutPointAmount;

  @NonNull
  public final TextView tvContinuousDay;

  private ItemCheckinClaimLargeBinding(@NonNull ConstraintLayout rootView, @NonNull ItemDailyCheckinLargeBinding layoutPointAmount, @NonNull TextView tvContinuousDay) {
    this.rootView = rootView;
    this.layoutPointAmount = layoutPointAmount;
    this.tvContinuousDay = tvContinuousDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinClaimLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinClaimLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkin_claim_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinClaimLargeBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutPointAmount;
      // Looked up as a plain View because only its root is needed here; its children are bound by
      // the nested bind below.
      View layoutPointAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointAmount == null) {
        break missingId;
      }
      // Runs before tvContinuousDay is checked, so any exception thrown by the nested bind passes
      // straight out and the missingId path is skipped.
      ItemDailyCheckinLargeBinding binding_layoutPointAmount = ItemDailyCheckinLargeBinding.bind(layoutPointAmount);

      id = R.id.tvContinuousDay;
      TextView tvContinuousDay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousDay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCheckinClaimLargeBinding((ConstraintLayout) rootView, binding_layoutPointAmount, tvContinuousDay);
    }
    // Example: the included box is present and tvContinuousDay is not, so the message names
    // R.id.tvContinuousDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
