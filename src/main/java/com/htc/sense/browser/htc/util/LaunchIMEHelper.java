package com.htc.sense.browser.htc.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;

/**
 * Asks the input method to show for an EditText, retrying while it stays hidden, and reports the
 * outcome through LaunchCallback.
 */
public class LaunchIMEHelper extends ResultReceiver {

	private static final String LOG_TAG = "LaunchIMEReceiver";

	private static final boolean RESULT_OK = true;
	private static final boolean RESULT_FAILED = false;

	private static final boolean DEBUG =
            HtcBuildFlag.Htc_DEBUG_flag;
	
	private static final int RETRY_COUNT = 5;
	
	private LaunchCallback mCallback = null;
	private EditText mEditText = null;
	private InputMethodManager mInputManager;
	private int mFlag = 0;
	private int retryCount = 0;
	
	public interface LaunchCallback
	{
		void onSuccess();
		void onFailed();
	}
	
	public LaunchIMEHelper(LaunchCallback callback) {
		// Results, direct calls to send() included, run on the main thread.
		super(new Handler(Looper.getMainLooper()));
		mCallback = callback;
	}

	/**
	 * Launch IME to the specific EditText, and gives a callback if success or failed.
	 * 
	 * @param target The EditText Object to launch IME
	 * @param flag See the definition of InputMethodManager.showSoftInput
	 */
	public void launchIMEfor(final EditText target, final int flag){
		
		// A null target returns without calling either callback.
		if(target == null) return;
		
		mEditText = target;
		mFlag = flag;
		
		if(mInputManager == null)
			mInputManager = (InputMethodManager)target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// A refused request sends RESULT_HIDDEN to this receiver, which enters the retry path in
		// onReceiveResult.
		if(!mInputManager.showSoftInput(target, flag, this))
			this.send(InputMethodManager.RESULT_HIDDEN, null);
		
	}
	
	private void report(boolean isLaunchOK)
	{
		if(mCallback != null)
		{
			if(isLaunchOK)
				mCallback.onSuccess();
			else
				mCallback.onFailed();
		}
	}

	private void relaunchIME() {
		if (mEditText != null) {
			
			// Each retry waits 100 ms. retryCount rises once per attempt, so at most RETRY_COUNT
			// (5) retries run before onFailed.
			mEditText.postDelayed(
					new Runnable()
					{
						public void run() {
							retryCount++;
							if (!mInputManager.showSoftInput(
									mEditText, mFlag, LaunchIMEHelper.this)) {
								LaunchIMEHelper.this.send(InputMethodManager.RESULT_HIDDEN, null);
							}				
						}
					}
			, 100);
		}
		
	}
	/**
	 * Receives the result of InputMethodManager.showSoftInput().
	 * 
	 * While the IME stays hidden, the launch is retried up to RETRY_COUNT times before reporting a failure.
	 */
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
		case InputMethodManager.RESULT_SHOWN:
		case InputMethodManager.RESULT_UNCHANGED_SHOWN:
			// Reset so the next launch starts with the full retry count.
			retryCount = 0;
			report(RESULT_OK);
			break;
		case InputMethodManager.RESULT_HIDDEN:
		case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
			if (retryCount < RETRY_COUNT) {
				relaunchIME();
			} else {
				retryCount = 0;
				report(RESULT_FAILED);
			}
			break;
		default:
			if(DEBUG)Log.w(LOG_TAG, "Unknown resultCode receive, resultCode="+resultCode);
			report(RESULT_FAILED);						
			break;
		}
	}
	}
