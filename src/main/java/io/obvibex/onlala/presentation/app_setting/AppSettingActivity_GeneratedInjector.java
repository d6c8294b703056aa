/*
 * Declares the hook a Hilt component uses to inject an AppSettingActivity.
 */
package io.obvibex.onlala.presentation.app_setting;

public interface AppSettingActivity_GeneratedInjector {
  void injectAppSettingActivity(AppSettingActivity appSettingActivity);
}
