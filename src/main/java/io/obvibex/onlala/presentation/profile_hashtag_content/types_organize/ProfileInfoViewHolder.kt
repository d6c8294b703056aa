/*
 * Renders the profile header row: name, description, avatar with a story overlay, follow button,
 * banner and share button. bind compares each field with the previous ProfileInfo and updates only
 * the views whose source changed. Follow and banner taps go to the shared OnProfileListener.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.obvibex.core.extensions.isEnabledInteraction
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemProviderInfoBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.shareText
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeAdapter.OnProfileListener
import io.obvibex.onlala.utils.SharingBuilder

class ProfileInfoViewHolder(
    parent: ViewGroup,
    private val providerProfileListener: OnProfileListener
) : BaseViewHolder(parent, R.layout.item_provider_info),
        BindDataViewHolder<TypesOrganizeItem.ProfileInfo> {
    /**
     * The binding is built on first access, so the follow click listener is set once per holder
     * rather than on every bind.
     */
    private val binding: ItemProviderInfoBinding by lazy {
        ItemProviderInfoBinding.bind(itemView).apply {
            btnFollow.setAuthenticatedClickListener { providerProfileListener.toggleFollow() }
        }
    }

    override fun bind(data: TypesOrganizeItem.ProfileInfo, oldData: TypesOrganizeItem.ProfileInfo?) {
        val provider = data.provider
        // Each section is redrawn only when its field differs from oldData. With oldData null
        // every section is redrawn, so the first bind fills all sections.
        if (provider != oldData?.provider) {
            binding.tvName.text = provider.name
            binding.tvDescription.text = provider.description
            binding.tvDescription.isVisible = !provider.description.isNullOrBlank()

            binding.ivAvatar.displayImage(provider.iconUrl)
        }

        if (oldData == null || data.isFollowed != oldData.isFollowed) {
            // isFollowed is nullable: null hides the button, true shows it activated with the
            // following label, and false shows the follow label.
            binding.btnFollow.isVisible = data.isFollowed != null
            binding.btnFollow.isActivated = data.isFollowed == true
            binding.btnFollow.setText(if (data.isFollowed == true) R.string.following else R.string.follow)
        }

        if (data.stories != oldData?.stories) {
            binding.ivAvatarOverlay.isVisible = data.stories.isNotEmpty()
        }

        // The banner is hidden when its URL is null or blank, but displayAdaptiveImage still runs.
        // Its click listener is reset only when the URL changes.
        if (oldData == null || data.profileBannerImageUrl != oldData.profileBannerImageUrl) {
            binding.ivVotingBanner.isVisible = data.profileBannerImageUrl.isNotNullOrBlank()
            binding.ivVotingBanner.displayAdaptiveImage(data.profileBannerImageUrl)
            binding.ivVotingBanner.setThrottleClickListener {
                providerProfileListener.onVotingBannerClicked()
            }
        }

        // This is reassigned on every bind, so the shared link uses the provider id from the
        // latest data.
        binding.btnShareStudioProfile.setThrottleClickListener {
            context.shareText(SharingBuilder.profile(data.provider.id))
        }

        // When isEnabledInteraction is false, the share button is hidden but keeps its layout
        // space.
        binding.btnShareStudioProfile.isInvisible = !isEnabledInteraction
    }
}
