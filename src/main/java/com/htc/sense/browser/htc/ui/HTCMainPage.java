/*
 * Shows a start page with an address field, a Go button, bookmark and history buttons and a popup
 * menu, and turns each user choice into a result code returned to the activity that started it.
 * The static handleMainPageResult runs in that caller and maps the code to a controller action,
 * such as loading the typed address, opening bookmarks or history, a new tab, preferences, exit or
 * moving the task to the back. Static flags shared with the caller decide whether the page is
 * shown at all: handleMainIntent sets them from the incoming intent, startMainPageIfNeed posts
 * startMainPage while they allow it, and setResultAndFinsih clears isMainPageIntent when the page
 * closes. Suggestions from the address field's dropdown are copied into the field as they are
 * highlighted, and key presses move between the typed query and the list.
 */
package com.htc.sense.browser.htc.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Browser;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.WrapperListAdapter;

import com.htc.lib1.cc.util.ActionBarUtil;
import com.htc.lib1.cc.widget.HtcRimButton;
import com.htc.sense.browser.BaseUi;
import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.Controller;
import com.htc.sense.browser.R;
import com.htc.sense.browser.TabControl;
import com.htc.sense.browser.UI;
import com.htc.sense.browser.UrlInputView;
import com.htc.sense.browser.htc.util.BrowserConfiguration;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;
import com.htc.sense.browser.htc.util.HTCEASCSyncUtil;
import com.htc.sense.browser.widget.BrowserPopupMenu;

/**
 * The activity is its own listener for button clicks, address-field actions, suggestion selection
 * and popup-menu events.
 */
