/*
 * Binds item_provider_info, a ConstraintLayout header with an avatar and overlay image, a banner
 * image, name, sub-name and description texts, follow and share buttons, and a barrier. The two
 * inflate overloads inflate the layout and defer to bind. bind finds all nine children by id, one
 * after another, and returns a binding only when every lookup succeeds. A missing child stops the
 * sequence at once: its id is turned into a resource name and thrown in a NullPointerException, so
 * later children are not checked.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemProviderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet bind requires it just like the visible children.
   */
  @NonNull
  public final Barrier barrierTopDescription;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnShareStudioProfile;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivAvatarOverlay;

  @NonNull
  public final ImageView ivVotingBanner;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  private ItemProviderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopDescription, @NonNull MaterialButton btnFollow,
      @NonNull MaterialButton btnShareStudioProfile, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivAvatarOverlay, @NonNull ImageView ivVotingBanner,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.barrierTopDescription = barrierTopDescription;
    this.btnFollow = btnFollow;
    this.btnShareStudioProfile = btnShareStudioProfile;
    this.ivAvatar = ivAvatar;
    this.ivAvatarOverlay = ivAvatarOverlay;
    this.ivVotingBanner = ivVotingBanner;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root is returned detached and
    // without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false, so layout params fit the container while bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.item_provider_info, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one makes this addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // set to that view's id. For example, if btnFollow and tvName are both missing, id is
    // btnFollow's and tvName is never looked up.
    missingId: {
      id = R.id.barrierTopDescription;
      Barrier barrierTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopDescription == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnShareStudioProfile;
      MaterialButton btnShareStudioProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareStudioProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarOverlay;
      ShapeableImageView ivAvatarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOverlay == null) {
        break missingId;
      }

      id = R.id.ivVotingBanner;
      ImageView ivVotingBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVotingBanner == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all nine lookups; a root of another type
      // throws ClassCastException here.
      return new ItemProviderInfoBinding((ConstraintLayout) rootView, barrierTopDescription,
          btnFollow, btnShareStudioProfile, ivAvatar, ivAvatarOverlay, ivVotingBanner,
          tvDescription, tvName, tvSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
