package com.htc.sense.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CustomSearchProviderHandlerTest {

    @Test
    public void savedEngineIsReadBackByNameWithEmptyFieldsAsNull() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable r) {
                r.run();
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        CustomSearchProviderHandler handler = CustomSearchProviderHandler.getInstance(app);
        assertNull(handler.getCustomSearchEngineInfos());

        final ArrayList<Integer> done = new ArrayList<Integer>();
        Message msg = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                done.add(m.what);
            }
        }.obtainMessage(7);
        handler.addOrUpdateCustomSearchEngine(new String[] {"duck", "", null,
                "https://duck.example/?q={searchTerms}", "UTF-8", null, "text/html", "16", "16",
                "image/png", "Duck search"}, msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.size());

        String[] engine = handler.getCustomSearchEngineByName("duck");
        assertNull(engine[1]);
        assertEquals("https://duck.example/?q={searchTerms}", engine[3]);
        assertEquals("Duck search", engine[10]);
        assertEquals("duck", handler.getCustomSearchEngineInfos().get(0).getName());
        assertNull(handler.getCustomSearchEngineByName("other"));
    }
}
