// Stand-in for the vendor toolkit's action-bar search field: a horizontal LinearLayout with an
// AutoCompleteTextView and a clear icon.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ActionBarSearch extends LinearLayout {

    private final AutoCompleteTextView mText;
    private final ImageButton mClearIcon;

    public ActionBarSearch(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mText = new AutoCompleteTextView(context);
        mText.setSingleLine(true);
        mText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mText.setHint(android.R.string.search_go);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mClearIcon = new ImageButton(context);
        mClearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClearIcon.setContentDescription(context.getText(android.R.string.cancel));
        mClearIcon.setVisibility(GONE);
        addView(mClearIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return mText;
    }

    public void setClearIconVisibility(int visibility) {
        mClearIcon.setVisibility(visibility);
    }

    public void setClearIconOnClickListener(OnClickListener listener) {
        mClearIcon.setOnClickListener(listener);
    }
}
