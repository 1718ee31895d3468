/*
 * Replacement for Firebase Realtime Database, which no registry here serves: only the members
 * that the app calls. Its database is the JSON file that the system property
 * "firebase.database" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
