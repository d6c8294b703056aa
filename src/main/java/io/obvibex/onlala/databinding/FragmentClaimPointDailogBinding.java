/*
 * Binds the claim-point dialog layout's FrameLayout root and four descendants (two ImageViews and
 * two TextViews) into one object with final public fields. Both inflate methods feed their
 * inflated root to bind. bind looks up each child by id, throws NullPointerException naming the
 * first absent one, and otherwise builds the binding.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentClaimPointDailogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, not Button, so it is bound and handled like any ImageView.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvPointAmount;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentClaimPointDailogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvCongratulation,
      @NonNull TextView tvPointAmount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvCongratulation = tvCongratulation;
    this.tvPointAmount = tvPointAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimPointDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimPointDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind must receive;
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.fragment_claim_point_dailog, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimPointDailogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the first view that was not
    // found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCongratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tvPointAmount;
      TextView tvPointAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointAmount == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentClaimPointDailogBinding((FrameLayout) rootView, btnClose, ivIcon,
          tvCongratulation, tvPointAmount);
    }
    // Example: if only tvPointAmount is missing, id is R.id.tvPointAmount and the message ends in
    // id/tvPointAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
