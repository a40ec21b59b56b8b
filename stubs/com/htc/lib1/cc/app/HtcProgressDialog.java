// Stand-in for the vendor toolkit's progress dialog: a plain android.app.ProgressDialog.
package com.htc.lib1.cc.app;

import android.app.ProgressDialog;
import android.content.Context;

public class HtcProgressDialog extends ProgressDialog {

    public HtcProgressDialog(Context context) {
        super(context);
    }

    /** Builds and shows a dialog, as ProgressDialog.show does. */
    public static HtcProgressDialog show(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable) {
        HtcProgressDialog dialog = new HtcProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
