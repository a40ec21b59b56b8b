/*
 * Builds the phone title bar's navigation row and reaches the rest of the browser through the
 * TitleBar passed to setTitleBar, which supplies the UI controller, the tab control and the
 * current WebView. The URL field switches mode on focus: without focus it shows the stored title,
 * or the URL when there is none, and with focus it shows the stored URL selected; onFocusChange
 * does both switches, and onAction ends editing and loads the typed text. setTitleBar must be
 * called before any button click, setDisplayTitle, stopEditingUrl or onAction, since they use
 * mTitleBar without a null check.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.htc.sense.browser.htc.ui.ActionMenuAdapter;

import org.quateza.swe.WebView;

/**
 * The phone's navigation bar: the URL field, the tabs button (the tab overview) and the menu
 * button (the overflow menu).
 */
public class HtcNavigationBarPhone extends LinearLayout implements UrlInputView.UrlInputListener,
        View.OnFocusChangeListener {

    /** This bar has no read-mode button inside the URL field. */
    public static final boolean SHOW_READ_MODE_BTN_INSIDE_URL_BAR = false;

    /** The popup the bar's menus show in. */
    public static class BrowserListPopupWindow extends ListPopupWindow {
        public BrowserListPopupWindow(Activity activity) {
            super(activity);
        }
    }

    private TitleBar mTitleBar;
    private UrlInputView mUrlInput;
    private Button mTabsButton;
    private Button mMenuButton;
    /**
     * The last URL and title given to setDisplayTitle, kept so that a focus change can show either
     * one again.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Built on the first showMenu and reused afterwards.
     */
    private com.htc.lib1.cc.widget.ListPopupWindow mPopupMenu;
    private ActionMenuAdapter mMenuAdapter;

    public HtcNavigationBarPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.specific_3_htc_title_bar_nav, this);
        mUrlInput = (UrlInputView) findViewById(R.id.url);
        mUrlInput.setUrlInputListener(this);
        mUrlInput.setOnFocusChangeListener(this);
        mTabsButton = (Button) findViewById(R.id.tabs_btn);
        mMenuButton = (Button) findViewById(R.id.menu_btn);
        mTabsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((PhoneUi) mTitleBar.getUi()).showTabPicker();
            }
        });
        mMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /** Shows the overflow menu under the menu button, with the items that apply now. */
    public void showMenu() {
        // The popup and its adapter are created once; later calls only refresh and show them.
        if (mPopupMenu == null) {
            mPopupMenu = new com.htc.lib1.cc.widget.ListPopupWindow(getContext());
            mPopupMenu.setAnchorView(mMenuButton);
            mPopupMenu.setModal(true);
            mPopupMenu.setContentWidth(getResources().getDimensionPixelSize(R.dimen.menu_width));
            mMenuAdapter = new ActionMenuAdapter(getContext(), mTitleBar.getUiController(),
                    mPopupMenu);
            mPopupMenu.setAdapter(mMenuAdapter);
            mPopupMenu.setOnItemClickListener(mMenuAdapter);
        }
        // The items are refreshed on every show, so they match the browser's state at that moment.
        mMenuAdapter.updateMenu();
        mPopupMenu.show();
    }

    void setTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
    }

    /** Shows the page's title, or its URL when it has none; the URL while the field is edited. */
    public void setDisplayTitle(String url, String title) {
        mUrl = url;
        mTitle = title;
        // While the field has focus the user's text is left alone; the stored values are shown
        // once focus leaves, through onFocusChange.
        if (!mUrlInput.hasFocus()) {
            mUrlInput.setText(TextUtils.isEmpty(title) ? url : title, false);
        }
        // The tabs button shows the tab count, refreshed on every title update.
        mTabsButton.setText(String.valueOf(mTitleBar.getUiController().getTabControl()
                .getTabCount()));
    }

    public void startEditingUrl(boolean clearInput, boolean forceIME) {
        mUrlInput.requestFocus();
        // Without clearInput the current text stays and is selected, so typing replaces it.
        if (clearInput) {
            mUrlInput.setText("");
        }
        mUrlInput.selectAll();
        // Focus alone may not bring up the keyboard, so forceIME asks the input method to show it.
        if (forceIME) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mUrlInput, 0);
        }
    }

    /** Leaves edit mode, giving the focus back to the page; false when the field was not edited. */
    public boolean stopEditingUrl() {
        if (!mUrlInput.hasFocus()) {
            return false;
        }
        WebView page = mTitleBar.getUiController().getCurrentTopWebView();
        // Giving focus to the page ends editing; if there is no page or it refuses focus, the
        // field drops focus itself so edit mode still ends.
        if (page == null || !page.requestFocus()) {
            mUrlInput.clearFocus();
        }
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus shows the full URL rather than the title, selected for replacement.
        if (hasFocus) {
            mUrlInput.setText(mUrl, false);
            mUrlInput.selectAll();
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // On losing focus the keyboard is hidden, and setDisplayTitle, which now sees no
            // focus, puts the title back.
            imm.hideSoftInputFromWindow(mUrlInput.getWindowToken(), 0);
            setDisplayTitle(mUrl, mTitle);
        }
    }

    @Override
    public void onAction(String text, String extra, String source) {
        // Editing ends first so the field shows the title again while the typed text is loaded.
        stopEditingUrl();
        mTitleBar.getUiController().loadTypedText(text);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCopySuggestion(String text) {
    }
}
