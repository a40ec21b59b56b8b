/*
 * A text view that animates a numeric page-load progress value toward a target in timed steps, on
 * a Handler tied to the creating thread. It also runs a timed fade-out alpha that starts when
 * progress first reaches the maximum. setProgress is the entry point: it sets the new target,
 * schedules repeated update messages that move the current value and invalidate, and triggers
 * startFadeOut on completion. The constructor sets the background and horizontal padding, and
 * fixes a reference height that onMeasure applies. onFocusChanged forwards leftward focus arrival
 * to the browser controller's search request.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcAutoCompleteTextView;
import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.HtcNavigationBarPhone;
import com.htc.sense.browser.R;

public class ProgressableTextView extends TextView {
    // The reason of 42, 45 are arbitrary, hope no conflict
    private static final int MSG_UPDATE = 42;

    private static final int MSG_FADEOUT = 45;

    /**
     * Milliseconds between successive update and fade-out messages.
     */
    private static final int DELAY = 40;

    /**
     * Number of increments a progress jump is split into; a jump from 0 to 5000 gives steps of
     * 500.
     */
    private static final int STEPS = 10;

    public static boolean PROGRESS_ANIMATION = false;

    public static final int MAX_PROGRESS = 10000;

    /**
     * Fade-out starting alpha; it is above NORMAL_ALPHA, so the early part of the fade is capped
     * at 255.
     */
    private static final int MAX_ALPHA = 300;

    private static final int NORMAL_ALPHA = 255;

    public static final long FADE_OUT_DURATION = 300;

    // Default max is 10000
    private int mMax = ProgressableTextView.MAX_PROGRESS;

    private Handler mHandler;

    private int mIncrement;

    private int mCurrentProgress;

    private int mTargetProgress;

    private int mReferenceWidth = 0;

    private int mReferenceHeight = 0;

    private int mAlpha;

    private long mFadeOutStartTime;

    // ProgressableTextView hold the Context reference.
    Context mctx = null;

    private boolean mProgressVisible = true;

    private boolean mFadeOutAnimation = false;

    public ProgressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mctx = context;
        Resources res = context.getResources();
        mAlpha = MAX_ALPHA;
        mCurrentProgress = (0);
        mTargetProgress = (0);
        Drawable d = new InputBackgroundDrawable(context, 0);
        setBackgroundDrawable(d);

        if (HtcNavigationBarPhone.SHOW_READ_MODE_BTN_INSIDE_URL_BAR) {
            int paddingLeft = res.getDimensionPixelOffset(R.dimen.titlebar_paddingLeft_nothing_left);
            int paddingRight = res.getDimensionPixelOffset(R.dimen.titlebar_paddingRight);
            setPadding(paddingLeft, 0, paddingRight, 0);
        } else {
            int favIconLeft = res.getDimensionPixelOffset(R.dimen.margin_m);
            int favIconSize = res.getDimensionPixelOffset(R.dimen.titlebar_favicon_size);
            int btnLeft = res.getDimensionPixelOffset(R.dimen.titlebar_inner_btn_width);
            // Left padding reserves room for the favicon plus its margin on both sides.
            setPadding(favIconLeft * 2 + favIconSize, 0, btnLeft, 0);
        }

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE) {
                    // Advances by one increment but never past the target, so the final step lands
                    // exactly on it.
                    mCurrentProgress = Math.min(mTargetProgress, mCurrentProgress
                            + mIncrement);

                    invalidate();

                    // Reschedules itself only while the target is still ahead; reaching it ends
                    // the update chain.
                    if (mCurrentProgress < mTargetProgress) {
                        sendMessageDelayed(
                                mHandler.obtainMessage(MSG_UPDATE), DELAY);
                    }
                } else if (msg.what == MSG_FADEOUT) {
                    // Time left in the fade, measured from startFadeOut's timestamp.
                    long remain = (ProgressableTextView.FADE_OUT_DURATION - (SystemClock
                            .uptimeMillis() - mFadeOutStartTime));
                    if ( remain > 0) {
                        // Alpha scales linearly with remaining time: 150 ms left of 300 gives 150
                        // / 300 * 300 = 150, while 300 ms left gives 300, capped to 255 below.
                        mAlpha = (int)(remain / (float)ProgressableTextView.FADE_OUT_DURATION * MAX_ALPHA);
                        mAlpha = (mAlpha <= NORMAL_ALPHA) ? mAlpha : NORMAL_ALPHA;
                        sendMessageDelayed(mHandler.obtainMessage(MSG_FADEOUT), DELAY);
                    } else {
                        // Once the duration has elapsed, the fade ends fully transparent and stops
                        // rescheduling.
                        mAlpha = 0;
                        mFadeOutAnimation = false;
                    }
                    invalidate();
                }
            }
        };

        calculateWidthAndHeight();
    }

    // Considered the performance, caculate only when the constructor
    private void calculateWidthAndHeight() {
        // Measures a throwaway autocomplete field at this view's text size, so that this view can
        // report the same height.
        HtcAutoCompleteTextView tmp = new HtcAutoCompleteTextView(
                getContext());
        tmp.setMode(1);
        tmp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        tmp.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mReferenceWidth = tmp.getMeasuredWidthAndState();
        mReferenceHeight = tmp.getMeasuredHeightAndState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Overrides the height from super.onMeasure with the reference height computed at
        // construction.
        setMeasuredDimension(widthMeasureSpec, mReferenceHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While pressed or with progress hidden, the state updates below are skipped.
        if (isPressed() || !mProgressVisible) {
            super.onDraw(canvas);
            return;
        }
        int total = mMax;
        int progress = mCurrentProgress;
        if ((progress < total) && progress > 0) {
            // prevent to draw fade-out animation during progress bar drawing
        }
        if (mFadeOutAnimation && progress >= total) {
            //draw fade-out animation, and not draw bg
        } else {
            // Any draw outside a finished fade resets the alpha to normal and clears the fading
            // flag.
            mFadeOutAnimation = false;
            mAlpha = NORMAL_ALPHA;
        }
        super.onDraw(canvas);
    }

    public void startFadeOut() {
        // Clearing pending fade messages first keeps a second call from running two fade chains at
        // once.
        mAlpha = MAX_ALPHA;
        mFadeOutAnimation = true;
        mFadeOutStartTime = SystemClock.uptimeMillis();
        mHandler.removeMessages(MSG_FADEOUT);
        mHandler.sendEmptyMessage(MSG_FADEOUT);
    }

    public int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        // Clamping current progress keeps it within the new maximum.
        if (max != mMax) {
            mMax = max;
            invalidate();

            if (mCurrentProgress > max) {
                mCurrentProgress = max;
                if (mProgressVisible) {
                    invalidate();
                }
            }
        }
    }

    public void setProgressVisible(boolean visible) {
        mProgressVisible = visible;
        invalidate();
    }

    boolean isProgressFadingOut() {
        return mFadeOutAnimation;
    }

    /**
     * Progress below zero becomes zero, and values at or above the maximum become the maximum.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress >= mMax) {
            // The fade starts only on the transition to full, so repeated full reports do not
            // restart it.
            if (mTargetProgress < mMax) {
                startFadeOut();
            }
            progress = mMax;
        }

        // The animation restarts from the previous target, so a still-running animation snaps
        // forward to it first.
        mCurrentProgress = mTargetProgress;
        mTargetProgress = progress;
        // Integer division: a jump from 2000 to 7000 gives increments of 500.
        mIncrement = (mTargetProgress - mCurrentProgress) / STEPS;

        // When progress is hidden, the target and increment are still updated, but no animation
        // runs.
        if (mProgressVisible) {
            mHandler.removeMessages(MSG_UPDATE);
            mHandler.sendEmptyMessage(MSG_UPDATE);
        }
    }

	@Override
	public void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Only focus arriving while moving left, in a BrowserActivity context, triggers a search
		// request.
		if(gainFocus && direction == View.FOCUS_LEFT && mctx instanceof BrowserActivity) {
			BrowserActivity parent = (BrowserActivity)mctx;
			if (parent != null && parent.getController() != null) {
				parent.getController().onSearchRequested();
			}
		}
	}
}
