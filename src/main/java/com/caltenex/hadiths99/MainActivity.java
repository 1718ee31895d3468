/*
 * Home screen that lists hadith chapters from a local SQLite table and opens ReadHadithActivity
 * for the tapped chapter. onCreate wires things in order: a Firebase listener on the MainHadith
 * node keeps hotd current, the application object supplies the language and table name, the
 * chapter list is queried and bound, and an interstitial ad is requested and shown as soon as it
 * loads. The hadith button opens a full-screen popup showing hotd or a connection message.
 * onResume uses an intent action marker and the language captured at creation to restart the
 * screen after the language changes, and search intents are forwarded to ReadHadithActivity.
 */
package com.caltenex.hadiths99;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.caltenex.hadiths99.adapter.ListHomeAdapter;
import com.caltenex.hadiths99.config.Language;
import com.caltenex.hadiths99.db.DataBaseHelper;
import com.caltenex.hadiths99.domain.TitleHomeSearchResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {

	private ListHomeAdapter adapter;
	/**
	 * Static, so the list from the latest onCreate is shared by every instance, and each creation
	 * replaces it.
	 */
	private static ArrayList<TitleHomeSearchResults> searchResults;
	private Button btnHadith;
	/**
	 * Replaced on each InitiatePopupWindow call, so the cancel listener dismisses the most
	 * recently shown popup.
	 */
	private PopupWindow popUpHadith;
	/**
	 * Language captured in onCreate, which onResume compares with the application's current
	 * language to decide whether to restart.
	 */
	private String lastLanguageSelected = "FR";
	private HadithsApp appSettings;
	private DataBaseHelper myDbHelper;
	private FirebaseDatabase database;
	private DatabaseReference myRef;
	private String hadithOfTheDay;
	/**
	 * Latest hadith of the day from Firebase. It stays null until the first onDataChange arrives,
	 * and while it is null the popup shows placeholder text.
	 */
	HadithOfTheDay hotd;
	
	
	private static String TABLE_NAME = "Hadiths99_EN";

	private SimpleAdapter simpleAdpt;
	List<Map<String, String>> hadithsListTitle = new ArrayList<Map<String, String>>();
	LinearLayout mainLayout;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		database = FirebaseDatabase.getInstance();
		myRef = database.getReference("MainHadith");

		hadithOfTheDay = "Veuillez vérifier votre connexion internet...";
		hotd = null;
		// Read from the database
		myRef.addValueEventListener(new ValueEventListener() {
			// Child keys are read as they are stored, including Annontation and Rapporte. The
			// constructor takes the annotation before the reported text, so Annontation fills
			// mAnnotation and Rapporte fills mReported. The whole object is replaced on each
			// update, so the next popup shows the newest values.
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// This method is called once with the initial value and again
				// whenever data at this location is updated.
				hotd = new HadithOfTheDay(dataSnapshot.child("Title").getValue(String.class),
										  dataSnapshot.child("Hadith").getValue(String.class),
										  dataSnapshot.child("Annontation").getValue(String.class),
										  dataSnapshot.child("Rapporte").getValue(String.class),
										  dataSnapshot.child("Source").getValue(String.class));
			}

			// hotd keeps its previous value here, so the popup falls back to the connection
			// message only if no data ever arrived.
			@Override
			public void onCancelled(DatabaseError error) {
				// Failed to read value
				Log.w("MMM", "Failed to read value.", error.toException());
				hadithOfTheDay = "Veuillez vérifier votre connexion internet...";
			}
		});

		popUpHadith = new PopupWindow(this);
		// Marker for the first onResume: it tells onResume that this is a fresh creation and no
		// restart is needed, and onResume then clears it.
		getIntent().setAction("Already created");
		mainLayout = new LinearLayout(this);

		// Must be assigned before GetSearchResultsHomeChapter runs, because the chapter query
		// takes its table name from appSettings.
		appSettings = (HadithsApp) getApplicationContext();
		lastLanguageSelected = appSettings.getLanguage();

		// Set up an Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The ad is shown the moment it loads. The load itself is started by
		// requestNewInterstitial at the end of onCreate.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Show the ad as soon as it is loaded
				showInterstitial();
			}
		});

		btnHadith = (Button) findViewById(R.id.buttonHadith);
		btnHadith.setOnClickListener(myhandler);

		// fill the list on want we want
		ListView lv = (ListView) findViewById(R.id.listView);

		// Setup Database
		myDbHelper = new DataBaseHelper(this);

		// Call method
		searchResults = GetSearchResultsHomeChapter();
		adapter = new ListHomeAdapter(this, searchResults);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// on récuppere l'élément cliquer
				Intent intent = new Intent(MainActivity.this,
						ReadHadithActivity.class);
				// The list position is sent as the chapter number, so ReadHadithActivity's WHERE
				// numChap = position matches the tapped row only while chapters are numbered 0, 1,
				// 2 and so on without gaps, the order in which ORDER BY numChap lists them.
				intent.putExtra("extra_numChap", position);
				startActivity(intent);
			}
		});

		// Request for Ads
		requestNewInterstitial();
	}

	// CLICK BOUTTON : Affiche une popup avec le Hadith of the Day
	private View.OnClickListener myhandler = new View.OnClickListener() {
		public void onClick(View v) {
			Log.d("aaa", "okkk");
			InitiatePopupWindow();

		}
	};

	/**
	 * Builds a new full-screen popup on every click, fills its text views and shows it. Any
	 * exception, such as a missing view id, is printed and swallowed.
	 */
	private void InitiatePopupWindow() {

		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) MainActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup_hadith,
					(ViewGroup) findViewById(R.id.popup_element));
			// The true flag makes the popup focusable, so it takes input focus from the activity
			// while it is shown.
			popUpHadith = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popUpHadith.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button cancelButton = (Button) layout.findViewById(R.id.cancelPopup);
			cancelButton.setOnClickListener(cancel_button_click_listener);

			TextView textViewTitle = (TextView) layout
					.findViewById(R.id.hadithOfTheDayTitle);
			TextView textViewHadith = (TextView) layout
					.findViewById(R.id.hadithOfTheDayHadith);
			TextView textViewReported = (TextView) layout
					.findViewById(R.id.hadithOfTheDayReported);
			TextView textViewAnnotation = (TextView) layout
					.findViewById(R.id.hadithOfTheDayAnnotation);
			TextView textViewSource = (TextView) layout
					.findViewById(R.id.hadithOfTheDaySource);
			TextView textViewHyperLink = (TextView) layout
					.findViewById(R.id.hyperlinkApp);

	        // Defaults for when hotd is null: a connection message in the title slot and empty
	        // fields. They are overwritten below once Firebase has delivered data.
	        textViewTitle.setText("Veuillez vérifier votre connexion internet...");
	        textViewHadith.setText("");
	        textViewReported.setText("");
	        textViewAnnotation.setText("");
	        textViewSource.setText("");
	        String url = "http://play.google.com/store/apps/details?id=com.caltenex.learnislam" ;
	        // Html.fromHtml turns the anchor into a link span, and the movement method set on the
	        // next line is what lets a tap open it.
	        textViewHyperLink.setText(Html.fromHtml("<a href=\"" + Uri.parse(url) +  "\">Plus de Hadiths ici</a> "));
	        textViewHyperLink.setMovementMethod(LinkMovementMethod.getInstance());
	        textViewReported.setTypeface(null, Typeface.ITALIC);
			
			if(hotd != null) {
		        textViewTitle.setText(hotd.mTitle);
		        textViewHadith.setText(hotd.mHadith);
		        textViewReported.setText(hotd.mReported);
		        textViewAnnotation.setText(hotd.mAnnotation);
		        textViewSource.setText(hotd.mSource);				
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			popUpHadith.dismiss();
		}
	};

	// Loads an interstitial unless one is already loaded
	private void requestNewInterstitial() {
		// Skips the request when an ad is already loaded, so a second one is not fetched.
		if(mInterstitialAd.isLoaded() == false) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);			
		}
	}

	/**
	 * The null and isLoaded checks make this do nothing when no ad is ready.
	 */
	private void showInterstitial() {
		// Show the ad if it's ready
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Returns one row per chapter. The database is created first if needed, then a GROUP BY
	 * numChap query gives each chapter's number, a title and its hadith count. Chapter 0 is shown
	 * without a number or count: rows with numChap 0 and with numChap 3 holding seven hadiths
	 * become ("  ", "") and ("3", "7"). An IOException from creation becomes an Error and an
	 * SQLException is rethrown, so a failure propagates instead of returning a partial list.
	 */
	public ArrayList<TitleHomeSearchResults> GetSearchResultsHomeChapter() {

		ArrayList<TitleHomeSearchResults> results = new ArrayList<TitleHomeSearchResults>();
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
			myDbHelper.close();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();

			// Title is not grouped, so SQLite takes it from one row of each chapter, while
			// count(numChap) gives the number of hadith rows in that chapter.
			String query = "SELECT DISTINCT numChap,Title,count(numChap) AS nbHadithPerChap FROM "
					+ appSettings.getTableName() + " GROUP BY numChap ORDER BY numChap";
			Cursor c = db.rawQuery(query, null);

			if (c != null) {

				if (c.moveToFirst()) {

					do {
						TitleHomeSearchResults sr1 = new TitleHomeSearchResults();
						String titleName = c.getString(c
								.getColumnIndex("Title"));
						String numChap = c.getString(c
								.getColumnIndex("numChap"));
						String nbHadith = c.getString(c
								.getColumnIndex("nbHadithPerChap"));

						sr1.setTitle(titleName);
						// parseInt throws NumberFormatException when numChap is null or not a
						// whole number, and the SQLException handler does not catch that.
						if (Integer.parseInt(numChap) == 0) {
							sr1.setNumChap("  ");
							sr1.setNbHadith("");
						} else {
							sr1.setNumChap(numChap);
							sr1.setNbHadith(nbHadith);
						}

						results.add(sr1);
					} while (c.moveToNext());
				}
			}
			c.close();
			db.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

		return results;
	}

	/**
	 * The first resume after onCreate sees the Already created marker and only clears it. Later
	 * resumes restart the screen when the language captured in onCreate differs from the
	 * application's current one: the activity relaunches its own intent and finishes, so the new
	 * instance queries the table for the new language.
	 */
	@Override
	protected void onResume() {
		Log.v("Example", "onResume");
		String action = getIntent().getAction();

		appSettings = (HadithsApp) getApplicationContext();

		if ((action != null && action.equals("Already created"))
				|| (lastLanguageSelected == appSettings.getLanguage())) {
			// The activity was started normally
			getIntent().setAction(null);
		} else {
			// The activity was started by onResume forcing a restart
			Log.v("Example", "Force restart");
			Intent intent = getIntent();
			startActivity(intent);
			finish();
		}
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Runs only when an intent reaches an existing instance. getIntent still returns the
		// intent from creation.
		handleIntent(intent);
	}

	/**
	 * Handling intent data
	 */
	protected void handleIntent(Intent intent) {
		// Search intents are redirected to ReadHadithActivity and started, keeping their action
		// and extras. Other actions are ignored.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			intent.setClassName(this, ReadHadithActivity.class.getName());
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu holds the language item action_settings
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Intent Language
			Intent intent = new Intent(MainActivity.this, Language.class);
			// on appel le caller
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Wraps one key and value in a new HashMap, the element type of the Map-based list fields.
	 */
	private HashMap<String, String> createHadith(String key, String name) {
		HashMap<String, String> hadith = new HashMap<String, String>();
		hadith.put(key, name);

		return hadith;
	}

    /**
     * Inner class holding one hadith-of-the-day snapshot. InitiatePopupWindow reads its public
     * fields directly. The empty-string defaults are replaced by whatever the constructor
     * receives, including null for a Firebase child that is absent.
     */
    public class HadithOfTheDay {

		public String mTitle = "";
		public String mHadith = "";
		public String mAnnotation = "";
		public String mReported = "";
		public String mSource = "";
		
		public HadithOfTheDay(String mTitle, String mHadith, String mAnnotation, String mReported, String mSource) { 
			this.mTitle = mTitle;
			this.mHadith = mHadith;
			this.mAnnotation = mAnnotation;
			this.mReported = mReported;
			this.mSource = mSource;
			
		}
 	} 
	
	
}
