/*
 * Backs up and restores the browser's data through the BrowserBackupTask objects built by
 * createTasks. On backup, each task writes its file, and the whole file is sent as one entity
 * under the task's key. On restore, each entity is matched to a task by key and written back to
 * that task's file, then the task loads the file into the browser.
 */
package com.htc.sense.browser;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The application's backup agent: backs up and restores the browser's settings and autofill
 * profile through its {@link BrowserBackupTask}s, one entity each.
 */
public class BrowserBackupAgent extends BackupAgent {

    private static final String LOGTAG = "BrowserBackupAgent";

    /**
     * A new set of tasks is built for every backup and every restore, so no task state carries
     * over from one run to the next.
     */
    private BrowserBackupTask[] createTasks() {
        return new BrowserBackupTask[] { new BrowserSettingsBackupTask(this) };
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
            ParcelFileDescriptor newState) throws IOException {
        for (BrowserBackupTask task : createTasks()) {
            task.generateBackupData();
            // The buffer is sized from the file's length after it has been generated, and
            // readFully fills it completely. For example, a 2048-byte file gives one 2048-byte
            // entity.
            byte[] bytes = new byte[(int) task.backupDataSize()];
            DataInputStream in = new DataInputStream(task.createBackupDataFileInputStream());
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            // The header must carry the exact byte count, and it must come before the entity data.
            data.writeEntityHeader(task.getKey(), bytes.length);
            data.writeEntityData(bytes, bytes.length);
            Log.d(LOGTAG, "Backed up " + task.getKey() + ": " + bytes.length + " bytes");
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState) throws IOException {
        BrowserBackupTask[] tasks = createTasks();
        while (data.readNextHeader()) {
            BrowserBackupTask match = null;
            for (BrowserBackupTask task : tasks) {
                // If several tasks had the same key, the last one in the array would be used.
                if (task.getKey().equals(data.getKey())) {
                    match = task;
                }
            }
            if (match == null) {
                Log.w(LOGTAG, "Unknown backup entity " + data.getKey());
                // The unread data must be skipped so that readNextHeader can move on to the next
                // entity.
                data.skipEntityData();
                continue;
            }
            byte[] bytes = new byte[data.getDataSize()];
            data.readEntityData(bytes, 0, bytes.length);
            FileOutputStream out = match.createBackupDataFileOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            // The file is closed before restoreBrowser reads it, so all the restored bytes are on
            // disk.
            match.restoreBrowser();
        }
    }
}
