/*
 * Binds each chapter result to a row of list_home_item. It copies the chapter's number, title and
 * hadith count into three text views. A row handed back by the list is reused rather than inflated
 * again.
 */
package com.caltenex.hadiths99.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caltenex.hadiths99.R;
import com.caltenex.hadiths99.domain.TitleHomeSearchResults;

import java.util.ArrayList;

/**
 * Shows one chapter a row: its number, title and count of hadiths.
 */
public class ListHomeAdapter extends ArrayAdapter<TitleHomeSearchResults> {

	public ListHomeAdapter(Context context, ArrayList<TitleHomeSearchResults> results) {
		super(context, R.layout.list_home_item, results);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has this layout, so only a null one is inflated; false leaves
		// attaching the row to the ListView itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_home_item, parent, false);
		}
		TitleHomeSearchResults result = getItem(position);
		((TextView) convertView.findViewById(R.id.numChap)).setText(result.getNumChap());
		((TextView) convertView.findViewById(R.id.title)).setText(result.getTitle());
		((TextView) convertView.findViewById(R.id.nbHadith)).setText(result.getNbHadith());
		return convertView;
	}
}
