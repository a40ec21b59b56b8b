// Stand-in for the vendor wrapper of android.provider.Telephony: the carriers (APN) table.
package com.htc.wrap.android.provider;

import android.net.Uri;
import android.provider.Telephony;

public class HtcWrapTelephony {

    public static final class Carriers {
        /** The platform's APN table (columns type, apn, name, proxy, port, numeric, _id). */
        public static final Uri CONTENT_URI = Telephony.Carriers.CONTENT_URI;
    }
}
