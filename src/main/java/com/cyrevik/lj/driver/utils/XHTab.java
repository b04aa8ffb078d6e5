/*
 * Fragment that builds a row of equal-width text tabs from the titles collected with addTab. Each
 * click recolours the tabs through select, which also stores the index in current, and then passes
 * the index to the listener. current is a field, so a rebuilt view of the same instance shows the
 * same tab selected.
 */
package com.cyrevik.lj.driver.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs; the selected one is highlighted and reported to the listener by index.
 */
public class XHTab extends Fragment {
	private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
	private static final int COLOR_NORMAL = Color.parseColor("#555555");

	private List<String> titles = new ArrayList<String>();
	private List<TextView> tabs = new ArrayList<TextView>();
	private onXHItemClickListener listener;
	private int current = 0;

	public interface onXHItemClickListener {
		void onXHItemClick(int index);
	}

	public XHTab addTab(String title) {
		titles.add(title);
		return this;
	}

	public void addOnItemClickListener(onXHItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.WHITE);
		// onCreateView can run again for the same fragment. Clearing drops the old views so select
		// does not recolour detached tabs, and titles added since the last build appear only now.
		tabs.clear();
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getActivity());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			// 12 dp in pixels: at density 2.0 this is 24 px of top and bottom padding.
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(0, pad, 0, pad);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
					if (listener != null) {
						listener.onXHItemClick(index);
					}
				}
			});
			// Width 0 with weight 1 splits the row evenly; with three tabs, each gets a third.
			row.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
		}
		select(current);
		return row;
	}

	private void select(int index) {
		current = index;
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}
}
