/*
 * Gives typed access to the views of the item_referral_invite_friends layout: a copy button, an
 * invite button, a code row and two text views. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each child by id and returns a binding only when all five are
 * present. It can also be called on a view inflated elsewhere.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemReferralInviteFriendsBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayoutCompat, so the layout root must be that
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final Button btnInviteFriends;

  @NonNull
  public final LinearLayout llReferralCode;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRefferalCode;

  private ItemReferralInviteFriendsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnCopy, @NonNull Button btnInviteFriends,
      @NonNull LinearLayout llReferralCode, @NonNull TextView tvLabel,
      @NonNull TextView tvRefferalCode) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnInviteFriends = btnInviteFriends;
    this.llReferralCode = llReferralCode;
    this.tvLabel = tvLabel;
    this.tvRefferalCode = tvRefferalCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it. Attaching
    // is left to addView below, so it happens once and only when requested.
    View root = inflater.inflate(R.layout.item_referral_invite_friends, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralInviteFriendsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message below.
    int id;
    // The lookups run in order, and the first missing view breaks out before the constructor runs.
    // For example, if btnInviteFriends is absent, id still holds R.id.btnInviteFriends at the
    // throw.
    missingId: {
      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      Button btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.llReferralCode;
      LinearLayout llReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (llReferralCode == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvRefferalCode;
      TextView tvRefferalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefferalCode == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException even when
      // every child was found.
      return new ItemReferralInviteFriendsBinding((LinearLayoutCompat) rootView, btnCopy,
          btnInviteFriends, llReferralCode, tvLabel, tvRefferalCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
