package com.htc.lib1.cc.widget.preference;

import android.preference.PreferenceFragment;

/**
 * Stand-in for the vendor toolkit's HtcPreferenceFragment: a plain PreferenceFragment.
 */
public class HtcPreferenceFragment extends PreferenceFragment {
}
