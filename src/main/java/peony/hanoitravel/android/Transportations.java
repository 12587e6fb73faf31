/*
 * Hosts three tab activities, Taxi, Train and Air, with three custom TitleTabsItem views acting as
 * their headers. selected_position holds the index of the highlighted header. Clicking another
 * header unhighlights the old one, highlights itself and switches the TabHost to the tab with the
 * same index. This works only because the tabs are added in array order: 0 Taxi, 1 Train, 2 Air.
 */
package peony.hanoitravel.android;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import peony.hanoitravel.customs.TitleTabsItem;

public class Transportations extends TabActivity {

	/**
	 * Set to this activity in onCreate and kept in a static field.
	 */
	public static Context context;
	TabHost thTransportation;
	TextView tvTitle;

	TitleTabsItem[] ttiTransportations;
	int selected_position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transportations);
		context = this;

		tvTitle = (TextView) findViewById(R.id.BD_tvMenutop);
		tvTitle.setText("Transportations");

		ttiTransportations = new TitleTabsItem[3];
		ttiTransportations[0] = (TitleTabsItem) findViewById(R.id.T_ttiTaxi);
		ttiTransportations[0].setText("Taxi");

		ttiTransportations[1] = (TitleTabsItem) findViewById(R.id.T_ttiTrain);
		ttiTransportations[1].setText("Train");

		ttiTransportations[2] = (TitleTabsItem) findViewById(R.id.T_ttiAir);
		ttiTransportations[2].setText("Air");

		// Taxi starts highlighted to match tab 0, which is both the first tab shown and
		// selected_position's starting value.
		ttiTransportations[0].setSelected(true);

		ttiTransportations[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the header that is already selected does nothing.
				if (selected_position != 0) {
					ttiTransportations[selected_position].setSelected(false);
					ttiTransportations[0].setSelected(true);
					getTabHost().setCurrentTab(0);
					selected_position = 0;
				}
			}
		});

		ttiTransportations[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected_position != 1) {
					ttiTransportations[selected_position].setSelected(false);
					ttiTransportations[1].setSelected(true);
					getTabHost().setCurrentTab(1);
					selected_position = 1;
				}
			}
		});

		ttiTransportations[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected_position != 2) {
					ttiTransportations[selected_position].setSelected(false);
					ttiTransportations[2].setSelected(true);
					getTabHost().setCurrentTab(2);
					selected_position = 2;
				}
			}
		});

		thTransportation = getTabHost();

		// Each tab's content is the activity named in its intent, which the TabHost starts.
		thTransportation.addTab(thTransportation
				.newTabSpec("tabTaxi")
				.setIndicator("tabTaxi")
				.setContent(
						new Intent().setClass(Transportations.this, Taxi.class)));

		thTransportation.addTab(thTransportation
				.newTabSpec("tabTrain")
				.setIndicator("tabTrain")
				.setContent(new Intent().setClass(Transportations.this, Train.class)));

		thTransportation.addTab(thTransportation
				.newTabSpec("tabAir")
				.setIndicator("tabAir")
				.setContent(new Intent().setClass(Transportations.this, Air.class)));

		getTabHost().setCurrentTab(0);
	}

	// ===========================================================
	// Back click
	// ===========================================================
	public void onBackClick(View view) {
		// Ends this screen; the public method with a View argument has the form a layout onClick
		// handler takes.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
