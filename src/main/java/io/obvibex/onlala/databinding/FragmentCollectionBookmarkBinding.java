/*
 * Binds the bookmark layout's LinearLayout root and eight named descendants (image views, a
 * button, a FrameLayout, a LinearLayout, a RecyclerView and a TextView) into one object with final
 * public fields. Inflation through either inflate method ends in bind, which looks up each child
 * by id in a fixed order. A missing child raises NullPointerException naming it, so a returned
 * binding holds all eight views.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentCollectionBookmarkBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the root's type here is LinearLayout, so bind requires that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so it is handled like any ImageView.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivSaved;

  @NonNull
  public final ImageView ivSavedPoster;

  @NonNull
  public final LinearLayout llCreateCollection;

  /**
   * Looked up like the other children; its adapter and layout manager are set elsewhere, not by
   * this binding.
   */
  @NonNull
  public final RecyclerView rcvCollections;

  @NonNull
  public final TextView tvCreateCollection;

  /**
   * Private; bind passes in only views it has already found.
   */
  private FragmentCollectionBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnSave, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivSaved, @NonNull ImageView ivSavedPoster,
      @NonNull LinearLayout llCreateCollection, @NonNull RecyclerView rcvCollections,
      @NonNull TextView tvCreateCollection) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.flBottom = flBottom;
    this.ivSaved = ivSaved;
    this.ivSavedPoster = ivSavedPoster;
    this.llCreateCollection = llCreateCollection;
    this.rcvCollections = rcvCollections;
    this.tvCreateCollection = tvCreateCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root itself, which bind casts; a
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_collection_bookmark, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the first missing id to the error
    // path below.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivSaved;
      ImageView ivSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivSaved == null) {
        break missingId;
      }

      id = R.id.ivSavedPoster;
      ImageView ivSavedPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedPoster == null) {
        break missingId;
      }

      id = R.id.llCreateCollection;
      LinearLayout llCreateCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCollection == null) {
        break missingId;
      }

      id = R.id.rcvCollections;
      RecyclerView rcvCollections = ViewBindings.findChildViewById(rootView, id);
      if (rcvCollections == null) {
        break missingId;
      }

      id = R.id.tvCreateCollection;
      TextView tvCreateCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCollection == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentCollectionBookmarkBinding((LinearLayout) rootView, btnClose, btnSave,
          flBottom, ivSaved, ivSavedPoster, llCreateCollection, rcvCollections, tvCreateCollection);
    }
    // Example: if every view up to ivSavedPoster is found but llCreateCollection is not, the
    // message ends in id/llCreateCollection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
