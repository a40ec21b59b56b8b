package com.htc.sense.browser.search;

import android.content.Context;

/**
 * One search engine's description, in the 11-field order of CustomSearchProviderHandler:
 * 0 shortname, 1 keyword, 2 favicon uri, 3 search uri, 4 encoding, 5 suggest uri, 6 search uri
 * type, 7 favicon height, 8 favicon width, 9 favicon type, 10 description.
 */
public class SearchEngineInfo {

    private static final String LOGTAG = "SearchEngineInfo";

    private final String mName;

    public SearchEngineInfo(Context context, String[] data) {
        mName = data[0];
    }

    /** The engine's short name, its key among the custom engines. */
    public String getName() {
        return mName;
    }
}
