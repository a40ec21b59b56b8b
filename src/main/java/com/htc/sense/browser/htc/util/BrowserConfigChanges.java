/*
 * Plain holder for a theme id and a font scale, both 0 until set. BrowserConfiguration records the
 * applied font scale here.
 */
package com.htc.sense.browser.htc.util;

public class BrowserConfigChanges {
	private int mThemeId = 0;
	private float htcFontScale = 0;
	
	public float getFontScale() {
		return htcFontScale;
	}
	public void setFontScale(float htcFontScale) {
	    this.htcFontScale = htcFontScale;
	}
	public int getThemeId() {
		return mThemeId;
	}
	public void setmThemeId(int mThemeId) {
		this.mThemeId = mThemeId;
	}	
}
