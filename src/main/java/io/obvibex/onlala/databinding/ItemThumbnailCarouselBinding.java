/*
 * Binds the item_thumbnail_carousel layout, giving typed access to its ConstraintLayout root, the
 * image view ivThumbnailCarousel and the text view tvSaymee. Inflation flows into bind, which
 * resolves the two children in declared order and constructs the holder only once both exist;
 * otherwise it throws. Fields are final, so one instance stays tied to one view tree for its whole
 * life.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemThumbnailCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumbnailCarousel;

  @NonNull
  public final TextView tvSaymee;

  private ItemThumbnailCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivThumbnailCarousel, @NonNull TextView tvSaymee) {
    this.rootView = rootView;
    this.ivThumbnailCarousel = ivThumbnailCarousel;
    this.tvSaymee = tvSaymee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than passed to the inflater, so root is always
    // the inflated layout; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_thumbnail_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivThumbnailCarousel;
      ShapeableImageView ivThumbnailCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailCarousel == null) {
        break missingId;
      }

      id = R.id.tvSaymee;
      TextView tvSaymee = ViewBindings.findChildViewById(rootView, id);
      if (tvSaymee == null) {
        break missingId;
      }

      return new ItemThumbnailCarouselBinding((ConstraintLayout) rootView, ivThumbnailCarousel,
          tvSaymee);
    }
    // Reached only through a break, with id still holding the last id tried. If
    // ivThumbnailCarousel is found but tvSaymee is not, id equals R.id.tvSaymee and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
