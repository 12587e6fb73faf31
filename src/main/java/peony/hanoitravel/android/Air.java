/*
 * Lists airlines read from the database and, on a tap, opens AirlineBranch for the chosen airline,
 * passing its id and name. The list is loaded once in onCreate through the shared helper on
 * HanoiTravelActivity, which is closed right after reading. The adapter's cache is cleared in
 * onDestroy.
 */
package peony.hanoitravel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import peony.hanoitravel.adapter.item_airline_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AirlineEntity;
import peony.hanoitravel.db.DataBaseHelper;

public class Air extends BasePeonyActivity{
    
	String TAG = "Air: ";
	item_airline_adapter airline_adapter;
	ListView listview;
	List<AirlineEntity> data;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.air);
        
        listview = (ListView) this.findViewById(R.id.A_listview);
        
        HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
        // Exceptions from the query are swallowed, so data stays null if the read fails.
        try {
			data = HanoiTravelActivity.myDBhelper.getAirlines();
		} catch (Exception e) {
		}
        
        HanoiTravelActivity.myDBhelper.close();
        
        airline_adapter = new item_airline_adapter(this, data);
        listview.setAdapter(airline_adapter);
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes data directly because this list has no header view.
				gotoAirlineBranch(data.get(position).getId(), data.get(position).getName());
			}
		});
    }
    
    private void gotoAirlineBranch(int airline_id, String airline_name) {
    	// Navigation goes through the parent of the activity held in Transportations.context, and
    	// that parent must be a TabGroupActivity.
    	Activity activity = (Activity)Transportations.context;
    	TabGroupActivity tabgroup = null;
    	
    	tabgroup = ((TabGroupActivity)activity.getParent());
	 	Intent myintent = new Intent(activity.getParent(), AirlineBranch.class);
	 	myintent.putExtra("airline_id", airline_id);
	 	myintent.putExtra("airline_name", airline_name);
	 	tabgroup.startChildActivity("AirlineBranch", myintent); 
    }
    
    @Override
	protected void onDestroy() {
    	airline_adapter.clearCache();
		super.onDestroy();
	}
}