public class HTCMainPage extends Activity implements View.OnClickListener,
UrlInputView.UrlInputListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener {

    
    enum SIPMODE{
        SIP_PORT_QWERTY_US_ABC,
        SIP_PORT_12KEY_XT9,
        SIP_PORT_20KEY_XT9,
        SIP_PORT_12KEY_ABC,
        SIP_PORT_20KEY_ABC,
        SIP_OTHERS_ABC,
        SIP_LAND_QWERTY_US_ABC
    }
    
    private static final String KEY_SIP         = "SIP";
    private static final String KEY_ENG_MODE    = "ENG_MODE";
    private static final String KEY_SIP_VISIBLE = "SIP_VISIBLE";
    private static final String MODE_XT9        = "XT9";
    private static final String SIP_PORT_12KEY = "SIP_PORT_12KEY";
    private static final String SIP_PORT_20KEY = "SIP_PORT_20KEY";
    private static final String SIP_PORT_QWERTY_US = "SIP_PORT_QWERTY_US";
    private static final String SIP_LAND_QWERTY_US = "SIP_LAND_QWERTY_US";
    
    private static final String LOG_TAG = "HTCMainPage";
    
    /**
     * Trimmed address text saved in onStop and put back in onResume only if it is not blank;
     * onResume then sets it to null so it is restored once per stop.
     */
    private String mLastUrl = null;
    
    private IntentFilter mHTCIMEFilter;
    /**
     * Query and selection saved on DPAD_DOWN before focus enters the suggestion list, so that
     * DPAD_UP from the first suggestion can put them back.
     */
    private String mUserQuery = null;
    private int mUserQuerySelStart;
    private int mUserQuerySelEnd;
    /**
     * Uri built from the TEXT_1 column of the last suggestion row read; null when that column is
     * missing or holds null.
     */
    private Uri mSuggestionData = null;
    private BrowserConfiguration mBrowserConfiguration = null;
    private BrowserPopupMenu mPopupMenu;
    
    /**
     * Set true before finishing for bookmarks, history, tab picker and preferences, and reset to
     * false in onCreate.
     */
    public static boolean isReturnFromMainPage = false;
    
    /**
     * Within this code it is only ever set to false, in handleMainPageResult.
     */
    private static boolean clearReturnFromMainPage = true;
    
    /**
     * needStartMainPage() is true only while both this flag and needStartMainPage are true.
     */
    public static boolean isMainPageIntent = true;
    public static boolean needStartMainPage = true;
    /**
     * True only while onNextState runs in handleMainPageResult for a RESULT_EXIT, and reset right
     * after that call.
     */
    public static boolean donotCallResumeBrowser = false;
    private static boolean mSIP_Visible = false;
    private HtcActionBarButton mRtButton;
    private UrlInputView mUrlEditText;
    private BrowserSettings mSettings;
    private LinearLayout mTitlebar;

    /**
     * Codes handed to setResult and read back by handleMainPageResult, which acts only on values
     * above zero, so Activity.RESULT_CANCELED (0) and RESULT_OK (-1) are ignored.
     */
    public static final int RESULT_GOTO        = 1;
    public static final int RESULT_SEARCH      = 2;
    public static final int RESULT_BOOKMARK    = 3;
    public static final int RESULT_HISTORY     = 4;
    public static final int RESULT_NEWTAB      = 11;
    public static final int RESULT_TABPICKER   = 12;
    public static final int RESULT_PREFERENCE  = 13;
    public static final int RESULT_EXIT        = 14;
    public static final int RESULT_GOBACK      = 15;
    
    private static final Uri SUGGEST_URI_PATH_QUERY_HTC = Uri.parse("content://browser/htcsearch/search_suggest_query");

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // The theme is applied before any view is inflated, so the views below are created with
        // it.
        mBrowserConfiguration = new BrowserConfiguration(this,true);
        if(mBrowserConfiguration != null){
            mBrowserConfiguration.applyStyle(R.style.BrowserBookmarksTheme);
        }

        // Container that fills its parent and applies the top system inset itself: up to KitKat as
        // top padding on the decor view's first child, on later versions as its own top margin,
        // where it also hides a second decor child unless that child is a FullscreenHolder.
        // Returning false reports that the insets were not consumed.
        FrameLayout container = new FrameLayout(this) {
            @Override
            protected boolean fitSystemWindows(Rect insets){
                super.fitSystemWindows(insets);
                // Layout params are null until the container is attached, so full-size params are
                // made in that case.
                MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
                if (mlp == null) {
                    mlp = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
                }
                mlp.width=MarginLayoutParams.MATCH_PARENT;
                mlp.height=MarginLayoutParams.MATCH_PARENT;
                mlp.topMargin=0;
                mlp.bottomMargin=0;
                mlp.rightMargin=0;
                // The root view of an attached view is the window's decor view, which this cast
                // takes to be a ViewGroup.
                ViewGroup decorView = (ViewGroup)getRootView();
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT){
                    View decorViewChild = decorView.getChildAt(0);
                    int left  = decorViewChild.getPaddingLeft();
                    int top  = decorViewChild.getPaddingTop();
                    int right  = decorViewChild.getPaddingRight();
                    int bottom  = decorViewChild.getPaddingBottom();
                    decorViewChild.setPadding(left, insets.top, right, bottom);
                } else {
                    mlp.topMargin = insets.top;
                    if(decorView.getChildCount()>1){
                        View view = decorView.getChildAt(1);
                        if(!(view instanceof BaseUi.FullscreenHolder))
                            view.setVisibility(View.GONE);
                    }
                }

                setLayoutParams(mlp);
                requestLayout();

                return false;
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // The container is added to the window's content frame instead of going through
        // setContentView; findViewById below can find the inflated views only once the container
        // sits in that frame.
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if(frameLayout != null){
            frameLayout.addView(container,params);
        }
        
        // Passing the container as root attaches the inflated layout to it.
        LayoutInflater.from(this).inflate(R.layout.specific_6_htc_main_page, container);
        

        mTitlebar = (LinearLayout)findViewById(R.id.title_bar);
        mTitlebar.setDividerDrawable(getResources().getDrawable(R.drawable.common_b_div));
        mTitlebar.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTitlebar.setDividerPadding(getResources().getDimensionPixelOffset(R.dimen.titlebar_divider_padding));
        if(mTitlebar.getLayoutParams() != null){
            // The bar takes the same height as the action bar reported by ActionBarUtil.
            mTitlebar.getLayoutParams().height = ActionBarUtil.getActionBarHeight(this, false);
        }
        mTitlebar.setBackgroundDrawable(BrowserConfiguration.getActionBarBackgroundDrawableForOrientation(this,getResources().getConfiguration().orientation));
        mUrlEditText = (UrlInputView)findViewById(R.id.url_edit);
        mUrlEditText.setUrlInputListener(this);
        
        HtcRimButton bmkBtn     = (HtcRimButton)findViewById(R.id.bookmark_btn);
        bmkBtn.setOnClickListener(this);
        bmkBtn.setIconResource(R.drawable.icon_default_bookmark);
        
        HtcRimButton historyBtn     = (HtcRimButton)findViewById(R.id.history_btn);
        historyBtn.setOnClickListener(this);
        Resources r = this.getResources();
        // The history icon is looked up by name at run time; when no drawable has that name the id
        // is 0 and the button keeps its default icon.
        int rid = r.getIdentifier("icon_default_history", "drawable", this.getPackageName());
        if(rid != 0){
            historyBtn.setIconResource(rid);
        }

        mRtButton = (HtcActionBarButton) findViewById(R.id.rt_btn);
        mRtButton.setOnClickListener(this);
        // This first check disables Go only for empty text; from here on mTextWatcher also
        // disables it for text that is only whitespace.
        if (mUrlEditText.getText().toString().equals("")){
            mRtButton.setEnabled(false);
        } else {
            mRtButton.setEnabled(true);
        }
        
        mUrlEditText.addTextChangedListener(mTextWatcher);
        mUrlEditText.setOnKeyListener(mTextKeyListener);
        mUrlEditText.setOnItemClickListener(this);
        mUrlEditText.setOnItemSelectedListener(this);
        mHTCIMEFilter = new IntentFilter("HTC_IME_CURRENT_STATE");

        // An empty string makes the first onResume restore nothing, and the flags are reset so the
        // caller treats this page as freshly opened.
        mLastUrl = "";
        needStartMainPage = true;
        isReturnFromMainPage = false;
        mSettings = BrowserSettings.getInstance();
    }
    
    /**
     * Draws src stretched over a new w1 by h1 bitmap, then icon at its intrinsic size centred on
     * it. For example, with w1=100, h1=60 and a 40 by 20 icon the bounds are (30,20,70,40); an
     * icon larger than the bitmap gets negative offsets and is clipped at the edges.
     */
    private Drawable createBitmap(Drawable src, Drawable icon, int w1, int h1) {

        Bitmap newb = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        src.setBounds(0, 0, w1, h1);
        src.draw(cv);
        
        int w2 = icon.getIntrinsicWidth();
        int h2 = icon.getIntrinsicHeight();
        icon.setBounds((w1-w2)/2,(h1-h2)/2, (w1+w2)/2,(h1+h2)/2);
        icon.draw(cv);
        
        return new BitmapDrawable(newb);
    }
    
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(mBrowserConfiguration != null){
            // Switches the themed background for the new orientation and applies the font scale
            // again.
            mBrowserConfiguration.switchThemeBkg(newConfig.orientation);
            mBrowserConfiguration.applyHtcFontscale();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(mBrowserConfiguration != null){
            mBrowserConfiguration.recreateIfNecessary();
        }
        // Paired with forceResumeS in onStop, so the pause lasts while the page is in the
        // foreground.
        HTCEASCSyncUtil.forcePauseS(HTCMainPage.this);
        // Puts back the text saved in onStop; null or blank text is skipped.
        if (mLastUrl != null && mLastUrl.trim().length() != 0) {
            startEdit(mLastUrl);
        }
        mLastUrl = null;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Saved before stopEdit, which dismisses the dropdown and clears the saved query.
        mLastUrl = this.mUrlEditText.getText().toString().trim();
        stopEdit();
        HTCEASCSyncUtil.forceResumeS(HTCMainPage.this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBrowserConfiguration != null){
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
    }
    
    @Override
    public void onBackPressed(){
        // When opened as the main page, Back returns RESULT_GOBACK so the caller moves the task to
        // the back; otherwise needStartMainPage is cleared so the caller does not open the page
        // again, and the default Back finishes with RESULT_CANCELED.
        if(isMainPageIntent){
            goback();
        }else{
            needStartMainPage = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The MENU key shows the page's menu under its bar.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenu(mTitlebar);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item){
        return onOptionsItemSelected(item);
    }
    
    /**
     * The popup and its menu are built and inflated once, on the first call, and reused; the
     * anchor given on that first call stays the one used later.
     */
    void showMenu(View anchor) {
        if (mPopupMenu == null) {
            mPopupMenu = new BrowserPopupMenu(getApplicationContext(), anchor);

            mPopupMenu.setOnMenuItemClickListener(this);
            mPopupMenu.setOnDismissListener(this);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.htc_mainpage, mPopupMenu.getMenu());
        } 

        mPopupMenu.getMenu();
        mPopupMenu.show();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.new_tab_menu_id:
                newTab();
                break;

            case R.id.preferences_menu_id:
                showPreferencesPage();
                break;

            case R.id.active_tabs_menu_id:
                showTabPicker();
                break;

            case R.id.exit_menu_id:
                exit();
                break;

            case R.id.bookmark_menu_id:
                bookmarksOrHistoryPicker(false);
                break;

            case R.id.classic_history_menu_id:
                bookmarksOrHistoryPicker(true);
                break;
            default:
                if (!super.onOptionsItemSelected(item)) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.rt_btn:
            Log.d("test", " onclick: go");
            DoGoTo();
            break;
        case R.id.bookmark_btn:
            Log.d("test", " onclick: bookmark_btn");
            showBookmark();
            break;
        case R.id.history_btn:
            Log.d("test", " onclick: history_btn");
            showHistory();
            break;
        default:
            break;
        }
    }
    
    /**
     * Trims the field text before handing it on, so surrounding spaces never reach the result.
     */
    private void DoGoTo(){
        String text = mUrlEditText.getText().toString().trim();
        DoGoTo(text);
    }
    
    private void showBookmark(){
        bookmarksOrHistoryPicker(false);
    }
    
    private void showHistory(){
        bookmarksOrHistoryPicker(true);
    }
    
    /**
     * Null or empty addresses are ignored and the page stays open; otherwise the address goes back
     * in the "url" extra that handleMainPageResult reads.
     */
    private void DoGoTo(String url){
        if(url != null && url.length()!=0){
            Intent i = new Intent();
            i.putExtra("url", url);
            setResultAndFinsih(RESULT_GOTO, i);
        }
    }
    
    private void bookmarksOrHistoryPicker(boolean startWithHistory) {
        // Set before finishing so it is already true when the caller gets the result.
        isReturnFromMainPage = true;
        if(startWithHistory){
            setResultAndFinsih(RESULT_HISTORY, null);
        }else{
            setResultAndFinsih(RESULT_BOOKMARK, null);
        }

    }
    
    private void newTab() {
        setResultAndFinsih(RESULT_NEWTAB, null);
    }
    
    private void showTabPicker(){
        isReturnFromMainPage = true;
        setResultAndFinsih(RESULT_TABPICKER, null);
    }
    
    private void showPreferencesPage(){
        isReturnFromMainPage = true;
        setResultAndFinsih(RESULT_PREFERENCE, null);
    }
    
    private void goback() {
        setResultAndFinsih(RESULT_GOBACK, null);
    }
    
    private void exit() {
        setResultAndFinsih(RESULT_EXIT, null);
    }
    
    /**
     * isMainPageIntent is cleared before finishing, so needStartMainPage() stays false until
     * startMainPage sets the flag again.
     */
    private void setResultAndFinsih(int resultCode, Intent data){
        isMainPageIntent = false;
        Log.d("test", " setResult: "+resultCode);
        setResult(resultCode, data);
        finish();
    }
    
    /**
     * A null intent leaves both flags as they are; any action other than ACTION_MAIN, such as a
     * view intent, clears needStartMainPage as well.
     */
    public static void handleMainIntent(Intent intent) {
        if(intent != null){
            final String action = intent.getAction();
            isMainPageIntent = (action != null && Intent.ACTION_MAIN.equals(action));
            if(!isMainPageIntent){
                needStartMainPage = false;
            }
        }
    }
    
    /**
     * The condition is checked when the task is posted, not when it runs; postAtFrontOfQueue makes
     * it run before the messages already queued on that handler.
     */
    public static void startMainPageIfNeed(final Activity activity , Handler handler){
        if(HTCMainPage.needStartMainPage()){
            handler.postAtFrontOfQueue(new Runnable(){
                @Override
                public void run() {
                    HTCMainPage.startMainPage(activity);
                }
            });
        }
    }
    
    /**
     * Opened with request code 9 and without a transition animation.
     */
    public static void startMainPage(Activity activity){
        isMainPageIntent = true;
        Intent iintent = new Intent(activity.getApplicationContext(), HTCMainPage.class);
        iintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(iintent, 9);
    }
    
    /**
     * Both exit paths set needStartMainPage back to true, so the page is shown again the next time
     * it is checked.
     */
    public static void gobackBrowser(Activity activity) {
        needStartMainPage = true;
        activity.moveTaskToBack(true);
    }
    
    public static void exitBrowser(Activity activity) {
        needStartMainPage = true;
        activity.finish();
    }
    
    /**
     * Unless the result is RESULT_TABPICKER, an active tab picker listener is first told
     * onNextState(-1), with donotCallResumeBrowser true during that call only for RESULT_EXIT.
     * Then positive codes are dispatched; for example RESULT_GOTO reads the "url" extra and
     * resends it as a search intent to the caller's own component.
     */
    public static void handleMainPageResult(Controller controller,Handler handler,TabControl tabControl, FrameLayout contentView,String currentURL, BrowserSettings settings, final int resultCode, UI mUi, Intent intent){
        
        final Activity activity = controller.getActivity();
        if(resultCode!=RESULT_TABPICKER && HtcTabPicker.getHTCTabListener() != null ){
            clearReturnFromMainPage = false;
            donotCallResumeBrowser = (resultCode==RESULT_EXIT);
            HtcTabPicker.getHTCTabListener().onNextState(-1);
            donotCallResumeBrowser = false;
            
        }
        
        // Only positive codes clear isMainPageIntent, so a cancelled page leaves the flag as it
        // was.
        if(resultCode > 0){
            isMainPageIntent = false;
            switch(resultCode){
            case RESULT_GOTO:
                // The data intent is read only for RESULT_GOTO, the only code for which
                // DoGoTo(String) supplies one.
                String url = intent.getStringExtra("url");
                DoGoTo(url, activity, activity.getComponentName());
                break;
            case RESULT_BOOKMARK:
                controller.bookmarksOrHistoryPicker(UI.ComboViews.Bookmarks);
                break;
            case RESULT_HISTORY:
                controller.bookmarksOrHistoryPicker(UI.ComboViews.History);
                break;
            case RESULT_NEWTAB:
                controller.openTabToHomePage();
                break;
            case RESULT_PREFERENCE:
                // Preferences open with request code 3.
                Intent iintent = new Intent(activity.getApplicationContext(), BrowserPreferencesPage.class);
                activity.startActivityForResult(iintent, 3);
                break;
            case RESULT_EXIT:
                exitBrowser(activity);
                break;
            case RESULT_GOBACK:
                gobackBrowser(activity);
                break;
            case RESULT_TABPICKER:
            default:
                break;
            }
        }
    }
    
    @Override
    public void onAction(String text, String extra, String source) {
        DoGoTo(text);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCopySuggestion(String text) {
        // The cursor moves to the end of the copied text; null text skips the selection.
        mUrlEditText.setText(text, true);
        if (text != null) {
            mUrlEditText.setSelection(text.length());
        }
    }
    
    /**
     * Builds an ACTION_SEARCH intent aimed at the given component, with the address as the query,
     * app data whose "source" is "browser-goto" and the package name as the application id. Null
     * or empty addresses start nothing.
     */
    public static void DoGoTo(String url, Context context, ComponentName componentName){
        if(url!=null && url.length()!=0){
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setComponent(componentName);
            intent.putExtra(SearchManager.QUERY, url);
            Bundle appData = new Bundle();
            appData.putString("source", "browser-goto");
            intent.putExtra(SearchManager.APP_DATA, appData);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            context.startActivity(intent);
        }
    }
    
    public static boolean enableHTCMainPage(){
        return BrowserWrapCustomizationReader.enableHTCMainPage();
    }
    
    public static boolean needStartMainPage(){
        // Both flags must be true.
        return (isMainPageIntent && needStartMainPage);
    }
    
    private TextWatcher mTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                int before, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                int before, int after) {
            // Whitespace-only text such as "  " has a trimmed length of 0 and disables Go.
            boolean enabled = s != null
            && TextUtils.getTrimmedLength(s) != 0;
            mRtButton.setEnabled(enabled);
        }

        public void afterTextChanged(Editable s) {
            
        }
    };
    
    View.OnKeyListener mTextKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (isEditing()
                    && TextUtils.getTrimmedLength(mUrlEditText.getText()) > 0) {
                if (mUrlEditText.isPopupShowing()
                        && mUrlEditText.getListSelection() != AdapterView.INVALID_POSITION) {
                    return onSuggestionsKey(v, keyCode, event);
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // save the user's query so we can restore it if
                        // the user scrolls back
                        mUserQuery = mUrlEditText.getText().toString();
                        // Returning false after saving lets the view still move focus down into
                        // the list.
                        mUserQuerySelStart = mUrlEditText.getSelectionStart();
                        mUserQuerySelEnd = mUrlEditText.getSelectionEnd();
                        break;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // Only the key release starts the address; the press falls through and
                        // returns false.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            v.cancelLongPress();
                            String query = mUrlEditText.getText().toString().trim();
                            DoGoTo(query);
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    };
    
    private BroadcastReceiver mHTCIMEReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public void startEdit(String url) {
        mUrlEditText.setText(url);
    }
    
    public void stopEdit() {
        // the receiver may not be registered
        try{
            unregisterReceiver(mHTCIMEReceiver);
        }catch(RuntimeException ex){
        
        }
        
        // Clearing the saved query and suggestion data here means a later restore starts from
        // nothing.
        mUrlEditText.dismissDropDown();
        mSuggestionData = null;  
        mUserQuery = null;
    }
    
    public boolean isEditing(){
        // Editing is judged only by the field's visibility.
        return (mUrlEditText.getVisibility() == View.VISIBLE);
    }
    private static final String[] MAP_SSEARCH_QWERTY = {
        "as",
        "bvn",
        "cxv",
        "dsf",
        "ewr",
        "fdg",
        "gfh",
        "hgj",
        "iuo",
        "jhk",
        "kjl",
        "lk",
        "mn",
        "nbm",
        "oip",
        "po",
        "qw",
        "ret",
        "sad",
        "try",
        "uyi",
        "vcb",
        "wqe",
        "xzc",
        "ytu",
        "zx"
    }; 
    
    private static final String[] MAP_SSEARCH_12KEY_DIGITAL = {
        "2abc",
        "3def",
        "4ghi",
        "5jkl",
        "6mno",
        "7pqrs",
        "8tuv",
        "9wxyz"
    };
    
    private static final String[] MAP_SSEARCH_12KEY_LETTER = {
        "abc2",
        "bc2a",
        "c2ab",
        
        "def3",
        "ef3d",
        "f3de",
        
        "ghi4",
        "hi4g",
        "i4gh",
        
        "jkl5",
        "kl5j",
        "l5jk",
        
        "mno6",
        "no6m",
        "o6mn",
        
        "pqrs7",
        "qrs7p",
        "rs7pq",
        "s7pqr",
        
        "tuv8",
        "uv8t",
        "v8tu",
        
        "wxyz9",
        "xyz9w",
        "yz9wx",
        "z9wxy"
    };
        
    private static final String[] MAP_SSEARCH_20KEY_DIGITAL = {
        "1er",
        "2ty",
        "3ui",
        "4df",
        "5gh",
        "6jk",
        "7cv",
        "8bn",
        "9m"
    };
    private static final String[] MAP_SSEARCH_20KEY_LETTER = {
        "as",
        "bn8",
        "cv7",
        "df4",
        "er1",
        "f4d",
        "gh5",
        "h5g",
        "i3u",
        "jk6",
        "k6j",
        "l",
        "m9",
        "n8b",
        "op",
        "po",
        "qw",
        "r1e",
        "sa",
        "ty2",
        "ui3",
        "v7c",
        "wq",
        "xz",
        "y2t",
        "zx"
    };

    private boolean onSuggestionsKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Keys are handled only while the field is visible; otherwise they are left to the view.
        if (isEditing()) {
            handled = doSuggestionsKey(v, keyCode, event);
        }
        return handled;
    }

    private boolean doSuggestionsKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only key presses are handled; releases return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int listSelection = mUrlEditText.getListSelection();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // restore the user's query when moving up from the first suggestion
                    if (listSelection == 0) {
                        // Returns false after restoring, so the view still handles the UP key
                        // itself.
                        jamSuggestionQuery(false,null,-1);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // LEFT puts the cursor at 0 and RIGHT at the text length; the list highlight
                    // is set to the first row and then cleared, and the key is consumed.
                    int selection = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) ?
                            0 : mUrlEditText.length();
                    mUrlEditText.setSelection(selection);
                    mUrlEditText.setListSelection(0);
                    mUrlEditText.clearListSelection();
                    handled = true;
                    break;
            }
        }
        return handled;
    }
    
    /**
     * With jamQuery true, the row at position in the parent's adapter supplies the TEXT_1 text,
     * which replaces the field text with the cursor at its end. With false, the saved query and
     * selection come back, and if the saved range does not fit the text, for example start 5 on a
     * 3-character query, all text is selected.
     */
    private void jamSuggestionQuery(boolean jamQuery, AdapterView<?> parent, int position) {
        if(isEditing()){
            if(jamQuery){
                String text = null;

                CursorAdapter ca = getSuggestionsAdapter(parent);
                if (ca != null) {
                    Cursor c = ca.getCursor();
                    // When the cursor cannot move to that row the field is left unchanged.
                    if (c.moveToPosition(position)) {
                        setupSuggestionIntent(c);
                        if (mSuggestionData != null) {
                            text = mSuggestionData.toString();
                            this.mUrlEditText.setText(text);
                            this.mUrlEditText.setSelection(text.length());
                        }
                    }
                }
            }else{
                this.mUrlEditText.setText(this.mUserQuery);
                try{
                    this.mUrlEditText.setSelection(mUserQuerySelStart, mUserQuerySelEnd);
                }catch(IndexOutOfBoundsException ex){
                    Log.e(LOG_TAG,"Caught IndexOutOfBoundsException while setting selection.  start=" + mUserQuerySelStart + 
                            " end=" + mUserQuerySelEnd + " text=\"" + mUserQuery + "\"");
                    this.mUrlEditText.selectAll();
                }
                
            }
        }
    }
    
    /**
     * Loads the row's TEXT_1 as an address; returns true whenever the row exists, even if it holds
     * no text.
     */
    private boolean launchSuggestion(CursorAdapter ca, int position) {
        boolean show_hitem = false;
        Cursor c = ca.getCursor();
        if ((c != null) && c.moveToPosition(position)) {
            setupSuggestionIntent(c);
            if (mSuggestionData != null) {
                DoGoTo(mSuggestionData.toString());
            }
            show_hitem = true;
        }
        return show_hitem;
    }
    
    /**
     * Unwraps one level of WrapperListAdapter, such as a header wrapper, and casts the wrapped
     * adapter to CursorAdapter; any other adapter, or a null view, gives null.
     */
    private static CursorAdapter getSuggestionsAdapter(AdapterView<?> adapterView) {
        CursorAdapter result = null;
        if (adapterView != null) {
            Adapter ad = adapterView.getAdapter();
            if (ad instanceof CursorAdapter) {
                result = (CursorAdapter) ad;
            } else if (ad instanceof WrapperListAdapter) {
                result = (CursorAdapter) ((WrapperListAdapter) ad).getWrappedAdapter();
            }
        }
        return result;
    }
    
 
    /**
     * Reads TEXT_1 from the cursor's current row, trims it and parses it as a Uri into
     * mSuggestionData. On a RuntimeException the field keeps its previous value and a warning with
     * the row number is logged, or -1 when even the position cannot be read.
     */
    void setupSuggestionIntent(Cursor c) {
        String data = null;
        int mColumn = -1;
        try {
            mColumn = c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
            if(mColumn >= 0) {
                String rowData = c.getString(mColumn);
                if(rowData != null) {
                    data = rowData.trim();
                }
            }

            mSuggestionData = (data == null) ? null : Uri.parse(data);
        } catch (RuntimeException rte) {
            // unable to find the correct cursor row or column
            int rowNum;
            try {
                rowNum = c.getPosition();
            } catch (RuntimeException ex) {
                rowNum = -1;
            }
            Log.w(LOG_TAG, "Search Suggestions cursor at row " + rowNum +" returned exception" + rte.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
        // Highlighting a suggestion, for example with the D-pad, copies its text into the field.
        jamSuggestionQuery(true, parent, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDismiss(PopupMenu menu) {
    }
    
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // While an action mode is showing, the bar uses the configuration's colour drawable;
        // onActionModeFinished puts back the background for the current orientation.
        mTitlebar.setBackgroundDrawable(mBrowserConfiguration.mColorDrawable);
        if(mBrowserConfiguration != null){
            mBrowserConfiguration.onActionModeStarted(mode);
        }
    }
    
    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        mTitlebar.setBackgroundDrawable(BrowserConfiguration.getActionBarBackgroundDrawableForOrientation(this,getResources().getConfiguration().orientation));
        if(mBrowserConfiguration != null){
            mBrowserConfiguration.onActionModeFinished();
        }
    }
}
