/*
 * Draws a page-load progress bar that eases toward the last value passed to setProgress instead of
 * jumping to it, then fades itself out at the maximum. setProgress records a target and restarts a
 * chain of MSG_UPDATE messages. Each tick adapts a step size, moves mCurrentProgress, resizes the
 * shared mBounds and reschedules itself every DELAY ms while there is more to do. Reaching
 * MAX_PROGRESS calls startFadeOut, whose MSG_FADEOUT ticks lower mAlpha over FADE_OUT_DURATION and
 * then hide the view. onDraw fills mBounds with a flat color drawable at the current alpha.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.widget.HtcProgressBar;

/**
 * Custom progressbar for showing page loading progress.
 * It will update automatically, and UI will animate when progress change.
 * And it will fade out when progress reach max
 */
public class PageProgressView extends HtcProgressBar {

    /**
     * Progress runs from 0 to 10000, so 1000 is 10%, 3500 is 35% and 9800 is 98%. A fresh
     * setProgress(INIT_PROGRESS) jumps the bar straight to this point.
     */
    public static final int INIT_PROGRESS = 1000;
    public static final int NEXT_TO_MAX_PROGRESS = 9800;
    public static final int MAX_PROGRESS = 10000;
    public static final long FADE_OUT_DURATION = 500; // ms
    /**
     * While the target is below this value the bar keeps creeping past the target, but it is held
     * here until a larger target arrives.
     */
    public static final int FIRST_LAYOUT_PROGRESS = 3500;

    /**
     * Amount by which the per-tick step grows or shrinks on each update.
     */
    private static final int INCREMENT_DELTA = 5;
    /**
     * The step shrinks only while it is at least this value, so shrinking never takes it below
     * INCREMENT_DELTA. setProgress also restarts the step at this value.
     */
    private static final int INCREMENT_THRESHOLD = 10;
    /**
     * The step grows while it is smaller than one tenth of the remaining gap. For example, a gap
     * of 2000 lets it grow until it reaches 200.
     */
    private static final int STEPS = 10;
    private static final int CLOSING_DURATION = 200;

    // scale of the fade out alpha, clamped to NORMAL_ALPHA
    private static final int MAX_ALPHA = 300;
    private static final int NORMAL_ALPHA= 255;
    /**
     * Milliseconds between update ticks and between fade-out ticks.
     */
    private static final int DELAY = 40;

    private final static int MSG_UPDATE = 42;
    private final static int MSG_FADEOUT = 45;

    private Rect mBounds;
    private int mCurrentProgress;
    private int mTargetProgress;
    private int mIncrement;
    /**
     * Remaining gap seen on the first tick after the target reaches MAX_PROGRESS. It is cleared
     * only when a fade-out completes, and until then it acts as the minimum step while the target
     * is the maximum.
     */
    private int mCaptureIncrement = 0;
    private int mMax = MAX_PROGRESS;
    private int mAlpha;
    private boolean mFadeOutAnimation;
    private int mColor;
    private Handler mUIHandler;
    private Drawable mProgressDrawable;
    private long mFadeOutStartTime;
    /**
     * Last target passed to setProgress, so that a repeated INIT_PROGRESS does not reset the bar.
     */
    private int mPrevTargetProgress;

    public PageProgressView(Context context) {
        super(context);
        init(context);
    }

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mBounds = new Rect(0, 0, 0, 0);
        mCurrentProgress = 0;
        mTargetProgress = 0;
        mAlpha = NORMAL_ALPHA;
        mFadeOutAnimation = false;

