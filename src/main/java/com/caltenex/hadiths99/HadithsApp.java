/*
 * Holds the chosen language code for the whole application and keeps the table name in step:
 * setLanguage maps FR and EN to their tables and leaves it unchanged for any other code.
 */
package com.caltenex.hadiths99;

import android.app.Application;

public class HadithsApp extends Application {
	private String language = "FR";
	private String tableName = "Hadiths99_FR";

	public HadithsApp() {
		language = "FR";
	}

	public String getLanguage() {
		return language;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setLanguage(String language) {
		this.language = language;
		if ("FR".equals(language)) {
			tableName = "Hadiths99_FR";
		} else if ("EN".equals(language)) {
			tableName = "Hadiths99_EN";
		}
	}


}
