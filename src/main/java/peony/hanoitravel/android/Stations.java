/*
 * Lists transport stations read from the database. Tapping one passes its id and name to listener
 * and closes the screen. onCreate always replaces listener with a no-op, so a listener set through
 * setOnItemStationsClickListener takes effect only if it is set after onCreate.
 */
package peony.hanoitravel.android;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.item_transportation_station_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.StationEntity;

public class Stations extends BasePeonyActivity{
	ListView lvListview;
	TextView tvTitle;
	item_transportation_station_adapter stations_adapter;
	List<StationEntity> data_station;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ab_menu);
		tvTitle=(TextView)findViewById(R.id.AM_tvMenutop);
		tvTitle.setText("Stations");
		lvListview=(ListView)findViewById(R.id.AM_list);
		
		// The no-op default means a tap that arrives before a real listener is set still closes
		// the screen without a null check.
		listener = new OnItemStationsClickListener()
		{
			@Override
			public void onItemStationsClick(int station_id, String station_name) {
			}
		};
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
		data_station = HanoiTravelActivity.myDBhelper.getStations();
		HanoiTravelActivity.myDBhelper.close();
		
		stations_adapter = new item_transportation_station_adapter(this, data_station);
		lvListview.setAdapter(stations_adapter);
		
		lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list has no header view, so position indexes data_station directly.
				StationEntity entity = data_station.get(position);
				listener.onItemStationsClick(entity.getId(), entity.getName());
				Stations.this.finish();
			}
		});
	}
	/**
	 * 
	 * @Description: Lang nghe click item
	 *
	 */
	OnItemStationsClickListener listener;
	public interface OnItemStationsClickListener{
		public void onItemStationsClick(int id,String name);
	}
	public void setOnItemStationsClickListener(OnItemStationsClickListener newListener){
		listener = newListener;
	}
}
