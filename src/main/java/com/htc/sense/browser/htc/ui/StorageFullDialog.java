/*
 * An activity with no layout of its own that shows a low-storage alert as soon as it is created
 * and finishes when the alert is answered or cancelled. The positive button tries to open the
 * system settings app's application manager, logs any launch failure, and then finishes. A
 * BrowserConfiguration is created in onCreate, checked for recreation on resume, given font scale
 * on configuration change, and released on destroy.
 */
package com.htc.sense.browser.htc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

public class StorageFullDialog extends Activity {
    private static final String LOGTAG = StorageFullDialog.class.getSimpleName();
    private BrowserConfiguration mBrowserConfiguration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrowserConfiguration = new BrowserConfiguration(this);
        // Requests the dialog by its ID, which the framework routes to onCreateDialog.
        showDialog(DIALOG_STORAGE_FULL);
        Log.v(LOGTAG, "StorageFullDialog created");
    }

    /**
     * Dialog ID matched in onCreateDialog's switch.
     */
    private final int DIALOG_STORAGE_FULL = 1188;
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Unknown IDs return null.
        switch (id) {
            case DIALOG_STORAGE_FULL:
            dialog = new HtcAlertDialog.Builder(this).setTitle(R.string.storage_low_title)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(R.string.internal_memory_low)
                    .setPositiveButton(R.string.nn_settings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent;
                            intent = new Intent(Intent.ACTION_MAIN);
                            // Names the settings app's ManageApplications activity by explicit
                            // package and class.
                            intent.setClassName("com.android.settings",
                                    "com.android.settings.ManageApplications");
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                // A failed launch is only logged, so the activity still finishes
                                // below.
                                Log.w(LOGTAG, "Launch dialog failed!", e);
                            }
                            // Finishing here closes this dialog-only activity whether or not
                            // settings opened.
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.va_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        // Back or an outside touch also finishes the activity, so it never stays
                        // open without its dialog.
                        public void onCancel(DialogInterface dialogInterface) {
                            finish();
                        }
                    })
                    .show();
                    break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBrowserConfiguration != null) {
            // Lets the configuration helper decide on resume whether the activity needs
            // recreating.
            mBrowserConfiguration.recreateIfNecessary();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
            // Nulling the field after release makes the null checks in the other callbacks skip
            // the released object.
            mBrowserConfiguration = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBrowserConfiguration != null) {
            // Applies the font scale again when the device configuration changes.
            mBrowserConfiguration.applyHtcFontscale();
        }
    }
}
