/*
 * Hook a Hilt component implements to inject SubtitleDialog's fields.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle;

public interface SubtitleDialog_GeneratedInjector {
  void injectSubtitleDialog(SubtitleDialog subtitleDialog);
}
