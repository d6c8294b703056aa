/*
 * Binds the home-screen layout, whose root is a ConstraintLayout, to eight required child views,
 * among them a search button, an error view, a list, a swipe-refresh container and two plain
 * top-bar views. inflate creates the tree from R.layout.fragment_home and delegates to bind. bind
 * looks up each child in field order and either builds the binding with all eight or throws,
 * naming the first id that was not found. Every view field is final and set once in the private
 * constructor, so an instance never changes after bind returns it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llTopBarHome;

  @NonNull
  public final RecyclerView rcvHomepage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Declared as a plain View, so only generic View methods are available without a cast; the same
   * holds for viewTopBarBackground below.
   */
  @NonNull
  public final View vTopBarBehind;

  @NonNull
  public final View viewTopBarBackground;

  /**
   * vTopBarBehind and viewTopBarBackground are both plain View parameters, so swapping them at the
   * call site would still compile but would wire each field to the other view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull ErrorView errorView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llTopBarHome, @NonNull RecyclerView rcvHomepage,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View vTopBarBehind,
      @NonNull View viewTopBarBackground) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.errorView = errorView;
    this.ivLogo = ivLogo;
    this.llTopBarHome = llTopBarHome;
    this.rcvHomepage = rcvHomepage;
    this.swipeRefresh = swipeRefresh;
    this.vTopBarBehind = vTopBarBehind;
    this.viewTopBarBackground = viewTopBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent; when
    // attachToParent is true the root is added to parent by the next step instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest one is
      // reported, for example btnSearch ahead of errorView.
      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llTopBarHome;
      LinearLayout llTopBarHome = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarHome == null) {
        break missingId;
      }

      id = R.id.rcvHomepage;
      RecyclerView rcvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomepage == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.vTopBarBehind;
      View vTopBarBehind = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarBehind == null) {
        break missingId;
      }

      id = R.id.viewTopBarBackground;
      View viewTopBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBackground == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnSearch, errorView, ivLogo,
          llTopBarHome, rcvHomepage, swipeRefresh, vTopBarBehind, viewTopBarBackground);
    }
    // The id left from the failed step is converted to its resource name, so the exception names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
