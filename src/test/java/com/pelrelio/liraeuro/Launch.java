package com.pelrelio.liraeuro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: runs MainActivity as Android would, taps the keys named in -Dkeys and prints the two displays.
// mvn -q test -Dtest=Launch -Dkeys=12.5   ('<' and '>' tap the left and right switch)
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With no -Dkeys, nothing is tapped and the start-up displays are printed.
		for (char key : System.getProperty("keys", "").toCharArray()) {
			if (key == '<') {
				activity.eurolira.performClick();
			} else if (key == '>') {
				activity.liraeuro.performClick();
			} else {
				find(activity.master, String.valueOf(key)).performClick();
			}
			// Runs what each tap posts before the next key.
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(activity.tv1.getText() + "" + activity.taux1.getText());
		System.out.println(activity.tv2.getText() + "" + activity.taux2.getText());
	}

	// the view that shows this text: a key of the keypad or an entry of the menu
	static TextView find(View view, String label) {
		// Depth-first, so the first match in child order wins. Returns null when no view shows
		// this text.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