        // With a layered progress drawable, the fill takes a theme color and the layer with id
        // android.R.id.background becomes the view background. Otherwise fixed fill and background
        // colors are used.
        final Drawable d = getProgressDrawable();
        if (d instanceof LayerDrawable) {
            // get progress color and draw bg manually
            mProgressDrawable = new ColorDrawable(HtcCommonUtil.getCommonThemeColor(context
                    , 6));
            Drawable bg = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.background);
            setBackground(bg);
        } else {
            mProgressDrawable = new ColorDrawable(0xff4ea770);
            setBackgroundColor(0x8cb4b4b4);
        }
        mProgressDrawable.setAlpha(NORMAL_ALPHA);

        // Handler() binds to the looper of the thread running init, so every tick, and every field
        // change it makes, happens on that thread.
        mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                 if (msg.what == MSG_UPDATE) {
                    int delta = mTargetProgress - mCurrentProgress;
                    if (mTargetProgress < MAX_PROGRESS) {
                       // A target below the maximum means loading continues, so any queued
                       // fade-out is cancelled.
                       removeMessages(MSG_FADEOUT);
                    }
                    // When the target is the maximum, the step is raised to at least the captured
                    // gap, so the bar normally finishes in one tick. At 4000 the gap of 6000
                    // becomes the step, and the last branch below yields 10000.
                    if (mTargetProgress == MAX_PROGRESS
                            && mCurrentProgress > 0) {
                        if (mCurrentProgress == MAX_PROGRESS) {
                            // Already at the end: nothing is rescheduled and a running fade-out is
                            // left alone.
                            return;
                        }
                        if (mCaptureIncrement == 0) {
                            mCaptureIncrement = delta;
                        } // end if

                        if (mIncrement < mCaptureIncrement) {
                            mIncrement = mCaptureIncrement;
                        } // end if

                    } else {
                        // Adjust increment if delta is too big or small
                        // When page end (10,000),the Increment set to 5 for Screen
                        if (mTargetProgress < mCurrentProgress
                                && mCurrentProgress == MAX_PROGRESS ) {
                            // Dropping from a completed bar to a lower target restarts the step at
                            // its smallest value.
                            mIncrement = INCREMENT_DELTA;
                        } else if (mIncrement < delta / STEPS) {
                            mIncrement += INCREMENT_DELTA;
                        } else if(mIncrement >= INCREMENT_THRESHOLD){
                            mIncrement -= INCREMENT_DELTA;
                        } // end if
                    } // end if

                    // Between INIT_PROGRESS and FIRST_LAYOUT_PROGRESS the bar keeps moving past
                    // the target. With target 1000, current 1000 and step 5, the next value is
                    // 1005.
                    if (mTargetProgress >= INIT_PROGRESS
                            && mTargetProgress < FIRST_LAYOUT_PROGRESS
                            && (mCurrentProgress + mIncrement) <= FIRST_LAYOUT_PROGRESS
                            && (mCurrentProgress + mIncrement) > mTargetProgress
                            ) {
                        mCurrentProgress += mIncrement;
                    } else if (mTargetProgress < FIRST_LAYOUT_PROGRESS
                            && (mCurrentProgress + mIncrement) > FIRST_LAYOUT_PROGRESS
                            && mCurrentProgress < MAX_PROGRESS) {
                        // if the current increase value is too much,
                        // CurrentProgress value is set to FIRST_LAYOUT_PROGRESS to stop the progress bar
                        mCurrentProgress = FIRST_LAYOUT_PROGRESS;
                    } else if( mTargetProgress >= FIRST_LAYOUT_PROGRESS
                            && mTargetProgress < MAX_PROGRESS
                            && (mCurrentProgress + mIncrement) > mTargetProgress){
                        // At or above FIRST_LAYOUT_PROGRESS the bar may also run past the target,
                        // but never beyond NEXT_TO_MAX_PROGRESS. A step that would reach
                        // MAX_PROGRESS leaves the position unchanged.
                        if ((mCurrentProgress + mIncrement) < NEXT_TO_MAX_PROGRESS) {
                            mCurrentProgress += mIncrement;
                        } else if ((mCurrentProgress + mIncrement) < MAX_PROGRESS) {
                            mCurrentProgress = NEXT_TO_MAX_PROGRESS;
                        }
                    } else {
                        // Plain case: move one step toward the target without passing it.
                        mCurrentProgress = Math.min(mTargetProgress, mCurrentProgress + mIncrement);
                    } // end if
                    // Scales the position to pixels. A width of 1080 at 3500 gives right = 378.
                    mBounds.right = getWidth() * mCurrentProgress / mMax;
                    invalidate();

                    // Ticks continue while the bar is behind, while it is under
                    // FIRST_LAYOUT_PROGRESS, or while it overshoots a target at or above that
                    // value. They stop once the bar is held at FIRST_LAYOUT_PROGRESS or near
                    // NEXT_TO_MAX_PROGRESS, until setProgress is called again.
                    if (mCurrentProgress < mTargetProgress) {
                        sendMessageDelayed(mUIHandler.obtainMessage(MSG_UPDATE), DELAY);
                    } else if (mCurrentProgress >= mTargetProgress && mCurrentProgress < FIRST_LAYOUT_PROGRESS) {
                        // keep updating until the first layout progress is reached
                        sendMessageDelayed(mUIHandler.obtainMessage(MSG_UPDATE), DELAY);
                    } else if (mCurrentProgress >= mTargetProgress && mTargetProgress >= FIRST_LAYOUT_PROGRESS
                            && mCurrentProgress < NEXT_TO_MAX_PROGRESS) {
                        if (mCurrentProgress - mTargetProgress < 1000) {
                            // keep sending message when less than 10%
                            sendMessageDelayed(mUIHandler.obtainMessage(MSG_UPDATE), DELAY);
                        } else {
                            // send message with delaytime larger when more than 10%
                            sendMessageDelayed(mUIHandler.obtainMessage(MSG_UPDATE), 2*DELAY);
                        }
                    } else if (mCurrentProgress == MAX_PROGRESS) {
                        // Only an exact MAX_PROGRESS starts the fade.
                        startFadeOut();
                    }
                } else if (msg.what == MSG_FADEOUT) {
                    long currentTime = SystemClock.uptimeMillis();
                    // Elapsed time since startFadeOut, on the uptime clock, so wall-clock changes
                    // do not disturb the fade.
                    long timeLeft = FADE_OUT_DURATION - (currentTime - mFadeOutStartTime);

                    if (timeLeft > 0) {
                        // Fade out
                        float halftimeratio = (timeLeft / (float) FADE_OUT_DURATION);
                        // Alpha falls linearly from 300 and is capped at 255, so the bar stays
                        // fully opaque for about the first 75 ms. With 425 ms left the result is
                        // 300 * 0.85 = 255, and with 100 ms left it is 60.
                        mAlpha = (int) (MAX_ALPHA * halftimeratio);
                        mAlpha = Math.min(NORMAL_ALPHA, mAlpha);
                        // repeat fade out animation every DELAY ms
                        sendMessageDelayed(mUIHandler.obtainMessage(MSG_FADEOUT), DELAY);
                    } else {
                        // fade out completed
                        mAlpha = 0;
                        // Clearing the captured gap lets the next completion capture its own.
                        mCaptureIncrement = 0;
                        mFadeOutAnimation = false;
                        PageProgressView.this.setVisibility(View.GONE);
                    }
                    invalidate();
                }
            } // end handleMessage
        }; // end handler
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mBounds.left = 0;
        // Recomputes the filled width for the new size, because update ticks only run while
        // progress is changing.
        mBounds.right = (right - left) * mCurrentProgress / mMax;
        mBounds.top = 0;
        mBounds.bottom = bottom - top;
    }

    @Override
    public void setProgress(final int progress) {
        mTargetProgress = progress;
        // A new INIT_PROGRESS target restarts the bar at 10% with a step of 10. Repeating the same
        // target keeps the current position.
        if (mTargetProgress == INIT_PROGRESS && mPrevTargetProgress != mTargetProgress) {
            mIncrement = INCREMENT_THRESHOLD;
            mCurrentProgress = INIT_PROGRESS;
        }
        mPrevTargetProgress = mTargetProgress;
        // mUIHandler is set only in init, which runs after the superclass constructor returns, so
        // any earlier call just records the target.
        if (mUIHandler != null) {
            // Dropping a queued tick before posting a new one keeps a single tick chain. Two
            // chains would advance the bar twice per DELAY.
            mUIHandler.removeMessages(MSG_UPDATE);
            mUIHandler.sendEmptyMessage(MSG_UPDATE);
        }
    }

    public void startFadeOut() {
        if (mUIHandler != null) {
            // Restarts the fade from full alpha and replaces any fade tick already queued.
            mAlpha = NORMAL_ALPHA;
            mFadeOutAnimation = true;
            mFadeOutStartTime = SystemClock.uptimeMillis();
            mUIHandler.removeMessages(MSG_FADEOUT);
            mUIHandler.sendEmptyMessage(MSG_FADEOUT);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn at 0 or at the maximum unless a fade-out is running.
        boolean visible = (mCurrentProgress < mMax) && (mCurrentProgress > 0);

        if (mFadeOutAnimation && mCurrentProgress >= mMax) {
            visible = true;
        } else {
            // Any draw below the maximum clears the fade state, so a new load shows the bar at
            // full alpha.
            mFadeOutAnimation = false;
            mAlpha = NORMAL_ALPHA;
        }

        // Only the color drawable is drawn here. The background set in init is drawn by View
        // before onDraw.
        if (visible) {
            mProgressDrawable.setAlpha(mAlpha);
            mProgressDrawable.setBounds(mBounds);
            mProgressDrawable.draw(canvas);
        }
    }
}
