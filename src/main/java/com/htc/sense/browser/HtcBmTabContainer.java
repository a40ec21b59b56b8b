/*
 * Hosts the browser's bookmark, history and saved-page screens and hands the user's choice back to
 * the caller as an activity result. The intent's "page" extra picks the layout. An empty value or
 * "bookmark" inflates a single bookmarks fragment. Any other value adds a BmHostFragment pager
 * whose tabs come from BmTabAdapter. Each page registers add, search and drop-down callbacks, and
 * switchToFragment then shows only the action bar widgets those callbacks serve; the widgets are
 * built lazily and reused. Results, back presses, new intents and configuration changes go to
 * whichever page is stored in mActiveChild.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.htc.lib1.cc.util.HtcCommonUtil;
import com.htc.lib1.cc.view.viewpager.HtcFragmentPagerAdapter;
import com.htc.lib1.cc.view.viewpager.HtcPagerAdapter;
import com.htc.lib1.cc.view.viewpager.HtcPagerFragment;
import com.htc.lib1.cc.view.viewpager.HtcTabFragmentPagerAdapter;
import com.htc.lib1.cc.view.viewpager.HtcViewPager;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarDropDown;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.lib1.cc.widget.ListPopupWindow;
import com.htc.sense.browser.htc.ui.HTCMainPage;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

import dalvik.system.PathClassLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class HtcBmTabContainer extends Activity implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener,
               CombinedBookmarksCallbacks, HtcViewPager.OnPageChangeListener {

    /**
     * Intent keys for activity launch from outside of Browser
     */
    public static final String STARTING_PAGE = "page";
    /**
     * Besides the empty value, these are the three "page" values onCreate and BmHostFragment test;
     * any other non-empty value still builds the pager but adds no tabs.
     */
    public static final String SAVED_PAGE    = "saved";
    public static final String HISTORY_PAGE  = "history";
    public static final String BOOKMARKS_PAGE = "bookmark";

    /**
     * Result extra key holding the URLs to open
     */
    public static final String EXTRA_OPEN_ALL = "open_all";

    /**
     * Intent keys for select account
     */
    public static final String SELECT_ID = "select_id";
    public static final String SELECT_TITLE = "select_title";
    public static final String SELECT_ACCOUNT_TYPE = "select_account_type";
    public static final String SELECT_ACCOUNT_NAME = "select_account_name";

    private static final String LOGTAG = HtcBmTabContainer.class.getSimpleName();

    /**
     * Static, so the warm-up object is shared by every instance in the process and loaded at most
     * once after a successful load.
     */
    private static Object mMdmWarmupObj = null;
    private static Class<?> mMdmWarmupType = null;
    protected Drawable mActionBarTextureDrawable;

    // Loads the modem warm-up plugin reflectively, if present, and warms the modem.
    private void modemWarmup() {
        try {
            // If an earlier attempt failed before the instance was stored, this stays null and the
            // load is retried on the next call.
            if (mMdmWarmupObj == null) {
                String paths = "/system/framework/modemwarmup.jar";
                PathClassLoader cl = new PathClassLoader(paths, ClassLoader.getSystemClassLoader());
                mMdmWarmupType = Class.forName("com.android.qualcomm.modemwarmup.ModemWarmup", true, cl);
                mMdmWarmupObj = mMdmWarmupType.newInstance();
            }
            // Invoked on every call, not just the first, so each bookmark or history launch warms
            // again through the cached instance.
            mMdmWarmupType.getMethod("warmModem").invoke(mMdmWarmupObj);
        } catch (Throwable t) {
            Log.v("netstack: ", "Failed to load warmModem symbol in modemwarmup.jar");
        }
    }

    /**
     * Reference to the current tab's fragment.
     */
    protected HtcBmTabFragment mActiveChild = null;

    /**
     * HTC action bar extension wrapping the activity's ActionBar.
     */
    protected ActionBarExt mActionBarExt = null;
    /**
     * The container of the customer layout
     */
    protected ActionBarContainer mActionBarContainer = null;

    /**
     * Central TitleText
     */
    protected ActionBarText mTitleText = null;

    /**
     * AddButton
     */
    protected ActionBarItemView mAddButton = null;

    /**
     * Set by the current page; a non-null value decides in switchToFragment whether the add button
     * is shown.
     */
    private AddButtonCallback mAddButtonCallback;

    /**
     * On a phone this is the action bar's separate search container; on a tablet it is the same
     * object as mActionBarContainer.
     */
    protected ActionBarContainer mSearchContainer = null;

    /**
     * Search field shown in search mode
     */
    protected ActionBarSearch mSearchBar = null;

    protected ActionBarItemView mBackButton = null;

    protected ActionBarItemView mSearchButton = null;

    protected ActionBarDropDown mDropDown = null;

    private DropDownCallback mDropDownCallback;

    private boolean mIsTablet = false;

    /**
     * Non-null means the current page supports search: the search button is shown and
     * onSearchRequested toggles the bar.
     */
    private SearchBarCallback mSearchBarCallback;

    /**
     * Guards showSearchBar and hideSearchBar so each phone-mode switchContainer call is paired,
     * and shows that mSearchBar and mSearchContainer already exist.
     */
    private boolean mSearchBoxVisible = false;

    private BrowserConfiguration mBrowserConfiguration = null;

    /**
     * The action bar's up control goes through onBackPressed, so it closes an open search bar
     * before it leaves the page.
     */
    View.OnClickListener mBackupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HtcBmTabContainer.this.onBackPressed();
        }
    };

    private ListPopupWindow mDropDownPopup = null;

    private BmHostFragment mHostFragment = null;

    @Override
    protected void onResume() {

        // Reapplies the current tab's action bar state on every resume, because another page or a
        // recreated activity may have left different widgets showing.
        super.onResume();
        //revert back to current tab
        HtcBmTabFragment tab = getCurrentTab();
        if (tab != null)
            switchToFragment(tab);

        //recreate if the theme changed
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.recreateIfNecessary();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is ready before anything that may restore
        // fragments or build the search bar.
        mIsTablet = BrowserActivity.isTablet(this);
        super.onCreate(savedInstanceState);

        // Typing on a hardware keyboard starts a local search, which on Android arrives through
        // onSearchRequested.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        //Init our customed ActionBarExt
        initActionBar();

        //Browser Configuration, including ActionBar theme.
        mBrowserConfiguration = new BrowserConfiguration(this, mActionBarExt);

        Intent intent = getIntent();
        String starting = intent.getStringExtra(STARTING_PAGE);
        if (TextUtils.isEmpty(starting) || BOOKMARKS_PAGE.equals(starting)) {
            setContentView(R.layout.pick_bookmark);
            //Fit system windows to adjust the overlap ActionBar margin
            final ViewGroup bookmarkFrame = (ViewGroup)findViewById(R.id.frame);
            // Lets the frame take system window insets so its content is not hidden under the
            // overlapping action bar.
            bookmarkFrame.setFitsSystemWindows(true);

            modemWarmup();

            HtcBookmarksPage bookmark = (HtcBookmarksPage)getFragmentManager().
                    findFragmentById(R.id.bookmarks);
            // In a create-shortcut launch the picked bookmark goes back as a shortcut intent
            // through ShortcutCallbacks instead of opening a URL.
            if (Intent.ACTION_CREATE_SHORTCUT.equals(intent.getAction())) {
                bookmark.setEnableContextMenu(false); //no context menu when picking a shortcut
                bookmark.setCallbackListener(new ShortcutCallbacks(this));
            } else {
                bookmark.setCallbackListener(this);
            }
            // In this mode there is one fixed page, so getCurrentTab simply returns it.
            mActiveChild = bookmark;

        } else {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.bookmark_tab_container_host);
            setContentView(container);

            FragmentManager fm = getFragmentManager();
            // After a recreation the restored host fragment is found by id and reused, so a second
            // pager is not added on top of it.
            mHostFragment = (BmHostFragment)fm.findFragmentById(R.id.bookmark_tab_container_host);
            if (mHostFragment == null) {
                mHostFragment = new BmHostFragment();
                // This flag is set only on fragments created here, not on one found again after
                // recreation.
                mHostFragment.setEditable(true);
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.bookmark_tab_container_host, mHostFragment,
                        BmHostFragment.class.getName());
                transaction.commit();
            }

            if (HISTORY_PAGE.equals(starting)) {
                // Warm-up runs for bookmarks and history launches but not for the saved pages.
                modemWarmup();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // Results of activities started by the pages are routed to the current page only; with no
        // active page they are dropped.
        if (mActiveChild != null)
            mActiveChild.onResult(requestCode, resultCode, intent);
    }

    protected void showTitleText() {
        if (mTitleText == null) {
            mTitleText = new ActionBarText(this);
            // Created on first use and added once to the custom container's centre; later calls
            // only change visibility.
            mActionBarContainer.addCenterView(mTitleText);
        }
        mTitleText.setVisibility(View.VISIBLE);
    }

    protected void hideTitleText() {
        if (mTitleText != null) {
            mTitleText.setVisibility(View.GONE);
        }
    }

    private void initActionBar() {
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this, getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();
            // Up navigation is turned on once, when the wrapper is first created; the null check
            // makes later calls no-ops.
            mActionBarContainer.setBackUpEnabled(true);
            mActionBarContainer.setBackUpOnClickListener(mBackupListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored first so later getIntent calls, such as the one in BmHostFragment, read the new
        // intent.
        setIntent(intent);
        if (mActiveChild != null)
            mActiveChild.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mActiveChild != null)
            mActiveChild.onConfigChanged();

        // Null after onDestroy, so late configuration callbacks stop here.
        if (mBrowserConfiguration == null) {
            return;
        }

        mBrowserConfiguration.applyHtcFontscale();
        mBrowserConfiguration.switchThemeBkg(newConfig.orientation);
        // Only refreshed while the bar is showing, because mSearchContainer exists only after
        // initSearchBar has run.
        if (mSearchBoxVisible)
            switchSearchBarBkg(newConfig.orientation);
    }

    public void hideSearchButton() {
        if (mSearchButton != null) {
            mSearchButton.setVisibility(View.GONE);
        }
    }

    public void showSearchButton() {
        if (mSearchButton == null) {
            mSearchButton = new ActionBarItemView(this);
            mSearchButton.setIcon(R.drawable.icon_btn_search_dark);
            mSearchButton.setContentDescription(getString(R.string.accessibility_button_search));
            // The listener is set once at creation, while showAddButton sets its listener again on
            // every call.
            mSearchButton.setOnClickListener(this);
            mActionBarContainer.addEndView(mSearchButton);
        }
        mSearchButton.setVisibility(View.VISIBLE);
    }

    public void hideAddButton() {
        if (mAddButton != null) {
            mAddButton.setVisibility(View.GONE);
        }
    }

    public void showAddButton() {
        if (mAddButton == null) {
            mAddButton = new ActionBarItemView(this);
            mAddButton.setIcon(R.drawable.icon_btn_add_dark);
            mAddButton.setContentDescription(getString(R.string.accessibility_button_addbookmark));
            mActionBarContainer.addEndView(mAddButton);
        }
        // Set again on every show, so the button reaches onClick even if its listener was cleared
        // elsewhere.
        mAddButton.setOnClickListener(this);
        mAddButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSearchRequested() {
        // A page without a search callback gets no search bar. Returning false tells the framework
        // this activity did not start the system search UI.
        if (mSearchBarCallback != null)
            toggleSearchBar();
        return false;
    }

    private void initSearchBar() {
        if (mSearchBar == null) {
            mSearchBar = new ActionBarSearch(this);

            // The clear icon empties the text field, which fires onTextChanged and so sends an
            // empty string to the search callback.
            mSearchBar.setClearIconVisibility(View.VISIBLE);
            mSearchBar.setClearIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchBar.getAutoCompleteTextView().setText("");
                }
            });

            //tablet uses the custom container, phone the search container
            mSearchContainer = mIsTablet ? mActionBarContainer
                    :mActionBarExt.getSearchContainer();
            mSearchContainer.setBackUpEnabled(true);
            mSearchContainer.setBackUpOnClickListener(mBackupListener);

            //support landscape/portrait texture
            switchSearchBarBkg(getResources().getConfiguration().orientation);

            mSearchContainer.addCenterView(mSearchBar);
        }
    }

    void switchSearchBarBkg(int orientation) {
        // The texture is used only in portrait; landscape, or a theme without a texture, falls
        // back to the plain colour drawable.
        if (mBrowserConfiguration.mActionBarTextureDrawable != null) {
            //case: portrait mode
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mSearchContainer.setBackgroundDrawable(mBrowserConfiguration.mActionBarTextureDrawable);
            //case: landscape mode
            } else {
                mSearchContainer.setBackgroundDrawable(mBrowserConfiguration.mColorDrawable);
            }
        } else {
            mSearchContainer.setBackgroundDrawable(mBrowserConfiguration.mColorDrawable);
        }
    }

    public void hideSearchBar() {
        if (mSearchBoxVisible) {
            mSearchBoxVisible = false;
            // A tablet keeps one container and hides just the search view; a phone swaps the whole
            // action bar back to its normal container.
            if (mIsTablet)
                mSearchBar.setVisibility(View.GONE);
            else
                mActionBarExt.switchContainer();
            AutoCompleteTextView edit = mSearchBar.getAutoCompleteTextView();
            // onSearchEnd goes to whichever callback is current at this moment, so callers that
            // switch pages must hide the bar before changing callbacks.
            if (mSearchBarCallback != null)
                mSearchBarCallback.onSearchEnd();
            // Removed so text changes made while hidden, such as the clear in showSearchBar, do
            // not reach the callback.
            edit.removeTextChangedListener(this);
        }
    }

    public void showSearchBar() {
        if (!mSearchBoxVisible) {
            mSearchBoxVisible = true;

            initSearchBar();

            if (mIsTablet)
                mSearchBar.setVisibility(View.VISIBLE);
            else
                mActionBarExt.switchContainer();

            AutoCompleteTextView edit = mSearchBar.getAutoCompleteTextView();
            // The text is cleared before the watcher is attached, so the new search starts empty
            // without an extra onText call.
            edit.setText("");
            if (mSearchBarCallback != null)
                mSearchBarCallback.onSearchBegin();
            edit.setOnFocusChangeListener(this);
            edit.addTextChangedListener(this);
            // Focus triggers onFocusChange, which opens the soft keyboard for the field.
            edit.requestFocus();
        }
    }

    private void showDropdownPopup() {
        if (mDropDownPopup != null) {
            if (mDropDownCallback != null) {
                // The adapter is fetched from the callback each time the popup opens, so it
                // reflects the current page's data.
                mDropDownPopup.setAdapter(mDropDownCallback.getDropDownAdapter());
            }
            mDropDownPopup.show();
        }
    }

    private void initDropDown() {
        if (mDropDown == null) {

            mDropDown = new ActionBarDropDown(this);

            mDropDown.setPrimaryVisibility(View.VISIBLE);
            mDropDown.setArrowEnabled(true);
            mDropDown.setOnClickListener(this);
            mActionBarContainer.addCenterView(mDropDown);

            // One popup is built per drop-down and anchored to it; an item click reports the
            // position and then always dismisses.
            if (mDropDownPopup == null) {
                mDropDownPopup = new ListPopupWindow(this);
                mDropDownPopup.setAnchorView(mDropDown);
                mDropDownPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        if (mDropDownCallback != null) {
                            mDropDownCallback.onItemClick(position);
                        }
                        mDropDownPopup.dismiss();
                    }
                });
            }
        }
    }

    public void onClick(View v) {
        // Dispatches by identity against the lazily created views; clicks from any other view are
        // ignored.
        if (v == mAddButton) {
            if (mAddButtonCallback != null)
                mAddButtonCallback.onAddButtonClick();
        } else if (v == mSearchButton) {
            onSearchRequested();
        } else if (v == mDropDown) {
             showDropdownPopup();
        }

    }

    public void showDropDown() {
        initDropDown();
        // Creates the drop-down on first use, so this is valid before any other drop-down call.
        mDropDown.setVisibility(View.VISIBLE);
    }

    public void hideDropDown() {
        if (mDropDown != null) {
            mDropDown.setVisibility(View.GONE);
        }
    }

    public void enableDropDown() {
        if (mDropDown != null) {
            mDropDown.setArrowEnabled(true);
            mDropDown.setEnabled(true);
            mDropDown.setOnClickListener(this);
        }
    }

    public void disableDropDown() {
        if (mDropDown != null) {
            mDropDown.setArrowEnabled(false);
            mDropDown.setEnabled(false);
            // Clearing the listener as well as disabling the view means a click cannot open the
            // popup while disabled.
            mDropDown.setOnClickListener(null);
        }
    }

    public void setDropDownPrimaryText(String primary) {
        // Either text setter can build the drop-down, so a title change can arrive before
        // showDropDown.
        initDropDown();
        mDropDown.setPrimaryText(primary);
    }

    public void setDropDownSecondaryText(String secondary) {
        initDropDown();
        mDropDown.setSecondaryText(secondary);
    }

    public void resetActionBar() {
        hideTitleText();
        hideDropDown();
        hideAddButton();
        // If the bar is open this also sends onSearchEnd and, on a phone, swaps the action bar
        // container back.
        hideSearchBar();
        hideSearchButton();
    }

    protected void setTitleText(String s) {
        if (mTitleText != null) {
            mTitleText.setPrimaryText(s);
        }
    }

    protected void setTitleText(int resId) {
        // Silent when the title view has not been created yet, as in the String overload.
        setTitleText(getResources().getText(resId).toString());
    }

    protected void toggleSearchBar() {
        toggleSearchBar(!mSearchBoxVisible);
    }

    protected void toggleSearchBar(boolean on) {
        if (on) {
            showSearchBar();
        } else {
            hideSearchBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Consumes the return-from-main-page flag and sets the main-page intent flag before the
        // back action goes on.
        if (HTCMainPage.enableHTCMainPage() && HTCMainPage.isReturnFromMainPage) {
            HTCMainPage.isReturnFromMainPage = false;
            HTCMainPage.isMainPageIntent = true;
        }

        // Back closes an open search bar first; otherwise the page may consume it, and only an
        // unconsumed back (or no page) finishes the activity.
        if (mSearchBoxVisible) {
            toggleSearchBar(false);
        } else if (mActiveChild == null || !mActiveChild.onBackPressed())
                super.onBackPressed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the search field registers this listener, so any EditText here is that field;
        // gaining focus shows the keyboard and losing it hides it.
        if (v instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            AutoCompleteTextView edit = mSearchBar.getAutoCompleteTextView();
            if (hasFocus)
                imm.showSoftInput(edit, 0);
            else
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called once per edit with the field's whole current text, not just the changed part.
        if (mSearchBarCallback != null)
            mSearchBarCallback.onText(s.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBrowserConfiguration != null) {
            // Nulled after release so onResume and onConfigurationChanged skip it.
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
    }

    @Override
    public void setAddButtonCallback(AddButtonCallback cb) {
        mAddButtonCallback = cb;
    }

    @Override
    public void setSearchBarCallback(SearchBarCallback cb) {
       mSearchBarCallback = cb;
    }

    @Override
    public void setDropDownCallback(DropDownCallback cb) {
        mDropDownCallback = cb;
    }

    void switchToFragment(HtcBmTabFragment newFrag) {
        // The callback fields below are read only after onSwitchAsCurrentTab, so any callback the
        // new page sets during that call decides which widgets appear.
        mActiveChild = newFrag;
        mActiveChild.onSwitchAsCurrentTab();

        if (mAddButtonCallback != null)
            showAddButton();
        else
            hideAddButton();

        if (mSearchBarCallback != null)
            showSearchButton();
        else
            hideSearchButton();

        // A drop-down and the centre title share the action bar centre, so exactly one of them is
        // shown.
        if (mDropDownCallback != null) {
            hideTitleText();
            showDropDown();
        } else {
            hideDropDown();
            showTitleText();
            // The page's title resource is used both for the action bar text and for the activity
            // title.
            setTitleText(mActiveChild.mTitleResId);
            setTitle(mActiveChild.mTitleResId);
        }
    }

    @Override
    public void openUrl(String url) {
        // The caller gets a VIEW intent carrying the URL and RESULT_OK; no transition animation
        // plays as the activity closes.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void openInNewTab(final String... url) {
        Intent i = new Intent();
        // The varargs array is stored as one String[] extra; one URL yields a one-element array.
        i.putExtra(EXTRA_OPEN_ALL, url);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void openSnapshot(long id) {
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onPrimaryTitleChange(String title) {
        setDropDownPrimaryText(title);
    }

    @Override
    public void onSecondaryTitleChange(String secondary) {
        setDropDownSecondaryText(secondary);
    }

    @Override
    public void enableDropDown(boolean enable) {
        if (enable)
            enableDropDown();
        else
            disableDropDown();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Hiding first sends onSearchEnd to the old page's callback before switchToFragment
        // installs the new page's callbacks.
        if (mSearchBoxVisible)
            hideSearchBar();
        // getTab may create the page through BmTabAdapter.getItem if it was not built yet; a null
        // result leaves the current page in place.
        HtcBmTabFragment selectedTab = getTab(position);
        if (null != selectedTab) {
            switchToFragment(selectedTab);
        }
    }

    /**
     * Builds tab pages on demand from their class-name tags and caches each instance per tag, so
     * repeated lookups return the same fragment.
     */
    private static class BmTabAdapter extends HtcTabFragmentPagerAdapter {
        private HashMap<String, TabInfo> mTabsInfos = new HashMap<String, TabInfo>();
        private HashMap<String, HtcBmTabBarChildFragment> mChildFrags = new HashMap<String, HtcBmTabBarChildFragment>();

        public BmTabAdapter(Fragment host) {
            super(host);
        }

        @Override
        public Fragment getItem(String tag) {
            // Cached pages are returned as they are; the callback below is attached only once, at
            // creation.
            HtcBmTabBarChildFragment child = mChildFrags.get(tag);
            if (null == child) {
                if (HtcHistoryPage.class.getName().equals(tag)) {
                    child = new HtcHistoryPage();
                } else if (HtcMostVisitedPage.class.getName().equals(tag)) {
                    child = new HtcMostVisitedPage();
                } else if (HtcReadingListFragment.class.getName().equals(tag)) {
                    child = new HtcReadingListFragment();
                } else if (HtcWatchListFragment.class.getName().equals(tag)) {
                    child = new HtcWatchListFragment();
                }
                // A tag that matches none of the four page classes yields null, and nothing is
                // cached for it.
                if (null != child) {
                    TabInfo info = mTabsInfos.get(tag);
                    if (null != info && info.mCallback != null) {
                        child.setCallbackListener(info.mCallback);
                    }
                }
                if (null != child) {
                    mChildFrags.put(tag, child);
                }
            }
            return child;
        }

        public void addTabInfo(String tag, TabInfo info) {
            // Registers the tab with the base adapter and keeps the callback under the same tag
            // for getItem to attach later.
            super.addTab(tag, info.mSpec);
            mTabsInfos.put(tag, info);
        }

    }

    /**
     * Pairs a tab's visual spec with the callbacks object later given to the page that the tab
     * creates.
     */
    private static class TabInfo {
        HtcTabFragmentPagerAdapter.TabSpec mSpec;
        CombinedBookmarksCallbacks mCallback;

        public TabInfo(HtcTabFragmentPagerAdapter.TabSpec spec,
                CombinedBookmarksCallbacks cb) {
            mSpec = spec;
            mCallback = cb;
        }
    }

    private HtcBmTabFragment getTab(int index) {
        HtcBmTabFragment tab = null;
        if (null != mHostFragment) {
            HtcTabFragmentPagerAdapter adapter = (HtcTabFragmentPagerAdapter) mHostFragment.getAdapter();
            if (null != adapter) {
                // Maps the pager position to its tag, then to the page, so every position lookup
                // goes through the adapter cache.
                String tag = adapter.getPageTag(index);
                tab = (HtcBmTabFragment) adapter.getItem(tag);
            }
        }
        return tab;
    }

    private HtcBmTabFragment getCurrentTab() {
        HtcBmTabFragment tab = null;
        if (null != mHostFragment) {
            HtcViewPager pager = mHostFragment.getPager();
            if (null != pager) {
                tab = getTab(pager.getCurrentItem());
            }
            // Fills mActiveChild the first time a pager page is found, so results and back presses
            // have a target before any page switch.
            if (null == mActiveChild && null != tab) {
                mActiveChild = tab;
            }
        } else {
            // In single bookmarks mode there is no host fragment, so the fragment stored in
            // onCreate is used.
            tab = mActiveChild;
        }
        return tab;
    }

    public static class BmHostFragment extends HtcPagerFragment {
        private HtcBmTabContainer mHostActivity;
        private HtcTabFragmentPagerAdapter mPagerAdapter;
        Drawable mTabTextureDrawable;

        public BmHostFragment() {
            mPagerAdapter = null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Needed for onOptionsItemSelected to receive the edit-tabs menu item.
            setHasOptionsMenu(true);
        }

        @Override
        protected HtcPagerAdapter onCreateAdapter(Context context) {
            // Kept in a field as well as returned; the activity later reads it back through
            // getAdapter.
            mPagerAdapter = new BmTabAdapter(this);
            return mPagerAdapter;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mHostActivity = (HtcBmTabContainer) getActivity();
            BmTabAdapter adapter = (BmTabAdapter) getAdapter();

            String starting = mHostActivity.getIntent().getStringExtra(STARTING_PAGE);
            // History mode adds the fixed history tab and the most-visited tab, then moves the
            // pager to the history tab by its position.
            if (HISTORY_PAGE.equals(starting)) {
                String BOOKMARKS_TAB = HtcHistoryPage.class.getName();
                adapter.addTabInfo(BOOKMARKS_TAB, new TabInfo(
                        new HtcTabFragmentPagerAdapter.TabSpec(
                                mHostActivity
                                        .getString(R.string.tab_history))
                                        .setRemovable(false),
                        mHostActivity));
                adapter.addTabInfo(
                                HtcMostVisitedPage.class
                                        .getName(),
                                new TabInfo(
                                        new HtcTabFragmentPagerAdapter.TabSpec(
                                                mHostActivity
                                                        .getString(R.string.tab_most_visited)),
                                mHostActivity));
                getPager().setCurrentItem(
                        adapter.getPagePosition(BOOKMARKS_TAB));
            } else if (SAVED_PAGE.equals(starting)) {
                // Saved mode adds the reading-list and watch-list tabs, both fixed, and keeps the
                // pager's default current item.
                adapter.addTabInfo(
                        HtcReadingListFragment.class
                                .getName(),
                        new TabInfo(
                                new HtcTabFragmentPagerAdapter.TabSpec(
                                        mHostActivity.getString(R.string.tab_read_later))
                                        .setRemovable(false),
                        mHostActivity));
                adapter.addTabInfo(
                        HtcWatchListFragment.class
                                .getName(),
                        new TabInfo(new HtcTabFragmentPagerAdapter.TabSpec(
                                mHostActivity.getString(R.string.tab_watch_later))
                                .setRemovable(false),
                                mHostActivity));
            }
            // Page selection goes to the activity, which ends any open search and runs
            // switchToFragment for the selected tab.
            getPager().setOnPageChangeListener(mHostActivity);

            //support landscape/portrait texture
            mTabTextureDrawable = HtcCommonUtil.getCommonThemeTexture(getActivity(), 1);
            switchTabBarrBkg(getResources().getConfiguration().orientation);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            //support landscape/portrait texture
            switchTabBarrBkg(newConfig.orientation);
        }

        void switchTabBarrBkg(int orientation) {
            // Only portrait sets a background; in landscape the tab bar keeps whatever background
            // it already has.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getTabBar().setBackground(mTabTextureDrawable);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            //Adjust margin for Custom ActionBar
            HtcOverlapLayout overlapLayout = (HtcOverlapLayout)getView();
            // The root view must be an HtcOverlapLayout; the class cast fails otherwise. Both
            // calls make room for the status bar and the visible action bar.
            overlapLayout.setInsetStatusBar(true);
            overlapLayout.isActionBarVisible(true);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.edit_tabs:
                    // Enters the pager fragment's tab-editing mode and consumes the item; other
                    // items go to the base class.
                    startEditing();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Pages are held in a list in insertion order; positions index that list directly, so an index
     * out of range throws.
     */
    class PageAdapter extends HtcFragmentPagerAdapter {
        Context mContext;
        ArrayList<HtcBmTabBarChildFragment> mChildList;

        public PageAdapter(FragmentManager fm, Context c) {
            super(fm);
            mContext = c;
            mChildList = new ArrayList<HtcBmTabBarChildFragment>();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from each page's own title resource through getTabTitle.
            return mChildList.get(position).getTabTitle(mContext);
        }

        @Override
        public Fragment getItem(int position) {
            return mChildList.get(position);
        }

        @Override
        public int getCount() {
            return mChildList.size();
        }

        public void addChild(HtcBmTabBarChildFragment fragment) {
            mChildList.add(fragment);
        }
    }

    //Callbacks used when picking a bookmark to create a shortcut
    class ShortcutCallbacks implements HtcBookmarksPageCallbacks {
        /**
         * Forwards the title, search and drop-down hooks to the container so the picker drives the
         * same action bar.
         */
        HtcBmTabContainer mContainer;

        ShortcutCallbacks(HtcBmTabContainer container) {
            mContainer = container;
        }

        @Override
        public void onAccountChanged(String secondary) {
            mContainer.onSecondaryTitleChange(secondary);
        }

        @Override
        public void setSearchBarCallback(SearchBarCallback cb) {
            mContainer.setSearchBarCallback(cb);
        }

        @Override
        public void setDropDownCallback(DropDownCallback cb) {
            mContainer.setDropDownCallback(cb);
        }

        @Override
        public void enableDropDown(boolean enable) {
            mContainer.enableDropDown(enable);
        }

        @Override
        public boolean onBookmarkSelected(Cursor cursor, boolean isFolder) {
            // Returning false for a folder leaves the selection unhandled here.
            if (isFolder)
                return false;
            // A non-folder bookmark is turned into a shortcut intent from the cursor's current row
            // and returned with RESULT_OK, ending the activity.
            Intent intent = HtcBookmarksPage.createShortcutIntent(mContainer, cursor);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        @Override
        public boolean onOpenInNewWindow(String... urls) {
            // Opening in a new window is never handled in shortcut-picking mode.
            return false;
        }

        @Override
        public void onFolderChanged(String title) {
            mContainer.onPrimaryTitleChange(title);
        }
    }

    //Base class for the pages shown as tabs
    public static abstract class HtcBmTabBarChildFragment extends HtcBmTabFragment {
        public String getTabTitle(Context context) {
            // Resolved with the caller's context from mTitleResId, the same id switchToFragment
            // uses for the action bar title.
            return context.getString(mTitleResId);
        }
    }

    interface AddButtonCallback {
        void onAddButtonClick();
    }

    /**
     * For each search session the calls come in order: onSearchBegin when the bar opens, onText
     * for each edit, onSearchEnd when it closes.
     */
    interface SearchBarCallback {
        void onSearchBegin();
        void onText(String s);
        void onSearchEnd();
    }

    interface DropDownCallback {
        /**
         * Asked for a fresh adapter each time the popup opens; onItemClick gets the clicked row's
         * position before the popup is dismissed.
         */
        ListAdapter getDropDownAdapter();
        void onItemClick(int position);
    }
}
