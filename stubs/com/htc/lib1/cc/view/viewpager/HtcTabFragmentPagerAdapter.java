// Stand-in for the vendor toolkit's tab pager adapter: pages named by tags, each with a TabSpec,
// whose fragments are children of the host fragment.
package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;

public abstract class HtcTabFragmentPagerAdapter extends HtcPagerAdapter {

    /** Title of a tab; its tabs are not edited, so none is removed. */
    public static class TabSpec {
        String mTitle;

        public TabSpec(String title) {
            mTitle = title;
        }

        public TabSpec setRemovable(boolean removable) {
            return this;
        }
    }

    private final Fragment mHost;
    private final ArrayList<String> mTags = new ArrayList<String>();
    private final ArrayList<TabSpec> mSpecs = new ArrayList<TabSpec>();

    public HtcTabFragmentPagerAdapter(Fragment host) {
        mHost = host;
    }

    /** The page fragment for a tag given to addTab. */
    public abstract Fragment getItem(String tag);

    public void addTab(String tag, TabSpec spec) {
        mTags.add(tag);
        mSpecs.add(spec);
        notifyDataSetChanged();
    }

    /** Null for a position holding no tab. */
    public String getPageTag(int position) {
        return position >= 0 && position < mTags.size() ? mTags.get(position) : null;
    }

    /** -1 for a tag that was never added. */
    public int getPagePosition(String tag) {
        return mTags.indexOf(tag);
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSpecs.get(position).mTitle;
    }

    @Override
    protected Fragment getPageFragment(int position) {
        return getItem(getPageTag(position));
    }

    @Override
    protected FragmentManager getPageFragmentManager() {
        return mHost.getChildFragmentManager();
    }

    @Override
    protected String getPageFragmentTag(int position) {
        return getPageTag(position);
    }
}
