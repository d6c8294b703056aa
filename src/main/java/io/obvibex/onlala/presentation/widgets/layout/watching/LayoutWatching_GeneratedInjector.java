/*
 * Declares the one method an injector implements to fill a LayoutWatching's members.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching;

public interface LayoutWatching_GeneratedInjector {
  void injectLayoutWatching(LayoutWatching layoutWatching);
}
