/*
 * Builds a two-tab carousel with a history page and a most-visited page, each hosted by fragment
 * class name, and selects the history tab. Tabs are added in onActivityCreated because the context
 * and carousel host both come from the attached activity. edit() lets the tab container switch
 * this carousel into edit mode.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.os.Bundle;

import com.htc.fragment.widget.CarouselFragment;
import com.htc.fragment.widget.CarouselHost;
import com.htc.fragment.widget.CarouselTabSpec;

public class HtcHistoryCarouselFragment extends CarouselFragment implements HtcBmTabContainer.TabBarEditable{
	public static final String AUTHORITY = "com.android.browser.HistoryCarousel";
	public static final String VISITED_TAB = "visited";
	public static final String HISTORY_TAB = "history";
	public HtcHistoryCarouselFragment() {
        super(AUTHORITY);
    }
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String packageName = getClass().getPackage().getName();
        CarouselHost tabHost = getCarouselHost();
        Context context = getActivity();
        // title comes from a framework string resource
        tabHost.addTab(context,
                new CarouselTabSpec(HISTORY_TAB, 33817292, packageName, HtcHistoryPage.class.getName()).setState(101));
        tabHost.addTab(context,
                new CarouselTabSpec(VISITED_TAB,R.string.tab_most_visited, packageName,HtcMostVisitedPage.class.getName()));
        // This literal must stay equal to HISTORY_TAB for the history tab to be the one selected.
        tabHost.setCurrentTabByTag("history");
    }
	@Override
	public void edit() {
		enterEditMode();
	}
}
