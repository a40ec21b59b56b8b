package com.htc.sense.browser;

/**
 * Resource identifiers of the application.
 */
public final class R {
    public static final class styleable {
        public static final int AbsCrabWalkView_android_cacheColorHint = 0x2;
        public static final int AbsCrabWalkView_android_drawSelectorOnTop = 0x0;
        public static final int AbsCrabWalkView_android_scrollingCache = 0x1;
        public static final int AbsTableView_android_cacheColorHint = 0x6;
        public static final int AbsTableView_android_drawSelectorOnTop = 0x1;
        public static final int AbsTableView_android_listSelector = 0x0;
        public static final int AbsTableView_android_scrollingCache = 0x3;
        public static final int AbsTableView_android_stackFromBottom = 0x2;
        public static final int AbsTableView_android_textFilterEnabled = 0x4;
        public static final int AbsTableView_android_transcriptMode = 0x5;
        public static final int ActionBarSize_android_actionBarSize = 0x0;
        public static final int ActionBarTextView_android_maxLines = 0x1;
        public static final int ActionBarTextView_android_textAppearance = 0x0;
        public static final int AlertDialog_android_actionMenuTextColor = 0xa;
        public static final int AlertDialog_android_bottomBright = 0x7;
        public static final int AlertDialog_android_bottomDark = 0x3;
        public static final int AlertDialog_android_bottomMedium = 0x8;
        public static final int AlertDialog_android_centerBright = 0x6;
        public static final int AlertDialog_android_centerDark = 0x2;
        public static final int AlertDialog_android_centerMedium = 0x9;
        public static final int AlertDialog_android_fullBright = 0x4;
        public static final int AlertDialog_android_fullDark = 0x0;
        public static final int AlertDialog_android_topBright = 0x5;
        public static final int AlertDialog_android_topDark = 0x1;
        public static final int AscentAlignLayout_Layout_layout_alignType = 0x0;
        public static final int AscentAlignLayout_Layout_layout_alignView = 0x1;
        public static final int CommonTexture_android_headerBackground = 0x2;
        public static final int CommonTexture_android_panelBackground = 0x1;
        public static final int CommonTexture_android_windowBackground = 0x0;
        public static final int CompoundButton_android_button = 0x1;
        public static final int CompoundButton_android_checked = 0x0;
        public static final int DatePicker_android_calendarViewShown = 0x5;
        public static final int DatePicker_android_endYear = 0x1;
        public static final int DatePicker_android_internalLayout = 0x6;
        public static final int DatePicker_android_maxDate = 0x3;
        public static final int DatePicker_android_minDate = 0x2;
        public static final int DatePicker_android_spinnersShown = 0x4;
        public static final int DatePicker_android_startYear = 0x0;
        public static final int DividerDrawable_android_drawable = 0x7;
        public static final int DividerDrawable_android_height = 0x5;
        public static final int DividerDrawable_android_orientation = 0x0;
        public static final int DividerDrawable_android_paddingBottom = 0x4;
        public static final int DividerDrawable_android_paddingLeft = 0x1;
        public static final int DividerDrawable_android_paddingRight = 0x3;
        public static final int DividerDrawable_android_paddingTop = 0x2;
        public static final int DividerDrawable_android_width = 0x6;
        public static final int FrameLayout_Layout_android_layout_gravity = 0x0;
        public static final int FrameLayout_android_foreground = 0x0;
        public static final int FrameLayout_android_foregroundGravity = 0x2;
        public static final int FrameLayout_android_measureAllChildren = 0x1;
        public static final int HtcActionBarBackup_android_drawable = 0x1;
        public static final int HtcActionBarBackup_android_src = 0x0;
        public static final int HtcActionBarDropDown_android_drawable = 0x1;
        public static final int HtcActionBarDropDown_android_src = 0x0;
        public static final int HtcActionBarItem_android_contentDescription = 0x6;
        public static final int HtcActionBarItem_android_focusable = 0x1;
        public static final int HtcActionBarItem_android_id = 0x0;
        public static final int HtcActionBarItem_android_layout_height = 0x4;
        public static final int HtcActionBarItem_android_layout_width = 0x3;
        public static final int HtcActionBarItem_android_src = 0x5;
        public static final int HtcActionBarItem_android_visibility = 0x2;
        public static final int HtcActionBarPopupStyle_android_popupBackground = 0x0;
        public static final int HtcActionBarRefresh_android_src = 0x0;
        public static final int HtcActionBarSearch_android_src = 0x0;
        public static final int HtcActionBar_android_background = 0x1;
        public static final int HtcActionBar_android_drawable = 0x2;
        public static final int HtcActionBar_android_panelFullBackground = 0x0;
        public static final int HtcActionBar_multiply_color = 0x3;
        public static final int HtcAnimationButtonMode_backgroundMode = 0x0;
        public static final int HtcAnimationButtonMode_extAnimationMode = 0x1;
        
        public static final int HtcButtonStyle_android_drawable = 0x0;
        
        public static final int HtcCompoundButtonMode_isContentMultiply = 0x0;
        
        public static final int HtcCompoundButtonMode_hasOnState = 0x1;
        
        public static final int HtcDateTimePickerStyle_android_drawable = 0x0;
        
        public static final int HtcDivider_android_dividerVertical = 0x0;
        
        public static final int HtcDivider_android_dividerHorizontal = 0x1;
        
        public static final int HtcDrawer_android_scrollbarSize = 0x0;
        
        public static final int HtcDrawer_android_background = 0x1;
        
        public static final int HtcDrawer_android_childIndicator = 0x2;
        
        public static final int HtcDrawer_android_divider = 0x3;
        
        public static final int HtcDrawer_android_dividerHeight = 0x4;
        
        public static final int HtcDrawer_android_verticalGap = 0x5;
        
        public static final int HtcEditText_android_entries = 0x0;
        
        public static final int HtcEditText_android_background = 0x1;
        
        public static final int HtcEditText_android_padding = 0x2;
        
        public static final int HtcEditText_android_paddingLeft = 0x3;
        
        public static final int HtcEditText_android_paddingTop = 0x4;
        
        public static final int HtcEditText_android_paddingRight = 0x5;
        
        public static final int HtcEditText_android_paddingBottom = 0x6;
        
        public static final int HtcEditText_backgroundMode = 0x7;
        
        public static final int HtcEmptyView_android_text = 0x0;
        
        public static final int HtcFakescreen_android_initialLayout = 0x0;
        
        public static final int HtcFakescreen_fakescreenDisable = 0x1;
        
        public static final int HtcFooter_android_background = 0x0;
        
        public static final int HtcFooter_android_src = 0x1;
        
        public static final int HtcFooter_android_divider = 0x2;
        
        public static final int HtcFooter_backgroundMode = 0x3;
        
        public static final int HtcFooter_def_child_weight = 0x4;
        
        public static final int HtcFooter_footer_display_mode = 0x5;
        
        public static final int HtcFooterButton_android_src = 0x0;
        
        public static final int HtcFooterButton_android_singleLine = 0x1;
        
        public static final int HtcFooterButton_backgroundMode = 0x2;
        
        public static final int HtcGridView_android_spacing = 0x0;
        
        public static final int HtcImageButton_image = 0x0;
        
        public static final int HtcImageButton_text = 0x1;
        
        public static final int HtcIndicatorButton_indicatorMode = 0x0;
        
        public static final int HtcListItem2LineText_indicator = 0x0;
        
        public static final int HtcListItem_Layout_layout_type = 0x0;
        
        public static final int HtcListItem_android_background = 0x0;
        
        public static final int HtcListItem_android_childIndicator = 0x1;
        
        public static final int HtcListItem_android_childDivider = 0x2;
        
        public static final int HtcListItem_android_src = 0x3;
        
        public static final int HtcListItem_android_divider = 0x4;
        
        public static final int HtcListItem_android_drawable = 0x5;
        
        public static final int HtcListItem_itemMode = 0x6;
        
        public static final int HtcListItemBubbleCount_android_repeatCount = 0x0;
        
        public static final int HtcListItemSeparator_android_drawable = 0x1;
        
        public static final int HtcListItemSeparator_android_icon = 0x0;
        
        public static final int HtcListItemSeparator_leftText = 0x2;
        
        public static final int HtcListItemSeparator_middleText = 0x3;
        
        public static final int HtcListItemSeparator_rightText = 0x4;
        
        public static final int HtcListItemSeparator_leftIcon = 0x5;
        
        public static final int HtcListItemSerialNumber_android_background = 0x0;
        
        public static final int HtcListItemTextComponentMode_textMode = 0x0;
        
        public static final int HtcListItemTextComponentMode_isMarquee = 0x1;
        
        public static final int HtcListView_android_drawable = 0x0;
        
        public static final int HtcPreferenceList_android_listSelector = 0x0;
        
        public static final int HtcPreferenceList_android_divider = 0x1;
        
        public static final int HtcPreferenceSeekBar_android_drawable = 0x0;
        
        public static final int HtcProgressBar_android_entries = 0x0;
        
        public static final int HtcProgressBar_displayMode = 0x1;
        
        public static final int HtcRailingLayout_displayMode = 0x0;
        
        public static final int HtcReorderListView_android_drawable = 0x0;
        
        public static final int HtcRosieWidget_id = 0x0;
        
        public static final int HtcRosieWidget_label = 0x1;
        
        public static final int HtcRosieWidget_date = 0x2;
        
        public static final int HtcSeekBar_android_entries = 0x0;
        
        public static final int HtcSeekBar_android_paddingLeft = 0x1;
        
        public static final int HtcSeekBar_android_paddingRight = 0x2;
        
        public static final int HtcSeekBar_android_thumb = 0x3;
        
        public static final int HtcSeekBar_android_thumbOffset = 0x4;
        
        public static final int HtcSeekBar_displayMode = 0x5;
        
        public static final int HtcSpinner_android_prompt = 0x0;
        
        public static final int HtcSpinner_android_drawable = 0x1;
        
        public static final int HtcSpinner_overlay_color = 0x2;
        
        public static final int HtcSwitch_android_checked = 0x0;
        
        public static final int HtcSwitch_android_textOn = 0x1;
        
        public static final int HtcSwitch_android_textOff = 0x2;
        
        public static final int HtcSwitch_android_thumb = 0x3;
        
        public static final int HtcSwitch_backgroundMode = 0x4;
        
        public static final int HtcAutoCompleteTextView_android_entries = 0x0;
        
        public static final int HtcAutoCompleteTextView_android_padding = 0x1;
        
        public static final int HtcAutoCompleteTextView_android_paddingLeft = 0x2;
        
        public static final int HtcAutoCompleteTextView_android_paddingTop = 0x3;
        
        public static final int HtcAutoCompleteTextView_android_paddingRight = 0x4;
        
        public static final int HtcAutoCompleteTextView_android_paddingBottom = 0x5;
        
        public static final int HtcAutoCompleteTextView_android_popupBackground = 0x6;
        
        public static final int HtcAutoCompleteTextView_android_dropDownWidth = 0x7;
        
        public static final int HtcAutoCompleteTextView_android_dropDownHorizontalOffset = 0x8;
        
        public static final int HtcAutoCompleteTextView_android_dropDownVerticalOffset = 0x9;
        
        public static final int HtcAutoCompleteTextView_backgroundMode = 0xa;
        
        public static final int HtcTheme_alertDialogStyle = 0x0;
        
        public static final int HtcTheme_buttonStyle = 0x1;
        
        public static final int HtcTheme_dateTimePickerStyle = 0x2;
        
        public static final int HtcTheme_popupBubbleWindowStyle = 0x3;
        
        public static final int HtcTheme_listPopupBubbleWindowStyle = 0x4;
        
        public static final int HtcTheme_dropDownExpandableListViewStyle = 0x5;
        
        public static final int HtcTheme_dropDownListViewStyle = 0x6;
        
        public static final int HtcTheme_attr_progress_dialog_drawable = 0x7;
        
        public static final int HtcTheme_skin_b_button_primary = 0x8;
        
        public static final int HtcTheme_htcListItemStyle = 0x9;
        
        public static final int HtcTheme_spinnerStyle = 0xa;
        
        public static final int HtcTheme_tabbarStyle = 0xb;
        
        public static final int HtcTheme_skin_color = 0xc;
        
        public static final int HtcTheme_htcReorderListViewStyle = 0xd;
        
        public static final int HtcTheme_quickContactBadgeStyle = 0xe;
        
        public static final int HtcTheme_htcListItemSeparatorStyle = 0xf;
        
        public static final int HtcTheme_htcListViewStyle = 0x10;
        
        public static final int HtcTheme_htcAutoCompleteTextViewStyle = 0x11;
        
        public static final int HtcTheme_htcEditTextStyle = 0x12;
        
        public static final int HtcTheme_footerStyle = 0x13;
        
        public static final int HtcTheme_footerButtonStyle = 0x14;
        
        public static final int HtcTheme_HtcPreferenceSeekBarAttr = 0x15;
        
        public static final int HtcTheme_htcProgressBarStyle = 0x16;
        
        public static final int HtcTheme_htcProgressBarStyleIndeterminate = 0x17;
        
        public static final int HtcTheme_htcProgressBarStyleIndeterminateSmall = 0x18;
        
        public static final int HtcTheme_htcProgressBarStyleHorizontalFull = 0x19;
        
        public static final int HtcTheme_htcPopupContainerStyle = 0x1b;
        
        public static final int HtcTheme_htcSeekBarStyle = 0x1a;
        
        public static final int HtcTheme_actionBarStyle = 0x1c;
        
        public static final int HtcTheme_actionBarBackupStyle = 0x1d;
        
        public static final int HtcTheme_actionBarSearchStyle = 0x1e;
        
        public static final int HtcTheme_actionBarRefreshStyle = 0x1f;
        
        public static final int HtcTheme_actionBarDropDownStyle = 0x20;
        
        public static final int HtcTheme_htcListItemSerialNumberStyle = 0x21;
        
        public static final int ImageView_android_scaleType = 0x0;
        public static final int LinearLayout_Layout_android_layout_weight = 0x0;
        public static final int LoadingImageView_circleCrop = 0x2;
        public static final int LoadingImageView_imageAspectRatio = 0x1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x0;
        public static final int OverlayDrawable_android_color = 0x1;
        public static final int OverlayDrawable_android_drawable = 0x0;
        public static final int OverlayDrawable_android_key = 0x2;
        public static final int OverlayDrawable_category_color = 0x4;
        public static final int OverlayDrawable_dark_category_color = 0x5;
        public static final int OverlayDrawable_light_category_color = 0x3;
        public static final int OverlayDrawable_multiply_color = 0x6;
        public static final int OverlayDrawable_overlay_color = 0x7;
        public static final int PopupBubbleWindow_android_drawable = 0x1;
        public static final int PopupBubbleWindow_android_drawableLeft = 0x0;
        public static final int PopupBubbleWindow_popupBubbleAnimationStyle = 0x5;
        public static final int PopupBubbleWindow_popupBubbleBackground = 0x2;
        public static final int PopupBubbleWindow_popupBubbleLeftTriangle = 0x4;
        public static final int PopupBubbleWindow_popupBubbleTriangle = 0x3;
        public static final int ProgressBar_animationResolution = 0xe;
        public static final int ProgressBar_indeterminate = 0x3;
        public static final int ProgressBar_indeterminateBehavior = 0x8;
        public static final int ProgressBar_indeterminateDrawable = 0x5;
        public static final int ProgressBar_indeterminateDuration = 0x7;
        public static final int ProgressBar_indeterminateOnly = 0x4;
        public static final int ProgressBar_interpolator = 0xd;
        public static final int ProgressBar_max = 0x0;
        public static final int ProgressBar_maxHeight = 0xc;
        public static final int ProgressBar_maxWidth = 0xa;
        public static final int ProgressBar_minHeight = 0xb;
        public static final int ProgressBar_minWidth = 0x9;
        public static final int ProgressBar_mirrorForRtl = 0xf;
        public static final int ProgressBar_progress = 0x1;
        public static final int ProgressBar_progressDrawable = 0x6;
        public static final int ProgressBar_secondaryProgress = 0x2;
        public static final int QuickContactBadge_android_drawable = 0x0;
        public static final int SlidingUpPanelLayout_anchorPoint = 0x7;
        public static final int SlidingUpPanelLayout_dragView = 0x5;
        public static final int SlidingUpPanelLayout_fadeColor = 0x3;
        public static final int SlidingUpPanelLayout_flingVelocity = 0x4;
        public static final int SlidingUpPanelLayout_initialState = 0x8;
        public static final int SlidingUpPanelLayout_overlay = 0x6;
        public static final int SlidingUpPanelLayout_panelHeight = 0x0;
        public static final int SlidingUpPanelLayout_paralaxOffset = 0x2;
        public static final int SlidingUpPanelLayout_shadowHeight = 0x1;
        public static final int TabBar_android_color = 0x1;
        public static final int TabBar_android_drawable = 0x0;
        public static final int TableView_android_columnWidth = 0x4;
        public static final int TableView_android_gravity = 0x0;
        public static final int TableView_android_horizontalSpacing = 0x1;
        public static final int TableView_android_numColumns = 0x5;
        public static final int TableView_android_stretchMode = 0x3;
        public static final int TableView_android_verticalSpacing = 0x2;
        public static final int TextAppearance_android_fontFamily = 0xc;
        public static final int TextAppearance_android_shadowColor = 0x7;
        public static final int TextAppearance_android_shadowDx = 0x8;
        public static final int TextAppearance_android_shadowDy = 0x9;
        public static final int TextAppearance_android_shadowRadius = 0xa;
        public static final int TextAppearance_android_textAllCaps = 0xb;
        public static final int TextAppearance_android_textColor = 0x3;
        public static final int TextAppearance_android_textColorHighlight = 0x4;
        public static final int TextAppearance_android_textColorHint = 0x5;
        public static final int TextAppearance_android_textColorLink = 0x6;
        public static final int TextAppearance_android_textSize = 0x0;
        public static final int TextAppearance_android_textStyle = 0x2;
        public static final int TextAppearance_android_typeface = 0x1;
        public static final int TextView_android_gravity = 0x0;
        public static final int TextView_android_minHeight = 0x2;
        public static final int TextView_android_minWidth = 0x1;
        public static final int TextView_android_text = 0x3;
        public static final int TextView_android_textAllCaps = 0x4;
        public static final int ThemeColor_active_color = 0x1b;
        public static final int ThemeColor_all_hyperlink_color = 0x9;
        public static final int ThemeColor_ap_background_color = 0x17;
        public static final int ThemeColor_category_color = 0x6;
        public static final int ThemeColor_dark_ap_background_color = 0x18;
        public static final int ThemeColor_dark_category_color = 0x7;
        public static final int ThemeColor_dark_primaryfont_color = 0xe;
        public static final int ThemeColor_dark_primaryfont_disable_color = 0xf;
        public static final int ThemeColor_dark_secondaryfont_color = 0x10;
        public static final int ThemeColor_focused_color = 0x19;
        public static final int ThemeColor_highlight_color = 0x16;
        public static final int ThemeColor_light_category_color = 0x5;
        public static final int ThemeColor_light_primaryfont_color = 0xb;
        public static final int ThemeColor_light_primaryfont_disable_color = 0xc;
        public static final int ThemeColor_light_secondaryfont_color = 0xd;
        public static final int ThemeColor_light_separatorfont_color = 0x12;
        public static final int ThemeColor_list_item_bg_bottom_color = 0x15;
        public static final int ThemeColor_list_item_bg_center_color = 0x13;
        public static final int ThemeColor_list_item_bg_top_color = 0x14;
        public static final int ThemeColor_multiply_color = 0x8;
        public static final int ThemeColor_overlay_color = 0xa;
        public static final int ThemeColor_progress_track_center_color = 0x3;
        public static final int ThemeColor_progress_track_end_color = 0x4;
        public static final int ThemeColor_progress_track_start_color = 0x2;
        public static final int ThemeColor_standard_color = 0x1a;
        public static final int ThemeColor_tabfont_color = 0x11;
        public static final int ThemeColor_text_selection_color = 0x1;
        public static final int ThemeColor_text_selection_opacity_color = 0x0;
        public static final int View_android_background = 0x0;
        public static final int View_android_clickable = 0x7;
        public static final int View_android_focusable = 0x6;
        public static final int View_android_padding = 0x1;
        public static final int View_android_paddingBottom = 0x5;
        public static final int View_android_paddingLeft = 0x2;
        public static final int View_android_paddingRight = 0x4;
        public static final int View_android_paddingTop = 0x3;
        public static final int myStylable_multiply_color = 0x0;
        
        public static final int[] HtcAutoCompleteTextView = { 0x10100b2, 0x10100d5, 0x10100d6, 0x10100d7,
            0x10100d8, 0x10100d9, 0x1010176, 0x1010262, 0x10102ac, 0x10102ad, 0x7f010025 };
        
        public static final int[] HtcEditText = { 0x10100b2, 0x10100d4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8,
            0x10100d9, 0x7f010025 };
        
        public static final int[] HtcEmptyView = { 0x101014f };
        
        public static final int[] HtcButtonStyle = { 0x1010199 };
        
        public static final int[] HtcActionBarPopupStyle = { 0x1010176 };
        
        public static final int[] HtcActionBarItem = { 0x10100d0, 0x10100da, 0x10100dc, 0x10100f4, 0x10100f5, 0x1010119, 0x1010273 };
        
        public static final int[] HtcActionBarRefresh = { 0x1010119 };
        
        public static final int[] HtcActionBarSearch = { 0x1010119 };
        
        public static final int[] HtcActionBarBackup = { 0x1010119, 0x1010199 };
        
        public static final int[] HtcActionBarDropDown = { 0x1010119, 0x1010199 };
        
        public static final int[] HtcAnimationButtonMode = { 0x7f010025, 0x7f010026 };
        
        public static final int[] FrameLayout_Layout = { 0x10100b3 };
        
        public static final int[] CompoundButton = { 0x1010106, 0x1010107 };
        
        public static final int[] FrameLayout = { 0x1010109, 0x101010a, 0x1010200 };
        
        public static final int[] HtcFakescreen = { 0x1010251, 0x7f010029 };
        
        public static final int[] DividerDrawable = { 0x10100c4, 0x10100d6,
            0x10100d7, 0x10100d8, 0x10100d9, 0x1010155,
            0x1010159, 0x1010199 };
        
        public static final int[] AlertDialog = { 0x10100c6, 0x10100c7, 0x10100c8,
            0x10100c9, 0x10100ca, 0x10100cb,
            0x10100cc, 0x10100cd, 0x10100ce,
            0x10100cf, 0x1010361 };
        
        public static final int[] ActionBarSize = { 0x10102eb };
        
        public static final int[] ActionBarTextView = { 0x1010034, 0x1010153 };
        
        public static final int[] CommonTexture = { 0x1010054, 0x101005e, 0x101012f };
        
        public static final int[] AbsTableView = { 0x10100fb, 0x10100fc, 0x10100fd,
            0x10100fe, 0x10100ff, 0x1010100, 0x1010101 };
        
