/*
 * Declares the component method that injects a CommentFragment.
 */
package io.obvibex.onlala.presentation.comment;

public interface CommentFragment_GeneratedInjector {
  void injectCommentFragment(CommentFragment fragment);
}
