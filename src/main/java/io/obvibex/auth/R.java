package io.obvibex.auth;

public final class R {

	private R() {
	}

	public static final class anim {

		private anim() {
		}

		public static final int content_visible_animation = 0x7f010018; //content_visible_animation

		public static final int slide_in_logo_animation = 0x7f010033; //slide_in_logo_animation
	}

	public static final class attr {

		private attr() {
		}

		public static final int cursorVisible = 0x7f040161; //cursorVisible

		public static final int forceKeyboard = 0x7f040225; //forceKeyboard

		public static final int hint = 0x7f04023c; //hint

		public static final int inputType = 0x7f040262; //inputType

		public static final int password = 0x7f0403ac; //password

		public static final int pinBackground = 0x7f0403ba; //pinBackground

		public static final int pinHeight = 0x7f0403bb; //pinHeight

		public static final int pinLength = 0x7f0403bc; //pinLength

		public static final int pinWidth = 0x7f0403bd; //pinWidth

		public static final int splitWidth = 0x7f04049b; //splitWidth

		public static final int textSize = 0x7f040531; //textSize
	}

	public static final class color {

		private color() {
		}

		public static final int appBackground = 0x7f060027; //appBackground

		public static final int authAppBackground = 0x7f06002d; //authAppBackground

		public static final int authBackgroundLoading = 0x7f06002e; //authBackgroundLoading

		public static final int authButtonPrimary = 0x7f06002f; //authButtonPrimary

		public static final int authCodGray = 0x7f060030; //authCodGray

		public static final int authColorLine = 0x7f060031; //authColorLine

		public static final int authDodgerBlue = 0x7f060032; //authDodgerBlue

		public static final int authDoveGray = 0x7f060033; //authDoveGray

		public static final int authElectricViolet = 0x7f060034; //authElectricViolet

		public static final int authEmerald = 0x7f060035; //authEmerald

		public static final int authFlamingo = 0x7f060036; //authFlamingo

		public static final int authInputBackground = 0x7f060037; //authInputBackground

		public static final int authInputError = 0x7f060038; //authInputError

		public static final int authMischka = 0x7f060039; //authMischka

		public static final int authMischka2 = 0x7f06003a; //authMischka2

		public static final int authPerfume = 0x7f06003b; //authPerfume

		public static final int authShark = 0x7f06003c; //authShark

		public static final int authShark2 = 0x7f06003d; //authShark2

		public static final int authSilverChalice = 0x7f06003e; //authSilverChalice

		public static final int authTundora = 0x7f06003f; //authTundora

		public static final int auth_input_stroke = 0x7f060040; //auth_input_stroke

		public static final int auth_input_stroke_2 = 0x7f060041; //auth_input_stroke_2

		public static final int black = 0x7f06004c; //black

		public static final int black20 = 0x7f06004d; //black20

		public static final int facebookColor = 0x7f0600f1; //facebookColor

		public static final int googleColor = 0x7f0600fa; //googleColor

		public static final int mineShaft = 0x7f0602d2; //mineShaft

		public static final int scarpaFlow = 0x7f060341; //scarpaFlow

		public static final int silverChalice = 0x7f060355; //silverChalice

		public static final int textColor = 0x7f060368; //textColor

		public static final int textColorSecondary = 0x7f060369; //textColorSecondary

		public static final int white = 0x7f06039a; //white

		public static final int white10 = 0x7f06039b; //white10
	}

	public static final class dimen {

		private dimen() {
		}

		public static final int auth_icon_size_large = 0x7f070053; //auth_icon_size_large

		public static final int auth_input_padding_horizontal = 0x7f070054; //auth_input_padding_horizontal

		public static final int auth_input_padding_vertical = 0x7f070055; //auth_input_padding_vertical

		public static final int auth_pin_cell_size = 0x7f070056; //auth_pin_cell_size

		public static final int bottom_dialog_margin_bottom = 0x7f070062; //bottom_dialog_margin_bottom

		public static final int button_confirm_max_width = 0x7f07006e; //button_confirm_max_width

		public static final int button_height_x = 0x7f070074; //button_height_x

		public static final int button_icon_padding_end = 0x7f070076; //button_icon_padding_end

		public static final int button_icon_padding_horizontal = 0x7f070077; //button_icon_padding_horizontal

