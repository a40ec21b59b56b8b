/*
 * Lays out and animates a horizontal strip of five cell slots centred on the current index, and
 * draws each cell through the CellList factory. A change of index starts an Interpolator that
 * slides a fraction from about ±1 down to 0. Each onDraw samples that fraction, passes it to
 * getPos2 to get every slot's position and scale, and when a slide ends either steps the index
 * again or calls back the listener. The effect state sits in the static mEffectType, so all
 * instances share it. The start* methods set that state, then change the index, mostly from a
 * Handler post, and they do nothing until a listener is set.
 */
package com.htc.sense.browser.htc.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;

public class StripCellList2 extends CellList {
    /**
     * Length of the default slide; keyframes sit at now and now+110.
     */
    private static final int ANIM_DURATION_MSEC = 110;
    /**
     * onDraw advances startTime by this much per frame, so a slide's progress counts frames, not
     * wall time: the 110 ms slide is sampled at 0, 10, …, 110, which is twelve draws.
     */
    private static final int ANIM_FRAME_TIME_MSEC = 10;
    /**
     * Effect codes stored in mEffectType, sharing one numbering with the EFFECT_TYPE_* values;
     * every code is distinct.
     */
    private static final int CLOSE_TAB_ANIM = 6;
    private static final int EFFECT_TYPE_NEW_TAB_SCROLL = 2;
    private static final int EFFECT_TYPE_NEW_TAB_SCROLL_FINISH = 3;
    private static final int EFFECT_TYPE_NEW_TAB_ZOOM_IN = 4;
    private static final int EFFECT_TYPE_NEW_TAB_ZOOM_OUT = 5;
    private static final int EFFECT_TYPE_NONE = 0;
    private static final int EFFECT_TYPE_ZOOM_IN = 1;
    private static final int FLING_TAB_ANIM = 7;
    private static final int LAST_SCROLL_COUNT = 4;
    private static final boolean MARK_DEBUG = false;
    /**
     * Number of slots; slot i shows index currIndex - 2 + i, so slot 2 is the current cell.
     */
    static final int REC_COUNT = 5;
    private static final String TAB_EFFECT = "TAB_EFFECT_LOG";
    private static final int TAB_EFFECT_DURATION_MSEC = 60;
    private static final int TAP_SIDE_AINM = 8;
    /**
     * Blend curve for the first keyframe of the default slide; the 60 ms tab-effect slide passes
     * null instead.
     */
    private static final float[] sBlend = {0.0f, 0.5f, 0.8f, 1.0f};
    private static long mStartTime = -1;
    /**
     * Static, so an effect started on one instance, or cleared by the static stopAnimation, is
     * seen by every instance.
     */
    private static int mEffectType = EFFECT_TYPE_NONE;
    /**
     * Fractional drag offset set by onCurrentIndexTweak; when no slide runs, onDraw uses its
     * negation as the slot fraction.
     */
    private float mIndexTweak;
    /**
     * Null whenever no slide is running; onDraw clears it once the slide settles.
     */
    private Interpolator mInterpolator;
    private float mIntervalScale;
    private float mOriginalScale;
    private Paint mPaint = new Paint();
    /**
     * Scratch pair: slot 0 first receives the interpolated fraction, then getPos2 overwrites both
     * entries with x and y for each slot.
     */
    private float[] mPos = new float[2];
    /**
     * Slots to draw this frame, in draw order; rebuilt on every onDraw.
     */
    private Rec[] mRecs = new Rec[REC_COUNT];
    /**
     * One reusable Rec per slot, allocated in the constructor so drawing allocates none.
     */
    private Rec[] mRecArray = new Rec[REC_COUNT];
    /**
     * Time fed to the interpolator; it starts at the slide's start and grows by
     * ANIM_FRAME_TIME_MSEC per draw.
     */
    int startTime = 0;
    float startValue = 0.0f;
    /**
     * Created on the constructing thread; every effect step and delayed zoom posted here runs on
     * that thread.
     */
    final Handler mStripCellListHandler = new Handler();
    private int mZoomInDuration = 350;
    /**
     * Host effect code passed to startHostEffectType; it picks the direction and end point of a
     * new-tab scroll.
     */
    private int mnHostEffectType = 0;
    /**
     * Under TAB_EFFECT_TYPE_DEL_BACK, the cell at this index is left undrawn.
     */
    private int mZoomOutIndex = 0;
    /**
     * Target of StartEffectScrollToByIndex; -1 when no fling target is set.
     */
    private int mFlingToIndex = -1;
    /**
     * mJumpFromIndex and mJumpToIndex bound a run of indices that a new-tab scroll skips over in a
     * single step.
     */
    private int mJumpFromIndex = -1;
    private int mJumpToIndex = -1;
    private OnStripCellListListener mListener = null;
    /**
     * Last index seen by onCurrentIndexChange; -1 until the first call, which only records it.
     */
    private int mCurrIndex;

