// Stand-in for Google's User Messaging Platform SDK (not served here).
// The answer is kept as IABTCF_TCString in the default SharedPreferences: OBTAINED while it is stored,
// else REQUIRED where the device's region (its locale's country) is in the EEA or the UK, NOT_REQUIRED elsewhere.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class ConsentInformation {

	public enum ConsentStatus { UNKNOWN, REQUIRED, NOT_REQUIRED, OBTAINED }

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	static final String TC_STRING = "IABTCF_TCString";
	private static final String EEA_AND_UK = "AT BE BG CY CZ DE DK EE ES FI FR GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK GB";

	private final Context context;
	private boolean updated;

	ConsentInformation(Context context) {
		this.context = context;
	}

	static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			final OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
		// Never fails and ignores params, unlike the real request, which can report a FormError.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				updated = true;
				successListener.onConsentInfoUpdateSuccess();
			}
		});
	}

	/**
	 * Always true here; the real SDK reports whether a form exists.
	 */
	public boolean isConsentFormAvailable() {
		return true;
	}

	public ConsentStatus getConsentStatus() {
		if (!updated) {
			return ConsentStatus.UNKNOWN;
		}
		if (preferences(context).contains(TC_STRING)) {
			return ConsentStatus.OBTAINED;
		}
		String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
		return !country.isEmpty() && EEA_AND_UK.contains(country) ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
	}

	public void reset() {
		updated = false;
		preferences(context).edit().remove(TC_STRING).apply();
	}
}
