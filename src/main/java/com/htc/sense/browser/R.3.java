package com.htc.sense.browser;

public final class R {

    public static final class style {
        public static final int fixed_automotive_b_separator_primary_m = 0x7f0300fa;

        public static final int fixed_automotive_b_separator_primary_s = 0x7f0300fb;

        public static final int fixed_automotive_darklist_primary_m = 0x7f0300fc;

        public static final int fixed_automotive_darklist_primary_s = 0x7f0300fd;

        public static final int fixed_automotive_darklist_primary_xs = 0x7f0300fe;

        public static final int fixed_automotive_darklist_secondary_l = 0x7f0300ff;

        public static final int fixed_automotive_darklist_secondary_m = 0x7f030100;

        public static final int fixed_automotive_darklist_secondary_s = 0x7f030101;

        public static final int fixed_automotive_darklist_secondary_xs = 0x7f030102;

        public static final int fixed_automotive_dialer_primary_l = 0x7f030103;

        public static final int fixed_automotive_dialer_primary_m = 0x7f030104;

        public static final int fixed_automotive_dialer_secondary_m = 0x7f030105;

        public static final int fixed_automotive_input_default_m = 0x7f030106;

        public static final int fixed_automotive_label_primary_m = 0x7f030107;

        public static final int fixed_automotive_label_primary_s = 0x7f030108;

        public static final int fixed_automotive_label_primary_xs = 0x7f030109;

        public static final int fixed_automotive_list_body_primary_m = 0x7f03010a;

        public static final int fixed_automotive_random_access_m = 0x7f03010b;

        public static final int fixed_automotive_random_access_s = 0x7f03010c;

        public static final int fixed_automotive_title_primary_m = 0x7f03010d;

        public static final int fixed_automotive_title_primary_s = 0x7f03010e;

        public static final int fixed_automotive_title_secondary_m = 0x7f03010f;

        public static final int fixed_automotive_unit_l = 0x7f030110;

        public static final int fixed_automotive_unit_m = 0x7f030111;

        public static final int fixed_automotive_unit_s = 0x7f030112;

        public static final int fixed_b_button_primary_l = 0x7f030113;

        public static final int fixed_b_button_primary_m = 0x7f030114;

        public static final int fixed_b_button_primary_s = 0x7f030115;

        public static final int fixed_b_button_primary_xl = 0x7f030116;

        public static final int fixed_b_button_primary_xs = 0x7f030117;

        public static final int fixed_b_separator_primary_l = 0x7f030118;

        public static final int fixed_b_separator_primary_m = 0x7f030119;

        public static final int fixed_b_separator_primary_s = 0x7f03011a;

        public static final int fixed_b_separator_primary_xl = 0x7f03011b;

        public static final int fixed_b_separator_primary_xs = 0x7f03011c;

        public static final int fixed_b_separator_secondary_l = 0x7f03011d;

        public static final int fixed_b_separator_secondary_m = 0x7f03011e;

        public static final int fixed_b_separator_secondary_s = 0x7f03011f;

        public static final int fixed_b_separator_secondary_xl = 0x7f030120;

        public static final int fixed_b_separator_secondary_xs = 0x7f030121;

        public static final int fixed_b_toggle_primary_m = 0x7f030122;

        public static final int fixed_button_primary_l = 0x7f030123;

        public static final int fixed_button_primary_m = 0x7f030124;

        public static final int fixed_button_primary_s = 0x7f030125;

        public static final int fixed_button_primary_xl = 0x7f030126;

        public static final int fixed_button_primary_xs = 0x7f030127;

        public static final int fixed_dark_source_label_m = 0x7f030128;

        public static final int fixed_darklist_primary_l = 0x7f030129;

        public static final int fixed_darklist_primary_l_bold = 0x7f03012a;

        public static final int fixed_darklist_primary_m = 0x7f03012b;

        public static final int fixed_darklist_primary_m_bold = 0x7f03012c;

        public static final int fixed_darklist_primary_s = 0x7f03012d;

        public static final int fixed_darklist_primary_s_bold = 0x7f03012e;

        public static final int fixed_darklist_primary_xl = 0x7f03012f;

