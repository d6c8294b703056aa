/*
 * Binds the item_iap_product_golden layout. inflate builds the tree from
 * R.layout.item_iap_product_golden, and bind finds the tvName and tvPrice texts inside the root
 * CardView. Both are required; a missing one stops bind with a NullPointerException naming its ID.
 * On success, getRoot returns the CardView to place in a container.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemIapProductGoldenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemIapProductGoldenBinding(@NonNull CardView rootView, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIapProductGoldenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the card is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIapProductGoldenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so bind receives the card root, not the parent. Passing
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_iap_product_golden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIapProductGoldenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // tvName is checked before tvPrice, so a layout missing both reports tvName.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a CardView.
      return new ItemIapProductGoldenBinding((CardView) rootView, tvName, tvPrice);
    }
    // Builds the package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
