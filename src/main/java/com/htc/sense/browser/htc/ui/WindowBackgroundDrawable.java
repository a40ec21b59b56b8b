/*
 * Draws a wrapped background drawable and then fills a strip across its top, as tall as the system
 * status bar, with the theme color. Size, padding, state, filter and visibility calls are mostly
 * forwarded to the wrapped drawable, while bounds go to both this drawable and the wrapped one.
 * Setting bounds on this drawable makes the base class call onBoundsChange, which recomputes the
 * strip rectangle that draw later fills. Until bounds are set the strip rectangle is empty, so
 * nothing is painted over the background.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import com.htc.sense.browser.htc.util.ResourceUtil;

/**
 * Wraps a window background and paints the status bar area in the theme color.
 */
public class WindowBackgroundDrawable extends Drawable {
    
    private Drawable mMainBkg = null;
    /**
     * Placeholder only; the constructor always replaces it with the pixel size of the dimension
     * looked up by name.
     */
    private int mStatusBarHeight = 75;
    private int mColor = 0;
    /**
     * Reused on every draw; its color is set to mColor each time rather than once at construction.
     */
    private Paint mColorPaint = new Paint();
    /**
     * Starts empty, so no strip is painted until onBoundsChange sizes it.
     */
    private Rect mStatusBounds = new Rect();
	private static final String STATUS_BAR_HEIGHT_RESOURCE_NAME = "com.android.internal.R.dimen.status_bar_height";
    
    /**
     * Reads the theme color and the status bar height once, so an existing instance keeps these
     * values for its whole life.
     */
    public WindowBackgroundDrawable(Context context, Drawable mainBkg) {
        mMainBkg = mainBkg;
        mColor = ResourceUtil.getThemeColor(context);
        mStatusBarHeight = context.getResources().getDimensionPixelSize(
							ResourceUtil.getIdFor(context, STATUS_BAR_HEIGHT_RESOURCE_NAME));
    }

    @Override
    public void clearColorFilter() {
        super.clearColorFilter();
        mMainBkg.clearColorFilter();
    }


    @Override
    public Callback getCallback() {
        return super.getCallback();
    }


    @Override
    public int getChangingConfigurations() {
        return mMainBkg.getChangingConfigurations();
    }


    @Override
    public ConstantState getConstantState() {
        return mMainBkg.getConstantState();
    }


    @Override
    public Drawable getCurrent() {
        return this;
    }


    /**
     * Never smaller than the strip, so a wrapped drawable with no intrinsic height (-1) yields the
     * status bar height, e.g. max(-1, 75) = 75.
     */
    @Override
    public int getIntrinsicHeight() {
        int intrinsicHeight = mMainBkg.getIntrinsicHeight();
        return Math.max(intrinsicHeight, mStatusBarHeight);
    }


    @Override
    public int getIntrinsicWidth() {
        return mMainBkg.getIntrinsicWidth();
    }


    @Override
    public int getMinimumHeight() {
        int minimumHeight = mMainBkg.getMinimumHeight();
        return Math.max(minimumHeight, mStatusBarHeight);
    }


    @Override
    public int getMinimumWidth() {
        return mMainBkg.getMinimumWidth();
    }


    @Override
    public void draw(Canvas canvas) {
        
        // The wrapped background is painted first so the color strip lands on top of it.
        mMainBkg.draw(canvas);
        mColorPaint.setColor(mColor);
        canvas.drawRect(mStatusBounds, mColorPaint);
    }


    @Override
    public int getOpacity() {
        // Reported opaque whatever the wrapped drawable's own opacity is.
        return PixelFormat.OPAQUE;
    }


    @Override
    public boolean getPadding(Rect padding) {
        return mMainBkg.getPadding(padding);
    }


    @Override
    public int[] getState() {
        return mMainBkg.getState();
    }


    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
    }


    @Override
    public Region getTransparentRegion() {
        return null;
    }


    @Override
    public void setAlpha(int alpha) {
        // Only the wrapped drawable takes the alpha; mColorPaint keeps its own, so the strip is
        // drawn with the theme color's own alpha.
        mMainBkg.setAlpha(alpha);
    }


    @Override
    public void setColorFilter(ColorFilter arg0) {
        mMainBkg.setColorFilter(arg0);
    }

    @Override
    public boolean isStateful() {
        // Reports false, while setState below still forwards any state it is given to the wrapped
        // drawable.
        return false;
    }


    @Override
    public void jumpToCurrentState() {
        mMainBkg.jumpToCurrentState();
    }

    @Override
    public void setBounds(Rect bounds) {

        // super.setBounds calls onBoundsChange when the rectangle differs, which resizes the
        // status strip; the wrapped drawable then gets the same bounds.
        super.setBounds(bounds);
        mMainBkg.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {

        super.setBounds(left, top, right, bottom);
        mMainBkg.setBounds(left, top, right, bottom);
    }


    @Override
    public void setChangingConfigurations(int configs) {
        super.setChangingConfigurations(configs);
        mMainBkg.setChangingConfigurations(configs);
    }


    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {

        super.setColorFilter(color, mode);
        mMainBkg.setColorFilter(color, mode);
    }


    @Override
    public void setDither(boolean dither) {

        super.setDither(dither);
        mMainBkg.setDither(dither);
    }


    @Override
    public void setFilterBitmap(boolean filter) {
        mMainBkg.setFilterBitmap(filter);
    }


    @Override
    public boolean setState(int[] stateSet) {
        return mMainBkg.setState(stateSet);
    }


    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return mMainBkg.setVisible(visible, restart);
    }


    @Override
    public void unscheduleSelf(Runnable what) {
        mMainBkg.unscheduleSelf(what);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The strip runs from x 0 to bounds.right and from y 0 to the status bar height, ignoring
        // bounds.left and bounds.top; bounds (0, 0, 1080, 1920) with a height of 75 give (0, 0,
        // 1080, 75).
        mStatusBounds.set(0, 0, bounds.right, mStatusBarHeight);
    }
}
