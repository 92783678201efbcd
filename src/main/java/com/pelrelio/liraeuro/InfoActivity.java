/*
 * Shows a full-screen page with no title bar: one centred line of white 24sp text, taken from the
 * info_rate string, over the bluedegfluix drawable.
 */
package com.pelrelio.liraeuro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InfoActivity extends Activity {
	
	TextView info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features requested once
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		RelativeLayout master = new RelativeLayout(this);
		master.setBackgroundResource(R.drawable.bluedegfluix);
		
		info = new TextView(this);
		info.setTextColor(Color.WHITE);
		info.setTextSize(24);
		info.setGravity(Gravity.CENTER);
		info.setText(getString(R.string.info_rate));
		master.addView(info, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		setContentView(master);
	}
}
