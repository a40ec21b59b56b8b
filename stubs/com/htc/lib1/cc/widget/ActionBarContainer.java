// Stand-in for the vendor toolkit's action bar container: a row with a left part, a centre part
// that takes the free width, and an end part.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ActionBarContainer extends LinearLayout {
    private final LinearLayout mLeft;
    private final LinearLayout mCenter;
    private final LinearLayout mEnd;
    private ImageButton mBackUp;

    public ActionBarContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new LinearLayout(context);
        mCenter = new LinearLayout(context);
        mCenter.setGravity(Gravity.CENTER_VERTICAL);
        mEnd = new LinearLayout(context);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mCenter, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(mEnd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addLeftView(View v) {
        mLeft.addView(v);
    }

    public void addCenterView(View v) {
        mCenter.addView(v);
    }

    public void addEndView(View v) {
        mEnd.addView(v);
    }

    public void addRightView(View v) {
        mEnd.addView(v);
    }

    /** Shows or hides the up button at the start of the bar. */
    public void setBackUpEnabled(boolean enabled) {
        getBackUp().setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setBackUpOnClickListener(OnClickListener listener) {
        getBackUp().setOnClickListener(listener);
    }

    private ImageButton getBackUp() {
        if (mBackUp == null) {
            mBackUp = new ImageButton(getContext());
            mBackUp.setImageResource(android.R.drawable.ic_menu_revert);
            mBackUp.setContentDescription("Navigate up");
            mBackUp.setVisibility(GONE);
            mLeft.addView(mBackUp, 0);
        }
        return mBackUp;
    }
}
