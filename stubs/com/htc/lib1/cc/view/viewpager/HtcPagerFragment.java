// Stand-in for the vendor toolkit's pager fragment: its view is an HtcOverlapLayout holding a tab
// bar above an HtcViewPager whose adapter comes from onCreateAdapter; the pages are child
// fragments.
package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.htc.lib1.cc.widget.HtcOverlapLayout;

public class HtcPagerFragment extends Fragment {

    private HtcPagerAdapter mAdapter;
    private HtcViewPager mPager;
    private LinearLayout mTabBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        HtcOverlapLayout root = new HtcOverlapLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTabBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPager = new HtcViewPager(context);
        content.addView(mPager, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.setTabBar(mTabBar);
        mAdapter = onCreateAdapter(context);
        if (mAdapter != null) {
            mPager.setAdapter(mAdapter);
        }
        return root;
    }

    protected HtcPagerAdapter onCreateAdapter(Context context) {
        return null;
    }

    public HtcPagerAdapter getAdapter() {
        return mAdapter;
    }

    public HtcViewPager getPager() {
        return mPager;
    }

    public View getTabBar() {
        return mTabBar;
    }

    /** The stand-in's tabs are not edited (no menu of the app offers it). */
    public void setEditable(boolean editable) {
    }

    public void startEditing() {
    }
}
