/*
 * Binds the age classification layout, whose root is a LinearLayout holding two TextViews. Either
 * inflate overload creates the views and passes the new root to bind, which finds both text views
 * by id and fails with the name of the first one absent.
 */
package io.obvibex.player.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.player.core.R;

public final class LayoutPlayerAgeClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgeClassification;

  @NonNull
  public final TextView tvWarning;

  private LayoutPlayerAgeClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgeClassification, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.tvAgeClassification = tvAgeClassification;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerAgeClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerAgeClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching lets LayoutInflater build layout params for
    // the root from parent, while attaching is left to the explicit addView below. attachToParent
    // must be false when parent is null, or addView is called on null.
    View root = inflater.inflate(R.layout.layout_player_age_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerAgeClassificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.tvAgeClassification;
      TextView tvAgeClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeClassification == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutPlayerAgeClassificationBinding((LinearLayout) rootView, tvAgeClassification,
          tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
