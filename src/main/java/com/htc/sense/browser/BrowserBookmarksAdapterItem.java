/*
 * Mutable holder for one bookmark row: its URL, title, optional thumbnail and folder and thumbnail
 * flags.
 */
package com.htc.sense.browser;

import android.graphics.drawable.BitmapDrawable;

public class BrowserBookmarksAdapterItem {
	public String url;
	public CharSequence title;
	public BitmapDrawable thumbnail;
	public boolean is_folder, has_thumbnail;
}
