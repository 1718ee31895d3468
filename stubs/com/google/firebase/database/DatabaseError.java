/*
 * Replacement for Firebase Realtime Database (see FirebaseDatabase): why a read failed.
 */
package com.google.firebase.database;

public class DatabaseError {

	private final Exception cause;

	DatabaseError(Exception cause) {
		this.cause = cause;
	}

	public Exception toException() {
		return cause;
	}
}
