/*
 * Wraps the history-content layout and holds direct, typed references to its three required child
 * views, so callers use fields instead of repeated id lookups. Either inflate overload builds the
 * view tree from R.layout.fragment_history_content and passes it to bind. bind finds each child by
 * id and either returns a complete binding or throws, so a returned instance never has a null view
 * field. bind can also be called on a tree that was inflated some other way, as long as its root
 * is a FrameLayout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ApiDataView;

public final class FragmentHistoryContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ApiDataView apiDataView;

  @NonNull
  public final RecyclerView rcvItemHistory;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentHistoryContentBinding(@NonNull FrameLayout rootView,
      @NonNull ApiDataView apiDataView, @NonNull RecyclerView rcvItemHistory,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.apiDataView = apiDataView;
    this.rcvItemHistory = rcvItemHistory;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, because inflate would then return
    // the parent instead of the new root; parent is still used to build the root's layout params,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apiDataView;
      ApiDataView apiDataView = ViewBindings.findChildViewById(rootView, id);
      if (apiDataView == null) {
        break missingId;
      }

      id = R.id.rcvItemHistory;
      RecyclerView rcvItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvItemHistory == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentHistoryContentBinding((FrameLayout) rootView, apiDataView, rcvItemHistory,
          refreshLayout);
    }
    // id still holds the value set just before the break, which is the missing view's id;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
