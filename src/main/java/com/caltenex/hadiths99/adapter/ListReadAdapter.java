/*
 * Binds each hadith result to a row of list_read_item, filling its number and text views, and
 * reuses any row the list hands back.
 */
package com.caltenex.hadiths99.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caltenex.hadiths99.R;
import com.caltenex.hadiths99.domain.ListReadSearchResults;

import java.util.ArrayList;

/**
 * Shows one hadith a row: its number and text.
 */
public class ListReadAdapter extends ArrayAdapter<ListReadSearchResults> {

	public ListReadAdapter(Context context, ArrayList<ListReadSearchResults> results) {
		super(context, R.layout.list_read_item, results);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_read_item, parent, false);
		}
		// Both fields start as empty strings, so a result whose setters were never called shows a
		// blank row rather than failing.
		ListReadSearchResults result = getItem(position);
		((TextView) convertView.findViewById(R.id.numHadith)).setText(result.getNumHadith());
		((TextView) convertView.findViewById(R.id.hadith)).setText(result.getHadith());
		return convertView;
	}
}
