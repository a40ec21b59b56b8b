// Stand-in for the vendor toolkit's fragment pager adapter: pages by position, added with the given
// FragmentManager.
package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class HtcFragmentPagerAdapter extends HtcPagerAdapter {

    private final FragmentManager mFragmentManager;

    public HtcFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    protected Fragment getPageFragment(int position) {
        return getItem(position);
    }

    @Override
    protected FragmentManager getPageFragmentManager() {
        return mFragmentManager;
    }
}
