/*
 * Holds direct references to the views of the inflated rewards layout, whose root is a
 * CoordinatorLayout: an error view, a header image, an included merging-device layout, a details
 * list and a swipe-refresh container. Callers get an instance from inflate, which inflates the
 * layout and hands the root to bind, or they call bind on a view they already have. bind looks up
 * every required child by id in a fixed order. It either returns a binding with every field set or
 * throws, so a constructed instance never holds a null field.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageView headerBackground;

  /**
   * Holds the included layout's own binding rather than a raw View, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final FragmentCenterDialogBinding layoutUserMergingDevice;

  @NonNull
  public final RecyclerView rcvDetails;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRewardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorView errorView, @NonNull ImageView headerBackground,
      @NonNull FragmentCenterDialogBinding layoutUserMergingDevice,
      @NonNull RecyclerView rcvDetails, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.headerBackground = headerBackground;
    this.layoutUserMergingDevice = layoutUserMergingDevice;
    this.rcvDetails = rcvDetails;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout
    // parameters here, and inflate then returns the layout root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. Reaching the
    // return inside means every view was found.
    missingId: {
      // Lookups run in this order, so if both headerBackground and rcvDetails were absent, the
      // exception would name headerBackground.
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.layoutUserMergingDevice;
      View layoutUserMergingDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserMergingDevice == null) {
        break missingId;
      }
      // The include's root is found as a plain View and wrapped by its own binding class before
      // the remaining lookups run.
      FragmentCenterDialogBinding binding_layoutUserMergingDevice = FragmentCenterDialogBinding.bind(layoutUserMergingDevice);

      id = R.id.rcvDetails;
      RecyclerView rcvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvDetails == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentRewardsBinding((CoordinatorLayout) rootView, errorView, headerBackground,
          binding_layoutUserMergingDevice, rcvDetails, swipeRefresh);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
