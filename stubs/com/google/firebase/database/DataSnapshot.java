/*
 * Replacement for Firebase Realtime Database (see FirebaseDatabase): one node of the JSON data.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

	private final Object value;

	DataSnapshot(Object value) {
		this.value = value;
	}

	public DataSnapshot child(String key) {
		return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
	}

	/** Null when the node is missing. */
	public <T> T getValue(Class<T> valueType) {
		return value == null || value == JSONObject.NULL ? null : valueType.cast(value);
	}
}
