package io.obvibex.core.base.views;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose callbacks all do nothing, so a listener overrides only the
 * ones it needs (usually onAnimationEnd).
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
