package io.obvibex.onlala;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.obvibex.core.di.ApiModule;
import io.obvibex.core.di.ApiModule_ProvideAAServiceFactory;
import io.obvibex.core.di.ApiModule_ProvideCoreAuthRepositoryFactory;
import io.obvibex.core.di.ApiModule_ProvideProfileServiceFactory;
import io.obvibex.core.domain.repositories.CoreAuthRepository;
import io.obvibex.on_user_profile.domain.repositories.ProfileRepository;
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationFragment;
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationViewModel;
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.on_user_profile.presentation.info_fragment.ProfileInfoFragment;
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity;
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel;
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileFragment;
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel;
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.di.ApiModule_ProvideFactServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideHomeServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideInteractiveServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideLoyaltyServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideOrderServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvidePurchaseServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideRecommendationServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideReelServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideSearchServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideUserCollectionServiceFactory;
import io.obvibex.onlala.di.ApiModule_ProvideVotingServiceFactory;
import io.obvibex.onlala.di.CoreModule;
import io.obvibex.onlala.domain.helper.OnAppNotificationManager;
import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.InteractiveRepository;
import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.repositories.MenuRepository;
import io.obvibex.onlala.domain.repositories.OrderRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.PurchaseRepository;
import io.obvibex.onlala.domain.repositories.ReelRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.repositories.SearchRepository;
import io.obvibex.onlala.domain.repositories.UserCollectionRepository;
import io.obvibex.onlala.domain.repositories.VotingRepository;
import io.obvibex.onlala.domain.repositories.profile.AppProfileService;
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesFactUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase;
import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase;
import io.obvibex.onlala.domain.usecases.UnlockReelEpisodeUseCase;
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPFragment;
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPViewModel;
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneFragment;
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneViewModel;
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.account.update.AccountUpdateActivity;
import io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel;
import io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity;
import io.obvibex.onlala.presentation.app_setting.AppSettingViewModel;
import io.obvibex.onlala.presentation.app_setting.AppSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity;
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel;
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.base.BaseActivity;
import io.obvibex.onlala.presentation.base.BaseActivity_MembersInjector;
import io.obvibex.onlala.presentation.comment.CommentBottomSheetFragment;
import io.obvibex.onlala.presentation.comment.CommentFragment;
import io.obvibex.onlala.presentation.comment.CommentViewModel;
import io.obvibex.onlala.presentation.comment.CommentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity;
import io.obvibex.onlala.presentation.home.HomeFragment;
import io.obvibex.onlala.presentation.home.HomeFragment_MembersInjector;
import io.obvibex.onlala.presentation.home.HomeViewModel;
import io.obvibex.onlala.presentation.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.iap.IapProductListActivity;
import io.obvibex.onlala.presentation.iap.IapProductListViewModel;
import io.obvibex.onlala.presentation.iap.IapProductListViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.language.LanguageSettingActivity;
import io.obvibex.onlala.presentation.language.LanguageSettingViewModel;
import io.obvibex.onlala.presentation.language.LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageActivity;
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel;
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.main.MainActivity;
import io.obvibex.onlala.presentation.main.MainActivity_MembersInjector;
import io.obvibex.onlala.presentation.main.MainViewModel;
import io.obvibex.onlala.presentation.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.notification.NotificationsActivity;
import io.obvibex.onlala.presentation.notification.NotificationsViewModel;
import io.obvibex.onlala.presentation.notification.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.PlaylistFragment;
import io.obvibex.onlala.presentation.playlist.PlaylistFragment_MembersInjector;
import io.obvibex.onlala.presentation.playlist.PlaylistViewModel;
import io.obvibex.onlala.presentation.playlist.PlaylistViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentFragment;
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel;
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity;
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingFragment;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.like.LikeContentFragment;
import io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel;
import io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.remind.RemindContentFragment;
import io.obvibex.onlala.presentation.playlist.remind.RemindContentViewModel;
import io.obvibex.onlala.presentation.playlist.remind.RemindContentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentFragment;
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel;
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.profile.UserProfileActivity;
import io.obvibex.onlala.presentation.profile.UserProfileFragment;
import io.obvibex.onlala.presentation.profile.UserProfileFragment_MembersInjector;
import io.obvibex.onlala.presentation.profile.UserProfileViewModel;
import io.obvibex.onlala.presentation.profile.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel;
import io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.profile.section.policy.PolicyActivity;
import io.obvibex.onlala.presentation.profile.section.policy.PolicyViewModel;
import io.obvibex.onlala.presentation.profile.section.policy.PolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.ProfileContentUseCase;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeViewModel;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reel.similar.SimilarReelDialogFragment;
import io.obvibex.onlala.presentation.reel.similar.SimilarReelViewModel;
import io.obvibex.onlala.presentation.reel.similar.SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment;
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel;
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment;
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment_MembersInjector;
import io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel;
import io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reelmedia.components.dialog.AutoUnlockDialog;
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog_MembersInjector;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageFragment;
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageViewModel;
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleDialog;
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel;
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment;
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeViewModel;
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.referral.ReferralViewModel;
import io.obvibex.onlala.presentation.referral.ReferralViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.rewards.RewardedAdManager;
import io.obvibex.onlala.presentation.rewards.RewardsFragment;
import io.obvibex.onlala.presentation.rewards.RewardsFragment_MembersInjector;
import io.obvibex.onlala.presentation.rewards.RewardsViewModel;
import io.obvibex.onlala.presentation.rewards.RewardsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity;
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel;
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentFragment;
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel;
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.rewards.layout.exploration.ExplorationViewModelFactory;
import io.obvibex.onlala.presentation.rewards.layout.exploration.LayoutExploration;
import io.obvibex.onlala.presentation.rewards.layout.exploration.LayoutExploration_MembersInjector;
import io.obvibex.onlala.presentation.search.CombineSearchActivity;
import io.obvibex.onlala.presentation.search.CombineSearchActivity_MembersInjector;
import io.obvibex.onlala.presentation.search.CombineSearchViewModel;
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultActivity;
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel;
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultFragment;
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel;
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.splash.SplashScreenActivity;
import io.obvibex.onlala.presentation.splash.SplashScreenActivity_MembersInjector;
import io.obvibex.onlala.presentation.splash.SplashViewModel;
import io.obvibex.onlala.presentation.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel;
import io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.term_condition.TermConditionsActivity;
import io.obvibex.onlala.presentation.widgets.dialog.RequestNotificationDialogFragment;
import io.obvibex.onlala.presentation.widgets.dialog.RequestNotificationDialogFragment_MembersInjector;
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel;
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment;
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeViewModel;
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportViewModel;
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCode;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeFactory;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCode_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView;
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallView;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModelFactory;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallView_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.mini_app.LayoutMiniApp;
import io.obvibex.onlala.presentation.widgets.layout.mini_app.LayoutMiniApp_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniApp;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniApp_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.playlist.LayoutPlaylist;
import io.obvibex.onlala.presentation.widgets.layout.promote_coin_block.LayoutPromoteCoinBlock;
import io.obvibex.onlala.presentation.widgets.layout.promote_coin_block.LayoutPromoteCoinBlock_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.promote_coin_block.PromoteCoinBlockFactory;
import io.obvibex.onlala.presentation.widgets.layout.similar.SimilarItemLayout;
import io.obvibex.onlala.presentation.widgets.layout.similar.SimilarItemLayout_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.LayoutTallSpotlight;
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.LayoutTallSpotlightViewModelFactory;
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.LayoutTallSpotlight_MembersInjector;
import io.obvibex.onlala.presentation.widgets.layout.watching.LayoutWatching;
import io.obvibex.onlala.presentation.widgets.layout.watching.LayoutWatchingViewModelFactory;
import io.obvibex.onlala.presentation.widgets.layout.watching.LayoutWatching_MembersInjector;
import io.obvibex.onlala.service.OnAppMessagingService;
import io.obvibex.onlala.service.OnAppMessagingService_MembersInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds only the static entry point; the components themselves are the nested private classes,
 * which outside code reaches only through Builder and the MainApplication_HiltComponents types
 * they extend.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Private and empty, so the outer class is never instantiated and builder() is the only way in.
   */
  private DaggerMainApplication_HiltComponents_SingletonC() {}

  /**
   * Returns a new, empty Builder on each call; two builders share no state until they are given
   * the same module objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three module instances the root component needs. Only applicationContextModule
   * must be supplied by the caller; the two ApiModule fields fall back to no-arg instances inside
   * build().
   */
  public static final class Builder {
    /**
     * Required input: build() throws if this is still null, because the root component reads the
     * application context from it for preferences, the notification manager, the purchase use
     * case, profile content and the core auth repository.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Module from io.obvibex.core.di; the root component draws the profile service, the AA service
     * and the core auth repository from it.
     */
    private ApiModule apiModule;

    /**
     * Named onlalaApiModule because its type shares the simple name ApiModule with the field
     * above; the fact, recommendation, home, reel, search, loyalty, purchase, order, voting,
     * interactive and user collection services all come from this one.
     */
    private io.obvibex.onlala.di.ApiModule onlalaApiModule;

    private Builder() {
    }

    /**
     * Null is rejected at once through checkNotNull with a NullPointerException; calling the
     * method twice keeps the last value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The two overloads named apiModule differ only in parameter type. This one takes
     * io.obvibex.core.di.ApiModule and sets the apiModule field; the overload below takes
     * io.obvibex.onlala.di.ApiModule and sets onlalaApiModule. Passing one never sets the other.
     * A null argument throws NullPointerException from checkNotNull.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // A null argument still throws here even though the module instance is neither stored nor
      // passed to the component.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Replaces the default no-arg io.obvibex.onlala.di.ApiModule that build() would otherwise
     * create; the last call before build() wins.
     */
    public Builder apiModule(io.obvibex.onlala.di.ApiModule apiModule) {
      this.onlalaApiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Defaults are filled in before the context check, and a missing applicationContextModule
     * makes checkBuilderRequirement throw IllegalStateException. Because the defaults are written
     * back into the builder's fields, calling build() twice on one Builder yields two separate
     * SingletonCImpl graphs, each with its own singletons, that still share the same three module
     * objects.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      // A default module is created only when none was passed, so an explicitly supplied instance
      // is never replaced.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (onlalaApiModule == null) {
        this.onlalaApiModule = new io.obvibex.onlala.di.ApiModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Nothing is built yet at this point: the root constructor only installs lazy providers, so
      // the first real object is created on the first get() or factory call.
      return new SingletonCImpl(applicationContextModule, apiModule, onlalaApiModule);
    }
  }

  /**
   * Needs no input beyond the root; every build() yields a fresh retained component, so the
   * retained-scope objects such as PlaylistShareDataUseCase, ReelSeriesDetailSharingUseCase and
   * CollectionSelectionSharing start over for each one.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Carries the root and the retained component so the new activity component can reach both; the
   * Activity itself must be set before build().
   */
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Obtained from ActivityCImpl.fragmentComponentBuilder with all three ancestors, which is what
   * lets fragment injections read singleton, retained and activity bindings together.
   */
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Comes from FragmentCImpl and passes all four ancestors down; it is the only view builder whose
   * product knows the enclosing fragment component.
   */
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      // view() must have been called, or IllegalStateException is thrown before any component is
      // made.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Unlike ViewWithFragmentCBuilder it has no fragment link, so views injected through it reach
   * only activity, retained and singleton bindings.
   */
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      // Same required-view rule as the fragment-bound builder: a skipped view() call surfaces here
      // as IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Its parent is the retained component, not the activity, so ViewModels built through it can use
   * retained-scope and singleton objects but never activity-scoped ones such as RewardedAdManager
   * or the FragmentActivity.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle stored here ends up in ViewModelCImpl.savedStateHandle, which only the
      // EnterPhoneViewModel and VerifyOTPViewModel cases read.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // Both inputs are required; when both are missing, the handle is reported first because its
      // check runs first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Hangs directly off the root, so services receive singleton bindings and unscoped objects only,
   * with no activity or retained-scope objects in reach.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was skipped; the Service goes to ServiceCImpl's
      // constructor, which keeps no field for it.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Stores references to all four ancestor components and declares no bindings or inject methods
   * of its own.
   */
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects fragments and dialogs. Most inject methods set nothing, and the non-empty ones mix
   * objects shared through parent providers with objects built fresh for each injection.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the host activity's component, so a fragment's ViewModels are resolved with the
     * same key set and with a ViewModelCBuilder tied to the same retained component as the
     * activity's ViewModels.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Builds a new FactRepository on every call, which in turn builds a new AuthRepository through
     * singletonCImpl.authRepository(); it is the same construction as
     * SingletonCImpl.factRepository(), reached from fragment scope, and its only caller here is
     * sendTimeWatchedUseCase().
     */
    private FactRepository factRepository() {
      return new FactRepository(ApiModule_ProvideFactServiceFactory.provideFactService(singletonCImpl.onlalaApiModule), singletonCImpl.authRepository(), ApiModule_ProvideRecommendationServiceFactory.provideRecommendationService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Unscoped, so each ReelMediaFragment injection gets its own SendTimeWatchedUseCase and its
     * own FactRepository and AuthRepository behind it.
     */
    private SendTimeWatchedUseCase sendTimeWatchedUseCase() {
      return new SendTimeWatchedUseCase(factRepository());
    }

    /**
     * Public inject methods forward to private injectXxx2 methods, which set the fields and return
     * the instance; the forwarders ignore that return value.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectRequestNotificationDialogFragment(
        RequestNotificationDialogFragment requestNotificationDialogFragment) {
      injectRequestNotificationDialogFragment2(requestNotificationDialogFragment);
    }

    /**
     * Sets nothing, so calling it has no effect on the fragment; the same holds for every other
     * empty inject method in this class.
     */
    @Override
    public void injectActionsBottomDialogFragment(
        ActionsBottomDialogFragment actionsBottomDialogFragment) {
    }

    @Override
    public void injectCollectionBookmarkFragment(
        CollectionBookmarkFragment collectionBookmarkFragment) {
    }

    @Override
    public void injectCollectionContentFragment(
        CollectionContentFragment collectionContentFragment) {
    }

    @Override
    public void injectCollectionCreationFragment(
        CollectionCreationFragment collectionCreationFragment) {
    }

    @Override
    public void injectCollectionSelectionFragment(
        CollectionSelectionFragment collectionSelectionFragment) {
    }

    @Override
    public void injectContentCollectionFragment(ContentCollectionFragment contentCollectionFragment) {
    }

    @Override
    public void injectContentLikeFragment(ContentLikeFragment contentLikeFragment) {
    }

    @Override
    public void injectContentWatchingFragment(ContentWatchingFragment contentWatchingFragment) {
    }

    @Override
    public void injectLikeContentFragment(LikeContentFragment likeContentFragment) {
    }

    @Override
    public void injectPlaylistFragment(PlaylistFragment playlistFragment) {
      injectPlaylistFragment2(playlistFragment);
    }

    @Override
    public void injectRemindContentFragment(RemindContentFragment remindContentFragment) {
    }

    @Override
    public void injectWatchingContentFragment(WatchingContentFragment watchingContentFragment) {
    }

    @Override
    public void injectCommentBottomSheetFragment(
        CommentBottomSheetFragment commentBottomSheetFragment) {
    }

    @Override
    public void injectCommentFragment(CommentFragment commentFragment) {
    }

    @Override
    public void injectEmailVerificationFragment(EmailVerificationFragment emailVerificationFragment) {
    }

    @Override
    public void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment) {
    }

    @Override
    public void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment) {
    }

    @Override
    public void injectEnterPhoneFragment(EnterPhoneFragment enterPhoneFragment) {
    }

    @Override
    public void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment) {
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
      injectUserProfileFragment2(userProfileFragment);
    }

    @Override
    public void injectReelMediaFragment(ReelMediaFragment reelMediaFragment) {
      injectReelMediaFragment2(reelMediaFragment);
    }

    @Override
    public void injectAutoUnlockDialog(AutoUnlockDialog autoUnlockDialog) {
    }

    @Override
    public void injectCenterDialog(CenterDialog centerDialog) {
    }

    @Override
    public void injectEpisodePageFragment(EpisodePageFragment episodePageFragment) {
    }

    @Override
    public void injectReelSeriesEpisodeDialog(ReelSeriesEpisodeDialog reelSeriesEpisodeDialog) {
      injectReelSeriesEpisodeDialog2(reelSeriesEpisodeDialog);
    }

    @Override
    public void injectSubtitleDialog(SubtitleDialog subtitleDialog) {
    }

    @Override
    public void injectHistoryContentFragment(HistoryContentFragment historyContentFragment) {
    }

    @Override
    public void injectRewardsFragment(RewardsFragment rewardsFragment) {
      injectRewardsFragment2(rewardsFragment);
    }

    @Override
    public void injectReelsSearchResultFragment(ReelsSearchResultFragment reelsSearchResultFragment) {
    }

    @Override
    public void injectUpcomingReelDialogFragment(UpcomingReelDialogFragment upcomingReelDialogFragment) {
    }

    @Override
    public void injectSimilarReelDialogFragment(SimilarReelDialogFragment similarReelDialogFragment) {
    }

    @Override
    public void injectTypesOrganizeFragment(TypesOrganizeFragment typesOrganizeFragment) {
    }

    @Override
    public void injectUnlockEpisodeDialogFragment(
        UnlockEpisodeDialogFragment unlockEpisodeDialogFragment) {
    }

    /**
     * HomeFragment receives the app-wide PreferencesRepository; because that provider is
     * DoubleCheck-wrapped on the root, it is the same instance every other consumer of preferences
     * holds.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      HomeFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
      return instance;
    }

    private RequestNotificationDialogFragment injectRequestNotificationDialogFragment2(
        RequestNotificationDialogFragment instance) {
      // Same singleton preferences object as HomeFragment and the splash activity receive.
      RequestNotificationDialogFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * The PlaylistShareDataUseCase comes from the retained component, so this fragment and the
     * ViewModels that take it in the same retained scope (CollectionContent, ContentCollection,
     * ContentLike, ContentWatching, LikeContent, RemindContent and WatchingContent) all see one
     * object.
     */
    private PlaylistFragment injectPlaylistFragment2(PlaylistFragment instance) {
      PlaylistFragment_MembersInjector.injectPlaylistShareData(instance, activityRetainedCImpl.playlistShareDataUseCaseProvider.get());
      return instance;
    }

    /**
     * A fresh AuthRepository is built for each injection, so this fragment does not hold the same
     * AuthRepository object as any activity or other fragment.
     */
    private UserProfileFragment injectUserProfileFragment2(UserProfileFragment instance) {
      UserProfileFragment_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    /**
     * Two fields from two lifetimes: the time-watched use case is new per injection, while the
     * detail sharing object is the retained-scope instance also given to ReelSeriesEpisodeDialog,
     * EpisodePageViewModel, ReelSeriesEpisodeViewModel and ReelSeriesViewModel.
     */
    private ReelMediaFragment injectReelMediaFragment2(ReelMediaFragment instance) {
      ReelMediaFragment_MembersInjector.injectSendTimeWatchedUseCase(instance, sendTimeWatchedUseCase());
      ReelMediaFragment_MembersInjector.injectDataSharing(instance, activityRetainedCImpl.reelSeriesDetailSharingUseCaseProvider.get());
      return instance;
    }

    private ReelSeriesEpisodeDialog injectReelSeriesEpisodeDialog2(ReelSeriesEpisodeDialog instance) {
      // Receives the same retained-scope ReelSeriesDetailSharingUseCase as ReelMediaFragment, so
      // within one retained component both see the same sharing object.
      ReelSeriesEpisodeDialog_MembersInjector.injectDataSharing(instance, activityRetainedCImpl.reelSeriesDetailSharingUseCaseProvider.get());
      return instance;
    }

    /**
     * RewardedAdManager is resolved first, which on its first use in this activity component also
     * resolves the FragmentActivity; then come the singleton preferences and a new AuthRepository.
     * A second RewardsFragment in the same activity component gets the same ad manager but a
     * different AuthRepository.
     */
    private RewardsFragment injectRewardsFragment2(RewardsFragment instance) {
      RewardsFragment_MembersInjector.injectRewardedAdManager(instance, activityCImpl.rewardedAdManagerProvider.get());
      RewardsFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
      RewardsFragment_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }
  }

  /**
   * Injects custom layout views. Every factory method below builds a new factory object per
   * injection, while the repositories and use cases passed into those factories mix fresh objects
   * with app singletons.
   */
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * A fresh factory per LayoutExploration, wrapping the singleton RewardRepository that the
     * referral, rewards and unlock ViewModels also use.
     */
    private ExplorationViewModelFactory explorationViewModelFactory() {
      return new ExplorationViewModelFactory(singletonCImpl.rewardRepositoryProvider.get());
    }

    /**
     * Same singleton RewardRepository as the exploration factory; only the factory object itself
     * is new per injection.
     */
    private LayoutApplyReferralCodeFactory layoutApplyReferralCodeFactory() {
      return new LayoutApplyReferralCodeFactory(singletonCImpl.rewardRepositoryProvider.get());
    }

    /**
     * New ItemRepository per call around the home service; three of the factories below call it,
     * so each of their injections gets its own.
     */
    private ItemRepository itemRepository() {
      return new ItemRepository(ApiModule_ProvideHomeServiceFactory.provideHomeService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Shared by four view types (LayoutBaseView, LayoutMiniApp, LayoutWideMiniApp and
     * SimilarItemLayout); each injection still gets its own factory and ItemRepository, while
     * ItemRemindUseCase and preferences are the app singletons.
     */
    private LayoutViewModelFactory layoutViewModelFactory() {
      return new LayoutViewModelFactory(itemRepository(), singletonCImpl.itemRemindUseCaseProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());
    }

    /**
     * Combines a fresh FactRepository from the root, with its own AuthRepository inside, and a
     * fresh ItemRepository from this component.
     */
    private LayoutHighlightTallViewModelFactory layoutHighlightTallViewModelFactory() {
      return new LayoutHighlightTallViewModelFactory(singletonCImpl.factRepository(), itemRepository());
    }

    /**
     * Its only dependency is the singleton InAppPurchaseUseCase, the same one MainViewModel,
     * RewardsViewModel and UserProfileViewModel receive.
     */
    private PromoteCoinBlockFactory promoteCoinBlockFactory() {
      return new PromoteCoinBlockFactory(singletonCImpl.inAppPurchaseUseCaseProvider.get());
    }

    /**
     * Pairs a fresh ItemRepository with the singleton ReelSeriesLicenseUseCase, the same object
     * that ReelSeriesViewModel, ReelSeriesUseCase and every AuthRepository receive.
     */
    private LayoutTallSpotlightViewModelFactory layoutTallSpotlightViewModelFactory() {
      return new LayoutTallSpotlightViewModelFactory(itemRepository(), singletonCImpl.reelSeriesLicenseUseCaseProvider.get());
    }

    @Override
    public void injectLayoutExploration(LayoutExploration layoutExploration) {
      injectLayoutExploration2(layoutExploration);
    }

    @Override
    public void injectLayoutApplyReferralCode(LayoutApplyReferralCode layoutApplyReferralCode) {
      injectLayoutApplyReferralCode2(layoutApplyReferralCode);
    }

    @Override
    public void injectLayoutBaseView(LayoutBaseView layoutBaseView) {
      injectLayoutBaseView2(layoutBaseView);
    }

    @Override
    public void injectLayoutHighlightTallView(LayoutHighlightTallView layoutHighlightTallView) {
      injectLayoutHighlightTallView2(layoutHighlightTallView);
    }

    @Override
    public void injectLayoutMiniApp(LayoutMiniApp layoutMiniApp) {
      injectLayoutMiniApp2(layoutMiniApp);
    }

    @Override
    public void injectLayoutWideMiniApp(LayoutWideMiniApp layoutWideMiniApp) {
      injectLayoutWideMiniApp2(layoutWideMiniApp);
    }

    @Override
    public void injectLayoutPromoteCoinBlock(LayoutPromoteCoinBlock layoutPromoteCoinBlock) {
      injectLayoutPromoteCoinBlock2(layoutPromoteCoinBlock);
    }

    @Override
    public void injectSimilarItemLayout(SimilarItemLayout similarItemLayout) {
      injectSimilarItemLayout2(similarItemLayout);
    }

    @Override
    public void injectLayoutTallSpotlight(LayoutTallSpotlight layoutTallSpotlight) {
      injectLayoutTallSpotlight2(layoutTallSpotlight);
    }

    @Override
    public void injectLayoutWatching(LayoutWatching layoutWatching) {
      injectLayoutWatching2(layoutWatching);
    }

    /**
     * Sets nothing, so LayoutPlaylist gains no field from this component.
     */
    @Override
    public void injectLayoutPlaylist(LayoutPlaylist layoutPlaylist) {
    }

    private LayoutExploration injectLayoutExploration2(LayoutExploration instance) {
      LayoutExploration_MembersInjector.injectFactory(instance, explorationViewModelFactory());
      return instance;
    }

    private LayoutApplyReferralCode injectLayoutApplyReferralCode2(LayoutApplyReferralCode instance) {
      LayoutApplyReferralCode_MembersInjector.injectViewModelFactory(instance, layoutApplyReferralCodeFactory());
      return instance;
    }

    private LayoutBaseView injectLayoutBaseView2(LayoutBaseView instance) {
      LayoutBaseView_MembersInjector.injectFactory(instance, layoutViewModelFactory());
      return instance;
    }

    private LayoutHighlightTallView injectLayoutHighlightTallView2(
        LayoutHighlightTallView instance) {
      LayoutHighlightTallView_MembersInjector.injectViewModelFactory(instance, layoutHighlightTallViewModelFactory());
      return instance;
    }

    private LayoutMiniApp injectLayoutMiniApp2(LayoutMiniApp instance) {
      LayoutMiniApp_MembersInjector.injectFactory(instance, layoutViewModelFactory());
      return instance;
    }

    private LayoutWideMiniApp injectLayoutWideMiniApp2(LayoutWideMiniApp instance) {
      LayoutWideMiniApp_MembersInjector.injectFactory(instance, layoutViewModelFactory());
      return instance;
    }

    private LayoutPromoteCoinBlock injectLayoutPromoteCoinBlock2(LayoutPromoteCoinBlock instance) {
      LayoutPromoteCoinBlock_MembersInjector.injectFactory(instance, promoteCoinBlockFactory());
      return instance;
    }

    private SimilarItemLayout injectSimilarItemLayout2(SimilarItemLayout instance) {
      SimilarItemLayout_MembersInjector.injectFactory(instance, layoutViewModelFactory());
      return instance;
    }

    private LayoutTallSpotlight injectLayoutTallSpotlight2(LayoutTallSpotlight instance) {
      LayoutTallSpotlight_MembersInjector.injectFactory(instance, layoutTallSpotlightViewModelFactory());
      return instance;
    }

    private LayoutWatching injectLayoutWatching2(LayoutWatching instance) {
      // LayoutWatchingViewModelFactory takes no arguments, so it is built inline instead of
      // through a helper method like the other factories.
      LayoutWatching_MembersInjector.injectFactory(instance, new LayoutWatchingViewModelFactory());
      return instance;
    }
  }

  /**
   * One per activity instance. It holds three memoized providers, exposes builders for fragment,
   * view and ViewModel components, and injects an AuthRepository into every listed activity except
   * ProfileDetailActivity.
   */
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    /**
     * Kept so that SwitchingProvider case 2 can convert it into a FragmentActivity on demand.
     */
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * SingleCheck wrapper: the value is cached after the first get() without locking, unlike the
     * DoubleCheck providers.
     */
    private Provider<FragmentActivity> provideFragmentActivityProvider;

    private Provider<CombineSearchViewModel.Factory> factoryProvider;

    /**
     * DoubleCheck wrapper: one RewardedAdManager per activity component, even if two threads ask
     * for it at the same time on first use.
     */
    private Provider<RewardedAdManager> rewardedAdManagerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      // initialize only installs providers; nothing is constructed until a provider's get() runs.
      initialize(activityParam);

    }

    /**
     * Unscoped; the CombineSearchViewModel factory calls it once per create(), so each created
     * ViewModel has its own SearchRepository.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(ApiModule_ProvideSearchServiceFactory.provideSearchService(singletonCImpl.onlalaApiModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      this.provideFragmentActivityProvider = SingleCheck.provider(new SwitchingProvider<FragmentActivity>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<CombineSearchViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.rewardedAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<RewardedAdManager>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AccountUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActionBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChooseLanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionBookmarkViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EpisodePageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IapProductListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LikeContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlaylistViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReferralViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RemindContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubtitleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpcomingReelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WatchingContentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Fresh builder per call; the ViewModel component it makes is a child of the retained
      // component, not of this activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component down so every fragment component built from it reads the
      // same activity-scoped providers.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built through this builder share the activity's providers but have no fragment
      // component in their chain.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectAppSettingActivity(AppSettingActivity appSettingActivity) {
      // Each public activity inject method forwards to a private injectXxx2 method; the forwarder
      // drops the returned instance.
      injectAppSettingActivity2(appSettingActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectCollectionDetailActivity(CollectionDetailActivity collectionDetailActivity) {
      injectCollectionDetailActivity2(collectionDetailActivity);
    }

    @Override
    public void injectCombineSearchActivity(CombineSearchActivity combineSearchActivity) {
      injectCombineSearchActivity2(combineSearchActivity);
    }

    @Override
    public void injectLanguageSettingActivity(LanguageSettingActivity languageSettingActivity) {
      injectLanguageSettingActivity2(languageSettingActivity);
    }

    @Override
    public void injectChooseLanguageActivity(ChooseLanguageActivity chooseLanguageActivity) {
      injectChooseLanguageActivity2(chooseLanguageActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMoreSearchReelSeriesResultActivity(
        MoreSearchReelSeriesResultActivity moreSearchReelSeriesResultActivity) {
      injectMoreSearchReelSeriesResultActivity2(moreSearchReelSeriesResultActivity);
    }

    @Override
    public void injectNotificationSettingActivity(
        NotificationSettingActivity notificationSettingActivity) {
      injectNotificationSettingActivity2(notificationSettingActivity);
    }

    @Override
    public void injectNotificationsActivity(NotificationsActivity notificationsActivity) {
      injectNotificationsActivity2(notificationsActivity);
    }

    @Override
    public void injectAccountUpdateActivity(AccountUpdateActivity accountUpdateActivity) {
      injectAccountUpdateActivity2(accountUpdateActivity);
    }

    @Override
    public void injectPolicyActivity(PolicyActivity policyActivity) {
      injectPolicyActivity2(policyActivity);
    }

    /**
     * The only activity inject method in this class that sets nothing, so ProfileDetailActivity
     * receives no AuthRepository from this component.
     */
    @Override
    public void injectProfileDetailActivity(ProfileDetailActivity profileDetailActivity) {
    }

    @Override
    public void injectProfileOrHashTagContentActivity(
        ProfileOrHashTagContentActivity profileOrHashTagContentActivity) {
      injectProfileOrHashTagContentActivity2(profileOrHashTagContentActivity);
    }

    @Override
    public void injectReelSeriesDetailActivity(ReelSeriesDetailActivity reelSeriesDetailActivity) {
      injectReelSeriesDetailActivity2(reelSeriesDetailActivity);
    }

    @Override
    public void injectRewardHistoryActivity(RewardHistoryActivity rewardHistoryActivity) {
      injectRewardHistoryActivity2(rewardHistoryActivity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectTermConditionsActivity(TermConditionsActivity termConditionsActivity) {
      injectTermConditionsActivity2(termConditionsActivity);
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
      injectUserProfileActivity2(userProfileActivity);
    }

    @Override
    public void injectIapProductListActivity(IapProductListActivity iapProductListActivity) {
      injectIapProductListActivity2(iapProductListActivity);
    }

    /**
     * Each activity injection builds its own AuthRepository, which itself builds two new onlala
     * ProfileRepository objects and a new OnAppNotificationManager, so no two activities share one
     * AuthRepository.
     */
    private AppSettingActivity injectAppSettingActivity2(AppSettingActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private CollectionDetailActivity injectCollectionDetailActivity2(
        CollectionDetailActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    /**
     * The base AuthRepository is set first, then the search factory; factoryProvider caches the
     * factory for this activity component, so repeated injections into the same component reuse
     * it.
     */
    private CombineSearchActivity injectCombineSearchActivity2(CombineSearchActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      CombineSearchActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    private LanguageSettingActivity injectLanguageSettingActivity2(
        LanguageSettingActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private ChooseLanguageActivity injectChooseLanguageActivity2(
        ChooseLanguageActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    /**
     * MainActivity also gets its own OnAppNotificationManager, a different object from the one
     * inside its AuthRepository and from the one the messaging service receives.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      MainActivity_MembersInjector.injectOnAppNotificationManager(instance, singletonCImpl.onAppNotificationManager());
      return instance;
    }

    private MoreSearchReelSeriesResultActivity injectMoreSearchReelSeriesResultActivity2(
        MoreSearchReelSeriesResultActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private NotificationSettingActivity injectNotificationSettingActivity2(
        NotificationSettingActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private NotificationsActivity injectNotificationsActivity2(NotificationsActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private AccountUpdateActivity injectAccountUpdateActivity2(AccountUpdateActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private PolicyActivity injectPolicyActivity2(PolicyActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private ProfileOrHashTagContentActivity injectProfileOrHashTagContentActivity2(
        ProfileOrHashTagContentActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private ReelSeriesDetailActivity injectReelSeriesDetailActivity2(
        ReelSeriesDetailActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private RewardHistoryActivity injectRewardHistoryActivity2(RewardHistoryActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    /**
     * The splash activity receives the singleton preferences in addition to the fresh base
     * AuthRepository.
     */
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      SplashScreenActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
      return instance;
    }

    private TermConditionsActivity injectTermConditionsActivity2(TermConditionsActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private UserProfileActivity injectUserProfileActivity2(UserProfileActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      return instance;
    }

    private IapProductListActivity injectIapProductListActivity2(IapProductListActivity instance) {
      BaseActivity_MembersInjector.injectAuthRepository(instance,
              singletonCImpl.authRepository());
      return instance;
    }

    /**
     * Resolves activity-scope bindings by id; it holds the three component references so each case
     * can read singleton, retained and activity state.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The casts are unchecked: the caller's T must match what the chosen case returns, or a
        // ClassCastException appears where the value is used instead of here.
        switch (id) {
          case 0: // io.obvibex.onlala.presentation.search.CombineSearchViewModel.Factory
          // Assisted creation: the query Flow is supplied by the caller at create() time, and the
          // other two arguments are resolved at that moment too, so each created ViewModel gets a
          // new SearchRepository together with the shared preferences.
          return (T) new CombineSearchViewModel.Factory() {
            @Override
            public CombineSearchViewModel create(Flow<String> queryFlow) {
              return new CombineSearchViewModel(queryFlow, singletonCImpl.preferencesRepositoryProvider.get(), activityCImpl.searchRepository());
            }
          };

          case 1: // io.obvibex.onlala.presentation.rewards.RewardedAdManager
          // Runs case 2 through its cached provider, so the manager receives this component's own
          // activity as a FragmentActivity.
          return (T) new RewardedAdManager(activityCImpl.provideFragmentActivityProvider.get());

          case 2: // androidx.fragment.app.FragmentActivity
          // Converts the stored Activity through the activity module; the returned value is typed
          // FragmentActivity, so this binding only makes sense for activities of that type.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

          // Unknown ids fail fast; for example id 3 throws AssertionError(3) on the first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built once per ViewModel creation request through ViewModelCBuilder. Its providers are not
   * memoized, so each get() builds a new ViewModel along with new unscoped dependencies.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    /**
     * The one builder input kept as a field; only the EnterPhone and VerifyOTP cases read it.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to each SwitchingProvider so the cases can call this component's private repository
     * methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountUpdateViewModel> accountUpdateViewModelProvider;

    private Provider<ActionBottomViewModel> actionBottomViewModelProvider;

    private Provider<AppSettingViewModel> appSettingViewModelProvider;

    private Provider<ChooseLanguageViewModel> chooseLanguageViewModelProvider;

    private Provider<CollectionBookmarkViewModel> collectionBookmarkViewModelProvider;

    private Provider<CollectionContentViewModel> collectionContentViewModelProvider;

    private Provider<CollectionCreationViewModel> collectionCreationViewModelProvider;

    private Provider<CollectionDetailViewModel> collectionDetailViewModelProvider;

    private Provider<CollectionSelectionViewModel> collectionSelectionViewModelProvider;

    private Provider<CommentViewModel> commentViewModelProvider;

    private Provider<ContentCollectionViewModel> contentCollectionViewModelProvider;

    private Provider<ContentLikeViewModel> contentLikeViewModelProvider;

    private Provider<ContentWatchingViewModel> contentWatchingViewModelProvider;

    private Provider<DeviceManagementViewModel> deviceManagementViewModelProvider;

    private Provider<EmailVerificationViewModel> emailVerificationViewModelProvider;

    private Provider<EnterPhoneViewModel> enterPhoneViewModelProvider;

    private Provider<EpisodePageViewModel> episodePageViewModelProvider;

    private Provider<HistoryContentViewModel> historyContentViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LanguageSettingViewModel> languageSettingViewModelProvider;

    private Provider<LayoutApplyReferralCodeViewModel> layoutApplyReferralCodeViewModelProvider;

    private Provider<LayoutHighlightTallViewModel> layoutHighlightTallViewModelProvider;

    private Provider<LayoutWideMiniAppViewModel> layoutWideMiniAppViewModelProvider;

    private Provider<LikeContentViewModel> likeContentViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MoreSearchReelSeriesResultViewModel> moreSearchReelSeriesResultViewModelProvider;

    private Provider<NotificationSettingViewModel> notificationSettingViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<PlaylistViewModel> playlistViewModelProvider;

    private Provider<PolicyViewModel> policyViewModelProvider;

    private Provider<ProfileDetailViewModel> profileDetailViewModelProvider;

    private Provider<ReelSeriesEpisodeViewModel> reelSeriesEpisodeViewModelProvider;

    private Provider<ReelSeriesViewModel> reelSeriesViewModelProvider;

    private Provider<ReelsSearchResultViewModel> reelsSearchResultViewModelProvider;

    private Provider<ReferralCodeViewModel> referralCodeViewModelProvider;

    private Provider<ReferralViewModel> referralViewModelProvider;

    private Provider<RemindContentViewModel> remindContentViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<RewardHistoryViewModel> rewardHistoryViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<SimilarReelViewModel> similarReelViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SubtitleViewModel> subtitleViewModelProvider;

    private Provider<TermAndConditionViewModel> termAndConditionViewModelProvider;

    private Provider<TypesOrganizeViewModel> typesOrganizeViewModelProvider;

    private Provider<UnlockEpisodeViewModel> unlockEpisodeViewModelProvider;

    private Provider<UpcomingReelViewModel> upcomingReelViewModelProvider;

    private Provider<UpdateProfileViewModel> updateProfileViewModelProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private Provider<VerifyOTPViewModel> verifyOTPViewModelProvider;

    private Provider<WatchingContentViewModel> watchingContentViewModelProvider;

    /**
     * Declared last but registered with id 19 in initialize and placed in alphabetical position in
     * the map and key set; field order has no effect on lookup.
     */
    private Provider<IapProductListViewModel> iapProductListViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped: every call builds a new InteractiveRepository, plus a new AuthRepository and a new
     * onlala ProfileRepository inside it; the construction matches
     * ActivityRetainedCImpl.interactiveRepository().
     */
    private InteractiveRepository interactiveRepository() {
      return new InteractiveRepository(ApiModule_ProvideInteractiveServiceFactory.provideInteractiveService(singletonCImpl.onlalaApiModule), singletonCImpl.authRepository(), singletonCImpl.profileRepository());
    }

    /**
     * New per call; the five collection ViewModels that use it each get their own repository
     * object.
     */
    private UserCollectionRepository userCollectionRepository() {
      return new UserCollectionRepository(ApiModule_ProvideUserCollectionServiceFactory.provideUserCollectionService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Wraps the home service with the singleton preferences; the Home, Main and Splash ViewModels
     * each get their own MenuRepository.
     */
    private MenuRepository menuRepository() {
      return new MenuRepository(ApiModule_ProvideHomeServiceFactory.provideHomeService(singletonCImpl.onlalaApiModule), singletonCImpl.preferencesRepositoryProvider.get());
    }

    private ItemRepository itemRepository() {
      return new ItemRepository(ApiModule_ProvideHomeServiceFactory.provideHomeService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Built new for each ReelSeriesViewModel, unlike the retained-scope reel use cases passed
     * alongside it.
     */
    private ReelSeriesFactUseCase reelSeriesFactUseCase() {
      return new ReelSeriesFactUseCase(singletonCImpl.factRepository());
    }

    /**
     * Only TypesOrganizeViewModel uses it, one repository per ViewModel.
     */
    private VotingRepository votingRepository() {
      return new VotingRepository(ApiModule_ProvideVotingServiceFactory.provideVotingService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Receives the application context, the only context this component can reach, plus another
     * new ItemRepository.
     */
    private ProfileContentUseCase profileContentUseCase() {
      return new ProfileContentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), itemRepository());
    }

    /**
     * Only UserProfileViewModel uses it, one per ViewModel.
     */
    private OrderRepository orderRepository() {
      return new OrderRepository(ApiModule_ProvideOrderServiceFactory.provideOrderService(singletonCImpl.onlalaApiModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.actionBottomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chooseLanguageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.collectionBookmarkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.collectionContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.collectionCreationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.collectionDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.collectionSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.commentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.contentCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.contentLikeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.contentWatchingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.deviceManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.emailVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.enterPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.episodePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.historyContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.iapProductListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.languageSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.layoutApplyReferralCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.layoutHighlightTallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.layoutWideMiniAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.likeContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.moreSearchReelSeriesResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.notificationSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.playlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.policyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.profileDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.reelSeriesEpisodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.reelSeriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.reelsSearchResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.referralCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.remindContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.rewardHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.rewardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.similarReelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.subtitleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.termAndConditionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.typesOrganizeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.unlockEpisodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.upcomingReelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.updateProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.userProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.watchingContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(52).put("io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel", ((Provider) accountUpdateViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel", ((Provider) actionBottomViewModelProvider)).put("io.obvibex.onlala.presentation.app_setting.AppSettingViewModel", ((Provider) appSettingViewModelProvider)).put("io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel", ((Provider) chooseLanguageViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkViewModel", ((Provider) collectionBookmarkViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel", ((Provider) collectionContentViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationViewModel", ((Provider) collectionCreationViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailViewModel", ((Provider) collectionDetailViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionViewModel", ((Provider) collectionSelectionViewModelProvider)).put("io.obvibex.onlala.presentation.comment.CommentViewModel", ((Provider) commentViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionViewModel", ((Provider) contentCollectionViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel", ((Provider) contentLikeViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel", ((Provider) contentWatchingViewModelProvider)).put("io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel", ((Provider) deviceManagementViewModelProvider)).put("io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationViewModel", ((Provider) emailVerificationViewModelProvider)).put("io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneViewModel", ((Provider) enterPhoneViewModelProvider)).put("io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageViewModel", ((Provider) episodePageViewModelProvider)).put("io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel", ((Provider) historyContentViewModelProvider)).put("io.obvibex.onlala.presentation.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("io.obvibex.onlala.presentation.iap.IapProductListViewModel", ((Provider) iapProductListViewModelProvider)).put("io.obvibex.onlala.presentation.language.LanguageSettingViewModel", ((Provider) languageSettingViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel", ((Provider) layoutApplyReferralCodeViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel", ((Provider) layoutHighlightTallViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel", ((Provider) layoutWideMiniAppViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel", ((Provider) likeContentViewModelProvider)).put("io.obvibex.onlala.presentation.main.MainViewModel", ((Provider) mainViewModelProvider)).put("io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel", ((Provider) moreSearchReelSeriesResultViewModelProvider)).put("io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel", ((Provider) notificationSettingViewModelProvider)).put("io.obvibex.onlala.presentation.notification.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.PlaylistViewModel", ((Provider) playlistViewModelProvider)).put("io.obvibex.onlala.presentation.profile.section.policy.PolicyViewModel", ((Provider) policyViewModelProvider)).put("io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel", ((Provider) profileDetailViewModelProvider)).put("io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel", ((Provider) reelSeriesEpisodeViewModelProvider)).put("io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel", ((Provider) reelSeriesViewModelProvider)).put("io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel", ((Provider) reelsSearchResultViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeViewModel", ((Provider) referralCodeViewModelProvider)).put("io.obvibex.onlala.presentation.referral.ReferralViewModel", ((Provider) referralViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.remind.RemindContentViewModel", ((Provider) remindContentViewModelProvider)).put("io.obvibex.onlala.presentation.widgets.dialog.report.ReportViewModel", ((Provider) reportViewModelProvider)).put("io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel", ((Provider) rewardHistoryViewModelProvider)).put("io.obvibex.onlala.presentation.rewards.RewardsViewModel", ((Provider) rewardsViewModelProvider)).put("io.obvibex.onlala.presentation.reel.similar.SimilarReelViewModel", ((Provider) similarReelViewModelProvider)).put("io.obvibex.onlala.presentation.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel", ((Provider) subtitleViewModelProvider)).put("io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel", ((Provider) termAndConditionViewModelProvider)).put("io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeViewModel", ((Provider) typesOrganizeViewModelProvider)).put("io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeViewModel", ((Provider) unlockEpisodeViewModelProvider)).put("io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel", ((Provider) upcomingReelViewModelProvider)).put("io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel", ((Provider) updateProfileViewModelProvider)).put("io.obvibex.onlala.presentation.profile.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).put("io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPViewModel", ((Provider) verifyOTPViewModelProvider)).put("io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel", ((Provider) watchingContentViewModelProvider)).build();
    }

    /**
     * Resolves ViewModels by id. It holds the root, the retained component and this ViewModel
     * component so each case can mix singleton, retained-scope and per-ViewModel dependencies.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel 
          // Gets an onlala ProfileRepository built new for this ViewModel, not the on_user_profile
          // singleton.
          return (T) new AccountUpdateViewModel(singletonCImpl.profileRepository());

          case 1: // io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel 
          // Worked count of what this case builds: factRepository() creates one AuthRepository
          // holding two onlala ProfileRepository objects, and interactiveRepository() creates
          // another AuthRepository with two more plus one of its own, so one ActionBottomViewModel
          // brings two AuthRepository and five ProfileRepository objects.
          return (T) new ActionBottomViewModel(singletonCImpl.factRepository(), viewModelCImpl.interactiveRepository());

          case 2: // io.obvibex.onlala.presentation.app_setting.AppSettingViewModel 
          // Receives a new AuthRepository and a separately built ProfileRepository, so the profile
          // object inside the auth repository is not the one passed directly.
          return (T) new AppSettingViewModel(singletonCImpl.authRepository(), singletonCImpl.profileRepository(), singletonCImpl.preferencesRepositoryProvider.get());

          case 3: // io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel 
          return (T) new ChooseLanguageViewModel(singletonCImpl.preferencesRepositoryProvider.get());

          case 4: // io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkViewModel 
          // The interactive use case is the retained-scope instance, also given to
          // ReelSeriesViewModel and UpcomingReelViewModel in the same retained component.
          return (T) new CollectionBookmarkViewModel(viewModelCImpl.userCollectionRepository(), activityRetainedCImpl.reelSeriesInteractiveUseCaseProvider.get());

          case 5: // io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel 
          return (T) new CollectionContentViewModel(viewModelCImpl.userCollectionRepository(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 6: // io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationViewModel 
          return (T) new CollectionCreationViewModel(viewModelCImpl.userCollectionRepository());

          case 7: // io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailViewModel 
          return (T) new CollectionDetailViewModel(viewModelCImpl.userCollectionRepository());

          case 8: // io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionViewModel 
          // CollectionSelectionSharing is retained-scope, so this ViewModel and the
          // ContentCollection, ContentLike and ContentWatching ViewModels of the same retained
          // component see one object.
          return (T) new CollectionSelectionViewModel(viewModelCImpl.userCollectionRepository(), activityRetainedCImpl.collectionSelectionSharingProvider.get());

          case 9: // io.obvibex.onlala.presentation.comment.CommentViewModel 
          return (T) new CommentViewModel(viewModelCImpl.interactiveRepository(), singletonCImpl.profileRepository());

          case 10: // io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionViewModel 
          // Takes two retained-scope objects, the selection sharing and the playlist share data,
          // plus a new UserCollectionRepository.
          return (T) new ContentCollectionViewModel(viewModelCImpl.userCollectionRepository(), activityRetainedCImpl.collectionSelectionSharingProvider.get(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 11: // io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel 
          return (T) new ContentLikeViewModel(singletonCImpl.factRepository(), activityRetainedCImpl.collectionSelectionSharingProvider.get(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 12: // io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel 
          return (T) new ContentWatchingViewModel(singletonCImpl.factRepository(), activityRetainedCImpl.collectionSelectionSharingProvider.get(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 13: // io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel 
          return (T) new DeviceManagementViewModel(singletonCImpl.profileRepository());

          case 14: // io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationViewModel 
          // Uses the io.obvibex.on_user_profile singleton ProfileRepository, shared with
          // ProfileDetailViewModel and UpdateProfileViewModel, not the per-call onlala one.
          return (T) new EmailVerificationViewModel(singletonCImpl.profileRepositoryProvider.get());

          case 15: // io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneViewModel 
          // The savedStateHandle belongs to the ViewModel being created, as supplied through
          // ViewModelCBuilder for this component.
          return (T) new EnterPhoneViewModel(singletonCImpl.authRepository(), viewModelCImpl.savedStateHandle);

          case 16: // io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageViewModel 
          // Both arguments are retained-scope, so every EpisodePageViewModel in the same retained
          // component shares the same use case and sharing object.
          return (T) new EpisodePageViewModel(activityRetainedCImpl.reelSeriesUseCaseProvider.get(), activityRetainedCImpl.reelSeriesDetailSharingUseCaseProvider.get());

          case 17: // io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel 
          return (T) new HistoryContentViewModel(singletonCImpl.rewardRepositoryProvider.get());

          case 18: // io.obvibex.onlala.presentation.home.HomeViewModel 
          // Each HomeViewModel gets its own menu, item and fact repositories, and through the fact
          // repository its own AuthRepository.
          return (T) new HomeViewModel(viewModelCImpl.menuRepository(), viewModelCImpl.itemRepository(), singletonCImpl.factRepository());

          case 19: // io.obvibex.onlala.presentation.iap.IapProductListViewModel
          // Both the purchase use case and the reward repository are app singletons, shared with
          // the rewards and main ViewModels.
          return (T) new IapProductListViewModel(singletonCImpl.inAppPurchaseUseCaseProvider.get(), singletonCImpl.rewardRepositoryProvider.get());

          case 20: // io.obvibex.onlala.presentation.language.LanguageSettingViewModel 
          return (T) new LanguageSettingViewModel(singletonCImpl.preferencesRepositoryProvider.get());

          case 21: // io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel 
          return (T) new LayoutApplyReferralCodeViewModel(singletonCImpl.rewardRepositoryProvider.get());

          case 22: // io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel 
          return (T) new LayoutHighlightTallViewModel(singletonCImpl.factRepository(), viewModelCImpl.itemRepository());

          case 23: // io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel 
          return (T) new LayoutWideMiniAppViewModel(viewModelCImpl.itemRepository());

          case 24: // io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel 
          return (T) new LikeContentViewModel(singletonCImpl.factRepository(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 25: // io.obvibex.onlala.presentation.main.MainViewModel 
          // Mixes one new MenuRepository with three app singletons: preferences, the purchase use
          // case and the reward repository.
          return (T) new MainViewModel(viewModelCImpl.menuRepository(), singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.inAppPurchaseUseCaseProvider.get(), singletonCImpl.rewardRepositoryProvider.get());

          case 26: // io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel 
          // searchRepository() on the retained component is unscoped, so each result ViewModel
          // gets its own SearchRepository even though the method lives on a scoped component.
          return (T) new MoreSearchReelSeriesResultViewModel(activityRetainedCImpl.searchRepository());

          case 27: // io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel 
          // Builds a new OnAppNotificationManager with its own ProfileRepository for each
          // ViewModel.
          return (T) new NotificationSettingViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.onAppNotificationManager());

          case 28: // io.obvibex.onlala.presentation.notification.NotificationsViewModel 
          // No constructor arguments; the provider still exists so the class can be created
          // through the map like the others.
          return (T) new NotificationsViewModel();

          case 29: // io.obvibex.onlala.presentation.playlist.PlaylistViewModel 
          return (T) new PlaylistViewModel();

          case 30: // io.obvibex.onlala.presentation.profile.section.policy.PolicyViewModel 
          return (T) new PolicyViewModel();

          case 31: // io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel 
          // Pairs the on_user_profile singleton ProfileRepository with a CoreAuthRepository
          // obtained from the core ApiModule for each ViewModel.
          return (T) new ProfileDetailViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.coreAuthRepository());

          case 32: // io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel 
          return (T) new ReelSeriesEpisodeViewModel(activityRetainedCImpl.reelSeriesUseCaseProvider.get(), singletonCImpl.itemRemindUseCaseProvider.get(), singletonCImpl.preferencesRepositoryProvider.get(), activityRetainedCImpl.reelSeriesDetailSharingUseCaseProvider.get(), singletonCImpl.rewardRepositoryProvider.get());

          case 33: // io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel 
          // Eight dependencies from three lifetimes: reel series, interactive and detail sharing
          // use cases are retained-scope; license, reward, remind and preferences are app
          // singletons; the fact use case is new for this ViewModel.
          return (T) new ReelSeriesViewModel(activityRetainedCImpl.reelSeriesUseCaseProvider.get(), singletonCImpl.reelSeriesLicenseUseCaseProvider.get(), activityRetainedCImpl.reelSeriesInteractiveUseCaseProvider.get(), viewModelCImpl.reelSeriesFactUseCase(), activityRetainedCImpl.reelSeriesDetailSharingUseCaseProvider.get(), singletonCImpl.rewardRepositoryProvider.get(), singletonCImpl.itemRemindUseCaseProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

          case 34: // io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel 
          // Like the more-results ViewModel, it gets its own SearchRepository through the retained
          // component's unscoped method.
          return (T) new ReelsSearchResultViewModel(activityRetainedCImpl.searchRepository());

          case 35: // io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeViewModel 
          return (T) new ReferralCodeViewModel(singletonCImpl.rewardRepositoryProvider.get());

          case 36: // io.obvibex.onlala.presentation.referral.ReferralViewModel 
          return (T) new ReferralViewModel(singletonCImpl.rewardRepositoryProvider.get());

          case 37: // io.obvibex.onlala.presentation.playlist.remind.RemindContentViewModel 
          return (T) new RemindContentViewModel(singletonCImpl.factRepository(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          case 38: // io.obvibex.onlala.presentation.widgets.dialog.report.ReportViewModel 
          // Each ReportViewModel gets its own InteractiveRepository, and through it a new
          // AuthRepository.
          return (T) new ReportViewModel(viewModelCImpl.interactiveRepository());

          case 39: // io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel 
          return (T) new RewardHistoryViewModel(singletonCImpl.rewardRepositoryProvider.get());

          case 40: // io.obvibex.onlala.presentation.rewards.RewardsViewModel 
          return (T) new RewardsViewModel(singletonCImpl.rewardRepositoryProvider.get(), singletonCImpl.inAppPurchaseUseCaseProvider.get());

          case 41: // io.obvibex.onlala.presentation.reel.similar.SimilarReelViewModel 
          // Uses only the retained ReelSeriesUseCase, so within one retained component it shares
          // reel series state with EpisodePage, ReelSeriesEpisode and ReelSeries ViewModels.
          return (T) new SimilarReelViewModel(activityRetainedCImpl.reelSeriesUseCaseProvider.get());

          case 42: // io.obvibex.onlala.presentation.splash.SplashViewModel 
          // Gets a new AuthRepository and a new MenuRepository alongside the singleton
          // preferences.
          return (T) new SplashViewModel(singletonCImpl.authRepository(), viewModelCImpl.menuRepository(), singletonCImpl.preferencesRepositoryProvider.get());

          case 43: // io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel 
          return (T) new SubtitleViewModel();

          case 44: // io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel 
          // Takes the profile service straight from the core ApiModule, without a repository in
          // between.
          return (T) new TermAndConditionViewModel(singletonCImpl.preferencesRepositoryProvider.get(), ApiModule_ProvideProfileServiceFactory.provideProfileService(singletonCImpl.apiModule));

          case 45: // io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeViewModel 
          // Worked count: itemRepository() is called once directly and once inside
          // profileContentUseCase(), so each TypesOrganizeViewModel holds two distinct
          // ItemRepository objects, plus new fact and voting repositories.
          return (T) new TypesOrganizeViewModel(viewModelCImpl.itemRepository(), singletonCImpl.factRepository(), viewModelCImpl.votingRepository(), viewModelCImpl.profileContentUseCase());

          case 46: // io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeViewModel 
          // Both dependencies are app singletons, so all unlock ViewModels share the same reward
          // repository and preferences.
          return (T) new UnlockEpisodeViewModel(singletonCImpl.rewardRepositoryProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

          case 47: // io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel 
          // Mixes the singleton remind use case and preferences with the retained interactive use
          // case.
          return (T) new UpcomingReelViewModel(singletonCImpl.itemRemindUseCaseProvider.get(), activityRetainedCImpl.reelSeriesInteractiveUseCaseProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

          case 48: // io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel 
          // Shares the on_user_profile singleton ProfileRepository with the email verification and
          // profile detail ViewModels.
          return (T) new UpdateProfileViewModel(singletonCImpl.profileRepositoryProvider.get());

          case 49: // io.obvibex.onlala.presentation.profile.UserProfileViewModel 
          // Six dependencies: new auth, onlala profile and order repositories, plus the singleton
          // preferences, reward repository and purchase use case.
          return (T) new UserProfileViewModel(singletonCImpl.authRepository(), singletonCImpl.profileRepository(), singletonCImpl.preferencesRepositoryProvider.get(), viewModelCImpl.orderRepository(), singletonCImpl.rewardRepositoryProvider.get(), singletonCImpl.inAppPurchaseUseCaseProvider.get());

          case 50: // io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPViewModel 
          // Like EnterPhoneViewModel, it reads the saved state handle given to this ViewModel
          // component; its AuthRepository and ProfileRepository are separate new objects.
          return (T) new VerifyOTPViewModel(singletonCImpl.authRepository(), singletonCImpl.profileRepository(), viewModelCImpl.savedStateHandle);

          case 51: // io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel 
          return (T) new WatchingContentViewModel(singletonCImpl.factRepository(), activityRetainedCImpl.playlistShareDataUseCaseProvider.get());

          // An id without a case fails at get() time with AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Middle layer between the root and the activity and ViewModel components; its DoubleCheck
   * providers give one instance per retained component to every activity, fragment and ViewModel
   * beneath it.
   */
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * One CollectionSelectionSharing per retained component, read by the selection ViewModel and
     * its three tab ViewModels.
     */
    private Provider<CollectionSelectionSharing> collectionSelectionSharingProvider;

    private Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

    private Provider<ReelSeriesDetailSharingUseCase> reelSeriesDetailSharingUseCaseProvider;

    /**
     * One ReelSeriesInteractiveUseCase per retained component, built once by case 3 along with its
     * own repositories.
     */
    private Provider<ReelSeriesInteractiveUseCase> reelSeriesInteractiveUseCaseProvider;

    /**
     * One ReelSeriesUseCase per retained component, passed to several reel ViewModels.
     */
    private Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Providers are installed before any child builder can exist, since child builders are only
      // reachable through this finished object.
      initialize();

    }

    /**
     * Only case 3 calls it, so in effect one InteractiveRepository exists per retained component,
     * held by the interactive use case.
     */
    private InteractiveRepository interactiveRepository() {
      return new InteractiveRepository(ApiModule_ProvideInteractiveServiceFactory.provideInteractiveService(singletonCImpl.onlalaApiModule), singletonCImpl.authRepository(), singletonCImpl.profileRepository());
    }

    /**
     * Also only called from case 3, so the interactive use case holds this component's single
     * UserCollectionRepository.
     */
    private UserCollectionRepository userCollectionRepository() {
      return new UserCollectionRepository(ApiModule_ProvideUserCollectionServiceFactory.provideUserCollectionService(singletonCImpl.onlalaApiModule));
    }

    /**
     * Called by case 5 and by the two search result ViewModels; unscoped, so each call returns a
     * new SearchRepository.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(ApiModule_ProvideSearchServiceFactory.provideSearchService(singletonCImpl.onlalaApiModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.playlistShareDataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistShareDataUseCase>(singletonCImpl, activityRetainedCImpl, 1));
      this.reelSeriesDetailSharingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReelSeriesDetailSharingUseCase>(singletonCImpl, activityRetainedCImpl, 2));
      this.reelSeriesInteractiveUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReelSeriesInteractiveUseCase>(singletonCImpl, activityRetainedCImpl, 3));
      this.collectionSelectionSharingProvider = DoubleCheck.provider(new SwitchingProvider<CollectionSelectionSharing>(singletonCImpl, activityRetainedCImpl, 4));
      this.reelSeriesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReelSeriesUseCase>(singletonCImpl, activityRetainedCImpl, 5));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes this retained component down so all activity components built from it share its
      // retained-scope objects.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Memoized, so repeated calls return the same lifecycle object for this retained component.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Resolves retained-scope bindings by id; it needs the retained component to call its private
     * repository methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Comes from the retained-component manager's lifecycle module and is then cached by the
          // DoubleCheck wrapper above.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
          // No-arg; DoubleCheck makes it one object per retained scope, so every fragment and
          // ViewModel in that scope that asks for it receives the same instance.
          return (T) new PlaylistShareDataUseCase();

          case 2: // io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
          return (T) new ReelSeriesDetailSharingUseCase();

          case 3: // io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase
          // Runs once per retained component and builds an InteractiveRepository, a FactRepository
          // and a UserCollectionRepository, which means two new AuthRepository objects end up
          // inside this one use case.
          return (T) new ReelSeriesInteractiveUseCase(activityRetainedCImpl.interactiveRepository(), singletonCImpl.factRepository(), activityRetainedCImpl.userCollectionRepository());

          case 4: // io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing
          // No-arg and retained-scoped, so the selection ViewModel and its three tab ViewModels
          // exchange state through this single object.
          return (T) new CollectionSelectionSharing();

          case 5: // io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
          // Built once per retained scope, but with a fresh SearchRepository, ReelRepository and
          // ItemRepository.
          // The license and unlock use cases are app singletons, so they are the same objects
          // every AuthRepository receives.
          return (T) new ReelSeriesUseCase(activityRetainedCImpl.searchRepository(), singletonCImpl.reelRepository(), singletonCImpl.reelSeriesLicenseUseCaseProvider.get(), singletonCImpl.unlockReelEpisodeUseCaseProvider.get(), new ItemRepository(ApiModule_ProvideHomeServiceFactory.provideHomeService(singletonCImpl.onlalaApiModule)));

          // Unknown ids throw AssertionError with the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds only the root reference, so service injection can reach app singletons and unscoped
   * factories but no activity or retained objects.
   */
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectOnAppMessagingService(OnAppMessagingService onAppMessagingService) {
      injectOnAppMessagingService2(onAppMessagingService);
    }

    private OnAppMessagingService injectOnAppMessagingService2(OnAppMessagingService instance) {
      // A new OnAppNotificationManager and, inside it, a new ProfileRepository for each service
      // injection; no notification manager instance is shared across components.
      OnAppMessagingService_MembersInjector.injectOnAppNotificationManager(instance, singletonCImpl.onAppNotificationManager());
      return instance;
    }
  }

  /**
   * Root of the tree and owner of the app-wide objects: its eight DoubleCheck providers each build
   * one instance for the life of this component, while its private methods build new objects on
   * every call.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * The core module, used for the profile service, the AA service and the core auth repository.
     */
    private final ApiModule apiModule;

    private final io.obvibex.onlala.di.ApiModule onlalaApiModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The most widely shared singleton, read by the application, several activities and fragments,
     * layout factories, many ViewModels and every AuthRepository.
     */
    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    /**
     * Singleton service shared by every onlala ProfileRepository that profileRepository() builds.
     */
    private Provider<AppProfileService> appProfileServiceProvider;

    private Provider<ReelSeriesLicenseUseCase> reelSeriesLicenseUseCaseProvider;

    private Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider;

    private Provider<RewardRepository> rewardRepositoryProvider;

    private Provider<ItemRemindUseCase> itemRemindUseCaseProvider;

    private Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

    /**
     * Holds the io.obvibex.on_user_profile ProfileRepository, the class named by the import; the
     * onlala class with the same simple name is only built by profileRepository().
     */
    private Provider<ProfileRepository> profileRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ApiModule apiModuleParam,
        io.obvibex.onlala.di.ApiModule onlalaApiModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.onlalaApiModule = onlalaApiModuleParam;
      // All providers are installed before the constructor returns, so any get() issued through a
      // child component sees every field set.
      initialize(applicationContextModuleParam, apiModuleParam, onlalaApiModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ApiModule apiModuleParam,
        final io.obvibex.onlala.di.ApiModule onlalaApiModuleParam) {
      this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(singletonCImpl, 0));
      this.appProfileServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppProfileService>(singletonCImpl, 1));
      this.reelSeriesLicenseUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReelSeriesLicenseUseCase>(singletonCImpl, 2));
      this.unlockReelEpisodeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UnlockReelEpisodeUseCase>(singletonCImpl, 3));
      this.rewardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RewardRepository>(singletonCImpl, 4));
      this.itemRemindUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ItemRemindUseCase>(singletonCImpl, 5));
      this.inAppPurchaseUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InAppPurchaseUseCase>(singletonCImpl, 6));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 7));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a builder tied to this root, and every retained component it builds
      // shares this root's singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services are built straight from the root, without a retained or activity component in
      // between.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    /**
     * New ReelRepository per call: the license and unlock singletons each capture one when first
     * built, and ReelSeriesUseCase gets a third, so they hold three different ReelRepository
     * objects.
     */
    private ReelRepository reelRepository() {
      return new ReelRepository(ApiModule_ProvideReelServiceFactory.provideReelService(onlalaApiModule));
    }

    /**
     * Two different ProfileRepository classes are bound in this component. This one, from
     * io.obvibex.onlala.domain.repositories, is unscoped: every call builds a new instance with
     * freshly provided profile and AA services from the core ApiModule. Its AppProfileService and
     * PreferencesRepository are still the shared singletons. The other, from
     * io.obvibex.on_user_profile, lives once in profileRepositoryProvider. The two are not
     * interchangeable, and a consumer gets whichever class its constructor names.
     */
    private io.obvibex.onlala.domain.repositories.ProfileRepository profileRepository() {
      return new io.obvibex.onlala.domain.repositories.ProfileRepository(ApiModule_ProvideProfileServiceFactory.provideProfileService(apiModule), appProfileServiceProvider.get(), ApiModule_ProvideAAServiceFactory.provideAAService(apiModule), preferencesRepositoryProvider.get());
    }

    /**
     * Worked trace of one call: it obtains an AA service, builds one onlala ProfileRepository,
     * then builds an OnAppNotificationManager that builds a second ProfileRepository, and adds the
     * singleton preferences, license, unlock and reward objects, so every AuthRepository carries
     * two fresh ProfileRepository objects.
     */
    private AuthRepository authRepository() {
      return new AuthRepository(ApiModule_ProvideAAServiceFactory.provideAAService(apiModule), profileRepository(), onAppNotificationManager(), preferencesRepositoryProvider.get(), ApiModule_ProvideRecommendationServiceFactory.provideRecommendationService(onlalaApiModule), reelSeriesLicenseUseCaseProvider.get(), unlockReelEpisodeUseCaseProvider.get(), rewardRepositoryProvider.get());
    }

    /**
     * New per call with its own ProfileRepository; AuthRepository, MainActivity,
     * NotificationSettingViewModel and the messaging service each get a separate instance.
     */
    private OnAppNotificationManager onAppNotificationManager() {
      return new OnAppNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), profileRepository());
    }

    /**
     * Wraps a new AuthRepository; its only caller is the application injection.
     */
    private CoreModule coreModule() {
      return new CoreModule(authRepository());
    }

    /**
     * Every FactRepository carries its own new AuthRepository, so any caller that builds several
     * fact repositories also builds that many auth repositories.
     */
    private FactRepository factRepository() {
      return new FactRepository(ApiModule_ProvideFactServiceFactory.provideFactService(onlalaApiModule), authRepository(), ApiModule_ProvideRecommendationServiceFactory.provideRecommendationService(onlalaApiModule));
    }

    /**
     * Only the InAppPurchaseUseCase case calls it, and that case runs once, so a single
     * PurchaseRepository exists, held by that singleton.
     */
    private PurchaseRepository purchaseRepository() {
      return new PurchaseRepository(ApiModule_ProvidePurchaseServiceFactory.providePurchaseService(onlalaApiModule));
    }

    /**
     * Unscoped; only ProfileDetailViewModel uses it, one per ViewModel.
     */
    private CoreAuthRepository coreAuthRepository() {
      return ApiModule_ProvideCoreAuthRepositoryFactory.provideCoreAuthRepository(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private MainApplication injectMainApplication2(MainApplication instance) {
      // Preferences are set first, then coreModule() builds a whole AuthRepository graph during
      // application injection, so any exception from that construction propagates out of
      // injectMainApplication.
      MainApplication_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
      MainApplication_MembersInjector.injectCoreModule(instance, coreModule());
      return instance;
    }

    /**
     * Resolves singleton bindings by id; the DoubleCheck wrappers in initialize make each case run
     * at most once per SingletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // io.obvibex.onlala.domain.repositories.PreferencesRepository 
          // Only the application context is available in this component, so the singleton
          // preferences hold no activity.
          return (T) new PreferencesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // io.obvibex.onlala.domain.repositories.profile.AppProfileService 
          // Wraps the profile service from the core ApiModule; this single instance is shared by
          // every onlala ProfileRepository.
          return (T) new AppProfileService(ApiModule_ProvideProfileServiceFactory.provideProfileService(singletonCImpl.apiModule));

          case 2: // io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase 
          // Captures its own ReelRepository at first use and keeps it for the life of the app.
          return (T) new ReelSeriesLicenseUseCase(singletonCImpl.reelRepository());

          case 3: // io.obvibex.onlala.domain.usecases.UnlockReelEpisodeUseCase 
          // Built from a separate ReelRepository, not the one held by the license use case.
          return (T) new UnlockReelEpisodeUseCase(singletonCImpl.reelRepository());

          case 4: // io.obvibex.onlala.domain.repositories.RewardRepository 
          // Uses the loyalty service from the onlala ApiModule; the one RewardRepository is shared
          // by many ViewModels, view factories, RewardsFragment and every AuthRepository.
          return (T) new RewardRepository(ApiModule_ProvideLoyaltyServiceFactory.provideLoyaltyService(singletonCImpl.onlalaApiModule));

          case 5: // io.obvibex.onlala.domain.usecases.ItemRemindUseCase 
          // Holds one FactRepository for the whole app lifetime, and with it one AuthRepository
          // made when the use case is first requested.
          return (T) new ItemRemindUseCase(singletonCImpl.factRepository());

          case 6: // io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase 
          // Receives the single PurchaseRepository and the application context.
          return (T) new InAppPurchaseUseCase(singletonCImpl.purchaseRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // io.obvibex.on_user_profile.domain.repositories.ProfileRepository 
          // The on_user_profile repository gets both its services from the core ApiModule, and
          // this one instance serves EmailVerification, ProfileDetail and UpdateProfile
          // ViewModels.
          return (T) new ProfileRepository(ApiModule_ProvideProfileServiceFactory.provideProfileService(singletonCImpl.apiModule), ApiModule_ProvideAAServiceFactory.provideAAService(singletonCImpl.apiModule));

          // Ids outside 0 to 7 throw AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
