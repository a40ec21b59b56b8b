/*
 * Shows a full-window translucent dialog where the user picks, closes or opens browser tabs, with
 * all of its state held in static fields. callHtcTabPicker stores the UI, controller, tab control
 * and content view, pauses the browser, and builds the dialog window and its two-layer background.
 * It then fills the slider with each tab's screenshot, title and URL, and shows the dialog next to
 * a focusable dummy view in the content view. The nested listener gets slider events; its
 * onNextState hides the dialog, switches or reattaches the tab, resumes the browser and posts
 * MSG_DISMISS_DIALOG, whose handler detaches the reused views and dismisses the dialog. clear
 * closes any open picker at once and drops most references.
 */
package com.htc.sense.browser.htc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;
import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.widget.HtcFooter;
import com.htc.lib1.cc.widget.HtcFooterButton;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.sense.browser.BaseUi;
import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.Controller;
import com.htc.sense.browser.PhoneUi;
import com.htc.sense.browser.R;
import com.htc.sense.browser.Tab;
import com.htc.sense.browser.TabControl;
import com.htc.sense.browser.TitleBar;
import com.htc.sense.browser.htc.bookmarks.HtcBookmarkUtility;

import org.quateza.swe.WebView;

public class HtcTabPicker {
	
	/**
	 * Id given to layer 0 of mWindowBackground, so switchStatusBarBkg can swap that layer's
	 * drawable by id instead of by position.
	 */
	static final int STATUS_BAR_BKG_ID = 999;	
	public static final String TAB_LOG = "TAB_LOG";
	public static final float CAPTURE_RATIO = 0.56f;
    /**
     * Message codes for mHandler; only MSG_UPDATE_TAB_IMAGE and MSG_DISMISS_DIALOG change views
     * there.
     */
    static final int MSG_UPDATE_TAB_IMAGE = 20101;
    static final int MSG_SAVE_TAB_IMAGE = 20103;
    static final int MSG_UPDATE_FROM_PICTURE = 20104;
	static final int MSG_EXECUTE_ROATION = 20105;
	static final int MSG_DISMISS_DIALOG = 20106;
	/**
	 * Effect types passed through startHostEffectType and setTabEffectType; onNextState compares
	 * the slider's new-tab type with TAB_EFFECT_TYPE_NEW_DEFAULT, and startHostEffectType moves to
	 * the last tab first for NEW_LINK and NEW_POPWIN.
	 */
	public static final int TAB_EFFECT_TYPE_NEW_DEFAULT = 0;
	public static final int TAB_EFFECT_TYPE_NEW_POPWIN = 1;
	public static final int TAB_EFFECT_TYPE_NEW_LINK = 2;
	public static final int TAB_EFFECT_TYPE_DEL_BACK = 3;
	
	/**
	 * Gates the hierarchy-logging listener; with it off, the listener below is never attached.
	 */
	public static final boolean TABPICKER_DEBUG = HtcBuildFlag.Htc_DEBUG_flag;
	private static final String LOGTAG = "HtcTabPicker";
	
    /**
     * Theme texture for the status-bar layer; callHtcTabPicker falls back to mColorDrawable when
     * the theme gives none, so the layer is never set to null.
     */
    static Drawable mWindBkgTextureDrawable;
    /**
     * Only logs; it is attached to the content view and both dialog containers when
     * TABPICKER_DEBUG is set, and onNextState detaches it again.
     */
    static ViewGroup.OnHierarchyChangeListener mHierarchyChangeListener = new ViewGroup.OnHierarchyChangeListener() {
    				
    		@Override
    		public void onChildViewRemoved(View parent, View child) {  			
    			if (TABPICKER_DEBUG) {
    				Log.d(	TAB_LOG, "[HtcTabPicker::onChildViewRemoved] >> parent=" + parent + " child=" + child	);    	
    			}
    		}
    						
    		@Override
    		public void onChildViewAdded(View parent, View child) {
    			if (TABPICKER_DEBUG) {
    				Log.d(	TAB_LOG, "[HtcTabPicker::onChildViewAdded] >> parent=" + parent + " child=" + child	);    	
    			}
    		}
    };
            
    /**
     * Set again on each callHtcTabPicker; clear resets ctx, mTabControl and mContentView, while
     * mUi, mController and mFooterView keep their last values.
     */
    private static BrowserActivity ctx = null;
    private static PhoneUi mUi = null;
    private static Controller mController = null;
    private static TabControl mTabControl = null;
    private static FrameLayout mContentView = null;
    private static View mFooterView;  
    /**
     * Built fresh on each open; onNextState and clear set it to null, and most static methods do
     * nothing while it is null.
     */
    private static ImageSlider sImageSlider = null;
    		
    static Drawable mColorDrawable = null;	
    /**
     * Status bar height in pixels: the top inset of the app-background layer and the size of the
     * status-bar layer in switchStatusBarBkg.
     */
    static int mStatusBarHeight = 0;		
    static LayerDrawable mWindowBackground;	
    /**
     * True from the pause in callHtcTabPicker until onNextState resumes the browser; clear sets it
     * false first so its close does not resume.
     */
    static boolean isPausedByWindowOverview = false;
            
	/**
	 * The picker dialog; null before the first open, after a failed show and after clear.
	 */
	private static Dialog multitab = null; 
	private static ViewGroup mMainView = null;		    	
	/**
	 * The UI's own title bar, moved into the dialog's faketitlebar container on open and taken out
	 * again by MSG_DISMISS_DIALOG.
	 */
	private static TitleBar mFakeTitleBarForTabPicker = null;
	/**
	 * Created once and reused; added over the content view while the picker shows, where its
	 * layout and configuration callbacks drive rotation and status-bar updates.
	 */
	static TabDummyView mDummyView = null;
		
	/**
	 * Non-null exactly while a picker is open, so callHtcTabPicker treats a second call as a
	 * request to close; onNextState clears it.
	 */
	private static HTCTabListener mHTCTabListener = null;
		
	private static HtcFooterButton mNewBtn;
	private static HtcFooterButton mNewIncognitoBtn;
	
    /**
     * Thumbnail, title and URL of one tab, carried in msg.obj by the tab image messages.
     */
    static class TabScreenObject {
    	Bitmap mThumbnail;   		
		String mTitle;
		String mUrl;
		