        public static final int fixed_darklist_primary_xl_bold = 0x7f030130;

        public static final int fixed_darklist_primary_xs = 0x7f030131;

        public static final int fixed_darklist_primary_xs_bold = 0x7f030132;

        public static final int fixed_darklist_primary_xxs = 0x7f030133;

        public static final int fixed_darklist_primary_xxs_bold = 0x7f030134;

        public static final int fixed_darklist_secondary = 0x7f030135;

        public static final int fixed_darklist_secondary_l = 0x7f030136;

        public static final int fixed_darklist_secondary_m = 0x7f030137;

        public static final int fixed_darklist_secondary_s = 0x7f030138;

        public static final int fixed_darklist_secondary_xl = 0x7f030139;

        public static final int fixed_darklist_secondary_xs = 0x7f03013a;

        public static final int fixed_darklist_secondary_xxs = 0x7f03013b;

        public static final int fixed_info_primary_l = 0x7f03013c;

        public static final int fixed_info_primary_m = 0x7f03013d;

        public static final int fixed_info_primary_s = 0x7f03013e;

        public static final int fixed_info_primary_xl = 0x7f03013f;

        public static final int fixed_info_primary_xs = 0x7f030140;

        public static final int fixed_input_default_l = 0x7f030141;

        public static final int fixed_input_default_m = 0x7f030142;

        public static final int fixed_input_default_s = 0x7f030143;

        public static final int fixed_input_default_xl = 0x7f030144;

        public static final int fixed_input_default_xs = 0x7f030145;

        public static final int fixed_label_off_m = 0x7f030146;

        public static final int fixed_label_on_m = 0x7f030147;

        public static final int fixed_list_body_l = 0x7f030148;

        public static final int fixed_list_body_m = 0x7f030149;

        public static final int fixed_list_body_primary_l = 0x7f03014a;

        public static final int fixed_list_body_primary_m = 0x7f03014b;

        public static final int fixed_list_body_primary_s = 0x7f03014c;

        public static final int fixed_list_body_primary_xl = 0x7f03014d;

        public static final int fixed_list_body_primary_xs = 0x7f03014e;

        public static final int fixed_list_body_s = 0x7f03014f;

        public static final int fixed_list_body_secondary_l = 0x7f030150;

        public static final int fixed_list_body_secondary_m = 0x7f030151;

        public static final int fixed_list_body_secondary_s = 0x7f030152;

        public static final int fixed_list_body_secondary_xl = 0x7f030153;

        public static final int fixed_list_body_secondary_xs = 0x7f030154;

        public static final int fixed_list_body_xl = 0x7f030155;

        public static final int fixed_list_body_xs = 0x7f030156;

        public static final int fixed_list_primary_l = 0x7f030157;

        public static final int fixed_list_primary_l_bold = 0x7f030158;

        public static final int fixed_list_primary_m = 0x7f030159;

        public static final int fixed_list_primary_m_bold = 0x7f03015a;

        public static final int fixed_list_primary_s = 0x7f03015b;

        public static final int fixed_list_primary_s_bold = 0x7f03015c;

        public static final int fixed_list_primary_xl = 0x7f03015d;

        public static final int fixed_list_primary_xl_bold = 0x7f03015e;

        public static final int fixed_list_primary_xs = 0x7f03015f;

        public static final int fixed_list_primary_xs_bold = 0x7f030160;

        public static final int fixed_list_primary_xxs = 0x7f030161;

        public static final int fixed_list_primary_xxs_bold = 0x7f030162;

        public static final int fixed_list_secondary = 0x7f030163;

        public static final int fixed_list_secondary_l = 0x7f030164;

        public static final int fixed_list_secondary_m = 0x7f030165;

        public static final int fixed_list_secondary_s = 0x7f030166;

        public static final int fixed_list_secondary_xl = 0x7f030167;

        public static final int fixed_list_secondary_xs = 0x7f030168;

        public static final int fixed_list_secondary_xxs = 0x7f030169;

        public static final int fixed_lockscreen_01 = 0x7f03016a;

        public static final int fixed_lockscreen_12 = 0x7f03016b;

