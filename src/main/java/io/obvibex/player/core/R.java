package io.obvibex.player.core;

public final class R {

    public static final class anim {
        public static final int player_fade_in = 2130772015;
        public static final int player_fade_out = 2130772016;

        private anim() {
        }
    }

    public static final class attr {
        public static final int playerActionButtonSize = 2130969542;
        public static final int playerActionTextAppearance = 2130969543;
        public static final int playerAspectRatio = 2130969544;
        public static final int playerBottomControllerBackground = 2130969545;
        public static final int playerBufferForPlayback = 2130969546;
        public static final int playerCacheEnable = 2130969547;
        public static final int playerControllerDisplaySecond = 2130969548;
        public static final int playerControllerType = 2130969549;
        public static final int playerDurationTextAppearance = 2130969550;
        public static final int playerEnableAutoRotation = 2130969551;
        public static final int playerEnableFullScreen = 2130969552;
        public static final int playerEnablePip = 2130969553;
        public static final int playerEnableShutter = 2130969554;
        public static final int playerErrorIcon = 2130969555;
        public static final int playerErrorInfoText = 2130969556;
        public static final int playerErrorRetryText = 2130969557;
        public static final int playerErrorTextAppearance = 2130969558;
        public static final int playerHasCloseButtonOnError = 2130969559;
        public static final int playerHasPlaybackSettingButton = 2130969560;
        public static final int playerHasReplayButton = 2130969561;
        public static final int playerIsLive = 2130969562;
        public static final int playerLiveTextAppearance = 2130969563;
        public static final int playerLiveTitle = 2130969564;
        public static final int playerLoadingIndeterminateDrawable = 2130969565;
        public static final int playerLooping = 2130969566;
        public static final int playerMaxNumberRetry = 2130969567;
        public static final int playerMaxVideoResolution = 2130969568;
        public static final int playerMute = 2130969569;
        public static final int playerPreventScreenSleep = 2130969570;
        public static final int playerProgressDrawable = 2130969571;
        public static final int playerProgressThumbColor = 2130969572;
        public static final int playerScaleType = 2130969573;
        public static final int playerSeekIncrement = 2130969574;
        public static final int playerSubtitleBackground = 2130969575;
        public static final int playerSubtitleGravity = 2130969576;
        public static final int playerSubtitleMarginHorizontal = 2130969577;
        public static final int playerSubtitleMarginVertical = 2130969578;
        public static final int playerSubtitlePadding = 2130969579;
        public static final int playerSubtitleTextAppearance = 2130969580;
        public static final int playerTitle = 2130969581;
        public static final int playerTitleTextAppearance = 2130969582;
        public static final int playerTopControllerBackground = 2130969583;
        public static final int playerTopLeftDrawable = 2130969584;
        public static final int playerTopRightDrawable = 2130969585;
        public static final int playerUseTextureSurface = 2130969586;

        private attr() {
        }
    }

