/*
 * Static checks for OMA DRM MIME types and DRM content. Each check returns false at once when
 * isDRMv2 reports true, but isDRMv2 always returns false, so the checks run. isDrmFileExists
 * returns true whatever it is given.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.drm.DrmManagerClient;
import android.net.Uri;

public class HTCDRMHelper {
	private static final String DRM_URI = "content://drm/";

    public static final String DRM_MIMETYPE_MESSAGE_STRING = "application/vnd.oma.drm.message";
    public static final String DRM_MIMETYPE_CONTENT_STRING = "application/vnd.oma.drm.content";
    public static final String DRM_MIMETYPE_RIGHTS_XML_STRING = "application/vnd.oma.drm.rights+xml";
    public static final String DRM_MIMETYPE_RIGHTS_WBXML_STRING = "application/vnd.oma.drm.rights+wbxml";

    public static boolean isDRMv2(){
        return false;
    }

	/**
	 * Case-insensitive, and accepts only the message and content types. The method is called on
	 * mimeType, so the argument must be non-null.
	 */
	public static boolean isDrmMimeType(String mimeType) {
		if (isDRMv2()) return false;
		boolean result = false;

        if (mimeType.equalsIgnoreCase(DRM_MIMETYPE_MESSAGE_STRING) ||
                mimeType.equalsIgnoreCase(DRM_MIMETYPE_CONTENT_STRING)) {
            result = true;
        }

        return result;
    }

	/**
	 * Also accepts both rights types. Comparing from the constant side makes a null mimeType
	 * return false.
	 */
	public static boolean isSupportedDrmMimeType(String mimeType) {
		if (isDRMv2()) return false;
		return DRM_MIMETYPE_MESSAGE_STRING.equalsIgnoreCase(mimeType) ||
		DRM_MIMETYPE_CONTENT_STRING.equalsIgnoreCase(mimeType) ||
		DRM_MIMETYPE_RIGHTS_WBXML_STRING.equalsIgnoreCase(mimeType) ||
		DRM_MIMETYPE_RIGHTS_XML_STRING.equalsIgnoreCase(mimeType);
	}

	/**
	 * Each call makes a new DrmManagerClient and releases it in finally, even if canHandle throws.
	 */
	public static boolean isDrmContent(Context context, String path) {
		if (isDRMv2()) return false;
		DrmManagerClient client = new DrmManagerClient(context);
		try {
			return client.canHandle(path,
					DRM_MIMETYPE_MESSAGE_STRING);
		} finally {
			client.release();
		}
	}

	public static boolean isDrmFileExists(ContentResolver ct, Uri uri) {
		return true;
	}
}
