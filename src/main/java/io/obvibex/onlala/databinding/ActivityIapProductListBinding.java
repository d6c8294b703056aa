/*
 * Binds the in-app product list layout: an ApiDataView, an included top bar, the product
 * RecyclerView and a SwipeRefreshLayout. The inflate overloads create the layout and hand it to
 * bind. bind resolves each child by id in a fixed order and wraps the top bar in its own binding.
 * The first missing view ends with an exception naming its id, so a returned binding has all four
 * fields set.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ApiDataView;

public final class ActivityIapProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApiDataView apiDataView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvIapProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityIapProductListBinding(@NonNull LinearLayout rootView,
      @NonNull ApiDataView apiDataView, @NonNull LayoutTopBarBinding layoutTopBar,
      @NonNull RecyclerView rcvIapProducts, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.apiDataView = apiDataView;
    this.layoutTopBar = layoutTopBar;
    this.rcvIapProducts = rcvIapProducts;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIapProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIapProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_iap_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIapProductListBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.apiDataView;
      // ApiDataView is a custom widget from the app's widgets package. The view with this id must
      // be of that class, or the assignment throws a ClassCastException.
      ApiDataView apiDataView = ViewBindings.findChildViewById(rootView, id);
      if (apiDataView == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvIapProducts;
      RecyclerView rcvIapProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvIapProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // swipeRefresh is found as a descendant, so the refresh layout sits inside the root
      // LinearLayout rather than being the root itself.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, which is also the type getRoot
      // returns.
      return new ActivityIapProductListBinding((LinearLayout) rootView, apiDataView,
          binding_layoutTopBar, rcvIapProducts, swipeRefresh);
    }
    // For example, if apiDataView and the top bar are found but rcvIapProducts is not, id equals
    // R.id.rcvIapProducts and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
