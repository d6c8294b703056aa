/*
 * Declares the component method that injects a NotificationSettingActivity.
 */
package io.obvibex.onlala.presentation.app_setting.notification_setting;

public interface NotificationSettingActivity_GeneratedInjector {
  void injectNotificationSettingActivity(NotificationSettingActivity activity);
}
