package com.htc.sense.browser.search;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * A search engine built from its record, the string array in res named like the engine (fields
 * in the order of SearchEngineInfo).
 */
public class RecordSearchEngine implements SearchEngine {

    private final String mName;
    private final SearchEngineInfo mInfo;

    private RecordSearchEngine(String name, SearchEngineInfo info) {
        mName = name;
        mInfo = info;
    }

    /** The engine named name, or null when res holds no record of that name. */
    public static SearchEngine get(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return new RecordSearchEngine(name,
                new SearchEngineInfo(context, context.getResources().getStringArray(id)));
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public CharSequence getLabel() {
        return mInfo.getName();
    }

    @Override
    public void close() {
    }

    @Override
    public boolean supportsSuggestions() {
        return false;
    }

    @Override
    public boolean wantsEmptyQuery() {
        return false;
    }

    /** Opens the engine's results page for query in the browser. */
    @Override
    public void startSearch(Context context, String query, Bundle appSearchData, String extraData) {
        String uri = mInfo.getSearchUriForQuery(query);
        if (uri != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .setPackage(context.getPackageName()));
        }
    }

    @Override
    public Cursor getSuggestions(Context context, String query) {
        return null;
    }
}
