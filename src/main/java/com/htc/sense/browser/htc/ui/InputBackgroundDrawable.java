/*
 * A stateful input-field background. In dark mode it draws a highlight layer, tinted with
 * multiply_color, beneath a resting front layer, and shows the highlight only while pressed or
 * focused; light mode loads neither layer. onStateChange tracks press and focus, and each new
 * press runs an animator that drives setAlpha from 0 to 255 over 300 ms, which fades only the
 * highlight in. Intrinsic size and padding come from the front layer, with left and right padding
 * replaced by margin_m.
 */
package com.htc.sense.browser.htc.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.htc.sense.browser.R;

public class InputBackgroundDrawable extends Drawable {
    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 0;
    /**
     * Fade-in duration, in milliseconds, of the highlight on press.
     */
    private static final int DONW_DURATION = 300;

    public static final int MODE_DARK = 0;
    public static final int MODE_LIGHT = 1;

    /**
     * Never assigned in this class. Every use checks it for null.
     */
    private Drawable mOuterDrawable = null;
    private Drawable mMutiplyDrawable;
    private Drawable mFrontDrawable;

    private PorterDuffColorFilter mPorterDuffColorFilter;
    private ObjectAnimator mDownAlphaAnimator;

    private boolean mIsPressed;
    private boolean mIsFocused;
    private int mColor;
    private int mPaddingLeftRight;

    public InputBackgroundDrawable(Context context, int mode) {
        Resources res = context.getResources();
        // Any mode other than MODE_DARK loads neither layer, so draw, bounds, size and padding all
        // take their empty-layer paths.
        switch (mode) {
            case MODE_DARK: {
                mMutiplyDrawable = res.getDrawable(R.drawable.common_b_inputfield_pressed);
                mFrontDrawable = res.getDrawable(R.drawable.common_b_inputfield_rest);
                break;
            }
            case MODE_LIGHT: {
                // no drawables are loaded for the light mode
                break;
            }
        }
        mPaddingLeftRight = res.getDimensionPixelSize(R.dimen.margin_m);

        mColor = res.getColor(R.color.multiply_color);
        // SRC_ATOP paints the color only where the highlight is opaque, so the tint keeps the
        // highlight's shape.
        mPorterDuffColorFilter = new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);

        // The "alpha" property calls setAlpha(int) on this drawable. Because setAlpha only changes
        // the highlight, the press animation fades that layer alone.
        mDownAlphaAnimator = ObjectAnimator.ofInt(this, "alpha", new int[] { MIN_ALPHA,
                MAX_ALPHA });
        mDownAlphaAnimator.setInterpolator(new LinearInterpolator());
        mDownAlphaAnimator.setDuration(DONW_DURATION);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mOuterDrawable != null) {
            mOuterDrawable.draw(canvas);
        }
        // The light mode loads no highlight or front layer.
        if (mFrontDrawable == null) {
            return;
        }

        // The highlight is drawn only while pressed or focused, and the front layer is always
        // drawn over it.
        if (mIsPressed || mIsFocused) {
            mMutiplyDrawable.setColorFilter(mPorterDuffColorFilter);
            mMutiplyDrawable.draw(canvas);
        } else {
            mMutiplyDrawable.clearColorFilter();
        }

        mFrontDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (mOuterDrawable != null) {
            mOuterDrawable.setBounds(bounds);
        }
        // The front and highlight layers are loaded together, so a null front also means there is
        // no highlight to size.
        if (mFrontDrawable == null) {
            return;
        }
        mMutiplyDrawable.setBounds(bounds);
        mFrontDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // judge statechange is press or focus
        boolean isPress = false;
        boolean isfocus = false;

        // Collects focus and press from the state set; other states are ignored.
        for (int i = 0; i < state.length; i++) {
            if (state[i] == android.R.attr.state_focused) {
                isfocus = true;
            } else if (state[i] == android.R.attr.state_pressed) {
                isPress = true;
            }
        }

        // The fade starts only on the change into pressed. Releasing while still focused leaves
        // the animator running so the highlight stays. Releasing without focus cancels it, and
        // draw then skips the highlight.
        if (isPress && !mIsPressed) {
            mDownAlphaAnimator.start();
        } else if (mIsPressed && !isPress && !isfocus) {
            if (mDownAlphaAnimator.isRunning()) {
                mDownAlphaAnimator.cancel();
            }
        }

        mIsPressed = isPress;
        mIsFocused = isfocus;

        invalidateSelf();
        // Always reports a change and invalidates, so the view redraws on every state update.
        return true;
    }

    @Override
    public boolean isStateful() {
        // Being stateful makes the host view pass its press and focus states to onStateChange.
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 reports no intrinsic size when the front layer is absent.
        return mFrontDrawable == null ? -1 : mFrontDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrontDrawable == null ? -1 : mFrontDrawable.getIntrinsicHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (mFrontDrawable != null) {
            // Top and bottom padding come from the front layer; left and right are overridden with
            // margin_m.
            mFrontDrawable.getPadding(padding);
            padding.left = mPaddingLeftRight;
            padding.right = mPaddingLeftRight;
            return true;
        } else {
            // Without a front layer, no padding is reported and the rect is left unwritten.
            return false;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mMutiplyDrawable != null) {
            mMutiplyDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the highlight fades through partial alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
