// Stand-in for the vendor toolkit's two-state button: a CompoundButton whose listener is told the
// HtcCompoundButton that changed.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public abstract class HtcCompoundButton extends CompoundButton {

    /** Called when the checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked);
    }

    public HtcCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            return;
        }
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(HtcCompoundButton.this, isChecked);
            }
        });
    }
}
