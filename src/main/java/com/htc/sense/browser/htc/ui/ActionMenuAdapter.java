/*
 * Supplies the rows of a popup action list from a Menu inflated once in the constructor, and turns
 * row taps into menu-id commands for the UiController. getView picks one of three row shapes per
 * item: a combo row of back, forward and add buttons for the item with id menu_combo, a checkbox
 * row for checkable items, and a plain text row for the rest. updateMenu adds or removes optional
 * items from settings and device flags, then calls notifyDataSetChanged, so it should run before
 * the list is shown. onItemClick and onClick both forward an id to onPopupMenuSelected and dismiss
 * the popup only when that call returns true.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.ListPopupWindow;
import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.Controller;
import com.htc.sense.browser.R;
import com.htc.sense.browser.UiController;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;
import com.htc.sense.browser.htc.util.ResourceUtil;

import org.quateza.swe.WebSettings;

/**
 * Acts both as the list adapter and as the click handler for its own rows and for the combo row's
 * buttons.
 */
public class ActionMenuAdapter extends BaseAdapter implements 
            View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "ActionAdapter";

    private UiController mUiController;
    /**
     * Item source for every adapter method; a position indexes into this Menu, which keeps items
     * sorted by their order value, so the order integers passed to add decide where added rows
     * appear.
     */
    private Menu mMenu = null;
    private Context mContext = null;
    
    /**
     * Popup that hosts the list; it is dismissed after a click the controller reports as handled.
     */
    private ListPopupWindow mPopupMenu;

    /**
     * Row height in pixels; applied as minimum height to every row and as fixed height to checkbox
     * and combo rows.
     */
    private int mHeight = 0;

    public ActionMenuAdapter(Context context, UiController uiController, ListPopupWindow popupMenu) {
        this.mContext = context;
        mUiController = uiController;
        
        mPopupMenu = popupMenu;
        // This PopupMenu is only used to inflate the menu XML into a Menu; it is a local that is
        // never shown.
        PopupMenu tempMenu = new PopupMenu(context, popupMenu.getAnchorView());
        tempMenu.inflate(R.menu.htc_browser_phone_sense60);
        mMenu = tempMenu.getMenu();
        if (mHeight == 0) {
            final Resources r = mContext.getResources();
            // The dimension id is looked up by name at run time through ResourceUtil rather than
            // through R.
            final int rid = ResourceUtil.getIdFor(mContext, "htc_list_item_height_popup_menu");
            mHeight = r.getDimensionPixelSize(rid);
        }
    }

    @Override
    public int getCount() {
        // The row count follows the current menu size, so it changes after updateMenu adds or
        // removes items.
        return mMenu.size();
    }

    @Override
    public Object getItem(final int position) {
        return (mMenu == null ? null : mMenu.getItem(position));
    }

    @Override
    public long getItemId(final int position) {
        // Returns the menu item's own id, which stays with the item when updateMenu changes the
        // list; hasStableIds relies on this.
        return (mMenu == null ? 0 : mMenu.getItem(position).getItemId());
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        int type;
        View ret = null;
        final MenuItem item = mMenu.getItem(position);
        type = getItemViewType(position);
        if (type == TYPES.COMBO.ordinal()) {
            if (convertView != null && convertView.getTag() == TYPES.COMBO) {
                ret = convertView;
            } else {
                ret = createComboView();
                ret.setTag(TYPES.COMBO);
            }
        } else if (type == TYPES.CHECKBOX.ordinal()) {
            if (convertView != null && convertView.getTag() == TYPES.CHECKBOX) {
                ret = convertView;
            } else {
                ret = createCheckBoxView();
                ret.setTag(TYPES.CHECKBOX);
            }
            // Checkbox rows are refreshed on every bind because their checked state comes from
            // live settings and the current web view.
            updateCheckBoxView(ret, item);
        } else {
            if (convertView != null && convertView.getTag() == TYPES.TEXT) {
                ret = convertView;
            } else {
                ret = LayoutInflater.from(mContext).inflate( 
                        R.layout.common_popupmenu_generic , null);
                ret.setTag(TYPES.TEXT);
            }
            final TextView title = (TextView) ret.findViewById(R.id.text);
            if(title != null) 
                title.setText(item.getTitle().toString());
        }

        // The view id is set to the menu item id; onItemClick reads it back from the clicked view
        // to know which command to send.
        ret.setId(item.getItemId());
        ret.setMinimumHeight(mHeight);
        return ret;
    }
    
    /**
     * Sets the title, then for three known ids shows the checkbox and checks it from current
     * state: plugin state ON for the flash item, the top web view's desktop user agent flag, or
     * the top web view's isEnableMyanmar3 setting.
     */
    private void updateCheckBoxView(final View view, MenuItem item) {
        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(item.getTitle());
        int menu_id = item.getItemId();
        
        if(menu_id == R.id.enable_flashplayer_menu_id) { 
            final HtcCheckBox chk = (HtcCheckBox) view.findViewById(R.id.chk_enable);
            chk.setVisibility(View.VISIBLE);
            if(BrowserSettings.getInstance().getPluginState() == WebSettings.PluginState.ON) {
                chk.setChecked(true);
            } else {
                chk.setChecked(false);
            }
            
        } else if(menu_id == R.id.ua_desktop_menu_id) {
            final HtcCheckBox chk = (HtcCheckBox) view.findViewById(R.id.chk_enable);
            chk.setVisibility(View.VISIBLE);
            if(mUiController != null) {
                if(mUiController.getCurrentTopWebView() != null) {
                    if(mUiController.getCurrentTopWebView().getUseDesktopUA()) {
                        chk.setChecked(true);
                    } else {
                        chk.setChecked(false);
                    }
                }
            }
        } else if (menu_id == R.id.switch_to_myanmar_3_menu_id) {
            final HtcCheckBox chk = (HtcCheckBox) view.findViewById(R.id.chk_enable);
            chk.setVisibility(View.VISIBLE);
            if (mUiController != null) {
                if (mUiController.getCurrentTopWebView() != null) {
                    // The settings object is cast to the com.htc.sense.webkit WebSettings type,
                    // which exposes isEnableMyanmar3.
                    com.htc.sense.webkit.WebSettings settings = (com.htc.sense.webkit.WebSettings)mUiController.getCurrentTopWebView().getSettings();
                    chk.setChecked(settings.isEnableMyanmar3());
                }
            }
        }
    }

    /**
     * Checkbox rows use the same generic layout as text rows, and updateCheckBoxView looks for
     * chk_enable in it; AbsListView.LayoutParams is the params type a list child needs.
     */
    private View createCheckBoxView() {
        final View ret = LayoutInflater.from(mContext).inflate( 
               R.layout.common_popupmenu_generic, null);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight);  
        ret.setLayoutParams(lp);
        return ret; 
    }
    
    /**
     * Builds the top row of three buttons split by middle dividers. Back and forward are enabled
     * and focusable only if the top web view could go back or forward when the row was built; with
     * no controller or web view both stay disabled. The add button is always focusable, and all
     * three send clicks to onClick.
     */
    private View createComboView(){
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(mContext)
        .inflate(R.layout.specific_3_popupmenu_firstline, null);
        
        mainLayout.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.common_b_div_land));
        mainLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mainLayout.setDividerPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.titlebar_divider_padding));

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight);  
        mainLayout.setLayoutParams(lp);
        
        boolean canGoForoward = false;
        if(mUiController != null && mUiController.getCurrentTopWebView() != null){
            canGoForoward = mUiController.getCurrentTopWebView().canGoBack();
        }
        final HtcPopupMenuButton backward = (HtcPopupMenuButton)mainLayout.findViewById(R.id.back_btn);
        backward.setOnClickListener(this);
        backward.setEnabled(canGoForoward);
        backward.setFocusable(canGoForoward);

        canGoForoward = false;
        if(mUiController != null && mUiController.getCurrentTopWebView() != null){
            canGoForoward = mUiController.getCurrentTopWebView().canGoForward();
        }
        final HtcPopupMenuButton forward = (HtcPopupMenuButton)mainLayout.findViewById(R.id.forward_btn);
        forward.setOnClickListener(this);
        forward.setEnabled(canGoForoward);
        forward.setFocusable(canGoForoward);
                
        final HtcPopupMenuButton addto = (HtcPopupMenuButton)mainLayout.findViewById(R.id.add_btn);
        addto.setOnClickListener(this);
        addto.setFocusable(true);
        return mainLayout;
    }
    
    /**
     * Maps each combo button to the matching menu command id, so the controller handles button
     * taps the same way as list item taps; any other id leaves result false and the popup open.
     */
    @Override
    public void onClick(View v) {
        boolean result = false;
        if(v.getId() == R.id.forward_btn) {
            result = mUiController.onPopupMenuSelected(R.id.forward_menu_id);
        } else if (v.getId() == R.id.back_btn) {
            result = mUiController.onPopupMenuSelected(R.id.back_menu_id);
        } else if (v.getId() == R.id.add_btn) {
            result = mUiController.onPopupMenuSelected(R.id.add_bookmark_main_submenu_id);
        }
        
        if(result) {
            mPopupMenu.dismiss();
        }
    }
    
    /**
     * Applies one pattern to six optional items: remove the item when its condition is off,
     * otherwise add it with its order from resources. The findItem check keeps repeated calls from
     * adding the same item twice, and removeItem on an id that is not present does nothing.
     */
    public void updateMenu() {
        Log.i(TAG, "updateMenu()");
        Resources res = mContext.getResources();
        if (!BrowserSettings.getInstance().isFPAvailable()) {
            mMenu.removeItem(R.id.enable_flashplayer_menu_id);
        } else { 
            if (mMenu.findItem(R.id.enable_flashplayer_menu_id) == null) {
                mMenu.add(Menu.NONE, R.id.enable_flashplayer_menu_id,
                      res.getInteger(R.integer.enable_flashplayer_menu_id_order),
                      R.string.flash_enabling_menu_title);
            }
        }
        
        // The page info item takes its position from the print page order integer.
        if (BrowserWrapCustomizationReader.readBoolean("need_to_remove_page_info", true, BrowserWrapCustomizationReader.FLAG_TYPE.APP)) {
            mMenu.removeItem(R.id.page_info_menu_id);
        } else {
            if (mMenu.findItem(R.id.page_info_menu_id) == null) {
                mMenu.add(Menu.NONE, R.id.page_info_menu_id,
                        res.getInteger(R.integer.print_page_menu_id_order),
                        R.string.page_info);
            }
        }        
        if (!BrowserWrapCustomizationReader.isChinaProject()) {
            mMenu.removeItem(R.id.exit_menu_id);
        } else {
            if (mMenu.findItem(R.id.exit_menu_id) == null) {
                mMenu.add(Menu.NONE, R.id.exit_menu_id,
                        res.getInteger(R.integer.exit_menu_id_order),
                        R.string.label_exit);
            }
        }
        
        if (!HTCMainPage.enableHTCMainPage()) {
            mMenu.removeItem(R.id.mainpage_id);
        } else {
            if (mMenu.findItem(R.id.mainpage_id) == null) {
                mMenu.add(Menu.NONE, R.id.mainpage_id,
                        res.getInteger(R.integer.mainpage_id_order),
                        R.string.htc_mainpage);
            }
        }
        
        // This item is kept only when BrowserActivity.CURRENT_CID equals this exact string.
        if (!"HTC__058".equals(BrowserActivity.CURRENT_CID)) {
            mMenu.removeItem(R.id.switch_to_myanmar_3_menu_id);
        } else {
            if (mMenu.findItem(R.id.switch_to_myanmar_3_menu_id) == null) {
                mMenu.add(Menu.NONE, R.id.switch_to_myanmar_3_menu_id,
                        res.getInteger(R.integer.myanmar_3_switch_menu_id_order),
                        R.string.myanmar_3_switch_menu_item);
            }
        }
        
        // Casting to Controller requires that the UiController passed to the constructor is a
        // Controller.
        if (!((Controller)mUiController).getIsSupportShowMe()) {
            mMenu.removeItem(R.id.help_menu_id);
        } else {
            if (mMenu.findItem(R.id.help_menu_id) == null) {
                mMenu.add(Menu.NONE, R.id.help_menu_id,
                        res.getInteger(R.integer.help_menu_id_order),
                        R.string.htc_help);
            }
        }
        
        // Makes the list re-query the count and rebuild rows after the menu changed.
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The view id was set to the menu item id in getView, so it is the command id for the
        // controller.
        boolean resultValue = mUiController.onPopupMenuSelected(view.getId());
        if(resultValue) {
            mPopupMenu.dismiss();
        }
    }

    /**
     * Three types, one per TYPES constant, let the list keep separate recycled views for each
     * layout.
     */
    public int getViewTypeCount() {
        return TYPES.values().length;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Ordinals serve as view type values, and the constants themselves serve as view tags in
     * getView.
     */
    private static enum TYPES { TEXT, CHECKBOX, COMBO };
    /**
     * The combo check runs first, so the menu_combo item is a combo row even if it is checkable.
     * Example: any other checkable item gives CHECKBOX.ordinal(), which is 1.
     */
    public int getItemViewType(int position) {
        int ret = 100; 
        MenuItem menuItem;

        if (mMenu == null) {
            return ret;
        }
        menuItem = mMenu.getItem(position);

        if(menuItem.getItemId() == R.id.menu_combo) {
            ret = TYPES.COMBO.ordinal();
        } else if (menuItem.isCheckable()) {
            ret = TYPES.CHECKBOX.ordinal();
        } else {
            ret = TYPES.TEXT.ordinal();
        }
        return ret;
    }
    
}
