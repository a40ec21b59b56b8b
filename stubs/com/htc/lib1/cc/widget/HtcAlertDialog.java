// Stand-in for the vendor toolkit's alert dialog: an AlertDialog, with a Builder that builds it
// through AlertDialog's own setters.
package com.htc.lib1.cc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.htc.lib1.cc.app.OnActionModeChangedListener;

public class HtcAlertDialog extends AlertDialog {

    private OnActionModeChangedListener mOnActionModeChangedListener;
    /** The list of a dialog built with items, else null. */
    private ListView mListView;

    protected HtcAlertDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    /** The listener is told when an action mode (e.g. text selection) starts or ends in the dialog. */
    public void setOnActionModeChangedListener(OnActionModeChangedListener listener) {
        mOnActionModeChangedListener = listener;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (mOnActionModeChangedListener != null) {
            mOnActionModeChangedListener.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (mOnActionModeChangedListener != null) {
            mOnActionModeChangedListener.onActionModeFinished(mode);
        }
    }

    /** Collects the dialog's parts; create() puts them into a new HtcAlertDialog. */
    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private int mIconId;
        private CharSequence mMessage;
        private View mView;
        private boolean mCancelable = true;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private CharSequence[] mItems;
        private int mCheckedItem = -1;
        private boolean mSingleChoice;
        private DialogInterface.OnClickListener mItemsListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            mIconId = iconId;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeListener = listener;
            return this;
        }

        /** A list with one checkable row per item; a tap checks it and tells the listener. */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            mItems = items;
            mCheckedItem = checkedItem;
            mItemsListener = listener;
            mSingleChoice = true;
            return this;
        }

        /** A list of the array's items; a tap tells the listener and closes the dialog. */
        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            mItems = mContext.getResources().getTextArray(itemsId);
            mItemsListener = listener;
            return this;
        }

        public HtcAlertDialog create() {
            final HtcAlertDialog dialog = new HtcAlertDialog(mContext);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mIconId != 0) {
                dialog.setIcon(mIconId);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mItems != null) {
                ListView list = new ListView(mContext);
                list.setAdapter(new ArrayAdapter<CharSequence>(mContext, mSingleChoice
                        ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_1, mItems));
                if (mSingleChoice) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                }
                if (mCheckedItem >= 0) {
                    list.setItemChecked(mCheckedItem, true);
                }
                final DialogInterface.OnClickListener itemsListener = mItemsListener;
                final boolean dismiss = !mSingleChoice;
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemsListener != null) {
                            itemsListener.onClick(dialog, position);
                        }
                        if (dismiss) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.mListView = list;
                dialog.setView(list);
            } else if (mView != null) {
                dialog.setView(mView);
            }
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            dialog.setCancelable(mCancelable);
            dialog.setOnCancelListener(mOnCancelListener);
            return dialog;
        }

        public HtcAlertDialog show() {
            HtcAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
