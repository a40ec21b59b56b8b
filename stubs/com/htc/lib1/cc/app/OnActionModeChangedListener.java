// Stand-in for the vendor toolkit's listener told when an action mode starts or finishes (for
// example the text selection mode of an EditText in a dialog); an Activity's own
// onActionModeStarted/onActionModeFinished methods implement it.
package com.htc.lib1.cc.app;

import android.view.ActionMode;

public interface OnActionModeChangedListener {
    void onActionModeStarted(ActionMode mode);

    void onActionModeFinished(ActionMode mode);
}
