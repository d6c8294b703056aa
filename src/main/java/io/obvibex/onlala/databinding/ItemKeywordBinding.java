/*
 * Binds the item_keyword layout: a LinearLayout root with an ImageButton, ibRemove, an ImageView,
 * ivKeywordType, and a TextView, tvKeyword. Inflation always flows into bind, which finds the
 * three children in that order and fails with a NullPointerException naming the first absent one.
 * On success, the private constructor stores all four views as final fields for callers to read.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final ImageView ivKeywordType;

  @NonNull
  public final TextView tvKeyword;

  private ItemKeywordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibRemove,
      @NonNull ImageView ivKeywordType, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.ibRemove = ibRemove;
    this.ivKeywordType = ivKeywordType;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; a given parent only sets the root's layout parameters,
    // and addView below attaches it.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookup order sets which id is reported: ibRemove is tried first, then ivKeywordType,
      // then tvKeyword.
      id = R.id.ibRemove;
      ImageButton ibRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.ivKeywordType;
      ImageView ivKeywordType = ViewBindings.findChildViewById(rootView, id);
      if (ivKeywordType == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws a ClassCastException.
      return new ItemKeywordBinding((LinearLayout) rootView, ibRemove, ivKeywordType, tvKeyword);
    }
    // For example, if ibRemove is present but ivKeywordType is absent, id equals
    // R.id.ivKeywordType, the message carries its resource name, and tvKeyword is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
