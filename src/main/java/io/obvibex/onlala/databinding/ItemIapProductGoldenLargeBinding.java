/*
 * Binds the item_iap_product_golden_large layout. inflate creates the tree from
 * R.layout.item_iap_product_golden_large and calls bind. bind finds the btnFeed MaterialButton and
 * the tvDescription, tvName and tvPrice texts under the root ConstraintLayout. All four children
 * must be present before a holder is built; the first absent one ends bind with a
 * NullPointerException naming its ID. After that, callers use the public final fields, for example
 * to set texts or a click listener on btnFeed, and getRoot for placement.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

public final class ItemIapProductGoldenLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFeed;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemIapProductGoldenLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFeed, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnFeed = btnFeed;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIapProductGoldenLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIapProductGoldenLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflater returns the layout root for bind.
    // attachToParent is applied just after, and a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_iap_product_golden_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIapProductGoldenLargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Checks run btnFeed, tvDescription, tvName, tvPrice in that order. If tvName and tvPrice
      // are both missing, only tvName appears in the message.
      id = R.id.btnFeed;
      MaterialButton btnFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFeed == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even if
      // all four children were found.
      return new ItemIapProductGoldenLargeBinding((ConstraintLayout) rootView, btnFeed,
          tvDescription, tvName, tvPrice);
    }
    // getResourceName yields a package:id/entry string, such as one ending in id/tvPrice, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
