/*
 * Stand-in for com.github.Dimezis:BlurView (package eightbitlab.com.blurview), which no registry
 * reachable here serves. Only the members the app calls. A plain FrameLayout: setupWith keeps the
 * settings but draws no blur, so the view shows its children over whatever is behind it.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {
  @Nullable
  private ViewGroup blurRoot;
  @Nullable
  private BlurAlgorithm algorithm;
  @Nullable
  private Drawable frameClearDrawable;
  private float blurRadius;

  public BlurView(Context context) {
    super(context);
  }

  public BlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Remembers the view to blur and the algorithm; returns the setters for the other settings. */
  public BlurViewFacade setupWith(@NonNull ViewGroup rootView, BlurAlgorithm algorithm) {
    this.blurRoot = rootView;
    this.algorithm = algorithm;
    return new BlurViewFacade() {
      @Override
      public BlurViewFacade setFrameClearDrawable(@Nullable Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
      }

      @Override
      public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
      }
    };
  }
}
