/*
 * A RelativeLayout, inflated from layout, that wires a restore button and a cancel button, and
 * only becomes visible when the static mPrepareRecovery flag was set through setPrepareRecovery
 * before show is called. show stores the CrashRecoveryHandler and the Activity that the restore
 * button needs, and it sets the message text. Restore hides the prompt, calls
 * enableRecoveryPermission, clears the flag and relaunches the activity with its own intent.
 * Cancel only hides the prompt and clears the flag.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RecoveryPermissionsPrompt extends RelativeLayout {

    private final static long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    private Button mRestoreButton;
    private Button mCancelButton;
    private TextView mMessage;
    private Activity mActivity;
    private CrashRecoveryHandler mCrashRecoveryHandler;
    /**
     * Static, so it is shared by every instance and can be set before any prompt exists.
     */
    private static boolean mPrepareRecovery = false;

    public RecoveryPermissionsPrompt(Context context) {
        this(context, null);
    }

    public RecoveryPermissionsPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views are looked up here because they exist only once inflation has finished.
        init();
    }

    private void init() {
        mMessage = (TextView)findViewById(R.id.message);
        mRestoreButton = (Button)findViewById(R.id.restore_button);
        mCancelButton = (Button)findViewById(R.id.cancel_button);
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Hide the prompt for accepting recovery permissions
                hide();
                // Without a handler from show, restore only hides the prompt.
                if (mCrashRecoveryHandler != null) {
                	// User accepts permission and starts recovery
                    mCrashRecoveryHandler.enableRecoveryPermission();                    
                    mPrepareRecovery = false;
                    // The intent is read before finish so the same activity can be started again.
                    Intent intent = mActivity.getIntent();
                    mActivity.finish();
                    mActivity.startActivity(intent);
                }
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// User cancels permission, hide prompt
            	hide();
            	mPrepareRecovery = false;
            }
        });
    }

    public void show(CrashRecoveryHandler recoveryHandler, Activity activity) {
        mCrashRecoveryHandler = recoveryHandler;
        mActivity = activity;
        mMessage.setText(getResources().getString(R.string.recovery_permissions_prompt_message));        
        // The message is set either way. With the flag clear, the view keeps whatever visibility
        // it already had.
        if(mPrepareRecovery)
        	setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
    
    public static void setPrepareRecovery(boolean prepare) {
    	mPrepareRecovery = prepare;
    }
}
