package com.htc.sense.browser;

public final class R {

    public static final class string {
        public static final int bookmark_not_saved = 2131493039;
        public static final int bookmark_page = 2131493040;
        public static final int bookmark_saved = 2131493041;
        public static final int bookmark_select_all = 2131493042;
        public static final int bookmark_this_page = 2131493043;
        public static final int bookmark_thumbnail_view = 2131493044;
        public static final int bookmark_url_not_valid = 2131493045;
        public static final int bookmarks = 2131493046;
        public static final int bookmarks_add_page = 2131493047;
        public static final int bookmarks_search = 2131493048;
        public static final int browserFrameFileErrorLabel = 2131493049;
        public static final int browserFrameFormResubmitLabel = 2131493050;
        public static final int browserFrameFormResubmitMessage = 2131493051;
        public static final int browserFrameNetworkErrorLabel = 2131493052;

        public static final int browser_bookmarks_page_bookmarks_text = 2131493053;
        public static final int browser_history = 2131493054;

        public static final int browser_tab_crash_message = 2131493055;
        public static final int browser_tab_crash_snap = 2131493056;
        public static final int button_hide_caption = 2131493057;
        public static final int button_hide_description = 2131493058;
        public static final int button_show_caption = 2131493059;
        public static final int button_show_description = 2131493060;
        public static final int cancel = 2131493061;
        public static final int cannot_download = 2131493062;
        public static final int capture_cancel = 2131493651;
        public static final int capture_ok = 2131493652;
        public static final int carousel_title = 2131493063;
        public static final int choose_upload = 2131493064;
        public static final int choosertitle_sharevia = 2131493065;
        public static final int clear = 2131493066;
        public static final int clear_all = 2131493067;
        public static final int clear_all_read_later = 2131493068;
        public static final int clear_all_watch_later = 2131493069;
        public static final int clear_history = 2131493070;
        public static final int close_other_tabs = 2131493071;
        public static final int color_picker_button_black = 2131492905;

        public static final int color_picker_button_blue = 2131492906;

        public static final int color_picker_button_cancel = 2131492907;
        public static final int color_picker_button_cyan = 2131492908;
        public static final int color_picker_button_green = 2131492909;
        public static final int color_picker_button_magenta = 2131492910;
        public static final int color_picker_button_more = 2131492911;
        public static final int color_picker_button_red = 2131492912;
        public static final int color_picker_button_set = 2131492913;
        public static final int color_picker_button_white = 2131492914;
        public static final int color_picker_button_yellow = 2131492915;
        public static final int color_picker_dialog_title = 2131492916;
        public static final int color_picker_hue = 2131492917;

        public static final int color_picker_saturation = 2131492918;
        public static final int color_picker_value = 2131492919;

        public static final int common_android_wear_notification_needs_update_text = 2131492864;
        public static final int common_android_wear_update_text = 2131492865;
        public static final int common_android_wear_update_title = 2131492866;
        public static final int common_google_play_services_enable_button = 2131492867;
        public static final int common_google_play_services_enable_text = 2131492868;
        public static final int common_google_play_services_enable_title = 2131492869;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131492870;
        public static final int common_google_play_services_install_button = 2131492871;
        public static final int common_google_play_services_install_text_phone = 2131492872;
        public static final int common_google_play_services_install_text_tablet = 2131492873;
        public static final int common_google_play_services_install_title = 2131492874;
        public static final int common_google_play_services_invalid_account_text = 2131492875;

        public static final int common_google_play_services_invalid_account_title = 2131492876;

        public static final int common_google_play_services_needs_enabling_title = 2131492877;
        public static final int common_google_play_services_network_error_text = 2131492878;
        public static final int common_google_play_services_network_error_title = 2131492879;
        public static final int common_google_play_services_notification_needs_installation_title = 2131492880;
        public static final int common_google_play_services_notification_needs_update_title = 2131492881;
        public static final int common_google_play_services_notification_ticker = 2131492882;
        public static final int common_google_play_services_unknown_issue = 2131492883;

        public static final int common_google_play_services_unsupported_text = 2131492884;

        public static final int common_google_play_services_unsupported_title = 2131492885;

