package com.htc.sense.browser.search;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One search engine's description, in the 11-field order of CustomSearchProviderHandler:
 * 0 shortname, 1 keyword, 2 favicon uri, 3 search uri, 4 encoding, 5 suggest uri, 6 search uri
 * type, 7 favicon height, 8 favicon width, 9 favicon type, 10 description.
 */
public class SearchEngineInfo {

    private static final String LOGTAG = "SearchEngineInfo";

    /** Where a search URI takes the query. */
    private static final String SEARCH_TERMS = "{searchTerms}";

    private final String mName;
    private final String mSearchUri;
    private final String mEncoding;

    public SearchEngineInfo(Context context, String[] data) {
        mName = data[0];
        mSearchUri = data[3];
        mEncoding = data[4];
    }

    /** The engine's short name, its key among the custom engines. */
    public String getName() {
        return mName;
    }

    /** The search URI with the query in it, encoded as the engine says; null for an unknown encoding. */
    public String getSearchUriForQuery(String query) {
        try {
            return mSearchUri.replace(SEARCH_TERMS, URLEncoder.encode(query, mEncoding));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOGTAG, "Unknown encoding " + mEncoding, e);
            return null;
        }
    }
}