    /**
     * Host callbacks: redraw requests, the index where a delete-back scroll stops, and the zoom-in
     * hand-off.
     */
    public interface OnStripCellListListener {
        int getOrientationMode();

        int getShowTabIndexWhenDelBackEffectType();

        void onHostInvalidate();

        void onHostInvalidateCurrentTab(int left, int top, int right, int bottom);

        void showAnimationZoomIn(Bitmap screenShot, int index, boolean bHostEffect);

        void attachZoomInTab(int index);
    }

    /**
     * Placement of one slot for one frame: the cell index to draw, its top-left x and y, and its
     * scale.
     */
    static class Rec {
        public int mIndex;
        public float mScale;
        public float mX;
        public float mY;

        public Rec() {
        }
    }

    public StripCellList2() {
        this.mPaint.setAntiAlias(true);
        this.mPaint.setFilterBitmap(true);
        this.mCurrIndex = -1;
        for (int i = 0; i < this.mRecArray.length; i++) {
            this.mRecArray[i] = new Rec();
        }
    }

    @Override
    protected void onCurrentIndexChange(int p_iCurrentIndex) {
        super.onCurrentIndexChange(p_iCurrentIndex);
        if (this.mCurrIndex < 0) {
            this.mCurrIndex = p_iCurrentIndex;
        } else if (p_iCurrentIndex != this.mCurrIndex) {
            float f = -1.0f;
            if (p_iCurrentIndex > this.mCurrIndex) {
                f = 1.0f;
            }
            this.mCurrIndex = p_iCurrentIndex;
            setAnimation(f - this.mIndexTweak);
            this.mIndexTweak = 0.0f;
        } else {
            // An unchanged index ends the effect; stopAnimation is static, so this clears the
            // effect for all instances.
            stopAnimation();
        }
    }

    @Override
    public void setAnimation(float originalScale) {
        int now = (int) SystemClock.uptimeMillis();
        this.startTime = now;
        this.startValue = originalScale;
        float[] v = {originalScale};
        this.mInterpolator = new Interpolator(1);
        // A fling uses the long eased curve only for its last step, when the index has already
        // reached mFlingToIndex; its middle steps take the 60 ms branch.
        if (IsEffectType_None() || mEffectType == CLOSE_TAB_ANIM || (mEffectType == FLING_TAB_ANIM && this.mFlingToIndex == getCurrentIndex())) {
            this.mInterpolator.setKeyFrame(0, now, v, sBlend);
            v[0] = 0.0f;
            this.mInterpolator.setKeyFrame(1, now + ANIM_DURATION_MSEC, v, null);
            return;
        }
        // tab effects run a shorter, linear slide
        this.mInterpolator.setKeyFrame(0, now, v, null);
        v[0] = 0.0f;
        this.mInterpolator.setKeyFrame(1, now + TAB_EFFECT_DURATION_MSEC, v, null);
    }

    @Override
    protected void onCurrentIndexTweak(float p_fTweak) {
        // Only stores the offset; onDraw reads it on the next frame.
        this.mIndexTweak = p_fTweak;
    }

