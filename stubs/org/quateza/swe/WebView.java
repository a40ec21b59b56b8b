// Stand-in for the web engine's WebView (org.quateza.swe.WebView). The engine is a renderer and
// is not rebuilt here: this View keeps the loaded URL, data, title, back/forward list and settings,
// and calls its WebViewClient and WebChromeClient when a load starts and finishes. It keeps the
// download listener the engine calls with a download. It fetches nothing from the network and draws
// no page.
package org.quateza.swe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import java.io.FileWriter;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebView extends View {

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static SecretKey sPasswordKey;

    /** One entry of the back/forward list. */
    private static class Entry {
        String mUrl;
        String mData;
        String mTitle;
    }

    private final WebSettings mSettings = new com.htc.sense.webkit.WebSettings();
    private final ArrayList<Entry> mHistory = new ArrayList<Entry>();
    private final boolean mPrivateBrowsing;
    private int mIndex = -1;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private DownloadListener mDownloadListener;
    private Runnable mPendingLoad;
    private boolean mPaused;
    private boolean mDestroyed;
    private boolean mUseDesktopUA;

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, false);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle);
        mPrivateBrowsing = privateBrowsing;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public boolean isPrivateBrowsingEnabled() {
        return mPrivateBrowsing;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    public void loadUrl(String url) {
        push(url, null);
    }

    /** Keeps data under historyUrl (about:blank when null), as the platform WebView does. */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        push(historyUrl != null ? historyUrl : "about:blank", data);
    }

    public String getUrl() {
        return mIndex >= 0 ? mHistory.get(mIndex).mUrl : null;
    }

    /** The URL first asked for; the stand-in follows no redirects, so it is the URL. */
    public String getOriginalUrl() {
        return getUrl();
    }

    /** The page's &lt;title&gt; when its data holds one, else null. */
    public String getTitle() {
        return mIndex >= 0 ? mHistory.get(mIndex).mTitle : null;
    }

    public boolean canGoBack() {
        return mIndex > 0;
    }

    public boolean canGoForward() {
        return mIndex < mHistory.size() - 1;
    }

    public void goBack() {
        if (canGoBack()) {
            mIndex--;
            load();
        }
    }

    public void goForward() {
        if (canGoForward()) {
            mIndex++;
            load();
        }
    }

    public void reload() {
        if (mIndex >= 0) {
            load();
        }
    }

    private void stopLoading() {
        if (mPendingLoad != null) {
            removeCallbacks(mPendingLoad);
            mPendingLoad = null;
        }
    }

    public boolean getUseDesktopUA() {
        return mUseDesktopUA;
    }

    public void setUseDesktopUA(boolean desktop) {
        mUseDesktopUA = desktop;
    }

    /** The stand-in draws no page, so it is never zoomed. */
    public float getScale() {
        return 1.0f;
    }

    /** The stand-in embeds no title bar in the page, so none of one shows. */
    public int getVisibleTitleHeight() {
        return 0;
    }

    /**
     * Writes the current page to the file basename (autoname, to pick a name in a folder, is not
     * done) and gives callback, on the main thread, the file's path or null when nothing was
     * written. The stand-in's page is the data it was loaded with: empty for a page loaded by URL,
     * which it does not fetch.
     */
    public void saveWebArchive(String basename, boolean autoname, final ValueCallback<String> callback) {
        String saved = null;
        if (mIndex >= 0) {
            String data = mHistory.get(mIndex).mData;
            try {
                FileWriter out = new FileWriter(basename);
                try {
                    out.write(data != null ? data : "");
                } finally {
                    out.close();
                }
                saved = basename;
            } catch (IOException e) {
                saved = null;
            }
        }
        final String path = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onReceiveValue(path);
                }
            }
        });
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** The engine's timers run only while it renders, and the stand-in renders nothing. */
    public void pauseTimers() {
    }

    public void resumeTimers() {
    }

    public void destroy() {
        stopLoading();
        mDestroyed = true;
        mWebViewClient = null;
        mWebChromeClient = null;
    }

    /**
     * Encrypts a saved password with the engine's key (AES-GCM, the IV first). The stand-in makes
     * the key once a process, as its login store lasts a process too.
     */
    public byte[] encrypt(byte[] plaintext) {
        try {
            synchronized (WebView.class) {
                if (sPasswordKey == null) {
                    sPasswordKey = KeyGenerator.getInstance("AES").generateKey();
                }
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, sPasswordKey);
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(plaintext);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void push(String url, String data) {
        if (mDestroyed) {
            return;
        }
        while (mHistory.size() > mIndex + 1) {
            mHistory.remove(mHistory.size() - 1);
        }
        Entry entry = new Entry();
        entry.mUrl = url;
        entry.mData = data;
        if (data != null) {
            Matcher m = TITLE.matcher(data);
            if (m.find()) {
                entry.mTitle = m.group(1).trim();
            }
        }
        mHistory.add(entry);
        mIndex = mHistory.size() - 1;
        load();
    }

    /** Reports the current entry's load: started now, finished on the next turn of the looper. */
    private void load() {
        stopLoading();
        final Entry entry = mHistory.get(mIndex);
        if (mWebViewClient != null) {
            mWebViewClient.onPageStarted(this, entry.mUrl, null);
        }
        if (mWebChromeClient != null) {
            mWebChromeClient.onProgressChanged(this, 10);
        }
        mPendingLoad = new Runnable() {
            public void run() {
                mPendingLoad = null;
                if (mWebChromeClient != null) {
                    mWebChromeClient.onProgressChanged(WebView.this, 100);
                    if (entry.mTitle != null) {
                        mWebChromeClient.onReceivedTitle(WebView.this, entry.mTitle);
                    }
                }
                if (mWebViewClient != null) {
                    mWebViewClient.onPageFinished(WebView.this, entry.mUrl);
                }
            }
        };
        post(mPendingLoad);
    }
}
