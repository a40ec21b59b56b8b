/*
 * Builds a two-tab carousel for saved content: a read-later tab and a watch-later tab, each hosted
 * by fragment class name and given the same state value. Tabs are added in onActivityCreated
 * because the context and carousel host come from the attached activity. Unlike the history
 * carousel, no tab is selected explicitly after adding. edit() lets the tab container put this
 * carousel into edit mode.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.os.Bundle;

import com.htc.fragment.widget.CarouselFragment;
import com.htc.fragment.widget.CarouselHost;
import com.htc.fragment.widget.CarouselTabSpec;

public class HtcSavedCarouselFragment extends CarouselFragment  implements HtcBmTabContainer.TabBarEditable{
	/**
	 * Passed to the CarouselFragment constructor, and distinct from the history carousel's
	 * authority string.
	 */
	public static final String AUTHORITY = "com.android.browser.SavedCarousel";
	public static final String WATCH_LIST_TAB = "watch_list";
	public static final String READING_LIST_TAB = "reading_list";
	public HtcSavedCarouselFragment() {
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
        tabHost.addTab(context,
                new CarouselTabSpec(READING_LIST_TAB,R.string.tab_read_later, packageName, HtcReadingListFragment.class.getName()).setState(101));
        tabHost.addTab(context,
                new CarouselTabSpec(WATCH_LIST_TAB, R.string.tab_watch_later, packageName,HtcWatchListFragment.class.getName()).setState(101));
    }
	@Override
	public void edit() {
		enterEditMode();
	}
}