        public static final int common_google_play_services_update_button = 2131492886;
        public static final int common_google_play_services_update_text = 2131492887;
        public static final int common_google_play_services_update_title = 2131492888;
        public static final int common_open_on_phone = 2131492889;
        public static final int common_signin_button_text = 2131492890;
        public static final int common_signin_button_text_long = 2131492891;
        public static final int common_string_alert_unable_to_connect_msg = 2131493072;
        public static final int common_string_alert_unable_to_connect_title = 2131493073;
        public static final int common_string_hint_search_people = 2131493074;
        public static final int common_string_open_contact = 2131493075;
        public static final int common_string_save_to_existing_contact = 2131493076;
        public static final int common_string_save_to_people = 2131493077;
        public static final int common_string_share_title = 2131493078;
        public static final int containing_folder = 2131493079;
        public static final int contextheader_folder_bookmarkcount = 2131493080;
        public static final int contextheader_folder_empty = 2131493081;

        public static final int contextmenu_add_contact = 2131493082;
        public static final int contextmenu_bookmarklink = 2131493083;
        public static final int contextmenu_copy = 2131493084;
        public static final int contextmenu_copy_image = 2131493085;
        public static final int contextmenu_copylink = 2131493086;
        public static final int contextmenu_dial_dot = 2131493087;
        public static final int contextmenu_download_image = 2131493088;
        public static final int contextmenu_map = 2131493089;
        public static final int contextmenu_openlink = 2131493090;
        public static final int contextmenu_openlink_newwindow = 2131493091;
        public static final int contextmenu_openlink_newwindow_background = 2131493092;
        public static final int contextmenu_savelink = 2131493093;
        public static final int contextmenu_send_mail = 2131493094;
        public static final int contextmenu_set_wallpaper = 2131493095;
        public static final int contextmenu_share_image = 2131493096;

        public static final int contextmenu_sharelink = 2131493097;

        public static final int contextmenu_view_image = 2131493098;
        public static final int copy_image_finished = 2131493099;

        public static final int copy_page_url = 2131493100;
        public static final int copy_to_clipboard_failure_message = 2131492920;


        public static final int create_shortcut_bookmark = 2131493101;
        public static final int cu_sim_check_message = 2131493653;
        public static final int current_page = 2131493102;
        public static final int data_roaming_alert_unable_to_connect_msg = 2131493103;
        public static final int date_picker_dialog_clear = 2131492921;
        public static final int date_picker_dialog_other_button_label = 2131492922;
        public static final int date_picker_dialog_set = 2131492923;
        public static final int date_picker_dialog_title = 2131492924;
        public static final int date_time_done = 2131492925;
        public static final int date_time_picker_dialog_title = 2131492926;

        public static final int decline = 2131493104;
        public static final int decompress_read_later = 2131493105;
        public static final int defaultBookmarksUpButton = 2131493106;
        public static final int default_encoding = 2131493654;
        public static final int delete_bookmark_warning = 2131493107;
        public static final int delete_folder = 2131493108;
        public static final int delete_read_later = 2131493109;
        public static final int delete_read_later_warning = 2131493110;
        public static final int deny = 2131493111;
        public static final int dialog_alert_title = 2131493112;
        public static final int dialog_capture_location = 2131493655;
        public static final int disable_autofill = 2131493113;
        public static final int do_not_ask_me_again = 2131493114;
        public static final int do_not_save = 2131493115;

        public static final int do_not_show_this_again = 2131493116;
        public static final int done = 2131493117;
        public static final int download_error = 2131493118;
        public static final int download_no_application_title = 2131493119;
        public static final int download_no_phonestorage_dlg_msg = 2131493120;
        public static final int download_no_phonestorage_dlg_title = 2131493121;
        public static final int download_no_sdcard_dlg_msg = 2131493122;
        public static final int download_no_sdcard_dlg_title = 2131493123;
        public static final int download_no_usb_storage_dlg_msg = 2131493124;
        public static final int download_pending = 2131493125;
        public static final int download_phonestorage_busy_dlg_msg = 2131493126;
        public static final int download_phonestorage_busy_dlg_title = 2131493127;
        public static final int download_sdcard_busy_dlg_msg = 2131493128;
        public static final int download_sdcard_busy_dlg_title = 2131493129;
        public static final int download_usb_storage_busy_dlg_msg = 2131493130;
        public static final int download_usb_storage_busy_dlg_title = 2131493131;
        public static final int download_usb_unavailable_dlg_title = 2131493132;
        public static final int dump_counters = 2131493656;
        public static final int dump_nav = 2131493657;