		public static final int button_radius = 0x7f07007a; //button_radius

		public static final int divider_line = 0x7f0700dc; //divider_line

		public static final int icon_button_size_x = 0x7f070136; //icon_button_size_x

		public static final int margin = 0x7f07023d; //margin

		public static final int margin_4x = 0x7f07023e; //margin_4x

		public static final int margin_bottom_auth = 0x7f070244; //margin_bottom_auth

		public static final int margin_small = 0x7f07024c; //margin_small

		public static final int margin_small_x = 0x7f07024e; //margin_small_x

		public static final int margin_small_xx = 0x7f07024f; //margin_small_xx

		public static final int margin_small_xxx = 0x7f070250; //margin_small_xxx

		public static final int margin_super_tiny = 0x7f070251; //margin_super_tiny

		public static final int margin_tiny = 0x7f070252; //margin_tiny

		public static final int margin_tiny_x = 0x7f070253; //margin_tiny_x

		public static final int margin_x = 0x7f070254; //margin_x

		public static final int margin_xx = 0x7f070255; //margin_xx

		public static final int padding = 0x7f070358; //padding

		public static final int padding_small_x = 0x7f07035f; //padding_small_x

		public static final int padding_small_xx = 0x7f070360; //padding_small_xx

		public static final int padding_xx = 0x7f070366; //padding_xx

		public static final int radius_large = 0x7f0703a4; //radius_large

		public static final int radius_normal_extra = 0x7f0703a7; //radius_normal_extra

		public static final int radius_small = 0x7f0703a8; //radius_small

		public static final int size_1_5x = 0x7f0703d1; //size_1_5x

		public static final int size_button_icon = 0x7f0703db; //size_button_icon
	}

	public static final class drawable {

		private drawable() {
		}

		public static final int bg_auth_text_input_round = 0x7f0800c6; //bg_auth_text_input_round

		public static final int bg_auth_text_input_stroke_round = 0x7f0800c7; //bg_auth_text_input_stroke_round

		public static final int bg_bottom_sheet_dialog = 0x7f0800ce; //bg_bottom_sheet_dialog

		public static final int bg_btn_neutral = 0x7f0800d1; //bg_btn_neutral

		public static final int bg_btn_neutral_white = 0x7f0800d2; //bg_btn_neutral_white

		public static final int bg_btn_primary = 0x7f0800d3; //bg_btn_primary

		public static final int bg_btn_text = 0x7f0800d7; //bg_btn_text

		public static final int bg_loading_dialog = 0x7f080104; //bg_loading_dialog

		public static final int bg_login = 0x7f080106; //bg_login

		public static final int bg_snackbar = 0x7f080128; //bg_snackbar

		public static final int ic_auth_apple = 0x7f0801ee; //ic_auth_apple

		public static final int ic_auth_facebook = 0x7f0801ef; //ic_auth_facebook

		public static final int ic_auth_google = 0x7f0801f0; //ic_auth_google

		public static final int ic_auth_line = 0x7f0801f1; //ic_auth_line

		public static final int ic_auth_logo_onlala = 0x7f0801f2; //ic_auth_logo_onlala

		public static final int ic_auth_messenge = 0x7f0801f3; //ic_auth_messenge

		public static final int ic_auth_microsoft = 0x7f0801f4; //ic_auth_microsoft

		public static final int ic_auth_phone = 0x7f0801f5; //ic_auth_phone

		public static final int ic_auth_saymee = 0x7f0801f6; //ic_auth_saymee

		public static final int ic_auth_twitter = 0x7f0801f7; //ic_auth_twitter

		public static final int ic_auth_zalo = 0x7f0801f8; //ic_auth_zalo

		public static final int ic_chevron_left = 0x7f08021a; //ic_chevron_left

		public static final int ic_close = 0x7f080224; //ic_close

		public static final int ic_logo = 0x7f080267; //ic_logo

		public static final int ic_round_fail = 0x7f0802bf; //ic_round_fail

		public static final int ic_round_password = 0x7f0802c0; //ic_round_password

		public static final int ic_round_phone = 0x7f0802c1; //ic_round_phone

		public static final int ic_round_saymee = 0x7f0802c2; //ic_round_saymee

