// Stand-in for the vendor toolkit's image button: an ImageButton.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class HtcImageButton extends ImageButton {

    public HtcImageButton(Context context) {
        super(context);
    }

    /**
     * A button showing the image normal (none when 0). The toolkit's colour multiply (exMultiply)
     * and importance mode have no plain-Android counterpart and are not applied.
     */
    public HtcImageButton(Context context, int normal, boolean exMultiply) {
        this(context, normal, exMultiply, 0);
    }

    public HtcImageButton(Context context, int normal, boolean exMultiply, int importantMode) {
        super(context);
        if (normal != 0) {
            setImageResource(normal);
        }
    }

    public HtcImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