        public static final int[] AbsCrabWalkView = { 0x10100fc, 0x10100fe, 0x1010101 };
        
        public static final int[] DatePicker = { 0x101017c, 0x101017d,
            0x101033f, 0x1010340, 0x101034b,
            0x101034c, 0x1160061 };
        
        public static final int[] AscentAlignLayout_Layout = { 0x7f010023, 0x7f010024 };
        
        public static final int[] HtcActionBar = { 0x101005f, 0x10100d4, 0x1010199, 0x7f010008 };
        
        public static final int[] HtcCompoundButtonMode = { 0x7f010027, 0x7f010028 };
        
        public static final int[] HtcDateTimePickerStyle = { 0x1010199 };
        
        public static final int[] HtcDivider = { 0x101030a, 0x101032c };
        
        public static final int[] HtcDrawer = { 0x1010063, 0x10100d4, 0x101010c, 0x1010129, 0x101012a, 0x1010240 };
        
        public static final int[] HtcFooter={0x010100d4, 0x01010119, 0x01010129, 0x7f010025, 0x7f01002a, 0x7f01002b};
        public static final int[] HtcFooterButton={0x01010119, 0x0101015d, 0x7f010025};
        public static final int[] HtcGridView={0x01010113};
        public static final int[] HtcImageButton={0x7f01002c, 0x7f01002d};
        public static final int[] HtcIndicatorButton={0x7f01002e};
        public static final int[] HtcListItem={0x010100d4, 0x0101010c, 0x01010111, 0x01010119, 0x01010129, 0x01010199, 0x7f01002f};
        public static final int[] HtcListItem2LineText={0x7f010030};
        public static final int[] HtcListItemBubbleCount={0x010101bf};
        public static final int[] HtcListItemSeparator={0x01010002, 0x01010199, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034};
        public static final int[] HtcListItemSerialNumber={0x010100d4};
        public static final int[] HtcListItemTextComponentMode={0x7f010035, 0x7f010036};
        public static final int[] HtcListItem_Layout={0x7f010037};
        public static final int[] HtcListView={0x01010199};
        public static final int[] HtcPreferenceList={0x010100fb, 0x01010129};
        public static final int[] HtcPreferenceSeekBar={0x01010199};
        public static final int[] HtcProgressBar={0x010100b2, 0x7f01001d};
        public static final int[] HtcRailingLayout={0x7f01001d};
        public static final int[] HtcReorderListView={0x01010199};
        public static final int[] HtcRosieWidget={0x7f010038, 0x7f010039, 0x7f01003a};
        public static final int[] HtcSeekBar={0x010100b2, 0x010100d6, 0x010100d8, 0x01010142, 0x01010143, 0x7f01001d};
        public static final int[] HtcSpinner={0x0101017b, 0x01010199, 0x7f01000a};
        public static final int[] HtcSwitch={0x01010106, 0x01010124, 0x01010125, 0x01010142, 0x7f010025};
        public static final int[] HtcTheme={0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
        public static final int[] ImageView={0x0101011d};
        public static final int[] LinearLayout_Layout={0x01010181};
        public static final int[] LoadingImageView={0x7f01005d, 0x7f01005e, 0x7f01005f};
        public static final int[] OverlayDrawable={0x01010199, 0x010101a5, 0x010101e8, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f01000a};
        public static final int[] PopupBubbleWindow={0x0101016f, 0x01010199, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063};
        public static final int[] ProgressBar={0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073};
        public static final int[] QuickContactBadge={0x01010199};
        public static final int[] SlidingUpPanelLayout={0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c};
        public static final int[] TabBar={0x01010199, 0x010101a5};
        public static final int[] TableView={0x010100af, 0x01010114, 0x01010115, 0x01010116, 0x01010117, 0x01010118};
        public static final int[] TextAppearance={0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x0101038c, 0x010103ac};
        public static final int[] TextView={0x010100af, 0x0101013f, 0x01010140, 0x0101014f, 0x0101038c};
        public static final int[] ThemeColor={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b};
        public static final int[] View={0x010100d4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100da, 0x010100e5};
        public static final int[] myStylable={0x7f010008};
    }
    public static final class xml {
        public static final int about_preferences=0x7f080000;
        public static final int accessibility_preferences=0x7f080001;
        public static final int advanced_preferences=0x7f080002;
        public static final int bandwidth_preferences=0x7f080003;
        public static final int bookmarks_searchable=0x7f080004;
        public static final int bookmarkthumbnailwidget_info=0x7f080005;
        public static final int debug_preferences=0x7f080006;
        public static final int feature_settings_preferences=0x7f080007;
        public static final int general_preferences=0x7f080008;
        public static final int htc_dualsim_apn_preferences=0x7f080009;
        public static final int htc_kddi_proxy_preferences=0x7f08000a;
        public static final int htc_mobile_proxy_preferences=0x7f08000b;
        public static final int htc_profile_preferences=0x7f08000c;
        public static final int htc_system_apn_preferences=0x7f08000d;
        public static final int lab_preferences=0x7f08000e;
        public static final int legal_info_preferences=0x7f08000f;
        public static final int location_settings_preferences=0x7f080010;
        public static final int preference_headers=0x7f080011;
        public static final int privacy_security_preferences=0x7f080012;
        public static final int searchable=0x7f080013;
    }
    public static final class style {
        public static final int ActionBar=0x7f030042;
        public static final int ActionBarBackup=0x7f030043;
        public static final int ActionBarCounter_FollowPrimary=0x7f030044;
        public static final int ActionBarCounter_FollowPrimary_Automotive=0x7f030045;
        public static final int ActionBarCounter_FollowSecondary=0x7f030046;
        public static final int ActionBarCounter_FollowSecondary_Automotive=0x7f030047;
        public static final int ActionBarCounter_VerticalCenter=0x7f030048;
        public static final int ActionBarDropDown=0x7f030049;
        public static final int ActionBarPrimaryTextView=0x7f03004a;
        public static final int ActionBarPrimaryTextView_Automotive=0x7f03004b;
        public static final int ActionBarPrimaryTextView_Automotive_TwoLine=0x7f03004c;
        public static final int ActionBarPrimaryTextView_Multiline=0x7f03004d;
        public static final int ActionBarPrimaryTextView_PullDown=0x7f03004e;
        public static final int ActionBarPrimaryTextView_PullDown_TwoLine=0x7f03004f;
        public static final int ActionBarPrimaryTextView_TwoLine=0x7f030050;
        public static final int ActionBarPrimaryTextView_Update=0x7f030051;
        public static final int ActionBarRefresh=0x7f030052;
        public static final int ActionBarSearch=0x7f030053;
        public static final int ActionBarSecondaryTextView=0x7f030054;
        public static final int ActionBarSecondaryTextView_Automotive=0x7f030055;
        public static final int ActionBarSecondaryTextView_PullDown=0x7f030056;
        public static final int ActionBarSecondaryTextView_Transparent=0x7f030057;
        public static final int ActionBarSecondaryTextView_Update=0x7f030058;
        public static final int ActionBarStyle=0x7f030008;
        public static final int ActionBarWidgetTheme=0x7f03000e;
        public static final int ActionPopupStyle=0x7f030059;
        public static final int AlertDialog=0x7f03005a;
        public static final int AlertDialog_DevelopDontUse=0x7f03005b;
        public static final int AnimationTabReorder=0x7f03005c;
        public static final int AutofillPopupWindow=0x7f03000b;
        public static final int AutofillProfileEditText=0x7f03005d;
        public static final int AutofillProfileTextView=0x7f03005e;
        public static final int BookmarkTheme=0x7f03005f;
        public static final int BrowserBookmarksTheme=0x7f030060;
        public static final int BrowserTheme=0x7f030009;
        public static final int ButtonBarButtonStyle=0x7f030061;
        public static final int ButtonBarStyle=0x7f030062;
        public static final int ContextMenuTheme=0x7f03000f;
        public static final int DevelopDontUsePreferencePanel=0x7f030010;
        public static final int DevelopDontUsePreferencePanel_Dialog=0x7f030011;
        public static final int DialogLikedStyle=0x7f030063;
        public static final int DialogTitle=0x7f030012;
        public static final int DialogWhenLarge=0x7f030064;
        public static final int DropDownCenter=0x7f030065;
        public static final int DropDownDownTopCenter=0x7f030066;
        public static final int DropDownDownTopEast=0x7f030067;
        public static final int DropDownDownTopWest=0x7f030068;
        public static final int DropDownLeft=0x7f030069;
        public static final int DropDownList=0x7f03006a;
        public static final int DropDownRight=0x7f03006b;
        public static final int DropDownUpBottomCenter=0x7f03006c;
        public static final int DropDownUpBottomEast=0x7f03006d;
        public static final int DropDownUpBottomWest=0x7f03006e;
        public static final int EditWindow=0x7f03006f;
        public static final int FakeTitleBarAsActionBarStyle=0x7f030070;
        public static final int FooterBarButtonStyle=0x7f030071;
        public static final int FooterBarButtonStyle_Dark=0x7f030072;
        public static final int FooterBarStyle=0x7f030073;
        public static final int FooterBarStyle_Dark=0x7f030074;
        public static final int FooterBarStyle_Full=0x7f030075;
        public static final int HTCPopupContainerStyle=0x7f030076;
        public static final int HTCProgressBarStyle=0x7f030077;
        public static final int HTCProgressBarStyle_CategoryFour=0x7f030078;
        public static final int HTCProgressBarStyle_CategoryOne=0x7f030079;
        public static final int HTCProgressBarStyle_CategoryThree=0x7f03007a;
        public static final int HTCProgressBarStyle_CategoryTwo=0x7f03007b;
        public static final int HTCProgressBarStyle_Dark=0x7f03007c;
        public static final int HTCProgressBarStyle_Full=0x7f03007d;
        public static final int HTCProgressBarStyle_Full_CategoryFour=0x7f03007e;
        public static final int HTCProgressBarStyle_Full_CategoryOne=0x7f03007f;
        public static final int HTCProgressBarStyle_Full_CategoryThree=0x7f030080;
        public static final int HTCProgressBarStyle_Full_CategoryTwo=0x7f030081;
        public static final int HTCProgressBarStyle_Indeterminate=0x7f030082;
        public static final int HTCProgressBarStyle_Indeterminate_ActionBar=0x7f030013;
        public static final int HTCProgressBarStyle_Indeterminate_Dark=0x7f030083;
        public static final int HTCProgressBarStyle_Indeterminate_Small=0x7f030084;
        public static final int HTCProgressBarStyle_Indeterminate_Small_Dark=0x7f030085;
        public static final int HTCSeekBarStyle=0x7f030086;
        public static final int HTCSeekBarStyle_CategoryFour=0x7f030087;
        public static final int HTCSeekBarStyle_CategoryOne=0x7f030088;
        public static final int HTCSeekBarStyle_CategoryThree=0x7f030089;
        public static final int HTCSeekBarStyle_CategoryTwo=0x7f03008a;
        public static final int HTCSeekBarStyle_Dark=0x7f03008b;
        public static final int HTCSeekBarStyle_DevelopDontUse=0x7f03008c;
        public static final int HoloButton=0x7f03008d;
        public static final int HoloIcon=0x7f03008e;
        public static final int HtcActionBar=0x7f03008f;
        public static final int HtcAlert=0x7f030090;
        public static final int HtcAnimation=0x7f030091;
        public static final int HtcAnimation_PopupBubbleWindow=0x7f030092;
        public static final int HtcButton=0x7f030093;
        public static final int HtcButton_Dark=0x7f030094;
        public static final int HtcDateTimePicker=0x7f030095;
        public static final int HtcDeviceDefault=0x7f030000;
        public static final int HtcDeviceDefault_CategoryFour=0x7f030096;
        public static final int HtcDeviceDefault_CategoryOne=0x7f030097;
        public static final int HtcDeviceDefault_CategoryThree=0x7f030098;
        public static final int HtcDeviceDefault_CategoryTwo=0x7f030099;
        public static final int HtcDeviceDefault_DevelopDontUse=0x7f030014;
        public static final int HtcDeviceDefault_Dialog=0x7f030015;
        public static final int HtcDeviceDefault_Dialog_Alert=0x7f030016;
        public static final int HtcDialogLikedActivity=0x7f03009a;
        public static final int HtcDrawer=0x7f03009b;
        public static final int HtcEditWindow=0x7f03009c;
        public static final int HtcGridView=0x7f030017;
        public static final int HtcGridView_Dark=0x7f030018;
        public static final int HtcListItemSeparatorStyle=0x7f03009d;
        public static final int HtcListItemSeparatorStyle_Dark=0x7f03009e;
        public static final int HtcListItemSerialNumber=0x7f03009f;
        public static final int HtcListView=0x7f030019;
        public static final int HtcListView_Dark=0x7f03001a;
        public static final int HtcPreferenceSeekBarStyle=0x7f0300a0;
        public static final int HtcReorderListViewStyle=0x7f0300a1;
        public static final int HtcSwitch=0x7f0300a2;
        public static final int HtcSwitchPreference=0x7f03001b;
        public static final int HtcWidget=0x7f03001c;
        public static final int HtcWidget_AbsListView=0x7f03001d;
        public static final int HtcWidget_ActionBar=0x7f03001e;
        public static final int HtcWidget_ActionButton=0x7f03001f;
        public static final int HtcWidget_ActionButton_CloseMode=0x7f030020;
        public static final int HtcWidget_ActionButton_Overflow=0x7f030021;
        public static final int HtcWidget_ActionMode=0x7f030022;
        public static final int HtcWidget_ButtonBar_DevelopDontUse=0x7f030024;
        public static final int HtcWidget_Button_DevelopDontUse=0x7f030023;
        public static final int HtcWidget_CompoundButton=0x7f030025;
        public static final int HtcWidget_CompoundButton_Switch=0x7f030026;
        public static final int HtcWidget_ExpandableListView_DropDown=0x7f030027;
        public static final int HtcWidget_ListPopupBubbleWindow=0x7f030028;
        public static final int HtcWidget_ListPopupWindow_ActionBar=0x7f030029;
        public static final int HtcWidget_ListView=0x7f03002a;
        public static final int HtcWidget_ListView_DropDown=0x7f03002b;
        public static final int HtcWidget_ListView_DropDown_ActionBar=0x7f03002c;
        public static final int HtcWidget_PopupBubbleWindow=0x7f03002d;
        public static final int HtcWidget_PopupMenu_ActionBar=0x7f03002e;
        public static final int HtcWidget_PopupMenu_Overflow=0x7f03002f;
        public static final int HtcWidget_SpinnerStyle=0x7f030030;
        public static final int HtcWidget_TextView_DevelopDontUse=0x7f030031;
        public static final int InputFieldStyle=0x7f0300a3;
        public static final int InputNameStyle=0x7f0300a4;
        public static final int NoActionBar=0x7f0300a5;
        public static final int PopupBubbleWindow=0x7f030032;
        public static final int Preference=0x7f0300a6;
        public static final int PreferenceDialogThemeDevelopDontUse=0x7f03003d;
        public static final int Preference_DevelopDontUse=0x7f030033;
        public static final int Preference_DevelopDontUse_Category=0x7f030034;
        public static final int Preference_DevelopDontUse_CheckBoxPreference=0x7f030035;
        public static final int Preference_DevelopDontUse_DialogPreference=0x7f030036;
        public static final int Preference_DevelopDontUse_DialogPreference_EditTextPreference=0x7f030037;
        public static final int Preference_DevelopDontUse_DialogPreference_YesNoPreference=0x7f030038;
        public static final int Preference_DevelopDontUse_Information=0x7f030039;
        public static final int Preference_DevelopDontUse_PreferenceScreen=0x7f03003a;
        public static final int Preference_DevelopDontUse_RingtonePreference=0x7f03003b;
        public static final int Preference_DevelopDontUse_SwitchPreference=0x7f03003c;
        public static final int QuickContactBadgeStyle=0x7f0300a7;
        public static final int ReadLaterScreenTheme=0x7f0300a8;
        public static final int ReorderListViewDragWindow=0x7f0300a9;
        public static final int SelectPopupDialog=0x7f03000c;
        public static final int ShareTheme_Trans_NoTitle=0x7f03003e;
        public static final int ShortcutTheme=0x7f0300aa;
        public static final int StorageFullDialog=0x7f0300ab;
        public static final int SuggestionLineMedium=0x7f0300ac;
        public static final int SuggestionLineSmall=0x7f0300ad;
        public static final int Suggestions=0x7f03000a;
        public static final int TabBarStyle=0x7f0300ae;
        public static final int TabDialogEnter=0x7f0300af;
        public static final int TabTitleSelected=0x7f0300b0;
        public static final int TabTitleUnselected=0x7f0300b1;
        public static final int TextAppearance_Large_Inverse=0x7f03003f;
        public static final int ThemeHtcShareActivity=0x7f03000d;
        public static final int ThemeHtcShareActivity_v16=0x7f0300b2;
        public static final int ThemeTexture=0x7f0300b3;
        public static final int Theme_DeviceDefault=0x7f030040;
        public static final int TitleBar=0x7f0300b4;
        public static final int TransParentStatusBarTheme=0x7f0300b5;
        public static final int ab_counter_textview_style=0x7f030001;
        public static final int ab_primary_textview_pulldown_style=0x7f030002;
        public static final int ab_primary_textview_style=0x7f030003;
        public static final int ab_secondary_textview_pulldown_style=0x7f030004;
        public static final int ab_secondary_textview_style=0x7f030005;
        public static final int ab_secondary_textview_transparent_style=0x7f030006;
        public static final int ab_secondary_textview_update_style=0x7f030007;
        public static final int automotive_b_separator_primary_m=0x7f0300b6;
        public static final int automotive_b_separator_primary_s=0x7f0300b7;
        public static final int automotive_darklist_primary_m=0x7f0300b8;
        public static final int automotive_darklist_primary_s=0x7f0300b9;
        public static final int automotive_darklist_primary_xs=0x7f0300ba;
        public static final int automotive_darklist_secondary_l=0x7f0300bb;
        public static final int automotive_darklist_secondary_m=0x7f0300bc;
        public static final int automotive_darklist_secondary_s=0x7f0300bd;
        public static final int automotive_darklist_secondary_xs=0x7f0300be;
        public static final int automotive_dialer_primary_l=0x7f0300bf;
        public static final int automotive_dialer_primary_m=0x7f0300c0;
        public static final int automotive_dialer_secondary_m=0x7f0300c1;
        public static final int automotive_input_default_m=0x7f0300c2;
        public static final int automotive_label_primary_m=0x7f0300c3;
        public static final int automotive_label_primary_s=0x7f0300c4;
        public static final int automotive_label_primary_xs=0x7f0300c5;
        public static final int automotive_list_body_primary_m=0x7f0300c6;
        public static final int automotive_random_access_m=0x7f0300c7;
        public static final int automotive_random_access_s=0x7f0300c8;
        public static final int automotive_title_primary_m=0x7f0300c9;
        public static final int automotive_title_primary_s=0x7f0300ca;
        public static final int automotive_title_secondary_m=0x7f0300cb;
        public static final int automotive_unit_l=0x7f0300cc;
        public static final int automotive_unit_m=0x7f0300cd;
        public static final int automotive_unit_s=0x7f0300ce;
        public static final int b_button_primary_l=0x7f0300cf;
        public static final int b_button_primary_m=0x7f0300d0;
        public static final int b_button_primary_s=0x7f0300d1;
        public static final int b_button_primary_xl=0x7f0300d2;
        public static final int b_button_primary_xs=0x7f0300d3;
        public static final int b_separator_primary_l=0x7f0300d4;
        public static final int b_separator_primary_m=0x7f0300d5;
        public static final int b_separator_primary_s=0x7f0300d6;
        public static final int b_separator_primary_xl=0x7f0300d7;
        public static final int b_separator_primary_xs=0x7f0300d8;
        public static final int b_separator_secondary_l=0x7f0300d9;
        public static final int b_separator_secondary_m=0x7f0300da;
        public static final int b_separator_secondary_s=0x7f0300db;
        public static final int b_separator_secondary_xl=0x7f0300dc;
        public static final int b_separator_secondary_xs=0x7f0300dd;
        public static final int b_toggle_primary_m=0x7f0300de;
        public static final int bold_condensed=0x7f0300df;
        public static final int button_primary_l=0x7f0300e0;
        public static final int button_primary_m=0x7f0300e1;
        public static final int button_primary_s=0x7f0300e2;
        public static final int button_primary_xl=0x7f0300e3;
        public static final int button_primary_xs=0x7f0300e4;
        public static final int condensed=0x7f0300e5;
        public static final int dark_source_label_m=0x7f0300e6;
        public static final int darklist_primary_l=0x7f0300e7;
        public static final int darklist_primary_l_bold=0x7f0300e8;
        public static final int darklist_primary_m=0x7f0300e9;
        public static final int darklist_primary_m_bold=0x7f0300ea;
        public static final int darklist_primary_s=0x7f0300eb;
        public static final int darklist_primary_s_bold=0x7f0300ec;
        public static final int darklist_primary_xl=0x7f0300ed;
        public static final int darklist_primary_xl_bold=0x7f0300ee;
        public static final int darklist_primary_xs=0x7f0300ef;
        public static final int darklist_primary_xs_bold=0x7f0300f0;
        public static final int darklist_primary_xxs=0x7f0300f1;
        public static final int darklist_primary_xxs_bold=0x7f0300f2;
        public static final int darklist_secondary=0x7f0300f3;
        public static final int darklist_secondary_l=0x7f0300f4;
        public static final int darklist_secondary_m=0x7f0300f5;
        public static final int darklist_secondary_s=0x7f0300f6;
        public static final int darklist_secondary_xl=0x7f0300f7;
        public static final int darklist_secondary_xs=0x7f0300f8;
        public static final int darklist_secondary_xxs=0x7f0300f9;
        public static final int dialogAlertTheme=0x7f030041;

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
    public static final class string {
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
        public static final int overwrite_duplicate_bookmark_confirm_title=0x7f0c01cd;
        public static final int page_info=0x7f0c01ce;
        public static final int page_info_address=0x7f0c01cf;
        public static final int page_info_view=0x7f0c01d0;
        public static final int password=0x7f0c01d1;
        public static final int password_prompt_message=0x7f0c01d2;
        public static final int password_prompt_never=0x7f0c01d3;
        public static final int password_prompt_not_now=0x7f0c01d4;
        public static final int password_prompt_remember=0x7f0c01d5;
        public static final int password_prompt_title=0x7f0c01d6;
        public static final int permission_preload_label=0x7f0c01d7;
        public static final int phone_storage_nofs_notification_title=0x7f0c01d8;
        public static final int picasa=0x7f0c0334;
        public static final int play_all=0x7f0c01d9;
        public static final int play_watch_later=0x7f0c01da;
        public static final int pm=0x7f0c01db;
        public static final int popup_window_attempt=0x7f0c01dc;
        public static final int pref_accessibility_title=0x7f0c01dd;
        public static final int pref_allow_apptabs=0x7f0c01de;
        public static final int pref_app_version=0x7f0c01df;
        public static final int pref_approved_websites=0x7f0c01e0;
        public static final int pref_autofill_enabled=0x7f0c01e1;
        public static final int pref_autofill_enabled_summary=0x7f0c01e2;
        public static final int pref_autofill_profile_editor=0x7f0c01e3;
        public static final int pref_autofill_profile_editor_summary=0x7f0c01e4;
        public static final int pref_autologin_progress=0x7f0c01e5;
        public static final int pref_autologin_title=0x7f0c01e6;
        public static final int pref_content_autofit=0x7f0c01e7;
        public static final int pref_content_autofit_summary=0x7f0c01e8;
        public static final int pref_content_block_popups=0x7f0c01e9;
        public static final int pref_content_homepage=0x7f0c01ea;
        public static final int pref_content_javascript=0x7f0c01eb;
        public static final int pref_content_load_images=0x7f0c01ec;
        public static final int pref_content_load_images_summary=0x7f0c01ed;
        public static final int pref_content_load_page=0x7f0c01ee;
        public static final int pref_content_load_page_summary=0x7f0c01ef;
        public static final int pref_content_open_in_background=0x7f0c01f0;
        public static final int pref_content_open_in_background_summary=0x7f0c01f1;
        public static final int pref_content_plugins=0x7f0c01f2;
        public static final int pref_content_plugins_no_flash=0x7f0c01f3;
        public static final int pref_content_search_engine=0x7f0c01f4;
        public static final int pref_content_search_engine_summary=0x7f0c01f5;
        public static final int pref_content_title=0x7f0c01f6;
        public static final int pref_data_preload_default_value=0x7f0c0335;
        public static final int pref_data_preload_dialogtitle=0x7f0c01f7;
        public static final int pref_data_preload_summary=0x7f0c01f8;
        public static final int pref_data_preload_title=0x7f0c01f9;
        public static final int pref_data_preload_value_always=0x7f0c0336;
        public static final int pref_data_preload_value_never=0x7f0c0337;
        public static final int pref_data_preload_value_wifi_only=0x7f0c0338;
        public static final int pref_data_title=0x7f0c01fa;
        public static final int pref_default_text_encoding=0x7f0c01fb;
        public static final int pref_default_text_encoding_default=0x7f0c0301;
        public static final int pref_default_text_encoding_dialogtitle=0x7f0c01fc;
        public static final int pref_default_zoom=0x7f0c01fd;
        public static final int pref_default_zoom_dialogtitle=0x7f0c01fe;
        public static final int pref_development_cpu_upload_path=0x7f0c0339;
        public static final int pref_development_error_console=0x7f0c033a;
        public static final int pref_development_hardware_accel=0x7f0c033b;
        public static final int pref_development_hardware_accel_skia=0x7f0c033c;
        public static final int pref_development_nav_dump=0x7f0c033d;
        public static final int pref_development_normal_rendering=0x7f0c033e;
        public static final int pref_development_reset_prelogin=0x7f0c033f;
        public static final int pref_development_single_column_rendering=0x7f0c0340;
        public static final int pref_development_title=0x7f0c01ff;
        public static final int pref_development_trace=0x7f0c0341;
        public static final int pref_development_uastring=0x7f0c0342;
        public static final int pref_development_viewport=0x7f0c0343;
        public static final int pref_development_visual_indicator=0x7f0c0344;
        public static final int pref_dim_screen_on_loading=0x7f0c0200;
        public static final int pref_dim_screen_on_loading_summary=0x7f0c0201;
        public static final int pref_do_not_track=0x7f0c0202;
        public static final int pref_do_not_track_summary=0x7f0c0203;
        public static final int pref_double_tap_title=0x7f0c0204;
        public static final int pref_enable_quick_selection=0x7f0c0205;
        public static final int pref_enable_webgl=0x7f0c0206;
        public static final int pref_extras_clear_all_webnotification_permission=0x7f0c0207;
        public static final int pref_extras_clear_all_webnotification_permission_dlg=0x7f0c0208;
        public static final int pref_extras_clear_all_webnotification_permission_summary=0x7f0c0209;
        public static final int pref_extras_clear_default_content_handler=0x7f0c020a;
        public static final int pref_extras_clear_default_content_handler_dlg=0x7f0c020b;
        public static final int pref_extras_clear_default_content_handler_summary=0x7f0c020c;
        public static final int pref_extras_reset_default=0x7f0c020d;
        public static final int pref_extras_reset_default_dlg=0x7f0c020e;
        public static final int pref_extras_reset_default_summary=0x7f0c020f;
        public static final int pref_extras_reset_default_title=0x7f0c0210;
        public static final int pref_extras_title=0x7f0c0211;
        public static final int pref_extras_website_settings=0x7f0c0212;
        public static final int pref_extras_website_settings_summary=0x7f0c0213;
        public static final int pref_fb_autologin_progress=0x7f0c0214;
        public static final int pref_fb_autologin_title=0x7f0c0215;
        public static final int pref_font_size_category=0x7f0c0216;
        public static final int pref_force_userscalable=0x7f0c0217;
        public static final int pref_force_userscalable_summary=0x7f0c0218;
        public static final int pref_general_autofill_title=0x7f0c0219;
        public static final int pref_general_sync_title=0x7f0c021a;
        public static final int pref_general_title=0x7f0c021b;
        public static final int pref_lab_fullscreen=0x7f0c021c;
        public static final int pref_lab_fullscreen_summary=0x7f0c021d;
        public static final int pref_lab_quick_controls=0x7f0c021e;
        public static final int pref_lab_quick_controls_summary=0x7f0c021f;
        public static final int pref_lab_title=0x7f0c0220;
        public static final int pref_legal_info=0x7f0c0221;
        public static final int pref_legal_info_summary=0x7f0c0222;
        public static final int pref_link_prefetch_default_value=0x7f0c0345;
        public static final int pref_link_prefetch_dialogtitle=0x7f0c0223;
        public static final int pref_link_prefetch_summary=0x7f0c0224;
        public static final int pref_link_prefetch_title=0x7f0c0225;
        public static final int pref_link_prefetch_value_always=0x7f0c0346;
        public static final int pref_link_prefetch_value_never=0x7f0c0347;
        public static final int pref_link_prefetch_value_wifi_only=0x7f0c0348;
        public static final int pref_memory_monitor=0x7f0c0226;
        public static final int pref_min_font_size=0x7f0c0227;
        public static final int pref_min_font_size_value=0x7f0c0228;
        public static final int pref_open_source_liscenses=0x7f0c0229;
        public static final int pref_privacy_clear_cache=0x7f0c022a;
        public static final int pref_privacy_clear_cache_dlg=0x7f0c022b;
        public static final int pref_privacy_clear_cache_summary=0x7f0c022c;
        public static final int pref_privacy_clear_cookies=0x7f0c022d;
        public static final int pref_privacy_clear_cookies_dlg=0x7f0c022e;
        public static final int pref_privacy_clear_cookies_summary=0x7f0c022f;
        public static final int pref_privacy_clear_feature_access=0x7f0c0230;
        public static final int pref_privacy_clear_feature_access_summary=0x7f0c0231;
        public static final int pref_privacy_clear_form_data=0x7f0c0232;
        public static final int pref_privacy_clear_form_data_dlg=0x7f0c0233;
        public static final int pref_privacy_clear_form_data_summary=0x7f0c0234;
        public static final int pref_privacy_clear_geolocation_access=0x7f0c0235;
        public static final int pref_privacy_clear_geolocation_access_dlg=0x7f0c0236;
        public static final int pref_privacy_clear_geolocation_access_summary=0x7f0c0237;
        public static final int pref_privacy_clear_history=0x7f0c0238;
        public static final int pref_privacy_clear_history_dlg=0x7f0c0239;
        public static final int pref_privacy_clear_history_summary=0x7f0c023a;
        public static final int pref_privacy_clear_later_dlg=0x7f0c023b;
        public static final int pref_privacy_clear_passwords=0x7f0c023c;
        public static final int pref_privacy_clear_passwords_dlg=0x7f0c023d;
        public static final int pref_privacy_clear_passwords_summary=0x7f0c023e;
        public static final int pref_privacy_clear_readlater_dlg=0x7f0c023f;
        public static final int pref_privacy_clear_watchlater_dlg=0x7f0c0240;
        public static final int pref_privacy_cookies_title=0x7f0c0241;
        public static final int pref_privacy_enable_feature=0x7f0c0242;
        public static final int pref_privacy_enable_feature_summary=0x7f0c0243;
        public static final int pref_privacy_enable_geolocation=0x7f0c0244;
        public static final int pref_privacy_enable_geolocation_summary=0x7f0c0245;
        public static final int pref_privacy_formdata_title=0x7f0c0246;
        public static final int pref_privacy_location_settings_category=0x7f0c0247;
        public static final int pref_privacy_location_settings_summary=0x7f0c0248;
        public static final int pref_privacy_location_settings_title=0x7f0c0249;
        public static final int pref_privacy_location_title=0x7f0c024a;
        public static final int pref_privacy_policy=0x7f0c024b;
        public static final int pref_privacy_security_title=0x7f0c024c;
        public static final int pref_security_accept_cookies=0x7f0c024d;
        public static final int pref_security_accept_cookies_summary=0x7f0c024e;
        public static final int pref_security_passwords_title=0x7f0c024f;
        public static final int pref_security_remember_passwords=0x7f0c0250;
        public static final int pref_security_remember_passwords_summary=0x7f0c0251;
        public static final int pref_security_save_form_data=0x7f0c0252;
        public static final int pref_security_save_form_data_summary=0x7f0c0253;
        public static final int pref_security_show_security_warning=0x7f0c0254;
        public static final int pref_security_show_security_warning_summary=0x7f0c0255;
        public static final int pref_selection_type=0x7f0c0256;
        public static final int pref_set_homepage_to=0x7f0c0257;
        public static final int pref_terms_of_service=0x7f0c0258;
        public static final int pref_text_zoom=0x7f0c0259;
        public static final int pref_url_suggestion_type=0x7f0c025a;
        public static final int pref_use_instant_search=0x7f0c025b;
        public static final int pref_use_instant_search_summary=0x7f0c025c;
        public static final int pref_video_preload_default_value=0x7f0c0349;
        public static final int pref_video_preload_dialogtitle=0x7f0c025d;
        public static final int pref_video_preload_summary=0x7f0c025e;
        public static final int pref_video_preload_title=0x7f0c025f;
        public static final int pref_video_preload_value_always=0x7f0c034a;
        public static final int pref_video_preload_value_never=0x7f0c034b;
        public static final int pref_video_preload_value_wifi_only=0x7f0c034c;
        public static final int pref_zoom_on_double_tap=0x7f0c0260;
        public static final int preview=0x7f0c0261;
        public static final int profiler_error_toast=0x7f0c0047;
        public static final int profiler_no_storage_toast=0x7f0c0048;
        public static final int profiler_started_toast=0x7f0c0049;
        public static final int profiler_stopped_toast=0x7f0c004a;
        public static final int progress_dialog_setting_wallpaper=0x7f0c0262;
        public static final int quickselection_share=0x7f0c0263;
        public static final int read_later=0x7f0c0264;
        public static final int read_later_need_sdcard_msg=0x7f0c0265;
        public static final int read_later_not_saved=0x7f0c0266;
        public static final int read_later_saved=0x7f0c0267;
        public static final int recovery_permissions_prompt_cancel=0x7f0c0268;
        public static final int recovery_permissions_prompt_message=0x7f0c0269;
        public static final int recovery_permissions_prompt_recover=0x7f0c026a;
        public static final int refresh=0x7f0c026b;
        public static final int reload=0x7f0c026c;
        public static final int reload_webpage=0x7f0c026d;
        public static final int reminderview_common_unlock_hint_icon=0x7f0c026e;
        public static final int reminderview_common_unlock_hint_up=0x7f0c026f;
        public static final int remove=0x7f0c0270;
        public static final int remove_bookmark=0x7f0c0271;
        public static final int remove_from_bookmarks=0x7f0c0272;
        public static final int remove_history_item=0x7f0c0273;
        public static final int remove_one_video_dlg=0x7f0c0274;
        public static final int remove_read_later=0x7f0c0275;
        public static final int remove_snapshot=0x7f0c0276;
        public static final int remove_watch_later=0x7f0c0277;
        public static final int removed_from_bookmarks=0x7f0c0278;
        public static final int replace=0x7f0c0279;
        public static final int rlz_access_point=0x7f0c027a;
        public static final int save=0x7f0c027b;
        public static final int save_page_failed=0x7f0c027c;
        public static final int save_to_bookmarks=0x7f0c027d;
        public static final int saving_snapshot=0x7f0c027e;
        public static final int sdcard_is_busy=0x7f0c027f;
        public static final int search_bookmark=0x7f0c0280;
        public static final int search_button_text=0x7f0c0281;
        public static final int search_hint=0x7f0c0282;
        public static final int search_label=0x7f0c034d;
        public static final int search_settings_description=0x7f0c0283;
        public static final int search_the_web=0x7f0c0284;
        public static final int security_warning=0x7f0c0285;
        public static final int select_dot=0x7f0c0286;
        public static final int select_dot_with_kikin=0x7f0c0287;
        public static final int set_as_homepage=0x7f0c0288;
        public static final int share_page=0x7f0c0289;
        public static final int shortcut_bookmark=0x7f0c028a;
        public static final int shortcut_bookmark_title=0x7f0c028b;
        public static final int sign_in_to=0x7f0c028c;
        public static final int snapshot_failed=0x7f0c028d;
        public static final int snapshot_go_live=0x7f0c028e;
        public static final int ssl_continue=0x7f0c028f;
        public static final int ssl_date_invalid=0x7f0c0290;
        public static final int ssl_expired=0x7f0c0291;
        public static final int ssl_go_back=0x7f0c0292;
        public static final int ssl_invalid=0x7f0c0293;
        public static final int ssl_mismatch=0x7f0c0294;
        public static final int ssl_not_yet_valid=0x7f0c0295;
        public static final int ssl_unknown=0x7f0c0296;
        public static final int ssl_untrusted=0x7f0c0297;
        public static final int ssl_warnings_header=0x7f0c0298;
        public static final int st_action_bar_pull_down=0x7f0c0299;
        public static final int st_action_bar_updating=0x7f0c029a;
        public static final int st_attention=0x7f0c029b;
        public static final int st_draggable_item=0x7f0c029c;
        public static final int st_loading=0x7f0c029d;
        public static final int st_more=0x7f0c029e;
        public static final int st_never=0x7f0c029f;
        public static final int st_pull_down_refresh=0x7f0c02a0;
        public static final int stop=0x7f0c02a1;
        public static final int stopping=0x7f0c02a2;
        public static final int storage_card=0x7f0c02a3;
        public static final int storage_low_title=0x7f0c02a4;
        public static final int storage_phone=0x7f0c02a5;
        public static final int summary_capture=0x7f0c034e;
        public static final int summary_clear_capture_folder=0x7f0c034f;
        public static final int switch_off=0x7f0c0306;
        public static final int switch_on=0x7f0c0307;
        public static final int tab_bookmarks=0x7f0c02a6;
        public static final int tab_history=0x7f0c02a7;
        public static final int tab_later=0x7f0c02a8;
        public static final int tab_later_title=0x7f0c02a9;
        public static final int tab_most_visited=0x7f0c02aa;
        public static final int tab_read_later=0x7f0c02ab;
        public static final int tab_remove_dialog_message=0x7f0c02ac;
        public static final int tab_snapshots=0x7f0c02ad;
        public static final int tab_watch_later=0x7f0c02ae;
        public static final int terms_of_service_title=0x7f0c02af;
        public static final int thumbnail_aspect_ratio=0x7f0c0350;
        public static final int time_picker_dialog_am=0x7f0c004b;
        public static final int time_picker_dialog_hour_minute_separator=0x7f0c004c;
        public static final int time_picker_dialog_minute_second_separator=0x7f0c004d;
        public static final int time_picker_dialog_pm=0x7f0c004e;
        public static final int time_picker_dialog_second_subsecond_separator=0x7f0c004f;
        public static final int time_picker_dialog_title=0x7f0c0050;
        public static final int title_bar_loading=0x7f0c02b0;
        public static final int title_capture=0x7f0c0351;
        public static final int title_capture_tool=0x7f0c0352;
        public static final int title_clear_capture_folder=0x7f0c0353;
        public static final int too_many_subwindows_dialog_message=0x7f0c02b1;
        public static final int too_many_subwindows_dialog_title=0x7f0c02b2;
        public static final int too_many_windows_dialog_message=0x7f0c02b3;
        public static final int too_many_windows_dialog_title=0x7f0c02b4;
        public static final int ua_switcher_desktop=0x7f0c02b5;
        public static final int unable_launch_app=0x7f0c02b6;
        public static final int unable_open_new_tab_message=0x7f0c02b7;
        public static final int unable_open_new_tab_title=0x7f0c02b8;
        public static final int unremovable_warning_text=0x7f0c02b9;
        public static final int untitled_tab_text=0x7f0c02ba;
        public static final int uploads_disabled=0x7f0c02bb;
        public static final int username=0x7f0c02bc;
        public static final int va_add_contact=0x7f0c02bd;
        public static final int va_back=0x7f0c02be;
        public static final int va_call=0x7f0c02bf;
        public static final int va_cancel=0x7f0c02c0;
        public static final int va_clear=0x7f0c02c1;
        public static final int va_close=0x7f0c02c2;
        public static final int va_confirm=0x7f0c02c3;
        public static final int va_continue=0x7f0c02c4;
        public static final int va_copy=0x7f0c02c5;
        public static final int va_delete=0x7f0c02c6;
        public static final int va_done=0x7f0c02c7;
        public static final int va_download=0x7f0c02c8;
        public static final int va_downloading=0x7f0c02c9;
        public static final int va_edit=0x7f0c02ca;
        public static final int va_edit_tabs=0x7f0c02cb;
        public static final int va_exit=0x7f0c02cc;
        public static final int va_finish=0x7f0c02cd;
        public static final int va_hide=0x7f0c02ce;
        public static final int va_move_above=0x7f0c02cf;
        public static final int va_move_below=0x7f0c02d0;
        public static final int va_next=0x7f0c02d1;
        public static final int va_no=0x7f0c02d2;
        public static final int va_ok=0x7f0c02d3;
        public static final int va_open=0x7f0c02d4;
        public static final int va_print=0x7f0c02d5;
        public static final int va_refresh=0x7f0c02d6;
        public static final int va_remove=0x7f0c02d7;
        public static final int va_reset=0x7f0c02d8;
        public static final int va_reset_to_default=0x7f0c02d9;
        public static final int va_save=0x7f0c02da;
        public static final int va_search=0x7f0c02db;
        public static final int va_send_mail=0x7f0c02dc;
        public static final int va_send_message=0x7f0c02dd;
        public static final int va_share=0x7f0c02de;
        public static final int va_show_all=0x7f0c02df;
        public static final int va_sign_in=0x7f0c02e0;
        public static final int va_stop=0x7f0c02e1;
        public static final int va_wait=0x7f0c02e2;
        public static final int va_yes=0x7f0c02e3;
        public static final int view_certificate=0x7f0c02e4;
        public static final int voice_search=0x7f0c02e5;
        public static final int wait_for_page_finish=0x7f0c02e6;
        public static final int watch_later=0x7f0c02e7;
        public static final int watchlater_add_fail=0x7f0c02e8;
        public static final int watchlater_add_success=0x7f0c02e9;
        public static final int watchlater_clip_default_description=0x7f0c02ea;
        public static final int watchlater_clip_default_title=0x7f0c02eb;
        public static final int watchlater_no_video_info=0x7f0c02ec;
        public static final int web_notification_dlg_body=0x7f0c02ed;
        public static final int web_notification_dlg_cancel_button=0x7f0c02ee;
        public static final int web_notification_dlg_ok_button=0x7f0c02ef;
        public static final int web_notification_dlg_title=0x7f0c02f0;
        public static final int webarchive_failed=0x7f0c02f1;
        public static final int website_settings_clear_all=0x7f0c02f2;
        public static final int website_settings_clear_all_dialog_cancel_button=0x7f0c02f3;
        public static final int website_settings_clear_all_dialog_message=0x7f0c02f4;
        public static final int website_settings_clear_all_dialog_ok_button=0x7f0c02f5;
        public static final int website_settings_clear_all_dialog_title=0x7f0c02f6;
        public static final int website_settings_no_clear_dialog_message=0x7f0c02f7;
        public static final int webstorage_clear_data_dialog_cancel_button=0x7f0c02f8;
        public static final int webstorage_clear_data_dialog_message=0x7f0c02f9;
        public static final int webstorage_clear_data_dialog_ok_button=0x7f0c02fa;
        public static final int webstorage_clear_data_dialog_title=0x7f0c02fb;
        public static final int webstorage_clear_data_title=0x7f0c02fc;
        public static final int webstorage_origin_summary_mb_stored=0x7f0c02fd;
        public static final int webstorage_outofspace_notification_text=0x7f0c02fe;
        public static final int webstorage_outofspace_notification_title=0x7f0c02ff;
        public static final int week_picker_dialog_title=0x7f0c0051;
        public static final int yes=0x7f0c0300;
        public static final int zero_dummy_string=0x7f0c0302;
        public static final int pref_ua_profile_title = 0x7f0c0354;
    }
    public static final class raw {
        public static final int fallbackring_htc=0x7f090000;
        public static final int favicon_amazon=0x7f090001;
        public static final int favicon_bbc=0x7f090002;
        public static final int favicon_cnn=0x7f090003;
        public static final int favicon_ebay=0x7f090004;
        public static final int favicon_espn=0x7f090005;
        public static final int favicon_facebook=0x7f090006;
        public static final int favicon_google=0x7f090007;
        public static final int favicon_msn=0x7f090008;
        public static final int favicon_nytimes=0x7f090009;
        public static final int favicon_picasa=0x7f09000a;
        public static final int favicon_twitter=0x7f09000b;
        public static final int favicon_weatherchannel=0x7f09000c;
        public static final int favicon_wikipedia=0x7f09000d;
        public static final int favicon_yahoo=0x7f09000e;
        public static final int folder_view=0x7f09000f;
        public static final int gtm_analytics=0x7f090010;
        public static final int htc_browser_eula=0x7f090011;
        public static final int htc_browser_policy=0x7f090012;
        public static final int incognito_mode_start_page=0x7f090013;
        public static final int legacy_loaderror=0x7f090014;
        public static final int legacy_nodomain=0x7f090015;
        public static final int loaderror=0x7f090016;
        public static final int most_visited=0x7f090017;
        public static final int nodomain=0x7f090018;
        public static final int pulldown=0x7f090019;
        public static final int thumb_amazon=0x7f09001a;
        public static final int thumb_bbc=0x7f09001b;
        public static final int thumb_cnn=0x7f09001c;
        public static final int thumb_ebay=0x7f09001d;
        public static final int thumb_espn=0x7f09001e;
        public static final int thumb_facebook=0x7f09001f;
        public static final int thumb_google=0x7f090020;
        public static final int thumb_msn=0x7f090021;
        public static final int thumb_nytimes=0x7f090022;
        public static final int thumb_picasa=0x7f090023;
        public static final int thumb_twitter=0x7f090024;
        public static final int thumb_weatherchannel=0x7f090025;
        public static final int thumb_wikipedia=0x7f090026;
        public static final int thumb_yahoo=0x7f090027;
        public static final int updating=0x7f090028;
    }
    public static final class plurals {
        public static final int matches_found=0x7f0e0000;
    }
    public static final class mipmap {
        public static final int app_icon=0x7f040000;
        public static final int ic_launcher_browser=0x7f040001;
        public static final int ic_launcher_shortcut_browser_bookmark=0x7f040002;
    }
    public static final class menu {
        public static final int autofill_profile_editor=0x7f130000;
        public static final int bookmarkscontext=0x7f130001;
        public static final int browser=0x7f130002;
        public static final int browsercontext=0x7f130003;
        public static final int combined=0x7f130004;
        public static final int common_gallery_single_photo_menu=0x7f130005;
        public static final int common_gallery_single_photo_menu_online=0x7f130006;
        public static final int history=0x7f130007;
        public static final int historycontext=0x7f130008;
        public static final int htc_bookmark=0x7f130009;
        public static final int htc_bookmark_edit=0x7f13000a;
        public static final int htc_browser_phone=0x7f13000b;
        public static final int htc_browser_phone_sense60=0x7f13000c;
        public static final int htc_browser_tablet=0x7f13000d;
        public static final int htc_mainpage=0x7f13000e;
        public static final int htc_pure_reader_options=0x7f13000f;
        public static final int htc_reading_list_reader_options=0x7f130010;
        public static final int htc_readlatercontext=0x7f130011;
        public static final int htc_watchlatercontext=0x7f130012;
        public static final int select_action_menu=0x7f130013;
        public static final int snapshots_context=0x7f130014;
        public static final int url_selection=0x7f130015;
    }
    public static final class layout {
        public static final int action_dropdown=0x7f050000;
        public static final int action_itemview=0x7f050001;
        public static final int action_refresh=0x7f050002;
        public static final int activity_htcshareactivity=0x7f050003;
        public static final int activity_htcshareactivity_dark=0x7f050004;
        public static final int adapteritem_resolveinfo=0x7f050005;
        public static final int adapteritem_resolveinfo_dark=0x7f050006;
        public static final int add_new_bookmark=0x7f050007;
        public static final int add_to_option=0x7f050008;
        public static final int alert_dialog=0x7f050009;
        public static final int alert_dialog_automotive=0x7f05000a;
        public static final int alert_dialog_progress=0x7f05000b;
        public static final int autofill_text=0x7f05000c;
        public static final int bookmark_list=0x7f05000d;
        public static final int bookmark_sync_wizard=0x7f05000e;
        public static final int bookmark_sync_wizard_item=0x7f05000f;
        public static final int bookmark_thumbnail=0x7f050010;
        public static final int bookmarks_drag_actionmode=0x7f050011;
        public static final int bookmarks_header=0x7f050012;
        public static final int bookmarkthumbnailwidget=0x7f050013;
        public static final int bookmarkthumbnailwidget_item=0x7f050014;
        public static final int bookmarkthumbnailwidget_item_folder=0x7f050015;
        public static final int browser_tab_crash=0x7f050016;
        public static final int browser_tos_activity=0x7f050017;
        public static final int color_picker_advanced_component=0x7f050018;
        public static final int color_picker_dialog_content=0x7f050019;
        public static final int color_picker_dialog_title=0x7f05001a;
        public static final int common_autofill_settings_fragment=0x7f05001b;
        public static final int common_htc_add_bookmark=0x7f05001c;
        public static final int common_htc_add_video_watch_later=0x7f05001d;
        public static final int common_htc_bookmark_account_crumb_list_item=0x7f05001e;
        public static final int common_htc_bookmark_folder=0x7f05001f;
        public static final int common_htc_bookmarks=0x7f050020;
        public static final int common_htc_bookmarks_rearrange=0x7f050021;
        public static final int common_htc_dialog_liked_layout=0x7f050022;
        public static final int common_htc_folder_picker=0x7f050023;
        public static final int common_htc_history_header=0x7f050024;
        public static final int common_htc_later=0x7f050025;
        public static final int common_htc_set_homepage_dialog=0x7f050026;
        public static final int common_htc_tab_reach_max_prompt=0x7f050027;
        public static final int common_http_authentication=0x7f050028;
        public static final int common_popupmenu_generic=0x7f050029;
        public static final int common_website_settings=0x7f05002a;
        public static final int compose_recipient_block=0x7f05002b;
        public static final int date_picker_dialog=0x7f05002c;
        public static final int date_time_picker_dialog=0x7f05002d;
        public static final int date_time_suggestion=0x7f05002e;
        public static final int dialog_checkpanel=0x7f05002f;
        public static final int dialog_checkpanel_automotive=0x7f050030;
        public static final int dialog_listitem=0x7f050031;
        public static final int dialog_listitem_automotive=0x7f050032;
        public static final int dialog_listitem_check=0x7f050033;
        public static final int dialog_listitem_check_automotive=0x7f050034;
        public static final int dialog_listitem_radio=0x7f050035;
        public static final int dialog_listitem_radio_automotive=0x7f050036;
        public static final int dontuse_preference=0x7f050037;
        public static final int dontuse_preference_category=0x7f050038;
        public static final int dontuse_preference_child=0x7f050039;
        public static final int dontuse_preference_dialog_edittext=0x7f05003a;
        public static final int dontuse_preference_information=0x7f05003b;
        public static final int dontuse_preference_widget_checkbox=0x7f05003c;
        public static final int dontuse_preference_widget_seekbar=0x7f05003d;
        public static final int dontuse_preference_widget_switch=0x7f05003e;
        public static final int folder_list_item=0x7f05003f;
        public static final int font_size_widget=0x7f050040;
        public static final int history=0x7f050041;
        public static final int history_header=0x7f050042;
        public static final int history_item=0x7f050043;
        public static final int htc_browser_terms_of_service=0x7f050044;
        public static final int htc_capture_dialog=0x7f050045;
        public static final int htc_capture_tool=0x7f050046;
        public static final int htc_date_picker_dialog=0x7f050047;
        public static final int htc_grid_item_image_2text=0x7f050048;
        public static final int htc_reorder_list_drag_item=0x7f050049;
        public static final int htc_save_download_file=0x7f05004a;
        public static final int htc_time_picker_dialog=0x7f05004b;
        public static final int htc_vcard=0x7f05004c;
        public static final int import_bookmarks_dialog=0x7f05004d;
        public static final int import_bookmarks_dialog_button=0x7f05004e;
        public static final int layout_quicktips=0x7f05004f;
        public static final int main=0x7f050050;
        public static final int main_bookmark_grid_row=0x7f050051;
        public static final int main_browser_subwindow=0x7f050052;
        public static final int main_htc_action_bar_button=0x7f050053;
        public static final int main_htc_bmtab_content_root=0x7f050054;
        public static final int main_htc_bmtab_fragment=0x7f050055;
        public static final int main_htc_title_bar=0x7f050056;
        public static final int main_htc_url_input=0x7f050057;
        public static final int main_location_settings_activity=0x7f050058;
        public static final int main_lockscreen_reminderview=0x7f050059;
        public static final int main_playvideo=0x7f05005a;
        public static final int main_tab=0x7f05005b;
        public static final int more_expandable_list_indicator=0x7f05005c;
        public static final int multi_field_time_picker_dialog=0x7f05005d;
        public static final int multiple_seekbar_dialog=0x7f05005e;
        public static final int nav_tab_view=0x7f05005f;
        public static final int navigator_permissions_prompt=0x7f050060;
        public static final int new_folder_layout=0x7f050061;
        public static final int number_picker=0x7f050062;
        public static final int open_source_licenses=0x7f050063;
        public static final int page_info=0x7f050064;
        public static final int photo_button=0x7f050065;
        public static final int pick_bookmark=0x7f050066;
        public static final int preference_header_item=0x7f050067;
        public static final int preference_list_content=0x7f050068;
        public static final int preference_widget_seekbar=0x7f050069;
        public static final int preference_widget_switch=0x7f05006a;
        public static final int privacy_policy=0x7f05006b;
        public static final int progress_dialog=0x7f05006c;
        public static final int qc_menu_item=0x7f05006d;
        public static final int qc_tab=0x7f05006e;
        public static final int qc_tabs_view=0x7f05006f;
        public static final int recipient_item=0x7f050070;
        public static final int select_dialog=0x7f050071;
        public static final int select_dialog_automotive=0x7f050072;
        public static final int specific_1_bookmark_group_view=0x7f050073;
        public static final int specific_1_htc_folder_picker_create_folder=0x7f050074;
        public static final int specific_1_setup_autofill_dialog=0x7f050075;
        public static final int specific_1_suggestion_item=0x7f050076;
        public static final int specific_2_htc_bottom_bar=0x7f050077;
        public static final int specific_2_htc_readlater_footer=0x7f050078;
        public static final int specific_3_htc_readlater_titlebar=0x7f050079;
        public static final int specific_3_htc_title_bar_nav=0x7f05007a;
        public static final int specific_3_popupmenu_firstline=0x7f05007b;
        public static final int specific_6_htc_main_page=0x7f05007c;
        public static final int specific_anim_screen=0x7f05007d;
        public static final int specific_custom_screen=0x7f05007e;
        public static final int specific_error_console=0x7f05007f;
        public static final int specific_geolocation_permissions_prompt=0x7f050080;
        public static final int specific_htc_add_video_watch_later_list_item=0x7f050081;
        public static final int specific_htc_bookmark_item=0x7f050082;
        public static final int specific_htc_bookmark_item_edit=0x7f050083;
        public static final int specific_htc_bookmark_thumbnail=0x7f050084;
        public static final int specific_htc_find_in_page_titlebar=0x7f050085;
        public static final int specific_htc_folder_picker_listitem=0x7f050086;
        public static final int specific_htc_history=0x7f050087;
        public static final int specific_htc_history_list_item=0x7f050088;
        public static final int specific_htc_readlater_screen=0x7f050089;
        public static final int specific_lockscreen_buttonpanel_2=0x7f05008a;
        public static final int specific_lockscreen_buttonpanel_3=0x7f05008b;
        public static final int specific_lockscreen_buttonpanel_4=0x7f05008c;
        public static final int specific_oma_download_htc=0x7f05008d;
        public static final int specific_recovery_permissions_prompt=0x7f05008e;
        public static final int specific_ssl_success=0x7f05008f;
        public static final int specific_ssl_warning=0x7f050090;
        public static final int specific_tab_window_layout=0x7f050091;
        public static final int specific_video_loading_progress=0x7f050092;
        public static final int specific_website_settings_row=0x7f050093;
        public static final int startingwindow=0x7f050094;
        public static final int tab_bar=0x7f050095;
        public static final int tab_title=0x7f050096;
        public static final int timer_table2=0x7f050097;
        public static final int timer_table3=0x7f050098;
        public static final int title_bar_autologin=0x7f050099;
        public static final int title_bar_nav=0x7f05009a;
        public static final int two_field_date_picker=0x7f05009b;
        public static final int validation_message_bubble=0x7f05009c;
        public static final int webview_preview=0x7f05009d;
        public static final int weeklayout=0x7f05009e;
        public static final int widget_account_selection=0x7f05009f;
        public static final int wizard_activity=0x7f0500a0;
        public static final int wizard_button_activity=0x7f0500a1;
        public static final int wizard_radio_list_activity=0x7f0500a2;
        public static final int wizard_radio_listitem=0x7f0500a3;
        public static final int zero_dummy_layout=0x7f0500a4;
    }
    public static final class interpolator {
        public static final int accelerate_cubic=0x7f070000;
        public static final int decelerate_cubic=0x7f070001;
        public static final int decelerate_quint=0x7f070002;
        public static final int trim_end_interpolator=0x7f070003;
        public static final int trim_start_interpolator=0x7f070004;
    }
    public static final class integer {
        public static final int bookmarks_menu_id_order=0x7f0f0045;
        public static final int carousel_pool_line_width=0x7f0f0000;
        public static final int columnNum_htcShareActivity=0x7f0f0001;
        public static final int comboViewFadeInDuration=0x7f0f0046;
        public static final int config_activityDefaultDur=0x7f0f0047;
        public static final int config_activityShortDur=0x7f0f0048;
        public static final int double_tap_zoom_default_value=0x7f0f0049;
        public static final int duration_slide_from_expand_to_hide=0x7f0f0002;
        public static final int duration_slide_from_hide_to_collapse=0x7f0f0003;
        public static final int enable_flashplayer_menu_id_order=0x7f0f004a;
        public static final int exit_menu_id_order=0x7f0f004b;
        public static final int find_menu_id_order=0x7f0f004c;
        public static final int google_play_services_version=0x7f0f004d;
        public static final int header_bar_bubble_offset=0x7f0f0004;
        public static final int header_bar_bubble_size=0x7f0f0005;
        public static final int header_bar_dropdown_bubble_size=0x7f0f0006;
        public static final int header_bar_dropdown_indicator_offset=0x7f0f0007;
        public static final int header_bar_dropdown_progress_offset=0x7f0f0008;
        public static final int header_bar_dropdown_progress_size=0x7f0f0009;
        public static final int header_bar_dropdown_text_lpadding=0x7f0f000a;
        public static final int header_bar_dropdown_text_rpadding=0x7f0f000b;
        public static final int header_bar_image_button_size=0x7f0f000c;
        public static final int header_bar_image_frame_button_size=0x7f0f000d;
        public static final int header_bar_image_frame_ipadding=0x7f0f000e;
        public static final int header_bar_image_frame_lpadding=0x7f0f000f;
        public static final int header_bar_image_frame_size=0x7f0f0010;
        public static final int header_bar_image_label_rmargin=0x7f0f0011;
        public static final int header_bar_image_label_size=0x7f0f0012;
        public static final int header_bar_image_label_uoffset=0x7f0f0013;
        public static final int header_bar_image_select_height=0x7f0f0014;
        public static final int header_bar_image_select_width=0x7f0f0015;
        public static final int header_bar_input_close_size=0x7f0f0016;
        public static final int header_bar_input_height=0x7f0f0017;
        public static final int header_bar_input_ipadding=0x7f0f0018;
        public static final int header_bar_input_lpadding=0x7f0f0019;
        public static final int header_bar_input_progress_size=0x7f0f001a;
        public static final int header_bar_input_rpadding=0x7f0f001b;
        public static final int header_bar_lpadding=0x7f0f001c;
        public static final int header_bar_mheight=0x7f0f001d;
        public static final int header_bar_progress_offset=0x7f0f001e;
        public static final int header_bar_progress_size=0x7f0f001f;
        public static final int header_bar_rpadding=0x7f0f0020;
        public static final int header_bar_sheight=0x7f0f0021;
        public static final int header_bar_text_2text_gap=0x7f0f0022;
        public static final int header_bar_text_lpadding=0x7f0f0023;
        public static final int header_bar_text_rpadding=0x7f0f0024;
        public static final int header_bar_theight=0x7f0f0025;
        public static final int header_bar_unit_width=0x7f0f0026;
        public static final int help_menu_id_order=0x7f0f004e;
        public static final int history_menu_id_order=0x7f0f004f;
        public static final int homepage_menu_id_order=0x7f0f0050;
        public static final int hvga_width=0x7f0f0027;
        public static final int listview_blade_padding=0x7f0f0028;
        public static final int listview_border_height=0x7f0f0029;
        public static final int listview_fastscroller_automotive_big_height=0x7f0f002a;
        public static final int listview_fastscroller_automotive_big_textsize=0x7f0f002b;
        public static final int listview_fastscroller_automotive_big_width=0x7f0f002c;
        public static final int listview_fastscroller_automotive_textsize=0x7f0f002d;
        public static final int listview_fastscroller_big_height=0x7f0f002e;
        public static final int listview_fastscroller_big_textmargin=0x7f0f002f;
        public static final int listview_fastscroller_big_textsize=0x7f0f0030;
        public static final int listview_fastscroller_big_width=0x7f0f0031;
        public static final int listview_fastscroller_height=0x7f0f0032;
        public static final int listview_fastscroller_textmargin=0x7f0f0033;
        public static final int listview_fastscroller_textsize=0x7f0f0034;
        public static final int listview_fastscroller_width=0x7f0f0035;
        public static final int listview_scalex_difference=0x7f0f0036;
        public static final int listview_scaley_difference=0x7f0f0037;
        public static final int mainpage_id_order=0x7f0f0051;
        public static final int max_bookmark_columns=0x7f0f0052;
        public static final int max_suggest_lines_landscape=0x7f0f0043;
        public static final int max_suggest_lines_portrait=0x7f0f0044;
        public static final int max_tabs=0x7f0f0053;
        public static final int menu_base_order=0x7f0f0054;
        public static final int min_dropdown_width=0x7f0f0038;
        public static final int most_visits_limit=0x7f0f0055;
        public static final int myanmar_3_switch_menu_id_order=0x7f0f0056;
        public static final int preferences_menu_id_order=0x7f0f0057;
        public static final int print_page_menu_id_order=0x7f0f0058;
        public static final int saved_menu_id_order=0x7f0f0059;
        public static final int share_page_menu_id_order=0x7f0f005a;
        public static final int tabFadeDuration=0x7f0f005b;
        public static final int tab_animation_duration=0x7f0f005c;
        public static final int tab_customize_flag=0x7f0f0039;
        public static final int tab_switch_fade_in_duration=0x7f0f003a;
        public static final int tab_switch_fade_in_duration_move=0x7f0f003b;
        public static final int tab_switch_fade_out_duration=0x7f0f003c;
        public static final int tab_switch_item_height=0x7f0f003d;
        public static final int tab_switch_item_padding_end=0x7f0f003e;
        public static final int tab_switch_item_padding_start=0x7f0f003f;
        public static final int tab_switch_item_width=0x7f0f0040;
        public static final int tab_switch_text_large=0x7f0f0041;
        public static final int tab_switch_text_small=0x7f0f0042;
        public static final int titlebar_animation_duration=0x7f0f005d;
        public static final int ua_desktop_menu_id_order=0x7f0f005e;
        public static final int unlock_distance_mm=0x7f0f005f;
        public static final int view_downloads_menu_id_order=0x7f0f0060;
    }
    public static final class id {
        public static final int ADD_TO_SUB_MENU=0x7f120246;
        public static final int ANCHOR_MENU=0x7f120203;
        public static final int BOOKMARK_CONTEXT_MENU=0x7f1201ca;
        public static final int COMBO_MENU=0x7f1201e0;
        public static final int CONTEXT_MENU=0x7f120225;
        public static final int CONTEXT_MENU_GROUP=0x7f120227;
        public static final int DEBUG_GROUP=0x7f120238;
        public static final int EMAIL_MENU=0x7f1201fd;
        public static final int FOLDER_CONTEXT_MENU=0x7f1201d1;
        public static final int GEO_MENU=0x7f120200;
        public static final int IMAGE_MENU=0x7f120208;
        public static final int LATER_GROUP=0x7f120234;
        public static final int LIVE_MENU=0x7f1201da;
        public static final int MAIN_MENU=0x7f1201d2;
        public static final int MAIN_SHORTCUT_MENU=0x7f1201e7;
        public static final int NAV_MENU=0x7f1201d3;
        public static final int PHONE_MENU=0x7f1201f9;
        public static final int READ_LATER_CONTEXT_MENU=0x7f120255;
        public static final int READ_LATER_GROUP=0x7f12022d;
        public static final int SELECT_TEXT_MENU=0x7f12020e;
        public static final int SNAPSHOT_MENU=0x7f1201de;
        public static final int WATCH_LATER_GROUP=0x7f120231;
        public static final int accountList=0x7f1200e9;
        public static final int account_area=0x7f1200b0;
        public static final int account_btn=0x7f1200b1;
        public static final int actionBarOverflowView=0x7f120000;
        public static final int active_tabs_menu_id=0x7f12023f;
        public static final int activity_layout=0x7f120105;
        public static final int add=0x7f120131;
        public static final int add_bookmark_main_submenu_id=0x7f12023e;
        public static final int add_bookmark_menu_id=0x7f1201d9;
        public static final int add_bookmark_submenu_id=0x7f120247;
        public static final int add_btn=0x7f120141;
        public static final int add_contact_context_menu_id=0x7f1201fb;
        public static final int add_read_later_id=0x7f12024a;
        public static final int add_remove_bookmarks=0x7f120081;
        public static final int add_rss_submenu_id=0x7f120249;
        public static final int add_to_btn=0x7f1200b2;
        public static final int add_watch_later_id=0x7f12024b;
        public static final int address=0x7f1200af;
        public static final int address_area=0x7f1200ae;
        public static final int address_header=0x7f12011c;
        public static final int addshortcut_menu_id=0x7f120248;
        public static final int share_watch_later_link_context_menu_id=0x7f120256;
        public static final int shortcut_context_menu_id=0x7f1201cc;
        public static final int size_147=0x7f12004a;
        public static final int size_1_3_rest=0x7f12004b;
        public static final int size_2_3_rest=0x7f12004c;
        public static final int size_3_10_rest=0x7f12004d;
        public static final int size_4_10_rest=0x7f12004e;
        public static final int size_auto_1_3_rest=0x7f12004f;
        public static final int size_auto_2_3_rest=0x7f120050;
        public static final int size_default_height=0x7f120051;
        public static final int size_rest=0x7f120052;
        public static final int size_wrap_content=0x7f120053;
        public static final int sliding_layout=0x7f120063;
        public static final int smallLight=0x7f120027;
        public static final int snapshot=0x7f120188;
        public static final int snapshot_go_live=0x7f1201df;
        public static final int snapshots_menu_id=0x7f1201e3;
        public static final int sort_menu_id=0x7f12022c;
        public static final int sort_read_later_menu_id=0x7f12022e;
        public static final int sr_browserwebview=0x7f120016;
        public static final int stamp=0x7f1200d1;
        public static final int star=0x7f1200d9;
        public static final int start=0x7f120054;
        public static final int startMethodTracing=0x7f120239;
        public static final int stop=0x7f1201a6;
        public static final int stopMethodTracing=0x7f12023a;
        public static final int stop_menu_id=0x7f1201f7;
        public static final int stop_reload_menu_id=0x7f1201d4;
        public static final int stub_findinpage=0x7f120150;
        public static final int sub_text=0x7f1201b4;
        public static final int subwindow_close=0x7f1200f4;
        public static final int subwindow_container=0x7f1200f3;
        public static final int success=0x7f120178;
        public static final int suggestion=0x7f12012d;
        public static final int switchWidget=0x7f1200d5;
        public static final int switch_mode_menu_id=0x7f12022a;
        public static final int switch_to_myanmar_3_menu_id=0x7f12024e;
        public static final int tab_bookmarks=0x7f120132;
        public static final int tab_content=0x7f1200f6;
        public static final int tab_view=0x7f120017;
        public static final int tabbar=0x7f1200f8;
        public static final int tabbarcontent=0x7f120184;
        public static final int tabs=0x7f120185;
        public static final int tabs_btn=0x7f12013e;
        public static final int taburlbar=0x7f1200fb;
        public static final int text=0x7f120096;
        public static final int textButton=0x7f120060;
        public static final int textLine=0x7f12012e;
        public static final int text_wrapper=0x7f1201b1;
        public static final int textline=0x7f120092;
        public static final int thumb=0x7f120085;
        public static final int thumbnail=0x7f1200b5;
        public static final int tile_container=0x7f120101;
        public static final int time_picker=0x7f1200cb;
        public static final int timePicker=0x7f1200e6;
        public static final int tip=0x7f1201bf;
        public static final int title=0x7f120066;
        public static final int title1=0x7f120126;
        public static final int title2=0x7f120127;
        public static final int titleDivider=0x7f12006e;
        public static final int title_bar=0x7f120142;
        public static final int title_template=0x7f12006c;
        public static final int titlebar=0x7f1200fa;
        public static final int topPanel=0x7f12006b;
        public static final int top_view=0x7f1201af;
        public static final int transparent=0x7f120028;
        public static final int transparent_view=0x7f12017b;
        public static final int tumblers=0x7f120119;
        public static final int two_tile_middle_gap=0x7f120104;
        public static final int txt_1x1=0x7f1200e0;
        public static final int txt_2x1=0x7f1200e1;
        public static final int ua_desktop_menu_id=0x7f1201dd;
        public static final int url=0x7f120069;
        public static final int url_edit=0x7f1200db;
        public static final int url_icon=0x7f1201a8;
        public static final int url_view=0x7f1200da;
        public static final int urlbar=0x7f12013b;
        public static final int urlbar_focused=0x7f1201a7;
        public static final int usage_icon=0x7f120181;
        public static final int username_edit=0x7f1200c0;
        public static final int value_description_view=0x7f120175;
        public static final int value_name_view=0x7f12016d;
        public static final int value_size_view=0x7f120171;
        public static final int value_type_view=0x7f120173;
        public static final int value_vendor_view=0x7f12016f;
        public static final int vcard_mask_photo=0x7f1200e8;
        public static final int vcard_photo=0x7f1200e7;
        public static final int vertical_divider=0x7f120113;
        public static final int vertical_layout=0x7f12014c;
        public static final int view_downloads_menu_id=0x7f1201e8;
        public static final int view_image_context_menu_id=0x7f12020b;
        public static final int visible_panel=0x7f1200ed;
        public static final int voice=0x7f1201aa;
        public static final int warning=0x7f120179;
        public static final int webview=0x7f120090;
        public static final int webview_wrapper=0x7f120107;
        public static final int whitelist=0x7f120037;
        public static final int window_eight_menu_id=0x7f1201f3;
        public static final int window_five_menu_id=0x7f1201f0;
        public static final int window_four_menu_id=0x7f1201ef;
        public static final int window_one_menu_id=0x7f1201ec;
        public static final int window_seven_menu_id=0x7f1201f2;
        public static final int window_six_menu_id=0x7f1201f1;
        public static final int window_three_menu_id=0x7f1201ee;
        public static final int window_two_menu_id=0x7f1201ed;
        public static final int year=0x7f120194;
        public static final int year_coat=0x7f120193;
        public static final int year_label=0x7f120195;
        public static final int zero_dummy_asset=0x7f120018;
        public static final int zero_dummy_id=0x7f120019;
        public static final int zoom_in_menu_id=0x7f1201ea;
        public static final int zoom_out_menu_id=0x7f1201eb;
        public static final int footer_left_button = 0x7f120257;
        public static final int footer_right_button = 0x7f120258;
        public static final int check_box = 0x7f120259;
        public static final int save_file_name_view = 0x7f12025a;
        public static final int save_folder_path_view = 0x7f12025b;
        public static final int folder = 0x7f12025c;
        public static final int content = 0x7f12025d;
        public static final int backpanel = 0x7f12025e;
        public static final int footer_btn1 = 0x7f12025f;
        public static final int footer_btn2 = 0x7f120260;
        public static final int list = 0x7f120261;
        public static final int radio = 0x7f120262;
        public static final int list_content = 0x7f120263;
        public static final int dragger = 0x7f120264;
        public static final int bookmark_select_all = 0x7f120265;
        public static final int bookmark_deselect_all = 0x7f120266;
        public static final int delete_check_box = 0x7f120267;
        public static final int edit_button = 0x7f120268;
        public static final int favicon = 0x7f120269;
        public static final int label = 0x7f12026d;
        public static final int icon = 0x7f12026e;
        public static final int grid = 0x7f12026f;
        public static final int emptyview = 0x7f120270;
        public static final int frame = 0x7f120271;
        public static final int bookmarks = 0x7f120272;
        public static final int main_content = 0x7f12026a;
        public static final int menu_btn = 0x7f12026b;
        public static final int progress = 0x7f12026c;
        public static final int bookmark_tab_container_host = 0x7f120273;
        public static final int edit_tabs = 0x7f120274;
        public static final int clear_history_menu_id = 0x7f120275;
        public static final int back_btn = 0x7f120276;
        public static final int background = 0x7f120277;
        public static final int chk_enable = 0x7f120278;
        public static final int clear_all_menu_id = 0x7f120279;
        public static final int delete_read_later_menu_id = 0x7f12027a;
        public static final int edit_menu_id = 0x7f12027b;
        public static final int later = 0x7f12027c;
        public static final int open_read_later_menu_id = 0x7f12027d;
        public static final int play_watch_later_menu_id = 0x7f12027e;
        public static final int remove_watch_later_menu_id = 0x7f12027f;
        public static final int divider = 0x7f120280;
        public static final int enable_flashplayer_menu_id = 0x7f120285;
        public static final int page_info_menu_id = 0x7f120286;
        public static final int exit_menu_id = 0x7f120287;
        public static final int mainpage_id = 0x7f120288;
        public static final int help_menu_id = 0x7f120289;
        public static final int bookmark_btn = 0x7f12028a;
        public static final int history_btn = 0x7f12028b;
        public static final int rt_btn = 0x7f12028c;
        public static final int new_tab_menu_id = 0x7f12028d;
        public static final int preferences_menu_id = 0x7f12028e;
        public static final int bookmark_menu_id = 0x7f12028f;
        public static final int classic_history_menu_id = 0x7f120290;
        public static final int close_btn = 0x7f120291;
        public static final int image_slider = 0x7f120292;
        public static final int imageslider = 0x7f120293;
        public static final int faketitlebar = 0x7f120294;
        public static final int new_btn_footer = 0x7f120295;
        public static final int editing_footer_left_button = 0x7f120296;
        public static final int editing_footer_right_button = 0x7f120297;
        public static final int message = 0x7f120281;
        public static final int restore_button = 0x7f120282;
        public static final int cancel_button = 0x7f120283;
        public static final int bottom_prompt_container = 0x7f120284;
        public static final int forward_btn = 0x7f120298;
        public static final int menu_combo = 0x7f120299;
        public static final int back_menu_id = 0x7f12029a;
        public static final int forward_menu_id = 0x7f12029b;
        public static final int bookmark_edit_menu_id = 0x7f12029c;
        public static final int recovery_permissions_prompt = 0x7f12029d;
        public static final int open_context_menu_id = 0x7f12029e;
        public static final int new_window_context_menu_id = 0x7f12029f;
        public static final int play_all_menu_id = 0x7f1202a0;
    }
    public static final class fraction {
        public static final int ab_automotive_item_width_percent=0x7f100001;
        public static final int ab_item_width_percent=0x7f100000;
        public static final int listitem_automotive_bottom_margin_percent=0x7f100002;
        public static final int listitem_automotive_top_margin_percent=0x7f100003;
        public static final int listitem_bottom_margin_percent=0x7f100004;
        public static final int listitem_popupmenu_bottom_margin_percent=0x7f100005;
        public static final int listitem_popupmenu_top_margin_percent=0x7f100006;
        public static final int listitem_top_margin_percent=0x7f100007;
    }
    public static final class drawable {
        public static final int above_shadow=0x7f020000;
        public static final int action_bar_progress_spinner=0x7f020001;
        public static final int actionbar_item_background=0x7f020002;
        public static final int add_tab_selector=0x7f020003;
        public static final int app_web_browser_sm=0x7f020004;
        public static final int autofill_popup_background=0x7f020005;
        public static final int autofill_popup_background_down=0x7f020006;
        public static final int autofill_popup_background_up=0x7f020007;
        public static final int automotive_common_app_bkg_top_src=0x7f020008;
        public static final int automotive_common_arrow_down=0x7f020009;
        public static final int automotive_common_b_checkbox_rest=0x7f02000a;
        public static final int automotive_common_b_circle_outer=0x7f02000b;
        public static final int automotive_common_checkbox_on=0x7f02000c;
        public static final int automotive_common_checkbox_rest=0x7f02000d;
        public static final int automotive_common_circle_outer=0x7f02000e;
        public static final int automotive_common_circle_pressed=0x7f02000f;
        public static final int automotive_common_collect_rest=0x7f020010;
        public static final int automotive_common_delete_on=0x7f020011;
        public static final int automotive_common_dialogbox_bottom_dark=0x7f020012;
        public static final int automotive_common_dialogbox_bottom_medium=0x7f020013;
        public static final int automotive_common_dialogbox_center_dark=0x7f020014;
        public static final int automotive_common_dialogbox_top_dark=0x7f020015;
        public static final int automotive_common_radio_rest_dark=0x7f020016;
        public static final int automotive_common_radio_rest_light=0x7f020017;
        public static final int background=0x7f020018;
        public static final int below_shadow=0x7f020019;
        public static final int bg_bookmarks_widget_holo=0x7f02001a;
        public static final int bg_browsertabs=0x7f02001b;
        public static final int bg_urlbar=0x7f02001c;
        public static final int bookmark_list_favicon_bg=0x7f02001d;
        public static final int bookmark_thumb_selector=0x7f02001e;
        public static final int bookmark_thumb_selector_transition=0x7f02001f;
        public static final int bookmark_widget_thumb_selector=0x7f020020;
        public static final int bookmarks_widget_thumb_selector_focused=0x7f020021;
        public static final int bookmarks_widget_thumb_selector_longpressed=0x7f020022;
        public static final int bookmarks_widget_thumb_selector_pressed=0x7f020023;
        public static final int border_thumb_bookmarks_widget_holo=0x7f020024;
        public static final int browser_background_holo=0x7f020025;
        public static final int browser_thumbnail=0x7f020026;
        public static final int browser_widget_preview=0x7f020027;
        public static final int browsertab_add=0x7f020028;
        public static final int browsertab_add_focused=0x7f020029;
        public static final int browsertab_inactive=0x7f02002a;
        public static final int btn_checkbox_star=0x7f02002b;
        public static final int btn_imageview_star=0x7f02002c;
        public static final int bubble=0x7f02002d;
        public static final int bubble_arrow_up=0x7f02002e;
        public static final int button_selector_dark=0x7f02002f;
        public static final int button_selector_light=0x7f020030;
        public static final int clear=0x7f020031;
        public static final int color_button_background=0x7f020032;
        public static final int color_picker_advanced_select_handle=0x7f020033;
        public static final int color_picker_border=0x7f020034;
        public static final int colorpicke_dialog_mosaics=0x7f020035;
        public static final int colorpicker_checked=0x7f020036;
        public static final int common_app_bkg=0x7f020171;
        public static final int common_app_bkg_dark=0x7f020172;
        public static final int common_app_bkg_down_dark_src=0x7f020037;
        public static final int common_app_bkg_down_full=0x7f020038;
        public static final int common_app_bkg_down_full_land=0x7f020039;
        public static final int common_app_bkg_down_land_dark_src=0x7f02003a;
        public static final int common_app_bkg_down_land_light_src=0x7f02003b;
        public static final int common_app_bkg_down_land_purelight_src=0x7f02003c;
        public static final int common_app_bkg_down_land_src=0x7f02003d;
        public static final int common_app_bkg_down_light_src=0x7f02003e;
        public static final int common_app_bkg_down_purelight_src=0x7f02003f;
        public static final int common_app_bkg_down_src=0x7f020040;
        public static final int common_app_bkg_down_src_dark=0x7f020173;
        public static final int common_app_bkg_top_full=0x7f020041;
        public static final int common_app_bkg_top_full_land=0x7f020042;
        public static final int common_app_bkg_top_src=0x7f020174;
        public static final int common_app_panel_bkg=0x7f020175;
        public static final int common_arrow_down=0x7f020043;
        public static final int common_b_button_rest=0x7f020044;
        public static final int common_b_checkbox_rest=0x7f020045;
        public static final int common_b_circle_outer=0x7f020046;
        public static final int common_b_collapse=0x7f020047;
        public static final int common_b_div=0x7f020048;
        public static final int common_b_div_footer=0x7f020049;
        public static final int common_b_div_land=0x7f02004a;
        public static final int common_b_div_land_overlay=0x7f02004b;
        public static final int common_b_expand=0x7f02004c;
        public static final int common_b_inputfield_pressed=0x7f02004d;
        public static final int common_b_inputfield_rest=0x7f02004e;
        public static final int common_btn=0x7f020176;
        public static final int common_btn_l=0x7f020177;
        public static final int common_button_rest=0x7f02004f;
        public static final int common_checkbox_on=0x7f020050;
        public static final int common_checkbox_rest=0x7f020051;
        public static final int common_circle_outer=0x7f020052;
        public static final int common_circle_pressed=0x7f020053;
        public static final int common_collapse=0x7f020054;
        public static final int common_collapse_small=0x7f020055;
        public static final int common_collect_rest=0x7f020056;
        public static final int common_delete_on=0x7f020057;
        public static final int common_dialogbox_bottom_bright=0x7f020058;
        public static final int common_dialogbox_bottom_dark=0x7f020059;
        public static final int common_dialogbox_bottom_medium=0x7f02005a;
        public static final int common_dialogbox_center_bright=0x7f02005b;
        public static final int common_dialogbox_center_dark=0x7f02005c;
        public static final int common_dialogbox_full_bright=0x7f02005d;
        public static final int common_dialogbox_full_dark=0x7f02005e;
        public static final int common_dialogbox_top_bright=0x7f02005f;
        public static final int common_dialogbox_top_dark=0x7f020060;
        public static final int common_div=0x7f020061;
        public static final int common_div_footer=0x7f020062;
        public static final int common_dropdown_background=0x7f020063;
        public static final int common_expand=0x7f020064;
        public static final int common_expand_small=0x7f020065;
        public static final int common_flag_on=0x7f020066;
        public static final int common_flag_rest=0x7f020067;
        public static final int common_focused=0x7f020068;
        public static final int common_footer=0x7f020069;
        public static final int common_footer_divider=0x7f02006a;
        public static final int common_footer_update=0x7f020178;
        public static final int common_full_open_on_phone=0x7f02006b;
        public static final int common_gridview_delete=0x7f02006c;
        public static final int common_header=0x7f02006d;
        public static final int common_header_l=0x7f020179;
        public static final int common_ic_googleplayservices=0x7f02006e;
        public static final int common_inputfield_full_pressed=0x7f02006f;
        public static final int common_inputfield_full_rest=0x7f020070;
        public static final int common_inputfield_pressed=0x7f020071;
        public static final int common_inputfield_rest=0x7f020072;
        public static final int common_list=0x7f02017a;
        public static final int common_list_divider=0x7f020073;
        public static final int common_list_divider_overlay=0x7f020074;
        public static final int common_list_item_background=0x7f020075;
        public static final int common_list_item_background_activated=0x7f020076;
        public static final int common_list_item_gradient=0x7f020077;
        public static final int common_list_item_vertical_divider=0x7f020078;
        public static final int common_panel=0x7f02017b;
        public static final int common_panel_dark=0x7f02017c;
        public static final int common_panel_small=0x7f02017d;
        public static final int common_panel_small_dark=0x7f02017e;
        public static final int common_panel_white=0x7f02017f;
        public static final int common_panel_white_radius=0x7f020180;
        public static final int common_photo_bg=0x7f020181;
        public static final int common_photo_frame=0x7f020079;
        public static final int common_photo_frame_quick_contact_mask=0x7f02007a;
        public static final int common_popupmenu=0x7f02007b;
        public static final int common_popupmenu_arrow=0x7f02007c;
        public static final int common_popupmenu_arrow_land=0x7f02007d;
        public static final int common_popupmenu_left_triangle=0x7f02007e;
        public static final int common_popupmenu_top=0x7f02007f;
        public static final int common_popupmenu_triangle=0x7f020080;
        public static final int common_preset_frame_pressed=0x7f020081;
        public static final int common_radio_rest_dark=0x7f020082;
        public static final int common_radio_rest_light=0x7f020083;
        public static final int common_rating_rest=0x7f020084;
        public static final int common_rearrange_frame=0x7f020085;
        public static final int common_rearrange_rest=0x7f020086;
        public static final int common_scroller=0x7f020087;
        public static final int common_scroller_grip=0x7f020088;
        public static final int common_settings_1x1=0x7f020182;
        public static final int common_settings_3section_on_1=0x7f020183;
        public static final int common_settings_3section_on_2=0x7f020184;
        public static final int common_settings_3section_on_3=0x7f020185;
        public static final int common_settings_btn=0x7f020186;
        public static final int common_settings_panel=0x7f020187;
        public static final int common_settings_panel_on=0x7f020188;
        public static final int common_signin_btn_icon_dark=0x7f020089;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02008a;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02008b;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02008c;
        public static final int common_signin_btn_icon_disabled_light=0x7f02008d;
        public static final int common_signin_btn_icon_focus_dark=0x7f02008e;
        public static final int common_signin_btn_icon_focus_light=0x7f02008f;
        public static final int common_signin_btn_icon_light=0x7f020090;
        public static final int common_signin_btn_icon_normal_dark=0x7f020091;
        public static final int common_signin_btn_icon_normal_light=0x7f020092;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020093;
        public static final int common_signin_btn_icon_pressed_light=0x7f020094;
        public static final int common_signin_btn_text_dark=0x7f020095;
        public static final int common_signin_btn_text_disabled_dark=0x7f020096;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020097;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020098;
        public static final int common_signin_btn_text_disabled_light=0x7f020099;
        public static final int common_signin_btn_text_focus_dark=0x7f02009a;
        public static final int common_signin_btn_text_focus_light=0x7f02009b;
        public static final int common_signin_btn_text_light=0x7f02009c;
        public static final int common_signin_btn_text_normal_dark=0x7f02009d;
        public static final int common_signin_btn_text_normal_light=0x7f02009e;
        public static final int common_signin_btn_text_pressed_dark=0x7f02009f;
        public static final int common_signin_btn_text_pressed_light=0x7f0200a0;
        public static final int common_stroke=0x7f020189;
        public static final int common_switch_outer=0x7f0200a1;
        public static final int common_switch_outer_dark=0x7f0200a2;
        public static final int common_switch_rest=0x7f0200a3;
        public static final int common_switch_rest_dark=0x7f0200a4;
        public static final int common_switch_thumb=0x7f0200a5;
        public static final int common_tab_div=0x7f0200a6;
        public static final int common_tab_two_left=0x7f02018a;
        public static final int common_tab_two_right=0x7f02018b;
        public static final int common_three_center=0x7f02018c;
        public static final int common_three_left=0x7f02018d;
        public static final int common_three_right=0x7f02018e;
        public static final int common_timer_tumblers=0x7f0200a7;
        public static final int common_updates_dark=0x7f0200a8;
        public static final int common_updates_light=0x7f0200a9;
        public static final int common_widget_inputfield_bar=0x7f02018f;
        public static final int common_widget_outline_dark=0x7f020190;
        public static final int common_widget_outline_dark_lg=0x7f020191;
        public static final int default_video_poster=0x7f0200aa;
        public static final int fake_titlebar=0x7f0200ab;
        public static final int footerbkg=0x7f0200ac;
        public static final int gallery_bg_loading=0x7f0200ad;
        public static final int geolocation_permissions_prompt_background=0x7f0200ae;
        public static final int grid_selector_dark=0x7f0200af;
        public static final int grid_selector_light=0x7f0200b0;
        public static final int homepersonalize_icon_btn_selected_dark=0x7f0200b1;
        public static final int htccn_chs_ct_icon_default_history=0x7f0200b2;
        public static final int htcdatetimepicker_background=0x7f0200b3;
        public static final int htcdrawer_arrow=0x7f0200b4;
        public static final int htcedittext_inputfield_dark=0x7f0200b5;
        public static final int htcedittext_inputfield_light=0x7f0200b6;
        public static final int htclistitemseparator=0x7f0200b7;
        public static final int htcpreference_seekbar_progress=0x7f0200b8;
        public static final int htcprogress=0x7f0200b9;
        public static final int htcprogress_actionbar=0x7f0200ba;
        public static final int htcprogress_b=0x7f0200bb;
        public static final int htcprogress_b_category_four=0x7f0200bc;
        public static final int htcprogress_b_category_one=0x7f0200bd;
        public static final int htcprogress_b_category_three=0x7f0200be;
        public static final int htcprogress_b_category_two=0x7f0200bf;
        public static final int htcprogress_category_four=0x7f0200c0;
        public static final int htcprogress_category_one=0x7f0200c1;
        public static final int htcprogress_category_three=0x7f0200c2;
        public static final int htcprogress_category_two=0x7f0200c3;
        public static final int htcprogress_full=0x7f0200c4;
        public static final int htcprogress_full_category_four=0x7f0200c5;
        public static final int htcprogress_full_category_one=0x7f0200c6;
        public static final int htcprogress_full_category_three=0x7f0200c7;
        public static final int htcprogress_full_category_two=0x7f0200c8;
        public static final int htcprogress_medium=0x7f0200c9;
        public static final int htcprogress_small=0x7f0200ca;
        public static final int htcspinner=0x7f0200cb;
        public static final int htcthumb=0x7f0200cc;
        public static final int htcthumb_b=0x7f0200cd;
        public static final int ic_add_string=0x7f0200ce;
        public static final int ic_back_disabled_holo_dark=0x7f0200cf;
        public static final int ic_back_hierarchy_holo_dark=0x7f0200d0;
        public static final int ic_back_holo_dark=0x7f0200d1;
        public static final int ic_bookmark_off_holo_dark=0x7f0200d2;
        public static final int ic_bookmark_on_holo_dark=0x7f0200d3;
        public static final int ic_bookmark_widget_bookmark_holo_dark=0x7f0200d4;
        public static final int ic_bookmarks_history_holo_dark=0x7f0200d5;
        public static final int ic_bookmarks_holo_dark=0x7f0200d6;
        public static final int ic_close_window_holo_dark=0x7f0200d7;
        public static final int ic_desktop_holo_dark=0x7f0200d8;
        public static final int ic_dialog_browser_certificate_partially_secure=0x7f0200d9;
        public static final int ic_dialog_browser_certificate_secure=0x7f0200da;
        public static final int ic_dialog_browser_security_bad=0x7f0200db;
        public static final int ic_dialog_browser_security_good=0x7f0200dc;
        public static final int ic_folder_holo_dark=0x7f0200dd;
        public static final int ic_forward_disabled_holo_dark=0x7f0200de;
        public static final int ic_forward_holo_dark=0x7f0200df;
        public static final int ic_go_holo_dark=0x7f0200e0;
        public static final int ic_gps_denied_holo_dark=0x7f0200e1;
        public static final int ic_gps_on_holo_dark=0x7f0200e2;
        public static final int ic_history_holo_dark=0x7f0200e3;
        public static final int ic_home_holo_dark=0x7f0200e4;
        public static final int ic_home_info_holo_dark=0x7f0200e5;
        public static final int ic_incognito_holo_dark=0x7f0200e6;
        public static final int ic_launcher=0x7f0200e7;
        public static final int ic_launcher_shortcut_browser_bookmark=0x7f0200e8;
        public static final int icon_launcher_browser = 0x7f020192;
        public static final int icon_btn_previous_dark = 0x7f020193;
        public static final int icon_default_bookmark = 0x7f020195;
        public static final int icon_btn_search_dark = 0x7f020196;
        public static final int icon_btn_add_dark = 0x7f020194;
        public static final int icon_default_folder = 0x7f020197;
        public static final int icon_btn_more_dark = 0x7f020198;
        public static final int icon_btn_cancel_light_s = 0x7f020199;
        public static final int internet_b_circle_rest = 0x7f02019a;
        public static final int icon_default_history = 0x7f02019b;
    }
    public static final class dimen {
        public static final int common_dimen_m2                            = 0x7f0b011f;
        public static final int common_list_divider_margin                 = 0x7f0b018d;
        public static final int dark_source_label_m                        = 0x7f0b018e;
        public static final int darklist_primary_l                         = 0x7f0b018f;
        public static final int darklist_primary_l_bold                    = 0x7f0b0190;
        public static final int darklist_primary_m                         = 0x7f0b0191;
        public static final int darklist_primary_m_bold                    = 0x7f0b0192;
        public static final int darklist_primary_s                         = 0x7f0b0193;
        public static final int darklist_primary_s_bold                    = 0x7f0b0194;
        public static final int darklist_primary_xl                        = 0x7f0b0195;
        public static final int darklist_primary_xl_bold                   = 0x7f0b0196;
        public static final int darklist_primary_xs                        = 0x7f0b0197;
        public static final int darklist_primary_xs_bold                   = 0x7f0b0198;
        public static final int darklist_primary_xxs                       = 0x7f0b0199;
        public static final int darklist_primary_xxs_bold                  = 0x7f0b019a;
        public static final int darklist_secondary                         = 0x7f0b019b;
        public static final int darklist_secondary_l                       = 0x7f0b019c;
        public static final int darklist_secondary_m                       = 0x7f0b019d;
        public static final int darklist_secondary_s                       = 0x7f0b019e;
        public static final int darklist_secondary_xl                      = 0x7f0b019f;
        public static final int darklist_secondary_xs                      = 0x7f0b01a0;
        public static final int darklist_secondary_xxs                     = 0x7f0b01a1;
        public static final int drawablePadding_shareGridItem              = 0x7f0b01a2;
        public static final int edit_window_height                         = 0x7f0b01a3;
        public static final int edit_window_width                          = 0x7f0b01a4;
        public static final int expand_divider_height                      = 0x7f0b0008;
        public static final int favicon_padded_size                        = 0x7f0b0147;
        public static final int favicon_size                               = 0x7f0b01a5;
        public static final int fixed_automotive_b_separator_primary_m     = 0x7f0b0009;
        public static final int fixed_automotive_b_separator_primary_s     = 0x7f0b000a;
        public static final int fixed_automotive_darklist_primary_m        = 0x7f0b000b;
        public static final int fixed_automotive_darklist_primary_s        = 0x7f0b000c;
        public static final int fixed_automotive_darklist_primary_xs       = 0x7f0b000d;
        public static final int fixed_automotive_darklist_secondary_l      = 0x7f0b000e;
        public static final int fixed_automotive_darklist_secondary_m      = 0x7f0b000f;
        public static final int fixed_automotive_darklist_secondary_s      = 0x7f0b0010;
        public static final int fixed_automotive_darklist_secondary_xs     = 0x7f0b0011;
        public static final int fixed_automotive_dialer_primary_l          = 0x7f0b0012;
        public static final int fixed_automotive_dialer_primary_m          = 0x7f0b0013;
        public static final int fixed_automotive_dialer_secondary_m        = 0x7f0b0014;
        public static final int fixed_automotive_input_default_m           = 0x7f0b0015;
        public static final int fixed_automotive_label_primary_m           = 0x7f0b0016;
        public static final int fixed_automotive_label_primary_s           = 0x7f0b0017;
        public static final int fixed_automotive_label_primary_xs          = 0x7f0b0018;
        public static final int fixed_automotive_list_body_primary_m       = 0x7f0b0019;
        public static final int fixed_automotive_random_access_m           = 0x7f0b001a;
        public static final int fixed_automotive_random_access_s           = 0x7f0b001b;
        public static final int fixed_automotive_title_primary_m           = 0x7f0b001c;
        public static final int fixed_automotive_title_primary_s          = 0x7f0b001d;
        public static final int fixed_automotive_title_secondary_m         = 0x7f0b001e;
        public static final int fixed_automotive_unit_l                    = 0x7f0b001f;
        public static final int fixed_automotive_unit_m                    = 0x7f0b0020;
        public static final int fixed_automotive_unit_s                    = 0x7f0b0021;
        public static final int fixed_b_button_primary_l                   = 0x7f0b0022;
        public static final int fixed_b_button_primary_m                   = 0x7f0b0023;
        public static final int fixed_b_button_primary_s                   = 0x7f0b0024;
        public static final int fixed_b_button_primary_xl                  = 0x7f0b0025;
        public static final int fixed_b_button_primary_xs                  = 0x7f0b0026;
        public static final int fixed_b_separator_primary_l                = 0x7f0b0027;
        public static final int fixed_b_separator_primary_m                = 0x7f0b0028;
        public static final int fixed_b_separator_primary_s                = 0x7f0b0029;
        public static final int fixed_b_separator_primary_xl               = 0x7f0b002a;
        public static final int fixed_b_separator_primary_xs               = 0x7f0b002b;
        public static final int fixed_b_separator_secondary_l              = 0x7f0b002c;
        public static final int fixed_b_separator_secondary_m              = 0x7f0b002d;
        public static final int fixed_b_separator_secondary_s              = 0x7f0b002e;
        public static final int fixed_b_separator_secondary_xl             = 0x7f0b002f;
        public static final int fixed_b_separator_secondary_xs             = 0x7f0b0030;
        public static final int fixed_b_toggle_primary_m                   = 0x7f0b0031;
        public static final int fixed_button_primary_l                     = 0x7f0b0032;
        public static final int fixed_button_primary_m                     = 0x7f0b0033;
        public static final int fixed_button_primary_s                     = 0x7f0b0034;
        public static final int fixed_button_primary_xl                    = 0x7f0b0035;
        public static final int fixed_button_primary_xs                    = 0x7f0b0036;
        public static final int fixed_dark_source_label_m                  = 0x7f0b0037;
        public static final int fixed_darklist_primary_l                   = 0x7f0b0038;
        public static final int fixed_darklist_primary_l_bold              = 0x7f0b0039;
        public static final int fixed_darklist_primary_m                   = 0x7f0b003a;
        public static final int fixed_darklist_primary_m_bold              = 0x7f0b003b;
        public static final int fixed_darklist_primary_s                   = 0x7f0b003c;
        public static final int fixed_darklist_primary_s_bold              = 0x7f0b003d;
        public static final int fixed_darklist_primary_xl                  = 0x7f0b003e;
        public static final int fixed_darklist_primary_xl_bold             = 0x7f0b003f;
        public static final int fixed_darklist_primary_xs                  = 0x7f0b0040;
        public static final int fixed_darklist_primary_xs_bold             = 0x7f0b0041;
        public static final int fixed_darklist_primary_xxs                 = 0x7f0b0042;
        public static final int fixed_darklist_primary_xxs_bold            = 0x7f0b0043;
        public static final int fixed_darklist_secondary                   = 0x7f0b0044;
        public static final int fixed_darklist_secondary_l                 = 0x7f0b0045;
        public static final int fixed_darklist_secondary_m                 = 0x7f0b0046;
        public static final int fixed_darklist_secondary_s                 = 0x7f0b0047;
        public static final int fixed_darklist_secondary_xl                = 0x7f0b0048;
        public static final int fixed_darklist_secondary_xs                = 0x7f0b0049;
        public static final int fixed_darklist_secondary_xxs               = 0x7f0b004a;
        public static final int fixed_info_primary_l                       = 0x7f0b004b;
        public static final int fixed_info_primary_m                       = 0x7f0b004c;
        public static final int fixed_info_primary_s                       = 0x7f0b004d;
        public static final int fixed_info_primary_xl                      = 0x7f0b004e;
        public static final int fixed_info_primary_xs                      = 0x7f0b004f;
        public static final int fixed_input_default_l                      = 0x7f0b0050;
        public static final int fixed_input_default_m                      = 0x7f0b0051;
        public static final int fixed_input_default_s                      = 0x7f0b0052;
        public static final int fixed_input_default_xl                     = 0x7f0b0053;
        public static final int fixed_input_default_xs                     = 0x7f0b0054;
        public static final int fixed_label_off_m                          = 0x7f0b0055;
        public static final int fixed_label_on_m                           = 0x7f0b0056;
        public static final int fixed_list_body_l                          = 0x7f0b0057;
        public static final int fixed_list_body_m                          = 0x7f0b0058;
        public static final int fixed_list_body_primary_l                  = 0x7f0b0059;
        public static final int fixed_list_body_primary_m                  = 0x7f0b005a;
        public static final int fixed_list_body_primary_s                  = 0x7f0b005b;
        public static final int fixed_list_body_primary_xl                 = 0x7f0b005c;
        public static final int fixed_list_body_primary_xs                 = 0x7f0b005d;
        public static final int fixed_list_body_s                          = 0x7f0b005e;
        public static final int fixed_list_body_secondary_l                = 0x7f0b005f;
        public static final int fixed_list_body_secondary_m                = 0x7f0b0060;
        public static final int fixed_list_body_secondary_s                = 0x7f0b0061;
        public static final int fixed_list_body_secondary_xl               = 0x7f0b0062;
        public static final int fixed_list_body_secondary_xs               = 0x7f0b0063;
        public static final int fixed_list_body_xl                         = 0x7f0b0064;
        public static final int fixed_list_body_xs                         = 0x7f0b0065;
        public static final int fixed_list_primary_l                       = 0x7f0b0066;
        public static final int fixed_list_primary_l_bold                  = 0x7f0b0067;
        public static final int fixed_list_primary_m                       = 0x7f0b0068;
        public static final int fixed_list_primary_m_bold                  = 0x7f0b0069;
        public static final int fixed_list_primary_s                       = 0x7f0b006a;
        public static final int fixed_list_primary_s_bold                  = 0x7f0b006b;
        public static final int fixed_list_primary_xl                      = 0x7f0b006c;
        public static final int fixed_list_primary_xl_bold                 = 0x7f0b006d;
        public static final int fixed_list_primary_xs                      = 0x7f0b006e;
        public static final int fixed_list_primary_xs_bold                 = 0x7f0b006f;
        public static final int fixed_list_primary_xxs                     = 0x7f0b0070;
        public static final int fixed_list_primary_xxs_bold                = 0x7f0b0071;
        public static final int fixed_list_secondary                       = 0x7f0b0072;
        public static final int fixed_list_secondary_l                     = 0x7f0b0073;
        public static final int fixed_list_secondary_m                     = 0x7f0b0074;
        public static final int fixed_list_secondary_s                     = 0x7f0b0075;
        public static final int fixed_list_secondary_xl                    = 0x7f0b0076;
        public static final int fixed_list_secondary_xs                    = 0x7f0b0077;
        public static final int fixed_list_secondary_xxs                   = 0x7f0b0078;
        public static final int fixed_lockscreen_01                        = 0x7f0b0120;
        public static final int fixed_lockscreen_12                        = 0x7f0b0121;
        public static final int fixed_lockscreen_21                        = 0x7f0b0122;
        public static final int fixed_notification_01                      = 0x7f0b00f5;
        public static final int fixed_notification_02                      = 0x7f0b00f6;
        public static final int fixed_notification_info_m                  = 0x7f0b0079;
        public static final int fixed_notification_info_s                  = 0x7f0b007a;
        public static final int fixed_notification_info_xs                 = 0x7f0b007b;
        public static final int fixed_primary_focused_m                    = 0x7f0b007c;
        public static final int fixed_primary_focused_m_bold               = 0x7f0b007d;
        public static final int fixed_primary_focused_s                    = 0x7f0b007e;
        public static final int fixed_random_access_l                      = 0x7f0b007f;
        public static final int fixed_random_access_m                      = 0x7f0b0080;
        public static final int fixed_separator_primary_l                  = 0x7f0b0081;
        public static final int fixed_separator_primary_m                  = 0x7f0b0082;
        public static final int fixed_separator_primary_s                  = 0x7f0b0083;
        public static final int fixed_separator_primary_xl                 = 0x7f0b0084;
        public static final int fixed_separator_primary_xs                 = 0x7f0b0085;
        public static final int fixed_separator_secondary_l                = 0x7f0b0086;
        public static final int fixed_separator_secondary_m                = 0x7f0b0087;
        public static final int fixed_separator_secondary_s                = 0x7f0b0088;
        public static final int fixed_separator_secondary_xl               = 0x7f0b0089;
        public static final int fixed_separator_secondary_xs               = 0x7f0b008a;
        public static final int fixed_shortcut_label_l                     = 0x7f0b008b;
        public static final int fixed_shortcut_label_m                     = 0x7f0b008c;
        public static final int fixed_source_label_m                       = 0x7f0b008d;
        public static final int fixed_time_info_m                          = 0x7f0b008e;
        public static final int fixed_time_pick_primary_m                  = 0x7f0b008f;
        public static final int fixed_time_pick_primary_s                  = 0x7f0b0090;
        public static final int fixed_time_pick_primary_xs                 = 0x7f0b0091;
        public static final int fixed_title_primary_l                      = 0x7f0b0092;
        public static final int fixed_title_primary_m                      = 0x7f0b0093;
        public static final int fixed_title_primary_s                      = 0x7f0b0094;
        public static final int fixed_title_primary_xl                     = 0x7f0b0095;
        public static final int fixed_title_primary_xs                     = 0x7f0b0096;
        public static final int fixed_title_secondary_l                    = 0x7f0b0097;
        public static final int fixed_title_secondary_m                    = 0x7f0b0098;
        public static final int fixed_title_secondary_s                    = 0x7f0b0099;
        public static final int fixed_title_secondary_xl                   = 0x7f0b009a;
        public static final int fixed_title_secondary_xs                   = 0x7f0b009b;
        public static final int fixed_toggle_primary_m                     = 0x7f0b009c;
        public static final int folder_selector_height                     = 0x7f0b01a6;
        public static final int footer_length                              = 0x7f0b009d;
        public static final int footer_two_side_padding                    = 0x7f0b01a7;
        public static final int grid_view_gap                              = 0x7f0b01a8;
        public static final int grid_view_item_height                      = 0x7f0b01a9;
        public static final int grid_view_item_height_land                 = 0x7f0b01aa;
        public static final int grid_view_item_title_height                = 0x7f0b01ab;
        public static final int grid_view_item_width                       = 0x7f0b01ac;
        public static final int grid_view_item_width_land                  = 0x7f0b01ad;
        public static final int gridview_gap                               = 0x7f0b009e;
        public static final int gridview_min_overfling_gap                 = 0x7f0b0123;
        public static final int headerHeight_htcShareActivity              = 0x7f0b01ae;
        public static final int height_shareGridItem                       = 0x7f0b01af;
        public static final int hint_view_height                           = 0x7f0b0124;
        public static final int hint_view_margin_bottom                    = 0x7f0b0125;
        public static final int hint_view_margin_left                      = 0x7f0b0126;
        public static final int hint_view_margin_right                     = 0x7f0b0127;
        public static final int htc_footer_height                          = 0x7f0b009f;
        public static final int htc_footer_width                           = 0x7f0b00a0;
        public static final int htc_list_item_color_bar_bold_width         = 0x7f0b00a1;
        public static final int htc_list_item_color_bar_width              = 0x7f0b00a2;
        public static final int htc_list_item_color_icon_size              = 0x7f0b00a3;
        public static final int htc_list_item_height_popup_menu            = 0x7f0b00a4;
        public static final int htc_list_item_left_indent_space            = 0x7f0b01b0;
        public static final int htc_list_item_separator_automotive_dark_height = 0x7f0b00a5;
        public static final int htc_list_item_separator_with_actionbutton_height = 0x7f0b0128;
        public static final int htc_list_item_separator_with_text_height   = 0x7f0b00a6;
        public static final int htc_list_item_vertical_divider_width       = 0x7f0b00a7;
        public static final int htc_progressbar_height                     = 0x7f0b00a8;
        public static final int htc_seekbar_min_height                     = 0x7f0b0129;
        public static final int htc_setupwizard_subtitle_height            = 0x7f0b012a;
        public static final int htc_thumbOffset                            = 0x7f0b00a9;
        public static final int htc_thumb_size                             = 0x7f0b00aa;
        public static final int htcdrawer_bar_size                         = 0x7f0b01b1;
        public static final int htcpopupwindow_margin                      = 0x7f0b012b;
        public static final int htcpopupwindow_shift                       = 0x7f0b012c;
        public static final int htcprogress_medium_size                    = 0x7f0b00ab;
        public static final int htcprogress_small_size                     = 0x7f0b00ac;
        public static final int ignore_length                              = 0x7f0b01b2;
        public static final int imageslider_shift_offset_l                 = 0x7f0b00ad;
        public static final int imageslider_shift_offset_p                 = 0x7f0b00ae;
        public static final int indicator_gap                              = 0x7f0b00af;
        public static final int indicator_left_padding                     = 0x7f0b00b0;
        public static final int indicator_right_padding                    = 0x7f0b00b1;
        public static final int indicator_top_margin                       = 0x7f0b012d;
        public static final int indicator_top_padding                      = 0x7f0b00b2;
        public static final int info_primary_l                             = 0x7f0b01b3;
        public static final int info_primary_m                             = 0x7f0b01b4;
        public static final int info_primary_s                             = 0x7f0b01b5;
        public static final int info_primary_xl                            = 0x7f0b01b6;
        public static final int info_primary_xs                            = 0x7f0b01b7;
        public static final int input_default_l                            = 0x7f0b01b8;
        public static final int input_default_m                            = 0x7f0b01b9;
        public static final int input_default_s                            = 0x7f0b01ba;
        public static final int input_default_xl                           = 0x7f0b01bb;
        public static final int input_default_xs                           = 0x7f0b01bc;
        public static final int label_off_m                                = 0x7f0b00f9;
        public static final int label_on_m                                 = 0x7f0b00fa;
        public static final int leading                                    = 0x7f0b00b3;
        public static final int leading_2                                  = 0x7f0b00b4;
        public static final int leading_3                                  = 0x7f0b00b5;
        public static final int link_preview_overlay_radius                = 0x7f0b01bd;
        public static final int list_body_l                                = 0x7f0b01be;
        public static final int list_body_m                                = 0x7f0b01bf;
        public static final int list_body_primary_l                        = 0x7f0b01c0;
        public static final int list_body_primary_m                        = 0x7f0b01c1;
        public static final int list_body_primary_s                        = 0x7f0b01c2;
        public static final int list_body_primary_xl                       = 0x7f0b01c3;
        public static final int list_body_primary_xs                       = 0x7f0b01c4;
        public static final int list_body_s                                = 0x7f0b00fb;
        public static final int list_body_secondary_l                      = 0x7f0b01c5;
        public static final int list_body_secondary_m                      = 0x7f0b01c6;
        public static final int list_body_secondary_s                      = 0x7f0b01c7;
        public static final int list_body_secondary_xl                     = 0x7f0b01c8;
        public static final int list_body_secondary_xs                     = 0x7f0b01c9;
        public static final int list_body_xl                               = 0x7f0b00fc;
        public static final int list_body_xs                               = 0x7f0b00fd;
        public static final int list_divider_height                        = 0x7f0b00b6;
        public static final int list_favicon_corner_radius                 = 0x7f0b01ca;
        public static final int list_favicon_padding                       = 0x7f0b01cb;
        public static final int list_item_height                           = 0x7f0b012e;
        public static final int list_primary_l                             = 0x7f0b01cc;
        public static final int list_primary_l_bold                        = 0x7f0b01cd;
        public static final int list_primary_m                             = 0x7f0b01ce;
        public static final int list_primary_m_bold                        = 0x7f0b01cf;
        public static final int list_primary_s                             = 0x7f0b01d0;
        public static final int list_primary_s_bold                        = 0x7f0b01d1;
        public static final int list_primary_xl                            = 0x7f0b01d2;
        public static final int list_primary_xl_bold                       = 0x7f0b01d3;
        public static final int list_primary_xs                            = 0x7f0b01d4;
        public static final int list_primary_xs_bold                       = 0x7f0b01d5;
        public static final int list_primary_xxs                           = 0x7f0b01d6;
        public static final int list_primary_xxs_bold                      = 0x7f0b01d7;
        public static final int list_secondary                             = 0x7f0b01d8;
        public static final int list_secondary_l                           = 0x7f0b01d9;
        public static final int list_secondary_m                           = 0x7f0b01da;
        public static final int list_secondary_s                           = 0x7f0b01db;
        public static final int list_secondary_xl                          = 0x7f0b01dc;
        public static final int list_secondary_xs                          = 0x7f0b01dd;
        public static final int list_secondary_xxs                         = 0x7f0b01de;
        public static final int listview_border_height                     = 0x7f0b00b7;
        public static final int listview_max_overfling_gap                 = 0x7f0b012f;
        public static final int listview_min_overfling_gap                 = 0x7f0b0130;
        public static final int margin_l                                   = 0x7f0b00b8;
        public static final int margin_l_2                                 = 0x7f0b00b9;
        public static final int margin_l_3                                 = 0x7f0b00ba;
        public static final int margin_m                                   = 0x7f0b00bb;
        public static final int margin_m_2                                 = 0x7f0b00bc;
        public static final int margin_m_3                                 = 0x7f0b00bd;
        public static final int margin_s                                   = 0x7f0b00be;
        public static final int margin_s_2                                 = 0x7f0b00bf;
        public static final int margin_s_3                                 = 0x7f0b00c0;
        public static final int margin_xs                                  = 0x7f0b00c1;
        public static final int margin_xs_2                                = 0x7f0b00c2;
        public static final int margin_xs_3                                = 0x7f0b00c3;
        public static final int max_tab_width                              = 0x7f0b01df;
        public static final int menu_height                                = 0x7f0b01e0;
        public static final int menu_width                                 = 0x7f0b01e1;
        public static final int mv_border_width                            = 0x7f0b0148;
        public static final int mv_item_width                              = 0x7f0b0149;
        public static final int mv_item_width_portrait                     = 0x7f0b014a;
        public static final int mv_max_width                               = 0x7f0b014b;
        public static final int nav_icon_multitab_paddingBottom            = 0x7f0b00c4;
        public static final int nav_icon_multitab_paddingLeft              = 0x7f0b00c5;
        public static final int nav_icon_multitab_paddingRight             = 0x7f0b00c6;
        public static final int nav_icon_multitab_paddingTop               = 0x7f0b00c7;
        public static final int nav_icon_multitab_textsize                 = 0x7f0b00c8;
        public static final int nav_tab_height                             = 0x7f0b01e2;
        public static final int nav_tab_spacing                            = 0x7f0b01e3;
        public static final int nav_tab_text_normal                        = 0x7f0b01e4;
        public static final int nav_tab_text_small                         = 0x7f0b01e5;
        public static final int nav_tab_titleheight                        = 0x7f0b01e6;
        public static final int nav_tab_width                              = 0x7f0b01e7;
        public static final int notification_01                            = 0x7f0b01e8;
        public static final int notification_02                            = 0x7f0b01e9;
        public static final int notification_info_l                        = 0x7f0b01ea;
        public static final int notification_info_m                        = 0x7f0b01eb;
        public static final int notification_info_s                        = 0x7f0b01ec;
        public static final int notification_info_xl                       = 0x7f0b01ed;
        public static final int notification_info_xs                       = 0x7f0b01ee;
        public static final int paddingTop_shareGridItem                   = 0x7f0b01ef;
        public static final int page_indicator_size                        = 0x7f0b00c9;
        public static final int popup_right_magin                          = 0x7f0b01f0;
        public static final int popup_window_max_height                    = 0x7f0b01f1;
        public static final int popup_window_max_width                     = 0x7f0b01f2;
        public static final int preference_icon_minWidth                   = 0x7f0b01f3;
        public static final int preference_screen_side_margin              = 0x7f0b01f4;
        public static final int preference_screen_side_margin_negative     = 0x7f0b01f5;
        public static final int preference_widget_width                    = 0x7f0b01f6;
        public static final int primary_focused_m                          = 0x7f0b01f7;
        public static final int primary_focused_m_bold                     = 0x7f0b01f8;
        public static final int primary_focused_s                          = 0x7f0b01f9;
        public static final int progress_bar_height                        = 0x7f0b00ca;
        public static final int progress_bar_margin                        = 0x7f0b01fa;
        public static final int progress_button_diameter_middle            = 0x7f0b00cb;
        public static final int progress_button_diameter_small             = 0x7f0b00cc;
        public static final int progress_button_stroke_middle              = 0x7f0b00cd;
        public static final int progress_button_stroke_small               = 0x7f0b00ce;
        public static final int pull_down_offset                           = 0x7f0b0131;
        public static final int qc_item_size                               = 0x7f0b014c;
        public static final int qc_radius_increment                        = 0x7f0b014d;
        public static final int qc_radius_start                            = 0x7f0b014e;
        public static final int qc_slop                                    = 0x7f0b014f;
        public static final int qc_tab_title_height                        = 0x7f0b0150;
        public static final int qc_thumb_height                            = 0x7f0b0151;
        public static final int qc_thumb_width                             = 0x7f0b0152;
        public static final int qc_touch_offset                            = 0x7f0b0153;
        public static final int quickcontact_namebar_height                = 0x7f0b01fb;
        public static final int quickcontact_namebar_icon_margin_lr        = 0x7f0b01fc;
        public static final int quickcontact_namebar_icon_margin_tb        = 0x7f0b01fd;
        public static final int quickcontact_smallphoto_padding            = 0x7f0b01fe;
        public static final int quickcontact_smallphoto_size               = 0x7f0b01ff;
        public static final int railing_layout_height                      = 0x7f0b00cf;
        public static final int railing_layout_large_height                = 0x7f0b00d0;
        public static final int random_access_l                            = 0x7f0b0200;
        public static final int random_access_m                            = 0x7f0b0201;
        public static final int random_access_s                            = 0x7f0b0202;
        public static final int screen_margin_bottom                       = 0x7f0b0132;
        public static final int separator_primary_l                        = 0x7f0b0203;
        public static final int separator_primary_m                        = 0x7f0b0204;
        public static final int separator_primary_s                        = 0x7f0b0205;
        public static final int separator_primary_xl                       = 0x7f0b0206;
        public static final int separator_primary_xs                       = 0x7f0b0207;
        public static final int separator_secondary_l                      = 0x7f0b0208;
        public static final int separator_secondary_m                      = 0x7f0b0209;
        public static final int separator_secondary_s                      = 0x7f0b020a;
        public static final int separator_secondary_xl                     = 0x7f0b020b;
        public static final int separator_secondary_xs                     = 0x7f0b00fe;
        public static final int shortcut_label_l                           = 0x7f0b020c;
        public static final int shortcut_label_m                           = 0x7f0b020d;
        public static final int source_label_m                   = 2131427854;
        public static final int spacing                          = 2131427537;
        public static final int spacing_2                        = 2131427538;
        public static final int spacing_3                        = 2131427539;
        public static final int status_bar_height                = 2131427635;
        public static final int suggest_item_padding             = 2131427668;
        public static final int tab_indicator_height             = 2131427540;
        public static final int tab_indicator_height_car         = 2131427541;
        public static final int tab_title_size                   = 2131427542;
        public static final int tabbar_height                    = 2131427543;
        public static final int tabbar_height_car                = 2131427544;
        public static final int table_view_height                = 2131427545;
        public static final int table_view_slide_offest          = 2131427546;
        public static final int tablet_grid_view_item_width_land = 2131427868;
        public static final int time_info_m                      = 2131427869;
        public static final int time_pick_border_weight          = 2131427547;
        public static final int time_pick_bottom_margin          = 2131427548;
        public static final int time_pick_left_margin            = 2131427549;
        public static final int time_pick_picker_height_landscape= 2131427550;
        public static final int time_pick_picker_height_portrait = 2131427551;
        public static final int time_pick_picker_width           = 2131427552;
        public static final int time_pick_primary_m              = 2131427870;
        public static final int time_pick_primary_s              = 2131427583;
        public static final int time_pick_primary_xs             = 2131427871;
        public static final int time_pick_right_margin           = 2131427553;
        public static final int time_pick_text_view_height       = 2131427554;
        public static final int time_pick_title_margin           = 2131427555;
        public static final int time_pick_top_margin             = 2131427556;
        public static final int time_pick_total_width            = 2131427557;
        public static final int tips_align_margin_l              = 2131427636;
        public static final int tips_align_margin_m              = 2131427637;
        public static final int tips_align_margin_s              = 2131427638;
        public static final int tips_closebutton_width           = 2131427639;
        public static final int tips_text_Droid_Sans_font_size   = 2131427640;
        public static final int tips_text_HTC_Scrip_font_size    = 2131427641;
        public static final int title_image_margin_top           = 2131427558;
        public static final int title_primary_l                  = 2131427872;
        public static final int title_primary_m                  = 2131427873;
        public static final int title_primary_s                  = 2131427874;
        public static final int title_primary_xl                 = 2131427875;
        public static final int title_primary_xs                 = 2131427876;
        public static final int title_secondary_l                = 2131427877;
        public static final int title_secondary_m                = 2131427878;
        public static final int title_secondary_s                = 2131427879;
        public static final int title_secondary_xl               = 2131427880;
        public static final int title_secondary_xs               = 2131427881;
        public static final int title_text_size                  = 2131427642;
        public static final int titlebar_DropDownVerticalOffset  = 2131427559;
        public static final int titlebar_button_width            = 2131427560;
        public static final int titlebar_divider_padding         = 2131427882;
        public static final int titlebar_drawablePadding         = 2131427561;
        public static final int titlebar_favicon_paddingLeft     = 2131427562;
        public static final int titlebar_favicon_size            = 2131427883;
        public static final int titlebar_inner_btn_width         = 2131427884;
        public static final int titlebar_paddingLeft             = 2131427563;
        public static final int titlebar_paddingLeft_incognito   = 2131427564;
        public static final int titlebar_paddingLeft_inner_readmode = 2131427565;
        public static final int titlebar_paddingLeft_nothing_left = 2131427566;
        public static final int titlebar_paddingRight            = 2131427567;
        public static final int titlebar_panel_paddingBottom     = 2131427568;
        public static final int titlebar_panel_paddingLeft       = 2131427569;
        public static final int titlebar_panel_paddingRight      = 2131427570;
        public static final int titlebar_panel_paddingTop        = 2131427571;
        public static final int titlebar_textSize                = 2131427572;
        public static final int toggle_primary_m                 = 2131427584;
        public static final int toolbar_height                   = 2131427671;
        public static final int triangle_edge_limit              = 2131427643;
        public static final int two_tile_middle_gap_height       = 2131427644;
        public static final int two_tile_middle_gap_width        = 2131427645;
        public static final int unlock_distance                  = 2131427646;
        public static final int unlock_minY                      = 2131427647;
        public static final int zero_dummy_dimen                 = 2131427891;

