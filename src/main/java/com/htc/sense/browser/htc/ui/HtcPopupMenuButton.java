/*
 * An ImageButton that takes the library's action menu item background and dims itself while
 * disabled.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.htc.lib1.cc.util.ActionBarUtil;

public class HtcPopupMenuButton extends ImageButton {
    private static final float ENABLE_ALPHA  = 1.0f;
    private static final float DISABLE_ALPHA = 0.2f;

    public HtcPopupMenuButton(Context context) {
        super(context);
        // Both constructors set the background after super, so a background declared in XML is
        // replaced.
        Drawable background = ActionBarUtil.getActionMenuItemBackground(context);
        setBackground(background);
    }

    public HtcPopupMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = ActionBarUtil.getActionMenuItemBackground(context);
        setBackground(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha applies to the whole view, so the icon and background both drop to 0.2 when
        // disabled and return to 1.0 when enabled.
        setAlpha(enabled ? ENABLE_ALPHA : DISABLE_ALPHA);
    }
}
