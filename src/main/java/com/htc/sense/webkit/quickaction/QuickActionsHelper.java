/*
 * Presents a text-selection ActionMode as a quick-selection popup. setCallback builds a
 * MyActionMode whose menu the caller's ActionMode.Callback fills. show and hide use a
 * ShowQuickAction source for the anchor view and selection rect. Nothing appears until
 * setEnableQuickAction(true) creates the popup through reflection, and setCallback also depends on
 * that flag. Each visible menu item becomes a button tagged with a weak reference to the item, and
 * onClick routes taps through the mode to the callback. A full hide clears the anchor state and
 * the ShowQuickAction source.
 */
package com.htc.sense.webkit.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.htc.sense.reflect.ProxyProvider;
import com.htc.sense.reflect.ReflectionProxyBase;

import java.lang.ref.WeakReference;

import org.chromium.content.browser.ContentViewCore;

public final class QuickActionsHelper implements View.OnClickListener
{
	static final String UIComponentClassName = "com.htc.quickselection.HtcQuickSelectionWindow";
	static Boolean isSupported = null;

	/**
	 * The result is cached after the first call. Platforms above KitKat are never supported; on
	 * older ones, support depends on whether the popup class can be loaded.
	 */
	public static boolean IsPlatSupported()
	{
		if (isSupported == null)
		{
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
				isSupported = false;
			else
			{
				try
				{
					Class.forName(UIComponentClassName);
					isSupported = true;
				}
				catch (ClassNotFoundException e)
				{
					isSupported = false;
				}
			}
		}

		return isSupported;
	}

	private static final String DEBUG_TAG = "QuickActionsHelper";

	private Context mContext;
	private JR_HtcQuickSelectionWindow mQuickActionsWindow;

	private boolean ENABLE_QUICKACTION = false;
	private int GAP_DIP = 3;
	private boolean innerAnimation = true;
	private View mPopupContent = null;
	private View mArrowUp = null;
	private View mArrowDown = null;