        public static final int eas_disallow_msg = 2131493133;
        public static final int eas_disallow_title = 2131493134;

        public static final int edit_bookmark = 2131493135;
        public static final int edit_folder = 2131493136;
        public static final int edit_read_later = 2131493137;
        public static final int edit_watch_later = 2131493138;
        public static final int empty_bookmarks_folder = 2131493139;
        public static final int empty_history = 2131493140;
        public static final int empty_read_later_folder = 2131493141;
        public static final int empty_snapshots_folder = 2131493142;

        public static final int empty_watch_later_list = 2131493143;
        public static final int error_console_eval_button_text = 2131493658;
        public static final int error_console_eval_text_hint = 2131493659;
        public static final int error_console_header_text_maximized = 2131493660;

        public static final int error_console_header_text_minimized = 2131493661;

        public static final int feature_settings_clear_all_dialog_message = 2131493144;

        public static final int feature_settings_no_clear_dialog_message = 2131493145;

        public static final int find_on_page = 2131493146;
        public static final int flash_enabling_content = 2131493147;
        public static final int flash_enabling_menu_title = 2131493148;
        public static final int flash_enabling_title = 2131493149;
        public static final int flash_enabling_warning_content = 2131493150;
        public static final int flash_enabling_warning_title = 2131493151;
        public static final int footer_btn_next = 2131493152;

        public static final int footer_btn_previous = 2131493153;
        public static final int forward = 2131493154;
        public static final int geolocation_permissions_prompt_dont_share = 2131493155;
        public static final int geolocation_permissions_prompt_message = 2131493156;
        public static final int geolocation_permissions_prompt_remember = 2131493157;
        public static final int geolocation_permissions_prompt_share = 2131493158;
        public static final int geolocation_permissions_prompt_share_for_limited_time = 2131493159;
        public static final int geolocation_permissions_prompt_toast_allowed = 2131493160;
        public static final int geolocation_permissions_prompt_toast_disallowed = 2131493161;
        public static final int geolocation_settings_page_dialog_cancel_button = 2131493162;
        public static final int geolocation_settings_page_dialog_ok_button = 2131493163;
        public static final int geolocation_settings_page_dialog_title = 2131493164;
        public static final int geolocation_settings_page_summary_allowed = 2131493165;
        public static final int geolocation_settings_page_summary_not_allowed = 2131493166;
        public static final int geolocation_settings_page_title = 2131493167;
        public static final int go_home = 2131493168;
        public static final int googleplay_description_app = 2131493662;
        public static final int googleplay_description_short = 2131493663;
        public static final int googleplay_title = 2131493664;
        public static final int googleplay_whatsnew = 2131493665;
        public static final int goto_dot = 2131493169;
        public static final int history = 2131493170;
        public static final int homepage_CU = 2131493666;
        public static final int homepage_base = 2131493667;
        public static final int homepage_set = 2131493171;
        public static final int htc_CMCC_WiFi_AP_desc = 2131493635;
        public static final int htc_CMCC_no_WiFi_AP_desc = 2131493636;
        public static final int htc_add = 2131493172;
        public static final int htc_add_bookmark = 2131493173;
        public static final int htc_addtags = 2131493174;
        public static final int htc_browser_apn_title = 2131493175;
        public static final int htc_change_path = 2131493176;
        public static final int htc_data_roaming = 2131493177;
        public static final int htc_download_existent_message = 2131493178;
        public static final int htc_download_existent_title = 2131493179;
        public static final int htc_download_insufficient_memory = 2131493180;
        public static final int htc_download_not_acceptable_message = 2131493181;
        public static final int htc_download_not_acceptable_title = 2131493182;
        public static final int htc_download_play_online = 2131493183;
        public static final int htc_download_play_online_message = 2131493184;
        public static final int htc_download_play_online_title = 2131493185;
        public static final int htc_dup_file_dlg_message = 2131493186;
        public static final int htc_dup_file_dlg_title = 2131493187;
        public static final int htc_file_name = 2131493188;
        public static final int htc_folder_path = 2131493189;
        public static final int htc_help = 2131493190;
        public static final int htc_mainpage = 2131493191;
        public static final int htc_mostvisited_clear_all = 2131493192;
        public static final int htc_no_filename = 2131493193;

