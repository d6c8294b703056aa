/*
 * Binds the item_hashtag_info layout. inflate creates the tree from R.layout.item_hashtag_info and
 * passes its root to bind. bind finds the imgHashtag image and the tvCount and tvHashTagName texts
 * under the root ConstraintLayout. If all three are present it returns a holder with final fields
 * for them. Otherwise it throws NullPointerException with the full name of the first ID not found.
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

public final class ItemHashtagInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgHashtag;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHashTagName;

  private ItemHashtagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgHashtag, @NonNull TextView tvCount,
      @NonNull TextView tvHashTagName) {
    this.rootView = rootView;
    this.imgHashtag = imgHashtag;
    this.tvCount = tvCount;
    this.tvHashTagName = tvHashTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() and its layout params come from
    // wherever it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the layout root and not the parent. attachToParent
    // is honoured just after, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_hashtag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The order imgHashtag, tvCount, tvHashTagName fixes which ID is reported. With tvCount and
      // tvHashTagName both missing, the message names tvCount.
      id = R.id.imgHashtag;
      ShapeableImageView imgHashtag = ViewBindings.findChildViewById(rootView, id);
      if (imgHashtag == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHashTagName;
      TextView tvHashTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all three children exist.
      return new ItemHashtagInfoBinding((ConstraintLayout) rootView, imgHashtag, tvCount,
          tvHashTagName);
    }
    // Gives a name of the form package:id/entry, so a mismatched layout is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
