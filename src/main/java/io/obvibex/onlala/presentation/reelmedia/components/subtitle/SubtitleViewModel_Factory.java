/*
 * Factory for SubtitleViewModel, which takes no dependencies, so the one shared factory from
 * create() builds a new view model on each get().
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle;

import dagger.internal.Factory;

public final class SubtitleViewModel_Factory implements Factory<SubtitleViewModel> {
  @Override
  public SubtitleViewModel get() {
    return newInstance();
  }

  public static SubtitleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleViewModel newInstance() {
    return new SubtitleViewModel();
  }

  /**
   * The holder class creates the single factory on first use.
   */
  private static final class InstanceHolder {
    private static final SubtitleViewModel_Factory INSTANCE = new SubtitleViewModel_Factory();
  }
}