        public static final int widgetColumnWidth        = 2131427649;
        public static final int widgetHorizontalSpacing  = 2131427887;
        public static final int widgetItemMinHeight      = 2131427888;
        public static final int widgetThumbnailHeight    = 2131427650;
        public static final int widgetVerticalSpacing    = 2131427889;

        /** width of shared grid item */
        public static final int width_shareGridItem  = 2131427890;

        public static final int tab_favicon_corner_radius        = 2131427857;
        public static final int tab_first_padding_left           = 2131427858;
        public static final int tab_focus_stroke                 = 2131427859;
        public static final int tab_height                       = 2131427860;
        public static final int top_controls_hide_threshold      = 2131427885;
        public static final int top_controls_show_threshold      = 2131427886;
        public static final int tab_close_button_size            = 2131427856;
        public static final int tab_overlap                      = 2131427861;
        public static final int tab_view_thumbnail_height         = 2131427864;
        public static final int tab_addoverlap                    = 2131427855;
        public static final int tablet_grid_view_item_width       = 2131427867;
        public static final int tablet_grid_view_item_height      = 2131427865;
        public static final int tablet_grid_view_item_height_land = 2131427866;
        public static final int tab_padding_top                   = 2131427862;
        public static final int tab_slice                         = 2131427863;

        public static final int tab_thumbnail_height              = 2131427669;
        public static final int tab_thumbnail_width               = 2131427670;
        public static final int tab_width                         = 2131427672;
    }
    public static final class color {
        public static final int CategoryFour_active_color =                      2131820546;
        public static final int CategoryFour_all_hyperlink_color =               2131820547;
        public static final int CategoryFour_ap_background_color =               2131820548;
        public static final int CategoryFour_category_color =                   2131820549;
        public static final int CategoryFour_dark_ap_background_color =         2131820550;
        public static final int CategoryFour_dark_category_color =              2131820551;
        public static final int CategoryFour_dark_primaryfont_color =           2131820552;
        public static final int CategoryFour_dark_primaryfont_disable_color =   2131820553;
        public static final int CategoryFour_dark_secondaryfont_color =         2131820554;
        public static final int CategoryFour_dark_secondaryfont_disable_color = 2131820555;
        public static final int CategoryFour_focused_color =                    2131820556;
        public static final int CategoryFour_highlight_color =                  2131820557;
        public static final int CategoryFour_light_category_color =             2131820558;
        public static final int CategoryFour_light_primaryfont_color =          2131820559;
        public static final int CategoryFour_light_primaryfont_disable_color =  2131820560;
        public static final int CategoryFour_light_secondaryfont_color =        2131820561;
        public static final int CategoryFour_light_secondaryfont_disable_color =2131820562;
        public static final int CategoryFour_light_separatorfont_color =        2131820563;
        public static final int CategoryFour_light_tabfont_disable_color =      2131820564;
        public static final int CategoryFour_list_item_bg_bottom_color =        2131820565;
        public static final int CategoryFour_list_item_bg_center_color =        2131820566;
        public static final int CategoryFour_list_item_bg_top_color =           2131820567;
        public static final int CategoryFour_multiply_color =                   2131820568;
        public static final int CategoryFour_overlay_color =                    2131820569;
        public static final int CategoryFour_progress_track_center_color =      2131820570;
        public static final int CategoryFour_progress_track_end_color =         2131820571;
        public static final int CategoryFour_progress_track_start_color =       2131820572;
        public static final int CategoryFour_standard_color =                   2131820573;
        public static final int CategoryFour_tabfont_color =                    2131820574;
        public static final int CategoryFour_text_selection_color =             2131820575;
        public static final int CategoryFour_text_selection_opacity_color =     2131820576;
        public static final int CategoryOne_active_color =                      2131820577;
        public static final int CategoryOne_all_hyperlink_color =               2131820578;
        public static final int CategoryOne_ap_background_color =               2131820579;
        public static final int CategoryOne_category_color =                    2131820580;
        public static final int CategoryOne_dark_ap_background_color =          2131820581;
        public static final int CategoryOne_dark_category_color =               2131820582;
        public static final int CategoryOne_dark_primaryfont_color =            2131820583;
        public static final int CategoryOne_dark_primaryfont_disable_color =    2131820584;
        public static final int CategoryOne_dark_secondaryfont_color =          2131820585;
        public static final int CategoryOne_dark_secondaryfont_disable_color =  2131820586;
        public static final int CategoryOne_focused_color =                     2131820587;
        public static final int CategoryOne_highlight_color =                   2131820588;
        public static final int CategoryOne_light_category_color =              2131820589;
        public static final int CategoryOne_light_primaryfont_color =           2131820590;
        public static final int CategoryOne_light_primaryfont_disable_color =   2131820591;
        public static final int CategoryOne_light_secondaryfont_color =         2131820592;
        public static final int CategoryOne_light_secondaryfont_disable_color = 2131820593;
        public static final int CategoryOne_light_separatorfont_color =         2131820594;
        public static final int CategoryOne_light_tabfont_disable_color =       2131820595;
        public static final int CategoryOne_list_item_bg_bottom_color =         2131820596;
        public static final int CategoryOne_list_item_bg_center_color =         2131820597;
        public static final int CategoryOne_list_item_bg_top_color =            2131820598;
        public static final int CategoryOne_multiply_color =                    2131820599;
        public static final int CategoryOne_overlay_color =                     2131820600;
        public static final int CategoryOne_progress_track_center_color =       2131820601;
        public static final int CategoryOne_progress_track_end_color =          2131820602;
        public static final int CategoryOne_progress_track_start_color =        2131820603;
        public static final int CategoryOne_standard_color =                    2131820604;
        public static final int CategoryOne_tabfont_color =                     2131820605;
        public static final int CategoryOne_text_selection_color =              2131820606;
        public static final int CategoryOne_text_selection_opacity_color =      2131820607;
        public static final int CategoryThree_active_color =                    2131820608;
        public static final int CategoryThree_all_hyperlink_color =             2131820609;
        public static final int CategoryThree_ap_background_color =             2131820610;
        public static final int CategoryThree_category_color =                  2131820611;
        public static final int CategoryThree_dark_ap_background_color =        2131820612;
        public static final int CategoryThree_dark_category_color =             2131820613;
        public static final int CategoryThree_dark_primaryfont_color =          2131820614;
        public static final int CategoryThree_dark_primaryfont_disable_color =  2131820615;
        public static final int CategoryThree_dark_secondaryfont_color =        2131820616;
        public static final int CategoryThree_dark_secondaryfont_disable_color =2131820617;
        public static final int CategoryThree_focused_color =                   2131820618;
        public static final int CategoryThree_highlight_color =                 2131820619;
        public static final int CategoryThree_light_category_color =            2131820620;
        public static final int CategoryThree_light_primaryfont_color =         2131820621;
        public static final int CategoryThree_light_primaryfont_disable_color = 2131820622;
        public static final int CategoryThree_light_secondaryfont_color =       2131820623;
        public static final int CategoryThree_light_secondaryfont_disable_color=2131820624;
        public static final int CategoryThree_light_separatorfont_color =       2131820625;
        public static final int CategoryThree_light_tabfont_disable_color =     2131820626;
        public static final int CategoryThree_list_item_bg_bottom_color =       2131820627;
        public static final int CategoryThree_list_item_bg_center_color =       2131820628;
        public static final int CategoryThree_list_item_bg_top_color =          2131820629;
        public static final int CategoryThree_multiply_color =                  2131820630;
        public static final int CategoryThree_overlay_color =                   2131820631;
        public static final int CategoryThree_progress_track_center_color =     2131820632;
        public static final int CategoryThree_progress_track_end_color =        2131820633;
        public static final int CategoryThree_progress_track_start_color =      2131820634;
        public static final int CategoryThree_standard_color =                  2131820635;
        public static final int CategoryThree_tabfont_color =                   2131820636;
        public static final int CategoryThree_text_selection_color =            2131820637;
        public static final int CategoryThree_text_selection_opacity_color =    2131820638;
        public static final int CategoryTwo_active_color =                      2131820639;
        public static final int CategoryTwo_all_hyperlink_color =               2131820640;
        public static final int CategoryTwo_ap_background_color =               2131820641;
        public static final int CategoryTwo_category_color =                    2131820642;
        public static final int CategoryTwo_dark_ap_background_color =          2131820643;
        public static final int CategoryTwo_dark_category_color =               2131820644;
        public static final int CategoryTwo_dark_primaryfont_color =            2131820645;
        public static final int CategoryTwo_dark_primaryfont_disable_color =    2131820646;
        public static final int CategoryTwo_dark_secondaryfont_color =          2131820647;
        public static final int CategoryTwo_dark_secondaryfont_disable_color =  2131820648;
        public static final int CategoryTwo_focused_color =                     2131820649;
        public static final int CategoryTwo_highlight_color =                   2131820650;
        public static final int CategoryTwo_light_category_color =              2131820651;
        public static final int CategoryTwo_light_primaryfont_color =           2131820652;
        public static final int CategoryTwo_light_primaryfont_disable_color =   2131820653;
        public static final int CategoryTwo_light_secondaryfont_color =         2131820654;
        public static final int CategoryTwo_light_secondaryfont_disable_color =         2131820655;
        public static final int CategoryTwo_light_separatorfont_color =         2131820656;
        public static final int CategoryTwo_light_tabfont_disable_color =               2131820657;
        public static final int CategoryTwo_list_item_bg_bottom_color =                 2131820658;
        public static final int CategoryTwo_list_item_bg_center_color =                 2131820659;
        public static final int CategoryTwo_list_item_bg_top_color =                            2131820660;
        public static final int CategoryTwo_multiply_color =                                    2131820661;
        public static final int CategoryTwo_overlay_color =                                             2131820662;
        public static final int CategoryTwo_progress_track_center_color =               2131820663;
        public static final int CategoryTwo_progress_track_end_color =          2131820664;
        public static final int CategoryTwo_progress_track_start_color =                2131820665;
        public static final int CategoryTwo_standard_color =                                    2131820666;
        public static final int CategoryTwo_tabfont_color =                                             2131820667;
        public static final int CategoryTwo_text_selection_color =                              2131820668;
        public static final int CategoryTwo_text_selection_opacity_color =              2131820669;
        public static final int active_color =                                          2131820670;
        public static final int alert_dialog_btn_enabled =                              2131820671;
        public static final int all_hyperlink_color =                                   2131820672;
        public static final int ap_background_color =                                   2131820673;
        public static final int autofill_dark_divider_color =                           2131820674;
        public static final int autofill_divider_color =                                        2131820675;
        public static final int background_color =                                              2131820676;
        public static final int background_color_1 =                                    2131820677;
        public static final int background_color_base =                                 2131820678;
        public static final int black =                                                                 2131820679;
        public static final int bookmarkListFaviconBackground =                 2131820680;
        public static final int bookmarkWidgetDivider =                                 2131820681;
        public static final int bookmarkWidgetFaviconBackground =               2131820682;
        public static final int bookmarkWidgetFolderBackground =                        2131820683;
        public static final int bookmarkWidgetHeader =                                  2131820684;
        public static final int bookmarkWidgetItemBackground =                  2131820685;
        public static final int category_color =                                        2131820686;
        public static final int color_picker_background_color =                 2131820687;
        public static final int color_picker_border_color =                             2131820688;
        public static final int color_search_highlight_blue =                   2131820689;
        public static final int color_search_highlight_text =                   2131820690;
        public static final int color_search_highlight_white =                  2131820691;
        public static final int common_action_bar_splitter =                    2131820692;
        public static final int common_signin_btn_dark_text_default =           2131820693;
        public static final int common_signin_btn_dark_text_disabled =          2131820694;
        public static final int common_signin_btn_dark_text_focused =           2131820695;
        public static final int common_signin_btn_dark_text_pressed =           2131820696;
        public static final int common_signin_btn_default_background =          2131820697;
        public static final int common_signin_btn_light_text_default =          2131820698;
        public static final int common_signin_btn_light_text_disabled =         2131820699;
        public static final int common_signin_btn_light_text_focused =          2131820700;
        public static final int common_signin_btn_light_text_pressed =          2131820701;
        public static final int custom_homepage_bg =                                    2131820702;
        public static final int dark_ap_background_color =                              2131820703;
        public static final int dark_category_color =                                   2131820704;
        public static final int dark_primaryfont_color =                                2131820705;
        public static final int dark_primaryfont_disable_color =                        2131820706;
        public static final int dark_secondaryfont_color =                              2131820707;
        public static final int dark_secondaryfont_disable_color =              2131820708;
        public static final int expand_list_child_color =                               2131820544;
        public static final int focused_color =                                         2131820709;
        public static final int geolocation_permissions_prompt_background =             2131820710;
        public static final int grid_pressed_dark =                                     2131820711;
        public static final int grid_pressed_light =                                    2131820712;
        public static final int highlight_color =                                       2131820713;
        public static final int htc_glanceview_background_color =               2131820714;
        public static final int htc_grid_title_text_color =                             2131820715;
        public static final int htc_item_selector_color_pressed =               2131820716;
        public static final int htc_list_primary_item_color_pressed =           2131820717;
        public static final int htc_list_primary_item_color_rest =              2131820718;
        public static final int htc_list_secondary_item_color_rest =            2131820719;
        public static final int htc_slider_url_text_color =                             2131820720;
        public static final int htcdrawer_background =                                  2131820721;
        public static final int htcdrawer_divider =                                             2131820722;
        public static final int htcspinner =                                                    2131820723;
        public static final int light_category_color =                                  2131820724;
        public static final int light_primaryfont_color =                               2131820725;
        public static final int light_primaryfont_disable_color =               2131820726;
        public static final int light_secondaryfont_color =                             2131820727;
        public static final int light_secondaryfont_disable_color =             2131820728;
        public static final int light_separatorfont_color =                             2131820729;
        public static final int light_tabfont_disable_color =                   2131820730;
        public static final int list_item_bg_bottom_color =                             2131820731;
        public static final int list_item_bg_center_color =                             2131820732;
        public static final int list_item_bg_top_color =                                        2131820733;
        public static final int list_pressed_dark =                                             2131820734;
        public static final int list_pressed_light =                                    2131820735;
        public static final int listview_app_background =                               2131820545;
        public static final int mask_bitmap_background =                                2131820736;
        public static final int multiply_color =                                                2131820737;
        public static final int name_bar_background =                                   2131820738;
        public static final int navtab_bg =                                                             2131820739;
        public static final int overlay_color =                                                 2131820740;
        public static final int primary_text_color =                                    2131820741;
        public static final int progress_track_center_color =                   2131820742;
        public static final int progress_track_end_color =                              2131820743;
        public static final int progress_track_start_color =                    2131820744;
        public static final int qcMenuBackground =                                              2131820745;
        public static final int qc_normal =                                                             2131820746;
        public static final int qc_selected =                                                   2131820747;
        public static final int qc_sub =                                                                2131820748;
        public static final int qc_tab_nr =                                                             2131820749;
        public static final int ripple_material_dark =                                  2131820750;
        public static final int ripple_material_light =                                 2131820751;
        public static final int secondary_text_color =                                  2131820752;
        public static final int small_photo_background =                                2131820753;
        public static final int standard_color =                                                2131820754;
        public static final int starting_window_header =                                2131820755;
        public static final int tabFaviconBackground =                                  2131820756;
        public static final int tabFocusHighlight =                                             2131820757;
        public static final int tabViewTitleBackground =                                2131820758;
        public static final int tab_stroke =                                                    2131820759;
        public static final int tabfont_color =                                                 2131820760;
        public static final int text_selection_color =                                  2131820761;
        public static final int text_selection_opacity_color =                  2131820762;
        public static final int top_round_background =                                  2131820763;
        public static final int white =                                                         2131820764;