		public TabScreenObject(Bitmap thumbnail, String title, String url) {
			mThumbnail = thumbnail;
			mTitle = title;
			mUrl = url;
		}
		
		public Bitmap getThmbnail() {
			return mThumbnail;
		}
		
		public String getTitle() {
			return mTitle;
		}
		
		public String getUrl() {
			return mUrl;
		}
	}
	
    /**
     * Snapshot of one tab's picture, scroll, progress, scale and size, carried in msg.obj by
     * MSG_UPDATE_FROM_PICTURE.
     */
    static class WebViewObject {
    	Bitmap mPicture;   		
		String mTitle;
		String mUrl;
		
		int mScrollX;
		int mScrollY;
		int mProgress;
		float mWebViewScale;    	
		int mId;
		
		int mWidth;  
		int mHeight;
		int mOffset;
		float mScale;
		boolean mIsCurrentTab;
		boolean mIsLandscapeMode;

		
		public WebViewObject(Bitmap bm, String title, String url, int scrollX, int scrollY, int progress, float webViewScale, int id, int width, int height, 
							int offset, float scale, boolean isCurrentTab, boolean isLandscapeMode) {
			mPicture = bm;
			mTitle = title;
			mUrl = url;
			mScrollX = scrollX;
			mScrollY = scrollY;
			mProgress = progress;
			mWebViewScale = webViewScale;
			mId = id;
			
			mWidth = width;  
			mHeight = height;
			mOffset = offset;
			mScale = scale;	
			mIsCurrentTab = isCurrentTab;
			mIsLandscapeMode = isLandscapeMode;
		}
		
		public Bitmap getBitmap() {
			return mPicture;
		}
		
		public void setBitmap(Bitmap _bitmap) {
			mPicture = _bitmap;
		}
		
		public String getTitle() {
			return mTitle;
		}
		
		public String getUrl() {
			return mUrl;
		}
		
		public int getScrollX() {
			return mScrollX;
		}
		
		public int getScrollY() {
			return mScrollY;
		}
		
		public int getProgress() {
			return mProgress;
		}
		
		public float getWebViewScale() {
			return mWebViewScale;
		}
		
		public int getId() {
			return mId;
		}
		
		public int getWidth() {
			return mWidth;
		}
		
		public int getHeight() {
			return mHeight;
		}
		
		public int getOffset() {
			return mOffset;
		}
		
		public float getScale() {
			return mScale;
		}
		
		public boolean getIsCurrentTab() {
			return mIsCurrentTab;
		}
		
		public boolean getIsLandscapeMode() {
			return mIsLandscapeMode;
		}
	}
    	
    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that loads this class.
     */
    static Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				
					// arg1 is the slider slot; a thumbnail is written only into a slot still
					// marked empty, then the slot is marked filled so later updates for that index
					// are ignored.
					case MSG_UPDATE_TAB_IMAGE:
						
						if (null != msg.obj && msg.obj instanceof TabScreenObject) {			
							if (sImageSlider != null) {
								TabScreenObject _obj = (TabScreenObject) msg.obj;
								boolean bEmptyBitmap = sImageSlider.fnIsEmptyBitmap(msg.arg1);
								if (bEmptyBitmap) {
									sImageSlider.updateBitmap(msg.arg1, _obj.getThmbnail());							
									sImageSlider.invalidate();						
									sImageSlider.fnSetEmptyBitmap(msg.arg1, false);	
								} 
							}							
						} 									
						break;
												
						
					case MSG_SAVE_TAB_IMAGE:
						
						if (null != msg.obj && msg.obj instanceof TabScreenObject && sImageSlider != null) {
							
							final TabScreenObject obj = (TabScreenObject) msg.obj;
						}
						break;	
						
					case MSG_UPDATE_FROM_PICTURE:				
						try {
							
							WebViewObject obj = (WebViewObject)msg.obj;	
						}
						catch(NullPointerException e) {	
							Log.v(LOGTAG, "Exception occured MSG_UPDATE_FROM_PICTURE", e);
						}
																
						break;
						
					// The title bar and slider are taken out of their containers so the same
					// instances can be added again on the next open. EVENT_TAB_CLOSED is sent only
					// if the dialog is still in its window (onNextState hid it; a hidden dialog
					// no longer counts as showing).
					case MSG_DISMISS_DIALOG:
						
						try {
							
							// mMainView stays null until the first open inflates the layout.
							if (null != mMainView) {
								Log.d("TAB_LOG", "[MSG_DISMISS_DIALOG] >> remove view");
								((ViewGroup)mMainView.findViewById(R.id.faketitlebar)).removeView(mFakeTitleBarForTabPicker);
								((ViewGroup)mMainView.findViewById(R.id.imageslider)).removeView(sImageSlider);
							}
													
							if (null != multitab) {
								if (TABPICKER_DEBUG) {
									Log.d(	TAB_LOG, "[MSG_DISMISS_DIALOG] >> remove dummyview" );   
								}
								
								// The dummy view has a parent only after a successful show, so it
								// is removed only then.
								if (mDummyView.getParent() != null) {
									mContentView.removeView(mDummyView);
								}	
								if (multitab.getWindow().getDecorView().getParent() != null) {
									if (TABPICKER_DEBUG) {
										Log.d(	TAB_LOG, "[MSG_DISMISS_DIALOG] >> = dimiss multitab" );   
									}
									multitab.dismiss();	
									notifyEventListener(HtcTabPickerEventListener.EVENT_TAB_CLOSED);
								}												
							}							
						}		
						catch (IllegalArgumentException e) {
							multitab = null;
						}
						
