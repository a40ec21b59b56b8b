package com.htc.sense.browser.htc.util;

/**
 * Keys of feature flags.
 */
public interface ACCFlagKeys {

    /* Features for MainPage */
    public static final String FLAG_HAS_FEATURE_MAINPAGE = "has_feature_mainpage";

    /* Feature for removing search engine */
    public static final String FLAG_HAS_FEATURE_REMOVE_SEARCH_ENGINE = "has_feature_remove_search_engine";

    /* Feature for Memory Limit */
    public static final String FLAG_MEMORY_LIMIT = "memory_limit";

    /* Feature for read mode setting */
    public static final String FLAG_ENABLE_READ_MODE = "enable_read_mode";

    /* Feature for smart read mode setting */
    public static final String FLAG_ENABLE_SMART_READ_MODE = "enable_smart_read_mode";

    /* Feature for dynamic switching rendering setting*/
    public static final String FLAG_ENABLE_DYNAMIC_SWITCHING_RENDERING = "enable_dynamic_switching_rendering";

    /* Feature for GPU Upload setting*/
    public static final String FLAG_ENABLE_GPU_UPLOAD = "enable_GPU_upload";

    /* Features for APN HTTPPROXY */
    public static final String FLAG_HAS_FEATURE_APN_HTTPPROXY = "has_feature_apn_httpproxy";

    /* Feature for SIM check dialog */
    public static final String FLAG_HAS_FEATURE_SIM_CHECK_DIALOG = "has_feature_sim_check_dialog";

    /* Features for MPDP */
    public static final String FLAG_HAS_FEATURE_MPDP = "has_feature_mpdp";

    /* Feature for SB supports download path */
    public static final String FLAG_SUPPORT_DOWNLOAD_PATH = "support_download_path";

    /* Features for NV devices */
    public static final String FLAG_IS_NV_DEVICES = "is_NV_devices";

    /* Features for Display */
    public static final String FLAG_HAS_LARGE_DISPLAY = "has_large_display";

    /* Feature for SB supports download overwrite */
    public static final String FLAG_SUPPORT_DOWNLOAD_OVERWRITE = "support_download_overwrite";

    /* Feature for SB supports download dialog from E-mail */
    public static final String FLAG_SUPPORT_DOWNLOAD_DIALOG_FROM_MAIL = "support_download_dialog_from_mail";

    /* Feature for SB hide web page info from web browser */
    public static final String FLAG_NEED_TO_REMOVE_PAGE_INFO = "need_to_remove_page_info";

    /* Feature for SB send webpage title and URL together */
    public static final String FLAG_SEND_TITLE_URL_TOGETHER = "send_title_url_together";

    /* Feature for SB supports rename download file */
    public static final String FLAG_SUPPORT_RENAME_DOWNLOAD_FILE = "support_rename_download_file";

    /* Feature for SB supports OMA next URL dialog */
    public static final String FLAG_SUPPORT_OMA_NEXTURL_DIALOG = "support_OMA_nexturl_dialog";

    /* Feature for SB hiding info for OMA files */
    public static final String FLAG_SUPPORT_OMA_HIDE_INFO = "support_OMA_hide_info";

    /* Feature for SB supports WiFi AP Prompt dialog */
    public static final String FLAG_SUPPORT_WIFI_AP_PROMPT_DIALOG = "support_WiFi_AP_prompt_dialog";

    /* Feature for double tap zoom scale */
    public static final String FLAG_DOUBLE_TAP_ZOOM_SCALE = "double_tap_zoom_scale";

    /* Feature for SB supports filemanager */
    public static final String FLAG_SUPPORT_FILEMANAGER = "support_filemanager";

    /* Feature for SB supports MyCollections folder */
    public static final String FLAG_SUPPORT_MYCOLLECTIONS_FOLDER = "support_MyCollections_folder";
    /* Feature for SB support japan proxy settings */
    public static final String FALG_HAS_FEATURE_JP_PROXY_SETTINGS = "has_feature_jp_proxy_settings";

}
