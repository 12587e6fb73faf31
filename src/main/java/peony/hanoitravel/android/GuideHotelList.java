/*
 * Shows hotel items in a plain list on the about_menu layout, titled with the hotel string. The
 * items are loaded once through getListItemAHNRS(1, -1) on the shared helper, which is closed
 * right after the query, and rows have no tap handling.
 */
package peony.hanoitravel.android;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.AHNRSListItemAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.db.AHNRSListItemEntity;
import peony.hanoitravel.db.DataBaseHelper;

public class GuideHotelList  extends BasePeonyActivity{
	ListView listview;
	AHNRSListItemAdapter adapter;
	List<AHNRSListItemEntity> data;	
	TextView tvMenutop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_menu);
		tvMenutop = (TextView) findViewById(R.id.AM_tvMenutop);
		tvMenutop.setText(R.string.hotel);
		
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
		data = HanoiTravelActivity.myDBhelper.getListItemAHNRS(1, -1);
		HanoiTravelActivity.myDBhelper.close();
				
		listview = (ListView) findViewById(R.id.AM_list);
		adapter = new AHNRSListItemAdapter(this, data);
		listview.setAdapter(adapter);
	}
}
