// Stand-in for the vendor toolkit's action bar title: a box holding one primary text line.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBarText extends LinearLayout {
    private final TextView mPrimary;

    public ActionBarText(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mPrimary = new TextView(context);
        mPrimary.setSingleLine(true);
        mPrimary.setTextAppearance(android.R.style.TextAppearance_Medium);
        addView(mPrimary);
    }

    public void setPrimaryText(int resId) {
        mPrimary.setText(resId);
    }

    public void setPrimaryText(String text) {
        mPrimary.setText(text);
    }
}
