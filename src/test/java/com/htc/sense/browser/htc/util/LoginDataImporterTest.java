/*
 * Robolectric tests of importing logins from the old engine's webview.db into WebViewDatabase when
 * BrowserActivity starts. The helper builds the old password, formurl and formdata tables with the
 * given INSERT statements, empties the new store, starts the activity and hands back the store's
 * private mLogins list. The tests expect one String[] per old login, laid out as follows: the form
 * URL at index 0, the origin at 1, the form field name and value at 2 and 3, and at 5 a password
 * that differs from the plain text. A second start adds nothing, and a row lacking username and
 * password does not stop later rows.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.WebViewDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginDataImporterTest {

    /** Writes the old engine's login database with the given rows, then starts the browser. */
    private static List<String[]> startWithOldLogins(String... rows) {
        Application app = RuntimeEnvironment.getApplication();
        // Created in the app's database folder and closed before the activity starts, so its rows
        // are written when the import reads them.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("webview.db"), null);
        old.execSQL("CREATE TABLE password (_id INTEGER PRIMARY KEY, host TEXT, username TEXT, password TEXT)");
        old.execSQL("CREATE TABLE formurl (_id INTEGER PRIMARY KEY, url TEXT)");
        old.execSQL("CREATE TABLE formdata (_id INTEGER PRIMARY KEY, urlid INTEGER, name TEXT, value TEXT)");
        for (String row : rows) {
            old.execSQL(row);
        }
        old.close();
        // Empties the new store so that only rows imported by this start are counted.
        WebViewDatabase.getInstance(app).clearUsernamePassword();
        BrowserActivityTest.acceptTermsAsStored();

        Robolectric.setupActivity(BrowserActivity.class);
        // The field's list object itself is returned; no copy is made here.
        return ReflectionHelpers.getField(WebViewDatabase.getInstance(app), "mLogins");
    }

    @Test
    public void browserStartImportsOldLoginsOnceWithEncryptedPasswords() throws Exception {
        // The first login has no form entry, the second has one.
        List<String[]> logins = startWithOldLogins(
                "INSERT INTO password VALUES (1, 'http://a.example', 'ann', 'pw1')",
                "INSERT INTO password VALUES (2, 'https://b.example', 'bob', 'pw2')",
                "INSERT INTO formurl VALUES (1, 'https://b.example/login')",
                "INSERT INTO formdata VALUES (1, 1, 'user', 'bob')");
        assertEquals(2, logins.size());
        assertEquals("http://a.example/", logins.get(0)[1]);
        assertNotEquals("pw1", logins.get(0)[5]);
        String[] bob = logins.get(1);
        // formdata row 1 points at formurl row 1 through urlid, so bob's entry takes that form URL
        // and the field name "user" with value "bob".
        assertEquals("https://b.example/login", bob[0]);
        assertEquals("user", bob[2]);
        assertEquals("bob", bob[3]);
        assertNotEquals("pw2", bob[5]);

        // Starting again must leave the count at 2: old logins are imported only once, not on
        // every start.
        Robolectric.setupActivity(BrowserActivity.class);
        assertEquals(2, logins.size());
    }

    @Test
    public void aLoginWithoutPasswordDoesNotStopTheOthers() throws Exception {
        List<String[]> logins = startWithOldLogins(
                "INSERT INTO password VALUES (1, 'http://never.example', NULL, NULL)",
                "INSERT INTO password VALUES (2, 'http://a.example', 'ann', 'pw1')");
        // Only the last entry is checked, so the test holds whether or not the row with NULL
        // username and password yields an entry of its own.
        assertEquals("http://a.example/", logins.get(logins.size() - 1)[1]);
    }
}
