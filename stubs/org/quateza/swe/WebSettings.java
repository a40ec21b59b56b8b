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
}
