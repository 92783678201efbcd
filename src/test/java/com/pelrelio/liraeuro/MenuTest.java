/*
 * Robolectric tests of MainActivity's slide-in menu. The menu button opens it over half a
 * simulated second, and Back closes it before a second Back finishes the activity. Each menu entry
 * is tapped by its label, and the intent it sends is read from Robolectric's record of started
 * activities rather than actually launched.
 */
package com.pelrelio.liraeuro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	void pressBack() {
		// Both events are sent because the activity acts on Back only at key-up, after it has seen
		// the matching key-down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	Intent tapEntry(String entry) {
		Launch.find(activity.menulayout, entry).performClick();
		// Returns and removes the oldest recorded start request, or null if nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuSlidesInAndBackClosesItThenLeaves() {
		activity.menu.performClick();
		settle();
		assertTrue(activity.menushowed);
		// A left margin of 0 means the menu has fully slid into view.
		assertEquals(0, ((RelativeLayout.LayoutParams) activity.menulayout.getLayoutParams()).leftMargin);
		pressBack();
		assertFalse(activity.menushowed);
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void informationShowsTheFixedRate() {
		Intent intent = tapEntry("Information");
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		// The recorded intent is used to build the target activity, so the test can check what
		// that screen displays.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertTrue(info.info.getText().toString().contains("1 \u20AC = 1936.27 ITL"));
	}

	@Test
	public void moreAppsOpensTheMakersAppsInTheStore() {
		Intent intent = tapEntry("More apps");
		assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
		MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
		// MoreAppsActivity fires its view intent during onCreate, so the intent is already
		// recorded once setup returns.
		Intent store = shadowOf(moreApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Pelrelio", store.getDataString());
		assertTrue(moreApps.isFinishing());
	}

	@Test
	public void shareSendsTheShareText() {
		Intent share = tapEntry("Share");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Conversor Peseta a Euro market://details?id="));
	}
}
