/*
 * Binds the item_refferal_section_user_profile layout: an arrow image, a logo image and a
 * background view under a ConstraintLayout root. inflate creates the layout and delegates to bind.
 * bind looks up the three children in a fixed order and builds the binding, or throws naming the
 * first one it cannot find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemRefferalSectionUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final View viewBackground;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemRefferalSectionUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull AppCompatImageView ivLogo,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivLogo = ivLogo;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefferalSectionUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefferalSectionUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params sized for that parent without
    // adding it. addView below then attaches it once if requested.
    View root = inflater.inflate(R.layout.item_refferal_section_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefferalSectionUserProfileBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message below.
    int id;
    // A null result at any step jumps past the return to the throw, with id left at the view that
    // was missing.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // Declared as plain View, so any view type carrying this id satisfies the lookup.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRefferalSectionUserProfileBinding((ConstraintLayout) rootView, ivArrowRight,
          ivLogo, viewBackground);
    }
    // Reached only through a break. The missing id becomes a readable resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
