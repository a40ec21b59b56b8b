// Stand-in for the vendor toolkit's HtcPreferenceFragment: a plain PreferenceFragment.
package com.htc.lib1.cc.widget.preference;

import android.preference.PreferenceFragment;

public class HtcPreferenceFragment extends PreferenceFragment {
}
