/*
 * Defines the application's dependency-injection graph as a tree of Dagger components. SingletonC
 * is the root. Each nested builder module, installed in a parent, registers one child subcomponent
 * and binds that child's builder to the matching Hilt builder interface. The tree is: SingletonC
 * over ActivityRetainedC and ServiceC; ActivityRetainedC over ActivityC and ViewModelC; ActivityC
 * over FragmentC and ViewC; FragmentC over ViewWithFragmentC. Hilt's component managers get each
 * child's builder through entry-point interfaces that the parent implements. Children see their
 * ancestors' bindings, never the reverse.
 */
package io.obvibex.onlala;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.obvibex.core.di.ApiModule;
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationFragment_GeneratedInjector;
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationViewModel_HiltModules;
import io.obvibex.on_user_profile.presentation.info_fragment.ProfileInfoFragment_GeneratedInjector;
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity_GeneratedInjector;
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel_HiltModules;
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileFragment_GeneratedInjector;
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel_HiltModules;
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPViewModel_HiltModules;
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.account.saymee.enter_phone.EnterPhoneViewModel_HiltModules;
import io.obvibex.onlala.presentation.account.update.AccountUpdateActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel_HiltModules;
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.app_setting.AppSettingViewModel_HiltModules;
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel_HiltModules;
import io.obvibex.onlala.presentation.base.BaseActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.comment.CommentBottomSheetFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.comment.CommentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.comment.CommentViewModel_HiltModules;
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.home.HomeFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.home.HomeViewModel_HiltModules;
import io.obvibex.onlala.presentation.iap.IapProductListActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.iap.IapProductListViewModel_HiltModules;
import io.obvibex.onlala.presentation.language.LanguageSettingActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.language.LanguageSettingViewModel_HiltModules;
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel_HiltModules;
import io.obvibex.onlala.presentation.main.MainActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.main.MainViewModel_HiltModules;
import io.obvibex.onlala.presentation.notification.NotificationsActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.notification.NotificationsViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.PlaylistFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.PlaylistViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection.ContentCollectionViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.like.LikeContentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.remind.RemindContentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.remind.RemindContentViewModel_HiltModules;
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel_HiltModules;
import io.obvibex.onlala.presentation.profile.UserProfileActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.profile.UserProfileFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.profile.UserProfileViewModel_HiltModules;
import io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel_HiltModules;
import io.obvibex.onlala.presentation.profile.section.policy.PolicyActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.profile.section.policy.PolicyViewModel_HiltModules;
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeViewModel_HiltModules;
import io.obvibex.onlala.presentation.reel.similar.SimilarReelDialogFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.reel.similar.SimilarReelViewModel_HiltModules;
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel_HiltModules;
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel_HiltModules;
import io.obvibex.onlala.presentation.reelmedia.components.dialog.AutoUnlockDialog_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel_HiltModules;
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePageViewModel_HiltModules;
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleDialog_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel_HiltModules;
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeViewModel_HiltModules;
import io.obvibex.onlala.presentation.referral.ReferralViewModel_HiltModules;
import io.obvibex.onlala.presentation.rewards.RewardsFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.rewards.RewardsViewModel_HiltModules;
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel_HiltModules;
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel_HiltModules;
import io.obvibex.onlala.presentation.rewards.layout.exploration.LayoutExploration_GeneratedInjector;
import io.obvibex.onlala.presentation.search.CombineSearchActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel_HiltModules;
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel_HiltModules;
import io.obvibex.onlala.presentation.splash.SplashScreenActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.splash.SplashViewModel_HiltModules;
import io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel_HiltModules;
import io.obvibex.onlala.presentation.term_condition.TermConditionsActivity_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.dialog.RequestNotificationDialogFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCode_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallView_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.mini_app.LayoutMiniApp_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel_HiltModules;
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniApp_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.playlist.LayoutPlaylist_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.promote_coin_block.LayoutPromoteCoinBlock_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.similar.SimilarItemLayout_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.LayoutTallSpotlight_GeneratedInjector;
import io.obvibex.onlala.presentation.widgets.layout.watching.LayoutWatching_GeneratedInjector;
import io.obvibex.onlala.service.OnAppMessagingService_GeneratedInjector;

