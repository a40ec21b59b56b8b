/*
 * Wraps a quick-selection popup object reached through reflection, passing reset, addButton, show,
 * isShowing, fakeDismiss and dismiss on to the wrapped object's methods of the same name.
 * setTarget captures the popup's content view and its two arrow views, so later calls can change
 * them directly. show hides content that has just appeared and posts mDelayVisible to reveal it
 * shortly after. show, fakeDismiss and dismiss first cancel any pending reveal. Errors from the
 * reflective calls are logged or printed and then swallowed.
 */
package com.htc.sense.webkit.quickaction;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.htc.sense.reflect.ReflectionProxyBase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JR_HtcQuickSelectionWindow extends ReflectionProxyBase {
	static final String TAG = "JR_HtcQuickSelectionWindow";

	private View mPopupContent = null;
	private View mArrowUp = null;
	private View mArrowDown = null;

	@Override
	protected void setTarget(Object stub) {
		super.setTarget(stub);

		Field field = null;
		try {
			Class<? extends Object> clazz = stub.getClass();
			// Reads the wrapped object's private mContent field, then looks up the arrow ids by
			// name in a framework resource class. Any missing field, class or id lands in the
			// catch and leaves the remaining views null.
			field = clazz.getDeclaredField("mContent");
			field.setAccessible(true);
			View popupContent = (View) field.get(stub);
			mPopupContent = popupContent;
			int id = (Integer) getStaticFieldValue("com.htc.framework.internal.R$id", "arrow_up");
			Log.d(TAG, "arrow_up id=" + id);
			mArrowUp = popupContent.findViewById(id);
			id = (Integer) getStaticFieldValue("com.htc.framework.internal.R$id", "arrow_down");
			Log.d(TAG, "arrow_down id=" + id);
			mArrowDown = popupContent.findViewById(id);
		} catch (Exception e) {
			Log.w(TAG, "error!", e);
		} finally {
			// Access is switched back off even when a lookup above failed.
			if (field != null)
				field.setAccessible(false);
		}
	}

	/**
	 * Zeroes the left margin of each arrow that was found and has margin layout params. Other
	 * arrows are left untouched.
	 */
	void fixWindowWidth() {
		ViewGroup.LayoutParams param;
		if (mArrowDown != null) {
			param = mArrowDown.getLayoutParams();
			if (param instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) param;
				mlp.leftMargin = 0;
			}
		}
		if (mArrowUp != null) {
			param = mArrowUp.getLayoutParams();
			if (param instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) param;
				mlp.leftMargin = 0;
			}
		}
	}

	public void reset() {
		// Margins are adjusted before the wrapped reset runs.
		fixWindowWidth();

		try {
			Method m = getMethod("reset");
			invokeMethod(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addButton(Object tag, Drawable icon, View.OnClickListener listener, String description) {
		try {
			Method m = getMethod("addButton", Object.class, Drawable.class, View.OnClickListener.class,
					String.class);
			invokeMethod(m, tag, icon, listener, description);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delay in milliseconds before hidden content is made visible again.
	 */
	private static final int VISIBLILTY_DELAY = 50;

	public void show(View parent, Rect anchor, boolean innerAnimation) {

		if (mPopupContent != null)
			mPopupContent.removeCallbacks(mDelayVisible);
		// Visibility is sampled before the wrapped show, so only a change from not visible to
		// visible triggers the delayed reveal. Content that was already VISIBLE is left alone.
		boolean mayDelayVisible = mPopupContent != null
				&& mPopupContent.getVisibility() != View.VISIBLE;

		try {
			Method m = getMethod("show", View.class, Rect.class, boolean.class);
			invokeMethod(m, parent, anchor, innerAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// content that just became visible is hidden and revealed after a short delay
		if (mayDelayVisible && mPopupContent.getVisibility() == View.VISIBLE) {

			mPopupContent.setVisibility(View.INVISIBLE);
			mPopupContent.postDelayed(mDelayVisible, VISIBLILTY_DELAY);
		}
	}

	public boolean isShowing() {
		boolean ret = false;
		try {
			Method m = getMethod("isShowing");
			// If the call fails, the method falls back to returning false.
			ret = (Boolean) invokeMethod(m);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public void fakeDismiss() {
		if (mPopupContent != null)
			mPopupContent.removeCallbacks(mDelayVisible);
		try {
			Method m = getMethod("fakeDismiss");
			invokeMethod(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		if (mPopupContent != null)
			mPopupContent.removeCallbacks(mDelayVisible);
		try {
			Method m = getMethod("dismiss");
			invokeMethod(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted only when mPopupContent is non-null, so the dereference below always has a content
	 * view.
	 */
	Runnable mDelayVisible = new Runnable() {
		@Override
		public void run() {
			mPopupContent.setVisibility(View.VISIBLE);
		}
	};
}
