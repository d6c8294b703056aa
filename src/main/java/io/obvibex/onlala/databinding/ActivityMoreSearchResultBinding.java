/*
 * Gives typed access to a screen made of a top bar and a result list. inflate builds the layout
 * and passes the root to bind, which finds the top bar include and wraps it in its own binding,
 * then finds the list, and only then builds the instance. Any absent view ends in a
 * NullPointerException naming its id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ActivityMoreSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included top bar, not the bar view itself.
   */
  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvSearchResult;

  private ActivityMoreSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull RecyclerView rcvSearchResult) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.rcvSearchResult = rcvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so bind always gets the layout root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_more_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // Runs before the list is looked up, so a fault inside the top bar layout throws from the
      // nested bind first.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvSearchResult;
      RecyclerView rcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchResult == null) {
        break missingId;
      }

      return new ActivityMoreSearchResultBinding((LinearLayout) rootView, binding_layoutTopBar,
          rcvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
