/*
 * OnAppData is a process-wide entry point that holds shared state and exposes the app's data
 * services. It keeps the application context, platform, listeners and the current remote config.
 * Callers run setup first: it stores the context and platform, fetches the remote config, falls
 * back to the default config if the fetch fails, and stores the chosen config. It also prepares
 * the recommendation service. Each service getter forwards to OnAppDataService, and the context
 * getter throws until setup has stored an Application.
 */
package com.obvibex.io.onappdata

import android.app.Application
import android.content.Context

import com.obvibex.io.onappdata.configs.Config
import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.extensions.getDeviceLanguageCode
import com.obvibex.io.onappdata.extensions.setDeviceLanguageCode
import com.obvibex.io.onappdata.extensions.setDeviceTimezone
import com.obvibex.io.onappdata.model.DeviceTimezone
import com.obvibex.io.onappdata.model.constant.Platform
import com.obvibex.io.onappdata.network.AuthenticatorListener
import com.obvibex.io.onappdata.network.OnRequestServiceErrorListener
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.DrmService
import com.obvibex.io.onappdata.services.EcomInteractionService
import com.obvibex.io.onappdata.services.FactService
import com.obvibex.io.onappdata.services.HomeService
import com.obvibex.io.onappdata.services.InteractiveService
import com.obvibex.io.onappdata.services.LoyaltyService
import com.obvibex.io.onappdata.services.OrderService
import com.obvibex.io.onappdata.services.ProductService
import com.obvibex.io.onappdata.services.ProfileService
import com.obvibex.io.onappdata.services.PurchaseService
import com.obvibex.io.onappdata.services.RecommendationService
import com.obvibex.io.onappdata.services.RecommendationServiceImpl
import com.obvibex.io.onappdata.services.ReelService
import com.obvibex.io.onappdata.services.RemoteConfigService
import com.obvibex.io.onappdata.services.SaymeeService
import com.obvibex.io.onappdata.services.SearchService
import com.obvibex.io.onappdata.services.TvCabService
import com.obvibex.io.onappdata.services.UserCollectionService
import com.obvibex.io.onappdata.services.VotingService

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

object OnAppData {
    /**
     * Starts as a default RemoteConfig(), so config returns that default rather than null before
     * setup finishes; setup swaps in a whole new instance.
     */
    private val remoteConfig = AtomicReference(RemoteConfig())
    private val services = OnAppDataService
    /**
     * Stays null until setup runs; the context getter throws while it is null.
     */
    private var mApplicationContext: Application? = null
    /**
     * Changed only through registerAuthenticatorListener; null until a listener is registered.
     */
    var authenticatorListener: AuthenticatorListener? = null
        private set
    var onRequestServiceErrorListener: OnRequestServiceErrorListener? = null
        private set

    /**
     * Defaults to ANDROID and is replaced only by setup's platform argument.
     */
    var platform: Platform = Platform.ANDROID
        private set

    /**
     * Each read returns whatever setup stored last, so callers should read it again rather than
     * keep an old copy.
     */
    val config: RemoteConfig
        get() = remoteConfig.get()

    /**
     * Fetch remote config (falling back to the default config) & set up services
     *
     * @param config [Config] remote config init
     * @return initial remote config, or null if none is available
     */
    suspend fun setup(
        context: Application,
        config: Config,
        platform: Platform = Platform.ANDROID
    ): RemoteConfig? {
        // The context and platform are stored before the fetch, so they stay set even if setup
        // later returns null or rethrows.
        mApplicationContext = context
        this.platform = platform
        // runCatching turns any fetch failure into null, except CancellationException, which is
        // rethrown so coroutine cancellation still propagates. Fallback order is fetched config,
        // then config.defaultConfig, then return null. On null, remoteConfig keeps its previous
        // value.
        val baseConfig = runCatching {
            remoteConfigService.getRemoteConfig(config.remoteConfigUrl)
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull() ?: config.defaultConfig ?: return null
        // The fetched requestTimeout is replaced by the one from the config parameter.
        remoteConfig.set(baseConfig.copy(requestTimeout = config.requestTimeout))

        (recommendationService as? RecommendationServiceImpl)?.setUp(baseConfig)

        // The returned config and the one passed to the recommendation service are baseConfig
        // without the timeout override, so their requestTimeout can differ from the config
        // getter's.
        return baseConfig
    }

    fun registerAuthenticatorListener(authenticatorListener: AuthenticatorListener) {
        OnAppData.authenticatorListener = authenticatorListener
    }

    fun registerRequestErrorListener(listener: OnRequestServiceErrorListener) {
        OnAppData.onRequestServiceErrorListener = listener
    }

    /**
     * Stores the timezone through the setDeviceTimezone extension; OnAppData keeps no copy itself.
     */
    fun cacheDeviceTimezone(timezone: DeviceTimezone) {
        setDeviceTimezone(timezone)
    }

    fun cacheDeviceLanguage(code: String) {
        setDeviceLanguageCode(code)
    }

    fun getDeviceLanguage(): String {
        // Returns an empty string when no language code has been cached.
        return getDeviceLanguageCode() ?: ""
    }

    val context: Context
        get() {
            // Throws until setup has run, so code that reads context must run after setup.
            return mApplicationContext
                ?: throw IllegalStateException("Missing android context. Please setContent in your Application")
        }

    /**
     * A service provide dynamic configuration data for application.
     * */
    val remoteConfigService: RemoteConfigService
        get() = services.remoteConfigService

    val aaService: AAService
        get() = services.aaService

    val factService: FactService
        get() = services.factService

    /**
     * A service provide home sections, home configuration data.
     * */
    val homeService: HomeService
        get() = services.homeService

    /**
     * A service provide user profile data
     * */
    val profileService: ProfileService
        get() = services.profileService

    /**
     * A service provide DRM video urls
     * */
    val drmService: DrmService
        get() = services.drmService

    /**
     * A service provide interactive contents
     * */
    val interactiveService: InteractiveService
        get() = services.interactiveService

    /**
     * A service provide tv cab data
     * */
    val tvCabService: TvCabService
        get() = services.tvCabService

    /**
     * A service provide searching
     * */
    val searchService: SearchService
        get() = services.searchService

    val productService: ProductService
        get() = services.productService

    val orderService: OrderService
        get() = services.orderService

    val votingService: VotingService
        get() = services.votingService

    /**
     * setup calls setUp only if this is a RecommendationServiceImpl; other implementations get no
     * config from setup.
     */
    val recommendationService: RecommendationService
        get() = services.recommendationService

    /**
     * A service provide saymee
     * */
    val saymeeService: SaymeeService
        get() = services.saymeeService

    /**
     * A service provide Ecommerce interaction
     * */
    val ecomInteractionService: EcomInteractionService
        get() = services.ecomInteractionService

    val purchaseService: PurchaseService
        get() = services.purchaseService

    val loyaltyService: LoyaltyService
        get() = services.loyaltyService

    val reelService: ReelService
        get() = services.reelService

    val userCollectionService: UserCollectionService
        get() = services.userCollectionService
}