        public static final int fixed_lockscreen_21 = 0x7f03016c;

        public static final int fixed_notification_01 = 0x7f03016d;

        public static final int fixed_notification_02 = 0x7f03016e;

        public static final int fixed_notification_info_m = 0x7f03016f;

        public static final int fixed_notification_info_s = 0x7f030170;

        public static final int fixed_notification_info_xs = 0x7f030171;

        public static final int fixed_primary_focused_m = 0x7f030172;

        public static final int fixed_primary_focused_m_bold = 0x7f030173;

        public static final int fixed_primary_focused_s = 0x7f030174;

        public static final int fixed_random_access_l = 0x7f030175;

        public static final int fixed_random_access_m = 0x7f030176;

        public static final int fixed_separator_primary_l = 0x7f030177;

        public static final int fixed_separator_primary_m = 0x7f030178;

        public static final int fixed_separator_primary_s = 0x7f030179;

        public static final int fixed_separator_primary_xl = 0x7f03017a;

        public static final int fixed_separator_primary_xs = 0x7f03017b;

        public static final int fixed_separator_secondary_l = 0x7f03017c;

        public static final int fixed_separator_secondary_m = 0x7f03017d;

        public static final int fixed_separator_secondary_s = 0x7f03017e;

        public static final int fixed_separator_secondary_xl = 0x7f03017f;

        public static final int fixed_separator_secondary_xs = 0x7f030180;

        public static final int fixed_shortcut_label_l = 0x7f030181;

        public static final int fixed_shortcut_label_m = 0x7f030182;

        public static final int fixed_source_label_m = 0x7f030183;

        public static final int fixed_time_info_m = 0x7f030184;

        public static final int fixed_time_pick_primary_m = 0x7f030185;

        public static final int fixed_time_pick_primary_s = 0x7f030186;

        public static final int fixed_time_pick_primary_xs = 0x7f030187;

        public static final int fixed_title_primary_l = 0x7f030188;

        public static final int fixed_title_primary_m = 0x7f030189;

        public static final int fixed_title_primary_s = 0x7f03018a;

        public static final int fixed_title_primary_xl = 0x7f03018b;

        public static final int fixed_title_primary_xs = 0x7f03018c;

        public static final int fixed_title_secondary_l = 0x7f03018d;

        public static final int fixed_title_secondary_m = 0x7f03018e;

        public static final int fixed_title_secondary_s = 0x7f03018f;

        public static final int fixed_title_secondary_xl = 0x7f030190;

        public static final int fixed_title_secondary_xs = 0x7f030191;

        public static final int fixed_toggle_primary_m = 0x7f030192;

        public static final int hTC_ShadowText1 = 0x7f030193;

        public static final int htcAutoCompleteTextViewStyleDefault = 0x7f030194;

        public static final int htcAutoCompleteTextViewStyleDefault_Dark = 0x7f030195;

        public static final int htcEditTextStyleDefault = 0x7f030196;

        public static final int htcEditTextStyleDefault_Dark = 0x7f030197;

        public static final int htcListItem = 0x7f030198;

        public static final int htcListItem_Dark = 0x7f030199;

        public static final int info_primary_l = 0x7f03019a;

        public static final int info_primary_m = 0x7f03019b;

        public static final int info_primary_s = 0x7f03019c;

        public static final int info_primary_xl = 0x7f03019d;

        public static final int info_primary_xs = 0x7f03019e;

        public static final int input_default_l = 0x7f03019f;

        public static final int input_default_m = 0x7f0301a0;

        public static final int input_default_s = 0x7f0301a1;

        public static final int input_default_xl = 0x7f0301a2;

        public static final int input_default_xs = 0x7f0301a3;

        public static final int label_off_m = 0x7f0301a4;

        public static final int label_on_m = 0x7f0301a5;

        public static final int label_title_secondary_xxs = 0x7f0301a6;

        public static final int light = 0x7f0301a7;

        public static final int list_body_l = 0x7f0301a8;

        public static final int list_body_m = 0x7f0301a9;

        public static final int list_body_primary_l = 0x7f0301aa;

        public static final int list_body_primary_m = 0x7f0301ab;

