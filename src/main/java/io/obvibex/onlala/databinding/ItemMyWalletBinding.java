/*
 * Wraps the item_my_wallet layout, which has a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, and bind resolves nine children by id: one RecyclerView, two
 * ShimmerFrameLayouts and six TextViews. The private constructor receives them only after every
 * lookup has succeeded. The first id with no matching view ends the search and is reported in a
 * NullPointerException. A caller therefore gets either a fully populated binding or an exception.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.obvibex.onlala.R;

public final class ItemMyWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvIapProducts;

  @NonNull
  public final ShimmerFrameLayout shimmerCoin;

  @NonNull
  public final ShimmerFrameLayout shimmerPoint;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGeneralCoin;

  @NonNull
  public final TextView tvGeneralPoint;

  @NonNull
  public final TextView tvMorePackage;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvViewHistory;

  /**
   * Takes the nine children in the same order bind finds them. Only bind calls this constructor,
   * so every argument has already been checked for null.
   */
  private ItemMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvIapProducts, @NonNull ShimmerFrameLayout shimmerCoin,
      @NonNull ShimmerFrameLayout shimmerPoint, @NonNull TextView tvCoin,
      @NonNull TextView tvGeneralCoin, @NonNull TextView tvGeneralPoint,
      @NonNull TextView tvMorePackage, @NonNull TextView tvPoint, @NonNull TextView tvViewHistory) {
    this.rootView = rootView;
    this.rcvIapProducts = rcvIapProducts;
    this.shimmerCoin = shimmerCoin;
    this.shimmerPoint = shimmerPoint;
    this.tvCoin = tvCoin;
    this.tvGeneralCoin = tvGeneralCoin;
    this.tvGeneralPoint = tvGeneralPoint;
    this.tvMorePackage = tvMorePackage;
    this.tvPoint = tvPoint;
    this.tvViewHistory = tvViewHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree that is neither given layout params from a parent nor
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate runs with attachToRoot false so that it returns this layout's root and not parent.
    // Adding the view afterwards gives the same attachment, and bind still searches the right
    // tree.
    View root = inflater.inflate(R.layout.item_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWalletBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks go through the fields in order and update id before each lookup. When several
      // views are absent, only the first one, here possibly rcvIapProducts, is reported.
      id = R.id.rcvIapProducts;
      RecyclerView rcvIapProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvIapProducts == null) {
        break missingId;
      }

      id = R.id.shimmerCoin;
      ShimmerFrameLayout shimmerCoin = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCoin == null) {
        break missingId;
      }

      id = R.id.shimmerPoint;
      ShimmerFrameLayout shimmerPoint = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPoint == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvGeneralCoin;
      TextView tvGeneralCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralCoin == null) {
        break missingId;
      }

      id = R.id.tvGeneralPoint;
      TextView tvGeneralPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralPoint == null) {
        break missingId;
      }

      id = R.id.tvMorePackage;
      TextView tvMorePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePackage == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvViewHistory;
      TextView tvViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHistory == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails with
      // ClassCastException after all nine children have been found.
      return new ItemMyWalletBinding((ConstraintLayout) rootView, rcvIapProducts, shimmerCoin,
          shimmerPoint, tvCoin, tvGeneralCoin, tvGeneralPoint, tvMorePackage, tvPoint,
          tvViewHistory);
    }
    // For example, if only tvCoin is missing, id still holds R.id.tvCoin when the block breaks,
    // and the message becomes "Missing required view with ID: " followed by that id's name in
    // package:id/tvCoin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
