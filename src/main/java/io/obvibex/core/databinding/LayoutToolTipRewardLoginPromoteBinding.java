/*
 * Binds the views of the tool-tip layout to typed fields, so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout unattached, add it to the parent if asked,
 * then pass the root to bind. bind looks up each required child by id and builds the instance. The
 * root must be a ConstraintLayout, since bind casts it. A failed lookup raises an error naming
 * that view's resource instead of returning a partly filled binding.
 */
package io.obvibex.core.databinding;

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

import io.obvibex.core.R;

public final class LayoutToolTipRewardLoginPromoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView shapeBottomLeft;

  @NonNull
  public final ImageView shapeTopRight;

  @NonNull
  public final TextView tvMessage;

  private LayoutToolTipRewardLoginPromoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endIcon, @NonNull ImageView shapeBottomLeft,
      @NonNull ImageView shapeTopRight, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.shapeBottomLeft = shapeBottomLeft;
    this.shapeTopRight = shapeTopRight;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolTipRewardLoginPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ params on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolTipRewardLoginPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind expects; passing true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.layout_tool_tip_reward_login_promote, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolTipRewardLoginPromoteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and id holds the one being tried. If endIcon and shapeBottomLeft
    // are found but shapeTopRight is not, the error names shapeTopRight.
    missingId: {
      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.shapeBottomLeft;
      ImageView shapeBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (shapeBottomLeft == null) {
        break missingId;
      }

      id = R.id.shapeTopRight;
      ImageView shapeTopRight = ViewBindings.findChildViewById(rootView, id);
      if (shapeTopRight == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutToolTipRewardLoginPromoteBinding((ConstraintLayout) rootView, endIcon,
          shapeBottomLeft, shapeTopRight, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
