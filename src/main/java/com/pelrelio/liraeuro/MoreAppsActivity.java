/*
 * Opens the more_apps_link address in whichever app handles viewing it, then finishes at once so
 * no empty screen stays behind.
 */
package com.pelrelio.liraeuro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class MoreAppsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
		startActivity(myIntent);
		finish();
	}
}