		public static final int ic_text_logo = 0x7f0802e6; //ic_text_logo

		public static final int ic_warning = 0x7f0802f8; //ic_warning
	}

	public static final class id {

		private id() {
		}

		public static final int blurView = 0x7f0a0078; //blurView

		public static final int btnBack = 0x7f0a008a; //btnBack

		public static final int btnClose = 0x7f0a0095; //btnClose

		public static final int btnFacebook = 0x7f0a009f; //btnFacebook

		public static final int btnGoogle = 0x7f0a00a5; //btnGoogle

		public static final int btnNegative = 0x7f0a00ae; //btnNegative

		public static final int btnPositive = 0x7f0a00b1; //btnPositive

		public static final int btnRequestOTP = 0x7f0a00b7; //btnRequestOTP

		public static final int btnVerifyOTP = 0x7f0a00cd; //btnVerifyOTP

		public static final int edtPhoneNumber = 0x7f0a0152; //edtPhoneNumber

		public static final int fContent = 0x7f0a019d; //fContent

		public static final int fLoading = 0x7f0a019e; //fLoading

		public static final int ivBackground = 0x7f0a0260; //ivBackground

		public static final int ivIcon = 0x7f0a0269; //ivIcon

		public static final int ivLogo = 0x7f0a0270; //ivLogo

		public static final int ivTop = 0x7f0a0283; //ivTop

		public static final int llContent = 0x7f0a02bb; //llContent

		public static final int markPinView = 0x7f0a02d7; //markPinView

		public static final int number = 0x7f0a0333; //number

		public static final int pinView = 0x7f0a0350; //pinView

		public static final int rootView = 0x7f0a038d; //rootView

		public static final int text = 0x7f0a0409; //text

		public static final int toolTip = 0x7f0a0427; //toolTip

		public static final int tvDialogMessage = 0x7f0a0450; //tvDialogMessage

		public static final int tvDialogTitle = 0x7f0a0451; //tvDialogTitle

		public static final int tvError = 0x7f0a0457; //tvError

		public static final int tvOtpState = 0x7f0a0477; //tvOtpState

		public static final int tvRegisterSaymee = 0x7f0a0482; //tvRegisterSaymee

		public static final int tvSubTitle = 0x7f0a0493; //tvSubTitle

		public static final int tvTitle = 0x7f0a0498; //tvTitle
	}

	public static final class integer {

		private integer() {
		}

		public static final int main_login_screen_animation_duration = 0x7f0b0032; //main_login_screen_animation_duration

		public static final int main_login_screen_animation_offset = 0x7f0b0033; //main_login_screen_animation_offset

		public static final int main_login_screen_animation_offset_long = 0x7f0b0034; //main_login_screen_animation_offset_long
	}

	public static final class layout {

		private layout() {
		}

		public static final int activity_host_auth = 0x7f0d0028; //activity_host_auth

		public static final int auth_fragment_dialog_confirm_bottom = 0x7f0d003c; //auth_fragment_dialog_confirm_bottom

		public static final int fragment_main_sign_in = 0x7f0d007d; //fragment_main_sign_in

		public static final int fragment_phone_login = 0x7f0d007e; //fragment_phone_login

		public static final int fragment_phone_verify = 0x7f0d007f; //fragment_phone_verify
	}

	public static final class mipmap {

		private mipmap() {
		}

		public static final int ic_launcher = 0x7f100000; //ic_launcher

		public static final int ic_launcher_background = 0x7f100001; //ic_launcher_background

		public static final int ic_launcher_foreground = 0x7f100002; //ic_launcher_foreground

		public static final int ic_launcher_round = 0x7f100003; //ic_launcher_round
	}

	public static final class string {

		private string() {
		}

		public static final int cancel = 0x7f14007e; //cancel

		public static final int change_otp_option_first_phrase = 0x7f1400a1; //change_otp_option_first_phrase

		public static final int common_confirm = 0x7f1400e0; //common_confirm

		public static final int common_login = 0x7f1400f0; //common_login

		public static final int common_or = 0x7f1400f2; //common_or

		public static final int continue_with_apple = 0x7f140115; //continue_with_apple

		public static final int continue_with_facebook = 0x7f140116; //continue_with_facebook

		public static final int continue_with_google = 0x7f140117; //continue_with_google

