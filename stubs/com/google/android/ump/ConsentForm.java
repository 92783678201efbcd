// Stand-in for Google's User Messaging Platform SDK (not served here): show() stands for the user answering the form.
// It stores a fresh IABTCF_TCString ('C', then its creation time in deciseconds as six base64 characters)
// and reports the dismissal later on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {

	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}

	private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private final Context context;

	ConsentForm(Context context) {
		this.context = context;
	}

	public void show(Activity activity, final OnConsentFormDismissedListener listener) {
		long deciseconds = System.currentTimeMillis() / 100;
		char[] created = new char[6];
		for (int i = 5; i >= 0; i--) {
			created[i] = BASE64.charAt((int) (deciseconds % 64));
			deciseconds /= 64;
		}
		ConsentInformation.preferences(context).edit().putString(ConsentInformation.TC_STRING, "C" + new String(created)).apply();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Always null: dismissal never reports a FormError in this stub.
				listener.onConsentFormDismissed(null);
			}
		});
	}
}
