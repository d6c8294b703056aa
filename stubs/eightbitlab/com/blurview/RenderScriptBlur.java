/*
 * Stand-in for com.github.Dimezis:BlurView (package eightbitlab.com.blurview), which no registry
 * reachable here serves. Only the members the app calls. The real class blurs with RenderScript;
 * this one only carries the context.
 */
package eightbitlab.com.blurview;

import android.content.Context;

import androidx.annotation.NonNull;

public class RenderScriptBlur implements BlurAlgorithm {
  public RenderScriptBlur(@NonNull Context context) {
  }
}