		public static final int continue_with_saymee = 0x7f140118; //continue_with_saymee

		public static final int do_not_have_saymee_yet = 0x7f140148; //do_not_have_saymee_yet

		public static final int empty_suggestion_keyword = 0x7f140168; //empty_suggestion_keyword

		public static final int enter_your_phone_number = 0x7f140174; //enter_your_phone_number

		public static final int enter_your_saymee_phone_number = 0x7f140175; //enter_your_saymee_phone_number

		public static final int facebook_app_id = 0x7f1401da; //facebook_app_id

		public static final int facebook_client_token = 0x7f1401db; //facebook_client_token

		public static final int go_to_home_page_in = 0x7f140229; //go_to_home_page_in

		public static final int go_to_saymee = 0x7f14022a; //go_to_saymee

		public static final int google_client_id = 0x7f14022f; //google_client_id

		public static final int message_did_not_receive_code = 0x7f1402a1; //message_did_not_receive_code

		public static final int message_incorrect_code = 0x7f1402a5; //message_incorrect_code

		public static final int message_login_fail = 0x7f1402a6; //message_login_fail

		public static final int message_otp_code_empty = 0x7f1402a9; //message_otp_code_empty

		public static final int message_phone_number_inactivated = 0x7f1402ab; //message_phone_number_inactivated

		public static final int message_phone_number_invalid = 0x7f1402ac; //message_phone_number_invalid

		public static final int message_saymee_phone_number_invalid = 0x7f1402ae; //message_saymee_phone_number_invalid

		public static final int number_of = 0x7f140324; //number_of

		public static final int otp_option_dialog_message = 0x7f140351; //otp_option_dialog_message

		public static final int otp_option_other = 0x7f140352; //otp_option_other

		public static final int otp_option_title = 0x7f140353; //otp_option_title

		public static final int phone_number = 0x7f140375; //phone_number

		public static final int promote_reward_login_message = 0x7f1403af; //promote_reward_login_message

		public static final int request_activate_saymee_number_msg = 0x7f1403e2; //request_activate_saymee_number_msg

		public static final int resend_code = 0x7f1403f6; //resend_code

		public static final int resend_code_later = 0x7f1403f7; //resend_code_later

		public static final int retry = 0x7f1403f8; //retry

		public static final int see_location = 0x7f14041b; //see_location

		public static final int send_sms = 0x7f140443; //send_sms

		public static final int send_zns = 0x7f140444; //send_zns

		public static final int subtitle_input_phone_number = 0x7f140466; //subtitle_input_phone_number

		public static final int subtitle_input_saymee_phone_number = 0x7f140468; //subtitle_input_saymee_phone_number

		public static final int subtitle_login_failed = 0x7f140469; //subtitle_login_failed

		public static final int subtitle_verify_phone_number = 0x7f14046a; //subtitle_verify_phone_number

		public static final int subtitle_verify_phone_number_auto_method = 0x7f14046b; //subtitle_verify_phone_number_auto_method

		public static final int subtitle_verify_phone_number_zns = 0x7f14046c; //subtitle_verify_phone_number_zns

		public static final int title_confirm_send_otp = 0x7f140482; //title_confirm_send_otp

		public static final int title_input_phone_number = 0x7f140484; //title_input_phone_number

		public static final int title_login_failed = 0x7f140485; //title_login_failed

		public static final int title_verify_phone_number = 0x7f140486; //title_verify_phone_number

		public static final int use_phone_number = 0x7f1404c3; //use_phone_number

		public static final int verify_phone_number = 0x7f1404cd; //verify_phone_number

		public static final int welcome_to_reels = 0x7f14050d; //welcome_to_reels
	}

	public static final class style {

		private style() {
		}

		public static final int AuthButtonIcon = 0x7f15000a; //AuthButtonIcon

		public static final int AuthButtonText = 0x7f15000b; //AuthButtonText

		public static final int AuthButtonTextIcon = 0x7f15000c; //AuthButtonTextIcon

		public static final int AuthPositiveButton = 0x7f15000d; //AuthPositiveButton

		public static final int Button = 0x7f150115; //Button

		public static final int Button_Main = 0x7f15011c; //Button_Main

		public static final int Button_Negative = 0x7f15011d; //Button_Negative

