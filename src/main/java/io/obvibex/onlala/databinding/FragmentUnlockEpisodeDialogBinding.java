/*
 * Binds the unlock-episode dialog layout, rooted in a LinearLayout, to typed references for its
 * buttons, close image, checkbox option group and text fields. inflate produces the view tree and
 * delegates to bind. bind looks up each child by id in field order and returns a binding only when
 * all nine are present. Otherwise it throws an exception naming the first absent id, and the later
 * lookups never run.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentUnlockEpisodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyCoin;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnReward;

  /**
   * Typed as a CheckBox, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox ivCheckBox;

  /**
   * The declared type is enforced when the generic lookup result is assigned. A view of another
   * type under this id would fail with a ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout llCheckBoxOption;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCheckBoxSubtitle;

  @NonNull
  public final TextView tvCheckBoxTitle;

  @NonNull
  public final TextView tvRequire;

  private FragmentUnlockEpisodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuyCoin, @NonNull ImageView btnClose, @NonNull Button btnReward,
      @NonNull CheckBox ivCheckBox, @NonNull ConstraintLayout llCheckBoxOption,
      @NonNull TextView tvBalance, @NonNull TextView tvCheckBoxSubtitle,
      @NonNull TextView tvCheckBoxTitle, @NonNull TextView tvRequire) {
    this.rootView = rootView;
    this.btnBuyCoin = btnBuyCoin;
    this.btnClose = btnClose;
    this.btnReward = btnReward;
    this.ivCheckBox = ivCheckBox;
    this.llCheckBoxOption = llCheckBoxOption;
    this.tvBalance = tvBalance;
    this.tvCheckBoxSubtitle = tvCheckBoxSubtitle;
    this.tvCheckBoxTitle = tvCheckBoxTitle;
    this.tvRequire = tvRequire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the LinearLayout root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_unlock_episode_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockEpisodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each check either continues or breaks out with id set, so the throw below always reports the
    // one lookup that failed.
    missingId: {
      // There are nine sequential checks. A layout missing both tvBalance and tvRequire fails at
      // tvBalance, the sixth lookup, and tvRequire is never searched.
      id = R.id.btnBuyCoin;
      Button btnBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCoin == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReward;
      Button btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      CheckBox ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.llCheckBoxOption;
      ConstraintLayout llCheckBoxOption = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBoxOption == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxSubtitle;
      TextView tvCheckBoxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxTitle;
      TextView tvCheckBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvRequire;
      TextView tvRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentUnlockEpisodeDialogBinding((LinearLayout) rootView, btnBuyCoin, btnClose,
          btnReward, ivCheckBox, llCheckBoxOption, tvBalance, tvCheckBoxSubtitle, tvCheckBoxTitle,
          tvRequire);
    }
    // The numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
