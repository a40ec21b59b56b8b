// Stand-in for the web engine's ContentViewCore (org.chromium.content.browser.ContentViewCore):
// the core behind one web view's container. The page's text lives in the renderer, which the
// stand-in does not run, so it keeps only the container; the misspelling mark, the selection
// colour and the word edits have no page to show on or act on.
package org.chromium.content.browser;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ContentViewCore {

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

    public ContentViewCore(ViewGroup containerView) {
        mContainerView = containerView;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public void markMisspelling(boolean misspelled) {
    }

    public void setSelectionBackgroundColor(int r, int g, int b, int a) {
    }

    public void restoreSelectionBackgroundColor() {
    }

    public void selectWordAroundCursor() {
    }

    public void replaceWordAroundCursor(String word) {
    }

    public void restoreSelectionAfterSpellChecked() {
    }
}
