/*
 * Binds the main sign-in layout: a blur panel, Facebook and Google buttons, background and logo
 * images, a content column, and a nested tooltip binding from the core module. bind resolves each
 * required child in turn, then wraps the tooltip child in its own binding by calling that
 * binding's bind, so the result holds one binding inside another. The same ConstraintLayout object
 * is exposed both through getRoot and through the public rootView field.
 */
package io.obvibex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eightbitlab.com.blurview.BlurView;

import io.obvibex.auth.R;
import io.obvibex.core.databinding.LayoutToolTipRewardLoginPromoteBinding;

public final class FragmentMainSignInBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, since both come from casting the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the included tooltip view rather than a raw View. The tooltip's own
   * children are reached through this binding's fields.
   */
  @NonNull
  public final LayoutToolTipRewardLoginPromoteBinding toolTip;

  private FragmentMainSignInBinding(@NonNull ConstraintLayout root, @NonNull BlurView blurView,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnGoogle,
      @NonNull ImageView ivBackground, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout rootView, @NonNull LayoutToolTipRewardLoginPromoteBinding toolTip) {
    this.root = root;
    this.blurView = blurView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.rootView = rootView;
    this.toolTip = toolTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater can use it for the root's layout params. A null parent
    // combined with attachToParent set to true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // rootView_ is the root itself, taken by a cast rather than a lookup. findChildViewById
      // searches only below the root, so it would never return the root.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toolTip;
      // The tooltip is looked up as a plain View first, so if it is absent, this method's own
      // missing-view message reports it before the nested bind runs.
      View toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }
      // The nested bind receives the found tooltip view as its root and returns the binding stored
      // in toolTip.
      LayoutToolTipRewardLoginPromoteBinding binding_toolTip = LayoutToolTipRewardLoginPromoteBinding.bind(toolTip);

      // The first and eighth arguments are the same object, so root and rootView end up identical.
      return new FragmentMainSignInBinding((ConstraintLayout) rootView, blurView, btnFacebook,
          btnGoogle, ivBackground, ivLogo, llContent, rootView_, binding_toolTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
