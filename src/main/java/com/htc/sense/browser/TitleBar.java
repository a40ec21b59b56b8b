/*
 * Inflates the title-bar layout into this vertical LinearLayout, links the navigation bar found
 * there back to this bar, and keeps the progress view from the same layout. The controller and
 * screen passed in are only stored, for the navigation bar and other callers to fetch through the
 * getters.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar over the page: the navigation bar and the load's progress under it.
 */
public class TitleBar extends LinearLayout {

    private final UiController mUiController;
    private final BaseUi mBaseUi;
    private final HtcNavigationBarPhone mNavBar;
    private final PageProgressView mProgress;

    public TitleBar(Context context, UiController controller, BaseUi ui) {
        super(context);
        mUiController = controller;
        mBaseUi = ui;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.main_htc_title_bar, this);
        mNavBar = (HtcNavigationBarPhone) findViewById(R.id.taburlbar);
        mNavBar.setTitleBar(this);
        mProgress = (PageProgressView) findViewById(R.id.progress);
    }

    public UiController getUiController() {
        return mUiController;
    }

    public BaseUi getUi() {
        return mBaseUi;
    }

    public HtcNavigationBarPhone getNavigationBar() {
        return mNavBar;
    }

    /** Shows a load's progress, 0 to 100; at 100 the bar fills and fades out. */
    public void setProgress(int newProgress) {
        if (newProgress >= 100) {
            // A load that ends while the progress view is hidden leaves it hidden rather than
            // flashing a full bar.
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setProgress(PageProgressView.MAX_PROGRESS);
            }
        } else {
            mProgress.setVisibility(View.VISIBLE);
            // Maps 0 to 99 onto the view's own scale: 50 becomes half of MAX_PROGRESS, and a small
            // value such as 0 is raised to INIT_PROGRESS, so a started load always shows some
            // progress.
            mProgress.setProgress(Math.max(newProgress * PageProgressView.MAX_PROGRESS / 100,
                    PageProgressView.INIT_PROGRESS));
        }
    }
}
