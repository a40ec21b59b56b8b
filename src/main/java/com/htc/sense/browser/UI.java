package com.htc.sense.browser;

/**
 * What the Controller asks of the browser's screen.
 */
public interface UI {

    /** The pages of the bookmarks and history screen. */
    public enum ComboViews {
        Bookmarks,
        History,
        Later,
    }

    /** Shows the tab's page, in place of the one shown. */
    void setActiveTab(Tab tab);

    /** The tab's URL or title changed. */
    void onTabDataChanged(Tab tab);

    /** The tab's load progressed. */
    void onProgressChanged(Tab tab);

    /** Puts the URL field in edit mode, emptied when clearInput. */
    void editUrl(boolean clearInput, boolean forceIME);

    /** Handles Back; false when the screen has nothing to close. */
    boolean onBackKey();
}
