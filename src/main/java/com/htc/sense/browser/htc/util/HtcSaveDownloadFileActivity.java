/*
 * Shows a non-cancelable dialog that asks for a download's file name and folder, seeded from the
 * "hint", "hint_path" and "mime_type" intent extras, and hands the choice back to the caller as
 * the activity result. OK validates the trimmed name and returns it with the folder in a RESULT_OK
 * intent; Cancel and Back return RESULT_CANCELED. launchDownloadManager starts a folder picker
 * with request code FILE_MANAGER, and onActivityResult copies the picked folder into mFolderPath
 * and its view. A BrowserConfiguration is created in onCreate, asked to recreate in onResume and
 * released in onDestroy.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcAutoCompleteTextView;
import com.htc.sense.browser.R;

public class HtcSaveDownloadFileActivity extends Activity {
	private HtcAutoCompleteTextView mFileNameView;
	private HtcAutoCompleteTextView mFolderPathView;
	private String mFileName;
	private String mFolderPath;
	private String mMimetype;
	private BrowserConfiguration mBrowserConfiguration = null ;
	/**
	 * Any one of these anywhere in the trimmed name rejects it with a toast, so a name is never
	 * returned with a path separator or control character.
	 */
	private static final char[] ILLEGAL_CHARACTERS =
	    { '/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':' };

	/**
	 * Request code shared by launchDownloadManager and onActivityResult; both must use the same
	 * value for the picked folder to arrive.
	 */
	private static final int FILE_MANAGER = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBrowserConfiguration =
				new BrowserConfiguration(HtcSaveDownloadFileActivity.this);
		// Must run before any content is added to the window; the activity sets no layout of its
		// own, and its only UI is the dialog built in initializeView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initializeView();
	}

	private void initializeView() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View viewSaveDownload = factory.inflate(R.layout.htc_save_download_file, null);
		mFileNameView = (HtcAutoCompleteTextView) viewSaveDownload.findViewById(R.id.save_file_name_view);
		mFolderPathView = (HtcAutoCompleteTextView)viewSaveDownload.findViewById(R.id.save_folder_path_view);

		mFileName = getIntent().getStringExtra("hint");
		mFolderPath = getIntent().getStringExtra("hint_path");
		mMimetype = getIntent().getStringExtra("mime_type");

		if ("application/vnd.oma.dd+xml".equalsIgnoreCase(mMimetype)) {
			if (mFileNameView != null) {
				mFileNameView.setEnabled(false);
			} else {
				if (mFileNameView != null) {
					mFileNameView.setEnabled(true);
				}
			}
		}

		// A missing or empty hint shows "Default" as the name, and an empty path shows "/", but
		// mFolderPath itself keeps the intent value.
		if (mFileName != null && !TextUtils.isEmpty(mFileName))
			mFileNameView.setText(mFileName);
		else
			mFileNameView.setText("Default");
		if (mFolderPath != null && !TextUtils.isEmpty(mFolderPath))
			mFolderPathView.setText(mFolderPath);
		else
			mFolderPathView.setText("/");
		new HtcAlertDialog.Builder(HtcSaveDownloadFileActivity.this)
        .setTitle(this.getResources().getString(R.string.htc_save_file))
        .setView(viewSaveDownload)
		.setPositiveButton(R.string.va_ok, 
		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				Intent input = new Intent();
				// The text is trimmed before checking, so "  a.txt " is returned as "a.txt" and a
				// name of only spaces counts as empty.
				mFileName = mFileNameView.getText().toString().trim();

				if (mFileName == null ||TextUtils.isEmpty(mFileName)) {
					Toast
					.makeText(HtcSaveDownloadFileActivity.this, R.string.htc_no_filename, Toast.LENGTH_LONG)
					.show();
					return;
				}
				// For example "a:b.txt" stops at ':' and the activity stays open with no result
				// set.
				for(int idx=0;idx<ILLEGAL_CHARACTERS.length;idx++){
					if (-1 != mFileName.indexOf(ILLEGAL_CHARACTERS[idx] )) {
						Toast.makeText(HtcSaveDownloadFileActivity.this, R.string.htc_special_character, Toast.LENGTH_LONG).show();
						return;					
					}
				}				
				input.putExtra("hint", mFileName);
				// The folder comes from mFolderPath, set from the intent or by the picker, not
				// from what is typed in the folder view.
				input.putExtra("hint_path", mFolderPath);

				setResult(RESULT_OK, input);
				finish();

			}
		}).setNegativeButton(R.string.va_cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				Intent input = new Intent();
				setResult(RESULT_CANCELED, input);
				finish();
			}
		}).setCancelable(false).show();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
		case FILE_MANAGER:
			if (data != null && RESULT_OK == resultCode &&
					data.hasExtra("com.htc.filemanager.pickfolder")) {
				// The picker returns the folder under the same key as its action string.
				mFolderPath = data.getExtras().getString(
						"com.htc.filemanager.pickfolder");
				mFolderPathView.setText(mFolderPath);
			}
			break;
		}
	}

	public void launchDownloadManager(View v) {
		Intent fileManager;
		// KitKat and later use the folder picker action
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			fileManager = new Intent("com.htc.filemanager.pickfolder");
			fileManager.putExtra("root_path", mFolderPath);
		} else {
			// Older versions address the file manager activity by explicit class name instead of
			// by action.
			fileManager = new Intent();
			fileManager.putExtra(
					"isCalled",
					true);
			fileManager.putExtra("root_path", mFolderPath);
			fileManager.setClassName("com.htc.htccnfilemanager",
									 "com.htc.htccnfilemanager.htccnFileManager");
		}
		fileManager.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivityForResult(fileManager, FILE_MANAGER);
	}

	@Override
	public void onBackPressed() {
		// The result has to be set before super.onBackPressed, which finishes the activity.
		this.setResult(RESULT_CANCELED, new Intent());
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mBrowserConfiguration!= null) {
			mBrowserConfiguration.recreateIfNecessary();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBrowserConfiguration!= null) {
			mBrowserConfiguration.release();
			 mBrowserConfiguration = null;
		}	 
	}

}
