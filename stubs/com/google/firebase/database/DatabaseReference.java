/*
 * Replacement for Firebase Realtime Database (see FirebaseDatabase): reads the node at its path
 * from the JSON file that the system property "firebase.database" names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

	private final String path;

	DatabaseReference(String path) {
		this.path = path;
	}

	/**
	 * Hands the listener the node at this path on the main thread, or calls onCancelled when
	 * there is no readable database.
	 */
	public void addValueEventListener(final ValueEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				DataSnapshot snapshot;
				try {
					String file = System.getProperty("firebase.database");
					if (file == null) {
						throw new IOException("No database: the property firebase.database is not set");
					}
					snapshot = new DataSnapshot(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
				} catch (IOException | JSONException e) {
					listener.onCancelled(new DatabaseError(e));
					return;
				}
				for (String key : path.split("/")) {
					snapshot = snapshot.child(key);
				}
				listener.onDataChange(snapshot);
			}
		});
	}
}
