/*
 * Registers CommentViewModel with Dagger under its fully qualified class name. KeyModule adds the
 * name to a string set, and BindsModule maps the same name to the view model typed as ViewModel.
 * The two literals must match exactly.
 */
package io.obvibex.onlala.presentation.comment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentViewModel_HiltModules {
  private CommentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.comment.CommentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.comment.CommentViewModel")
    public abstract ViewModel binds(CommentViewModel vm);
  }
}
