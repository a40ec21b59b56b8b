// Stand-in for the vendor toolkit's action-bar drop-down: a primary and a secondary line of text
// with an arrow, in a horizontal LinearLayout; its owner opens a popup when it is clicked.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBarDropDown extends LinearLayout {

    private final TextView mPrimary;
    private final TextView mSecondary;
    private final ImageView mArrow;

    public ActionBarDropDown(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mPrimary = new TextView(context);
        mPrimary.setTextSize(18);
        mPrimary.setSingleLine(true);
        texts.addView(mPrimary);
        mSecondary = new TextView(context);
        mSecondary.setSingleLine(true);
        mSecondary.setVisibility(GONE);
        texts.addView(mSecondary);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mArrow = new ImageView(context);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrimaryVisibility(int visibility) {
        mPrimary.setVisibility(visibility);
    }

    public void setArrowEnabled(boolean enabled) {
        mArrow.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setPrimaryText(String text) {
        mPrimary.setText(text);
    }

    /** An empty secondary text hides its line. */
    public void setSecondaryText(String text) {
        mSecondary.setText(text);
        mSecondary.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
