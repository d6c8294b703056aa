/*
 * Declares the component method that injects a CommentBottomSheetFragment.
 */
package io.obvibex.onlala.presentation.comment;

public interface CommentBottomSheetFragment_GeneratedInjector {
  void injectCommentBottomSheetFragment(CommentBottomSheetFragment fragment);
}