    public static final class color {
        public static final int heliotrope = 2131099905;
        public static final int playerInactiveText = 2131100453;
        public static final int playerPrimary = 2131100454;
        public static final int playerProgressBackground = 2131100455;
        public static final int playerSecondary = 2131100456;
        public static final int purpleHeart = 2131100467;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_3 = 2131165406;
        public static final int finger_print_padding_hor = 2131165463;
        public static final int finger_print_padding_ver = 2131165464;
        public static final int margin = 2131165757;
        public static final int margin_small = 2131165772;
        public static final int margin_small_xx = 2131165775;
        public static final int margin_tiny_x = 2131165779;
        public static final int player_action_padding = 2131166055;
        public static final int player_app_logo_margin_left = 2131166056;
        public static final int player_app_logo_margin_top = 2131166057;
        public static final int player_bottom_controller_padding = 2131166059;
        public static final int player_center_action_spacing = 2131166062;
        public static final int player_center_button_size = 2131166063;
        public static final int player_controller_padding = 2131166064;
        public static final int player_controller_padding_medium = 2131166065;
        public static final int player_controller_padding_vertical = 2131166066;
        public static final int player_duration_text_size = 2131166067;
        public static final int player_live_corner = 2131166068;
        public static final int player_live_padding_horizontal = 2131166069;
        public static final int player_progress_height = 2131166070;
        public static final int player_setting_content_padding = 2131166075;
        public static final int player_setting_layout_padding = 2131166076;
        public static final int player_subtitle_margin = 2131166077;
        public static final int player_title_margin = 2131166078;
        public static final int subtitle_line_padding = 2131166195;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_player_age_classification = 2131230991;
        public static final int gradient_progress_bar_loading = 2131231201;
        public static final int ic_app_logo = 2131231207;
        public static final int ic_close = 2131231268;
        public static final int ic_player_audio_off = 2131231385;
        public static final int ic_player_audio_on = 2131231386;
        public static final int ic_player_check = 2131231387;
        public static final int ic_player_empty_icon = 2131231388;
        public static final int ic_player_error = 2131231390;
        public static final int ic_player_video_settings = 2131231398;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AR_16_9 = 2131361793;
        public static final int AR_3_4 = 2131361794;
        public static final int AR_4_3 = 2131361795;
        public static final int AR_9_16 = 2131361796;
        public static final int VR_1080P = 2131361810;
        public static final int VR_1440P = 2131361811;
        public static final int VR_144P = 2131361812;
        public static final int VR_2160P = 2131361813;
        public static final int VR_240P = 2131361814;
        public static final int VR_360P = 2131361815;
        public static final int VR_4320P = 2131361816;
        public static final int VR_480P = 2131361817;
        public static final int VR_720P = 2131361818;
        public static final int center = 2131362014;
        public static final int fill = 2131362221;
        public static final int fit = 2131362225;
        public static final int fit_video_ratio = 2131362231;
        public static final int full = 2131362281;
        public static final int ivAppLogo = 2131362396;
        public static final int left = 2131362469;
        public static final int none = 2131362605;
        public static final int pbPreparing = 2131362634;
        public static final int playerAdsOverlay = 2131362641;
        public static final int playerErrorView = 2131362642;
        public static final int player_subtitle = 2131362644;
        public static final int rcvSettingItems = 2131362684;
        public static final int right = 2131362695;
        public static final int standard = 2131362787;
        public static final int ten = 2131362824;
        public static final int thirty = 2131362846;
        public static final int tvAgeClassification = 2131362873;
        public static final int tvFingerPrint = 2131362907;
        public static final int tvSettingTitle = 2131362959;
        public static final int tvWarning = 2131362981;
        public static final int twenty = 2131362983;
        public static final int viewAgeClassification = 2131363001;
        public static final int viewMask = 2131363012;
        public static final int viewShutter = 2131363019;

        private id() {
        }
    }

    public static final class integer {
        public static final int player_transition_duration = 2131427409;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_media_player = 2131558677;
        public static final int layout_player_age_classification = 2131558679;
        public static final int layout_player_setting_column = 2131558682;

        private layout() {
        }
    }

    public static final class string {
        public static final int player_ad_tag_url = 2132018043;
        public static final int player_error_message = 2132018044;
        public static final int player_error_retry = 2132018045;
        public static final int player_setting_audio = 2132018046;
        public static final int player_setting_no_subtitle = 2132018047;
        public static final int player_setting_speed = 2132018048;
        public static final int player_setting_subtitle = 2132018049;
        public static final int player_setting_video_quality = 2132018050;

        private string() {
        }
    }

