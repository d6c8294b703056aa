/*
 * Binds the similar-reel layout, a ConstraintLayout holding two buttons and a list, to typed
 * fields. inflate creates the tree and always goes through bind. bind resolves the buttons and the
 * list by id in field order. It either returns a binding with all three set or throws an exception
 * naming the first id it could not find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentSimilarReelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExplorationMore;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RecyclerView rcvSimilar;

  private FragmentSimilarReelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExplorationMore, @NonNull Button btnSkip,
      @NonNull RecyclerView rcvSimilar) {
    this.rootView = rootView;
    this.btnExplorationMore = btnExplorationMore;
    this.btnSkip = btnSkip;
    this.rcvSimilar = rcvSimilar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimilarReelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimilarReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_similar_reel, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimilarReelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If only rcvSimilar is missing, both button lookups succeed and the block exits at the last
    // check with id equal to R.id.rcvSimilar.
    missingId: {
      id = R.id.btnExplorationMore;
      Button btnExplorationMore = ViewBindings.findChildViewById(rootView, id);
      if (btnExplorationMore == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.rcvSimilar;
      RecyclerView rcvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rcvSimilar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new FragmentSimilarReelBinding((ConstraintLayout) rootView, btnExplorationMore,
          btnSkip, rcvSimilar);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
