// Stand-in for the web engine's WebSettings (org.quateza.swe.WebSettings): keeps the values set
// on a WebView; the stand-in engine renders nothing, so they change no drawing.
package org.quateza.swe;

public class WebSettings {

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private boolean mLoadWithOverviewMode;
    private boolean mJavaScriptEnabled;
    private boolean mDisplayZoomControls = true;
    private boolean mUseWideViewPort;
    private boolean mSupportZoom = true;
    private boolean mBuiltInZoomControls;
    private PluginState mPluginState = PluginState.OFF;
    private String mMobileProxyHost;
    private int mMobileProxyPort;
    private String mUAProfile;
    private boolean mGeolocationEnabled = true;
    private String mUserAgentString;
    private String mDefaultTextEncodingName = "UTF-8";
    private boolean mGifAnimationEnabled = true;

    public void setLoadWithOverviewMode(boolean overview) {
        mLoadWithOverviewMode = overview;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mJavaScriptEnabled = flag;
    }

    public void setDisplayZoomControls(boolean enabled) {
        mDisplayZoomControls = enabled;
    }

    public void setUseWideViewPort(boolean use) {
        mUseWideViewPort = use;
    }

    public void setSupportZoom(boolean support) {
        mSupportZoom = support;
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mBuiltInZoomControls = enabled;
    }

    public void setPluginState(PluginState state) {
        mPluginState = state;
    }

    /** The proxy for mobile data; a null host clears it. */
    public void setMobileProxySettings(String host, int port) {
        mMobileProxyHost = host;
        mMobileProxyPort = port;
    }

    /** The UA profile URL the engine sends with each request; null sends none. */
    public void setUAProfile(String url) {
        mUAProfile = url;
    }

    public void setGeolocationEnabled(boolean flag) {
        mGeolocationEnabled = flag;
    }

    /** null keeps the engine's own user agent. */
    public void setUserAgentString(String ua) {
        mUserAgentString = ua;
    }

    public void setDefaultTextEncodingName(String encoding) {
        mDefaultTextEncodingName = encoding;
    }

    public void setGifAnimationEnabled(boolean enabled) {
        mGifAnimationEnabled = enabled;
    }
}
