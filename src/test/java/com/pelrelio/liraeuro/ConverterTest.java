/*
 * Robolectric tests that drive MainActivity's keypad and direction switches by clicking the views
 * labelled with each key, found through Launch.find. After each input they compare each display's
 * number and unit label. The top line shows the typed amount, and the bottom line shows it
 * converted at 1936.27 lire per euro, grouped with commas.
 */
package com.pelrelio.liraeuro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs whatever setup posted to the main looper before any key is tapped.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(String keys) {
		for (char key : keys.toCharArray()) {
			// Each character must match a key's label exactly, since find returns null when no
			// view shows that text.
			Launch.find(activity.master, String.valueOf(key)).performClick();
		}
	}

	void assertDisplays(String top, String topLabel, String bottom, String bottomLabel) {
		// Adding "" joins the two CharSequence values as one String so they compare with the
		// expected text.
		assertEquals(top + topLabel, activity.tv1.getText() + "" + activity.taux1.getText());
		assertEquals(bottom + bottomLabel, activity.tv2.getText() + "" + activity.taux2.getText());
	}

	@Test
	public void startsWithZeroKeypadAndNoLoader() {
		assertTrue(activity.getApplicationContext() instanceof MyApplication);
		assertDisplays("0", " \u20AC", "0", " itl");
		for (String key : new String[] {"7", "8", "9", "4", "5", "6", "1", "2", "3", "0", ".", "C"}) {
			assertNotNull(key, Launch.find(activity.master, key));
		}
		assertNull(activity.loaderLayout.getParent());
	}

	@Test
	public void eurosToLire() {
		tap("12.5");
		// Worked example: 12.5 × 1936.27 = 24,203.375, which is shown rounded as 24,203.38.
		assertDisplays("12.5", " \u20AC", "24,203.38", " itl");
		tap("C1000");
		assertDisplays("1,000", " \u20AC", "1,936,270", " itl");
	}

	@Test
	public void lireToEuros() {
		tap("1000");
		// Switching direction keeps the typed 1000 and swaps the labels. 1000 ÷ 1936.27 ≈ 0.516 is
		// shown as 0.52.
		activity.liraeuro.performClick();
		assertDisplays("1,000", " itl", "0.52", " \u20AC");
		tap("C1936.27");
		assertDisplays("1,936.27", " itl", "1", " \u20AC");
		activity.eurolira.performClick();
		assertDisplays("1,936.27", " \u20AC", "3,749,142", " itl");
	}

	@Test
	public void clearsAndTakesSixteenDigits() {
		tap("12345678901234567");
		// Seventeen digits are typed, but only the first sixteen are kept.
		assertDisplays("1,234,567,890,123,456", " \u20AC", "2,390,456,768,609,344,149", " itl");
		tap("C");
		assertDisplays("0", " \u20AC", "0", " itl");
		tap("7");
		assertDisplays("7", " \u20AC", "13,553.89", " itl");
	}

	@Test
	public void switchesAndMenuAreTintedWhilePressed() {
		for (View button : new View[] {activity.eurolira, activity.liraeuro, activity.menu}) {
			touch(button, MotionEvent.ACTION_DOWN);
			// A colour filter is present while the button is held down and removed on release.
			assertNotNull(button.getBackground().getColorFilter());
			touch(button, MotionEvent.ACTION_UP);
			assertNull(button.getBackground().getColorFilter());
		}
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}
}
