// Stand-in for the vendor toolkit's HtcPreferenceActivity: a plain PreferenceActivity.
package com.htc.lib1.cc.widget.preference;

import android.preference.PreferenceActivity;

public class HtcPreferenceActivity extends PreferenceActivity {
}
