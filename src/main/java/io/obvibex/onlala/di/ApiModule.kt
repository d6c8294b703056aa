/*
 * Declares a Dagger module that supplies a shared JSON configuration and hands out service objects
 * already held by the OnAppData and OnAuth entry points, so classes can receive these services as
 * injected constructor arguments. None of these providers is scoped, so Dagger calls the method on
 * each injection. Each service provider returns whatever instance its source object holds at that
 * moment, while the Json builder runs anew every time.
 */
package io.obvibex.onlala.di

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.services.DrmService
import com.obvibex.io.onappdata.services.EcomInteractionService
import com.obvibex.io.onappdata.services.FactService
import com.obvibex.io.onappdata.services.HomeService
import com.obvibex.io.onappdata.services.InteractiveService
import com.obvibex.io.onappdata.services.LoyaltyService
import com.obvibex.io.onappdata.services.OrderService
import com.obvibex.io.onappdata.services.ProductService
import com.obvibex.io.onappdata.services.PurchaseService
import com.obvibex.io.onappdata.services.RecommendationService
import com.obvibex.io.onappdata.services.ReelService
import com.obvibex.io.onappdata.services.SaymeeService
import com.obvibex.io.onappdata.services.SearchService
import com.obvibex.io.onappdata.services.TvCabService
import com.obvibex.io.onappdata.services.UserCollectionService
import com.obvibex.io.onappdata.services.VotingService
import dagger.Module
import dagger.Provides
import io.obvibex.auth.OnAuth
import io.obvibex.auth.service.AuthService
import kotlinx.serialization.json.Json

@Module
class ApiModule {

    @Provides
    fun provideJsonFormat(): Json {
        return Json {
            ignoreUnknownKeys = true
            // With alternative names turned off, @JsonNames annotations are ignored, so decoding
            // matches only the primary serial name of each property.
            useAlternativeNames = false
            allowSpecialFloatingPointValues = true
            prettyPrint = true
            isLenient = true
            coerceInputValues = true
        }
    }

    @Provides
    fun provideHomeService(): HomeService {
        return OnAppData.homeService
    }

    @Provides
    fun provideDrmService(): DrmService {
        return OnAppData.drmService
    }

    @Provides
    fun provideFactService(): FactService {
        return OnAppData.factService
    }

    @Provides
    fun provideInteractiveService(): InteractiveService {
        return OnAppData.interactiveService
    }

    @Provides
    fun provideTvCabService(): TvCabService {
        return OnAppData.tvCabService
    }

    @Provides
    fun provideSearchService(): SearchService {
        return OnAppData.searchService
    }

    @Provides
    fun provideRecommendationService(): RecommendationService {
        return OnAppData.recommendationService
    }

    @Provides
    fun provideProductService(): ProductService {
        return OnAppData.productService
    }

    @Provides
    fun provideOrderService(): OrderService {
        return OnAppData.orderService
    }

    @Provides
    fun provideVotingService(): VotingService {
        return OnAppData.votingService
    }

    @Provides
    fun provideSaymeeService(): SaymeeService {
        return OnAppData.saymeeService
    }

    /**
     * This is the only provider that draws from OnAuth rather than OnAppData.
     */
    @Provides
    fun provideAuthService(): AuthService {
        return OnAuth.authService
    }

    @Provides
    fun providePurchaseService(): PurchaseService {
        return OnAppData.purchaseService
    }

    @Provides
    fun provideEcomInteractiveService(): EcomInteractionService {
        return OnAppData.ecomInteractionService
    }

    @Provides
    fun provideLoyaltyService(): LoyaltyService {
        return OnAppData.loyaltyService
    }

    @Provides
    fun provideReelService(): ReelService {
        return OnAppData.reelService
    }

    @Provides
    fun provideUserCollectionService(): UserCollectionService {
        return OnAppData.userCollectionService
    }
}
