package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.model.constant.Platform
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.graphql.queries.getLayoutsOfMenu
import com.obvibex.io.onappdata.graphql.queries.menuQuery
import com.obvibex.io.onappdata.platform

internal class HomeServiceImpl(
  private val httpClient: CustomHttpClient,
  scoringService: RecommendationService,
) : HomeService {

  /**
   * The cast throws ClassCastException if any other RecommendationService implementation is
   * passed; interestedParams is only reachable through RecommendationServiceImpl.
   */
  private val recommendationService: RecommendationServiceImpl = scoringService as RecommendationServiceImpl

  /**
   * These getters re-read config on every access, so config changes apply to later calls.
   */
  private val urlV1 get() = "${config.home}/v1"
  private val urlV2 get() = "${config.home}/v2"
  private val urlGraphQL get() = config.homeGraphQL
  /* -------------------------------------------------------------------------------------------- */
  // region - Public Methods

  override suspend fun getMenus(): List<Menu> {
    val result: List<Menu>? = httpClient.query(
      urlGraphQL,
      menuQuery,
      mapOf("platform" to platform.name.toJsonElement()),
      "getMenus",
    )
    return (result ?: listOf()).filter {
      // Menus with UNKNOWN action types are kept only on smart TV.
      it.actionType != ActionType.UNKNOWN || platform == Platform.SMART_TV
    }.filter {
      // Shopping landing page menus are dropped when they have no usable referralId.
      it.actionType != ActionType.SHOPPING_LANDING_PAGE || !it.referralId.isNullOrBlank()
    }
  }

  override suspend fun getLayoutsOfMenu(menuId: String): List<Layout> {
    val result: List<Layout>? = httpClient.query(
      urlGraphQL,
      getLayoutsOfMenu,
      mapOf("menuId" to menuId.toJsonElement(), "platform" to platform.name.toJsonElement()) +
        recommendationService.interestedParams(),
      "getLayoutsOfMenuV2",
    )
    // A null result becomes an empty list, and distinctBy keeps the first layout seen for each id.
    return (result ?: listOf())
      .filter { it.layoutType != LayoutType.UNKNOWN }
      .distinctBy { it.id }
  }

  // endregion
  /* -------------------------------------------------------------------------------------------- */

}
