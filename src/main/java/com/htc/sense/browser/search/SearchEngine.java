package com.htc.sense.browser.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

/**
 * Contract for a search engine. GOOGLE, BAIDU and CMCC139 are fixed lowercase name strings.
 */
public interface SearchEngine {

    static public final String GOOGLE = "google";

    static public final String BAIDU = "baidu";

    static public final String CMCC139 = "cmcc139";

    String getName();

    CharSequence getLabel();

    void close();

    boolean supportsSuggestions();

    /**
     * @return boolean indicating whether startSearch should be called when the query string is empty
     */
    boolean wantsEmptyQuery();

    void startSearch(Context context, String query, Bundle appSearchData, String extraData);    
    
    Cursor getSuggestions(Context context, String query);

}