        public static final int list_body_primary_s = 0x7f0301ac;

        public static final int list_body_primary_xl = 0x7f0301ad;

        public static final int list_body_primary_xs = 0x7f0301ae;

        public static final int list_body_s = 0x7f0301af;

        public static final int list_body_secondary_l = 0x7f0301b0;

        public static final int list_body_secondary_m = 0x7f0301b1;

        public static final int list_body_secondary_s = 0x7f0301b2;

        public static final int list_body_secondary_xl = 0x7f0301b3;

        public static final int list_body_secondary_xs = 0x7f0301b4;

        public static final int list_body_xl = 0x7f0301b5;

        public static final int list_body_xs = 0x7f0301b6;

        public static final int list_primary_l = 0x7f0301b7;

        public static final int list_primary_l_bold = 0x7f0301b8;

        public static final int list_primary_m = 0x7f0301b9;

        public static final int list_primary_m_bold = 0x7f0301ba;

        public static final int list_primary_s = 0x7f0301bb;

        public static final int list_primary_s_bold = 0x7f0301bc;

        public static final int list_primary_xl = 0x7f0301bd;

        public static final int list_primary_xl_bold = 0x7f0301be;

        public static final int list_primary_xs = 0x7f0301bf;

        public static final int list_primary_xs_bold = 0x7f0301c0;

        public static final int list_primary_xxs = 0x7f0301c1;

        public static final int list_primary_xxs_bold = 0x7f0301c2;

        public static final int list_secondary = 0x7f0301c3;

        public static final int list_secondary_l = 0x7f0301c4;

        public static final int list_secondary_m = 0x7f0301c5;

        public static final int list_secondary_s = 0x7f0301c6;

        public static final int list_secondary_xl = 0x7f0301c7;

        public static final int list_secondary_xs = 0x7f0301c8;

        public static final int list_secondary_xxs = 0x7f0301c9;

        public static final int medium = 0x7f0301ca;

        public static final int medium_italic = 0x7f0301cb;

        public static final int notification_01 = 0x7f0301cc;

        public static final int notification_02 = 0x7f0301cd;

        public static final int notification_info_m = 0x7f0301ce;

        public static final int notification_info_s = 0x7f0301cf;

        public static final int notification_info_xs = 0x7f0301d0;

        public static final int primary_focused_m = 0x7f0301d1;

        public static final int primary_focused_m_bold = 0x7f0301d2;

        public static final int primary_focused_s = 0x7f0301d3;

        public static final int random_access_l = 0x7f0301d4;

        public static final int random_access_m = 0x7f0301d5;

        public static final int regular = 0x7f0301d6;

        public static final int separator_primary_l = 0x7f0301d7;

        public static final int separator_primary_m = 0x7f0301d8;

        public static final int separator_primary_s = 0x7f0301d9;

        public static final int separator_primary_xl = 0x7f0301da;

        public static final int separator_primary_xs = 0x7f0301db;

        public static final int separator_secondary_l = 0x7f0301dc;

        public static final int separator_secondary_m = 0x7f0301dd;

        public static final int separator_secondary_s = 0x7f0301de;

        public static final int separator_secondary_xl = 0x7f0301df;

        public static final int separator_secondary_xs = 0x7f0301e0;

        public static final int shortcut_label_l = 0x7f0301e1;

        public static final int shortcut_label_m = 0x7f0301e2;

        public static final int source_label_m = 0x7f0301e3;

        public static final int time_info_m = 0x7f0301e4;

        public static final int time_pick_primary_m = 0x7f0301e5;

        public static final int time_pick_primary_s = 0x7f0301e6;

        public static final int time_pick_primary_xs = 0x7f0301e7;

        public static final int title_primary_l = 0x7f0301e8;

        public static final int title_primary_m = 0x7f0301e9;

        public static final int title_primary_s = 0x7f0301ea;

        public static final int title_primary_xl = 0x7f0301eb;

        public static final int title_primary_xs = 0x7f0301ec;

        public static final int title_secondary_l = 0x7f0301ed;

        public static final int title_secondary_m = 0x7f0301ee;

        public static final int title_secondary_s = 0x7f0301ef;

