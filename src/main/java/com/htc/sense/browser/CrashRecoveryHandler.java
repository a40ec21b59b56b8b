package com.htc.sense.browser;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Crash recovery of the last session: while the browser runs, its open tabs' URLs are kept in one
 * file of the app, removed when the browser ends normally, so a file found at start tells of a run
 * that did not. Restoring it needs the user's permission, which RecoveryPermissionsPrompt asks for
 * and which is kept in the default preferences.
 */
public class CrashRecoveryHandler {

    private static final String LOGTAG = "CrashRecoveryHandler";

    static final String PREF_RECOVERY_PERMISSION = "recovery_permission";

    /** The file: the current tab's position on its first line, then one tab's URL a line. */
    static final String STATE_FILE = "browser_state";

    private final Context mContext;
    private final File mStateFile;
    /** The last run's tabs while the prompt asks about them. */
    private ArrayList<String> mLastRun;
    /** Set once Restore relaunches the browser: this run leaves the file to the next. */
    private boolean mRelaunching;

    public CrashRecoveryHandler(Context context) {
        mContext = context.getApplicationContext();
        mStateFile = new File(mContext.getFilesDir(), STATE_FILE);
    }

    /** The user allowed the last session to be restored: its tabs go back in the file. */
    public void enableRecoveryPermission() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(PREF_RECOVERY_PERMISSION, true).apply();
        if (mLastRun != null) {
            write(mLastRun);
            mRelaunching = true;
        }
    }

    /**
     * At start: with the recovery permission on, opens the tabs of a run that did not end normally
     * and returns true; without it, shows the prompt for them (the UI's
     * R.id.recovery_permissions_prompt) and returns false, as when the last run ended normally.
     */
    boolean restoreTabs(Controller controller) {
        ArrayList<String> lastRun = read();
        boolean permitted = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean(PREF_RECOVERY_PERMISSION, false);
        if (lastRun == null || !permitted) {
            mLastRun = lastRun;
            RecoveryPermissionsPrompt.setPrepareRecovery(lastRun != null);
            ((RecoveryPermissionsPrompt) controller.getActivity().findViewById(
                    R.id.recovery_permissions_prompt)).show(this, controller.getActivity());
            return false;
        }
        for (int i = 1; i < lastRun.size(); i++) {
            controller.openTab(lastRun.get(i), false);
        }
        controller.setActiveTab(controller.getTabControl().getTab(Integer.parseInt(lastRun.get(0))));
        return true;
    }

    /** Keeps the open tabs (private ones left out) and which of them is current in the file. */
    void writeState(TabControl tabs) {
        ArrayList<String> state = new ArrayList<String>();
        state.add("0");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Tab tab = tabs.getTab(i);
            if (!tab.isPrivateBrowsingEnabled() && tab.getUrl() != null) {
                if (i == tabs.getCurrentPosition()) {
                    state.set(0, Integer.toString(state.size() - 1));
                }
                state.add(tab.getUrl());
            }
        }
        write(state);
    }

    /** The browser ended normally: the next start finds no file. */
    void clearState() {
        if (!mRelaunching) {
            mStateFile.delete();
        }
    }

    /** The file's lines; null when there is no file or it holds no tab. */
    private ArrayList<String> read() {
        ArrayList<String> state = new ArrayList<String>();
        if (!mStateFile.exists()) {
            return null;
        }
        try {
            BufferedReader in = new BufferedReader(new FileReader(mStateFile));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    state.add(line);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(LOGTAG, "cannot read " + mStateFile, e);
        }
        return state.size() > 1 ? state : null;
    }

    private void write(ArrayList<String> state) {
        if (mRelaunching) {
            return;
        }
        try {
            FileWriter out = new FileWriter(mStateFile);
            try {
                for (String line : state) {
                    out.write(line + "\n");
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w(LOGTAG, "cannot write " + mStateFile, e);
        }
    }
}
