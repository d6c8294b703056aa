/*
 * Binds layout_promote_coin_block, whose root is a LinearLayoutCompat, to an object with typed
 * fields for a RecyclerView and a TextView inside it. inflate creates the tree without attaching
 * it, optionally adds it to a parent, and calls bind. bind finds both children by id and throws a
 * NullPointerException naming the first id it could not find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class LayoutPromoteCoinBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rcvIapProducts;

  @NonNull
  public final TextView tvMorePackage;

  private LayoutPromoteCoinBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rcvIapProducts, @NonNull TextView tvMorePackage) {
    this.rootView = rootView;
    this.rcvIapProducts = rcvIapProducts;
    this.tvMorePackage = tvMorePackage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoteCoinBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoteCoinBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_promote_coin_block, parent, false);
    // Requires a non-null parent when true; the one-argument inflate always passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoteCoinBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcvIapProducts;
      RecyclerView rcvIapProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvIapProducts == null) {
        break missingId;
      }

      id = R.id.tvMorePackage;
      TextView tvMorePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePackage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new LayoutPromoteCoinBlockBinding((LinearLayoutCompat) rootView, rcvIapProducts,
          tvMorePackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
