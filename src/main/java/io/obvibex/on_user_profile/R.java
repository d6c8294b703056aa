package io.obvibex.on_user_profile;

public final class R {
  private R(){}

  public static final class color {
    private color(){}

    public static final int authFlamingo=2131099702;

    public static final int cornflower_blue=2131099802;

    public static final int enable_state_button=2131099875;

    public static final int input_stroke=2131099916;

    public static final int input_stroke_2=2131099917;

    public static final int mid_gray=2131100369;

    public static final int mischka=2131100379;

    public static final int optional_button=2131100444;

    public static final int save_button_state=2131100480;
  }

  public static final class dimen {
    private dimen(){}

    public static final int auth_pin_cell_size=2131165270;

    public static final int divider=2131165402;

    public static final int number_picker_height=2131166037;

    public static final int preview_photo_square_max_width=2131166086;

    public static final int user_profile_avatar_size_large=2131166272;
  }

  public static final class drawable {
    private drawable(){}

    public static final int bg_bottom_sheet_dialog=2131230926;

    public static final int bg_button_with_outline=2131230949;

    public static final int bg_disable_verify=2131230959;

    public static final int bg_enable_button=2131230962;

    public static final int bg_ic_profile_field=2131230971;

    public static final int bg_negative_button=2131230985;

    public static final int bg_neural_button=2131230986;

    public static final int bg_optional_button=2131230987;

    public static final int bg_oval=2131230988;

    public static final int bg_positive_button=2131230995;

    public static final int bg_require_verify=2131231003;

    public static final int bg_text_input_edit_text=2131231031;

    public static final int gender_icon=2131231197;

    public static final int ic_arrow_next=2131231212;

    public static final int ic_back=2131231226;

    public static final int ic_calendar=2131231234;

    public static final int ic_camera_outline=2131231237;

    public static final int ic_close=2131231268;

    public static final int ic_email=2131231292;

    public static final int ic_info_circle=2131231320;

    public static final int ic_logout=2131231336;

    public static final int ic_profile_placeholder=2131231411;

    public static final int ic_user=2131231471;

    public static final int ic_verified=2131231477;

    public static final int img_email_verify=2131231494;

    public static final int mark_crop_avatar_subtract=2131231513;

    public static final int white_cursor=2131231650;
  }

  public static final class id {
    private id(){}

    public static final int btnCancel=2131361936;

    public static final int btnCapture=2131361938;

    public static final int btnChangeEmail=2131361939;

    public static final int btnClose=2131361941;

    public static final int btnCrop=2131361944;

    public static final int btnDelete=2131361945;

    public static final int btnDone=2131361947;

    public static final int btnGallery=2131361955;

    public static final int btnSave=2131361979;

    public static final int btnSignOut=2131361987;

    public static final int btnSkip=2131361988;

    public static final int btnVerify=2131361996;

    public static final int btnViewPhoto=2131361998;

    public static final int divider=2131362107;

    public static final int edtInput=2131362128;

    public static final int fieldBirthDate=2131362208;

    public static final int fieldEmail=2131362212;

    public static final int fieldGender=2131362213;

    public static final int fieldName=2131362216;

    public static final int fragmentContainer=2131362253;

    public static final int imgIcon=2131362355;

    public static final int inputLayout=2131362378;

    public static final int ivAvatar=2131362398;

    public static final int ivEditAvatar=2131362404;

    public static final int ivProfile=2131362419;

    public static final int layoutTopBar=2131362463;

    public static final int llUserProfileInfo=2131362512;

    public static final int markPinView=2131362519;

    public static final int pickerGender=2131362638;

    public static final int pinView=2131362640;

    public static final int progressBar=2131362651;

    public static final int topBarLayout=2131362860;

    public static final int tvError=2131362903;

    public static final int tvHint=2131362914;

    public static final int tvResend=2131362953;

    public static final int tvSubTitle=2131362963;

    public static final int tvTitle=2131362968;

    public static final int tvUserName=2131362977;

    public static final int tvValue=2131362978;

    public static final int tvVerification=2131362979;

    public static final int viewDivider=2131363008;
  }

  public static final class layout {
    private layout(){}

    public static final int activity_user_profile_details=2131558457;

    public static final int bottom_sheet_gender_picker=2131558461;

    public static final int dialog_crop_photo=2131558486;

    public static final int dialog_gender_picker=2131558487;

    public static final int dialog_preview_photo=2131558489;

    public static final int fragment_image_picker_option=2131558522;

    public static final int fragment_profile_detail=2131558530;

    public static final int fragment_profile_update=2131558531;

    public static final int fragment_verify_email=2131558546;

    public static final int item_user_profile_field=2131558669;
  }

  public static final class string {
    private string(){}

    public static final int about=2132017179;

    public static final int capture_image=2132017290;

    public static final int choose_your_gender=2132017324;

    public static final int day_of_birth=2132017450;

    public static final int display_name=2132017477;

    public static final int display_name_vadilation_error=2132017478;

    public static final int email=2132017503;

    public static final int email_validation_error=2132017506;

    public static final int gender=2132017663;

    public static final int gender_female=2132017664;

    public static final int gender_male=2132017665;

    public static final int gender_other=2132017666;

    public static final int hint_add_dob=2132017720;

    public static final int hint_add_email=2132017721;

    public static final int hint_add_user_name=2132017722;

    public static final int image_picker_provider_authority_suffix=2132017733;

    public static final int logout=2132017778;

    public static final int personal_profile=2132018036;

    public static final int save=2132018186;

    public static final int select_from_album=2132018224;

    public static final int update_dob=2132018366;
  }

  public static final class style {
    private style(){}

    public static final int CalendarView_DayOfWeek1=2132082991;

    public static final int CircularImage=2132083006;

    public static final int NeuralButton=2132083080;

    public static final int NumberPicker=2132083081;

    public static final int OptionalButton=2132083085;

    public static final int TextInputLayoutTransparent=2132083386;

    public static final int TransparentBottomSheetDefaultDialogTheme=2132083610;

    public static final int TransparentBottomSheetDialogTheme=2132083611;

    public static final int TransparentBottomSheetStyle=2132083612;
  }

  public static final class xml {
    private xml(){}

    public static final int provider_paths=2132213768;
  }
}
