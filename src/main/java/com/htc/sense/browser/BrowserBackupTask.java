package com.htc.sense.browser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One part of the browser's backup. A task writes its data to a file in the agent's files folder
 * (generateBackupData), the agent sends that file as one entity keyed by the task's prefix and
 * file name, and on restore the agent writes the entity back to the file before restoreBrowser
 * reads it.
 */
abstract class BrowserBackupTask {

    protected static final boolean DEBUG = true;

    protected final BrowserBackupAgent mAgent;
    private final String mPrefix;
    private final String mFilename;

    BrowserBackupTask(BrowserBackupAgent agent, String prefix, String filename) {
        mAgent = agent;
        mPrefix = prefix;
        mFilename = filename;
    }

    /** Writes this task's data to its backup file. */
    public abstract long generateBackupData() throws IOException;

    /** Reads this task's backup file back into the browser; false if nothing was restored. */
    public abstract boolean restoreBrowser() throws IOException;

    /** The key of this task's entity in the backup data set. */
    String getKey() {
        return mPrefix + mFilename;
    }

    File getBackupDataFile() {
        return new File(mAgent.getFilesDir(), mFilename);
    }

    protected FileOutputStream createBackupDataFileOutputStream() throws IOException {
        return new FileOutputStream(getBackupDataFile());
    }

    protected FileInputStream createBackupDataFileInputStream() throws IOException {
        return new FileInputStream(getBackupDataFile());
    }

    /** Bytes in the backup file, 0 when there is none. */
    protected long backupDataSize() {
        return getBackupDataFile().length();
    }
}
