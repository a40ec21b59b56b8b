/*
 * Tests the saved-pages screens: the reading list of archived pages and the watch list of video
 * clips. Tests either save through the browser's add dialog or insert rows straight into the
 * read-later and watch-later providers. They open the saved page of the bookmarks screen, wait for
 * its grid with HtcBmTabContainerTest.settle, then open, delete, clear, sort, search or play.
 * Before each test a proxy selector routes every connection to a closed loopback port, and the
 * earlier selector is put back after it.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.sense.browser.htc.AddVideoWatchLaterPage;
import com.htc.sense.browser.htc.ReadLaterScreenActivity;
import com.htc.sense.browser.htc.WatchLaterPlayActivity;
import com.htc.sense.browser.htc.util.ReadLaterManager;
import com.htc.sense.browser.htc.util.WatchLaterManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.WebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedPagesTest {

    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * The default selector in place before the test, kept so online can restore it.
     */
    private ProxySelector mProxySelector;

    /** The video sites' look-ups go to a closed local port, so they fail as offline. */
    @Before
    public void offline() {
        mProxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI gets the same single HTTP proxy, whatever its scheme or host; no
                // DIRECT entry is offered.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void online() {
        ProxySelector.setDefault(mProxySelector);
    }

    /**
     * Row count of an unfiltered query on the URI; the cursor is closed even if getCount throws.
     */
    private int count(Uri uri) {
        Cursor c = mResolver.query(uri, null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    private BrowserActivity browse(String url) {
        BrowserActivityTest.acceptTermsAsStored();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // Runs the tasks setup posted to the main looper before the test acts on the page.
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    /** The saved pages, from the bottom bar's Later button. */
    private static HtcBmTabContainer openSaved(BrowserActivity browser) {
        browser.findViewById(R.id.later).performClick();
        // The bookmarks screen is built from the very intent the browser started for a result, so
        // its STARTING_PAGE extra chooses the saved page.
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HtcBmTabContainer.class, intent).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private long addReadLater(String title, String path) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", "http://" + title + ".example/");
        values.put("web_archive_path", path);
        return Long.parseLong(mResolver.insert(ReadLaterManager.READ_LATER_URI, values).getLastPathSegment());
    }

    @Test
    public void pageSavedForLaterOpensFromTheReadingList() throws Exception {
        BrowserActivity browser = browse("http://news.example/story");
        browser.findViewById(R.id.add).performClick();
        // ADD_TO_READ_LATER serves as the position in the add dialog's list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Controller.ADD_TO_READ_LATER);
        // The row only appears after the save finishes, so the looper is pumped until the provider
        // holds one row.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return count(ReadLaterManager.READ_LATER_URI) == 1;
            }
        });
        Cursor row = mResolver.query(ReadLaterManager.READ_LATER_URI, null, null, null, null);
        row.moveToFirst();
        String archive = ReadLaterManager.getWebArchivePath(row);
        row.close();
        // The saved row names an archive file that must exist on disk.
        assertTrue(new File(archive).isFile());

        HtcBmTabContainer saved = openSaved(browser);
        GridView grid = HtcBmTabContainerTest.settle(saved, 1);
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        // Tapping a reading-list row starts the reader activity for a result, instead of loading
        // the page in the browser tab.
        Intent open = shadowOf(saved).getNextStartedActivityForResult().intent;
        assertEquals(ReadLaterScreenActivity.class.getName(), open.getComponent().getClassName());

        ReadLaterScreenActivity screen = Robolectric.buildActivity(ReadLaterScreenActivity.class, open)
                .setup().get();
        final WebView page = (WebView) screen.findViewById(R.id.webview);
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return page.getUrl() != null;
            }
        });
        // The reader loads the archive's file URI, while its window still shows the page's own URL
        // as text.
        assertEquals(Uri.fromFile(new File(archive)).toString(), page.getUrl());
        assertTrue(findText(screen.getWindow().getDecorView(), "http://news.example/story") != null);
    }

    @Test
    public void readerDeletesThePageAndItsArchive() throws Exception {
        File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.webarchivexml");
        archive.createNewFile();
        addReadLater("alpha", archive.getPath());
        // Only a position is passed; the reader shows the row at that position, here the single
        // row inserted.
        Intent open = new Intent().putExtra("position", 0);
        final ReadLaterScreenActivity screen = Robolectric.buildActivity(ReadLaterScreenActivity.class, open)
                .setup().get();
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return ((WebView) screen.findViewById(R.id.webview)).getUrl() != null;
            }
        });
        // The title bar's menu button shows htc_reading_list_reader_options; Delete asks first.
        // As the window manager does once the window shows (Robolectric leaves it hidden).
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.menu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options are read from the latest ListPopupWindow the application tracked; position 1
        // is clicked, then the confirming dialog's positive button.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow()
                .getListView();
        assertEquals(2, options.getCount());
        options.performItemClick(null, 1, options.getItemIdAtPosition(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the provider row and the archive file, and closes the reader.
        assertEquals(0, count(ReadLaterManager.READ_LATER_URI));
        assertFalse(archive.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearAllEmptiesTheReadingListAfterTheWarning() throws Exception {
        final File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.webarchivexml");
        archive.createNewFile();
        addReadLater("alpha", archive.getPath());
        // One row has an archive file and one has none, so clear-all must handle a null path while
        // still deleting the existing file.
        addReadLater("beta", null);
        HtcBmTabContainer saved = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup().get();
        HtcBmTabContainerTest.settle(saved, 2);
        // Clear-all shows a warning dialog, and rows are only removed once its positive button is
        // pressed.
        assertTrue(shadowOf(saved).clickMenuItem(R.id.clear_all_menu_id));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HtcBmTabContainerTest.settle(saved, 0);
        assertEquals(0, count(ReadLaterManager.READ_LATER_URI));
        // The archive file of the cleared row is removed as well as the rows.
        assertFalse(archive.exists());
    }

    @Test
    public void sortByTitleIsAppliedAndKept() throws Exception {
        addReadLater("beta", null);
        addReadLater("alpha", null);
        HtcBmTabContainer saved = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup().get();
        HtcBmTabContainerTest.settle(saved, 2);
        assertTrue(shadowOf(saved).clickMenuItem(R.id.sort_menu_id));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lets the dialog lay out its list so findText can reach the sort choices.
        shadowOf(Looper.getMainLooper()).idle();
        // The choice list is found as the parent of the ascending-alphabetical text view; position
        // 1 is clicked, after which SORT_BY_ALPHABETICAL must be stored.
        ListView choices = (ListView) findText(dialog.getWindow().getDecorView(),
                saved.getString(R.string.htc_sort_alphabetical_asc)).getParent();
        choices.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sort type is read back from BrowserSettings, so it outlives this screen.
        assertEquals(HtcLaterTabController.SORT_BY_ALPHABETICAL,
                BrowserSettings.getInstance().getReadingListSortingType());
        final GridView grid = HtcBmTabContainerTest.settle(saved, 2);
        // The grid reloads with alpha ahead of beta, though beta was inserted first.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                View first = grid.getAdapter().getView(0, null, grid);
                return "alpha".equals(((TextView) first.findViewById(R.id.label)).getText().toString());
            }
        });
    }

    @Test
    public void searchKeepsTheMatchingTitles() throws Exception {
        // "_" is matched as itself, not as any one character ("ab1").
        addReadLater("ab1", null);
        addReadLater("beta_1", null);
        HtcBmTabContainer saved = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup().get();
        HtcBmTabContainerTest.settle(saved, 2);
        ((HtcLaterPage) saved.mActiveChild).onText("A_1");
        assertEquals(1, HtcBmTabContainerTest.settle(saved, 1).getCount());
    }

    @Test
    public void savedPagesCloseAfterTheirListLoaded() throws Exception {
        addReadLater("alpha", null);
        ActivityController<HtcBmTabContainer> saved = Robolectric.buildActivity(HtcBmTabContainer.class,
                new Intent().putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup();
        HtcBmTabContainerTest.settle(saved.get(), 1);
        // Has no assertion: it passes if pause, stop and destroy run without throwing once the
        // loader has delivered the list.
        saved.pause().stop().destroy();
    }

    @Test
    public void playAllPlaysTheWatchListsClipsOneAfterAnother() throws Exception {
        PackageInfo flash = new PackageInfo();
        flash.packageName = "com.adobe.flashplayer";
        // The same package is installed as in the next test, before the watch-list rows are added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flash);
        for (String title : new String[] { "one", "two" }) {
            ContentValues values = new ContentValues();
            values.put(WatchLaterManager.DBColumns.TITLE, title);
            // Each row holds only a title and embed HTML; two rows give the two clips that Play
            // all must pass on.
            values.put(WatchLaterManager.DBColumns.EMBED_HTML, "<embed src=\"http://" + title + ".example/v.swf\">");
            mResolver.insert(WatchLaterManager.WATCH_LATER_URI, values);
        }
        HtcBmTabContainer saved = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup().get();
        // Switches to the watch-list tab by clicking the view whose text is that tab's label.
        findText(saved.getWindow().getDecorView(), saved.getString(R.string.tab_watch_later)).performClick();
        HtcBmTabContainerTest.settle(saved, 2);
        // Rebuilds the options menu after the tab switch, so the play-all item's visibility
        // reflects the watch-list page.
        saved.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(saved).getOptionsMenu().findItem(R.id.play_all_menu_id).isVisible());
        assertTrue(shadowOf(saved).clickMenuItem(R.id.play_all_menu_id));
        Intent play = shadowOf(saved).getNextStartedActivity();
        assertEquals(WatchLaterPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(WatchLaterPlayActivity.MultiClip, play.getIntExtra(WatchLaterPlayActivity.Option, -1));
        // Play all starts the player in multi-clip mode with both clips in its VIDEO_LIST extra.
        assertEquals(2, play.getParcelableArrayListExtra(WatchLaterManager.VIDEO_LIST).size());
    }

    @Test
    public void videoOfAPageIsAddedAndPlaysFromTheWatchList() throws Exception {
        // A device with the Flash player, whose clips the watch list then lists too.
        PackageInfo flash = new PackageInfo();
        flash.packageName = "com.adobe.flashplayer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flash);
        BrowserActivity browser = browse("http://www.56.com/u12/v_OTk5ODc2.html");
        browser.findViewById(R.id.add).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Controller.ADD_TO_WATCH_LATER);
        // Adding to the watch list starts an activity without asking for a result, and the test
        // builds it from that intent.
        Intent add = shadowOf(browser).getNextStartedActivity();
        final Activity page = Robolectric.buildActivity(AddVideoWatchLaterPage.class, add).setup().get();
        // The site's title look-up fails offline; the only video is checked when it ends.
        final View done = page.findViewById(R.id.footer_btn2);
        // The done button is polled until it turns enabled.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return done.isEnabled();
            }
        });
        done.performClick();
        // The clip reaches the provider only after Done is handled, so the count is polled until
        // it is one.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return count(WatchLaterManager.WATCH_LATER_URI) == 1;
            }
        });

        HtcBmTabContainer saved = openSaved(browser);
        findText(saved.getWindow().getDecorView(), saved.getString(R.string.tab_watch_later)).performClick();
        GridView grid = HtcBmTabContainerTest.settle(saved, 1);
        // Tapping a watch-list row starts the player with that clip's VideoPlayItem in the
        // VIDEO_ITEM extra.
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        Intent play = shadowOf(saved).getNextStartedActivity();
        assertEquals(WatchLaterPlayActivity.class.getName(), play.getComponent().getClassName());
        WatchLaterManager.VideoPlayItem item = play.getParcelableExtra(WatchLaterManager.VIDEO_ITEM);
        // The stored embed HTML must name the player file for the same video id that the page URL
        // carries.
        assertTrue(item.getEmbedHTML().contains("player.56.com/v_OTk5ODc2.swf"));

        WatchLaterPlayActivity player = Robolectric.buildActivity(WatchLaterPlayActivity.class, play)
                .setup().get();
        View cover = player.findViewById(R.id.background);
        // Advances the main looper's clock two seconds, so delayed tasks the player posted run
        // before the cover's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The clip's page has loaded in the player's web view.
        assertEquals(View.GONE, cover.getVisibility());
    }
}