						break;		
				}					
			}
    };
    
	/**
	 * Enables the animated path in doNewTabBtn and doNewIncognitoBtn; set through
	 * enableAnimationEffect.
	 */
	private static boolean mbEnableAnimationEffect = false;    	
	public static void callHtcTabPicker(PhoneUi ui, TabControl tabControl, FrameLayout contentView) {
				
		// References are stored before the open check, so a close through onClick(-1) uses the
		// latest UI and tab control.
		mUi = ui;
		ctx = (BrowserActivity) mUi.getActivity();		
		mController = ctx.getController();
		mTabControl = tabControl; 
		mContentView = contentView; 
		
		// A second call while open acts as a toggle: it closes the picker on the slider's current
		// index and builds nothing.
		if (mHTCTabListener != null) {
			mHTCTabListener.onClick(-1);
			return;
		}
		
		if (TABPICKER_DEBUG) {
			mContentView.setOnHierarchyChangeListener(mHierarchyChangeListener);
		}
		
		// The slider is registered for thumbnail updates from the tab control; onNextState
		// unregisters it with null.
		sImageSlider = new ImageSlider(mUi, new StripCellList2()); 	
		mTabControl.setOnHTCThumbUpdatedListener(sImageSlider);
		
		// The browser is paused while the picker covers it; the flag lets onNextState resume it
		// once.
		isPausedByWindowOverview = true;						
		if (isPausedByWindowOverview) {
			ctx.callPauseBrowser();
		}		
						
		// lp places the dummy view over the whole content view, anchored at the bottom.
		mFakeTitleBarForTabPicker = mUi.getTitleBarInstance();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.BOTTOM; 
		
		
		// Any earlier dialog is dismissed and discarded, ignoring IllegalArgumentException when
		// its window is already gone, so a fresh dialog is built below.
		if (multitab != null) {
			try {
				multitab.dismiss();
			} catch (IllegalArgumentException e) {}
			multitab = null;
		}
		if (multitab == null) {
			if (mDummyView == null) {
				mDummyView = new TabDummyView(ctx);        
			}		
			// Translucent theme plus translucent status lets the window draw beneath the status
			// bar, where layer 0 of the background paints it.
			multitab = new Dialog(ctx, android.R.style.Theme_Translucent);
			Window window = multitab.getWindow();	
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);			
			
			WindowManager.LayoutParams attrib = window.getAttributes();
			attrib.windowAnimations = R.style.TabDialogEnter;
		    // Copies the browser's fullscreen state, so opening the picker does not bring back the
		    // status bar.
		    if (mUi.inFullscreenMode()) {
		        attrib.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		    }
		    window.setAttributes(attrib);
					
			// requestFeature must run before setContentView, which is called near the end of this
			// method.
			window.requestFeature(Window.FEATURE_NO_TITLE);
     		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
   				window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
     		}
     		
			// Layer 0 uses the texture when the theme has one, otherwise the plain theme color.
			mColorDrawable = new ColorDrawable(HtcCommonUtil.getCommonThemeColor(ctx, 8));
			mWindBkgTextureDrawable = HtcCommonUtil.getCommonThemeTexture(ctx, 0);
			                                       	
			if (mWindBkgTextureDrawable == null) {
				mWindBkgTextureDrawable = mColorDrawable;
			}							

			// Layer 0 paints the status bar strip, layer 1 the app background. With a 75 px status
			// bar, setLayerInset(1, 0, 75, 0, 0) starts layer 1 at 75 px down.
			Drawable drawables[] = new Drawable[] {
				mWindBkgTextureDrawable, 
				ctx.getResources().getDrawable(R.drawable.common_app_bkg)
			};	
		
			mStatusBarHeight = ctx.getResources().getDimensionPixelOffset(R.dimen.status_bar_height);				
			mWindowBackground = new LayerDrawable(drawables); 
			mWindowBackground.setLayerInset(1, 0, mStatusBarHeight, 0, 0);								
			// The id lets switchStatusBarBkg replace layer 0 on orientation changes.
			mWindowBackground.setId(0, STATUS_BAR_BKG_ID);
				
				
			// Set on both window and decor view; onNextState turns the decor transparent before
			// hiding so the background does not linger.
			window.setBackgroundDrawable(mWindowBackground);		
			window.getDecorView().setBackgroundDrawable(mWindowBackground);		
			switchStatusBarBkg(ctx.getResources().getConfiguration().orientation);
									
			window.setGravity(Gravity.BOTTOM);			 
						
			// While a slider effect runs, every key is consumed. Menu is consumed; Search closes
			// the picker and hands over to the controller's search; Back on ACTION_DOWN sends
			// EVENT_TAB_CLOSED and forwards the key to the slider. Returning false lets the
			// dialog's own key handling run as well.
			multitab.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (!StripCellList2.IsEffectType_None()) {
						Log.d(TAB_LOG, "effect type is not none, so consume this key event and don't do anything");
						return true;
					}
					switch (keyCode) {
						case KeyEvent.KEYCODE_MENU:
							return true;
						case KeyEvent.KEYCODE_SEARCH:
							if (sImageSlider!=null) {
								mHTCTabListener.onClick(-1);
								return ctx.getController().onSearchRequested();
							}
							break;
							
						case KeyEvent.KEYCODE_DPAD_UP:
							return false;
										
						case KeyEvent.KEYCODE_BACK:            
								if (event.getAction() != KeyEvent.ACTION_DOWN) {
									break;
								}
							    notifyEventListener(HtcTabPickerEventListener.EVENT_TAB_CLOSED);
								if (sImageSlider != null) {
									sImageSlider.onKeyDown(keyCode, event);
								}	
							break;
					}         	
					return false;
				}			
			});	
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);			
		} 
		else {
			Window window = multitab.getWindow();   			
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
		}
     		
     	  	    
     	// Inflated with a null parent; setContentView below gives it the dialog's layout.
     	LayoutInflater factory = multitab.getLayoutInflater();
        mMainView = (ViewGroup) factory.inflate(R.layout.specific_tab_window_layout, null);        
		HtcOverlapLayout overlap = (HtcOverlapLayout) mMainView.findViewById(R.id.main_content);
		overlap.isActionBarVisible(false);
					
		// Fitting system windows with a stable layout keeps the content below the translucent
		// status bar.
		mMainView.setFitsSystemWindows(true);
    	int flags = mMainView.getSystemUiVisibility();
        flags |= android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;		  
		mMainView.setSystemUiVisibility(flags);
		
		    		
     	RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT); 


		if (TABPICKER_DEBUG) {
			((ViewGroup)mMainView.findViewById(R.id.faketitlebar)).setOnHierarchyChangeListener(mHierarchyChangeListener);		  	
			((ViewGroup)mMainView.findViewById(R.id.imageslider)).setOnHierarchyChangeListener(mHierarchyChangeListener);
		}
		
		((ViewGroup)mMainView.findViewById(R.id.faketitlebar)).addView(mFakeTitleBarForTabPicker);	    				 		 		
		((ViewGroup)mMainView.findViewById(R.id.imageslider)).addView(sImageSlider, lps); 
		
	    // A touch on the transparent area, when no effect runs, closes the picker and sets
	    // mClickOnUrlPanel so onNextState opens URL editing.
	    final View catchEventView = mMainView.findViewById(R.id.transparent_view);
		mFooterView = mMainView.findViewById(R.id.new_btn_footer);
		mNewBtn = (HtcFooterButton)mMainView.findViewById(R.id.editing_footer_left_button);
	
		mNewIncognitoBtn = (HtcFooterButton)mMainView.findViewById(R.id.editing_footer_right_button);		 
		
		// The slider is filled before the current index is set, so the index refers to loaded
		// entries.
		getTabScreenShot(sImageSlider); 	
		
		sImageSlider.setVisibility(View.VISIBLE);
		sImageSlider.setCurrentIndex(mTabControl.getCurrentPosition());
		
		// The constructor registers the listener with the slider; from here on callHtcTabPicker
		// closes instead of opening.
		mHTCTabListener = new HTCTabListener(sImageSlider);
		
     	updateFooterHeight(); 				
     	((HtcFooter)mFooterView).setDividerEnabled(false); 
		// When the maximum prompt is enabled and no more tabs can be created, the user is asked
		// first and only OK proceeds; a null settings or tab control does nothing.
		mNewBtn.setOnClickListener(new View.OnClickListener() {                	   	
		public void onClick(View v) {
		    BrowserSettings settings = BrowserSettings.getInstance();
		    if ((settings != null) && (mTabControl != null)) {
			    if (settings.getEnableMaximumPrompt() && !mTabControl.canCreateNewTab()) {
                    mUi.showMaxTabDialog(new BaseUi.MaxTabCallback() {
                            @Override
                            public void onReceiveOK() {
                                doNewTabBtn();
                            }
                            @Override
                            public void onReceiveCancel() {
                            }
                        });
                }
                else {
                    doNewTabBtn();
                }
            }
		}});
		// Same flow as the new-tab button, but opens a private tab.
		mNewIncognitoBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BrowserSettings settings = BrowserSettings.getInstance();
			    if ((settings != null) && (mTabControl != null)) {
			        if (settings.getEnableMaximumPrompt() && !mTabControl.canCreateNewTab()) {
			            mUi.showMaxTabDialog(new BaseUi.MaxTabCallback() {
			                @Override
			                public void onReceiveOK() {
			                    doNewIncognitoBtn();
			                }
			                @Override
			                public void onReceiveCancel() {
			                }
		                });
			        }
			        else {
			            doNewIncognitoBtn();
			        }
			    }
            }});
		
		catchEventView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (mHTCTabListener != null && StripCellList2.IsEffectType_None()) {
					mHTCTabListener.mClickOnUrlPanel = true;
					mHTCTabListener.onClick(-1);
				}
				return true;
			}
		});
		
		multitab.setContentView(mMainView);
		
		// The dialog is shown first, then the dummy view goes over the content view, is brought to
		// front and takes focus.
		try {
			multitab.show();
			mContentView.addView(mDummyView, lp);
			mDummyView.bringToFront();
			mDummyView.requestFocus();
		} catch (android.view.WindowManager.BadTokenException e) {
			
			Log.e("DEV_TRACE", "[HtcTabPicker::callHtcTabPicker] >> error=" + e);
			
			if (sImageSlider != null) {
            	sImageSlider.removeAllThumbs();
			}
			if (null != mHTCTabListener) {
				mHTCTabListener.onNotifyShowTabPickerDialogFinish(false);
				mHTCTabListener.onClick(-1);
			}
			
			multitab = null;
		} catch (IllegalStateException e) {
			try {
				Log.e("DEV_TRACE", "[HtcTabPicker::callHtcTabPicker] >> error=" + e);
				if (mDummyView.getParent() != null){
					mContentView.removeView(mDummyView);
					mContentView.addView(mDummyView, lp);
					mDummyView.bringToFront();
					mDummyView.requestFocus();
				} else {			
					if (sImageSlider != null) {
                    	sImageSlider.removeAllThumbs();
					}
					if (null != mHTCTabListener) {
						mHTCTabListener.onNotifyShowTabPickerDialogFinish(false);
						mHTCTabListener.onClick(-1);
					}
					multitab = null;
				}
			} catch (IllegalStateException e2) {
				if (sImageSlider != null) {
                	sImageSlider.removeAllThumbs();
				}
				if (null != mHTCTabListener) {
					mHTCTabListener.onNotifyShowTabPickerDialogFinish(false);
					mHTCTabListener.onClick(-1);
				}
				multitab = null;
			}
		}
        	           	
	}
		
	/**
	 * Layer 0 is inset from the bottom by the screen height minus the status bar. Example:
	 * heightPixels 1920, status bar 75 gives a bottom inset of 1845, so layer 0 covers only the
	 * top 75 px.
	 */
	public static void switchStatusBarBkg(int seenOrientation) {
		int currentHeight = ctx.getResources().getDisplayMetrics().heightPixels;	
		mWindowBackground.setLayerInset(0, 0, 0, 0, currentHeight - mStatusBarHeight);	
		// The texture is used only in portrait; landscape, or a missing texture, uses the plain
		// color.
		if (mWindBkgTextureDrawable != null && seenOrientation == Configuration.ORIENTATION_PORTRAIT) {
        	mWindowBackground.setDrawableByLayerId(STATUS_BAR_BKG_ID, mWindBkgTextureDrawable);
        }
        else {
        	mWindowBackground.setDrawableByLayerId(STATUS_BAR_BKG_ID, mColorDrawable); 
        }
	}
	
	/**
	 * False when no dialog exists; a hidden dialog also counts as not showing.
	 */
	public static boolean isTabPickerShowing() {
		if (multitab == null) {
			return false;
		}
		return multitab.isShowing();
	}
	
	/**
	 * The animated path needs animation enabled, no page loading and no running effect; if the
	 * slider then accepts the host effect, the tab is created animated and the slider view hidden,
	 * otherwise a plain newTab runs. Without animation, a tab is created only when no effect runs.
	 */
	private static void doNewTabBtn() {
		if (sImageSlider != null && mHTCTabListener != null) {
			boolean bRtn = false;
			boolean bIsAnyLoadingPage = mHTCTabListener.IsAnyLoadingPage();
			boolean PrivateBrowsing = false;
			if (sImageSlider != null && mbEnableAnimationEffect && 
				!bIsAnyLoadingPage && StripCellList2.IsEffectType_None()) {
				bRtn = sImageSlider.isStartHostEffectType();	
				if (bRtn == true) {
					mHTCTabListener.anim_newTab_begin(PrivateBrowsing);
					sImageSlider.hideViewForTabPicker();
				} else {
					mHTCTabListener.newTab(PrivateBrowsing);
				}
			} else { 
				if (StripCellList2.IsEffectType_None()) {
					mHTCTabListener.newTab(PrivateBrowsing);
				}
			}
		}
	}

	/**
	 * Same rules as doNewTabBtn, creating a private tab.
	 */
	private static void doNewIncognitoBtn() {
		if (sImageSlider != null && mHTCTabListener != null) {
			boolean bRtn = false;
			boolean bIsAnyLoadingPage = mHTCTabListener.IsAnyLoadingPage();
			boolean PrivateBrowsing = true;
			if (sImageSlider != null && mbEnableAnimationEffect && 
					!bIsAnyLoadingPage && StripCellList2.IsEffectType_None()) {
				bRtn = sImageSlider.isStartHostEffectType();	
				if (bRtn == true) {
					mHTCTabListener.anim_newTab_begin(PrivateBrowsing);
					sImageSlider.hideViewForTabPicker();
				} else {
					mHTCTabListener.newTab(PrivateBrowsing);
				}
			} else { 
				if (StripCellList2.IsEffectType_None()) {
					mHTCTabListener.newTab(PrivateBrowsing);
				}
			}
		}
	}
	
	/**
	 * Focusable, clickable overlay kept in the browser's content view while the picker shows; it
	 * relays configuration and layout changes.
	 */
	private static class TabDummyView extends View {       
		
		public TabDummyView(Context ctx) {
			super(ctx);
			init();
		}

		private void init() {
			setFocusable(true);
			setFocusableInTouchMode(true);
			setClickable(true);
		}
		
		/**
		 * Orientation changes swap the status-bar layer between texture and color.
		 */
		public void onConfigurationChanged (Configuration newConfig) {
			super.onConfigurationChanged(newConfig);		
			switchStatusBarBkg(newConfig.orientation);

			Log.d(LOGTAG, "[HtcTabPicker::TabDummyView::onConfigurationChanged] ==== ");						
		}
		
		/**
		 * Each layout pass calls onRotation, which re-measures the footer and re-lays out the
		 * slider; it does nothing once the slider is null.
		 */
		public void onLayout (boolean changed, int left, int top, int right, int bottom) {            
            super.onLayout(changed, left, top, right, bottom);
            onRotation();
		}
		                                                                                           
		@Override                                                                                
		public void onSizeChanged (int w, int h, int oldw, int oldh) {        
		    super.onSizeChanged(w, h, oldw, oldh);                                              
		}
		  
	}
    
	/**
	 * Hides without dismissing, so the dialog and its views stay for MSG_DISMISS_DIALOG to clean
	 * up.
	 */
	public static void hideWindow() {    	
		if (multitab != null) {
			multitab.hide(); 
		} else if (TABPICKER_DEBUG) {
			Log.d(	TAB_LOG, "[HtcTabPicker::hideWindow] >> multitab is null" );   
		}   	
	}
            
	public static HTCTabListener getHTCTabListener() {
		return mHTCTabListener;   	
	}

	/**
	 * The flag is cleared before onClick(-1) so the close does not resume the browser. The dismiss
	 * posted by onNextState is dropped and run at once, while mMainView, multitab, mDummyView and
	 * mContentView are still set; only then are the references nulled.
	 */
	public static void clear() {		
		if (mHTCTabListener != null) {      		  
            isPausedByWindowOverview = false;
    		mHTCTabListener.onClick(-1); 
    		mHandler.removeMessages(MSG_DISMISS_DIALOG);
    		mHandler.handleMessage(Message.obtain(mHandler, MSG_DISMISS_DIALOG));
		}
		ctx = null;
		mTabControl = null;
		mContentView = null;  
        sImageSlider = null;						
			    			    	
    	multitab = null; 
    	mDummyView = null;
        mHTCTabListener = null;	            
	}

    /**
     * Switches the active tab only when it differs from the UI's current one.
     */
    static void showTab(Tab tab) {
        if (tab != mUi.getActiveTab()) {
            mController.setActiveTab(tab);
        }
    }

	/**
	 * Receives slider events and turns them into tab changes, new tabs and the picker's close.
	 */
	public static class HTCTabListener implements ImageSlider.Listener {
		private ImageSlider mImageSlider;
		private boolean mNewTab = false;
		private boolean mClickOnUrlPanel = false;
		private boolean mPrivateBrowsing = false;

		public HTCTabListener(ImageSlider is) {
			mImageSlider = is;
			is.setListener(this);
		}
		
		/**
		 * Index -1 means the slider's current slot; the web view's hash code is the screenshot id.
		 * Removing the last tab also removes its slot and screenshot, then opens a fresh tab,
		 * which closes the picker.
		 */
		public void remove(int index) {	
			int count = mTabControl.getTabCount();
			if (count > 0) {
				if (-1 == index){
					index = mImageSlider.getCurrentIndex();
				}
	            Tab remove = mTabControl.getTab(index); 	
	            int removeWebViewHash = 0;
	            if (remove != null && remove.getWebView() != null) {
	                removeWebViewHash = remove.getWebView().hashCode();
	            }
				if (count == 1) {
		            if (remove != null) {
		                mController.removeTabForTabPicker(remove);
		            }
		            mImageSlider.remove(index);                   
					HtcBookmarkUtility.deleteTabScreenshotById(removeWebViewHash);

                    mHTCTabListener.newTab(false);
	            } else {
	                Tab current = mTabControl.getCurrentTab();
	                mDummyView.requestFocus();
	                // A new current tab is picked before removal. Example: 3 tabs, removing
	                // current index 2 gives count 2 and index 2 > 1, so tab 1; removing index 0
	                // gives tab 1, which moves into slot 0 after removal.
	                if (remove == current) {
	                	count = count -1;
		                if (index > count -1) {
		                    current = mTabControl.getTab(count-1);
		                } else {
		                    current = mTabControl.getTab(index+1);
		                }
		                showTab(current);
	                }            
		            if (remove != null) {
		                mController.removeTabForTabPicker(remove);
		            }
	                mImageSlider.remove(index);
	                mTabControl.setCurrentTab(current);     
					HtcBookmarkUtility.deleteTabScreenshotById(removeWebViewHash);	                	
	            }                        
	        }	
		}

		/**
		 * Indexes come from the controller; nothing happens with one tab or fewer, and the removal
		 * goes to the tab control directly.
		 */
		public void remove_deleteBack() {	
			if (mTabControl.getTabCount() > 1) {
				int deleteTabIndex = getDeleteTabIndexWhenDelBackEffectType();
				Tab remove = mTabControl.getTab(deleteTabIndex);
				int removeWebViewHash = 0;
				if (remove != null && remove.getWebView() != null) {
					removeWebViewHash = remove.getWebView().hashCode();
				}
	            mDummyView.requestFocus();
	            mTabControl.removeTab(remove);
				HtcBookmarkUtility.deleteTabScreenshotById(removeWebViewHash);     
            }

		}
		
		/**
		 * -1 stands for the slider's current slot.
		 */
		public void onClick(int position) {
			
			onNextState(position == -1 ? mImageSlider.getCurrentIndex()
									: position);
		}
		
		/**
		 * Order matters: the web view is shown and the dialog made transparent and hidden first.
		 * Position -1 falls back to the tab control's current position, then to the slider's. A
		 * different target tab gets its saved screenshot deleted and becomes active; the same tab
		 * is reattached, detaching and retrying once on IllegalStateException, and any custom
		 * action mode ends.
		 */
		public void onNextState(int position) {
			if (TABPICKER_DEBUG) {
				Log.d(TAB_LOG, "[HtcTabPicker.HTCTabListener::onNextState] >> close tabpicker"
						+ ", multitab=" + multitab + " position=" + position);
			}
			
			mUi.showWebView();
			
			multitab.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
			multitab.hide();	 
			 
			int currIndex = position;
			if (currIndex == -1) {
				currIndex = mTabControl.getCurrentPosition();
				if (currIndex == -1) {
					currIndex = mImageSlider.getCurrentIndex();
				}
			}
			
			if (mTabControl.getCurrentPosition() != currIndex) {
				
				Tab t = mTabControl.getTab(currIndex);
				if (t != null && t.getWebView() != null) {
					int removeHash = t.getWebView().hashCode();
					HtcBookmarkUtility.deleteTabScreenshotById(removeHash);
				}
		    	
				showTab(mTabControl.getTab(currIndex));	
			}
			else {
				if (mTabControl.getCurrentTab()!=null) {
					try{
						mUi.attachTab(mTabControl.getCurrentTab());
					}catch (IllegalStateException e) {
						Log.w(TAB_LOG, "IllegalStateException when callAttachTabToContentView = "+e);
						mUi.detachTab(mTabControl.getCurrentTab());
						mUi.attachTab(mTabControl.getCurrentTab());
					}
				}	

				if(mController.isInCustomActionMode()) {
					mController.endActionMode();
				}
			}
			
			if (isPausedByWindowOverview) {   		
				isPausedByWindowOverview = false;
				ctx.callResumeBrowser();
	    	}		
			
			mImageSlider.setVisibility(View.GONE); 	
			
			// The dismiss is posted, not run here, so views are removed after this call returns.
			Message msg = new Message();
			msg.what = MSG_DISMISS_DIALOG;
        	
        	if (mHandler != null) {            		
        		mHandler.sendMessage(msg);
        	}
        	
			// mNewTab is set by newTab, anim_newTab_end, newTab_PopWin and newTab_Link; for the
			// default new-tab effect, URL editing opens only when the home page is about:blank.
			if (mNewTab == true) {
				mNewTab = false;
				
				if (sImageSlider.mnNewTabType == TAB_EFFECT_TYPE_NEW_DEFAULT) {
					// only when new tab and home page is blank, enter url mode
					String homepage = ctx.getController().getHomePage();
					if ("about:blank".equals(homepage)) {
						mUi.editUrl(true, true);			
					}
				}				
			}
			else {
				Tab t = mTabControl.getCurrentTab();			
				if (null != t) {
					WebView w = t.getWebView();	
				}
				
				if (mClickOnUrlPanel) {
					mUi.editUrl(false, true);
				}	
				mClickOnUrlPanel = false;
			}
			
			if (TABPICKER_DEBUG) {
				mContentView.setOnHierarchyChangeListener(null);			
				((ViewGroup)mMainView.findViewById(R.id.faketitlebar)).setOnHierarchyChangeListener(null);		  		
				((ViewGroup)mMainView.findViewById(R.id.imageslider)).setOnHierarchyChangeListener(null);				
			}
			// Thumbnail pushes stop and pending image messages are dropped, so none reach the
			// closed picker.
			mTabControl.setOnHTCThumbUpdatedListener(null);
			mHandler.removeMessages(MSG_SAVE_TAB_IMAGE);
			mHandler.removeMessages(MSG_UPDATE_TAB_IMAGE);

            // With both null, the next callHtcTabPicker builds a new picker instead of closing.
            mHTCTabListener = null;
            sImageSlider = null;
		}
		
		/**
		 * A null tab for the index is skipped.
		 */
		public void indexChanged(int index) {
			Tab t = mTabControl.getTab(index);
			if (t!=null) {
	            mUi.onTabChanged(t);
	        }		
		}

		/**
		 * Tab created by anim_newTab_begin; null after a failed create, which anim_newTab_end
		 * treats as no new tab.
		 */
		Tab newTab_anim = null;

		/**
		 * Creates a normal or private tab, makes the last tab current if it is not, and deletes
		 * that tab's saved screenshot; OutOfMemoryError leaves newTab_anim null.
		 */
		public void anim_newTab_begin(boolean privateBrowsing) {
			mPrivateBrowsing = privateBrowsing;
			newTab_anim = null;
			try {
				if (!privateBrowsing) {
					newTab_anim = mTabControl.createNewTab();
				} else {
					newTab_anim = mTabControl.createIncognitoNewTab();
				}
				if (newTab_anim != null) {
					int currIndex = mTabControl.getTabCount() -1; 
					if (mTabControl.getCurrentPosition() != currIndex) {
						Tab t = mTabControl.getTab(currIndex);
						if (t != null && t.getWebView() != null) {
							int removeHash = t.getWebView().hashCode();
							HtcBookmarkUtility.deleteTabScreenshotById(removeHash);
						}
						// The force-pause flag is saved and restored around showTab, so the switch
						// takes no capture.
						boolean bOrg = Tab.mbForcePauseAllCapture;
						Tab.mbForcePauseAllCapture = true;
						showTab(mTabControl.getTab(currIndex));
						Tab.mbForcePauseAllCapture = bOrg;
					}
				}
			} catch (OutOfMemoryError e) {
			    newTab_anim = null;
                e.printStackTrace();
            }
		}
		
		/**
		 * mNewTab stops a second completion; the home page loads only for non-private tabs, then
		 * the last slot is selected and the picker closes on it.
		 */
		public void anim_newTab_end() {
			if(newTab_anim == null){
				mNewTab = false;
			} else {
				if (mNewTab == false) {
					mNewTab = true;
					if (!mPrivateBrowsing) {
						String strLocalHTMLfile = ctx.getController().getHomePage();
						newTab_anim.getWebView().loadUrl(strLocalHTMLfile);
					}
					mImageSlider.setCurrentIndex(mTabControl.getTabCount()-1);
					onNextState(mTabControl.getTabCount()-1);
				}
			}
		}

		/**
		 * mNewTab guards against repeated taps; if creation fails or runs out of memory, the flag
		 * is reset and the picker stays open. Private tabs load no home page.
		 */
		public void newTab(boolean privateBrowsing) {
			if (mNewTab == false) {
				mNewTab = true;
                Tab t;
                try {
                    if (!privateBrowsing) {
                        t = mTabControl.createNewTab();
                    } else {
                        t = mTabControl.createIncognitoNewTab();
                    }
                } catch (OutOfMemoryError e) {
                    t = null;
                    e.printStackTrace();
                }
			    if (t == null) {
			        mNewTab = false;
			        return;
			    }
				if (!privateBrowsing) {
					String strLocalHTMLfile = ctx.getController().getHomePage();
					t.getWebView().loadUrl(strLocalHTMLfile);
				}
				mImageSlider.setCurrentIndex(mTabControl.getTabCount()-1);
				onNextState(mTabControl.getTabCount()-1);
			}
		}
		
		/**
		 * Closes on the last tab first, then lets the controller open the pop-up window tab.
		 */
		public void newTab_PopWin() {
			if (mNewTab == false) {
				mImageSlider.setCurrentIndex(mTabControl.getTabCount() - 1);
				mNewTab = true;
				onNextState(mTabControl.getTabCount() - 1);
				ctx.getController().newTab_PopWin();
			}
		}
		
		/**
		 * Closes on the last tab first, then lets the controller open the link tab.
		 */
		public void newTab_Link() {
			if (mNewTab == false) {
				mImageSlider.setCurrentIndex(mTabControl.getTabCount() - 1);
				mNewTab = true;
				onNextState(mTabControl.getTabCount() - 1);
				ctx.getController().newTab_Link();
			}
		}
		
		/**
		 * Closes on the tab the controller chooses to show, then removes the tab it chooses to
		 * delete.
		 */
		public void deleteTab_Back() {
			onNextState(getShowTabIndexWhenDelBackEffectType());
			remove_deleteBack();
		}
		
		public void onNotifyTabEffectFinish() {
		}
		
		public void onNotifyShowTabPickerDialogFinish(boolean isNeedCallBack) {
			mUi.onNotifyShowTabPickerDialogFinish(isNeedCallBack);
		}
		
		public void onNotifyHostCallBack() {
			mUi.onNotifyHostCallBack();
		}
		
		public boolean IsAnyLoadingPage() {			
			return mTabControl.IsAnyLoadingPage();
		}
		
		public int getOrientationMode() {
			return mImageSlider.getResources().getConfiguration().orientation;
		}
		
		public int getShowTabIndexWhenDelBackEffectType() {
			return ctx.getController().getShowTabIndexWhenDelBackEffectType();
		}
		
		public int getDeleteTabIndexWhenDelBackEffectType() {
			return ctx.getController().getDeleteTabIndexWhenDelBackEffectType();
		}

		public void showAnimationZoomIn(Bitmap screenShot, int index, boolean haveScrolling) {
			mUi.showAnimationZoomIn(screenShot, index, haveScrolling);
		}

		/**
		 * Same tab switch as onNextState without hiding the dialog; a missing tab or web view is
		 * skipped.
		 */
		public void attachZoomInTab(int zoomInIndex) {
			Tab t = mTabControl.getTab(zoomInIndex);
			if (t == null || t.getWebView() == null) {
				return;
			}
			if (mTabControl.getCurrentPosition() != zoomInIndex) {
				if (t != null && t.getWebView() != null) {
					int removeHash = t.getWebView().hashCode();
					HtcBookmarkUtility.deleteTabScreenshotById(removeHash);
				}
				showTab(mTabControl.getTab(zoomInIndex));	
			}
			else {
				if (mTabControl.getCurrentTab()!=null) {
					try{
						mUi.attachTab(mTabControl.getCurrentTab());
					}catch (IllegalStateException e) {
						Log.w(TAB_LOG, "IllegalStateException when callAttachTabToContentView = "+e);
						mUi.detachTab(mTabControl.getCurrentTab());
						mUi.attachTab(mTabControl.getCurrentTab());
					}
				}	
				
				if(mController.isInCustomActionMode()) {
					mController.endActionMode();
				}
			}
		}
		
		/**
		 * Refreshes one slot's bitmap, URL and title; ignored for a null slider or tab.
		 */
		public void updateThumbInfo(Tab t, int index) {
			if (mImageSlider != null && t != null) {
				String url = getTabUrl(t);
				String title = getTabTitle(t);
				mImageSlider.updateBitmap(index, t.getScreenshot());
				mImageSlider.updateUrl(index, url);
				mImageSlider.updateTitle(index, title);
			}
		}
	}    	
	
	public static void onHTCConfigurationChanged (Configuration newConfig) {	
	}
	
	/**
	 * measure(0, 0) passes UNSPECIFIED specs. The smaller non-zero dimension is used: width 1080
	 * and height 150 give 150; height 0 gives the width; both 0 leaves the slider unchanged.
	 */
	private static void updateFooterHeight() {
		mFooterView.measure(0, 0);
    	int w = mFooterView.getMeasuredWidth();
    	int h = mFooterView.getMeasuredHeight();
    	if (w != 0) {
    		if (h != 0 && h < w) {
    			sImageSlider.setFooterLength(h);
    		} else {
    			sImageSlider.setFooterLength(w);
    		}
    	} else {
    		if (h != 0) {
    			sImageSlider.setFooterLength(h);
    		}
    	}
	}
	
	/**
	 * Runs only while an activity and slider are set, i.e. while a picker is open.
	 */
	public static void onRotation() {	
		if (ctx != null && sImageSlider != null) {
			updateFooterHeight();
			sImageSlider.changeRotation();
			sImageSlider.onEndRotate();
		}	
	}
	
	/**
	 * EVENT_TAB_CLOSED is sent on Back key down and when MSG_DISMISS_DIALOG dismisses a
	 * still-attached dialog.
	 */
	public interface HtcTabPickerEventListener {			
		int EVENT_TAB_CLOSED = 11;
		
		void onTabPickerEvent(int eventCode);
	}
	
	private static HtcTabPickerEventListener sTabEventListener = null;
	/**
	 * Holds a single listener; a new call replaces it and null stops notifications.
	 */
	public static void setTabPickerEventListener(HtcTabPickerEventListener listener) {
		sTabEventListener = listener;
	}
		
	
	/**
	 * Stored for later opens and also pushed to the current slider.
	 */
	public static void enableAnimationEffect(boolean enable) {
		mbEnableAnimationEffect = enable;
		if (sImageSlider != null) {
			sImageSlider.enableAnimationEffect(enable);
		}
	}
	
	/**
	 * For link and pop-up effects, the last tab is made current first with captures paused;
	 * returns the slider's answer, or false without a tab control or slider.
	 */
	public static boolean startHostEffectType(int tabEffectType) {
		boolean bRtn = false;
		if (mTabControl != null) {

			if (TAB_EFFECT_TYPE_NEW_LINK == tabEffectType || TAB_EFFECT_TYPE_NEW_POPWIN == tabEffectType) {
				int currIndex = mTabControl.getTabCount()-1; 
				if (mTabControl.getCurrentPosition() != currIndex) {
					Tab t = mTabControl.getTab(currIndex);
					if (t != null && t.getWebView() != null) {
						int removeHash = t.getWebView().hashCode();
						HtcBookmarkUtility.deleteTabScreenshotById(removeHash);
					}
					boolean bOrg = Tab.mbForcePauseAllCapture;
					Tab.mbForcePauseAllCapture = true;
					showTab(mTabControl.getTab(currIndex));
					Tab.mbForcePauseAllCapture = bOrg;
				}
			}
			
			if (sImageSlider != null) {
				bRtn = sImageSlider.startHostEffectType(tabEffectType);
			}
		}
		return bRtn;
	}	
	
	public static void setNeedCallBack(boolean bNeedCallBack) {
		if (sImageSlider != null) {
			sImageSlider.setNeedCallBack(bNeedCallBack);
		}
	}
	
	public static void setTabEffectType(int tabEffectType) {
		if (sImageSlider != null) {
			sImageSlider.setTabEffectType(tabEffectType);
		}
	}
	
	public static boolean fnIsPausedByWindowOverview() {
		return isPausedByWindowOverview;
	}

    private static void notifyEventListener(int eventCode) {
        if (sTabEventListener != null) {
            sTabEventListener.onTabPickerEvent(eventCode);
        }
    }

    /**
     * Takes the live web view's title, otherwise the saved state's currentTitle, then the tab's
     * own title if still null; a null tab gives null.
     */
    private static String getTabTitle(Tab t) {
        String title = null;
        if (t != null) {
            WebView w = t.getWebView();
            if (w != null) {
                title = w.getTitle();
            } else {
                Bundle bundle = t.getSavedState();
                if (bundle != null) {
                    title = bundle.getString("currentTitle");
                }
            }
            if (title == null) {
                title = t.getTitle();
            }
        }
        return title;
    }

    /**
     * Same fallback order as getTabTitle, using currentUrl and the tab's own URL.
     */
    private static String getTabUrl(Tab t) {
        String url = null;
        if (t != null) {
            WebView w = t.getWebView();
            if (w != null) {
                url = w.getUrl();
            } else {
                Bundle bundle = t.getSavedState();
                if (bundle != null) {
                    url = bundle.getString("currentUrl");
                }
            }
            if (url == null) {
                url = t.getUrl();
            }
        }
        return url;
    }

    /**
     * Every slot is first marked empty; uncaptured tabs load their capture from file, and only
     * tabs with a bitmap are added and marked filled, leaving the rest for MSG_UPDATE_TAB_IMAGE.
     */
    private static void getTabScreenShot(ImageSlider imageSlider) {
        if (mTabControl != null) {
            int size = mTabControl.getTabCount();
            Tab tab;
            for (int i = 0; i < size; i++) {
                tab = mTabControl.getTab(i);
                imageSlider.fnSetEmptyBitmap(i, true);
                if (tab != null) {
                    String url = getTabUrl(tab);
                    String title = getTabTitle(tab);
                    if (!tab.isCaptured()) {
                        tab.updateCaptureFromFile();
                    }
                    Bitmap bm = tab.getScreenshot();
                    if (bm != null) {
                        imageSlider.add(bm, title, url);
                        imageSlider.fnSetEmptyBitmap(i, false);
                    }
                }
            }
        }
    }

    /**
     * True when the event's y is at most 80 px: 80 hits, 80.5 does not.
     */
    public static boolean hitTestURLPanel(MotionEvent event) {
        if (event.getY() <= 80) {
            return true;
        } else {
            return false;
        }
    }
	
}
