// Stand-in for the vendor toolkit's HtcListPreference (old namespace): a plain ListPreference.
package com.htc.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class HtcListPreference extends ListPreference {

    public HtcListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