        public static final int automotive_b_separator_primary =                        2131820765;
        public static final int automotive_darklist_primary =                           2131820766;
        public static final int automotive_darklist_secondary =                         2131820767;
        public static final int automotive_input_default =                              2131820768;
        public static final int automotive_list_body_primary =                  2131820769;
        public static final int automotive_title_primary =                              2131820770;
        public static final int automotive_title_secondary =                    2131820771;
        public static final int b_button_primary =                                              2131820772;
        public static final int b_separator_primary =                                   2131820773;
        public static final int b_separator_secondary =                                 2131820774;
        public static final int b_toggle_primary =                                              2131820775;
        public static final int bright_text_dark_focused =                              2131820776;
        public static final int button_primary =                                        2131820777;
        public static final int common_signin_btn_text_dark =                           2131820778;
        public static final int common_signin_btn_text_light =                          2131820779;
        public static final int dark_primaryfont =                                              2131820780;
        public static final int darklist_primary =                                              2131820781;
        public static final int darklist_secondary =                                    2131820782;
        public static final int info_primary =                                                  2131820783;
        public static final int input_default =                                         2131820784;
        public static final int label_off =                                                             2131820785;
        public static final int label_on =                                                              2131820786;
        public static final int light_primaryfont =                                             2131820787;
        public static final int light_tabfont =                                                 2131820788;
        public static final int list_body =                                                     2131820789;
        public static final int list_body_read =                                                2131820790;
        public static final int list_item_primary_text =                                        2131820791;
        public static final int list_primary =                                                  2131820792;
        public static final int list_secondary =                                                2131820793;
        public static final int list_tab =                                                              2131820794;
        public static final int notification_info =                                             2131820795;
        public static final int random_access =                                                 2131820796;
        public static final int separator_primary =                                             2131820797;
        public static final int separator_secondary =                                   2131820798;
        public static final int shortcut_label =                                                2131820799;
        public static final int time_info =                                                             2131820800;
        public static final int title_primary =                                                 2131820801;
        public static final int title_secondary =                                               2131820802;
        public static final int toggle_primary =                                                2131820803;
    }
    public static final class array {
        public static final int DuckDuckGo=0x7f0d0022;
        public static final int HTC_S_bookmarks=0x7f0d0023;
        public static final int HtcDeviceDefault=0x7f0d0024;
        public static final int abcsok=0x7f0d0025;
        public static final int add_to_dialog_items=0x7f0d0000;
        public static final int altavista_se=0x7f0d0026;
        public static final int ask_de=0x7f0d0027;
        public static final int ask_es=0x7f0d0028;
        public static final int ask_it=0x7f0d0029;
        public static final int ask_nl=0x7f0d002a;
        public static final int ask_uk=0x7f0d002b;
        public static final int atlas_cz=0x7f0d002c;
        public static final int autocompletetextview_backgrounds=0x7f0d002d;
        public static final int baidu=0x7f0d002e;
        public static final int bing=0x7f0d002f;
        public static final int bing_cs_CZ=0x7f0d0030;
        public static final int bing_da_DK=0x7f0d0031;
        public static final int bing_de_AT=0x7f0d0032;
        public static final int bing_de_CH=0x7f0d0033;
        public static final int bing_de_DE=0x7f0d0034;
        public static final int bing_el_GR=0x7f0d0035;
        public static final int bing_en_AU=0x7f0d0036;
        public static final int bing_en_GB=0x7f0d0037;
        public static final int bing_en_IE=0x7f0d0038;
        public static final int bing_en_NZ=0x7f0d0039;
        public static final int bing_en_SG=0x7f0d003a;
        public static final int bing_en_ZA=0x7f0d003b;
        public static final int bing_es_ES=0x7f0d003c;
        public static final int bing_fr_BE=0x7f0d003d;
        public static final int bing_fr_CH=0x7f0d003e;
        public static final int bing_fr_FR=0x7f0d003f;
        public static final int bing_it_IT=0x7f0d0040;
        public static final int bing_ja_JP=0x7f0d0041;
        public static final int bing_nb_NO=0x7f0d0042;
        public static final int bing_nl_BE=0x7f0d0043;
        public static final int bing_nl_NL=0x7f0d0044;
        public static final int bing_pl_PL=0x7f0d0045;
        public static final int bing_pt_BR=0x7f0d0046;
        public static final int bing_pt_PT=0x7f0d0047;
        public static final int bing_ru_RU=0x7f0d0048;
        public static final int bing_sv_SE=0x7f0d0049;
        public static final int bing_tr_TR=0x7f0d004a;
        public static final int bing_zh_CN=0x7f0d004b;
        public static final int bing_zh_HK=0x7f0d004c;
        public static final int bing_zh_TW=0x7f0d004d;
        public static final int bookmark_preloads=0x7f0d004e;
        public static final int bookmarks=0x7f0d0001;
        public static final int categoryFourProgressBarArray=0x7f0d004f;
        public static final int categoryFour_color_table=0x7f0d0050;
        public static final int categoryOneProgressBarArray=0x7f0d0051;
        public static final int categoryOne_color_table=0x7f0d0052;
        public static final int categoryThreeProgressBarArray=0x7f0d0053;
        public static final int categoryThree_color_table=0x7f0d0054;
        public static final int categoryTwoProgressBarArray=0x7f0d0055;
        public static final int categoryTwo_color_table=0x7f0d0056;
        public static final int centrum_cz=0x7f0d0057;
        public static final int clear_all_dialog_items=0x7f0d0002;
        public static final int click_vibration=0x7f0d0058;
        public static final int cmcc139=0x7f0d0059;
        public static final int color_table=0x7f0d005a;
        public static final int daum=0x7f0d005b;
        public static final int edit_dialog_items=0x7f0d0003;
        public static final int eniro_se=0x7f0d005c;
        public static final int geolocation_settings_choices=0x7f0d0004;
        public static final int goo=0x7f0d005d;
        public static final int google=0x7f0d005e;
        public static final int hispavista=0x7f0d005f;
        public static final int htcbutton_drawables=0x7f0d0060;
        public static final int in=0x7f0d0061;
        public static final int kvasir=0x7f0d0062;
        public static final int libero=0x7f0d0063;
        public static final int mail_ru=0x7f0d0064;
        public static final int max_tab_number=0x7f0d0005;
        public static final int multipleColorThemes=0x7f0d0065;
        public static final int myanmar3_preset_white_list=0x7f0d0066;
        public static final int mynet=0x7f0d0067;
        public static final int nate=0x7f0d0068;
        public static final int naver=0x7f0d0069;
        public static final int netsprint=0x7f0d006a;
        public static final int onet=0x7f0d006b;
        public static final int pref_content_plugins_choices=0x7f0d0006;
        public static final int pref_content_plugins_values=0x7f0d0007;
        public static final int pref_data_preload_choices=0x7f0d0008;
        public static final int pref_data_preload_values=0x7f0d0009;
        public static final int pref_default_text_encoding_choices=0x7f0d000a;
        public static final int pref_default_text_encoding_values=0x7f0d000b;
        public static final int pref_default_zoom_choices=0x7f0d000c;
        public static final int pref_default_zoom_values=0x7f0d000d;
        public static final int pref_development_ua_choices=0x7f0d000e;
        public static final int pref_development_ua_values=0x7f0d000f;
        public static final int pref_download_storage_choices=0x7f0d0010;
        public static final int pref_download_storage_values=0x7f0d0011;
        public static final int pref_homepage_choices=0x7f0d0012;
        public static final int pref_homepage_values=0x7f0d0013;
        public static final int pref_link_prefetch_choices=0x7f0d0014;
        public static final int pref_link_prefetch_values=0x7f0d0015;
        public static final int pref_selection_type_choices=0x7f0d0016;
        public static final int pref_selection_type_values=0x7f0d0017;
        public static final int pref_suggestion_type_choices=0x7f0d0018;
        public static final int pref_suggestion_type_values=0x7f0d0019;
        public static final int pref_text_size_choices=0x7f0d001a;
        public static final int pref_video_preload_choices=0x7f0d001b;
        public static final int pref_video_preload_values=0x7f0d001c;
        public static final int rambler=0x7f0d006c;
        public static final int rednano=0x7f0d006d;
        public static final int sapo=0x7f0d006e;
        public static final int search_de_CH=0x7f0d006f;
        public static final int search_engines=0x7f0d0021;
        public static final int search_fr_CH=0x7f0d0070;
        public static final int seznam=0x7f0d0071;
        public static final int skinProgressBarArray=0x7f0d0072;
        public static final int sort_dialog_items=0x7f0d001d;
        public static final int spray=0x7f0d0073;
        public static final int st_font_size_levels=0x7f0d001e;
        public static final int tabbar_colors=0x7f0d0074;
        public static final int tabbar_drawables=0x7f0d0075;
        public static final int tag_sort_dialog_items=0x7f0d001f;
        public static final int terra_es=0x7f0d0076;
        public static final int tut=0x7f0d0077;
        public static final int uol=0x7f0d0078;
        public static final int virgilio=0x7f0d0079;
        public static final int weeklayout_secondary_text=0x7f0d0020;
        public static final int wp=0x7f0d007a;
        public static final int yahoo=0x7f0d007b;
        public static final int yahoo_at=0x7f0d007c;
        public static final int yahoo_au=0x7f0d007d;
        public static final int yahoo_br=0x7f0d007e;
        public static final int yahoo_ch=0x7f0d007f;
        public static final int yahoo_cn=0x7f0d0080;
        public static final int yahoo_de=0x7f0d0081;
        public static final int yahoo_dk=0x7f0d0082;
        public static final int yahoo_es=0x7f0d0083;
        public static final int yahoo_fr=0x7f0d0084;
        public static final int yahoo_hk=0x7f0d0085;
        public static final int yahoo_it=0x7f0d0086;
        public static final int yahoo_jp=0x7f0d0087;
        public static final int yahoo_kr=0x7f0d0088;
        public static final int yahoo_nl=0x7f0d0089;
        public static final int yahoo_no=0x7f0d008a;
        public static final int yahoo_nz=0x7f0d008b;
        public static final int yahoo_se=0x7f0d008c;
        public static final int yahoo_sg=0x7f0d008d;
        public static final int yahoo_tw=0x7f0d008e;
        public static final int yahoo_uk=0x7f0d008f;
        public static final int yandex_ru=0x7f0d0090;
    }
    public static final class anim {
        public static final int autologin_enter=0x7f060000;
        public static final int autologin_exit=0x7f060001;
        public static final int common_gallery_filmstrip_entry=0x7f060002;
        public static final int fade_in=0x7f060003;
        public static final int fade_out=0x7f060004;
        public static final int grow_fade_in=0x7f060005;
        public static final int htc_tab_fade_in=0x7f060006;
        public static final int htc_tab_fade_out=0x7f060007;
        public static final int htc_tab_rotate_enter=0x7f060008;
        public static final int htc_tab_rotate_exit=0x7f060009;
        public static final int leftmost=0x7f06000a;
        public static final int mf_fade_in=0x7f06000b;
        public static final int mf_fade_out=0x7f06000c;
        public static final int mf_window_enter=0x7f06000d;
        public static final int mf_window_exit=0x7f06000e;
        public static final int mf_window_no=0x7f06000f;
        public static final int popup_fade_in=0x7f060010;
        public static final int popup_fade_out=0x7f060011;
        public static final int progress_indeterminate_material=0x7f060012;
        public static final int progress_indeterminate_rotation_material=0x7f060013;
        public static final int rightmost=0x7f060014;
        public static final int scale_grow_fade_in=0x7f060015;
        public static final int scale_grow_fade_in_center=0x7f060016;
        public static final int scale_grow_fade_in_east=0x7f060017;
        public static final int scale_grow_fade_in_from_bottom=0x7f060018;
        public static final int scale_grow_fade_in_from_bottom_east=0x7f060019;
        public static final int scale_grow_fade_in_from_bottom_west=0x7f06001a;
        public static final int scale_grow_fade_in_left=0x7f06001b;
        public static final int scale_grow_fade_in_right=0x7f06001c;
        public static final int scale_grow_fade_in_west=0x7f06001d;
        public static final int scale_shrink_fade_out=0x7f06001e;
        public static final int scale_shrink_fade_out_center=0x7f06001f;
        public static final int scale_shrink_fade_out_east=0x7f060020;
        public static final int scale_shrink_fade_out_from_bottom=0x7f060021;
        public static final int scale_shrink_fade_out_from_bottom_east=0x7f060022;
        public static final int scale_shrink_fade_out_from_bottom_west=0x7f060023;
        public static final int scale_shrink_fade_out_left=0x7f060024;
        public static final int scale_shrink_fade_out_right=0x7f060025;
        public static final int scale_shrink_fade_out_west=0x7f060026;
        public static final int shrink_fade_out=0x7f060027;
        public static final int slide_in_left=0x7f060028;
        public static final int slide_in_right=0x7f060029;
        public static final int slide_in_right2=0x7f06002a;
        public static final int slide_in_up=0x7f06002b;
        public static final int slide_out_down=0x7f06002c;
        public static final int slide_out_down_from_expand=0x7f06002d;
        public static final int tab_dialog_enter=0x7f06002e;
        public static final int tabreorder_enter=0x7f06002f;
        public static final int tabreorder_exit=0x7f060030;
        public static final int title_bar_enter=0x7f060031;
        public static final int title_bar_exit=0x7f060032;
    }
    public static final class bool {
        public static final int enable_smart_read_mode_default=0x7f0a0007;
        public static final int hide_nav_buttons=0x7f0a0006;
        public static final int hide_title=0x7f0a0002;
        public static final int indicator_vertical_center=0x7f0a0000;
        public static final int isTablet=0x7f0a0003;
        public static final int listview_separate_section=0x7f0a0001;
        public static final int menu_show_bookmarks=0x7f0a0004;
        public static final int menu_show_navigation=0x7f0a0005;
    }
    public static final class attr {
        public static final int HtcPreferenceSeekBarAttr=0x7f010050;
        public static final int actionBarBackupStyle=0x7f010058;
        public static final int actionBarDropDownStyle=0x7f01005b;
        public static final int actionBarRefreshStyle=0x7f01005a;
        public static final int actionBarSearchStyle=0x7f010059;
        public static final int actionBarStyle=0x7f010057;
        public static final int active_color=0x7f01001b;
        public static final int alertDialogStyle=0x7f01003b;
        public static final int all_hyperlink_color=0x7f010009;
        public static final int anchorPoint=0x7f01007b;
        public static final int animationResolution=0x7f010072;
        public static final int ap_background_color=0x7f010017;
        public static final int attr_progress_dialog_drawable=0x7f010042;
        public static final int backgroundMode=0x7f010025;
        public static final int buttonStyle=0x7f01003c;
        public static final int category_color=0x7f010006;
        public static final int circleCrop=0x7f01005f;
        public static final int dark_ap_background_color=0x7f010018;
        public static final int dark_category_color=0x7f010007;
        public static final int dark_primaryfont_color=0x7f01000e;
        public static final int dark_primaryfont_disable_color=0x7f01000f;
        public static final int dark_secondaryfont_color=0x7f010010;
        public static final int date=0x7f01003a;
        public static final int dateTimePickerStyle=0x7f01003d;
        public static final int def_child_weight=0x7f01002a;
        public static final int displayMode=0x7f01001d;
        public static final int dragView=0x7f010079;
        public static final int dropDownExpandableListViewStyle=0x7f010040;
        public static final int dropDownListViewStyle=0x7f010041;
        public static final int extAnimationMode=0x7f010026;
        public static final int fadeColor=0x7f010077;
        public static final int fakescreenDisable=0x7f010029;
        public static final int flingVelocity=0x7f010078;
        public static final int focused_color=0x7f010019;
        public static final int footerButtonStyle=0x7f01004f;
        public static final int footerStyle=0x7f01004e;
        public static final int footer_display_mode=0x7f01002b;
        public static final int hasOnState=0x7f010028;
        public static final int highlight_color=0x7f010016;
        public static final int htcActionBarProgressBarStyle=0x7f01001e;
        public static final int htcAutoCompleteTextViewStyle=0x7f01004c;
        public static final int htcDrawerStyle=0x7f01001f;
        public static final int htcEditTextStyle=0x7f01004d;
        public static final int htcListItemSeparatorStyle=0x7f01004a;
        public static final int htcListItemSerialNumberStyle=0x7f01005c;
        public static final int htcListItemStyle=0x7f010044;
        public static final int htcListViewStyle=0x7f01004b;
        public static final int htcPopupContainerStyle=0x7f010056;
        public static final int htcProgressBarStyle=0x7f010051;
        public static final int htcProgressBarStyleHorizontalFull=0x7f010054;
        public static final int htcProgressBarStyleIndeterminate=0x7f010052;
        public static final int htcProgressBarStyleIndeterminateSmall=0x7f010053;
        public static final int htcReorderListViewStyle=0x7f010048;
        public static final int htcSeekBarStyle=0x7f010055;
        public static final int htcSwitchStyle=0x7f010020;
        public static final int id=0x7f010038;
        public static final int image=0x7f01002c;
        public static final int imageAspectRatio=0x7f01005e;
        public static final int imageAspectRatioAdjust=0x7f01005d;
        public static final int indeterminate=0x7f010067;
        public static final int indeterminateBehavior=0x7f01006c;
        public static final int indeterminateDrawable=0x7f010069;
        public static final int indeterminateDuration=0x7f01006b;
        public static final int indeterminateOnly=0x7f010068;
        public static final int indicator=0x7f010030;
        public static final int indicatorMode=0x7f01002e;
        public static final int initialState=0x7f01007c;
        public static final int interpolator=0x7f010071;
        public static final int isContentMultiply=0x7f010027;
        public static final int isMarquee=0x7f010036;
        public static final int itemMode=0x7f01002f;
        public static final int label=0x7f010039;
        public static final int layout_alignType=0x7f010023;
        public static final int layout_alignView=0x7f010024;
        public static final int layout_type=0x7f010037;
        public static final int leftIcon=0x7f010034;
        public static final int leftText=0x7f010031;
        public static final int light_category_color=0x7f010005;
        public static final int light_primaryfont_color=0x7f01000b;
        public static final int light_primaryfont_disable_color=0x7f01000c;
        public static final int light_secondaryfont_color=0x7f01000d;
        public static final int light_separatorfont_color=0x7f010012;
        public static final int listPopupBubbleWindowStyle=0x7f01003f;
        public static final int list_item_bg_bottom_color=0x7f010015;
        public static final int list_item_bg_center_color=0x7f010013;
        public static final int list_item_bg_top_color=0x7f010014;
        public static final int max=0x7f010064;
        public static final int maxHeight=0x7f010070;
        public static final int maxWidth=0x7f01006e;
        public static final int middleText=0x7f010032;
        public static final int minHeight=0x7f01006f;
        public static final int minWidth=0x7f01006d;
        public static final int mirrorForRtl=0x7f010073;
        public static final int multiply_color=0x7f010008;
        public static final int overlay=0x7f01007a;
        public static final int overlay_color=0x7f01000a;
        public static final int panelHeight=0x7f010074;
        public static final int paralaxOffset=0x7f010076;
        public static final int popupBubbleAnimationStyle=0x7f010063;
        public static final int popupBubbleBackground=0x7f010060;
        public static final int popupBubbleLeftTriangle=0x7f010062;
        public static final int popupBubbleTriangle=0x7f010061;
        public static final int popupBubbleWindowStyle=0x7f01003e;
        public static final int progress=0x7f010065;
        public static final int progressDrawable=0x7f01006a;
        public static final int progress_track_center_color=0x7f010003;
        public static final int progress_track_end_color=0x7f010004;
        public static final int progress_track_start_color=0x7f010002;
        public static final int quickContactBadgeStyle=0x7f010049;
        public static final int rightText=0x7f010033;
        public static final int secondaryProgress=0x7f010066;
        public static final int select_dialog_multichoice=0x7f010021;
        public static final int select_dialog_singlechoice=0x7f010022;
        public static final int shadowHeight=0x7f010075;
        public static final int skin_b_button_primary=0x7f010043;
        public static final int skin_color=0x7f010047;
        public static final int spinnerStyle=0x7f010045;
        public static final int standard_color=0x7f01001a;
        public static final int tabbarStyle=0x7f010046;
        public static final int tabfont_color=0x7f010011;
        public static final int text=0x7f01002d;
        public static final int textMode=0x7f010035;
        public static final int text_selection_color=0x7f010001;
        public static final int text_selection_opacity_color=0x7f010000;
        public static final int themeTexture=0x7f01001c;
    }
}
