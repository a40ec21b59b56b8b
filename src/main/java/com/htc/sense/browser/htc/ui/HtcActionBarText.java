/*
 * An action bar text view that can be declared in layout XML. The attribute constructor copies id,
 * focusable, visibility, width and height from the HtcActionBarItem styleable, and the setText
 * overloads set the primary text.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.sense.browser.R;

public class HtcActionBarText extends ActionBarText {

    public HtcActionBarText(Context context) {
        super(context);
    }

    public HtcActionBarText(Context context, AttributeSet attrs) {
        this(context);
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.HtcActionBarItem);
            setId(a.getResourceId(R.styleable.HtcActionBarItem_android_id,
                    View.NO_ID));
            setFocusable(a.getBoolean(R.styleable.HtcActionBarItem_android_focusable,
                    false));
            setVisibility(a.getInt(R.styleable.HtcActionBarItem_android_visibility,
                    View.VISIBLE));
            // Unlike the button, there is no null check here, so layout params must already exist
            // after this(context); otherwise the width assignment throws.
            ViewGroup.LayoutParams params = getLayoutParams();
            // Both dimension reads throw if the attribute is absent, so the XML must specify width
            // and height.
            params.width = a.getLayoutDimension(
                    R.styleable.HtcActionBarItem_android_layout_width,
                    "layout_width");
            params.height = a.getLayoutDimension(
                    R.styleable.HtcActionBarItem_android_layout_height,
                    "layout_height");
            setLayoutParams(params);
        a.recycle();
    }

    /**
     * Both overloads forward to the primary text, the same field the settings screens fill through
     * setPrimaryText.
     */
    public void setText(String s) {
        super.setPrimaryText(s);
    }

    public void setText(int resid) {
        super.setPrimaryText(resid);
    }
}
