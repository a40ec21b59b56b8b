// Stand-in for the web engine's ContentViewCore (org.chromium.content.browser.ContentViewCore):
// the core behind one web view's container. The page's text lives in the renderer, which the
// stand-in does not run, so it keeps only the container, the misspelling mark and the selection
// colour; the word edits have no page text to act on.
package org.chromium.content.browser;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ContentViewCore {

    private static final String LOGTAG = "ContentViewCore";

    private static final int DEFAULT_SELECTION_COLOR = 0x6633B5E5;

    /** A quick-action bar shown over a selection. */
    public interface QuickAction {
        void hide();

        boolean isShowing();

        void show(int delay);

        /** Where the bar is anchored: the view and the selection's rectangle in it. */
        public interface ShowQuickAction {
            View getAnchorView();

            Rect getSelectRect();
        }
    }

    private final ViewGroup mContainerView;
    private boolean mMisspelling;
    private int mSelectionColor = DEFAULT_SELECTION_COLOR;

    public ContentViewCore(ViewGroup containerView) {
        mContainerView = containerView;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public void markMisspelling(boolean misspelled) {
        mMisspelling = misspelled;
        mContainerView.invalidate();
    }

    public void setSelectionBackgroundColor(int r, int g, int b, int a) {
        mSelectionColor = Color.argb(a, r, g, b);
        mContainerView.invalidate();
    }

    public void restoreSelectionBackgroundColor() {
        mSelectionColor = DEFAULT_SELECTION_COLOR;
        mContainerView.invalidate();
    }

    public void selectWordAroundCursor() {
    }

    public void replaceWordAroundCursor(String word) {
    }

    public void restoreSelectionAfterSpellChecked() {
    }
}
