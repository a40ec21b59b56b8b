// Stand-in for the vendor toolkit's extended action bar: it puts an ActionBarContainer into
// the Activity's own ActionBar as its custom view, and a second one for search.
package com.htc.lib1.cc.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

public class ActionBarExt {
    private final ActionBar mActionBar;
    private final ActionBarContainer mCustomContainer;
    private ActionBarContainer mSearchContainer;

    public ActionBarExt(Activity activity, ActionBar actionBar) {
        mActionBar = actionBar;
        mCustomContainer = new ActionBarContainer(activity);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(mCustomContainer, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    public ActionBarContainer getCustomContainer() {
        return mCustomContainer;
    }

    public ActionBarContainer getSearchContainer() {
        if (mSearchContainer == null) {
            mSearchContainer = new ActionBarContainer(mCustomContainer.getContext());
        }
        return mSearchContainer;
    }

    /** Shows the search container in place of the custom one, or back. */
    public void switchContainer() {
        ActionBarContainer next = mActionBar.getCustomView() == mCustomContainer
                ? getSearchContainer() : mCustomContainer;
        mActionBar.setCustomView(next, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    public void setBackgroundDrawable(Drawable d) {
        mActionBar.setBackgroundDrawable(d);
    }
}
