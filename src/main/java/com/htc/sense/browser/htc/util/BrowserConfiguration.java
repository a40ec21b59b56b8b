/*
 * Applies themed window, status-bar and action-bar backgrounds to one Activity, and recreates the
 * activity when the theme changes. The main constructor runs initConfigChanges, which builds a
 * two-layer window background, registers a theme observer and picks the first backgrounds through
 * switchThemeBkg. Orientation changes and action mode start and finish call switchThemeBkg again,
 * which swaps between the theme texture and a flat color. The observer only sets a flag. The owner
 * calls recreateIfNecessary to act on that flag, and calls release to detach the observer and the
 * activity.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.htc.lib1.cc.util.ActionBarUtil;
import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib2.configuration.HtcWrapConfiguration;
import com.htc.sense.browser.R;

public class BrowserConfiguration {

    private static final String LOGTAG = "BrowserConfiguration";

    public static final int THEME_CATEGORY = 0;

    /**
     * The font scale is stored here only when applyHtcFontscale succeeds in initConfigChanges.
     */
    private BrowserConfigChanges mConfigChanges = new BrowserConfigChanges();
    private Activity mActivity = null;
    private boolean mIsThemeChanged = false;

    public Drawable   mColorDrawable;
    public Drawable   mActionBarTextureDrawable;   //share with ActionBar and all ActionMode instances
    /**
     * Window background texture from the theme. When the theme gives none, it is replaced by a
     * flat color.
     */
    Drawable   mWindBkgTextureDrawable;
    LayerDrawable mWindowBackground;
    ActionBarExt mActionBarExt;
    /**
     * Non-null only between onActionModeStarted and onActionModeFinished. switchThemeBkg reads it
     * to style the action mode and to decide the alongside case.
     */
    private ActionMode mActionMode;
    private boolean mActionModeAlongsideActionBar;

    /**
     * Id given to layer 0 of mWindowBackground so switchThemeBkg can swap that layer's drawable.
     */
    static final int STATUS_BAR_BKG_ID = 999;
    int mStatusBarHeight = 0;

    /**
     * Every other constructor delegates here, defaulting the action bar to null and
     * alongsideActionBar to false.
     */
    public BrowserConfiguration(Activity activity, ActionBarExt actionBar, boolean alongsideActionBar) {
        mActivity = activity;
        mActionBarExt = actionBar;
        mActionModeAlongsideActionBar = alongsideActionBar;
        initConfigChanges();
    }

    public BrowserConfiguration(Activity activity) {
        this(activity, null);
    }

    public BrowserConfiguration(Activity activity, ActionBarExt actionBar) {
        this(activity, actionBar, false);
    }

    public BrowserConfiguration(Activity activity, boolean alongsideActionBar) {
        this(activity, null, alongsideActionBar);
    }

    /**
     * Order matters here. The drawables must exist before the LayerDrawable is built, and
     * mWindowBackground must exist before switchThemeBkg writes into it.
     */
    private void initConfigChanges() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = mActivity.getWindow();
            // On API 19 and up the status bar is made translucent, so the top strip of the window
            // background can show behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);            
        }
        HtcCommonUtil.initTheme(mActivity, 0);
        // The same observer is registered for two categories, the same two ids it checks in
        // onThemeChange.
        HtcCommonUtil.registerThemeChangeObserver(mActivity,
                0, mThemeChangeObserver);
        HtcCommonUtil.registerThemeChangeObserver(mActivity,
                1, mThemeChangeObserver);

        mColorDrawable = new ColorDrawable(HtcCommonUtil.getCommonThemeColor(mActivity,
                8));
        mWindBkgTextureDrawable = HtcCommonUtil.getCommonThemeTexture(mActivity,
                0);
        mActionBarTextureDrawable = HtcCommonUtil.getCommonThemeTexture(mActivity,
                2);

        // If the theme has no window texture, this falls back to the same color as mColorDrawable.
        // A bitmap texture is pinned to the top instead.
        if (mWindBkgTextureDrawable == null) {
            mWindBkgTextureDrawable = new ColorDrawable(HtcCommonUtil.getCommonThemeColor(mActivity,
                    8));
        } else if (mWindBkgTextureDrawable instanceof BitmapDrawable) {
            ((BitmapDrawable) mWindBkgTextureDrawable).setGravity(Gravity.TOP);
        }

        Drawable[] array = new Drawable[] {
                mWindBkgTextureDrawable,
                mActivity.getResources().getDrawable(R.drawable.common_app_bkg) };

        mStatusBarHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
        mWindowBackground = new LayerDrawable(array);

        // Layer 1 is inset from the top by the status bar height, so layer 0 shows only in that
        // strip. For example, with a 24 px status bar, rows 0 to 23 show layer 0 and the app
        // background starts at row 24.
        mWindowBackground.setLayerInset(1, 0, mStatusBarHeight, 0, 0);
        mWindowBackground.setId(0, STATUS_BAR_BKG_ID);
        mActivity.getWindow().setBackgroundDrawable(mWindowBackground);

        switchThemeBkg(mActivity.getResources().getConfiguration().orientation);

        // If applying the font scale throws, the failure is only logged and the recorded scale
        // stays 0.
        try {
            HtcWrapConfiguration.applyHtcFontscale(mActivity);
            mConfigChanges.setFontScale(mActivity.getResources().getConfiguration().fontScale);
        } catch (RuntimeException e) {
            Log.w(LOGTAG, "applyHtcFontscale");
        }
    }

	/**
	 * Unlike the constructor path, this also refreshes the common resource configuration, and it
	 * does so even when applying the scale threw.
	 */
	public void applyHtcFontscale() {
        try {
            HtcWrapConfiguration.applyHtcFontscale(mActivity);
        } catch (RuntimeException e) {
            Log.w(LOGTAG, "applyHtcFontscale");
        }
        HtcCommonUtil.updateCommonResConfiguration(mActivity);
    }

    public void applyStyle(int resId) {
        mActivity.getTheme().applyStyle(resId, true);
    }
    
    HtcCommonUtil.ThemeChangeObserver mThemeChangeObserver =
            new HtcCommonUtil.ThemeChangeObserver() {
                @Override
                public void onThemeChange(int which) {
                    // Only these two categories set the flag, and nothing happens right away.
                    // recreateIfNecessary reads the flag later.
                    if(which ==
                            0
                                    || which == 1) {
                        mIsThemeChanged = true;
                    }
                }
            };


    /**
     * The recreate is posted to the next animation frame rather than run inline. The flag is
     * cleared at once, so repeated calls before that frame post nothing more.
     */
    public void recreateIfNecessary() {
        if(mIsThemeChanged) {
            mActivity.getWindow().getDecorView().postOnAnimation(new Runnable(){
                @Override
                public void run() {
                    // This check covers release having cleared mActivity before the posted frame
                    // runs; in that case the recreate is skipped.
                    if(mActivity != null) {
                        HtcCommonUtil.notifyChange(mActivity,
                                4);
                        mActivity.recreate();
                    }
                }
            });
            mIsThemeChanged = false;
        }
    }

    /**
     * Call this last: later calls that reach mActivity, such as switchThemeBkg through the action
     * mode callbacks, need a non-null activity.
     */
    public void release() {
        mConfigChanges = null;
        mActivity = null;
        HtcCommonUtil.unregisterThemeChangeObserver(
                0, mThemeChangeObserver);
        HtcCommonUtil.unregisterThemeChangeObserver(
                1, mThemeChangeObserver);
    }

    public void switchThemeBkg(int orientation) {
        // The alongside rule forces flat colors only when alongsideActionBar was requested, an
        // action mode is showing, and the SDK is below M.
        boolean showActionModeAlongSideActionBars = mActionModeAlongsideActionBar &&
                mActionMode != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;

        // textures are only used in portrait; otherwise the plain color is used
        final boolean notPortrait = orientation != Configuration.ORIENTATION_PORTRAIT;
        // The texture is used only when it exists, the orientation is portrait and the alongside
        // rule does not apply. For example, landscape or a null texture both give mColorDrawable.
        if (mWindBkgTextureDrawable != null && !notPortrait && !showActionModeAlongSideActionBars ) {
            mWindowBackground.setDrawableByLayerId(STATUS_BAR_BKG_ID, mWindBkgTextureDrawable);
        } else {
            mWindowBackground.setDrawableByLayerId(STATUS_BAR_BKG_ID, mColorDrawable);
        }

        // The action bar and any active action mode get the same texture-or-color choice, each
        // skipped when null.
        if (mActionBarTextureDrawable != null && !notPortrait && !showActionModeAlongSideActionBars) {
            if (mActionBarExt != null) {
                mActionBarExt.setBackgroundDrawable(mActionBarTextureDrawable);
            }
            if(mActionMode != null) {
                ActionBarUtil.setActionModeBackground(mActivity, mActionMode, mActionBarTextureDrawable);
            }
        } else {
            if (mActionBarExt != null) {
                mActionBarExt.setBackgroundDrawable(mColorDrawable);
            }
            if(mActionMode != null) {
                ActionBarUtil.setActionModeBackground(mActivity, mActionMode, mColorDrawable);
            }
        }
    }

    /**
     * The mode is stored before switching so that switchThemeBkg styles it and applies the
     * alongside rule.
     */
    public void onActionModeStarted(ActionMode actionMode) {
        mActionMode = actionMode;
        switchThemeBkg(mActivity.getResources().getConfiguration().orientation);
    }

    public void onActionModeFinished() {
        mActionMode = null;
        switchThemeBkg(mActivity.getResources().getConfiguration().orientation);
    }

    public static Drawable getActionBarBackgroundDrawableForOrientation(Context context, int orientation) {
        return getActionBarBackgroundDrawable(context, orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Static version that needs no instance. It returns the theme texture in portrait; otherwise,
     * or when the theme has no texture, it returns a new ColorDrawable of the color mColorDrawable
     * uses.
     */
    public static Drawable getActionBarBackgroundDrawable(Context context, boolean isPortrait) {
        Drawable actionbarBackground = null;
        if (isPortrait) {
            actionbarBackground = HtcCommonUtil.getCommonThemeTexture(context,
                    2);
        }
        if (actionbarBackground == null) {
            actionbarBackground =  new ColorDrawable(HtcCommonUtil.getCommonThemeColor(context,
                    8));
        }
        return actionbarBackground;
    }
}
