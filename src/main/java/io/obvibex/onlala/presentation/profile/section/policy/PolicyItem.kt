/*
 * Declares the fixed set of five policy entries. Each entry pairs an icon, a title and a document
 * link taken from the app config. The URL is resolved for the device language each time policyUrl
 * is read.
 */
package io.obvibex.onlala.presentation.profile.section.policy

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.configs.DocumentUrl
import io.obvibex.onlala.R

sealed class PolicyItem(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    private val document: DocumentUrl?
) {
    /**
     * Kotlin objects are set up on first access, so document is taken from the config as it stands
     * then. If the config data is still null at that moment, that entry keeps a null URL from then
     * on.
     */
    object ContentPolicy :
        PolicyItem(
            iconRes = R.drawable.ic_term_content,
            titleRes = R.string.regulations_of_content_using,
            document = OnAppData.config.data?.termConditions
        )

    object SecurityPolicy :
        PolicyItem(
            iconRes = R.drawable.ic_security_policy,
            titleRes = R.string.privacy_policy,
            document = OnAppData.config.data?.privacyPolicy
        )

    object EcommercePolicy :
        PolicyItem(
            iconRes = R.drawable.ic_term_ecommerce,
            titleRes = R.string.ecommerce_terms,
            document = OnAppData.config.data?.ecommerceTermCondition
        )

    object PaymentPolicy :
        PolicyItem(
            iconRes = R.drawable.ic_ecom_payment_policy,
            titleRes = R.string.payment_policy,
            document = OnAppData.config.data?.ecommercePaymentPolicy
        )

    object ReturnPolicy :
        PolicyItem(
            iconRes = R.drawable.ic_ecom_product_return_policy,
            titleRes = R.string.return_policy,
            document = OnAppData.config.data?.ecommerceReturnPolicy
        )

    /**
     * This is recomputed on every read, so a change of device language takes effect without
     * rebuilding the items.
     */
    val policyUrl: String?
        get() = document?.getLatestVersionUrl(OnAppData.getDeviceLanguage())
}
