// Stand-in for the vendor toolkit's view pager: a FrameLayout that shows one page of its adapter at
// a time; a tab bar given by HtcPagerFragment lists the page titles and selects a page when tapped.
// Pages change by tab or by setCurrentItem (no swiping).
package com.htc.lib1.cc.view.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HtcViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
    }

    private static final ColorStateList sTabTextColors = new ColorStateList(
            new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
            new int[] { 0xFF2196F3, 0xFF808080 });

    private HtcPagerAdapter mAdapter;
    private OnPageChangeListener mListener;
    private LinearLayout mTabBar;
    private int mCurItem = 0;
    private int mShownItem = -1;

    public HtcViewPager(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    public void setAdapter(HtcPagerAdapter adapter) {
        mAdapter = adapter;
        adapter.setPager(this);
        onDataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Out-of-range positions are ignored. The listener hears of a change of page only. */
    public void setCurrentItem(int item) {
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount()) {
            return;
        }
        boolean changed = item != mCurItem;
        mCurItem = item;
        showCurrent();
        if (changed && mListener != null) {
            mListener.onPageSelected(item);
        }
    }

    void setTabBar(LinearLayout tabBar) {
        mTabBar = tabBar;
        updateTabBar();
    }

    void onDataSetChanged() {
        int count = mAdapter.getCount();
        if (mCurItem >= count) {
            mCurItem = Math.max(count - 1, 0);
        }
        mShownItem = -1;
        // As the platform's pager, the page is built when the pager lays out, not here.
        updateTabBar();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mShownItem != mCurItem && mAdapter != null && mAdapter.getCount() > 0) {
            showCurrent();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showCurrent() {
        if (mShownItem != mCurItem) {
            mAdapter.showPage(this, mCurItem);
            mShownItem = mCurItem;
        }
        updateTabBar();
    }

    private void updateTabBar() {
        if (mTabBar == null || mAdapter == null) {
            return;
        }
        mTabBar.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(sTabTextColors);
            tab.setSelected(i == mCurItem);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
