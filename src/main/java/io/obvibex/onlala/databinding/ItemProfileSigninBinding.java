/*
 * Binds item_profile_signin, a LinearLayout root holding a login button, a show-more button, a
 * profile image, a title, a barrier, a container and an included tooltip. bind, reached directly
 * or through inflate, finds the views by id in declaration order. For the tooltip it finds the
 * included root and passes it to LayoutToolTipRewardLoginPromoteBinding.bind before tvTitle is
 * checked. The first absent id stops the search and is reported in a NullPointerException, so
 * every field is non-null on a built instance.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.core.databinding.LayoutToolTipRewardLoginPromoteBinding;
import io.obvibex.onlala.R;

/**
 * View binding for item_profile_signin. toolTip is not a view but the nested binding of an
 * included layout from the io.obvibex.core package.
 */
public final class ItemProfileSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet bind still requires it to be present under the root
   * like any other child.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnShowMore;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivProfile;

  /**
   * Bound from the view found under R.id.toolTip; use its own getRoot() to reach that view.
   */
  @NonNull
  public final LayoutToolTipRewardLoginPromoteBinding toolTip;

  @NonNull
  public final TextView tvTitle;

  private ItemProfileSigninBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull Button btnLogin, @NonNull ImageButton btnShowMore,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivProfile,
      @NonNull LayoutToolTipRewardLoginPromoteBinding toolTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnLogin = btnLogin;
    this.btnShowMore = btnShowMore;
    this.clContainer = clContainer;
    this.ivProfile = ivProfile;
    this.toolTip = toolTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the optional addView below does the attaching, so
    // bind always receives root.
    View root = inflater.inflate(R.layout.item_profile_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSigninBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      ImageButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ShapeableImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.toolTip;
      // Looked up as a plain View because only the nested binding knows the types inside the
      // included layout.
      View toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }
      // Should this nested bind throw, that exception propagates from here: tvTitle is never
      // looked up and this method's own missing-id message is not built.
      LayoutToolTipRewardLoginPromoteBinding binding_toolTip = LayoutToolTipRewardLoginPromoteBinding.bind(toolTip);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed.
      return new ItemProfileSigninBinding((LinearLayout) rootView, barrierEnd, btnLogin, btnShowMore,
          clContainer, ivProfile, binding_toolTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
