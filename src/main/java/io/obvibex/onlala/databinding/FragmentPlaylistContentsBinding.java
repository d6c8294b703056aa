/*
 * Binds the playlist-contents layout, whose root is a ConstraintLayout, to eleven required
 * children: a data-state view, a barrier, an action button, a content frame, two LinearLayouts, a
 * list, a swipe-refresh container and three TextViews. inflate creates the tree from
 * R.layout.fragment_playlist_contents and delegates to bind. bind looks up each child in field
 * order and either builds the binding with all eleven or throws naming the first missing id.
 * Several fields share a type, so their order in the constructor, not their type, decides which
 * view each field holds.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ApiDataView;

public final class FragmentPlaylistContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApiDataView apiDataView;

  /**
   * A ConstraintLayout Barrier is a helper that lines up constraints against a group of views and
   * is not a visible widget, but it is still looked up by id and is required like the others.
   */
  @NonNull
  public final Barrier barrierTopBar;

  @NonNull
  public final Button btnTopAction;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llCreateCollection;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView rcvPlaylistContent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCountSelected;

  @NonNull
  public final TextView tvCreateCollection;

  @NonNull
  public final TextView tvNoResponseSearch;

  /**
   * llCreateCollection and llTopBar are both LinearLayout, and tvCountSelected, tvCreateCollection
   * and tvNoResponseSearch are all TextView, so a swapped argument at the call in bind would
   * compile and silently bind the wrong view.
   */
  private FragmentPlaylistContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApiDataView apiDataView, @NonNull Barrier barrierTopBar, @NonNull Button btnTopAction,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llCreateCollection,
      @NonNull LinearLayout llTopBar, @NonNull RecyclerView rcvPlaylistContent,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvCountSelected,
      @NonNull TextView tvCreateCollection, @NonNull TextView tvNoResponseSearch) {
    this.rootView = rootView;
    this.apiDataView = apiDataView;
    this.barrierTopBar = barrierTopBar;
    this.btnTopAction = btnTopAction;
    this.flContent = flContent;
    this.llCreateCollection = llCreateCollection;
    this.llTopBar = llTopBar;
    this.rcvPlaylistContent = rcvPlaylistContent;
    this.refreshLayout = refreshLayout;
    this.tvCountSelected = tvCountSelected;
    this.tvCreateCollection = tvCreateCollection;
    this.tvNoResponseSearch = tvNoResponseSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root takes layout params only from the layout file and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent, and bind needs the new
    // root; parent is still used to build its layout params.
    View root = inflater.inflate(R.layout.fragment_playlist_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistContentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The eleven lookups below run in field order and stop at the first null, so if both
      // barrierTopBar and tvNoResponseSearch were missing, only barrierTopBar would appear in the
      // exception.
      id = R.id.apiDataView;
      ApiDataView apiDataView = ViewBindings.findChildViewById(rootView, id);
      if (apiDataView == null) {
        break missingId;
      }

      id = R.id.barrierTopBar;
      Barrier barrierTopBar = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBar == null) {
        break missingId;
      }

      id = R.id.btnTopAction;
      Button btnTopAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTopAction == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llCreateCollection;
      LinearLayout llCreateCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCollection == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rcvPlaylistContent;
      RecyclerView rcvPlaylistContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlaylistContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCountSelected;
      TextView tvCountSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSelected == null) {
        break missingId;
      }

      id = R.id.tvCreateCollection;
      TextView tvCreateCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCollection == null) {
        break missingId;
      }

      id = R.id.tvNoResponseSearch;
      TextView tvNoResponseSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResponseSearch == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; arguments follow the constructor's
      // parameter order exactly, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentPlaylistContentsBinding((ConstraintLayout) rootView, apiDataView,
          barrierTopBar, btnTopAction, flContent, llCreateCollection, llTopBar, rcvPlaylistContent,
          refreshLayout, tvCountSelected, tvCreateCollection, tvNoResponseSearch);
    }
    // id still holds the id set at the step that broke out; getResourceName turns it into a
    // package:type/entry name so the exception points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
