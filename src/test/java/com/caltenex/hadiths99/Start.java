/*
 * Starts the activity the manifest names as launcher, as a launcher would. It then prints the home
 * screen's title, the hadith button label and each chapter row, tab separated.
 */
package com.caltenex.hadiths99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start, not part of the test run (see README): Robolectric starts the manifest's
 * launcher entry as a launcher does, and this prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's main launcher entry; with none it
		// returns null and getComponent fails.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Idling runs the work posted to the main looper, so the list is filled before it is
		// printed.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println(home.getActionBar().getTitle());
		// The brackets make leading or trailing spaces in the label visible.
		System.out.println("[" + ((Button) home.findViewById(R.id.buttonHadith)).getText() + "]");
		ListView lv = (ListView) home.findViewById(R.id.listView);
		// Only rows the list has laid out are children, so a list taller than the screen prints
		// only in part.
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.numChap)).getText() + "\t"
					+ ((TextView) row.findViewById(R.id.title)).getText() + "\t"
					+ ((TextView) row.findViewById(R.id.nbHadith)).getText());
		}
	}
}
