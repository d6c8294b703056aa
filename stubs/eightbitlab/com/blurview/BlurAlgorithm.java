/*
 * Stand-in for com.github.Dimezis:BlurView (package eightbitlab.com.blurview), which no registry
 * reachable here serves. Only the members the app calls. A blur algorithm handed to
 * BlurView.setupWith.
 */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
