/*
 * Provides a title bar with a back button, a menu button and a title, which either stays fixed or
 * is embedded in a content frame and slides along with the page. The choice between the two comes
 * from a boolean resource. When embedded, the bar moves by animating translationY between 0 and
 * minus its own height plus the web view's visible title height, and it re-snaps on scroll. A
 * popup menu anchored to the bar is shown after a delay through a Handler message, and the request
 * is held back while the window is gone. A dirty flag tells the scrollable web view when to
 * re-capture a snapshot of the bar.
 */
package com.htc.sense.browser.htc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.lib1.cc.util.ActionBarUtil;
import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.sense.browser.HtcNavigationBarPhone;
import com.htc.sense.browser.R;
import com.htc.sense.browser.TitleBarScrollableWebView;
import com.htc.sense.browser.htc.ui.HtcActionBarButton;
import com.htc.sense.browser.htc.ui.HtcActionBarText;
import com.htc.sense.browser.htc.util.BrowserConfiguration;
import com.htc.sense.browser.htc.util.ResourceUtil;

import org.quateza.swe.WebView;

public class ReadLaterTitleBar extends RelativeLayout
        implements View.OnClickListener, PopupWindow.OnDismissListener, TitleBarScrollableWebView.TitleBarDelegate {

    /**
     * Operations the host supplies: placing the bar when it is fixed, shifting the content's top
     * margin, giving the current WebView, and hiding the bar for a time span.
     */
    interface Callback {
        void addFixedTitleBar(View bar);
        void setContentViewMarginTop(int marginTop);
        WebView getWebView();
        void hideTitleBarForDuration(long duration);
    }

    /**
     * Also serves as the popup menu's item click listener, because showMenu passes it straight to
     * the popup.
     */
    interface Listener extends AdapterView.OnItemClickListener {
        void onTitleBarBackAction();
        boolean onMenuKey();
    }

    private Activity mActivity;
    private Listener mListener;
    private Callback mCallback;
    private FrameLayout mContentView;
    private LinearLayout mReadLaterSet;
    private boolean mShowing = false;
    /**
     * Set in setFixedTitleBar to the inverse of R.bool.hide_title; while true, getEmbeddedHeight
     * is 0 and hide() does nothing.
     */
    private boolean mIsFixedTitleBar = false;
    private String mTitle;
    private HtcActionBarText mTitleText;
    private HtcImageButton mBackBtn;
    private HtcActionBarButton mMenuBtn;
    /**
     * When true, show() jumps straight to translationY 0 instead of animating.
     */
    private boolean mSkipTitleBarAnimations;
    /**
     * Holds the running show or hide animation; it is cancelled before another starts so two
     * animators never drive translationY at once.
     */
    private Animator mTitleBarAnimator;
    private static final float ANIM_TITLEBAR_DECELERATE = 2.5f;

    private Animator.AnimatorListener mHideTileBarAnimatorListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        // Snaps the bar again after a hide animation, because the web view may have scrolled while
        // it ran; the guard skips this if the bar has since been shown or made fixed.
        public void onAnimationEnd(Animator animation) {
            if (!mShowing && !mIsFixedTitleBar) {
                // Example: a height of 100 and a visible title height of 40 give translationY -60,
                // leaving 40 px on screen.
                setTranslationY(getVisibleTitleHeight() - getEmbeddedHeight());
            }
        }

        public void onAnimationCancel(Animator animation) {
        }
    };

    /**
     * initLayout must run first, since setFixedTitleBar calls show() and uses the inflated views;
     * with no parent yet, setFixedTitleBar always attaches the bar somewhere.
     */
    public ReadLaterTitleBar(Activity activity, Listener listener, Callback callback, FrameLayout contentView) {
        super(activity, null);
        mActivity = activity;
        mListener = listener;
        mCallback = callback;
        mContentView = contentView;

        initLayout(activity);
        setFixedTitleBar();
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.specific_3_htc_readlater_titlebar, this);
        // The padding is saved here and restored after the background is set, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        setBackgroundDrawable(BrowserConfiguration.getActionBarBackgroundDrawableForOrientation(context,
                context.getResources().getConfiguration().orientation));
        setPadding(left, top, right, bottom);
        setupReadLater();
    }

    public void update(String title) {
        mTitle = title;
        mTitleText.setText(mTitle);
        // A new title changes how the bar looks, so the next snapshot must be re-captured.
        snapshotBitmapDirty = true;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Render this title bar in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void setupReadLater() {
        // The null check makes the lookups and listener wiring run only once, against the layout
        // that initLayout inflated.
        if (mReadLaterSet == null) {
            mReadLaterSet = (LinearLayout) findViewById(R.id.later);
            // Match the bar height to the action bar height.
            ViewGroup.LayoutParams params = mReadLaterSet.getLayoutParams();
            if(params != null){
                params.height = ActionBarUtil.getActionBarHeight(getContext(), false);
            }
            mBackBtn = (HtcImageButton) findViewById(R.id.back_btn);
            mBackBtn.setOnClickListener(this);
            mMenuBtn = (HtcActionBarButton) findViewById(R.id.menu_btn);
            mMenuBtn.setOnClickListener(this);
            mTitleText = (HtcActionBarText) findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored without a listener; the boolean from onMenuKey is dropped here.
        if(mListener != null){
            if (v == mBackBtn) {
                mListener.onTitleBarBackAction();
            } else if (v == mMenuBtn) {
                mListener.onMenuKey();
            }
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setSkipTitleBarAnimations(boolean skip) {
        mSkipTitleBarAnimations = skip;
    }

    /**
     * Shared by show() and hide() so both animations use the same duration resource and
     * decelerating curve.
     */
    void setupTitleBarAnimator(Animator animator) {
        int duration = getContext().getResources().getInteger(R.integer.titlebar_animation_duration);
        animator.setInterpolator(new DecelerateInterpolator(ANIM_TITLEBAR_DECELERATE));
        animator.setDuration(duration);
    }

    /**
     * With reset false, the bar stays where the cancelled animation left it, so the next animation
     * can start from that spot.
     */
    void cancelTitleBarAnimation(boolean reset) {
        if (mTitleBarAnimator != null) {
            mTitleBarAnimator.cancel();
            mTitleBarAnimator = null;
        }
        if (reset) {
            setTranslationY(0);
        }
    }

    private int getVisibleTitleHeight() {
        // Gives 0 when there is no callback or web view; a hidden bar then moves fully off by its
        // own height.
        WebView webview = mCallback != null ? mCallback.getWebView() : null;
        return webview != null ? webview.getVisibleTitleHeight() : 0;
    }

    public void show() {
        cancelTitleBarAnimation(false);
        if (mSkipTitleBarAnimations) {
            setVisibility(View.VISIBLE);
            setTranslationY(0);
        } else {
            int visibleHeight = getVisibleTitleHeight();
            // Example: height 100 and visible height 30 give -70; if the bar already sits at -20,
            // max keeps -20 so it does not jump back up before sliding down.
            float startPos = -getEmbeddedHeight() + visibleHeight;
            if (getTranslationY() != 0) {
                startPos = Math.max(startPos, getTranslationY());
            }
            mTitleBarAnimator = ObjectAnimator.ofFloat(this, "translationY", startPos, 0);
            setupTitleBarAnimator(mTitleBarAnimator);
            mTitleBarAnimator.start();
        }
        // Set even when animating, so onScrollChanged stops moving the bar right away.
        mShowing = true;
    }

    public void hide() {
        // A fixed bar never hides, and mShowing keeps its value.
        if (!mIsFixedTitleBar) {
            if (!mSkipTitleBarAnimations) {
                cancelTitleBarAnimation(false);
                int visibleHeight = getVisibleTitleHeight();
                // Starts from the current translation, so a half-finished show reverses smoothly
                // instead of jumping.
                mTitleBarAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(),
                        -getEmbeddedHeight() + visibleHeight);
                mTitleBarAnimator.addListener(mHideTileBarAnimatorListener);
                setupTitleBarAnimator(mTitleBarAnimator);
                mTitleBarAnimator.start();
            } else {
                onScrollChanged();
            }
            mShowing = false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFixedTitleBar();
        ViewGroup.LayoutParams params = mReadLaterSet.getLayoutParams();
        if(params != null){
            params.height = ActionBarUtil.getActionBarHeight(getContext(), false);
        }
        setBackgroundDrawable(BrowserConfiguration.getActionBarBackgroundDrawableForOrientation(getContext(),
                newConfig.orientation));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-apply the measured size when wrapping a single child.
        if (getChildCount() == 1 && getLayoutParams() != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
        // calculateEmbeddedHeight is the last laid-out height, so the margin is the change in
        // height; for example, measured 120 against laid-out 100 pulls the content up by 20.
        // mCallback must be non-null here.
        if (mIsFixedTitleBar) {
            int margin = getMeasuredHeight() - calculateEmbeddedHeight();
            mCallback.setContentViewMarginTop(-margin);
        } else {
            mCallback.setContentViewMarginTop(0);
        }
    }

    /**
     * Acts only when the fixed state changes or the bar has no parent, as on the first call from
     * the constructor.
     */
    private void setFixedTitleBar() {
        boolean fixed = !getContext().getResources().getBoolean(R.bool.hide_title);
        ViewGroup parent = (ViewGroup) getParent();
        if (mIsFixedTitleBar != fixed || parent == null) {
            mIsFixedTitleBar = fixed;
            // Shows the bar at once with no animation so it sits at translationY 0 before it moves
            // to its new parent; skipping is then turned back off.
            setSkipTitleBarAnimations(true);
            show();
            setSkipTitleBarAnimations(false);
            if (parent != null) {
                parent.removeView(this);
            }
            if (mIsFixedTitleBar) {
                mCallback.addFixedTitleBar(this);
            } else {
                // When embedded, the bar overlays the content frame at full width, so the content
                // needs no top margin.
                mContentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mCallback.setContentViewMarginTop(0);
            }
        }
    }

    /**
     * If the title bar is fixed, return 0, otherwise return the height of the
     * title bar.
     */
    public int getEmbeddedHeight() {
        return mIsFixedTitleBar ? 0 : calculateEmbeddedHeight();
    }

    /**
     * Uses the height from the last layout, so it is 0 before the bar is first laid out.
     */
    private int calculateEmbeddedHeight() {
        return getHeight();
    }

    public void onScrollChanged() {
        // Keeps a hidden, embedded bar matched to the web view's visible title height while no
        // hide or show animation is running.
        if (!mShowing && !mIsFixedTitleBar && (mTitleBarAnimator == null || !mTitleBarAnimator.isStarted())) {
            setTranslationY(getVisibleTitleHeight() - getEmbeddedHeight());
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The menu key is consumed on both down and up; the listener fires only on the first down
        // and not on repeats.
        boolean handled = false;
        int keyCode = event.getKeyCode();
        switch (keyCode){
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    mListener.onMenuKey();
                }
                handled = true;
                break;
            default:
                handled = super.dispatchKeyEventPreIme(event);
                break;
        }
        return handled;
    }

    // Showing the menu is deferred while the window is gone.
    private boolean mPendingShowMenu = false;
    /**
     * The anchor is kept so the deferred request can be replayed later.
     */
    private View mPendingMenuAnchor = null;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Replays a request made while the window was gone, with a fixed 250 ms delay.
        if (visibility == View.VISIBLE && mPendingShowMenu) {
            mPendingShowMenu = false;
            showMenu(mPendingMenuAnchor, 250);
            mPendingMenuAnchor = null;
        }
    }

    void showMenu(View anchor, int delay) {
        // While the window is gone, the request is only recorded, and onWindowVisibilityChanged
        // picks it up.
        if (getWindowVisibility() == GONE) {
            mPendingShowMenu = true;
            mPendingMenuAnchor = anchor;
        } else {
            if (anchor == null) {
                anchor = mMenuBtn;
            }
            // The popup and adapter are built on first use, then reused with a new anchor each
            // time.
            if (mPopupMenu == null) {
                mPopupMenu = new HtcNavigationBarPhone.BrowserListPopupWindow((Activity) getContext());
                mPopupMenu.setOnDismissListener(this);
                mMenuAdapter = new MenuAdapter(getContext(), R.menu.htc_reading_list_reader_options);
                mPopupMenu.setAdapter(mMenuAdapter);
                mPopupMenu.setOnItemClickListener(mListener);
            }
            mPopupMenu.setAnchorView(anchor);
            // The activity prepares the adapter's Menu items; the popup is queued to show only if
            // that returns true.
            if (mActivity.onPrepareOptionsMenu(mMenuAdapter.getMenu())) {
                mHandler.sendEmptyMessageDelayed(MSG_SHOWMENU, delay);
            }
        }
    }

    void hideMenu() {
        // Clears any deferred request and queued show message so a pending menu cannot appear
        // after this call.
        mPendingShowMenu = false;
        mPendingMenuAnchor = null;
        mHandler.removeMessages(MSG_SHOWMENU);
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        onMenuHidden();
    }

    private void onMenuHidden() {
        final WebView wv = mCallback.getWebView();
        // With no web view, or when the page is scrolled down, the host hides the bar for 1.5 s;
        // at the top of the page a showing bar is hidden here.
        if (wv == null || wv.getScrollY() > 0) {
            mCallback.hideTitleBarForDuration(1500L);
        } else if (isShowing()) {
            hide();
        }
    }

    public boolean isMenuShowing() {
        // && binds tighter than ||, so a queued but not yet shown menu also counts as showing.
        return mPopupMenu != null && mPopupMenu.isShowing() || mHandler.hasMessages(MSG_SHOWMENU);
    }

    /**
     * Adapts a Menu, inflated through a PopupMenu used only for that purpose, into list rows of a
     * fixed minimum height.
     */
    private static class MenuAdapter extends BaseAdapter {
        private Context mContext = null;
        private Menu mMenu = null;
        private int mHeight = 0;

        private MenuAdapter(Context context, int resId) {
            mContext = context;
            PopupMenu par = new PopupMenu(context, null);
            par.inflate(resId);
            mMenu = par.getMenu();

            // mHeight is always 0 at this point, so the row height is always looked up by resource
            // name.
            if (mHeight == 0) {
                Resources r = mContext.getResources();
                int id = ResourceUtil.getIdFor(mContext, "htc_list_item_height_popup_menu");
                mHeight = r.getDimensionPixelSize(id);
            }
        }

        public Menu getMenu() {
            return mMenu;
        }

        public int getCount() {
            return mMenu.size();
        }

        public Object getItem(int position) {
            return mMenu.getItem(position);
        }

        public long getItemId(int position) {
            return mMenu.getItem(position).getItemId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound; each row's id is set to its menu item id.
            MenuItem mi = mMenu.getItem(position);

            View view = null;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.common_popupmenu_generic, null);
            } else {
                view = convertView;
            }
            TextView tv = (TextView) view.findViewById(R.id.text);
            tv.setText(mi.getTitle().toString());
            view.setId(mi.getItemId());
            view.setMinimumHeight(mHeight);
            return view;
        }
    }

    /**
     * Starts true so that the first snapshot is captured.
     */
    private boolean snapshotBitmapDirty = true;
    private HtcNavigationBarPhone.BrowserListPopupWindow mPopupMenu = null;
    private MenuAdapter mMenuAdapter = null;
    private static final int MSG_SHOWMENU = 1;

    @Override
    public void setShouldRecapture(boolean setToRedraw) {
        snapshotBitmapDirty = setToRedraw;

    }

    @Override
    public boolean isSnapshotBitmapDirty() {
        return snapshotBitmapDirty;
    }

    @Override
    public void onSnapshotRecapture() {
        // Called once a snapshot has been taken, so the bar counts as clean until update() or
        // setShouldRecapture marks it dirty again.
        snapshotBitmapDirty = false;
    }

    @Override
    public View getTitleBarView() {
        return this;
    }

    /**
     * Uses the Looper of the thread that builds the view, so the delayed show runs on that thread.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOWMENU:
                    // The isShowing check stops a second queued message from showing the popup
                    // twice.
                    if (mPopupMenu != null && !mPopupMenu.isShowing()) {
                        mPopupMenu.show();
                    }
                    break;
            }
        }
    };
}
