package com.htc.sense.browser;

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
        
    }
}