		public static final int GetPointButton = 0x7f15016a; //GetPointButton

		public static final int Text = 0x7f150211; //Text

		public static final int Text_DisplayXS = 0x7f15021d; //Text_DisplayXS

		public static final int Text_DisplayXS_SemiBold = 0x7f15021f; //Text_DisplayXS_SemiBold

		public static final int Text_TextLG = 0x7f150227; //Text_TextLG

		public static final int Text_TextLG_Bold = 0x7f150228; //Text_TextLG_Bold

		public static final int Text_TextLG_Medium = 0x7f150229; //Text_TextLG_Medium

		public static final int Text_TextLG_SemiBold = 0x7f15022a; //Text_TextLG_SemiBold

		public static final int Text_TextMD = 0x7f15022b; //Text_TextMD

		public static final int Text_TextMD_Bold = 0x7f15022c; //Text_TextMD_Bold

		public static final int Text_TextMD_Medium = 0x7f15022d; //Text_TextMD_Medium

		public static final int Text_TextMD_SemiBold = 0x7f15022e; //Text_TextMD_SemiBold

		public static final int Text_TextSM = 0x7f15022f; //Text_TextSM

		public static final int Text_TextSM_Bold = 0x7f150230; //Text_TextSM_Bold

		public static final int Text_TextSM_Medium = 0x7f150231; //Text_TextSM_Medium

		public static final int Text_TextSM_SemiBold = 0x7f150232; //Text_TextSM_SemiBold

		public static final int Text_TextXL = 0x7f150233; //Text_TextXL

		public static final int Text_TextXL_Bold = 0x7f150234; //Text_TextXL_Bold

		public static final int Text_TextXS = 0x7f150236; //Text_TextXS

		public static final int Text_TextXS_Medium = 0x7f150238; //Text_TextXS_Medium

		public static final int Text_TextXS_SemiBold = 0x7f150239; //Text_TextXS_SemiBold

		public static final int Text_TextXXS = 0x7f15023a; //Text_TextXXS

		public static final int Text_TextXXS_Medium = 0x7f15023b; //Text_TextXXS_Medium

		public static final int Text_TextXXS_SemiBold = 0x7f15023c; //Text_TextXXS_SemiBold

		public static final int Theme_AppCompat_Translucent = 0x7f1502d4; //Theme_AppCompat_Translucent

		public static final int TransparentBottomSheetDialogTheme = 0x7f15039b; //TransparentBottomSheetDialogTheme
	}

	public static final class styleable {

		private styleable() {
		}

		/**
		 * index 0 <p>This symbol is the offset where the {@link android.R.attr#textAppearance}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_android_textAppearance = 0; //PinView_android_textAppearance

		/**
		 * index 1 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#cursorVisible}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_cursorVisible = 1; //PinView_cursorVisible

		/**
		 * index 2 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#forceKeyboard}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_forceKeyboard = 2; //PinView_forceKeyboard

		/**
		 * index 3 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#hint}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_hint = 3; //PinView_hint

		/**
		 * index 4 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#inputType}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_inputType = 4; //PinView_inputType

		/**
		 * index 5 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#password}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_password = 5; //PinView_password

		/**
		 * index 6 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#pinBackground}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_pinBackground = 6; //PinView_pinBackground

		/**
		 * index 7 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#pinHeight}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_pinHeight = 7; //PinView_pinHeight

		/**
		 * index 8 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#pinLength}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_pinLength = 8; //PinView_pinLength

		/**
		 * index 9 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#pinWidth}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_pinWidth = 9; //PinView_pinWidth

		/**
		 * index 10 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#splitWidth}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_splitWidth = 10; //PinView_splitWidth

		/**
		 * index 11 <p>This symbol is the offset where the {@link io.obvibex.auth.R.attr#textSize}
		 * attribute's value can be found in the {@link #PinView} array.</p>
		 */
		public static final int PinView_textSize = 11; //PinView_textSize

		public static final int[] PinView = {
				0x01010034, 0x7f040161,
				0x7f040225, 0x7f04023c, 0x7f040262,
				0x7f0403ac, 0x7f0403ba, 0x7f0403bb,
				0x7f0403bc, 0x7f0403bd, 0x7f04049b,
				0x7f040531
		}; //PinView
	}
}
