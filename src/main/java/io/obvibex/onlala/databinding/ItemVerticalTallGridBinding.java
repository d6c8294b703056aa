/*
 * Binds the item_vertical_tall_grid layout, exposing six typed children: the MaterialButton
 * btnRemind, the thumbnail image and four text views. Inflation always ends in bind, which
 * resolves btnRemind, ivThumbnail, tvAgeClassification, tvBroadcastAt, tvItemDescription and
 * tvItemTitle one after another, stopping at the first one absent. Only when all six are found is
 * the holder constructed, so a successful instance never has a null child field. The root must be
 * a ConstraintLayout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemVerticalTallGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemind;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvAgeClassification;

  @NonNull
  public final TextView tvBroadcastAt;

  @NonNull
  public final TextView tvItemDescription;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private so instances come only from bind, which has already rejected null children.
   */
  private ItemVerticalTallGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemind, @NonNull ShapeableImageView ivThumbnail,
      @NonNull TextView tvAgeClassification, @NonNull TextView tvBroadcastAt,
      @NonNull TextView tvItemDescription, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.btnRemind = btnRemind;
    this.ivThumbnail = ivThumbnail;
    this.tvAgeClassification = tvAgeClassification;
    this.tvBroadcastAt = tvBroadcastAt;
    this.tvItemDescription = tvItemDescription;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Returns the narrower ConstraintLayout type, which still satisfies the ViewBinding contract of
   * returning a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalTallGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalTallGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root, which bind needs; parent only
    // supplies layout params here, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_vertical_tall_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalTallGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Six lookups run in declaration order, and that order decides which id is reported when
    // several are missing: with both tvBroadcastAt and tvItemTitle absent, the error names
    // tvBroadcastAt.
    missingId: {
      id = R.id.btnRemind;
      MaterialButton btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvAgeClassification;
      TextView tvAgeClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeClassification == null) {
        break missingId;
      }

      id = R.id.tvBroadcastAt;
      TextView tvBroadcastAt = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastAt == null) {
        break missingId;
      }

      id = R.id.tvItemDescription;
      TextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemVerticalTallGridBinding((ConstraintLayout) rootView, btnRemind, ivThumbnail,
          tvAgeClassification, tvBroadcastAt, tvItemDescription, tvItemTitle);
    }
    // id now holds whichever lookup failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
