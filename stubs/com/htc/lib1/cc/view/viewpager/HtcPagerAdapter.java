// Stand-in for the vendor toolkit's pager adapter: the pages of an HtcViewPager, each a Fragment
// with a title, shown one at a time in the pager through a FragmentManager.
package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class HtcPagerAdapter {

    private HtcViewPager mPager;

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The fragment shown as the page at position. */
    protected abstract Fragment getPageFragment(int position);

    /** The manager the page fragments are added with. */
    protected abstract FragmentManager getPageFragmentManager();

    /** The tag a page's fragment is added under. */
    protected String getPageFragmentTag(int position) {
        return "page:" + position;
    }

    /** Tells the pager that pages were added or removed. */
    public void notifyDataSetChanged() {
        if (mPager != null) {
            mPager.onDataSetChanged();
        }
    }

    void setPager(HtcViewPager pager) {
        mPager = pager;
    }

    /** Shows the page at position in the container and hides the other pages. */
    void showPage(ViewGroup container, int position) {
        FragmentManager fm = getPageFragmentManager();
        Fragment page = getPageFragment(position);
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment f = fm.findFragmentByTag(getPageFragmentTag(i));
            if (f != null && f != page) {
                // A fragment left under this position's tag by an earlier adapter is replaced.
                if (i == position) {
                    ft.remove(f);
                } else {
                    ft.hide(f);
                }
            }
        }
        if (page != null) {
            if (page.isAdded()) {
                ft.show(page);
            } else {
                ft.add(container.getId(), page, getPageFragmentTag(position));
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
