// Stand-in for Google's User Messaging Platform SDK (not served here): the form loads later on the main thread.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError formError);
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation(context);
	}

	public static void loadConsentForm(final Context context, final OnConsentFormLoadSuccessListener successListener,
			OnConsentFormLoadFailureListener failureListener) {
		// Never fails here; the real load can report a FormError.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				successListener.onConsentFormLoadSuccess(new ConsentForm(context));
			}
		});
	}
}
