package com.htc.sense.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.WebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what its screens hold: the terms screen of a first
 * launch, then, after Accept, the browser. Run: mvn -q -B -o test -Dtest=FirstScreen
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen {

    @Test
    public void show() {
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        Intent terms = shadowOf(browser).getNextStartedActivityForResult().intent;
        Activity tos = Robolectric.buildActivity(BrowserToSActivity.class, terms).setup().get();
        System.out.println("== " + tos.getClass().getSimpleName());
        print(tos.getWindow().getDecorView(), "");
        tos.findViewById(R.id.check_box).performClick();
        tos.findViewById(R.id.footer_right_button).performClick();
        shadowOf(browser).receiveResult(terms, shadowOf(tos).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + browser.getClass().getSimpleName() + " after Accept");
        print(browser.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof WebView) {
            line.append(" url=").append(((WebView) v).getUrl());
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
