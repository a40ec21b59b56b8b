// Stand-in for the vendor toolkit's adapter of a MoreExpandableHtcListView. One path of groups is
// open at a time: rows 0..n are the open groups from the top down (group views), the rest are the
// children of the deepest one (child views); with none open the top items are shown as children.
// The list handed to the constructor is the list of shown rows and is changed in place.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;

public abstract class MoreExpandableBaseAdapter extends BaseAdapter {
    private final LinkedList<MoreExpandableItemInfo> mItems;
    private final LinkedList<MoreExpandableItemInfo> mTopItems;
    private int mExpandedLevel = -1;

    @SuppressWarnings("unchecked")
    public MoreExpandableBaseAdapter(Context context, LinkedList<? extends MoreExpandableItemInfo> items) {
        mItems = (LinkedList<MoreExpandableItemInfo>) items;
        mTopItems = new LinkedList<MoreExpandableItemInfo>(mItems);
        for (MoreExpandableItemInfo item : mItems) {
            item.mLevel = 0;
        }
    }

    public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /** The children to show when the group is opened. */
    public abstract LinkedList<? extends MoreExpandableItemInfo> getChildren(int groupPosition, MoreExpandableItemInfo group);

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (position <= mExpandedLevel) {
            return getGroupView(position, true, convertView, parent);
        }
        return getChildView(mExpandedLevel, position - mExpandedLevel - 1, position == mItems.size() - 1,
                convertView, parent);
    }

    int getExpandedLevel() {
        return mExpandedLevel;
    }

    MoreExpandableItemInfo getExpanded() {
        return mExpandedLevel >= 0 ? mItems.get(mExpandedLevel) : null;
    }

    /**
     * Opens a shown group (an open one or a child of the deepest) with the given children, closing
     * what was open below it; returns its row, or -1 when it isn't shown.
     */
    int expand(MoreExpandableItemInfo group, LinkedList<? extends MoreExpandableItemInfo> children) {
        int position = mItems.indexOf(group);
        if (position < 0) {
            return -1;
        }
        int level = Math.min(position, mExpandedLevel + 1);
        while (mItems.size() > level) {
            mItems.removeLast();
        }
        mItems.add(group);
        group.mLevel = level;
        mExpandedLevel = level;
        addChildren(group, children);
        notifyDataSetChanged();
        return level;
    }

    /** Closes the open group at row groupPosition and all below it; its parent's children show. */
    void collapse(int groupPosition) {
        while (mItems.size() > groupPosition) {
            mItems.removeLast();
        }
        mExpandedLevel = groupPosition - 1;
        if (mExpandedLevel < 0) {
            mItems.addAll(mTopItems);
        } else {
            MoreExpandableItemInfo parent = mItems.get(mExpandedLevel);
            addChildren(parent, getChildren(mExpandedLevel, parent));
        }
        notifyDataSetChanged();
    }

    private void addChildren(MoreExpandableItemInfo group, LinkedList<? extends MoreExpandableItemInfo> children) {
        if (children != null) {
            for (MoreExpandableItemInfo child : children) {
                child.mLevel = group.mLevel + 1;
                child.mParentId = group.getId();
                mItems.add(child);
            }
        }
    }
}
