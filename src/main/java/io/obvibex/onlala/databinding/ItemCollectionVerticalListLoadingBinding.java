/*
 * Wraps the inflated loading-row layout in a typed holder. inflate builds the view tree and hands
 * its root to bind. bind looks up llLoadingContent under that root and fails at once if it is
 * absent. The holder keeps the root and that one child for code that fills in placeholder rows.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds the views of R.layout.item_collection_vertical_list_loading: a LinearLayout root and the
 * inner llLoadingContent, which receives the placeholder rows.
 */
public final class ItemCollectionVerticalListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoadingContent;

  /**
   * Private, so instances come only from bind; both fields are set once, after the lookup has
   * succeeded.
   */
  private ItemCollectionVerticalListLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoadingContent) {
    this.rootView = rootView;
    this.llLoadingContent = llLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the root stays
   * unattached.
   */
  @NonNull
  public static ItemCollectionVerticalListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionVerticalListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_vertical_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionVerticalListLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the block either returns a binding or breaks with
    // llLoadingContent's id.
    missingId: {
      id = R.id.llLoadingContent;
      LinearLayout llLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails on this cast.
      return new ItemCollectionVerticalListLoadingBinding((LinearLayout) rootView,
          llLoadingContent);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
