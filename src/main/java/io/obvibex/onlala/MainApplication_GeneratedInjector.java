package io.obvibex.onlala;

/**
 * Members-injection entry point; the given application's injectable fields get filled.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
