/*
 * Binds the player's bottom controller views, which inflate places straight into a caller-supplied
 * container. inflate attaches the layout to that container and passes the container to bind, which
 * resolves twelve child views by id in a fixed order. These are two Buttons, three ImageButtons,
 * the scrubbing thumbnail, three LinearLayout groups, the seek bar and two time labels. The
 * binding is built only when every lookup succeeds; otherwise bind throws with the resource name
 * of the first view missing. Fields are final, so a binding stays fixed to the views found at bind
 * time.
 */
package io.obvibex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.player.R;

public final class LayoutPlayerBottomControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSoundAndSubTitle;

  @NonNull
  public final Button btnSpeed;

  @NonNull
  public final ImageButton ibFullScreen;

  @NonNull
  public final ImageButton ibVideoSettings;

  @NonNull
  public final ImageButton ibVolume;

  @NonNull
  public final ShapeableImageView ivScrubbingThumb;

  @NonNull
  public final LinearLayout layoutBottomActions;

  @NonNull
  public final LinearLayout layoutScrubbingIndicator;

  @NonNull
  public final LinearLayout layoutTopActions;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvScrubbingTime;

  private LayoutPlayerBottomControllerBinding(@NonNull View rootView,
      @NonNull Button btnSoundAndSubTitle, @NonNull Button btnSpeed,
      @NonNull ImageButton ibFullScreen, @NonNull ImageButton ibVideoSettings,
      @NonNull ImageButton ibVolume, @NonNull ShapeableImageView ivScrubbingThumb,
      @NonNull LinearLayout layoutBottomActions, @NonNull LinearLayout layoutScrubbingIndicator,
      @NonNull LinearLayout layoutTopActions, @NonNull SeekBar seekbarProgress,
      @NonNull TextView tvProgress, @NonNull TextView tvScrubbingTime) {
    this.rootView = rootView;
    this.btnSoundAndSubTitle = btnSoundAndSubTitle;
    this.btnSpeed = btnSpeed;
    this.ibFullScreen = ibFullScreen;
    this.ibVideoSettings = ibVideoSettings;
    this.ibVolume = ibVolume;
    this.ivScrubbingThumb = ivScrubbingThumb;
    this.layoutBottomActions = layoutBottomActions;
    this.layoutScrubbingIndicator = layoutScrubbingIndicator;
    this.layoutTopActions = layoutTopActions;
    this.seekbarProgress = seekbarProgress;
    this.tvProgress = tvProgress;
    this.tvScrubbingTime = tvScrubbingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBottomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because @NonNull is only an annotation; a null parent fails here with its name
    // instead of later inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent at once, so repeated calls add the
    // controller views again.
    inflater.inflate(R.layout.layout_player_bottom_controller, parent);
    // When attaching, the inflater would return parent anyway, and bind searches beneath it for
    // the controller views.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerBottomControllerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    // Lookups run in field order; if both ibVolume and seekbarProgress were absent, the break at
    // ibVolume leaves id there and only that name is reported.
    missingId: {
      id = R.id.btnSoundAndSubTitle;
      Button btnSoundAndSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundAndSubTitle == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      Button btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.ibFullScreen;
      ImageButton ibFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ibFullScreen == null) {
        break missingId;
      }

      id = R.id.ibVideoSettings;
      ImageButton ibVideoSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoSettings == null) {
        break missingId;
      }

      id = R.id.ibVolume;
      ImageButton ibVolume = ViewBindings.findChildViewById(rootView, id);
      if (ibVolume == null) {
        break missingId;
      }

      id = R.id.ivScrubbingThumb;
      // The expected type comes from the variable, so a view with this id of another class would
      // fail with ClassCastException rather than the missing-view message.
      ShapeableImageView ivScrubbingThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivScrubbingThumb == null) {
        break missingId;
      }

      id = R.id.layoutBottomActions;
      LinearLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.layoutScrubbingIndicator;
      LinearLayout layoutScrubbingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrubbingIndicator == null) {
        break missingId;
      }

      id = R.id.layoutTopActions;
      LinearLayout layoutTopActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopActions == null) {
        break missingId;
      }

      id = R.id.seekbarProgress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvScrubbingTime;
      TextView tvScrubbingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScrubbingTime == null) {
        break missingId;
      }

      // All twelve references are non-null at this point because each null case has already broken
      // out.
      return new LayoutPlayerBottomControllerBinding(rootView, btnSoundAndSubTitle, btnSpeed,
          ibFullScreen, ibVideoSettings, ibVolume, ivScrubbingThumb, layoutBottomActions,
          layoutScrubbingIndicator, layoutTopActions, seekbarProgress, tvProgress, tvScrubbingTime);
    }
    // Only reached through a break; the name comes from the app's resources, for example an entry
    // ending in id/tvScrubbingTime if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
