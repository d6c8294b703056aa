/*
 * Declares the one method an injector implements to fill a SimilarItemLayout's members.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar;

public interface SimilarItemLayout_GeneratedInjector {
  void injectSimilarItemLayout(SimilarItemLayout similarItemLayout);
}
