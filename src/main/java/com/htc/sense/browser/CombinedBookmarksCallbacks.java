/*
 * Declares the ten callbacks an implementer must provide: opening URLs in place or in new tabs,
 * opening a snapshot by id, closing, updating two titles, and registering three HtcBmTabContainer
 * listeners.
 */
package com.htc.sense.browser;

public interface CombinedBookmarksCallbacks {
    public void openUrl(String url);
    public void openInNewTab(String... urls);
    public void enableDropDown(boolean disableIf);
    public void setDropDownCallback(HtcBmTabContainer.DropDownCallback dropDownListener);
    public void setAddButtonCallback(HtcBmTabContainer.AddButtonCallback addButtonListener);
    public void setSearchBarCallback(HtcBmTabContainer.SearchBarCallback searchBarListener);
    public void close();
    public void onPrimaryTitleChange(String title);
    public void onSecondaryTitleChange(String title);
    public void openSnapshot(long id);
}
