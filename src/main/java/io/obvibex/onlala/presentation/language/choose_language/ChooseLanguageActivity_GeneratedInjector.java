/*
 * Contract through which the component injects members into a ChooseLanguageActivity.
 */
package io.obvibex.onlala.presentation.language.choose_language;

public interface ChooseLanguageActivity_GeneratedInjector {
  void injectChooseLanguageActivity(ChooseLanguageActivity chooseLanguageActivity);
}