    /**
     * Returns the scale for slot pos (0 to 4) and writes its top-left x and y into outPos. percent
     * in [-1, 1] blends each slot toward its right neighbour when positive, or toward the left one
     * when negative. Example: slot 1 at 0.5 gets ratio 0.714 + 0.143 = 0.857, with x halfway
     * between the slot 1 and slot 2 positions.
     */
    public float getPos2(int pos, float[] outPos, float percent) {
        float ratio;
        ratio = 0.714f;
        Rect bounds = getBounds();
        int width = getFactory().getCellWidth();
        int height = getFactory().getCellHeight();
        int scaledWidth = Math.round(width * 0.714f);
        int scaledHeight = Math.round(height * 0.714f);
        int doubleGap = this.mGapWidth << 1;
        // A pos outside 0 to 4 keeps this x, before the shift below, and the 0.714 ratio.
        outPos[0] = -1000.0f;
        // slot 2 is the centre cell, drawn at full size; the other slots are scaled down
        switch (pos) {
            case 0:
                ratio = 0.714f;
                outPos[0] = bounds.left + (this.mGapWidth * (1.0f - percent)) + (((scaledWidth + doubleGap) + this.mGapWidth) * percent);
                break;
            case 1:
                if (percent < 0.0f) {
                    ratio = 0.714f;
                    outPos[0] = bounds.left + (this.mGapWidth * (-percent)) + (((scaledWidth + doubleGap) + this.mGapWidth) * (1.0f + percent));
                    break;
                } else {
                    ratio = 0.714f + (0.286f * percent);
                    outPos[0] = bounds.left + (((scaledWidth + doubleGap) + this.mGapWidth) * (1.0f - percent)) + ((((scaledWidth + doubleGap) * 2.0f) + this.mGapWidth) * percent);
                    break;
                }
            case 2:
                if (percent < 0.0f) {
                    ratio = 0.714f + (0.286f * (1.0f + percent));
                    outPos[0] = bounds.left + (((scaledWidth + doubleGap) + this.mGapWidth) * (-percent)) + ((((scaledWidth + doubleGap) * 2.0f) + this.mGapWidth) * (1.0f + percent));
                    break;
                } else {
                    ratio = 0.714f + (0.286f * (1.0f - percent));
                    outPos[0] = bounds.left + ((((scaledWidth + doubleGap) * 2.0f) + this.mGapWidth) * (1.0f - percent)) + ((((scaledWidth + doubleGap) * 2.0f) + width + doubleGap + this.mGapWidth) * percent);
                    break;
                }
            case 3:
                if (percent < 0.0f) {
                    ratio = 0.714f + (0.286f * (-percent));
                    outPos[0] = bounds.left + ((((scaledWidth + doubleGap) * 2.0f) + this.mGapWidth) * (-percent)) + ((((scaledWidth + doubleGap) * 2.0f) + width + doubleGap + this.mGapWidth) * (1.0f + percent));
                    break;
                } else {
                    ratio = 0.714f;
                    outPos[0] = bounds.left + ((((scaledWidth + doubleGap) * 2.0f) + width + doubleGap + this.mGapWidth) * (1.0f - percent)) + ((((scaledWidth + doubleGap) * 3.0f) + width + doubleGap) * percent);
                    break;
                }
            case 4:
                ratio = 0.714f;
                outPos[0] = bounds.left + ((((scaledWidth + doubleGap) * 2.0f) + width + doubleGap + this.mGapWidth) * (-percent)) + ((((scaledWidth + doubleGap) * 3.0f) + width + doubleGap) * (1.0f + percent));
                break;
            default:
                break;
        }
        // y works out to offsetY * (ratio - 1). Ratio 1 gives 0, and ratio 0.714 gives (height -
        // scaledHeight) / 2, so a shrunken cell sits vertically centred against a full-size one,
        // shifted by mImageSliderOffset.
        float offsetY = (((height - scaledHeight) * 0.5f) - 0.0f) / (-0.286f);
        float offsetBase = -offsetY;
        outPos[1] = (offsetY * ratio) + offsetBase + this.mImageSliderOffset;
        // Shifts every slot left by one amount taken from mScreenWidth; when mOrientation is 1 the
        // whole width counts, otherwise mFooterLength is taken off first.
        if (1 == this.mOrientation) {
            outPos[0] -= ((scaledWidth + (scaledWidth * 0.5f)) + (this.mGapWidth * 2)) - ((this.mScreenWidth - (this.mGapWidth * 4) - (1.714f * width)) * 0.5f);
        } else {
            outPos[0] = (float) (outPos[0] - ((scaledWidth + (scaledWidth * 0.5f)) + (this.mGapWidth * 2) - (((this.mScreenWidth - this.mFooterLength) - (this.mGapWidth * 4) - (1.714f * width)) * 0.5d)));
        }
        return ratio;
    }

