/*
 * Binds a layout whose root is an ApiDataView holding one RecyclerView. The root is exposed twice,
 * through getRoot and as the apiDataView field, both the same object. bind needs only one id
 * lookup, so it throws directly instead of using a labeled block.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ApiDataView;

public final class FragmentCollectionBaseContentBinding implements ViewBinding {
  @NonNull
  private final ApiDataView rootView;

  /**
   * Same object as rootView, since bind assigns it from the root itself.
   */
  @NonNull
  public final ApiDataView apiDataView;

  @NonNull
  public final RecyclerView rcvPlaylistContent;

  private FragmentCollectionBaseContentBinding(@NonNull ApiDataView rootView,
      @NonNull ApiDataView apiDataView, @NonNull RecyclerView rcvPlaylistContent) {
    this.rootView = rootView;
    this.apiDataView = apiDataView;
    this.rcvPlaylistContent = rcvPlaylistContent;
  }

  @Override
  @NonNull
  public ApiDataView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ApiDataView root, which bind casts; the attach
    // is done separately below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_base_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBaseContentBinding bind(@NonNull View rootView) {
    // The root must be an ApiDataView; any other root type throws ClassCastException here, before
    // any lookup.
    ApiDataView apiDataView = (ApiDataView) rootView;

    // The only child looked up; it must sit under the root with id rcvPlaylistContent.
    int id = R.id.rcvPlaylistContent;
    RecyclerView rcvPlaylistContent = ViewBindings.findChildViewById(rootView, id);
    if (rcvPlaylistContent == null) {
      // A missing RecyclerView yields a message ending in its resolved name,
      // id/rcvPlaylistContent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentCollectionBaseContentBinding((ApiDataView) rootView, apiDataView,
        rcvPlaylistContent);
  }
}
