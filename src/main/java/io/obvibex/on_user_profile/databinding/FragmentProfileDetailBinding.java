package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.core.databinding.LayoutTopBarViewBinding;
import io.obvibex.on_user_profile.R;

/**
 * Binding for fragment_profile_detail: the avatar, the name header, the four included field rows
 * and the top bar, and the sign-out button.
 */
public final class FragmentProfileDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnSignOut;

  /**
   * The included layout, bound through its own binding.
   */
  public final ItemUserProfileFieldBinding fieldBirthDate;

  /**
   * The included layout, bound through its own binding.
   */
  public final ItemUserProfileFieldBinding fieldEmail;

  /**
   * The included layout, bound through its own binding.
   */
  public final ItemUserProfileFieldBinding fieldGender;

  /**
   * The included layout, bound through its own binding.
   */
  public final ItemUserProfileFieldBinding fieldName;

  public final ImageView ivEditAvatar;

  public final ImageView ivProfile;

  public final ProgressBar progressBar;

  /**
   * The included layout, bound through its own binding.
   */
  public final LayoutTopBarViewBinding topBarLayout;

  public final TextView tvUserName;

  private FragmentProfileDetailBinding(ConstraintLayout rootView, MaterialButton btnSignOut,
      ItemUserProfileFieldBinding fieldBirthDate, ItemUserProfileFieldBinding fieldEmail,
      ItemUserProfileFieldBinding fieldGender, ItemUserProfileFieldBinding fieldName,
      ImageView ivEditAvatar, ImageView ivProfile, ProgressBar progressBar,
      LayoutTopBarViewBinding topBarLayout, TextView tvUserName) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.fieldBirthDate = fieldBirthDate;
    this.fieldEmail = fieldEmail;
    this.fieldGender = fieldGender;
    this.fieldName = fieldName;
    this.ivEditAvatar = ivEditAvatar;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
    this.topBarLayout = topBarLayout;
    this.tvUserName = tvUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the inflated view itself is returned and bound; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileDetailBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.fieldBirthDate;
      View fieldBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldBirthDate == null) {
        break missingId;
      }
      ItemUserProfileFieldBinding binding_fieldBirthDate = ItemUserProfileFieldBinding.bind(fieldBirthDate);

      id = R.id.fieldEmail;
      View fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }
      ItemUserProfileFieldBinding binding_fieldEmail = ItemUserProfileFieldBinding.bind(fieldEmail);

      id = R.id.fieldGender;
      View fieldGender = ViewBindings.findChildViewById(rootView, id);
      if (fieldGender == null) {
        break missingId;
      }
      ItemUserProfileFieldBinding binding_fieldGender = ItemUserProfileFieldBinding.bind(fieldGender);

      id = R.id.fieldName;
      View fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }
      ItemUserProfileFieldBinding binding_fieldName = ItemUserProfileFieldBinding.bind(fieldName);

      id = R.id.ivEditAvatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      LayoutTopBarViewBinding binding_topBarLayout = LayoutTopBarViewBinding.bind(topBarLayout);

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentProfileDetailBinding((ConstraintLayout) rootView, btnSignOut,
          binding_fieldBirthDate, binding_fieldEmail, binding_fieldGender, binding_fieldName,
          ivEditAvatar, ivProfile, progressBar, binding_topBarLayout, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
