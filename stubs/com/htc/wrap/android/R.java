// Stand-in for the vendor wrapper of the framework's resources: the yes/no button texts.
package com.htc.wrap.android;

public final class R {
    public static final class string {
        public static final int no = android.R.string.no;
        public static final int yes = android.R.string.yes;
    }
}