	@Deprecated
	public QuickActionsHelper(Context ctx)
	{
		mContext = ctx;
		// Converts 3 dip to pixels with rounding. For example, density 2.0 gives 6.5, which
		// truncates to 6.
		GAP_DIP = (int) (GAP_DIP * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setEnableQuickAction(boolean isEnable)
	{
		ENABLE_QUICKACTION = isEnable;

		// The window is created at most once. If newInstance returns null, it stays null and show
		// and hide do nothing.
		if (ENABLE_QUICKACTION && mQuickActionsWindow == null)
		{
			// get out quickaction window
			Class<?>[] types = { Context.class };
			Object[] args = { mContext };

			Object inst = ReflectionProxyBase.newInstance(UIComponentClassName, types, args);
			if (inst != null)
				mQuickActionsWindow = ProxyProvider.getProxy(JR_HtcQuickSelectionWindow.class,
						inst);
		}
	}

	private ContentViewCore.QuickAction.ShowQuickAction mShowQuickAction = null;
	private Runnable mDelayShow = null;

	@Deprecated
	private void showQuickAction(Rect viewAnchorRect, View parent)
	{
		if (ENABLE_QUICKACTION && mQuickActionsWindow != null)
		{
			mSelectRect.set(viewAnchorRect);
			mTargetView = parent;
			showInner();
		}
	}

	/**
	 * Runs the wrapped reset, lets the callback prepare the menu, then adds one button per visible
	 * item. The popup is not shown if the menu is empty, if no item is visible, or if no mode
	 * exists.
	 */
	private void showInner()
	{
		mQuickActionsWindow.reset();

		boolean hasVisibleItems = false;

		if (mode != null)
		{

			mode.prepareAction();

			Menu actions = mode.getMenu();
			int size = actions.size();
			if (size == 0)
				return;

			for (int i = 0; i < size; i++)
			{
				MenuItem actionItem = actions.getItem(i);
				if (actionItem.isVisible())
				{
					CharSequence descript = actionItem.getTitle();
					mQuickActionsWindow.addButton(new WeakReference<MenuItem>(actionItem),
							actionItem.getIcon(), this, descript != null ? descript.toString()
									: null);
					hasVisibleItems = true;
				}
			}
		}
		if (hasVisibleItems)
		{
			Rect viewAnchorRect = new Rect(mSelectRect);
			// Shrinks the anchor vertically by the gap on each side. For example, top 100 and
			// bottom 140 with a gap of 6 become 106 and 134.
			viewAnchorRect.inset(0, GAP_DIP);
			mQuickActionsWindow.show(mTargetView, viewAnchorRect, innerAnimation);
			// Only the first show after a full hide asks for the inner animation;
			// hideQuickAction(false) turns it back on.
			if (innerAnimation)
				innerAnimation = false;
		}
	}

	public boolean isShowing()
	{
		return ENABLE_QUICKACTION && mQuickActionsWindow != null && mQuickActionsWindow.isShowing();
	}

	private Rect mSelectRect = new Rect();
	private View mTargetView = null;

	@Deprecated
	private void hideQuickAction(boolean isFake)
	{
		// A fake dismiss keeps the anchor rect, target view and ShowQuickAction, so a later show
		// can reopen the popup at the same place.
		if (ENABLE_QUICKACTION && mQuickActionsWindow != null)
			if (isFake)
			{
				mQuickActionsWindow.fakeDismiss();
			}
			else
			{
				mQuickActionsWindow.dismiss();
				innerAnimation = true;
				mSelectRect.setEmpty();
				mTargetView = null;
				setQuickActionShowCallback(null);
			}
	}

	private class MyActionMode extends ActionMode implements ContentViewCore.QuickAction
	{

		private Callback mCallback = null;

		private MenuInflater mInflater = null;
		private Menu mBuilder = null;

		public MyActionMode(Context ctx)
		{
			mInflater = new MenuInflater(ctx);
			Class<?>[] types = { Context.class };
			Object[] args = { ctx };
			mBuilder = (Menu) ReflectionProxyBase.newInstance(
					"com.android.internal.view.menu.MenuBuilder", types, args);
		}

		/**
		 * Passing the same non-null callback again keeps the existing menu. Any other value clears
		 * the menu and rebuilds it through onCreateActionMode.
		 */
		public void createAction(Callback call)
		{
			if (call != null && call == mCallback)
			{
				return;
			}

			mCallback = call;
			mBuilder.clear();

			if (mCallback != null)
				mCallback.onCreateActionMode(this, mBuilder);
		}

		public void prepareAction()
		{
			if (mCallback != null)
				mCallback.onPrepareActionMode(this, mBuilder);
		}

		public void performAction(MenuItem id)
		{
			// Passes the outer mode field, which setCallback sets to this instance.
			if (mCallback != null)
				mCallback.onActionItemClicked(mode, id);
		}

		// / override ActionMode

		@Override
		public void hide()
		{
			QuickActionsHelper.this.hide(true);

		}

		@Override
		public boolean isShowing()
		{
			return QuickActionsHelper.this.isShowing();
		}

		@Override
		public void show(int delay)
		{
			QuickActionsHelper.this.show(delay);
		}

		@Override
		public void setTitle(CharSequence title)
		{

		}

		@Override
		public void setTitle(int resId)
		{

		}

		@Override
		public void setSubtitle(CharSequence subtitle)
		{

		}

		@Override
		public void setSubtitle(int resId)
		{

		}

		@Override
		public void setCustomView(View view)
		{

		}

		@Override
		public void invalidate()
		{
			// Buttons are rebuilt only while the popup is showing.
			if (mCallback != null && isShowing())
				QuickActionsHelper.this.showInner();
		}

		@Override
		public void finish()
		{
			// When a ShowQuickAction source exists, hide also cancels a pending delayed show
			// before dismissing. Either branch clears the ShowQuickAction source.
			if (QuickActionsHelper.this.mShowQuickAction != null)
				QuickActionsHelper.this.hide(false);
			else
				QuickActionsHelper.this.hideQuickAction(false);

			if (mCallback != null)
				mCallback.onDestroyActionMode(mode);
			mCallback = null;
			mBuilder.clear();
		}

		@Override
		public Menu getMenu()
		{
			return mBuilder;
		}

		@Override
		public CharSequence getTitle()
		{
			return null;
		}

		@Override
		public CharSequence getSubtitle()
		{
			return null;
		}

		@Override
		public View getCustomView()
		{
			return null;
		}

		@Override
		public MenuInflater getMenuInflater()
		{
			return mInflater;
		}

	}

	private MyActionMode mode = null;

	public void setQuickActionShowCallback(ContentViewCore.QuickAction.ShowQuickAction callback)
	{
		mShowQuickAction = callback;
	}

	/**
	 * A delay of 0 shows at once. Otherwise a single reusable runnable is posted on the anchor
	 * view, replacing any pending one, and it later calls show(0).
	 */
	public void show(int delay)
	{
		if (mShowQuickAction == null)
		{
			Log.e(DEBUG_TAG, "Cannot show without interface ShowQuickAction");
			return;
		}
		View anchoView = mShowQuickAction.getAnchorView();
		anchoView.removeCallbacks(mDelayShow);
		if (delay == 0)
		{
			showQuickAction(mShowQuickAction.getSelectRect(), anchoView);
		}
		else
		{
			if (mDelayShow == null)
			{
				mDelayShow = new Runnable()
				{
					@Override
					public void run()
					{
						show(0);
					}
				};
			}
			anchoView.postDelayed(mDelayShow, delay);
		}
	}

	public void hide(boolean isFake)
	{
		if (mShowQuickAction == null)
		{
			Log.e(DEBUG_TAG, "Cannot hide without interface ShowQuickAction");
			return;
		}
		View anchoView = mShowQuickAction.getAnchorView();
		anchoView.removeCallbacks(mDelayShow);
		hideQuickAction(isFake);
	}

	public ActionMode getMode()
	{
		return mode;
	}

	public void setCallback(ActionMode.Callback callback)
	{
		if (ENABLE_QUICKACTION)
		{
			if (mode == null)
			{
				mode = new MyActionMode(mContext);
			}
			mode.createAction(callback);
		}
	}

	@Override
	public void onClick(View v)
	{
		@SuppressWarnings("unchecked")
		MenuItem id = ((WeakReference<MenuItem>) v.getTag()).get();
		if (mode != null)
		{
			mode.performAction(id);
		}
	}
}
