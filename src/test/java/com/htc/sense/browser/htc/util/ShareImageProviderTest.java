package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareImageProviderTest {

    @Test
    public void queryOpenAndDeleteASharedFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        // The path already begins with '/', so it follows share_image directly; the whole query
        // string is the MIME type, not a key=value pair.
        Uri uri = Uri.parse("content://htcbrowser/share_image" + file.getPath() + "?image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Cursor c = resolver.query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(file.getPath(), c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA)));
        assertEquals("shot.png", c.getString(c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        assertEquals("image/png", c.getString(c.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        c.close();
        assertEquals("image/png", resolver.getType(uri));

        InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(resolver.openFileDescriptor(uri, "r"));
        // Three bytes available matches the three written, showing the descriptor is for this
        // file.
        assertEquals(3, in.available());
        in.close();

        assertEquals(1, resolver.delete(uri, null, null));
        assertFalse(file.exists());
    }

    @Test
    public void aFileOutsideTheCacheIsNeitherOpenedNorDeleted() throws Exception {
        // Outside the cache folder, though still inside the app's own storage.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.db");
        new FileOutputStream(file).close();
        Uri uri = Uri.parse("content://htcbrowser/share_image" + file.getPath());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        try {
            resolver.openFileDescriptor(uri, "r");
            // Reached only if the open succeeds, which fails the test.
            fail();
        } catch (FileNotFoundException expected) {
        }
        assertEquals(0, resolver.delete(uri, null, null));
        assertTrue(file.exists());
    }
}
