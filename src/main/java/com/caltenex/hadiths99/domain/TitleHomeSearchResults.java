package com.caltenex.hadiths99.domain;

/**
 * One row of the home screen: a chapter's number, title and count of hadiths.
 */
public class TitleHomeSearchResults {
	private String title = "";
	private String numChap = "";
	private String nbHadith = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumChap() {
		return numChap;
	}

	public void setNumChap(String numChap) {
		this.numChap = numChap;
	}

	public String getNbHadith() {
		return nbHadith;
	}

	public void setNbHadith(String nbHadith) {
		this.nbHadith = nbHadith;
	}
}
