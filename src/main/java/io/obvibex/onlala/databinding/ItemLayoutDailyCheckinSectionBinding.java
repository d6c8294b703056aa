/*
 * Binds the item_layout_daily_checkin_section layout: a LinearLayout root holding seven children,
 * namely a MaterialButton, a SwitchCompat, a RecyclerView, two TextViews, an ImageView and a plain
 * View. The inflate overloads build the tree and always finish in bind. bind resolves the seven
 * ids in declaration order and stops at the first absent one. Only when all seven are found does
 * the private constructor store them as final fields, so callers can use every field without null
 * checks. The RecyclerView is only referenced here, and no adapter or layout manager is set.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

public final class ItemLayoutDailyCheckinSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGetPoints;

  @NonNull
  public final SwitchCompat msSwitch;

  @NonNull
  public final RecyclerView rcvItemsCheckin;

  @NonNull
  public final TextView tvDays;

  /**
   * This field holds an ImageView, as bind looks it up with that type, so only image APIs are
   * available on it.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvRemider;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View viewClickable;

  private ItemLayoutDailyCheckinSectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGetPoints, @NonNull SwitchCompat msSwitch,
      @NonNull RecyclerView rcvItemsCheckin, @NonNull TextView tvDays, @NonNull ImageView tvIcon,
      @NonNull TextView tvRemider, @NonNull View viewClickable) {
    this.rootView = rootView;
    this.btnGetPoints = btnGetPoints;
    this.msSwitch = msSwitch;
    this.rcvItemsCheckin = rcvItemsCheckin;
    this.tvDays = tvDays;
    this.tvIcon = tvIcon;
    this.tvRemider = tvRemider;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDailyCheckinSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached section whose root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDailyCheckinSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout parameters, and the
    // explicit addView below does the attach.
    View root = inflater.inflate(R.layout.item_layout_daily_checkin_section, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDailyCheckinSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnGetPoints;
      MaterialButton btnGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPoints == null) {
        break missingId;
      }

      id = R.id.msSwitch;
      SwitchCompat msSwitch = ViewBindings.findChildViewById(rootView, id);
      if (msSwitch == null) {
        break missingId;
      }

      // The lookup only finds the RecyclerView; no adapter or layout manager is set on it here.
      id = R.id.rcvItemsCheckin;
      RecyclerView rcvItemsCheckin = ViewBindings.findChildViewById(rootView, id);
      if (rcvItemsCheckin == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // Looked up as an ImageView, so a view with this id of an incompatible type fails with a
      // ClassCastException, not the missing-view error.
      id = R.id.tvIcon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvRemider;
      TextView tvRemider = ViewBindings.findChildViewById(rootView, id);
      if (tvRemider == null) {
        break missingId;
      }

      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ItemLayoutDailyCheckinSectionBinding((LinearLayout) rootView, btnGetPoints,
          msSwitch, rcvItemsCheckin, tvDays, tvIcon, tvRemider, viewClickable);
    }
    // For example, if the first four children exist but tvIcon does not, id equals R.id.tvIcon,
    // the message carries its resource name, and tvRemider and viewClickable are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
