/*
 * Frame layout that turns the system window insets it receives into its own top and bottom
 * margins. fitSystemWindows derives a status bar height by subtracting the action bar height set
 * through setActionBarHeight, decides whether the bottom inset is no larger than the navigation
 * bar, tells the listener, shows or hides a bottom prompt view and then calls
 * adjustSelfLayoutParameter. Each constructor stores the navigation bar height in a static field
 * shared by all instances when the display's visible size differs from its real size.
 */
package com.htc.sense.browser.htc.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.ResourceUtil;

public class FitSystemWindowFrameLayout extends FrameLayout {
    private int mStatusBarHeight = 0;
    private int mActionBarHeight = 0;
    
    private int mBottomSystemWindowHeight = 0;
    
    /**
     * Shared by all instances and left at 0 when no navigation bar is detected;
     * bottomSystemWindowOverlay compares against it.
     */
    public static int SYSTEM_NAVIGATION_BAR_HEIGHT = 0;
    
    private OnNavigationBarVisibilityForceChangeListener mNavigationBarVisibilityListener;

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateSWNavBarHeight();
    }
    
    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FitSystemWindowFrameLayout(Context context) {
        super(context);
        updateSWNavBarHeight();
    }
    
    public void setActionBarHeight(int actionBarHeight) {
        mActionBarHeight = actionBarHeight;
    }
    
    public void setNavigationBarForceChangeListener(OnNavigationBarVisibilityForceChangeListener listener) {
        mNavigationBarVisibilityListener = listener;
    }
    
    private void updateSWNavBarHeight() {
        if (hasNavigationBar(getContext())) {
            // The dimension is looked up by name at run time through ResourceUtil.
            SYSTEM_NAVIGATION_BAR_HEIGHT = getResources().getDimensionPixelSize(ResourceUtil.getIdFor(getContext(), "com.android.internal.R.dimen.navigation_bar_height"));
        }
    }
    
    /**
     * Infers a navigation bar when the usable display size differs from the real full size, e.g.
     * 1080x1794 visible against 1080x1920 real gives true.
     */
    public static boolean hasNavigationBar(Context context) {
        Point visibleSize = new Point();
        Point realSize = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(visibleSize);
        windowManager.getDefaultDisplay().getRealSize(realSize);
        return !visibleSize.equals(realSize);
    }
    
    /**
     * Example: with a 126 px bar, a bottom inset of 126 counts as the bar and gets no margin,
     * while 700 is kept as a bottom margin.
     */
    private boolean bottomSystemWindowOverlay(int bottomSystemWindowHeight) {
        return bottomSystemWindowHeight <= SYSTEM_NAVIGATION_BAR_HEIGHT;
    }
    
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The base class still handles the insets; returning false at the end reports them as not
        // consumed.
        super.fitSystemWindows(insets);
        Log.d("FitSystemWindowFrameLayout", "insets = " + insets);
        int bottomSystemWindowHeight = insets.bottom;
        /* insets.top may include the action bar height; subtract it to get the status bar height,
         * falling back to insets.top when the result would be negative. */
        mStatusBarHeight = insets.top - mActionBarHeight;
        // Example: insets.top 75 with an action bar of 168 gives -93, so 75 is used instead.
        if (mStatusBarHeight < 0) {
            mStatusBarHeight = insets.top;
        }
               
        // A positive bottom inset no larger than the bar reports true to the listener and leaves
        // no bottom margin, a larger one becomes the bottom margin, and zero reports false.
        if (bottomSystemWindowHeight > 0) {
                if (bottomSystemWindowOverlay(bottomSystemWindowHeight)) {
                     if (mNavigationBarVisibilityListener != null) {
                         mNavigationBarVisibilityListener.onNavigationBarVisibilityForceChanged(true);
                     }
                     mBottomSystemWindowHeight = 0;
                } else {
                     mBottomSystemWindowHeight = bottomSystemWindowHeight;
                }
        } else {
             if (mNavigationBarVisibilityListener != null) {
                 mNavigationBarVisibilityListener.onNavigationBarVisibilityForceChanged(false);
             }
             mBottomSystemWindowHeight = 0;
        }    
        
        // The prompt container is hidden whenever a bottom margin will be applied and shown
        // otherwise.
        View bottomPromptContainer = findViewById(R.id.bottom_prompt_container);
        if (bottomPromptContainer != null) {
           if (mBottomSystemWindowHeight > 0) {
               bottomPromptContainer.setVisibility(View.GONE);
           } else {
               bottomPromptContainer.setVisibility(View.VISIBLE);
           }
        }
    
        adjustSelfLayoutParameter();
        
        return false;
    }
    
    /**
     * Resets the size to match parent and the top, bottom and right margins to 0, keeping the left
     * margin. The status bar height then goes either into top padding on the decor view's first
     * child, on API 19 or lower without an action bar, or into this view's top margin; the bottom
     * system window height becomes the bottom margin.
     */
    private void adjustSelfLayoutParameter(){
        Log.d("FitSystemWindowFrameLayout", "adjustSelfLayoutParameter");
        MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
        // A new params object is made when none is set yet.
        if (mlp == null) {
            mlp = new MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        mlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mlp.topMargin = 0;
        mlp.bottomMargin = 0;
        mlp.rightMargin = 0;
        ViewGroup decorView = (ViewGroup) getRootView();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && !hasActionBar()) {
            
            View decorViewChild = decorView.getChildAt(0);
            
            int paddingLeft = decorViewChild.getPaddingLeft();
            int paddingTop = decorViewChild.getPaddingTop();
            int paddingRight = decorViewChild.getPaddingRight();
            int paddingBottom = decorViewChild.getPaddingBottom();

            // Only the top padding changes; the other three paddings are read back and kept.
            decorViewChild.setPadding(paddingLeft,  mStatusBarHeight , paddingRight, paddingBottom);
        } else {
            mlp.topMargin = mStatusBarHeight;
        }
        
        mlp.bottomMargin = mBottomSystemWindowHeight; 

        setLayoutParams(mlp);
        requestLayout();
    }
    
    public interface OnNavigationBarVisibilityForceChangeListener {
        public void onNavigationBarVisibilityForceChanged(boolean force);
    }
    
    /**
     * False unless the context is an Activity whose window has FEATURE_ACTION_BAR.
     */
    private boolean hasActionBar() {
        boolean hasActionBar = false;
        Context context = getContext();
        Window window = null;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (window != null) {
            hasActionBar = window.hasFeature(Window.FEATURE_ACTION_BAR);
        }
        return hasActionBar;
    }
    
    
}
