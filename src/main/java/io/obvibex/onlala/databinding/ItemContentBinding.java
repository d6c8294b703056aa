/*
 * Binds the item_content layout to typed view references. inflate builds the view tree from
 * R.layout.item_content and passes its root to bind. bind finds the nine child views by ID and
 * stores them, with the root LinearLayout, in one holder whose fields never change. Callers then
 * use the public final fields in place of repeated findViewById calls, and getRoot returns the top
 * LinearLayout to place in a container. The constructor is private, so instances come only from
 * inflate or bind.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemContentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the LinearLayout type, so callers need no cast to
   * reach the layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ShapeableImageView ivItemPoster;

  @NonNull
  public final ShapeableImageView ivProfileIcon;

  @NonNull
  public final ConstraintLayout llItemInfo;

  @NonNull
  public final TextView tvItemDuration;

  @NonNull
  public final TextView tvItemInfo;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final TextView tvSaymee;

  private ItemContentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ShapeableImageView ivItemPoster, @NonNull ShapeableImageView ivProfileIcon,
      @NonNull ConstraintLayout llItemInfo, @NonNull TextView tvItemDuration,
      @NonNull TextView tvItemInfo, @NonNull TextView tvItemTitle, @NonNull TextView tvLayoutTitle,
      @NonNull TextView tvSaymee) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivItemPoster = ivItemPoster;
    this.ivProfileIcon = ivProfileIcon;
    this.llItemInfo = llItemInfo;
    this.tvItemDuration = tvItemDuration;
    this.tvItemInfo = tvItemInfo;
    this.tvItemTitle = tvItemTitle;
    this.tvLayoutTitle = tvLayoutTitle;
    this.tvSaymee = tvSaymee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, while
    // attach stays false. With attach true, LayoutInflater returns the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_content, parent, false);
    // Attaching is done here by hand, after inflation. A true attachToParent with a null parent
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break jumps to the code after this block, and id still holds the ID that was not found.
    missingId: {
      // The order of these lookups decides which ID is reported when several views are missing.
      // For example, if both btnMore and tvSaymee are absent, only btnMore is named.
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivItemPoster;
      ShapeableImageView ivItemPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPoster == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      ShapeableImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.llItemInfo;
      ConstraintLayout llItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (llItemInfo == null) {
        break missingId;
      }

      id = R.id.tvItemDuration;
      TextView tvItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDuration == null) {
        break missingId;
      }

      id = R.id.tvItemInfo;
      TextView tvItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfo == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvLayoutTitle;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tvSaymee;
      TextView tvSaymee = ViewBindings.findChildViewById(rootView, id);
      if (tvSaymee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // nine child IDs were found under it.
      return new ItemContentBinding((LinearLayout) rootView, btnMore, ivItemPoster, ivProfileIcon,
          llItemInfo, tvItemDuration, tvItemInfo, tvItemTitle, tvLayoutTitle, tvSaymee);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
