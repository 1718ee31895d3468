package com.caltenex.hadiths99.domain;

/**
 * One row of the reader: a hadith and its number.
 */
public class ListReadSearchResults {
	private String hadith = "";
	private String numHadith = "";

	public String getHadith() {
		return hadith;
	}

	public void setHadith(String hadith) {
		this.hadith = hadith;
	}

	public String getNumHadith() {
		return numHadith;
	}

	public void setNumHadith(String numHadith) {
		this.numHadith = numHadith;
	}
}
