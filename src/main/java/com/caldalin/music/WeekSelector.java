package com.caldalin.music;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Chooses how many weeks back the recently added list reaches. A tap stores the row's number of
 * weeks (position + 1) as "numweeks" and closes the screen.
 */
public class WeekSelector extends ListActivity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.week_selector);
		findViewById(R.id.week_selector_close).setOnClickListener(
				new WeekSelectorCloseListener(this));
		setListAdapter(new WeekListAdapter(this, Arrays.asList(getResources()
				.getStringArray(R.array.week_selector_weeks))));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		getSharedPreferences("music.sharedpreferences", MODE_PRIVATE).edit()
				.putInt("numweeks", position + 1).commit();
		finish();
	}
}
