/*
 * Binds item_circle, a LinearLayout with a shaped thumbnail image above a name text. The inflate
 * overloads build the views and pass them to bind. bind requires both children and throws, naming
 * the first one it cannot find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of item_circle.
 */
public final class ItemCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShapeableImageView, so the view with id ivThumbnail must be that type or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  private ItemCircleBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivThumbnail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and addView attaches only on request; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error can name the view that
    // is missing.
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCircleBinding((LinearLayout) rootView, ivThumbnail, tvName);
    }
    // Example: ivThumbnail is found and tvName is not, so the message names R.id.tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