    @Override
    protected boolean onDraw(Canvas canvas) {
        CellList.Factory factory = getFactory();
        int count = factory.countCells();
        final int currIndex = getCurrentIndex();
        getBounds();
        float percent = -this.mIndexTweak;
        Interpolator.Result state = Interpolator.Result.FREEZE_END;
        if (this.mInterpolator != null) {
            // Samples the curve at startTime, then moves one frame ahead; the result goes to
            // mPos[0].
            state = this.mInterpolator.timeToValues(this.startTime, this.mPos);
            this.startTime += ANIM_FRAME_TIME_MSEC;
            // During a multi-step scroll the state is forced to NORMAL, so onDraw keeps returning
            // true until needSetIndexAgain reports the end point.
            if (needSetIndexAgain(currIndex, count)) {
                state = Interpolator.Result.NORMAL;
                percent = this.mPos[0];
                // near the end of a step, move on to the next index
                if (Math.abs(this.mPos[0]) < 0.167f) {
                    if (mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL) {
                        // Forward effects step one cell at a time, but at mJumpFromIndex they leap
                        // to mJumpToIndex. Example: from 6 and to 9 at index 6 gives
                        // setCurrentIndex(9), skipping 7 and 8.
                        if (HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK == this.mnHostEffectType || HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN == this.mnHostEffectType || this.mnHostEffectType == HtcTabPicker.TAB_EFFECT_TYPE_NEW_DEFAULT) {
                            if (currIndex != this.mJumpFromIndex) {
                                setCurrentIndex(currIndex + 1);
                            } else {
                                setCurrentIndex((this.mJumpToIndex - this.mJumpFromIndex) + currIndex);
                            }
                        } else {
                            // Any other host type, such as delete-back, steps backward and leaps
                            // from mJumpFromIndex down to mJumpToIndex.
                            if (currIndex != this.mJumpFromIndex) {
                                setCurrentIndex(currIndex - 1);
                            } else {
                                setCurrentIndex(currIndex - (this.mJumpFromIndex - this.mJumpToIndex));
                            }
                        }
                    } else if (mEffectType == FLING_TAB_ANIM) {
                        // A fling moves one cell per step toward mFlingToIndex.
                        if (currIndex < this.mFlingToIndex) {
                            setCurrentIndex(currIndex + 1);
                        } else if (currIndex > this.mFlingToIndex) {
                            setCurrentIndex(currIndex - 1);
                        }
                    }
                }
            } else if (state != Interpolator.Result.FREEZE_END && !(Math.abs(this.mPos[0]) < 0.005f)) {
                percent = this.mPos[0];
            } else {
                // Settling: this drops the interpolator, snaps the fraction to 0, then runs the
                // end-of-effect handling.
                state = Interpolator.Result.FREEZE_END;
                this.mInterpolator = null;
                percent = 0.0f;
                if (mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL) {
                    // A new-tab scroll finishes only at its end point. That is the last cell for
                    // NEW_LINK or NEW_POPWIN, the listener's index for DEL_BACK, and index ==
                    // count (the empty slot past the last cell) for NEW_DEFAULT. The zoom-in is
                    // then asked for 200 ms later.
                    if ((HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK == this.mnHostEffectType && count - currIndex == 1) || ((HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN == this.mnHostEffectType && count - currIndex == 1) || ((HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType && this.mListener.getShowTabIndexWhenDelBackEffectType() == currIndex) || (this.mnHostEffectType == HtcTabPicker.TAB_EFFECT_TYPE_NEW_DEFAULT && currIndex == count)))) {
                        if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType) {
                            this.mListener.attachZoomInTab(currIndex);
                        }
                        setEffectType(EFFECT_TYPE_NEW_TAB_SCROLL_FINISH);
                        // currIndex is final, so the delayed zoom uses the index of this frame
                        // even if it changes before the post runs.
                        this.mStripCellListHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == StripCellList2.this.mnHostEffectType) {
                                    StripCellList2.this.mListener.showAnimationZoomIn(StripCellList2.this.getFactory().getScreenShot(currIndex), currIndex, true);
                                } else {
                                    StripCellList2.this.mListener.showAnimationZoomIn(null, currIndex, true);
                                }
                            }
                        }, 200L);
                    }
                } else if (mEffectType == FLING_TAB_ANIM) {
                    // The fling has reached its target: clear it, reset the effect and let the
                    // factory commit the index.
                    if (this.mFlingToIndex == currIndex) {
                        this.mFlingToIndex = -1;
                        stopAnimation();
                        factory.finishChangeTo(currIndex);
                    }
                } else if (mEffectType == TAP_SIDE_AINM) {
                    // A side tap zooms into the tapped cell 200 ms after it settles; the effect
                    // type stays TAP_SIDE_AINM here.
                    this.mStripCellListHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StripCellList2.this.mListener.attachZoomInTab(currIndex);
                            StripCellList2.this.mListener.showAnimationZoomIn(StripCellList2.this.getFactory().getScreenShot(currIndex), currIndex, false);
                        }
                    }, 200L);
                } else {
                    // Plain slides and tab-close slides commit the index; a close also resets the
                    // effect.
                    if (mEffectType == CLOSE_TAB_ANIM) {
                        setEffectType(EFFECT_TYPE_NONE);
                    }
                    factory.finishChangeTo(currIndex);
                }
            }
        }
        canvas.save();
        Rec[] rec = this.mRecs;
        int numRecs = 0;
        for (int i = 0; i < REC_COUNT; i++) {
            // Slot 2 always maps to currIndex, so the condition below always skips it here; it is
            // placed after the loop.
            int index = (currIndex - 2) + i;
            boolean bOutOfRange = index < 0 || index >= count;
            // the slot just past the last tab is kept for the new-tab zoom effects
            boolean bShowNewTabSlot = index == count
                    && (mEffectType == EFFECT_TYPE_NEW_TAB_ZOOM_IN || mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL_FINISH)
                    && HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK != this.mnHostEffectType && HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN != this.mnHostEffectType && HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK != this.mnHostEffectType;
            if ((!bOutOfRange || bShowNewTabSlot) && (i != 2 || index != currIndex)) {
                // The interpolated fraction is already copied into percent, so getPos2 may
                // overwrite mPos.
                float ratio = getPos2(i, this.mPos, percent);
                Rec r = this.mRecArray[i];
                // While scrolling over a skipped run, side slots inside it show the cells beyond
                // it. Example: from 6 and to 9 at index 9 gives shiftCell 2, so slots 0 and 1 show
                // 5 and 6, not 7 and 8.
                if (mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL) {
                    int shiftCell = Math.abs(this.mJumpToIndex - this.mJumpFromIndex) - 1;
                    if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType) {
                        if (index > this.mJumpToIndex && index < this.mJumpFromIndex) {
                            if (i < 2) {
                                index -= shiftCell;
                            } else {
                                index += shiftCell;
                            }
                        }
                    } else if (index > this.mJumpFromIndex && index < this.mJumpToIndex) {
                        if (i < 2) {
                            index -= shiftCell;
                        } else {
                            index += shiftCell;
                        }
                    }
                }
                r.mIndex = index;
                r.mX = this.mPos[0];
                r.mY = this.mPos[1];
                r.mScale = ratio;
                rec[numRecs] = r;
                numRecs++;
            }
        }
        // the centre cell is drawn last so it stays on top
        float centerRatio = getPos2(2, this.mPos, percent);
        Rec centerRec = this.mRecArray[2];
        centerRec.mIndex = currIndex;
        centerRec.mX = this.mPos[0];
        centerRec.mY = this.mPos[1];
        centerRec.mScale = centerRatio;
        rec[numRecs] = centerRec;
        numRecs++;
        // Each cell is moved to its x (less one gap) and y, then scaled; save(1) keeps just the
        // matrix, restored after the cell is drawn.
        for (int n = 0; n < numRecs; n++) {
            canvas.save(1);
            float x = rec[n].mX - this.mGapWidth;
            float y = rec[n].mY;
            float cellRatio = rec[n].mScale;
            boolean bIsTargetTab = false;
            // During NEW_LINK and NEW_POPWIN new-tab effects, the last cell is drawn marked as the
            // target tab.
            if (count - rec[n].mIndex == 1) {
                if (mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL || mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL_FINISH || mEffectType == EFFECT_TYPE_NEW_TAB_ZOOM_IN) {
                    if (HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK == this.mnHostEffectType || HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN == this.mnHostEffectType) {
                        bIsTargetTab = true;
                    }
                }
            }
            canvas.translate(x, y);
            canvas.scale(cellRatio, cellRatio);
            if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType) {
                if (rec[n].mIndex != this.mZoomOutIndex) {
                    factory.drawCell(rec[n].mIndex, canvas, this.mPaint, bIsTargetTab);
                }
            } else {
                factory.drawCell(rec[n].mIndex, canvas, this.mPaint, bIsTargetTab);
            }
            canvas.restore();
        }
        canvas.restore();
        // true while a slide or a multi-step scroll is in progress.
        return state != Interpolator.Result.FREEZE_END;
    }

    /**
     * Clamps the time since startTime to 0 to 110 ms and eases from 0 toward startValue: 0 gives
     * 0, 11 ms gives half, and 110 ms gives about 0.999 of it.
     */
    float myEaseOutExpo(long p_lCurrentTime) {
        long timeInMillis = p_lCurrentTime - this.startTime;
        if (timeInMillis < 0) {
            timeInMillis = 0;
        } else if (timeInMillis > ANIM_DURATION_MSEC) {
            timeInMillis = ANIM_DURATION_MSEC;
        }
        return easeOutExpo(timeInMillis, 0.0f, this.startValue, ANIM_DURATION_MSEC);
    }

    private float easeOutExpo(long t, float b, float c, int d) {
        // b + c * (1 - 2^(-10t/d)), so it rises fast at first and reaches b + c * (1 - 1/1024) at
        // t = d.
        return ((float) (-Math.pow(2.0d, (-10.0d * t) / d) + 1.0d)) * c + b;
    }

    /**
     * (bounds height + 120) / cell height; for example 1000 and 560 give 2.0. The division is in
     * float, so a cell height of 0 yields infinity, not an exception.
     */
    public float getCurrentCellZoomMax() {
        Rect bounds = getBounds();
        float viewHeight = bounds.height() + 120;
        int cellHeight = getFactory().getCellHeight();
        return viewHeight / cellHeight;
    }

    public float getCurrentCellZoomMin() {
        return 1.0f;
    }

    /**
     * Starts only from no effect and only with a listener; it hands the current cell and its
     * screenshot to the listener's zoom-in and returns whether it started.
     */
    public boolean StartEffectZoomIn() {
        boolean bRet = false;
        if (mEffectType == EFFECT_TYPE_NONE && this.mListener != null) {
            setEffectType(EFFECT_TYPE_ZOOM_IN);
            int nIndex = getCurrentIndex();
            this.mListener.attachZoomInTab(nIndex);
            this.mListener.showAnimationZoomIn(getFactory().getScreenShot(nIndex), nIndex, false);
            bRet = true;
        }
        return bRet;
    }

    /**
     * Allowed from no effect or after a new-tab zoom-out. The post moves just one cell toward
     * nextIndex, or none when already there; onDraw's end-of-slide handling then does the zoom.
     */
    public boolean startTapSideAnim(final int nextIndex) {
        boolean bRet = false;
        if ((mEffectType == EFFECT_TYPE_NONE || mEffectType == EFFECT_TYPE_NEW_TAB_ZOOM_OUT) && this.mListener != null) {
            bRet = true;
            setEffectType(TAP_SIDE_AINM);
            this.mStripCellListHandler.post(new Runnable() {
                @Override
                public void run() {
                    int currIndex = StripCellList2.this.getCurrentIndex();
                    if (currIndex < nextIndex) {
                        StripCellList2.this.setCurrentIndex(currIndex + 1);
                    } else if (currIndex > nextIndex) {
                        StripCellList2.this.setCurrentIndex(currIndex - 1);
                    }
                    StripCellList2.this.mListener.onHostInvalidate();
                }
            });
        }
        return bRet;
    }

    /**
     * Allowed from no effect or after a new-tab zoom-out; it enters the new-tab scroll and posts
     * setup of the jump range plus the first step for the given host type.
     */
    public boolean startHostEffectType(int nType) {
        boolean bRet = false;
        if ((mEffectType == EFFECT_TYPE_NONE || mEffectType == EFFECT_TYPE_NEW_TAB_ZOOM_OUT) && this.mListener != null) {
            bRet = true;
            setEffectType(EFFECT_TYPE_NEW_TAB_SCROLL);
            this.mnHostEffectType = nType;
            if (HtcBuildFlag.Htc_DEBUG_flag) {
                if (getFactory() != null) {
                    Log.d(TAB_EFFECT, "[StripCellList2::startHostEffectType] >> count=" + getFactory().countCells());
                }
                Log.d(TAB_EFFECT, "[StripCellList2::startHostEffectType] >> currIndex=" + getCurrentIndex());
                Log.d(TAB_EFFECT, "[StripCellList2::startHostEffectType] >> zoomOutIndex=" + this.mListener.getShowTabIndexWhenDelBackEffectType());
            }
            // Forward to the last cell: from = current + 1, to = count - 4, but at least from + 1.
            // Example: count 12 at index 2 gives from 3 and to 8. At the last cell a slide from 0
            // still runs, so onDraw reaches its finish handling.
            if (HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK == this.mnHostEffectType || HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN == this.mnHostEffectType) {
                this.mStripCellListHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = StripCellList2.this.getFactory().countCells();
                        int currIndex = StripCellList2.this.getCurrentIndex();
                        StripCellList2.this.mJumpFromIndex = currIndex + 1;
                        StripCellList2.this.mJumpToIndex = count - 4;
                        if (StripCellList2.this.mJumpToIndex <= StripCellList2.this.mJumpFromIndex) {
                            StripCellList2.this.mJumpToIndex = StripCellList2.this.mJumpFromIndex + 1;
                        }
                        if (currIndex < count - 1) {
                            StripCellList2.this.setCurrentIndex(currIndex + 1);
                        } else {
                            StripCellList2.this.setAnimation(0.0f);
                        }
                        StripCellList2.this.mListener.onHostInvalidate();
                    }
                });
            } else if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType) {
                // Backward to the listener's index: from = current - 1, to = target + 3, but at
                // most from - 1. Example: index 10 with target 2 gives from 9 and to 5.
                this.mZoomOutIndex = getCurrentIndex();
                this.mStripCellListHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int currIndex = StripCellList2.this.getCurrentIndex();
                        StripCellList2.this.mJumpFromIndex = currIndex - 1;
                        StripCellList2.this.mJumpToIndex = StripCellList2.this.mListener.getShowTabIndexWhenDelBackEffectType() + 4 - 1;
                        if (StripCellList2.this.mJumpToIndex >= StripCellList2.this.mJumpFromIndex) {
                            StripCellList2.this.mJumpToIndex = StripCellList2.this.mJumpFromIndex - 1;
                        }
                        if (currIndex > StripCellList2.this.mListener.getShowTabIndexWhenDelBackEffectType()) {
                            StripCellList2.this.setCurrentIndex(currIndex - 1);
                        }
                        StripCellList2.this.mListener.onHostInvalidate();
                    }
                });
            } else {
                // After 200 ms, forward to index count, one past the last cell: to = count - 3.
                // Example: count 12 at index 2 gives from 3 and to 9.
                this.mStripCellListHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int count = StripCellList2.this.getFactory().countCells();
                        int currIndex = StripCellList2.this.getCurrentIndex();
                        StripCellList2.this.mJumpFromIndex = currIndex + 1;
                        StripCellList2.this.mJumpToIndex = (count + 1) - 4;
                        if (StripCellList2.this.mJumpToIndex <= StripCellList2.this.mJumpFromIndex) {
                            StripCellList2.this.mJumpToIndex = StripCellList2.this.mJumpFromIndex + 1;
                        }
                        if (currIndex < count) {
                            StripCellList2.this.setCurrentIndex(currIndex + 1);
                        }
                        StripCellList2.this.mListener.onHostInvalidate();
                    }
                }, 200L);
            }
        }
        return bRet;
    }

    /**
     * Clamps the target to 0 through count - 1; with no cells it ends as -1. It takes one step
     * now, and onDraw takes the rest. When already there, stopAnimation drops the fling, so a
     * plain 110 ms settle from the drag offset runs, and the offset is cleared.
     */
    public boolean StartEffectScrollToByIndex(int nIndex) {
        boolean bRet = false;
        if (this.mListener != null) {
            bRet = true;
            setEffectType(FLING_TAB_ANIM);
            int count = getFactory().countCells();
            int currIndex = getCurrentIndex();
            this.mFlingToIndex = nIndex;
            if (this.mFlingToIndex < 0) {
                this.mFlingToIndex = 0;
            }
            if (this.mFlingToIndex >= count) {
                this.mFlingToIndex = count - 1;
            }
            if (this.mFlingToIndex < currIndex) {
                setCurrentIndex(currIndex - 1);
            } else if (this.mFlingToIndex > currIndex) {
                setCurrentIndex(currIndex + 1);
            } else {
                stopAnimation();
                setAnimation(-getCurrentIndexTweak());
                setCurrentIndexTweak(0);
            }
            this.mListener.onHostInvalidate();
        }
        return bRet;
    }

    public void SetStripCellListListener(OnStripCellListListener Listener) {
        this.mListener = Listener;
    }

    /**
     * Static; resets the shared effect for every instance, not only the caller's.
     */
    public static void stopAnimation() {
        mStartTime = -1L;
        setEffectType(EFFECT_TYPE_NONE);
    }

    /**
     * Static; this state lets startHostEffectType and startTapSideAnim begin.
     */
    public static void startZoomOutAnimation() {
        setEffectType(EFFECT_TYPE_NEW_TAB_ZOOM_OUT);
    }

    /**
     * A close makes setAnimation use the long eased curve, and onDraw resets the effect when the
     * slide settles.
     */
    public void startCloseTabAnimation() {
        setEffectType(CLOSE_TAB_ANIM);
    }

    public static boolean IsEffectType_None() {
        return mEffectType == EFFECT_TYPE_NONE;
    }

    /**
     * Says whether a multi-step effect still has cells to go: NEW_DEFAULT runs until the index
     * reaches count, NEW_LINK and NEW_POPWIN until count - 1, DEL_BACK until the listener's index,
     * and a fling until its target. Anything else gives false.
     */
    private boolean needSetIndexAgain(int currIndex, int count) {
        if (mEffectType == EFFECT_TYPE_NEW_TAB_SCROLL) {
            if (this.mnHostEffectType == HtcTabPicker.TAB_EFFECT_TYPE_NEW_DEFAULT) {
                return count - currIndex > 0;
            } else if (HtcTabPicker.TAB_EFFECT_TYPE_NEW_LINK == this.mnHostEffectType || HtcTabPicker.TAB_EFFECT_TYPE_NEW_POPWIN == this.mnHostEffectType) {
                return count - currIndex > 1;
            } else if (HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK == this.mnHostEffectType) {
                return currIndex - this.mListener.getShowTabIndexWhenDelBackEffectType() > 0;
            } else {
                return false;
            }
        } else if (mEffectType != FLING_TAB_ANIM) {
            return false;
        } else {
            return Math.abs(this.mFlingToIndex - currIndex) > 0;
        }
    }

    /**
     * Writes a log line only when the value actually changes.
     */
    private static void setEffectType(int type) {
        if (mEffectType != type) {
            mEffectType = type;
            Log.d(TAB_EFFECT, "New EffectType is " + type);
        }
    }
}
