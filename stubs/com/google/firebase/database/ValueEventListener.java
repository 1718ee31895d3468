/*
 * Replacement for Firebase Realtime Database (see FirebaseDatabase): told of a node's value.
 */
package com.google.firebase.database;

public interface ValueEventListener {

	void onDataChange(DataSnapshot dataSnapshot);

	void onCancelled(DatabaseError error);
}
