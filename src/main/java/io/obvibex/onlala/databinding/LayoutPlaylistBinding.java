/*
 * Binds layout_playlist, a ConstraintLayout holding an ImageView, a RecyclerView and a TextView,
 * to an object with typed fields. The inflate overloads build the tree detached, add it to a
 * parent only when asked, and pass it to bind. bind looks up each child id and throws a
 * NullPointerException naming the first one missing.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class LayoutPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDetail;

  /**
   * Refers to the same object as rootView; bind fills both from the root view passed in.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvLayoutTitle;

  private LayoutPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDetail,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView rcvItems,
      @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.layoutContent = layoutContent;
    this.rcvItems = rcvItems;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.layout_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDetail;
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // No lookup is done here, because layoutContent is the root view itself, so this step cannot
      // report a missing id; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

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

      return new LayoutPlaylistBinding((ConstraintLayout) rootView, btnDetail, layoutContent,
          rcvItems, tvLayoutTitle);
    }
    // id still holds whichever of the three looked-up ids was absent, for example rcvItems if the
    // RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
