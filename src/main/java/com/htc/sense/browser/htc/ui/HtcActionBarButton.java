/*
 * An action bar item that can be declared in layout XML. The attribute constructor reads id,
 * focusable, visibility, content description, width, height and icon from the HtcActionBarItem
 * styleable and applies them by hand to the plain item built by the one-argument constructor.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.sense.browser.R;

public class HtcActionBarButton extends ActionBarItemView {
    public HtcActionBarButton(Context context) {
        super(context);
    }

    public HtcActionBarButton(Context context, AttributeSet attrs) {
        // Chaining to this(context) means attrs reach the superclass only through the setter calls
        // below.
        this(context);
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.HtcActionBarItem);
            setId(a.getResourceId(R.styleable.HtcActionBarItem_android_id, View.NO_ID));
            setFocusable(a.getBoolean(R.styleable.HtcActionBarItem_android_focusable, false));
            setVisibility(a.getInt(R.styleable.HtcActionBarItem_android_visibility,
                    View.VISIBLE));
            setContentDescription(a.getString(R.styleable.HtcActionBarItem_android_contentDescription));

            // The cast requires any existing params to be LinearLayout params. When none exist
            // yet, they are built from the same attrs.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (null == params) {
                params = new LinearLayout.LayoutParams(context, attrs);
            }
            // This overload of getLayoutDimension throws when the attribute is absent, so the XML
            // must give both layout_width and layout_height.
            params.width = a.getLayoutDimension(R.styleable.HtcActionBarItem_android_layout_width,
                    "layout_width");
            params.height = a.getLayoutDimension(R.styleable.HtcActionBarItem_android_layout_height,
                    "layout_height");
            setLayoutParams(params);
            setIcon(a.getDrawable(R.styleable.HtcActionBarItem_android_src));
        // The TypedArray is recycled only after the last attribute read, including the icon
        // drawable.
        a.recycle();
    }

}
