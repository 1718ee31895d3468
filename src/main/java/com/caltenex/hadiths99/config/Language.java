package com.caltenex.hadiths99.config;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltenex.hadiths99.HadithsApp;
import com.caltenex.hadiths99.R;

/**
 * Language screen: choosing Français or English switches HadithsApp's table and goes back to
 * the screen that opened it.
 */
public class Language extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		findViewById(R.id.buttonFR).setOnClickListener(languageHandler);
		findViewById(R.id.buttonEN).setOnClickListener(languageHandler);
	}

	// CLICK BOUTTON : change la langue puis revient à l'écran appelant
	private View.OnClickListener languageHandler = new View.OnClickListener() {
		public void onClick(View v) {
			HadithsApp appSettings = (HadithsApp) getApplicationContext();
			appSettings.setLanguage(v.getId() == R.id.buttonEN ? "EN" : "FR");
			finish();
		}
	};
}
