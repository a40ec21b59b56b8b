/*
 * Builds Android share intents for text and web pages and opens them in the HtcShareActivity share
 * chooser. createSharePageIntent wraps createShareStringIntent, passing the page URL as text and
 * the title as subject, then adds the favicon, screenshot and launch flags. The intent returned by
 * either builder is what the caller hands to createShareDialog.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.htc.lib1.cc.app.HtcShareActivity;

/**
 * Encapsulate the logic to create share intent and share dialog
 */
public class ShareDialogUtil {

    /**
     * Passes a null title, which leaves the dialog title up to HtcShareActivity.
     */
    public static void createShareDialog(Activity activity, Intent intent, int whichRequest) {
        createShareDialog(activity, intent, whichRequest, null /*dialog title*/);
    }

    public static void createShareDialog(Activity activity, Intent intent, int whichRequest, String dialogTitle) {
        HtcShareActivity.startActivityForResult(intent, 0, dialogTitle, whichRequest, activity);
    }

    /**
     * Creates the intent of sharing TEXT
     */
    public static Intent createShareStringIntent(String stringTextToSend, String stringSubjectToSend) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The "send_title_url_together" app customization flag defaults to false when it is not
        // set.
        boolean SHARE_TITLE_TOGETHER = BrowserWrapCustomizationReader.readBoolean("send_title_url_together",
                false, BrowserWrapCustomizationReader.FLAG_TYPE.APP);
        if (SHARE_TITLE_TOGETHER == true) {
            if (stringSubjectToSend != null) {
                // Subject and text are joined by a newline, so subject "Home" and text "u" become
                // "Home\nu", and no EXTRA_SUBJECT is set.
                share.putExtra(Intent.EXTRA_TEXT, stringSubjectToSend + "\n" + stringTextToSend);
            } else {
                share.putExtra(Intent.EXTRA_TEXT, stringTextToSend);
            }
        } else {
            share.putExtra(Intent.EXTRA_TEXT, stringTextToSend);
            // A subject that is null or only whitespace is not sent.
            if (stringSubjectToSend != null && !stringSubjectToSend.trim().equals("")) {
                share.putExtra(Intent.EXTRA_SUBJECT, stringSubjectToSend);
            }
        }
        share.putExtra("extra.SRCAPP", "browser");

        // "Link_Url" always holds the raw text, whichever branch ran above.
        share.putExtra("Link_Url", stringTextToSend);
        return share;
    }

    /**
     * Creates the intent of sharing page
     * @params title, url of page to share
     */
    public static Intent createSharePageIntent(String title, String url) {
        return createSharePageIntent(title, url, null, null);
    }

    /**
     * Creates the intent of sharing page
     * @params title, url, favicon, thumbnail of page to share
     */
    public static Intent createSharePageIntent(String title, String url,
            Bitmap favicon, Bitmap thumbnail) {
        Intent intent = ShareDialogUtil.createShareStringIntent(url, title);
        intent.putExtra("share_favicon", favicon);
        intent.putExtra("share_screenshot", thumbnail);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
