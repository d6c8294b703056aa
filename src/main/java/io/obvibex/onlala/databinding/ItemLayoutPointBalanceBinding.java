/*
 * Gives typed access to the four named children of item_layout_point_balance, which has a
 * LinearLayout root. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * child it could not find. ItemLayoutUserLoyaltyBinding reuses bind on a nested copy of this
 * layout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemLayoutPointBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPointBalance;

  private ItemLayoutPointBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutPoint, @NonNull TextView tvMyPoint,
      @NonNull TextView tvPointBalance) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutPoint = layoutPoint;
    this.tvMyPoint = tvMyPoint;
    this.tvPointBalance = tvPointBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPointBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPointBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_point_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPointBalanceBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      // If ivIcon and tvMyPoint are both absent, id still holds R.id.ivIcon at the break, so only
      // ivIcon is reported and the later lookups never run.
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.tvMyPoint;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tvPointBalance;
      TextView tvPointBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBalance == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemLayoutPointBalanceBinding((LinearLayout) rootView, ivIcon, layoutPoint,
          tvMyPoint, tvPointBalance);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
