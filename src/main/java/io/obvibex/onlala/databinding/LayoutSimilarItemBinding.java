/*
 * Binds layout_similar_item, a LinearLayout root containing a RecyclerView and a TextView, to an
 * object with typed fields. The inflate overloads create the tree detached, attach it to a parent
 * only when asked, and pass it to bind. bind looks up the two child ids and throws a
 * NullPointerException naming the first one missing.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class LayoutSimilarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both fields hold the view given to bind.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvLayoutTitle;

  private LayoutSimilarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView rcvItems,
      @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rcvItems = rcvItems;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimilarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, with parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.layout_similar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimilarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutContent needs no lookup because it is the root itself; the cast runs before any
      // lookup, so a root that is not a LinearLayout throws ClassCastException before any
      // missing-id check.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvLayoutTitle;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      return new LayoutSimilarItemBinding((LinearLayout) rootView, layoutContent, rcvItems,
          tvLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