    public static final class style {
        public static final int MediaPlayerActionSettingActiveTextAppearance = 2132083073;
        public static final int MediaPlayerActionSettingHeaderTextAppearance = 2132083074;
        public static final int MediaPlayerActionSettingInActiveTextAppearance = 2132083075;
        public static final int MediaPlayerActionTextAppearance = 2132083076;
        public static final int MediaPlayerErrorTextAppearance = 2132083077;
        public static final int MediaPlayerLiveTextAppearance = 2132083078;
        public static final int MediaPlayerTitleAppearance = 2132083079;
        public static final int PlayerSubtitleTextAppearance = 2132083105;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MediaPlayerView_playerActionButtonSize = 0;
        public static final int MediaPlayerView_playerActionTextAppearance = 1;
        public static final int MediaPlayerView_playerAspectRatio = 2;
        public static final int MediaPlayerView_playerBottomControllerBackground = 3;
        public static final int MediaPlayerView_playerBufferForPlayback = 4;
        public static final int MediaPlayerView_playerCacheEnable = 5;
        public static final int MediaPlayerView_playerControllerDisplaySecond = 6;
        public static final int MediaPlayerView_playerControllerType = 7;
        public static final int MediaPlayerView_playerDurationTextAppearance = 8;
        public static final int MediaPlayerView_playerEnableAutoRotation = 9;
        public static final int MediaPlayerView_playerEnableFullScreen = 10;
        public static final int MediaPlayerView_playerEnablePip = 11;
        public static final int MediaPlayerView_playerEnableShutter = 12;
        public static final int MediaPlayerView_playerErrorIcon = 13;
        public static final int MediaPlayerView_playerErrorInfoText = 14;
        public static final int MediaPlayerView_playerErrorRetryText = 15;
        public static final int MediaPlayerView_playerErrorTextAppearance = 16;
        public static final int MediaPlayerView_playerHasCloseButtonOnError = 17;
        public static final int MediaPlayerView_playerHasPlaybackSettingButton = 18;
        public static final int MediaPlayerView_playerHasReplayButton = 19;
        public static final int MediaPlayerView_playerIsLive = 20;
        public static final int MediaPlayerView_playerLiveTextAppearance = 21;
        public static final int MediaPlayerView_playerLiveTitle = 22;
        public static final int MediaPlayerView_playerLoadingIndeterminateDrawable = 23;
        public static final int MediaPlayerView_playerLooping = 24;
        public static final int MediaPlayerView_playerMaxNumberRetry = 25;
        public static final int MediaPlayerView_playerMaxVideoResolution = 26;
        public static final int MediaPlayerView_playerMute = 27;
        public static final int MediaPlayerView_playerPreventScreenSleep = 28;
        public static final int MediaPlayerView_playerProgressDrawable = 29;
        public static final int MediaPlayerView_playerProgressThumbColor = 30;
        public static final int MediaPlayerView_playerScaleType = 31;
        public static final int MediaPlayerView_playerSeekIncrement = 32;
        public static final int MediaPlayerView_playerSubtitleBackground = 33;
        public static final int MediaPlayerView_playerSubtitleGravity = 34;
        public static final int MediaPlayerView_playerSubtitleMarginHorizontal = 35;
        public static final int MediaPlayerView_playerSubtitleMarginVertical = 36;
        public static final int MediaPlayerView_playerSubtitlePadding = 37;
        public static final int MediaPlayerView_playerSubtitleTextAppearance = 38;
        public static final int MediaPlayerView_playerTitle = 39;
        public static final int MediaPlayerView_playerTitleTextAppearance = 40;
        public static final int MediaPlayerView_playerTopControllerBackground = 41;
        public static final int MediaPlayerView_playerTopLeftDrawable = 42;
        public static final int MediaPlayerView_playerTopRightDrawable = 43;
        public static final int MediaPlayerView_playerUseTextureSurface = 44;
        public static final int[] MediaPlayerView = {R.attr.playerActionButtonSize, R.attr.playerActionTextAppearance, R.attr.playerAspectRatio, R.attr.playerBottomControllerBackground, R.attr.playerBufferForPlayback, R.attr.playerCacheEnable, R.attr.playerControllerDisplaySecond, R.attr.playerControllerType, R.attr.playerDurationTextAppearance, R.attr.playerEnableAutoRotation, R.attr.playerEnableFullScreen, R.attr.playerEnablePip, R.attr.playerEnableShutter, R.attr.playerErrorIcon, R.attr.playerErrorInfoText, R.attr.playerErrorRetryText, R.attr.playerErrorTextAppearance, R.attr.playerHasCloseButtonOnError, R.attr.playerHasPlaybackSettingButton, R.attr.playerHasReplayButton, R.attr.playerIsLive, R.attr.playerLiveTextAppearance, R.attr.playerLiveTitle, R.attr.playerLoadingIndeterminateDrawable, R.attr.playerLooping, R.attr.playerMaxNumberRetry, R.attr.playerMaxVideoResolution, R.attr.playerMute, R.attr.playerPreventScreenSleep, R.attr.playerProgressDrawable, R.attr.playerProgressThumbColor, R.attr.playerScaleType, R.attr.playerSeekIncrement, R.attr.playerSubtitleBackground, R.attr.playerSubtitleGravity, R.attr.playerSubtitleMarginHorizontal, R.attr.playerSubtitleMarginVertical, R.attr.playerSubtitlePadding, R.attr.playerSubtitleTextAppearance, R.attr.playerTitle, R.attr.playerTitleTextAppearance, R.attr.playerTopControllerBackground, R.attr.playerTopLeftDrawable, R.attr.playerTopRightDrawable, R.attr.playerUseTextureSurface};

        private styleable() {
        }
    }

    private R() {
    }
}
