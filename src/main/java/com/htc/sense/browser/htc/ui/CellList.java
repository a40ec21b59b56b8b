/*
 * Base for a drawable list of cells whose content comes from a pluggable Factory, with subclasses
 * reacting through the protected on* hooks. Setting the current index, factory or bounds only sets
 * a bit in mDirty; the next draw delivers the matching hooks in the order index, factory, bounds,
 * clears all flags and then calls onDraw. The index tweak is handled differently:
 * setCurrentIndexTweak clamps it to -1..1 and calls onCurrentIndexTweak at once. mDirty starts
 * with every bit set, so the first draw with a usable factory runs all three hooks.
 */
package com.htc.sense.browser.htc.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CellList {
    /**
     * Called from endingAnimation.
     */
    public interface FinishedListener {
        public void finished();
    }
    
    /**
     * Set true by draw after it processes an index change; it is cleared only through
     * setFinUpdateState.
     */
    private boolean mFinUpdate = false;
    private FinishedListener mListener = null;
    
    /**
     * Supplies the cell count and cell size; drawing, change notice and screenshots are optional,
     * with empty or null defaults.
     */
    public static abstract class Factory {
        public abstract void setOrientation(int ori);
        public abstract int countCells();
        public abstract int getCellHeight();
        public abstract int getCellWidth();
        public void drawCell(int i, Canvas canvas, Paint vPaint, boolean bFillColor) { };
        public void finishChangeTo(int idx) { };
        public Bitmap getScreenShot(int i) { return null; };
    }

    private Factory         mFactory;
    private Rect            mBounds = new Rect();
    private int            mCurrentIndex;
    /**
     * Fractional offset from the current index, within -1..1; reset to 0 whenever draw processes a
     * pending index change.
     */
    private float           mIndexTweak;
    
    private int             mDirty = ~0;
    private static final int CURR_INDEX_DIRTY = 1 << 0;
    private static final int FACTORY_DIRTY    = 1 << 1;
    private static final int BOUNDS_DIRTY     = 1 << 2;

    public final Factory getFactory() {
        return mFactory;
    }

    public boolean setFactory(final Factory f) {
        mFactory = f;
        mDirty |= FACTORY_DIRTY;
        return true;
    }
    
    public final Rect getBounds() {
        return mBounds;
    }
    
    public boolean setBounds(int left, int top, int right, int bottom) {
        // Inverted or empty rectangles collapse to all zeros, e.g. (10,0,5,20) becomes (0,0,0,0);
        // returns true and marks bounds dirty only when the stored bounds change.
        if (left >= right || top >= bottom) { left = top = right = bottom = 0; }
        if (mBounds.left != left || mBounds.top != top || mBounds.right != right || mBounds.bottom != bottom) {
            mBounds.set(left, top, right, bottom);
            mDirty |= BOUNDS_DIRTY;
            return true;
        }
        return false;
    }
    
    /**
     * Render the cell list to the specified canvas.
     * @param canvas  The canvas to draw on.
     * @return The result of onDraw, or false if the factory is null or the factory's cell count is zero.
     */
    public boolean draw(final Canvas canvas) {
        // Nothing is drawn while there is no factory or it reports no cells, and the dirty flags
        // stay pending until a later draw.
        if (mFactory == null || mFactory.countCells() <= 0) { return false; }
        if ((mDirty & CURR_INDEX_DIRTY) != 0) 
        { onCurrentIndexChange(mCurrentIndex); mIndexTweak = 0; onCurrentIndexTweak(0); mFinUpdate = true;}
        if ((mDirty & FACTORY_DIRTY)    != 0)    { onFactoryChange(mFactory);       }
        if ((mDirty & BOUNDS_DIRTY)     != 0)    { onBoundsChange(mBounds);         }
        mDirty = 0;                           
        return onDraw(canvas);
    }
    
    public void setFinUpdateState(boolean fin) {
        mFinUpdate = fin;
    }
    
    public boolean getFinUpdateState() {
        return mFinUpdate;
    }
                                           
    /**
     * Get the index of the current cell.
     * @return The index of the current cell.
     */
    public final int getCurrentIndex() {
        return mCurrentIndex;
    }
    
    /**
     * Set the index of the current cell. Negative values are clamped to zero.
     * @param index  The index of the current cell.
     * @return True if the current index changed.
     */
    public boolean setCurrentIndex(int index) {
        // Example: setCurrentIndex(-3) stores 0 and returns false if 0 was already current; no
        // upper limit from countCells is applied here.
        if (index < 0) { index = 0; }
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            mDirty |= CURR_INDEX_DIRTY;
            return true;
        }
        return false;
    }
    
    public float getCurrentIndexTweak() {
        return mIndexTweak;
    }
    
    public boolean setCurrentIndexTweak(float tweak) {
        // Example: 1.7 is stored as 1 and -4 as -1; the hook runs only when the clamped value
        // differs from the stored one.
        if (tweak < -1) { tweak = -1; } else if (tweak > 1) { tweak = 1; }
        if (tweak != mIndexTweak) {
            mIndexTweak = tweak;
            onCurrentIndexTweak(tweak);
            return true;
        }
        return false;
    }
    
    public void setAnimation(float from) {
    }
    
    public void startingAnimation() {
    }
    
    /**
     * Notifies the listener given to setListener, so one must be set before this is called.
     */
    public void endingAnimation() {
        mListener.finished();
    }
    
    public void setListener(FinishedListener listener) {
        mListener = listener;
    }

    protected void onBoundsChange(final Rect bounds) { }
    protected void onFactoryChange(final Factory f) { }
    protected void onCurrentIndexChange(final int index) { }
    protected void onCurrentIndexTweak(final float tweak) { }
    protected boolean onDraw(final Canvas canvas) { return false; }
    
    /**
     * Layout values kept for subclasses; the base class reads none of them itself, and only the
     * footer length has a getter.
     */
    public void setOrientation(int ori) { mOrientation = ori; }
    
    public void setFooterLength(int footerlen) { mFooterLength = footerlen; }
    
    public int getFooterLength() { return mFooterLength; }
    
    public void setScreenWidth(int screenlen) { mScreenWidth = screenlen; }
    
    public void setImageSliderOffset(int imageSliderOffset) { mImageSliderOffset = imageSliderOffset; }
    
    public void setGapWidth(int gaplen) { mGapWidth = gaplen; }
    
    protected int mOrientation;
    protected int mFooterLength;
    protected int mScreenWidth;
    protected int mImageSliderOffset;
    protected int mGapWidth;

}
