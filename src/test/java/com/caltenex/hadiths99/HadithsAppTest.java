/*
 * Robolectric tests that drive the home screen, reader, language screen and hadith-of-the-day
 * popup through their views and intents. Robolectric does not launch an activity that another one
 * starts, so each test takes the next started intent and builds that activity itself. The popup's
 * data comes from the JSON file named by the firebase.database system property, which is read when
 * the posted listener runs on the main thread.
 */
package com.caltenex.hadiths99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenex.hadiths99.config.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HadithsAppTest {

	@After
	public void clearDatabaseSetting() {
		// The property is process-wide; clearing it keeps a file set by one test from reaching the
		// test that expects no connection.
		System.clearProperty("firebase.database");
	}

	/**
	 * getChildAt counts laid-out children, so its index matches the list position only while the
	 * list is at its top and the row is on screen.
	 */
	private static String row(ListView lv, int position, int id) {
		return ((TextView) lv.getChildAt(position).findViewById(id)).getText().toString();
	}

	private static ActivityController<MainActivity> startHome() {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// Runnables posted to the main looper, such as the interstitial's load, run here before
		// any assertion.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void homeListsTheChaptersOfTheFrenchTable() {
		ListView lv = (ListView) startHome().get().findViewById(R.id.listView);
		assertEquals(3, lv.getChildCount());
		// Row 0 has a two-space number and an empty count, so the introduction shows no chapter
		// number or hadith count.
		assertEquals("  |Introduction|", row(lv, 0, R.id.numChap) + "|" + row(lv, 0, R.id.title) + "|" + row(lv, 0, R.id.nbHadith));
		assertEquals("2|Chapitre 2|3", row(lv, 2, R.id.numChap) + "|" + row(lv, 2, R.id.title) + "|" + row(lv, 2, R.id.nbHadith));
	}

	@Test
	public void tappingAChapterOpensTheReaderOnIt() {
		MainActivity home = startHome().get();
		ListView lv = (ListView) home.findViewById(R.id.listView);
		// Position and id are both 2: the third row, chapter 2.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		ReadHadithActivity reader = Robolectric.buildActivity(ReadHadithActivity.class,
				Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("2. Chapitre 2", ((TextView) reader.findViewById(R.id.hadithTitle)).getText().toString());
		ListView hadiths = (ListView) reader.findViewById(R.id.lvHadithContent);
		assertEquals(3, hadiths.getChildCount());
		// Chapter 2's hadiths are numbered 3 to 5, so numbering runs on from earlier chapters
		// rather than restarting.
		assertEquals("3 Texte 2.1", row(hadiths, 0, R.id.numHadith) + " " + row(hadiths, 0, R.id.hadith));
		assertEquals("5 Texte 2.3", row(hadiths, 2, R.id.numHadith) + " " + row(hadiths, 2, R.id.hadith));
		assertEquals("Lecture", reader.getActionBar().getSubtitle());
	}

	@Test
	public void upInTheReaderGoesBackHome() {
		startHome();
		// The reader is built straight from an intent carrying chapter 1, the way a search hands
		// it over.
		ReadHadithActivity reader = Robolectric.buildActivity(ReadHadithActivity.class,
				new Intent().putExtra("extra_numChap", 1)).setup().get();
		assertTrue(Shadows.shadowOf(reader).clickMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(), reader.getParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void theHadithOfTheDayPopupShowsTheDatabaseNodeAndCloses() {
		// The file is read only when the posted read runs, so it must be set before the looper is
		// idled.
		System.setProperty("firebase.database", "stubs/hadith-of-the-day.json");
		MainActivity home = startHome().get();
		home.findViewById(R.id.buttonHadith).performClick();
		PopupWindow popup = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
		View layout = popup.getContentView();
		assertEquals("Titre du hadith du jour", ((TextView) layout.findViewById(R.id.hadithOfTheDayTitle)).getText().toString());
		assertEquals("Texte du hadith du jour", ((TextView) layout.findViewById(R.id.hadithOfTheDayHadith)).getText().toString());
		assertEquals("Annotation du hadith du jour", ((TextView) layout.findViewById(R.id.hadithOfTheDayAnnotation)).getText().toString());
		assertEquals("Rapporteur du hadith du jour", ((TextView) layout.findViewById(R.id.hadithOfTheDayReported)).getText().toString());
		assertEquals("Source du hadith du jour", ((TextView) layout.findViewById(R.id.hadithOfTheDaySource)).getText().toString());
		layout.findViewById(R.id.cancelPopup).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void withoutADatabaseThePopupAsksToCheckTheConnection() {
		MainActivity home = startHome().get();
		home.findViewById(R.id.buttonHadith).performClick();
		View layout = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
		// Without the property the read calls onCancelled, and the popup's title field shows a
		// connection message instead of a hadith.
		assertEquals("Veuillez vérifier votre connexion internet...",
				((TextView) layout.findViewById(R.id.hadithOfTheDayTitle)).getText().toString());
	}

	@Test
	public void theInterstitialIsLoadedAndShownOnceAtStart() {
		startHome();
		// show() logs once under this tag on each call, so one entry means the ad was shown
		// exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void choosingEnglishRestartsHomeOnTheEnglishTable() {
		ActivityController<MainActivity> controller = startHome();
		MainActivity home = controller.get();
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		Intent languageIntent = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Language.class.getName(), languageIntent.getComponent().getClassName());
		Language language = Robolectric.buildActivity(Language.class, languageIntent).setup().get();
		language.findViewById(R.id.buttonEN).performClick();
		assertTrue(language.isFinishing());
		// Returning to the home screen after the change makes it finish and start itself again,
		// which the next steps check.
		controller.pause().resume();
		assertTrue(home.isFinishing());
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class,
				Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("Chapter 2", row((ListView) restarted.findViewById(R.id.listView), 2, R.id.title));
	}

	@Test
	public void setLanguageSwitchesTheTableForFrenchAndEnglishOnly() {
		HadithsApp app = new HadithsApp();
		app.setLanguage("EN");
		assertEquals("Hadiths99_EN", app.getTableName());
		// An unsupported code is stored as the language but leaves the table on the last one set.
		app.setLanguage("AR");
		assertEquals("AR", app.getLanguage());
		assertEquals("Hadiths99_EN", app.getTableName());
		app.setLanguage("FR");
		assertEquals("Hadiths99_FR", app.getTableName());
	}

	@Test
	public void aSearchIntentIsHandedToTheReaderWithItsExtras() {
		ActivityController<MainActivity> controller = startHome();
		// newIntent delivers the search intent to the running home screen, which forwards it to
		// the reader with its extras.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra("extra_numChap", 1));
		Intent handed = Shadows.shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ReadHadithActivity.class.getName(), handed.getComponent().getClassName());
		assertEquals(1, handed.getIntExtra("extra_numChap", -1));
	}
}
