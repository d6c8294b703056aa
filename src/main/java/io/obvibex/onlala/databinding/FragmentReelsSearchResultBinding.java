/*
 * Binds the fragment_reels_search_result layout, whose root view is itself an ApiDataView
 * containing a RecyclerView. inflate passes the new root to bind, which exposes the root twice,
 * once privately for getRoot and once as the public apiDataView field. The one ID lookup is for
 * the RecyclerView, and if it is missing bind throws an error naming it.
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

public final class FragmentReelsSearchResultBinding implements ViewBinding {
  @NonNull
  private final ApiDataView rootView;

  /**
   * Refers to the same object as rootView; both come from the root that bind receives.
   */
  @NonNull
  public final ApiDataView apiDataView;

  @NonNull
  public final RecyclerView rcvSearchResult;

  private FragmentReelsSearchResultBinding(@NonNull ApiDataView rootView,
      @NonNull ApiDataView apiDataView, @NonNull RecyclerView rcvSearchResult) {
    this.rootView = rootView;
    this.apiDataView = apiDataView;
    this.rcvSearchResult = rcvSearchResult;
  }

  @Override
  @NonNull
  public ApiDataView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reels_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no ID lookup because it is the ApiDataView itself; casting before the
      // lookup means a root of another type fails with ClassCastException, not the missing-view
      // error.
      ApiDataView apiDataView = (ApiDataView) rootView;

      id = R.id.rcvSearchResult;
      RecyclerView rcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchResult == null) {
        break missingId;
      }

      return new FragmentReelsSearchResultBinding((ApiDataView) rootView, apiDataView,
          rcvSearchResult);
    }
    // Reached only when rcvSearchResult is absent, because that is the sole lookup able to break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
