// Stand-in for the vendor toolkit's build flags (com.htc.lib1.cc.htcjavaflag.HtcBuildFlag): the
// debug flag follows the platform's build type.
package com.htc.lib1.cc.htcjavaflag;

import android.os.Build;

public class HtcBuildFlag {

    /** True on eng and userdebug builds. */
    public static final boolean Htc_DEBUG_flag = "eng".equals(Build.TYPE)
            || "userdebug".equals(Build.TYPE);
}
