/*
 * Holds the app's remote configuration as one kotlinx serializable data class in which every
 * property has a default, so a payload that leaves out any key still decodes: optional groups such
 * as languages, document links, upgrading and support become null, while strings, lists and flags
 * fall back to empty or false.
 */
package com.obvibex.io.onappdata.configs

import com.obvibex.io.onappdata.model.configuration.SignInOption
import com.obvibex.io.onappdata.model.configuration.SignInOptionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties are read from keys that differ from their names, support and inappWebView, and
 * each signInOptions element is decoded by SignInOptionSerializer through the annotation on the
 * list's type argument.
 */
@Serializable
data class DataConfig(
    val languages: Language? = null,
    val termConditions: DocumentUrl? = null,
    val privacyPolicy: DocumentUrl? = null,
    /* Shopping */
    val ecommerceTermCondition: DocumentUrl? = null,
    val ecommercePaymentPolicy: DocumentUrl? = null,
    val ecommerceReturnPolicy: DocumentUrl? = null,
    /* Others */
    val supportUrl: String = "",
    val upgrading: Upgrading? = null,
    val contentScoring: ContentScoringConfig = ContentScoringConfig(),
    val configuration: Configuration = Configuration(),
    /* Prefix phone numbers of Saymee */
    val listPrefixPhoneNumberOfSaymee: List<String> = listOf(),
    val votingRuleContentId: String? = null,
    val protectContentIds: List<String> = listOf(),
    val saymeeConfigs: SaymeeConfigs? = null,
    @SerialName("support")
    val supportConfigs: SupportConfigs? = null,
    @SerialName("inappWebView")
    val inAppWebView: List<InAppWebView> = listOf(),
    /* Feature toggles */
    val isEnabledInteraction: Boolean = false,
    val isEnabledShopping: Boolean = false,
    // Shows channel logo on player
    val isPlayerShowChannelLogo: Boolean = false,
    // Shows vote percentage
    val isShowVotePercentage: Boolean = false,
    // Shopping
    val shoppingLandingPageId: String? = null,
    val inStreamAdUnit: String? = null,
    // Login
    val signInOptions: List<
        @Serializable(with = SignInOptionSerializer::class)
        SignInOption> = listOf(),
)
