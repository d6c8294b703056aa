/*
 * Binds the short-group-type layout, a ConstraintLayout root holding a header, a top bar and a
 * shorts list, to typed fields. inflate creates the view tree and passes it to bind. bind resolves
 * each child by id, wraps the two included layouts in their own binding classes, and throws with
 * the first id it cannot find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentShortGroupTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a nested binding rather than a View, because the header is found as an include and
   * wrapped by ItemLayoutFilterPlaylistBinding.
   */
  @NonNull
  public final ItemLayoutFilterPlaylistBinding flHeader;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvShorts;

  private FragmentShortGroupTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLayoutFilterPlaylistBinding flHeader, @NonNull LayoutTopBarBinding layoutTopBar,
      @NonNull RecyclerView rcvShorts) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.layoutTopBar = layoutTopBar;
    this.rcvShorts = rcvShorts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_short_group_type, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortGroupTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The checks run header, then top bar, then list. The first missing one leaves its id in id
    // and skips past the return.
    missingId: {
      id = R.id.flHeader;
      View flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, before the next lookup starts.
      ItemLayoutFilterPlaylistBinding binding_flHeader = ItemLayoutFilterPlaylistBinding.bind(flHeader);

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvShorts;
      RecyclerView rcvShorts = ViewBindings.findChildViewById(rootView, id);
      if (rcvShorts == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentShortGroupTypeBinding((ConstraintLayout) rootView, binding_flHeader,
          binding_layoutTopBar, rcvShorts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
