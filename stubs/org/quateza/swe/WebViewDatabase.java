// Stand-in for the web engine's WebViewDatabase (org.quateza.swe.WebViewDatabase): keeps saved
// logins in memory.
package org.quateza.swe;

import android.content.Context;

import java.util.ArrayList;

public class WebViewDatabase {

    private static WebViewDatabase sInstance;

    /** Each login: origin, signon realm, user field, user, password field, password, action. */
    private final ArrayList<String[]> mLogins = new ArrayList<String[]>();

    public static synchronized WebViewDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WebViewDatabase();
        }
        return sInstance;
    }

    public synchronized void addLogin(String origin, String signonRealm, String userElement,
            String userValue, String passwordElement, String passwordValue, String action) {
        mLogins.add(new String[] {origin, signonRealm, userElement, userValue, passwordElement,
                passwordValue, action});
    }

    public synchronized void clearUsernamePassword() {
        mLogins.clear();
    }
}
