package io.obvibex.player;

public final class R {

    public static final class anim {
        public static final int player_fade_in = 2130772015;
        public static final int player_fade_out = 2130772016;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int margin = 2131165757;
        public static final int margin_small = 2131165772;
        public static final int margin_small_xx = 2131165775;
        public static final int margin_tiny = 2131165778;
        public static final int margin_tiny_x = 2131165779;
        public static final int margin_x = 2131165780;
        public static final int margin_xx = 2131165781;
        public static final int player_action_padding = 2131166055;
        public static final int player_bottom_action_menu_height = 2131166058;
        public static final int player_bottom_controller_padding = 2131166059;
        public static final int player_button_icon_size = 2131166060;
        public static final int player_button_radius = 2131166061;
        public static final int player_center_action_spacing = 2131166062;
        public static final int player_center_button_size = 2131166063;
        public static final int player_controller_padding = 2131166064;
        public static final int player_controller_padding_medium = 2131166065;
        public static final int player_controller_padding_vertical = 2131166066;
        public static final int player_duration_text_size = 2131166067;
        public static final int player_live_corner = 2131166068;
        public static final int player_live_padding_horizontal = 2131166069;
        public static final int player_progress_height = 2131166070;
        public static final int player_scrubbing_thumb_border = 2131166071;
        public static final int player_scrubbing_thumb_height = 2131166072;
        public static final int player_scrubbing_thumb_radius = 2131166073;
        public static final int player_scrubbing_thumb_width = 2131166074;
        public static final int player_subtitle_margin = 2131166077;
        public static final int player_title_margin = 2131166078;
        public static final int player_title_min_height = 2131166079;
        public static final int subtitle_line_padding = 2131166195;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_player_controller_bottom = 2131230992;
        public static final int bg_player_controller_top = 2131230993;
        public static final int bg_player_live = 2131230994;
        public static final int bg_scrubbing_thumb = 2131231011;
        public static final int ic_close = 2131231268;
        public static final int ic_live = 2131231331;
        public static final int ic_player_audio_off = 2131231385;
        public static final int ic_player_audio_on = 2131231386;
        public static final int ic_player_check = 2131231387;
        public static final int ic_player_empty_icon = 2131231388;
        public static final int ic_player_enter_pip = 2131231389;
        public static final int ic_player_error = 2131231390;
        public static final int ic_player_exit_fullscreen = 2131231391;
        public static final int ic_player_forward = 2131231392;
        public static final int ic_player_fullscreen = 2131231393;
        public static final int ic_player_pause = 2131231394;
        public static final int ic_player_play = 2131231395;
        public static final int ic_player_replay = 2131231396;
        public static final int ic_player_rewind = 2131231397;
        public static final int ic_player_video_settings = 2131231398;
        public static final int ic_sound_and_subtitle = 2131231451;
        public static final int ic_speed = 2131231452;
        public static final int player_progress = 2131231584;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnSoundAndSubTitle = 2131361989;
        public static final int btnSpeed = 2131361990;
        public static final int ibFullScreen = 2131362323;
        public static final int ibLeftAction = 2131362324;
        public static final int ibPip = 2131362325;
        public static final int ibPlayPause = 2131362326;
        public static final int ibRightAction = 2131362328;
        public static final int ibVideoSettings = 2131362329;
        public static final int ibVolume = 2131362330;
        public static final int ivScrubbingThumb = 2131362424;
        public static final int layoutBottomActions = 2131362448;
        public static final int layoutScrubbingIndicator = 2131362459;
        public static final int layoutTopActions = 2131362462;
        public static final int llActions = 2131362485;
        public static final int playerView = 2131362643;
        public static final int seekbarProgress = 2131362734;
        public static final int tvForwardValue = 2131362909;
        public static final int tvPlayerTitle = 2131362936;
        public static final int tvProgress = 2131362943;
        public static final int tvRewindValue = 2131362954;
        public static final int tvScrubbingTime = 2131362956;

        private id() {
        }
    }

    public static final class integer {
        public static final int player_transition_duration = 2131427409;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_full_screen_video_player = 2131558438;
        public static final int layout_player_bottom_controller = 2131558680;
        public static final int layout_player_center_controller = 2131558681;
        public static final int layout_player_top_controller = 2131558683;

        private layout() {
        }
    }

    public static final class string {
        public static final int player_sound_subtitle = 2132018051;
        public static final int player_speed = 2132018052;

        private string() {
        }
    }

    public static final class style {
        public static final int PlayerActionTextButton = 2132083101;
        public static final int PlayerBottomActionsMenu = 2132083102;
        public static final int PlayerFullScreen = 2132083103;
        public static final int PlayerFullScreenActivityTransition = 2132083104;
        public static final int PlayerTitleText = 2132083106;
        public static final int ScrubbingThumbnail = 2132083160;

        private style() {
        }
    }

    private R() {
    }
}