        public static final int title_secondary_xl = 0x7f0301f0;

        public static final int title_secondary_xs = 0x7f0301f1;

        public static final int toggle_primary_m = 0x7f0301f2;

        public static final int zero_dummy_style = 0x7f0301f3;

    }

    public static final class string
    {
        public static final int AMS_NO_ENOUGH_MEMORY = 0x7f0c0052;
        public static final int FileNotExist = 0x7f0c0053;
        public static final int OpenFileError = 0x7f0c0054;
        public static final int accept = 0x7f0c0055;
        public static final int accept_tos = 0x7f0c0056;
        public static final int access_permissions = 0x7f0c0057;
        public static final int accessibility_button_addbookmark = 0x7f0c0058;
        public static final int accessibility_button_back = 0x7f0c0059;
        public static final int accessibility_button_bookmarks = 0x7f0c005a;
        public static final int accessibility_button_bookmarks_folder_up = 0x7f0c005b;
        public static final int accessibility_button_clear = 0x7f0c005c;
        public static final int accessibility_button_close = 0x7f0c0308;
        public static final int accessibility_button_closetab = 0x7f0c005d;
        public static final int accessibility_button_edit_bookmark = 0x7f0c0309;
        public static final int accessibility_button_find_next = 0x7f0c030a;
        public static final int accessibility_button_find_prev = 0x7f0c030b;
        public static final int accessibility_button_forward = 0x7f0c005e;
        public static final int accessibility_button_go = 0x7f0c005f;
        public static final int accessibility_button_launch_internet = 0x7f0c030c;
        public static final int accessibility_button_more = 0x7f0c0060;
        public static final int accessibility_button_navigate_up = 0x7f0c030d;
        public static final int accessibility_button_navscreen = 0x7f0c0061;
        public static final int accessibility_button_new_folder = 0x7f0c030e;
        public static final int accessibility_button_newincognitotab = 0x7f0c0062;
        public static final int accessibility_button_newtab = 0x7f0c0063;
        public static final int accessibility_button_refresh = 0x7f0c0064;
        public static final int accessibility_button_search = 0x7f0c0065;
        public static final int accessibility_button_stop = 0x7f0c0066;
        public static final int accessibility_button_uaswitch = 0x7f0c0067;
        public static final int accessibility_button_voice = 0x7f0c0068;
        public static final int accessibility_check_box = 0x7f0c030f;
        public static final int accessibility_content_view = 0x7f0c001c;
        public static final int accessibility_date_picker_month = 0x7f0c001d;
        public static final int accessibility_date_picker_week = 0x7f0c001e;
        public static final int accessibility_date_picker_year = 0x7f0c001f;
        public static final int accessibility_datetime_picker_date = 0x7f0c0020;
        public static final int accessibility_datetime_picker_time = 0x7f0c0021;
        public static final int accessibility_leave_read_mode = 0x7f0c0310;
        public static final int accessibility_select_suggestion = 0x7f0c0311;
        public static final int accessibility_state_frozen = 0x7f0c0069;
        public static final int accessibility_state_incognito = 0x7f0c006a;
        public static final int accessibility_tap_action = 0x7f0c006b;
        public static final int accessibility_time_picker_ampm = 0x7f0c0022;
        public static final int accessibility_time_picker_hour = 0x7f0c0023;
        public static final int accessibility_time_picker_milli = 0x7f0c0024;
        public static final int accessibility_time_picker_minute = 0x7f0c0025;
        public static final int accessibility_time_picker_second = 0x7f0c0026;
        public static final int accessibility_transition_navscreen = 0x7f0c006c;
        public static final int account = 0x7f0c006d;
        public static final int account_chooser_dialog_title = 0x7f0c006e;
        public static final int account_switching = 0x7f0c006f;
        public static final int action = 0x7f0c0070;
        public static final int action_bar_menu = 0x7f0c0071;
        public static final int actionbar_share = 0x7f0c0027;
        public static final int actionbar_web_search = 0x7f0c0028;
        public static final int active_tabs = 0x7f0c0072;
        public static final int add_bookmark_short = 0x7f0c0073;
        public static final int add_comments = 0x7f0c0074;
        public static final int add_new_bookmark = 0x7f0c0075;
        public static final int add_new_folder_edit_dlg_title = 0x7f0c0076;
        public static final int add_read_later = 0x7f0c0077;
        public static final int add_to_bookmarks_menu_option = 0x7f0c0078;
        public static final int add_to_dialog_title = 0x7f0c0079;
        public static final int add_to_homescreen_menu_option = 0x7f0c007a;
        public static final int add_to_item_bookmark = 0x7f0c007b;
        public static final int add_to_item_home_screen = 0x7f0c007c;
        public static final int add_to_item_mail = 0x7f0c007d;
        public static final int add_to_item_news_feeds = 0x7f0c007e;
        public static final int add_to_item_notes = 0x7f0c007f;
        public static final int add_to_item_read_later = 0x7f0c0080;
        public static final int add_to_item_watch_later = 0x7f0c0081;
        public static final int add_to_other_folder_menu_option = 0x7f0c0082;
        public static final int add_to_read_later_menu_option = 0x7f0c0083;
        public static final int add_to_rss_menu_option = 0x7f0c0084;
        public static final int add_video_watch_later_titlebar = 0x7f0c0085;
        public static final int added_to_bookmarks = 0x7f0c0086;
        public static final int added_to_read_later = 0x7f0c0087;
        public static final int additem_homescreen = 0x7f0c0088;
        public static final int all_bookmarks = 0x7f0c0089;
        public static final int allow = 0x7f0c008a;
        public static final int am = 0x7f0c008b;
        public static final int app_name_htctestframework = 0x7f0c0312;
        public static final int application_name = 0x7f0c008c;
        public static final int application_name_metro = 0x7f0c008d;
        public static final int autofill_profile_editor_address_line_1 = 0x7f0c008e;
        public static final int autofill_profile_editor_address_line_1_hint = 0x7f0c008f;
        public static final int autofill_profile_editor_address_line_2 = 0x7f0c0090;
        public static final int autofill_profile_editor_address_line_2_hint = 0x7f0c0091;
        public static final int autofill_profile_editor_city = 0x7f0c0092;
        public static final int autofill_profile_editor_company_name = 0x7f0c0093;
        public static final int autofill_profile_editor_country = 0x7f0c0094;
        public static final int autofill_profile_editor_delete_profile = 0x7f0c0095;
        public static final int autofill_profile_editor_email_address = 0x7f0c0096;
        public static final int autofill_profile_editor_heading = 0x7f0c0097;
        public static final int autofill_profile_editor_name = 0x7f0c0098;
        public static final int autofill_profile_editor_phone_number = 0x7f0c0099;
        public static final int autofill_profile_editor_phone_number_invalid = 0x7f0c009a;
        public static final int autofill_profile_editor_save_profile = 0x7f0c009b;
        public static final int autofill_profile_editor_state = 0x7f0c009c;
        public static final int autofill_profile_editor_zip_code = 0x7f0c009d;
        public static final int autofill_profile_successful_delete = 0x7f0c009e;
        public static final int autofill_profile_successful_save = 0x7f0c009f;
        public static final int autofill_setup_dialog_message = 0x7f0c00a0;
        public static final int autofill_setup_dialog_negative_toast = 0x7f0c00a1;
        public static final int autofill_setup_dialog_title = 0x7f0c00a2;
        public static final int autologin_bar_error = 0x7f0c00a3;
        public static final int autologin_bar_hide_text = 0x7f0c00a4;
        public static final int autologin_bar_login_text = 0x7f0c00a5;
        public static final int autologin_bar_text = 0x7f0c00a6;
        public static final int back = 0x7f0c00a7;
        public static final int block = 0x7f0c00a8;
        public static final int bookmark_account_type = 0x7f0c00a9;
        public static final int bookmark_cannot_save_url = 0x7f0c00aa;
        public static final int bookmark_deselect_all = 0x7f0c00ab;
        public static final int bookmark_list_view = 0x7f0c00ac;
        public static final int bookmark_needs_title = 0x7f0c00ad;
        public static final int bookmark_needs_url = 0x7f0c00ae;
    }
}