import javax.inject.Singleton;

/**
 * Only holds the nested component and module types. Dagger reads the graph from their annotations,
 * so the outer class carries no bindings or state of its own.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; code refers only to the nested types.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Leaf component for views created inside a fragment. It becomes a child of FragmentC because
   * FragmentC installs ViewWithFragmentCBuilderModule, so it can use fragment, activity, retained
   * and singleton bindings. It implements no injector interfaces and installs no modules, so it
   * adds no bindings and injects no view class. A view that needs fragment-scoped bindings would
   * need its injector added here.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Class for creating instances of {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component, made a child of ActivityC by the FragmentCBuilderModule that ActivityC
   * installs. Each _GeneratedInjector interface adds one inject method for the named fragment or
   * dialog, which then receives bindings from this component and its ancestors. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child. It also backs the
   * ViewWithFragmentComponentBuilderEntryPoint, through which ViewComponentManager obtains that
   * child's builder. A fragment missing from this list has no inject method in the graph.
   * FragmentEntryPoint lets the default view-model factory be assembled for each fragment.
   */
  @Subcomponent(
      modules =   {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      EmailVerificationFragment_GeneratedInjector, ProfileInfoFragment_GeneratedInjector,
      UpdateProfileFragment_GeneratedInjector, VerifyOTPFragment_GeneratedInjector,
      EnterPhoneFragment_GeneratedInjector, CommentBottomSheetFragment_GeneratedInjector,
      CommentFragment_GeneratedInjector, HomeFragment_GeneratedInjector, PlaylistFragment_GeneratedInjector,
      CollectionContentFragment_GeneratedInjector, CollectionBookmarkFragment_GeneratedInjector,
      CollectionCreationFragment_GeneratedInjector, CollectionSelectionFragment_GeneratedInjector,
      ContentCollectionFragment_GeneratedInjector, ContentLikeFragment_GeneratedInjector,
      ContentWatchingFragment_GeneratedInjector, LikeContentFragment_GeneratedInjector,
      RemindContentFragment_GeneratedInjector, WatchingContentFragment_GeneratedInjector,
      UserProfileFragment_GeneratedInjector, TypesOrganizeFragment_GeneratedInjector,
      SimilarReelDialogFragment_GeneratedInjector, UpcomingReelDialogFragment_GeneratedInjector,
      ReelMediaFragment_GeneratedInjector, AutoUnlockDialog_GeneratedInjector,
      CenterDialog_GeneratedInjector, ReelSeriesEpisodeDialog_GeneratedInjector,
      EpisodePageFragment_GeneratedInjector, SubtitleDialog_GeneratedInjector,
      UnlockEpisodeDialogFragment_GeneratedInjector, RewardsFragment_GeneratedInjector,
      HistoryContentFragment_GeneratedInjector, ReelsSearchResultFragment_GeneratedInjector,
      RequestNotificationDialogFragment_GeneratedInjector,
      ActionsBottomDialogFragment_GeneratedInjector {
    /**
     * Class for creating instances of {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Per-view component for views attached directly to an activity, made a child of ActivityC by
   * ViewCBuilderModule. Each listed layout injector adds an inject method, so those views can use
   * activity, retained and singleton bindings. Unlike views built through ViewWithFragmentC, they
   * cannot reach fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent,
      LayoutExploration_GeneratedInjector, LayoutApplyReferralCode_GeneratedInjector,
      LayoutBaseView_GeneratedInjector, LayoutHighlightTallView_GeneratedInjector,
      LayoutMiniApp_GeneratedInjector, LayoutWideMiniApp_GeneratedInjector,
      LayoutPlaylist_GeneratedInjector, LayoutPromoteCoinBlock_GeneratedInjector,
      SimilarItemLayout_GeneratedInjector, LayoutTallSpotlight_GeneratedInjector,
      LayoutWatching_GeneratedInjector {
    /**
     * Class for creating instances of {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Builds view models. It is a child of ActivityRetainedC through ViewModelCBuilderModule, so
   * view models can reach retained and singleton bindings but nothing tied to one activity or
   * fragment instance. Each BindsModule adds one view model's provider to the map that
   * HiltWrapper_HiltViewModelFactory_ViewModelModule declares. ViewModelFactoriesEntryPoint
   * exposes that map, and HiltViewModelFactory looks up the requested class there. Every view
   * model listed here has a matching KeyModule in ActivityRetainedC, and a view model needs both
   * entries before the factory can build it.
   */
  @Subcomponent(
      modules =   {
          AccountUpdateViewModel_HiltModules.BindsModule.class,
          ActionBottomViewModel_HiltModules.BindsModule.class,
          AppSettingViewModel_HiltModules.BindsModule.class,
          ChooseLanguageViewModel_HiltModules.BindsModule.class,
          CollectionBookmarkViewModel_HiltModules.BindsModule.class,
          CollectionContentViewModel_HiltModules.BindsModule.class,
          CollectionCreationViewModel_HiltModules.BindsModule.class,
          CollectionDetailViewModel_HiltModules.BindsModule.class,
          CollectionSelectionViewModel_HiltModules.BindsModule.class,
          CommentViewModel_HiltModules.BindsModule.class,
          ContentCollectionViewModel_HiltModules.BindsModule.class,
          ContentLikeViewModel_HiltModules.BindsModule.class,
          ContentWatchingViewModel_HiltModules.BindsModule.class,
          DeviceManagementViewModel_HiltModules.BindsModule.class,
          EmailVerificationViewModel_HiltModules.BindsModule.class,
          EnterPhoneViewModel_HiltModules.BindsModule.class,
          EpisodePageViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryContentViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IapProductListViewModel_HiltModules.BindsModule.class,
          LanguageSettingViewModel_HiltModules.BindsModule.class,
          LayoutApplyReferralCodeViewModel_HiltModules.BindsModule.class,
          LayoutHighlightTallViewModel_HiltModules.BindsModule.class,
          LayoutWideMiniAppViewModel_HiltModules.BindsModule.class,
          LikeContentViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoreSearchReelSeriesResultViewModel_HiltModules.BindsModule.class,
          NotificationSettingViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          PlaylistViewModel_HiltModules.BindsModule.class,
          PolicyViewModel_HiltModules.BindsModule.class,
          ProfileDetailViewModel_HiltModules.BindsModule.class,
          ReelSeriesEpisodeViewModel_HiltModules.BindsModule.class,
          ReelSeriesViewModel_HiltModules.BindsModule.class,
          ReelsSearchResultViewModel_HiltModules.BindsModule.class,
          ReferralCodeViewModel_HiltModules.BindsModule.class,
          ReferralViewModel_HiltModules.BindsModule.class,
          RemindContentViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          RewardHistoryViewModel_HiltModules.BindsModule.class,
          RewardsViewModel_HiltModules.BindsModule.class,
          SimilarReelViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SubtitleViewModel_HiltModules.BindsModule.class,
          TermAndConditionViewModel_HiltModules.BindsModule.class,
          TypesOrganizeViewModel_HiltModules.BindsModule.class,
          UnlockEpisodeViewModel_HiltModules.BindsModule.class,
          UpcomingReelViewModel_HiltModules.BindsModule.class,
          UpdateProfileViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          VerifyOTPViewModel_HiltModules.BindsModule.class,
          WatchingContentViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Class for creating instances of {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, made a child of ActivityRetainedC by ActivityCBuilderModule.
   * Installing FragmentCBuilderModule and ViewCBuilderModule makes FragmentC and ViewC its
   * children. Those modules also back the FragmentComponentBuilderEntryPoint and
   * ViewComponentBuilderEntryPoint that the fragment and view component managers call to build
   * them. HiltWrapper_ActivityModule supplies bindings for the current activity. The
   * default-factory module and the two view-model entry points let HiltViewModelFactory and the
   * default factory be assembled per activity. Each listed activity injector adds one inject
   * method.
   */
  @Subcomponent(
      modules =   {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      ProfileDetailActivity_GeneratedInjector, AppSettingActivity_GeneratedInjector,
      NotificationSettingActivity_GeneratedInjector, BaseActivity_GeneratedInjector,
      ReelSeriesDetailActivity_GeneratedInjector, IapProductListActivity_GeneratedInjector,
      LanguageSettingActivity_GeneratedInjector, ChooseLanguageActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, NotificationsActivity_GeneratedInjector,
      CollectionDetailActivity_GeneratedInjector, UserProfileActivity_GeneratedInjector,
      PolicyActivity_GeneratedInjector, ProfileOrHashTagContentActivity_GeneratedInjector,
      CombineSearchActivity_GeneratedInjector, MoreSearchReelSeriesResultActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector, TermConditionsActivity_GeneratedInjector,
      RewardHistoryActivity_GeneratedInjector,
      AccountUpdateActivity_GeneratedInjector {
    /**
     * Class for creating instances of {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives a single activity instance across configuration changes, made a child
   * of SingletonC by ActivityRetainedCBuilderModule. Each KeyModule adds one view-model key that
   * HiltViewModelFactory checks before building through ViewModelC. ViewModelCBuilderModule makes
   * ViewModelC a child here, next to ActivityC from ActivityCBuilderModule. The two builder
   * modules sit mid-list, but array order does not change the graph. The lifecycle module and
   * ActivityRetainedLifecycleEntryPoint expose the retained lifecycle object.
   * ActivityComponentBuilderEntryPoint returns the ActivityC builder bound below.
   */
  @Subcomponent(
      modules =   {
          AccountUpdateViewModel_HiltModules.KeyModule.class,
          ActionBottomViewModel_HiltModules.KeyModule.class,
          AppSettingViewModel_HiltModules.KeyModule.class,
          ChooseLanguageViewModel_HiltModules.KeyModule.class,
          CollectionBookmarkViewModel_HiltModules.KeyModule.class,
          CollectionContentViewModel_HiltModules.KeyModule.class,
          CollectionCreationViewModel_HiltModules.KeyModule.class,
          CollectionDetailViewModel_HiltModules.KeyModule.class,
          CollectionSelectionViewModel_HiltModules.KeyModule.class,
          CommentViewModel_HiltModules.KeyModule.class,
          ContentCollectionViewModel_HiltModules.KeyModule.class,
          ContentLikeViewModel_HiltModules.KeyModule.class,
          ContentWatchingViewModel_HiltModules.KeyModule.class,
          DeviceManagementViewModel_HiltModules.KeyModule.class,
          EmailVerificationViewModel_HiltModules.KeyModule.class,
          EnterPhoneViewModel_HiltModules.KeyModule.class,
          EpisodePageViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryContentViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IapProductListViewModel_HiltModules.KeyModule.class,
          LanguageSettingViewModel_HiltModules.KeyModule.class,
          LayoutApplyReferralCodeViewModel_HiltModules.KeyModule.class,
          LayoutHighlightTallViewModel_HiltModules.KeyModule.class,
          LayoutWideMiniAppViewModel_HiltModules.KeyModule.class,
          LikeContentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoreSearchReelSeriesResultViewModel_HiltModules.KeyModule.class,
          NotificationSettingViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          PlaylistViewModel_HiltModules.KeyModule.class,
          PolicyViewModel_HiltModules.KeyModule.class,
          ProfileDetailViewModel_HiltModules.KeyModule.class,
          ReelSeriesEpisodeViewModel_HiltModules.KeyModule.class,
          ReelSeriesViewModel_HiltModules.KeyModule.class,
          ReelsSearchResultViewModel_HiltModules.KeyModule.class,
          ReferralCodeViewModel_HiltModules.KeyModule.class,
          ReferralViewModel_HiltModules.KeyModule.class,
          RemindContentViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          RewardHistoryViewModel_HiltModules.KeyModule.class,
          RewardsViewModel_HiltModules.KeyModule.class,
          SimilarReelViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SubtitleViewModel_HiltModules.KeyModule.class,
          TermAndConditionViewModel_HiltModules.KeyModule.class,
          TypesOrganizeViewModel_HiltModules.KeyModule.class,
          UnlockEpisodeViewModel_HiltModules.KeyModule.class,
          UpcomingReelViewModel_HiltModules.KeyModule.class,
          UpdateProfileViewModel_HiltModules.KeyModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          VerifyOTPViewModel_HiltModules.KeyModule.class,
          WatchingContentViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Class for creating instances of {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component, made a child of SingletonC by ServiceCBuilderModule. Only
   * OnAppMessagingService gets an inject method here. That service can reach its own and singleton
   * bindings, never activity or fragment ones.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      OnAppMessagingService_GeneratedInjector {
    /**
     * Class for creating instances of {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. Because it carries the Singleton scope, singleton-scoped bindings from its
   * modules are created once per SingletonC instance. The core ApiModule is imported by simple
   * name, while the app's ApiModule is written fully qualified because both classes are named
   * ApiModule. A key bound in both would be a duplicate binding and fail the graph.
   * ApplicationContextModule supplies the application context. The two builder modules make
   * ActivityRetainedC and ServiceC children and back the builder entry points implemented here.
   * MainApplication_GeneratedInjector adds the application's inject method.
   */
  @Component(
      modules =   {
          ApiModule.class,
          io.obvibex.onlala.di.ApiModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, MainApplication_GeneratedInjector {
  }

  /**
   * Registers ViewWithFragmentC as a subcomponent of whichever component installs this module,
   * here FragmentC. That makes ViewWithFragmentC.Builder injectable in FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the library's ViewWithFragmentComponentBuilder type to this component's own builder.
     * Without it, the entry point FragmentC implements would have no binding and the graph would
     * not build.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Registers FragmentC under the component that installs this module, here ActivityC, so a new
   * FragmentC can be built for each fragment from its host activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager request the library FragmentComponentBuilder through
     * ActivityC's entry point and receive FragmentC.Builder. Without it, that request has no
     * binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Registers ViewC under ActivityC, the only component that installs this module, so views
   * attached to an activity get a component built from that activity's component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder. This backs the ViewComponentBuilderEntryPoint on
     * ActivityC, which ViewComponentManager uses to create a ViewC per view.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Registers ViewModelC under ActivityRetainedC. View models therefore hang off the retained
   * component rather than the activity, which keeps them independent of a single activity
   * instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder so the view-model factory can obtain a
     * builder and create a ViewModelC when a Hilt view model is requested.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Registers ActivityC under ActivityRetainedC, the component that installs this module. Each
   * activity component is built from the retained component of that activity.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder. This backs the
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC, which ActivityComponentManager
     * calls when an activity is injected.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Registers ActivityRetainedC under SingletonC, so retained components draw on singleton
   * bindings, including both ApiModules.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder. SingletonC's
     * ActivityRetainedComponentBuilderEntryPoint then has a binding to return when the retained
     * component manager builds a new retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Registers ServiceC under SingletonC, the only component that installs this module, so services
   * never see activity-level bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder. SingletonC's
     * ServiceComponentBuilderEntryPoint uses this binding when ServiceComponentManager builds a
     * component for OnAppMessagingService.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
