/*
 * Stand-in for com.github.Dimezis:BlurView (package eightbitlab.com.blurview), which no registry
 * reachable here serves. Only the members the app calls: the chained setters returned by
 * BlurView.setupWith.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface BlurViewFacade {
  BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable);

  BlurViewFacade setBlurRadius(float radius);
}