        public static final int htc_pref_download_storage = 2131493194;

        public static final int htc_pref_enable_gif_anim = 2131493195;
        public static final int htc_pref_enable_gif_anim_summary = 2131493196;

        public static final int htc_rearrange_bookmark = 2131493197;
        public static final int htc_rearrange_read_later = 2131493198;
        public static final int htc_rearrange_watch_later = 2131493199;

        public static final int htc_remove_history_all_item = 2131493200;
        public static final int htc_remove_most_visited_item = 2131493201;
        public static final int htc_save_file = 2131493202;
        public static final int htc_selectedit_read_later = 2131493203;
        public static final int htc_selectedit_watch_later = 2131493204;
        public static final int htc_selecteditbookmark = 2131493205;
        public static final int htc_shortcut_saved = 2131493206;
        public static final int htc_sort_alphabetical_asc = 2131493207;
        public static final int htc_sort_folder_desc_alphabetical_asc = 2131493208;
        public static final int htc_sort_frequentlyused_desc = 2131493209;
        public static final int htc_sort_newestadded_desc = 2131493210;
        public static final int htc_sort_rearrange_asc = 2131493211;
        public static final int htc_special_character = 2131493212;
        public static final int htc_wifi_connection_failed_desc = 2131493213;
        public static final int htc_wifi_connection_failed_title = 2131493214;
        public static final int http = 2131493215;
        public static final int import_bookmarks_dialog_add = 2131493216;
        public static final int import_bookmarks_dialog_confirm_add = 2131493217;
        public static final int import_bookmarks_dialog_confirm_delete = 2131493218;
        public static final int import_bookmarks_dialog_delete_select_account = 2131493219;
        public static final int import_bookmarks_dialog_description = 2131493220;
        public static final int import_bookmarks_dialog_import = 2131493221;
        public static final int import_bookmarks_dialog_remove = 2131493222;
        public static final int import_bookmarks_dialog_select_add_account = 2131493223;
        public static final int import_bookmarks_dialog_title = 2131493224;
        public static final int import_bookmarks_wizard_cancel = 2131493225;
        public static final int import_bookmarks_wizard_done = 2131493226;
        public static final int import_bookmarks_wizard_next = 2131493227;
        public static final int import_bookmarks_wizard_previous = 2131493228;
        public static final int input_character_length_exceed = 2131493229;
        public static final int instant_base = 2131493668;
        public static final int instant_search_label = 2131493230;
        public static final int internal_memory_low = 2131493231;
        public static final int kddi_proxy_enable_title = 2131493669;
        public static final int kddi_proxy_host_title = 2131493670;
        public static final int kddi_proxy_port_title = 2131493671;
        public static final int kddi_proxy_settings_title = 2131493672;
        public static final int label_about = 2131493232;
        public static final int label_day = 2131493233;
        public static final int label_exit = 2131493234;
        public static final int label_hour = 2131493235;
        public static final int label_minute = 2131493236;
        public static final int label_month = 2131493237;
        public static final int label_second = 2131493238;
        public static final int label_year = 2131493239;
        public static final int list_of_locations_title = 2131493240;
        public static final int loadSuspended = 2131493241;
        public static final int loadSuspendedTitle = 2131493242;
        public static final int loading = 2131493243;
        public static final int loading_video = 2131493244;
        public static final int local_bookmarks = 2131493245;
        public static final int location = 2131493246;


        public static final int ls_doubletap_drag = 2131493247;
        public static final int ls_edit_number_before_calling = 2131493248;
        public static final int ls_open_in_map = 2131493249;
        public static final int ls_tablet_storage_error = 2131493250;
        public static final int low_memory_error = 2131492927;


        public static final int media_player_error_button = 2131492928;

        public static final int media_player_error_text_invalid_progressive_playback = 2131492929;
        public static final int media_player_error_text_unknown = 2131492930;

        public static final int media_player_error_title = 2131492931;
        public static final int media_player_loading_video = 2131492932;

        public static final int max_tabs_warning = 2131493251;

        public static final int menu_add_read_later = 2131493252;
        public static final int menu_add_rss = 2131493253;
        public static final int menu_add_watch_later = 2131493254;
        public static final int menu_crop = 2131493255;
        public static final int menu_delete = 2131493256;
        public static final int menu_preferences = 2131493257;

