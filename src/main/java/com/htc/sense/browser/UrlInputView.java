package com.htc.sense.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/**
 * The field the user types a URL or search into; Enter or the keyboard's Go hands the text to
 * its UrlInputListener.
 */
public class UrlInputView extends AutoCompleteTextView implements TextView.OnEditorActionListener {

    /** The source given with text the user typed. */
    public static final String TYPED = "browser-type";

    public interface UrlInputListener {
        void onAction(String text, String extra, String source);
        void onDismiss();
        void onCopySuggestion(String text);
    }

    private UrlInputListener mListener;

    public UrlInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(this);
    }

    public void setUrlInputListener(UrlInputListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter reaches here on key down and again on key up: act once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event == null && actionId == EditorInfo.IME_NULL) {
            return false;
        }
        if (mListener != null) {
            mListener.onAction(getText().toString(), null, TYPED);
        }
        return true;
    }
}
