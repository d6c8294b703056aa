/*
 * Collects the splash screen's views, two ErrorView instances and a Lottie animation view, under a
 * ConstraintLayout root. inflate builds the hierarchy and hands it to bind, which resolves the
 * three ids in turn. The first id that finds nothing leaves the labelled block and becomes the
 * subject of the thrown exception.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

/**
 * Holds typed references to the views of activity_splash_screen.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * errorForceUpgrade and errorSplash are both ErrorView but separate views with their own ids.
   * The binding only holds them and changes neither.
   */
  @NonNull
  public final ErrorView errorForceUpgrade;

  @NonNull
  public final ErrorView errorSplash;

  @NonNull
  public final LottieAnimationView splashScreenLottie;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorView errorForceUpgrade, @NonNull ErrorView errorSplash, @NonNull LottieAnimationView splashScreenLottie) {
    this.rootView = rootView;
    this.errorForceUpgrade = errorForceUpgrade;
    this.errorSplash = errorSplash;
    this.splashScreenLottie = splashScreenLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies only layout params; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, a layout without splashScreenLottie passes the first two checks and throws naming
    // splashScreenLottie.
    missingId: {
      id = R.id.errorForceUpgrade;
      ErrorView errorForceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (errorForceUpgrade == null) {
        break missingId;
      }

      id = R.id.errorSplash;
      ErrorView errorSplash = ViewBindings.findChildViewById(rootView, id);
      if (errorSplash == null) {
        break missingId;
      }

      id = R.id.splashScreenLottie;
      LottieAnimationView splashScreenLottie = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLottie == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, errorForceUpgrade, errorSplash, splashScreenLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
