/*
 * Shows a location settings screen from a layout and, on its first resume, puts a centered title
 * into a custom action bar container, reusing that bar on later resumes.
 */
package com.htc.sense.browser.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.htc.sense.browser.R;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarText;

public class LocationSettingsActivity extends Activity {

    private LocationSettingsFragment mFragment;
    ActionBarExt mActionBarExt = null;
    ActionBarContainer mActionBarContainer = null;
    ActionBarText mTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar feature has to be requested before setContentView, since Android rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        this.setContentView(R.layout.main_location_settings_activity);
    }
    @Override
    protected void onResume(){
    	super.onResume();
    	initActionBar();
    }
	private void initActionBar() {
		// Without this guard every resume would add another title view to the container.
		if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(LocationSettingsActivity.this, getActionBar());
            
            mActionBarContainer = mActionBarExt.getCustomContainer();
            
            mTitle=new ActionBarText(LocationSettingsActivity.this);
            mTitle.setPrimaryText(getResources().getString(R.string.pref_privacy_enable_geolocation));
            mActionBarContainer.addCenterView(mTitle);
		}
	}

	
	
	
}
