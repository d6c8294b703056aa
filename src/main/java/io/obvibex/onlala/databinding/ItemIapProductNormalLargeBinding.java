/*
 * Binds the item_iap_product_normal_large layout: a ConstraintLayout root holding a
 * MaterialButton, btnFeed, and three TextViews for description, name and price. Both inflate
 * overloads build the view tree and pass it to bind, which looks up the four children in a fixed
 * order before calling the private constructor. bind can also be called directly on a view
 * inflated elsewhere, as long as that view carries the same ids and types. The resulting object
 * only holds final references, with no other state.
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

public final class ItemIapProductNormalLargeBinding implements ViewBinding {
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

  private ItemIapProductNormalLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFeed, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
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
  public static ItemIapProductNormalLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIapProductNormalLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, if given, only shapes the root's layout
    // parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_iap_product_normal_large, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIapProductNormalLargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // btnFeed is checked first, so a layout missing both btnFeed and tvName reports only
      // btnFeed.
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

      // The cast requires a ConstraintLayout root; a different root type throws a
      // ClassCastException instead of the missing-view error.
      return new ItemIapProductNormalLargeBinding((ConstraintLayout) rootView, btnFeed,
          tvDescription, tvName, tvPrice);
    }
    // getResourceName turns the int id into its full resource name for the message, for example
    // the entry for tvPrice when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
