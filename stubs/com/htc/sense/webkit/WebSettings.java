// Stand-in for the vendor engine layer's WebSettings (com.htc.sense.webkit.WebSettings): the
// engine's settings plus the vendor's Myanmar-3 font switch. The stand-in WebView hands these out.
package com.htc.sense.webkit;

public class WebSettings extends org.quateza.swe.WebSettings {

    private boolean mEnableMyanmar3;

    public boolean isEnableMyanmar3() {
        return mEnableMyanmar3;
    }

    public void setEnableMyanmar3(boolean enable) {
        mEnableMyanmar3 = enable;
    }
}
