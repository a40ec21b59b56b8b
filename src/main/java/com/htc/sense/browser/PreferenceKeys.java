/*
 * Gathers the string constants that name stored settings and flags, plus one account type value,
 * as fields of an interface so other code can refer to each by name. Interface fields are
 * implicitly public, static and final. Any class that implements the interface can use them
 * unqualified.
 */
package com.htc.sense.browser;

/**
 * Holds constants only, so implementing it adds no methods to a class.
 */
public interface PreferenceKeys {
    /**
     * The string values, not the field names, are what code compares. Renaming a field changes
     * nothing at run time, but editing a value changes which key the constant names.
     */
    public final static String PREF_ACCEPT_COOKIES = "accept_cookies";
    public final static String PREF_ACCEPT_TERMS_OF_SERVICES = "accept_terms_of_services";
    /**
     * Some values carry a pref_ prefix and others do not. Each must be used exactly as written,
     * since the prefix is part of the key.
     */
    public final static String PREF_ALWAYS_SHOW_STATUSBAR = "pref_always_show_statusbar";
    public final static String PREF_BLOCK_POPUP_WINDOWS = "block_popup_windows";
    public final static String PREF_TEXT_SIZE = "text_size";
    public final static String PREF_DEFAULT_TEXT_ENCODING = "default_text_encoding";
    public final static String PREF_USER_AGENT = "user_agent";
    public final static String PREF_LINK_PREFETCH = "link_prefetch_when";
    public final static String PREF_DATA_PRELOAD = "preload_when";
    public final static String PREF_ENABLE_JAVASCRIPT = "enable_javascript";
    public final static String PREF_PRIVACY_CLEAR_CACHE = "privacy_clear_cache";
    public final static String PREF_PRIVACY_CLEAR_HISTORY = "privacy_clear_history";
    public final static String PREF_PRIVACY_CLEAR_COOKIES = "privacy_clear_cookies";
    public final static String PREF_PRIVACY_CLEAR_FORM_DATA = "privacy_clear_form_data";
    public final static String PREF_PRIVACY_CLEAR_PASSWORDS = "privacy_clear_passwords";
    /**
     * The value is split across two source lines but is one string.
     */
    public final static String PREF_PRIVACY_CLEAR_GEOLOCATION_ACCESS =
            "privacy_clear_geolocation_access";
    public final static String PREF_RESET_DEFAULT_PREFERENCES = "reset_default_preferences";
    public final static String PREF_RESET_PRELOGIN = "reset_prelogin";
    public final static String PREF_ENABLE_GEOLOCATION = "enable_geolocation";
    /**
     * A default_ variant is a separate key from its plain counterpart. enable_geolocation and
     * default_enable_geolocation never share a stored value.
     */
    public final static String PREF_DEFAULT_ENABLE_GEOLOCATION = "default_enable_geolocation";
    public final static String PREF_GEOLOCATION_PAGE = "pref_geolocation_page";
    public final static String PREF_WEBSITE_SETTINGS = "website_settings";
    public final static String PREF_DOWNLOAD_BEHAVIOR = "download_dialog";
    public final static String PREF_DOWNLOAD_STORAGE = "download_storage";
    public final static String PREF_REMEMBER_PASSWORDS = "remember_passwords";
    public final static String PREF_SAVE_FORMDATA = "save_formdata";
    public final static String PREF_LOAD_IMAGES = "load_images";
    public final static String PREF_AUTOFIT_PAGES = "autofit_pages";
    public final static String PREF_ENABLE_GIF_ANIM = "enable_gif_anim";
    public final static String PREF_ENABLE_VISUAL_INDICATOR = "enable_visual_indicator";
	public final static String PREF_ENABLE_WEBGL = "enable_webgl";
    /**
     * PREF_ENABLE_OVERVIEW below holds this same string, so both names address one key.
     */
    public final static String PREF_LOAD_PAGE = "load_page";
    public final static String PREF_DISABLE_FLASH_DIALOG = "disable_flash_dialog";
    public final static String PREF_IF_FORCE_TURNOFF_FLASH = "if_force_turnoff_flash";
    public final static String PREF_USER_PLUGIN_STATE = "user_plugin_state";
    public final static String PREF_HOMEPAGE = "homepage";
    public final static String PREF_NEW_CUSTOMIZED_HOME_PAGE = "newcushomepage";
    public final static String PREF_DEFAULT_HOME_PAGE = "default_home_url";
    public final static String PREF_NETWORK_STATE = "network_state";
    public final static String PREF_DEFAULT_APN_TYPE = "default_apn_type";
    public final static String PREF_OPEN_IN_BACKGROUND = "open_in_background";
    public final static String PREF_SHOW_SECURITY_WARNINGS = "show_security_warnings";
    public final static String PREF_POSTPONE_PLUGIN = "postpone_plugin";
    public final static String PREF_TEXT_ZOOM = "text_zoom";
    public final static String PREF_DOUBLE_TAP_ZOOM = "double_tap_zoom";
    public final static String PREF_DOUBLE_TAP_ZOOM_SWEET = "double_tap_zoom_sweet";
    public final static String PREF_FULLSCREEN = "fullscreen";
    public final static String PREF_WIDE_VIEWPORT = "wide_viewport";
    public final static String PREF_NORMAL_LAYOUT = "normal_layout";
    /**
     * Same string as PREF_LOAD_PAGE. A value written through either name is read back through the
     * other, and changing one of the two strings would split them apart.
     */
    public final static String PREF_ENABLE_OVERVIEW = "load_page";
    public final static String PREF_ENABLE_MOBILE_VIEW = "enable_mobileview";
    public final static String PREF_USE_DEFAULT_MOBILE_VIEW_SETTING = "use_default_mobileview_setting";
    public final static String PREF_AUTOFILL_ENABLED = "autofill_enabled";
    public final static String PREF_AUTOFILL_PROFILE = "autofill_profile";
    public final static String PREF_AUTOFILL_ACTIVE_PROFILE_ID = "autofill_active_profile_id";
    public final static String PREF_DEFAULT_AUTOFIT_PAGES = "default_autofit_pages";
    public final static String PREF_DEFAULT_RESET_TEXT_ENCODING = "default_reset_text_encoding";
    /**
     * The default key pairs with the load_page string rather than with the field name, matching
     * the two constants that share load_page.
     */
    public final static String PREF_DEFAULT_ENABLE_OVERVIEW = "default_load_page";
    public final static String PREF_MIN_FONT_SIZE = "min_font_size";
    public final static String PREF_DEFAULT_ZOOM = "default_zoom";
    /**
     * The user-agent constants that follow are all distinct keys. Mobile, desktop and short
     * desktop forms are kept apart from one another and from PREF_USER_AGENT.
     */
    public final static String PREF_MANUAL_UA_STRING = "manual_ua_string";
    public final static String PREF_DEFAULT_UA_PROFILE = "default_ua_profile";
    public final static String PREF_DEFAULT_UA_STRING = "default_ua_string";
    public final static String PREF_DEFAULT_UA_STRING_ID = "default_ua_string_id";
    public final static String PREF_DEFAULT_UA_STRING_MOBILE = "default_ua_string_mobile";
    public final static String PREF_DEFAULT_UA_STRING_DESKTOP = "default_ua_string_desktop";
    public final static String PREF_DEFAULT_UA_STRING_DESKTOP_SHORT = "default_ua_string_desktop_short";
    public final static String PREF_DEFAULT_ENABLE_MOBILE_VIEW = "default_enable_mobileview";
    public final static String PREF_PLUGIN_STATE = "plugin_state";
    public final static String PREF_DO_NOT_TRACK = "do_not_track";
    public final static String PREF_SYNC_WITH_CHROME = "sync_with_chrome";
    public final static String PREF_URL_SUGGESTION = "url_suggestion";
    public final static String PREF_PAUSE_TEXT_REFLOW = "set_pause_text_reflow";
    public final static String PREF_SMALL_SCREEN = "small_screen";
    public final static String PREF_ENABLE_QUICKSELECTION = "set_quick_selection";
    public final static String PREF_SET_SELECTION_TYPE = "set_selection_type";
    public final static String PREF_SEARCH_ENGINE = "search_engine";
    /**
     * GIF animation has three distinct keys: enable_gif_anim, sie_enable_gif_anim and
     * user_enable_gif_anim.
     */
    public final static String PREF_SIE_SEARCH_ENGINE ="sie_search_engine";
    public final static String PREF_SIE_ENABLE_GIF_ANIM ="sie_enable_gif_anim";
    public final static String PREF_USER_ENABLE_GIF_ANIM ="user_enable_gif_anim";
    public final static String PREF_ENABLE_DETECT_ALL_VIDEO_LINK = "enable_detect_all_video_link";
    public final static String PREF_DISABLE_WIFI_AP_PROMPT = "disable_wifi_ap_prompt";
    public final static String PREF_DISABLE_NO_WIFI_AP_PROMPT = "disable_no_wifi_ap_prompt";
    public final static String PREF_ENABLE_LIGHT_TOUCH = "enable_light_touch";
    public final static String PREF_ENABLE_MAXIMUM_PROMPT = "enable_maximum_prompt";
    public final static String PREF_FORCE_USERSCALABLE = "force_userscalable";
    public final static String PREF_MOSTVISITED_VIEW_MODE = "pref_mostvisited_view_mode";
    public final static String PREF_BOOKMARK_VIEW_MODE = "pref_bookmark_view_mode";
    public final static String PREF_WATCH_LIST_SORTING_TYPE = "pref_watch_list_sorting_type";
    public final static String PREF_BOOKMARK_ADD_TO_ACCOUNT_NAME = "pref_bookmark_add_to_account_name";
    public final static String PREF_BOOKMARK_ADD_TO_FOLDER_ID = "pref_bookmark_add_to_folder_id";
    public final static String PREF_ACCOUNT_NAME = "acct_name";
    public final static String PREF_ACCOUNT_TYPE = "acct_type";
    /**
     * Unlike its neighbours, this holds the Android account type string for Google accounts rather
     * than a key name.
     */
    public final static String PREF_GOOGLE_ACCOUNT_TYPE = "com.google";
    /**
     * These three constants use a DEFAULT_ prefix instead of PREF_, and their values follow the
     * same pattern.
     */
    public final static String DEFAULT_BOOKMARK_ACCOUNT_LIST = "default_bookmark_account_list";
    public final static String DEFAULT_BOOKMARK_ACCOUNT_FOLDER = "default_bookmark_account_folder";
    public final static String DEFAULT_BOOKMARK_SORTING_TYPE = "default_bookmark_sorting_type";
    public final static String PREF_SIMCARDID = "pref_simcardid";
    public final static String PREF_JAVASCRIPT_CONSOLE = "javascript_console";
    public final static String PREF_READING_LIST_SORTING_TYPE = "pref_reading_list_sorting_type";
    public final static String PREF_DEBUG_MENU = "debug_menu";
    /**
     * KEY_ constants are plain string keys like the rest, under a different field prefix.
     */
    public final static String KEY_HASUSED_READLATER = "has_used_readlater";
    public final static String PREF_ENABLE_SMART_READ_MODE = "enable_smart_read_mode";
    public final static String PREF_ENABLE_HARDWARE_ACCEL = "enable_hardware_accel";
    public final static String PREF_ENABLE_HARDWARE_ACCEL_SKIA = "enable_hardware_accel_skia";
    public final static String PREF_DIM_SCREEN_ON_LOADING = "dim_screen_on_loading";
    public final static String PREF_ENABLE_MEMORY_MONITOR = "enable_memory_monitor";
    public final static String PREF_ENABLE_NAV_DUMP = "enable_nav_dump";
    public final static String PREF_LOCATION_SETTINGS = "location_settings";
    public final static String PREF_CAPTURE_TOOL = "capture_tool";
    public final static String PREF_ENABLE_QUICK_CONTROLS = "enable_quick_controls";
    public final static String PREF_ALLOW_APP_TABS = "allow_apptabs";
    public final static String PREF_MAX_TABS = "pref_max_tabs";
    public final static String PREF_LOCK_HOME_EDITING = "lock_home_editing";
    public final static String KEY_LAUNCHED_COUNT = "launch_count";
    public final static String KEY_LAST_RUN_PAUSED = "last_paused";
    public final static String KEY_LAST_RECOVERED = "last_recovered";
    public final static String PREF_ENABLE_TRACING = "enable_tracing";
    public final static String PREF_ENABLE_CPU_UPLOAD_PATH = "enable_cpu_upload_path";
    /**
     * Proxy host, port and the enable flag are three separate keys.
     */
    public final static String PREF_MOBILE_PROXY_HOST = "mobile_proxy_host";
    public final static String PREF_MOBILE_PROXY_PORT = "mobile_proxy_port";
    public final static String KEY_HASUSED_INCOGNITO = "has_used_incognito";
    public final static String PREF_MOBILE_PROXY_ENABLE = "mobile_proxy_enable";
    public final static String PREF_ENABLE_SAVE_OFFLINE_READING = "enable_save_offline_reading";
}
