/*
 * Shows the taxi entries from the database in a list and clears the adapter's cache when the
 * activity is destroyed.
 */
package peony.hanoitravel.android;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import peony.hanoitravel.adapter.TaxiListAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.TaxiEntity;

public class Taxi extends BasePeonyActivity{
	ListView listview;
	TaxiListAdapter taxi_adapter;
	List<TaxiEntity> data;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi);
        
        listview = (ListView)findViewById(R.id.Taxi_lvTaxi);
        
        // Any exception while loading is swallowed, and data is passed to the adapter as it
        // stands.
        try {
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
			data = HanoiTravelActivity.myDBhelper.getTaxis();
			HanoiTravelActivity.myDBhelper.close();
		} catch (Exception e) {
		}
		taxi_adapter = new TaxiListAdapter(this, data);
		listview.setAdapter(taxi_adapter);
    }
    
    @Override
	protected void onDestroy() {
    	taxi_adapter.clearCache();
		super.onDestroy();
	}
}
