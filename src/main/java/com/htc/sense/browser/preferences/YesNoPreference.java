package com.htc.sense.browser.preferences;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * Asks yes or no in a dialog; a yes is reported to the change listener as the value true.
 * Nothing is stored.
 */
public class YesNoPreference extends DialogPreference {

    public YesNoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            callChangeListener(Boolean.TRUE);
        }
    }
}
