/*
 * Contract through which the component injects members into a LanguageSettingActivity.
 */
package io.obvibex.onlala.presentation.language;

public interface LanguageSettingActivity_GeneratedInjector {
  void injectLanguageSettingActivity(LanguageSettingActivity languageSettingActivity);
}
