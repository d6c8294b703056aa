/*
 * Binds the item_reward_mark layout: a MaterialButton, an image, three TextViews and a divider
 * View under a ConstraintLayout root. inflate delegates to bind. bind resolves each child by id in
 * a fixed order and constructs the binding, or throws on the first id with no matching view.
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

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

public final class ItemRewardMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so assigning its result here casts it. A view with this id that
   * is not a MaterialButton throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton btnMorePoint;

  @NonNull
  public final ImageView ivRewardMark;

  @NonNull
  public final TextView tvEarnMore;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvYourPoint;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewDivider;

  private ItemRewardMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMorePoint, @NonNull ImageView ivRewardMark,
      @NonNull TextView tvEarnMore, @NonNull TextView tvPoints, @NonNull TextView tvYourPoint,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnMorePoint = btnMorePoint;
    this.ivRewardMark = ivRewardMark;
    this.tvEarnMore = tvEarnMore;
    this.tvPoints = tvPoints;
    this.tvYourPoint = tvYourPoint;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. addView below attaches the root exactly once,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reward_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardMarkBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message below.
    int id;
    // The first null lookup breaks out with id set to that view's id. Later views are not looked
    // up at all.
    missingId: {
      id = R.id.btnMorePoint;
      MaterialButton btnMorePoint = ViewBindings.findChildViewById(rootView, id);
      if (btnMorePoint == null) {
        break missingId;
      }

      id = R.id.ivRewardMark;
      ImageView ivRewardMark = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardMark == null) {
        break missingId;
      }

      id = R.id.tvEarnMore;
      TextView tvEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMore == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvYourPoint;
      TextView tvYourPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPoint == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Both the root cast and each child assignment can throw ClassCastException if the layout's
      // types differ from these fields.
      return new ItemRewardMarkBinding((ConstraintLayout) rootView, btnMorePoint, ivRewardMark,
          tvEarnMore, tvPoints, tvYourPoint, viewDivider);
    }
    // Converts the failed id into its resource name so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
