/*
 * Wraps the item_mission_rewards layout. inflate builds the tree and calls bind, which finds the
 * action button, logo, mission name and point amount by id under a ConstraintLayout root. The
 * button view is wrapped in its own ItemActionButtonMissionBinding before the private constructor
 * stores everything. If any child is absent, bind throws a NullPointerException that names that
 * child.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemMissionRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the child with id btnAction, not the raw View, so callers
   * reach that child layout through this object.
   */
  @NonNull
  public final ItemActionButtonMissionBinding btnAction;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMissionName;

  @NonNull
  public final TextView tvPointAmount;

  private ItemMissionRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemActionButtonMissionBinding btnAction, @NonNull ImageView ivLogo,
      @NonNull TextView tvMissionName, @NonNull TextView tvPointAmount) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivLogo = ivLogo;
    this.tvMissionName = tvMissionName;
    this.tvPointAmount = tvPointAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the value passed to bind equal to the
    // layout root. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_mission_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionRewardsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so the exception reports
      // the first missing view.
      id = R.id.btnAction;
      View btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives an existing
      // view.
      ItemActionButtonMissionBinding binding_btnAction = ItemActionButtonMissionBinding.bind(btnAction);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMissionName;
      TextView tvMissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionName == null) {
        break missingId;
      }

      id = R.id.tvPointAmount;
      TextView tvPointAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointAmount == null) {
        break missingId;
      }

      return new ItemMissionRewardsBinding((ConstraintLayout) rootView, binding_btnAction, ivLogo,
          tvMissionName, tvPointAmount);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
