// Stand-in for the vendor toolkit's share chooser (com.htc.lib1.cc.app.HtcShareActivity): starts
// Android's chooser for the share intent, for a result.
package com.htc.lib1.cc.app;

import android.app.Activity;
import android.content.Intent;

public class HtcShareActivity {

    /** Shows the apps that take intent under title (the platform's when null); flags are unused. */
    public static void startActivityForResult(Intent intent, int flags, String title,
            int requestCode, Activity activity) {
        activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
    }
}
