/*
 * Footer bar with add, bookmarks and later buttons, whose clicks are forwarded to the Controller.
 * It slides vertically through a show animator and a hide animator, each of which cancels the
 * other, and the hide path sets the bar to GONE when it ends or is cancelled. It also tracks
 * whether exactly one finger is currently down on it and enables the add button only for
 * non-private tabs.
 */
package com.htc.sense.browser;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.htc.lib1.cc.widget.HtcFooter;
import com.htc.lib1.cc.widget.HtcFooterButton;

public class HtcBottomBar extends HtcFooter implements View.OnClickListener {

    /**
     * Duration in milliseconds shared by the show and hide slides.
     */
    private final int DURATION = 300; 
        
    private Controller mController;
    private BaseUi mBaseUi;
    /**
     * True between a single-pointer down and the matching up or cancel; any multi-pointer event
     * clears it.
     */
    private boolean mIsTouched;
    private int mStyleId;
    private View mAddTo;

    private Animator mHideAnimator;
    private Animator mShowAnimator;
    /**
     * Set as soon as an animation starts, not when it finishes, and left unchanged by
     * cancelAnimation.
     */
    private boolean mIsBottomBarShowing;

    public HtcBottomBar(Context context) {
        super(context);
        SetDisplayMode(2);
    }

    public HtcBottomBar(Context context, Controller controller, BaseUi ui) {
        this(context);
        // The layout must be inflated before resetButtons, whose findViewById lookups would
        // otherwise find no buttons.
        LayoutInflater.from(context).inflate(R.layout.specific_2_htc_bottom_bar, this);
        mController = controller;
        mBaseUi = ui;            
        resetButtons(getResources().getConfiguration());
    }

    /**
     * The view must be an HtcFooterButton, or the cast fails; this bar becomes its click listener.
     */
    View initButton(int resId) {
        HtcFooterButton button = ((HtcFooterButton) findViewById(resId));
        button.setOnClickListener(this);
        return button;
    }
    
    protected void resetButtons(Configuration newConfig) {

        // Only the add button is kept, because prepareButtons toggles it per tab.
        mAddTo = initButton(R.id.add);
        initButton(R.id.tab_bookmarks);
        initButton(R.id.later);                       
    }

    @Override
    public void onClick(View v) {
    
        switch (v.getId()) {
            case R.id.add:
                mController.ShowAddToDialog();
                break;
            case R.id.tab_bookmarks:
                mController.bookmarksOrHistoryPicker(UI.ComboViews.Bookmarks);
                break;
            case R.id.later:
                mController.bookmarksOrHistoryPicker(UI.ComboViews.Later);
                break;
            default:
                break;
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        int action = ev.getAction();     
        if(ev.getPointerCount() > 1){
            mIsTouched = false;
            //in case error pointer movement
        }
        else if ((!mIsTouched && action == MotionEvent.ACTION_DOWN)) {                
            mIsTouched = true;
        }  
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsTouched = false;
        }

        return super.dispatchTouchEvent(ev);
    };

    public boolean isTouched() {
        return mIsTouched;
    }

    /**
     * Works only on bars built with the three-argument constructor, since mAddTo is set by
     * resetButtons.
     */
    public void prepareButtons(Tab tab) {
        mAddTo.setEnabled(!tab.isPrivateBrowsingEnabled());
    }

    public void show() {
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            return;
        }

        // Cancelling the hide runs its cancel listener, which sets GONE, so the visibility check
        // below lets the slide-in start from the bottom.
        if (mHideAnimator != null && mHideAnimator.isRunning()) {
            mHideAnimator.cancel();
        }

        if (getVisibility() == View.VISIBLE) {
            return;
        }
        // force a measure when the bottombar has no valid measured height yet
        int height = getMeasuredHeight();
        if (height <= 0) {
            // Both specs 0 mean UNSPECIFIED, so the bar gets a real height to use as the slide's
            // start offset.
            measure(0, 0);
        }
        this.setVisibility(View.VISIBLE);
        // Slides up from one full bar height below its resting place to 0.
        mShowAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] {getMeasuredHeight(), 0});
        mShowAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
        mShowAnimator.setDuration(DURATION);
        mShowAnimator.start();    
        mIsBottomBarShowing = true;
        mShowAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

        });
    }
    
    /**
     * Has no visibility check, so hiding an already hidden bar still runs the slide and ends at
     * GONE.
     */
    public void hide() {
        if (mHideAnimator != null && mHideAnimator.isRunning()) {
            return;
        }

        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }

        mHideAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] {0, getMeasuredHeight()});
        mHideAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
        mHideAnimator.setDuration(DURATION);
        mHideAnimator.start();
        mIsBottomBarShowing = false;        
        mHideAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Removing the bar from layout after the slide frees its space; the cancel path
                // does the same, so an interrupted hide also leaves it GONE.
                setVisibility(View.GONE);              
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                setVisibility(View.GONE); 
            }

        });
    }
    
    public boolean isBottomBarShowing() {
        return mIsBottomBarShowing;
    }
    /**
     * Cancels and drops both animators. Cancelling a hide still sets the bar GONE through its
     * listener, while mIsBottomBarShowing keeps its last value.
     */
    void cancelAnimation() {
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
            mShowAnimator = null;
        }

        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator = null;
        }
    }
    
}
