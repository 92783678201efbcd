/*
 * Custom Application that keeps a MainActivity reference handed to it; nothing in this class reads
 * it back.
 */
package com.pelrelio.liraeuro;

import android.app.Application;

public class MyApplication extends Application {
	
	private MainActivity mainActivity;
	
	public void setMainActivityInApplication(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
}
