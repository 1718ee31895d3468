/*
 * Shows every hadith of one chapter from the local SQLite table for the current language. onCreate
 * reads the chapter number from the extra_numChap extra, runs the chapter query and binds the rows
 * to ListReadAdapter. It then writes a number-and-title header from values the query stored in
 * fields. The action bar shows the Up button, the app name and a fixed subtitle, and the menu
 * opens the Language screen. onResume relaunches the activity when the language has changed since
 * onCreate, so the chapter is reread from the other table.
 */
package com.caltenex.hadiths99;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.caltenex.hadiths99.adapter.ListReadAdapter;
import com.caltenex.hadiths99.config.Language;
import com.caltenex.hadiths99.db.DataBaseHelper;
import com.caltenex.hadiths99.domain.ListReadSearchResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadHadithActivity extends Activity {

	private ListReadAdapter adapter;
	private static ArrayList<ListReadSearchResults> searchResults;
	private TextView tvHadithTitle;
	private ScrollView svHadith;
	private TextView tvHadith;
	/**
	 * Static and public, so it keeps the last chapter title across instances. A chapter with no
	 * rows leaves the previous title in the header.
	 */
	public static String dbTitleName = "null";
	private String dbHadith = "null";
	/**
	 * Stays the literal text null when the query returns no rows, so the header then begins with
	 * "null. ".
	 */
	private String dbNumChap = "null";
	public static int numChapSelected = 0;
	DataBaseHelper myDbHelper;
	private String lastLanguageSelected = "FR";
	private HadithsApp appSettings;
	private static String TABLE_NAME = "Hadiths99_EN";
	private SimpleAdapter simpleAdpt;
	List<Map<String, String>> hadithsListContent = new ArrayList<Map<String, String>>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_hadith);
		// Show the Up button in the action bar and set the name of the title
		ActionBar actionBar = ReadHadithActivity.this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		appSettings = (HadithsApp) getApplicationContext();
		lastLanguageSelected = appSettings.getLanguage();

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// numChapSelected is static, so an intent without extras reuses the chapter from
				// last time. Extras that lack the key give 0, the default that getInt returns.
				numChapSelected = extras.getInt("extra_numChap");
			}
		}

		ListView lv = (ListView) findViewById(R.id.lvHadithContent);

		// Setup Database
		myDbHelper = new DataBaseHelper(this);

		// Call METHOD
		searchResults = GetSearchResultsReadHadith();
		adapter = new ListReadAdapter(this, searchResults);
		lv.setAdapter(adapter);

		tvHadithTitle = (TextView) findViewById(R.id.hadithTitle);
		// For example, numChap "3" and title "X" produce "3. X".
		tvHadithTitle.setText(dbNumChap + ". " + dbTitleName);
		tvHadithTitle.setTypeface(null, Typeface.BOLD);
		tvHadithTitle.setTextSize(18);

		actionBar.setTitle(R.string.app_name);
		actionBar.setSubtitle("Lecture");
	}

	/**
	 * Reads all rows of the selected chapter, stores the first row's title and chapter number in
	 * fields, and returns one entry per hadith in the order the rows come back. createDataBase
	 * runs only after the read, so the read depends on the database already being in place.
	 * MainActivity calls createDataBase before it starts this screen.
	 */
	public ArrayList<ListReadSearchResults> GetSearchResultsReadHadith() {

		String query;
		Cursor c;
		ArrayList<ListReadSearchResults> results = new ArrayList<ListReadSearchResults>();

		try {
			// Get Title Cursor
			myDbHelper.openDataBase();
			myDbHelper.close();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			query = "SELECT Title, Hadith, numChap, numHadith FROM "
					+ appSettings.getTableName() + " WHERE numChap = "
					+ numChapSelected;
			c = db.rawQuery(query, null);

			if (c != null) {
				if (c.moveToFirst()) {
					// The WHERE clause gives every row the same numChap, and the title is taken
					// from the first row.
					dbTitleName = c.getString(c.getColumnIndex("Title"));
					dbNumChap = c.getString(c.getColumnIndex("numChap"));

					do {
						ListReadSearchResults sr1 = new ListReadSearchResults();
						String hadith = c.getString(c.getColumnIndex("Hadith"));
						String numHadith = c.getString(c
								.getColumnIndex("numHadith"));

						sr1.setHadith(hadith);
						sr1.setNumHadith(numHadith);

						results.add(sr1);
					} while (c.moveToNext());
				}
			}
			c.close();
			db.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		return results;
	}

	private HashMap<String, String> createHadithContent(String key, String name) {
		HashMap<String, String> hadith = new HashMap<String, String>();
		hadith.put(key, name);

		return hadith;
	}

	/**
	 * Relaunches its own intent and finishes when the application language no longer matches the
	 * one captured in onCreate, so the list is reread from the other language's table. The Already
	 * created test matters only for an intent that carries that action.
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
			Intent intent = new Intent(ReadHadithActivity.this, Language.class);
			// on appel le caller
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
