package com.htc.sense.browser.htc.util;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * A convenience class to access a reference to an Activity or Service in a android AsyncTask, taking care of cases where
 * the Activity is gone at the time a callback is run.
 * 
 * Subclasses should implement doInBackground(Activity,...) instead of just doInBackground(). If the referenced Object is gone the
 * target callbacks are skipped and doInBackground returns null.
 */
public abstract class HtcTagAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result>
{
	/**
	 * Held weakly so a running task does not keep the target alive.
	 */
	protected WeakReference<WeakTarget>	mTarget;
	
	public HtcTagAsyncTask (WeakTarget target)
	{
		mTarget = new WeakReference<WeakTarget>(target);
	}
	
	@Override
	protected final void onPreExecute()
	{
		WeakTarget t = mTarget.get();
		if (t != null)
			onPreExecute(t);
	}

	@Override
	protected final Result doInBackground (Params... params)
	{
		WeakTarget t = mTarget.get();
		// If the target has been collected, the subclass body never runs and the result is null.
		return t != null?doInBackground(t, params):null;
	}

	@Override
	protected final void onPostExecute(Result result)
	{
		// Checked again on the UI thread, because the target may be gone by the time the task
		// finishes.
		WeakTarget t = mTarget.get();
		if (t != null)
			onPostExecute(t,result);
	}

	protected void onPreExecute(WeakTarget target)
	{
	}

	protected abstract Result doInBackground (WeakTarget target, Params... params);

	protected void onPostExecute (WeakTarget target, Result result)
	{
	}
}
