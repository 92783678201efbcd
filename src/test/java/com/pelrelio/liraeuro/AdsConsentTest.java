/*
 * Robolectric tests of MainActivity's ad-consent flow and banner choice. Each test starts the
 * activity and advances the main looper so the chained callbacks for consent update, form load and
 * dismissal can run. It then checks three things: the resetads button's visibility, the showConfig
 * and callable flags in localPreferences, and whether IABTCF_TCString is stored in the default
 * preferences. The it-rIT qualifier places the device in the EEA, and a missing qualifier places
 * it outside. The last test switches screen qualifiers between builds to see which banner is
 * added.
 */
package com.pelrelio.liraeuro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

	MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// One simulated second lets every callback posted to the main looper during setup run
		// before the assertions look at the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return activity;
	}

	/**
	 * Private preferences file the tests read the showConfig and callable flags from.
	 */
	SharedPreferences local() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * Default preferences, where the stored consent answer IABTCF_TCString lives.
	 */
	SharedPreferences defaults() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	// an IABTCF_TCString made so many days ago: 'C', then its creation time in deciseconds in base64
	static String tcString(long daysAgo) {
		// Worked example: daysAgo 390 subtracts 390 × 86,400,000 = 33,696,000,000 ms before the
		// division by 100.
		long deciseconds = (System.currentTimeMillis() - daysAgo * 86400000L) / 100;
		String created = "";
		// Each step takes the lowest base-64 digit and prepends it, so the most significant digit
		// ends up leftmost. Six digits hold values up to 64^6 − 1 = 68,719,476,735 deciseconds.
		for (int i = 0; i < 6; i++, deciseconds /= 64) {
			created = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((int) (deciseconds % 64)) + created;
		}
		return "C" + created;
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void consentIsAskedInTheEea() {
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.resetads.getVisibility());
		assertTrue(local().getBoolean("showConfig", false));
		assertTrue(local().getBoolean("callable", false));
		assertTrue(defaults().contains("IABTCF_TCString"));
	}

	@Test
	public void consentIsNotAskedOutsideTheEea() {
		// Without a qualifier the locale's country is outside the EEA list, so no form is shown.
		// The reset button stays hidden and no answer is stored, yet callable is still set.
		MainActivity activity = start();
		assertEquals(View.INVISIBLE, activity.resetads.getVisibility());
		assertFalse(local().getBoolean("showConfig", true));
		assertTrue(local().getBoolean("callable", false));
		assertFalse(defaults().contains("IABTCF_TCString"));
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void resetAdsConfigAsksAgainAndClosesTheMenu() {
		MainActivity activity = start();
		activity.menu.performClick();
		// Half a second lets the menu finish sliding in before its entry is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Launch.find(activity.menulayout, "Reset Ads config.").performClick();
		// Straight after the tap the stored answer is gone and callable is false, so the reset is
		// applied synchronously.
		assertFalse(defaults().contains("IABTCF_TCString"));
		assertFalse(local().getBoolean("callable", true));
		// Once the posted callbacks run, the menu has closed and a fresh answer has been stored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(activity.menushowed);
		assertTrue(defaults().contains("IABTCF_TCString"));
		assertTrue(local().getBoolean("callable", false));
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void consentOlderThan380DaysIsAskedAgain() {
		// An answer 390 days old is past the 380-day limit, so it must be replaced and showConfig
		// set.
		String old = tcString(390);
		defaults().edit().putString("IABTCF_TCString", old).apply();
		start();
		assertNotEquals(old, defaults().getString("IABTCF_TCString", old));
		assertTrue(local().getBoolean("showConfig", false));

		// Clearing localPreferences stops the showConfig written by the first run from hiding
		// whether the second run writes it.
		local().edit().clear().apply();
		// At 370 days the answer is within the limit, so it is kept unchanged and showConfig is
		// never written.
		String recent = tcString(370);
		defaults().edit().putString("IABTCF_TCString", recent).apply();
		start();
		assertEquals(recent, defaults().getString("IABTCF_TCString", null));
		assertFalse(local().contains("showConfig"));
		assertTrue(local().getBoolean("callable", false));
	}

	@Test
	public void bannerSizeFollowsTheScreen() {
		assertBanner(AdSize.SMART_BANNER, R.string.admobid);
		// The new qualifiers apply to the next activity built, so each assertBanner call sees a
		// different screen size.
		RuntimeEnvironment.setQualifiers("w360dp-h800dp");
		assertBanner(AdSize.LARGE_BANNER, R.string.admobid_large);
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
		assertBanner(AdSize.MEDIUM_RECTANGLE, R.string.admobid_mpu);
	}

	void assertBanner(AdSize size, int unitId) {
		MainActivity activity = start();
		AdView adView = null;
		// Only direct children of master are searched, and the last AdView found is the one
		// checked.
		for (int i = 0; i < activity.master.getChildCount(); i++) {
			if (activity.master.getChildAt(i) instanceof AdView) {
				adView = (AdView) activity.master.getChildAt(i);
			}
		}
		assertSame(size, adView.getAdSize());
		assertEquals(activity.getString(unitId), adView.getAdUnitId());
		// getRules is indexed by layout verb, and TRUE there means the banner is pinned to the
		// bottom and centred horizontally.
		int[] rules = ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
	}
}
