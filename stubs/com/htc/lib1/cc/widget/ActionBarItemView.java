// Stand-in for the vendor toolkit's action bar button: an ImageButton showing one icon.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ActionBarItemView extends ImageButton {

    public ActionBarItemView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
