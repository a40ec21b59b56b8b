// Stand-in for the vendor toolkit's tree list: an HtcListView over a MoreExpandableBaseAdapter.
// Clicking a child that is a group opens it (its siblings give way to its children), clicking an
// open group's row closes it; the expand and collapse listeners are told once the rows are laid out
// again.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedList;

public class MoreExpandableHtcListView extends HtcListView {

    public interface OnChildClickListener {
        boolean onChildClick(MoreExpandableHtcListView parent, View v, int groupPosition, int childPosition, long id);
    }

    public interface OnGroupExpandListener {
        void onGroupExpand(int groupPosition);
    }

    public interface OnGroupCollapseListener {
        void onGroupCollapse(int groupPosition);
    }

    private MoreExpandableBaseAdapter mAdapter;
    private OnGroupExpandListener mOnGroupExpandListener;
    private OnGroupCollapseListener mOnGroupCollapseListener;
    /** The listener call waiting for the next layout. */
    private Runnable mPendingNotice;

    public MoreExpandableHtcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
    }

    public void setAdapter(MoreExpandableBaseAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnGroupExpandListener(OnGroupExpandListener listener) {
        mOnGroupExpandListener = listener;
    }

    public void setOnGroupCollapseListener(OnGroupCollapseListener listener) {
        mOnGroupCollapseListener = listener;
    }

    public MoreExpandableItemInfo getCurrentExpanded() {
        return mAdapter == null ? null : mAdapter.getExpanded();
    }

    public void expandAndSetChildrenWithOutAnimation(MoreExpandableItemInfo group, LinkedList<MoreExpandableItemInfo> children) {
        mAdapter.expand(group, children);
    }

    /** Shows the given children under the group, opening it if it isn't the deepest open one. */
    public void changeChildren(MoreExpandableItemInfo group, LinkedList<MoreExpandableItemInfo> children) {
        mAdapter.expand(group, children);
    }

    public void Destroy() {
        mOnGroupExpandListener = null;
        mOnGroupCollapseListener = null;
        mPendingNotice = null;
        super.setAdapter(null);
        mAdapter = null;
    }

    private void onRowClick(int position) {
        final int level = mAdapter.getExpandedLevel();
        if (position <= level) {
            mAdapter.collapse(position);
            final int groupPosition = position;
            mPendingNotice = new Runnable() {
                public void run() {
                    if (mOnGroupCollapseListener != null) {
                        mOnGroupCollapseListener.onGroupCollapse(groupPosition);
                    }
                }
            };
        } else {
            MoreExpandableItemInfo item = (MoreExpandableItemInfo) mAdapter.getItem(position);
            if (item.isGroup()) {
                final int groupPosition = mAdapter.expand(item, mAdapter.getChildren(level + 1, item));
                mPendingNotice = new Runnable() {
                    public void run() {
                        if (mOnGroupExpandListener != null) {
                            mOnGroupExpandListener.onGroupExpand(groupPosition);
                        }
                    }
                };
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mPendingNotice != null) {
            // Told after the new rows are bound, since listeners click on them.
            post(mPendingNotice);
            mPendingNotice = null;
        }
    }
}
