// Stand-in for the vendor toolkit's node of a MoreExpandableHtcListView. The list sets its level (0
// for the top rows, one more below each open group) and parent when it shows it.
package com.htc.lib1.cc.widget;

public class MoreExpandableItemInfo {
    private final long mId;
    private final boolean mIsGroup;
    long mParentId;
    int mLevel;

    public MoreExpandableItemInfo(long id, boolean isGroup) {
        mId = id;
        mIsGroup = isGroup;
    }

    public long getId() {
        return mId;
    }

    public long getParentId() {
        return mParentId;
    }

    public boolean isGroup() {
        return mIsGroup;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Row of child `child` under the open group shown at row `group` (-1 when no group is open):
     * the open groups take rows 0 to group, their deepest group's children follow.
     */
    public static int getPosition(int group, int child) {
        return group + 1 + child;
    }
}
