/*
 * Declares the one method through which the component fills a MoreSearchReelSeriesResultActivity's
 * fields.
 */
package io.obvibex.onlala.presentation.search.more;

public interface MoreSearchReelSeriesResultActivity_GeneratedInjector {
  void injectMoreSearchReelSeriesResultActivity(
      MoreSearchReelSeriesResultActivity moreSearchReelSeriesResultActivity);
}
