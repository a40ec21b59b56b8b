/*
 * A TextView used as a button, with an icon drawn above centered text. The icon resource id and
 * text come from the HtcImageButton styled attributes or from setImageResource, and updateButton
 * re-applies both each time either changes. On a real orientation change, the existing layout
 * params get the titlebar_button_width dimension as their width.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.sense.browser.R;

public class HtcImageButton extends TextView {

    private static final String LOG_TAG = "browser_HtcImageButton";
    /**
     * 0 means no icon, and updateButton then leaves the compound drawables untouched.
     */
    int mButtonDrawableID = 0;
    CharSequence mButtonText;
    static int sPressed = 0;
    static final int[] sIPress = { android.R.attr.state_pressed };
    static final int[] sISelected = { android.R.attr.state_selected };
    static final int[] sINormal = {};
    /**
     * Starts at 0, which matches no real orientation value, so the first configuration change with
     * a known orientation always resizes.
     */
    int mOrientation = 0;

    private static StateListDrawable mThemedBG;
    static int sNormal;
    static int sSelected;

    /**
     * Reads no attributes, so mButtonText stays null and no icon is set until setImageResource is
     * called.
     */
    public HtcImageButton(Context context) {
        super(context);
    }

    public HtcImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public HtcImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.HtcImageButton);
        // index 0: button drawable, index 1: button text
        mButtonDrawableID = a.getResourceId(0,
                0);
        mButtonText = a.getString(1);
        a.recycle();
        this.setGravity(Gravity.CENTER);
        updateButton();
    }

    /**
     * Zero or negative ids are ignored but the button is still refreshed. For example,
     * setImageResource(0) keeps the current icon and re-applies the attribute text.
     */
    public void setImageResource(int resID) {
        if (resID > 0 && mButtonDrawableID != resID) {
            mButtonDrawableID = resID;
        }
        updateButton();
    }

    private void updateButton() {
        // The icon goes in the top slot at its intrinsic size, which places it above the text.
        if (mButtonDrawableID != 0)
            setCompoundDrawablesWithIntrinsicBounds(0, mButtonDrawableID, 0, 0);
        // This also replaces any text set directly through setText with the attribute text, which
        // is null when no attribute was given.
        setText(mButtonText);
    }

    /**
     * Loads a new Drawable from resources on each call, and returns null when no icon id is set.
     */
    public Drawable getDrawable() {
        Drawable d = null;
        if (mButtonDrawableID != 0)
            d = getContext().getResources().getDrawable(mButtonDrawableID);
        return d;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only an actual orientation change triggers the width update.
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;

            try {
                // If the dimension is missing, the exception is swallowed and the width stays
                // unchanged.
                int btnWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_button_width);
                ViewGroup.LayoutParams layout = this.getLayoutParams();
                if (layout != null) {
                    // The existing params object is changed in place with no setLayoutParams call,
                    // so the new width applies at the next layout.
                    if (btnWidth != layout.width) {
                        layout.width = btnWidth;
                    }
                }
            } catch (Resources.NotFoundException e) {
            }
        }
    }
}
