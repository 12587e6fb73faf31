/*
 * Starts MyTripList as the first child activity. It registers a repeat-click callback with the
 * parent HanoiTravelActivity, which must be the host.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;

import peony.hanoitravel.customs.TabGroupActivity;

public class tab_mytrip_activity extends TabGroupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        startChildActivity("mytrip_list", new Intent(this, MyTripList.class));
        
        ((HanoiTravelActivity) getParent()).setOnClickSecondTabMytrip(new HanoiTravelActivity.onClickSecondTabMyTrip() {			
			@Override
			public void onSecondClickTab() {
				// A repeat click unwinds only when more than one child is open.
				if (countChild() > 1) {
					finishAllChild();
				}
			}
		});
    }
}
