/*
 * Holds one lazily built instance of each data-service interface, wiring them to
 * HttpClientProvider.httpClient and to each other. Nothing is created until a property is first
 * read. Kotlin's default lazy is synchronized, so each instance is built at most once even when
 * several threads read it first at the same time. Some services take others as constructor
 * arguments, so reading one property can build a chain: drmService builds aaService, which builds
 * recommendationService, which builds factService. Because lazy resolves these dependencies when a
 * property is read, the order of declarations inside the object does not matter.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.network.HttpClientProvider
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.AAServiceImpl
import com.obvibex.io.onappdata.services.DrmService
import com.obvibex.io.onappdata.services.DrmServiceImpl
import com.obvibex.io.onappdata.services.EcomInteractionService
import com.obvibex.io.onappdata.services.FactService
import com.obvibex.io.onappdata.services.FactServiceImpl
import com.obvibex.io.onappdata.services.HomeService
import com.obvibex.io.onappdata.services.HomeServiceImpl
import com.obvibex.io.onappdata.services.InteractiveService
import com.obvibex.io.onappdata.services.InteractiveServiceImpl
import com.obvibex.io.onappdata.services.LoyaltyService
import com.obvibex.io.onappdata.services.LoyaltyServiceImpl
import com.obvibex.io.onappdata.services.OrderService
import com.obvibex.io.onappdata.services.OrderServiceImpl
import com.obvibex.io.onappdata.services.ProductService
import com.obvibex.io.onappdata.services.ProductServiceImpl
import com.obvibex.io.onappdata.services.ProfileService
import com.obvibex.io.onappdata.services.ProfileServiceImpl
import com.obvibex.io.onappdata.services.PurchaseService
import com.obvibex.io.onappdata.services.RecommendationService
import com.obvibex.io.onappdata.services.RecommendationServiceImpl
import com.obvibex.io.onappdata.services.ReelService
import com.obvibex.io.onappdata.services.ReelServiceImpl
import com.obvibex.io.onappdata.services.RemoteConfigService
import com.obvibex.io.onappdata.services.RemoteConfigServiceImpl
import com.obvibex.io.onappdata.services.SaymeeService
import com.obvibex.io.onappdata.services.SearchService
import com.obvibex.io.onappdata.services.SearchServiceImpl
import com.obvibex.io.onappdata.services.TvCabService
import com.obvibex.io.onappdata.services.TvCabServiceImpl
import com.obvibex.io.onappdata.services.UserCollectionService
import com.obvibex.io.onappdata.services.UserCollectionServiceImpl
import com.obvibex.io.onappdata.services.VotingService
import com.obvibex.io.onappdata.services.VotingServiceImpl

object OnAppDataService{
    val remoteConfigService: RemoteConfigService by lazy {
        RemoteConfigServiceImpl(HttpClientProvider.httpClient)
    }
    /**
     * Declared above recommendationService yet depends on it. This works only because both are
     * lazy, so the dependency is resolved when aaService is first read rather than when the object
     * is initialized.
     */
    val aaService: AAService by lazy {
        AAServiceImpl(HttpClientProvider.httpClient, recommendationService)
    }
    val factService: FactService by lazy {
        FactServiceImpl(HttpClientProvider.httpClient)
    }
    val profileService: ProfileService by lazy {
        ProfileServiceImpl(HttpClientProvider.httpClient)
    }
    /**
     * The only service here built without an HTTP client. It works through factService, so reading
     * it also creates factService if that does not exist yet.
     */
    val recommendationService: RecommendationService by lazy {
        RecommendationServiceImpl(factService)
    }
    val homeService: HomeService by lazy {
        HomeServiceImpl(HttpClientProvider.httpClient, recommendationService)
    }
    /**
     * Reading this first builds aaService, and with it recommendationService and factService, if
     * they were not already created.
     */
    val drmService: DrmService by lazy {
        DrmServiceImpl(HttpClientProvider.httpClient, aaService)
    }
    val interactiveService: InteractiveService by lazy {
        InteractiveServiceImpl(HttpClientProvider.httpClient, recommendationService)
    }
    val tvCabService: TvCabService by lazy {
        TvCabServiceImpl(HttpClientProvider.httpClient)
    }
    val searchService: SearchService by lazy {
        SearchServiceImpl(HttpClientProvider.httpClient)
    }
    val productService: ProductService by lazy {
        ProductServiceImpl(HttpClientProvider.httpClient)
    }
    /**
     * Receives the same aaService instance as drmService, since a lazy property returns one
     * instance to every reader.
     */
    val orderService: OrderService by lazy {
        OrderServiceImpl(HttpClientProvider.httpClient, aaService)
    }
    val votingService: VotingService by lazy {
        VotingServiceImpl(HttpClientProvider.httpClient)
    }
    /**
     * Three services come from factory functions on their interfaces rather than from a named
     * implementation class, so the concrete type is chosen inside those interfaces.
     */
    val saymeeService: SaymeeService by lazy {
        SaymeeService.impl(HttpClientProvider.httpClient)
    }
    val ecomInteractionService: EcomInteractionService by lazy {
        EcomInteractionService.defaultImpl(HttpClientProvider.httpClient)
    }
    val purchaseService: PurchaseService by lazy {
        PurchaseService.impl(HttpClientProvider.httpClient)
    }
    val loyaltyService: LoyaltyService by lazy {
        LoyaltyServiceImpl(HttpClientProvider.httpClient)
    }
    val reelService: ReelService by lazy {
        ReelServiceImpl(HttpClientProvider.httpClient, recommendationService)
    }
    val userCollectionService: UserCollectionService by lazy {
        UserCollectionServiceImpl(HttpClientProvider.httpClient)
    }
    /**
     * Internal, so it is visible only within this module. As a const, its value is inlined into
     * each place that uses it.
     */
    internal const val DEFAULT_LANGUAGE_CODE = "en"
}
