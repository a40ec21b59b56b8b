/*
 * Shows one saved read later page in a web view. onCreate starts the read later loader with the
 * intent's extras, and the first cursor it delivers decides which row is shown: it moves to the
 * intent's "position" extra and keeps that row's id, URL, title and file paths in fields.
 * ReadLaterTitleBar calls back into the activity to attach its bar, set the content's top margin,
 * reach the web view and schedule its own hiding through the shared Handler. The menu actions read
 * the kept fields, so they do nothing until a row has been loaded and mId is no longer -1.
 */
package com.htc.sense.browser.htc;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.HtcLaterTabController;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.ReadLaterManager;

import java.io.File;

import org.quateza.swe.WebView;

/**
 * Shows one saved read later page: the row at extra "position" of the reading list as it is
 * sorted and filtered (extra "filter", a selection of the read later loader) in a web view under
 * ReadLaterTitleBar. The bar's menu opens the original page (RESULT_OK with an ACTION_VIEW intent
 * of its URL) or deletes the saved page.
 */
public class ReadLaterScreenActivity extends Activity implements ReadLaterTitleBar.Callback,
        ReadLaterTitleBar.Listener, LoaderManager.LoaderCallbacks<Cursor> {

    private ReadLaterTitleBar mTitleBar;
    private ViewGroup mFixedTitleBarContainer;
    private FrameLayout mContentView;
    private WebView mWebView;
    private final Handler mHandler = new Handler();
    /**
     * Stays -1 until onLoadFinished takes a row. Once it is set, later cursors are ignored, and
     * menu clicks act only after that point.
     */
    private long mId = -1;
    private String mUrl;
    private String mTitle;
    private String mWebArchivePath;
    private String mWebViewPicturePath;

    /**
     * Posted by hideTitleBarForDuration; onDestroy removes any pending post.
     */
    private final Runnable mHideTitleBar = new Runnable() {
        @Override
        public void run() {
            mTitleBar.hide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specific_htc_readlater_screen);
        mFixedTitleBarContainer = (ViewGroup) findViewById(R.id.title_bar);
        mContentView = (FrameLayout) findViewById(R.id.webview_wrapper);
        mWebView = (WebView) findViewById(R.id.webview);
        mTitleBar = new ReadLaterTitleBar(this, this, this, mContentView);
        // The intent's extras become the args passed to onCreateLoader, so the launching intent
        // decides what the loader selects.
        getLoaderManager().initLoader(HtcLaterTabController.LOADER_READLATER, getIntent().getExtras(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // Closes the title bar's menu before the web view is paused.
        mTitleBar.hideMenu();
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending hide so mHideTitleBar does not run after the activity is torn down.
        mHandler.removeCallbacks(mHideTitleBar);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Passes the current reading-list sorting type along with the intent's extras.
        return HtcLaterTabController.CreateLoader(id, args, this,
                BrowserSettings.getInstance().getReadingListSortingType(), false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only the first delivered cursor counts. A later reload, for example after the row is
        // deleted, would otherwise move to the same position and show a different page.
        if (mId != -1) {
            return;
        }
        // A missing cursor, or a position outside its rows, closes the activity. For example,
        // position 5 in a 3-row cursor fails moveToPosition. A missing extra means position 0.
        if (cursor == null || !cursor.moveToPosition(getIntent().getIntExtra("position", 0))) {
            finish();
            return;
        }
        // Column 0 is taken as the row id; the other fields are read by column name.
        mId = cursor.getLong(0);
        mUrl = cursor.getString(cursor.getColumnIndexOrThrow(ReadLaterManager.URL));
        mTitle = ReadLaterManager.getTitle(cursor);
        mWebArchivePath = ReadLaterManager.getWebArchivePath(cursor);
        mWebViewPicturePath = ReadLaterManager.getWebViewPicturePath(cursor);
        mTitleBar.update(mTitle);
        mWebView.loadUrl(Uri.fromFile(new File(mWebArchivePath)).toString());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    // ReadLaterTitleBar.Callback

    @Override
    public void addFixedTitleBar(View bar) {
        mFixedTitleBarContainer.addView(bar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentViewMarginTop(int marginTop) {
        // Layout params are re-applied only when the margin actually changes, which avoids a
        // needless relayout request.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (lp.topMargin != marginTop) {
            lp.topMargin = marginTop;
            mContentView.setLayoutParams(lp);
        }
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void hideTitleBarForDuration(long duration) {
        mHandler.removeCallbacks(mHideTitleBar);
        // Each call restarts the delay. An earlier scheduled hide is dropped first, so the bar
        // hides duration ms after the latest call.
        mHandler.postDelayed(mHideTitleBar, duration);
    }

    // ReadLaterTitleBar.Listener

    @Override
    public void onTitleBarBackAction() {
        finish();
    }

    @Override
    public boolean onMenuKey() {
        // Toggles the menu and always reports the key as handled.
        if (mTitleBar.isMenuShowing()) {
            mTitleBar.hideMenu();
        } else {
            mTitleBar.showMenu(null, 0);
        }
        return true;
    }

    /** A click in the title bar's menu: id is the menu item's. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes for any item, even before a row is loaded.
        mTitleBar.hideMenu();
        if (mId == -1) {
            return;
        }
        if (id == R.id.open_read_later_menu_id) {
            // Returns the page's live URL to the caller as an ACTION_VIEW result instead of
            // opening it here.
            setResult(RESULT_OK, new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
            finish();
        } else if (id == R.id.delete_read_later_menu_id) {
            // Asks for confirmation first. The runnable is the dialog's onRemoved, so the activity
            // finishes only after the user confirms and the row is removed.
            ReadLaterManager.displayRemoveReadLaterDialog(mId, mTitle, mWebArchivePath,
                    mWebViewPicturePath, this, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        }
    }
}