        public static final int menu_properties = 2131493258;
        public static final int menu_protect_info = 2131493259;
        public static final int menu_save_snapshot = 2131493260;
        public static final int menu_save_to_my_favorite = 2131493261;
        public static final int menu_send_photo_link_by_email = 2131493262;
        public static final int menu_set_as = 2131493263;
        public static final int menu_settings = 2131493264;
        public static final int menu_share = 2131493265;
        public static final int menu_share_url = 2131493266;
        public static final int menu_show_on_map = 2131493267;
        public static final int menu_slideshow = 2131493268;
        public static final int menu_view_download = 2131493269;
        public static final int menu_view_full = 2131493270;
        public static final int menu_view_video = 2131493271;
        public static final int message_clear_capture_folder = 2131493673;
        public static final int meun_rotate = 2131493272;

        public static final int mobile_proxy_host_title = 2131493273;
        public static final int mobile_proxy_not_set = 2131493274;
        public static final int mobile_proxy_port_title = 2131493275;
        public static final int mobile_proxy_title = 2131493276;
        public static final int month_picker_dialog_title = 2131492933;
        public static final int msg_turnoff_flash_gif = 2131493277;
        public static final int myanmar_3_switch_menu_item = 2131493278;
        public static final int name = 2131493279;
        public static final int navigator_permissions_prompt_message = 2131493280;
        public static final int network_err_message = 2131493637;
        public static final int new_folder = 2131493281;
        public static final int new_incognito_tab = 2131493282;
        public static final int new_tab = 2131493283;
        public static final int nn_account = 2131493284;

        public static final int nn_address = 2131493285;
        public static final int nn_history = 2131493286;
        public static final int nn_list = 2131493287;
        public static final int nn_location = 2131493288;
        public static final int nn_name = 2131493289;
        public static final int nn_notification = 2131493290;
        public static final int nn_notifications = 2131493291;
        public static final int nn_password = 2131493292;
        public static final int nn_settings = 2131493293;
        public static final int nn_share_via = 2131493294;
        public static final int nn_size = 2131493295;
        public static final int nn_sort_by = 2131493296;
        public static final int nn_tips_help = 2131493297;
        public static final int nn_unknown_error = 2131493298;
        public static final int nn_wifi = 2131493299;
        public static final int no = 2131493300;
        public static final int no_articles_to_read = 2131493301;
        public static final int no_bookmarks = 2131493302;
        public static final int no_matches = 2131493303;
        public static final int no_subfolders = 2131493304;
        public static final int ok = 2131493305;
        public static final int oma_error_failed_to_download = 2131493306;
        public static final int oma_error_insufficient_memory = 2131493307;
        public static final int oma_error_invalid_descriptor = 2131493308;
        public static final int oma_error_non_acceptable_content = 2131493309;
        public static final int oma_label_description = 2131493310;
        public static final int oma_label_download_error = 2131493311;
        public static final int oma_label_name = 2131493312;
        public static final int oma_label_proceed = 2131493313;
        public static final int oma_label_type = 2131493314;
        public static final int oma_label_vendor = 2131493315;
        public static final int oma_label_want_to_download = 2131493316;
        public static final int oma_label_want_to_goto_nexturl = 2131493317;


        public static final int oma_status_attribute_mismatch = 2131493674;
        public static final int oma_status_device_aborted = 2131493675;
        public static final int oma_status_insufficient_memory = 2131493676;
        public static final int oma_status_invalid_descriptor = 2131493677;
        public static final int oma_status_invalid_version = 2131493678;
        public static final int oma_status_loader_error = 2131493679;
        public static final int oma_status_loss_of_service = 2131493680;
        public static final int oma_status_non_acceptable_content = 2131493681;
        public static final int oma_status_success = 2131493682;
        public static final int oma_status_user_cancelled = 2131493683;


        public static final int oma_warning_one_or_more_types_not_supported = 2131493318;
        public static final int open_all_in_new_window = 2131493319;
        public static final int open_bookmark = 2131493320;
        public static final int opening_file_error = 2131492934;

        public static final int optionsmenu_history = 2131493321;
        public static final int other_bookmarks = 2131493322;
        public static final int other_bookmarks_alert_description = 2131493323;
        public static final int overwrite_duplicate_bookmark_confirm_message = 2131493324;
    }
}
