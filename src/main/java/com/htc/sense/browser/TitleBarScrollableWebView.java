package com.htc.sense.browser;

import android.view.View;

/**
 * A web view that scrolls a title bar with its page. The bar is its TitleBarDelegate, which tells
 * when the bar's picture must be captured again.
 */
public interface TitleBarScrollableWebView {

    interface TitleBarDelegate {
        void setShouldRecapture(boolean setToRedraw);

        boolean isSnapshotBitmapDirty();

        void onSnapshotRecapture();

        View getTitleBarView();
    }
}
