/*
 * Binds item_layout_user_loyalty, a ConstraintLayout root holding two nested layouts: a point
 * balance block and a tutorial block. Instead of raw views, it exposes each block as its own
 * binding, built by calling that binding's bind on the found child. The nested views are then
 * reached through fields such as layoutMyPoint.tvPointBalance.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemLayoutUserLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLayoutPointBalanceBinding layoutMyPoint;

  @NonNull
  public final ItemLayoutTutorialBinding layoutTutorial;

  private ItemLayoutUserLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLayoutPointBalanceBinding layoutMyPoint,
      @NonNull ItemLayoutTutorialBinding layoutTutorial) {
    this.rootView = rootView;
    this.layoutMyPoint = layoutMyPoint;
    this.layoutTutorial = layoutTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutUserLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutUserLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.item_layout_user_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutUserLoyaltyBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.layoutMyPoint;
      // The child is fetched as a plain View because its type is checked only by the nested bind,
      // which casts it to LinearLayout.
      View layoutMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPoint == null) {
        break missingId;
      }
      // The nested bind runs before layoutTutorial is looked up. So a child missing inside the
      // point balance block throws from ItemLayoutPointBalanceBinding with its own id, even if
      // layoutTutorial is also absent.
      ItemLayoutPointBalanceBinding binding_layoutMyPoint = ItemLayoutPointBalanceBinding.bind(layoutMyPoint);

      id = R.id.layoutTutorial;
      View layoutTutorial = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorial == null) {
        break missingId;
      }
      ItemLayoutTutorialBinding binding_layoutTutorial = ItemLayoutTutorialBinding.bind(layoutTutorial);

      return new ItemLayoutUserLoyaltyBinding((ConstraintLayout) rootView, binding_layoutMyPoint,
          binding_layoutTutorial);
    }
    // Reached only when one of the two direct children is absent; views missing inside them are
    // reported by the nested bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
